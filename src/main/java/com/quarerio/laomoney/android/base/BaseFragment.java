/*
 * Fragment counterpart of BaseActivity: it starts server requests as ResponseCallback tasks with
 * this fragment as the callback, shows a cancelable loading dialog, and routes replies through
 * onResult and handleResult into toasts, dialogs, an upgrade prompt or a restart before calling
 * onResponseData. onAttach must run first: it casts the host to BaseActivity, which fails for any
 * other host, and creates the requestManager that onDestroy cancels. Unlike the activity version,
 * canceling the loading dialog finishes nothing and handleResult has no apiCode exemption.
 * Dialogs, toasts, visibility changes and pause and resume are reported to VdsAgent and
 * MobclickAgent.
 */
package com.quarerio.laomoney.android.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.config.TaskManager;
import com.quarerio.laomoney.android.http.ErrorType;
import com.quarerio.laomoney.android.http.ResponseCallback;
import com.quarerio.laomoney.android.dialog.LoadingDialog;
import com.quarerio.laomoney.android.model.MsgExInfo;
import com.quarerio.laomoney.android.model.Result;
import com.quarerio.laomoney.android.model.VersionCheckInfoItem;
import com.quarerio.laomoney.android.update.UpdateChecker;
import com.quarerio.laomoney.android.until.LcbUtil;
import com.quarerio.laomoney.android.until.NetUtils;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

@Instrumented
public abstract class BaseFragment extends Fragment implements DataCallback{
	/**
	 * Set in onAttach and used as the Context for requests, toasts and dialogs; null before
	 * attach.
	 */
	protected BaseActivity hostActivity;
	protected TaskManager requestManager;
	protected View rootView;
	private LoadingDialog loadingDialog;
	
	/**
	 * Dismisses the dialog and cancels the task if present; there is no finish option here.
	 */
	private static void onLoadingCancelled(ResponseCallback task, DialogInterface dialog) {
		dialog.dismiss();
		if (task != null) {
			task.cancel();
		}
	}
	
	/**
	 * Inflates the layout and calls bindView only on the first call; later calls reuse the cached
	 * rootView. Detaching it from its old parent lets the same view be returned again without the
	 * "already has a parent" IllegalStateException. Inflating with a null root means layout_
	 * attributes on the XML root are not applied.
	 */
	protected View inflateView(int resLayout, LayoutInflater inflater) {
		if (rootView == null) {
			rootView = inflater.inflate(resLayout, null);
			bindView(rootView);
		}
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Relies on onAttach having created requestManager.
		requestManager.cancelAll();
	}
	/**
	 * Called once, from inflateView, with the freshly inflated view.
	 */
	public abstract void bindView(View rootView);

	public BaseActivity getHostActivity() {
		return hostActivity;
	}

	public void startIntent(Intent intent) {
		startActivity(intent);
	}

	public void startIntentForResult(Intent intent, int requestCode) {
		startActivityForResult(intent, requestCode);
	}

	public boolean isUserVisible() {
		return getUserVisibleHint();
	}
	
	/**
	 * Skips the dialog while the host activity is finishing.
	 */
	public void showDialog(Dialog dialog) {
		if(!hostActivity.isFinishing()){
			dialog.show();
			if (VdsAgent.isRightClass("android/app/Dialog", "show", "()V", "android/app/Dialog")) {
				VdsAgent.showDialog(dialog);
			}
		}
	}

	@Override
	public void onAttach(Context activity) {
		// The fields are set before super.onAttach, and each attach creates a new TaskManager in
		// place of any earlier one.
		hostActivity = ((BaseActivity)activity);
		requestManager = new TaskManager();
		super.onAttach(activity);
	}
	
	/**
	 * Replaces any earlier loading dialog; back cancels it through onLoadingCancelled, while
	 * outside touches do not.
	 */
	protected void showLoadingDialog(final Context context, final ResponseCallback task) {
		if(loadingDialog != null){
			loadingDialog.dismiss();
		}
		loadingDialog = new LoadingDialog(context, R.style.dialog);
		loadingDialog.setCancelable(true);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setOnCancelListener(dialog-> onLoadingCancelled(task, dialog));
		showDialog(loadingDialog);
	}

