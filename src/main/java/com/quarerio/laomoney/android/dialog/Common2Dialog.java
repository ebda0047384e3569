/*
 * A popup with an optional title, a content text, one action button and a close image, sized to
 * 80% of the screen width. The view fields are filled only in onCreate by ButterKnife.bind, so
 * setContent, setOkText and showTitle work only after the dialog has been created, for example
 * after show(). Pressing the button calls the callback's onClickBtn and then dismisses; the close
 * image only dismisses.
 */
package com.quarerio.laomoney.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.until.ScreenUtils;

public class Common2Dialog extends Dialog implements View.OnClickListener {

    /**
     * Kept only so initView can read the screen width.
     */
    private Context context;
    private Common2ClickCallback listener;

    @Bind(R.id.dialog_common_content_tv)
    TextView contentTv;
    @Bind(R.id.dialog_btn)
    Button okBtn;
    @Bind(R.id.close_img)
    ImageView closeImg;
    @Bind(R.id.title_tv)
    TextView titleTv;


    public Common2Dialog(Context context, int themeResId, Common2ClickCallback callback) {
        super(context, themeResId);

        this.context = context;

        this.listener = callback;
    }

    public void setContent(String contentStr) {
        contentTv.setText(contentStr);
    }

    public void setOkText(String okText) {
        okBtn.setText(okText);
    }

    /**
     * Makes the title visible before setting its text; nothing in this class hides it again.
     */
    public void showTitle(String titleStr) {
        titleTv.setVisibility(View.VISIBLE);
        titleTv.setText(titleStr);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // The click is first passed to VdsAgent, then handled here.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.dialog_btn:// notify, then fall through to dismiss
                listener.onClickBtn();
            case R.id.close_img:
                this.dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, because bind looks the views up in
        // it.
        setContentView(R.layout.dialog_common_2);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        okBtn.setOnClickListener(this);
        closeImg.setOnClickListener(this);

        // getWindow may return null; the window then keeps its default size.
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();

            // Example: a screen width of 1080 gives (int)(1080 * 0.8) = 864, and the height wraps
            // the content.
            lp.width = (int) (ScreenUtils.getScreenWidth(context) * 0.8);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            getWindow().setAttributes(lp);
        }
    }

    public interface Common2ClickCallback {
        void onClickBtn();
    }
}
