/*
 * Fills the view fields of an AboutLcbActivity from its inflated layout and clears them again.
 * bind looks up each of eight ids in the source and casts the view into the matching target field.
 * unbind sets the same eight fields to null, so bind must run before the activity reads them.
 */
package com.quarerio.laomoney.android.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.quarerio.laomoney.android.R;

public class AboutLcbActivity$$ViewBinder<T extends AboutLcbActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, naming the field from the quoted text;
    // castView converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    // The quoted text names the field viePager, matching its spelling in the activity.
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viePager'");
    target.viePager = finder.castView(view, R.id.view_pager, "field 'viePager'");
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.company_profile_iv, "field 'companyProfileIv'");
    target.companyProfileIv = finder.castView(view, R.id.company_profile_iv, "field 'companyProfileIv'");
    view = finder.findRequiredView(source, R.id.busines_mode_iv, "field 'businessModeIv'");
    target.businessModeIv = finder.castView(view, R.id.busines_mode_iv, "field 'businessModeIv'");
    view = finder.findRequiredView(source, R.id.safety_guarantee_iv, "field 'safetyGuaranteeIv'");
    target.safetyGuaranteeIv = finder.castView(view, R.id.safety_guarantee_iv, "field 'safetyGuaranteeIv'");
    view = finder.findRequiredView(source, R.id.cooperative_agency_iv, "field 'cooperativeAgencyIv'");
    target.cooperativeAgencyIv = finder.castView(view, R.id.cooperative_agency_iv, "field 'cooperativeAgencyIv'");
  }

  @Override
  public void unbind(T target) {
    // Only the references are dropped; the views themselves and the layout are left untouched.
    target.titleTv = null;
    target.tabs = null;
    target.viePager = null;
    target.scrollView = null;
    target.companyProfileIv = null;
    target.businessModeIv = null;
    target.safetyGuaranteeIv = null;
    target.cooperativeAgencyIv = null;
  }
}
