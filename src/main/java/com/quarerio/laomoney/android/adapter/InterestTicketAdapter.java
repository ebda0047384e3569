/*
 * Shows interest-rate tickets as list rows from a list of InterestTicketInfoItem. getView inflates
 * interest_ticket_item only when no recycled row is offered and keeps a ViewHolder in the row's
 * tag for reuse. bindViewHolder styles the rate block by the item's flag, builds a two-line,
 * two-size rate label and fills the date, condition and memo texts. setItems only swaps the list
 * reference, so the caller must notify the widget of changes.
 */
package com.quarerio.laomoney.android.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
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
import com.quarerio.laomoney.android.model.InterestTicketInfoItem;

import java.util.ArrayList;

/**
 * 利息劵adapter
 */
public class InterestTicketAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<InterestTicketInfoItem> items;
    /**
     * Used by bindViewHolder to resolve the white text colour through ContextCompat.
     */
    private Context context;

    public InterestTicketAdapter(Context context, ArrayList<InterestTicketInfoItem> items) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    class ViewHolder {
        @Bind(R.id.packetTime_tv)
        TextView packetTimeTv;
        @Bind(R.id.packetDec_tv)
        TextView packetDecTv;
        @Bind(R.id.rate_tv)
        TextView rateTv;
        @Bind(R.id.voucher_title_tv)
        TextView voucherTitleTv;
        @Bind(R.id.condition_tv)
        TextView conditionTv;
        @Bind(R.id.status_image)
        ImageView statusImg;

        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

    private void bindViewHolder(ViewHolder holder, InterestTicketInfoItem item) {
        // Flag 1 hides the status image and picks the rate block's background by title length,
        // e.g. a four-character title gets dark_blue_ticket_bg and a three-character one
        // blue_ticket_bg.
        if (item.getFlag() == 1) {
            holder.statusImg.setVisibility(View.GONE);
            if (item.getVoucherTitle().length() > 3) {
                holder.rateTv.setBackgroundResource(R.drawable.dark_blue_ticket_bg);
            } else {
                holder.rateTv.setBackgroundResource(R.drawable.blue_ticket_bg);
            }
            holder.rateTv.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            // Every flag other than 1 shows the status image on the ticket_used background, but
            // only 2 and 3 set an icon, so other values keep whatever icon the recycled row had.
            holder.statusImg.setVisibility(View.VISIBLE);
            holder.rateTv.setBackgroundResource(R.drawable.ticket_used);
            holder.rateTv.setTextColor(ContextCompat.getColor(context, R.color.white));
            if (item.getFlag() == 2) {
                holder.statusImg.setImageResource(R.mipmap.mycenter_paychecks_uesed);
            }
            if (item.getFlag() == 3) {
                holder.statusImg.setImageResource(R.mipmap.mycenter_paychecks_overdue);
            }
        }
        // With rate "8.5" and title "ABC" the text is "+8.5\nABC"; indexOf finds the newline at 4,
        // so "+8.5" gets 24dp and the newline plus "ABC" gets 14dp. If getRateStr itself holds a
        // newline, the size change falls at that first one.
        String rateStr = "+" + item.getRateStr() + "\n" + item.getVoucherTitle();
        SpannableString value = new SpannableString(rateStr);
        value.setSpan(new AbsoluteSizeSpan(24, true), 0, rateStr.indexOf("\n"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        value.setSpan(new AbsoluteSizeSpan(14, true), rateStr.indexOf("\n"), rateStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.rateTv.setText(value);
        holder.packetTimeTv.setText(item.getValidDate());
        holder.conditionTv.setText(item.getConditionString());
        holder.packetDecTv.setText(item.getVoucherMemo());
    }

    public void setItems(ArrayList<InterestTicketInfoItem> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int postion) {
        // Returns the position, not the ticket; callers must index their own list for the item.
        return postion;
    }

    @Override
    public long getItemId(int postion) {
        return postion;
    }

    @Override
    public View getView(int postion, View convertView, ViewGroup parent) {
        InterestTicketInfoItem item = items.get(postion);
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflated without a parent, so layout params on the row layout's root element are not
            // applied as they would be with the parent passed.
            convertView = inflater.inflate(R.layout.interest_ticket_item, null,false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bindViewHolder(holder, item);
        return convertView;
    }
}
