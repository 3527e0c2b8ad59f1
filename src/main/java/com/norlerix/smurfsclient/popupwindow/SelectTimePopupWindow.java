package com.norlerix.smurfsclient.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.PopupWindow;

import com.norlerix.smurfsclient.R;

import java.util.Locale;

/**
 * Bottom popup picking a day (a device's warranty end). Its buttons finish_birthday and
 * cannel_birthday go to the caller's listener, which reads the day with getbirthday() and closes
 * the popup itself. It holds its PopupWindow rather than being one, as SelectAppointTimePopupWindow.
 */
public class SelectTimePopupWindow {
    private final DatePicker datePicker;
    private final PopupWindow popup;

    public SelectTimePopupWindow(Context context, View.OnClickListener onClick) {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_select_time, null);
        datePicker = (DatePicker) view.findViewById(R.id.birthday_date);
        view.findViewById(R.id.finish_birthday).setOnClickListener(onClick);
        view.findViewById(R.id.cannel_birthday).setOnClickListener(onClick);
        popup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        popup.showAtLocation(parent, gravity, x, y);
    }

    public void dismiss() {
        popup.dismiss();
    }

    /**
     * @return the picked day as "yyyy-MM-dd"
     */
    public String getbirthday() {
        return String.format(Locale.US, "%04d-%02d-%02d", datePicker.getYear(), datePicker.getMonth() + 1,
                datePicker.getDayOfMonth());
    }
}
