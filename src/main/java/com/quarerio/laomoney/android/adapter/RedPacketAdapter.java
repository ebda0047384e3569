/*
 * Supplies rows for a list of PayChecksInfoItem entries to a BaseAdapter-backed list. getView
 * reuses the ViewHolder stored in a recycled row's tag or inflates a new row and holder, then
 * bindItem writes the packet time, amount, condition, the adapter-wide handCondition text and
 * styling based on status. The amount reads as a ￥ sign followed by the amount, with the sign at
 * 16dp and the rest at 38dp. AVAIL shows a white amount on the red ticket background with the
 * status image hidden; any other status greys the amount, swaps the background and shows the
 * status image.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.model.PayChecksInfoItem;

import java.util.List;

public class RedPacketAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Shared by getCount, getItem and getView, so it must not be null once the list asks for rows.
     */
    private List<PayChecksInfoItem> packets;
    /**
     * One text shown unchanged on every row.
     */
    private String handCondition;
    private Context context;

    public RedPacketAdapter(Context context, List<PayChecksInfoItem> packets, String handCondition) {
        this.inflater = LayoutInflater.from(context);
        this.packets = packets;
        this.handCondition = handCondition;
        this.context = context;
    }

    /**
     * Only swaps the list reference; the caller has to call notifyDataSetChanged for the list to
     * redraw with the new items.
     */
    public void setItems(List<PayChecksInfoItem> packets) {
        this.packets = packets;
    }

    @Override
    public int getCount() {
        return packets.size();
    }

    @Override
    public Object getItem(int i) {
        return packets.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is just the position, so ids change when items shift.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final PayChecksInfoItem item = packets.get(i);
        ViewHolder th;
        if (view == null) {
            // Inflated with no parent, so the row's root layout params are not applied from the
            // list.
            view = inflater.inflate(R.layout.mycenter_paychecks_item, null, false);
            th = new ViewHolder(view);
            view.setTag(th);
        } else {
            th = (ViewHolder) view.getTag();
        }
        bindItem(th, item);
        return view;
    }

    private void bindItem(ViewHolder holder, PayChecksInfoItem item) {
        // For an amount of 50 this gives "￥50": the span 0–1 sizes the sign at 16dp and the span
        // 1–3 sizes "50" at 38dp.
        String result = String.format("￥%s", item.getAmount());
        holder.packetTimeTv.setText(item.getPacketTime());

        SpannableString spannableString = new SpannableString(result);


        // The true argument makes the size in density-independent pixels rather than raw pixels.
        spannableString.setSpan(new AbsoluteSizeSpan(16, true), 0, 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(38, true), 1,
                spannableString.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        holder.amountTv.setText(spannableString);
        holder.conditionTv.setText(item.getCondition());
        holder.handConditionTv.setText(handCondition);

        // Status is compared with exact, case-sensitive strings.
        if (item.getStatus().equals("AVAIL")){
            holder.statusImg.setVisibility(View.GONE);
            // Colour, background and image visibility are set in both branches so a recycled row
            // does not keep the previous item's look.
            holder.amountTv.setTextColor(android.support.v4.content.ContextCompat.getColor(context, R.color.white));
            holder.amountTv.setBackgroundResource(R.drawable.red_ticket_bg);
        } else {
            holder.amountTv.setTextColor(android.support.v4.content.ContextCompat.getColor(context,R.color.color_666666));
            holder.amountTv.setBackgroundResource(R.drawable.ticket_used);
            holder.statusImg.setVisibility(View.VISIBLE);
            if (item.getStatus().equals("CONSUMED")){
                holder.statusImg.setImageResource(R.mipmap.mycenter_paychecks_uesed);
            } else {
                // Only CONSUMED and OVERDUE change the image resource.
                if (item.getStatus().equals("OVERDUE")){
                    holder.statusImg.setImageResource(R.mipmap.mycenter_paychecks_overdue);
                }
            }
        }
    }

    /**
     * Caches the row's views in the row's tag so getView does not look them up again on reuse.
     */
    class ViewHolder {
        @Bind(R.id.amount_tv)
        TextView amountTv;


        @Bind(R.id.packetTime_tv)
        TextView packetTimeTv;

        @Bind(R.id.condition_tv)
        TextView conditionTv;

        @Bind(R.id.hand_condition_tv)
        TextView handConditionTv;

        @Bind(R.id.status_image)
        ImageView statusImg;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
