/*
 * Lists system messages, each row showing a coloured category tag, a title, a summary and a
 * publication date. getView reuses recycled rows through the ViewHolder kept in their tag and
 * picks the tag's label and colour pair by content type. When viewMode is 1 it greys the tag of
 * any message whose status is not 1. items and viewMode are public and read on every getView, so
 * changes to them show on the next redraw.
 */
package com.quarerio.laomoney.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.model.SystemMsgInfoItem;
import com.quarerio.laomoney.android.until.ScreenUtils;

import java.util.List;

/**
 * 消息列表Adapter
 */
public class MessageAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    public List<SystemMsgInfoItem> items;

    /**
     * Only the value 1 has an effect here: it turns on the grey tag for messages whose status is
     * not 1.
     */
    public int viewMode;

    public MessageAdapter(Context context, List<SystemMsgInfoItem> items, int viewMode) {
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.viewMode = viewMode;
    }

    public void setItems(List<SystemMsgInfoItem> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        // Unlike getItemId, which returns the position, this returns the message object itself.
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflated with a null root, so layout params on the row layout's root element are not
            // applied.
            convertView = inflater.inflate(R.layout.item_msg, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SystemMsgInfoItem item = items.get(position);
        // Types 0, 1 and 2 each get their own label and colour pair; any other value, negatives
        // included, falls to the navy default.
        switch (item.getContentType()) {
            case 0:
                ScreenUtils.setRoundShape(holder.tagTv, R.color.msg_bg_yellow, R.color.msg_text_yellow);
                holder.tagTv.setText("平台公告");
                break;
            case 1:
                ScreenUtils.setRoundShape(holder.tagTv, R.color.msg_bg_pink, R.color.msg_text_pink);
                holder.tagTv.setText("会员福利");
                break;
            case 2:
                ScreenUtils.setRoundShape(holder.tagTv, R.color.msg_bg_blue, R.color.msg_text_blue);
                holder.tagTv.setText("会员活动");
                break;
            default:
                ScreenUtils.setRoundShape(holder.tagTv, R.color.msg_bg_navy, R.color.msg_text_navy);
                holder.tagTv.setText("其他");
                break;
        }
        if (item.getStatus() != 1&&viewMode==1) { //将tagTv的背景置灰
            // Runs after the switch so it replaces the colours just set while keeping the category
            // label, e.g. content type 1 with status 0 in viewMode 1 shows the type-1 label in
            // grey.
            ScreenUtils.setRoundShape(holder.tagTv, R.color.msg_bg_gray, R.color.msg_text_gray);
        }
        holder.msgTitleTv.setText(item.getTitle());
        holder.contentTv.setText(item.getSummary());
        holder.timeTv.setText(item.getPubDate());
        return convertView;
    }

    public class ViewHolder {
        @Bind(R.id.tagTv)
        TextView tagTv;
        @Bind(R.id.msgTitleTv)
        TextView msgTitleTv;
        @Bind(R.id.contentTv)
        TextView contentTv;
        @Bind(R.id.timeTv)
        public TextView timeTv;

        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
