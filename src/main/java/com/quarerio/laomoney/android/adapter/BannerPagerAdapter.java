/*
 * Shows banner images in a pager that reports Integer.MAX_VALUE pages and maps each page position
 * onto the banner list by modulo, so paging appears to wrap around. Each page inflates its own
 * layout and loads its image with Glide, using rounded corners and one default drawable for both
 * placeholder and error. Tapping a page opens WebActivity when that banner has a link.
 */
package com.quarerio.laomoney.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.activity.WebActivity;
import com.quarerio.laomoney.android.model.BannerInfoItem;
import com.quarerio.laomoney.android.until.LcbUtil;
import com.quarerio.laomoney.android.view.RoundedCornersTransformation;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {

    private List<BannerInfoItem> banners;
    private LayoutInflater inflater;
    private Activity activity;

    public BannerPagerAdapter(Context context, Activity activity, List<BannerInfoItem> banners) {
        this.banners = banners;
        this.activity = activity;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Receives the banner index already reduced by modulo; a null or empty link does nothing.
     */
    private void onBannerClick(int position, View v) {
        String url = banners.get(position).getLinkUrl();
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(activity, WebActivity.class);
            intent.putExtra("title", "");
            intent.putExtra("isShare", true);
            // The first element of the array from LcbUtil.getUserSession is appended straight onto
            // the link url.
            intent.putExtra("url", url + LcbUtil.getUserSession(activity)[0]);
            activity.startActivityForResult(intent, 10);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Example: with 3 banners, position 7 gives p = 1. An empty list makes this modulo throw
        // ArithmeticException.
        int p = position % banners.size();
        View convertView = inflater.inflate(R.layout.fragment_main_viewpager_item, container, false);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.image_view);
        Glide.with(activity)
                .load(banners.get(p).getImgName())
                .transform(new RoundedCornersTransformation(activity, 10))
                .placeholder(R.drawable.ic_banner_default)
                .error(R.drawable.ic_banner_default)
                .into(imageView);

        container.addView(convertView);
        // The click handler captures p, so each page opens its own banner's link.
        convertView.setOnClickListener(v -> onBannerClick(p, v));
        return convertView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }
}
