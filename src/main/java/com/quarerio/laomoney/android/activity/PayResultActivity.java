/*
 * Shows the outcome of a payment passed in by intent and offers three ways onward. onCreate reads
 * the result item and an optional popup item. The popup's url becomes baseUrl, and the popup's
 * image is fetched asynchronously. The ad row becomes visible only once that image arrives and has
 * been sized to the screen. onClick then opens the held-assets screen, closes this flow back past
 * the product detail and cashier screens, or opens a web page built from baseUrl and the user
 * session.
 */
package com.quarerio.laomoney.android.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.base.BaseActivity;
import com.quarerio.laomoney.android.config.ActivityStack;
import com.quarerio.laomoney.android.image.AsyncImageLoader;
import com.quarerio.laomoney.android.model.PayResultInfoItem;
import com.quarerio.laomoney.android.model.PopupsInfoItem;
import com.quarerio.laomoney.android.until.DensityUtils;
import com.quarerio.laomoney.android.until.LcbUtil;
import com.quarerio.laomoney.android.until.ScreenUtils;
import com.umeng.analytics.MobclickAgent;

public class PayResultActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.pay_result_img)
    ImageView payResultImg;
    @Bind(R.id.pay_result_tv)
    TextView payResultTv;
    @Bind(R.id.interest_date_tv)
    TextView interestDateTv;
    @Bind(R.id.investment_assets_btn)
    Button investmentAssetsBtn;
    @Bind(R.id.pay_result_add_ll)
    LinearLayout payResultAddLl;
    @Bind(R.id.pay_result_ad_img)
    ImageView adImg;
    /**
     * Prefix of the ad link. onCreate replaces it with the popup item's url, and the session value
     * is appended to it when the ad is tapped.
     */
    private String baseUrl = "";

    /**
     * Stretches the ad view to the screen width minus 20dp and scales its height by the bitmap's
     * aspect ratio. For example, a 1020px target width and a 750x300 bitmap give 1020 / 750 * 300
     * = 408px.
     */
    private void resizeAdImage(Bitmap bitmap) {
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();

        ViewGroup.LayoutParams para = adImg.getLayoutParams();
        int screenWidth = ScreenUtils.getScreenWidth(activityContext);
        int contentMargin = DensityUtils.dp2px(activityContext, 20.0F);
        para.width = screenWidth - contentMargin;

        // The float division keeps the ratio. With integer division, 1020 / 750 would truncate to
        // 1 and the height would stay at 300.
        int height = (int) ((float) para.width / bitmapWidth * bitmapHeight);
        para.height = height;
        adImg.setLayoutParams(para);
    }

    private void loadAdImage(PopupsInfoItem more) {
        if (more != null) {
            final String imgName = more.getImgName();
            if (TextUtils.isEmpty(imgName)) {
                return;
            }
            AsyncImageLoader imageLoader = new AsyncImageLoader(activityContext.getApplicationContext());
            imageLoader.setDiskCacheEnabled(true);
            imageLoader.setCacheDir(activityContext.getCacheDir().getAbsolutePath());
            imageLoader.loadImage(imgName, true, new AsyncImageLoader.OnImageLoadedListener() {
                @Override
                public void onImageLoaded(Bitmap bitmap, String imageName) {
                    // Ignores a callback for a different image name or a failed load, so the ad
                    // row stays hidden unless this exact image decodes.
                    if (!imageName.equals(imgName) || bitmap == null) {
                        return;
                    }
                    resizeAdImage(bitmap);
                    adImg.setImageBitmap(bitmap);
                    payResultAddLl.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Finishes the product detail and cashier activities through ActivityStack, looked up by
     * simple class name, and then finishes this activity.
     */
    private void checkGestureVerify() {
        //关闭产品详情页面
        ActivityStack.getInstance().finishActivity(ProductDetailActivity.class.getSimpleName());
        ActivityStack.getInstance().finishActivity(CashierActivity.class.getSimpleName());
        finish();
    }

    @Override
    @OnClick({R.id.investment_assets_btn, R.id.product_list_btn, R.id.pay_result_ad_img})
    @Instrumented
    public void onClick(View view) {
        // Reports the click to the GrowingIO agent before the id switch routes it; each branch
        // also logs its own Umeng event.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.investment_assets_btn:
                MobclickAgent.onEvent(this, "OCTEventName_PayResultViewController_ShowHoldAssetVCButton_ShowHoldAssetViewController");
                startActivity(new Intent(this, InvestmentAssetsActivity.class));
                this.finish();
                break;
            case R.id.product_list_btn:
                MobclickAgent.onEvent(this, "OCTEventName_PayResultViewController_ShowProductListVCButton_ShowProductListViewController");
                checkGestureVerify();
                break;
            case R.id.pay_result_ad_img:
                MobclickAgent.onEvent(this, "OCTEventName_PayResultViewController_ImageView_ShowAdvertisingCampaignViewController");
                Intent intent = new Intent(PayResultActivity.this, WebActivity.class);
                // The first element of the session array is appended to baseUrl to form the page
                // url passed as the url extra.
                String[] userSession = LcbUtil.getUserSession(activityContext);
                intent.putExtra("url", baseUrl + userSession[0]);
                startActivity(intent);
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result);
        // Binding must follow setContentView, because the views it looks up come from that layout.
        ButterKnife.bind(this);
        titleTv.setText(getResources().getString(R.string.pay_result));
        Intent intent = getIntent();
        PayResultInfoItem payResultInfoItem = intent.getParcelableExtra("payResult");
        PopupsInfoItem popupsInfoItem = intent.getParcelableExtra("popupItem");

        // Without a popup item, baseUrl keeps its initial value and no ad image is requested.
        if (popupsInfoItem != null) {
            baseUrl = popupsInfoItem.getUrl();
            loadAdImage(popupsInfoItem);
        }

        // "0" shows the success description, the interest date and the success flag. "1" shows the
        // description in white and hides the assets button and the result image. Any other value
        // leaves the layout as inflated.
        switch (payResultInfoItem.getPayResult()) {
            case "0":
                payResultTv.setText(payResultInfoItem.getPayResultDesc());
                interestDateTv.setText(payResultInfoItem.getInterestDate());
                payResultImg.setBackgroundResource(R.mipmap.pay_success_flag);
                break;
            case "1":
                payResultTv.setText(payResultInfoItem.getPayResultDesc());
                payResultTv.setTextColor(ContextCompat.getColor(this, R.color.white));
                investmentAssetsBtn.setVisibility(View.GONE);
                payResultImg.setVisibility(View.GONE);
                break;
        }
    }

}
