/*
 * Replaces Android-PickerView's OptionsPickerView (com.bigkoo.pickerview, not served): up to three columns of rows,
 * either linked (the second column's rows depend on the first's choice) or independent (setNPicker; a null list
 * leaves its column out). A row shows its getPickerViewText() when it has one, else its text.
 */
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private List<T> items1;
    private List<List<T>> linked2;
    private List<T> items2;
    private List<T> items3;
    private NumberPicker column1, column2, column3;
    private int selected1, selected2, selected3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        selected1 = options.option1;
        selected2 = options.option2;
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
        items1 = options1;
        linked2 = options2;
        items2 = items3 = null;
    }

    public void setNPicker(List<T> options1, List<T> options2, List<T> options3) {
        items1 = options1;
        linked2 = null;
        items2 = options2;
        items3 = options3;
    }

    @Override
    protected void fillColumns() {
        column1 = addColumn(texts(items1), selected1);
        column2 = column3 = null;
        if (linked2 != null) {
            column2 = addColumn(texts(linkedTo(column1.getValue())), selected2);
            column1.setOnValueChangedListener((p, old, now) -> setValues(column2, texts(linkedTo(now)), 0));
        } else {
            column2 = items2 == null ? null : addColumn(texts(items2), selected2);
            column3 = items3 == null ? null : addColumn(texts(items3), selected3);
        }
    }

    @Override
    protected void submit() {
        selected1 = column1.getValue();
        selected2 = column2 == null ? 0 : column2.getValue();
        selected3 = column3 == null ? 0 : column3.getValue();
        if (options.optionsSelectListener != null) {
            options.optionsSelectListener.onOptionsSelect(selected1, selected2, selected3, null);
        }
    }

    private List<T> linkedTo(int row) {
        return row < linked2.size() ? linked2.get(row) : null;
    }

    private static String[] texts(List<?> items) {
        if (items == null) {
            return new String[0];
        }
        String[] out = new String[items.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = text(items.get(i));
        }
        return out;
    }

    private static String text(Object item) {
        if (item == null) {
            return "";
        }
        try {
            return String.valueOf(item.getClass().getMethod("getPickerViewText").invoke(item));
        } catch (ReflectiveOperationException e) {
            return item.toString();
        }
    }
}
