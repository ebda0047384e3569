/*
 * Shows an investment-assets screen: a header with total assets and paid and unpaid interest, two
 * InvestmentAssetsFragment lists (current and history) in a tabbed ViewPager, a radio group that
 * picks a sort order, and pull-to-refresh. onCreate binds the views, builds both fragments with
 * this activity as their load listener, wires the pager, and then sets up the radio listener and
 * the refresh handler. A radio change and a pull both go through onConnectivityChanged, which
 * reloads both fragments with selectedIndex. A fragment reports back through onAssetsLoaded, which
 * formats the figures into the header and into strings kept for the interest-explanation overlay,
 * then ends any pull refresh. The overlay sits in contentFl and is tracked by dialogShowing, so
 * Back closes it before leaving the screen.
 */
package com.quarerio.laomoney.android.activity;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.base.BaseActivity;
import com.quarerio.laomoney.android.fragment.InvestmentAssetsFragment;
import com.quarerio.laomoney.android.model.InvestmentAssetsInfo;
import com.quarerio.laomoney.android.until.NumberUtil;
import com.quarerio.laomoney.android.view.AppBarStateListener;
import com.quarerio.laomoney.android.view.NoClickToolbar;
import com.quarerio.laomoney.android.view.RefreshHeaderView;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 投资资产详情
 */
public class InvestmentAssetsActivity extends BaseActivity implements ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener, InvestmentAssetsFragment.AssetsLoadListener {

    @Bind(R.id.app_bar)
    AppBarLayout appBarLayout;
    @Bind(R.id.viewpage)
    ViewPager viewPager;
    @Bind(R.id.tablayout)
    TabLayout tablayout;
    @Bind(R.id.radio_group)
    RadioGroup radioGroup;
    @Bind(R.id.refresh_view)
    PtrClassicFrameLayout refreshView;
    @Bind(R.id.total_assets_tv)
    TextView totalAssets;
    @Bind(R.id.interest_not_pay_tv)
    TextView interestNotPay;
    @Bind(R.id.interest_paid_tv)
    TextView interestPaid;
    @Bind(R.id.toolbar)
    NoClickToolbar toolbar;
    @Bind(2131821081)
    TextView titleTv;
    @Bind(R.id.content_fl)
    FrameLayout contentFl;

//    收益计算详情
    private String collectedInterestText;
    /**
     * These detail strings stay null until the first non-null onAssetsLoaded, so opening the
     * explanation earlier puts the word null into the message through string concatenation.
     */
    private String unCollectInterestText;
    private String notReceiveInterest;
    private String receiveInterest;
    private String receiveAddInterest;
    private String notReceiveAddInterest;


    /**
     * Stays null until the first pull, so onAssetsLoaded skips refreshComplete() until then.
     */
    private PtrFrameLayout refreshingLayout;
    /**
     * Backs InvestmentPagerAdapter; the list position is the page index.
     */
    private List<InvestmentAssetsFragment> fragments;
    private InvestmentAssetsFragment currentFragment;
    private InvestmentAssetsFragment historyFragment;
    /**
     * Sort order from 0 to 4 chosen in onCheckedChanged. It starts at 0 and is passed to both
     * fragments on every reload.
     */
    private int selectedIndex;

    /**
     * Holds only the most recently inflated overlay; each showDialog replaces it.
     */
    private View dialogView;
    /**
     * Lets onBackPressed close the overlay instead of the activity; set in showDialog and cleared
     * by the close icon and by Back.
     */
    private boolean dialogShowing = false;

