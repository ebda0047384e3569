/*
 * Lists account transactions in a ListView, one row per TransactionDetailInfoItem, recycling rows
 * through a holder kept in the view tag. Each row shows the type description, the creation date,
 * the record number wrapped in the serial_number string, and a formatted amount. The amount is
 * wrapped in the add or subtract string and colored by the item's direction.
 */
package com.quarerio.laomoney.android.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.model.TransactionDetailInfoItem;
import com.quarerio.laomoney.android.until.NumberUtil;

import java.util.List;

public class TransactionDetailAdapter extends BaseAdapter {
    private Context context;
    private List<TransactionDetailInfoItem> items;

    public TransactionDetailAdapter(Context context, List<TransactionDetailInfoItem> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Typed accessor that getItem delegates to, so callers can read a row's item without a cast.
     */
    public TransactionDetailInfoItem getTransactionAt(int position) {
        return this.items.get(position);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return getTransactionAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TransactionViewHolder viewHolder;
        TransactionDetailInfoItem item = items.get(position);
        if (convertView == null) {
            viewHolder = new TransactionViewHolder();
            // Inflating with a null parent means the root's layout params from the XML are not
            // applied against the list.
            convertView = LayoutInflater.from(this.context).inflate(R.layout.activity_available_balance_item, null);
            viewHolder.flowTypeTv = (TextView) convertView.findViewById(R.id.flow_type_tv); //交易类型
            viewHolder.amountTv = (TextView) convertView.findViewById(R.id.trade_amount_tv); //交易金额
            viewHolder.timeTv = (TextView) convertView.findViewById(R.id.trade_time_tv); //交易时间
            viewHolder.flowNoTv = (TextView) convertView.findViewById(R.id.trade_flow_no_tv); //交易流水号
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TransactionViewHolder) convertView.getTag();
        }
        // 方向 0收入 1 支出
        if (item.getDirection().equals("0")) {
            viewHolder.amountTv.setTextColor(ContextCompat.getColor(this.context, R.color.red));
            // The amount goes to NumberUtil.getFormatMoney with the pattern "#,##0.00", and the
            // result fills the format argument of the add string; the else branch does the same
            // with subtract.
            viewHolder.amountTv.setText(this.context.getString(R.string.add, NumberUtil.getFormatMoney(item.getAmount(), "#,##0.00")));
        } else {
            viewHolder.amountTv.setTextColor(ContextCompat.getColor(this.context, R.color.green));
            viewHolder.amountTv.setText(this.context.getString(R.string.subtract, NumberUtil.getFormatMoney(item.getAmount(), "#,##0.00")));
        }
        viewHolder.flowTypeTv.setText(item.getRecordTypeDesc());
        viewHolder.timeTv.setText(item.getCreateDate());
        viewHolder.flowNoTv.setText(this.context.getString(R.string.serial_number, item.getRecordNum()));
        return convertView;
    }

    class TransactionViewHolder {
        TextView flowTypeTv;
        TextView amountTv;
        TextView timeTv;
        TextView flowNoTv;
    }
}
