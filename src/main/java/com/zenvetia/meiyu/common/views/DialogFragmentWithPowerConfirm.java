/*
 * Shows a confirm dialog for spending power: a message, the power amount shown with a leading
 * minus, a cancel button and a confirm area. newInstance puts the message and power into the
 * arguments, initData reads them back, and initView fills the views together with the labels and
 * the image_xin visibility given through setters. On confirm, click checks the user's current
 * power against the amount, plays a short drop-and-fade of the minus text, and after a delay
 * notifies the ok listener and dismisses. right_enable and handler are the shared state that keeps
 * only one confirm pending at a time.
 */
package com.zenvetia.meiyu.common.views;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseFragment;
import com.zenvetia.meiyu.interfaces.OnClickCancleListener;
import com.zenvetia.meiyu.interfaces.OnClickOkListener;
import com.zenvetia.meiyu.utils.DisplayUtil;
import com.zenvetia.meiyu.utils.StringUtils;

public class DialogFragmentWithPowerConfirm extends BaseFragment {


    protected TextView tv_left;
    protected TextView tv_right;
    protected LinearLayout ll_right;
    protected LinearLayout ll_animation;
    protected TextView tv_message;
    protected ImageView image_xin;
    protected TextView text_title;
    protected TextView tv_power;
    protected TextView text_power_animation;

    private String message;
    private boolean isXinGone = false;
    private String power;
    private String showWhere;

    private String left_message;
    private String right_message;

    private String tag;

    /**
     * Posts the delayed confirm in click; onDismiss clears it, so the ok listener is never called
     * for a dialog that has already closed.
     */
    private Handler handler = new Handler();

    /**
     * False from an accepted confirm tap until the delayed runnable runs or the dialog is
     * dismissed, which blocks a second confirm during the animation.
     */
    private boolean right_enable = true;


    /**
     * Arguments are positional: newInstance("Spend?", "5") stores message "Spend?" and power "5",
     * and any strings after the second are ignored. At least one string is required, because
     * messages[0] is read unconditionally.
     */
    public static DialogFragmentWithPowerConfirm newInstance(String... messages) {

        Bundle args = new Bundle();

        args.putString("message", messages[0]);
        if (messages.length > 1) {
            args.putString("power", messages[1]);
        }
        DialogFragmentWithPowerConfirm fragment = new DialogFragmentWithPowerConfirm();
        fragment.setArguments(args);
        return fragment;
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
        // The same padding goes on both sides of the decor view, so the content is inset from the
        // screen edges when the width is MATCH_PARENT.
        int padding = (int) getResources().getDimension(R.dimen.space_30);
        decorView.setPadding(padding, 0, padding, 0);

        WindowManager.LayoutParams wl = window.getAttributes();
        // 宽屏时固定宽度，否则占满屏幕宽度
        new DisplayUtil(getContext());
        // wl.width is in pixels, so on screens at least 800 dp wide the fixed 540 dp is converted.
        if (DisplayUtil.getWidthInDp(getContext()) >= 800){
            // For example, a 1280dp-wide screen gets a 540dp dialog, while a 799dp-wide one takes
            // the full width minus the side padding.
            wl.width = DisplayUtil.dp2px(getContext(), 540);
        }else {
            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        }
        // 设置对话框高度由内容决定
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);

        // requestWindowFeature must run before the dialog's content is set, which is why all the
        // window setup comes before handing off to BaseFragment.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_with_power_confirm;
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        // power is replaced by the argument value here, which is null when newInstance got only
        // one string, so a value from setPower does not outlive this call.
        message = bundle.getString("message");
        power = bundle.getString("power");

