/*
 * Shows a dialog with a message, a left cancel button and a right confirm button labelled with a
 * cost, held in power and shown as "-N". A caller builds it through newInstance (optionally
 * setPower), then sets tag and listeners; the cancel and ok listeners both receive that tag. On a
 * right tap the cost is compared with user_power from the app's game data. Too little shows a
 * toast; enough plays a float-and-fade animation and, 600 ms later, calls the ok listener and
 * closes. right_enable stops a second tap from starting that path again while it runs.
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
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseFragment;
import com.zenvetia.meiyu.interfaces.OnClickCancleListener;
import com.zenvetia.meiyu.interfaces.OnClickOkListener;
import com.zenvetia.meiyu.utils.DisplayUtil;
import com.zenvetia.meiyu.utils.StringUtils;

/**
 * 自定义dialog弹窗
 * 钢琴大师其他模块
 */
public class DialogFragmentPainoMasterWithPauseConfirm2 extends BaseFragment {
    protected OnClickOkListener onClickOkListener;
    protected OnClickCancleListener onClickCancleListener;
    protected TextView tv_left;
    protected TextView tv_right;
    protected LinearLayout ll_right;
    protected TextView tv_message;
    protected LinearLayout ll_animation;
    protected TextView text_power_animation;
    protected TextView tv_power;
    protected TextView text_title;

    /**
     * 静态创建
     */
    public static DialogFragmentPainoMasterWithPauseConfirm2 newInstance(String... str) {
        // At least one string is needed: str[0] becomes the message and str[1], when given, the
        // cost; any further strings are ignored. For example, newInstance("Retry?", "5") shows
        // "Retry?" with "-5" on the cost labels.
        DialogFragmentPainoMasterWithPauseConfirm2 dialogFragmentPauseConfirm = new DialogFragmentPainoMasterWithPauseConfirm2();
        Bundle bundle = new Bundle();
        bundle.putString("message", str[0]);
        if (str.length > 1) {
            bundle.putString("power", str[1]);
        }
        dialogFragmentPauseConfirm.setArguments(bundle);
        return dialogFragmentPauseConfirm;
    }

    private String left_message;//左边的话
    private String right_message;//右边的话
    private String message;//弹对话框信息
    private String tag;
    private String power;//需要多少体力
    /**
     * Created along with the fragment, so the delayed confirm step runs on the looper of the
     * thread that built it.
     */
    private Handler handler = new Handler();
    /**
     * Built once in initView and reused, so repeated taps with too little power show the same
     * toast.
     */
    private Toast power_toast;
    /**
     * False from the moment a confirm animation starts until its delayed step runs, so taps in
     * that 600 ms window do nothing.
     */
    private boolean right_enable = true;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_paino_master_with_pause_confirm2;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));// 使背景透明
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);// 使背景无标题
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;// 设置弹出动画
        Window window = getDialog().getWindow();// 调整位置
        // 设置宽度为全屏
        window.getDecorView().setPadding((int) getResources().getDimension(R.dimen.space_131), 0, (int) getResources().getDimension(R.dimen.space_131), 0);
        // With the decor padding above and MATCH_PARENT width, the dialog spans the screen less
        // space_131 on each side.
        WindowManager.LayoutParams params = window.getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initData() {
        // The message and cost are read from the arguments; a cost set by setPower is kept when
        // none was stored. The button texts come from fields, so their setters must run before initView.
        message = getArguments().getString("message");
        // Needs the arguments Bundle from newInstance; a message given to setMessage before this
        // point has already been replaced by the stored one above.
        power = getArguments().getString("power", power);
        needHideToast = false;
    }

    @Override
    public void initView() {
        // Each text is set only when non-empty, so null or "" leaves the layout's own text in
        // place.
        if (!TextUtils.isEmpty(message)) {
            tv_message.setText(message);
        }

        if (!TextUtils.isEmpty(right_message)) {
            tv_right.setText(right_message);
        }

        if (!TextUtils.isEmpty(left_message)) {
            tv_left.setText(left_message);
        }
        if (!TextUtils.isEmpty(power)) {
            // The same "-N" goes on both the static cost label and the floating one that the
            // confirm animation moves.
            text_power_animation.setText("-" + power);
            tv_power.setText("-" + power);
        }

        power_toast = CustomToast.getToast(getContext(), "体力不足哟!");
    }

    @Override
    public void initEvent() {

    }

    //点击事件
    public void click(View view) {
        switch (view.getId()) {
            // Cancel closes first and then passes tag to the cancel listener.
            case R.id.tv_left:
                //左边的按钮
                dismiss();
                if (onClickCancleListener != null) {
                    onClickCancleListener.onClickCancle(tag);
                }
                break;
            case R.id.ll_right:
                //右边的按钮
                if (right_enable) {
                    // Equal power is enough: with user_power 5 and cost "5", 5 < 5 is false and
                    // the confirm path runs.
                    if (AppContext.getInstance().getGameBean().user_power < StringUtils.parseInt(power)) {
                        power_toast.show();
                    } else {
                        right_enable = false;
                        ll_animation.setVisibility(View.VISIBLE);
                        // Moves the cost label 30 dp down while fading it from opaque to clear
                        // over 500 ms; fill-after holds it at the faded end until the delayed step
                        // hides it.
                        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0,
                                DisplayUtil.dp2px(getContext(), 30));
                        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
                        AnimationSet animationSet = new AnimationSet(true);
                        animationSet.addAnimation(translateAnimation);
                        animationSet.addAnimation(alphaAnimation);
                        animationSet.setInterpolator(new DecelerateInterpolator());
                        animationSet.setDuration(500);
                        animationSet.setFillAfter(true);
                        ll_animation.startAnimation(animationSet);
                        // The 600 ms delay outlasts the 500 ms animation. It then restores
                        // right_enable, hides the label, notifies the ok listener with tag, and
                        // closes only if the dialog is still showing.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                right_enable = true;
                                ll_animation.setVisibility(View.GONE);
                                if (onClickOkListener != null) {
                                    onClickOkListener.onCLickOk(tag);
                                }
                                if (isVisible()) {
                                    dismiss();
                                }
                            }
                        }, 600);
                    }
                }
                break;
        }
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setOnClickOkListener(OnClickOkListener onClickOkListener) {
        this.onClickOkListener = onClickOkListener;
    }

    public void setOnClickCancleListener(OnClickCancleListener onClickCancleListener) {
        this.onClickCancleListener = onClickCancleListener;
    }
}
