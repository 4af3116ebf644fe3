/*
 * Launch screen that fades in its view, asks for phone-state, audio and storage permissions, and
 * then decides where the user goes. With a saved account it checks the account with the server,
 * logs in with the MD5 of the saved password, stores the login info, refreshes the cached game
 * configuration and starts UdpService before taking the main route; without one, or on any
 * failure, it takes the login route. Both routes go through GuideActivity when firstStart marks a
 * first install or a version change. They go through SplashActivity when a downloaded ad image is
 * due. The network steps are chained through presenter callbacks, so each callback picks the next
 * step.
 */
package com.zenvetia.meiyu;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.snappydb.DB;
import com.snappydb.DBFactory;
import com.snappydb.SnappydbException;
import com.zenvetia.meiyu.base.BaseActivity;
import com.zenvetia.meiyu.base.BaseApplication;
import com.zenvetia.meiyu.common.constants.G;
import com.zenvetia.meiyu.common.db.DBUtil;
import com.zenvetia.meiyu.common.service.UdpService;
import com.zenvetia.meiyu.modules.guide.widget.GuideActivity;
import com.zenvetia.meiyu.modules.login.beans.LoginInfo;
import com.zenvetia.meiyu.modules.login.presenter.CompatibleStudentAccountPresenterImpl;
import com.zenvetia.meiyu.modules.login.presenter.DoLoginPresenterImpl;
import com.zenvetia.meiyu.modules.login.view.CompatibleStudentAccountView;
import com.zenvetia.meiyu.modules.login.view.IDoLoginView;
import com.zenvetia.meiyu.modules.login.vo.request.CompatibleStudentAccountRequest;
import com.zenvetia.meiyu.modules.login.vo.request.LoginRequest;
import com.zenvetia.meiyu.modules.login.vo.response.CompatibleStudentAccountResponse;
import com.zenvetia.meiyu.modules.login.widget.LoginActivity;
import com.zenvetia.meiyu.modules.main.beans.GoldPowerConfBean;
import com.zenvetia.meiyu.modules.main.beans.SplashAdBean;
import com.zenvetia.meiyu.modules.main.presenter.GetGameConfPresenterImp;
import com.zenvetia.meiyu.modules.main.view.IGetGameConfView;
import com.zenvetia.meiyu.modules.main.vo.request.GetGameConfRequest;
import com.zenvetia.meiyu.modules.main.widget.RevisionMainActivity;
import com.zenvetia.meiyu.modules.pk.bean.GameBean;
import com.zenvetia.meiyu.utils.MD5;
import com.zenvetia.meiyu.utils.SharedPreferencesUtils;
import com.zenvetia.meiyu.utils.StringUtils;
import com.fenbevel.utils.MyLogUtil;

import java.io.File;
import java.util.List;

/**
 * 程序启动界面
 */
public class AppStart extends BaseActivity implements IDoLoginView,CompatibleStudentAccountView,IGetGameConfView {

    /**
     * Bound to R.id.app_start_view by AppStart$$ViewBinder; onResume animates its alpha before the
     * permission request.
     */
    View app_start_view;

    /**
     * Starts true and is overwritten by firstStart before any routing method reads it; while true,
     * both the login route and the main route open GuideActivity instead of the splash ad or
     * target screen.
     */
    private boolean first=true;
    /**
     * Saved credentials, read in initData with "" as the default; an empty account skips the
     * server check and goes straight to the login route.
     */
    String account;
	String password;
    private DoLoginPresenterImpl mLoginPresenter;
    /**
     * First SplashAdBean in the ad database, or null if none exists or the query failed; null
     * means no splash ad is shown on either route.
     */
    private SplashAdBean mAdBean;
    private DbUtils adDBUtils;
    private DbUtils imDB;
    private GetGameConfPresenterImp getGameConfPresenterImp;
    private String mRegId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Calling finish() inside onCreate sends the activity to onDestroy without onStart or
        // onResume, so the start flow in onResume does not run while a live LoginActivity exists.
        Activity activity = AppManager.getActivity(LoginActivity.class);
        if (null != activity && !activity.isFinishing()) {
            finish();
        }

