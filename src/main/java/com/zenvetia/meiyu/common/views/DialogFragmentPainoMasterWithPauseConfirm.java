/*
 * Shows a two-button confirm dialog whose message comes from the "message" argument set by
 * newInstance. The left and right button texts are optional overrides. Tapping ll_right calls the
 * OK listener and then dismisses. Tapping tv_left dismisses and then calls the cancel listener.
 * Both listeners receive the tag.
 */
package com.zenvetia.meiyu.common.views;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseFragment;
import com.zenvetia.meiyu.interfaces.OnClickCancleListener;
import com.zenvetia.meiyu.interfaces.OnClickOkListener;

public class DialogFragmentPainoMasterWithPauseConfirm extends BaseFragment {
    protected OnClickCancleListener onClickCancleListener;
    protected OnClickOkListener onClickOkListener;
    private Handler handler = new Handler();
    protected LinearLayout ll_right;
    private String message;
    private String left_message;
    private String tag;
    protected TextView text_title;
    protected TextView tv_left;
    protected TextView tv_message;
    protected TextView tv_right;
    private String right_message;

    /**
     * The two buttons use different orders. ll_right calls its listener before dismissing, and
     * only dismisses while visible. tv_left always dismisses first, then calls its listener.
     */
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ll_right:
                if (this.onClickOkListener != null) {
                    this.onClickOkListener.onCLickOk(this.tag);
                }
                if (isVisible()) {
                    dismiss();
                    return;
                }
                return;
            case R.id.tv_left:
                dismiss();
                if (this.onClickCancleListener != null) {
                    this.onClickCancleListener.onClickCancle(this.tag);
                    return;
                }
                return;
            default:
                return;
        }
    }

    public void initData() {
        // Reads the message from the arguments, replacing any value given to setMessage.
        // getArguments is non-null only when the fragment was built with newInstance or given
        // arguments otherwise.
        this.message = getArguments().getString("message");
        needHideToast = false;
    }

    @Override
    public void initEvent() {

    }

    public void initView() {
        // Each text is applied only when non-empty, so the layout's default text stays otherwise.
        if (!TextUtils.isEmpty(this.message)) {
            this.tv_message.setText(this.message);
        }
        if (!TextUtils.isEmpty(this.right_message)) {
            this.tv_right.setText(this.right_message);
        }
        if (!TextUtils.isEmpty(this.left_message)) {
            this.tv_left.setText(this.left_message);
        }
    }

    public int getLayoutId() {
        return R.layout.fragment_dialog_paino_master_with_pause_confirm;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
        Window window = getDialog().getWindow();
        ViewGroup viewGroup = (ViewGroup) window.getDecorView();
        // The space_131 side padding narrows the dialog even though its width is MATCH_PARENT.
        viewGroup.setPadding((int) getResources().getDimension(R.dimen.space_131), 0, (int) getResources().getDimension(
                R.dimen.space_131), 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * params[0] is required and becomes the "message" argument. An empty call throws
     * ArrayIndexOutOfBoundsException. An optional second value is stored under "power".
     */
    public static DialogFragmentPainoMasterWithPauseConfirm newInstance(String... params) {
        Bundle bundle = new Bundle();
        bundle.putString("message", params[0]);
        if (params.length > 1){
            bundle.putString("power",params[1]);
        }
        DialogFragmentPainoMasterWithPauseConfirm fragment = new DialogFragmentPainoMasterWithPauseConfirm();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * initData reassigns message from the arguments when it runs, overwriting this value.
     */
    public void setMessage(String str) {
        this.message = str;
    }

    public void setRightText(String rightText) {
        this.right_message = rightText;
    }

    public void setLeftText(String leftText) {
        this.left_message = leftText;
    }

    public void setTag(String str) {
        this.tag = str;
    }

    public void setOnClickOkListener(OnClickOkListener click) {
        this.onClickOkListener = click;
    }

    public void setOnClickCancleListener(OnClickCancleListener click) {
        this.onClickCancleListener = click;
    }
}
