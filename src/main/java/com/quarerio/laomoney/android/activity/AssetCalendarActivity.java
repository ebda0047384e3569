/*
 * Shows a repayment calendar with a strip of month buttons, a label for the selected month with
 * the month part highlighted, and two pager pages for pending and received items, each with a
 * count on its tab. onCreate builds the two pages and, when a network is available, requests
 * service "500029" for the selected month. onResponseData flattens the grouped items, builds the
 * month strip once from the server's current time, and passes the lists and totals to both pages.
 * Choosing a month in the strip sets selectedMonth, which each later request sends with its slash
 * removed. checkGestureVerify creates pagerAdapter, so it must run before any response or
 * connectivity handling, because those methods read pages from it.
 */
package com.quarerio.laomoney.android.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.adapter.AssetCalendarPagerAdapter;
import com.quarerio.laomoney.android.base.BaseActivity;
import com.quarerio.laomoney.android.http.ResponseCallback;
import com.quarerio.laomoney.android.fragment.AssetCalendarFragment;
import com.quarerio.laomoney.android.model.AssetCalendarInfo;
import com.quarerio.laomoney.android.model.AssetCalendarInfoDetail;
import com.quarerio.laomoney.android.model.AssetCalendarInfoDetailItem;
import com.quarerio.laomoney.android.until.LcbUtil;
import com.quarerio.laomoney.android.until.NetUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AssetCalendarActivity extends BaseActivity implements ViewSwitcher.ViewFactory {
    /**
     * Filled in by the generated ViewBinder when ButterKnife.bind(this) runs in onCreate. They are
     * null before that and after unbind.
     */
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.month_container)
    LinearLayout container;
    @Bind(R.id.curr_month_tv)
    TextSwitcher currMonthTv;
    @Bind(R.id.horizontal_scrollview)
    HorizontalScrollView horizontalScrollView;
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Holds the month as "year/month" and stays empty until the first successful response, so the
     * first request sends an empty repayDate. For example, "2024/03" is sent as "202403".
     */
    private String selectedMonth = "";//选中的月份
    private AssetCalendarPagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asset_calendar);
        ButterKnife.bind(this);

        // The factory has to be set before any setText, because TextSwitcher builds its two child
        // views through makeView.
        currMonthTv.setFactory(this);
        currMonthTv.setInAnimation(AnimationUtils.loadAnimation(activityContext, R.anim.push_down_in));
        currMonthTv.setOutAnimation(AnimationUtils.loadAnimation(activityContext, R.anim.push_up_out));

        titleTv.setText(getResources().getString(R.string.asset_calendar));

        checkGestureVerify();

        // When there is no network at start, no request is made, and the pages keep the empty
        // lists they were created with.
        if (NetUtils.isConnected(this)) {
            sendRequest(this, AssetCalendarInfo.class, buildRequestBody(selectedMonth.replace("/","")), "500029", true, false);
        }
    }

    @Override
    public View makeView() {
        // Called by the TextSwitcher for each of its two children. Each child is a centred,
        // single-line TextView that scrolls an overlong label once as a marquee.
        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(ContextCompat.getColor(this, R.color._000000));
        textView.setSingleLine(true);
        textView.setFocusable(true);
        textView.setFocusableInTouchMode(true);
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        textView.setMarqueeRepeatLimit(1);
        return textView;
    }

    @Override
    public void onResponseData(Object object, ResponseCallback responseCallback) {
        // The loading dialog is dismissed before the null check, so it closes even when no data
        // arrives.
        dismissLoadingDialog();
        if (object == null) {
            return;
        }
        // These defaults reach updateTabs when the status is not "0". The pages then get null
        // lists and "0" totals, and the tab labels keep their earlier text.
        List<AssetCalendarInfoDetailItem> waitReceivableList = null;
        List<AssetCalendarInfoDetailItem> receivableList = null;
        int waitReceiveCount = 0;
        int receivableCount = 0;
        String totalWaitReceiveAmt = "0";
        String totalReceivableAmt = "0";
        AssetCalendarInfo assetCalendarInfo = (AssetCalendarInfo) object;
        String status = assetCalendarInfo.getStatus();
        if ("0".equals(status)) {// 成功
            AssetCalendarInfoDetail infos = assetCalendarInfo.getInfos();
            if (infos == null) {
                return;
            }
            // Each inner list is one group. Its first item is marked to show and the rest to hide,
            // and then the group is appended in order. For example, groups [[a,b],[c]] flatten to
            // [a(show), b(hide), c(show)], and an empty group adds nothing.
            List<List<AssetCalendarInfoDetailItem>> waitReceiveList = infos.getWaitReceiveList();
            waitReceivableList = new ArrayList<>();
            for (int i = 0; i < waitReceiveList.size(); i++) {
                for (int j = 0; j < waitReceiveList.get(i).size(); j++) {
                    if (j == 0) {
                        waitReceiveList.get(i).get(j).setShow(true);
                    } else {
                        waitReceiveList.get(i).get(j).setShow(false);
                    }
                }
                waitReceivableList.addAll(waitReceiveList.get(i));
            }

            // Same flattening and marking as for the pending list, applied to the received groups.
            List<List<AssetCalendarInfoDetailItem>> receivableList1 = infos.getReceivableList();
            receivableList = new ArrayList<>();
            for (int i = 0; i < receivableList1.size(); i++) {
                for (int j = 0; j < receivableList1.get(i).size(); j++) {
                    if (j == 0) {
                        receivableList1.get(i).get(j).setShow(true);
                    } else {
                        receivableList1.get(i).get(j).setShow(false);
                    }
                }
                receivableList.addAll(receivableList1.get(i));
            }

            totalWaitReceiveAmt = infos.getTotalWaitReceiveAmt();
            totalReceivableAmt = infos.getTotalReceivableAmt();
            waitReceiveCount = infos.getWaitReceiveCount();
            receivableCount = infos.getReceivableCount();
            String currentTime = infos.getCurrentTime();
            // showMonthBar returns at once when the strip is already visible, so the server time
            // only shapes the strip on the first successful response.
            showMonthBar(currentTime);
        } else {
            String respDesc = assetCalendarInfo.getRespDesc();
            showToast(respDesc);
        }
        // Runs on both success and failure. On failure the toast shows the server's description,
        // and the pages are still refreshed with the defaults.
        updateTabs(waitReceivableList, receivableList, waitReceiveCount, receivableCount, totalWaitReceiveAmt, totalReceivableAmt);
    }

    /**
     * 请求参数模型
     * @param repayDate 还款月份
     * @return
     */
    private JSONObject buildRequestBody(String repayDate) {
        // If a put throws, the error is printed and the object is returned with only the fields
        // added before the failure.
        JSONObject json = new JSONObject();
        try {
            json.put("customerId", LcbUtil.getCustomerId(this));
            json.put("repayDate", repayDate);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 更新日历条目和统计信息
     */
    private void updateTabs(List<AssetCalendarInfoDetailItem> waitReceivableList, List<AssetCalendarInfoDetailItem>
            receivableList, int waitReceiveCount, int receivableCount, String totalWaitReceiveAmt,
                            String totalReceivableAmt) {
        if (container.getVisibility() == View.GONE) {
            container.setVisibility(View.VISIBLE);
        }
        // Re-applies currentPage, which is reset to 0 after a user picks a month or the connection
        // is lost.
        viewPager.setCurrentItem(currentPage);

        TabLayout.Tab tabAtWait = tabLayout.getTabAt(0);
        // Tab labels are rewritten with counts only when the list is non-null, which happens only
        // on a successful response.
        if (waitReceivableList != null) {
            if (tabAtWait != null) {
                tabAtWait.setText(getResources().getString(R.string.wait_receivable, waitReceiveCount));
            }
        }
        TabLayout.Tab tabAtResolved = tabLayout.getTabAt(1);
        if (receivableList != null) {
            if (tabAtResolved != null) {
                tabAtResolved.setText(getResources().getString(R.string.receivable, receivableCount));
            }
        }
        // Page 0 receives the pending list and its total, and page 1 the received list and its
        // total.
        AssetCalendarFragment assetCalendarDueRepayFragment = (AssetCalendarFragment) pagerAdapter.getItem(0);
        assetCalendarDueRepayFragment.updateData(waitReceivableList, totalWaitReceiveAmt);
        AssetCalendarFragment assetCalendarPayedFragment = (AssetCalendarFragment) pagerAdapter.getItem(1);
        assetCalendarPayedFragment.updateData(receivableList, totalReceivableAmt);
    }

    /**
     * 请求所选月份的数据，无网络时提示或清空列表
     * @param notNetShow 是否提示无网络
     */
    public void onConnectivityChanged(boolean notNetShow) {
        // When online, this re-requests the month held in selectedMonth, whatever notNetShow is.
        if (NetUtils.isConnected(this)) {
            sendRequest(this, AssetCalendarInfo.class, buildRequestBody(selectedMonth.replace("/","")), "500029", true, false);
        } else {
            // With notNetShow true, only a toast appears. With false, both pages show a network
            // error, the tabs drop their counts back to plain labels, and the pager returns to the
            // first page.
            if (notNetShow) {
                showToast("当前没有网络");
            } else {
                AssetCalendarFragment assetCalendarDueRepayFragment = (AssetCalendarFragment) pagerAdapter.getItem(0);
                assetCalendarDueRepayFragment.showNetworkError();
                AssetCalendarFragment assetCalendarRepayResolvedFragment = (AssetCalendarFragment) pagerAdapter.getItem(1);
                assetCalendarRepayResolvedFragment.showNetworkError();
                TabLayout.Tab tabAtWait = tabLayout.getTabAt(0);
                if (tabAtWait != null) {
                    tabAtWait.setText("待回款");
                }
                TabLayout.Tab tabAtResolved = tabLayout.getTabAt(1);
                if (tabAtResolved != null) {
                    tabAtResolved.setText("已回款");
                }
                currentPage = 0;
                viewPager.setCurrentItem(currentPage);
            }
        }
    }

    /**
     * 初始化待回款和已回款两个页面及标签
     */
    private void checkGestureVerify() {
        // Sets up the two pages, each with an empty list and total "0". Type 0 is the pending page
        // and type 1 the received page. Then it links the tabs to the pager and shows currentPage.
        List<AssetCalendarFragment> fragments = new ArrayList<>();
        List<AssetCalendarInfoDetailItem> waitReceivableLists = new ArrayList<>();
        List<AssetCalendarInfoDetailItem> receivableLists = new ArrayList<>();
        AssetCalendarFragment assetCalendarFragmentDueRepay = AssetCalendarFragment.newInstance(waitReceivableLists, "0", 0);
        AssetCalendarFragment assetCalendarFragmentRepayResolved = AssetCalendarFragment.newInstance(receivableLists, "0", 1);
        fragments.add(assetCalendarFragmentDueRepay);
        fragments.add(assetCalendarFragmentRepayResolved);
        pagerAdapter = new AssetCalendarPagerAdapter(getSupportFragmentManager(), fragments, this);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.addTab(tabLayout.newTab());
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(currentPage);
    }

    /**
     * Index of the pager page to show.
     */
    public int currentPage = 0;

    /**
     * One slot in the month strip. Months run from 1 to 12 and are stored without zero padding.
     */
    private class YearMonth {
        private int year;
        private int month;

        private int getYear() {
            return year;
        }

        private void setYear(int year) {
            this.year = year;
        }

        private int getMonth() {
            return month;
        }

        private void setMonth(int month) {
            this.month = month;
        }
    }

    /**
     * 显示选中的年月，月份部分高亮
     */
    private void showGestureVerify() {
        // The highlight runs from just after the slash to the end of the string. For "2024/3",
        // start is 5 and end is 6, so only "3" is coloured. With no slash the whole text is
        // coloured, and an empty string gives an empty span.
        int selectionEnd = selectedMonth.length();
        int selectionStart = 0;
        if (selectedMonth.contains("/")) {
            selectionStart = selectedMonth.indexOf("/") + 1;
        }
        Spannable wordtoSpan = new SpannableString(selectedMonth);
        wordtoSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_FA5558)),
                selectionStart, selectionEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        currMonthTv.setText(wordtoSpan);
    }

    /**
     * 生成月份列表：当前月之前3个月及之后共9个月
     * @param currentTime 当前年月，以“-”分隔
     * @return
     */
    private List<YearMonth> buildMonthList(String currentTime) {
        // Returns null for an empty or dash-free value. Otherwise it expects "year-month" with
        // numeric parts, and it also sets selectedMonth to the same value with a slash.
        if (TextUtils.isEmpty(currentTime)) {
            return null;
        }
        if (!currentTime.contains("-")) {
            return null;
        }
        String[] yearMonth = currentTime.split("-");
        String sYear = yearMonth[0];
        String sMonth = yearMonth[1];
        int year = Integer.valueOf(sYear);
        int month = Integer.valueOf(sMonth);
        selectedMonth = currentTime.replace("-", "/");
        List<YearMonth> yearMonthList = new ArrayList<>();
        // These are the three months before the current one, oldest first. For month 2: i=3 gives
        // -1, which becomes 12-(3-2)=11 of the previous year; i=2 gives 0, which becomes 12; i=1
        // gives 1 of the same year.
        for (int i = 3; i > 0; i--) {
            YearMonth yearMonth1 = new YearMonth();
            int result = month - i;
            if (result <= 0) {
                yearMonth1.setYear(year - 1);
                yearMonth1.setMonth(12 - (i - month));
            } else {
                yearMonth1.setYear(year);
                yearMonth1.setMonth(result);
            }
            yearMonthList.add(yearMonth1);
        }
        // These are the current month and the eight after it, which makes twelve entries in all.
        // For month 11, i=2 gives 13, which becomes month 1 of the next year.
        for (int i = 0; i < 9; i++) {
            YearMonth yearMonth1 = new YearMonth();
            int result = month + i;
            if (result > 12) {
                yearMonth1.setYear(year + 1);
                yearMonth1.setMonth((result - 12));
            } else {
                yearMonth1.setYear(year);
                yearMonth1.setMonth(result);
            }
            yearMonthList.add(yearMonth1);
        }
        return yearMonthList;
    }

    private void showMonthBar(String currentTime) {
        // The strip is built once. Later responses leave the existing buttons in place.
        if (horizontalScrollView != null
                && horizontalScrollView.getVisibility() == View.VISIBLE) {
            return;
        }
        final List<YearMonth> yearMonthList = buildMonthList(currentTime);
        if (yearMonthList == null) {
            return;
        }
        RadioGroup radiogroup = new RadioGroup(this);
        radiogroup.setOrientation(LinearLayout.HORIZONTAL);
        // Each button's id and tag are set to its index, and the listener uses the tag to pick the
        // matching yearMonthList entry.
        for (int i = 0; i < 12; i++) {
            final RadioButton button = (RadioButton) LayoutInflater.from(this).inflate(R.layout
                    .activity_asset_calendar_month_item, null, false);
            button.setId(i);
            button.setTag(i);
            button.setText(getResources().getString(R.string.what_month, yearMonthList.get(i).getMonth()));
            radiogroup.addView(button);
            // A checked button gets the filled style, sets selectedMonth to that year and month
            // (for example "2024/3") and relabels the month display. Only a real press reloads
            // data, through onConnectivityChanged(false), which also returns to the first page.
            // The unchecked button gets the white style.
            button.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    button.setBackgroundResource(R.drawable.ic_date_bg);
                    button.setTextColor(ContextCompat.getColor(AssetCalendarActivity.this, R.color.white));
                    int tag = (int) buttonView.getTag();
                    selectedMonth = yearMonthList.get(tag).getYear() + "/" + yearMonthList.get(tag).getMonth();
                    showGestureVerify();
                    if (buttonView.isPressed()) {
                        currentPage = 0;
                        onConnectivityChanged(false);
                    }
                } else {
                    button.setBackgroundResource(R.drawable.ic_date_white_bg);
                    button.setTextColor(ContextCompat.getColor(AssetCalendarActivity.this, R.color.color_333333));
                }
            });
            // Index 3 is the current month, because three earlier months come first. Checking it
            // in code runs the listener, which restyles the button and rewrites selectedMonth from
            // the padded server form to the unpadded one, for example "2024/03" to "2024/3". It
            // does not send a request, because the button is not pressed.
            if (i == 3) {
                button.setChecked(true);
            }
        }
        horizontalScrollView.addView(radiogroup);
        horizontalScrollView.setVisibility(View.VISIBLE);
    }
}
