/*
 * Shows the signed-in user's account screen (balances, income, held investments, feature rows,
 * notices and pop-ups) and routes taps to other screens. bindView builds the views once. onResume
 * and pull-down refresh request the asset summary (520003), whose response fills shared amount
 * strings, redraws views, sets greeting and day or night theme, then requests alert data (905003)
 * driving dialogs, notice bar and floating share icon. Recharge and withdraw taps store payType
 * and request card data (520006), which leads to a screen, a dialog or a further 520015 request.
 * moneyVisible, persisted under one preferences key, decides whether amounts show or are masked.
 */
package com.quarerio.laomoney.android.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.activity.ActivateAccountActivity;
import com.quarerio.laomoney.android.activity.AssetCalendarActivity;
import com.quarerio.laomoney.android.activity.CertificationToCardActivity;
import com.quarerio.laomoney.android.activity.InvestmentAssetsActivity;
import com.quarerio.laomoney.android.activity.MyCenterActivity;
import com.quarerio.laomoney.android.activity.MyRewardTwoActivity;
import com.quarerio.laomoney.android.activity.RechargeActivity;
import com.quarerio.laomoney.android.activity.TransactionDetailActivity;
import com.quarerio.laomoney.android.activity.WebActivity;
import com.quarerio.laomoney.android.activity.WithdrawActivity;
import com.quarerio.laomoney.android.base.BaseFragment;
import com.quarerio.laomoney.android.binding.ui.activity.AccountDetailActivity;
import com.quarerio.laomoney.android.config.CertificationHelper;
import com.quarerio.laomoney.android.config.LoginStore;
import com.quarerio.laomoney.android.dialog.Common2Dialog;
import com.quarerio.laomoney.android.dialog.CommonAlertDialog;
import com.quarerio.laomoney.android.guide.NewbieGuideBuilder;
import com.quarerio.laomoney.android.guide.NewbieGuideManager;
import com.quarerio.laomoney.android.model.AssetsInfos;
import com.quarerio.laomoney.android.model.AssetsMsgEx;
import com.quarerio.laomoney.android.model.MyCenterAlertItem;
import com.quarerio.laomoney.android.model.UserBindingCardInfo;
import com.quarerio.laomoney.android.model.UserBindingCardInfoItem;
import com.quarerio.laomoney.android.model.UserCardInformationInfo;
import com.quarerio.laomoney.android.model.UserLogin;
import com.quarerio.laomoney.android.http.ResponseCallback;
import com.quarerio.laomoney.android.pullrefresh.PullToRefreshBase;
import com.quarerio.laomoney.android.pullrefresh.PullToRefreshScrollView;
import com.quarerio.laomoney.android.until.LcbUtil;
import com.quarerio.laomoney.android.until.NetUtils;
import com.quarerio.laomoney.android.until.NumberUtil;
import com.quarerio.laomoney.android.until.SPUtils;
import com.quarerio.laomoney.android.view.ChangeTextSpaceView;
import com.quarerio.laomoney.android.view.DragImageView;
import com.quarerio.laomoney.android.view.SunMoonView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only the pull-down callback does work. Fields annotated with Bind are filled during
 * ButterKnife.bind in bindView, so code that runs before that point must not touch them.
 */
public class MyCenterFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener {

    @Bind(R.id.asset_calender)
    CardView assetCalendarView;
    @Bind(R.id.account_balance_value_tv)//可用余额
            TextView accountBalanceTv;
    @Bind(R.id.yesterdayInterest_tv)//昨日收益
            TextView yesterdayInterestTv;
    @Bind(R.id.accumulation_num_tv)//累计赚取
            TextView accumulationNumTv;
    @Bind(R.id.total_assets_num_tv)//在投资产
            TextView totalAssetsNumTv;
    @Bind(R.id.yesterdayInterest_show_iv)
    ImageView yesterdayInterestShowIv;
    @Bind(R.id.account_name_tv)
    TextView accountNameTv;
    /**
     * Visible only when the alert response reports windowStatus 1. Its tap opens floatShareUrl.
     */
    @Bind(R.id.move_float_img)
    DragImageView moveFloatImg;
    @Bind(R.id.recharge_btn)
    Button rechargeBtn;
    @Bind(R.id.container)
    LinearLayout container;
    @Bind(R.id.sun_moon_bg)
    SunMoonView sunMoonBg; // 切换日夜主题
    @Bind(R.id.invest_amount_tv)
    TextView investAmountTv; //持有投资金额
    @Bind(R.id.asset_img)
    ImageView assetImg;
    @Bind(R.id.asset_calender_amount_tv)
    TextView calenderAmountTv;
    /**
     * Shown with the compliance text by showNoticeBar when productLevelAds is 1, and hidden
     * otherwise.
     */
    @Bind(R.id.notice_tv)
    TextView noticeTv;// 合规公告
    /**
     * Hidden when the asset response's display value is "0"; otherwise loaded from its image URL.
     */
    @Bind(R.id.continue_invest_img)
    ImageView investImg;  // 继续投资
    /**
     * Each flag is set on the first global layout callback, so later layout passes do not
     * overwrite the position and size recorded for the guides.
     */
    private boolean assetImgLocated = false;
    private boolean calendarLocated = false;
    /**
     * 是否显示金额
     */
    private boolean moneyVisible = true;
    /**
     * Original text colours of the holding and calendar lines, restored when amounts are shown.
     */
    private ColorStateList holdingTextColors, calendarTextColors;

