/*
 * A view that inflates a layout holding a text view, a button label, an arrow image and a button
 * row, and toggles the text between a fixed collapsed height and its full height when the whole
 * view is clicked. setContent decides whether toggling is possible; when it isn't, the button row
 * is hidden and the text shows at full height. Collapsing detaches the button row from the bottom
 * of this layout, while expanding pins it there. Height changes are posted, and the arrow turns
 * 180 degrees on each toggle and keeps its end angle.
 */
package com.quarerio.laomoney.android.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.until.DensityUtils;

public class ExpandTextView extends RelativeLayout implements View.OnClickListener{

    private Context context;
    /**
     * Starts false; onClick flips it, and setContent resets it to false.
     */
    private boolean expanded = false;//展开状态
    private boolean expandable = false;//是否有可展开的内容
    private TextView contentText;
    private TextView expandButton;
    private ImageView arrowImage;
    private LinearLayout buttonLayout;


    public ExpandTextView(Context context) {
        super(context);
        initView(context);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @TargetApi(21)
    public ExpandTextView(Context context, AttributeSet attrs, int defStyleAttr,
                          int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context ctx) {
        context = ctx;
        LayoutInflater.from(ctx).inflate(R.layout.custom_expand_text, this, true);
        contentText = (TextView) findViewById(R.id.expand_tv);
        expandButton = (TextView) findViewById(R.id.expand_btn);
        arrowImage = (ImageView) findViewById(R.id.image);
        buttonLayout = (LinearLayout) findViewById(R.id.btn_ll);

        setOnClickListener(this);
        // The view starts collapsed even before any content is set.
        applyExpandState(true);
    }

    // status 为 true 时收起内容，为 false 时展开内容
    private void applyExpandState(boolean status) {
        LayoutParams layoutParams = (LayoutParams) buttonLayout.getLayoutParams();
        int height;
        if (status) {
            // A rule value of 0 clears the bottom alignment, so the collapsed row follows the text
            // instead of the parent's bottom.
            layoutParams.addRule(ALIGN_PARENT_BOTTOM, 0);
            height = DensityUtils.dp2px(context, 20f);
        } else {
            layoutParams.addRule(ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            // Expanded text wraps its content, so its full height shows.
            height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        setHeight(height);
    }

    private void rotateArrow(boolean state) {
        // true (just expanded) turns the arrow from 0 to 180 degrees, and false turns it back;
        // setFillAfter keeps the end angle once the 400 ms run finishes.
        float from = state ? 0 : 180;
        float to = state ? 180 : 0;
        RotateAnimation ra = new RotateAnimation(
                from, to,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        ra.setDuration(400);
        ra.setRepeatCount(0);
        ra.setFillAfter(true);
        arrowImage.startAnimation(ra);
    }

    private void setHeight(int layoutState) {
        // The height is copied into a final local so the Runnable can capture it. Posted runnables
        // run in order, so when calls pile up the last posted height wins.
        final int height = layoutState;
        post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams temp  = contentText.getLayoutParams();
                temp.height = height;
                contentText.setLayoutParams(temp);
            }
        });
    }

    /**
     * Collapses when expandable, otherwise shows the full text with no button row; the expanded
     * flag, the button text and the arrow are reset to the collapsed state.
     */
    public void setContent(String text,boolean expandable) {
        this.expandable = expandable;
        contentText.setText(text);
        // Only an expanded view needs resetting; clearAnimation drops the kept rotation so the
        // arrow returns to 0 degrees.
        if (expanded) {
            expanded = false;
            expandButton.setText("展开");
            arrowImage.clearAnimation();
        }

        buttonLayout.setVisibility(expandable ? View.VISIBLE : View.GONE);

        // Expandable text gets 2 dp of extra spacing with a 1.8 multiplier; other text keeps the
        // normal 1.0 multiplier.
        contentText.setLineSpacing(DensityUtils.dp2px(context, 2),
                expandable ? 1.8f : 1.0f);
        applyExpandState(expandable);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Clicks do nothing when setContent marked the content as not expandable.
        if (expandable == false) return;

        // The state for the new value is applied before the flag flips, and rotateArrow then
        // receives the flipped value.
        if (expanded) {
            applyExpandState(true);
            expandButton.setText("展开");
        } else {
            applyExpandState(false);
            expandButton.setText("收起");
        }
        expanded = !expanded;
        rotateArrow(expanded);
    }
}
