/*
 * Runs the settings screen: it saves the vibration and ring switches, opens the password, check
 * and cache-clearing screens, logs the user out, cancels the account, and checks for, downloads
 * and installs a new app version. Clicks go through onClick, which shows confirm dialogs. A
 * confirmed logout and a successful account cancellation both clear the session through
 * afterLogout and open the login screen. An update check loads config, queries a version URL and
 * stores updateInfo. The tagged dialogs then route through onCLickOk and onClickCancle to
 * downloadApk, which asks for storage permission, shows progress and installs the file when done.
 */
package com.zenvetia.meiyu.modules.personal.widget;

import android.Manifest;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import cn.edu.zafu.coreprogress.listener.impl.UIProgressListener;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.google.android.material.appbar.AppBarLayout;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.AppManager;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseApplication;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.Config;
import com.zenvetia.meiyu.common.constants.UMengType;
import com.zenvetia.meiyu.common.net.OkHttpNetCenter;
import com.zenvetia.meiyu.common.net.download.DownloadPresenterImpl;
import com.zenvetia.meiyu.common.service.UdpService;
import com.zenvetia.meiyu.common.task.InitConfigAsync;
import com.zenvetia.meiyu.common.views.DialogFragmentWithConfirm;
import com.zenvetia.meiyu.common.views.DialogProgressFragment;
import com.zenvetia.meiyu.event.StopAddPowerEvent;
import com.zenvetia.meiyu.interfaces.IDownloadPersenter;
import com.zenvetia.meiyu.interfaces.IDownloadView;
import com.zenvetia.meiyu.interfaces.InitListen;
import com.zenvetia.meiyu.interfaces.OnClickCancleListener;
import com.zenvetia.meiyu.interfaces.OnClickOkListener;
import com.zenvetia.meiyu.modules.login.widget.LoginActivity;
import com.zenvetia.meiyu.modules.main.vo.response.UpdateInfo;
import com.zenvetia.meiyu.modules.personal.presenter.ISettingsPresenter;
import com.zenvetia.meiyu.modules.personal.presenter.SettingsPresenterImpl;
import com.zenvetia.meiyu.modules.personal.view.ISettingsView;
import com.zenvetia.meiyu.modules.personal.vo.request.UnsubscribeRequest;
import com.zenvetia.meiyu.modules.personal.vo.response.LogoutResponse;
import com.zenvetia.meiyu.modules.personal.vo.response.UnsubscribeResponse;
import com.zenvetia.meiyu.utils.CheckUpdateUtil;
import com.zenvetia.meiyu.utils.ClickUtil;
import com.zenvetia.meiyu.utils.CommonUtils;
import com.zenvetia.meiyu.utils.DialogHelp;
import com.zenvetia.meiyu.utils.NetUtils;
import com.zenvetia.meiyu.utils.SdCardUtil;
import com.zenvetia.meiyu.utils.SharedPreferencesUtils;
import com.zenvetia.meiyu.utils.StringUtils;
import com.zenvetia.meiyu.utils.UIHelper;
import com.fenbevel.utils.MyLogUtil;

import widget.togglebutton.ToggleButton;

public class SettingsActivity extends StudentBaseActivity implements View.OnClickListener, ISettingsView, OnClickOkListener, OnClickCancleListener, IDownloadView {


    AppBarLayout al_main;
    TextView tv_logout,tv_logout_account;
    RelativeLayout rl_mod_password, rl_check, rl_clear,rl_check_update;
    ToggleButton tb_vibration, tb_ring;
    private ISettingsPresenter iSettingsPresenter;
    /**
     * Set by the newversion callback and read when the user confirms a download; it stays null
     * until an update has been found.
     */
    private UpdateInfo updateInfo;

    /**
     * Sent unchanged on account cancellation; this class sets no fields on it.
     */
    private UnsubscribeRequest mRequest;

