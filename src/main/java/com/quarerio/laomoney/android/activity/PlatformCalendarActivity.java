/*
 * Shows a sign-in calendar in a three-page ViewPager of CalendarCard views, fills it from one
 * server request, and routes taps to coin, reward and asset screens. onCreate binds the views,
 * builds the cards and dots, then sends the request. onResponseData stores the reply in
 * calendarData, refundItems and signDateItems and draws the middle card. When a page is selected,
 * setCurrentPage records the swipe direction, slideCard moves that card by a month, and the card
 * receives the sign and refund items whose month matches year and month, which only onMonthChanged
 * sets. calendarData stays null until a reply with status "0" arrives.
 */
package com.quarerio.laomoney.android.activity;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.adapter.ArrayPagerAdapter;
import com.quarerio.laomoney.android.base.AbstractRefreshBaseActivity;
import com.quarerio.laomoney.android.http.ResponseCallback;
import com.quarerio.laomoney.android.dialog.CommonDialog;
import com.quarerio.laomoney.android.model.PlatformCalendarDataInfo;
import com.quarerio.laomoney.android.model.RefundCalendarInfoItem;
import com.quarerio.laomoney.android.model.SignDateInfoItem;
import com.quarerio.laomoney.android.model.SignInCalendarInfo;
import com.quarerio.laomoney.android.until.LcbUtil;
import com.quarerio.laomoney.android.view.CalendarCard;
import com.quarerio.laomoney.android.view.CalendarDate;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 平台日历
 */
