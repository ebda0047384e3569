/*
 * Shows a pull-to-refresh list of loan products grouped under three section titles, with optional
 * notice, banner, hot-product and empty headers and a toggling footer. bindView calls initViews,
 * which binds views, builds the header and footer views and posts loadProducts. Both that first
 * load and a pull-down send request "510001" with the customer id. onResponseData ends the refresh
 * and hands any ProductsInfoNew to renderProducts, which rebuilds the shared items list,
 * re-attaches headers by removing and re-adding them, and feeds items to a single adapter. Item
 * clicks subtract the header count to map list rows back to items.
 */
package com.quarerio.laomoney.android.fragment;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.activity.MoreProductActivity;
import com.quarerio.laomoney.android.activity.ProductDetailActivity;
import com.quarerio.laomoney.android.adapter.ProductListAdapter;
import com.quarerio.laomoney.android.base.BaseFragment;
import com.quarerio.laomoney.android.enums.ProductType;
import com.quarerio.laomoney.android.model.ProductInfoItem;
import com.quarerio.laomoney.android.model.ProductItemTitle;
import com.quarerio.laomoney.android.model.ProductsInfoNew;
import com.quarerio.laomoney.android.http.ResponseCallback;
import com.quarerio.laomoney.android.pullrefresh.PullToRefreshBase;
import com.quarerio.laomoney.android.pullrefresh.PullToRefreshListView;
import com.quarerio.laomoney.android.until.LcbUtil;
import com.quarerio.laomoney.android.until.NetUtils;
import com.quarerio.laomoney.android.until.NumberUtil;
import com.quarerio.laomoney.android.until.ScreenUtils;
import com.quarerio.laomoney.android.view.CenteredImageSpan;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductListFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener<ListView> {



    /**
     * Inflated in initViews; added as a non-selectable header only when the rebuilt item list is
     * empty, then stretched to the list's height.
     */
    private View emptyView = null;

    /**
     * Header holding the notice text; it stays attached only while the response carries a
     * non-empty notice.
     */
    private View noticeHeaderView;
    /**
     * Re-inflated on each render that shows a hot product; the old instance is removed from the
     * list before this field is replaced, so repeated renders don't stack copies.
     */
    private View hotHeaderView = null;

    private ListView listView;
    private TextView expandTextView;
    /**
     * Created lazily by createBannerHeader and reused across renders; cleared in onDestroyView so
     * a new view hierarchy gets a fresh one.
     */
    private ImageView bannerHeaderView;

    private LinearLayout noticeLayout;
    private TextView noticeTv;

    /**
     * Its length drives the section loop in renderProducts and the banner threshold, length + 1 =
     * 4.
     */
    private String []tabTitles = {"智投宝","散标","转让"};
    /**
     * Created on the first successful render and only refreshed after that; nulled in
     * onDestroyView so the next view gets a new adapter.
     */
    private ProductListAdapter adapter;
    /**
     * Flat rows for the adapter: each section is a ProductItemTitle followed by that section's
     * ProductInfoItem entries. It is allocated once in initViews and cleared on each render, and
     * the same list object is passed to the adapter every time.
     */
    private List<Object> items;


    @Bind(R.id.products_pull_listview) PullToRefreshListView mPullListView;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        // The back area is made INVISIBLE rather than GONE, so it keeps its space in the title
        // bar.
        View view = inflateView(R.layout.common_layout_listview,inflater);
        RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.back_lv);
        layout.setVisibility(View.INVISIBLE);
        TextView titleMiddle = (TextView) view.findViewById(R.id.title_middle);
        titleMiddle.setText("网贷");
        return view;
    }


    @Override public void onDestroyView() {
        // Only the banner and adapter are dropped here; the other headers, the footer and items
        // are rebuilt by initViews when the view is created again.
        super.onDestroyView();
        bannerHeaderView = null;
        adapter = null;
    }

    /**
     * Draws iconResId as a centered image over the last character and colors the last three
     * characters, so text needs at least three characters or a span start goes negative. Example:
     * for a 10-character string the icon covers index 9 and the color covers indices 7 to 9.
     */
    private void setExpandText(String text, int iconResId) {
        int start = text.length() - 1;
        int end = text.length();
        SpannableStringBuilder span = new SpannableStringBuilder(text);
        span.setSpan(new CenteredImageSpan(getActivity(), iconResId, 1), start, end,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpan =
                new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color._5591FA));
        span.setSpan(colorSpan, text.length() - 3, text.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        expandTextView.setText(span);
    }

    private void toggleExpandText(String openText, String closeText, View view) {
        // Compares only the plain characters, so the spans set earlier don't affect the match.
        String text = expandTextView.getText().toString();
        // setupExpandToggle passes lenders_inform_close as openText, so a tap on the starting text
        // switches to lenders_inform_open with the up arrow, and the next tap switches back with
        // the down arrow.
        if (text.equals(openText)) {
            setExpandText(closeText, R.drawable.ic_authorization_arrow_up);
        } else {
            setExpandText(openText, R.drawable.ic_authorization_arrow_down);
        }
    }

    /**
     * 设置投资方告知 / 收起切换
     */
    private void setupExpandToggle() {
        String open = getResources().getString(R.string.lenders_inform_open);
        String close = getResources().getString(R.string.lenders_inform_close);
        // Starts on lenders_inform_close with the down arrow; close goes in as toggleExpandText's
        // first argument, which is what makes the first tap flip to the open text.
        setExpandText(close, R.drawable.ic_authorization_arrow_down);
        expandTextView.setOnClickListener(view -> toggleExpandText(close, open, view));
    }

    /**
     *  获取产品
     */
    private void loadProducts() {
        // The final flag is true here and false in onPullDownToRefresh; the result arrives in
        // onResponseData.
        JSONObject data = buildRequestParams();
        sendRequest(ProductsInfoNew.class, data,"510001",true);
    }


    private void renderProducts(Object response) {
        // Cast without a check; onResponseData only calls this for a ProductsInfoNew.
        ProductsInfoNew productsInfos = (ProductsInfoNew) response;

        ProductInfoItem hotProduct, item;
        List<ProductInfoItem> regulardeposit, term, transfer;

        ProductsInfoNew.Infos infos = productsInfos.getInfos();
        hotProduct = infos.getHotProduct();
        regulardeposit = infos.getFinancialPlan();
        term = infos.getPersonalLoan();
        transfer = infos.getTransfer();
        // Only status "0" rebuilds the list; any other status shows respDesc and leaves the
        // current rows and headers as they were.
        if (productsInfos.getStatus().equals("0")) {
            // Clearing instead of reallocating keeps the list object the adapter was given.
            items.clear();
            for (int i = 0; i < tabTitles.length; i++) {
                ProductItemTitle itemTitle = new ProductItemTitle();
                // Section order and type codes: index 0 gives title type "3" with
                // getFinancialPlan, 1 gives "2" with getPersonalLoan, 2 gives "4" with
                // getTransfer; onItemClick passes the code on as the productType extra.
                switch (i) {
                    case 0:
                        itemTitle.setProductType("3");
                        itemTitle.setTitle("智投宝");
                        items.add(itemTitle);
                        items.addAll(regulardeposit);
                        break;
                    case 1:
                        itemTitle.setProductType("2");
                        itemTitle.setTitle("散标");
                        items.add(itemTitle);
                        items.addAll(term);
                        break;
                    case 2:
                        itemTitle.setProductType("4");
                        itemTitle.setTitle("转让");
                        items.add(itemTitle);
                        items.addAll(transfer);
                        break;
                }
            }
            // Each header is removed before it may be added again, because ListView would
            // otherwise hold duplicates after repeated refreshes.
            if(TextUtils.isEmpty(infos.getNotice())){
                listView.removeHeaderView(noticeHeaderView);
            }else{
                listView.removeHeaderView(noticeHeaderView);
                listView.addHeaderView(noticeHeaderView, null, true);
                noticeLayout.setVisibility(View.VISIBLE);
                noticeTv.setText(infos.getNotice());
            }
            // The banner shows only with no hot product and at most tabTitles.length + 1 = 4 rows,
            // that is the three titles plus at most one product. One transfer item alone gives 4
            // rows and shows it; two products give 5 rows and hide it.
            if((hotProduct==null)&&(items.size()<=tabTitles.length + 1)){
                if(bannerHeaderView == null){
                    bannerHeaderView = createBannerHeader();
                }
                listView.removeHeaderView(bannerHeaderView);
                listView.addHeaderView(bannerHeaderView, null, true);
            }else{
                listView.removeHeaderView(bannerHeaderView);
            }

            // The hot-product header is built only for sellOut "2" or "0"; any other value, or no
            // hot product, removes the previous one.
            if (hotProduct != null && ("2".equals(hotProduct.getSellOut()) || "0".equals(hotProduct.getSellOut()))) {
                listView.removeHeaderView(hotHeaderView);
                item = infos.getHotProduct();
                // With a non-null root and no attach flag, inflate adds the layout to the new
                // RelativeLayout and returns that wrapper, so hotHeaderView is the wrapper.
                hotHeaderView = LayoutInflater.from(hostActivity).inflate(
                                R.layout.products_list_hot_header,
                                new RelativeLayout(hostActivity));
                // Taps on this header open the detail screen here; onItemClick ignores header rows
                // because their adjusted position is negative.
                hotHeaderView.setOnClickListener(view -> {
                    Intent intent = new Intent(hostActivity, ProductDetailActivity.class);
                    intent.putExtra("item", item);
                    startActivity(intent);
                });

                TextView label = (TextView) hotHeaderView.findViewById(R.id.label_tv);
                TextView yearRate = (TextView) hotHeaderView.findViewById(R.id.rate_tv);
                TextView addInterest =(TextView)hotHeaderView.findViewById(R.id.add_interest_tv);
                TextView termTv = (TextView) hotHeaderView.findViewById(R.id.term_tv);
                TextView minAmount =
                        (TextView) hotHeaderView.findViewById(R.id.invest_min_amount_tv);
                ImageView image =
                        (ImageView) hotHeaderView.findViewById(R.id.product_recommend_img);
                TextView yearRateTip = (TextView) hotHeaderView.findViewById(R.id.rate_desc_tip);

                // fromCode may return null for an unknown tag, and then the label keeps its layout
                // text; ORDINARY leaves it unchanged too.
                int productType =  item.getProductTag();
                // Set before the switch so the TRANSFER case can replace this caption.
                yearRateTip.setText(hostActivity.getString(R.string.history_rate));

                ProductType types = ProductType.fromCode(productType);
                if (types != null) {
                    switch (types) {
                        case ORDINARY:
                            break;
                        case NEW_HAND:
                            label.setText(getResources().getString(R.string.novice_exclusive_product));
                            break;
                        case WECHAT:
                            label.setText(getResources().getString(R.string.wechat_exclusive_product));
                            break;
                        case APPOINTMENT:
                            label.setText(
                                    getResources().getString(R.string.booking_exclusive_product));
                            break;
                        case TIME_LIMIT:
                            label.setText(
                                    getResources().getString(R.string.limited_purchase_product));
                            break;
                        case TRANSFER:
                            label.setText(getResources().getString(R.string.transfer_product));
                            yearRateTip.setText(
                                    hostActivity.getResources().getString(R.string.transfer_year_rate));
                            break;
                        default:
                            label.setText(
                                    getResources().getString(R.string.hot_selling_recommendation));
                            break;
                    }
                }


                LinearLayout llStartTime =
                        (LinearLayout) hotHeaderView.findViewById(R.id.start_time_ll);
                TextView saleStartDate =
                        (TextView) hotHeaderView.findViewById(R.id.sale_start_time_tv);
                // Only sellOut "2" shows the sale start time row; every other value hides it.
                switch (item.getSellOut()) {
                    case "2":

                        llStartTime.setVisibility(View.VISIBLE);
                        saleStartDate.setText(item.getSaleStartDate());
                        break;
                    case "0":
                    case "1":
                    case "3":
                    default:

                        llStartTime.setVisibility(View.GONE);
                        break;
                }
                //推荐标
                String isRecommand = item.getIsRecommend();
                if ("1".equals(isRecommand)) {
                    image.setVisibility(View.VISIBLE);

                } else {
                    image.setVisibility(View.GONE);
                }

                yearRate.setText(
                        hostActivity.getString(R.string.baifenhao,NumberUtil.getFormatRateMultiply(item.getYearRateInit(),1)));

                // A missing or unparsable add-interest value leaves addrate at 0, which hides the
                // bonus label; for example "0.5" parses to 0.5 and shows a plus sign, the
                // formatted rate and a percent sign.
                double addrate = 0;
                if(!TextUtils.isEmpty(item.getAddInterest())){
                    try {
                        addrate =  Double.valueOf( item.getAddInterest());
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if(addrate ==0){
                   addInterest.setVisibility(View.GONE);
                }else{
                    addInterest.setVisibility(View.VISIBLE);
                    addInterest.setText("+"+NumberUtil.getFormatRateMultiply(item.getAddInterest(),1)+"%");
                }
                termTv.setText(hostActivity.getString(R.string.tian,item.getInvestPeriod()));
                // Transfer products replace the minimum-amount text with the full-purchase text,
                // and the remaining amount is appended in both cases.
                String lowerAmount = NumberUtil.getTenThousandFormat(item.getInvestLower()) + "起售";
                if(ProductType.TRANSFER.getCode() == productType){
                    lowerAmount = "需全额购买";
                }
                minAmount.setText(lowerAmount + " | 剩余"
                        + NumberUtil.getTenThousandFormat(item.getRemaindAmt()));
                // The product is passed as the header's data, so the wrapped adapter returns it
                // for this row; true makes the row selectable.
                listView.addHeaderView(hotHeaderView, item, true);
            } else {
                listView.removeHeaderView(hotHeaderView);
            }
            // The empty header is non-selectable and takes the list's current height as its
            // minimum, so it fills the visible area.
            if (items.size() > 0) {
                listView.removeHeaderView(emptyView);
            } else {
                listView.removeHeaderView(emptyView);
                listView.addHeaderView(emptyView, null, false);
                emptyView.setMinimumHeight(listView.getHeight());
            }

            // The first render creates and attaches the adapter; later renders give the rebuilt
            // items and infos to the same adapter and redraw.
            if (null == adapter) {
                adapter = new ProductListAdapter(hostActivity,items,infos);
                listView.setAdapter(adapter);
            } else {
                adapter.setItemsWithInfos(items,infos);
                adapter.notifyDataSetChanged();
            }
            // Runs after the header changes above, so the position is applied to the final row
            // layout.
            listView.setSelection(mPullListView.getCurrentPosition());
        } else {
            showToast(productsInfos.getRespDesc());
        }

    }


    /**
     * 初始化网络请求参数
     */
    private JSONObject buildRequestParams() {
        // If put throws, data goes out without customerId and the empty object is still returned.
        JSONObject data = new JSONObject();
        try {
            data.put("customerId", LcbUtil.getCustomerId(getActivity()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * 初始化视图
     */
    private void initViews(View view) {
        // Binding comes first because every later step uses mPullListView.
        ButterKnife.bind(this, view);
        this.items = new ArrayList<Object>();
        // Header views are inflated with a null root, so they are standalone views ready to be
        // added to the list.
        emptyView = LayoutInflater.from(hostActivity).inflate(R.layout.view_empty, null);

        noticeHeaderView = LayoutInflater.from(hostActivity).inflate(R.layout.product_list_header_view,null);
        noticeLayout = ( LinearLayout )noticeHeaderView.findViewById(R.id.product_list_notice_ll);
        noticeTv = (TextView)noticeHeaderView.findViewById(R.id.product_list_notice_tv);

        // Only pull-down refresh is used; onPullUpToRefresh does nothing.
        mPullListView.setScrollLoadEnabled(false);
        mPullListView.setOnRefreshListener(this);
        listView = mPullListView.getRefreshableView();
        listView.setDivider(null);
        listView.setOnItemClickListener(this);
        // The first load is deferred through the view's message queue instead of running inline.
        listView.post(this::loadProducts);

        View footerView = LayoutInflater.from(getActivity())
                .inflate(R.layout.listview_footer, null, false);
        expandTextView = (TextView) footerView.findViewById(R.id.expandable_tv);
        setupExpandToggle();
        // Added as non-selectable, so taps on the footer reach only the expand text's own
        // listener.
        listView.addFooterView(footerView, null, false);
    }

    /**
     * Reads only the drawable's pixel bounds via inJustDecodeBounds, then sizes an ImageView to
     * the screen width with the height scaled by the same ratio, keeping the aspect. Example: a
     * 750×300 image on a 1080-wide screen gives ratio 1.44 and height 432.
     */
    private ImageView createBannerHeader(){

        BitmapFactory.Options options=new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), R.drawable.ic_banner_empty, options);

        int width = options.outWidth;
        int height = options.outHeight;
        int scaleInSample = 1;
        options.inSampleSize = scaleInSample;
        options.inJustDecodeBounds = false;

        int screenWidth = ScreenUtils.getScreenWidth(getActivity());
        float ratio = (float)screenWidth/(float)width;
        int bannerHeight = (int)((float) height * ratio);
        ImageView image = new ImageView(getActivity());
        image.setImageResource(R.drawable.ic_banner_empty);
        // AbsListView.LayoutParams are used because the view becomes a ListView header.
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(screenWidth, bannerHeight);
        image.setLayoutParams(layoutParams);
        return image;
    }
    @Override public void bindView(View view) {
        initViews(view);
    }

    @Override public void onResponseData(Object data, ResponseCallback callback) {
        // Dialog dismissal and refresh completion run for every response, including null or other
        // types, so the pull indicator stops even when nothing is rendered.
        dismissLoadingDialog();
        mPullListView.onRefreshComplete();
        if (data == null)
            return;
        if (data instanceof ProductsInfoNew) renderProducts(data);
    }

    @Override public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Without a connection no request is sent, so the refresh is completed here since no
        // response will come to end it.
        if (NetUtils.isConnected(hostActivity)) {
            sendRequest(ProductsInfoNew.class, buildRequestParams(), "510001",false);
        } else {
            showToast(hostActivity.getResources().getString(R.string.no_connection));
            mPullListView.onRefreshComplete();
        }
    }

    @Override public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    }

    @Override @Instrumented public void onItemClick(AdapterView<?> parent, View view, int posit, long l) {
        VdsAgent.onItemClick(this, parent, view, posit, l);
        // ListView positions include header rows; subtracting the header count gives the index
        // into items, and a negative result means a header was tapped. Example: with the notice
        // and hot headers attached, posit 2 maps to 0, the first title row. getItem still takes
        // posit because the list's adapter is the header-aware wrapper.
        int position = posit - listView.getHeaderViewsCount();
        if (position < 0) return;

        // Type 0 rows are cast to ProductItemTitle and open MoreProductActivity with the section's
        // type code and title; type 1 rows are cast to ProductInfoItem and open the detail screen;
        // other types do nothing.
        switch (adapter.getItemViewType(position)) {
            case 0:
                ProductItemTitle title = (ProductItemTitle)parent.getAdapter().getItem(posit);
                String productName = title.getTitle();
                String productType = title.getProductType();
                Intent intent = new Intent(hostActivity, MoreProductActivity.class);
                intent.putExtra("productType",productType);
                intent.putExtra("ContractDesc",productName);
                startActivity(intent);
                break;
            case 1:
                ProductInfoItem item = (ProductInfoItem) parent.getAdapter().getItem(posit);
                Intent detail = new Intent(hostActivity, ProductDetailActivity.class);
                detail.putExtra("item", item);
                startActivity(detail);
                break;
        }
    }
}
