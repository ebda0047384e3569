/*
 * Feeds a list view with a mixed sequence of objects: ProductInfoItem entries become product rows
 * and ProductItemTitle entries become section headers. getItemViewType picks the row kind, and
 * getView inflates or reuses a layout, caches its ButterKnife-bound holder in the view tag, then
 * fills every widget from the item. Header rows read their "more" counts from the shared infos
 * object and open MoreProductActivity when tapped. Because rows are recycled, each bind resets the
 * visibility, text and colors that a previous item may have changed.
 */
package com.quarerio.laomoney.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.enums.ProductType;
import com.quarerio.laomoney.android.activity.MoreProductActivity;
import com.quarerio.laomoney.android.model.ProductInfoItem;
import com.quarerio.laomoney.android.model.ProductItemTitle;
import com.quarerio.laomoney.android.model.ProductsInfoNew;
import com.quarerio.laomoney.android.until.NumberUtil;

import java.util.List;

public class ProductListAdapter extends BaseAdapter {
    /**
     * Product and title objects can appear in any order; positions index straight into this list.
     */
    private List<Object> items;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Set by each matched title row before it is shown in that row's subtitle view, so it carries
     * state from one bind to the next.
     */
    private String subTitleText = "";
    /**
     * Source of the per-section lists and counts that header rows display. The two-argument
     * constructor and setItems leave it unset, so headers with one of the three section titles
     * need it supplied first.
     */
    private ProductsInfoNew.Infos infos;

