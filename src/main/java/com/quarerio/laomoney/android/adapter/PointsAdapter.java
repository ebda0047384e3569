/*
 * Lists point records in a ListView, one row per MyPointInfoItem in the public points list,
 * recycling row views through a holder stored as the view tag. Each row shows the source name and
 * time, plus the value signed and colored by the record's action.
 */
package com.quarerio.laomoney.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.model.MyPointInfoItem;

import java.util.ArrayList;

public class PointsAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    public ArrayList<MyPointInfoItem> points;

    public PointsAdapter(Context context, ArrayList<MyPointInfoItem> points) {
        super();
        inflater = LayoutInflater.from(context);
        this.points = points;
    }

    @Override
    public int getCount() {
        return points.size();
    }

    @Override
    public Object getItem(int position) {
        return points.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PointViewHolder viewHolder;

        final MyPointInfoItem point = points.get(position);

        // A fresh row is inflated only when there is no recycled view; otherwise the holder from
        // its tag supplies the three text views without another findViewById.
        if (convertView == null) {
            // 构建一个item的界面
            viewHolder = new PointViewHolder();
            convertView = inflater.inflate(R.layout.mycenter_points_item, null, false);
            viewHolder.name = (TextView) convertView.findViewById(R.id.name);
            viewHolder.time = (TextView) convertView.findViewById(R.id.time);
            viewHolder.value = (TextView) convertView.findViewById(R.id.value);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PointViewHolder) convertView.getTag();
        }

        viewHolder.name.setText(point.getSourceName());
        viewHolder.time.setText(point.getTime());
        String v = point.getValue();
        // Only the exact action "IN" counts as a gain; any other action is shown with a minus
        // sign, and a null action throws here. Example: value "20" becomes +20分 for IN and -20分
        // otherwise.
        if(point.getAction().equals("IN")) {
            viewHolder.value.setTextColor(0xffff0000);
            viewHolder.value.setText("+" + v + "分");
        } else {
            viewHolder.value.setTextColor(0xff00ff00);
            viewHolder.value.setText("-" + v + "分");
        }
        return convertView;
    }


    class PointViewHolder {
        TextView name;
        TextView time;
        TextView value;
    }

}
