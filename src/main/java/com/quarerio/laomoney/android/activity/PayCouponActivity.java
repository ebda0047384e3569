/*
 * Lets the user pick one discount for an order (integral points, a red packet or an interest
 * coupon) and returns it to the caller through setResult. onCreate reads the coupon info, product
 * info and order amount from the intent and finishes at once if either object is missing.
 * Otherwise it inflates an empty view or the content view, hiding each section that has nothing to
 * offer. Tapping a container posts a select method that presses and clicks its check box;
 * onCheckedChanged acts only on pressed boxes, records selectedTab and opens CouponBottomDialog.
 * setCouponResult turns the chosen values into the result intent and finishes, while
 * checkGestureVerify unchecks the current tab's box.
 */
package com.quarerio.laomoney.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.base.BaseActivity;
import com.quarerio.laomoney.android.dialog.CouponBottomDialog;
import com.quarerio.laomoney.android.model.InterestTicketInfoItem;
import com.quarerio.laomoney.android.model.PacketsInfoItem;
import com.quarerio.laomoney.android.model.PayCouponInfoItem;
import com.quarerio.laomoney.android.model.ProductInfoItem;
import com.quarerio.laomoney.android.until.NumberUtil;

import java.math.BigDecimal;
import java.util.List;

public class PayCouponActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    @Bind(R.id.integral_cb)
    CheckBox integralCb;
    @Bind(R.id.red_packet_cb)
    CheckBox redPacketCb;
    @Bind(R.id.increase_interest_coupon_cb)
    CheckBox increaseInterestCouponCb;
    @Bind(R.id.red_packet_tip_tv)
    TextView redPacketTipTv;
    @Bind(R.id.increase_interest_coupon_tv)
    TextView increaseInterestTipTv;
    @Bind(R.id.integral_balance_tv)
    TextView integralBalanceTv;
    @Bind(R.id.tip_rl)
    RelativeLayout tipRl;
    /**
     * Step size for integral points, parsed from couponInfo.getRate() in onCreate. Entered
     * integral must be a multiple of it, and the maximum integral is rounded to it.
     */
    private int rate;
    private LinearLayout integralContainer;
    private RelativeLayout redPacketContainer, interestCouponContainer;
    private int selectedTab = 1;//0标识积分，1标识红包，2标识加息券
    /**
     * Both lists come from couponInfo in onCreate and may be null; setCouponResult indexes them
     * with selectedIndex.
     */
    private List<PacketsInfoItem> redPackets;
    private List<InterestTicketInfoItem> interestTickets;
    private PayCouponInfoItem couponInfo;
    private ProductInfoItem productInfo;
    /**
     * Position in redPackets or interestTickets set from the value passed to setCouponResult. A
     * value of -1 means nothing was chosen and yields no result intent.
     */
    private int selectedIndex = 0;
    /**
     * Replaced in onCreate by the "orderAmt" extra, so it is null if that extra is absent;
     * showGestureVerify then returns 0.
     */
    private String orderAmount = "0";
    private String integralPro = null;//积分比例
    private String integralBalance = "0";//积分余额

    /**
     * 根据选择的优惠券计算加息之后多赚的收益
     *
     * @param investDay          加息天数
     * @param playInterestProfit 加息利率
     * @return 加息多赚的收益
     */
    private double calcIncreaseInterest(int investDay, double playInterestProfit) {
        //投资的天数
        int days = 0;
        // If the product period is not an integer string, days stays 0.
        try {
            days = Integer.parseInt(productInfo.getInvestPeriod());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A ticket day count of 0, or one longer than the product period, is replaced by the
        // period. Example: a 90-day ticket on a 30-day product uses 30.
        if (investDay == 0 || investDay > days) {
            investDay = days;
        }
        BigDecimal DAY = new BigDecimal("365");
        try {
            //购买理财金额
            BigDecimal money = new BigDecimal(orderAmount);
            //加息利率
            BigDecimal increaseInterest = new BigDecimal(String.valueOf(playInterestProfit));
            //投资天数
            BigDecimal investDays = new BigDecimal(String.valueOf(investDay));
            // Amount times days is divided by 365, kept to 5 places rounded down, multiplied by
            // the rate, then cut to 2 places. Example: 10000 × 30 / 365 = 821.91780, × 0.02 =
            // 16.4383560, giving 16.43.
            return money.multiply(investDays).divide(DAY, 5, BigDecimal.ROUND_DOWN).multiply(increaseInterest).setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any parse failure, including a null orderAmount, lands in the catch above and yields 0.
        return 0;
    }

    private boolean isIntegralMultiple(String integral) {
        // value stays 0 when parsing fails, and 0 % rate is 0, so such a string counts as a
        // multiple.
        int value = 0;
        try {
            value = Integer.parseInt(integral);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (value % rate == 0) ? true : false;
    }

    /**
     * 计算本次可用的最大积分
     */
    private int showGestureVerify() {
        // A null or empty amount means no integral can be used.
        if (TextUtils.isEmpty(orderAmount)) {
            return 0;
        }
        //金额
        double money = Double.parseDouble(orderAmount);
        double integral;
        // A malformed ratio string gives 0. The maximum then becomes 0, and onCreate hides the
        // integral section.
        try {
            integral = Double.parseDouble(integralPro);
        } catch (NumberFormatException e) {
            integral = 0;
            e.printStackTrace();
        }
        int result;
        BigDecimal d = BigDecimal.valueOf(money).multiply(BigDecimal.valueOf(integral));
        // The product is truncated before scaling. Example: 1000 * 0.01 = 10, and with rate 100
        // that gives 1000.
        result = d.intValue() * rate;
        //剩余积分余额
        int surplus;
        // Caps the result at the balance. Example: balance 750 with a result of 1000 gives 750.
        surplus = Integer.parseInt(integralBalance) <= result ? Integer.parseInt(integralBalance) : result;
        // surplus / rate is integer division, so the value is already rounded down to a whole
        // number of steps before Math.round. Example: 750 / 100 = 7, giving 700.
        return Math.round(surplus / rate) * rate;
    }

    /**
     * 选择加息券
     */
    private void selectInterestCoupon() {
        // Pressed flags persist, so the other two boxes are cleared and only this one passes the
        // isPressed check in onCheckedChanged. performClick then toggles the box and fires that
        // listener as if the user had tapped it.
        integralCb.setPressed(false);
        redPacketCb.setPressed(false);
        increaseInterestCouponCb.setPressed(true);
        increaseInterestCouponCb.performClick();
    }

    /**
     * 选择红包
     */
    private void selectRedPacket() {
        // Same press-then-click pattern for the red packet box.
        integralCb.setPressed(false);
        increaseInterestCouponCb.setPressed(false);
        redPacketCb.setPressed(true);
        redPacketCb.performClick();
    }

    /**
     * 选择积分
     */
    private void selectIntegral() {
        // Same press-then-click pattern for the integral box.
        increaseInterestCouponCb.setPressed(false);
        redPacketCb.setPressed(false);
        integralCb.setPressed(true);
        integralCb.performClick();
    }

    /**
     * 显示底部dialog
     *
     * @param couponType 优惠券类型，0表示积分，1表示红包，2表示加息券
     */
    public void showCouponDialog(int couponType) {
        FragmentManager fm = getSupportFragmentManager();
        CouponBottomDialog bottomDialog = null;
        // couponType uses the same coding as selectedTab. Any other value leaves bottomDialog
        // null, and nothing is shown.
        switch (couponType) {
            case 0:
                bottomDialog = CouponBottomDialog.newIntegralInstance(couponInfo, orderAmount, 0);
                break;
            case 1:
                bottomDialog = CouponBottomDialog.newPacketInstance(redPackets, 1);
                break;
            case 2:
                bottomDialog = CouponBottomDialog.newInterestTicketInstance(interestTickets, 2);
                break;
        }
        if (bottomDialog != null) {
            if (bottomDialog.getDialog() != null && bottomDialog.getDialog().isShowing()) {
                bottomDialog.getDialog().dismiss();
            }
            // All three dialog kinds share the tag fragment_bottom_dialog.
            bottomDialog.show(fm, "fragment_bottom_dialog");
            if (VdsAgent.isRightClass("com/quarerio/laomoney/android/dialog/CouponBottomDialog", "show",
                    "(Landroid/support/v4/app/FragmentManager;Ljava/lang/String;)V",
                    "android/support/v4/app/DialogFragment")) {
                VdsAgent.showDialogFragment((DialogFragment) bottomDialog, fm, "fragment_bottom_dialog");
            }
        }
    }

    /**
     * 对话框选择结果回调，返回所选的优惠券
     *
     * @param integral      输入框的积分
     * @param integralValue 积分换算成的理财金额
     * @param position      对话框列表选择的序数，目的只为选择对应的回显
     */
    public void setCouponResult(String integral, String integralValue, int position) {
        // The position is stored first because the packet and coupon branches read it; -1 leaves
        // intent null.
        selectedIndex = position;//从上次退出选择的位置
        Intent intent = null;
        // Branch order decides the type if several boxes are checked: integral first, then red
        // packet, then interest coupon.
        if (integralCb.isChecked()) {//积分选择
            // An empty or non-multiple entry shows a toast and returns without finishing, so the
            // activity stays open.
            if (TextUtils.isEmpty(integral)) {
                showToast("请输入积分");
                return;
            }
            if (!isIntegralMultiple(integral)) {
                // Example: with rate 100, 250 is refused and 300 accepted.
                showToast("输入积分须为" + rate + "的倍数");
                return;
            }
            // Integral results carry type 0 plus the entered integral and its converted amount,
            // both as strings.
            intent = new Intent();
            intent.putExtra("type", 0);
            intent.putExtra("integral", integral);
            intent.putExtra("integralConvertAmt", integralValue);
        } else if (redPacketCb.isChecked()) {//红包选择
            if (selectedIndex != -1) {
                intent = new Intent();
                intent.putExtra("type", 1);
                // selectedIndex indexes redPackets directly and must be below its size.
                intent.putExtra("redPacketValue", redPackets.get(selectedIndex).getAmount());
                intent.putExtra("redId", redPackets.get(selectedIndex).getPacketId());
            }
        } else if (increaseInterestCouponCb.isChecked()) {//加息券选择
            if (selectedIndex != -1) {
                intent = new Intent();
                intent.putExtra("type", 2);
                // The extra value is a double computed from the ticket's day count and rate
                // against orderAmount and the product period.
                intent.putExtra("increaseInterestValue", calcIncreaseInterest(interestTickets.get(selectedIndex).getPlusInterestDays(), interestTickets.get(selectedIndex).getRate()));
                intent.putExtra("rateValue", interestTickets.get(selectedIndex).getRateStr());
                intent.putExtra("voucherId", interestTickets.get(selectedIndex).getVoucherNo());
            }
        }
        // Result code 1 is sent even when intent is null (no box checked, or index -1), so the
        // caller then receives no extras.
        setResult(1, intent);
        finish();
    }

    /**
     * <h3>取消当前优惠券类型的勾选</h3>
     */
    public void checkGestureVerify() {
        CheckBox cb = null;
        switch (selectedTab) {
            case 0:
                cb = integralCb;
                break;
            case 1:
                cb = redPacketCb;
                break;
            case 2:
                cb = increaseInterestCouponCb;
                break;
        }
        if (cb == null) {
            return;
        }
        // setChecked(false) fires onCheckedChanged, which does nothing further unless this box is
        // still pressed.
        cb.setChecked(false);
    }

    @Override
    @OnCheckedChanged({R.id.integral_cb, R.id.red_packet_cb, R.id.increase_interest_coupon_cb})
    @Instrumented
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        VdsAgent.onCheckedChanged(this, buttonView, isChecked);
        //只有主动点击的checkbox才会触发监听处理
        if (!buttonView.isPressed()) {
            return;
        }
        switch (buttonView.getId()) {
            case R.id.integral_cb:
                // Only the red packet and interest coupon tabs reset selectedIndex to 0; the
                // integral tab leaves it unchanged.
                selectedTab = 0;
                break;
            case R.id.red_packet_cb:
                selectedTab = 1;
                selectedIndex = 0;
                break;
            case R.id.increase_interest_coupon_cb:
                selectedTab = 2;
                selectedIndex = 0;
                break;
        }
        // The dialog opens whether the box just became checked or unchecked.
        showCouponDialog(selectedTab);
    }

    @OnClick({R.id.integral_container, R.id.red_packet_container, R.id.interest_coupon_container})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // The select call is posted rather than run inline, so the check box's performClick runs
        // on a later turn of the main looper, after this click has finished.
        Handler handler = new Handler();
        switch (view.getId()) {
            case R.id.integral_container:
                handler.post(() -> selectIntegral());
                break;
            case R.id.red_packet_container:
                handler.post(() -> selectRedPacket());
                break;
            case R.id.interest_coupon_container:
                handler.post(() -> selectInterestCoupon());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_coupon);
        TextView titleTv = (TextView) findViewById(R.id.title);
        titleTv.setText("优惠券");
        Intent intent = getIntent();
        couponInfo = intent.getParcelableExtra("coupon");
        productInfo = (ProductInfoItem) intent.getSerializableExtra("productInfoItem");
        // Both extras are required. Without either, the activity closes before any view is bound,
        // leaving the bound fields null.
        if (couponInfo == null || productInfo == null) {
            finish();
            return;
        }
        //订单金额
        orderAmount = intent.getStringExtra("orderAmt");
        redPackets = couponInfo.getRedPackets();
        interestTickets = couponInfo.getVoucherDtos();
        integralPro = couponInfo.getIntegralPro();
        // rate must be an integer string, and it must be set before showGestureVerify, which
        // divides by it.
        rate = Integer.parseInt(couponInfo.getRate());
        integralBalance = couponInfo.getIntegralBalance();
        // maxIntegral decides both the empty-state check and whether the integral section is
        // shown.
        int maxIntegral = showGestureVerify();
        // The empty view appears only when no integral can be used and both lists are null or
        // empty.
        if (maxIntegral == 0 && (redPackets == null || redPackets.size() == 0) && (interestTickets == null || interestTickets.size() == 0)) {//无任何优惠券时显示
            ViewStub emptyStub = (ViewStub) findViewById(R.id.view_stub_empty);
            if (emptyStub != null) {
                emptyStub.inflate();
            }
        } else {
            // Inflating the content stub puts the bound ids into the hierarchy. ButterKnife.bind
            // must come after it, because every binding is required.
            ViewStub viewStub = (ViewStub) findViewById(R.id.view_stub_content);
            if (viewStub != null) {
                View inflaterView = viewStub.inflate();
                integralContainer = (LinearLayout) inflaterView.findViewById(R.id.integral_container);
                redPacketContainer = (RelativeLayout) inflaterView.findViewById(R.id.red_packet_container);
                interestCouponContainer = (RelativeLayout) inflaterView.findViewById(R.id.interest_coupon_container);
            }
            ButterKnife.bind(this);
            if (redPackets != null && redPackets.size() != 0) {
                String pre = getResources().getString(R.string.enable_use_red_packet, redPackets.size());
                // The span colors everything before the first 个 in the formatted string.
                int index = pre.indexOf("个");
                SpannableString span = new SpannableString(pre);
                span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_FA5558)), 0, index, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                redPacketTipTv.setText(span);
            } else {
                // The container was looked up from the inflated view, so it is non-null here
                // whenever the stub was found.
                redPacketContainer.setVisibility(View.GONE);
            }
            if (interestTickets != null && interestTickets.size() != 0) {
                String pre = getResources().getString(R.string.enable_use_increase_coupon, interestTickets.size());
                // Same coloring as for red packets, this time ending at the first 张.
                int index = pre.indexOf("张");
                SpannableString span = new SpannableString(pre);
                span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_FA5558)), 0, index, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                increaseInterestTipTv.setText(span);
            } else {
                interestCouponContainer.setVisibility(View.GONE);
            }

            //剩余积分余额
            if (maxIntegral > 0) {
                String header = "(积分余额：";
                String footer = "分)";
                String balance = header + NumberUtil.getFormatMoney(integralBalance, "#,###") + footer;
                SpannableString span = new SpannableString(balance);
                int end = balance.lastIndexOf(footer);
                // Only the formatted balance is colored: start is just after the full-width colon,
                // and end is where the footer begins.
                int start = balance.indexOf("：") + 1;
                span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color._2A2A2A)), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                integralBalanceTv.setText(span);
            } else {
                // Hidden when maxIntegral is 0, even with a positive balance, for example when the
                // order amount allows no integral.
                integralContainer.setVisibility(View.GONE);
            }
        }
    }
}