    public ProductListAdapter(Context context, List<Object> items) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public ProductListAdapter(Context context, List<Object> items, ProductsInfoNew.Infos infos) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.infos = infos;
    }

    /**
     * Replaces the list but leaves infos unchanged. Nothing here calls notifyDataSetChanged, so
     * the caller must notify the view before it redraws.
     */
    public void setItems(List<Object> items) {
        this.items = items;
    }

    public void setItemsWithInfos(List<Object> items, ProductsInfoNew.Infos infos) {
        this.items = items;
        this.infos = infos;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is used as the id, so ids shift when items are inserted or removed.
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks a product row and 0 a title row, matching the cases in getView and the
        // count of 2 from getViewTypeCount; any other object yields -1.
        Object item = items.get(position);
        if(item instanceof ProductInfoItem) {
            return 1;
        } else if(item instanceof ProductItemTitle) {
            return 0;
        }
        return -1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        switch (type) {
            case 1:
                ProductInfoItem info = (ProductInfoItem) items.get(position);
                ViewHolder holder;
                // A null convertView means no recycled row is available, so a new row is inflated
                // and its holder stored as the tag; otherwise the holder is taken back from the
                // tag.
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.products_list_item, parent, false);
                    holder = new ViewHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                holder.productNameText.setText(info.getProductName());
                // The formatted rate is wrapped so that only its final character is drawn at 14
                // dp; for a five-character string the span covers index 4 to 5.
                String rateText = context.getString(R.string.baifenhao,
                        NumberUtil.getFormatRateMultiply(info.getYearRateInit(), 1));
                SpannableString rateStr = new SpannableString(rateText);
                rateStr.setSpan(new AbsoluteSizeSpan(14, true), rateText.length() - 1,
                        rateText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.rateText.setText(rateStr);
                // The period string gets the same treatment, with its last character sized at 14
                // dp.
                String termStr = context.getString(R.string.tian, info.getInvestPeriod());
                SpannableString termSsStr = new SpannableString(termStr);
                termSsStr.setSpan(new AbsoluteSizeSpan(14, true), termStr.length() - 1,
                        termStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.termText.setText(termSsStr);
                //推荐标签处理
                String isRecommend = info.getIsRecommend();
                // The recommend image shows only when the flag is "1" and the sell-out state is
                // "0" or "2", the two states that keep the active styling further down.
                boolean recommend = ("1".equals(isRecommend) && ("2".equals(info.getSellOut()) || "0".equals(info.getSellOut())));
                if(recommend) {
                    holder.recommendImg.setVisibility(View.VISIBLE);
                } else {
                    holder.recommendImg.setVisibility(View.GONE);
                }
                String subjectType = info.getSubjectType();
                // Only subject type "4" shows the closed-period label; null or any other value
                // hides it.
                if("4".equals(subjectType)) {
                    holder.closedPeriodTv.setVisibility(View.VISIBLE);
                } else {
                    holder.closedPeriodTv.setVisibility(View.GONE);
                }

                //处理加息标签
                double addInterest = 0D;
                String addInterestRate = info.getAddInterest();
                // An empty, null or unparsable value leaves addInterest at 0, which hides the tag;
                // so does any string that parses to zero, such as "0.00".
                if(!TextUtils.isEmpty(addInterestRate)) {
                    try {
                        addInterest = Double.valueOf(addInterestRate);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if(addInterest == 0) {
                    holder.addInterestText.setVisibility(View.GONE);
                }else {
                    holder.addInterestText.setVisibility(View.VISIBLE);
                    // The shown text is built by formatting the original string through NumberUtil
                    // rather than from the parsed double.
                    String addInterestStr = "+" + NumberUtil.getFormatRateMultiply(addInterestRate, 1) + "%";
                    holder.addInterestText.setText(addInterestStr);
                }
                String sellOut = info.getSellOut();
                // Every branch of the switch below assigns this, so the initial 0 is never read.
                int sellOutType = 0;
                String marketingStr = info.getMarketing();
                // The marketing tip appears only for non-empty text and a sell-out state other
                // than "1" or "3", the states that are mapped below to the grayed-out styling.
                if (!TextUtils.isEmpty(marketingStr)
                        && !"1".equals(sellOut) && !"3".equals(sellOut)) {
                    holder.saleTipTv.setVisibility(View.VISIBLE);
                    holder.saleTipTv.setText(marketingStr);
                } else {
                    holder.saleTipTv.setVisibility(View.GONE);
                }
                // Both are reset before the tag switch because a recycled row may still show a
                // previous item's flag or the transfer rate caption.
                holder.productFlagTv.setVisibility(View.GONE);
                holder.rateDescTip.setText(context.getString(R.string.history_rate));
                int productTag = info.getProductTag();
                // A tag code with no matching ProductType yields null here and leaves the flag
                // hidden; TRANSFER is the only case that also changes the rate caption.
                ProductType productType = ProductType.fromCode(productTag);
                if(productType != null) {
                    switch (productType) {
                        case NEW_HAND:
                            holder.productFlagTv.setVisibility(View.VISIBLE);
                            holder.productFlagTv.setText(context.getResources().getString(R.string.novice_exclusive_product));
                            break;
                        case WECHAT:
                            holder.productFlagTv.setVisibility(View.VISIBLE);
                            holder.productFlagTv.setText(context.getResources().getString(R.string.wechat_exclusive_product));
                            break;
                        case APPOINTMENT:
                            holder.productFlagTv.setVisibility(View.VISIBLE);
                            holder.productFlagTv.setText(context.getResources().getString(R.string.booking_exclusive_product));
                            break;
                        case TIME_LIMIT:
                            holder.productFlagTv.setVisibility(View.VISIBLE);
                            holder.productFlagTv.setText(context.getResources().getString(R.string.limited_purchase_product));
                            break;
                        case TRANSFER:
                            holder.productFlagTv.setVisibility(View.VISIBLE);
                            holder.productFlagTv.setText(context.getResources().getString(R.string.transfer_product));
                            holder.rateDescTip.setText(context.getResources().getString(R.string.transfer_year_rate));
                            break;
                    }
                }
                // Transfer status "1" shows the sub-flag with fixed text; any other value hides
                // it.
                if ("1".equals(info.getTransferStatus())) {
                    holder.productSubFlagTv.setVisibility(View.VISIBLE);
                    holder.productSubFlagTv.setText("可转让");
                } else {
                    holder.productSubFlagTv.setVisibility(View.GONE);
                }

                //显示起购金额等
                String investAmount = NumberUtil.getTenThousandFormat(info.getInvestLower()) + "起售";
                investAmount = ProductType.TRANSFER.getCode() == productTag ? "需全额购买" : investAmount;
                String amountStr = investAmount
                        + " | 剩余" + NumberUtil.getTenThousandFormat(info.getRemaindAmt());
                holder.investMinAmountTv.setText(amountStr);
                // Maps the raw state strings to the display cases used next: "0" to 0, "1" to 1,
                // "2" to 3 and "3" to 2, with anything else becoming -1.
                switch (sellOut) {
                    case "0":
                        sellOutType = 0;
                        break;
                    case "1":
                        sellOutType = 1;
                        break;
                    case "2":
                        sellOutType = 3;
                        break;
                    case "3":
                        sellOutType = 2;
                        break;
                    default:
                        sellOutType = -1;
                        break;
                }
                // 1 and 2 gray the item out as sold out, 3 shows the sale start time,
                // unknown states keep the view as it is
                switch (sellOutType) {
                    case 0:
                        holder.startTimeLl.setVisibility(View.GONE);
                        break;
                    case 1:
                    case 2:
                        holder.startTimeLl.setVisibility(View.GONE);
                        holder.sellOutImg.setVisibility(View.VISIBLE);
                        holder.rateText.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
                        holder.addInterestText.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
                        holder.productFlagTv.setBackgroundResource(R.drawable.shape_product_flag_gray_bg);
                        holder.productFlagTv.setTextColor(ContextCompat.getColor(context, R.color.color_cccccc));
                        holder.productSubFlagTv.setBackgroundResource(R.drawable.shape_product_flag_gray_bg);
                        holder.productSubFlagTv.setTextColor(ContextCompat.getColor(context, R.color.color_cccccc));
                        holder.productNameText.setTextColor(ContextCompat.getColor(context, R.color.color_B6B6B6));
                        holder.rateText.setTextColor(ContextCompat.getColor(context, R.color.color_B6B6B6));
                        holder.addInterestText.setTextColor(ContextCompat.getColor(context, R.color.color_B6B6B6));
                        holder.termText.setTextColor(ContextCompat.getColor(context, R.color.color_B6B6B6));
                        holder.saleTipTv.setVisibility(View.GONE);
                        // Returning here skips the reset after the switch, so the gray colors and
                        // the sold-out image stay for this item.
                        return convertView;
                    case 3:
                        holder.startTimeLl.setVisibility(View.VISIBLE);
                        holder.saleStartTimeTv.setText(info.getSaleStartDate());
                        break;
                    default:
                        return convertView;
                }
                // Only cases 0 and 3 reach this reset, which restores the active colors and
                // backgrounds and hides the sold-out image that a recycled grayed-out row would
                // otherwise keep.
                holder.sellOutImg.setVisibility(View.GONE);
                holder.productFlagTv.setBackgroundResource(R.drawable.shape_product_flag_bg);
                holder.productFlagTv.setTextColor(ContextCompat.getColor(context, R.color.color_FA5558));
                holder.productSubFlagTv.setBackgroundResource(R.drawable.shape_product_flag_bg);
                holder.productSubFlagTv.setTextColor(ContextCompat.getColor(context, R.color.color_FA5558));
                holder.rateText.setTextColor(ContextCompat.getColor(context, R.color.color_ea3e4f));
                holder.addInterestText.setTextColor(ContextCompat.getColor(context, R.color.color_ea3e4f));
                holder.productNameText.setTextColor(ContextCompat.getColor(context, R.color.color_222222));
                holder.termText.setTextColor(ContextCompat.getColor(context, R.color.color_222222));
                break;
            case 0:
                TitleViewHolder titleViewHolder;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.products_list_title, parent, false);
                    titleViewHolder = new TitleViewHolder(convertView);
                    convertView.setTag(titleViewHolder);
                } else {
                    titleViewHolder = (TitleViewHolder) convertView.getTag();
                }
                ProductItemTitle titleItem = (ProductItemTitle) items.get(position);
                String title = titleItem.getTitle();
                titleViewHolder.titleTv.setText(title);
                final String productType2 = titleItem.getProductType();
                List<ProductInfoItem> list = null;
                int count = 0;
                // Only these three literal titles load a section list and count from infos and
                // clear the subtitle; any other title leaves the more-count view and subTitleText
                // as they were.
                switch (title) {
                    case "转让":
                        this.subTitleText = "";
                        list = infos.getTransfer();
                        count = infos.getTransferCount();
                        bindMoreCount(list, count, titleViewHolder.moreCountTv);
                        break;
                    case "智投宝":
                        this.subTitleText = "";
                        list = infos.getFinancialPlan();
                        count = infos.getFinancialPlanCount();
                        bindMoreCount(list, count, titleViewHolder.moreCountTv);
                        break;
                    case "散标":
                        this.subTitleText = "";
                        list = infos.getPersonalLoan();
                        count = infos.getPersonalLoanCount();
                        bindMoreCount(list, count, titleViewHolder.moreCountTv);
                        break;
                }
                final String finalTitle = title;
                titleViewHolder.subTitleTv.setText(this.subTitleText);
                // The listener is replaced on every bind, so a recycled header opens the product
                // type and title of the item it now shows.
                titleViewHolder.itemContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openMoreProduct(productType2, finalTitle, view);
                    }
                });
                break;
            default:
                // An item of neither type gets an empty placeholder view.
                convertView = new View(context);
        }
        return convertView;
    }

    /**
     * A non-empty list shows "更多(count)>" with the count highlighted, taking the number from the
     * count argument rather than the list size; a null or empty list shows the sold-out string in
     * light gray instead.
     */
    private void bindMoreCount(List<ProductInfoItem> list, int count, TextView moreCountTv) {
        if (list != null && list.size() > 0) {
            String moreStr = "更多(" + count + ")>";
            highlightCount(moreCountTv, moreStr);
        } else {
            moreCountTv.setTextColor(ContextCompat.getColor(context, R.color.color_cccccc));
            moreCountTv.setText(context.getResources().getString(R.string.sold_out));
        }
    }

    /**
     * The whole text is gray and only the characters between the parentheses get the accent color.
     * For "更多(12)>" the parentheses sit at index 2 and 5, so the span covers 3 to 5, the digits
     * "12". The text must contain both parentheses for these indexes to hold.
     */
    private void highlightCount(TextView moreCountTv, String moreStr) {
        moreCountTv.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
        SpannableString msp = new SpannableString(moreStr);
        int start = moreStr.indexOf("(");
        int end = moreStr.indexOf(")");
        msp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_FA5558)), start + 1, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        moreCountTv.setText(msp);
    }

    /**
     * Holds the product row's widgets; it is bound once per inflated row and kept in the row's
     * tag, so reused rows skip the lookups.
     */
    class ViewHolder {
        @Bind(R.id.product_name_tv)
        TextView productNameText;
        @Bind(R.id.rate_tv)
        TextView rateText;
        @Bind(R.id.rate_desc_tip)
        TextView rateDescTip;
        @Bind(R.id.term_tv)
        TextView termText;
        @Bind(R.id.product_flag_tv)
        TextView productFlagTv;
        @Bind(R.id.product_sub_flag_tv)
        TextView productSubFlagTv;
        @Bind(R.id.add_interest_tv)
        TextView addInterestText;
        @Bind(R.id.sale_tip_tv)
        TextView saleTipTv;
        @Bind(R.id.product_recommend_img)
        ImageView recommendImg;
        @Bind(R.id.sale_start_time_tv)
        TextView saleStartTimeTv;
        @Bind(R.id.start_time_ll)
        LinearLayout startTimeLl;
        @Bind(R.id.invest_min_amount_tv)
        TextView investMinAmountTv;
        @Bind(R.id.sell_out_img)
        ImageView sellOutImg;
        @Bind(R.id.closed_period_tv)
        TextView closedPeriodTv;

        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds a header row's widgets in the same way; itemContainer is the view that receives the
     * click listener.
     */
    class TitleViewHolder {
        @Bind(R.id.item_container)
        RelativeLayout itemContainer;
        @Bind(R.id.item_title_tv)
        TextView titleTv;
        @Bind(R.id.item_sub_title_tv)
        TextView subTitleTv;
        @Bind(R.id.more_count_tv)
        TextView moreCountTv;

        TitleViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

    private void openMoreProduct(String productType, String contractDesc, View view) {
        // Starts MoreProductActivity with the section's product type, and its title under the
        // "ContractDesc" key.
        Intent i = new Intent(context, MoreProductActivity.class);
        i.putExtra("productType", productType);
        i.putExtra("ContractDesc", contractDesc);
        context.startActivity(i);
    }

}
