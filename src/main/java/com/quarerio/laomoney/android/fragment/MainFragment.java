/*
 * Builds the app's home page inside a pull-to-refresh scroll view. A resume, a pull-down or a
 * retry sends request "501015" with the customer id, and onResponseData passes the
 * MainFragmentInfo result to the show methods. These fill the banner pager, the three activity
 * slots, recommended-product cards with countdowns, the notice flipper, the share red-pack float,
 * the sales total and a one-time image popup. When a customer id is stored, that response also
 * triggers request "550007", whose AutoSignInInfo result opens either the sign dialog or the
 * gift-box dialog. Banner auto-scroll runs on one Handler and is paused on pause, stop and touch.
 * The three dialogs live in fields, so each is shown at most once at a time and is dismissed with
 * the view.
 */
package com.quarerio.laomoney.android.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.enums.ProductType;
import com.quarerio.laomoney.android.activity.AboutUsActivity;
import com.quarerio.laomoney.android.activity.CertificationToCardActivity;
import com.quarerio.laomoney.android.activity.LoginActivity;
import com.quarerio.laomoney.android.activity.MainActivity;
import com.quarerio.laomoney.android.activity.PlatformCalendarActivity;
import com.quarerio.laomoney.android.activity.ProductDetailActivity;
import com.quarerio.laomoney.android.activity.SystemMsgActivity;
import com.quarerio.laomoney.android.activity.WebActivity;
import com.quarerio.laomoney.android.adapter.BannerPagerAdapter;
import com.quarerio.laomoney.android.base.BaseFragment;
import com.quarerio.laomoney.android.http.ResponseCallback;
import com.quarerio.laomoney.android.dialog.CommonDialog;
import com.quarerio.laomoney.android.image.AsyncImageLoader;
import com.quarerio.laomoney.android.model.AutoSignInInfo;
import com.quarerio.laomoney.android.model.AutoSignInInfoItem;
import com.quarerio.laomoney.android.model.BannerInfoItem;
import com.quarerio.laomoney.android.model.CustomerCentersItem;
import com.quarerio.laomoney.android.model.LcbSaleInfoItem;
import com.quarerio.laomoney.android.model.MainFragmentInfo;
import com.quarerio.laomoney.android.model.MainFragmentInfoItem;
import com.quarerio.laomoney.android.model.PopupsInfoItem;
import com.quarerio.laomoney.android.model.ProductInfoItem;
import com.quarerio.laomoney.android.model.SystemMsgInfoItem;
import com.quarerio.laomoney.android.model.SystemNoticeInfoItem;
import com.quarerio.laomoney.android.pullrefresh.PullToRefreshBase;
import com.quarerio.laomoney.android.pullrefresh.PullToRefreshScrollView;
import com.quarerio.laomoney.android.until.CountDownUtil;
import com.quarerio.laomoney.android.until.DensityUtils;
import com.quarerio.laomoney.android.until.LcbUtil;
import com.quarerio.laomoney.android.until.NetUtils;
import com.quarerio.laomoney.android.until.NumberUtil;
import com.quarerio.laomoney.android.until.SPUtils;
import com.quarerio.laomoney.android.until.ScaleTransformer;
import com.quarerio.laomoney.android.until.ScreenUtils;
import com.quarerio.laomoney.android.view.CornerTransformation;
import com.quarerio.laomoney.android.view.DragImageView;
import com.quarerio.laomoney.android.view.FixedDurationScroller;
import com.quarerio.laomoney.android.view.MultipleStatusView;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own page-change, click and pull-refresh listener. Its page-change callbacks
 * and pull-up refresh have empty bodies, so only pull-down refresh and clicks do work.
 */
public class MainFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ScrollView> {

    @Bind(R.id.activity_container)
    LinearLayout activityContainer;
    @Bind(R.id.activity_one_img)
    ImageView activityOneImg;
    @Bind(R.id.activity_one_subtitle_tv)
    TextView activityOneSubTitleTv;
    @Bind(R.id.activity_one_title_tv)
    TextView activityOneTitleTv;
    @Bind(R.id.activity_three_img)
    ImageView activityThreeImg;
    @Bind(R.id.activity_three_subtitle_tv)
    TextView activityThreeSubTitleTv;
    @Bind(R.id.activity_three_title_tv)
    TextView activityThreeTitleTv;
    @Bind(R.id.activity_two_img)
    ImageView activityTwoImg;
    @Bind(R.id.activity_two_subtitle_tv)
    TextView activityTwoSubTitleTv;
    @Bind(R.id.activity_two_title_tv)
    TextView activityTwoTitleTv;
    /**
     * Draggable float image for the share red-pack. It is visible only while the last notice item
     * carries a share URL, and setFragmentInstance(this) hands this fragment to it.
     */
    private DragImageView moveFloatImg;
    /**
     * Frame animations are kept so they can be stopped. onStop stops shareAnimation; signAnimation
     * is stopped by the sign dialog's dismiss listener or before a new one starts.
     */
    private AnimationDrawable shareAnimation;
    private AnimationDrawable signAnimation;
    /**
     * The dialog fields double as guards: each show method returns early while its dialog is
     * showing, and onDestroyView dismisses and clears them.
     */
    private AlertDialog noticeDialog;
    @Bind(R.id.banner_container)
    RelativeLayout bannerContainer;
    private PullToRefreshScrollView refreshScrollView;
    private ImageView messageImg;
    /**
     * Kept from the last successful response so openActivityPage can map a tapped slot index to
     * its H5 URL. It is null until then.
     */
    private List<CustomerCentersItem> customerCenters;
    private Dialog boxGiftDialog;
    private AlertDialog signDialog;
    @Bind(R.id.horizontal_scrollview)
    HorizontalScrollView horizontalScrollView;
    @Bind(R.id.horizontalScrollView_container)
    LinearLayout horizontalScrollViewContainer;
    @Bind(R.id.multiple_status_view)
    MultipleStatusView multipleStatusView;
    @Bind(R.id.total_sale_amount_tv)
    TextView totalSaleAmountTv;
    @Bind(R.id.notice_view_flipper)
    ViewFlipper viewFlipper;
    @Bind(R.id.banner_view_pager)
    ViewPager viewPager;

    /**
     * True until the first result of any kind reaches onResponseData. onResume passes it as the
     * request's last argument, so only requests sent before that first result differ.
     */
    private boolean firstLoad = true;
    /**
     * Main-thread handler that runs autoScrollTask. startAutoScroll and stopAutoScroll remove
     * pending posts, so at most one task is queued.
     */
    private Handler autoScrollHandler = new Handler();

    /**
     * Number of banners in the last non-empty list. Auto-scroll advances only when it is above 1.
     */
    private int bannerCount = 0;
    /**
     * Delay in milliseconds between automatic banner advances.
     */
    private final int autoScrollInterval = 3000;
    private String shareRedPackUrl = "";
    private String infoUrl = "";
    /**
     * Id and link of the popup being loaded or shown. The id is written to preferences under
     * POPUP_ID when the user closes or taps the popup, which stops that popup from loading again.
     */
    private String popupId = "";
    private String popupUrl = "";
    /**
     * Cleared once a popup has been shown and never set back in this class, so one fragment
     * instance shows at most one notice popup.
     */
    private boolean popupPending = true;
    /**
     * Countdowns of the product cards on screen. showRecommendedProducts shuts them all down
     * before it builds new cards, so old timers stop.
     */
    private final List<CountDownUtil> productCountDowns = new ArrayList<>();


