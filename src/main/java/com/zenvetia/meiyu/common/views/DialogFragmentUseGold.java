/*
 * Shows a confirm dialog with a message, an optional tip line, a title, and left and right buttons
 * whose texts can all be replaced through setters. Values set before display are applied in
 * initView. Empty ones leave the layout's own text, except the tip, whose view is hidden instead.
 * A left tap closes and then notifies the cancel listener; a right tap notifies the ok listener
 * first and closes only if still visible. Both listeners receive the tag given to setTag.
 */
package com.zenvetia.meiyu.common.views;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseFragment;
import com.zenvetia.meiyu.interfaces.OnClickCancleListener;
import com.zenvetia.meiyu.interfaces.OnClickOkListener;
import com.zenvetia.meiyu.utils.DisplayUtil;
import com.zenvetia.meiyu.utils.StringUtils;

/**
 * 自定义dialog弹窗
 */
public class DialogFragmentUseGold extends BaseFragment {
    protected OnClickOkListener onClickOkListener;
    protected OnClickCancleListener onClickCancleListener;
    protected TextView tv_left;
    protected TextView tv_right;
    protected TextView tv_message_tip;
    protected TextView tv_message;
    protected TextView text_title;

    //点击事件
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                //左边的按钮
                dismiss();
                // The dialog is already dismissed at this point, the reverse of the right button's
                // order.
                if (onClickCancleListener != null) {
                    onClickCancleListener.onClickCancle(tag);
                }
                break;
            // The ok listener runs while the dialog is still open; isVisible then guards the
            // dismiss in case it is no longer showing.
            case R.id.tv_right:
                //右边的按钮
                if (onClickOkListener != null) {
                    onClickOkListener.onCLickOk(tag);
                }
                if(isVisible()){
                    dismiss();
                }
                break;
        }
    }

    private String message;//弹对话框信息
    private String tag;
    private String ok;
    private String messageTip;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_fragment_use_gold;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));// 使背景透明
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);// 使背景无标题
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;// 设置弹出动画
        Window window = getDialog().getWindow();// 调整位置
        // 设置宽度为全屏
        window.getDecorView().setPadding((int) getResources().getDimension(R.dimen.space_30), 0, (int) getResources().getDimension(R.dimen.space_30), 0);
        WindowManager.LayoutParams params = window.getAttributes();
        new DisplayUtil(getContext());
        // From 800 dp width upward the window is fixed at 540 dp. Below that it fills the width
        // less the space_30 padding.
        if ((DisplayUtil.getWidthInDp(getContext()) >= 800)) {
            params.width = DisplayUtil.dp2px(getContext(), 540);
        } else {
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
        }
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initData() {
        // Clears the needHideToast flag declared by the base fragment; no arguments are read, so
        // all content comes from setters.
        needHideToast = false;
    }

    @Override
    public void initView() {
        if (!TextUtils.isEmpty(message)) {
            tv_message.setText(message);
        }

        // Without a tip the line is set to GONE and takes no space; the other views keep their
        // layout text instead.
        if (!TextUtils.isEmpty(messageTip)) {
            tv_message_tip.setText(messageTip);
        } else {
            tv_message_tip.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(ok)) {
            tv_right.setText(ok);
        }

        if (!StringUtils.isEmpty(cancel)) {
            tv_left.setText(cancel);
        }

        if (!StringUtils.isEmpty(title)) {
            text_title.setText(title);
        }
    }

    @Override
    public void initEvent() {

    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * ok becomes the right button's text and cancel the left's; null or empty keeps the layout's
     * wording.
     */
    public void setOk(String ok) {
        this.ok = ok;
    }

    private String cancel;

    public void setCancel(String cancel) {
        this.cancel = cancel;
    }

    private String title;

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the bound left button: null before bind and after unbind.
     */
    public TextView getTv_left() {
        return tv_left;
    }

    /**
     * Replaces the reference only; bind overwrites it when it runs.
     */
    public void setTv_left(TextView tv_left) {
        this.tv_left = tv_left;
    }

    /**
     * The tip is read only by initView.
     */
    public String getMessageTip() {
        return messageTip;
    }

    public void setMessageTip(String messageTip) {
        this.messageTip = messageTip;
    }

    public void setOnClickOkListener(OnClickOkListener onClickOkListener) {
        this.onClickOkListener = onClickOkListener;
    }

    public void setOnClickCancleListener(OnClickCancleListener onClickCancleListener) {
        this.onClickCancleListener = onClickCancleListener;
    }
}