	/**
	 * Same mapping as BaseActivity.handleResult without the apiCode check: error-dialog codes show
	 * respDesc, 2100 opens the upgrade dialog, 0111 and 0112 toast and restart, others toast a
	 * non-empty respDesc.
	 */
	public void handleResult(Result result) {
		String code= result.getCode();
		if(code == null){
			showToast("服务器异常，请稍后再试");
			return;
		}
		MsgExInfo msgExInfo= result.getMsgEx();
		String msg;
		switch (code){
			case "0102" :
			case "5100" :
			case "5102" :
			case "5104" :
				String errorDesc = msgExInfo.getRespDesc();
				if(!TextUtils.isEmpty(errorDesc)){
					LcbUtil.systemErrorDialog(hostActivity,errorDesc);
				}
				return;
			case "2100":
				VersionCheckInfoItem info = msgExInfo.getInfos();
				String content = info.getMsg();
				String versionName = info.getClientVersion();
				String baseUrl = info.getUpgradeAddr();
				new UpdateChecker(hostActivity).showUpgradeDialog(code, content, versionName, baseUrl);
				return;
			case "0111" : // 登录已失效，请求重新登录
				msg = "登录已失效，请重新登录";
				break;
			case "0112" : // 该账号已在其他设备上登录
				msg = "该账号已在其他设备上登录";
				break;
			default:
				if(!TextUtils.isEmpty(msgExInfo.getRespDesc())){
					showToast(msgExInfo.getRespDesc());
				}
				return;
		}
		showToast(msg);
		LaocaibaoApplication.instance.restartToMain();
	}

	/**
	 * The host activity serves for the connectivity check and as the task's context, but the
	 * callback is this fragment, so replies come to onResult here. Offline, only a toast is shown
	 * and no callback follows.
	 */
	public void sendRequest(Class<?> clazz, JSONObject jo,String apiCode,boolean isShowDialog) {
		final Context c = hostActivity;
		if (NetUtils.isConnected(c)) {
			ResponseCallback task = new ResponseCallback(hostActivity, jo, apiCode, this);
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, clazz);
			requestManager.addTask(task);
			if(isShowDialog){showLoadingDialog(c,task);}
		} else {
			showToast(c.getResources().getString(R.string.no_connection));
		}
	}

	/**
	 * Same as sendRequest but passes errorCode to the task; note errorCode is the last parameter
	 * here, unlike in the activity version.
	 */
	public void sendRequestWithCode(Class<?> clazz, JSONObject jo,String apiCode,boolean isShowDialog, int errorCode) {
		final Context c = hostActivity;
		if (NetUtils.isConnected(c)) {
			ResponseCallback task = new ResponseCallback(hostActivity, jo, apiCode, this, errorCode);
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, clazz);
			requestManager.addTask(task);
			if(isShowDialog){showLoadingDialog(c,task);}
		} else {
			showToast(c.getResources().getString(R.string.no_connection));
		}
	}
	
	/**
	 * Subclass hook, empty here; called once per reply with null on failure or after a Result, and
	 * with the parsed object otherwise.
	 */
	public void onResponseData(Object object,ResponseCallback task){}

	@Override
	public void onResult(Object object, ResponseCallback task) {
		dismissLoadingDialog();
		Result result = null;
		if (object == null) {
			int errorCode = task.errorCode;
			if (errorCode == ErrorType.JSON_SYNTAX.getCode()) {
				showToast(hostActivity.getResources().getString(R.string.json_format_error));
			} else if (errorCode == ErrorType.SOCKET_TIME_OUT.getCode()) {
				showToast(hostActivity.getResources().getString(R.string.socket_time_out));
			} else {
				showToast(hostActivity.getResources().getString(R.string.service_error));
			}
			onResponseData(null,task);
		} else {
			if (object instanceof Result) {
				result = (Result) object;
				handleResult(result);
				onResponseData(null,task);
			} else {
				onResponseData(object,task);
			}
		}
	}
	
	/**
	 * Uses hostActivity as context and skips the toast while it is finishing.
	 */
	public void showToast(String msg) {
		if(!hostActivity.isFinishing()){
			Toast toast = Toast.makeText(hostActivity, msg, Toast.LENGTH_SHORT);
			toast.show();
			if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast")) {
				VdsAgent.showToast(toast);
			}
		}
	}
	
	public void dismissLoadingDialog(){
		// Only a showing dialog is dismissed and cleared.
		if(null != loadingDialog && loadingDialog.isShowing()){
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		VdsAgent.onFragmentHiddenChanged(this,hidden);
	}
	@Override
	public void onPause() {
		// VdsAgent is notified before super in both onPause and onResume; MobclickAgent is
		// notified after, with the host activity.
		VdsAgent.onFragmentPause(this);
		super.onPause();
		MobclickAgent.onPause(hostActivity);
	}
	@Override
	public void onResume() {
		VdsAgent.onFragmentResume(this);
		super.onResume();
		MobclickAgent.onResume(hostActivity);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		VdsAgent.setFragmentUserVisibleHint(this,isVisibleToUser);
	}
}
