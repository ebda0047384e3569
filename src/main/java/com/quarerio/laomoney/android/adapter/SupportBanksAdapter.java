/*
 * Lists banks in a ListView, one row per SupportBankInfoItem, recycling rows through a ViewHolder
 * whose three views are bound by ButterKnife. Each row is styled by the item's llRecharge flag. A
 * flag of "0" shows the bank's own logo, its limit message and one pair of colors. Any other value
 * shows a default card icon, the fixed not_support_bank_desc text and another color. setItems
 * swaps the list without notifying the view.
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
import com.quarerio.laomoney.android.model.SupportBankInfoItem;
import com.quarerio.laomoney.android.until.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class SupportBanksAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Public and replaceable through setItems; getCount and getView always read whichever list is
     * current.
     */
    public List<SupportBankInfoItem> items;
    private Context context;

    public SupportBanksAdapter(Context context, ArrayList<SupportBankInfoItem> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.context = context;
    }

    public void setItems(List<SupportBankInfoItem> items) {
        this.items = items;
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.support_banks_item, null, false);
            // Creating the holder runs ButterKnife.bind, so its fields are set before the row is
            // tagged and later reused.
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SupportBankInfoItem bankInfoItem = items.get(position);

        int nameTextColor;
        int limitTextColor;
        int logoResId;
        String bankLimitMsg;

        // Comparing from the "0" literal means a null flag falls into the not-supported branch
        // instead of throwing.
        if ("0".equals(bankInfoItem.getLlRecharge())) {
            nameTextColor = ContextCompat.getColor(context, R.color.color_666666);
            limitTextColor = ContextCompat.getColor(context, R.color._969696);
            logoResId = AppUtils.getBankLogoResByCode(bankInfoItem.getBankCode());
            bankLimitMsg = bankInfoItem.getLimitMsg();
        } else {
            nameTextColor = ContextCompat.getColor(context, R.color.color_999999);
            limitTextColor = ContextCompat.getColor(context, R.color.color_999999);
            logoResId = R.drawable.ic_bank_card_default;
            bankLimitMsg = context.getResources().getString(R.string.not_support_bank_desc);
        }

        // Every view is set on every call, so a recycled row keeps no text, color or logo from the
        // bank it showed before.
        holder.bankNameTv.setText(bankInfoItem.getBankName());
        holder.bankNameTv.setTextColor(nameTextColor);
        holder.bankLimitMsgTv.setTextColor(limitTextColor);
        holder.bankLogoImg.setImageResource(logoResId);
        holder.bankLimitMsgTv.setText(bankLimitMsg);

        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.bank_name_tv)
        TextView bankNameTv;
        @Bind(R.id.bank_logo_img)
        ImageView bankLogoImg;
        @Bind(R.id.bank_limit_msg_tv)
        TextView bankLimitMsgTv;
        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
