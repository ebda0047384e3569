/*
 * Shows a paged list of investment asset orders in a RecyclerView, with one trailing row that is
 * either a load-more footer or, when the list is empty, a caller-supplied empty layout. Callers
 * fill it through setItems and appendItems, which also set the footer's load state;
 * addLoadMoreListener watches scrolling and, once the list bottoms out while a load is allowed,
 * marks a load in progress and calls the load-more listener after a short delay. Each content row
 * is drawn by bindContentItem from the item's list type, transfer status, subject type and status,
 * and its action button opens the transfer screen, a cancel-transfer popup or the cashier.
 */
package com.quarerio.laomoney.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.enums.InvestmentPlan;
import com.quarerio.laomoney.android.activity.CashierActivity;
import com.quarerio.laomoney.android.activity.TransferActivity;
import com.quarerio.laomoney.android.model.InvestmentAssetsInfoItem;
import com.quarerio.laomoney.android.model.ProductInfoItem;
import com.quarerio.laomoney.android.model.ProductStatus;
import com.quarerio.laomoney.android.until.NumberUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Holders are typed as the base RecyclerView.ViewHolder because three holder classes share the
 * list, told apart in onBindViewHolder by instanceof.
 */
public class InvestmentAssetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * context inflates layouts, reads resources and starts activities; activity is needed for its
     * window, which the popup dims, and for finding the popup's anchor view.
     */
    private Activity activity;
    private OnItemClickListener itemClickListener;
    private OnLoadMoreListener loadMoreListener;
    private OnCancelConfirmListener cancelListener;
    private FooterBinder footerBinder;
    /**
     * Set only while the cancel-transfer popup is open; onPopupDismissed clears it, and the
     * confirm, close and cancel handlers dismiss through it.
     */
    private PopupWindow popupWindow;
    private WindowManager.LayoutParams windowParams;
    /**
     * Replaced by the caller's own list object in setItems and grown in place by appendItems, so a
     * list passed to setItems must allow addAll.
     */
    private List<InvestmentAssetsInfoItem> items = new ArrayList<>();
    /**
     * Each assignment sets 1, so getItemCount is always the data size plus one trailing row.
     */
    private int footerCount = 1;
    /**
     * -1 means no empty layout was set; onCreateViewHolder inflates one for view type 3 only when
     * this holds a real layout id.
     */
    private int emptyLayoutRes = -1;
    /**
     * Starts as NONVIABLE, the only state in which a scroll to the bottom starts a load.
     */
    private LoadState loadState = LoadState.NONVIABLE;
    private LayoutInflater inflater;
    /**
     * "1" selects the received-payment branch in bindContentItem and "0" the still-invested
     * branch; any other value skips both.
     */
    private String listType;
    /**
     * Transfer status that shows the pay button and sends a click to the cashier screen.
     */
    private final String defaultStatus = "10";


    public InvestmentAssetAdapter(Context context, String listType, Activity activity) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.listType = listType;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // With three items this is 4: positions 0 to 2 are content rows and 3 is the footer; with
        // no items it is 1, the empty row.
        return getDataCount() + footerCount;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The click listener is set again on every bind, replacing the one a recycled view
        // carried, and hands the bound position to dispatchItemClick.
        if (holder instanceof ContentViewHolder) {
            holder.itemView.setOnClickListener(v -> dispatchItemClick(position, v));
            bindContentItem((ContentViewHolder) holder, items.get(position));
        } else if (holder instanceof BottomViewHolder) {
            // NOONDAY hides the spinner and shows the no-more-data hint; REFRESHING and NONVIABLE
            // both show the spinner with the loading hint.
            if (loadState == LoadState.NOONDAY) {
                ((BottomViewHolder) holder).progressBar.setVisibility(View.GONE);
                ((BottomViewHolder) holder).hintTv.setText("没有更多数据");
            } else {
                ((BottomViewHolder) holder).progressBar.setVisibility(View.VISIBLE);
                ((BottomViewHolder) holder).hintTv.setText("正在加载数据");
            }
        }
    }

    private void dispatchItemClick(int position, View v) {
        // The listener is optional; with none set, clicks on content rows do nothing.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(items.get(position), position);
        }
    }

    public void setItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setCancelListener(OnCancelConfirmListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setFooterBinder(FooterBinder footerBinder) {
        this.footerBinder = footerBinder;
    }

    /**
     * The new list's size is compared with totalSize in updateLoadState, which also redraws the
     * whole list.
     */
    public void setItems(List<InvestmentAssetsInfoItem> items, int totalSize) {
        this.items = items;
        updateLoadState(items, totalSize);
    }

    /**
     * Counts content rows only; the trailing footer or empty row is added in getItemCount.
     */
    public int getDataCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With no items getItemCount is 1, so only position 0 gets type 3; this test runs before
        // the footer test, so the empty row takes the footer's place.
        if (items.size() == 0) {
            return 3;
        }
        if (isFooterPosition(position)) {
            return 2;
        }
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 2 is the footer, 1 a content row and 3 the empty row; type 3 also hands the
        // inflated view to footerBinder so the caller can wire it before it is shown.
        if (viewType == 2) {
            return new BottomViewHolder(inflater.inflate(R.layout.pull_to_load_footer, parent, false));
        }
        if (viewType == 1) {
            return new ContentViewHolder(inflater.inflate(R.layout.fragment_investment_assets_item, parent, false));
        }
        if (viewType == 3 && emptyLayoutRes != -1) {
            final View emptyView = inflater.inflate(emptyLayoutRes, parent, false);
            footerBinder.bindFooter(emptyView);
            return new EmptyViewHolder(emptyView);
        }
        return null;
    }

    /**
     * The load state is judged from the new page alone, not the combined list, so totalSize is
     * compared with moreItems.size().
     */
    public void appendItems(List<InvestmentAssetsInfoItem> moreItems, int totalSize) {
        items.addAll(moreItems);
        updateLoadState(moreItems, totalSize);
    }

    private void updateLoadState(List<InvestmentAssetsInfoItem> items, int totalSize) {
        // A page of 10 with totalSize 10 sets NONVIABLE, so the next bottom scroll can load again;
        // a page of 4 against 10 sets NOONDAY and the footer reads no more data. Either way the
        // footer stays and notifyDataSetChanged redraws it with the new text.
        if (items.size() == totalSize) {
            footerCount = 1;
            loadState = LoadState.NONVIABLE;
        } else {
            footerCount = 1;
            loadState = LoadState.NOONDAY;
        }
        notifyDataSetChanged();
    }

    /**
     * A load that brought no page lets the next scroll to the bottom ask again.
     */
    public void loadFailed() {
        // Only an in-progress load is reset; a NOONDAY list stays finished.
        if (loadState == LoadState.REFRESHING) {
            loadState = LoadState.NONVIABLE;
        }
    }

    public void setEmptyLayout(int layoutRes) {
        this.emptyLayoutRes = layoutRes;
    }

    /**
     * Call once per RecyclerView, since each call adds another scroll listener; loadMoreListener
     * must be set before a load fires, because loadMore calls it directly.
     */
    public void addLoadMoreListener(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // All three must hold: nothing lies below the visible area, the motion is
                // downward, and no load is running or finished. Setting REFRESHING at once keeps
                // the many onScrolled calls of one fling from posting more loads.
                if (isAtBottom(recyclerView) && dy > 0 && loadState == LoadState.NONVIABLE) {
                    footerCount = 1;
                    loadState = LoadState.REFRESHING;

                    //这个runnable对触发主动加载也起到了一个延时的作用
                    recyclerView.postDelayed(this::loadMore, 500);
                }
            }

            private void loadMore() {
                loadMoreListener.onLoadMore();
            }
        });
    }

    private boolean isAtBottom(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }
        // canScrollVertically(1) is false once no content lies below the visible area.
        return !recyclerView.canScrollVertically(1);
    }


    public boolean isFooterPosition(int position) {
        // With footerCount at 1, every position at or past the data count is the footer, for
        // example position 3 in a list of three items.
        return footerCount != 0 && position >= getDataCount();
    }

    public interface OnItemClickListener {
        void onItemClick(InvestmentAssetsInfoItem item, int position);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnCancelConfirmListener {
        void onConfirm(InvestmentAssetsInfoItem investmentAssetsInfoItem);
    }

    public interface FooterBinder {
        void bindFooter(View footer);
    }

    /**
     * NOONDAY shows the no-more-data footer and blocks scroll loading, REFRESHING marks a
     * requested load, and NONVIABLE lets the next bottom scroll start one.
     */
    public enum LoadState {
        NOONDAY,
        REFRESHING,
        NONVIABLE
    }

    /**
     * Draws one row in stages where later ones overwrite earlier ones: common fields, then the
     * list-type branch, then the transfer-status switch, then subject type "4", and last status
     * "16". Because holders are recycled, every view a stage can hide or retitle needs resetting
     * earlier, as the first lines do for the expiry title and value.
     */
    private void bindContentItem(ContentViewHolder holder, final InvestmentAssetsInfoItem info) {
        ProductStatus status = new ProductStatus(info);
        // Status "4" under subject type "4" hides these two views, so they are shown again on
        // every bind.
        holder.expireTimeTitleTv.setVisibility(View.VISIBLE);
        holder.assetsDetailExpireTimeValueTv.setVisibility(View.VISIBLE);
        holder.productNameTv.setText(info.getProductName());
        // 状态
        holder.investStatusTv.setText(info.getOrderTransferDesc());

        // Both branches set visibility so a recycled row does not keep the badge of a previous
        // item.
        if ("1".equals(info.getIsAddRate())) {
            holder.interestAdded.setVisibility(View.VISIBLE);
            holder.interestAdded.setText("已加息");
        } else {
            holder.interestAdded.setVisibility(View.GONE);
        }

        // A null reinvest count is treated like zero and hides the label.
        if (info.getReinvestCount() != null && info.getReinvestCount().intValue() > 0) {
            holder.reinvestTv.setVisibility(View.VISIBLE);
        } else {
            holder.reinvestTv.setVisibility(View.GONE);
        }

        // 投资金额
        holder.investmentItemOriginalCapitalValueTv.setText(context.getResources().getString(R.string.yuan_two, NumberUtil.getFormatMoney(info.getOrderAmt() + "", "#,##0.00")));
        holder.carryInterestTitle.setText("起息日期");
        holder.investmentItemCarryInterestValueTv.setText(info.getInterestStartDate());
        holder.assetsDetailExpireTimeValueTv.setText(info.getInterestEndDate());
        // Hidden by default; only transfer status "2" shows the hold-days group.
        holder.holdDaysll.setVisibility(View.GONE);

        if ("1".equals(listType)) { // 已收款产品列表

            holder.originalCapitalTitle.setText("已收本金");
            holder.assetsDetailTransferRl.setVisibility(View.GONE);
            holder.profitYearTitleTv.setText("已收本息");
            if ("6".equals(info.getHasTransferStatus())) {// 已转让
                holder.investmentItemProfitYearValueTv.setText(context.getString(R.string.yuan_two, NumberUtil.getFormatMoney(info.getTransferReceivedAmt(), "#,##0.00"))); // 已经收到的本息都是转让收到的本息
            } else {// 已收本息
                holder.investmentItemProfitYearValueTv.setText(context.getString(R.string.yuan_two, NumberUtil.getFormatMoney(info.getPrincipalInterest(), "#,##0.00")));
            }

            if (status.rfunds()) { // 退款状态改为退款日期
                holder.investmentItemCarryInterestValueTv.setText(info.getModifyDate()); // 退款日期用修改时间替代
                // A refund blanks the expiry title and value but leaves both views visible.
                holder.assetsDetailExpireTimeValueTv.setText("");
                holder.carryInterestTitle.setText("退款日期");
                holder.expireTimeTitleTv.setText("");
            } else {
                // Subject types other than the ZHITOUBAO code title the expiry as the final
                // interest day; ZHITOUBAO uses the end-of-closed-period title.
                if (!InvestmentPlan.ZHITOUBAO.getCode().equals(info.getSubjectType())) {
                    holder.expireTimeTitleTv.setText(context.getResources().getString(R.string.final_interest_day));
                } else {
                    holder.expireTimeTitleTv.setText(context.getResources().getString(R.string.end_closed_period));
                }
            }

        } else if ("0".equals(listType)) {

            // The still-invested list puts the rate, through the percent string resource, in the
            // value slot that the received list uses for money.
            holder.originalCapitalTitle.setText("在投本金");
            holder.profitYearTitleTv.setText(context.getResources().getString(R.string.profit_year));
            holder.investmentItemProfitYearValueTv.setText(context.getString(R.string.baifenhao, NumberUtil.getFormatRateMultiply(info.getRate(), 1)));
            if (!InvestmentPlan.ZHITOUBAO.getCode().equals(info.getSubjectType())) {
                holder.expireTimeTitleTv.setText(context.getResources().getString(R.string.final_interest_day));
            } else {
                holder.expireTimeTitleTv.setText(context.getResources().getString(R.string.end_closed_period));
            }

        }

        // Picks the action row from the transfer status: "0" and "6" to "9" hide it; "1" and "5"
        // show a transfer button; "2" shows hold days with no button; "3" shows the expected
        // amount and a cancel button; "4" shows the amount only; "10" shows a pay button. Unlisted
        // values change nothing here.
        switch (info.getHasTransferStatus()) {
            case "0":
            case "6":
            case "7":
            case "8":
            case "9":
                holder.assetsDetailTransferRl.setVisibility(View.GONE);
                break;
            case "1":
            case "5":
                holder.assetsDetailTransferRl.setVisibility(View.VISIBLE);
                holder.investmentDescriptionTv.setVisibility(View.GONE);
                holder.assetsDetailTransferTv.setVisibility(View.VISIBLE);
                holder.assetsDetailTransferTv.setText(context.getResources().getString(R.string.transfer));
                holder.assetsDetailTransferTv.setTextColor(ContextCompat.getColor(context, R.color.red));
                holder.assetsDetailTransferTv.setBackgroundResource(R.drawable.transfer_btn_shape);
                break;
            case "2":
                holder.assetsDetailTransferRl.setVisibility(View.VISIBLE);
                holder.investmentDescriptionTv.setVisibility(View.GONE);
                holder.assetsDetailTransferTv.setVisibility(View.GONE);
                holder.holdDaysll.setVisibility(View.VISIBLE);
                holder.holdDaysTv.setText(context.getResources().getString(R.string.transfer_hold_day, info.getTransferDay()));
                break;
            case "3":
                holder.assetsDetailTransferRl.setVisibility(View.VISIBLE);
                holder.investmentDescriptionTv.setVisibility(View.VISIBLE);
                holder.assetsDetailTransferTv.setVisibility(View.VISIBLE);
                holder.assetsDetailTransferTv.setText(context.getResources().getString(R.string.transfer_cancel));
                holder.assetsDetailTransferTv.setTextColor(ContextCompat.getColor(context, R.color.red));
                holder.assetsDetailTransferTv.setBackgroundResource(R.drawable.transfer_btn_shape);
                break;
            case "4":
                holder.assetsDetailTransferRl.setVisibility(View.VISIBLE);
                holder.investmentDescriptionTv.setVisibility(View.VISIBLE);
                holder.assetsDetailTransferTv.setVisibility(View.GONE);
                break;
            case "10":
                holder.assetsDetailTransferRl.setVisibility(View.VISIBLE);
                holder.investmentDescriptionTv.setVisibility(View.GONE);
                holder.assetsDetailTransferTv.setVisibility(View.VISIBLE);
                holder.assetsDetailTransferTv.setText("去支付");
                holder.assetsDetailTransferTv.setTextColor(ContextCompat.getColor(context, R.color.red));
                holder.assetsDetailTransferTv.setBackgroundResource(R.drawable.transfer_btn_shape);
                break;
            default:
                break;
        }

        // The red span starts just after the first "额", covering the two spaces, the amount and
        // the unit; with an amount of 100.00 the text has 15 characters, "额" sits at index 5, and
        // the span runs from 6 to 15. The text is set on every row but shown only where the status
        // switch made it visible.
        String text = "预计到账金额  " + info.getTransferPreReceivedAmt() + "元";
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.red)), text.indexOf("额") + 1, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.investmentDescriptionTv.setText(spannableString);


        // The status is read again at click time; 1 and 5 open the transfer screen, 3 opens the
        // cancel popup and "10" goes to the cashier, while any other status does nothing. The
        // first checks parse the status as an integer, so it must be numeric text to reach the pay
        // branch.
        holder.assetsDetailTransferTv.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (Integer.valueOf(info.getHasTransferStatus()) == 1 || Integer.valueOf(info.getHasTransferStatus()) == 5) { // 跳转到转让页面
                    Intent intent = new Intent(context, TransferActivity.class);
                    intent.putExtra("product", info);
                    context.startActivity(intent);
                } else if (Integer.valueOf(info.getHasTransferStatus()) == 3) { // 撤销转让
                    showTransferCancelPopup(info);
                } else if (defaultStatus.equals(info.getHasTransferStatus())) { // 去支付
                    // Built from the unpaid order so the cashier sees the order amount as the
                    // lower, upper and remaining investment amount alike.
                    ProductInfoItem productInfoItem = new ProductInfoItem();
                    productInfoItem.setContractId(1);
                    productInfoItem.setId(info.getProductId());
                    productInfoItem.setProductName(info.getProductName());
                    productInfoItem.setIsTransfer(info.getIsTransfer());
                    productInfoItem.setInvestPeriod(info.getInvestPeriod());
                    productInfoItem.setYearRateInit(info.getRate());
                    productInfoItem.setInterestStartDate(info.getInterestStartDate());
                    productInfoItem.setInvestLower(info.getOrderAmt());
                    productInfoItem.setInvestUpper(info.getOrderAmt());
                    productInfoItem.setRemaindAmt(info.getOrderAmt());
                    productInfoItem.setInterestEndDate(info.getInterestEndDate());
                    Intent intent = new Intent(context, CashierActivity.class);
                    intent.putExtra("item", productInfoItem);
                    intent.putExtra("payAmt", info.getOrderAmt());
                    intent.putExtra("channelOrderNo", info.getOrderId());
                    intent.putExtra("interest", info.getInterest());
                    intent.putExtra("SYSTEM_ORDER", 100);
                    context.startActivity(intent);
                }
            }
        });
        // Subject type "4" hides the action row whatever the status switch chose, then retitles
        // dates by order status: "0" shows the closed period and purchase date, "19" the exit
        // date, and "4" the refund date with received amounts and no expiry line.
        if (info.getSubjectType() != null && "4".equals(info.getSubjectType())) {
            holder.assetsDetailTransferRl.setVisibility(View.GONE);
            if ("0".equals(info.getStatus())) {
                holder.expireTimeTitleTv.setText("封闭期   ");
                // A close day of 30 gives "30天".
                holder.assetsDetailExpireTimeValueTv.setText(String.format("%s天", info.getCloseDay()));
                holder.carryInterestTitle.setText("购买日期");
                holder.investmentItemCarryInterestValueTv.setText(info.getOrderTime());
            }
            if ("19".equals(info.getStatus())) {
                holder.expireTimeTitleTv.setText("退出日期");
                holder.assetsDetailExpireTimeValueTv.setText(info.getExitActualDate());
            }

            if ("4".equals(info.getStatus())) {// “退款日期”数值展示使用“修改时间”字段
                holder.carryInterestTitle.setText("退款日期");
                holder.investmentItemCarryInterestValueTv.setText(info.getModifyDate());
                holder.originalCapitalTitle.setText("已收本金");
                holder.investmentItemOriginalCapitalValueTv.setText(context.getString(R.string.yuan_two, NumberUtil.getFormatMoney(info.getOrderAmt(), "#,##0.00")));
                holder.profitYearTitleTv.setText("已收本息");
                holder.investmentItemProfitYearValueTv.setText(context.getString(R.string.yuan_two, NumberUtil.getFormatMoney(info.getPrincipalInterest(), "#,##0.00")));
                holder.expireTimeTitleTv.setVisibility(View.GONE);
                holder.assetsDetailExpireTimeValueTv.setVisibility(View.GONE);
            }
        }

        // Runs last for any subject type, so status "16" always ends with the transfer date in the
        // expiry slot.
        if ("16".equals(info.getStatus())) {
            holder.expireTimeTitleTv.setText("转让日期");
            holder.assetsDetailExpireTimeValueTv.setText(info.getTransferDate());
        }
    }


    /**
     * Opens a centred confirm popup over the activity's content_fl view and dims the whole
     * activity window to 0.7 alpha until onPopupDismissed restores it. The popup is built
     * focusable with a background drawable, which lets an outside touch or the back key dismiss it
     * too.
     */
    private void showTransferCancelPopup(InvestmentAssetsInfoItem info) {
        View view = LayoutInflater.from(context).inflate(R.layout.transfer_cancle_view, null);
        TextView confirm = (TextView) view.findViewById(R.id.confirm);
        ImageView close = (ImageView) view.findViewById(R.id.closeImageView);
        TextView concle = (TextView) view.findViewById(R.id.concle);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.AnimFade);
        // The attributes are read, changed and written back; the new alpha takes effect only
        // through setAttributes.
        windowParams = activity.getWindow().getAttributes();
        windowParams.alpha = 0.7f;
        activity.getWindow().setAttributes(windowParams);
        confirm.setOnClickListener(v -> onTransferCancelConfirmed(info, v));
        close.setOnClickListener(this::onCloseClicked);
        concle.setOnClickListener(this::onCancelClicked);
        popupWindow.setOnDismissListener(this::onPopupDismissed);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.translucent)));
        PopupWindow popupWindowVdsAgent = popupWindow;
        View anchorView = activity.findViewById(R.id.content_fl);
        popupWindowVdsAgent.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
        // After the real showAtLocation, the same call is also passed to VdsAgent when
        // VdsAgent.isRightClass accepts PopupWindow's showAtLocation signature.
        if (VdsAgent.isRightClass("android/widget/PopupWindow", "showAtLocation", "(Landroid/view/View;III)V", "android/widget/PopupWindow")) {
            VdsAgent.showAtLocation((PopupWindow) popupWindowVdsAgent, anchorView, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Hands the row's item to the cancel listener, if one is set, before closing; the popup itself
     * changes no data.
     */
    private void onTransferCancelConfirmed(InvestmentAssetsInfoItem info, View v) {
        if (cancelListener != null) {
            cancelListener.onConfirm(info);
        }
        popupWindow.dismiss();
    }

    private void onCloseClicked(View v) {
        popupWindow.dismiss();
    }

    private void onCancelClicked(View v) {
        popupWindow.dismiss();
    }

    /**
     * Runs for every way the popup closes, so it is the one place that drops the popup reference
     * and restores the window's opacity.
     */
    private void onPopupDismissed() {
        popupWindow = null;
        windowParams = activity.getWindow().getAttributes();
        windowParams.alpha = 1f; // 1f是完全不透明
        activity.getWindow().setAttributes(windowParams);
    }


    /**
     * Wraps the caller's empty layout; it has no bound fields, and footerBinder has already wired
     * the view in onCreateViewHolder.
     */
    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        EmptyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Load-more footer whose spinner and hint text onBindViewHolder switches by load state.
     */
    public static class BottomViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.pull_to_load_footer_progressbar)
        ProgressBar progressBar;
        @Bind(R.id.pull_to_load_footer_hint_textview)
        TextView hintTv;

        BottomViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Row views bound by id; bindContentItem sets texts and visibility for each item, so the
     * holder keeps no item data of its own.
     */
    public static class ContentViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.product_name_tv)
        TextView productNameTv;
        @Bind(R.id.reinvest_tv)
        TextView reinvestTv;
        @Bind(R.id.investment_add_tv)
        TextView interestAdded;
        @Bind(R.id.investment_status_tv)
        TextView investStatusTv;
        @Bind(R.id.investment_item_original_capital_value)
        TextView investmentItemOriginalCapitalValueTv;
        @Bind(R.id.assets_detail_transfer_tv)
        TextView assetsDetailTransferTv;
        @Bind(R.id.investment_item_carry_interest_value)
        TextView investmentItemCarryInterestValueTv;
        @Bind(R.id.investment_item_profit_year_value)
        TextView investmentItemProfitYearValueTv;
        @Bind(R.id.assets_detail_expire_time_value)
        TextView assetsDetailExpireTimeValueTv;
        @Bind(R.id.assets_detail_expire_time_title)
        TextView expireTimeTitleTv;
        @Bind(R.id.investment_item_original_capital_title)
        TextView originalCapitalTitle;
        @Bind(R.id.investment_item_carry_interest_title)
        TextView carryInterestTitle;
        @Bind(R.id.hold_days)
        TextView holdDaysTv;
        @Bind(R.id.investment_description)
        TextView investmentDescriptionTv;
        @Bind(R.id.assets_detail_transfer_rl)
        RelativeLayout assetsDetailTransferRl;
        @Bind(R.id.assets_detail_hold_days)
        LinearLayout holdDaysll;
        @Bind(R.id.investment_item_profit_year_title)
        TextView profitYearTitleTv;

        public ContentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