public class PlatformCalendarActivity extends AbstractRefreshBaseActivity implements View.OnClickListener, CalendarCard.CalendarListener {
    /**
     * 滑动的方向 右，左，不滑动
     */
    private enum SlideDirection {
        RIGHT, LEFT, NO_SLIDE
    }
    @Bind(R.id.tvCurrentMonth)
    TextView mCurrMonthTv;
    @Bind(R.id.vp_calendar)
    ViewPager mViewPager;
    @Bind(R.id.laocaibi_count_tv)
    TextView laocaibiCountTv;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.sign_success_info_tv)
    TextView signSuccessInfoTv;
    @Bind(R.id.sign_total_info_tv)
    TextView signTotalInfoTv;
    //从viewpager 中拿出的数据，用于更新后 传递给calendarCard 绘制界面图形
    private int year;
    private int month;
    /**
     * Full lists from the last successful reply, filtered per month by getSignDatesForMonth and
     * getRefundItemsForMonth; both are null before that reply.
     */
    private List<SignDateInfoItem> signDateItems;
    private List<RefundCalendarInfoItem> refundItems;
    /**
     * Null until a reply with status "0"; onClick checks it before handling the two reward
     * buttons.
     */
    private PlatformCalendarDataInfo calendarData;
    @Bind(R.id.view_now_tv)
    TextView viewNowTv;
    @Bind(R.id.view_total_tv)
    TextView viewTotalTv;

    @Bind(R.id.container)
    LinearLayout container;
    // 当前的方向 左，右，不滑动
    private SlideDirection slideDirection = SlideDirection.NO_SLIDE;
    // 当前的页面position
    private int currentPage = 1;
    @Override
    protected void onResultReceived(int requestCode, int resultCode, Intent data) {
        // Any result that arrives here is handed back to this activity's caller with result code
        // 10, and the activity then closes. The view_total_tv branch of onClick is the one place
        // in this class that starts a screen for a result, with request code 10.
        setResult(10, data);
        finishActivity();
    }

    private ArrayPagerAdapter<CalendarCard> cardAdapter;
    /**
     * The three cards the adapter pages through; index 1 is the starting page and the one
     * onResponseData fills.
     */
    private CalendarCard[] calendarCards;

    @Override
    @OnClick({R.id.laocaibi_count_tv, R.id.sign_tip_img_btn, R.id.view_now_tv,
            R.id.view_total_tv, R.id.asset_calender_tv, R.id.sign_desc_tv})
    @Instrumented
    public void onClick(View v) {
        // Reports the click to VdsAgent before any branch runs, so taps that end in an early
        // return are still recorded.
        VdsAgent.onClick(this, v);
        Intent intent;
        // Branches that break fall through to the startActivity call at the end; branches that
        // return either open their own screen or have nothing to open.
        switch (v.getId()) {
            //老彩币
            case R.id.laocaibi_count_tv:
                intent = new Intent(this, WebActivity.class);
                // The first element of the array from LcbUtil.getUserSession is appended to the
                // web page address as the session token.
                intent.putExtra("url", "https://m.lender.example/index.html#/mall/coin-detail?sessionToken=" + LcbUtil.getUserSession(this)[0]);//token
                break;
            //签到说明
            case R.id.sign_tip_img_btn:
            case R.id.sign_desc_tv:
                showSignDescDialog();
                return;
            //去查看
            case R.id.view_now_tv:
                if (calendarData == null) {
                    return;
                }

                intent = new Intent(this, MyRewardTwoActivity.class);
                // awardType picks the reward tab: 1 opens tab 1 and 3 opens tab 3. 2 opens tab 0
                // and starts the screen right here. Any other value, such as 0 (for which
                // onResponseData hides this button), opens nothing.
                switch (calendarData.getAwardType()) {
                    case 1:
                        intent.putExtra("tab", 1);
                        break;
                    case 2:
                        intent.putExtra("tab", 0);
                        startActivity(intent);
                        return;
                    case 3:
                        intent.putExtra("tab", 3);
                        break;
                    default:
                        return;
                }
                break;
            //查看累计积分
            case R.id.view_total_tv:
                if (calendarData == null) {
                    return;
                }

                intent = new Intent(this, WebActivity.class);
                // The session token is appended directly to the page address from the reply, and
                // the screen is opened for a result with request code 10.
                intent.putExtra("url", calendarData.getElephantParkUrl() + LcbUtil.getUserSession(this)[0]);//token
                startActivityForResult(intent, 10);
                return;
            //资产日历
            case R.id.asset_calender_tv:
                intent = new Intent(this, AssetCalendarActivity.class);
                break;

            default:
                return;
        }
        startActivity(intent);
    }

    private void setCurrentPage(int position) {
        // Compares the new page with the previous one: moving from page 1 to 2 gives RIGHT and
        // from 1 to 0 gives LEFT. An equal position leaves slideDirection as it was. currentPage
        // is updated last so the next call compares against this page.
        if (position > currentPage) {
            slideDirection = SlideDirection.RIGHT;
        } else if (position < currentPage) {
            slideDirection = SlideDirection.LEFT;
        }
        currentPage = position;
    }

    @Override
    public void onDateSelected(CalendarDate date) {
    }

    /**
     * 关闭签到说明对话框
     */
    private static void dismissDialog(CommonDialog dialog, View view) {
        dialog.dismiss();
    }

    private List<SignDateInfoItem> getSignDatesForMonth() {
        List<SignDateInfoItem> signs = new ArrayList<>();
        // Returns an empty list, never null, when no reply has arrived or the reply held no sign
        // dates.
        if (signDateItems != null && signDateItems.size() > 0) {
            for (int i = 0; i < signDateItems.size(); i++) {
                String signDate = signDateItems.get(i).getSignDate();
                // Each sign date is cut at its last '-', so a value shaped year-MM-dd becomes
                // year-MM for comparison with formatYearMonth. A string with no '-' makes
                // substring throw, since lastIndexOf returns -1.
                signDate = signDate.substring(0, signDate.lastIndexOf("-"));
                if (signDate.equals(formatYearMonth(year, month))) {
                    signs.add(signDateItems.get(i));
                }
            }
        }
        return signs;
    }


    private String formatYearMonth(int year, int month) {
        // Pads single-digit months with a zero: formatYearMonth(7, 3) gives "7-03", while
        // formatYearMonth(7, 11) gives "7-11".
        if (month < 10) {
            return year + "-" + "0" + month;
        }
        return year + "-" + month + "";
    }

    private List<RefundCalendarInfoItem> getRefundItemsForMonth() {
        List<RefundCalendarInfoItem> refunds = new ArrayList<>();
        if (refundItems != null && refundItems.size() > 0) {
            for (int i = 0; i < refundItems.size(); i++) {
                // Unlike sign dates, receiveMonth is compared whole, so it matches only if it is
                // already in year-MM form.
                if (refundItems.get(i).getReceiveMonth().equals(formatYearMonth(year, month))) {
                    refunds.add(refundItems.get(i));
                }
            }
        }
        return refunds;
    }
    @Override
    public void onMonthChanged(CalendarDate date) {
        // The only writer of year and month. Both month filters read these fields, so the data
        // handed to a card follows the most recent month that any card reported.
        year = date.year;
        month = date.month;
        mCurrMonthTv.setText(year + "年" + month + "月");
    }

    /**
     * 滑动卡片
     */
    private void slideCard(int page) {
        // The modulo keeps the index within the adapter's array; with three pages at positions 0
        // to 2 it selects the card at the page itself.
        CalendarCard[] cards = cardAdapter.getViews();
        if (slideDirection == SlideDirection.RIGHT) {
            cards[page % cards.length].showNextMonth();
        } else if (slideDirection == SlideDirection.LEFT) {
            cards[page % cards.length].showPrevMonth();
        }
        // Reset so that the next selection does not slide again unless setCurrentPage sets a new
        // direction.
        slideDirection = SlideDirection.NO_SLIDE;
    }

    /**
     * 更新选中的小圆点
     */
    private void updateDots(int position) {
        // Casts every child of container to ImageView, which holds while initDots is the only code
        // adding children to it. The dot whose index equals the page is turned on.
        for (int i = 0; i < container.getChildCount(); i++) {
            if (position == i) {
                ((ImageView) container.getChildAt(i)).setImageResource(R.drawable.ic_dot_on);
            } else {
                ((ImageView) container.getChildAt(i)).setImageResource(R.drawable.ic_dot_off);
            }
        }
    }

    /**
     * 初始化viewpage
     */
    private void checkGestureVerify() {
        // Each card gets this activity as both context and CalendarListener, so month changes on
        // any card reach onMonthChanged. setupPager needs cardAdapter and initDots needs
        // calendarCards, so both calls must come after these lines.
        calendarCards = new CalendarCard[3];
        for (int i = 0; i < 3; i++) {
            calendarCards[i] = new CalendarCard(this, this);
        }
        cardAdapter = new ArrayPagerAdapter<>(calendarCards);
        setupPager();
        initDots();
    }

    /**
     * 绘制viewpage里面的小圆点
     */
    private void initDots() {
        // LinearLayout.LayoutParams takes raw pixels, so each dot is 10 by 10 pixels with a
        // 5-pixel margin on each side.
        LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(10, 10);
        dotParams.setMargins(5, 0, 5, 0);
        for (int i = 0; i < calendarCards.length; i++) {
            ImageView img = new ImageView(this);
            // Dot 1 starts on to match setCurrentItem(1) in setupPager.
            img.setImageResource(i == 1
                    ? R.drawable.ic_dot_on
                    : R.drawable.ic_dot_off);
            img.setLayoutParams(dotParams);
            container.addView(img);
        }
    }

    /**
     * Builds the request body with the single key customerId from LcbUtil.getCustomerId. If put
     * throws, the error is printed and the object is returned without that key.
     */
    private JSONObject showGestureVerify() {
        JSONObject object = new JSONObject();
        try {
            object.put("customerId", LcbUtil.getCustomerId(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    private void setupPager() {
        mViewPager.setAdapter(cardAdapter);
        // Starting on the middle of three pages leaves one page on each side to swipe to;
        // currentPage starts at 1 to agree with this.
        mViewPager.setCurrentItem(1);
        // 页面切换后调用 选中当前选中页面的下表 更新小圆点的状态
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                // Order matters here. slideCard reads the direction that setCurrentPage has just
                // set, and the data setters run last, so they read year and month after the slide
                // has run.
                setCurrentPage(position);
                slideCard(position);
                updateDots(position);
                calendarCards[position].setSignData(getSignDatesForMonth());
                calendarCards[position].setRefundData(getRefundItemsForMonth());
            }
        });
    }

    /**
     * 提示签到说明
     */
    private void showSignDescDialog() {
        // Both button callbacks are empty; the layout set below supplies its own close button,
        // which is wired at the end of this method.
        CommonDialog dialog = new CommonDialog(activityContext, R.style.dialog_dimenable, new CommonDialog.CommonClickCallback() {
            @Override
            public void onClickCancelBtn() {

            }

            @Override
            public void onClickOkBtn() {

            }
        });
        dialog.show();
        // VdsAgent.isRightClass is checked against Dialog, Toast, TimePickerDialog and PopupMenu
        // in turn. Once one check has reported the show, tracked skips the later checks.
        boolean tracked = false;
        if (VdsAgent.isRightClass("com/quarerio/laomoney/android/dialog/CommonDialog", "show", "()V",
                "android/app/Dialog")) {
            VdsAgent.showDialog((Dialog) dialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/quarerio/laomoney/android/dialog/CommonDialog", "show", "()V",
                "android/widget/Toast")) {
            VdsAgent.showToast((Toast) (Object) dialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/quarerio/laomoney/android/dialog/CommonDialog", "show", "()V",
                "android/app/TimePickerDialog")) {
            VdsAgent.showDialog((TimePickerDialog) (Object) dialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/quarerio/laomoney/android/dialog/CommonDialog", "show", "()V",
                "android/widget/PopupMenu")) {
            VdsAgent.showPopupMenu((PopupMenu) (Object) dialog);
        }
        // The content view is set after show, so the layout is placed into a dialog that is
        // already on screen; touching outside it does not close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dialog_platform_calendar_sign_desc);
        TextView contentTv = (TextView) dialog.findViewById(R.id.content_tv);
        ImageButton closeBtn = (ImageButton) dialog.findViewById(R.id.sign_dialog_close_btn);

        String content = getResources().getString(R.string.dialog_sign_desc);
        contentTv.setText(content);

        // The close button dismisses the dialog through dismissDialog.
        closeBtn.setOnClickListener(v -> dismissDialog(dialog, v));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_platform_calendar);
        // Binding must come before titleTv is used on the next line. checkGestureVerify must run
        // before the request so that calendarCards exists when onResponseData fills card 1.
        ButterKnife.bind(this);
        titleTv.setText(getResources().getString(R.string.platform_calendar));
        checkGestureVerify();
        // The reply is expected as a SignInCalendarInfo and arrives in onResponseData.
        sendRequest(this, SignInCalendarInfo.class, showGestureVerify(), "550008", true, false);
    }

    @Override
    public void onResponseData(Object data, ResponseCallback callback) {
        // The loading dialog is dismissed first, so it closes even when data is null or the status
        // is not "0".
        dismissLoadingDialog();
        if (data == null) {
            return;
        }
        SignInCalendarInfo responseData = (SignInCalendarInfo) data;
        // Only status "0" updates the screen; any other status leaves the views and calendarData
        // as they were.
        if (responseData.getStatus().equals("0")) {
            //签到，积分提示，返利提示，日历
            calendarData = responseData.getInfos();
            refundItems = calendarData.getPaymentReceives();
            signDateItems = calendarData.getSignDateList();

            // getSignInfo is formatted into the laocaibi_count_text string resource.
            laocaibiCountTv.setText(getResources().getString(
                    R.string.laocaibi_count_text, calendarData.getSignInfo()));
            signSuccessInfoTv.setText(calendarData.getPredict());
            // An empty or null signDesc hides both the total text and its view button, so
            // viewTotalTv can only be tapped when a description exists.
            if (TextUtils.isEmpty(calendarData.getSignDesc())) {
                signTotalInfoTv.setVisibility(View.GONE);
                viewTotalTv.setVisibility(View.GONE);

            } else {
                signTotalInfoTv.setVisibility(View.VISIBLE);
                viewTotalTv.setVisibility(View.VISIBLE);
                signTotalInfoTv.setText(calendarData.getSignDesc());
            }
            // awardType 0 hides the reward button and every other value shows it, though onClick
            // acts only on 1, 2 and 3.
            if (calendarData.getAwardType() == 0) {
                viewNowTv.setVisibility(View.GONE);
            } else {
                viewNowTv.setVisibility(View.VISIBLE);
            }
            // Only card 1, the starting page, is filled and refreshed here; the other cards get
            // their data when their page is selected.
            calendarCards[1].setSignData(getSignDatesForMonth());
            calendarCards[1].setRefundData(getRefundItemsForMonth());
            calendarCards[1].refresh();
        }
    }
}
