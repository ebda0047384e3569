/*
 * A bottom-anchored dialog fragment that lets the user pick a payment discount of one of three
 * kinds: points (type 0), a red packet (type 1) or an interest ticket (type 2). A factory method
 * stores the data and the type in the arguments. onCreate reads them back into the matching field,
 * and onViewCreated binds the views and shows either the points editor or a list backed by the
 * matching adapter. Point input is clamped to a computed maximum and converted to money by the
 * text watcher, while list taps move selectedIndex and redraw the list. The confirm button hands
 * the text, the converted amount and the index to the host, which must be a PayCouponActivity.
 */
package com.quarerio.laomoney.android.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.activity.PayCouponActivity;
import com.quarerio.laomoney.android.model.InterestTicketInfoItem;
import com.quarerio.laomoney.android.model.PacketsInfoItem;
import com.quarerio.laomoney.android.model.PayCouponInfoItem;
import com.quarerio.laomoney.android.until.NumberUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹框样式的优惠券选择对话框
 */
public class CouponBottomDialog extends DialogFragment implements DialogInterface.OnCancelListener, AdapterView.OnItemClickListener {
    /**
     * Host activity, cast in onCreate. It provides the adapters' inflater and receives the confirm
     * and cancel callbacks.
     */
    private PayCouponActivity activity;

    private LayoutInflater inflater;
    private Window dialogWindow;

    private PayCouponInfoItem payCouponInfo;
    /**
     * Stays -1 when there are no arguments, and then no branch of the switches in onViewCreated or
     * onItemClick runs.
     */
    private int couponType = -1;
    /**
     * Filled only for the points type; getMaxUsableIntegral returns 0 while it is empty.
     */
    private String orderAmount = "";

    private List<PacketsInfoItem> packetList;
    private List<InterestTicketInfoItem> interestTicketList;

    /**
     * Index of the highlighted list row. Starting at 0 means the first row shows its check mark
     * before any tap. It is sent unchanged on confirm.
     */
    private int selectedIndex = 0;

    private String integralBalance = "0";


