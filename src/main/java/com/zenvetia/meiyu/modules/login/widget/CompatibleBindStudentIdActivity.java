/*
 * Screen where a logged-in student types a system account number and binds it, plus the steps that
 * load game configuration and open the main screen. The confirm button is enabled only while the
 * input is non-empty; a click sends a ModifyInfo, and modifyCallback copies the returned profile
 * into the stored LoginInfo, updates the saved account, posts a UDP and a bind event and closes
 * the screen. loginCallback saves login data and either routes to ModifyNameActivity or runs
 * initGameConf, whose answer in getGameConfViewCallBack stores the config, recalculates the game
 * bean and opens RevisionMainActivity. Game state is shared through static AppContext fields.
 */
package com.zenvetia.meiyu.modules.login.widget;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.snappydb.DB;
import com.snappydb.DBFactory;
import com.snappydb.SnappydbException;
import com.squareup.otto.Subscribe;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.AppManager;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.UDPMessage;
import com.zenvetia.meiyu.common.db.DBUtil;
import com.zenvetia.meiyu.event.BindAccountEvent;
import com.zenvetia.meiyu.event.BusProvider;
import com.zenvetia.meiyu.event.LoginFailCallbackEvent;
import com.zenvetia.meiyu.event.UDPEvent;
import com.zenvetia.meiyu.modules.login.beans.LoginInfo;
import com.zenvetia.meiyu.modules.login.presenter.CompatibleStudentNoPresenterImpl;
import com.zenvetia.meiyu.modules.login.view.IBindStudentNoView;
import com.zenvetia.meiyu.modules.login.vo.request.CompatibleStudentNoRequest;
import com.zenvetia.meiyu.modules.login.vo.response.CompatibleStudentNoResponse;
import com.zenvetia.meiyu.modules.main.beans.GoldPowerConfBean;
import com.zenvetia.meiyu.modules.main.presenter.GetGameConfPresenterImp;
import com.zenvetia.meiyu.modules.main.view.IGetGameConfView;
import com.zenvetia.meiyu.modules.main.vo.request.GetGameConfRequest;
import com.zenvetia.meiyu.modules.main.widget.RevisionMainActivity;
import com.zenvetia.meiyu.modules.personal.presenter.IModifyInfoPresenter;
import com.zenvetia.meiyu.modules.personal.presenter.ModifyInfoPresenterImpl;
import com.zenvetia.meiyu.modules.personal.view.IModifyInfoView;
import com.zenvetia.meiyu.modules.personal.vo.request.ModifyInfo;
import com.zenvetia.meiyu.modules.personal.vo.response.ModifyInfoResponse;
import com.zenvetia.meiyu.modules.personal.widget.ModifyNameActivity;
import com.zenvetia.meiyu.modules.pk.bean.GameBean;
import com.zenvetia.meiyu.utils.CommonUtils;
import com.zenvetia.meiyu.utils.MD5;
import com.zenvetia.meiyu.utils.SharedPreferencesUtils;
import com.zenvetia.meiyu.utils.StringUtils;

import java.util.List;

public class CompatibleBindStudentIdActivity extends StudentBaseActivity implements IBindStudentNoView, IGetGameConfView,  IModifyInfoView {

    /**
     * Filled by CompatibleBindStudentIdActivity$$ViewBinder from the layout ids al_main, tv_ensure
     * and et_modify and set to null by its unbind.
     */
    AppBarLayout al_main;
    TextView tv_ensure;
    EditText et_modify;


    CompatibleStudentNoPresenterImpl presenter;
    CompatibleStudentNoRequest request;
    /**
     * Account text captured at click time; modifyCallback later writes this same value into the
     * saved "account" preference, so it must hold the submitted number.
     */
    private String mSystemNo;
    private GetGameConfPresenterImp getGameConfPresenterImp;
    /**
     * Database handle opened in initView; initGameConf and saveGameBean read GameBean rows from
     * it, so both depend on initView having run.
     */
    private DbUtils imDB;

