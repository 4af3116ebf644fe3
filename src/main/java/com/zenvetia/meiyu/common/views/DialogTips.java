/*
 * Shows a tip dialog that can only be closed with its single button. onCreateView styles the
 * dialog window and sizes it by screen width. It then blocks outside taps, cancelling and the back
 * key, and returns whatever the base class's onCreateView builds. The view binder routes button1
 * to click, which dismisses the dialog and then passes the stored tag to the listener. setTag and
 * setOnClickOkListener must be called before the button is pressed, because click reads both only
 * at that moment.
 */
package com.zenvetia.meiyu.common.views;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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

public class DialogTips extends BaseFragment {
    Button mButton;

    protected OnClickOkListener onClickOkListener;
    private String tag;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A colour of 0 is fully transparent, so the default dialog frame disappears and only the
        // layout's own background shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);//不要标题
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;

        Window window = getDialog().getWindow();
        // The horizontal padding keeps a space_30 margin on each side when the width below is
        // MATCH_PARENT.
        window.getDecorView().setPadding((int) getResources().getDimension(R.dimen.space_30), 0,
                (int) getResources().getDimension(R.dimen.space_30), 0);
        // 自适应设置
        WindowManager.LayoutParams wl = window.getAttributes();
        new DisplayUtil(getContext());
            // The threshold is in dp, and 540dp is converted to pixels.
            if (DisplayUtil.getWidthInDp(getContext()) >= 800) {
                // For example, a screen 900dp wide gets a dialog 540dp wide, while a 600dp phone
                // falls to the else branch and gets full width minus the padding.
                wl.width = DisplayUtil.dp2px(getContext(), 540);
            } else {
                wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;



        window.setAttributes(wl);

        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        if (getDialog() != null) {
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // 拦截返回键按下，对话框不可通过返回键关闭
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                        // The matching key-up falls through to false, but setCancelable(false)
                        // keeps it from closing the dialog too.
                        return true;
                    } else {
                        return false;//默认返回 false
                    }
                }
            });
        }
        return super.onCreateView(inflater, container, savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void initEvent() {

    }

    public void initView() {

    }

    public void initData() {
    }

    /**
     * The dialog is dismissed before the listener is notified, and the listener receives a null
     * tag if setTag was never called.
     */
    public void click(View view) {
        switch (view.getId()) {
            case R.id.button1:
                dismiss();
                if (onClickOkListener != null) {
                    onClickOkListener.onCLickOk(tag);
                }
                break;
            default:
                break;
        }
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setOnClickOkListener(OnClickOkListener onClickOkListener) {
        this.onClickOkListener = onClickOkListener;
    }

    @Override
    public int getLayoutId() {
        // The layout must contain a view with id button1, because the binder requires it.
        return R.layout.dialog_tip;
    }
}
