/*
 * Shows the list of supported banks and returns the tapped one to the caller. onCreate binds views
 * with an empty adapter and sends request 530005. The response replaces the adapter's items, and a
 * tap puts the chosen item into a result intent and closes the screen.
 */
package com.quarerio.laomoney.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.adapter.SupportBanksAdapter;
import com.quarerio.laomoney.android.base.BaseActivity;
import com.quarerio.laomoney.android.http.ResponseCallback;
import com.quarerio.laomoney.android.model.SupportBankInfo;
import com.quarerio.laomoney.android.model.SupportBankInfoItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/** 
 * 支持银行列表
 * @ClassName: SupportBanksActivity
 */
public class SupportBanksActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	@Bind(R.id.title_tv)
	TextView titleTv;
	@Bind(R.id.support_bank_lv)
	ListView supportBankListView;
	private SupportBanksAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_support_banks);
		initViews();
		JSONObject json = new JSONObject();
		sendRequest(this, SupportBankInfo.class, json, "530005", true, false);
	}

	private void initViews(){
		ButterKnife.bind(this);
		titleTv.setText("支持银行列表");
		// Starts empty so the list has an adapter before the response arrives; onResponseData
		// fills it later.
		adapter = new SupportBanksAdapter(activityContext, new ArrayList<SupportBankInfoItem>());
		supportBankListView.setAdapter(adapter);
		supportBankListView.setOnItemClickListener(this);
	}
	
	@Override
	public void onResponseData(Object response,
			ResponseCallback responseCallback) {
		super.onResponseData(response, responseCallback);
		dismissLoadingDialog();
		// A null response means no usable data, so a server-error toast is shown and the list
		// keeps its previous items.
		if(response != null){
			SupportBankInfo info = (SupportBankInfo)response;
			List<SupportBankInfoItem> list = info.getInfos();
			adapter.setItems(list);
			adapter.notifyDataSetChanged();
		}else{
			showToast("服务器异常，请稍后再试");
		}
	}

	@Override
	@Instrumented
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		VdsAgent.onItemClick(this, parent, view, position, id);
		Intent intent = new Intent(SupportBanksActivity.this, CashierActivity.class);
		// Reading the item from the parent's adapter returns the same data the tapped row shows.
		SupportBankInfoItem item = (SupportBankInfoItem)parent.getAdapter().getItem(position);
		intent.putExtra("data", item);
		// Result code 2, with the item under data, goes back to whoever started this screen for a
		// result; CashierActivity is not launched here.
		setResult(2, intent);
		finish();
	}
}
