/*
 * Shows a one-button dialog with a message, an optional hint and an optional confirm label, all
 * passed as positional strings to newInstance. onCreateView styles the window the same way as the
 * other dialogs here, initData reads the arguments back, and initView copies the non-empty ones
 * into the views. A tap on confirm reports the Fragment tag to the registered listener, and the
 * dialog does not dismiss itself. updateMessage replaces the message text after the view exists.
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
import com.zenvetia.meiyu.utils.DisplayUtil;

public class DialogFragmentWithSingleConfirm extends BaseFragment {


    TextView tv_confirm;
    TextView tv_message;
    TextView tv_hint;

    private String message;
    private String hint;
    private String confirm;

    /**
     * newInstance("Done", "tip", "OK") sets the message, hint and confirm label; with only "Done",
     * the hint and label keep the layout text. At least one string is required, because
     * messages[0] is read unconditionally.
     */
    public static DialogFragmentWithSingleConfirm newInstance(String... messages) {

        Bundle args = new Bundle();

        args.putString("message", messages[0]);
        if (messages.length > 1) {
            args.putString("hint", messages[1]);
        }
        if (messages.length > 2) {
            args.putString("confirm", messages[2]);
        }

        DialogFragmentWithSingleConfirm fragment = new DialogFragmentWithSingleConfirm();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_fragment_with_single_confirm;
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
        // The fixed width is 540dp, converted to pixels.
        if (DisplayUtil.getWidthInDp(getContext()) >= 800){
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
    public void initEvent() {

        // A plain OnClickListener, so each tap reaches the listener and nothing closes the dialog
        // here.
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onSingleConfirmClickListener != null) {
                    // getTag() is the Fragment tag given when the dialog was shown, not a field of
                    // this class.
                    onSingleConfirmClickListener.onConfirmClick(getTag());
                }
            }
        });

    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        // Missing keys come back as null, and initView then skips those views.
        message = bundle.getString("message");
        hint = bundle.getString("hint");
        confirm = bundle.getString("confirm");
    }

    @Override
    public void initView() {
        if (!TextUtils.isEmpty(message)) {
            tv_message.setText(message);
        }
        if (!TextUtils.isEmpty(hint)) {
            tv_hint.setText(hint);
        }
        if (!TextUtils.isEmpty(confirm)) {
            tv_confirm.setText(confirm);
        }


    }

    /**
     * Works only once the views are bound, because before that tv_message is null.
     */
    public void updateMessage(String message) {
        tv_message.setText(message);
    }

    /**
     * Only one listener is kept; setting a new one replaces the old, and with none set a confirm
     * tap does nothing.
     */
    private OnSingleConfirmClickListener onSingleConfirmClickListener;

    public void setOnSingleConfirmClickListener(OnSingleConfirmClickListener onSingleConfirmClickListener) {
        this.onSingleConfirmClickListener = onSingleConfirmClickListener;
    }

    public interface OnSingleConfirmClickListener {
        public void onConfirmClick(String tag);
    }


}
