/*
 * A confirm dialog with a title, content, OK and cancel buttons, and a divider line, 80% of the
 * screen wide. Fields exist only after onCreate binds them, so the setters and hideCancelButton
 * must run after creation. Each button notifies the optional callback and then dismisses the
 * dialog. Clicks on other views do nothing.
 */
package com.quarerio.laomoney.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.until.ScreenUtils;

public class CommonDialog extends Dialog implements View.OnClickListener {

    @Bind(R.id.dialog_common_title)
    TextView mTitleTv;
    @Bind(R.id.dialog_common_content_tv)
    TextView mContentTv;
    @Bind(R.id.dialog_common_ok_btn)
    Button mOkBtn;
    @Bind(R.id.dialog_common_cancel_btn)
    Button mCancelBtn;
    @Bind(R.id.dialog_line_view)
    View lineView;

    private Context context;
    private CommonClickCallback listener;

    /**
     * callback may be null; onClick then only dismisses.
     */
    public CommonDialog(Context context, int themeResId, CommonClickCallback callback) {
        super(context, themeResId);
        this.context = context;
        this.listener = callback;
    }

    /**
     * Hides the divider together with the cancel button. With GONE, neither takes up space in the
     * layout.
     */
    public void hideCancelButton(){
        mCancelBtn.setVisibility(View.GONE);
        lineView.setVisibility(View.GONE);
    }

    public void setTitleText(String titleText) {
        mTitleTv.setText(titleText);
    }

    public void setContentText(String contentText) {
        mContentTv.setText(contentText);
    }

    public void setOkText(String okText) {
        mOkBtn.setText(okText);
    }

    public void setCancelText(String cancelText) {
        mCancelBtn.setText(cancelText);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Only the two button ids are handled; any other id does nothing.
        switch (v.getId()) {
            case R.id.dialog_common_ok_btn:
                // The null check lets the dialog work without a callback.
                if (listener != null) {
                    listener.onClickOkBtn();
                }
                dismiss();
                break;
            case R.id.dialog_common_cancel_btn://点击取消
                if (listener != null) {
                    listener.onClickCancelBtn();
                }
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);
        ButterKnife.bind(this);
        // Must follow bind, since it touches the bound buttons.
        initViews();
    }

    private void initViews() {
        mOkBtn.setOnClickListener(this);
        mCancelBtn.setOnClickListener(this);

		Window dialogWindow = this.getWindow();
        if(dialogWindow!=null){
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        // Example: a width of 1440 gives (int)(1440 * 0.8) = 1152; the cast drops any fraction.
        lp.width = (int)(ScreenUtils.getScreenWidth(context)*0.8);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        }
    }

    public interface CommonClickCallback {
        //点击ok按钮
        void onClickOkBtn();

        //点击取消按钮
        void onClickCancelBtn();
    }
}