    /**
     * 判断点击提现和充值，0为充值，1为提现
     */
    private int payType = -1;
    /**
     * Window position and size of assetImg, recorded once by recordAssetImgLocation and handed to
     * the asset guide. They stay zero until the first layout callback.
     */
    private int assetImgX, assetImgY, assetImgWidth, assetImgHeight;
    /**
     * Same as the asset image values, for the calendar card, recorded by recordCalendarLocation
     * and used by showCalendarGuide.
     */
    private int calendarX, calendarY, calendarWidth, calendarHeight;
    /**
     * 标示当前设置的主题模式（0为未设置，1为白天，2为夜晚）
     */
    private int sunMoonState = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateView(R.layout.fragment_my_center, inflater);
    }

    /**
     * onResponseData calls onRefreshComplete on this for every response, so it must be assigned in
     * bindView before any request can complete.
     */
    private PullToRefreshScrollView pullRefreshScrollView;

    @Override
    public void bindView(View view) {
        pullRefreshScrollView = (PullToRefreshScrollView) view.findViewById(R.id.pull_refresh_scrollview);
        ((DragImageView) view.findViewById(R.id.move_float_img)).setFragmentInstance(this);
        // The fragment receives both pull callbacks; only pull-down sends a request.
        pullRefreshScrollView.setOnRefreshListener(this);
        ScrollView scrollView = pullRefreshScrollView.getRefreshableView();
        // The scrollable content is inflated on its own and added inside the refreshable
        // ScrollView. This must come before ButterKnife.bind so that bound IDs inside that content
        // can be found from the root view.
        scrollView.addView(LayoutInflater.from(hostActivity).inflate(R.layout.fragment_my_center_content, null));
        ButterKnife.bind(this, view);
        if (LcbUtil.isRealNameAuthen(getActivity())) {
            accountNameTv.setText(hostActivity.getResources().getString(R.string.account_name, getUserDisplayName()));
        } else {
            accountNameTv.setText(hostActivity.getResources().getString(R.string.account_name, LcbUtil.getProtectedMobile(LcbUtil.getUserName(getActivity()))));
        }
        // SPUtils.get is given true as the default, and the null check keeps the field's own
        // default of true if nothing comes back. toggleMoneyVisibility writes the same key.
        Object isShowMoney = SPUtils.get(getActivity(), "isShowMoneyOnMyCenter", true);
        if (isShowMoney != null) {
            moneyVisible = (boolean) isShowMoney;
        }
        showWelcomeName("你好");
        // availableAmount still holds its initial "0" here, so the balance reads 0.00 until
        // refreshBalanceViews runs with server data.
        accountBalanceTv.setText(NumberUtil.getFormatMoney(availableAmount, "#,##0.00"));
        // Captured before showHoldingAmount can grey the texts out, so that the unmasked branch
        // can later restore the layout's own colours.
        holdingTextColors = investAmountTv.getTextColors();
        calendarTextColors = calenderAmountTv.getTextColors();
        showHoldingAmount(investAmountTv);
        // Builds the six feature rows. setRiskTestSubtitle later expects the risk test row to be
        // child 0 of container.
        buildFeatureItems();
        // The recorded positions feed the newbie guides, so the listeners must be registered
        // before the first layout pass completes.
        registerLayoutListeners();
    }

    /**
     * 刷新持有金额和待还金额
     */
    private void showHoldingAmount(TextView holdingAmountTv) {
        // The holding line and the calendar line both follow moneyVisible. The calendar line's
        // visibility is decided separately at the end.
        if (moneyVisible) {
            // The formatted resource text must contain 中 before 元. The red span runs from the
            // character after the first 中 up to, but not including, the first 元, which colours the
            // amount. If 元 is missing, the end index is -1, which setSpan rejects.
            String str = hostActivity.getResources().getString(R.string.holding_investment_amount, NumberUtil.getFormatMoney(holdAmount, "#,##0.00"));
            SpannableString spannableString = new SpannableString(str);
            int fotStart = str.indexOf("中");
            int fotEnd = str.indexOf("元");
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(hostActivity, R.color.color_ea3e4f));
            spannableString.setSpan(colorSpan, fotStart + 1, fotEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holdingAmountTv.setText(spannableString);
            holdingAmountTv.setTextColor(holdingTextColors);

            // Worked example: with repayDate empty and repayAmount "0", and the pattern giving
            // 0.00, the text is 待回款0.00元. 款 is at index 2 and 元 at index 7, so the span covers
            // indexes 3 to 6, the digits 0.00.
            String calenderStr = String.format("%s待回款%s元", repayDate, NumberUtil.getFormatMoney(repayAmount, "#,##0.00"));
            SpannableString calenderSpannableString = new SpannableString(calenderStr);
            int calenderFotStart = calenderStr.indexOf("款");
            int calenderFotEnd = calenderStr.indexOf("元");
            ForegroundColorSpan calenderColorSpan = new ForegroundColorSpan(ContextCompat.getColor(hostActivity, R.color.color_ea3e4f));
            calenderSpannableString.setSpan(calenderColorSpan, calenderFotStart + 1, calenderFotEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            calenderAmountTv.setText(calenderSpannableString);
            calenderAmountTv.setTextColor(calendarTextColors);
        } else {
            // In the masked state both lines show *** in grey. Their original colours stay in the
            // ColorStateList fields for the next unmasked redraw.
            holdingAmountTv.setText("***");
            holdingAmountTv.setTextColor(ContextCompat.getColor(hostActivity, R.color.color_999999));
            calenderAmountTv.setText("***");
            calenderAmountTv.setTextColor(ContextCompat.getColor(hostActivity, R.color.color_999999));
        }
        // 判断账单日金额是否展示
        if ("1".equals(showRepayDateAndAmt)) {
            // Only the exact string "1" shows the calendar line. "0", null or any other value
            // hides it, and this applies whether amounts are masked or not.
            calenderAmountTv.setVisibility(View.VISIBLE);
        } else {
            calenderAmountTv.setVisibility(View.GONE);
        }
    }

    /**
     * 展示绑卡提示框
     */
    private void showBindCardDialog(final UserCardInformationInfo userCardInformationInfo) {
        // Shown when the card-information response reports bind status 1. The positive button
        // hands the whole response to CertificationToCardActivity.start.
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MobclickAgent.onEvent(hostActivity, "OCTEventName_PersonalCenterViewController_Alert_Cancel");
            }
        }).setPositiveButton("立即前往", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                CertificationToCardActivity.start(getContext(), userCardInformationInfo);
            }
        }).create();
        // Touches outside do not dismiss the dialog, so the user must pick a button. Cancel only
        // logs an analytics event.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage("为保障您的资金安全，请先验证银行预留手机号");
        dialog.show();
    }

    /**
     * 链接跳转
     */
    private void openUrlOnClick(final String url, View v) {
        // A null or empty URL opens nothing. Otherwise the URL goes unchanged to WebActivity under
        // the "url" extra.
        if (!TextUtils.isEmpty(url)) {
            Intent agreement = new Intent(hostActivity, WebActivity.class);
            agreement.putExtra("url", url);
            startActivity(agreement);
        }
    }

    /**
     * 加载图片
     */
    private void loadInvestImage(String display, String imgUrl) {
        // Only "0" hides the image. Any other value, including null, shows it and loads imgUrl
        // with Glide, using the bundled continue-invest drawable both while loading and on error.
        if ("0".equals(display)) {
            investImg.setVisibility(View.GONE);
        } else {
            investImg.setVisibility(View.VISIBLE);
            Glide.with(getActivity()).load(imgUrl).error(R.drawable.ic_continue_invest).placeholder(R.drawable.ic_continue_invest).into(investImg);
        }
    }

    /**
     * These URLs come from each successful asset response. While one is empty, its feature row
     * re-requests the assets with a type code instead of opening a page.
     */
    private String teamHomeUrl; // 组队购买主页H5
    private String rediUrl;// 继续投资链接
    private String mallHomeUrl;// 商城主页H5
    private String inviteFriendUrl; // 邀请好友H5
    private String taskCenterUrl;//任务中心H5
    private String consultingUrl; //资讯中心H5
    /**
     * Set from the alert response's shareUrl only when windowStatus is 1, and reset to null
     * otherwise, so taps on the floating icon then do nothing.
     */
    private String floatShareUrl; // 悬浮分享图标的链接地址

    /**
     * 显示邀请好友注册的弹框
     */
    private void showInviteDialog(String amount, String date, final String shareUrl) {
        // Confirming opens shareUrl with the invite code and total interest appended. The dialog
        // is shown before its content is set.
        CommonAlertDialog commonDialog = new CommonAlertDialog(hostActivity, R.style.dialog_dimenable, () -> openUrlWithParams(shareUrl));
        commonDialog.show();
        String contentStr = "恭喜客官出借到期，本次投资您总共在聚金盒平台赚取" + amount + "!\n7天内(" + date + ")邀请好友可以获得圆滚滚的红包，还不快快分享!";
        List<ChangeTextSpaceView.SpanInfo> infoList = new ArrayList<>();
        // Worked example: with amount "12.50元" the text contains 赚取12.50元!. The first span starts
        // right after 赚取 and ends at the first !, colouring 12.50元. The second span covers the
        // four characters of 邀请好友.
        int starIndex = contentStr.indexOf("赚取") + 2;
        int endIndex = contentStr.indexOf("!");
        infoList.add(new ChangeTextSpaceView.SpanInfo(starIndex, endIndex, ContextCompat.getColor(getContext(), R.color.font_red)));
        infoList.add(new ChangeTextSpaceView.SpanInfo(contentStr.indexOf("邀请好友"), contentStr.indexOf("邀请好友") + 4, ContextCompat.getColor(getContext(), R.color.font_red)));
        commonDialog.setContentWithSpacing(infoList, contentStr);
    }

    /**
     * 刷新所有视图
     */
    private void refreshAllViews() {
        // Runs after each successful asset response. setRiskTestSubtitle reads assetsInfos, so
        // this call must come after that field is assigned.
        refreshBalanceViews();
        setRiskTestSubtitle();
    }

    /**
     * 刷新可用余额、累计赚取、昨日收益、总资产、持有投资等视图
     */
    private void refreshBalanceViews() {
        // Uses the same masking rule and *** placeholder as toggleMoneyVisibility, but neither
        // flips nor persists the flag.
        if (moneyVisible) {
            yesterdayInterestShowIv.setImageResource(R.drawable.ic_eye_on_white);
            yesterdayInterestTv.setText(NumberUtil.getFormatMoney(yesterdayIncome, "#,##0.00"));
            accumulationNumTv.setText(NumberUtil.getFormatMoney(totalIncome, "#,##0.00"));
            totalAssetsNumTv.setText(NumberUtil.getFormatMoney(totalAssetsAmount, "#,##0.00"));
            accountBalanceTv.setText(NumberUtil.getFormatMoney(availableAmount, "#,##0.00"));
        } else {
            yesterdayInterestShowIv.setImageResource(R.drawable.ic_eye_off_white);
            yesterdayInterestTv.setText("***");
            accumulationNumTv.setText("***");
            totalAssetsNumTv.setText("***");
            accountBalanceTv.setText("***");
        }
        // The holding and calendar lines are redrawn through showHoldingAmount, so they follow the
        // same moneyVisible state as the top figures.
        refreshInvestAmount();
    }

    /**
     * 更新持有投资金额文字
     */
    private void refreshInvestAmount() {
        showHoldingAmount(investAmountTv);
    }

    /**
     * 更新风险测试副标题文字
     */
    private void setRiskTestSubtitle() {
        // Relies on the risk test row being the first child that buildFeatureItems added to
        // container.
        View riskItem = container.getChildAt(0);
        TextView typeTv = (TextView) riskItem.findViewById(R.id.item_sub_title_tv);
        typeTv.setText(assetsInfos.getRiskTestType());
    }

    /**
     * 获取显示的用户名称
     *
     * @return 真实姓名，未登录时为“未登陆”
     */
    private String getUserDisplayName() {
        UserLogin userLogin = LoginStore.getUserLogin(hostActivity);
        if (userLogin != null) {
            // Assumes that a stored login always carries a user info item.
            return userLogin.getUserInfoItem().getCmRealName();
        }
        return "未登陆";
    }

    /**
     * 构建带customerId的请求参数
     *
     * @return JSONObject
     */
    private JSONObject buildCustomerParams() {
        // If put throws, the exception is printed and an object without customerId is returned, so
        // the request is still sent.
        JSONObject params = new JSONObject();
        try {
            params.put("customerId", LcbUtil.getCustomerId(hostActivity));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * 切换至夜晚主题
     */
    private void setNightTheme() {
        // sunMoonState guards switchMode so repeated night responses do not switch the scene
        // again. refreshScene and the colour changes still run on every call.
        if (sunMoonState != 2) {
            sunMoonState = 2;
            sunMoonBg.switchMode(1);
        }
        sunMoonBg.refreshScene();
        yesterdayInterestTv.setTextColor(ContextCompat.getColor(hostActivity, R.color.color_yellow));
        rechargeBtn.setBackgroundResource(R.drawable.shape_button_yellow_border_bg);
    }

    /**
     * 切换至白天主题
     */
    private void setDayTheme() {
        // Same guard as the night theme. The day path does not call refreshScene; it only resets
        // the text colour to white and the button border to red.
        if (sunMoonState != 1) {
            sunMoonState = 1;
            sunMoonBg.switchMode(0);
        }
        yesterdayInterestTv.setTextColor(ContextCompat.getColor(hostActivity, R.color.white));
        rechargeBtn.setBackgroundResource(R.drawable.shape_button_red_border_bg);
    }

    /**
     * 跳转到充值或提现页面
     */
    private void jumpToRechargeOrWithdraw() {
        Intent intent;
        // payType is set by the recharge or withdraw tap before the card request. Its initial -1
        // falls to default and opens nothing. Both branches need bankCardItem, which the card
        // responses set.
        switch (payType) {
            case 0: // 充值
                intent = new Intent(hostActivity, RechargeActivity.class);
                intent.putExtra("bankcard", bankCardItem);
                intent.putExtra("type", 0);
                break;
            case 1: // 提现
                // A locked withdrawal shows the lock description in a dialog and returns before
                // any screen is started.
                if (bankCardItem.isLockPay()) { // 被锁定提现
                    showAlertMessage(bankCardItem.getLockDesc());
                    return;
                }
                intent = new Intent(hostActivity, WithdrawActivity.class);
                intent.putExtra("bankcard", bankCardItem);
                break;
            default:
                return;
        }
        startActivity(intent);
    }

    private void showBindCardPrompt() {
        // Shown when the card-information response reports bind status 2. The positive button
        // opens the card binding screen with the current bankCardItem and type 1; cancel only
        // logs.
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MobclickAgent.onEvent(hostActivity, "OCTEventName_PersonalCenterViewController_Alert_Cancel");
                    }
                })
                .setPositiveButton("立即前往", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 立即前往绑卡
                        MobclickAgent.onEvent(hostActivity, "OCTEventName_PersonalCenterViewController_Alert_Sure");
                        Intent intent = new Intent(hostActivity, CertificationToCardActivity.class);
                        intent.putExtra("bankcard", bankCardItem);
                        intent.putExtra("type", 1);
                        startActivity(intent);
                    }
                })
                .create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage("您的账户尚未绑卡，是否立即前往绑定银行卡？");
        dialog.show();
    }

    private void showActivateAccountDialog() {
        // Shown when the open-account state is 0. The positive button opens
        // ActivateAccountActivity with type 0.
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MobclickAgent.onEvent(hostActivity, "OCTEventName_PersonalCenterViewController_Alert_Cancel");
                    }
                }).setPositiveButton("激活", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(getActivity(), ActivateAccountActivity.class);
                        intent.putExtra("type", 0);
                        startActivity(intent);
                    }
                }).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage("您的账户已升级为华瑞银行资金存管账户,请您激活账户");
        dialog.show();
    }

    /**
     * 处理开户状态
     */
    private void handleOpenAccountState() {
        // Reached when the card response has an empty card number. State 1 requests card
        // information (520015), which the UserCardInformationInfo branch of onResponseData
        // handles; any other state does nothing.
        switch (LcbUtil.getOpenAccountState(getContext())) {
            case 0:
                showActivateAccountDialog();
                break;
            case 1:
                sendRequest(UserCardInformationInfo.class, buildCustomerParams(), "520015", true);
                break;
        }
    }

    private void showGuideForAssets() {
        if ("4.7.2".equals("4.1.0")) {
            if (NewbieGuideManager.isShown("MyCenterFragment", hostActivity)) {
                showAssetGuide("MyCenterFragment", assetImg, getActivity().getResources().getString(R.string.guide_copy_asset_preview), R.drawable.ic_guide_arrow1);
            }
        }
    }

    private void registerLayoutListeners() {
        // Global layout listeners are never removed, so they run on every layout pass. The located
        // flags make only the first call record values.
        assetImg.getViewTreeObserver().addOnGlobalLayoutListener(() -> recordAssetImgLocation());
        assetCalendarView.getViewTreeObserver().addOnGlobalLayoutListener(() -> recordCalendarLocation());
    }

    public void showAssetGuide(String key, View anchor, String guideText, int drawableId) {
        int delay = 500;
        // Reads the position and size recorded by recordAssetImgLocation, whatever anchor is
        // passed, so values are still zero if it runs before the first layout.
        new NewbieGuideManager(key, getActivity(), drawableId, 0, assetImgWidth, assetImgHeight, assetImgX, assetImgY, guideText)
                .addHighlight(anchor, 0).show(delay, new NewbieGuideBuilder.GuideListener() {
            @Override
            public void onShow() {

            }

            @Override
            public void onDismiss() {
                // Dismissing the asset guide opens the calendar guide under the same key, so the
                // two guides always appear in that order.
                showCalendarGuide(key, assetCalendarView, getActivity().getResources().getString(R.string.guide_copy_asset_calendar), R.drawable.ic_guide_arrow2);
            }
        });
    }

    private void recordAssetImgLocation() {
        if (!assetImgLocated) {
            int[] anchorLoc = new int[2];
            // getLocationInWindow fills index 0 with x and index 1 with y in window coordinates.
            assetImg.getLocationInWindow(anchorLoc);
            assetImgX = anchorLoc[0];
            assetImgY = anchorLoc[1];
            assetImgWidth = assetImg.getWidth();
            assetImgHeight = assetImg.getHeight();
            assetImgLocated = true;
        }
    }


    public void showCalendarGuide(String key, View anchor, String guideText, int drawableId) {
        // Uses the calendar card's recorded position and size, and highlight index 1, and is shown
        // through showDelayed(300).
        new NewbieGuideManager(key, getActivity(), drawableId, 1, calendarWidth, calendarHeight, calendarX, calendarY, guideText)
                .addHighlight(anchor, 1).showDelayed(300);
    }

    private void recordCalendarLocation() {
        if (!calendarLocated) {
            int[] anchorLoc = new int[2];
            assetCalendarView.getLocationInWindow(anchorLoc);
            calendarX = anchorLoc[0];
            calendarY = anchorLoc[1];
            calendarWidth = assetCalendarView.getWidth();
            calendarHeight = assetCalendarView.getHeight();
            calendarLocated = true;
        }
    }

    private void showWelcomeName(String prefix) {
        if (LcbUtil.isRealNameAuthen(getActivity())) {
            // With the format "%s,%s" and prefix 下午好, the text reads 下午好 followed by a comma and
            // the name. With an empty prefix the text starts with the comma. Unverified users see
            // their protected mobile number instead of the name.
            accountNameTv.setText(String.format("%s,%s", prefix, getUserDisplayName()));
        } else {
            accountNameTv.setText(String.format("%s,%s", prefix, LcbUtil.getProtectedMobile(LcbUtil.getUserName(getActivity()))));
        }
    }

    /**
     * 显示提示弹窗
     */
    private void showAlertMessage(String message) {
        // The only button is negative and does nothing beyond the dialog's default dismissal.
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setNegativeButton("知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage(message);
        dialog.show();
    }

    private void showCommon2Dialog(String url) {
        // Confirming opens the URL unchanged, unlike the invite dialog, which appends parameters.
        // The title, button text and content are set after show.
        Common2Dialog common2Dialog = new Common2Dialog(hostActivity, R.style.dialog_dimenable, () -> openUrlDirect(url));
        common2Dialog.show();
        common2Dialog.showTitle(getActivity().getResources().getString(R.string.product_compliance_title));
        common2Dialog.setOkText("立即前往");
        common2Dialog.setContent(getActivity().getResources().getString(R.string.product_compliance_content));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the fragment re-requests the asset summary. That response in turn
        // triggers the alert request, so alert dialogs can appear again on each resume.
        sendRequest(AssetsMsgEx.class, buildCustomerParams(), "520003", true);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Without a connection the indicator is stopped at once, since no response will arrive to
        // call onRefreshComplete.
        if (NetUtils.isConnected(hostActivity)) {
            sendRequest(AssetsMsgEx.class, buildCustomerParams(), "520003", false);
        } else {
            showToast(hostActivity.getResources().getString(R.string.no_connection));
            pullRefreshScrollView.onRefreshComplete();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }

    /**
     * Amount fields hold server strings and start at "0" so formatting works before the first
     * response. Each successful asset response overwrites them.
     */
    private String totalAssetsAmount = "0";// 总资产
    /**
     * Filled from the alert response and sent as money= in invite links. It is empty until that
     * response arrives.
     */
    private String totalInterest = ""; // 邀请有礼时累计收益
    private String yesterdayIncome = "0"; // 昨日收益
    private String totalIncome = "0"; // 累计赚取
    private String availableAmount = "0"; // 可用余额
    private String holdAmount = "0"; // 持有投资
    private String repayAmount = "0";// 待收/待回款
    private String repayDate = ""; // 账单日
    private String showRepayDateAndAmt = "0";// 判断是否展示账单日和待回款金额，”0“为关闭，“1”为开启

    @Override
    public void onResponseData(Object object, ResponseCallback callback) {
        // onRefreshComplete runs for every response, including null, so the pull indicator stops
        // whatever arrives.
        super.onResponseData(object, callback);
        pullRefreshScrollView.onRefreshComplete();
        if (object == null) {
            return;
        } else if (object instanceof AssetsMsgEx) {
            AssetsMsgEx assetsMsg = (AssetsMsgEx) object;
            // Only status "0" updates state. On any other status nothing changes and no alert
            // request follows.
            if (assetsMsg.getStatus().equals("0")) {
                assetsInfos = assetsMsg.getInfos();
                totalAssetsAmount = assetsInfos.getTotalAmount();
                yesterdayIncome = assetsInfos.getYesterdayIncome();
                totalIncome = assetsInfos.getTotalIncome();
                mallHomeUrl = assetsInfos.getMallHomeUrl();
                consultingUrl = assetsInfos.getConsultingUrl();
                taskCenterUrl = assetsInfos.getTaskCenterUrl();
                teamHomeUrl = assetsInfos.getTeamHomeUrl();
                inviteFriendUrl = assetsInfos.getInviteFriendUrl();
                availableAmount = assetsInfos.getAvailableAmount();
                holdAmount = assetsInfos.getHoldAmount();
                repayAmount = assetsInfos.getRepayAmt();
                repayDate = assetsInfos.getRepayDate();
                riskTestUrl = assetsInfos.getRiskTestUrl();
                showRepayDateAndAmt = assetsInfos.getShowRepayDateAndAmt();
                // Views are redrawn from the new strings here. rediUrl and the continue-invest
                // image are set afterwards and do not take part in this redraw.
                refreshAllViews();
                rediUrl = assetsInfos.getRediUrl();
                loadInvestImage(assetsInfos.getDisplay(), assetsInfos.getImgUrl());
                if (callback != null) {
                    // type is set when a feature item was clicked while its URL was still
                    // empty. The click is completed here once the URL is known. Code 1 opens the
                    // task center; code 2 opens the mall home; codes 3, 4 and 5 open invite
                    // friends, team buy and the news centre.
                    switch (callback.type) {
                        case 1://根据任务中心url跳转h5页面
                            if (!TextUtils.isEmpty(taskCenterUrl)) {
                                Intent intent = new Intent(hostActivity, WebActivity.class);
                                intent.putExtra("isFresh", true);
                                // The first element of the user session array is appended straight
                                // to the URL, as on the direct tap path. The task center alone
                                // also gets isFresh set to true.
                                intent.putExtra("url", taskCenterUrl + LcbUtil.getUserSession(hostActivity)[0]);
                                startActivityForResult(intent, 10);
                            }
                            break;
                        case 2://根据商城首页url跳转h5页面
                            if (!TextUtils.isEmpty(mallHomeUrl)) {
                                Intent intent = new Intent(hostActivity, WebActivity.class);
                                intent.putExtra("url", mallHomeUrl + LcbUtil.getUserSession(hostActivity)[0]);
                                startActivityForResult(intent, 10);
                            }
                            break;
                        case 3:
                            if (!TextUtils.isEmpty(inviteFriendUrl)) {
                                Intent intent = new Intent(hostActivity, WebActivity.class);
                                intent.putExtra("url", inviteFriendUrl + LcbUtil.getUserSession(hostActivity)[0]);
                                startActivityForResult(intent, 10);
                            }
                            break;
                        case 4:
                            if (!TextUtils.isEmpty(teamHomeUrl)) {
                                Intent intent = new Intent(hostActivity, WebActivity.class);
                                intent.putExtra("url", teamHomeUrl + LcbUtil.getUserSession(hostActivity)[0]);
                                startActivityForResult(intent, 10);
                            }
                            break;
                        case 5:
                            if (!TextUtils.isEmpty(consultingUrl)) {
                                Intent intent = new Intent(hostActivity, WebActivity.class);
                                intent.putExtra("url", consultingUrl);
                                // The news centre URL is opened without the session suffix,
                                // matching the direct tap path.
                                startActivityForResult(intent, 10);
                            }
                            break;
                    }
                }
                // 根据返回的时间段设置问候语和主题色
                String prefix = "";
                // Time status 0 and 1 use the day theme and 2 the night theme. Any other value
                // keeps the empty prefix and day theme, so the greeting then starts with a comma.
                switch (assetsMsg.getInfos().getTimeStatus()) {
                    case 0:
                        prefix = "上午好";
                        setDayTheme();
                        break;
                    case 1:
                        prefix = "下午好";
                        setDayTheme();
                        break;
                    case 2:
                        prefix = "晚上好";
                        setNightTheme();
                        break;
                    default:
                        setDayTheme();
                        break;
                }
                showWelcomeName(prefix);
                // Alert data is requested only after a successful asset response. Its handler
                // shows dialogs, the notice bar and the floating icon.
                sendRequest(MyCenterAlertItem.class, buildCustomerParams(), "905003", false);
            }
        } else if (object instanceof UserCardInformationInfo) { // 调用绑卡信息接口（520015）后返回的对象
            UserCardInformationInfo info = (UserCardInformationInfo) object;
            if ("0".equals(info.getStatus())) {
                // bindStatus is mapped to an int, and any value other than "0", "1" or "2" leaves
                // -1, so nothing happens. A switch on a null String throws NullPointerException,
                // so the response must carry a value.
                String bindState = info.getInfos().getBindStatus();
                int state = -1;
                switch (bindState) {
                    case "0":
                        state = 0;
                        break;
                    case "1":
                        state = 1;
                        break;
                    case "2":
                        state = 2;
                        break;
                }
                switch (state) {
                    case 0:
                        // For a bound card its details replace bankCardItem before the jump, so
                        // the recharge or withdraw screen receives them.
                        bankCardItem = info.getInfos().getBankCardInfoDTO();
                        // 跳转到充值或提现
                        jumpToRechargeOrWithdraw();
                        break;
                    case 1:
                        showBindCardDialog(info);
                        break;
                    case 2:
                        showBindCardPrompt();
                        break;
                }
            } else {
                // A non-zero status shows the response's description as a toast and opens nothing.
                showToast(info.getRespDesc());
            }
        } else if (object instanceof UserBindingCardInfo) { // 调用银行卡信息接口（520006）后返回的对象
            UserBindingCardInfo cardInfo = (UserBindingCardInfo) object;
            if (cardInfo.getStatus().equals("0")) {
                // An empty card number sends the flow to handleOpenAccountState (activation dialog
                // or the 520015 check). Otherwise the stored payType action runs at once.
                bankCardItem = cardInfo.getInfos();
                if (TextUtils.isEmpty(bankCardItem.getBankCard())) {
                    handleOpenAccountState();
                } else {
                    jumpToRechargeOrWithdraw();
                }
            }
            // 失败时显示返回消息
            else {
                showToast(cardInfo.getRespDesc());
            }
        } else if (object instanceof MyCenterAlertItem) { // 调用我的合规公告接口
            MyCenterAlertItem alertItem = (MyCenterAlertItem) object;
            if ("0".equals(alertItem.getStatus())) {
                MyCenterAlertItem.InfosBean infosBean = alertItem.getInfos();
                totalInterest = infosBean.getTotalInterest();
                String recurName = infosBean.getSignUrl(); // 跳转到签约再次合规的H5链接地址
                // The compliance dialog takes precedence: when productLevelAlert is 1, the invite
                // dialog is not shown for the same response.
                if (1 == infosBean.getProductLevelAlert()) {
                    showCommon2Dialog(recurName);
                } else if (1 == infosBean.getLayerStatus()) {// 邀请有礼
                    // 元 is appended here, so the red span in showInviteDialog colours the amount
                    // together with its unit.
                    showInviteDialog(totalInterest + "元", infosBean.getAlertDate(), infosBean.getShareUrl());
                }

                // The notice bar is decided independently of the dialogs and opens the same sign
                // URL.
                if (1 == infosBean.getProductLevelAds()) {
                    showNoticeBar(recurName);
                } else {
                    noticeTv.setVisibility(View.GONE);
                }

                // floatShareUrl and the icon's visibility change together, so a hidden icon never
                // keeps an old link to open.
                if (infosBean.getWindowStatus() == 1) {
                    floatShareUrl = infosBean.getShareUrl();
                    moveFloatImg.setVisibility(View.VISIBLE);
                } else {
                    floatShareUrl = null;
                    moveFloatImg.setVisibility(View.GONE);
                }
                // Runs only after successful alert data, once the notice and floating icon have
                // their final visibility.
                showGuideForAssets();
            }
        }
    }

    /**
     * Set by the card responses, read by jumpToRechargeOrWithdraw, and passed to the card binding
     * screen. It stays null until a card response succeeds.
     */
    private UserBindingCardInfoItem bankCardItem;
    /**
     * Null until the first successful asset response. setRiskTestSubtitle reads it, and the reward
     * tap passes it as an extra.
     */
    private AssetsInfos assetsInfos;

    /**
     * 显示合规公告栏
     */
    private void showNoticeBar(final String recurName) {
        String notice = getActivity().getResources().getString(R.string.product_compliance_title) + "：" + getActivity().getResources().getString(R.string.product_compliance_content);
        noticeTv.setText(notice);
        noticeTv.setVisibility(View.VISIBLE);
        // Tapping the bar opens recurName through openUrlOnClick, which ignores an empty URL.
        noticeTv.setOnClickListener(v -> openUrlOnClick(recurName, v));
    }

    private void openUrlDirect(final String url) {
        // Opens the URL unchanged; null or empty opens nothing.
        if (!TextUtils.isEmpty(url)) {
            Intent agreement = new Intent(hostActivity, WebActivity.class);
            agreement.putExtra("url", url);
            startActivity(agreement);
        }
    }

    private void openUrlWithParams(final String url) {
        // Same as openUrlDirect, except that appendInviteParams adds the invite code and total
        // interest before the screen opens.
        if (!TextUtils.isEmpty(url)) {
            Intent agreement = new Intent(hostActivity, WebActivity.class);
            agreement.putExtra("url", appendInviteParams(url));
            startActivity(agreement);
        }
    }

    private void toggleMoneyVisibility() {
        // Flips the flag, updates the eye icon and the four top amounts, and then redraws the
        // holding and calendar lines. The new value is stored under the key that bindView reads,
        // so the choice is restored next time the view is built.
        if (moneyVisible) {
            moneyVisible = false;
            yesterdayInterestShowIv.setImageResource(R.drawable.ic_eye_off_white);
            yesterdayInterestTv.setText("***");
            accumulationNumTv.setText("***");
            totalAssetsNumTv.setText("***");
            accountBalanceTv.setText("***");
        } else {
            moneyVisible = true;
            yesterdayInterestShowIv.setImageResource(R.drawable.ic_eye_on_white);
            yesterdayInterestTv.setText(NumberUtil.getFormatMoney(yesterdayIncome, "#,##0.00"));
            accumulationNumTv.setText(NumberUtil.getFormatMoney(totalIncome, "#,##0.00"));
            totalAssetsNumTv.setText(NumberUtil.getFormatMoney(totalAssetsAmount, "#,##0.00"));
            accountBalanceTv.setText(NumberUtil.getFormatMoney(availableAmount, "#,##0.00"));
        }
        refreshInvestAmount();
        SPUtils.put(getActivity(), "isShowMoneyOnMyCenter", moneyVisible);
    }

    /**
     * Set from the asset response. The risk test row opens it only when it is non-null; it checks
     * for null, not empty.
     */
    private String riskTestUrl;// 风险测试链接

    /**
     * 组装邀请有礼的参数
     *
     * @param shareUrl 分享链接地址
     */
    private String appendInviteParams(String shareUrl) {
        // Example: share URL S, invite code C and totalInterest T give S?introduceCode=C&money=T.
        // Before the alert response totalInterest is empty, so the link ends with money= and
        // nothing after it.
        String codeString = "introduceCode=" + LcbUtil.getInviteCode(hostActivity);
        String totalInterestStr = "money=" + totalInterest;
        return shareUrl + "?" + codeString + "&" + totalInterestStr;
    }

    /**
     * 构建功能项列表
     */
    private void buildFeatureItems() {
        // The title, subtitle and icon arrays are matched by index and must keep the same length,
        // since the loop bound comes from featureTitles alone.
        String[] featureTitles = {"风险测试", "任务中心", "邀请有奖", "聚金币商城", "组队购买", "资讯中心"};
        String[] subtitles = {"测试赢聚金币", "赚聚金币", "赚红包", "兑换好礼", "福利丰厚", "平台热点"};
        final int[] icons = {R.drawable.ic_risk_test, R.drawable.ic_task_center, R.drawable.ic_ivite_friends,
                R.drawable.ic_laocaibi_mall, R.drawable.ic_team_money, R.drawable.ic_msg_center};

        // Clearing first keeps a repeated call from adding a second set of rows.
        if (container != null) {
            container.removeAllViews();
        }

        for (int i = 0; i < featureTitles.length; i++) {
            View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_my_center_scroll_item, null);
            container.addView(itemView);
            ImageView itemIcon = (ImageView) itemView.findViewById(R.id.item_icon_img);
            TextView itemTitle = (TextView) itemView.findViewById(R.id.item_title_tv);
            TextView itemSubTitle = (TextView) itemView.findViewById(R.id.item_sub_title_tv);
            itemIcon.setImageResource(icons[i]);
            itemTitle.setText(featureTitles[i]);
            itemSubTitle.setText(subtitles[i]);

            // Each row gets its own listener. The action is chosen by the row's index in container
            // at click time, not by the loop variable, so the order of addView decides which page
            // a row opens.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = null;
                    switch (container.indexOfChild(v)) {
                        case 0://风险测试
                            // Checks only for null, logs no analytics event, and starts the page
                            // with startActivity instead of the request code 10 used by the other
                            // rows.
                            if (riskTestUrl != null) {
                                // 组装H5的url地址
                                intent = new Intent(hostActivity, WebActivity.class);
                                intent.putExtra("url", riskTestUrl + LcbUtil.getUserSession(getContext())[0]);
                                startActivity(intent);
                            }
                            return;
                        case 1://任务中心
                            MobclickAgent.onEvent(hostActivity, "OCTEventName_PersonalCenterViewController_Cell_TaskCenter");
                            // With no URL yet, assets are requested again with type 1, and
                            // onResponseData opens the page when the response arrives.
                            if (TextUtils.isEmpty(taskCenterUrl)) {
                                sendRequestWithCode(AssetsMsgEx.class, buildCustomerParams(), "520003", true, 1);
                            } else {
                                intent = new Intent(hostActivity, WebActivity.class);
                                intent.putExtra("isFresh", true);
                                intent.putExtra("url", taskCenterUrl + LcbUtil.getUserSession(hostActivity)[0]);
                            }
                            break;
                        case 2://邀请有奖
                            MobclickAgent.onEvent(hostActivity, "OCTEventName_PersonalCenterViewController_Cell_InviteFriends");
                            // Invite friends requires real-name verification first. Unverified
                            // users see only the certification dialog, and nothing is requested or
                            // opened.
                            if (!LcbUtil.isRealNameAuthen(hostActivity)) {
                                CertificationHelper.getInstance().showCertificationDialog(getActivity());
                                return;
                            }
                            if (TextUtils.isEmpty(inviteFriendUrl)) {
                                // Items 2 to 5 each pass their own type when their URL is empty.
                                sendRequestWithCode(AssetsMsgEx.class, buildCustomerParams(), "520003", true, 3);
                            } else {
                                intent = new Intent(hostActivity, WebActivity.class);
                                intent.putExtra("url", inviteFriendUrl + LcbUtil.getUserSession(hostActivity)[0]);
                            }
                            break;
                        case 3: // 商城
                            MobclickAgent.onEvent(hostActivity, "OCTEventName_PersonalCenterViewController_Cell_MallHome");
                            if (TextUtils.isEmpty(mallHomeUrl)) {
                                sendRequestWithCode(AssetsMsgEx.class, buildCustomerParams(), "520003", true, 2);
                            } else {
                                intent = new Intent(hostActivity, WebActivity.class);
                                intent.putExtra("url", mallHomeUrl + LcbUtil.getUserSession(hostActivity)[0]);
                            }
                            break;
                        case 4://组队购买
                            MobclickAgent.onEvent(hostActivity, "OCTEventName_PersonalCenterViewController_Cell_TeamHome");
                            if (TextUtils.isEmpty(teamHomeUrl)) {
                                sendRequestWithCode(AssetsMsgEx.class, buildCustomerParams(), "520003", true, 4);
                            } else {
                                intent = new Intent(hostActivity, WebActivity.class);
                                intent.putExtra("url", teamHomeUrl + LcbUtil.getUserSession(hostActivity)[0]);
                            }
                            break;
                        case 5://资讯中心
                            if (TextUtils.isEmpty(consultingUrl)) {
                                sendRequestWithCode(AssetsMsgEx.class, buildCustomerParams(), "520003", true, 5);
                            } else {
                                intent = new Intent(hostActivity, WebActivity.class);
                                intent.putExtra("url", consultingUrl);
                            }
                            break;
                    }
                    // intent stays null when a request was sent instead, so nothing opens until
                    // onResponseData opens the page with the same request code.
                    if (intent != null) {
                        startActivityForResult(intent, 10);
                    }
                }
            });
        }
    }

    /**
     * The ViewBinder for this class forwards taps on each of these twelve IDs here through a
     * debouncing listener.
     */
    @OnClick({R.id.account_name_tv, R.id.total_assets_num_tv, R.id.recharge_btn, R.id.container_rl,
            R.id.asset_calender, R.id.yesterdayInterest_show_iv, R.id.apply_cash_btn, R.id.my_invest,
            R.id.transaction_records_tv, R.id.continue_invest_img, R.id.move_float_img, R.id.my_reward_cv})
    public void setOnClick(View view) {
        Intent withDrawIntent;
        switch (view.getId()) {
            case R.id.account_name_tv: // 点击个人名称头部区域
                MobclickAgent.onEvent(hostActivity, "OCTEventName_PersonalCenterViewController_Cell_Setting");
                withDrawIntent = new Intent(hostActivity, MyCenterActivity.class);
                startActivity(withDrawIntent);
                break;
            case R.id.yesterdayInterest_show_iv://显示隐藏金额
                MobclickAgent.onEvent(hostActivity, "OCTEventName_PersonalCenterViewController_Button_ShowOrHide");
                toggleMoneyVisibility();
                break;
            case R.id.apply_cash_btn: // 提现按钮
                MobclickAgent.onEvent(hostActivity, "OCTEventName_PersonalCenterViewController_Button_Withdraw");
                // Withdraw and recharge both require real-name verification. When verified, they
                // store payType and request the user's bank card (520006), and onResponseData
                // continues the flow.
                if (!LcbUtil.isRealNameAuthen(hostActivity)) {
                    CertificationHelper.getInstance().showCertificationDialog(getActivity());
                } else {
                    payType = 1;
                    sendRequest(UserBindingCardInfo.class, buildCustomerParams(), "520006", true);//520006:我的银行卡接口
                }
                break;
            case R.id.recharge_btn: // 充值按钮
                MobclickAgent.onEvent(hostActivity, "OCTEventName_PersonalCenterViewController_Button_Recharge");
                // Same check as withdraw. payType 0 makes jumpToRechargeOrWithdraw open the
                // recharge screen once card data arrives.
                if (!LcbUtil.isRealNameAuthen(hostActivity)) {
                    CertificationHelper.getInstance().showCertificationDialog(getActivity());
                } else {
                    // 判断是否已经绑定银行卡，先请求银行卡信息，再决定是否跳转充值页面
                    payType = 0;
                    sendRequest(UserBindingCardInfo.class, buildCustomerParams(), "520006", true);//520006:我的银行卡接口
                }
                break;
            case R.id.transaction_records_tv: // 资金明细
                MobclickAgent.onEvent(hostActivity, "OCTEventName_PersonalCenterViewController_Button_AvailableBalance");
                Intent record_intent = new Intent(hostActivity, TransactionDetailActivity.class);
                startActivity(record_intent);
                break;
            // The total-assets area and its amount share one case and open the same account detail
            // screen.
            case R.id.container_rl://总资产区域
            case R.id.total_assets_num_tv: // 在投资产
                Intent intent = new Intent(hostActivity, AccountDetailActivity.class);
                startActivity(intent);
                break;
            case R.id.my_invest: // 持有投资内容区域
                MobclickAgent.onEvent(hostActivity, "OCTEventName_PersonalCenterViewController_Button_InvestmentAssets");
                Intent investIntent = new Intent(hostActivity, InvestmentAssetsActivity.class);
                startActivityForResult(investIntent, 10);
                break;
            case R.id.asset_calender:
                Intent calender = new Intent(hostActivity, AssetCalendarActivity.class);
                startActivity(calender);
                break;
            case R.id.continue_invest_img: // 继续投资
                // rediUrl comes from the asset response, so until one succeeds the tap is ignored.
                if (TextUtils.isEmpty(rediUrl)) {
                    return;
                }
                Intent redi = new Intent(hostActivity, WebActivity.class);
                redi.putExtra("url", rediUrl + LcbUtil.getUserSession(getActivity())[0]);
                startActivity(redi);
                break;
            case R.id.move_float_img:
                // floatShareUrl is null unless the alert response enabled the floating window, in
                // which case the tap opens it with invite parameters appended.
                if (TextUtils.isEmpty(floatShareUrl)) {
                    return;
                }
                Intent shareIntent = new Intent(hostActivity, WebActivity.class);
                shareIntent.putExtra("url", appendInviteParams(floatShareUrl));
                startActivity(shareIntent);
                break;
            case R.id.my_reward_cv:
                Intent in = new Intent(getActivity(), MyRewardTwoActivity.class);
                // assetsInfos is passed as the info extra and is null until the first successful
                // asset response.
                in.putExtra("info", assetsInfos);
                startActivityForResult(in, 10);
                break;
        }
    }// onclick

}