    private IDownloadPersenter mIDownloadPersenter;
    private DialogProgressFragment mProgressDialog;
    /**
     * Non-WiFi download confirm, tagged "download". It is created lazily in onCLickOk and reused.
     */
    DialogFragmentWithConfirm dialogFragmentWithConfirm;
    /**
     * Update prompt, tagged "upDate". It is created lazily in checkUpdate and reused.
     */
    DialogFragmentWithConfirm upDateDialogFragmentWithConfirm;
    @Override
    protected void initEvent() {
        rl_mod_password.setOnClickListener(this);
        tv_logout.setOnClickListener(this);
        rl_check.setOnClickListener(this);
        tb_vibration.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                // Each flip is written to the shared preferences at once with commit, so initView
                // reads the saved state next time. The ring switch below works the same way.
                BaseApplication.getPreferences().edit().putBoolean("vibration", on).commit();
            }
        });
        tb_ring.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                BaseApplication.getPreferences().edit().putBoolean("ring", on).commit();
            }
        });
        rl_clear.setOnClickListener(this);
        tv_logout_account.setOnClickListener(this);
        rl_check_update.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_settings);
    }

    @Override
    public void initPresenter() {
        mRequest = new UnsubscribeRequest();
        iSettingsPresenter = new SettingsPresenterImpl(this);
        mIDownloadPersenter = new DownloadPresenterImpl(this);
    }

    @Override
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackground));
        // Both switches default to on when nothing has been saved yet.
        if (BaseApplication.getPreferences().getBoolean("vibration", true)) {
            tb_vibration.setToggleOn();
        } else {
            tb_vibration.setToggleOff();
        }
        if (BaseApplication.getPreferences().getBoolean("ring", true)) {
            tb_ring.setToggleOn();
        } else {
            tb_ring.setToggleOff();
        }
        // The account cancellation entry is shown only when the logged-in user has no student
        // number, meaning an empty value or "0"; otherwise it is hidden.
        if (StringUtils.isEmpty(mLoginInfo.student_no) || mLoginInfo.student_no.equals("0")){
            tv_logout_account.setVisibility(View.VISIBLE);
        }else {
            tv_logout_account.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Repeated taps within ClickUtil's interval are dropped, so a double tap does not open two
        // screens or two dialogs.
        if (ClickUtil.isNotFastClick()) {
            switch (v.getId()) {
                case R.id.rl_mod_password:
                    toActivity(ModifyPasswordActivity.class);
                    break;
                case R.id.tv_logout_account:
                    DialogHelp.getConfirmDialog(SettingsActivity.this, "确定注销帐户？", new DialogInterface
                                    .OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // setSelfChangePw(true) is set before the request and reset to
                                    // false only when cancellation fails.
                                    showProgress(getResources().getString(R.string.waiting_moment));
                                    setSelfChangePw(true);
                                    iSettingsPresenter.unsubscribe(mRequest);
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            }
                    ).show();
                    break;
                case R.id.tv_logout:
                    DialogHelp.getConfirmDialog(SettingsActivity.this, "确定退出？",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // This logout makes no server call. It records the analytics
                                    // event and resets the version tip flag so the tip can show
                                    // again. It then stops the power event and the UDP service,
                                    // clears the login map and session, and opens the login
                                    // screen.
                                    CommonUtils.getCountByUmeng(SettingsActivity.this, UMengType.CLICK_LOGOUT);
                                    SharedPreferencesUtils.setParam(SettingsActivity.this, "version_tip_show", false);
                                    sendEvent(new StopAddPowerEvent());
                                    BaseApplication.isLogOut = true;
                                    BaseApplication.loginMap.clear();
                                    stopService(UdpService.class);
                                    afterLogout();
                                    toActivity(LoginActivity.class);
                                    finish();
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            }).show();

                    break;
                case R.id.rl_check:
                    toActivity(CheckActivity.class);
                    break;
                case R.id.rl_clear:
                    toActivity(ClearMemoryActivity.class);
                    break;
                case R.id.rl_check_update:
                    checkUpdate();
                    break;
            }
        }
    }

    /**
     * Shared by every logout path. It drops the network headers, logs out the app context, forgets
     * the cached single confirm dialog and finishes the activities tracked by AppManager. Each
     * path starts LoginActivity only after this runs.
     */
    private void afterLogout() {
        OkHttpNetCenter.getInstance().removeAllHeaders();
        AppContext.getInstance().logout();
        BaseApplication.dialogFragmentWithSingleConfirm = null;
        AppManager.getAppManager().finishAllActivity();
    }


    @Override
    public void logoutCallback(LogoutResponse logoutResponse) {
        // Progress is hidden in both branches; only a code of 0 clears the session and moves to
        // the login screen.
        if (logoutResponse.code == 0) {
            hideProgress();
            afterLogout();
            toActivity(LoginActivity.class);
        } else {
            hideProgress();
            showToast("退出失败");
        }
    }

    @Override
    public void unsubscribeCallback(UnsubscribeResponse unsubscribeResponse) {
        // Success repeats the local logout steps except the analytics event and the version tip
        // flag. Failure clears the flag set before the request and shows the server message.
        if (unsubscribeResponse.code == 0) {
            sendEvent(new StopAddPowerEvent());
            BaseApplication.isLogOut = true;
            BaseApplication.loginMap.clear();
            stopService(UdpService.class);
            afterLogout();
            toActivity(LoginActivity.class);
            finish();
        } else {
            setSelfChangePw(false);
            showErrorToast(unsubscribeResponse.msg);
        }
    }


    private void checkUpdate() {
        // The config must load first because the version URL comes from it, with the school id
        // appended.
        showProgress("正在检测...");
        final InitConfigAsync config = new InitConfigAsync(this);
        config.setInitListener(new InitListen() {
            @Override
            public void initSuccess(final Config appConfig) {
                MyLogUtil.d("初始化配置成功");
                // cancel(false) marks the loading task as cancelled without interrupting it.
                config.cancel(false);
                if (NetUtils.isNetworkConnected(SettingsActivity.this)) {
                    new CheckUpdateUtil().doCheckNetVersion(SettingsActivity.this, appConfig
                            .CheckUpdataURL + mLoginInfo.school_id, new CheckUpdateUtil
                            .CheckVersionCallback() {
                        @Override
                        public void noversion() {
                            hideProgress();
                            showToast("没有新版本");
                            MyLogUtil.d("没有新版本");
                        }

                        @Override
                        public void newversion(final UpdateInfo info) {
                            // Saved here so onCLickOk can pass it to downloadApk after the user
                            // agrees.
                            updateInfo = info;
                            hideProgress();
                            MyLogUtil.d("有新版本:" + info.number);
                            // The prompt is built once and reused. With setCancelable(false) the
                            // back key does not dismiss it, and its tag tells onCLickOk and
                            // onClickCancle which dialog fired.
                            if (upDateDialogFragmentWithConfirm == null) {
                                upDateDialogFragmentWithConfirm = DialogHelp.newInstance("当前版本过低哦，是否选择升级？", "升级", "以后",  SettingsActivity.this, SettingsActivity.this, "upDate");
                                upDateDialogFragmentWithConfirm.setCancelable(false);
                            }
                            DialogHelp.showSpecifiedFragmentDialog(upDateDialogFragmentWithConfirm, fragmentManager, "upDate");
                        }
                    });
                } else {
                    // Without a network the progress is hidden and the check ends without
                    // contacting the server.
                    hideProgress();
                    showToast(R.string.hint_connect_net);
                }
            }

            @Override
            public void initFailed(String message) {
                MyLogUtil.d("初始化配置失败");
                UIHelper.showToast(SettingsActivity.this, "初始化配置出错，请检查配置文件");
                // A failed config load ends the whole process right after the toast.
                System.exit(0);
                config.cancel(false);
            }
        });
        // The task is given the config file name, and its result arrives in initSuccess or
        // initFailed.
        config.execute(new String[]{"config.xml"});
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarding the results lets PermissionsManager call onGranted or onDenied on the action
        // registered in downloadApk.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    private void downloadApk(final UpdateInfo updateInfo) {
        //判断是否有读写权限
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(SettingsActivity.this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new PermissionsResultAction() {
                    @Override
                    public void onGranted() {
                        // Results that arrive while the activity is paused are ignored, so no
                        // dialog is shown on a paused screen.
                        if (isPaused) return;
                        //判断sd卡是否存在
                        if (SdCardUtil.getSDPath() != null) {
                            try {
                                // The progress dialog is created once. A reused one is shown again
                                // only when it is neither visible nor already added, so the same
                                // fragment is not added twice.
                                if (mProgressDialog == null) {
                                    mProgressDialog = new DialogProgressFragment();
                                    mProgressDialog.setCancelable(false);
                                    DialogHelp.showSpecifiedFragmentDialog(mProgressDialog, fragmentManager, "download");
                                } else {
                                    if (!mProgressDialog.isVisible() && !mProgressDialog.isAdded())
                                        DialogHelp.showSpecifiedFragmentDialog(mProgressDialog, fragmentManager, "download");
                                }
                                // The same file name is passed to installProcess when the download
                                // completes, so the two must match.
                                mIDownloadPersenter.download(updateInfo.url, "新知美育.apk", new UIProgressListener() {

                                    @Override
                                    public void onUIProgress(long mCurrentBytes, long mTotalBytes, boolean mDone, Object
                                            tag) {
                                        // mDone marks completion: the dialog is closed and the
                                        // saved file installed. Otherwise the dialog shows the
                                        // current and total bytes.
                                        if (mDone) {
                                            mProgressDialog.dismissAllowingStateLoss();
                                            installProcess("新知美育.apk");
                                        } else {
                                            mProgressDialog.onProgressChange(mCurrentBytes, mTotalBytes);
                                        }
                                    }

                                    @Override
                                    public void onFailed(Object tag) {
                                        mProgressDialog.dismissAllowingStateLoss();
                                        UIHelper.showToast(SettingsActivity.this, "下载失败");
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            UIHelper.showToast(SettingsActivity.this,
                                    "SD卡不存在");
                        }
                    }

                    @Override
                    public void onDenied(String permission) {
                        if (isPaused) return;
                        Toast.makeText(
                                SettingsActivity.this,
                                "没有写入文件权限,请到设置->应用管理 添加本应用的相关权限",
                                Toast.LENGTH_SHORT).show();
                    }
                });

    }

    @Override
    public void onClickCancle(String tag) {
        // The tag picks the dialog: "download" is the non-WiFi confirm and "upDate" the update
        // prompt. Any other tag is ignored.
        if (tag.equals("download")) {
            dialogFragmentWithConfirm.dismiss();
        }else if (tag.equals("upDate")){
            upDateDialogFragmentWithConfirm.dismiss();
        }
    }

    @Override
    public void onCLickOk(String tag) {
        // Confirming the non-WiFi warning starts the download with the stored updateInfo.
        if (tag.equals("download")) {
            dialogFragmentWithConfirm.dismiss();
            downloadApk(updateInfo);
        }else if (tag.equals("upDate")){
            upDateDialogFragmentWithConfirm.dismiss();
            // After the update prompt, on WiFi the download starts at once and on other
            // connections the user must confirm first. With no connection only a hint toast is
            // shown.
            if (NetUtils.isNetworkConnected(this)){
                if (NetUtils.getConnectedType(this) != ConnectivityManager.TYPE_WIFI) {
                    if (dialogFragmentWithConfirm == null){
                        dialogFragmentWithConfirm = DialogHelp.newInstance("当前网络非WIFI，是否继续下载？", "下载", "取消",  SettingsActivity.this, SettingsActivity.this, "download");
                        dialogFragmentWithConfirm.setCancelable(false);
                    }
                    DialogHelp.showSpecifiedFragmentDialog(dialogFragmentWithConfirm, fragmentManager, "download");
                } else {
                    downloadApk(updateInfo);
                }
            }else {
                com.zenvetia.meiyu.utils.Toast.makeText(SettingsActivity.this, R.string.hint_connect_net, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void downlaodCallback() {

    }
}
