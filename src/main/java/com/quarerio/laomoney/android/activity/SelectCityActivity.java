/*
 * Lists the cities of one province, read from a local region store, and looks up the sub-banks of
 * a tapped city through a network request. onCreate sets the layout and calls checkGestureVerify,
 * which binds the views, reads the province, bank and pay-channel extras, loads the cities and
 * installs the adapter and click listener. A tap stores the city name and sends a request built
 * from the shared bank, province and channel fields. onResponseData then opens
 * SelectSubBankActivity with the returned items or shows a toast. The adapter and the click
 * handler index the same cities list, so their positions agree.
 */
package com.quarerio.laomoney.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.base.BaseActivity;
import com.quarerio.laomoney.android.http.ResponseCallback;
import com.quarerio.laomoney.android.model.City;
import com.quarerio.laomoney.android.model.SubBankInfo;
import com.quarerio.laomoney.android.model.SubBankInfoItem;
import com.quarerio.laomoney.android.db.RegionDao;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SelectCityActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private String provinceCode;
    private String payChannel;
    private List<City> cities;
    /**
     * Starts empty but is overwritten in checkGestureVerify by the intent extra, which is null
     * when the caller did not supply it.
     */
    private String bankCode = "";
    private String provinceName = "";
    /**
     * Set on each item click and read in onResponseData, so the next screen's title carries the
     * city that was tapped last.
     */
    private String cityName = "";

    @Bind(R.id.city_lv)
    ListView cityListView;
    @Bind(R.id.title_tv)
    TextView titleTv;


    /**
     * Keeps the row's name view in the row's tag, so a recycled row skips findViewById.
     */
    public class CityViewHolder {
        TextView cityNameTv;
    }

    /**
     * Reads the activity's cities field directly, so it must not be queried before
     * checkGestureVerify assigns that list.
     */
    public class CityAdapter extends BaseAdapter {

        private Context context;

        private CityAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return cities.size();
        }

        @Override
        public Object getItem(int position) {
            return cities.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id; the rows have no separate key.
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            CityViewHolder holder;
            // A null view means no recycled row is available, so a new row is inflated and its
            // holder stored in the tag; otherwise the holder already attached is reused.
            if (view == null) {
                holder = new CityViewHolder();
                // Inflated without a parent, so the layout params on the row's root in the XML are
                // not applied.
                view = LayoutInflater.from(context).inflate(R.layout.select_city_list_item, null, false);
                holder.cityNameTv = (TextView) view.findViewById(R.id.city_name_tv);
                view.setTag(holder);
            } else {
                holder = (CityViewHolder) view.getTag();
            }
            holder.cityNameTv.setText(cities.get(position).getName());
            return view;
        }
    }

    /**
     * Builds the sub-bank query body from the three fields filled in checkGestureVerify plus the
     * tapped city's code. Putting a null value leaves that key out of the object, and any
     * exception is only printed, so a partly filled object is still returned.
     */
    private JSONObject buildParams(String cityCode) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("bankCode", bankCode);
            jsonObject.put("provinceCode", provinceCode);
            jsonObject.put("cityCode", cityCode);
            jsonObject.put("payChannel", payChannel);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Runs once from onCreate after the content view is set; binding comes first because every
     * later step touches titleTv or cityListView.
     */
    private void checkGestureVerify() {
        ButterKnife.bind(this);
        // This title is replaced by the province name a few steps below.
        titleTv.setText(getResources().getString(R.string.select_city));
        Intent intent = getIntent();
        provinceCode = intent.getStringExtra("pcode");
        bankCode = intent.getStringExtra("bankCode");
        provinceName = intent.getStringExtra("pname");
        payChannel = intent.getStringExtra("paycode");
        RegionDao regionDao = new RegionDao(this, payChannel, 1);
        // The adapter and onItemClick both index this list, so it has to be assigned before the
        // adapter is set.
        cities = regionDao.getCities(provinceCode);
        titleTv.setText(provinceName);
        final CityAdapter cityAdapter = new CityAdapter(this);
        cityListView.setAdapter(cityAdapter);
        // The activity itself handles taps through onItemClick.
        cityListView.setOnItemClickListener(this);
    }

    /**
     * Handles the SubBankInfo result of the request sent from onItemClick. The base class runs
     * first, and the loading dialog is dismissed before either early return, so it is closed on
     * every path below.
     */
    @Override
    public void onResponseData(Object obj, ResponseCallback respCallback) {
        super.onResponseData(obj, respCallback);
        dismissLoadingDialog();
        if (obj == null) {
            return;
        }
        // The cast relies on the request having been sent with SubBankInfo.class.
        SubBankInfo subBankInfo = (SubBankInfo) obj;
        // Status "0" takes the success branch; any other status shows the server's description
        // instead.
        if ("0".equals(subBankInfo.getStatus())) {
            List<SubBankInfoItem> infos = subBankInfo.getInfos();
            // A null or empty list shows a toast and the user stays on this screen.
            if (infos == null || infos.size() == 0) {
                showToast("暂无数据");
                return;
            }
            Intent intent = new Intent(this, SelectSubBankActivity.class);
            // The cast assumes the items form an ArrayList of Parcelable objects;
            // SelectSubBankActivity reads them back under the same data key, and pName and cName
            // become its title.
            intent.putParcelableArrayListExtra("data", (ArrayList<? extends Parcelable>) infos);
            intent.putExtra("pName", provinceName);
            intent.putExtra("cName", cityName);
            startActivity(intent);
        } else {
            showToast(subBankInfo.getRespDesc());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);
        checkGestureVerify();
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Reports the tap to the GrowingIO agent before the click is handled.
        VdsAgent.onItemClick(this, adapterView, view, position, l);
        // The name is kept for onResponseData, while the code goes into the request body.
        cityName = cities.get(position).getName();
        sendRequest(this, SubBankInfo.class, buildParams(cities.get(position).getCode()), "530001", true, false);
    }
}
