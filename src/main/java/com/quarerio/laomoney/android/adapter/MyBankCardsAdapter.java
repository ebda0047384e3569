/*
 * Shows the user's bound bank cards in a RecyclerView, followed by one footer row with a tappable
 * customer-service phone note. Positions below the card count are card rows of view type 1, and
 * the position after them is the footer of type 2; getItemCount adds footerFlag to the card count
 * to make room for it. The footer's layout must be supplied through setBottomLayout before the
 * list creates its rows. Taps on a card's manage view go to the OnCardManageListener with the card
 * and its position, and taps on the footer note open the dialer with the service number.
 */
package com.quarerio.laomoney.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.model.UserBindingCardInfoItem;
import com.quarerio.laomoney.android.until.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的银行卡adapter
 */
public class MyBankCardsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    /**
     * -1 means no footer layout has been set; onCreateViewHolder builds a footer holder only when
     * the value differs from -1.
     */
    private int bottomLayoutRes = -1;

    private List<UserBindingCardInfoItem> cards;
    private LayoutInflater inflater;

    /**
     * Number of footer rows after the cards; it starts at 1 and nothing here changes it, and 0
     * would make isFooterPosition always false.
     */
    private int footerFlag = 1;

    private OnCardManageListener listener;

    public MyBankCardsAdapter(Context context, OnCardManageListener listener) {
        // Starting with an empty list lets getItemCount work before setCards, so with no cards
        // position 0 is the footer.
        this.cards = new ArrayList<>();
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    private void dialPhone(String serviceTel, View view) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + serviceTel));
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when context is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void dispatchManageClick(final UserBindingCardInfoItem item, int position, View view) {
        listener.onCardManage(item, position);
    }

    private int getCardCount() {
        return this.cards.size();
    }

    /**
     * With 3 cards and footerFlag 1, positions 0 to 2 are cards and position 3 is the footer.
     */
    private boolean isFooterPosition(int pos) {
        return this.footerFlag != 0 && pos >= getCardCount();
    }

    @Override
    public int getItemCount() {
        return getCardCount() + this.footerFlag;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ContentViewHolder) {
            // position indexes cards directly, which holds because card rows occupy positions 0 to
            // the card count minus one.
            final UserBindingCardInfoItem item = this.cards.get(position);
            ContentViewHolder vh = (ContentViewHolder) viewHolder;
            vh.mBankDec.setText(item.getLimitDesc());
            vh.mBankIcon.setImageResource(AppUtils.getBankLogoResByCode(item.getBankCode()));
            vh.mBankName.setText(item.getBankName());
            // Keeps only the last four characters after the mask, e.g. "6222000012345678" becomes
            // "****  ****  ****  5678"; a card string shorter than four characters makes substring
            // throw.
            vh.mBankNum.setText(String.format("****  ****  **** "+" %s",item.getBankCard().substring(item.getBankCard().length() - 4)));
            // The lambda captures the position from this bind, so the listener receives the
            // position the row had when it was last bound.
            vh.mBankManage.setOnClickListener(v -> MyBankCardsAdapter.this.dispatchManageClick(item, position, v));
        } else if (viewHolder instanceof BottomViewHolder) {
            final String serviceTel = context.getResources().getString(R.string.customer_service_phone);
            BottomViewHolder vh = (BottomViewHolder) viewHolder;
            // The HTML font tags let the phone number show in a different colour from the text
            // around it.
            vh.bankcardTelTv.setText(Html.fromHtml("<font color='#808080'>" + "2." + "其他情况需要解绑银行卡，请致电客服咨询:" + "</font><font color='#0bacd3'>" + serviceTel + "</font><font color='#808080'>" + "。" + "</font>"));
            vh.bankcardTelTv.setOnClickListener(v -> dialPhone(serviceTel, v));
        }
    }

    /**
     * Replaces the list reference and redraws every row, the footer included.
     */
    public void setCards(List<UserBindingCardInfoItem> cards) {
        this.cards = cards;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (isFooterPosition(position)) {
            return 2;
        }
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == 2) {
            if (!(this.bottomLayoutRes == -1)) {
                viewHolder = new BottomViewHolder(this.inflater.inflate(this.bottomLayoutRes, parent, false));
            }
        } else if (viewType == 1) {
            viewHolder = new ContentViewHolder(this.inflater.inflate(R.layout.item_bank_card, parent, false));
        }
        return viewHolder;
    }

    public void setBottomLayout(int resId) {
        this.bottomLayoutRes = resId;
    }

    public interface OnCardManageListener {
        void onCardManage(UserBindingCardInfoItem userBindingCardInfoItem, int i);
    }

    public static class BottomViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.bankcard_tel)
        TextView bankcardTelTv;

        /**
         * The private constructor limits holder creation to this adapter.
         */
        private BottomViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class ContentViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.bankcard_dec)
        TextView mBankDec;
        @Bind(R.id.bankcard_icon)
        ImageView mBankIcon;
        @Bind(R.id.bankcard_manage)
        TextView mBankManage;
        @Bind(R.id.bankcard_name)
        TextView mBankName;
        @Bind(R.id.bankcard_num)
        TextView mBankNum;

        private ContentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
