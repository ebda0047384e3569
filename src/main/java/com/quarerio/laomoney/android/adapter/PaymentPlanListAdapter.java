/*
 * Shows a payment plan as a list of rows, one for each PaymentPlanListItem. getView reuses a
 * recycled row when it can and creates a new row only when needed, storing a ViewHolder of cached
 * TextViews in the row's tag. bindItem then fills those views with the item's title, term
 * progress, amounts and repayment day. Amounts go into the app's currency string resource, and the
 * principal-and-interest amount is coloured red.
 */
package com.quarerio.laomoney.android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.model.PaymentPlanListItem;
import com.quarerio.laomoney.android.until.NumberUtil;

import java.util.List;

public class PaymentPlanListAdapter extends BaseAdapter {

    /**
     * The list is kept by reference and supplies both the row count and the item at each position.
     */
    private List<PaymentPlanListItem> items;
    private LayoutInflater inflater;
    private int mode;
    private Context context;

    public PaymentPlanListAdapter(Context context, List<PaymentPlanListItem> items, int mode) {
        this.items = items;
        inflater = LayoutInflater.from(context);
        this.mode = mode;
        this.context = context;
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes whenever items are added or removed ahead of
        // it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PaymentPlanListItem listItem = items.get(position);
        ViewHolder viewHolder;

        // Only a new row is inflated and looked up. A recycled row already carries the holder set
        // as its tag below.
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.activity_payment_list_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            // A cast is enough here because every row this adapter creates gets a ViewHolder tag.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // A recycled row still shows the previous item's text, so every view is set again on each
        // call.
        bindItem(viewHolder, listItem);

        return convertView;
    }

    class ViewHolder {

        @Bind(R.id.assets_pay_back_period)
        TextView assetsPayBackPeriodTv;
        @Bind(R.id.assets_pay_back_period_tv)
        TextView periodTv;
        @Bind(R.id.assets_pay_back_period_sum)
        TextView assetsPayBackPeriodSumTv;
        @Bind(R.id.assets_pay_back_time_sum)
        TextView assetsPayBackTimeSumTv;
        @Bind(R.id.assets_pay_back_corpus_sum)
        TextView assetsPayBackCorpusSumTv;
        @Bind(R.id.assets_pay_back_interest_sum)
        TextView assetsPayBackInterestSumTv;

        /**
         * Fills the annotated fields with the matching views inside this row.
         */
        public ViewHolder(View parent) {
            ButterKnife.bind(this, parent);
        }
    }

    private void bindItem(ViewHolder viewHolder, PaymentPlanListItem listItem) {
        viewHolder.assetsPayBackPeriodTv.setText(listItem.getPcTitle());
        // The current term and the total term are joined with a slash, for example 3 and 12 give
        // "3/12".
        viewHolder.periodTv.setText(String.format("%s/%s", listItem.getCurrTerm(), listItem.getTerm()));

        // Principal-and-interest is passed into the resource as it is, unlike the principal and
        // interest below.
        String money1 = context.getResources().getString(R.string.yuan_two, listItem.getPrincipalInterest());
        SpannableString spannableString1 = new SpannableString(money1);
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.RED);
        // The span covers every character except the last, for example indexes 0 to 7 of a
        // 9-character string, so the final character keeps the default colour.
        spannableString1.setSpan(foregroundColorSpan1, 0, money1.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolder.assetsPayBackPeriodSumTv.setText(spannableString1);

        viewHolder.assetsPayBackTimeSumTv.setText(context.getResources().getString(R.string.t_2, listItem.getRepayDay()));

        // The principal and the interest are each formatted with the pattern "#,##0.00" before
        // they go into the same resource.
        String money2 = context.getResources().getString(R.string.yuan_two, NumberUtil.getFormatMoney(listItem.getPrincipal(), "#,##0.00"));
        viewHolder.assetsPayBackCorpusSumTv.setText(money2);

        String money3 = context.getResources().getString(R.string.yuan_two, NumberUtil.getFormatMoney(listItem.getInterest(), "#,##0.00"));
        viewHolder.assetsPayBackInterestSumTv.setText(money3);
    }
}
