/*
 * Lets the user pick one interest ticket from a list passed in by the caller and returns the
 * choice as a result. onCreate reads the tickets and the preselected index from the extras, shapes
 * the window as a full-width panel at the bottom, and sets an adapter that marks the row at
 * selectedPosition. Tapping a row or pressing back calls returnSelection, which returns result
 * code 2 with the chosen ticket and index and then finishes.
 */
package com.quarerio.laomoney.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.model.InterestTicketInfoItem;

import java.util.List;

/**
 * 加息券列表页
 */
public class InterestTicketListActivity extends Activity implements AdapterView.OnItemClickListener {

    @Bind(R.id.interest_ticket_lv) ListView interestTicketListView;
    
    private List<InterestTicketInfoItem> tickets;
    /**
     * -1 means no selection and is kept when the intent has no extras; with extras, a missing
     * "position" gives 0.
     */
    private int selectedPosition = -1; // 当前选择项
    private InterestTicketAdapter2 adapter;
    private LayoutInflater inflater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interest_ticket_list);

        // Full width and content height, pinned to the bottom of the screen.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        ButterKnife.bind(this);
        interestTicketListView.setOnItemClickListener(this);

        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            // getCount reads tickets.size(), so the launching intent needs a "data" list.
            tickets = bundle.getParcelableArrayList("data");
            selectedPosition = bundle.getInt("position", 0);
        }
        adapter = new InterestTicketAdapter2();
        interestTicketListView.setAdapter(adapter);
        // Scrolls the list so the preselected row is visible.
        interestTicketListView.setSelection(selectedPosition);
        
        // A touch outside does not finish the window, so a result comes only from returnSelection.
        setFinishOnTouchOutside(false);
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        // The refresh moves the check mark to the tapped row before the activity finishes.
        selectedPosition = position;
        adapter.notifyDataSetChanged
        ();
        returnSelection();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Back also returns the current selection, so leaving without tapping hands back the
            // preselected ticket, e.g. the one at index 1 if the caller passed position 1.
            returnSelection();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void returnSelection() {
        Intent intent = null;
        if (selectedPosition != -1) {
            intent = new Intent();
            intent.putExtra("item", tickets.get(selectedPosition));
            intent.putExtra("position", selectedPosition);
        }
        // Result code 2 is used on both paths. With no selection the intent is null, so the caller
        // gets no item or position.
        setResult(2, intent);
        finish();
    }

    /**
     * Holds no data of its own; each call reads the outer tickets list and selectedPosition.
     */
    public class InterestTicketAdapter2 extends BaseAdapter {
        private ViewHolder holder = null;

        private InterestTicketAdapter2() {
             // Sets the activity's inflater field, which getView needs, so it is usable only after
             // this adapter is built.
             inflater = LayoutInflater.from(InterestTicketListActivity.this);
        }

        @Override
        public int getCount() {
            return tickets.size();
        }

        @Override
        public Object getItem(int position) {
            return tickets.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows reuse the ViewHolder stored in their tag, so the ButterKnife lookup
            // runs once per inflated row.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.activity_interest_ticket_list_item, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.interestRateTv.setText("+" + tickets.get(position).getRateStr());
            holder.interestTitleTv.setText(tickets.get(position).getVoucherTitle());
            holder.investLimitTv.setText(tickets.get(position).getConditionString());
            holder.validityTermLimitTv.setText(tickets.get(position).getVoucherMemo());

            // INVISIBLE keeps the check mark's space, so rows line up whether selected or not.
            if (selectedPosition == position) {
                holder.selectImg.setVisibility(View.VISIBLE);
            } else {
                holder.selectImg.setVisibility(View.INVISIBLE);
            }

            return convertView;
        }
    }

    /**
     * Non-static inner class, bound to one row view by ButterKnife in its constructor.
     */
    class ViewHolder {
        @Bind(R.id.item_interest_rate_tv) TextView interestRateTv;
        @Bind(R.id.item_interest_title_tv) TextView interestTitleTv;
        @Bind(R.id.item_invest_limit_tv) TextView investLimitTv;
        @Bind(R.id.item_validity_term_limit_tv) TextView validityTermLimitTv;
        @Bind(R.id.item_select_img) ImageView selectImg;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);        }
    }
}
