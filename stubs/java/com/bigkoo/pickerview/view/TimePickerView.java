/*
 * Replaces Android-PickerView's TimePickerView (com.bigkoo.pickerview, not served): a column for each shown part
 * of the date (year, month, day, hour, minute, second), each row followed by its label, starting at the set date.
 */
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY,
            Calendar.MINUTE, Calendar.SECOND};
    private static final int FIRST_YEAR = 1900, YEARS = 201;

    private final Calendar chosen = Calendar.getInstance();
    private final NumberPicker[] columns = new NumberPicker[6];

    public TimePickerView(PickerOptions options) {
        super(options);
        if (options.date != null) {
            chosen.setTimeInMillis(options.date.getTimeInMillis());
        }
    }

    @Override
    protected void fillColumns() {
        for (int i = 0; i < 6; i++) {
            columns[i] = options.type[i] ? addColumn(rows(i), index(i)) : null;
            if (columns[i] != null && i < 2) {
                columns[i].setOnValueChangedListener((p, old, now) -> refreshDays());
            }
        }
    }

    @Override
    protected void submit() {
        read();
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(chosen.getTime(), null);
        }
    }

    private void refreshDays() {
        if (columns[2] != null) {
            int day = columns[2].getValue();
            read();
            setValues(columns[2], rows(2), day);
        }
    }

    /** Takes the columns' rows into the chosen date, the day kept within its month. */
    private void read() {
        int day = columns[2] != null ? columns[2].getValue() + 1 : chosen.get(Calendar.DAY_OF_MONTH);
        chosen.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (columns[i] != null && i != 2) {
                chosen.set(FIELDS[i], columns[i].getValue() + (i == 0 ? FIRST_YEAR : 0));
            }
        }
        chosen.set(Calendar.DAY_OF_MONTH, Math.min(day, chosen.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }

    private int index(int part) {
        int v = chosen.get(FIELDS[part]);
        return part == 0 ? v - FIRST_YEAR : part == 2 ? v - 1 : v;
    }

    private String[] rows(int part) {
        int count = part == 0 ? YEARS : part == 1 ? 12 : part == 2 ? chosen.getActualMaximum(Calendar.DAY_OF_MONTH)
                : part == 3 ? 24 : 60;
        int first = part == 0 ? FIRST_YEAR : part == 1 || part == 2 ? 1 : 0;
        String[] out = new String[count];
        for (int i = 0; i < count; i++) {
            out[i] = (first + i) + options.labels[part];
        }
        return out;
    }
}