    /**
     * Inflates a fresh overlay on every call, fills its title and body, and adds it to contentFl.
     */
    private void showDialog(String title, String content) {
        dialogView = LayoutInflater.from(this).inflate(R.layout.view_full_screen_dialog, null);
        //防止list的点击穿透
        dialogView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        ((TextView) dialogView.findViewById(R.id.title)).setText(title);
        ((TextView) dialogView.findViewById(R.id.conetnt)).setText(content);

        dialogView.findViewById(R.id.close_img).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Same teardown as onBackPressed, so both exits leave dialogShowing false.
                contentFl.removeView(dialogView);
                dialogShowing = false;
            }
        });

        dialogShowing = true;
        contentFl.removeView(dialogView);
        // addView appends the overlay as the last child, so it draws above contentFl's other
        // children.
        contentFl.addView(dialogView);
    }

    /**
     * Passes true when triggered by a radio change and false when triggered by a pull; the meaning
     * of the flag is left to reloadWithOrder.
     */
    private void onConnectivityChanged(boolean isActive) {
        //按选中的排序重新加载两个列表
        currentFragment.reloadWithOrder(selectedIndex, isActive);
        // Both fragments have this activity as listener, so a reload can report back from either
        // one through onAssetsLoaded.
        historyFragment.reloadWithOrder(selectedIndex, isActive);
    }

    /**
     * Installs the pull-to-refresh handler and header, and ties refresh availability to the app
     * bar state.
     */
    private void checkGestureVerify() {
        // The header layout is inflated with no parent just to pull out its header view, which the
        // refresh frame then adopts.
        RefreshHeaderView refreshHeaderView = (RefreshHeaderView) LayoutInflater.from(this).inflate(R.layout.view_head_refresh, null).findViewById(R.id.header_view);
        refreshView.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Kept so onAssetsLoaded can call refreshComplete() on it. It is never cleared, so loads started
                // by a radio change also call refreshComplete() on it.
                refreshingLayout = frame;
                onConnectivityChanged(false);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Lets a pull start only when the content cannot scroll further up, so a normal
                // upward scroll of a list is not taken as a pull.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        refreshView.setEnabled(true);
        refreshView.setHeaderView(refreshHeaderView);
        // The header is both shown and registered as a UI handler, so it receives the
        // pull-progress and refresh-state callbacks.
        refreshView.addPtrUIHandler(refreshHeaderView);
        refreshView.setLastUpdateTimeRelateObject(InvestmentAssetsActivity.this);



        // Refresh is possible only while the app bar is fully expanded; any collapsed or
        // intermediate state disables it, so dragging the collapsing header is not read as a pull.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    refreshView.setEnabled(true);
                } else {
                    refreshView.setEnabled(false);
                }
            }
        });

    }

    /**
     * The first radio button is checked before the listener is attached, so this initial selection
     * does not reach onCheckedChanged and starts no reload. getChildAt(0) must be a RadioButton or
     * the cast fails.
     */
    private void showGestureVerify() {
        RadioButton radioButton = (RadioButton) radioGroup.getChildAt(0);
        radioButton.setChecked(true);

        radioGroup.setOnCheckedChangeListener(this);
    }


    /**
     * Empty bodies are required by ViewPager.OnPageChangeListener; only onPageSelected acts.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int position) {

    }

    /**
     * With the pattern "#,##0.00" read as a DecimalFormat pattern, a value of 1234567.5 becomes
     * 1,234,567.50, with grouped thousands and two decimals.
     */
    @Override
    public void onAssetsLoaded(InvestmentAssetsInfo assetsInfo) {
        // A null result keeps the previous texts. The refresh frame still gets refreshComplete() below.
        if (assetsInfo != null) {

            // The collected and uncollected texts repeat what the header shows, but they are kept
            // as fields so the explanation overlay can reuse them.
            collectedInterestText = NumberUtil.getFormatMoney(assetsInfo.getInfos().getCollectedInterest(), "#,##0.00");
            unCollectInterestText = NumberUtil.getFormatMoney(assetsInfo.getInfos().getUnCollectInterest(), "#,##0.00");

            totalAssets.setText(NumberUtil.getFormatMoney(assetsInfo.getInfos().getHoldAsset(), "#,##0.00"));
            interestNotPay.setText(NumberUtil.getFormatMoney(assetsInfo.getInfos().getUnCollectInterest(), "#,##0.00"));
            interestPaid.setText(NumberUtil.getFormatMoney(assetsInfo.getInfos().getCollectedInterest(), "#,##0.00"));

//            收益计算详情
            notReceiveAddInterest = NumberUtil.getFormatMoney(assetsInfo.getInfos().getNoRecieveAddInterest(), "#,##0.00");
            notReceiveInterest = NumberUtil.getFormatMoney(assetsInfo.getInfos().getNoRecieveInterest(), "#,##0.00");
            receiveAddInterest = NumberUtil.getFormatMoney(assetsInfo.getInfos().getRecieveAddInterest(), "#,##0.00");
            receiveInterest = NumberUtil.getFormatMoney(assetsInfo.getInfos().getRecieveInterest(), "#,##0.00");



        }
        if (refreshingLayout != null) {
            refreshingLayout.refreshComplete();
        }
    }

    /**
     * Selecting a page sends one analytics event for page 0 or 1. Any other index returns before
     * the event is sent.
     */
    @Override
    public void onPageSelected(int index) {
        viewPager.setCurrentItem(index);
        String event;
        switch (index) {
            case 0:
                event = "OCTEventName_InvestmentAssetsViewController_Segment_CurrentInvest";
                break;

            case 1:
                event = "OCTEventName_InvestmentAssetsViewController_Segment_HistoryInvest";
                break;

            default:
                return;
        }
        MobclickAgent.onEvent(this, event);
    }


    /**
     * Back first dismisses an open overlay and consumes the press; only without an overlay does
     * the activity handle Back normally.
     */
    @Override
    public void onBackPressed() {
        if (dialogShowing) {
            contentFl.removeView(dialogView);
            dialogShowing = false;
            return;
        }

        super.onBackPressed();
    }

    /**
     * Page order follows the fragments list. titles has exactly two entries, so a third fragment
     * would make getPageTitle() throw ArrayIndexOutOfBoundsException.
     */
    public class InvestmentPagerAdapter extends FragmentPagerAdapter {

        /**
         * Tab labels in page order: index 0 for the current list, index 1 for the history list.
         */
        private String[] titles = {"持有中", "已结束"};

        InvestmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public android.support.v4.app.Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when it has no fragment for the position yet,
            // so these prebuilt instances are what it attaches the first time.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }


    }

    @Override
    @Instrumented
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        VdsAgent.onCheckedChanged(this, group, checkedId);

        switch (checkedId) {
            case R.id.radio_two_btn:
                // 01 to 04 are octal literals in Java, but single octal digits equal their decimal
                // values, so the order runs from 1 to 4.
                selectedIndex = 01;
                break;
            case R.id.radio_three_btn:
                selectedIndex = 02;
                break;
            case R.id.radio_four_btn:
                selectedIndex = 03;
                break;
            case R.id.radio_five_btn:
                selectedIndex = 04;

                break;
            case R.id.radio_one_btn:
            // radio_one_btn and any unrecognised id both fall back to order 0.
            default:
                selectedIndex = 0;
                break;
        }
        // A check change always reloads both lists, even when the same order is selected again.
        onConnectivityChanged(true);
    }

    /**
     * Builds the explanation from the cached strings. For example, with collected 10.00, interest
     * 8.00 and bonus 2.00, the first part reads 已收收益 10.00元, then =已收利息8.00元+已收加息 2.00元.
     */
    @OnClick(R.id.investment_description_iv)
    void onClickListener(View v) {
        switch (v.getId()) {
            case R.id.investment_description_iv:
                showDialog("收益计算说明", "已收收益 " + collectedInterestText + "元\n=已收利息" + receiveInterest + "元+已收加息 " + receiveAddInterest + "元\n"
                        + "待收收益" + unCollectInterestText + "元\n=待收利息 " + notReceiveInterest + "元+待收加息 " + notReceiveAddInterest+ "元");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_investment_assets);
        // Binding must follow setContentView, because the views are looked up in the layout just
        // set, and it must precede every use of the bound fields below.
        ButterKnife.bind(InvestmentAssetsActivity.this);
        titleTv.setText("我的网贷");
        setSupportActionBar(toolbar);
        android.support.v7.app.ActionBar ab = getSupportActionBar();
        // The toolbar's own title is hidden because titleTv shows the screen title.
        if (ab != null) {
            ab.setDisplayShowTitleEnabled(false);
        }

        fragments = new ArrayList<>();

        // Index 0 must stay the current list and 1 the history list to match the titles and the
        // event switch in onPageSelected().
        currentFragment = InvestmentAssetsFragment.newInstance(0, "0");
        historyFragment = InvestmentAssetsFragment.newInstance(1, "1");


        // Listeners are set before the fragments reach the adapter, so any load a fragment reports
        // can already reach onAssetsLoaded.
        currentFragment.setListener(InvestmentAssetsActivity.this);
        historyFragment.setListener(InvestmentAssetsActivity.this);

        fragments.add(currentFragment);
        fragments.add(historyFragment);


        // Keeps pull-to-refresh from taking over horizontal swipes between pager pages.
        refreshView.disableWhenHorizontalMove(true);

        viewPager.setAdapter(new InvestmentPagerAdapter(getSupportFragmentManager()));
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(InvestmentAssetsActivity.this);
        // Builds one tab per adapter page, labelled from getPageTitle.
        tablayout.setupWithViewPager(viewPager);


        // The radio group is initialised before the refresh handler is installed; neither call
        // starts a reload by itself.
        showGestureVerify();
        checkGestureVerify();
    }
}
