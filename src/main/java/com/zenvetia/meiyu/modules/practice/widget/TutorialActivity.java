/*
 * Shows the tutorial as a full-screen activity. initContentView sets the layout and sizes the
 * window to the display, and onCreate then hides the system bars through rl_main.
 */
package com.zenvetia.meiyu.modules.practice.widget;

import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;

public class TutorialActivity extends StudentBaseActivity {

    /**
     * Package-private so the generated binder can assign it.
     */
    RelativeLayout rl_main;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // rl_main is used right after this call, so super.onCreate must already have set the
        // content view and bound the field; otherwise rl_main is still null here.
        super.onCreate(savedInstanceState);
        //隐藏状态栏和虚拟按键，沉浸式全屏
        rl_main.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_tutorial);
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取窗口当前的参数值
        Display d = getWindowManager().getDefaultDisplay(); //获取屏幕宽、高用

            // Example: a display reporting 1080 by 1920 gives p.width 1080 and p.height 1920. The
            // edited params take effect only once passed to setAttributes.
            Point point = new Point();
            d.getSize(point);
            p.width = point.x;
            p.height = point.y;

        getWindow().setAttributes(p);
    }

    @Override
    protected void initEvent() {

    }
}
