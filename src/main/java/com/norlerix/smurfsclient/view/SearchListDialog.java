/*
 * ListDialog with a search box: a title, a text field with a "搜索" button, and a list of strings.
 * Set up with chained calls like ListDialog; the search button (or the keyboard's search key)
 * reports the trimmed text to the OnTextCheckClickListener, whose owner fills the list again with
 * setListData. A tap on a row closes the dialog and then reports the row.
 */
package com.norlerix.smurfsclient.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norlerix.smurfsclient.R;
import com.norlerix.smurfsclient.utils.CommonTools;

import java.util.ArrayList;
import java.util.List;

public class SearchListDialog extends Dialog {
    private final TextView titleView;
    private final EditText searchText;
    private final ArrayAdapter<String> adapter;
    private final List<String> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private OnTextCheckClickListener onTextCheckClickListener;

    public SearchListDialog(Context context) {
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
        titleView.setVisibility(View.GONE);
        layout.addView(titleView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout searchRow = new LinearLayout(context);
        searchRow.setOrientation(LinearLayout.HORIZONTAL);
        searchRow.setGravity(Gravity.CENTER_VERTICAL);
        searchRow.setPadding(padding, 0, padding, 0);
        searchText = new EditText(context);
        searchText.setSingleLine(true);
        searchText.setHint("输入门店名称");
        searchText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    check();
                    return true;
                }
                return false;
            }
        });
        searchRow.addView(searchText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView searchButton = new TextView(context);
        searchButton.setText("搜索");
        searchButton.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        searchButton.setPadding(padding, padding, 0, padding);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check();
            }
        });
        searchRow.addView(searchButton);
        layout.addView(searchRow, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ListView listView = new ListView(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, data);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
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

    private void check() {
        if (onTextCheckClickListener != null) {
            onTextCheckClickListener.onTextCheck(searchText.getText().toString().trim());
        }
    }

    public SearchListDialog setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
        return this;
    }

    /**
     * Replaces the rows; the list passed in is copied, so the caller may reuse it.
     */
    public SearchListDialog setListData(List<String> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        adapter.notifyDataSetChanged();
        return this;
    }

    public SearchListDialog setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
        return this;
    }

    public SearchListDialog setOnTextCheckClickListener(OnTextCheckClickListener listener) {
        this.onTextCheckClickListener = listener;
        return this;
    }

    public interface OnItemClickListener {
        void onClick(AdapterView<?> parent, View view, int position, long id);
    }

    /** The search text, trimmed, each time the user asks to search. */
    public interface OnTextCheckClickListener {
        void onTextCheck(String key);
    }
}
