/*
 * Shows the user's bound bank cards in a RecyclerView, one row per UserBindingCardInfoItem with
 * logo, bank name, card-number text, limit text and a checkbox. onCreateViewHolder inflates a row
 * and keeps the parent's Context, which onBindViewHolder needs for the card-number string, so
 * binding depends on creation having run first. Each holder listens for clicks on its whole row
 * and forwards the row view and its current adapter position to the OnItemClickListener, if one is
 * set. Only the row whose position equals selectedPosition has its checkbox checked.
 */
package com.quarerio.laomoney.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.model.UserBindingCardInfoItem;
import com.quarerio.laomoney.android.until.AppUtils;
import com.quarerio.laomoney.android.until.LcbUtil;

import java.util.ArrayList;
import java.util.List;

public class RechargeBankCardListAdapter
        extends RecyclerView.Adapter<RechargeBankCardListAdapter.BankCardViewHolder> {

    /**
     * Starts as an empty list, so getItemCount returns 0 instead of failing before any cards are
     * present.
     */
    private List<UserBindingCardInfoItem> bankCards = new ArrayList<>();
    private Context context;
    private OnItemClickListener onItemClickListener;
    /**
     * An int field starts at 0, so unless it is changed the first row (position 0) is the checked
     * one.
     */
    private int selectedPosition;

    @Override
    public int getItemCount() {
        return bankCards.size();
    }

    @Override
    public RechargeBankCardListAdapter.BankCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stored for onBindViewHolder, which reads string resources through it.
        context = parent.getContext();
        final LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the row's layout params apply.
        View view = inflater.inflate(R.layout.activity_recharge_bank_list_item, parent, false);
        return new BankCardViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final RechargeBankCardListAdapter.BankCardViewHolder holder, int position) {
        // Tags the row with its bind-time position for code that reads the tag later.
        holder.itemView.setTag(position);
        holder.bankLogoImg.setImageResource(
                AppUtils.getBankLogoResByCode(bankCards.get(position).getBankCode()));
        holder.bankNameTv.setText(bankCards.get(position).getBankName());
        // The bank_card_no_end string is formatted with whatever LcbUtil.getBackCardNoEnd returns
        // for the card's number.
        holder.bankNumTv.setText(context.getResources().getString(R.string
                .bank_card_no_end, LcbUtil.getBackCardNoEnd(bankCards.get(position).getBankCard())));
        holder.bankLimitTv.setText(AppUtils.ToDBC(bankCards.get(position).getLimitDesc()));
        // Both branches set the checkbox because holders are recycled; without the else, a reused
        // row would keep an earlier row's checked state.
        if (selectedPosition == position) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
    }


    /**
     * Holds the row's views and acts as the row's click listener; it is an inner class so onClick
     * can reach the adapter's onItemClickListener.
     */
    class BankCardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind(R.id.bank_logo_img)
        ImageView bankLogoImg;
        @Bind(R.id.bank_name_tv)
        TextView bankNameTv;
        @Bind(R.id.bank_card_no_tv)
        TextView bankNumTv;
        @Bind(R.id.bank_limit_tv)
        TextView bankLimitTv;
        @Bind(R.id.recharge_checkbox)
        CheckBox checkBox;

        BankCardViewHolder(View view) {
            super(view);
            // Views are bound before the listener is set, so fields are filled before any click
            // can arrive.
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            // Reports the click to the GrowingIO agent before the adapter's own handling.
            VdsAgent.onClick(this, v);
            if (onItemClickListener != null) {
                // The position is read at click time instead of captured at bind, so it matches
                // the row's current place; RecyclerView can report NO_POSITION (-1) while adapter
                // changes are pending.
                onItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    /**
     * Receives the clicked row view and its adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
