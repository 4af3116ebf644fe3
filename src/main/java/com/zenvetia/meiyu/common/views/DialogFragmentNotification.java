/*
 * Shows a top-aligned notification dialog that cannot be cancelled. Tapping its body is the only
 * way to close it. The title, message and an extras code are set through setDialogInfo. On tap the
 * dialog dismisses itself, opens the screen mapped to the extras code using the context passed to
 * the constructor, and then reports the code to the OK listener. Back presses are swallowed, and
 * outside touches do not close it.
 */
package com.zenvetia.meiyu.common.views;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseFragment;
import com.zenvetia.meiyu.interfaces.OnClickOkListener;
import com.zenvetia.meiyu.modules.archive.widget.ActiveProfileViewPagerActivity;
import com.zenvetia.meiyu.modules.myHomeWork.widget.MyHomeWorkViewPagerActivity;
import com.zenvetia.meiyu.modules.performance.widget.ExamScheduleV6Activity;
import com.zenvetia.meiyu.modules.pk.widget.SpecialtyCertificationActivity;
import com.zenvetia.meiyu.utils.DisplayUtil;
import com.zenvetia.meiyu.utils.StringUtils;

public class DialogFragmentNotification extends BaseFragment {

    /**
     * Extras codes that click recognises. Each one opens a different activity, and any other value
     * opens nothing.
     */
    public static final String CODE_101 = "101";
    public static final String CODE_102 = "102";
    public static final String CODE_103 = "103";
    public static final String CODE_204 = "204";

    private String mTitle;
    private String mMessage;
    private String mExtras;
    /**
     * Used to start activities from click. It stays null when the no-argument constructor is used,
     * and then any start attempt fails inside click's catch block.
     */
    private Context mContext;

    protected OnClickOkListener onClickOkListener;
    TextView tvTitle;
    TextView tvMessage;


    public DialogFragmentNotification() {
    }

    public DialogFragmentNotification(Context context) {
        mContext = context;
    }

    /**
     * Order on tap: dismiss, start the activity for the code, then call the listener with the
     * code. An empty or null mExtras skips both of the last two steps. An unknown code skips the
     * activity but still reaches the listener.
     */
    public void click(View v) {
        switch (v.getId()) {
            case R.id.relativeLayout:
                dismiss();
                if (!StringUtils.isEmpty(mExtras)){
                    try {
                        switch (mExtras) {
                            case CODE_101: {
                                Intent intent = new Intent(mContext, ActiveProfileViewPagerActivity.class);
                                Bundle bundle = new Bundle();
                                // Only the 101 screen gets a bundle, nested under the "bundle"
                                // extra, with currPage set to 1. The other codes pass an empty
                                // bundle.
                                bundle.putInt("currPage", 1);
                                intent.putExtra("bundle", bundle);
                                // FLAG_ACTIVITY_NEW_TASK lets the start work when mContext is not
                                // an Activity. CLEAR_TOP reuses an existing instance of the target
                                // screen if one is already in the back stack.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                mContext.startActivity(intent);
                                break;
                            }
                            case CODE_102: {
                                Intent intent = new Intent(mContext, SpecialtyCertificationActivity.class);
                                Bundle bundle = new Bundle();
                                intent.putExtras(bundle);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                mContext.startActivity(intent);
                                break;
                            }
                            case CODE_103: {
                                Intent intent = new Intent(mContext, ExamScheduleV6Activity.class);
                                Bundle bundle = new Bundle();
                                intent.putExtras(bundle);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                mContext.startActivity(intent);
                                break;
                            }
                            case CODE_204: {
                                Intent intent = new Intent(mContext, MyHomeWorkViewPagerActivity.class);
                                Bundle bundle = new Bundle();
                                intent.putExtras(bundle);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                mContext.startActivity(intent);
                                break;
                            }

                        }
                    }catch (Throwable e) {

                    }

                }

                if (this.onClickOkListener != null && !StringUtils.isEmpty(mExtras)) {
                    this.onClickOkListener.onCLickOk(this.mExtras);
                }
                break;
            default:
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initView() {
        // An empty title hides the title view entirely, rather than leaving a blank line.
        if (!StringUtils.isEmpty(mTitle)) {
            tvTitle.setText(mTitle);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(mMessage)) {
            this.tvMessage.setText(mMessage);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_notification;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The window setup must come before super.onCreateView, because FEATURE_NO_TITLE has to be
        // requested before the dialog's content is set.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
        Window window = getDialog().getWindow();
        ViewGroup view = (ViewGroup) window.getDecorView();
        // Top padding of space_50 combined with TOP gravity keeps the dialog below the top edge of
        // the screen.
        view.setPadding((int) getResources().getDimension(R.dimen.space_30),
                (int) getResources().getDimension(R.dimen.space_50), (int) getResources().getDimension(R.dimen.space_30), 0);
        WindowManager.LayoutParams lp = window.getAttributes();

        new DisplayUtil(getContext());
        int widthInDp = DisplayUtil.getWidthInDp(getContext());

        // lp.width is in pixels, so screens at least 800dp wide get a fixed 540dp dialog. Narrower
        // screens use full width.
        if (widthInDp >= 800) {
            lp.width = DisplayUtil.dp2px(getContext(), 540);
        } else {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.TOP;
        window.setAttributes(lp);
        // With outside touch and cancel both turned off, the body tap handled by click is the only
        // way to dismiss.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);


        //注册按键监听
        if (getDialog() != null) {
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Consuming the back key's ACTION_DOWN stops the dialog from closing on back.
                    // All other keys fall through by returning false.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                        return true;
                    }
                    return false;
                }
            });
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * initView and click read these three values, so set them before the dialog is shown.
     */
    public void setDialogInfo(String title, String message, String extras) {
        mTitle = title;
        mMessage = message;
        mExtras = extras;
    }

    public void setOnClickOkListener(OnClickOkListener click) {
        this.onClickOkListener = click;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
