/*
 * Abstract base for the app's activities. onCreate runs a fixed template: the subclass layout,
 * view binding, event-bus and activity-stack registration, then initPresenter, initData, initView
 * and initEvent, followed by toolbar and action-bar setup and registration of a push-message
 * receiver. onDestroy undoes those registrations. The class keeps one reusable progress dialog
 * with loading, success and failure states, plus toasts that are tracked and cancelled on pause.
 * The other-device-login, password-change and rest-reminder dialogs share one static dialog slot
 * in BaseApplication and are resolved by tag in onConfirmClick, while a homework tip popup slides
 * in under the toolbar and is closed by two timers.
 */
package com.zenvetia.meiyu.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import com.jgPush.ExampleUtil;
import com.jgPush.LocalBroadcastManager;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.AppManager;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.net.OkHttpNetCenter;
import com.zenvetia.meiyu.common.service.UdpService;
import com.zenvetia.meiyu.common.views.CustomErrorToast;
import com.zenvetia.meiyu.common.views.CustomToast;
import com.zenvetia.meiyu.common.views.DialogFragmentNotification;
import com.zenvetia.meiyu.common.views.DialogFragmentWithSingleConfirm;
import com.zenvetia.meiyu.common.views.DialogSignInFragment;
import com.zenvetia.meiyu.common.views.MyToolBar;
import com.zenvetia.meiyu.common.views.SelectPopupWindow1;
import com.zenvetia.meiyu.event.BusProvider;
import com.zenvetia.meiyu.event.CancelDownEvent;
import com.zenvetia.meiyu.event.CloseSignDialogEvent;
import com.zenvetia.meiyu.interfaces.OnClickOkListener;
import com.zenvetia.meiyu.modules.login.beans.LoginInfo;
import com.zenvetia.meiyu.modules.login.widget.LoginActivity;
import com.zenvetia.meiyu.modules.main.widget.RevisionMainActivity;
import com.zenvetia.meiyu.utils.CommonUtils;
import com.zenvetia.meiyu.utils.DialogHelp;
import com.zenvetia.meiyu.utils.SharedPreferencesUtils;
import com.zenvetia.meiyu.utils.StatusBarUtil;
import com.zenvetia.meiyu.utils.StringUtils;
import com.fenbevel.utils.MyLogUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity implements IBaseView
        , DialogFragmentWithSingleConfirm.OnSingleConfirmClickListener, OnClickOkListener {
    /**
     * 公共常量
     */
    protected static final int MODIFY_SCHOOL = 100;//修改学校
    /**
     * Uses the runtime subclass's simple name, so log lines from every screen carry their own
     * class name rather than BaseActivity.
     */
    protected final String TAG = this.getClass().getSimpleName();
    public MyToolBar mToolbar;
    /**
     * Cached login record, filled by initData during onCreate or lazily by getLoginInfo, and set
     * to null again in onDestroy.
     */
    protected LoginInfo mLoginInfo;

    /**
     * 数据加载对话框.
     */
    protected Dialog mProgressDialog;

    protected ActionBar mActionBar;

    protected FragmentManager fragmentManager;

    /**
     * Every app toast shown through showToast is added here so cancleToast can cancel all of them
     * together on pause or when a progress dialog opens. The list is created in onCreate.
     */
    private List<com.zenvetia.meiyu.utils.Toast> toastList;

    /**
     * Error toasts from showErrorToast are kept here for the same bulk cancel. Unlike toastList,
     * the add is not null-checked, so showErrorToast must not run before onCreate.
     */
    private List<Toast> errorToastList;

    protected com.zenvetia.meiyu.utils.Toast mToast;

    /**
     * When true, showPwChange shows nothing. Callers set it when the password change was made from
     * this device.
     */
    public boolean selfChangePw = false;

    public void setSelfChangePw(boolean selfChangePw) {
        this.selfChangePw = selfChangePw;
    }

    public String pwOrAccount;
    protected int type;

    public void setPwOrAccount(String pwOrAccount) {
        this.pwOrAccount = pwOrAccount;
    }

    public int getType() {
        return type;
    }

    /**
     * Set through setLoginOther and cleared when the user confirms the other-login or
     * password-change dialog.
     */
    protected boolean isLoginOther = false;

    public void setPwChange(boolean isUserPwChange) {
        this.isUserPwChange = isUserPwChange;
    }

    protected boolean isUserPwChange = false;

    /**
     * isResume and isPaused are flipped together in onResume and onPause. isPaused makes toast
     * calls return early and stops the delayed progress dismissal.
     */
    public boolean isResume = false;

    protected boolean isPaused = false;

    private ImageView imagetViewAnimation;

    private ImageView imagetViewSuccess;

    private ImageView imagetViewFailure;

    private TextView text_message;

    /**
     * Handler created on the thread that constructs the activity. It runs the delayed progress
     * dismissal and the delayed homework popup.
     */
    private Handler dialogHandle = new Handler();

    /**
     * Posted with a 500 ms delay after the success or failure icon is shown, so the result stays
     * visible briefly before the dialog closes. showProgress removes any pending post so a new
     * load is not closed by an old result.
     */
    private final Runnable dismissProgressRunnable = new Runnable() {
        @Override
        public void run() {
            // While paused the dismiss is skipped, and the dialog stays on screen until
            // hideProgress or a later result closes it.
            if (!isPaused) mProgressDialog.dismiss();
        }
    };

    /**
     * Any call to this setter, true or false, logs the user out at once through otherLogin.
     */
    public void setLoginOther(boolean loginOther) {
        isLoginOther = loginOther;
        otherLogin();
    }


    /**
     * Lazy read: the database is queried only while the cached value is null. It returns null if
     * the database has no record.
     */
    public LoginInfo getLoginInfo() {
        if (mLoginInfo == null) {
            mLoginInfo = AppContext.getInstance().getLoginInfoFromDb();
        }
        return mLoginInfo;
    }

    /**
     * Always goes to the database and bypasses the mLoginInfo cache, so it reflects changes made
     * after the cache was filled.
     */
    public LoginInfo getNetLoginInfo() {
        return AppContext.getInstance().getLoginInfoFromDb();
    }



    /**
     * When true, showProgress hides the navigation bar in the dialog window and re-hides it
     * whenever the system shows it again.
     */
    public boolean needHideNAVIGATION = false;

    /**
     * One-shot suppression flag. Cancelling the progress dialog clears it, and hideProgressFailure
     * then skips exactly one error toast before setting it back to true.
     */
    public boolean showErrorToast = true;


    /**
     * Order matters here. The layout must exist before ButterKnife.bind and findViewById, and
     * initView installs the toolbar as the support action bar before getSupportActionBar is read
     * below.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView();
        StatusBarUtil.setStatusBarLightMode(getWindow());
        BusProvider.getBusInstance().register(this);
        // baseSubscriber is registered alongside this, because the existing comment's lookup rule
        // means the base-class subscription only arrives through it. Both are unregistered in
        // onDestroy.
        BusProvider.getBusInstance().register(baseSubscriber);
        ButterKnife.bind(this);
        // Pushes this screen onto the app-wide activity stack. showToast compares against that
        // stack's current activity, and onConfirmClick finishes everything on it.
        AppManager.getAppManager().addActivity(this);
        fragmentManager = getSupportFragmentManager();
        toastList = new ArrayList<>();
        errorToastList = new ArrayList<>();
        // The four subclass hooks run in a fixed order, presenter first and events last, so
        // initEvent can use views and data that were already prepared.
        initPresenter();
        initData();
        initView();
        initEvent();
        // On KITKAT and later the toolbar fits system windows and is laid out below the status
        // bar. On older versions the flag is turned off. With no toolbar neither branch changes
        // anything.
        if (mToolbar != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mToolbar.setFitsSystemWindows(true);
        } else {
            if (mToolbar != null) {
                mToolbar.setFitsSystemWindows(false);
            }
        }

        mActionBar = getSupportActionBar();
        if (hasActionBar()) {
            initActionBar(mActionBar);
        }
        MyLogUtil.d("当前页面：" + this.getClass().getName());
        // Paired with the unregisterReceiver call in onDestroy. Each created activity owns its own
        // receiver instance.
        registerMessageReceiver();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 设置dialog事件
     */
    private void initDialogEvent() {
        // Replaces the cancel listener on each showProgress call. Cancelling by back key stops
        // this activity's queued requests, lets subclasses react through onProgressDismiss and
        // posts CancelDownEvent on the bus.
        mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Keeps a failure caused by this cancel from popping an error toast through
                // hideProgressFailure.
                showErrorToast = false;
                OkHttpNetCenter.getInstance().clearRequestQueue(BaseActivity.this);
                onProgressDismiss();
                BusProvider.getBusInstance().post(new CancelDownEvent());
            }
        });
    }

    /**
     * 实现该方法进行必要的初始化
     */
    protected abstract void initEvent();

    /**
     * 初始化布局
     */
    protected abstract void initContentView();

    public abstract void initPresenter();

    /**
     * Default data step used by subclasses that don't override it. It refreshes the cached login
     * record from the database on every onCreate.
     */
    protected void initData() {
        mLoginInfo = AppContext.getInstance().getLoginInfoFromDb();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home/up item acts like the back key, and the item is still passed to super
        // afterwards.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    protected void onProgressDismiss() {
    }

    /**
     * isForeground is static, so it reflects whichever BaseActivity instance resumed or paused
     * most recently, not this instance only.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isResume = true;
        isPaused = false;
        MobclickAgent.onResume(this);
        isForeground = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResume = false;
        isPaused = true;
        MobclickAgent.onPause(this);
        // A visible homework popup is closed without its slide-out animation, and its auto-hide
        // timer is cancelled so onFinish does not run after the pause.
        if (tipsPop != null && tipsPop.isShowing()) {
            tipsPop.dismiss();
            if (timer != null) timer.cancel();
        }
        // Clears every tracked toast so none is left on screen over the next activity.
        cancleToast();
        isForeground = false;
    }

    /**
     * Cancels and forgets both toast lists. It is empty-safe, and it also runs before onCreate has
     * built the lists because both are null-checked.
     */
    private void cancleToast() {
        if (toastList != null && toastList.size() > 0) {
            for (com.zenvetia.meiyu.utils.Toast toast : toastList) {
                toast.cancel();
            }
            toastList.clear();
        }
        if (errorToastList != null && errorToastList.size() > 0) {
            for (Toast toast : errorToastList) {
                toast.cancel();
            }
            errorToastList.clear();
        }
    }

    /**
     * Undoes what onCreate set up: request queue, activity stack, both bus registrations, the
     * progress dialog and the push receiver. Releasing the dialog reference means a later
     * showProgress would build a new one.
     */
    @Override
    protected void onDestroy() {
        // 销毁请求队列
        OkHttpNetCenter.getInstance().clearRequestQueue(this);
        AppManager.getAppManager().removeActivity(this);
        // Must stay paired with the two register calls in onCreate.
        BusProvider.getBusInstance().unregister(this);
        BusProvider.getBusInstance().unregister(baseSubscriber);
        if (mProgressDialog != null) {
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            mProgressDialog = null;
        }
        super.onDestroy();
        mLoginInfo = null;
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

    }

    /**
     * 设置ActionBar
     */
    protected boolean hasActionBar() {
        return true;
    }

    /**
     * 设置是否有返回按钮
     *
     * @return boolean
     */
    protected boolean hasBackButton() {
        return false;
    }

    /**
     * 设置Actionbar
     *
     * @param actionBar ActionBar
     */
    protected void initActionBar(ActionBar actionBar) {
        // Does nothing without an action bar. By default hasBackButton is false, so logo, title
        // and home/up are all turned off, and a subclass returning true keeps the action bar's own
        // defaults.
        if (actionBar == null) return;
        if (!hasBackButton()) {
            actionBar.setDisplayUseLogoEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setHomeButtonEnabled(false);
        }

    }

    /**
     * ActionBar标题资源ID，默认为当前应用名称
     *
     * @return ID
     */
    protected int getActionBarTitle() {
        return R.string.app_name;
    }

    /**
     * 设置Actionbar的title
     *
     * @param titleId titleId
     */
    public void setActionBarTitle(int titleId) {
        // A resource id of 0 is ignored, which leaves the current title unchanged.
        if (titleId != 0) {
            setActionBarTitle(getString(titleId));
        }
    }

    /**
     * 设置Actionbar的title
     *
     * @param title title
     */
    public void setActionBarTitle(String title) {
        // A null or empty title falls back to the app name, so the bar never shows a blank title
        // through this method.
        if (StringUtils.isEmpty(title)) {
            title = getString(R.string.app_name);
        }
        if (hasActionBar() && mActionBar != null) {
            mActionBar.setTitle(title);
        }
    }

    /**
     * 初始化当前Activity控件
     */
    protected void initView() {
        // Expects a MyToolBar with id toolbar in the subclass layout. Without one, mToolbar stays
        // null and the fitsSystemWindows step and the popup anchor in realShowHomeWorkPop have
        // nothing to work with.
        mToolbar = (MyToolBar) findViewById(R.id.toolbar);
        if (mToolbar != null) {
            mToolbar.setBackgroundColor(Color.WHITE);
            setSupportActionBar(mToolbar);
        }

    }


    /**
     * Updates the text only while the dialog is showing. Before the first showProgress,
     * text_message has not been looked up yet.
     */
    public void setProgerssMessage(String message) {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            if (text_message != null) {
                text_message.setText(message);
            }
        }
    }

    @Override
    public void showProgress(String message) {
        showProgress(true, message);
    }


    @Override
    public void showProgress() {
        showProgress(true);
    }

    @Override
    public void showProgress(boolean isCancel) {
        showProgress(isCancel, "");
    }

    @Override
    public void showProgress(final boolean isCancel, String message) {
        /**
         * 如果这时候activity已经finish，窗口关闭，直接返回
         */
        if (isFinishing()) return;
        // Existing toasts are cleared so they don't overlap the loading dialog.
        cancleToast();
        dialogHandle.removeCallbacks(dismissProgressRunnable);
        // The dialog is built only on the first call. setCancelable keeps the isCancel of that
        // first call, and later calls with a different value do not change it.
        if (mProgressDialog == null) {
            mProgressDialog = new Dialog(this, R.style.Custom_Progress);
            mProgressDialog.setCancelable(isCancel);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setContentView(R.layout.layout_progress_chicken);
            mProgressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
            WindowManager.LayoutParams lp = mProgressDialog.getWindow().getAttributes();
            lp.dimAmount = 0.2f;
            mProgressDialog.getWindow().setAttributes(lp);
            mProgressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                    // Returning false leaves the key to the dialog, so back cancels it only when
                    // it was built cancelable.
                    return false;
                }
            });
        }
        // Views are looked up again on every call. hideProgressSuccess and hideProgressFailure
        // rely on these fields being set by at least one showProgress.
        initDialogEvent();
        imagetViewAnimation = (ImageView) mProgressDialog.findViewById(R.id.animation);
        imagetViewSuccess = (ImageView) mProgressDialog.findViewById(R.id.image_success);
        imagetViewFailure = (ImageView) mProgressDialog.findViewById(R.id.image_failure);
        text_message = (TextView) mProgressDialog.findViewById(R.id.text_message);
        // An empty message clears the text left over from a previous success or failure state.
        if (!StringUtils.isEmpty(message)) {
            text_message.setText(message);
        } else {
            text_message.setText("");
        }
        // Resets the dialog to the loading state, with the spinner visible and both result icons
        // hidden, because the same dialog instance is reused after a success or failure.
        imagetViewAnimation.setVisibility(View.VISIBLE);
        imagetViewSuccess.setVisibility(View.GONE);
        imagetViewFailure.setVisibility(View.GONE);
        // The spinner's background must be an AnimationDrawable in layout_progress_chicken,
        // otherwise this cast fails.
        AnimationDrawable anim = (AnimationDrawable) imagetViewAnimation.getBackground();
        anim.start();
        if (needHideNAVIGATION) {
            int flag = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            mProgressDialog.getWindow().getDecorView().setSystemUiVisibility(flag);
        }
        // The system brings the hidden navigation bar back on user interaction, so this listener
        // re-applies the hide flags on each visibility change, but only while needHideNAVIGATION
        // is set.
        mProgressDialog.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                if (needHideNAVIGATION) {
                    int flag;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        // IMMERSIVE_STICKY exists from KITKAT on. Older versions use LOW_PROFILE
                        // instead, together with the same layout and hide flags.
                        flag = View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                    } else {
                        flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LOW_PROFILE;
                    }
                    mProgressDialog.getWindow().getDecorView().setSystemUiVisibility(flag);
                }
            }
        });
        mProgressDialog.show();
    }


    @Override
    public void hideProgress() {
        // Dismisses at once, with no result icon and no delay, and does nothing if the dialog was
        // never built.
        if (mProgressDialog == null) return;
        if (mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void hideProgressSuccess(String message) {
        // Only acts on a showing dialog: it swaps the spinner for the success icon, uses a default
        // text when the message is empty, and schedules the 500 ms dismiss.
        if (mProgressDialog == null) return;
        if (mProgressDialog.isShowing()) {
            imagetViewAnimation.setVisibility(View.GONE);
            imagetViewSuccess.setVisibility(View.VISIBLE);
            imagetViewFailure.setVisibility(View.GONE);
            if (StringUtils.isEmpty(message)) {
                text_message.setText("加载成功");
            } else {
                text_message.setText(message);
            }
            dialogHandle.postDelayed(dismissProgressRunnable, 500);
        }
    }

    public void setShowErrorToast(boolean showToast) {
        this.showErrorToast = showToast;
    }

    @Override
    public void hideProgressFailure(String message) {
        // With no dialog ever built, a failure is reported as an error toast instead. Empty
        // messages and the exact text 请求错误 never produce a toast, and a cleared showErrorToast
        // swallows this one failure and then re-arms.
        if (mProgressDialog == null) {
            if (showErrorToast) {
                if (!StringUtils.isEmpty(message) && !"请求错误".equals(message)) {
                    showErrorToast(message);
                }
            } else {
                showErrorToast = true; // 如果上层不显示的话，看下一次会不会显示，
            }
            return;
        }
        // A showing dialog turns into the failure icon and closes after 500 ms, so no toast is
        // shown in that case.
        if (mProgressDialog.isShowing()) {
            imagetViewAnimation.setVisibility(View.GONE);
            imagetViewSuccess.setVisibility(View.GONE);
            imagetViewFailure.setVisibility(View.VISIBLE);
            if (StringUtils.isEmpty(message)) {
                text_message.setText("加载失败");
            } else {
                text_message.setText(message);
            }
            dialogHandle.postDelayed(dismissProgressRunnable, 500);
        } else {
            // The dialog exists but is hidden, for example already dismissed or cancelled, so the
            // same toast rule as the no-dialog case applies.
            if (showErrorToast) {
                if (!StringUtils.isEmpty(message) && !"请求错误".equals(message)) {
                    showErrorToast(message);
                }
            } else {
                showErrorToast = true; // 如果上层不显示的话，看下一次会不会显示，
            }
        }
    }

    @Override
    public void showToast(String msg) {
        // Paused screens show nothing. The toast also appears only while this activity's class is
        // the top of the app activity stack, compared by class name.
        if (isPaused) return;
        if (!this.isFinishing() && AppManager.getAppManager().currentActivity().getClass().getName().equals(getClass().getName())) {
            mToast = com.zenvetia.meiyu.utils.Toast.makeText(this, msg, Toast.LENGTH_SHORT);
            mToast.show();
            if (toastList != null) toastList.add(mToast);
        }
    }

    @Override
    public void showToast(int resId) {
        if (isPaused) return;
        // Unlike the String overload, this one does not check the activity stack before showing.
        mToast = com.zenvetia.meiyu.utils.Toast.makeText(this, getString(resId), Toast.LENGTH_SHORT);
        mToast.show();
        if (toastList != null) toastList.add(mToast);
    }

    @Override
    public void showErrorToast(String msg) {
        if (isPaused) return;
        // The error toast comes from CustomErrorToast and is tracked so that cancleToast can
        // remove it later.
        Toast toast = CustomErrorToast.getToast(this, msg);
        toast.show();
        errorToastList.add(toast);
    }

    @Override
    public void showRightToast(String msg) {
        // This toast is not added to either list, so cancleToast does not cancel it.
        if (isPaused) return;
        CustomToast.showRightToast(this, msg);
    }

    @Override
    public void close() {
        this.finish();
    }

    @Override
    public void cancelToast() {

        // Cancels only the most recent app toast. Earlier ones stay in toastList until cancleToast
        // runs.
        if (mToast != null) {
            mToast.cancel();
        }
    }

    /**
     * 发送事件
     *
     * @param event event
     * @param <T>   T
     */
    @Override
    public <T extends BaseEvent> void sendEvent(T event) {

        BusProvider.getBusInstance().post(event);
    }

    /***
     * activity 跳转
     *
     * @param settlementActivityClass class
     */
    protected <T extends BaseActivity> void toActivity(Class<T> settlementActivityClass) {
        Intent intent = new Intent(this, settlementActivityClass);
        startActivity(intent);
    }

    /***
     * activity 跳转
     *
     * @param settlementActivityClass class
     */
    protected <T extends BaseActivity> void toActivityForResult(Class<T> settlementActivityClass, int requestCode) {
        Intent intent = new Intent(this, settlementActivityClass);
        startActivityForResult(intent, requestCode);
    }

    /**
     * The bundle travels as a single extra under the key bundle. The started activity must read it
     * back with that key, and the same holds for startService and toActivity with a Bundle.
     */
    protected <T extends BaseActivity> void toActivityForResult(Class<T> activity, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, activity);
        intent.putExtra("bundle", bundle);
        startActivityForResult(intent, requestCode);
    }

    protected void startService(Class service) {
        startService(new Intent(this, service));
    }

    protected void startService(Class service, Bundle boundle) {
        Intent intent = new Intent(this, service);
        intent.putExtra("bundle", boundle);
        startService(intent);
    }


    protected void stopService(Class service) {
        stopService(new Intent(this, service));
    }

    /**
     * 跳转
     * @param settlementActivityClass
     * @param bundle
     * @param <T>
     */
    protected <T extends BaseActivity> void toActivity(Class<T> settlementActivityClass, Bundle bundle) {
        Intent intent = new Intent(this, settlementActivityClass);
        intent.putExtra("bundle", bundle);
        startActivity(intent);
    }


    /**
     * Logs the user out before the dialog is shown. If the shared dialog slot already holds a
     * dialog, that instance is shown again with its existing message rather than this one.
     */
    public void showHint() {
        otherLogin();
        if (BaseApplication.dialogFragmentWithSingleConfirm == null) {
            BaseApplication.dialogFragmentWithSingleConfirm = DialogFragmentWithSingleConfirm.newInstance("你的帐号在另一台移动设备登录，如非本人操作，则密码可能已泄露，请及时修改密码");
            BaseApplication.dialogFragmentWithSingleConfirm.setOnSingleConfirmClickListener(BaseActivity.this);
            BaseApplication.dialogFragmentWithSingleConfirm.setCancelable(false);
        }
        // isAdded keeps a second show of a dialog that is already attached from happening. The tag
        // otherLogin selects the branch in onConfirmClick.
        if (!BaseApplication.dialogFragmentWithSingleConfirm.isAdded()) {
            DialogHelp.showSpecifiedFragmentDialog(BaseApplication.dialogFragmentWithSingleConfirm, fragmentManager, "otherLogin");
        }
    }


    public void showPwChange(String message) {
        // Skipped when the change was made on this device. Otherwise a dialog is created only if
        // the shared slot is empty, with a default message when none is given, and it is shown
        // under the tag pwchange.
        if (!selfChangePw) {
            selfChangePw = false;
            if (BaseApplication.dialogFragmentWithSingleConfirm == null) {
                if (StringUtils.isEmpty(message)) {
                    BaseApplication.dialogFragmentWithSingleConfirm = DialogFragmentWithSingleConfirm.newInstance("账户出现异常请重新登录");
                } else {
                    BaseApplication.dialogFragmentWithSingleConfirm = DialogFragmentWithSingleConfirm.newInstance(message);
                }
                BaseApplication.dialogFragmentWithSingleConfirm.setOnSingleConfirmClickListener(BaseActivity.this);
                BaseApplication.dialogFragmentWithSingleConfirm.setCancelable(false);
            }
            if (!BaseApplication.dialogFragmentWithSingleConfirm.isAdded()) {
                DialogHelp.showSpecifiedFragmentDialog(BaseApplication.dialogFragmentWithSingleConfirm, fragmentManager, "pwchange");
            }
        }
    }

    private SelectPopupWindow1 selectDate;


    /** otto 只查找所注册对象本类声明的方法，基类的订阅方法经此对象注册。 */
    private final Object baseSubscriber = new Object() {
        @Subscribe
        public void subscribeCloseSignEvent(CloseSignDialogEvent event) {
            BaseActivity.this.subscribeCloseSignEvent(event);
        }
    };

    /**
     * Drops the cached sign-in dialog when CloseSignDialogEvent arrives, so the next
     * showSignDialog builds a new one.
     */
    public void subscribeCloseSignEvent(CloseSignDialogEvent event) {
        if (signDialog != null) {
            signDialog = null;
        }
    }


    /**
     * Builds the rest-reminder text from count. Counts of 1 or less give 1 hour, and each step
     * above 1 adds half an hour, so count 2 gives 1.5 and count 4 gives 1 + 3/2 = 2.5.
     */
    public void showTimeCutDonw(int count) {
        String message = "";
        if (count > 1) {
            float time = 1 + (count - 1) / (float) 2;
            // The 0.0 pattern always prints one decimal, so 1.5 and 2.0 show as written.
            DecimalFormat df = new DecimalFormat("0.0");
            message = "你已连续学习" + df.format(time) + "小时，真是太棒了\n" + "快让眼睛休息会吧~";
        } else {
            message = "你已连续学习" + 1 + "小时，真是太棒了\n" + "快让眼睛休息会吧~";
        }
        // If the shared slot already holds a dialog, only its message is replaced, which can be a
        // login or password dialog created earlier.
        if (BaseApplication.dialogFragmentWithSingleConfirm == null) {
            BaseApplication.dialogFragmentWithSingleConfirm = DialogFragmentWithSingleConfirm.newInstance(message);
            BaseApplication.dialogFragmentWithSingleConfirm.setOnSingleConfirmClickListener(BaseActivity.this);
            BaseApplication.dialogFragmentWithSingleConfirm.setCancelable(false);
        } else {
            BaseApplication.dialogFragmentWithSingleConfirm.updateMessage(message);
        }
        if (!BaseApplication.dialogFragmentWithSingleConfirm.isAdded()) {
            DialogHelp.showSpecifiedFragmentDialog(BaseApplication.dialogFragmentWithSingleConfirm, fragmentManager, "huyang");
        }
    }


    /**
     * 显示作业提示弹窗，窗口尚未附加时仅主页面延迟1秒显示
     */
    public void showHomeWorkEndPop() {
        // Before the window is attached, only RevisionMainActivity retries after 1000 ms without
        // checking attachment again. Any other activity drops the request.
        if (!onAttachedToWindow) {
            if (this instanceof RevisionMainActivity){
                dialogHandle.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        realShowHomeWorkPop();
                    }
                }, 1000);
            }
            return;
        }
        realShowHomeWorkPop();

    }

    /**
     * Builds the popup on the first call and reuses it after that. The popup slides into view
     * under the toolbar, and the 3500 ms timer then starts the slide-out.
     */
    private void realShowHomeWorkPop() {
        if (tipsPop == null) {
            LayoutInflater mLayoutInflater = LayoutInflater.from(this);
            FrameLayout view = (FrameLayout) mLayoutInflater.inflate(R.layout.popup_homework_tips, null);
            popViewContent = (FrameLayout) view.findViewById(R.id.fr_homework);
            tipsPop = new PopupWindow(this);
            tipsPop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            tipsPop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            tipsPop.setContentView(view);
            tipsPop.setBackgroundDrawable(null);
            // Slides the content from 100 px above its place down to it over 500 ms, overshooting
            // slightly before it settles.
            mAnimationIn = new TranslateAnimation(0, 0, -100, 0);
            mAnimationIn.setInterpolator(new OvershootInterpolator());
            mAnimationIn.setDuration(500);
            // Slides up by 160 px over 500 ms. Its listener starts timerAnim, which dismisses the
            // window once the slide has run its length.
            mAnimationOut = new TranslateAnimation(0, 0, 0, -160);
            mAnimationOut.setDuration(500);
            mAnimationOut.setAnimationListener(new PopOutAnimationListener());
            // Tapping the popup skips the rest of the 3500 ms wait and starts the slide-out at
            // once.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    timer.cancel();
                    popViewContent.startAnimation(mAnimationOut);
                }
            });

        }
        // A popup that is already visible is left alone, so repeated calls do not restart the
        // animation or the timer.
        if (!tipsPop.isShowing()) {
            popViewContent.startAnimation(mAnimationIn);
            tipsPop.showAsDropDown(mToolbar);
            timer.start();
        }
    }

    private TranslateAnimation mAnimationIn;
    private TranslateAnimation mAnimationOut;
    private PopOutAnimationListener mListener;

    PopupWindow tipsPop;
    /**
     * 显示与隐藏的容器
     */
    FrameLayout popViewContent;

    /**
     * Auto-hide delay: 3500 ms after the popup appears, the slide-out starts if the popup is still
     * showing. The 10 ms ticks do nothing.
     */
    CountDownTimer timer = new CountDownTimer(3500, 10) {

        @Override
        public void onTick(long arg0) {

        }

        @Override
        public void onFinish() {
            if (tipsPop.isShowing()) {
                popViewContent.startAnimation(mAnimationOut);
            }
        }
    };

    /**
     * Runs for the 500 ms of the slide-out and then dismisses the PopupWindow, so the window
     * closes only after the content has moved out of view.
     */
    CountDownTimer timerAnim = new CountDownTimer(500, 10) {

        @Override
        public void onTick(long arg0) {

        }

        @Override
        public void onFinish() {
            if (tipsPop.isShowing()) {
                tipsPop.dismiss();
            }
        }
    };

    /**
     * Set once the activity window is attached. It stays true afterwards because nothing here
     * resets it.
     */
    boolean onAttachedToWindow = false;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        onAttachedToWindow = true;
    }

    /**
     * Only the start callback is used. The dismissal is timed by timerAnim and not by
     * onAnimationEnd.
     */
    private class PopOutAnimationListener implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {
            // 动画开始后timerAnim开始，用于隐藏pop，控制动画效果
            timerAnim.start();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {

        }
    }

    /**
     * Local logout: it stops the UDP service, logs the user out of the app context, marks the app
     * as logged out and removes all request headers.
     */
    private void otherLogin() {
        stopService(UdpService.class);
        AppContext.getInstance().logout();
        BaseApplication.isLogOut = true;
        OkHttpNetCenter.getInstance().removeAllHeaders();
    }

    @Override
    public void onConfirmClick(String tag) {
        // The three cases match the tags used when the shared dialog was shown. Each clears the
        // static slot so the next dialog request builds a new instance.
        switch (tag) {
            case "otherLogin":
                if (BaseApplication.dialogFragmentWithSingleConfirm != null) {
                    isLoginOther = false;
                    BaseApplication.dialogFragmentWithSingleConfirm.dismissAllowingStateLoss();
                    // Login and password cases finish every activity on the stack and then open
                    // the login screen from this one.
                    AppManager.getAppManager().finishAllActivity();
                    BaseApplication.dialogFragmentWithSingleConfirm = null;
                    toActivity(LoginActivity.class);
                }
                break;
            case "pwchange":
                if (BaseApplication.dialogFragmentWithSingleConfirm != null) {
                    isLoginOther = false;
                    BaseApplication.dialogFragmentWithSingleConfirm.dismissAllowingStateLoss();
                    AppManager.getAppManager().finishAllActivity();
                    BaseApplication.dialogFragmentWithSingleConfirm = null;
                    toActivity(LoginActivity.class);
                }
                break;
            // The rest reminder only closes its dialog, and the user stays on the current screen.
            case "huyang":
                if (BaseApplication.dialogFragmentWithSingleConfirm != null) {
                    BaseApplication.dialogFragmentWithSingleConfirm.dismissAllowingStateLoss();
                    BaseApplication.dialogFragmentWithSingleConfirm = null;
                }
                break;

        }

    }

    public boolean isNeedHide = true;

    /**
     * On each finger-down, when isNeedHide is true, the event and the focused view go to
     * CommonUtils.hideKeyboard. The event always continues to super, so touches are never consumed
     * here.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isNeedHide) {
                // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
                View v = getCurrentFocus();
                CommonUtils.hideKeyboard(ev, v, this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    private DialogSignInFragment signDialog;

    /**
     * Returns without showing anything when there is no config or its day list is empty. The
     * stored count signTimes defaults to "0".
     */
    public void showSignDialog() {
        if (AppContext.getInstance().getGoldPowerConfBean() == null) return;
        ArrayList<String> signNum = AppContext.getInstance().getGoldPowerConfBean().getData().getConf().getDaysign_conf().day_list;
        if (signNum == null || signNum.size() == 0) return;

        String signTimes = (String) SharedPreferencesUtils.getParam(this, "signTimes", "0");
        // The dialog is reused and only its count is refreshed, until CloseSignDialogEvent clears
        // the reference.
        if (signDialog == null) {
            signDialog = DialogSignInFragment.newInstance(signTimes, signNum);
            signDialog.setCancelable(false);
        } else {
            signDialog.setSignTimes(signTimes);
        }
        DialogHelp.showSpecifiedFragmentDialog(signDialog, fragmentManager, "sign");
    }

    /**
     * Static, so the double-press window is shared by every activity that calls exitApplication.
     * It starts at 0, which makes the first press always show the hint.
     */
    private static long lastTimeStamp;

    public static void exitApplication(Activity activity) {
        long thisTimeStamp = System.currentTimeMillis();
        // Example: a press at time T shows the hint, and a second press at T+1000 gives 1000 ≤
        // 1350 and finishes the activity. A second press at T+2000 shows the hint again.
        long intervalTime = thisTimeStamp - lastTimeStamp;

        // 两次按键间隔在1350毫秒内才退出
        if (intervalTime > 1350) {
            com.zenvetia.meiyu.utils.Toast.makeText(activity, "再按一次退出新知美育", Toast.LENGTH_SHORT).show();
        } else {
            activity.finish();
        }

        // Updated on every press, including the one that finishes, so each press opens a new 1350
        // ms window.
        lastTimeStamp = thisTimeStamp;
    }

    /**
     * 以下为极光Push使用
     */

    private MessageReceiver mMessageReceiver;
    /**
     * Action for the local broadcast handled by MessageReceiver. The extras are read under the
     * three keys below.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.zenvetia.meiyu.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";

    /**
     * Static and app-wide, set true in onResume and false in onPause by whichever activity
     * instance last ran them.
     */
    public static boolean isForeground = false;


    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        // The priority of 1000 is set on the filter used for this registration.
        filter.setPriority(1000);

        filter.addAction(MESSAGE_RECEIVED_ACTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
    }

    /**
     * Inner class bound to the enclosing activity, so the notification dialog opens from the
     * activity that registered it.
     */
    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Other actions are ignored. Any exception while building or showing the dialog is
                // caught and logged, so a bad push does not crash the receiver.
                if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                    String title = intent.getStringExtra(KEY_TITLE);
                    String message = intent.getStringExtra(KEY_MESSAGE);
                    String extras = intent.getStringExtra(KEY_EXTRAS);
                    StringBuilder showMsg = new StringBuilder();
                    showMsg.append("message : " + message + "\n");
                    if (!ExampleUtil.isEmpty(extras)) {
                        showMsg.append("extras : " + extras + "\n");
                    }
                    // Created only when no notification dialog is pending. Until onCLickOk clears
                    // it, later pushes reshow the existing instance built from the earlier title,
                    // message and extras.
                    if (dialogFragmentNotification == null) {
                        dialogFragmentNotification = DialogHelp.newInstance(BaseActivity.this, title, message, extras, BaseActivity.this);
                    }
                    DialogHelp.showSpecifiedFragmentDialog(dialogFragmentNotification);

                }
            } catch (Exception e) {
                Log.e(TAG, "push notification dialog not shown", e);
            }
        }
    }

    private DialogFragmentNotification dialogFragmentNotification;

    /**
     * Confirming the notification drops the reference, so the next push builds a dialog from its
     * own content.
     */
    @Override
    public void onCLickOk(String extras) {
        dialogFragmentNotification = null;
    }

    /**
     * Empty hook for subclasses that host BaseTestingFragment instances to pass in a fragment
     * together with its index.
     */
    protected void setFunctionsForFragment(BaseTestingFragment fragment, int index) {

    }

}
