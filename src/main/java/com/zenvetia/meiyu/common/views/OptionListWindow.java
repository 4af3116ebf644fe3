package com.zenvetia.meiyu.common.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenvetia.meiyu.R;

/**
 * 底部单选列表弹窗：当前选中的一项高亮并打勾，点某一项关闭弹窗并交给 onChosen，点 “取消” 只关闭。
 */
abstract class OptionListWindow extends PopupWindow {

    OptionListWindow(Context context, String[] options, int selectIndex) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        for (int i = 0; i < options.length; i++) {
            final int index = i;
            boolean selected = i == selectIndex;
            TextView item = item(context, selected ? options[i] + "  ✓" : options[i],
                    context.getResources().getColor(selected ? R.color.colorPrimary : R.color.black_text));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    onChosen(index);
                }
            });
            root.addView(item);
        }
        TextView cancel = item(context, "取消", context.getResources().getColor(R.color.gray_shallow));
        cancel.setBackgroundColor(Color.parseColor("#F2F4F7"));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(cancel);
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setAnimationStyle(R.style.AnimBottom);
    }

    private static TextView item(Context context, String text, int color) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(16);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    /** 选了第 index 项 */
    protected abstract void onChosen(int index);
}
