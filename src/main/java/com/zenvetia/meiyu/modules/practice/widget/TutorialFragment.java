/*
 * Tutorial overlay shown in a dialog window. Before the base class inflates fragment_tutorial,
 * onCreateView removes the dialog's title, background and decor padding and sizes the window to
 * the screen. A tap anywhere on fl_main is passed to the OnTutorialClickListener the caller set.
 * With no listener set, the tap does nothing.
 */
package com.zenvetia.meiyu.modules.practice.widget;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseApplication;
import com.zenvetia.meiyu.base.StudentBaseFragment;

/**
 * 新手教程
 */

public class TutorialFragment extends StudentBaseFragment{

    private OnTutorialClickListener onTutorialClickListener;

    FrameLayout fl_main;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tutorial;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
        fl_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTutorialClickListener != null){
                    onTutorialClickListener.onTutorialClick();
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog() must return a dialog here, so this fragment has to be shown as one. A
        // ColorDrawable with color 0 is fully transparent, so only the layout itself is visible.
        // The title feature is requested before super.onCreateView inflates any content.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (BaseApplication.screenWidth); // 宽度屏幕宽度
        lp.height = (WindowManager.LayoutParams.MATCH_PARENT); // 高度屏幕高度
        dialogWindow.setAttributes(lp);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * The listener is read on each tap, so setting it later, or replacing it, affects the taps
     * that follow.
     */
    public void setOnTutorialClickListener(OnTutorialClickListener onTutorialClickListener) {
        this.onTutorialClickListener = onTutorialClickListener;
    }

    public interface OnTutorialClickListener {
        void onTutorialClick();
    }
}
