/*
 * Common base for the app's activities: it starts server requests as ResponseCallback tasks, shows
 * a cancelable loading dialog, and routes each reply through onResult and handleResult into
 * toasts, error dialogs, an upgrade prompt or a restart before handing data to the subclass
 * through onResponseData. onCreate must run before anything else, because it sets activityContext,
 * requestManager and the screen receiver that the other methods use, and onDestroy cancels
 * requestManager's tasks and unregisters the receiver. LaocaibaoApplication.currentActivity and
 * its foreground flag are shared with other activities; onResume, onStop and the receiver callback
 * use them to decide when to open the gesture verification screen.
 */
package com.quarerio.laomoney.android.base;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.activity.GestureVerifyActivity;
import com.quarerio.laomoney.android.config.ActivityStack;
import com.quarerio.laomoney.android.config.LoginStore;
import com.quarerio.laomoney.android.config.TaskManager;
import com.quarerio.laomoney.android.http.ErrorType;
import com.quarerio.laomoney.android.http.ResponseCallback;
import com.quarerio.laomoney.android.dialog.LoadingDialog;
import com.quarerio.laomoney.android.model.MsgExInfo;
import com.quarerio.laomoney.android.model.Result;
import com.quarerio.laomoney.android.model.VersionCheckInfoItem;
import com.quarerio.laomoney.android.receiver.ScreenStateReceiver;
import com.quarerio.laomoney.android.update.UpdateChecker;
import com.quarerio.laomoney.android.until.AppUtils;
import com.quarerio.laomoney.android.until.LcbUtil;
import com.quarerio.laomoney.android.until.NetUtils;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

public abstract class BaseActivity extends AppCompatActivity implements DataCallback{
	/**
	 * Set to this in onCreate and used as the Context for requests, toasts and dialogs, so it is
	 * null until onCreate runs.
	 */
	protected BaseActivity activityContext;
	/**
	 * Holds the request tasks started here so that onDestroy can cancel them with cancelAll.
	 */
	protected TaskManager requestManager;
	/**
	 * The one loading dialog this activity tracks: showLoadingDialog dismisses the old one before
	 * replacing it, and dismissLoadingDialog clears the field.
	 */
	protected LoadingDialog loadingDialog;
	/** 屏幕广播接收器 */
	private ScreenStateReceiver connectivityReceiver;

	/**
	 * Runs when the user cancels the loading dialog (back key only, since outside touches are
	 * disabled). It dismisses the dialog, cancels the request task if present, and finishes the
	 * activity only for requests started with isFinish true.
	 */
	private void onLoadingCancelled(ResponseCallback task, boolean isFinish, DialogInterface dialog) {
		dialog.dismiss();
		if (task != null) {
			task.cancel();
		}
		if(isFinish){
           finishActivity();
		}
	}

	/**
	 * 接收器回调，为true时检查是否显示手势解密
	 * @param connected
	 */
	private void onConnectivityChanged(boolean connected) {
		if (connected) {
			checkGestureVerify();
		}
	}

	/**
	 * Only the activity recorded as current reacts, so other live BaseActivity instances with
	 * their own receivers do nothing. Clearing the foreground flag in the else branch makes the
	 * next onResume treat the return as coming from the background and show the gesture screen
	 * then.
	 */
	private void checkGestureVerify() {
		// 当前Activity为本页且应用在前台时显示手势解密，否则记为不在前台
		if (LaocaibaoApplication.currentActivity == this) {
			if (AppUtils.isAppOnForeground(activityContext) && LaocaibaoApplication.instance.foreground) {
				showGestureVerify();
			} else {
				LaocaibaoApplication.instance.foreground = false;
			}
		}
	}

	/**
	 * Opens GestureVerifyActivity only if one is not already showing, the user is logged in, and
	 * the current screen's class simple name is not "StartActivity". The class is matched by that
	 * name string, not by type.
	 */
	private void showGestureVerify() {
		// 不是启动页 且 手势未显示 (显示之前判断一下)
		boolean instanceofStart = "StartActivity".equals(LaocaibaoApplication.currentActivity.getClass().getSimpleName());
		if(!GestureVerifyActivity.isShowing && !instanceofStart && LoginStore.isLoggedIn(activityContext)){
			Intent startMain = new Intent(activityContext, GestureVerifyActivity.class);
			startActivity(startMain);
		}
	}

	/**
	 * Skips the dialog while the activity is finishing, because showing a dialog on a finishing
	 * activity's window can throw a BadTokenException. The VdsAgent call reports the show to the
	 * analytics agent when its class check passes.
	 */
	public void showDialog(Dialog dialog) {
		if(!activityContext.isFinishing()){
			dialog.show();
			if (VdsAgent.isRightClass("android/app/Dialog", "show", "()V", "android/app/Dialog")) {
				VdsAgent.showDialog(dialog);
			}
		}
	}
	
