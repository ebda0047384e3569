/*
 * Supplies rows for StayOpenRedEnvelopeInfoItem entries, reusing the ViewHolder kept in a recycled
 * row's tag. Each row shows the amount as a ￥ sign at 16dp followed by the amount at 38dp, the
 * item's condition string and a share button. Tapping share logs an analytics event, then opens an
 * LcbShare popup for the item's invite URL anchored at shareView if LcbUtil.isRealNameAuthen
 * passes, and otherwise shows the certification dialog.
 */
package com.quarerio.laomoney.android.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.config.CertificationHelper;
import com.quarerio.laomoney.android.model.StayOpenRedEnvelopeInfoItem;
import com.quarerio.laomoney.android.share.LcbShare;
import com.quarerio.laomoney.android.until.LcbUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class StayOpenRedEnvelopeAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<StayOpenRedEnvelopeInfoItem> items;
    /**
     * Passed to showSharePopup as the view the share popup is shown against.
     */
    private View shareView;

    public StayOpenRedEnvelopeAdapter(Context context, List<StayOpenRedEnvelopeInfoItem> items, View shareView) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.shareView = shareView;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final StayOpenRedEnvelopeInfoItem item = items.get(i);
        ViewHolder th;
        if (view == null) {
            // Inflated with no parent, so the row's root layout params are not taken from the
            // list.
            view = inflater.inflate(R.layout.fragment_stay_open_red_envelope_item, null, false);
            th = new ViewHolder(view);
            view.setTag(th);
        } else {
            th = (ViewHolder) view.getTag();
        }

        // For an amount of 8 this yields "￥8": the sign (index 0–1) is set to 16dp and "8" (index
        // 1–2) to 38dp, the true flag meaning dp units.
        String result = String.format("￥%s", item.getAmount());


        SpannableString spannableString = new SpannableString(result);


        spannableString.setSpan(new AbsoluteSizeSpan(16, true), 0, 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(38, true), 1,
                spannableString.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        th.amountTv.setText(spannableString);
        th.conditionTv.setText(item.getConditionString());

        // A new listener is attached on every bind and replaces the old one, so a recycled row's
        // button always shares the item it now displays.
        th.redEnvelopeShareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Sends the share-button event to Umeng analytics before any check, so it is
                // counted whether or not the share goes ahead.
                MobclickAgent.onEvent(context, "OCTEventName_WalletViewController_Button_Share");
                // Sharing needs real-name authentication; without it the user is sent to the
                // certification dialog instead.
                if (LcbUtil.isRealNameAuthen(context)) {
                    LcbShare lcbShare = new LcbShare(context, item.getInviteUrl());
                    lcbShare.showSharePopup(shareView);
                } else {
                    CertificationHelper.getInstance().showCertificationDialog(context);
                }

            }
        });
        return view;

    }

    /**
     * Caches the row's three views so a recycled row skips the lookup.
     */
    class ViewHolder {
        @Bind(R.id.amount_tv)
        TextView amountTv;


        @Bind(R.id.condition_tv)
        TextView conditionTv;

        @Bind(R.id.red_envelope_share_btn)
        TextView redEnvelopeShareBtn;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
