/*
 * Shows a two-button dialog with a title, a message and an optional tip line, whose texts,
 * listeners and tag the caller stores through setters before the views are filled. onCreateView
 * styles the dialog window and then returns what BaseFragment.onCreateView builds. initView copies
 * each non-empty stored string into the views that the view binder assigned, so a setter called
 * after initView has run is not shown unless initView runs again. Button taps arrive in click,
 * which passes the tag to the right or left listener and dismisses the dialog.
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

public class DialogFragmentUseGoldForPanioMaster extends BaseFragment {

    /**
     * Not private, since the view binder in this package assigns these fields; they are null again
     * after its unbind.
     */
    protected TextView tv_left;
    protected TextView tv_right;
    protected TextView tv_message;

    protected TextView tv_message_tip;

    protected TextView text_title;

    /**
     * Either listener may stay null; click checks both before calling.
     */
    protected OnClickOkListener onClickOkListener;//确定
    protected OnClickCancleListener onClickCancleListener; //左边

    private String message;// 正文
    private String messageTip;// 正文下方提示
    private String title;// 标题
    private String ok;// 右边
    private String cancel;// 左边
    /**
     * Passed unchanged to whichever listener click calls; it is separate from the fragment's own
     * tag.
     */
    private String tag;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Colour 0 is fully transparent, so only the layout's own background is drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Window features must be requested before the dialog gets its content, which has not
        // happened yet while onCreateView runs.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
        Window window = getDialog().getWindow();
        // Pads the decor view left and right by the space_30 dimension, keeping the dialog off the
        // screen edges.
        window.getDecorView().setPadding((int) getResources().getDimension(R.dimen.space_30), 0, (int) getResources().getDimension(R.dimen.space_30), 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DisplayUtil.getHeightInPx(getContext());
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        if (!TextUtils.isEmpty(message)) {
            tv_message.setText(message);
        }
        // An empty tip hides its view with GONE so it takes no space; the message, buttons and
        // title instead keep the layout's text when empty.
        if (!TextUtils.isEmpty(messageTip)) {
            tv_message_tip.setText(messageTip);
        }else{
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

    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_right://确定
                if (onClickOkListener != null) {
                    onClickOkListener.onCLickOk(tag);
                }
                // The ok listener runs first, and the dialog is dismissed only if isVisible()
                // still reports true afterwards.
                if(isVisible()){
                    dismiss();
                }
                break;
            case R.id.tv_left: //取消
                // Unlike the ok branch, cancel dismisses before telling the listener.
                dismiss();
                if (onClickCancleListener != null) {
                    onClickCancleListener.onClickCancle(tag);
                }
                break;
        }
    }

    public void setMessage(String message) {
        this.message = message;
    }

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

    public TextView getTv_left() {
        return tv_left;
    }

    public void setTv_left(TextView tv_left) {
        this.tv_left = tv_left;
    }

    public String getMessageTip() {
        return messageTip;
    }

    /**
     * Needs to be set before initView runs, otherwise the tip view is hidden as empty.
     */
    public void setMessageTip(String messageTip) {
        this.messageTip = messageTip;
    }

    @Override
    public int getLayoutId() {
        // This layout needs tv_left, tv_right, tv_message, tv_message_tip and text_title, all of
        // which the view binder requires.
        return R.layout.fragment_dialog_fragment_use_gold_for_panio_master;
    }



    public void setOnClickOkListener(OnClickOkListener onClickOkListener) {
        this.onClickOkListener = onClickOkListener;
    }

    public void setOnClickCancleListener(OnClickCancleListener onClickCancleListener) {
        this.onClickCancleListener = onClickCancleListener;
    }
}
