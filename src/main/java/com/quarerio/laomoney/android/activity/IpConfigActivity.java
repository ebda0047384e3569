/*
 * Lets a tester choose which server and test pages the app talks to, storing each choice in a
 * static field that outlives this screen. onCreate binds the views, fills serverItems from the
 * paired name and URL arrays and shows them through ServerAdapter. A tap on a row, the OK button
 * with typed text, or the positive button of either URL dialog stores a value and then finishes
 * the activity. A long press copies a row's address instead, and a touch outside the focused text
 * field hides the soft keyboard.
 */
package com.quarerio.laomoney.android.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.quarerio.laomoney.android.R;
import com.quarerio.laomoney.android.base.BaseActivity;
import com.quarerio.laomoney.android.until.AppUtils;
import com.quarerio.laomoney.android.until.SoftKeyboardStateHelper;

import java.util.ArrayList;
import java.util.List;

public class IpConfigActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, SoftKeyboardStateHelper.SoftKeyboardStateListener {

    @Bind(R.id.ip_ok)
    Button ipOk;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.curr_server_address_tv)
    TextView currAddressTv;
    @Bind(R.id.ip_address_list_view)
    ListView ipListView;
    @Bind(R.id.ip_address_edit)
    EditText ipAddressEdit;
    @Bind(R.id.root_ll)
    LinearLayout rootLl;
    /**
     * Built by checkGestureVerify during onCreate and read by position by the adapter and both
     * item listeners, so it must exist before the adapter is attached.
     */
    private List<ServerItem> serverItems;//存储连接地址
    /**
     * Static, so a value chosen here stays in effect for the rest of the process after this
     * activity finishes; the screen shows it in currAddressTv when opened.
     */
    public static String currentServerUrl = "https://trade.lender.example/lenderVesionService/Api/lenderRequest";//当前服务器路径
    /**
     * Paired by index with serverNames; the build loop runs over this array's length and reads
     * serverNames[i], so serverNames must be at least as long.
     */
    private String[] serverUrls = {"http://172.17.34.112:9090/lenderVesionService/Api/lenderRequest",
            "http://172.17.34.113:9090/lenderVesionService/Api/lenderRequest","http://172.17.34.8:8081/lenderVesionService/Api/lenderRequest",
            "http://uat.lender.example:6666/lenderVesionService/Api/lenderRequest"};
    private String[] serverNames = {"测试112环境", "测试113环境", "开发环境", "UAT环境"};
    private LayoutInflater inflater;
    public static String h5TestUrl = "";
    //产品详情测试地址
    public static String productDetailTestUrl = "";

    /**
     * 使软键盘收起来
     *
     * @param token 要输入文本时光标所在的位置的token
     */
    private void hideSoftKeyboard(IBinder token) {
        // A null token is ignored; HIDE_NOT_ALWAYS leaves a keyboard that was shown with
        // SHOW_FORCED in place.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * @return true表示焦点在输入框上且触摸点在输入框之外
     */
    private boolean isTouchOutsideEditText(View v, MotionEvent event) {
        // Only a focused EditText counts; a null focus or any other view returns false, so the
        // keyboard is left alone.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            // Bounds are in window coordinates and compared strictly, so a touch exactly on an
            // edge counts as outside; e.g. a field at (40,200) sized 300x50 spans x 40..340 and y
            // 200..250, and a touch at (100,260) is outside.
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left
                    + v.getWidth();
            boolean inside = event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom;
            return !inside;
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Checked only on ACTION_DOWN, once per gesture, before the event is handed on.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v1 = getCurrentFocus();
            if (isTouchOutsideEditText(v1, event)) {
                hideSoftKeyboard(v1.getWindowToken());
            }
        }
        // The event is always passed on, so the tap still reaches the view under it after the
        // keyboard hides.
        return super.dispatchTouchEvent(event);
    }

    @OnClick({R.id.product_detail_url_btn, R.id.h5_address_btn, R.id.ip_ok})
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.product_detail_url_btn:
                showGestureVerify();
                break;
            case R.id.h5_address_btn:
                showH5UrlDialog();
                break;
            case R.id.ip_ok:
                String ip = ipAddressEdit.getText().toString().trim();
                if (!"".equals(ip)) {
                    //重置服务器路径
                    currentServerUrl = ip;
                    currAddressTv.setText(ip);
                    Toast toast = Toast.makeText(this, "设置生效", Toast.LENGTH_LONG);
                    toast.show();
                    // After the toast is shown, it is also reported to the analytics agent when
                    // the agent's class check passes; every toast in this class follows the same
                    // pattern.
                    if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast")) {
                        VdsAgent.showToast(toast);
                    }
                    finish();
                } else {
                    Toast toast = Toast.makeText(this, "请输入正确的IP地址", Toast.LENGTH_LONG);
                    toast.show();
                    if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast")) {
                        VdsAgent.showToast(toast);
                    }
                }
                break;
        }
    }

    /*设置产品详情测试地址*/
    private void showGestureVerify() {
        // The positive button saves the trimmed text to productDetailTestUrl and closes the
        // activity. Blank text only shows a warning, and the dialog closes in either case.
        EditText urlInput = new EditText(this);
        urlInput.setHint("请输入产品详情URL");
        urlInput.setSelection(urlInput.getText().toString().length());
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("输入产品详情测试地址")
                .setIcon(android.R.drawable.ic_dialog_info)
                .setView(urlInput)
                .setNegativeButton("取消", null);
        dialog.setPositiveButton("设置", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int button) {
                VdsAgent.onClick(this, dialog, button);
                String h5Url = urlInput.getText().toString().trim();
                if ("".equals(h5Url)) {
                    Toast toast = Toast.makeText(IpConfigActivity.this, "请输入正确的url", Toast.LENGTH_LONG);
                    toast.show();
                    if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast")) {
                        VdsAgent.showToast(toast);
                    }
                } else {
                    productDetailTestUrl = h5Url;
                    Toast toast = Toast.makeText(IpConfigActivity.this, "设置生效", Toast.LENGTH_LONG);
                    toast.show();
                    if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast")) {
                        VdsAgent.showToast(toast);
                    }
                    finish();
                }

            }
        });
        dialog.show();
    }

    /*设置H5测试地址*/
    private void showH5UrlDialog() {
        EditText urlInput = new EditText(this);
        // Same flow as the product-detail dialog, but the field starts filled with a default
        // address and the result goes to h5TestUrl.
        String initUrl = "http://10.3.9.88:8089";
        urlInput.setText(initUrl);
        urlInput.setSelection(urlInput.getText().toString().length());
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("输入h5测试地址")
                .setIcon(android.R.drawable.ic_dialog_info)
                .setView(urlInput)
                .setNegativeButton("取消", null);
        dialog.setPositiveButton("设置", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int button) {
                VdsAgent.onClick(this, dialog, button);
                String h5Url = urlInput.getText().toString().trim();
                if ("".equals(h5Url)) {
                    Toast toast = Toast.makeText(IpConfigActivity.this, "请输入正确的h5测试地址", Toast.LENGTH_LONG);
                    toast.show();
                    if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast")) {
                        VdsAgent.showToast(toast);
                    }
                } else {
                    h5TestUrl = h5Url;
                    Toast toast = Toast.makeText(IpConfigActivity.this, "设置生效", Toast.LENGTH_LONG);
                    toast.show();
                    if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast")) {
                        VdsAgent.showToast(toast);
                    }
                    finish();
                }

            }
        });
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up every bound view in it.
        setContentView(R.layout.activity_ip_config);
        inflater = LayoutInflater.from(this);
        //绑定
        ButterKnife.bind(this);
        //初始化
        titleTv.setText("测试地址配置管理");
        currAddressTv.setText(currentServerUrl);
        // Replaces the debouncing listener the generated binder put on this button, so OK taps
        // reach onClick directly.
        ipOk.setOnClickListener(this);

        //操作
        checkGestureVerify();//初始化服务器地址列表
        // serverItems was filled by the call above; attaching the adapter first would let getCount
        // read a null list.
        ServerAdapter serverAdapter = new ServerAdapter();
        ipListView.setAdapter(serverAdapter);
        ipListView.setOnItemClickListener(this);
        ipListView.setOnItemLongClickListener(this);
        // Keyboard open and close events from rootLl are delivered to the two empty callbacks
        // below.
        SoftKeyboardStateHelper softKeyboardStateHelper = new SoftKeyboardStateHelper(rootLl);
        softKeyboardStateHelper.addSoftKeyboardStateListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 初始化服务器地址列表
     */
    private void checkGestureVerify() {
        // Each call starts a fresh list with one item per URL, in array order; e.g. index 2 pairs
        // the third name with the third URL.
        serverItems = new ArrayList<>();
        ServerItem serverItem;
        for (int i = 0; i < serverUrls.length; i++) {
            serverItem = new ServerItem();
            serverItem.setTitle(serverNames[i]);
            serverItem.setAddress(serverUrls[i]);
            serverItems.add(serverItem);
        }
    }

    /**
     * listView 点击事件
     */
    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Position i indexes serverItems directly because the adapter shows that list in order;
        // tapping the fourth row stores serverUrls[3] as the current URL and closes the screen.
        VdsAgent.onItemClick(this, adapterView, view, i, l);
        //重置服务器路径
        currentServerUrl = serverItems.get(i).getAddress();
        showToast("设置生效");
        finish();
    }


    /**
     * Presents serverItems with one row per entry; the item id is simply the position.
     */
    private class ServerAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return serverItems.size();
        }

        @Override
        public Object getItem(int position) {
            return serverItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Only when no recycled row is offered is a new row inflated and its ViewHolder kept
            // in the view's tag. A recycled row reuses its tagged holder, and both paths then set
            // the title and address for the current position.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.activity_ip_config_item, null, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.ipTitleTv.setText(serverItems.get(position).getTitle());
            holder.ipAddressTv.setText(serverItems.get(position).getAddress());
            return convertView;
        }
    }

    private class ServerItem {

        private String title;
        private String address;

        private String getAddress() {
            return address;
        }

        private void setAddress(String address) {
            this.address = address;
        }

        private String getTitle() {
            return title;
        }

        private void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * 长按点击事件
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        //复制到粘贴板
        AppUtils.copyText(this, serverItems.get(i).getAddress());
        showToast("已复制到粘贴板");
        // Returning true consumes the long press, so the row's normal click does not also switch
        // servers.
        return true;
    }

    /**
     * Keyboard callbacks required by the listener interface; both do nothing.
     */
    @Override
    public void onSoftKeyboardOpened(int keyboardHeightInPx) {
    }

    @Override
    public void onSoftKeyboardClosed() {
    }

    /**
     * Holds one row's two text views, bound by the generated holder binder using the row view as
     * the source.
     */
    class ViewHolder {

        @Bind(R.id.ip_config_title_name_tv)
        TextView ipTitleTv;
        @Bind(R.id.ip_config_address_tv)
        TextView ipAddressTv;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
