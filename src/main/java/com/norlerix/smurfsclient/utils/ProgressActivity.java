/*
 * A frame that shows either its content (the views put into it, such as the web page of
 * WebViewActivity) or an error state: an image, a title, a description and a button. showContent
 * brings the content back; showError2 covers it with the error state and wires the button.
 */
package com.norlerix.smurfsclient.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norlerix.smurfsclient.R;

public class ProgressActivity extends RelativeLayout {

    /**
     * Inflated on the first showError2 and kept; it is the one child that is not content.
     */
    private View errorView;

    public ProgressActivity(Context context) {
        super(context);
    }

    public ProgressActivity(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressActivity(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows every content child and hides the error state.
     */
    public void showContent() {
        setContentVisible(true);
        if (errorView != null) {
            errorView.setVisibility(GONE);
        }
    }

    /**
     * Hides the content and shows the error state; a click on its button goes to the listener.
     */
    public void showError2(Drawable image, String title, String description, String buttonText,
                           OnClickListener buttonListener) {
        if (errorView == null) {
            errorView = LayoutInflater.from(getContext()).inflate(R.layout.progress_error_view, this, false);
            addView(errorView);
        }
        ((ImageView) errorView.findViewById(R.id.progress_error_image)).setImageDrawable(image);
        ((TextView) errorView.findViewById(R.id.progress_error_title)).setText(title);
        ((TextView) errorView.findViewById(R.id.progress_error_desc)).setText(description);
        Button button = (Button) errorView.findViewById(R.id.progress_error_button);
        button.setText(buttonText);
        button.setOnClickListener(buttonListener);
        setContentVisible(false);
        errorView.setVisibility(VISIBLE);
    }

    private void setContentVisible(boolean visible) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != errorView) {
                child.setVisibility(visible ? VISIBLE : GONE);
            }
        }
    }
}
