/*
 * Wraps one DatePicker in a new AlertDialog each time show is called, reusing the same picker each
 * time, and reports the chosen day through OnTimeSelectListener when confirm is pressed.
 * setNowTime caps the selectable date, and setTime falls back to that date when given null.
 */
package com.dorrora.eob.wheel.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * 时间选择器(年月日)：确定后回调所选日期
 */
public class TimePickerView {

    public enum Type {
        ALL, YEAR_MONTH_DAY, HOURS_MINS, MONTH_DAY_HOUR_MIN, YEAR_MONTH
    }

    private final Context context;
    private final DatePicker datePicker;
    /**
     * Defaults to the time the picker was built, so setTime(null) works before setNowTime is
     * called.
     */
    private Date nowTime = new Date();
    private boolean cancelable = true;
    private OnTimeSelectListener timeSelectListener;

    public TimePickerView(Context context, Type type) {
        this.context = context;
        datePicker = new DatePicker(context);
    }

    /**
     * 可选的最大日期
     */
    public void setNowTime(Date date) {
        nowTime = date;
        // date must not be null, since getTime is called on it.
        datePicker.setMaxDate(date.getTime());
    }

    public void setTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date == null ? nowTime : date);
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    public void setCyclic(boolean cyclic) {
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void show() {
        // Each show builds a new dialog around the same picker, so the picker is detached from the
        // previous dialog's view tree first; adding a view that still has a parent throws.
        if (datePicker.getParent() != null) {
            ((android.view.ViewGroup) datePicker.getParent()).removeView(datePicker);
        }
        new AlertDialog.Builder(context)
                .setView(datePicker)
                .setCancelable(cancelable)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (timeSelectListener != null) {
                            Calendar calendar = Calendar.getInstance();
                            // clear() zeroes the time fields, so the result is midnight of the
                            // chosen day in the default time zone. Months are 0-based on both
                            // sides: picker values 2000, 1, 3 give 3 February 2000 00:00.
                            calendar.clear();
                            calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                            timeSelectListener.onTimeSelect(calendar.getTime());
                        }
                    }
                })
                .show();
    }

    public void setOnTimeSelectListener(OnTimeSelectListener timeSelectListener) {
        this.timeSelectListener = timeSelectListener;
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }
}