        /**
         * 设置wifi休眠策略，在wifi开启的情况下休眠后仍保持连接状态
         * Settings.Global.WIFI_SLEEP_POLICY_DEFAULT 在屏幕等关闭的时候关闭wifi
         * Settings.Global.WIFI_SLEEP_POLICY_NEVER 在任何时候都不关闭wifi
         * Settings.Global.WIFI_SLEEP_POLICY_NEVER_WHILE_PLUGGED	在插着电源线时不关闭wifi
         */
        android.provider.Settings.System.putInt(getContentResolver(), Settings.Global.WIFI_SLEEP_POLICY, Settings
                .Global.WIFI_SLEEP_POLICY_NEVER);


    }


    @Override
    protected void initData() {
        super.initData();
        account = (String) SharedPreferencesUtils.getParam(AppStart.this, "account", "");
        password = (String) SharedPreferencesUtils.getParam(AppStart.this, "password", "");

        // imDB is kept for initGameConf, which reads the current student's GameBean from it.
        imDB = DBUtil.initIM_DB(this);

        adDBUtils = DBUtil.init_AD_DB(this);
        // On DbException mAdBean stays null and both routes behave as if there were no ad.
        try {
            mAdBean = adDBUtils.findFirst(SplashAdBean.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initContentView() {
		setContentView(R.layout.app_start);
	}


    @Override
    protected void initEvent() {

    }

    @Override
    public void initPresenter() {
       // This presenter reports back through loginCallback or loginErrorCallback, which continue
       // the chain.
       mLoginPresenter=new DoLoginPresenterImpl(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the fade from 0.5 to full opacity and the permission request
        // repeat each time the screen returns to the foreground.
        ObjectAnimator animator = ObjectAnimator.ofFloat(app_start_view, "alpha",
                0.5f, 1.0f);
        animator.setDuration(1000).start();
        // The listener is added after start(), which still works because onAnimationEnd only fires
        // once the 1000 ms run is over.
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Only the end of the fade triggers the permission check; onGranted leads to
                // login(), while onDenied only shows a toast and leaves the user on this screen.
                PermissionsManager.getInstance()
                        .requestPermissionsIfNecessaryForResult(AppStart.this,
                                new String[]{Manifest.permission
                                        .READ_PHONE_STATE, Manifest.permission
                                        .RECORD_AUDIO, Manifest.permission
                                        .WRITE_EXTERNAL_STORAGE,}, new PermissionsResultAction() {
                                    @Override
                                    public void onGranted() {
                                        // When isPaused is set the result is dropped, so no
                                        // routing starts from here; the next onResume starts the
                                        // fade and the request again.
                                        if (isPaused) {
                                            return;
                                        }
                                        login();
                                    }

                                    @Override
                                    public void onDenied(String permission) {
                                        if (isPaused) {
                                            return;
                                        }
                                        Toast.makeText(AppStart.this, "没有读取手机状态权限,请到设置" +
                                                        "->应用管理 添加本应用的相关权限",
                                                Toast
                                                        .LENGTH_SHORT)
                                                .show();
                                    }
                                });
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });


    }

    /**
     * 判断第一次登录
     */
    private void login() {
        // firstStart must run before redirectTo because it sets the first flag that every routing
        // method downstream reads.
        firstStart();

        redirectTo();

    }



    private void redirectTo() {
        // A non-empty account is checked with the server first; the reply arrives in
        // compatibleStudentAccount or compatibleStudentAccountError.
        if (StringUtils.isEmpty(account)){
            toLoginActivity();
        }else{
            // The password is sent as its MD5 digest, the same form used in the login request and
            // in the UdpService bundle.
            CompatibleStudentAccountRequest request = new CompatibleStudentAccountRequest(account, MD5.getMD5Code(password));
            new CompatibleStudentAccountPresenterImpl(this).check(request);
        }
    }


    private void realLogin() {
        // mLoginInfo is not set in this class; only when it is non-null is the saved account
        // logged in, otherwise the user takes the login route.
        if (mLoginInfo != null) {
            mLoginPresenter.login(new LoginRequest(account,MD5.getMD5Code(password)));
        }else{
            toLoginActivity();
        }
    }

    
    private void startRightService(Bundle loginBundle) {
            // Receives the bundle built in getGameConfViewCallBack (cmd 1, username, MD5 password,
            // optional regId) and passes it to UdpService through the base class startService
            // helper.
            startService(UdpService.class,loginBundle);
    }

    /**
     * Returns true only when a running process has this pid and its name equals the package name,
     * that is, when the code runs in the app's main process; a process named with a ":suffix"
     * gives false.
     */
    private boolean shouldInit() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }


    /**
     * 判断第一次启动
     */
    private void firstStart() {
        // Two keys in the AppSP preferences drive this: FIRST (default true) and VERSION (default
        // "1.0"), which is compared with BaseApplication.getVersion().
        SharedPreferences preferences = BaseApplication.getPreferences("AppSP");
        MyLogUtil.d(preferences.getBoolean("FIRST", true) + "");
        MyLogUtil.d(BaseApplication.getVersion().equals(preferences.getString("VERSION", "1.0")) + "");

        // 第一次启动
        if (preferences.getBoolean("FIRST", true)) {
            // Fresh install: FIRST is cleared and the current version recorded so the next start
            // takes the version check instead; version_tip_show is reset to false.
            first = true;
            preferences.edit().putBoolean("FIRST", false).commit();
            preferences.edit().putString("VERSION", BaseApplication.getVersion()).commit();
            MyLogUtil.i("安装：第一次启动");
            SharedPreferencesUtils.setParam(AppStart.this, "version_tip_show", false);
        } else {
            // 更新启动
            if (!BaseApplication.getVersion().equals(preferences.getString("VERSION", "1.0"))) {
                // Version change: a stored "1.0.8" against a current "1.0.9" is treated like a
                // first start, so the guide is shown again and the new version is stored.
                first = true;
                preferences.edit().putString("VERSION", BaseApplication.getVersion()).commit();
                MyLogUtil.i("更新版本：第一次启动");
                SharedPreferencesUtils.setParam(AppStart.this, "version_tip_show", false);
            } else {
                // Same version as stored: the routes go to the splash ad, the login screen or the
                // main screen instead of the guide.
                first = false;
                MyLogUtil.i("不是第一次启动");
            }
        }
    }

    @Override
    public void loginCallback(LoginInfo baseData) {
        doLoginCallback(baseData);
    }

    @Override
    public void loginErrorCallback(int apiCode, String apiMsg) {
        // Any login failure falls back to the login route, which may still show the guide or the
        // splash ad.
        toLoginActivity();
    }

    private void doLoginCallback(LoginInfo bean) {
        //登录成功后标记为未退出登录
        BaseApplication.isLogOut = false;
        { //更新弹窗判断
            // Reads the previously stored login info before saveLoginInfo2Db below overwrites it,
            // so that popup changes can be detected.
            LoginInfo loginInfo = AppContext.getInstance().getLoginInfoFromDb();
            // version_tip_show is reset to false when nothing is stored, when a stored popup field
            // is null, or when a new non-empty popup_content or popup_url differs from the stored
            // one; e.g. stored popup_url "a" and new "b" resets it.
            if (loginInfo == null) {
                SharedPreferencesUtils.setParam(AppStart.this, "version_tip_show", false);
            } else if (loginInfo.popup_content == null || loginInfo.popup_url == null) {
                SharedPreferencesUtils.setParam(AppStart.this, "version_tip_show", false);
            } else if (bean != null) {
                if (!StringUtils.isEmpty(bean.popup_content)) {
                    if (!loginInfo.popup_content.equals(bean.popup_content)) {
                        SharedPreferencesUtils.setParam(AppStart.this, "version_tip_show", false);
                    }
                }
                if (!StringUtils.isEmpty(bean.popup_url)) {
                    if (!loginInfo.popup_url.equals(bean.popup_url)) {
                        SharedPreferencesUtils.setParam(AppStart.this, "version_tip_show", false);
                    }
                }
            }

        }

        // Only the first value of BaseApplication.loginMap is looked at; when it is 1, the account
        // is saved as system_id and AppContext.loginSuccess is called with the bean.
        if(BaseApplication.loginMap.values().toArray(new Integer[]{}).length > 0) {
            if (BaseApplication.loginMap.values().toArray(new Integer[]{})[0] == 1) {
                SharedPreferencesUtils.setParam(AppStart.this, "system_id", bean.account);
                AppContext.getInstance().loginSuccess(
                        bean);
                BaseApplication.loginMap.values().toArray(new Integer[] {})[0] = 2;
            }
        }

        // Saved whether or not the loginMap branch ran; the next successful login compares its
        // popups against this copy.
        AppContext.getInstance().saveLoginInfo2Db(bean);
        // 取游戏配置，回调中启动服务并进入主页
        initGameConf();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Forwards the results to PermissionsManager so that the PermissionsResultAction
        // registered in onResume receives onGranted or onDenied.
        PermissionsManager.getInstance()
                .notifyPermissionsChange(permissions, grantResults);
    }

    @Override
    public void compatibleStudentAccount(CompatibleStudentAccountResponse bean) {
        // A student_id of 0 or more proceeds to the real login; e.g. "-1" takes the login route.
        if (StringUtils.parseInt(bean.getStudent_id()) >= 0) {
            realLogin();
        } else {
            toLoginActivity();
        }
    }


    @Override
    public void compatibleStudentAccountError(int apiCode, String apiMsg) {
        // A positive apiCode skips the splash ad: a first start opens the guide with loginSuccess
        // false, otherwise LoginActivity receives the server message as loginTip. A code of zero
        // or below takes the general login route.
        if (apiCode > 0) {
            if (first) {
                Intent intent = new Intent(this, GuideActivity.class);
                intent.putExtra("loginSuccess", false);
                AppContext.getInstance().isFirst = true;
                startActivity(intent);
                finish();
            } else {
                Bundle b = new Bundle();
                b.putString("loginTip", apiMsg);
                toActivity(LoginActivity.class, b);
                finish();
            }
        } else {
            toLoginActivity();
        }
    }



    private void initGameConf() {
        try {
            // Loads the saved GameBean for the current student id into AppContext; on DbException
            // the previous value is left in place.
            AppContext.gameBean = imDB.findById(GameBean.class, "" + AppContext.getStudentUserId());
        } catch (DbException e) {
            e.printStackTrace();
        }

        DB snappyDB = null;
        try {
            snappyDB = DBFactory.open(this, "gameConf");
            // Reads the cached configuration under the key "game" in the gameConf Snappy database,
            // the same key that getGameConfViewCallBack writes.
            AppContext.goldPowerConfBean = snappyDB.getObject("game", GoldPowerConfBean.class);
            GetGameConfRequest request = new GetGameConfRequest();
            // With no cached config the request carries update_time "0"; otherwise it carries the
            // cached conf.update_time.
            if (AppContext.goldPowerConfBean == null) {
                request.update_time= "0";
            } else {
                request.update_time= AppContext.goldPowerConfBean.data.conf.update_time;
            }
            getGameConfPresenterImp = new GetGameConfPresenterImp(this);
            getGameConfPresenterImp.getGameConf(request);
        } catch (SnappydbException e) {
            // Any Snappy failure, whether in opening or in reading, still triggers a fetch, with
            // update_time "0".
            e.printStackTrace();
            GetGameConfRequest request = new GetGameConfRequest();
            request.update_time="0";
            getGameConfPresenterImp = new GetGameConfPresenterImp(this);
            getGameConfPresenterImp.getGameConf(request);
        }
        // Closed whenever open succeeded, even if the read threw; the fetch result arrives later
        // in getGameConfViewCallBack or getGameConfViewError.
        if (snappyDB != null) {
            try {
                snappyDB.close();
            } catch (SnappydbException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void getGameConfViewCallBack(GoldPowerConfBean bean) {
        // An empty reply (null bean, data or conf) leaves the cached config as it is and still
        // starts the service and takes the main route.
        if (bean == null || bean.data == null || bean.data.conf == null) {
            try {
                Bundle mBundle = new Bundle();
                mBundle.putInt("cmd", 1);
                mBundle.putString("username", account);
                mBundle.putString("pwd", MD5.getMD5Code(password));
                if (!StringUtils.isEmpty(mRegId)) {
                    mBundle.putString("regId", mRegId);
                }
                startRightService(mBundle);
                toMainActivity();
            } catch (Exception e) {
                e.printStackTrace();
                toLoginActivity();
            }
            return;
        }
        // A complete reply replaces both AppContext.goldPowerConfBean and the "game" entry, whose
        // update_time initGameConf sends next time; any exception here leads to the login route.
        try {
            AppContext.goldPowerConfBean = bean;
            DB snappyDB = DBFactory.open(this, "gameConf");
            snappyDB.put("game", AppContext.goldPowerConfBean);
            snappyDB.close();

            Bundle mBundle = new Bundle();
            mBundle.putInt("cmd", 1);
            mBundle.putString("username", account);
            mBundle.putString("pwd", MD5.getMD5Code(password));
            if (!StringUtils.isEmpty(mRegId)) {
                mBundle.putString("regId", mRegId);
            }
            startRightService(mBundle);
            toMainActivity();
        } catch (Exception e) {
            e.printStackTrace();
            toLoginActivity();
        }
    }

    @Override
    public void getGameConfViewError() {
        // A failed config fetch ends on the login route even though the account login itself
        // succeeded.
        toLoginActivity();
    }

    private void toLoginActivity() {
        // First start or version change: GuideActivity opens with loginSuccess false and
        // AppContext.isFirst set, and the ad is skipped.
        if (first) {
            Intent intent = new Intent(this, GuideActivity.class);
            intent.putExtra("loginSuccess", false);
            AppContext.getInstance().isFirst = true;
            startActivity(intent);
            finish();
        } else {
            if (mAdBean != null && !StringUtils.isEmpty(mAdBean.image1)) {
                // The local ad file is G.APP_SPLASH plus the part of image1 after its last "/",
                // e.g. "img/ad_01.jpg" gives "ad_01.jpg"; with no "/" the index is -1 and the
                // whole string is used.
                int slashIndex = mAdBean.image1.lastIndexOf("/");
                String adImageName = mAdBean.image1.substring(slashIndex+1);
                String path = G.APP_SPLASH+adImageName;
                File adImageFile = new File(path);
                Bundle bundle = new Bundle();
                // SplashActivity reads this flag and later opens LoginActivity.
                bundle.putBoolean("loginSuccess",false);
                // show_type 1 shows the ad whenever its file is on disk; other types also need the
                // current time to lie within the ad window.
                if (mAdBean.show_type == 1) { //每次都展示
                    if (adImageFile.exists()) {
                        toActivity(SplashActivity.class, bundle);
                        finish();
                    } else {
                        nextLoginActivity();
                    }
                } else {
                    long currentTime =System.currentTimeMillis();
                    if (adImageFile.exists()) {
                        // Inclusive window: the ad shows when start_time <= current millisecond
                        // time <= end_time.
                        if (currentTime <= mAdBean.end_time && currentTime >= mAdBean.start_time) {
                            toActivity(SplashActivity.class, bundle);
                            finish();
                        } else {
                            nextLoginActivity();
                        }
                    } else {
                        nextLoginActivity();
                    }
                }
            } else {
                nextLoginActivity();
            }
        }
    }

    private void nextLoginActivity() {
        // Finishing keeps Back on the next screen from returning to this start screen.
        toActivity(LoginActivity.class);
        finish();
    }

    private void toMainActivity() {
        // Same routing as toLoginActivity but with loginSuccess true, so the guide or
        // SplashActivity continues to the main screen.
        if (first) {
            Intent intent = new Intent(this, GuideActivity.class);
            intent.putExtra("loginSuccess", true);
            AppContext.getInstance().isFirst = true;
            startActivity(intent);
            finish();
        } else {
            if (mAdBean != null && !StringUtils.isEmpty(mAdBean.image1)) {
                int slashIndex = mAdBean.image1.lastIndexOf("/");
                String adImageName = mAdBean.image1.substring(slashIndex+1);
                String path = G.APP_SPLASH+adImageName;
                File adImageFile = new File(path);
                Bundle bundle = new Bundle();
                bundle.putBoolean("loginSuccess",true);
                if (mAdBean.show_type == 1) { //每次都展示
                    if (adImageFile.exists()) {
                        toActivity(SplashActivity.class, bundle);
                        finish();
                    } else {
                        nextMainActivity();
                    }
                } else {
                    long currentTime =System.currentTimeMillis();
                    if (adImageFile.exists()) {
                        // start_time and end_time are multiplied by 1000 here, which treats them
                        // as seconds: a start_time of 1000 becomes 1000000 ms before the inclusive
                        // comparison.
                        if (currentTime <= mAdBean.end_time*1000L && currentTime >= mAdBean.start_time*1000L) {
                            toActivity(SplashActivity.class, bundle);
                            finish();
                        } else {
                            nextMainActivity();
                        }
                    } else {
                        nextMainActivity();
                    }
                }
            } else {
                nextMainActivity();
            }
        }
    }

    private void nextMainActivity() {
        // Finishing keeps Back in RevisionMainActivity from returning to the start screen.
        toActivity(RevisionMainActivity.class);
        finish();
    }
}
