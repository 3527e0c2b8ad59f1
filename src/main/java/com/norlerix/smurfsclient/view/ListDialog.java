/*
 * A pick-one dialog: a title over a list of strings. Set up with chained calls
 * (new ListDialog(context).setTitle(..).setListData(..).setOnItemClickListener(..).show()); a tap
 * on a row closes the dialog and then reports the row to the listener. Its views are built in
 * code.
 */
package com.norlerix.smurfsclient.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norlerix.smurfsclient.utils.CommonTools;

import java.util.ArrayList;
import java.util.List;

/**
 * The constructor builds a white vertical layout of a hidden title over a ListView; the setters
 * only change text, rows and listener, so they can run before or after show. The adapter is bound
 * to the data field itself, so setListData refills that one list in place and notifies it. show
 * widens the window to 80% of the screen width once the dialog is up.
 */
public class ListDialog extends Dialog {
    private TextView titleView;
    private ArrayAdapter<String> adapter;
    /**
     * The adapter's backing list; it stays the same object for the dialog's whole life, because
     * the adapter holds a reference to it.
     */
    private final List<String> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public ListDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = CommonTools.dip2px(context, 12);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);

        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(Color.BLACK);
        titleView.setPadding(padding, padding, padding, padding);
        // Hidden until setTitle gets non-empty text, so a dialog without a title shows only its
        // rows.
        titleView.setVisibility(View.GONE);
        layout.addView(titleView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ListView listView = new ListView(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, data);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismissed first, so the dialog is already closing when the listener is told the
                // position; with a null listener a tap just closes it.
                dismiss();
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(parent, view, position, id);
                }
            }
        });
        layout.addView(listView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(layout);
        setCanceledOnTouchOutside(true);
    }

    public ListDialog setTitle(String title) {
        titleView.setText(title);
        // Null or "" hides the title row; whitespace-only text still shows it, since only the
        // length is checked.
        titleView.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
        return this;
    }

    /**
     * Replaces the rows; the list passed in is copied, so the caller may reuse it.
     */
    public ListDialog setListData(List<String> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        adapter.notifyDataSetChanged();
        return this;
    }

    public ListDialog setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
        return this;
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Applied after super.show(); on a 1080-pixel-wide screen this gives (int) (1080 *
            // 0.8) = 864 pixels of width, with the height left unchanged.
            params.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8f);
            window.setAttributes(params);
        }
    }

    /**
     * Called with the ListView, the tapped row view, its position in the list given to setListData
     * and its row id.
     */
    public interface OnItemClickListener {
        void onClick(AdapterView<?> parent, View view, int position, long id);
    }
}
