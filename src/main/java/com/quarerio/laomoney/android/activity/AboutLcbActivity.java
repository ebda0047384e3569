/*
 * Shows an about page where four tab titles track four image sections in one scrollable view.
 * Scrolling selects the tab whose section the offset has reached, and tapping a tab scrolls to its
 * section; suppressTabCallback stops the first from triggering the second. The ViewPager holds
 * empty pages and only supplies the tab titles through setupWithViewPager.
 */
package com.quarerio.laomoney.android.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.base.BaseActivity;
import com.quarerio.laomoney.android.view.ObservableScrollView;

import java.util.Arrays;
import java.util.List;

public class AboutLcbActivity extends BaseActivity {

    @Bind(R.id.title_tv) TextView titleTv;
    @Bind(R.id.tabs) TabLayout tabs;
    @Bind(R.id.view_pager) ViewPager viePager;
    @Bind(R.id.scroll_view) ObservableScrollView scrollView;
    @Bind(R.id.company_profile_iv) ImageView companyProfileIv;
    @Bind(R.id.busines_mode_iv) ImageView businessModeIv;
    @Bind(R.id.safety_guarantee_iv) ImageView safetyGuaranteeIv;
    @Bind(R.id.cooperative_agency_iv) ImageView cooperativeAgencyIv;

    List<View> pageViews;
    List<String> titles;
    List<ImageView> tabIcons;

    // 避免滑动时选中tab的判断发生混乱
    private boolean suppressTabCallback = false;


    /**
     * 根据滑动来选中tab
     *
     * @param scrollYOffset 滑动距离
     */
    private void syncTabWithScroll(final int scrollYOffset) {
        // Finds the band from section i's top up to section i+1's top that holds the offset. With
        // tops at 0, 800, 1600 and 2400, an offset of 1000 selects tab 1. An offset smaller than
        // the first top selects nothing.
        for (int i = 0; i < tabIcons.size() - 1; i++) {
            if (scrollYOffset >= tabIcons.get(i).getY() && scrollYOffset < tabIcons.get(i + 1).getY()) {
                // The flag is raised only when the tab really changes, because select() on the
                // current tab fires onTabReselected, not onTabSelected; a flag left raised would
                // swallow the next real tap.
                this.suppressTabCallback = this.tabs.getSelectedTabPosition() != i;
                selectTab(i);
                return;
            }
        }
        // The last section has no upper bound, so in the example every offset from 2400 up selects
        // the last tab.
        if (scrollYOffset >= tabIcons.get(tabIcons.size() - 1).getY()) {
            this.suppressTabCallback = this.tabs.getSelectedTabPosition() != tabIcons.size() - 1;
            selectTab(tabIcons.size() - 1);
        }

    }

    private void selectTab(int position) {
        TabLayout.Tab tab = this.tabs.getTabAt(position);
        if (tab != null) {
            tab.select();
        }
    }


    private void checkGestureVerify() {
        //监听tab切换
        tabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A selection caused by scrolling only clears the flag, so the view is not jerked
                // to the section top while the user scrolls.
                if (AboutLcbActivity.this.suppressTabCallback) {
                    AboutLcbActivity.this.suppressTabCallback = false;
                    return;
                }
                AboutLcbActivity.this.scrollView.scrollToView(tabIcons.get(tab.getPosition()));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        // 监听滑动
        scrollView.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrolled(int y) {
                AboutLcbActivity.this.syncTabWithScroll(y);
            }

            @Override
            public void onSwitch(int direction) {
                // Direction 0 steps to the previous tab and 1 to the next, stopping at either end;
                // the cleared flag lets onTabSelected scroll to the new section.
                final int tabIndex = AboutLcbActivity.this.tabs.getSelectedTabPosition();
                if (direction == 0 && tabIndex != 0) {
                    AboutLcbActivity.this.suppressTabCallback = false;
                    AboutLcbActivity.this.selectTab(tabIndex - 1);
                }

                if (direction == 1 && tabIndex != tabs.getTabCount() - 1) {
                    AboutLcbActivity.this.suppressTabCallback = false;
                    AboutLcbActivity.this.selectTab(tabIndex + 1);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_lcb);
        ButterKnife.bind(this);
        int tabIndex = getIntent().getIntExtra("tabIndex", 0);
        titleTv.setText("关于示例理财");

        titles = Arrays.asList("公司简介", "业务模式", "安全保障", "合作机构");

        tabIcons = Arrays.asList(companyProfileIv, businessModeIv, safetyGuaranteeIv, cooperativeAgencyIv);
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));
        // All four entries are the same LinearLayout instance; the pages exist only so the pager
        // has a count and titles.
        pageViews = Arrays.asList(linearLayout, linearLayout, linearLayout, linearLayout);
        viePager.setAdapter(new TabPagerAdapter());

        tabs.setupWithViewPager(viePager);

        viePager.setCurrentItem(tabIndex);
        selectTab(tabIndex);
        // This runs last, so the start tab selected above never reaches the tab listener and the
        // view is not scrolled at launch.
        checkGestureVerify();
    }

    private class TabPagerAdapter extends PagerAdapter {
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The container is cleared first because every position returns the same view, and
            // that view cannot be added while it still has a parent.
            container.removeAllViews();
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pageViews.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            // The page count follows titles, which has four entries like pageViews, so
            // get(position) stays in range.
            return titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
