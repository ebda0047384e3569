/*
 * Assembles a one-time guide overlay on top of an activity. Construction grabs the window's decor
 * view and creates an empty GuideView; addImage and addText place child views on it, and
 * addHighlight collects the views to leave uncovered. show hands the highlights to the GuideView,
 * attaches it full size to the decor view and calls onShow; dismiss, run by the button or
 * optionally by any touch, frees the mask bitmap, detaches the view and calls onDismiss.
 */
package com.quarerio.laomoney.android.guide;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.quarerio.laomoney.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 新手引导构建器
 */
public class NewbieGuideBuilder {

    private Activity activity;
    private FrameLayout decorView;
    private GuideView guideView;
    private GuideListener listener;
    /**
     * True unless changed; it must be set before show, which reads it once.
     */
    private boolean dismissOnTouch = true;
    //需要高亮的控件
    private List<HighlightItem> highlights;

    public NewbieGuideBuilder(Activity activity) {
        init(activity);
    }

    /**
     * 构建文字和按钮组成的布局
     */
    private LinearLayout createItemLayout(int type, String text) {
        // Stacks the centered text above its button, with 32dp between them.
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.addView(createTextView(text), params);

        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = ScreenUtils.dpToPx(activity, 32);
        layout.addView(createButton(type), params);


        return layout;
    }

    /**
     * 偏移为0时居中，负数时从右/下对齐
     */
    private RelativeLayout.LayoutParams createLayoutParams(int xOffset, int yOffset) {
        // Worked example: (-40, 0) aligns to the parent's right with a 40 margin and centers
        // vertically; (30, 120) sits 30 from the left and 120 from the top, since positive values
        // are plain margins.
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        //中左右
        if (xOffset == 0) {
            params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        } else if (xOffset < 0) {
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            params.rightMargin = -xOffset;
        } else {
            params.leftMargin = xOffset;
        }

        //中上下
        if (yOffset == 0) {
            params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        } else if (yOffset < 0) {
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            params.bottomMargin = -yOffset;
        } else {
            params.topMargin = yOffset;
        }
        return params;
    }

    /**
     * 构建按钮
     */
    private TextView createButton(int type) {

        // Type 0 gets the ic_next_bg background and every other type gets ic_guide_ok_btn; either
        // button closes the guide.
        int resId = R.drawable.ic_guide_ok_btn;
        if (type == 0)
            resId = R.drawable.ic_next_bg;
        TextView btn = new TextView(activity);
        btn.setBackgroundResource(resId);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                dismiss();
            }
        });
        return btn;
    }

    /**
     * 构建文字
     */
    private TextView createTextView(String txt) {
        TextView itemText = new TextView(activity);
        // Loads the font.ttf asset anew for each text; the asset must exist or createFromAsset
        // throws.
        itemText.setTypeface(Typeface.createFromAsset(activity.getAssets(),"font.ttf") );
        itemText.setText(txt);
        itemText.setTextColor(0xffffffff);
        itemText.setTextSize(15);
        itemText.setLineSpacing(ScreenUtils.dpToPx(activity, 5), (float) 1.0);
        itemText.setGravity(Gravity.CENTER);
        return itemText;
    }

    /**
     * 初始化
     */
    private NewbieGuideBuilder init(Activity activity) {

        this.activity = activity;
        // Assumes the window's decor view is a FrameLayout; the guide is later added there so it
        // covers the whole window.
        this.decorView = (FrameLayout) this.activity.getWindow().getDecorView();
        this.guideView = new GuideView(this.activity);
        this.highlights = new ArrayList<>();
        return this;
    }

    /**
     * 添加一张图片
     */
    public NewbieGuideBuilder addImage(int resId, int xOffset, int yOffset) {
        ImageView itemImage = new ImageView(activity);
        itemImage.setImageResource(resId);
        guideView.addView(itemImage, createLayoutParams(xOffset, yOffset));
        return this;
    }


    /**
     * 添加文字提示
     */
    public NewbieGuideBuilder addText(int type, String txt, int yOffset) {
        // Text is always horizontally centered; only its vertical placement is chosen.
        guideView.addView(createItemLayout(type, txt), createLayoutParams(0, yOffset));
        return this;
    }

    /**
     * 添加高亮边框
     */
    protected NewbieGuideBuilder addHighlight(View view, int shape) {
        HighlightItem hlItem = new HighlightItem(view, shape);
        highlights.add(hlItem);
        return this;
    }

    /**
     * 设置点击蒙板时是否关闭引导
     */
    protected NewbieGuideBuilder setDismissOnTouch(boolean value) {
        this.dismissOnTouch = value;
        return this;
    }

    /**
     * 显示引导
     */
    public void show() {
        int size = ScreenUtils.getStatusBarHeight(activity);
        // Children of the guide view are laid out inside this padding, so their offsets count from
        // below the status bar.
        guideView.setPadding(0, size, 0, 0);
        // Highlighted views must be laid out by now; otherwise setDate throws and the guide is
        // never attached.
        guideView.setDate(highlights);
        decorView.addView(guideView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // handle guide listener
        if (null != listener) {
            listener.onShow();
        }
        // 点击蒙板关闭引导
        if (dismissOnTouch) {
            guideView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // Fires on the first touch event of any kind; returning false leaves the event
                    // unconsumed.
                    dismiss();
                    return false;
                }
            });
        }

    }

    /**
     * 设置引导监听
     */
    protected void setListener(GuideListener listener) {
        this.listener = listener;
    }


    /**
     * 移除引导
     */
    public void dismiss() {
        // The parent check makes repeat calls harmless, since both the button and the touch
        // listener can reach here.
        if (null != guideView && null != guideView.getParent()) {
            guideView.recycle();
            ((ViewGroup) guideView.getParent()).removeView(guideView);
            if (null != listener) {
                listener.onDismiss();
            }
        }
    }


    /**
     * 引导接口
     */
    public interface GuideListener {
        /**
         * Called right after the overlay is attached; onDismiss is called right after it is
         * removed.
         */
        void onShow();

        void onDismiss();
    }
}
