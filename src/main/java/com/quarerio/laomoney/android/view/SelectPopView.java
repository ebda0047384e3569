/*
 * setItems copies the choices into a list this object owns, and setListener stores the callback.
 * Each call to show builds a new view tree and PopupWindow: the list, an 8 dp grey gap and a
 * cancel row. show dims the activity window to half alpha, and the popup's dismiss listener sets
 * it back to 1, so every way the popup closes (a choice, cancel, a touch outside) undoes the dim.
 * The adapter reads the same list when it draws rows and when a row is tapped.
 */
package com.quarerio.laomoney.android.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of choices that slides up from the bottom of the screen while the activity is dimmed.
 * Tapping a choice closes it and reports the choice's position and text; "取消" closes it without
 * a choice.
 */
public class SelectPopView {

    public interface OnItemSelectListener {
        void onItemSelected(int position, String displayContent);
    }

    /**
     * Window alpha while the popup is showing; the dismiss listener sets it back to 1.
     */
    private static final float DIM_ALPHA = 0.5f;
    private static final int MAX_VISIBLE_ITEMS = 5;

    private final Context context;
    private final Activity activity;
    /**
     * The adapter and the item click handler both read this one list instance.
     */
    private final List<String> items = new ArrayList<>();
    private OnItemSelectListener listener;
    private PopupWindow popupWindow;

    public SelectPopView(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    /**
     * Null clears the choices. The caller's list is copied, so later changes to it are not seen
     * here.
     */
    public void setItems(List<String> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
    }

    public void setListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    public void show(View anchor) {
        float density = context.getResources().getDisplayMetrics().density;
        // 48 dp per row, e.g. 144 px at density 3. It is the minimum height of each choice and the
        // fixed height of the cancel row.
        int itemHeight = (int) (48 * density);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);

        ListView listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView textView = (TextView) super.getView(position, convertView, parent);
                textView.setGravity(Gravity.CENTER);
                textView.setMinHeight(itemHeight);
                return textView;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismissing first sets the window alpha back before the listener runs, so the
                // screen is no longer dimmed when the listener is called.
                dismiss();
                if (listener != null) {
                    listener.onItemSelected(position, items.get(position));
                }
            }
        });
        // Long lists scroll inside a window of at most MAX_VISIBLE_ITEMS rows.
        int listHeight = items.size() > MAX_VISIBLE_ITEMS
                ? itemHeight * MAX_VISIBLE_ITEMS : LinearLayout.LayoutParams.WRAP_CONTENT;
        // With 7 items at density 3 the list is 5 × 144 = 720 px tall and scrolls; with 3 items it
        // wraps its rows.
        content.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, listHeight));

        View divider = new View(context);
        divider.setBackgroundColor(Color.parseColor("#eeeeee"));
        content.addView(divider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (8 * density)));

        TextView cancelView = new TextView(context);
        cancelView.setText("取消");
        cancelView.setTextSize(16);
        cancelView.setTextColor(Color.parseColor("#333333"));
        cancelView.setGravity(Gravity.CENTER);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        content.addView(cancelView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));

        // The final true makes the popup focusable. Together with the transparent background set
        // next, this lets a touch outside the popup close it.
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
        // The dim is applied just before the popup is shown, because only the dismiss listener
        // undoes it.
        setBackgroundAlpha(DIM_ALPHA);
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    private void dismiss() {
        // The isShowing check makes a second call, after a choice or cancel, do nothing.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private void setBackgroundAlpha(float alpha) {
        // Without an activity the popup still shows, only without dimming.
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = alpha;
        // setAttributes passes the changed alpha on to the window.
        window.setAttributes(params);
    }
}
