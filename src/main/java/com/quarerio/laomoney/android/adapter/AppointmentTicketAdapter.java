/*
 * Feeds a list widget with appointment-ticket rows taken from a list of AppointmentTicketInfoItem.
 * getView inflates appointment_ticket_item only when no recycled row is offered, stores a
 * ViewHolder in the row's tag and reuses it later. bindViewHolder then styles the row by the
 * item's flag and fills its texts. The list is held by reference and read on every getCount and
 * getView call.
 */
package com.quarerio.laomoney.android.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.model.AppointmentTicketMsg;

import java.util.ArrayList;

/**
 * 预约劵adapter
 */
public class AppointmentTicketAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<AppointmentTicketMsg.AppointmentTicketInfo.AppointmentTicketInfoItem> items;
    /**
     * Used by bindViewHolder to resolve colour resources through ContextCompat.
     */
    private Context context;

    public AppointmentTicketAdapter(Context context, ArrayList<AppointmentTicketMsg.AppointmentTicketInfo.AppointmentTicketInfoItem> items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.context = context;
    }

    class ViewHolder {
        @Bind(R.id.packetTime_tv)
        TextView packetTimeTv;
        @Bind(R.id.sub_condition_tv)
        TextView subConditionTv;
        @Bind(R.id.appointment_ticket_title_tv)
        TextView ticketTitleTv;
        @Bind(R.id.condition_tv)
        TextView conditionTv;
        @Bind(R.id.status_image)
        ImageView statusImg;

        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Flag 1 hides the status image and gives the title the yellow background; flags 2 and 3 show
     * the status image with the used or overdue icon on the ticket_used background. Any other flag
     * changes neither visibility, background nor icon, so a recycled row keeps the styling of the
     * item it showed before, while the texts below are set for every flag.
     */
    private void bindViewHolder(ViewHolder holder, AppointmentTicketMsg.AppointmentTicketInfo.AppointmentTicketInfoItem item) {
        switch (item.getFlag()) {
            case 1:
                holder.statusImg.setVisibility(View.GONE);
                holder.ticketTitleTv.setBackgroundResource(R.drawable.yellow_ticket_bg);
                holder.ticketTitleTv.setTextColor(ContextCompat.getColor(context, R.color.white));
                break;
            case 2:
                holder.statusImg.setVisibility(View.VISIBLE);
                holder.ticketTitleTv.setBackgroundResource(R.drawable.ticket_used);
                holder.statusImg.setImageResource(R.mipmap.mycenter_paychecks_uesed);
                holder.ticketTitleTv.setTextColor(ContextCompat.getColor(context, R.color.white));
                break;
            case 3:
                holder.statusImg.setVisibility(View.VISIBLE);
                holder.ticketTitleTv.setBackgroundResource(R.drawable.ticket_used);
                holder.statusImg.setImageResource(R.mipmap.mycenter_paychecks_overdue);
                holder.ticketTitleTv.setTextColor(ContextCompat.getColor(context, R.color.white));
                break;
        }
        holder.ticketTitleTv.setText(item.getBespeakTitle());
        holder.packetTimeTv.setText(item.getConditionString());
        // bespeakMemo is split on "\n". The first line fills conditionTv and
        // the second subConditionTv, so "a\nb" gives "a" and "b". A memo without a newline leaves
        // subConditionTv empty.
        String[] memoLines = item.getBespeakMemo().split("\\n");
        holder.conditionTv.setText(memoLines[0]);
        holder.subConditionTv.setText(memoLines.length > 1 ? memoLines[1] : "");
    }

    /**
     * Only swaps the list reference and does not notify, so the caller must call
     * notifyDataSetChanged for visible rows to change.
     */
    public void setItems(ArrayList<AppointmentTicketMsg.AppointmentTicketInfo.AppointmentTicketInfoItem> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list from the constructor or setItems throws here.
        return items.size();
    }

    @Override
    public Object getItem(int postion) {
        // Returns the position itself as an Integer, not the ticket, so callers needing the item
        // must index the list they supplied.
        return postion;
    }

    @Override
    public long getItemId(int postion) {
        return postion;
    }

    @Override
    public View getView(int postion, View convertView, ViewGroup parent) {
        AppointmentTicketMsg.AppointmentTicketInfo.AppointmentTicketInfoItem item = items.get(postion);
        ViewHolder holder = null;
        if (convertView == null) {
            // Passing the parent with attachToRoot false gives the row layout params from the
            // parent while leaving attachment to the list.
            convertView = inflater.inflate(R.layout.appointment_ticket_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row carries the holder set above, because each new row gets one before it
            // is returned.
            holder = (ViewHolder) convertView.getTag();
        }
        bindViewHolder(holder, item);
        return convertView;
    }
}
