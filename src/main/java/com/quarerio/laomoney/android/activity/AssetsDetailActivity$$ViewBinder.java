/*
 * Pulls each view that AssetsDetailActivity needs out of a layout source, stores it in the
 * matching field of the target activity, and attaches eight of those views to the activity's
 * single setOnclick handler. bind and unbind are a pair. bind fills the fields in one
 * top-to-bottom pass and stops at the first missing or mistyped view. unbind nulls exactly the
 * fields bind assigned. Every lookup goes through the ButterKnife Finder, so the same code serves
 * whatever kind of source that Finder accepts. This class keeps no state of its own; everything it
 * produces is written onto the target.
 */
package com.quarerio.laomoney.android.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quarerio.laomoney.android.R;

/**
 * The class is generic on T so any subclass of AssetsDetailActivity can use these bindings. Every
 * field touched here is assigned directly, so each must stay visible to this class and keep a type
 * compatible with the view it receives.
 */
public class AssetsDetailActivity$$ViewBinder<T extends AssetsDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Call this only once the target's layout is in place, because each findRequiredView throws when
   * no view with that id exists. target is final so the anonymous click listeners further down can
   * capture it.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup. Within each block the order lookup, cast, then
    // setOnClickListener matters, because the listener step reads this local before the next
    // lookup overwrites it.
    View view;
    // Unlike every other lookup, this one passes a bare number rather than an R.id constant. The
    // same number is repeated in the cast on the next line, and the two must be kept in step if
    // the layout's ids change.
    view = finder.findRequiredView(source, 2131821081, "field 'titleTv'");
    // castView converts the found view to the declared type of titleTv. If the layout holds a
    // different view class, it fails with an IllegalStateException that quotes the field
    // description, instead of a bare ClassCastException showing up later.
    target.titleTv = finder.castView(view, 2131821081, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg'");
    target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
    // The field name and the layout id differ here (backRv is filled from back_lv). Error messages
    // quote the field name, so search by field when a failure mentions backRv.
    view = finder.findRequiredView(source, R.id.back_lv, "field 'backRv'");
    target.backRv = finder.castView(view, R.id.back_lv, "field 'backRv'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBarRl'");
    target.titleBarRl = finder.castView(view, R.id.title_bar, "field 'titleBarRl'");
    view = finder.findRequiredView(source, R.id.bar_white_ll, "field 'barWhiteLl'");
    target.barWhiteLl = finder.castView(view, R.id.bar_white_ll, "field 'barWhiteLl'");
    // Every lookup in this run is required. A layout variant that leaves out any of these views
    // makes bind throw at that point, even if the activity never shows that view.
    view = finder.findRequiredView(source, R.id.new_assets_detail, "field 'newAssetsDetailLL'");
    target.newAssetsDetailLL = finder.castView(view, R.id.new_assets_detail, "field 'newAssetsDetailLL'");
    view = finder.findRequiredView(source, R.id.new_product_time_tv, "field 'newProductTimeTv'");
    target.newProductTimeTv = finder.castView(view, R.id.new_product_time_tv, "field 'newProductTimeTv'");
    view = finder.findRequiredView(source, R.id.new_product_begin_tv, "field 'newProductBeginTv'");
    target.newProductBeginTv = finder.castView(view, R.id.new_product_begin_tv, "field 'newProductBeginTv'");
    view = finder.findRequiredView(source, R.id.new_product_end_tv, "field 'newProductEndTv'");
    target.newProductEndTv = finder.castView(view, R.id.new_product_end_tv, "field 'newProductEndTv'");
    view = finder.findRequiredView(source, R.id.new_detail_history_value, "field 'newDetailHistoryValue'");
    target.newDetailHistoryValue = finder.castView(view, R.id.new_detail_history_value, "field 'newDetailHistoryValue'");
    view = finder.findRequiredView(source, R.id.new_assets_detail_hold_money_value, "field 'newDetailHoldMoneyValue'");
    target.newDetailHoldMoneyValue = finder.castView(view, R.id.new_assets_detail_hold_money_value, "field 'newDetailHoldMoneyValue'");
    // Here too the field name does not follow the id: newDetaileInvestValue is filled from
    // new_assets_detail_receivable_money_value. Keep that pairing in mind when editing either the
    // layout or the field.
    view = finder.findRequiredView(source, R.id.new_assets_detail_receivable_money_value, "field 'newDetaileInvestValue'");
    target.newDetaileInvestValue = finder.castView(view, R.id.new_assets_detail_receivable_money_value, "field 'newDetaileInvestValue'");
    view = finder.findRequiredView(source, R.id.new_product_name_tv, "field 'newProductNameTv'");
    target.newProductNameTv = finder.castView(view, R.id.new_product_name_tv, "field 'newProductNameTv'");
    view = finder.findRequiredView(source, R.id.new_detail_history_title, "field 'newDetailHistoryTitle'");
    target.newDetailHistoryTitle = finder.castView(view, R.id.new_detail_history_title, "field 'newDetailHistoryTitle'");
    view = finder.findRequiredView(source, R.id.new_product_status_dec, "field 'newProductStatusDec'");
    target.newProductStatusDec = finder.castView(view, R.id.new_product_status_dec, "field 'newProductStatusDec'");
    view = finder.findRequiredView(source, R.id.new_normal_shouyi_1, "field 'newNormalShouyi1'");
    target.newNormalShouyi1 = finder.castView(view, R.id.new_normal_shouyi_1, "field 'newNormalShouyi1'");
    view = finder.findRequiredView(source, R.id.new_normal_shouyi_licaijihua, "field 'newNormalShouyiLicaijihua'");
    target.newNormalShouyiLicaijihua = finder.castView(view, R.id.new_normal_shouyi_licaijihua, "field 'newNormalShouyiLicaijihua'");
    view = finder.findRequiredView(source, R.id.new_fengbi_time_tv, "field 'newFengbiTimeTv'");
    target.newFengbiTimeTv = finder.castView(view, R.id.new_fengbi_time_tv, "field 'newFengbiTimeTv'");
    view = finder.findRequiredView(source, R.id.history_refund, "field 'historyRefundLl'");
    target.historyRefundLl = finder.castView(view, R.id.history_refund, "field 'historyRefundLl'");
    view = finder.findRequiredView(source, R.id.refund_begin_tv, "field 'refundBeginTv'");
    target.refundBeginTv = finder.castView(view, R.id.refund_begin_tv, "field 'refundBeginTv'");
    view = finder.findRequiredView(source, R.id.refund_quick_tv, "field 'refundQuickTv'");
    target.refundQuickTv = finder.castView(view, R.id.refund_quick_tv, "field 'refundQuickTv'");
    view = finder.findRequiredView(source, R.id.planning_begin_tv, "field 'planningBeginTv'");
    target.planningBeginTv = finder.castView(view, R.id.planning_begin_tv, "field 'planningBeginTv'");
    view = finder.findRequiredView(source, R.id.planning_qixi_tv, "field 'planningQixiTv'");
    target.planningQixiTv = finder.castView(view, R.id.planning_qixi_tv, "field 'planningQixiTv'");
    view = finder.findRequiredView(source, R.id.planning_end_tv, "field 'planningEndTv'");
    target.planningEndTv = finder.castView(view, R.id.planning_end_tv, "field 'planningEndTv'");
    view = finder.findRequiredView(source, R.id.planning_quick_tv, "field 'planningQuickTv'");
    target.planningQuickTv = finder.castView(view, R.id.planning_quick_tv, "field 'planningQuickTv'");
    view = finder.findRequiredView(source, R.id.planning_begin_time_tv, "field 'planningBeginTimeTv'");
    target.planningBeginTimeTv = finder.castView(view, R.id.planning_begin_time_tv, "field 'planningBeginTimeTv'");
    view = finder.findRequiredView(source, R.id.planning_end_time_tv, "field 'planningEndTimeTv'");
    target.planningEndTimeTv = finder.castView(view, R.id.planning_end_time_tv, "field 'planningEndTimeTv'");
    view = finder.findRequiredView(source, R.id.economy_progress, "field 'economyProgressImg'");
    target.economyProgressImg = finder.castView(view, R.id.economy_progress, "field 'economyProgressImg'");
    view = finder.findRequiredView(source, R.id.assets_detail_transfer_detail_area, "field 'transferDetailAreaLl'");
    target.transferDetailAreaLl = finder.castView(view, R.id.assets_detail_transfer_detail_area, "field 'transferDetailAreaLl'");
    // huiKuanZhiTou is filled from new_huikuan_licaijihua, which sits next to
    // new_normal_shouyi_licaijihua bound above. The two ids differ only in their prefix, so check
    // which one a layout change touches.
    view = finder.findRequiredView(source, R.id.new_huikuan_licaijihua, "field 'huiKuanZhiTou'");
    target.huiKuanZhiTou = finder.castView(view, R.id.new_huikuan_licaijihua, "field 'huiKuanZhiTou'");
    view = finder.findRequiredView(source, R.id.assets_detail_transfer_rl, "field 'assetsDetailTransferRl'");
    target.assetsDetailTransferRl = finder.castView(view, R.id.assets_detail_transfer_rl, "field 'assetsDetailTransferRl'");
    view = finder.findRequiredView(source, R.id.predict_money_to_account_tv, "field 'predictMoneyToAccountTv'");
    target.predictMoneyToAccountTv = finder.castView(view, R.id.predict_money_to_account_tv, "field 'predictMoneyToAccountTv'");
    // This description names both the field and setOnclick. A missing view therefore reports that
    // the click binding failed too, not only the field.
    view = finder.findRequiredView(source, R.id.assets_detail_transfer_tv, "field 'assetsDetailTransferTv' and method 'setOnclick'");
    // The field is assigned before the listener is attached. By the time a click can be delivered,
    // the target already holds this view.
    target.assetsDetailTransferTv = finder.castView(view, R.id.assets_detail_transfer_tv, "field 'assetsDetailTransferTv'");
    // DebouncingOnClickListener filters out rapid repeat clicks before calling doClick. A quick
    // double tap on this view therefore does not send two back-to-back calls into setOnclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // The clicked view is passed straight through. All eight listeners in bind call this same
        // setOnclick, so the view argument is the only thing that tells the handler which control
        // was tapped.
        target.setOnclick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.assets_detail_transfer_hold_tv, "field 'assetsDetailTransferHoldTv'");
    target.assetsDetailTransferHoldTv = finder.castView(view, R.id.assets_detail_transfer_hold_tv, "field 'assetsDetailTransferHoldTv'");
    view = finder.findRequiredView(source, R.id.assets_detail_transfer_detail_failed_area, "field 'transferDetailFailedAreaRl'");
    target.transferDetailFailedAreaRl = finder.castView(view, R.id.assets_detail_transfer_detail_failed_area, "field 'transferDetailFailedAreaRl'");
    // transferDetailSuccessAreaRl comes from the id ending in putaway_area. The field name and the
    // id do not share wording, so search by id when tracing this view in the layout.
    view = finder.findRequiredView(source, R.id.assets_detail_transfer_detail_putaway_area, "field 'transferDetailSuccessAreaRl'");
    target.transferDetailSuccessAreaRl = finder.castView(view, R.id.assets_detail_transfer_detail_putaway_area, "field 'transferDetailSuccessAreaRl'");
    view = finder.findRequiredView(source, R.id.pay_back_plan_rl, "field 'payBackPlanRl' and method 'setOnclick'");
    target.payBackPlanRl = finder.castView(view, R.id.pay_back_plan_rl, "field 'payBackPlanRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.setOnclick(view);
      }
    });
    // This is an example of a partial bind. If the layout has no bond_agreement view, the fields
    // from titleTv through payBackPlanRl are already set when the exception is thrown.
    // bondAgreement and every field after it keep whatever value they held before, and no later
    // listener is attached.
    view = finder.findRequiredView(source, R.id.bond_agreement, "field 'bondAgreement' and method 'setOnclick'");
    target.bondAgreement = finder.castView(view, R.id.bond_agreement, "field 'bondAgreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.setOnclick(view);
      }
    });
    // This view gets its own listener instance, like bondAgreement above. Each instance only
    // forwards to setOnclick, so adding another clickable view means repeating this three-step
    // block.
    view = finder.findRequiredView(source, R.id.assets_agreement, "field 'assetsAgreement' and method 'setOnclick'");
    target.assetsAgreement = finder.castView(view, R.id.assets_agreement, "field 'assetsAgreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.setOnclick(view);
      }
    });
    // This view is bound without a listener. Only the blocks whose description names setOnclick
    // get one, and a view bound only as a field does not reach setOnclick by itself.
    view = finder.findRequiredView(source, R.id.assets_agreement_tv, "field 'assetsAgreementTv'");
    target.assetsAgreementTv = finder.castView(view, R.id.assets_agreement_tv, "field 'assetsAgreementTv'");
    view = finder.findRequiredView(source, R.id.assets_detail_product_detail_pv, "field 'assetsDetailProductDetailPv'");
    target.assetsDetailProductDetailPv = finder.castView(view, R.id.assets_detail_product_detail_pv, "field 'assetsDetailProductDetailPv'");
    view = finder.findRequiredView(source, R.id.product_status_dec, "field 'productStatusDecTv'");
    target.productStatusDecTv = finder.castView(view, R.id.product_status_dec, "field 'productStatusDecTv'");
    view = finder.findRequiredView(source, R.id.assets_detail_transfer_price_value, "field 'transferPriceValueTv'");
    target.transferPriceValueTv = finder.castView(view, R.id.assets_detail_transfer_price_value, "field 'transferPriceValueTv'");
    view = finder.findRequiredView(source, R.id.assets_detail_transfer_interest_rate_value, "field 'transferInterestRateValueTv'");
    target.transferInterestRateValueTv = finder.castView(view, R.id.assets_detail_transfer_interest_rate_value, "field 'transferInterestRateValueTv'");
    view = finder.findRequiredView(source, R.id.assets_detail_apply_time_value, "field 'applyTimeValueTv'");
    target.applyTimeValueTv = finder.castView(view, R.id.assets_detail_apply_time_value, "field 'applyTimeValueTv'");
    // The id is spelled tansfer_complate, and the field is transferCompleteRv. Any rename has to
    // change the id here, in the cast and in the layout together.
    view = finder.findRequiredView(source, R.id.recycler_view_tansfer_complate, "field 'transferCompleteRv'");
    target.transferCompleteRv = finder.castView(view, R.id.recycler_view_tansfer_complate, "field 'transferCompleteRv'");
    view = finder.findRequiredView(source, R.id.transfer_status, "field 'transferStatusTv'");
    target.transferStatusTv = finder.castView(view, R.id.transfer_status, "field 'transferStatusTv'");
    view = finder.findRequiredView(source, R.id.main, "field 'main'");
    target.main = finder.castView(view, R.id.main, "field 'main'");
    view = finder.findRequiredView(source, R.id.assets_detail_area1, "field 'assetsDetailArea1LL'");
    target.assetsDetailArea1LL = finder.castView(view, R.id.assets_detail_area1, "field 'assetsDetailArea1LL'");
    // holdMoneyValueTv is a different view from newDetailHoldMoneyValue bound earlier
    // (assets_detail_ versus new_assets_detail_ ids). Both are required, so the layout must
    // contain both.
    view = finder.findRequiredView(source, R.id.assets_detail_hold_money_value, "field 'holdMoneyValueTv'");
    target.holdMoneyValueTv = finder.castView(view, R.id.assets_detail_hold_money_value, "field 'holdMoneyValueTv'");
    view = finder.findRequiredView(source, R.id.assets_detail_receivable_money_value, "field 'receivableMoneyValueTv'");
    target.receivableMoneyValueTv = finder.castView(view, R.id.assets_detail_receivable_money_value, "field 'receivableMoneyValueTv'");
    view = finder.findRequiredView(source, R.id.recycler_view_common_pro, "field 'commonProListRv'");
    target.commonProListRv = finder.castView(view, R.id.recycler_view_common_pro, "field 'commonProListRv'");
    view = finder.findRequiredView(source, R.id.assets_detail_per_year_one_value, "field 'perYearOneValueTv'");
    target.perYearOneValueTv = finder.castView(view, R.id.assets_detail_per_year_one_value, "field 'perYearOneValueTv'");
    view = finder.findRequiredView(source, R.id.assets_detail_receivable_money_title, "field 'receivableMoneyTv'");
    target.receivableMoneyTv = finder.castView(view, R.id.assets_detail_receivable_money_title, "field 'receivableMoneyTv'");
    view = finder.findRequiredView(source, R.id.assets_detail_hold_money_title, "field 'holdMoneyTitleTv'");
    target.holdMoneyTitleTv = finder.castView(view, R.id.assets_detail_hold_money_title, "field 'holdMoneyTitleTv'");
    // holdMoneyNewTitle and holdMoneyTitleTv on the line above are filled from separate ids.
    // Writing to one does not update the other.
    view = finder.findRequiredView(source, R.id.assets_detail_hold_money_new_title, "field 'holdMoneyNewTitle'");
    target.holdMoneyNewTitle = finder.castView(view, R.id.assets_detail_hold_money_new_title, "field 'holdMoneyNewTitle'");
    view = finder.findRequiredView(source, R.id.new_assets_detail_receivable_money_title, "field 'receivableMoneNewTitle'");
    target.receivableMoneNewTitle = finder.castView(view, R.id.new_assets_detail_receivable_money_title, "field 'receivableMoneNewTitle'");
    view = finder.findRequiredView(source, R.id.expand_text_v, "field 'expandTextV'");
    target.expandTextV = finder.castView(view, R.id.expand_text_v, "field 'expandTextV'");
    // Only the container gets a listener. backMoneyStyleTv and backMoneyStyleImg below are bound
    // as plain fields, so taps on them reach setOnclick only through this container, if at all.
    view = finder.findRequiredView(source, R.id.back_money_style_ll, "field 'backMoneyStyleLl' and method 'setOnclick'");
    target.backMoneyStyleLl = finder.castView(view, R.id.back_money_style_ll, "field 'backMoneyStyleLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.setOnclick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.back_money_style_tv, "field 'backMoneyStyleTv'");
    target.backMoneyStyleTv = finder.castView(view, R.id.back_money_style_tv, "field 'backMoneyStyleTv'");
    view = finder.findRequiredView(source, R.id.back_money_style_img, "field 'backMoneyStyleImg'");
    target.backMoneyStyleImg = finder.castView(view, R.id.back_money_style_img, "field 'backMoneyStyleImg'");
    // assetsPersonMessage is both stored and wired to setOnclick. The handler can compare the
    // clicked view against this field if it needs to tell it apart.
    view = finder.findRequiredView(source, R.id.assets_person_message, "field 'assetsPersonMessage' and method 'setOnclick'");
    target.assetsPersonMessage = finder.castView(view, R.id.assets_person_message, "field 'assetsPersonMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.setOnclick(view);
      }
    });
    // The four early*_tv views are looked up one by one. None of them is optional, so a layout
    // showing fewer than four still has to include all four ids.
    view = finder.findRequiredView(source, R.id.early1_tv, "field 'early1Tv'");
    target.early1Tv = finder.castView(view, R.id.early1_tv, "field 'early1Tv'");
    view = finder.findRequiredView(source, R.id.early2_tv, "field 'early2Tv'");
    target.early2Tv = finder.castView(view, R.id.early2_tv, "field 'early2Tv'");
    view = finder.findRequiredView(source, R.id.early3_tv, "field 'early3Tv'");
    target.early3Tv = finder.castView(view, R.id.early3_tv, "field 'early3Tv'");
    view = finder.findRequiredView(source, R.id.early4_tv, "field 'early4Tv'");
    target.early4Tv = finder.castView(view, R.id.early4_tv, "field 'early4Tv'");
    view = finder.findRequiredView(source, R.id.huikuan_begin_tv, "field 'huikuanBeginTv'");
    target.huikuanBeginTv = finder.castView(view, R.id.huikuan_begin_tv, "field 'huikuanBeginTv'");
    view = finder.findRequiredView(source, R.id.huikuan_fengbi_time_tv, "field 'huikuanFengbiTv'");
    target.huikuanFengbiTv = finder.castView(view, R.id.huikuan_fengbi_time_tv, "field 'huikuanFengbiTv'");
    // Watch this pair. huikuanEndTv is filled from huikuan_end_time_tv, while huikuanEndTimeTv two
    // blocks below is filled from huikuan_fengbi_end_time_tv. The similar names make them easy to
    // swap.
    view = finder.findRequiredView(source, R.id.huikuan_end_time_tv, "field 'huikuanEndTv'");
    target.huikuanEndTv = finder.castView(view, R.id.huikuan_end_time_tv, "field 'huikuanEndTv'");
    view = finder.findRequiredView(source, R.id.huikuan_qixi_tv, "field 'huikuanQixiTv'");
    target.huikuanQixiTv = finder.castView(view, R.id.huikuan_qixi_tv, "field 'huikuanQixiTv'");
    view = finder.findRequiredView(source, R.id.huikuan_fengbi_end_time_tv, "field 'huikuanEndTimeTv'");
    target.huikuanEndTimeTv = finder.castView(view, R.id.huikuan_fengbi_end_time_tv, "field 'huikuanEndTimeTv'");
    view = finder.findRequiredView(source, R.id.exit_time_tv, "field 'exitTimeTv'");
    target.exitTimeTv = finder.castView(view, R.id.exit_time_tv, "field 'exitTimeTv'");
    view = finder.findRequiredView(source, R.id.t2_tv, "field 't2Tv'");
    target.t2Tv = finder.castView(view, R.id.t2_tv, "field 't2Tv'");
    // rootFl is the last field bound. Any failure before this point leaves it untouched, which
    // makes a null rootFl a quick sign that bind did not finish.
    view = finder.findRequiredView(source, R.id.root_fl, "field 'rootFl'");
    target.rootFl = finder.castView(view, R.id.root_fl, "field 'rootFl'");
    // This view is bound only for its click, and no field keeps it. The activity can reach it only
    // through the view argument that setOnclick receives.
    view = finder.findRequiredView(source, R.id.new_product_detail_rl, "method 'setOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.setOnclick(view);
      }
    });
    // This is the second click-only view, matching new_product_detail_rl above. Both forward to
    // setOnclick, and neither is stored, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.product_detail_rl, "method 'setOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.setOnclick(view);
      }
    });
  }

  /**
   * Clears every field that bind assigned, so the activity stops holding references to those
   * views. It does not remove the click listeners or change the views themselves. Any field added
   * to bind must also be added here, or its view stays reachable after unbind.
   */
  @Override
  public void unbind(T target) {
    // The fields are cleared in the same order bind assigned them, which makes it easy to check
    // the two lists against each other.
    target.titleTv = null;
    target.backImg = null;
    target.backRv = null;
    target.titleBarRl = null;
    target.barWhiteLl = null;
    target.newAssetsDetailLL = null;
    target.newProductTimeTv = null;
    target.newProductBeginTv = null;
    target.newProductEndTv = null;
    target.newDetailHistoryValue = null;
    target.newDetailHoldMoneyValue = null;
    target.newDetaileInvestValue = null;
    target.newProductNameTv = null;
    target.newDetailHistoryTitle = null;
    target.newProductStatusDec = null;
    target.newNormalShouyi1 = null;
    target.newNormalShouyiLicaijihua = null;
    target.newFengbiTimeTv = null;
    target.historyRefundLl = null;
    target.refundBeginTv = null;
    target.refundQuickTv = null;
    target.planningBeginTv = null;
    target.planningQixiTv = null;
    target.planningEndTv = null;
    target.planningQuickTv = null;
    target.planningBeginTimeTv = null;
    target.planningEndTimeTv = null;
    target.economyProgressImg = null;
    target.transferDetailAreaLl = null;
    target.huiKuanZhiTou = null;
    target.assetsDetailTransferRl = null;
    target.predictMoneyToAccountTv = null;
    // Setting the field to null leaves the listener attached by bind on the view itself. The
    // listener still captures target, independent of this field.
    target.assetsDetailTransferTv = null;
    target.assetsDetailTransferHoldTv = null;
    target.transferDetailFailedAreaRl = null;
    target.transferDetailSuccessAreaRl = null;
    target.payBackPlanRl = null;
    target.bondAgreement = null;
    target.assetsAgreement = null;
    target.assetsAgreementTv = null;
    target.assetsDetailProductDetailPv = null;
    target.productStatusDecTv = null;
    target.transferPriceValueTv = null;
    target.transferInterestRateValueTv = null;
    target.applyTimeValueTv = null;
    target.transferCompleteRv = null;
    target.transferStatusTv = null;
    // main is cleared with the rest. Code that runs after unbind must not assume any of these
    // fields is still set.
    target.main = null;
    target.assetsDetailArea1LL = null;
    target.holdMoneyValueTv = null;
    target.receivableMoneyValueTv = null;
    target.commonProListRv = null;
    target.perYearOneValueTv = null;
    target.receivableMoneyTv = null;
    target.holdMoneyTitleTv = null;
    target.holdMoneyNewTitle = null;
    target.receivableMoneNewTitle = null;
    target.expandTextV = null;
    target.backMoneyStyleLl = null;
    target.backMoneyStyleTv = null;
    target.backMoneyStyleImg = null;
    target.assetsPersonMessage = null;
    target.early1Tv = null;
    target.early2Tv = null;
    target.early3Tv = null;
    target.early4Tv = null;
    target.huikuanBeginTv = null;
    target.huikuanFengbiTv = null;
    target.huikuanEndTv = null;
    target.huikuanQixiTv = null;
    target.huikuanEndTimeTv = null;
    target.exitTimeTv = null;
    target.t2Tv = null;
    // rootFl is the last entry, matching the end of bind's field list. The click-only views after
    // it in bind have no field to clear.
    target.rootFl = null;
  }
}
