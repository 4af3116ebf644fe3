/*
 * Game-over confirmation dialog that lets the player go back, or restart at a cost in power.
 * newInstance stores the cost string in the arguments, initData reads it back into power, and
 * initView shows it as a negative amount on two labels. click handles both buttons. Back dismisses
 * the dialog and notifies the cancel listener. Restart checks the player's power against the cost,
 * plays a short drop-and-fade of the cost label, and after a delay notifies the OK listener and
 * dismisses. The right_enable flag and the handler are shared between click and the delayed
 * runnable. The caller supplies the tag and the listeners through setters.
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

import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseFragment;
import com.zenvetia.meiyu.interfaces.OnClickCancleListener;
import com.zenvetia.meiyu.interfaces.OnClickOkListener;
import com.zenvetia.meiyu.utils.DisplayUtil;
import com.zenvetia.meiyu.utils.StringUtils;

/**
 * 游戏结束界面，返回弹框
 */
public class DialogFragmentWithGameOverConfirm extends BaseFragment {


    /**
     * These fields are assigned by the generated view binder and are null before bind and after
     * unbind.
     */
    protected TextView text_back;
    LinearLayout ll_restart;
    LinearLayout ll_animation;
    protected TextView tv_power;
    protected TextView tv_power_animation;

    /**
     * Both listeners are optional, and when one is null its button still works but sends no
     * callback.
     */
    protected OnClickOkListener onClickOkListener;
    protected OnClickCancleListener onClickCancleListener;

    /**
     * Passed back unchanged to both listeners, and null unless setTag was called.
     */
    private String tag;
    /**
     * Cost as a string, which initData overwrites with the "power" argument.
     */
    private String power;
    /**
     * Stays false from an accepted restart tap until the delayed runnable runs, so repeat taps in
     * that window do nothing.
     */
    private boolean right_enable = true;
    /**
     * Created along with the fragment and runs the delayed restart callback on that thread's
     * looper.
     */
    private Handler handler = new Handler();


    public static DialogFragmentWithGameOverConfirm newInstance(String power) {
        Bundle bundle = new Bundle();
        bundle.putString("power", power);
        DialogFragmentWithGameOverConfirm fragment = new DialogFragmentWithGameOverConfirm();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A transparent background lets the inflated layout draw the dialog's own shape.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding(((int) getResources().getDimension(R.dimen.space_30)), 0,
                (int) getResources().getDimension(R.dimen.space_30), 0);//设置对话框四边的边距
        WindowManager.LayoutParams lp = window.getAttributes();
        new DisplayUtil(getContext());
        // On screens 800dp wide or more the width is fixed at 540dp; narrower
        // screens fill the width minus the side padding set above.
        if (DisplayUtil.getWidthInDp(getContext()) >= 800) {//当宽度大于800dp，则使用540dp作为宽度
            lp.width = DisplayUtil.dp2px(getContext(), 540);
        } else {
            lp.width = WindowManager.LayoutParams.FILL_PARENT;
        }
        // The height follows the content, so only the width depends on the screen.
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initData() {
        // getArguments is null unless the fragment came from newInstance or had arguments set, and
        // in that case this line throws.
        power = getArguments().getString("power");

    }

    @Override
    public void initView() {
        // For a power of "5" both labels read "-5". When power is null or empty, the labels keep
        // their layout text.
        if (!TextUtils.isEmpty(power)) {
            tv_power.setText("-" + power);
            tv_power_animation.setText("-" + power);
        }
        // The animated cost label stays hidden until a restart is accepted.
        ll_animation.setVisibility(View.GONE);
    }

    @Override
    public void initEvent() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_layout_game_over;
    }

    /**
     * Called by the view binder for both bound buttons. On back it dismisses before notifying,
     * while on restart it notifies before dismissing.
     */
    public void click(View view) {
        switch (view.getId()) {
            case R.id.text_back:  //退出
                dismiss();//退出则直接取消弹框
                if (onClickCancleListener != null)
                    onClickCancleListener.onClickCancle(tag);
                break;
            case R.id.ll_restart: //重试

                if (right_enable) {
                    // If user_power is 3 and the cost is "5", the player gets a toast and nothing
                    // else happens, and right_enable stays true so they can try again.
                    if (AppContext.getInstance().getGameBean().user_power < StringUtils.parseInt(power)) {
                        showToast("体力不足");
                        return;
                    }
                    // Cleared before the animation starts so that taps during the 700 ms wait are
                    // ignored.
                    right_enable = false;
                    ll_animation.setVisibility(View.VISIBLE);
                    // The label moves 30 dp down while fading from opaque to transparent over 500
                    // ms, slowing as it goes.
                    TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, DisplayUtil.dp2px(getContext(), 30));
                    AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                    AnimationSet animationSet = new AnimationSet(true);
                    animationSet.addAnimation(translateAnimation);
                    animationSet.addAnimation(alphaAnimation);
                    animationSet.setInterpolator(new DecelerateInterpolator());
                    animationSet.setDuration(500);
                    ll_animation.startAnimation(animationSet);

                    // The 700 ms delay is longer than the 500 ms animation, so the label is hidden
                    // and the listener called about 200 ms after the fade ends. isVisible keeps
                    // dismiss from running when the dialog is already gone.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            right_enable = true;
                            ll_animation.setVisibility(View.GONE);
                            if (onClickOkListener != null)
                                onClickOkListener.onCLickOk(tag);
                            if (isVisible()) {
                                dismiss();
                            }
                        }
                    }, 700);

                }
                break;

        }
    }


    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public void setOnClickOkListener(OnClickOkListener onClickOkListener) {
        this.onClickOkListener = onClickOkListener;
    }

    public void setOnClickCancleListener(OnClickCancleListener onClickCancleListener) {
        this.onClickCancleListener = onClickCancleListener;
    }


}
