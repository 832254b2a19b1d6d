// Stand-in for Android-PickerView (not served): picks a date (and time), shown as wheels in a dialog.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.view.BasePickerView;

import java.util.Calendar;
import java.util.Date;

/**
 * Uses Android's NumberPicker wheels instead of the library's own wheel view: one per field for
 * the type (two, three or six), all kept in step with one Calendar. Any wheel change reads every
 * wheel into that Calendar and refills the ranges, so the day range follows the month. Submitting
 * reads the wheels once more and passes the date to the listener.
 */
public class TimePickerView extends BasePickerView {

    /** Which fields are picked; ALL is year to second. */
    public enum Type { ALL, YEAR_MONTH_DAY, YEAR_MONTH }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private static final int START_YEAR = 1900, END_YEAR = 2100;
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final OnTimeSelectListener listener;
    private final Type type;
    private final Calendar date = Calendar.getInstance();
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private Type type = Type.ALL;

        public Builder(Context context, OnTimeSelectListener listener) { this.context = context; this.listener = listener; }

        public Builder setType(Type type) { this.type = type; return this; }
        /** The picker is always a dialog here. */
        public Builder isDialog(boolean dialog) { return this; }

        public TimePickerView build() { return new TimePickerView(context, listener, type); }
    }

    public TimePickerView(Context context, OnTimeSelectListener listener, Type type) {
        super(context);
        this.listener = listener;
        this.type = type;
    }

    private int fieldCount() { return type == Type.YEAR_MONTH ? 2 : type == Type.YEAR_MONTH_DAY ? 3 : FIELDS.length; }

    @Override
    protected void addWheels(LinearLayout row) {
        for (int i = 0; i < wheels.length; i++) wheels[i] = null;
        for (int i = 0; i < fieldCount(); i++) {
            wheels[i] = addWheel(row);
            wheels[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) { readWheels(); fillWheels(); }
            });
        }
        fillWheels();
    }

    /** Sets each wheel's range and value from the date; the day range follows the month. */
    private void fillWheels() {
        for (int i = 0; i < fieldCount(); i++) {
            int field = FIELDS[i];
            int min = field == Calendar.YEAR ? START_YEAR : field == Calendar.DAY_OF_MONTH ? 1 : 0;
            int max = field == Calendar.YEAR ? END_YEAR : date.getActualMaximum(field);
            int offset = field == Calendar.MONTH ? 1 : 0;
            wheels[i].setMinValue(min + offset);
            wheels[i].setMaxValue(max + offset);
            wheels[i].setValue(date.get(field) + offset);
        }
    }

    private void readWheels() {
        for (int i = 0; i < fieldCount(); i++) {
            if (FIELDS[i] == Calendar.MONTH) {
                date.set(Calendar.DAY_OF_MONTH, 1);
                date.set(Calendar.MONTH, wheels[i].getValue() - 1);
                continue;
            }
            int value = wheels[i].getValue();
            if (FIELDS[i] == Calendar.DAY_OF_MONTH) value = Math.min(value, date.getActualMaximum(Calendar.DAY_OF_MONTH));
            date.set(FIELDS[i], value);
        }
    }

    @Override
    protected void onSubmit(View clickView) {
        readWheels();
        if (listener != null) listener.onTimeSelect(date.getTime(), clickView);
    }
}
