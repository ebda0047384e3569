/*
 * Sends user feedback text and a contact field to the server. Setup binds the views, fills the
 * contact field with the stored login's phone number and makes the submit button unclickable. A
 * watcher on the content field turns the button red and clickable once the content has any text. A
 * click trims the content, Base64-encodes it in buildFeedbackJson and sends it. onResponseData
 * shows the reply's description and closes the page on status "0". Touches that reach the activity
 * itself hide the soft keyboard.
 */
package com.quarerio.laomoney.android.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.base.BaseActivity;
import com.quarerio.laomoney.android.config.LoginStore;
import com.quarerio.laomoney.android.http.ResponseCallback;
import com.quarerio.laomoney.android.model.FeedbackMsgEx;
import com.quarerio.laomoney.android.model.UserLogin;
import com.quarerio.laomoney.android.view.ContainsEmojiEditText;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackActivity extends BaseActivity implements OnClickListener {

    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.content_edit)
    ContainsEmojiEditText contentEdit;
    @Bind(R.id.contact_way_edit)
    EditText contactWayEdit;
    @Bind(R.id.commit_btn)
    Button commitBtn;

    /**
     * Switches the submit button between clickable (red) and not clickable (gray).
     *
     * @param enable true input is complete and can be clicked
     */
    private void onConnectivityChanged(boolean enable) {
        // Clickability and background always change together, so the red look matches a button
        // whose clicks are handled.
        if (enable) {
            commitBtn.setBackgroundResource(R.drawable.shape_button_red_bg);
            commitBtn.setClickable(true);
        } else {
            commitBtn.setClickable(false);
            commitBtn.setBackgroundResource(R.drawable.shape_button_gray_bg);
        }
    }

    public class FeedbackTextWatcher implements TextWatcher {
        /**
         * Holds the watched field; afterTextChanged does not use it and looks only at the changed
         * text.
         */
        private View view;

        public FeedbackTextWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Raw length is used, so content made only of spaces enables the button; onClick then
            // trims it and rejects it with a toast.
            if (s.length() > 0){
                onConnectivityChanged(true);
            }else{
                onConnectivityChanged(false);
            }
        }
    }

    /**
     * Binds the views, sets up the submit button and prefills the contact field with the
     * logged-in user's phone number.
     */
    private void checkGestureVerify() {
        ButterKnife.bind(this);
        titleTv.setText("意见反馈");
        commitBtn.setOnClickListener(this);
        // Must come after setOnClickListener, which makes the view clickable; this keeps the
        // button off until content is typed.
        commitBtn.setClickable(false);
        UserLogin userLogin = LoginStore.getUserLogin(activityContext);
        // Without a stored login, the contact field is left as it is for the user to fill in.
        if (userLogin != null) {
            contactWayEdit.setText(userLogin.getUserInfoItem().getCmCellphone());
        }
    }

    @Override
    public void onResponseData(Object responseObj, ResponseCallback responseCallback) {
        super.onResponseData(responseObj, responseCallback);
        // Dismissed before the null check, so the dialog closes even when no response object
        // arrives.
        dismissLoadingDialog();
        if (responseObj == null) {
            return;
        } else {
        FeedbackMsgEx feedbackMsgEx = (FeedbackMsgEx) responseObj;
        String status = feedbackMsgEx.getStatus();
        // Both branches show respDesc. Only status "0", compared ignoring case, closes the page
        // through finishActivity.
        if (status.equalsIgnoreCase("0")) {
        String respDesc = feedbackMsgEx.getRespDesc();
        showToast(respDesc);
        finishActivity();
        } else {
        String desc = feedbackMsgEx.getRespDesc();
        showToast(desc);
        }
        }
        }

        @Override
        @Instrumented
        public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
        case R.id.commit_btn:
        String content = contentEdit.getText().toString().trim();
        String contactWay = contactWayEdit.getText().toString().trim();
        // The check runs on trimmed text; the contact field may be empty and is sent anyway.
        if (!TextUtils.isEmpty(content)) {
        sendRequest(activityContext, FeedbackMsgEx.class,
        buildFeedbackJson(content, contactWay),
        "600001",
        true, false);
        } else {
        showToast("内容不能为空");
        }
        break;
        }
        }

        /**
         * Builds the feedback request json object
         *
         * @param content content
         * @param contactWay Contact information
         * @return request parameters
         */
        private JSONObject buildFeedbackJson(String content, String contactWay) {
        // content.getBytes() uses the platform default charset. Base64.DEFAULT wraps long output
        // into lines and ends it with a newline. Example: "hi" encodes as "aGk=" followed by a
        // newline.
        String feedbackValue = Base64.encodeToString(content.getBytes(), Base64.DEFAULT);
        if (feedbackValue.contains("+")) {
        // The returned string is not used; feedbackValue keeps its "+" characters
        feedbackValue.replace("+", "%2B");
        }
        JSONObject jsonObject = new JSONObject();
        try {
        jsonObject.put("content", feedbackValue);
        jsonObject.put("contactWay", contactWay);
        } catch (JSONException e) {
        e.printStackTrace();
        }
        return jsonObject;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        checkGestureVerify();
        // Added after checkGestureVerify, because contentEdit is bound only there.
        contentEdit.addTextChangedListener(new FeedbackTextWatcher(contentEdit));
        }

        /**
         * Hides the soft keyboard when the screen is touched
         */
@Override
public boolean onTouchEvent(MotionEvent event) {
        // When a view has focus, the keyboard is hidden and the result of hideSoftInputFromWindow
        // is returned instead of passing the event on. Without focus, the default handling runs.
        if (getCurrentFocus() != null) {
        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        return manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
        }
        }
