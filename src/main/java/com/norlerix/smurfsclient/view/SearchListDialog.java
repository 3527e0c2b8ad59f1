/*
 * ListDialog with a search box under its title: a text field with a "搜索" button. Set up with
 * chained calls like ListDialog; the search button (or the keyboard's search key)
 * reports the trimmed text to the OnTextCheckClickListener, whose owner fills the list again with
 * setListData. A tap on a row closes the dialog and then reports the row.
 */
package com.norlerix.smurfsclient.view;

import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlerix.smurfsclient.R;
import com.norlerix.smurfsclient.utils.CommonTools;

import java.util.List;

public class SearchListDialog extends ListDialog {
    private final EditText searchText;
    private OnTextCheckClickListener onTextCheckClickListener;

    public SearchListDialog(Context context) {
        super(context);
        int padding = CommonTools.dip2px(context, 12);
        LinearLayout layout = (LinearLayout) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);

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
        layout.addView(searchRow, 1, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

    }

    private void check() {
        if (onTextCheckClickListener != null) {
            onTextCheckClickListener.onTextCheck(searchText.getText().toString().trim());
        }
    }

    @Override
    public SearchListDialog setTitle(String title) {
        super.setTitle(title);
        return this;
    }

    @Override
    public SearchListDialog setListData(List<String> list) {
        super.setListData(list);
        return this;
    }

    @Override
    public SearchListDialog setOnItemClickListener(OnItemClickListener listener) {
        super.setOnItemClickListener(listener);
        return this;
    }

    public SearchListDialog setOnTextCheckClickListener(OnTextCheckClickListener listener) {
        this.onTextCheckClickListener = listener;
        return this;
    }

    /** The search text, trimmed, each time the user asks to search. */
    public interface OnTextCheckClickListener {
        void onTextCheck(String key);
    }
}
