/*
 * Hosts four reward pages (red envelopes, interest tickets, points, appointment tickets) in a
 * ViewPager linked to a TabLayout, opening on the page given by the "tab" extra. onCreate must
 * build the fragment list before the pager adapter reads it, and set the adapter before the tabs
 * are linked. The help image opens a mall web page built from the "info" extra and is hidden when
 * that extra is absent. Both back paths go through backToMain.
 */
package com.quarerio.laomoney.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.base.BaseActivity;
import com.quarerio.laomoney.android.base.BaseFragment;
import com.quarerio.laomoney.android.fragment.InterestTicketFragment;
import com.quarerio.laomoney.android.fragment.MyAppointmentTicketsFragment;
import com.quarerio.laomoney.android.fragment.MyPointsFragment;
import com.quarerio.laomoney.android.fragment.OpenRedEnvelopeFragment;
import com.quarerio.laomoney.android.model.AssetsInfos;
import com.quarerio.laomoney.android.until.LcbUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的红包，加息券入口页面
 */
public class MyRewardTwoActivity extends BaseActivity {

    @Bind(R.id.help_image)
    ImageView helpImage;
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Titles by page index; their order must match the add order in initFragments, since
     * getPageTitle and getItem share the index.
     */
    private String[] tabTitles = new String[]{"红包", "加息券", "积分", "预约券"};
    private List<BaseFragment> fragments;
    private int initialTab = 0;
    private AssetsInfos assetsInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_reward2);
        ButterKnife.bind(this);

        // Index of the page shown first, default 0; e.g. "tab" 2 opens the points page.
        initialTab = getIntent().getIntExtra("tab", 0);
        assetsInfo = (AssetsInfos) getIntent().getSerializableExtra("info");
        if (assetsInfo == null) {
            helpImage.setVisibility(View.GONE);
        }

        initFragments();
        showGestureVerify();
        initTabs();
    }

    @OnClick({R.id.help_image})
    void setEvents(View view) {
        switch (view.getId()) {
            case R.id.help_image:
                openMallPage();
                break;
        }
    }

    private void showGestureVerify() {
        viewPager.setAdapter(new RewardPagerAdapter(getSupportFragmentManager()));
        viewPager.setCurrentItem(initialTab);
    }

    /**
     * Fragments are created in a different order than they are added; the add order (envelope,
     * interest, points, appointment) is what gives each page its index.
     */
    private void initFragments() {
        fragments = new ArrayList<>();
        OpenRedEnvelopeFragment envelopeFragment = new OpenRedEnvelopeFragment();
        MyPointsFragment pointsFragment = new MyPointsFragment();
        InterestTicketFragment interestFragment = new InterestTicketFragment();
        MyAppointmentTicketsFragment myAppointmentTicketsFragment = new MyAppointmentTicketsFragment();
        fragments.add(envelopeFragment);
        fragments.add(interestFragment);
        fragments.add(pointsFragment);
        fragments.add(myAppointmentTicketsFragment);
    }

    /**
     * The URL is mallHomeUrl with the first element of the user session appended; started for
     * result with request code 10.
     */
    private void openMallPage() {
        Intent intent = new Intent(activityContext, WebActivity.class);
        intent.putExtra("url", assetsInfo.getMallHomeUrl()
                + LcbUtil.getUserSession(activityContext)[0]);
        startActivityForResult(intent, 10);
    }

    /**
     * setupWithViewPager rebuilds the tabs from the adapter's getPageTitle, which reads the same
     * tabTitles, so the tabs keep these labels in pager order.
     */
    private void initTabs() {
        tabLayout.addTab(tabLayout.newTab().setText(tabTitles[0])); // 红包
        tabLayout.addTab(tabLayout.newTab().setText(tabTitles[1])); // 加息券
        tabLayout.addTab(tabLayout.newTab().setText(tabTitles[2])); // 积分
        tabLayout.addTab(tabLayout.newTab().setText(tabTitles[3])); // 预约券
        tabLayout.setupWithViewPager(viewPager);
    }

    private class RewardPagerAdapter extends FragmentPagerAdapter {

        private RewardPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Hands back the same prebuilt instances each time rather than creating new ones; getCount
         * gives four pages.
         */
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }

    /**
     * If LcbUtil finds no MainActivity, it is started and this activity stays open; otherwise this
     * one only finishes.
     */
    private void backToMain() {
        if (!LcbUtil.isExistMainActivity(MainActivity.class, this)) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            finish();
        }
    }

    /**
     * The toolbar back and the device back key both route to backToMain.
     */
    @Override
    public void back(View view) {
        backToMain();
    }

    public void checkGestureVerify() {
        openMallPage();
    }

    @Override
    public void onBackPressed() {
        backToMain();
    }
}