        needHideToast = false;
    }

    @Override
    public void initView() {
        // isXinGone is read only here, so setXinGone has to be called before the view is built.
        if (isXinGone) {
            image_xin.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(message)) {
            tv_message.setText(message);
        }
        if (!TextUtils.isEmpty(power)) {
            // The amount is shown with a leading minus, so power "5" is displayed as "-5", both
            // here and in the animated text below.
            tv_power.setText("-" + power);
        }

        if (!TextUtils.isEmpty(right_message)) {
            tv_right.setText(right_message);
        }
        if (!TextUtils.isEmpty(left_message)) {
            tv_left.setText(left_message);
        }

        if (!TextUtils.isEmpty(power)) {
            text_power_animation.setText("-" + power);
        }
        // The animation layer starts hidden and is shown only while a confirm is playing.
        ll_animation.setVisibility(View.GONE);

    }

    @Override
    public void initEvent() {

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // A confirm still waiting on its delay is dropped once the dialog closes.
        handler.removeCallbacksAndMessages(null);
        // Reset so that a reopened instance accepts confirm taps again, even if it was dismissed
        // mid-animation.
        right_enable = true;
        super.onDismiss(dialog);
    }

    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_left:

                // The dialog closes before the cancel listener runs; the listener gets this
                // class's own tag field, not Fragment.getTag().
                dismissAllowingStateLoss();

                if (onClickCancleListener != null) {
                    onClickCancleListener.onClickCancle(tag);
                }

                break;
            case R.id.ll_right:

                if (right_enable) {
                    // 体力不足时提示
                    if (AppContext.getInstance().getGameBean().user_power < StringUtils.parseInt(power)) {
                        showToast("体力不足哟！");
                        // With no showWhere set, the dialog closes after the toast; with one set,
                        // it stays open and the user can still cancel.
                        if (StringUtils.isEmpty(showWhere)) {
                            dismiss();
                        }
                        return;
                    }

                    // The button is disabled before the animation starts, so taps during the 700
                    // ms wait are ignored.
                    right_enable = false;
                    ll_animation.setVisibility(View.VISIBLE);
                    // Moves the layer 30dp down while fading it from fully opaque to transparent,
                    // both within the 500 ms set below.
                    TranslateAnimation animation = new TranslateAnimation(
                            0, 0, 0, DisplayUtil.dp2px(getContext(),30));
                    AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
                    AnimationSet animationSet = new AnimationSet(true);
                    animationSet.addAnimation(animation);
                    animationSet.addAnimation(alphaAnimation);
                    animationSet.setInterpolator(new DecelerateInterpolator());
                    animationSet.setDuration(500);
                    ll_animation.startAnimation(animationSet);

                    // The 700 ms delay outlasts the 500 ms animation, so the listener fires only
                    // after the minus text has faded out.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            right_enable = true;
                            ll_animation.setVisibility(View.GONE);

                            if (onClickOkListener != null) {
                                onClickOkListener.onCLickOk(tag);
                            }

                            // If the listener already closed or hid the dialog, isVisible is false
                            // and the second dismiss is skipped.
                            if (isVisible()) {
                                dismissAllowingStateLoss();
                            }
                        }
                    }, 700);

                }


                break;
        }

    }

    /**
     * initData overwrites this with the "message" argument, and initView reads it only once when
     * the view is built.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Like the left label, this is read only in initView; an empty value keeps the layout's own
     * text.
     */
    public void setRightText(String right_message) {
        this.right_message = right_message;
    }

    public void setXinGone(boolean isXinGone) {
        this.isXinGone = isXinGone;
    }

    public void setLeftText(String left_message) {
        this.left_message = left_message;
    }

    protected OnClickOkListener onClickOkListener;

    protected OnClickCancleListener onClickCancleListener;

    /**
     * Passed to both listeners; it is separate from Fragment.getTag().
     */
    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public String getShowWhere() {
        return showWhere;
    }

    public void setShowWhere(String showWhere) {
        this.showWhere = showWhere;
    }

    public void setOnClickOkListener(OnClickOkListener onClickOkListener) {
        this.onClickOkListener = onClickOkListener;
    }

    public void setOnClickCancleListener(OnClickCancleListener onClickCancleListener) {
        this.onClickCancleListener = onClickCancleListener;
    }
}
