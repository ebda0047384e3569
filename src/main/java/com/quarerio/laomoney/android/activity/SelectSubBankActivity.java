/*
 * Lists the sub-banks passed in by SelectCityActivity, filters them as the user types in a search
 * field, and sends the chosen sub-bank's name and code to WithdrawActivity. checkGestureVerify,
 * called from onCreate, takes the parcelable list from the intent, keeps a full copy in
 * allSubBanks and shows the working list subBanks through the adapter. Each text change rebuilds
 * subBanks from allSubBanks and refreshes the adapter, so allSubBanks is the source and subBanks
 * is only what is on screen.
 */
package com.quarerio.laomoney.android.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.base.BaseActivity;
import com.quarerio.laomoney.android.model.SubBankInfoItem;
import com.quarerio.laomoney.android.until.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectSubBankActivity extends BaseActivity {

    @Bind(R.id.sub_bank_lv)
    ListView mListView;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.search_edit)
    EditText searchEdit;

    /**
     * The working list shown by the adapter; it is the list object taken from the intent, and
     * every filter pass clears and refills it.
     */
    private List<SubBankInfoItem> subBanks;
    /**
     * The full unfiltered list, filled once in checkGestureVerify and not changed afterwards;
     * every filter pass starts from it.
     */
    private List<SubBankInfoItem> allSubBanks = new ArrayList<>();
    private SubBankAdapter adapter;


    /**
     * Matching is a case-insensitive substring test on the sub-bank name. For example, typing "ab"
     * keeps "XABC" because "XABC" contains "AB", and an empty query restores every item.
     */
    private void filterSubBanks(String subBankName) {
        List<SubBankInfoItem> filterDateList = new ArrayList<>();
        if (TextUtils.isEmpty(subBankName)) {
            // Empty input shows the whole list again; subBanks is cleared before the copy so no
            // item appears twice.
            subBanks.clear();
            filterDateList = allSubBanks;
        } else {
            filterDateList.clear();
            for (SubBankInfoItem item : allSubBanks) {
                String subBankNameDest = item.getSubBankName().toUpperCase();
                // Both sides are upper-cased with the default locale.
                if (subBankNameDest.contains(subBankName.toUpperCase())) {
                    filterDateList.add(item);
                }
            }
            subBanks.clear();
        }
        subBanks.addAll(filterDateList);
        // Tells the ListView to redraw from the refilled subBanks.
        adapter.notifyDataSetChanged();
    }

    public class SubBankViewHolder {
        TextView nameTv;
    }

    /**
     * Reads the activity's subBanks field, so filtering changes what it shows without creating a
     * new adapter.
     */
    public class SubBankAdapter extends BaseAdapter {

        private Context context;

        private SubBankAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return subBanks.size();
        }

        @Override
        public Object getItem(int position) {
            return subBanks.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            SubBankViewHolder holder;
            // Rows reuse the city list's row layout and its name view, with the holder kept in the
            // row's tag for recycling.
            if (view == null) {
                holder = new SubBankViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.select_city_list_item, null);
                holder.nameTv = (TextView) view.findViewById(R.id.city_name_tv);
                view.setTag(holder);
            } else {
                holder = (SubBankViewHolder) view.getTag();
            }
            holder.nameTv.setText(subBanks.get(position).getSubBankName());
            return view;
        }
    }

    /**
     * Runs once from onCreate; without the data extra the screen closes at once, and no adapter or
     * listener is installed.
     */
    private void checkGestureVerify() {
        ButterKnife.bind(this);
        titleTv.setText(getResources().getString(R.string.select_subbank));
        subBanks = getIntent().getParcelableArrayListExtra("data");
        if (subBanks == null) {
            finish();
            return;
        }
        // Copies the items so that allSubBanks keeps the full set while subBanks is cleared and
        // refilled by filtering.
        allSubBanks.addAll(subBanks);

        searchEdit.setVisibility(View.VISIBLE);
        // Resolves each img tag in the hint: its src is parsed as an integer drawable resource id,
        // and the bounds are set from DensityUtils.dp2px of 14 on both sides. A src that is not
        // numeric makes parseInt throw.
        Html.ImageGetter imageGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String s) {
                int r_id = Integer.parseInt(s);
                Drawable d = ContextCompat.getDrawable(SelectSubBankActivity.this, r_id);
                d.setBounds(0, 0, DensityUtils.dp2px(activityContext, 14.0F), DensityUtils.dp2px(activityContext, 14.0F));
                return d;
            }
        };
        // The hint is HTML so that an icon can sit before the text; the img src goes to the
        // ImageGetter above.
        searchEdit.setHint(Html.fromHtml("<img src=\"2130903105\" /> 输入支行名称", imageGetter, null));
        // pName and cName are set by SelectCityActivity; a missing extra shows up as the text null
        // in the title.
        String title = getIntent().getStringExtra("pName") + "-" + getIntent().getStringExtra("cName");
        titleTv.setText(title);
        adapter = new SubBankAdapter(this);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                VdsAgent.onItemClick(this, adapterView, view, position, l);
                Intent intent = new Intent(SelectSubBankActivity.this, WithdrawActivity.class);
                // With FLAG_ACTIVITY_CLEAR_TOP, if a WithdrawActivity is already in the task, the
                // activities above it, this one included, are finished and it receives this
                // intent.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The item comes from the adapter, which reads the filtered subBanks, so the
                // position matches the list as it is currently shown.
                intent.putExtra("subBankName", ((SubBankInfoItem) adapterView.getAdapter().getItem(position)).getSubBankName());
                intent.putExtra("subBankCode", ((SubBankInfoItem) adapterView.getAdapter().getItem(position)).getSubBankCode());
                // The sender's class name is passed along with the chosen bank under activityName.
                intent.putExtra("activityName", SelectSubBankActivity.class.getName());
                startActivity(intent);
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Filters on every keystroke using the full current text, so deleting characters
                // widens the list again.
                filterSubBanks(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_sub_bank);
        checkGestureVerify();
    }
}
