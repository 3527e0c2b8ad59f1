package com.norlerix.smurfsclient.popupwindow;

import android.content.Context;
import android.widget.DatePicker;

/**
 * The appointment popup for a past range (a device's readings and alarms): any day up to today.
 * Same two values to its listener: "yyyy-MM-dd HH:mm" and epoch milliseconds.
 */
public class SelectAppointTimePopupWindow2 extends SelectAppointTimePopupWindow {

    public interface OnItemClickListener extends SelectAppointTimePopupWindow.OnItemClickListener {
    }

    public SelectAppointTimePopupWindow2(Context context) {
        super(context);
    }

    @Override
    protected void limitDates(DatePicker picker) {
        picker.setMaxDate(System.currentTimeMillis());
    }

    public SelectAppointTimePopupWindow2 setOnItemClickListener(OnItemClickListener listener) {
        super.setOnItemClickListener(listener);
        return this;
    }
}
