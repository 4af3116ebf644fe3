package com.zenvetia.meiyu.common.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenvetia.meiyu.R;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 底部滚轮选择框：顶部 “取消 / 标题 / 确定”，下面并排若干个滚轮（addWheelView 每调一次加一个）。
 * getValues 按滚轮名字给出各自选中的行号。确定、取消分别回调 OnClickOk、OnClickCancel，
 * 由调用方决定何时关闭；没设回调时直接关闭。
 */
public class SelectPopupWindow1 extends PopupWindow {

    private final Context context;
    private final TextView titleView;
    private final LinearLayout wheels;
    private final Map<String, NumberPicker> pickers = new LinkedHashMap<>();
    private OnClickOk onClickOk;
    private OnClickCancel onClickCancel;

    public SelectPopupWindow1(Context context) {
        super(context);
        this.context = context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.parseColor("#F2F4F7"));
        TextView cancel = barButton("取消", context.getResources().getColor(R.color.black_shallow));
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(16);
        titleView.setTextColor(context.getResources().getColor(R.color.black_text));
        TextView ok = barButton("确定", context.getResources().getColor(R.color.colorPrimary));
        bar.addView(cancel);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(ok);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickOk != null) {
                    onClickOk.dismiss();
                } else {
                    dismiss();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickCancel != null) {
                    onClickCancel.dismiss();
                } else {
                    dismiss();
                }
            }
        });

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setAnimationStyle(R.style.AnimBottom);
    }

    private TextView barButton(String text, int color) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(16);
        button.setTextColor(color);
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        button.setPadding(pad, pad, pad, pad);
        return button;
    }

    /** 标题 */
    public void setType(String type) {
        titleView.setText(type);
    }

    public void setType(int resId) {
        titleView.setText(resId);
    }

    /**
     * 加一个滚轮。
     *
     * @param name     滚轮名字（不为空时显示在滚轮上方），也是 getValues 里的键
     * @param items    各行的文字
     * @param selected 初始选中的行，不给时为第 0 行
     */
    public void addWheelView(String name, String[] items, int... selected) {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        if (name != null && name.length() > 0) {
            TextView label = new TextView(context);
            label.setText(name);
            label.setTextColor(context.getResources().getColor(R.color.gray_shallow));
            column.addView(label);
        }
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(0, items.length - 1));
        if (items.length > 0) {
            picker.setDisplayedValues(items);
        }
        picker.setWrapSelectorWheel(false);
        int row = selected.length > 0 ? selected[0] : 0;
        picker.setValue(Math.max(0, Math.min(row, items.length - 1)));
        column.addView(picker);
        wheels.addView(column, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        pickers.put(name, picker);
    }

    /** 滚轮名字 → 选中的行号 */
    public Map<String, Integer> getValues() {
        Map<String, Integer> values = new LinkedHashMap<>();
        for (Map.Entry<String, NumberPicker> e : pickers.entrySet()) {
            values.put(e.getKey(), e.getValue().getValue());
        }
        return values;
    }

    public void setOnClickOk(OnClickOk onClickOk) {
        this.onClickOk = onClickOk;
    }

    public void setOnClickCancel(OnClickCancel onClickCancel) {
        this.onClickCancel = onClickCancel;
    }

    public interface OnClickOk {
        void dismiss();
    }

    public interface OnClickCancel {
        void dismiss();
    }
}