    private IModifyInfoPresenter iModifyInfoPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);




    }//onCreate(Bundle savedInstanceState)

    @Override
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this,R.color.white));
        imDB = DBUtil.initIM_DB(CompatibleBindStudentIdActivity.this);
        // Starts with the confirm button disabled and in its normal drawable, matching the
        // empty-input state that afterTextChanged maintains.
        tv_ensure.setBackground(getResources().getDrawable(R.drawable.btn_login_normal));
        tv_ensure.setEnabled(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initEvent() {
        tv_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSystemNo = et_modify.getText().toString();
                // Empty input shows a toast and sends nothing, even if the button was somehow
                // enabled.
                if (StringUtils.isEmpty(mSystemNo)) {
                    showToast("请输入系统帐号");
                    return;
                }
                // Builds the update from the current user's uid, the code 9 passed through
                // unchanged, and the typed number; Integer.parseInt throws NumberFormatException
                // if mLoginInfo.uid is not a decimal integer.
                ModifyInfo info = new ModifyInfo(Integer.parseInt(mLoginInfo.uid), 9, mSystemNo);
                iModifyInfoPresenter.modify(info);
            }
        });

        et_modify.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs on every edit and sets both state and look: one or more characters shows
                // drawable v6 and enables the button, zero characters restores btn_login_normal
                // and disables it.
                if (editable.length()>0) {
                    tv_ensure.setBackground(getResources().getDrawable(R.drawable.v6));
                    tv_ensure.setEnabled(true);
                } else {
                    tv_ensure.setBackground(getResources().getDrawable(R.drawable.btn_login_normal));
                    tv_ensure.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_compatible_bind_student_id);
    }

    @Override
    public void initPresenter() {
        // Each presenter receives this activity as its view; the request object is created with
        // all fields still null.
        presenter = new CompatibleStudentNoPresenterImpl(this);
        request = new CompatibleStudentNoRequest();
        iModifyInfoPresenter = new ModifyInfoPresenterImpl(this);
    }

    @Override
    public void bindStudentNoCallBack(CompatibleStudentNoResponse response) {

    }

    private void realLogin() {
        // Builds a bundle with cmd 1, the stored "account" preference as username and the MD5 of
        // the stored "password" preference as pwd, then passes it to startRightService; both
        // preferences default to an empty string when unset.
        showProgress("正在登录，请稍等...");
        Bundle bundle = new Bundle();
        bundle.putInt("cmd", 1);
        bundle.putString("username", (String) SharedPreferencesUtils.getParam(
                CompatibleBindStudentIdActivity.this, "account", ""));
        bundle.putString("pwd", MD5.getMD5Code((String) SharedPreferencesUtils.getParam(
                CompatibleBindStudentIdActivity.this, "password", "")));
        startRightService(bundle);
    }

    private void startRightService(Bundle bundle) {
    }

    private boolean shouldInit() {
        // Returns true only when a running process entry has this process id and a name equal to
        // the package name, meaning the code runs in the app's main process.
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

    @Subscribe
    public void subscribeLoginCallbackEvent(LoginFailCallbackEvent event) {
        // Otto delivers the failure event to every registered subscriber; this check limits the
        // progress dismissal and toast to the case where this activity is the current one in
        // AppManager.
        if (AppManager.getAppManager().currentActivity() instanceof CompatibleBindStudentIdActivity) {
            hideProgress();
            showToast(event.msg);
        }
    }

    public void loginCallback(LoginInfo info) {
        hideProgress();
        AppContext.getInstance().saveLoginInfo2Db(info);

        // Login info is saved first; an empty student_no sends the user to ModifyNameActivity with
        // flag 2, otherwise game configuration is loaded only while this screen is still current.
        if (StringUtils.isEmpty(info.student_no)) {
            Bundle bundle = new Bundle();
            bundle.putInt("flag", 2);
            toActivity(ModifyNameActivity.class, bundle);
        } else if(AppManager.getAppManager().currentActivity() instanceof CompatibleBindStudentIdActivity) {
            initGameConf();
        }
    }


    private void initGameConf() {
        try {
            // Loads the cached GameBean keyed by the student user id as a string; on DbException
            // the trace is printed and AppContext.gameBean keeps whatever value it held before.
            AppContext.gameBean = imDB.findById(GameBean.class, AppContext.getStudentUserId() + "");
        } catch (DbException e) {
            e.printStackTrace();
        }
        DB userDB = null;

        try {
            // Reads the cached config under key "game" from the SnappyDB store "gameConf"; the
            // request sends update_time "0" when nothing is cached, otherwise the cached
            // conf.update_time.
            userDB = DBFactory.open(CompatibleBindStudentIdActivity.this, "gameConf");
            AppContext.goldPowerConfBean = userDB.getObject("game", GoldPowerConfBean.class);
            GetGameConfRequest request = new GetGameConfRequest();
            if (AppContext.goldPowerConfBean == null) {
                request.update_time = "0";
            } else {
                request.update_time = AppContext.goldPowerConfBean.data.conf.update_time;

            }
            getGameConfPresenterImp = new GetGameConfPresenterImp(CompatibleBindStudentIdActivity.this);
            getGameConfPresenterImp.getGameConf(request);

        } catch (SnappydbException e) {
            // Any SnappyDB failure while opening or reading falls back to the same request with
            // update_time "0", so a config fetch is issued on both paths.
            e.printStackTrace();
            GetGameConfRequest request = new GetGameConfRequest();
            request.update_time = "0";
            getGameConfPresenterImp = new GetGameConfPresenterImp(CompatibleBindStudentIdActivity.this);
            getGameConfPresenterImp.getGameConf(request);
        }

        // userDB is non-null whenever open succeeded, including when the read after it threw, so
        // the store is closed in both cases.
        if (userDB != null) {
            try {
                userDB.close();
            } catch (SnappydbException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void getGameConfViewCallBack(GoldPowerConfBean goldPowerConfBean) {
        // A response with data and conf replaces the global config, recalculates the GameBean and
        // persists the config under "game"; AppContext.goldPowerConfBean is set before
        // saveGameBean because that method reads power_conf from the global, not from its
        // argument.
        if (goldPowerConfBean != null
                && goldPowerConfBean.data != null
                && goldPowerConfBean.data.conf != null) {
            try {

                AppContext.goldPowerConfBean = goldPowerConfBean;

                saveGameBean(goldPowerConfBean);
                DB userDB = DBFactory.open(CompatibleBindStudentIdActivity.this, "gameConf");
                userDB.put("game", AppContext.goldPowerConfBean);
                userDB.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                // A response without conf still updates gold and power, but only when a previously
                // cached global config with conf exists, since saveGameBean takes init_physical
                // and time from that cached config.
                if (goldPowerConfBean != null && goldPowerConfBean.data != null
                        && AppContext.goldPowerConfBean != null
                        && AppContext.goldPowerConfBean.data != null
                        && AppContext.goldPowerConfBean.data.conf != null) {
                    saveGameBean(goldPowerConfBean);
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        // Navigation to RevisionMainActivity happens on every path, including when nothing was
        // stored or an exception was printed.
        toActivity(RevisionMainActivity.class);

    }

    @Override
    public void getGameConfViewError() {
        showToast("登陆失败");
    }

    /**
     * Reloads the student's GameBean, sets gold from mine_gold_num and power from the config,
     * stamps the login time, then pushes power and gold to AppContext; a DbException from the
     * lookup propagates to the caller.
     */
    private void saveGameBean(GoldPowerConfBean goldPowerConfBean) throws DbException {
        AppContext.gameBean = imDB.findById(GameBean.class, AppContext.getStudentUserId() + "");
        // A student with no stored bean starts at init_physical power with the current time as
        // last_login_time.
        if (AppContext.gameBean == null) {
            AppContext.gameBean = new GameBean();
            AppContext.gameBean.uid = String.valueOf(AppContext.getStudentUserId());
            AppContext.gameBean.user_power = AppContext.goldPowerConfBean.data.conf.power_conf.init_physical;
            AppContext.gameBean.user_gold = StringUtils.parseInt(goldPowerConfBean.data.mine_gold_num);
            AppContext.gameBean.last_login_time = String.valueOf(System.currentTimeMillis());
        } else {
            AppContext.gameBean.user_gold = StringUtils.parseInt(goldPowerConfBean.data.mine_gold_num);
            // When the stored login time gives a different parseDate3 value than now, power is
            // raised to init_physical if below it and otherwise left unchanged.
            if (!CommonUtils.parseDate3(StringUtils.parseLong(AppContext.gameBean.last_login_time)).equals(CommonUtils.parseDate3(System.currentTimeMillis()))) {
                if (AppContext.gameBean.user_power < AppContext.goldPowerConfBean.data.conf.power_conf.init_physical) {
                    AppContext.gameBean.user_power = AppContext.goldPowerConfBean.data.conf.power_conf.init_physical;
                }
            } else {
                long lastLoginTime = StringUtils.parseLong(AppContext.gameBean.last_login_time);
                long betweenLoginTime = System.currentTimeMillis() - lastLoginTime;

                // On the same parseDate3 value, power below 60 regenerates one point per
                // power_conf.time * 60 seconds of elapsed time plus saved online_time, capped at
                // 60; for example 3600 seconds with time 5 adds 3600 / 300 = 12, and online_time
                // is reset to 0 once consumed.
                if (AppContext.gameBean.user_power < 60) {
                    long addTime = betweenLoginTime / 1000 + AppContext.gameBean.online_time;

                    AppContext.gameBean.online_time = 0;
                    AppContext.gameBean.user_power += (int) addTime / (AppContext.goldPowerConfBean.data.conf.power_conf.time * 60);

                    if (AppContext.gameBean.user_power > 60) {
                        AppContext.gameBean.user_power = 60;
                    }
                }
            }
            // Both branches restamp last_login_time with now, so the next regeneration counts from
            // this moment and leftover seconds below one interval (100 of 3700 in the example
            // above) are dropped.
            AppContext.gameBean.last_login_time = String.valueOf(System.currentTimeMillis());
        }
        AppContext.getInstance().updateUserPawer(AppContext.gameBean.user_power);
        AppContext.getInstance().updateGameGold(AppContext.gameBean.user_gold);

    }

    @Override
    public void modifyCallback(ModifyInfoResponse response) {
        // The progress dialog shows the success text and stays until the delayed runnable below
        // hides it.
        showProgress("绑定成功");
        mLoginInfo.account = response.system_no;
        // Overwrites the profile fields of the database copy of LoginInfo with the response and
        // writes it back through updateLoginInfo; mLoginInfo itself only receives the new account.
        LoginInfo loginInfoFromDb = AppContext.getInstance().getLoginInfoFromDb();
        loginInfoFromDb.student_no = response.student_no;
        loginInfoFromDb.name = response.name;
        loginInfoFromDb.room_id = String.valueOf(response.room_id);
        loginInfoFromDb.room_name = response.room_name;
        loginInfoFromDb.art_teacher_name = response.art_teacher_name;
        loginInfoFromDb.teacher_name = response.teacher_name;
        loginInfoFromDb.admin_id = response.admin_id;
        loginInfoFromDb.art_admin_id = response.art_admin_id;
        loginInfoFromDb.school_id = response.school_id;
        loginInfoFromDb.school_name = response.school_name;
        loginInfoFromDb.grade = response.grade;
        loginInfoFromDb.sex = String.valueOf(response.sex);
        loginInfoFromDb.account = response.system_no;
        AppContext.getInstance().updateLoginInfo(loginInfoFromDb);
        // A new UDPMessage is stored through UDPMessage.putUdpMessage and also posted on the bus
        // wrapped in a UDPEvent.
        UDPMessage udpMessage = new UDPMessage();
        UDPMessage.putUdpMessage(udpMessage);
        BusProvider.getBusInstance().post(new UDPEvent(udpMessage));
        String account = (String) SharedPreferencesUtils.getParam(CompatibleBindStudentIdActivity.this, "account", "");
        // The saved "account" preference is replaced by the bound number only when it is non-empty
        // and not a legal China phone number per StringUtils.isChinaPhoneLegal, so a phone-number
        // login keeps its saved value.
        if (!StringUtils.isEmpty(account) && !StringUtils.isChinaPhoneLegal(account)){
            SharedPreferencesUtils.setParam(CompatibleBindStudentIdActivity.this, "account", mSystemNo);
        }


        sendEvent(new BindAccountEvent());

        // After 700 ms the progress is hidden and the activity finishes; the Handler uses the
        // looper of the calling thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideProgress();
                finish();
            }
        }, 700);

    }

    @Override
    public void modifyErrorCallback(int code, String msg) {
        // Errors with an empty message show nothing, and the input and button state stay as they
        // were.
        if (!StringUtils.isEmpty(msg)) {
            showErrorToast(msg);
        }
    }
}
