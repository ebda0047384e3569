/*
 * Shows the user's bound bank cards in a bottom sheet and lets them pick one for a recharge or
 * withdraw screen. newInstance packs the card list into the arguments, and onCreate reads it back
 * and keeps a typed reference to whichever of those two activities hosts the dialog. onViewCreated
 * binds the list and attaches BankCardAdapter, and onStart sizes the window to full width and half
 * the display height. The selected index lives on the host activity rather than here, so a tap
 * writes it there, redraws the checkmarks, hands the card over and closes the dialog half a second
 * later.
 */
package com.quarerio.laomoney.android.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.activity.RechargeActivity;
import com.quarerio.laomoney.android.activity.WithdrawActivity;
import com.quarerio.laomoney.android.model.UserBindingCardInfoItem;
import com.quarerio.laomoney.android.until.AppUtils;
import com.quarerio.laomoney.android.until.LcbUtil;

import java.util.ArrayList;
import java.util.List;

public class BankCardListBottomDialog extends DialogFragment implements DialogInterface.OnCancelListener, AdapterView.OnItemClickListener {
    @Bind(R.id.list_view)
    ListView listView;

    /**
     * Read from the "DATA" argument in onCreate; the adapter and onItemClick both index into it by
     * list position.
     */
    private List<UserBindingCardInfoItem> cardList;
    /**
     * Captured in onCreate. At most one of rechargeActivity and withdrawActivity is set, chosen by
     * this object's runtime type; both stay null for any other host.
     */
    private Activity activity;
    private Window window;
    private RechargeActivity rechargeActivity;
    private WithdrawActivity withdrawActivity;
    /**
     * Assigned in BankCardAdapter's constructor and used by getView to inflate rows.
     */
    private LayoutInflater inflater;
    private BankCardAdapter adapter;

