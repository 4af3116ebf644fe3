/*
 * Shows a permission notice whose button stays disabled during a short countdown and which cannot
 * be closed any other way. onCreateView sizes the window like the other dialogs and blocks outside
 * taps, cancel and the back key. initView disables the button and starts a CountDownTimer whose
 * ticks write the remaining seconds into the label and whose finish enables the button. click then
 * dismisses the dialog and passes tag to onClickOkListener, and onDestroy cancels a running timer.
 */
package com.zenvetia.meiyu.common.views;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseFragment;
import com.zenvetia.meiyu.interfaces.OnClickOkListener;
import com.zenvetia.meiyu.utils.DisplayUtil;

/**
 * 权限申请提示
 */

public class DialogFragmentAuthTip extends BaseFragment {

    private String tag;
    protected OnClickOkListener onClickOkListener;
    private CountDownTimer mTimer;
    Button mButton;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_auth_tip;
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // 去除背景
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // 去除标题
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
        WindowManager.LayoutParams params;
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding(
                (int) getResources().getDimension(R.dimen.space_30), 0,
                (int) getResources().getDimension(R.dimen.space_30), 0);
        params = window.getAttributes();
        new DisplayUtil(getContext());
        if (DisplayUtil.getWidthInDp(getContext()) >= 800) {
            params.width = DisplayUtil.dp2px(getContext(), 540);
        } else {
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
        }
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        // 让用户必须点中按钮才能退出 提示框
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        if (getDialog() != null) {
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Returning true for a back key press consumes it, so the dialog stays open;
                    // other keys, and the back key's release, return false.
                    return keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN;
                }

            });
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void click(View v) {
        switch (v.getId()) {
            case R.id.button1:
                dismiss();
                if (onClickOkListener != null) {
                    // The tag set through setTag is handed back so the listener can tell which
                    // request was acknowledged.
                    onClickOkListener.onCLickOk(tag);
                }
                break;
        }
    }

    @Override
    public void initView() {
        mButton.setEnabled(false);
        mButton.setBackground(getResources().getDrawable(R.drawable.btn_login_normal));

        // A timer is created only when none exists, so recreating the view while the fragment
        // lives does not restart the countdown; onDestroy cancels and clears it.
        if (mTimer == null) {
            // 3500 ms with 1000 ms ticks: integer division gives 3 at the first tick near 3500 ms,
            // then 2 and 1. Any reading under 1000 ms gives 0, which the check below skips, so the
            // label never shows (0).
            mTimer = new CountDownTimer(3500, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Ticks that arrive after the host activity has begun finishing leave the
                    // button untouched.
                    if (!getActivity().isFinishing()) {
                        int remainTime = (int) (millisUntilFinished / 1000);
                        Log.e("TestingActivity", "======remainTime=====" + remainTime);
                        if (remainTime != 0) {
                            mButton.setText("我知道了，本次申请不再提示（" + remainTime + "）");
                        }
                    }
                }

                @Override
                public void onFinish() {
                    Log.e("TestingActivity", "======onFinish=====");
                    mButton.setText("我知道了，本次申请不再提示");
                    // The button gets its active background and becomes clickable only here, so
                    // click cannot run before the countdown ends.
                    mButton.setBackground(getResources().getDrawable(R.drawable.v6));
                    mButton.setEnabled(true);
                }
            }.start();
        }

    }

    /**
     * 页面销毁的时候关闭定时器
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops later ticks and the finish callback from touching mButton after the
        // fragment is gone.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setOnClickOkListener(OnClickOkListener onClickOkListener) {
        this.onClickOkListener = onClickOkListener;
    }
}
