/*
 * Shows a loading indicator: the constructor inflates the dialog_loading layout, sets it as
 * content sized as a square relative to the screen width, and starts the loading_animation on its
 * image, using whatever theme the caller passes.
 */
package com.quarerio.laomoney.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.until.ScreenUtils;

public class LoadingDialog extends Dialog {


    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    private void initView(Context context) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        ImageView loading = (ImageView) inflate.findViewById(R.id.loading);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.loading_animation);

        // Width and height are both 30% of the width ScreenUtils reports, so the content is
        // square: on a 1080-pixel-wide screen, (int) (0.3 * 1080) = 324 pixels each way.
        int loadingWidth = (int) (0.3 * ScreenUtils.getScreenWidth(context));
        setContentView(inflate, new LinearLayout.LayoutParams(loadingWidth, loadingWidth));
        loading.startAnimation(animation);
    }
}
