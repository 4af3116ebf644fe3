package com.zenvetia.meiyu.common.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.utils.DisplayUtil;

/**
 * 赏析题得分提示：贴在标题栏下面的一条横幅（如 “赏析任务分加0.5，再接再厉！”），点一下关闭。
 * initPopWindow 之后才能 show。
 */
public class AppreciatyPopupWindow {

    public PopupWindow popupWindow;
    private final Context context;
    private TextView textView;

    public AppreciatyPopupWindow(Context context) {
        this.context = context;
    }

    public void initPopWindow() {
        if (popupWindow != null) {
            return;
        }
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(15);
        int pad = DisplayUtil.dp2px(context, 10);
        textView.setPadding(pad, pad, pad, pad);
        textView.setBackgroundColor(context.getResources().getColor(R.color.colorAccent));
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow = new PopupWindow(textView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(false);
    }

    public void show(View anchor, String info) {
        textView.setText(info);
        if (!popupWindow.isShowing()) {
            popupWindow.showAsDropDown(anchor);
        }
    }
}