    /**
     * Number of points worth one unit of money: the point entry is divided by it to get the
     * amount. Set in onViewCreated and set again on every getMaxUsableIntegral call.
     */
    private int rate;
    /**
     * Money value of the current point entry with two decimals, refreshed by the text watcher;
     * stays empty for the list types.
     */
    private String convertedAmount = "";
    private String integralPro = null;


    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.integral_container)
    LinearLayout integralContainer;
    @Bind(R.id.integral_edit)
    EditText integralEdit;
    @Bind(R.id.integral_convert_amt_tv)
    TextView integralConvertAmtTv;
    @Bind(R.id.integral_tip_tv)
    TextView integralTipTv;
    @Bind(R.id.list_view)
    ListView listView;

    /**
     * Created lazily in onViewCreated, so a recreated view reuses the same adapter.
     */
    private RedPacketAdapter2 redPacketAdapter;
    private InterestTicketAdapter2 interestTicketAdapter;

    /**
     * 红包优惠券
     */
    public static CouponBottomDialog newPacketInstance(List<PacketsInfoItem> packetsInfoItems, int couponType) {
        // The caller must pass the type code that matches this data, because onCreate chooses
        // which field to fill from COUPON_TYPE alone.
        CouponBottomDialog couponBottomDialog = new CouponBottomDialog();
        Bundle args = new Bundle();
        // The cast needs an ArrayList instance; any other List type throws ClassCastException
        // here.
        args.putParcelableArrayList("DATA", (ArrayList<? extends Parcelable>) packetsInfoItems);
        args.putInt("COUPON_TYPE", couponType);
        couponBottomDialog.setArguments(args);
        return couponBottomDialog;
    }

    /**
     * 积分
     */
    public static CouponBottomDialog newIntegralInstance(PayCouponInfoItem payCouponInfoItem, String orderAmount, int couponType) {
        CouponBottomDialog couponBottomDialog = new CouponBottomDialog();
        Bundle args = new Bundle();
        args.putParcelable("DATA", payCouponInfoItem);
        args.putInt("COUPON_TYPE", couponType);
        // ORDER_AMOUNT is stored only for the points type, which uses it to derive the usable
        // maximum.
        args.putString("ORDER_AMOUNT", orderAmount);
        couponBottomDialog.setArguments(args);
        return couponBottomDialog;
    }

    /**
     * 加息券
     */
    public static CouponBottomDialog newInterestTicketInstance(List<InterestTicketInfoItem> interestTicketInfoItems, int couponType) {
        CouponBottomDialog couponBottomDialog = new CouponBottomDialog();
        Bundle args = new Bundle();
        args.putParcelableArrayList("DATA", (ArrayList<? extends Parcelable>) interestTicketInfoItems);
        args.putInt("COUPON_TYPE", couponType);
        couponBottomDialog.setArguments(args);
        return couponBottomDialog;
    }

    /**
     * Anchors the window to the bottom centre. requestFeature has to be called before the dialog's
     * content is set, so it runs here, before the inflated view is returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        /* 获取Window的LayoutParams */
        dialogWindow = getDialog().getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            /* 去掉Dialog的标题栏 */
            dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
            dialogWindow.setAttributes(lp);
        }
        // attachToRoot is false because the fragment adds the returned view itself.
        return inflater.inflate(R.layout.dialog_coupon_select, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // onCreate runs before onCreateView, so the type and data are in place when the views are
        // set up; setStyle also has to come before the dialog is created.
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            couponType = getArguments().getInt("COUPON_TYPE");
            // DATA is read as a different class for each type, so the type code must match the
            // factory method that was used.
            switch (couponType) {
                case 0:
                    payCouponInfo = getArguments().getParcelable("DATA");
                    orderAmount = getArguments().getString("ORDER_AMOUNT");
                    break;
                case 1:
                    packetList = getArguments().getParcelableArrayList("DATA");
                    break;
                case 2:
                    interestTicketList = getArguments().getParcelableArrayList("DATA");
                    break;
            }
        }
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog);
        // Throws ClassCastException if the fragment is hosted by any other activity.
        activity = (PayCouponActivity) getActivity();
    }

    /**
     * Keeps the point field a whole number no larger than getMaxUsableIntegral and updates the
     * converted amount shown next to it.
     */
    public TextWatcher integralTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String integralStr = s.toString().trim();
            // A leading zero is dropped one character at a time. The delete fires this watcher
            // again with the shorter text, so returning here avoids handling the same change
            // twice. For example, "05" becomes "5" and the second pass converts it, while "0"
            // alone empties the field and the next pass shows 0.00.
            if (integralStr.indexOf("0") == 0) {
                s.delete(0, 1);
                return;
            }
            // Moves the cursor to the end, so the next digit goes after the clamped or shortened
            // text.
            integralEdit.setSelection(s.length());

            long integralVal = 0;
            try {
                // Empty or non-numeric text leaves integralVal at 0.
                integralVal = Long.valueOf(integralStr);
            } catch (Exception e) {
                // 非数字输入按0处理
            }
            int maxUsableVal = getMaxUsableIntegral();
            if (integralVal > maxUsableVal) {
                // setText runs this watcher again with the maximum itself, which passes the check,
                // so the nesting stops after one level. For example, with a maximum of 3500 and
                // rate 100, typing 4000 shows 3500 and 35.00.
                integralEdit.setText(String.valueOf(maxUsableVal));
                integralVal = maxUsableVal;
            }

            //兑换金额
            convertedAmount = formatConvertedAmount(integralVal, rate);
            String result = "=" + NumberUtil.getFormatMoney(convertedAmount, "#,##0.00") + "元";
            integralConvertAmtTv.setText(result);
        }
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come first, since every bound view field is null until it runs.
        ButterKnife.bind(this, view);

        listView.setOnItemClickListener(this);

        // Only the points type carries payCouponInfo. rate is parsed from it here, so a
        // non-integer rate string throws NumberFormatException.
        if (payCouponInfo != null) {
            integralBalance = payCouponInfo.getIntegralBalance();
            integralPro = payCouponInfo.getIntegralPro();
            rate = Integer.parseInt(payCouponInfo.getRate());
        }

        switch (couponType) {
            case 0:
                titleTv.setText("使用积分");
                integralContainer.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);

                // The watcher is attached before the initial text is set, so setting the maximum
                // also computes convertedAmount; in the reverse order it would stay empty until
                // the user edits.
                integralEdit.addTextChangedListener(integralTextWatcher);

                integralEdit.setText(String.valueOf(getMaxUsableIntegral()));
                // The tip shows the rate and the deduction ratio scaled by 100, for example "0.15"
                // shown as 15.
                integralTipTv.setText(getString(R.string.integral_tip, rate,
                        (parseAmountToCents(integralPro))));
                break;
            case 1:
                titleTv.setText("使用红包");
                integralContainer.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);

                if (redPacketAdapter == null) {
                    redPacketAdapter = new RedPacketAdapter2();
                }
                listView.setAdapter(redPacketAdapter);
                break;
            case 2:
                titleTv.setText("使用加息券");
                integralContainer.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);

                if (interestTicketAdapter == null) {
                    interestTicketAdapter = new InterestTicketAdapter2();
                }
                listView.setAdapter(interestTicketAdapter);
                break;
        }
    }

    //扩大100倍取整
    private int parseAmountToCents(String amount) {
        // Null, or text that Double cannot parse, gives 0. Otherwise the decimal point moves two
        // places right and the fraction is cut off, so "0.155" gives 15 and "2" gives 200.
        if (amount != null) {
            double amt = 0;
            try {
                amt = Double.parseDouble(amount);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return 0;
            }
            return BigDecimal.valueOf(amt).movePointRight(2).intValue();
        }
        return 0;
    }

    //可用积分=订单投资金额*可抵扣比例*积分兑换比-不大于用户实际积分余额-积分兑换比的倍数
    private int getMaxUsableIntegral() {
        // An empty order amount returns before payCouponInfo is touched. The result is order
        // amount times deduction ratio (truncated to whole units), times rate, capped by the
        // balance and cut down to a multiple of rate. Example: amount 1000, ratio 0.1, rate 100
        // and balance 3550 give 100, then 10000, then 3550, and 3550 / 100 * 100 = 3500, because
        // int division drops the remainder.
        if (TextUtils.isEmpty(orderAmount)) {
            return 0;
        }
        // A non-numeric order amount throws here. A ratio that cannot be parsed leaves proVal at 0
        // and so gives a maximum of 0.
        double orderAmt = Double.parseDouble(orderAmount);
        double proVal = 0;
        try {
            proVal = Double.parseDouble(payCouponInfo.getIntegralPro());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        int usableIntegral = BigDecimal.valueOf(orderAmt).multiply(BigDecimal.valueOf(proVal)).intValue();
        // Read again on every call; it must be non-zero for the division below.
        rate = Integer.parseInt(payCouponInfo.getRate());
        usableIntegral *= rate;
        usableIntegral = Integer.parseInt(integralBalance) <= usableIntegral ? Integer.parseInt(integralBalance) : usableIntegral;

        int result = Math.round(usableIntegral / rate) * rate;
        return result;
    }

    /**
     * Always gives two decimals, cut rather than rounded: 250 points at rate 100 give "2.50", 7 at
     * rate 3 give "2.33" and 0 gives "0.00".
     */
    private String formatConvertedAmount(long integral, int rate) {
        BigDecimal intergralVal = new BigDecimal(integral);
        BigDecimal rateVal = new BigDecimal(rate);
        String resultVal = intergralVal.divide(rateVal, 2, BigDecimal.ROUND_DOWN).toString();
        return resultVal;
    }

    @Override
    public void onStart() {
        super.onStart();
        // An outside tap cancels the dialog, which leads to onCancel.
        getDialog().setCanceledOnTouchOutside(true);

        if (dialogWindow == null) {
            return;
        }

        final View view = getView();
        if (view == null) {
            return;
        }

        final DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The height is known only after layout, so the listener measures once and removes itself,
        // and later layouts do not resize the window again. Content taller than half the screen
        // caps the window at full width and half height, for example 1200 px on a 1920 px screen
        // becomes 960. Otherwise the window wraps its content.
        getView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int height = view.getHeight();
                int halfDisplayHeight = metrics.heightPixels / 2;
                if (height > halfDisplayHeight) {
                    dialogWindow.setLayout(metrics.widthPixels, halfDisplayHeight);
                } else {
                    dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            }
        });
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Runs when the dialog is cancelled, for example by the outside tap enabled in onStart,
        // and asks the host to run checkGestureVerify.
        super.onCancel(dialog);
        activity.checkGestureVerify();
    }

    @OnClick(R.id.confirm_btn)
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        int i = view.getId();
        if (i == R.id.confirm_btn) {
            // The same three values go out for every type. For red packets and interest tickets,
            // convertedAmount is still empty and selectedIndex carries the choice; for points, the
            // index stays at 0. The dialog does not dismiss itself here.
            activity.setCouponResult(integralEdit.getText().toString().trim(), convertedAmount, selectedIndex);
        }
    }

    /**
     * 可用的优惠券展示
     */
    class RedPacketViewHolder {
        @Bind(R.id.item_hongbao_amount_tv)
        TextView hongbaoAmtTv;
        @Bind(R.id.item_invest_limit_tv)
        TextView investLimitTv;
        @Bind(R.id.item_validity_term_limit_tv)
        TextView validityTermLimitTv;
        @Bind(R.id.item_select_img)
        ImageView selectImg;

        /**
         * Holds one red-packet row's views; it is created once per inflated row and stored as that
         * row's tag.
         */
        RedPacketViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 可用的优惠券展示
     */
    class CouponViewHolder {
        @Bind(R.id.item_interest_rate_tv)
        TextView interestRateTv;
        @Bind(R.id.item_interest_title_tv)
        TextView interestTitleTv;
        @Bind(R.id.item_invest_limit_tv)
        TextView investLimitTv;
        @Bind(R.id.item_validity_term_limit_tv)
        TextView validityTermLimitTv;
        @Bind(R.id.item_select_img)
        ImageView selectImg;

        /**
         * Holds one interest-ticket row's views; it is created once per inflated row and stored as
         * that row's tag.
         */
        CouponViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 红包优惠券适配器
     */
    private class RedPacketAdapter2 extends BaseAdapter {

        RedPacketAdapter2() {
            // Sets the fragment's shared inflater from the host activity for getView to use, so
            // the adapter must be built after onCreate has set activity.
            inflater = LayoutInflater.from(activity);
        }

        @Override
        public int getCount() {
            // packetList is filled only for type 1, and it must be non-null when this adapter is
            // attached.
            return packetList.size();
        }

        @Override
        public Object getItem(int i) {
            return packetList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View v, ViewGroup viewGroup) {
            RedPacketViewHolder holder;
            // Recycled rows already carry a holder in their tag, so only new rows are inflated and
            // bound.
            if (v == null) {
                v = inflater.inflate(R.layout.activity_hongbao_list_item, viewGroup, false);
                holder = new RedPacketViewHolder(v);
                v.setTag(holder);
            } else {
                holder = (RedPacketViewHolder) v.getTag();
            }

            //金额
            holder.hongbaoAmtTv.setText(packetList.get(i).getAmount());
            //投资限制
            holder.investLimitTv.setText(packetList.get(i).getCondition());
            //有效期限制
            holder.validityTermLimitTv.setText(packetList.get(i).getPacketTime());

            // Only the row at selectedIndex shows its check mark. INVISIBLE rather than GONE keeps
            // the image's space, so every row keeps the same layout.
            if (selectedIndex == i) {
                holder.selectImg.setVisibility(View.VISIBLE);
            } else {
                holder.selectImg.setVisibility(View.INVISIBLE);
            }

            return v;
        }
    }

    /**
     * 加息券适配器
     */
    private class InterestTicketAdapter2 extends BaseAdapter {

        InterestTicketAdapter2() {
            inflater = LayoutInflater.from(activity);
        }

        @Override
        public int getCount() {
            // interestTicketList is filled only for type 2.
            return interestTicketList.size();
        }

        @Override
        public Object getItem(int i) {
            return interestTicketList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View v, ViewGroup viewGroup) {
            CouponViewHolder holder;
            if (v == null) {
                v = inflater.inflate(R.layout.activity_interest_ticket_list_item, viewGroup, false);
                holder = new CouponViewHolder(v);
                v.setTag(holder);
            } else {
                holder = (CouponViewHolder) v.getTag();
            }

            //利率
            String interestRate = interestTicketList.get(i).getRateStr();
            // The ticket's rate string fills the placeholder in increase_interest.
            String str = getResources().getString(R.string.increase_interest, interestRate);
            holder.interestRateTv.setText(str);
            //标题
            holder.interestTitleTv.setText(interestTicketList.get(i).getVoucherTitle());
            //投资限制
            holder.investLimitTv.setText(interestTicketList.get(i).getConditionString());
            //有效期限制
            holder.validityTermLimitTv.setText(interestTicketList.get(i).getVoucherMemo());

            if (selectedIndex == i) {
                holder.selectImg.setVisibility(View.VISIBLE);
            } else {
                holder.selectImg.setVisibility(View.INVISIBLE);
            }

            return v;
        }
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        // Records the tap for any type, then redraws the current type's list so getView moves the
        // check mark; other types only record it.
        selectedIndex = position;
        switch (couponType) {
            case 1:
                selectedIndex = position;
                redPacketAdapter.notifyDataSetChanged();
                break;
            case 2:
                selectedIndex = position;
                interestTicketAdapter.notifyDataSetChanged();
                break;
        }
    }
}
