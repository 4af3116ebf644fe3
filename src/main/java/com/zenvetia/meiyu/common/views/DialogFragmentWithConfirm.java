/*
 * Shows a confirm dialog with a title, a message and left and right buttons; callers store texts,
 * listeners and a tag through setters before the views are filled. onCreateView styles the window
 * and sizes it by screen width, then returns what BaseFragment.onCreateView builds. initView
 * writes each non-empty string into the views the view binder assigned. click passes the tag to
 * the ok or cancel listener and dismisses the dialog.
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

public class DialogFragmentWithConfirm extends BaseFragment {
    /**
     * Left non-private so the view binder in this package can assign them; null again after its
     * unbind.
     */
    protected TextView tv_left;
    protected TextView tv_right;
    protected TextView tv_message;
    protected TextView text_title;

    protected OnClickOkListener onClickOkListener;//确定
    protected OnClickCancleListener onClickCancleListener; //左边

    /**
     * A null or empty value leaves the layout's own text in place.
     */
    private String message;// 正文
    private String title;// 标题
    private String ok;// 右边
    private String cancel;// 左边
    /**
     * Passed unchanged to whichever listener click calls; separate from the fragment's own tag.
     */
    private String tag;

    @Override
    public int getLayoutId() {
        // The layout must define tv_left, tv_right, tv_message and text_title, all of which the
        // binder requires.
        return R.layout.fragment_dialog_fragment_with_confirm;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A transparent background lets only the layout's own shape show around the content.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Must come before the dialog gets its content, which has not happened yet inside
        // onCreateView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding((int) getResources().getDimension(R.dimen.space_30), 0, (int) getResources().getDimension(R.dimen.space_30), 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        new DisplayUtil(getContext());
        // On screens at least 800dp wide, the dialog is fixed at 540dp, converted to
        // pixels. Narrower screens use the full width minus the side padding.
        if (DisplayUtil.getWidthInDp(getContext()) >= 800) {
            lp.width = DisplayUtil.dp2px(getContext(), 540);
        } else {
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        }
        // Height follows the content, so a longer message grows the dialog.
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Writes the width and height back so the window applies them.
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
                // The ok listener runs before the dismiss, and the dismiss is skipped if
                // isVisible() reports false by then.
                if (onClickOkListener != null) {
                    onClickOkListener.onCLickOk(tag);
                }
                if(isVisible()){
                    dismiss();
                }
                break;
            case R.id.tv_left: //取消
                // Cancel dismisses first and only then notifies, the reverse of the ok branch.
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

    public void setOnClickOkListener(OnClickOkListener onClickOkListener) {
        this.onClickOkListener = onClickOkListener;
    }

    public void setOnClickCancleListener(OnClickCancleListener onClickCancleListener) {
        this.onClickCancleListener = onClickCancleListener;
    }
}
