/*
 * Shows a two-button dialog with an optional title, message and button labels, all set through
 * setters rather than arguments. onCreateView styles the window with a transparent background, no
 * title bar, side padding and a width capped on wide screens, then hands off to BaseFragment.
 * initView copies each non-empty text into its view. click handles both buttons: the left one
 * dismisses and reports cancel, and the right one reports ok and then dismisses. Both listeners
 * receive the tag given to setTag.
 */
package com.zenvetia.meiyu.common.views;

import android.graphics.Color;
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

public class DialogFragmentWithPuzzlePause extends BaseFragment {


    protected TextView tv_left;
    protected TextView tv_right;
    protected TextView tv_message;
    protected TextView text_title;

    private String message;
    private String ok;
    private String cancel;
    private String tag;
    private String title;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_fragment_with_puzzle_pause;
    }

    /**
     * Nothing is read from arguments; all content comes from the setters, which must be called
     * before initView runs.
     */
    @Override
    public void initData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // 添加window背景，去除四周白边
        getDialog().getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        // 除去头部title
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 入场、离场动画
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
        Window window = getDialog().getWindow();
        // 设置左右内边距
        View decorView = window.getDecorView();
        int padding = (int) getResources().getDimension(R.dimen.space_30);
        decorView.setPadding(padding, 0, padding, 0);

        WindowManager.LayoutParams wl = window.getAttributes();
        // 宽屏时固定宽度，否则占满屏幕宽度
        new DisplayUtil(getContext());
        // On screens at least 800 dp wide the width is a fixed 540dp.
        if (DisplayUtil.getWidthInDp(getContext()) >= 800){
            // An 800dp-wide screen already gets the fixed 540dp width, while a 799dp-wide one
            // fills the screen minus the side padding.
            wl.width = DisplayUtil.dp2px(getContext(), 540);
        }else {
            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        }
        // 设置对话框高度由内容决定
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initView() {
        if (!TextUtils.isEmpty(message)) {
            tv_message.setText(message);
        }

        // ok labels the right button and cancel labels the left one; an empty or null value keeps
        // the layout's text.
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

    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_left:

                // The dialog is dismissed first, and only then does the cancel listener run.
                dismiss();

                if (onClickCancleListener != null) {
                    onClickCancleListener.onClickCancle(tag);
                }

                break;
            case R.id.tv_right:

                // The ok listener runs while the dialog is still showing, which is the reverse of
                // the cancel order.
                if (onClickOkListener != null) {
                    onClickOkListener.onCLickOk(tag);
                }

                // If the listener already closed or hid the dialog, isVisible is false and dismiss
                // is skipped.
                if (isVisible()) {
                    dismiss();
                }

                break;
        }

    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * This is the class's own field and is passed to both listeners; it is separate from
     * Fragment.getTag().
     */
    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setOk(String ok) {
        this.ok = ok;
    }

    public void setCancel(String cancel) {
        this.cancel = cancel;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    protected OnClickOkListener onClickOkListener;

    protected OnClickCancleListener onClickCancleListener;

    public void setOnClickOkListener(OnClickOkListener onClickOkListener) {
        this.onClickOkListener = onClickOkListener;
    }

    public void setOnClickCancleListener(OnClickCancleListener onClickCancleListener) {
        this.onClickCancleListener = onClickCancleListener;
    }
}
