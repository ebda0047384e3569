/*
 * An alert popup with a title, spaced content text, one button and a close image, 80% of the
 * screen wide. onCreate inflates the layout, binds the fields and attaches click handling, so
 * setContentWithSpacing needs the dialog to be created first. The button calls the callback's
 * onClickBtn and then dismisses; the close image only dismisses.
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
import com.quarerio.laomoney.android.view.ChangeTextSpaceView;

import java.util.List;

public class CommonAlertDialog extends Dialog implements View.OnClickListener {

    @Bind(R.id.dialog_common_content_tv)
    ChangeTextSpaceView mContentTv;
    @Bind(R.id.dialog__btn)
    Button mOkBtn;
    @Bind(R.id.close_img)
    ImageView closeImg;
    @Bind(R.id.title_tv)
    TextView titleTv;

    private Context context;
    private AlertClickCallback listener;

    public CommonAlertDialog(Context context, int themeResId, AlertClickCallback alertClickCallback) {
        super(context, themeResId);

        this.context = context;

        this.listener = alertClickCallback;
    }

    /**
     * Sets the span list, then a fixed spacing of 2.0 whatever the caller passes, then the text.
     */
    public void setContentWithSpacing(List<ChangeTextSpaceView.SpanInfo> spaceWordsInfo, String contentStr) {
        mContentTv.setSpanList(spaceWordsInfo);
        mContentTv.setSpacing(2.0F);
        mContentTv.setText(contentStr);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // VdsAgent sees the click before the switch runs.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.dialog__btn:// notify, then fall through to dismiss
                listener.onClickBtn();
            case R.id.close_img:
                this.dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_common_alert);
        // bind needs the layout set just above; the listeners below need the fields it fills.
        ButterKnife.bind(this);
        mOkBtn.setOnClickListener(this);
        closeImg.setOnClickListener(this);

		// Skipped when there is no window, leaving the default size.
		Window dialogWindow = this.getWindow();
        if(dialogWindow!=null){
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        // Example: a width of 720 gives (int)(720 * 0.8) = 576.
        lp.width = (int)(ScreenUtils.getScreenWidth(context)*0.8);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        }
    }

    public interface AlertClickCallback {
        void onClickBtn();
    }
}