    /**
     * Fills the gift-box dialog: first a box-opening frame animation, then after 3 seconds the
     * earned fragment's icon and text. showSignGiftDialog calls this after show() and
     * setContentView, which the lookups below depend on.
     */
    private void showSignRewardContent(int signNum, AutoSignInInfoItem.FragmentItem fragmentItem) {
        RelativeLayout container = (RelativeLayout) boxGiftDialog.findViewById(R.id.container);
        TextView totalSignDaysTv = (TextView) boxGiftDialog.findViewById(R.id.total_sign_days_tv);
        final ImageView boxGiftImg = (ImageView) boxGiftDialog.findViewById(R.id.box_gift_img);
        final Button fragmentBtn = (Button) boxGiftDialog.findViewById(R.id.fragment_btn);
        final ImageView fragmentFlagImg = (ImageView) boxGiftDialog.findViewById(R.id.fragment_flag_img);
        final TextView fragmentValueTv = (TextView) boxGiftDialog.findViewById(R.id.fragment_value_tv);

        if (boxGiftDialog.getWindow() != null) {
            boxGiftDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        }

        String totalSignDayStr = "累计签到" + signNum + "天" + "\n恭喜您已获得小象宝箱";
        Spannable spanAutoRate = new SpannableString(totalSignDayStr);
        // The size span runs from index 0 through the first "天", which covers the first line. For
        // example, signNum 12 gives "累计签到12天", so endIndex is 6 and the 18dp span ends at 7.
        int endIndex = totalSignDayStr.indexOf("天");
        spanAutoRate.setSpan(new AbsoluteSizeSpan(DensityUtils.dp2px(getHostActivity(), 18)), 0, endIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        totalSignDaysTv.setText(spanAutoRate);

        // The background resource is an animation list. Reading it back as an AnimationDrawable
        // relies on that, and starting it plays until the delayed task stops it.
        boxGiftImg.setBackgroundResource(R.drawable.dialog_box_bg);
        final AnimationDrawable animation = (AnimationDrawable) boxGiftImg.getBackground();
        animation.start();

        Handler handler = new Handler();
        // After 3000 ms the box animation stops and the dialog switches to the reward view. The
        // runnable is not cancelled if the dialog closes earlier.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                animation.stop();
                container.setBackgroundResource(R.drawable.shape_white_bg_round);

                boxGiftImg.setVisibility(View.GONE);
                fragmentBtn.setVisibility(View.VISIBLE);
                fragmentValueTv.setVisibility(View.VISIBLE);
                fragmentFlagImg.setVisibility(View.VISIBLE);
                String fragmentGroupTypeText = "";
                // Group type "0" picks the silver icon and label; any other value, null included,
                // picks gold.
                if ("0".equals(fragmentItem.getFragmentGroupType())) {
                    fragmentFlagImg.setImageResource(R.drawable.ic_silver_elephant);
                    fragmentGroupTypeText = "银象";

                } else {
                    fragmentFlagImg.setImageResource(R.drawable.ic_gold_elephant);
                    fragmentGroupTypeText = "金象";
                }
                // A spellRecordId of 0 shows only the fragment name. Any other value uses the
                // award name instead and adds a second line announcing the completed puzzle.
                if (fragmentItem.getSpellRecordId() == 0) {
                    String tempStr = "成功获得" + fragmentItem.getFragmentName() + "碎片";
                    int prizeIndex = tempStr.indexOf("得");
                    int chipsIndex = tempStr.indexOf("碎");
                    Spannable spanText = new SpannableString(tempStr);
                    // Red runs from just after the first "得" to the first "碎". For "成功获得ABC碎片",
                    // prizeIndex is 3 and chipsIndex is 7, so indices 4 to 7 colour exactly "ABC";
                    // a name containing either character moves these bounds.
                    spanText.setSpan(new ForegroundColorSpan(0xffff0000), prizeIndex + 1, chipsIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    fragmentValueTv.setText(spanText);
                } else {
                    String tempStr = "成功获得" + fragmentItem.getAwardName() + "碎片" + "\n" + "赞！已完成" + fragmentGroupTypeText + "拼图！";
                    int prizeIndex = tempStr.indexOf("得");
                    int chipsIndex = tempStr.indexOf("碎");

                    // The group label is located by its first occurrence, which falls in the
                    // second line unless the award name contains the same text.
                    int fragmentGroupTypeStartIndex = tempStr.indexOf(fragmentGroupTypeText);
                    int fragmentGroupTypeEndIndex = fragmentGroupTypeStartIndex + fragmentGroupTypeText.length();

                    int praiseIndex = tempStr.indexOf("赞");
                    int len = tempStr.length();

                    Spannable spanText = new SpannableString(tempStr);
                    spanText.setSpan(new ForegroundColorSpan(0xffff0000), prizeIndex + 1, chipsIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spanText.setSpan(new ForegroundColorSpan(0xffff0000), fragmentGroupTypeStartIndex, fragmentGroupTypeEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Everything from "赞" to the end, which is the whole second line, is enlarged
                    // to 20dp.
                    spanText.setSpan(new AbsoluteSizeSpan(DensityUtils.dp2px(getHostActivity(), 20)), praiseIndex, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    fragmentValueTv.setText(spanText);
                }
            }
        }, 3000);

        // The button opens the park page and closes this dialog; the lambda captures fragmentItem
        // from the method parameter.
        fragmentBtn.setOnClickListener((View v) -> {
            openElephantPark(fragmentItem, v);
        });
    }

    /**
     * Shows the sign result only while the host's first tab is selected (checked when its tabHost
     * is set) and no sign dialog is already on screen. The cast assumes the host is a
     * MainActivity.
     */
    private void showSignDialog(int todaySignType, String msg) {
        if (((MainActivity) getHostActivity()).tabHost != null) {
            int currentTab = ((MainActivity) getHostActivity()).tabHost.getCurrentTab();
            if (currentTab != 0) {
                return;
            }
        }
        if (null != signDialog && signDialog.isShowing()) {
            return;
        }
        // show() runs before setContentView so that the custom layout replaces the one AlertDialog
        // builds when it is first shown. setupSignDialog then looks up its views inside that
        // layout.
        signDialog = new AlertDialog.Builder(hostActivity).create();
        signDialog.show();
        signDialog.setContentView(R.layout.dialog_main_fragment_sign);
        signDialog.setCanceledOnTouchOutside(false);
        // Dismissing by any path stops the frame animation and drops it, so startSignAnimation
        // starts clean next time.
        signDialog.setOnDismissListener((dialog) -> stopSignAnimation(dialog));

        setupSignDialog(todaySignType, msg);

        if (signDialog.getWindow() != null) {
            signDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        }
    }

    private void stopSignAnimation(DialogInterface dialog) {
        if (signAnimation != null) {
            signAnimation.stop();
            signAnimation = null;
        }
    }

    /**
     * Shows the downloaded popup image sized to the screen, unless a notice dialog is already
     * showing. Width is 70% of screen width, and height follows the bitmap's aspect ratio, capped
     * at 80% of screen height, plus 30dp. For example, a 1080×1920 screen and a 600×900 bitmap
     * give w 756 and h 1134, which is under the 1536 cap.
     */
    private void showNoticePopup(Bitmap bitmap) {
        if (null != noticeDialog && noticeDialog.isShowing()) {
            return;
        }
        noticeDialog = new AlertDialog.Builder(hostActivity).create();
        noticeDialog.show();
        noticeDialog.setContentView(R.layout.dialog_main_fragment_notice);
        noticeDialog.setCanceledOnTouchOutside(false);

        int bitmapW = bitmap.getWidth();
        int bitmapH = bitmap.getHeight();

        Window window = noticeDialog.getWindow();

        if (null != window) {
            WindowManager.LayoutParams params = window.getAttributes();

            int w = (int) (ScreenUtils.getScreenWidth(hostActivity) * 0.7);
            // The float division keeps the aspect ratio; integer division 756 / 600 would truncate
            // to 1 and give h 900.
            int h = (int) (((float) w / bitmapW) * bitmapH);

            if (h > ScreenUtils.getScreenHeight(hostActivity) * 0.8) {
                h = (int) (ScreenUtils.getScreenHeight(hostActivity) * 0.8);
            }

            params.width = w;
            params.height = h + DensityUtils.dp2px(getHostActivity(), 30);
            window.setAttributes(params);

            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        ImageView alertImg = (ImageView) noticeDialog.findViewById(R.id.alert_img);
        alertImg.setImageBitmap(bitmap);
        // Tapping the image opens popupUrl, and the close button only dismisses. Both record
        // popupId, so the same popup is not fetched again.
        alertImg.setOnClickListener((View v) -> onPopupImageClick(v));

        ImageButton closeBtn = (ImageButton) noticeDialog.findViewById(R.id.notice_close_img_btn);
        closeBtn.setOnClickListener((View v) -> onPopupCloseClick(v));

    }

    /**
     * Fills one recommended-product card at position index and, when the product has a timed
     * phase, starts a countdown on its time view. Card colours depend on sellOut. "0" and "2" use
     * on-sale styles, with the first card highlighted. "1" and "3" are greyed out, with the
     * remaining amount replaced by the sold-out text. Any other value keeps the layout's colours.
     */
    private void bindProductItem(View view, ProductInfoItem info, int index) {
        LinearLayout containerLayout = (LinearLayout) view.findViewById(R.id.container_rl);
        View lineView = view.findViewById(R.id.line_view);
        TextView productTypeTv = (TextView) view.findViewById(R.id.product_type_tv);
        TextView tipRateTv = (TextView) view.findViewById(R.id.history_rate_tip_tv);
        TextView rateTv = (TextView) view.findViewById(R.id.rate_tv);
        TextView addRateTv = (TextView) view.findViewById(R.id.raise_interest_rate_tv);

        TextView productTermTv = (TextView) view.findViewById(R.id.product_term_tv);

        TextView remaindSaleAmountTv = (TextView) view.findViewById(R.id.remaind_sale_amount_tv);
        TextView saleStartTimeTv = (TextView) view.findViewById(R.id.sale_start_time_tv);

        String yearRate = hostActivity.getString(R.string.baifenhao, NumberUtil.getFormatRateMultiply(info.getYearRateInit(), 1));
        Spannable spanAutoRate = new SpannableString(yearRate);
        // Only the last character of the formatted rate text is drawn at 14dip.
        spanAutoRate.setSpan(new AbsoluteSizeSpan(14, true), yearRate.length() - 1, yearRate.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        rateTv.setText(spanAutoRate);

        if (ProductType.TRANSFER.getCode() == info.getProductTag()) {
            tipRateTv.setText(hostActivity.getResources().getString(R.string.transfer_year_rate));
        } else {
            tipRateTv.setText(hostActivity.getResources().getString(R.string.history_rate));
        }
        addRateTv.setText(info.getAddInterest());

        // A missing or non-numeric addInterest leaves addRate at 0, which hides the extra-rate
        // label. A value such as "0.5" shows "+", the formatted value and "%".
        double addRate = 0.0D;
        try {
            addRate = Double.valueOf(info.getAddInterest()).doubleValue();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (addRate == 0.0D) {
            addRateTv.setVisibility(View.GONE);
        } else {
            addRateTv.setVisibility(View.VISIBLE);
            addRateTv.setText("+" + NumberUtil.getFormatRateMultiply(info.getAddInterest(), 1) + "%");
        }

        String invest_period = hostActivity.getString(R.string.tian, info.getInvestPeriod());
        Spannable productPeriodSpanText = new SpannableString(invest_period);
        // Likewise, only the last character of the period text is drawn at 12dip.
        productPeriodSpanText.setSpan(new AbsoluteSizeSpan(12, true), invest_period.length() - 1, invest_period.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        productTermTv.setText(productPeriodSpanText);

        String remaindAmt = NumberUtil.getTenThousandFormat(info.getRemaindAmt());
        remaindSaleAmountTv.setText(hostActivity.getString(R.string.remaind_sale_amount, remaindAmt));


        //产品风格也是根据售卖状态布局
        String sellOut = info.getSellOut();
        switch (sellOut) {
            case "0":
            case "2":
                // textColor stays white for the first card and becomes the grey-blue resource for
                // the others. It is applied below to the term, remaining-amount and start-time
                // views.
                int textColor = R.color.white;

                if (index == 0) {
                    containerLayout.setBackgroundResource(R.drawable.ic_product_best_bg);
                    lineView.setBackgroundColor(ContextCompat.getColor(getHostActivity(), R.color.white));
                    productTypeTv.setTextColor(ContextCompat.getColor(getHostActivity(), R.color.white));
                    tipRateTv.setTextColor(ContextCompat.getColor(getHostActivity(), R.color.white));
                    rateTv.setTextColor(ContextCompat.getColor(getHostActivity(), R.color.white));
                    addRateTv.setTextColor(ContextCompat.getColor(getHostActivity(), R.color.white));
                } else {
                    textColor = R.color.color_FF748699;

                    containerLayout.setBackgroundColor(ContextCompat.getColor(getHostActivity(), R.color.white));
                    lineView.setBackgroundColor(ContextCompat.getColor(getHostActivity(), R.color.color_FF748699));
                    productTypeTv.setTextColor(ContextCompat.getColor(getHostActivity(), R.color.color_FF748699));
                    tipRateTv.setTextColor(ContextCompat.getColor(getHostActivity(), R.color.color_FF748699));
                    rateTv.setTextColor(ContextCompat.getColor(getHostActivity(), R.color.color_ea3e4f));
                    addRateTv.setTextColor(ContextCompat.getColor(getHostActivity(), R.color.color_ea3e4f));
                }

                productTermTv.setTextColor(ContextCompat.getColor(getHostActivity(), textColor));
                remaindSaleAmountTv.setTextColor(ContextCompat.getColor(getHostActivity(), textColor));
                saleStartTimeTv.setTextColor(ContextCompat.getColor(getHostActivity(), textColor));
                break;
            case "1":
            case "3":
                containerLayout.setBackgroundColor(ContextCompat.getColor(getHostActivity(), R.color.color_F5F5F5));

                lineView.setBackgroundColor(ContextCompat.getColor(getHostActivity(), R.color.color_FFC2CFDE));
                productTypeTv.setTextColor(ContextCompat.getColor(getHostActivity(), R.color.color_FFC2CFDE));
                tipRateTv.setTextColor(ContextCompat.getColor(getHostActivity(), R.color.color_FFC2CFDE));
                rateTv.setTextColor(ContextCompat.getColor(getHostActivity(), R.color.color_FFC2CFDE));
                addRateTv.setTextColor(ContextCompat.getColor(getHostActivity(), R.color.color_FFC2CFDE));
                productTermTv.setTextColor(ContextCompat.getColor(getHostActivity(), R.color.color_FFC2CFDE));

                remaindSaleAmountTv.setTextColor(ContextCompat.getColor(getHostActivity(), R.color.color_FFC2CFDE));
                remaindSaleAmountTv.setText("已售罄");
                saleStartTimeTv.setTextColor(ContextCompat.getColor(getHostActivity(), R.color.color_FFC2CFDE));
                break;
        }
        productTypeTv.setText(info.getProductType());
        // The countdown is registered before any early return, so showRecommendedProducts can shut
        // it down later even if it never starts.
        CountDownUtil countDown = new CountDownUtil(hostActivity, saleStartTimeTv, remaindSaleAmountTv);
        productCountDowns.add(countDown);
        long endTime = 0L;
        long startTime = 0L;
        int countType = 0;

        // For time-limited products, a positive remaindSaleStartTime counts down to the sale
        // start, and endTime is what remains of remaindTime after it. For example, remaindTime
        // 7200 and start 3600 give startTime 3600, endTime 3600 and countType 0. Otherwise the
        // countdown covers remaindTime with countType 1, unless the product is sold out, where
        // endTime is forced to 0 and nothing starts.
        if (ProductType.TIME_LIMIT.getCode() == info.getProductTag()) {
            //时段购买

            if (Long.valueOf(info.getRemaindSaleStartTime()) > 0) {
                remaindSaleAmountTv.setVisibility(View.GONE);
                saleStartTimeTv.setVisibility(View.VISIBLE);
                endTime = Long.valueOf(info.getRemaindTime()) - Long.valueOf(info.getRemaindSaleStartTime());
                startTime = Long.valueOf(info.getRemaindSaleStartTime());
            } else {
                endTime = Long.valueOf(info.getRemaindTime());
                if ("1".equals(sellOut) || "3".equals(sellOut)) {
                    endTime = 0L;
                }
                if (endTime > 0) {
                    remaindSaleAmountTv.setVisibility(View.GONE);
                    saleStartTimeTv.setVisibility(View.VISIBLE);
                    countType = 1;
                } else {
                    // Returning here leaves the countdown unstarted and both text views as
                    // inflated, so no timer text replaces the remaining amount.
                    return;
                }
            }
        } else {
            // Other products count down only to a sale start. Without a start time, the countdown
            // is shut down and the remaining amount is shown instead.
            if (Long.valueOf(info.getRemaindSaleStartTime()) > 0) {
                remaindSaleAmountTv.setVisibility(View.GONE);
                saleStartTimeTv.setVisibility(View.VISIBLE);
                endTime = Long.valueOf(info.getRemaindTime()) - Long.valueOf(info.getRemaindSaleStartTime());
                startTime = Long.valueOf(info.getRemaindSaleStartTime());
            } else {
                countDown.shutDownTask();
                remaindSaleAmountTv.setVisibility(View.VISIBLE);
                saleStartTimeTv.setVisibility(View.GONE);
                return;
            }
        }
        // Reached only when a countdown is needed. countType is 0 for a pending sale start and 1
        // for a running time-limited sale.
        countDown.setTime(startTime, endTime, countType, info.getProductTag());
        countDown.startCountDown();
    }

    /**
     * A running share animation is stopped first. After that stop the second test holds, so the
     * background is re-applied and read back before start() plays it again from the beginning.
     */
    private void startShareAnimation(ImageView shareImage) {
        if (shareAnimation != null && shareAnimation.isRunning()) {
            shareAnimation.stop();
        }
        if (shareAnimation == null || (shareAnimation != null && !shareAnimation.isRunning())) {
            shareImage.setBackgroundResource(R.drawable.share_animation_bg);
            shareAnimation = (AnimationDrawable) shareImage.getBackground();
        }
        shareAnimation.start();
    }

    private void startSignAnimation(RelativeLayout container) {
        //判断是否正在动画，如果是，停止它
        if (signAnimation != null) {
            if (signAnimation.isRunning()) {
                signAnimation.stop();
            }
            signAnimation = null;
        }
        // The sign background is an animation list; the drawable read back here is the one the
        // dismiss listener later stops.
        container.setBackgroundResource(R.drawable.sign);
        signAnimation = (AnimationDrawable) container.getBackground();
        signAnimation.start();
    }

    private void openElephantPark(AutoSignInInfoItem.FragmentItem fragmentItem, View v) {
        //跳转到大象密园
        Intent elephantIntent = new Intent(getHostActivity(), WebActivity.class);
        // The first element of the stored session array is appended as-is to the park URL. The
        // page opens with request code 10, like the other pages launched for a result here.
        elephantIntent.putExtra("url", fragmentItem.getElephantParkUrl() + LcbUtil.getUserSession(hostActivity)[0]);
        startIntentForResult(elephantIntent, 10);
        boxGiftDialog.dismiss();
    }

    /**
     * Opens the gift-box dialog for award type 4, unless one is already showing. As with the sign
     * dialog, the content view is set after show() and before the reward views are filled.
     */
    private void showSignGiftDialog(AutoSignInInfoItem signRewardItem) {
        AutoSignInInfoItem.FragmentItem fragmentItem = signRewardItem.getFragment();

        if (null != boxGiftDialog && boxGiftDialog.isShowing()) {
            return;
        }
        boxGiftDialog = new AlertDialog.Builder(hostActivity).create();
        boxGiftDialog.show();
        boxGiftDialog.setContentView(R.layout.dialog_main_fragment_box_gift);
        boxGiftDialog.setCanceledOnTouchOutside(false);

        ImageButton closeBtn = (ImageButton) boxGiftDialog.findViewById(R.id.sign_dialog_close_btn);
        showSignRewardContent(signRewardItem.getSignNum(), fragmentItem);

        closeBtn.setOnClickListener((View v) -> onBoxGiftCloseClick(v));

    }

    /**
     * Truncates the total to whole units before formatting. For example, 12345678.99 rounds down
     * to 12345678, which NumberUtil then formats with the pattern "#,##0". A null DTO leaves the
     * previous text in place.
     */
    private void showTotalSaleAmount(LcbSaleInfoItem dto) {
        if (dto != null) {
            BigDecimal totalOrderAmt = dto.getTotalOrderAmt();
            totalOrderAmt = totalOrderAmt.setScale(0, BigDecimal.ROUND_DOWN);
            String amt = totalOrderAmt.toString();
            totalSaleAmountTv.setText(NumberUtil.getFormatMoney(amt, "#,##0"));
        }
    }

    private void openProductDetail(ProductInfoItem item, View view) {
        Intent intent = new Intent(hostActivity, ProductDetailActivity.class);
        intent.putExtra("item", item);
        startIntent(intent);
    }

    /**
     * Logged-in users get the notice's URL in a web page. Others get the login prompt, whose
     * confirm button opens login.
     */
    private void openSystemMsg(SystemMsgInfoItem item, View view) {
        if (LcbUtil.isLogin(hostActivity)) {
            Intent intent = new Intent(hostActivity, WebActivity.class);
            intent.putExtra("url", item.getUrl());
            startIntent(intent);
        } else {
            showLoginPrompt();
        }
    }

    /**
     * Shows the float image only when the item has a share URL and stores that URL for
     * onShareRedPackClick. An empty URL hides the image, and a null item leaves it unchanged.
     */
    private void showShareRedPack(SystemNoticeInfoItem item) {
        if (item == null) {
            return;
        }
        if (TextUtils.isEmpty(item.getShareRedPackUrl())) {
            moveFloatImg.setVisibility(View.GONE);
        } else {
            this.shareRedPackUrl = item.getShareRedPackUrl();
            moveFloatImg.setVisibility(View.VISIBLE);
            moveFloatImg.setFragmentInstance(this);
            startShareAnimation(moveFloatImg);
        }
    }

    /**
     * Shows the popup only if a bitmap arrived, the callback is for the URL that was requested,
     * and this fragment has not shown a popup yet.
     */
    private void onPopupImageLoaded(String imageUrl, Bitmap bitmap, String path) {
        if (bitmap != null && path.equals(imageUrl) && popupPending) {
            showNoticePopup(bitmap);
            popupPending = false;
        }
    }

    /**
     * Loads a popup image unless its id equals the one saved under POPUP_ID, which defaults to
     * "-1" when nothing is saved. A popup the user closed or tapped therefore stays hidden until
     * the server sends a different id.
     */
    private void showPopup(String id, String imgName, String url) {
        Object popupIdObj = SPUtils.get(hostActivity, "POPUP_ID", "-1");
        if (popupIdObj == null || !(id.equals(popupIdObj.toString()))) {
            this.popupId = id;
            this.popupUrl = url;
            String imgUrl = imgName;
            AsyncImageLoader loader = new AsyncImageLoader(hostActivity.getApplicationContext());
            loader.setDiskCacheEnabled(true);
            loader.setCacheDir(hostActivity.getCacheDir().getAbsolutePath());
            // The lambda captures imgUrl so onPopupImageLoaded can compare it with the path the
            // loader reports. The loader keeps a disk copy under the app cache directory.
            loader.loadImage(imgUrl, true, (bitmap, path) -> onPopupImageLoaded(imgUrl, bitmap, path));
        }
    }

    /**
     * A null or empty list returns early and leaves the pager and bannerCount as they were.
     * Otherwise a new adapter replaces the old one, and the pager starts at 1000 × count (item
     * 5000 for 5 banners), leaving many positions before it. Auto-scroll is then restarted.
     */
    private void showBanners(List<BannerInfoItem> list) {
        if (list == null || list.size() == 0) {
            return;
        }

        bannerCount = list.size();
        int countForScroll = 1000 * bannerCount;

        BannerPagerAdapter adapter = new BannerPagerAdapter(getHostActivity(), getHostActivity(), list);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(countForScroll);

        startAutoScroll();
    }

    /**
     * The dialog uses action 2, which opens LoginActivity with this class's simple name as the
     * ActivityName extra.
     */
    private void showLoginPrompt() {
        CommonDialog dialog = new CommonDialog(hostActivity, R.style.dialog_dimenable, new DialogActionListener(2));
        dialog.show();
        dialog.setContentText("您还没有登录,请先登录");
        dialog.setCancelText("稍后登录");
        dialog.setOkText("立即登录");

    }

    /**
     * Request body for both requests, holding only customerId. A JSONException is printed and the
     * object is returned without that key.
     */
    private JSONObject buildCustomerJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("customerId", LcbUtil.getCustomerId(hostActivity));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Sets the ViewPager's declared field "mScroller" to a FixedDurationScroller by reflection. If the
     * field is absent or the set fails, the error is printed and the pager keeps its own scroller.
     */
    private void replaceViewPagerScroller() {
        try {
            Field mField;
            mField = ViewPager.class.getDeclaredField("mScroller");
            mField.setAccessible(true);
            // The replacement is built from the pager's own context and drives later animated page
            // changes, including those made by auto-scroll.
            FixedDurationScroller mScroller = new FixedDurationScroller(viewPager.getContext());
            mField.set(viewPager, mScroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Award types 1 to 3 show the 7-, 15- and 30-day headers, keep the close button and append "
     * 查看>>" to msg. Type 0 hides the close button, and it is the only type closed automatically
     * after 3 seconds. Any other type leaves msg and the close button as the layout has them.
     */
    private void setupSignDialog(int todaySignType, String msg) {
        RelativeLayout container = (RelativeLayout) signDialog.findViewById(R.id.container);
        TextView signDaysTv = (TextView) signDialog.findViewById(R.id.sign_days_tv);
        TextView signContentTv = (TextView) signDialog.findViewById(R.id.sign_content_tv);

        ImageButton closeBtn = (ImageButton) signDialog.findViewById(R.id.sign_dialog_close_btn);
        closeBtn.setOnClickListener((View v) -> onSignCloseClick(v));

        switch (todaySignType) {
            case 0:
                signDaysTv.setText(hostActivity.getResources().getString(R.string.sign_success));
                //签到成功的弹窗无关闭按钮
                closeBtn.setVisibility(View.GONE);
                break;
            case 1:
                signDaysTv.setText(hostActivity.getResources().getString(R.string.sign_days, 7));
                msg += " 查看>>";
                closeBtn.setVisibility(View.VISIBLE);
                break;
            case 2:
                signDaysTv.setText(hostActivity.getResources().getString(R.string.sign_days, 15));
                msg += " 查看>>";
                closeBtn.setVisibility(View.VISIBLE);
                break;
            case 3:
                signDaysTv.setText(hostActivity.getResources().getString(R.string.sign_days, 30));
                msg += " 查看>>";
                closeBtn.setVisibility(View.VISIBLE);
                break;
        }

        // The marker becomes a link that opens the platform calendar and closes the dialog. The
        // test is on msg itself, so a server message that already ends with the marker is linked
        // too.
        if (msg.endsWith(" 查看>>")) {
            Spannable span = new SpannableString(msg);
            int startIndex = msg.indexOf(" 查看>>");
            int endIndex = msg.length();
            span.setSpan(new AbsoluteSizeSpan(DensityUtils.dp2px(getHostActivity(), 14)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(getHostActivity(), PlatformCalendarActivity.class);
                    startIntentForResult(intent, 10);
                    signDialog.dismiss();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(ContextCompat.getColor(getHostActivity(), R.color.white));
                    ds.setUnderlineText(false);
                }
            }, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            signContentTv.setText(span);
            // LinkMovementMethod lets the ClickableSpan receive taps; without it the link text
            // would only be drawn.
            signContentTv.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            signContentTv.setText(msg);
        }

        startSignAnimation(container);
        // The delayed task runs even if the dialog was closed earlier. autoDismissSignDialog
        // checks the type and the field before it dismisses.
        new Handler().postDelayed(() -> autoDismissSignDialog(todaySignType), 3000);
    }

    /**
     * Resets all three slots to the "coming soon" text and default images first, then fills slot i
     * from item i. With two items the third slot keeps its defaults, and items beyond the third
     * are ignored. A null or empty list hides the whole block.
     */
    private void showActivities(List<CustomerCentersItem> activities) {
        if (activities == null || activities.size() == 0) {
            activityContainer.setVisibility(View.GONE);
            return;
        }

        activityOneTitleTv.setText(getString(R.string.coming_soon));
        activityOneSubTitleTv.setText("");
        activityOneImg.setImageResource(R.drawable.ic_activity_big_default);

        activityTwoTitleTv.setText(getString(R.string.coming_soon));
        activityTwoSubTitleTv.setText("");
        activityTwoImg.setImageResource(R.drawable.ic_activity_small_default);

        activityThreeTitleTv.setText(getString(R.string.coming_soon));
        activityThreeSubTitleTv.setText("");
        activityThreeImg.setImageResource(R.drawable.ic_activity_small_default);

        activityContainer.setVisibility(View.VISIBLE);
        for (int i = 0; i < activities.size(); i++) {
            switch (i) {
                case 0:
                    activityOneTitleTv.setText(activities.get(i).getTitle());
                    activityOneSubTitleTv.setText(activities.get(i).getSubtitle());
                    Glide.with(getHostActivity())
                            .load(activities.get(i).getImgUrl())
                            .transform(new CornerTransformation(getHostActivity()))
                            .placeholder(R.drawable.ic_activity_big_default)
                            .error(R.drawable.ic_activity_big_default)
                            .into(activityOneImg);
                    break;
                case 1:
                    activityTwoTitleTv.setText(activities.get(i).getTitle());
                    activityTwoSubTitleTv.setText(activities.get(i).getSubtitle());
                    Glide.with(getHostActivity())
                            .load(activities.get(i).getImgUrl())
                            .transform(new CornerTransformation(getHostActivity()))
                            .placeholder(R.drawable.ic_activity_small_default)
                            .error(R.drawable.ic_activity_small_default)
                            .into(activityTwoImg);
                    break;
                case 2:
                    activityThreeTitleTv.setText(activities.get(i).getTitle());
                    activityThreeSubTitleTv.setText(activities.get(i).getSubtitle());
                    Glide.with(getHostActivity())
                            .load(activities.get(i).getImgUrl())
                            .transform(new CornerTransformation(getHostActivity()))
                            .placeholder(R.drawable.ic_activity_small_default)
                            .error(R.drawable.ic_activity_small_default)
                            .into(activityThreeImg);
                    break;
            }
        }
    }

    private void onSignCloseClick(View view) {
        signDialog.dismiss();
    }

    /**
     * Rebuilds the flipper on each response; removing the old views first stops refreshes from
     * stacking duplicates. It flips only when there is more than one notice and stops otherwise.
     */
    private void showSystemNotices(List<SystemMsgInfoItem> infoList) {
        viewFlipper.removeAllViews();
        if (infoList == null || infoList.size() == 0) {
            viewFlipper.setVisibility(View.GONE);
            return;
        }

        viewFlipper.setVisibility(View.VISIBLE);
        int noticeCount = infoList.size();
        if (noticeCount > 1) {
            viewFlipper.startFlipping();
        } else {
            viewFlipper.stopFlipping();
        }

        for (int i = 0; i < noticeCount; i++) {
            SystemMsgInfoItem item = infoList.get(i);
            // Each notice row is inflated fresh, and its click opens that notice's own item
            // through the lambda's captured reference.
            View viewItem = LayoutInflater.from(getHostActivity()).inflate(R.layout.fragment_main_view_flipper_item, null);
            TextView flipperLabel = (TextView) viewItem.findViewById(R.id.notice_label_tv);
            TextView flipperTitle = (TextView) viewItem.findViewById(R.id.notice_title_tv);

            flipperTitle.setText(item.getTitle());

            NoticeStyle noticeStyle = getNoticeStyle(item.getContentType());
            // The coloured tag appears for content types 0 to 2. Type 3, labelled "其他", and
            // unknown types, whose label is empty, hide it.
            if (!TextUtils.isEmpty(noticeStyle.getLabel()) && !"其他".equals(noticeStyle.getLabel())) {
                flipperLabel.setVisibility(View.VISIBLE);
                flipperLabel.setText(noticeStyle.getLabel());
                flipperLabel.setTextColor(ContextCompat.getColor(getHostActivity(), noticeStyle.getColorRes()));
                flipperLabel.setBackgroundResource(noticeStyle.getBackgroundRes());

            } else {
                flipperLabel.setVisibility(View.GONE);
            }

            viewFlipper.addView(viewItem);
            viewItem.setOnClickListener((View v) -> openSystemMsg(item, v));

        }
    }

    //封装公告样式的实体，方面统一管理文字，背景色
    public class NoticeStyle {
        /**
         * colorRes is a colour resource id and backgroundRes a drawable resource id, as
         * getNoticeStyle fills them. An empty label means no tag is shown.
         */
        private int colorRes;
        private int backgroundRes;
        private String label;

        public int getColorRes() {
            return colorRes;
        }

        public void setColorRes(int colorRes) {
            this.colorRes = colorRes;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public int getBackgroundRes() {
            return backgroundRes;
        }

        public void setBackgroundRes(int backgroundRes) {
            this.backgroundRes = backgroundRes;
        }

        public String getLabel() {
            return label;
        }
    }

    private void onBoxGiftCloseClick(View view) {
        boxGiftDialog.dismiss();
    }

    /**
     * Only the first popup in the list is considered.
     */
    private void showPopups(List<PopupsInfoItem> popups) {
        if (popups != null && popups.size() > 0) {
            showPopup(popups.get(0).getId(), popups.get(0).getImgName(), popups.get(0).getUrl());
        }
    }

    /**
     * The trailing "view all" card defers to MainActivity's checkGestureVerify. The cast assumes
     * the host is a MainActivity.
     */
    private void onRecommendAllClick(View view) {
        ((MainActivity) getHostActivity()).checkGestureVerify();
    }

    /**
     * A null or empty list hides the strip and returns before any old countdown or card is
     * touched. Otherwise the cards get ids 0 to n-1 from their index, and a final card leads to
     * the "view all" action.
     */
    private void showRecommendedProducts(List<ProductInfoItem> list) {
        if (list == null || list.size() == 0) {
            horizontalScrollViewContainer.setVisibility(View.GONE);
            return;
        }

        horizontalScrollViewContainer.setVisibility(View.VISIBLE);
        for (CountDownUtil oldCountDown : productCountDowns) {
            oldCountDown.shutDownTask();
        }
        productCountDowns.clear();
        // HorizontalScrollView takes a single direct child, so the previous row must go before the
        // new LinearLayout, horizontal by default, is added.
        horizontalScrollView.removeAllViews();

        int size = list.size();
        LinearLayout linearLayout = new LinearLayout(hostActivity);
        for (int i = 0; i < size; i++) {
            ProductInfoItem item = list.get(i);
            View view = LayoutInflater.from(hostActivity).inflate(R.layout.view_product_recommend_item, null);
            view.setOnClickListener((View v) -> openProductDetail(item, v));
            view.setId(i);
            linearLayout.addView(view);
            bindProductItem(view, item, i);
        }

        View shareView = LayoutInflater.from(hostActivity).inflate(R.layout.view_product_recommend_all, null, true);
        shareView.setOnClickListener((View v) -> onRecommendAllClick(v));
        shareView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        linearLayout.addView(shareView);

        horizontalScrollView.addView(linearLayout);
    }

    /**
     * The bounds check means a slot with no server item, still showing "coming soon", does nothing
     * when tapped. canShare "1" turns on sharing in the web page.
     */
    private void openActivityPage(int index) {
        if (customerCenters != null && customerCenters.size() > index) {
            Intent intent = new Intent(hostActivity, WebActivity.class);
            intent.putExtra("isShare", "1".equals(customerCenters.get(index).getCanShare()));
            intent.putExtra("isFresh", true);
            intent.putExtra("url", customerCenters.get(index).getH5Url() + LcbUtil.getUserSession(hostActivity)[0]);
            startIntentForResult(intent, 10);
        }
    }

    /**
     * Only an open popup is dismissed and recorded, so a stray click after dismissal does not
     * rewrite the saved id.
     */
    private void onPopupCloseClick(View view) {
        if (null != noticeDialog && noticeDialog.isShowing()) {
            noticeDialog.dismiss();
            SPUtils.put(hostActivity, "POPUP_ID", popupId);
        }
    }

    /**
     * Maps a notice content type to label, text colour and tag background. Types 2 and 3 keep the
     * initial defaults, 1 gets the pink set, and 0 and unknown types get the orange set. Unknown
     * types also get an empty label, so no tag appears.
     */
    private NoticeStyle getNoticeStyle(int type) {
        NoticeStyle style = new NoticeStyle();
        String label = "";
        int colorId = R.color._7189de;
        int bgId = R.drawable.shape_textview_bg_e2e8ff;
        switch (type) {
            case 0:
                label = "平台公告";
                //橘黄色
                colorId = R.color._ff9d61;
                bgId = R.drawable.shape_textview_bg_fff3eb;
                break;
            case 1:
                label = "会员福利";
                //粉色
                colorId = R.color._e798dc;
                bgId = R.drawable.shape_textview_bg_ffe9fc;
                break;
            case 2:
                label = "会员活动";
                break;
            case 3:
                label = "其他";
                break;
            default:
                label = "";
                colorId = R.color._ff9d61;
                bgId = R.drawable.shape_textview_bg_fff3eb;
                break;
        }
        style.setColorRes(colorId);
        style.setBackgroundRes(bgId);
        style.setLabel(label);
        return style;
    }

    /**
     * Without a link the tap is ignored and the popup stays open. Otherwise the page opens with
     * the session value appended, the popup closes and its id is saved.
     */
    private void onPopupImageClick(View view) {
        if (TextUtils.isEmpty(popupUrl)) {
            return;
        }
        Intent intent = new Intent(hostActivity, WebActivity.class);
        intent.putExtra("url", popupUrl + LcbUtil.getUserSession(hostActivity)[0]);
        startIntent(intent);
        noticeDialog.dismiss();
        SPUtils.put(hostActivity, "POPUP_ID", popupId);
    }

    /**
     * Runs 3 seconds after every sign dialog setup, but only type 0, whose dialog has no close
     * button, is dismissed here.
     */
    private void autoDismissSignDialog(int type) {
        if (type == 0) {
            if (signDialog != null) {
                signDialog.dismiss();
            }
        }
    }

    /**
     * Retry from the status view repeats the home request with the last argument true, as on first
     * load.
     */
    private void onRetryClick(View view) {
        sendRequest(MainFragmentInfo.class, buildCustomerJson(), "501015", true);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateView(R.layout.common_layout_scrollview2, inflater);
    }

    /**
     * Closes the dialogs so they do not outlive the view. onDestroy repeats this for the sign
     * dialog, and the second call finds null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (signDialog != null) {
            signDialog.dismiss();
            signDialog = null;
        }
        if (noticeDialog != null) {
            noticeDialog.dismiss();
            noticeDialog = null;
        }
        if (boxGiftDialog != null) {
            boxGiftDialog.dismiss();
            boxGiftDialog = null;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Without a connection the refresh ends at once so the pull indicator stops. With one,
     * onResponseData ends it when the result arrives.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        if (NetUtils.isConnected(hostActivity)) {
            sendRequest(MainFragmentInfo.class, buildCustomerJson(), "501015", false);
        } else {
            showToast(hostActivity.getResources().getString(R.string.no_connection));
            refreshScrollView.onRefreshComplete();
        }

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

    }

    /**
     * Handles both request types. The loading dialog and pull indicator are ended, and firstLoad
     * cleared, before the null check. A null result therefore still stops them but keeps the
     * current status view.
     */
    @Override
    public void onResponseData(final Object resultObj, ResponseCallback callback) {
        dismissLoadingDialog();
        refreshScrollView.onRefreshComplete();
        firstLoad = false;

        if (resultObj == null) {
            return;
        }
        multipleStatusView.showContentView();

        if (resultObj instanceof MainFragmentInfo) {
            MainFragmentInfo mainFragmentInfo = (MainFragmentInfo) resultObj;
            // Status "0" counts as success. Any other status shows the server's description and
            // leaves the page content unchanged.
            if (mainFragmentInfo.getStatus().equals("0")) {
                MainFragmentInfoItem item = mainFragmentInfo.getInfos();
                if (item != null) {
                    // A positive unread count switches the message icon to its unread image.
                    if (item.getUnreadNum() > 0) {
                        messageImg.setImageResource(R.drawable.ic_message_unread);
                    } else {
                        messageImg.setImageResource(R.drawable.ic_message_read);
                    }
                    showBanners(item.getBanners());
                    // Stored before showActivities so that later slot taps index the same list
                    // that filled the slots.
                    customerCenters = item.getCustomerCenters();
                    showActivities(customerCenters);
                    showRecommendedProducts(item.getRecommendedProducts());
                    showSystemNotices(item.getSysNoticeDtoList());
                    showShareRedPack(item.getSysNoticeDTO());
                    showTotalSaleAmount(item.getHistorySaleDTO());
                    showPopups(item.getPopups());

                    // Each successful home response with a stored customer id sends the sign
                    // request, and its answer comes back into this method as AutoSignInInfo.
                    if (!TextUtils.isEmpty(LcbUtil.getCustomerId(getHostActivity()))) {
                        //发送签到弹窗请求
                        sendRequest(AutoSignInInfo.class, buildCustomerJson(), "550007", false);
                    }

                    this.infoUrl = item.getInfoUrl();
                }
            } else {
                showToast(mainFragmentInfo.getRespDesc());
            }
        } else if (resultObj instanceof AutoSignInInfo) {
            AutoSignInInfo autoSignInInfo = (AutoSignInInfo) resultObj;
            if (autoSignInInfo.getStatus().equals("0")) {
                AutoSignInInfoItem signRewardItem = autoSignInInfo.getInfos();
                // Award type 4 opens the gift-box dialog; every other value goes to the sign
                // dialog, whose setup handles types 0 to 3.
                int todaySignType = signRewardItem.getAwardType();

                if (todaySignType == 4) {
                    showSignGiftDialog(signRewardItem);
                } else {
                    showSignDialog(todaySignType, signRewardItem.getMsg());
                }
            }
        }

    }

    @Override
    public void bindView(View view) {
        moveFloatImg = (DragImageView) view.findViewById(R.id.move_float_img);

        refreshScrollView = (PullToRefreshScrollView) view.findViewById(R.id.pull_refresh_scrollview);
        refreshScrollView.setOnRefreshListener(this);

        messageImg = (ImageView) view.findViewById(R.id.message_img);
        messageImg.setOnClickListener(this);

        ImageView calendarImg = (ImageView) view.findViewById(R.id.platform_calendar_img);
        calendarImg.setOnClickListener(this);

        ScrollView scrollView = refreshScrollView.getRefreshableView();
        View fragmentView = LayoutInflater.from(hostActivity).inflate(R.layout.fragment_main, null);
        scrollView.addView(fragmentView);
        //设置填充scrollView
        scrollView.setFillViewport(true);
        //设置不显示垂直滚动条
        scrollView.setVerticalScrollBarEnabled(false);

        // Must follow the inflate above: the binder looks up the annotated ids inside
        // fragmentView, and everything below uses those fields.
        ButterKnife.bind(this, fragmentView);

        viewPager.setPageTransformer(true, new ScaleTransformer(getHostActivity()));
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(this);
        replaceViewPagerScroller();

        // Touches anywhere on the banner container are handed to the pager, so swipes there move
        // the banners too.
        bannerContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return viewPager.dispatchTouchEvent(event);
            }
        });

        // Holding or dragging a banner pauses auto-scroll, and lifting the finger restarts it.
        // Returning false lets the pager handle the event itself. A cancel event is not handled,
        // so auto-scroll then stays paused until the next lift or banner load.
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        stopAutoScroll();
                        break;
                    case MotionEvent.ACTION_UP:
                        startAutoScroll();
                    default:
                        break;
                }
                return false;
            }
        });

        multipleStatusView.setOnRetryClickListener((View v) -> onRetryClick(v));

        // Without a connection the no-network view shows at once. A later non-null response
        // switches back to the content view.
        boolean isNetConnected = NetUtils.isConnected(getHostActivity());
        if (!isNetConnected) {
            multipleStatusView.showNoNetworkView();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops banner auto-scroll and the share animation while the page is not visible;
        // showShareRedPack restarts the animation on the next response.
        stopAutoScroll();
        if (shareAnimation != null && shareAnimation.isRunning()) {
            shareAnimation.stop();
        }
    }

    /**
     * Opens the share red-pack page only for a logged-in user who has passed real-name
     * verification. Each failed check shows a CommonDialog whose confirm button opens login
     * (action 0) or verification (action 1). The page opens with sharing off, through the host's
     * startActivity.
     */
    public void onShareRedPackClick() {
        //分享红包
        if (!LcbUtil.isLogin(hostActivity)) {
            CommonDialog dialog = new CommonDialog(hostActivity, R.style.dialog_dimenable, new DialogActionListener(0));
            dialog.show();
            dialog.setContentText("分享红包需要先登录，是否去登录?");
            return;
        }
        //是否已经实名认证
        if (!LcbUtil.isRealNameAuthen(hostActivity)) {
            CommonDialog dialog = new CommonDialog(hostActivity, R.style.dialog_dimenable, new DialogActionListener(1));
            dialog.show();
            dialog.setContentText("完成实名认证后才可以开启红包噢!");
            dialog.setCancelText(hostActivity.getResources().getString(R.string.later_authentication));
            dialog.setOkText(hostActivity.getResources().getString(R.string.now_authentication));
            return;
        }
        Intent intent = new Intent(hostActivity, WebActivity.class);
        intent.putExtra("url", shareRedPackUrl);
        intent.putExtra("isShare", false);
        hostActivity.startActivity(intent);
    }

    /**
     * Removing first means repeated calls keep a single pending task and restart its 3-second
     * delay.
     */
    public void startAutoScroll() {
        autoScrollHandler.removeCallbacks(autoScrollTask);
        autoScrollHandler.postDelayed(autoScrollTask, autoScrollInterval);
    }

    /**
     * Advances one page per interval, and only when there is more than one banner. With a single
     * banner it neither moves nor reposts, so scrolling ends until startAutoScroll is called
     * again. It also stops once the next position would be Integer.MAX_VALUE.
     */
    private final Runnable autoScrollTask = new Runnable() {
        public void run() {
            int curPos;
            if (bannerCount > 1) {
                curPos = viewPager.getCurrentItem() + 1;
                if (curPos == Integer.MAX_VALUE) {
                    stopAutoScroll();
                    return;
                }
                viewPager.setCurrentItem(curPos, true);
                autoScrollHandler.postDelayed(autoScrollTask, autoScrollInterval);
            }
        }
    };

    public void stopAutoScroll() {
        autoScrollHandler.removeCallbacks(autoScrollTask);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (signDialog != null) {
            signDialog.dismiss();
            signDialog = null;
        }
    }

    /**
     * Handles clicks from both sources: the five annotated ids through the generated binder, and
     * the message and calendar icons wired directly in bindView. Message and calendar require
     * login, the activity slots map to indices 0 to 2, and "about" opens infoUrl only once a
     * response has supplied it.
     */
    @OnClick({R.id.activity_one_rl, R.id.activity_two_rl, R.id.activity_three_rl, R.id.about_laocaibao_tv, R.id.contact_us_tv})
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.message_img:
                if (LcbUtil.isLogin(hostActivity)) {
                    intent = new Intent(hostActivity, SystemMsgActivity.class);
                    hostActivity.startActivity(intent);
                } else {
                    showLoginPrompt();
                }
                break;
            case R.id.platform_calendar_img:
                if (LcbUtil.isLogin(hostActivity)) {
                    intent = new Intent(hostActivity, PlatformCalendarActivity.class);
                    startIntentForResult(intent, 10);
                } else {
                    showLoginPrompt();
                }
                break;
            case R.id.activity_one_rl:
                openActivityPage(0);
                break;
            case R.id.activity_two_rl:
                openActivityPage(1);
                break;
            case R.id.activity_three_rl:
                openActivityPage(2);
                break;
            case R.id.about_laocaibao_tv:
                if (!TextUtils.isEmpty(infoUrl)) {
                    intent = new Intent(hostActivity, WebActivity.class);
                    intent.putExtra("url", infoUrl);
                    startIntent(intent);
                }
                break;
            case R.id.contact_us_tv:
                intent = new Intent(hostActivity, AboutUsActivity.class);
                startIntent(intent);
                break;
        }
    }

    @Override
    public void onPause() {
        // Pauses auto-scroll. It resumes when the request sent from onResume loads banners, or on
        // the next touch lift.
        super.onPause();
        stopAutoScroll();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume. The last argument is true only until a result has arrived,
        // because onResponseData clears firstLoad.
        sendRequest(MainFragmentInfo.class, buildCustomerJson(),
                "501015", firstLoad ? true : false);
    }

    /**
     * Confirm actions for the CommonDialog prompts: 0 opens login for the share red-pack, 1 opens
     * real-name verification, and 2 opens login tagged with this fragment's name. Cancel does
     * nothing, and any other code opens nothing.
     */
    private class DialogActionListener implements CommonDialog.CommonClickCallback {
        private int actionType;

        DialogActionListener(int actionType) {
            this.actionType = actionType;
        }

        @Override
        public void onClickCancelBtn() {

        }

        @Override
        public void onClickOkBtn() {
            Intent intent;
            switch (actionType) {
                case 0:
                    intent = new Intent(hostActivity, LoginActivity.class);
                    break;
                case 1:
                    intent = new Intent(hostActivity, CertificationToCardActivity.class);
                    break;
                case 2:
                    intent = new Intent(hostActivity, LoginActivity.class);
                    intent.putExtra("ActivityName", MainFragment.class.getSimpleName());
                    break;
                default:
                    return;
            }
            startIntent(intent);
        }
    }
}