	/**
	 * The context argument is used only to build the dialog; the listener passes task and isFinish
	 * on to onLoadingCancelled.
	 */
	protected void showLoadingDialog(final Context context, final ResponseCallback task, final boolean isFinish) {
		if(loadingDialog != null){
			loadingDialog.dismiss();
		}
		loadingDialog = new LoadingDialog(context, R.style.dialog);
		loadingDialog.setCancelable(true);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setOnCancelListener(dialog-> onLoadingCancelled(task,isFinish, dialog));
		showDialog(loadingDialog);
	}
	
	/**
	 * 带错误码的网络请求
	 * @param c 上下文
	 * @param clazz mode
	 * @param jo 服务器请求参数
	 * @param apiCode 接口code
	 * @param errorCode 错误码
	 * @param isShowDialog showDialog
	 * @param isFinish 是否finish
	 */
	public void sendRequestWithCode(Context c,Class<?> clazz, JSONObject jo, String apiCode,int errorCode, boolean isShowDialog, boolean isFinish) {
		if (NetUtils.isConnected(c)) {
			ResponseCallback task = new ResponseCallback(activityContext, jo, apiCode, this, errorCode);
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, clazz);
			requestManager.addTask(task);
			if(isShowDialog){showLoadingDialog(activityContext,task,isFinish);}
		} else {
			showToast(activityContext.getResources().getString(R.string.no_connection));
		}
	}

	/**
	 * 网络请求
	 * @param c 上下文
	 * @param clazz mode
	 * @param jo 服务器请求参数
	 * @param apiCode 接口code
	 * @param isShowDialog showDialog
	 * @param isFinish 是否finish
	 */
	public void sendRequest(Context c,Class<?> clazz, JSONObject jo, String apiCode,boolean isShowDialog, boolean isFinish) {
		// Offline, no task is created and only a no_connection toast appears, so onResult and
		// onResponseData are never called for this request.
		if (NetUtils.isConnected(c)) {
			ResponseCallback task = new ResponseCallback(activityContext, jo, apiCode, this);
			// THREAD_POOL_EXECUTOR lets several requests run in parallel instead of queuing on
			// AsyncTask's default serial executor; clazz is passed as the task's parameter.
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, clazz);
			requestManager.addTask(task);
			if(isShowDialog){showLoadingDialog(activityContext,task,isFinish);}
		} else {
			showToast(activityContext.getResources().getString(R.string.no_connection));
		}
	}

	public void showSnackbar(View rootView, String text){
		if(!isFinishing()){
			Snackbar sb = Snackbar.make(rootView, text, Snackbar.LENGTH_SHORT);
			sb.show();
			// The tracked flag lets at most one of the four VdsAgent reporting calls run for a
			// single snackbar.
			boolean tracked = false;
			if (VdsAgent.isRightClass("android/support/design/widget/Snackbar", "show", "()V", "android/app/Dialog")) {
				VdsAgent.showDialog((Dialog) (Object) sb);
				tracked = true;
			}
			if (!tracked && VdsAgent.isRightClass("android/support/design/widget/Snackbar", "show", "()V",
					"android/widget/Toast")) {
				VdsAgent.showToast((Toast) (Object) sb);
				tracked = true;
			}
			if (!tracked && VdsAgent.isRightClass("android/support/design/widget/Snackbar", "show", "()V",
					"android/app/TimePickerDialog")) {
				VdsAgent.showDialog((TimePickerDialog) (Object) sb);
				tracked = true;
			}
			if (!tracked && VdsAgent.isRightClass("android/support/design/widget/Snackbar", "show", "()V",
					"android/widget/PopupMenu")) {
				VdsAgent.showPopupMenu((PopupMenu) (Object) sb);
			}
		}
	}

	/**
	 * Maps a server Result code to UI. Codes 0102, 5100, 5102 and 5104 open the system error
	 * dialog with respDesc, 2100 opens the upgrade dialog from msgEx's infos, and 0111 and 0112
	 * show their fixed message and then restart to main. Any other code toasts respDesc when it is
	 * not empty.
	 */
	public void handleResult(Result result,ResponseCallback task) {
		String code= result.getCode();
		if(code == null){
			showToast("服务器异常，请稍后再试");
			return;
		}
		MsgExInfo msgExInfo= result.getMsgEx();
		String msg;
		switch(code){
		case "0102" :
		case "5100" :
		case "5102" :
		case "5104" :
			// For requests whose apiCode is "600013", both the error-dialog codes and 2100 are
			// ignored silently.
			if(task.apiCode.equals("600013")){
				return;
			}
			String errorMsg = msgExInfo.getRespDesc();
			if(!TextUtils.isEmpty(errorMsg)){
				LcbUtil.systemErrorDialog(activityContext,errorMsg);
			}
			return;
		case "2100":
			// 版本更新
			if(task.apiCode.equals("600013")){
				return;
			}
			VersionCheckInfoItem info= msgExInfo.getInfos();
			String content = info.getMsg();
			String versionName = info.getClientVersion();
			String baseUrl = info.getUpgradeAddr();
			new UpdateChecker(this).showUpgradeDialog(code, content, versionName, baseUrl);
			return;
		case "0111" : // 登录已失效，请求重新登录
			msg = "登录已失效，请重新登录";
			break;
		case "0112" : // 该账号已在其他设备上登录
			msg = "该账号已在其他设备上登录";
			break;
		default:
			String desc= msgExInfo.getRespDesc();
			if(!TextUtils.isEmpty(desc)){
				showToast(desc);
			}
			return;
		}
		// Reached only by 0111 and 0112; every other branch returns earlier. Example: code "0112"
		// toasts "该账号已在其他设备上登录", then restartToMain runs.
		showToast(msg);
		LaocaibaoApplication.instance.restartToMain();
	}
	
	/**
	 * Subclass hook, empty here. onResult calls it once per reply: with null on failure or after a
	 * Result was handled, and with the parsed object otherwise.
	 */
	public void onResponseData(Object object,ResponseCallback task){}

	@Override
	public void onResult(Object object,ResponseCallback task) {
		dismissLoadingDialog();
		Result result = null;
		if (object == null) {
			int errorCode = task.errorCode;
			if (errorCode == ErrorType.JSON_SYNTAX.getCode()) {
				showToast(activityContext.getResources().getString(R.string.json_format_error));
			} else if (errorCode == ErrorType.SOCKET_TIME_OUT.getCode()) {
				showToast(activityContext.getResources().getString(R.string.socket_time_out));
			} else {
				showToast(activityContext.getResources().getString(R.string.service_error));
			}
			onResponseData(null,task);
		} else {
			if (object instanceof Result) {
				result = (Result) object;
				handleResult(result,task);
				onResponseData(null,task);
			} else {
				onResponseData(object,task);
			}
		}
	}
	
	/**
	 * Skipped while finishing; also reported to VdsAgent when its class check passes.
	 */
	public void showToast(String msg) {
		if(!isFinishing()){
			Toast toast = Toast.makeText(activityContext, msg, Toast.LENGTH_SHORT);
			toast.show();
			if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast")) {
				VdsAgent.showToast(toast);
			}
		}
	}

	/**
	 * 标题栏 返回点击事件
	 * @param view
	 */
	public void back(View view){
		finish();
	}

	/**
	 * Rebuilds the configuration from defaults on every lookup, so resources resolve against
	 * default values such as a font scale of 1.0 instead of the device setting.
	 */
	@Override
	public Resources getResources() {
		Resources res = super.getResources();
		Configuration config=new Configuration();
		config.setToDefaults();
		res.updateConfiguration(config,res.getDisplayMetrics() );
		return res;
	}
	
	public void dismissLoadingDialog(){
		// A dialog that exists but is not showing keeps its reference until showLoadingDialog
		// replaces it.
		if(null != loadingDialog && loadingDialog.isShowing()){
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The superclass runs first; then the shared fields are set and the activity is pushed on
		// ActivityStack and marked current. The receiver callback leads to checkGestureVerify.
		super.onCreate(savedInstanceState);
		activityContext = this;
		requestManager = new TaskManager();
		ActivityStack.getInstance().addActivity(activityContext);
		LaocaibaoApplication.currentActivity = this;
		connectivityReceiver = new ScreenStateReceiver(this);
		connectivityReceiver.startListening(connected-> onConnectivityChanged(connected));
	}
	
	@Override
	protected void onDestroy() {
		// Cancels requestManager's tasks, removes the activity from ActivityStack and unregisters
		// the receiver started in onCreate.
		super.onDestroy();
		requestManager.cancelAll();
		ActivityStack.getInstance().removeActivity(this);
		connectivityReceiver.unregisterScreenReceiver();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(activityContext);
	}
	
	@Override
	protected void onResume() {
		// The flag is read before it is set to true. It is false after onStop saw the app leave
		// the foreground or after checkGestureVerify cleared it, and then the gesture screen
		// opens. Setting it afterwards stops later resumes inside the app from opening it again.
		super.onResume();
		LaocaibaoApplication.currentActivity = this;

		// 应用从后台回到前台时显示手势解密
		if(!LaocaibaoApplication.instance.foreground){
			showGestureVerify();
		}

		LaocaibaoApplication.instance.foreground = true;
		MobclickAgent.onResume(activityContext);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Moving between the app's own activities leaves the flag true, so the next onResume does
		// not ask for verification.
		LaocaibaoApplication.instance.foreground = AppUtils.isAppOnForeground(activityContext);
	}

	/**
	 * Called by onLoadingCancelled when isFinish is set; subclasses can override it.
	 */
	public void finishActivity() {
		finish();
	}
}