    /**
     * Stores the list under the "DATA" key that onCreate reads. The caller must pass an ArrayList,
     * because the cast fails on other List types.
     */
    public static BankCardListBottomDialog newInstance(List<UserBindingCardInfoItem> list) {
        BankCardListBottomDialog dialog = new BankCardListBottomDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("DATA", (ArrayList<? extends Parcelable>) list);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stored for onStart, which skips the resize when the dialog has no window.
        window = getDialog().getWindow();
        if (null != window) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            // 需放在setContentView之前
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setAttributes(params);
            window.setWindowAnimations(R.style.DialogFragmentAnim);
        }
        return inflater.inflate(R.layout.dialog_fragment_bank_card_list, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null != getArguments())
            cardList = getArguments().getParcelableArrayList("DATA");
        // setStyle only takes effect when called before the dialog is built, which is why it sits
        // in onCreate rather than in onCreateView.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog); // 底部显示需要去掉标题
        activity = getActivity();
        // The host type is tested once here; onItemClick and the adapter repeat the same
        // instanceof tests to choose which typed field to use.
        if (activity instanceof RechargeActivity) {
            rechargeActivity = (RechargeActivity) activity;
        } else if (activity instanceof WithdrawActivity) {
            withdrawActivity = (WithdrawActivity) activity;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        listView.setOnItemClickListener(this);
        // The adapter outlives view recreation: it is created only the first time and then
        // reattached to each new ListView.
        if (adapter == null) {
            adapter = new BankCardAdapter();
        }
        listView.setAdapter(adapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().setCanceledOnTouchOutside(true);
        if (window == null)
            return;
        // The size is applied from a one-shot global-layout listener, removed on its first call,
        // so it runs after the content view has been laid out. For example, a 1080 by 1920 display
        // gives a window 1080 wide and 960 high.
        final View contentView = getView();
        if (contentView == null)
            return;
        DisplayMetrics dm = new DisplayMetrics();
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        display.getMetrics(dm);
        getView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                contentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // Integer division, so an odd height rounds down: 1921 pixels gives 960.
                int height = dm.heightPixels / 2;
                window.setLayout(dm.widthPixels, height);
            }
        });


    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    /**
     * The view binder sends debounced close-button clicks here; only that button's id dismisses
     * the dialog.
     */
    @OnClick(R.id.close_btn)
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        if (view.getId() == R.id.close_btn) {
            dismiss();
        }
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        // The position is written to the host before notifyDataSetChanged so that getView reads
        // the new index and moves the check. The host then receives the card at that position.
        if (activity instanceof RechargeActivity) {
            rechargeActivity.pendingCardIndex = position;
            adapter.notifyDataSetChanged();
            rechargeActivity.bindBankCardInfo(cardList.get(position));
        } else if (activity instanceof WithdrawActivity) {
            withdrawActivity.withdrawState = position;
            adapter.notifyDataSetChanged();
            withdrawActivity.showBankCard(cardList.get(position));
        }

        // new Handler() uses the calling thread's looper, so dismiss runs on the UI thread 500 ms
        // later, leaving the updated check visible until then.
        new Handler().postDelayed(this::dismiss, 500);
    }

    /**
     * Holds no selection state of its own: rows come from cardList and the checked index comes
     * from the host activity.
     */
    private class BankCardAdapter extends BaseAdapter {

        /**
         * Uses the host activity as the inflater's context; the adapter is built in onViewCreated,
         * after onCreate has set activity.
         */
        BankCardAdapter() {
            inflater = LayoutInflater.from(activity);
        }

        @Override
        public int getCount() {
            return cardList.size();
        }

        @Override
        public Object getItem(int position) {
            return cardList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            BankCardViewHolder viewHolder = null;
            // Holder reuse: a new row is inflated and bound once, with its holder stored as the
            // tag, and recycled rows get the holder back from that tag.
            if (null == convertView) {
                convertView = inflater.inflate(R.layout.activity_recharge_bank_list_item, parent, false);
                viewHolder = new BankCardViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (BankCardViewHolder) convertView.getTag();
            }

            String bankLimitDesc;
            int bankLogo;
            int nameColor;
            int numColor;

            // On the recharge screen a card is usable only when getLlRecharge() equals "0". Any
            // other value, including null, greys the name and number and shows a not-supported
            // message with the default logo. Every non-recharge host takes the normal branch.
            if (activity instanceof RechargeActivity) {

                if ("0".equals(cardList.get(position).getLlRecharge())) {
                    bankLimitDesc = AppUtils.ToDBC(cardList.get(position).getLimitDesc());
                    bankLogo = AppUtils.getBankLogoResByCode(cardList.get(position).getBankCode());
                    nameColor = numColor = ContextCompat.getColor(activity, R.color.color_333333);
                } else {
                    bankLimitDesc = getResources().getString(R.string.not_support_bank_desc);
                    bankLogo = R.drawable.ic_bank_card_default;
                    nameColor = numColor = ContextCompat.getColor(activity, R.color._9b9b9b);
                }
            } else {// 提现需要是默认取cardList.get(position).getLimitDesc()
                bankLimitDesc = AppUtils.ToDBC(cardList.get(position).getLimitDesc());
                bankLogo = AppUtils.getBankLogoResByCode(cardList.get(position).getBankCode());
                nameColor = numColor = ContextCompat.getColor(activity, R.color.color_333333);
            }
            viewHolder.bankLimitTv.setText(bankLimitDesc);
            viewHolder.bankLogoImg.setImageResource(bankLogo);
            viewHolder.bankNameTv.setTextColor(nameColor);
            viewHolder.bankNumTv.setTextColor(numColor);

            viewHolder.bankNameTv.setText(cardList.get(position).getBankName());
            viewHolder.bankNumTv.setText(getResources().getString(R.string.bank_card_no_end, LcbUtil.getBackCardNoEnd
                    (cardList.get(position).getBankCard())));
            // index starts at 0, so under any other host the first row is the checked one. For
            // example, pendingCardIndex 2 on a four-card list checks only the third row.
            int index = 0;
            if (activity instanceof RechargeActivity) {
                index = rechargeActivity.pendingCardIndex;
            } else if (activity instanceof WithdrawActivity) {
                index = withdrawActivity.withdrawState;
            }
            if (index == position) {
                viewHolder.checkBox.setChecked(true);
            } else {
                viewHolder.checkBox.setChecked(false);
            }
            return convertView;
        }
    }

    /**
     * The fields are package-visible so the binder class in this package can assign them; the
     * constructor fills all five from the row view.
     */
    class BankCardViewHolder {

        @Bind(R.id.bank_logo_img)
        ImageView bankLogoImg;

        @Bind(R.id.bank_name_tv)
        TextView bankNameTv;

        @Bind(R.id.bank_card_no_tv)
        TextView bankNumTv;

        @Bind(R.id.bank_limit_tv)
        TextView bankLimitTv;

        @Bind(R.id.recharge_checkbox)
        CheckBox checkBox;

        BankCardViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
