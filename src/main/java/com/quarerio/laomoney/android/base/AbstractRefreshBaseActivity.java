/*
 * Passes activity results on to the subclass hook onResultReceived only for result codes 1, 10 and
 * 100. Any other code, including RESULT_OK (-1) and RESULT_CANCELED (0), stops after the
 * superclass handling. RESULT_FIRST_USER equals 1, so a screen finishing with it, as
 * BaseWechatActivity does on a bind, reaches the hook.
 */
package com.quarerio.laomoney.android.base;

import android.content.Intent;

public abstract class AbstractRefreshBaseActivity extends BaseActivity{
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch(resultCode){
		case 1:
			onResultReceived(requestCode,resultCode,data);
			break;
		case 10:
			onResultReceived(requestCode,10,data);
			break;
		case 100:
			onResultReceived(requestCode,100,data);
			break;
		default:
			break;
		}
	}
	/**
	 * 回调函数
	 * @param requestCode
	 * @param resultCode 结果码：1、10或100
	 * @param data
	 */
	protected abstract void onResultReceived(int requestCode, int resultCode, Intent data);
}
