/*
 * Runs a three-step province, city and district picker in a bottom sheet for
 * EditShippingAddressActivity. The pager starts with a single province page. Each pick comes back
 * through onRegionSelected, which loads the next level from RegionDao, appends or refreshes the
 * next page and moves the pager there. It also copies the chosen name onto the activity's
 * province, city or area field, which updateTabTitle then shows on the tabs. An empty district
 * list or a district pick ends the flow: the activity's checkGestureVerify is called and the
 * dialog closes. The fragments list is shared with AddressPagerAdapter and backs its pages.
 */
package com.quarerio.laomoney.android.dialog;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.activity.EditShippingAddressActivity;
import com.quarerio.laomoney.android.base.BaseFragment;
import com.quarerio.laomoney.android.fragment.CityListFragment;
import com.quarerio.laomoney.android.fragment.ProvinceListFragment;
import com.quarerio.laomoney.android.fragment.ZoneListFragment;
import com.quarerio.laomoney.android.model.CityInfoItem;
import com.quarerio.laomoney.android.model.ZoneInfoItem;

import java.util.ArrayList;
import java.util.List;

public class BottomDialog extends DialogFragment {
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;

    @Bind(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Pages in order: province, city, district. The adapter reads this list directly, so the pager
     * sees changes to it only after notifyDataSetChanged.
     */
    private List<BaseFragment> fragments;
    private Window window;
    private AddressPagerAdapter pagerAdapter;
    /**
     * Cast from getActivity() in onCreate, so any other host activity throws ClassCastException
     * there.
     */
    private EditShippingAddressActivity addressActivity;

    /**
     * Copies the activity's name for levels 0, 1 or 2 onto the matching tab, replacing the title
     * from getPageTitle. Any other index, or a tab that doesn't exist yet, is ignored.
     */
    private void updateTabTitle(int tabIndex) {
        TabLayout.Tab tab = tabLayout.getTabAt(tabIndex);
        if (null == tab)
            return;
        String text = "";
        switch (tabIndex) {
            case 0:
                text = addressActivity.province;
                break;
            case 1:
                text = addressActivity.city;
                break;
            case 2:
                text = addressActivity.area;
                break;
            default:
                return;
        }
        tab.setText(text);
    }

    /**
     * Pages come from the dialog's fragments list and titles from a fixed three-entry array, so
     * getPageTitle covers positions 0 to 2.
     */
    public class AddressPagerAdapter extends FragmentPagerAdapter {
        private FragmentManager fragmentManager;
        private String[] titles = new String[]{"选择省", "选择市", "选择区"};

        AddressPagerAdapter(FragmentManager fm) {
            super(fm);
            fragmentManager = fm;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        /**
         * FragmentPagerAdapter reuses a fragment already in the manager for a position before it
         * calls getItem. Removing the old page here lets a later page at that position come from
         * getItem.
         */
        void removeFragment(Fragment fragment) {
            FragmentTransaction order = fragmentManager.beginTransaction();
            order.remove(fragment);
            order.commit();
            notifyDataSetChanged();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        /**
         * Replaces the dialog's shared list field; the adapter keeps no list of its own.
         */
        public void setFragments(List<BaseFragment> fragments) {
            BottomDialog.this.fragments = fragments;
        }

    }

    /**
     * The pager starts with only the province page, and later pages are appended as picks are
     * made. This runs from onStart() only while the pager has no adapter, and starts it at page 0.
     */
    private void setupViewPager() {
        fragments = new ArrayList<>();
        fragments.add(ProvinceListFragment.newInstance());
        pagerAdapter = new AddressPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // TabLayout rebuilds its tabs from the adapter on each notifyDataSetChanged, resetting
        // them to getPageTitle. That is why onRegionSelected reapplies the chosen names after
        // every change.
        tabLayout.setupWithViewPager(viewPager);
    }

    // 查询市列表
    private List<CityInfoItem> loadCities(String provinceId) {
        // Returns the city rows RegionDao gives for this province id; loadZones below does the
        // same for a city's districts.
        com.quarerio.laomoney.android.db.RegionDao regionDao = new com.quarerio.laomoney.android
                .db.RegionDao(getActivity(), provinceId, 2);
        List<CityInfoItem> cityInfoItems = regionDao.getCityInfos(provinceId);
        return cityInfoItems;
    }


    // 查询区列表数据
    private List<ZoneInfoItem> loadZones(String cityId) {
        com.quarerio.laomoney.android.db.RegionDao regionDao = new com.quarerio.laomoney.android
                .db.RegionDao(getActivity(), cityId, 2);
        List<ZoneInfoItem> zoneInfoItems = regionDao.getZoneInfos(cityId);
        return zoneInfoItems;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Same window setup as the bank card dialog: bottom gravity and no title feature, applied
        // before the content view exists.
        window = getDialog().getWindow();
        if (null != window) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            // 需放在setContentView之前
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setAttributes(params);
        }
        return inflater.inflate(R.layout.pop_select_shipping_address, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addressActivity = (EditShippingAddressActivity) getActivity();
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog); // 底部显示需要去掉标题
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    /**
     * Called by the list fragments with the page that made the pick; the fragment's type decides
     * which level advances.
     */
    public void onRegionSelected(BaseFragment fragment, String regionId, String regionName) {
        if (fragment instanceof ProvinceListFragment) {
            List<CityInfoItem> cities = loadCities(regionId);
            // An existing city page is given the new list instead of a second city page being
            // added.
            if (fragments.size() > 1 && fragments.get(1) instanceof CityListFragment) {
                ((CityListFragment) fragments.get(1)).updateCityList(cities);
            } else {
                fragments.add(CityListFragment.newInstance((ArrayList<CityInfoItem>) cities, regionId));
            }
            // A new province makes any district page stale. The page is removed from the fragment
            // manager and the list, and the adapter is set again so the pager drops it. For
            // example, [province, city, district] becomes [province, city], and the pager moves to
            // the city page.
            if (fragments.size() == 3) {
                pagerAdapter.removeFragment(fragments.get(2));
                fragments.remove(2);
                pagerAdapter.setFragments(fragments);
                viewPager.setAdapter(pagerAdapter);
            }
            pagerAdapter.notifyDataSetChanged();
            viewPager.setCurrentItem(1);
            // The name is written before updateTabTitle(0), which reads it back from the activity.
            addressActivity.province = regionName;
            updateTabTitle(0);
        } else if (fragment instanceof CityListFragment) {
            //查询区列表,如果区列表大于0,显示区,否则,直接跳过
            List<ZoneInfoItem> zones = loadZones(regionId);
            // An empty district list makes the city final: area is cleared and the flow finishes
            // without a third page. A null list does not match and continues below.
            if (null != zones && 0 == zones.size()) {
                addressActivity.city = regionName;
                addressActivity.area = "";
                updateTabTitle(0);
                updateTabTitle(1);
                addressActivity.checkGestureVerify();
                dismiss();
                return;
            }
            // As with cities, an existing district page is refreshed rather than duplicated.
            if (fragments.size() > 2 && fragments.get(2) instanceof ZoneListFragment) {
                ((ZoneListFragment) fragments.get(2)).setZones(zones);
            } else {
                fragments.add(ZoneListFragment.newInstance((ArrayList<ZoneInfoItem>) zones, regionId));
            }
            pagerAdapter.notifyDataSetChanged();
            viewPager.setCurrentItem(2);
            addressActivity.city = regionName;
            updateTabTitle(0);
            updateTabTitle(1);
        } else if (fragment instanceof ZoneListFragment) { // 区列表
            // Last level: all three tab titles are refreshed, then the activity's
            // checkGestureVerify runs and the dialog closes.
            addressActivity.area = regionName;
            updateTabTitle(0);
            updateTabTitle(1);
            updateTabTitle(2);
            addressActivity.checkGestureVerify();
            dismiss();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        if (null != window) {
            // Full width, with height following the content; window comes from onCreateView.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        getDialog().setCanceledOnTouchOutside(true);
        // Setup runs once per view. A restart keeps the pages and the selection, while a recreated
        // view has a new pager with no adapter.
        if (null == viewPager.getAdapter()) {
            setupViewPager();
        }
    }

    @OnClick(R.id.close_img)
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        if (view.getId() == R.id.close_img) {
            dismiss();
        }
    }

}
