/*
 * Shows the provinces from a local region store, sorted by the first letter of their pinyin, and
 * opens the city screen for a tapped province. onCreate sets the layout and calls
 * checkGestureVerify, which reads the bank and pay-code extras, loads the provinces, builds
 * sortable copies, sorts them and installs the adapter and click listener. The pay and bank codes
 * are passed on unchanged to SelectCityActivity along with the tapped province's code and name.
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
import com.quarerio.laomoney.android.adapter.ProvinceSortAdapter;
import com.quarerio.laomoney.android.base.BaseActivity;
import com.quarerio.laomoney.android.model.ProvinceSort;
import com.quarerio.laomoney.android.db.RegionDao;
import com.quarerio.laomoney.android.config.FileLogger;
import com.quarerio.laomoney.android.until.CharacterParser;
import com.quarerio.laomoney.android.until.PinyinComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class SelectProvinceActivity extends BaseActivity {

    @Bind(R.id.province_lv)
    ListView mListView;

    @Bind(R.id.title_tv)
    TextView titleTv;
    /**
     * Must be assigned before sortProvinces runs; checkGestureVerify sets it just before calling
     * that method.
     */
    private CharacterParser characterParser;
    private ProvinceSortAdapter adapter;
    private String payCode;
    private String bankCode = "";

    /**
     * Returns new ProvinceSort objects, one per input, each carrying the name, the code and a sort
     * letter, and leaves the input list unchanged. For example, a name whose pinyin starts with
     * "g" gets the letter G, while a first character whose pinyin is not a letter gets "#".
     */
    private List<ProvinceSort> sortProvinces(List<ProvinceSort> province) {
        List<ProvinceSort> result = new ArrayList<ProvinceSort>();
        for (int i = 0; i < province.size(); i++) {
            ProvinceSort provinceSort = new ProvinceSort();
            provinceSort.setName(province.get(i).getName());
            provinceSort.setCode(province.get(i).getCode());

            // Names beginning with this prefix use the fixed pinyin given here in place of the
            // parser's result, so their letter comes out as C.
            String pinyin = province.get(i).getName().startsWith("重庆市") ? "chongqingshi"
                    : characterParser.getSelling(province.get(i).getName());
            // substring(0, 1) needs a non-empty pinyin string; only its first character decides
            // the group.
            String sortString = pinyin.substring(0, 1).toUpperCase(Locale.CHINA);

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                provinceSort.setSortLetters(sortString.toUpperCase(Locale.CHINA));
            } else {
                provinceSort.setSortLetters("#");
            }

            result.add(provinceSort);
        }
        return result;
    }

    /**
     * Runs once from onCreate after setContentView; binding comes first because titleTv and
     * mListView are used below.
     */
    private void checkGestureVerify() {
        ButterKnife.bind(this);
        Intent intent = getIntent();
        bankCode = intent.getStringExtra("bankCode");
        titleTv.setText(getResources().getString(R.string.select_province));
        payCode = intent.getStringExtra("paycode");
        // Logs both extras, which are null if the caller did not supply them.
        FileLogger.info("bankCode", bankCode);
        FileLogger.info("payCode", payCode);
        RegionDao regionDao = new RegionDao(this, payCode, 1);
        ArrayList<ProvinceSort> list = regionDao.getProvinces();
        characterParser = CharacterParser.getInstance();
        PinyinComparator pinyinComparator = new PinyinComparator();
        List<ProvinceSort> sortedProvinces = sortProvinces(list);
        // PinyinComparator orders the copies, and the adapter shows them in that order, so list
        // positions refer to the sorted entries.
        Collections.sort(sortedProvinces, pinyinComparator);
        adapter = new ProvinceSortAdapter(this, sortedProvinces);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                VdsAgent.onItemClick(this, adapterView, view, position, l);
                // The code and name come from the adapter's item at the tapped position, which is
                // the sorted entry, not the DAO's original order.
                String pcode = ((ProvinceSort) adapter.getItem(position)).getCode();
                Intent intent=new Intent(SelectProvinceActivity.this,SelectCityActivity.class);
                intent.putExtra("pcode",pcode);
                intent.putExtra("paycode",payCode);
                intent.putExtra("pname",((ProvinceSort) adapter.getItem(position)).getName());
                // The pcode, paycode, pname and bankCode keys match what SelectCityActivity reads.
                intent.putExtra("bankCode",bankCode);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_province);
        checkGestureVerify();
    }
}
