package com.norlerix.smurfsclient.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.PopupWindow;
import android.widget.TimePicker;

import com.norlerix.smurfsclient.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Bottom popup picking an appointment: a date from today on and an hour and minute. OK hands the
 * pick to the listener as "yyyy-MM-dd HH:mm" for display and as epoch milliseconds for the server,
 * then closes; cancel only closes.
 * It holds its PopupWindow rather than being one: the callers pass findViewById(...) to
 * showAtLocation, which against PopupWindow's View and IBinder overloads does not compile.
 */
public class SelectAppointTimePopupWindow {

    public interface OnItemClickListener {
        void onOkClick(String dateTime, String toServer);
    }

    private final DatePicker datePicker;
    private final TimePicker timePicker;
    private final PopupWindow popup;
    private OnItemClickListener listener;

    public SelectAppointTimePopupWindow(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_select_appoint_time, null);
        datePicker = (DatePicker) view.findViewById(R.id.appoint_date);
        timePicker = (TimePicker) view.findViewById(R.id.appoint_time);
        timePicker.setIs24HourView(true);
        limitDates(datePicker);
        view.findViewById(R.id.appoint_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                        timePicker.getCurrentHour(), timePicker.getCurrentMinute(), 0);
                calendar.set(Calendar.MILLISECOND, 0);
                if (listener != null) {
                    listener.onOkClick(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(calendar.getTime()),
                            String.valueOf(calendar.getTimeInMillis()));
                }
                dismiss();
            }
        });
        view.findViewById(R.id.appoint_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        popup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    /**
     * An appointment lies ahead: no day before today.
     */
    protected void limitDates(DatePicker picker) {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        picker.setMinDate(today.getTimeInMillis());
    }

    public SelectAppointTimePopupWindow setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        popup.showAtLocation(parent, gravity, x, y);
    }

    public void dismiss() {
        popup.dismiss();
    }
}
