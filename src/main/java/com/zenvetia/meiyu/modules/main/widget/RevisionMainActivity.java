/*
 * Runs the student main screen: a bottom bar of four tabs that swap fragments inside fl_content, a
 * toolbar with avatar, name and VIP flag, and a launcher badge. Otto @Subscribe handlers and local
 * xUtils databases feed five launch*Num counters, and every change funnels through setLauncherRed,
 * which sums them for the launcher icon and toggles the My tab dot. onResume chooses between a
 * one-time bind/check dialog and a throttled update check, and it also resets the weekly sign-in
 * preferences. An update found by updateApp or checkVersion leads through clickOk and downloadApk
 * to a progress dialog and installProcess. initView reads the fragment list and databases that
 * initData sets up, so initData must have run first.
 */
package com.zenvetia.meiyu.modules.main.widget;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.Bind;
import butterknife.OnClick;

import cn.edu.zafu.coreprogress.listener.impl.UIProgressListener;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.google.android.material.appbar.AppBarLayout;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.squareup.otto.Subscribe;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseFragment;
import com.zenvetia.meiyu.base.BaseResponse;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.Config;
import com.zenvetia.meiyu.common.NoDoubleClickListener;
import com.zenvetia.meiyu.common.broadcastReceiver.NetStateBroadcastReceiver;
import com.zenvetia.meiyu.common.constants.G;
import com.zenvetia.meiyu.common.constants.UMengType;
import com.zenvetia.meiyu.common.db.DBUtil;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.common.net.download.DownloadPresenterImpl;
import com.zenvetia.meiyu.common.task.InitConfigAsync;
import com.zenvetia.meiyu.common.views.CircleImageView;
import com.zenvetia.meiyu.common.views.DialogFragmentWithConfirm;
import com.zenvetia.meiyu.common.views.DialogFragmentWithSingleConfirm;
import com.zenvetia.meiyu.common.views.DialogProgressFragment;
import com.zenvetia.meiyu.common.views.GradeSemesterPopupWindow;
import com.zenvetia.meiyu.common.views.HaveTipsPop;
import com.zenvetia.meiyu.event.BackEvent;
import com.zenvetia.meiyu.event.BusProvider;
import com.zenvetia.meiyu.event.BuyPackageEvent;
import com.zenvetia.meiyu.event.CheckRecordEvent;
import com.zenvetia.meiyu.event.CheckVersionEvent;
import com.zenvetia.meiyu.event.DeleteDisMemberEvent;
import com.zenvetia.meiyu.event.HideNotificaationEvent;
import com.zenvetia.meiyu.event.MessageRedEvent;
import com.zenvetia.meiyu.event.ModifyGradeSemesterEvent;
import com.zenvetia.meiyu.event.ModifyNameEvent;
import com.zenvetia.meiyu.event.ModifyPhotoEvent;
import com.zenvetia.meiyu.event.ModifyStudentNoEvent;
import com.zenvetia.meiyu.event.NewFriendEvent;
import com.zenvetia.meiyu.event.NewHomeMessageEvent;
import com.zenvetia.meiyu.event.OnMyTabClickEvent;
import com.zenvetia.meiyu.event.ReadEvent;
import com.zenvetia.meiyu.event.ReadZoneMessageEvent;
import com.zenvetia.meiyu.event.ReceiveMessageEvent;
import com.zenvetia.meiyu.event.ReceiveSysMessageEvent;
import com.zenvetia.meiyu.event.ReceiveZoneMessageEvent;
import com.zenvetia.meiyu.event.RemovedFromDisEvent;
import com.zenvetia.meiyu.event.RemovedFromOfflineEvent;
import com.zenvetia.meiyu.event.SexChangeEvent;
import com.zenvetia.meiyu.event.ShareNeedInfoEvent;
import com.zenvetia.meiyu.event.ShareSuccessEvent;
import com.zenvetia.meiyu.event.ShowHomeSignPopEvent;
import com.zenvetia.meiyu.event.UDPEvent;
import com.zenvetia.meiyu.event.functionEvent.CheckNewFriendEvent;
import com.zenvetia.meiyu.interfaces.IDownloadPersenter;
import com.zenvetia.meiyu.interfaces.IDownloadView;
import com.zenvetia.meiyu.interfaces.InitListen;
import com.zenvetia.meiyu.interfaces.OnClickCancleListener;
import com.zenvetia.meiyu.interfaces.OnClickOkListener;
import com.zenvetia.meiyu.modules.archive.db.ZoneMsgBean;
import com.zenvetia.meiyu.modules.im.beans.HaveNewFriend;
import com.zenvetia.meiyu.modules.im.beans.MessageListBean;
import com.zenvetia.meiyu.modules.login.beans.LoginInfo;
import com.zenvetia.meiyu.modules.login.widget.CompatibleBindStudentIdActivity;
import com.zenvetia.meiyu.modules.main.beans.DesktopRedBean;
import com.zenvetia.meiyu.modules.main.beans.SplashAdBean;
import com.zenvetia.meiyu.modules.main.presenter.GetSplashAdPresenterImpl;
import com.zenvetia.meiyu.modules.main.presenter.ShareStatisticsRresenterImpl;
import com.zenvetia.meiyu.modules.main.view.IGetSplashAdView;
import com.zenvetia.meiyu.modules.main.view.IShareStatisticsView;
import com.zenvetia.meiyu.modules.main.vo.request.GetSplashAdRequest;
import com.zenvetia.meiyu.modules.main.vo.request.ShareStatisticsRequest;
import com.zenvetia.meiyu.modules.main.vo.response.UpdateInfo;
import com.zenvetia.meiyu.modules.musicMap.widget.MapFragment;
import com.zenvetia.meiyu.modules.personal.presenter.IModifyInfoPresenter;
import com.zenvetia.meiyu.modules.personal.presenter.ModifyInfoPresenterImpl;
import com.zenvetia.meiyu.modules.personal.view.IModifyInfoView;
import com.zenvetia.meiyu.modules.personal.vo.request.ModifyInfo;
import com.zenvetia.meiyu.modules.personal.vo.response.ModifyInfoResponse;
import com.zenvetia.meiyu.modules.personal.widget.CheckActivity;
import com.zenvetia.meiyu.modules.personal.widget.PersonalActivity;
import com.zenvetia.meiyu.utils.CheckUpdateUtil;
import com.zenvetia.meiyu.utils.CommonUtils;
import com.zenvetia.meiyu.utils.DialogHelp;
import com.zenvetia.meiyu.utils.DisplayUtil;
import com.zenvetia.meiyu.utils.ImageLoaderUtils;
import com.zenvetia.meiyu.utils.LauncherRedUtil;
import com.zenvetia.meiyu.utils.NetUtils;
import com.zenvetia.meiyu.utils.SdCardUtil;
import com.zenvetia.meiyu.utils.SharedPreferencesUtils;
import com.zenvetia.meiyu.utils.StringUtils;
import com.zenvetia.meiyu.utils.UIHelper;
import com.fenbevel.utils.MyLogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 学习的首页
 */
public class RevisionMainActivity extends StudentBaseActivity implements IModifyInfoView, GradeSemesterPopupWindow.OnEnsureClickListener, OnClickCancleListener, OnClickOkListener, GradeSemesterPopupWindow.OnDismissListener1, IDownloadView, IShareStatisticsView, IGetSplashAdView {

    @Bind(R.id.al_main)
    AppBarLayout al_main;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.iv_arrow)
    ImageView iv_arrow;

    @Bind(R.id.photo)
    CircleImageView photo;
    @Bind(R.id.iv_flag)
    ImageView iv_flag;
    @Bind(R.id.tv_username)
    TextView tv_username;
    @Bind(R.id.tv_home)
    TextView tv_home;
    @Bind(R.id.tv_my)
    TextView tv_my;
    @Bind(R.id.tv_pk)
    TextView tv_pk;
    @Bind(R.id.tv_communication)
    TextView tv_communication;
    @Bind(R.id.text_red_my)
    TextView text_red_my;
    @Bind(R.id.tv_home_red_dot)
    TextView tv_home_red_dot;
    @Bind(R.id.sdv_home)
    ImageView sdv_home;
    @Bind(R.id.sdv_personal)
    ImageView sdv_personal;
    @Bind(R.id.sdv_communication)
    ImageView sdv_communication;
    @Bind(R.id.sdv_pk)
    ImageView sdv_pk;
    @Bind(R.id.rl_clear_task)
    RelativeLayout rl_clear_task;
    @Bind(R.id.rl_sign_pop)
    RelativeLayout rl_sign_pop;
    /**
     * Is true while the arrow is in its collapsed orientation. arrowAnimation flips it on each
     * call, so calls alternate between expand and collapse.
     */
    private boolean rotationFlag = true;
    GradeSemesterPopupWindow popupWindow;
    private BaseFragment currentFragment;
    private IModifyInfoPresenter iModifyInfoPresenter;
    /**
     * grade, semester and paper_range are staged here by showGradeSemesterLayout and
     * onClickEnsure. They are copied into the login info only when modifyCallback reports success.
     */
    private int grade;
    private int semester;
    private int paper_range;
    /**
     * List index doubles as tab index: 0 home, 1 the fragment shown by the communication tab, 2
     * the one shown by the pk tab, 3 the one shown by the personal tab. click and
     * goToPersonalFragment pick fragments by these positions.
     */
    private ArrayList<BaseFragment> fragments;
    DialogFragmentWithConfirm dialogFragmentWithConfirm;
    private UpdateInfo updateInfo;
    private DialogProgressFragment mProgressDialog;
    private IDownloadPersenter mIDownloadPersenter;
    private Animator expandAnimator;
    private Animator collapseAnimator;
    private DbUtils imDB;
    private DbUtils have_new_friend_db;
    private DialogFragmentWithConfirm checkDialog;
    private DialogFragmentWithConfirm boundDialog;
    /**
     * Sum of isRed over the user's message rows, recomputed by checkRed and copied into
     * launchChatMessageNum.
     */
    private int hasNewMessage;
    /**
     * Badge counters summed by setLauncherRed. The chat counter grows by one per received message
     * until checkRed replaces it with the stored total. The new-friend counter is only ever 0 or
     * 1.
     */
    private int launchChatMessageNum;
    private int launchHomeWorkNum;
    private int launchNewFriendMessageNum;
    private int launchMyRecordNum;
    private int launchZoneNum;
    private DbUtils desktop_red_DB;
    Handler handler = new Handler();
    /**
     * Registered in onCreate and unregistered in onDestroy. The two calls must stay paired,
     * because unregisterReceiver throws for a receiver that was never registered.
     */
    private NetStateBroadcastReceiver mBroadcastReceiver = new NetStateBroadcastReceiver();

    @Override
    protected void onNewIntent(Intent intent) {
        // Only defers to super. setIntent is not called, so getIntent keeps returning the launch
        // intent.
        super.onNewIntent(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyLogUtil.d("RevisionMainActivity", "onCreate");
        // Listens for the connectivity-change broadcast. The receiver is registered dynamically,
        // so it only receives while this activity exists.
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(mBroadcastReceiver, filter);
    }

    @Subscribe
    public void showNewFriendView(NewFriendEvent newFriendEvent) {
        // Sets the counter rather than adding to it, so several new-friend events still count as
        // one badge unit.
        launchNewFriendMessageNum = 1;
        setLauncherRed();
    }

    @Subscribe
    public void checkNewFriendEvent(CheckNewFriendEvent checkNewFriendEvent) {
        checkRed();
    }

    /**
     * Rebuilds the chat and new-friend counters from the local databases. Example: rows with isRed
     * 2, 0 and 1 give hasNewMessage 3 and launchChatMessageNum 3, replacing any increments from
     * receiveMessage. On a DbException hasNewFriend stays 0, and hasNewMessage keeps whatever
     * value the loop had reached.
     */
    private void checkRed() {
        int hasNewFriend = 0;
        try {
            List<MessageListBean> messageList = imDB.findAll(Selector.from(MessageListBean.class).where("uid", "=", AppContext.getStudentUserId() + ""));
            // When findAll returns null, hasNewMessage is not reset and keeps its previous total.
            if (messageList != null) {
                hasNewMessage = 0;
                for (MessageListBean bean : messageList) {
                    hasNewMessage += bean.isRed;
                }
            }
            // The friend flag row is looked up by the user id itself. A missing row leaves
            // hasNewFriend at 0.
            HaveNewFriend newFriend = have_new_friend_db.findById(HaveNewFriend.class, AppContext.getStudentUserId());
            if (newFriend != null) {
                hasNewFriend = newFriend.hasNewFriend;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        // Any positive new-friend count collapses to 1 for the badge.
        if (hasNewFriend > 0) {
            launchNewFriendMessageNum = 1;
        } else {
            launchNewFriendMessageNum = 0;
        }
        launchChatMessageNum = hasNewMessage;
        setLauncherRed();
    }

    @Subscribe
    public void receiveMessage(ReceiveMessageEvent event) {
        // Adds one per event without touching the database. The next checkRed overwrites this
        // count with the stored total.
        launchChatMessageNum++;
        setLauncherRed();
    }

    @Subscribe
    public void receiveSysMessage(ReceiveSysMessageEvent receiveSysMessageEvent) {
        launchChatMessageNum++;
        setLauncherRed();
    }

    /**
     * A read or unread change in the message list triggers a full recount through checkRed.
     */
    @Subscribe
    public void subscribeMessageRedEvent(MessageRedEvent MessageRedEvent) {
        checkRed();
    }

    @Override
    protected void initData() {
        super.initData();
        // Creates the .nomedia path under the storage root with mkdirs, which also creates any
        // missing parent folders. A failure is only logged and does not stop initialisation.
        File nomedia = new File(G.STORAGEPATH + ".nomedia");
        if (!nomedia.exists()) {
            try {
                nomedia.mkdirs();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The download presenter reports back to this activity as its IDownloadView.
        mIDownloadPersenter = new DownloadPresenterImpl(this);
        // Zeroing the stored check time makes the next onResume that skips the first-run branch
        // take the time == 0 path and run updateApp at once.
        SharedPreferencesUtils.setParam(this, "REQEUST_TIMESTAMP", 0L);
        // The list is built only once. Its positions are the tab indexes used by click and
        // switchContent.
        if (fragments == null) {
            fragments = new ArrayList<BaseFragment>();
            fragments.add(new HomeRevisionFragment());
            fragments.add(new PersonalFragment());
            fragments.add(new StudyGameFragment());
            fragments.add(new MyFragment());
        }
        // These handles must be open before checkRed, setUnReadZone and the @Subscribe handlers
        // query them, none of which checks them for null.
        imDB = DBUtil.initIM_DB(this);
        have_new_friend_db = DBUtil.initHave_Newfriend_Db(this);
        desktop_red_DB = DBUtil.initHave_DESKTOPRED_DB(this);
        adDBUtils = DBUtil.init_AD_DB(this);
        try {
            // Without login info the method returns before checkRed runs, so the badge counters
            // stay 0 until an event arrives.
            if (mLoginInfo == null) {
                return;
            }
            // The desktop badge row is keyed by the uid as text. A missing row starts from a fresh
            // bean, which is then saved below.
            DesktopRedBean desktopRed = desktop_red_DB.findById(DesktopRedBean.class, mLoginInfo.uid + "");
            if (desktopRed == null) {
                desktopRed = new DesktopRedBean();
            }
            List<MessageListBean> messageList = imDB.findAll(Selector.from(MessageListBean.class).where("uid", "=", AppContext.getStudentUserId()));
            // messageRed is recomputed as the sum of isRed only when a list comes back. A null
            // result keeps the stored value.
            if (messageList != null) {
                desktopRed.messageRed = 0;
                for (MessageListBean bean : messageList) {
                    desktopRed.messageRed += bean.isRed;
                }
            }
            // friendRed is copied from the new-friend row only when that row exists. Otherwise the
            // stored value is kept.
            HaveNewFriend newFriend = have_new_friend_db.findById(HaveNewFriend.class, AppContext.getStudentUserId() + "");
            if (newFriend != null) {
                desktopRed.friendRed = newFriend.hasNewFriend;
            }
            int friendRed = desktopRed.friendRed;
            int messageRed = desktopRed.messageRed;
            int examRed = desktopRed.examRed;
            int practiceRed = desktopRed.practiceRed;
            int homeworkRed = desktopRed.homeworkRed;
            // setMyRed reads only the exam, practice and homework-record counts. The updated
            // friend and message counts are saved with the row for later reads.
            setMyRed(desktopRed);
            desktop_red_DB.saveOrUpdate(desktopRed);
        } catch (DbException e) {
            e.printStackTrace();
        }
        // Runs after the try block, so the chat and friend counters are refreshed even when the
        // desktop row could not be read.
        checkRed();
    }

    @Subscribe
    public void subscribeCheckRecordEvent(CheckRecordEvent recordEvent) {
        // Reloads the stored desktop row and refreshes only the My record counter. A missing row
        // or a DbException leaves that counter unchanged.
        DesktopRedBean desktopRedBean = null;
        try {
            desktopRedBean = desktop_red_DB.findById(DesktopRedBean.class, AppContext.getStudentUserId() + "");
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (desktopRedBean != null) {
            setMyRed(desktopRedBean);
        }

    }

    @Override
    protected void initContentView() {
        // The layout must contain fl_content and every id the binder looks up.
        setContentView(R.layout.activity_revision);
    }

    @Override
    public void initPresenter() {
        iModifyInfoPresenter = new ModifyInfoPresenterImpl(this);
        mStatisticsRresenter = new ShareStatisticsRresenterImpl(this);
        // Each presenter is given this activity as its view, so its results arrive in
        // modifyCallback, shareSuccessCall or getSplashAdCallback.
        mSplashAdPresenter = new GetSplashAdPresenterImpl(this);
    }

    @Override
    protected void initEvent() {


    }

    @Override
    protected void initView() {
        super.initView();
        // The home fragment is added first and becomes currentFragment, the "from" side of every
        // later switchContent.
        currentFragment = fragments.get(0);
        fragmentManager.beginTransaction()
                .add(R.id.fl_content, currentFragment).commit();
        LoginInfo loginInfo = mLoginInfo;
        // The home fragment transaction has already been committed when a missing login finishes
        // the activity here.
        if (loginInfo == null) {
            finish();
            return;
        }
        // Shows the mobile number when the name is empty.
        if (StringUtils.isEmpty(loginInfo.name)) {
            tv_username.setText(loginInfo.mobile);
        } else {
            tv_username.setText(loginInfo.name);
        }
        hideTermAndGrade();

        // rl_clear_task is shown only while the home tab is active, and click toggles it per tab.
        rl_clear_task.setVisibility(View.VISIBLE);
        ImageLoaderUtils.displayPhotoByGlide(RevisionMainActivity.this,
                loginInfo.head_img, loginInfo.sex, photo);
        // The VIP flag is hidden when vip_id is empty, the text "null" or "0". Any other value
        // shows it.
        if (StringUtils.isEmpty(loginInfo.vip_id) || "null".equals(loginInfo.vip_id) || "0".equals(loginInfo.vip_id)) {
            iv_flag.setVisibility(View.GONE);
        } else {
            iv_flag.setVisibility(View.VISIBLE);
        }
        // Sets the home dot and zone counter from stored unread zone messages before any event
        // arrives.
        setUnReadZone();
        // Requests splash ad data. The result arrives in getSplashAdCallback or getSplashAdError.
        mSplashAdPresenter.getSplashAdsData(new GetSplashAdRequest());
        // The tip popup appears at most once while this preference persists. The flag is written
        // before the 1200 ms delayed show, and it needs both popup_url and popup_content to be
        // non-empty.
        if (!(Boolean) SharedPreferencesUtils.getParam(this, "version_tip_show", false) && !StringUtils.isEmpty(mLoginInfo.popup_url) && !StringUtils.isEmpty(mLoginInfo.popup_content)) {
            SharedPreferencesUtils.setParam(this, "version_tip_show", true);
            al_main.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showHaveTipPop();
                }
            }, 1200);
        }
        // Runs on every initView, so the Wi-Fi sleep policy is checked each time the screen is
        // built.
        WifiNeverDormancy(this);
    }

    /**
     * wify常亮
     *
     * @param context
     */
    public void WifiNeverDormancy(Context context) {
        // Reads the current Wi-Fi sleep policy, defaulting to WIFI_SLEEP_POLICY_DEFAULT. It stores
        // that value in the default shared preferences before changing anything, so the previous
        // value stays on record.
        ContentResolver resolver = context.getContentResolver();
        int setValue = android.provider.Settings.System.getInt(resolver, android.provider.Settings.System.WIFI_SLEEP_POLICY, android.provider.Settings.System.WIFI_SLEEP_POLICY_DEFAULT);
        SharedPreferences settingSp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = settingSp.edit();
        editor.putInt("默认", setValue);
        editor.commit();
        // Writes WIFI_SLEEP_POLICY_NEVER only when the current value differs, so a policy that is
        // already NEVER is left alone.
        if (android.provider.Settings.System.WIFI_SLEEP_POLICY_NEVER != setValue) {
            Settings.System.putInt(resolver, android.provider.Settings.System.WIFI_SLEEP_POLICY, android.provider.Settings.System.WIFI_SLEEP_POLICY_NEVER);
        }
        System.out.println("wifi value:" + setValue);
    }

    /**
     * Writes value into the WIFI_SLEEP_POLICY system setting. Any exception is only logged.
     */
    private void setBrightnessMode(Context context, int value) {
        try {
            // From API 23, writing system settings needs the user-granted access that canWrite
            // checks. Without it, the manage-settings screen for this package opens and nothing is
            // written on this call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // 需要检验是否能修改系统设置。
                boolean mode = Settings.System.canWrite(context);
                if (mode) {
                    Settings.System.putInt(context.getContentResolver(), android.provider.Settings.System.WIFI_SLEEP_POLICY, value);
                } else {
                    // 请求修改系统设置权限。
                    Intent mIntent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                    mIntent.setData(Uri.parse("package:" + context.getPackageName()));
                    // FLAG_ACTIVITY_NEW_TASK lets the intent start from any Context, not only from
                    // an Activity.
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(mIntent);
                }
            } else {
                Settings.System.putInt(context.getContentResolver(), android.provider.Settings.System.WIFI_SLEEP_POLICY, value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initActionBar(ActionBar actionBar) {
        // Hides the action bar's own title and logo. The toolbar_title view and the avatar take
        // their place.
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayUseLogoEnabled(false);
    }

    @OnClick({R.id.ll_pk, R.id.ll_communication, R.id.ll_home, R.id.ll_personal,
            R.id.photo, R.id.rl_clear_task, R.id.toolbar_title, R.id.iv_arrow, R.id.rl_sign_pop})
    public void click(View view) {
        // One handler serves all nine ids. Each tab case sets the icon state, the visibility of
        // rl_clear_task and rl_sign_pop, and the fragment shown. Example: tapping ll_personal
        // selects index 3, shows only rl_sign_pop, shows fragments[3] and then posts
        // OnMyTabClickEvent.
        switch (view.getId()) {
            case R.id.ll_home:
                hideTermAndGrade();
                switchBottonStatus(0);
                rl_clear_task.setVisibility(View.VISIBLE);
                rl_sign_pop.setVisibility(View.GONE);
                switchContent(currentFragment, fragments.get(0));
                break;
            case R.id.ll_personal:
                hideTermAndGrade();
                switchBottonStatus(3);
                rl_clear_task.setVisibility(View.GONE);
                rl_sign_pop.setVisibility(View.VISIBLE);
                switchContent(currentFragment, fragments.get(3));
                sendEvent(new OnMyTabClickEvent());
                break;
            case R.id.ll_communication:
                // The communication tab shows fragments[1]. It also posts an IM
                // HideNotificaationEvent and records a count before switching.
                showAddFriend();
                switchBottonStatus(1);
                rl_clear_task.setVisibility(View.GONE);
                rl_sign_pop.setVisibility(View.GONE);
                sendEvent(new HideNotificaationEvent(HideNotificaationEvent.TYPE_IM));
                CommonUtils.getCountByUmeng(this, "showChatFragment");
                switchContent(currentFragment, fragments.get(1));
                break;
            case R.id.ll_pk:
                hideTermAndGrade();
                switchBottonStatus(2);
                rl_clear_task.setVisibility(View.GONE);
                rl_sign_pop.setVisibility(View.GONE);
                switchContent(currentFragment, fragments.get(2));
                break;
            // The avatar opens PersonalActivity after recording a count.
            case R.id.photo: {
                CommonUtils.getCountByUmeng(this, "gotoPersonal");
                toActivity(PersonalActivity.class);
                break;
            }
            case R.id.rl_clear_task:
                CommonUtils.getCountByUmeng(this, UMengType.GOTO_TASK);
                toActivity(HomeTaskActivity.class);
                break;
            // The title and the arrow both toggle the grade and semester popup through
            // arrowAnimation.
            case R.id.toolbar_title:
                arrowAnimation();
                break;
            case R.id.iv_arrow:
                arrowAnimation();
                break;
            case R.id.rl_sign_pop:
                showSignDialog();
                break;
        }
    }

    /**
     * Does the same as the communication tab case, but posts no notification event and records no
     * count.
     */
    public void goToPersonalFragment() {
        showAddFriend();
        switchBottonStatus(1);
        rl_clear_task.setVisibility(View.GONE);
        rl_sign_pop.setVisibility(View.GONE);
        switchContent(currentFragment, fragments.get(1));
    }

    /**
     * Hides the arrow and title. The body is the same as hideTermAndGrade.
     */
    private void showAddFriend() {
        iv_arrow.setVisibility(View.GONE);
        toolbar_title.setVisibility(View.GONE);
    }

    private void hideTermAndGrade() {
        iv_arrow.setVisibility(View.GONE);
        toolbar_title.setVisibility(View.GONE);
    }

    /**
     * Hides from and shows to in a single transaction, adding to to fl_content the first time.
     * Nothing happens when to is already current. commitAllowingStateLoss lets the switch run
     * after state saving without throwing, though the change may then be lost on recreation.
     * Callers pass currentFragment as from, so from is always the visible one.
     */
    public void switchContent(BaseFragment from, BaseFragment to) {
        if (currentFragment != to) {
            // currentFragment is updated before the commit, so a repeat call with the same to is
            // skipped even before the transaction has executed.
            currentFragment = to;
            if (!to.isAdded()) {
                fragmentManager.beginTransaction().hide(from).add(R.id.fl_content, to).commitAllowingStateLoss();
            } else {
                fragmentManager.beginTransaction().hide(from).show(to).commitAllowingStateLoss();
            }
        }
    }

    /**
     * The index matches the tab positions in click: 0 home, 1 communication, 2 pk, 3 personal. The
     * chosen tab gets its pressed icon and v6_color text, and the other three get normal icons and
     * #999999 text. Any other index leaves the bar unchanged.
     */
    private void switchBottonStatus(int index) {
        switch (index) {
            case 0:
                sdv_home.setBackgroundResource(R.mipmap.image_xuexi);
                sdv_communication.setBackgroundResource(R.mipmap.icon_students_circle_normal);
                sdv_personal.setBackgroundResource(R.mipmap.image_my_normal);
                sdv_pk.setBackgroundResource(R.mipmap.image_quxue_normal);
                tv_home.setTextColor(getResources().getColor(R.color.v6_color));
                tv_my.setTextColor(Color.parseColor("#999999"));
                tv_pk.setTextColor(Color.parseColor("#999999"));
                tv_communication.setTextColor(Color.parseColor("#999999"));
                break;
            case 1:
                sdv_home.setBackgroundResource(R.mipmap.image_xuexi_normal);
                sdv_personal.setBackgroundResource(R.mipmap.image_my_normal);
                sdv_communication.setBackgroundResource(R.mipmap.icon_students_circle_pressed);
                sdv_pk.setBackgroundResource(R.mipmap.image_quxue_normal);

                tv_home.setTextColor(Color.parseColor("#999999"));
                tv_my.setTextColor(Color.parseColor("#999999"));
                tv_pk.setTextColor(Color.parseColor("#999999"));
                tv_communication.setTextColor(getResources().getColor(R.color.v6_color));
                break;
            case 2:
                sdv_home.setBackgroundResource(R.mipmap.image_xuexi_normal);
                sdv_personal.setBackgroundResource(R.mipmap.image_my_normal);
                sdv_communication.setBackgroundResource(R.mipmap.icon_students_circle_normal);
                sdv_pk.setBackgroundResource(R.mipmap.image_quxue_press);
                tv_home.setTextColor(Color.parseColor("#999999"));
                tv_my.setTextColor(Color.parseColor("#999999"));
                tv_pk.setTextColor(getResources().getColor(R.color.v6_color));
                tv_communication.setTextColor(Color.parseColor("#999999"));
                break;
            case 3:
                sdv_home.setBackgroundResource(R.mipmap.image_xuexi_normal);
                sdv_personal.setBackgroundResource(R.mipmap.image_my_press);
                sdv_communication.setBackgroundResource(R.mipmap.icon_students_circle_normal);
                sdv_pk.setBackgroundResource(R.mipmap.image_quxue_normal);
                tv_home.setTextColor(Color.parseColor("#999999"));
                tv_my.setTextColor(getResources().getColor(R.color.v6_color));
                tv_pk.setTextColor(Color.parseColor("#999999"));
                tv_communication.setTextColor(Color.parseColor("#999999"));
                break;
        }
    }

    @Override
    public void modifyCallback(ModifyInfoResponse response) {
        // Applies the staged grade, semester and paper_range to the login info and persists them
        // through updateLoginInfo. The response body is not read, and mLoginInfo must be non-null.
        LoginInfo loginInfo = mLoginInfo;
        loginInfo.grade = grade;
        loginInfo.semester = semester;
        loginInfo.paper_range = paper_range;
        AppContext.getInstance().updateLoginInfo(loginInfo);
    }

    @Override
    public void modifyErrorCallback(int code, String msg) {

        // Shows the server message only when it is non-empty. The staged values stay in the fields
        // but are not applied.
        if (!TextUtils.isEmpty(msg)) {
            showToast(msg);
        }
    }

    /**
     * These tags are shared by the dialogs and the onClickCancle and onCLickOk switches. Each tag
     * selects which dialog field to dismiss, so those fields must be assigned before their dialog
     * can report back.
     */
    private static final String BOUND = "BOUND";
    private static final String CHECK = "CHECK";
    private static final String UPDATE = "UPDATE";
    private static final String DOWNLOAD = "DOWNLOAD";
    DialogFragmentWithSingleConfirm upDateDialogFragmentWithConfirm;

    @Override
    public void onClickCancle(String tag) {
        // Dismisses the dialog that belongs to the tag. Each field is assigned when its dialog is
        // shown, so this callback expects it to be non-null.
        switch (tag) {
            case BOUND: {
                boundDialog.dismiss();
                break;
            }
            case CHECK: {
                checkDialog.dismiss();
                break;
            }
            case UPDATE: {
                upDateDialogFragmentWithConfirm.dismiss();
                break;
            }
            case DOWNLOAD: {
                dialogFragmentWithConfirm.dismiss();
                break;
            }
        }
    }

    @Override
    public void onCLickOk(String tag) {
        // BOUND and CHECK dismiss their dialog and then open the bind or check activity. UPDATE
        // does nothing here because the update prompt reports through its single-confirm listener.
        // DOWNLOAD starts the download with the stored updateInfo.
        switch (tag) {
            case BOUND: {
                boundDialog.dismiss();
                toActivity(CompatibleBindStudentIdActivity.class);
                break;
            }
            case CHECK: {
                checkDialog.dismiss();
                toActivity(CheckActivity.class);
                break;
            }
            case UPDATE: {
                break;
            }
            case DOWNLOAD: {
                dialogFragmentWithConfirm.dismiss();
                downloadApk(updateInfo);
                break;
            }
        }
    }

    @Override
    public void doSomething() {
        // Toggles the arrow through arrowAnimation. After an expand, rotationFlag is false, so
        // this call takes the collapse branch.
        arrowAnimation();
    }

    @Override
    public void onClickEnsure() {
        // Stages the popup's selection and sends it as the colon-joined text
        // grade:semester:paper_range. For example 3, 1 and 2 become "3:1:2". Integer.parseInt
        // requires mLoginInfo.uid to be numeric text.
        grade = popupWindow.getGrade();
        semester = popupWindow.getSemester();
        paper_range = popupWindow.getPaperRange();
        iModifyInfoPresenter.modify(new ModifyInfo(Integer.parseInt(mLoginInfo.uid), 6, grade + ":" + semester + ":" + paper_range));
        popupWindow.dismiss();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reopens the aUtils database on every resume.
        aUtils = DBUtil.initA_DB(this);
        // isFirst lives on the app object, so only the first resume after it is set shows the bind
        // or check dialog. That resume clears the flag and skips the update check.
        if (AppContext.getInstance().isFirst) {
            AppContext.getInstance().isFirst = false;
            if (isBounded()) {
                showDelayDialog4fluency(CHECK);
            } else {
                showDelayDialog4fluency(BOUND);
            }
        } else {
            // Otherwise an update check runs when the stored time is 0 or at least 1000*60*30 =
            // 1,800,000 ms old. Example: with the last check at T, a resume at T+29 min skips it
            // and one at T+31 min runs it. The time is written only in updateApp's initSuccess, so
            // a failed config load retries on every resume.
            long time = (Long) SharedPreferencesUtils.getParam(this,
                    "REQEUST_TIMESTAMP", 0L);
            if (time == 0) {
                updateApp();
            } else {
                long cuurentTime = System.currentTimeMillis();
                if (cuurentTime - time >= 1000 * 60 * 30) {
                    updateApp();
                }
            }
        }
        LoginInfo loginInfo = mLoginInfo;
        // Reloads the avatar on each resume, so changes made in other screens show on return.
        if (loginInfo != null) {
            ImageLoaderUtils.displayPhotoByGlide(RevisionMainActivity.this,
                    loginInfo.head_img, loginInfo.sex, photo);
        }
        // When the stored week index differs from the current week of the year, the weekly sign-in
        // state resets: count "0", not signed, popup due, show day today, and the new week index
        // stored.
        if ((Integer)SharedPreferencesUtils.getParam(this, "weekIndex", 0) != CommonUtils.weekIndexInYear()) {
            SharedPreferencesUtils.setParam(this, "signTimes", "0");
            SharedPreferencesUtils.setParam(this, "signStatus", false);
            SharedPreferencesUtils.setParam(this, "signNeedShow", true);
            SharedPreferencesUtils.setParam(this, "signShowDay", CommonUtils.parseDate(System.currentTimeMillis()));
            SharedPreferencesUtils.setParam(this, "weekIndex", CommonUtils.weekIndexInYear());
        }
        boolean isSigned = (boolean) SharedPreferencesUtils.getParam(this, "signStatus", false);
        // "无" is the default when no show day is stored. A show day that is neither the default
        // nor today treats the user as unsigned for this pass and marks the popup due again, so
        // each new day can bring the sign dialog back.
        String showDay = (String) SharedPreferencesUtils.getParam(this, "signShowDay", "无");
        if (showDay.equals("无") || showDay.equals(CommonUtils.parseDate(System.currentTimeMillis()))) {
        } else {
            isSigned = false;
            SharedPreferencesUtils.setParam(this, "signNeedShow", true);
        }
        // Clears signNeedShow and sets the show day before showing the dialog, so it opens at most
        // once per day. mLoginInfo must be non-null, because student_id is read without a check.
        if ((Boolean) SharedPreferencesUtils.getParam(this, "signNeedShow", false) && !isSigned) {
            SharedPreferencesUtils.setParam(this, "loginedId", mLoginInfo.student_id);
            SharedPreferencesUtils.setParam(this, "signNeedShow", false);
            SharedPreferencesUtils.setParam(this, "signShowDay", CommonUtils.parseDate(System.currentTimeMillis()));
            showSignDialog();
        }
    }

    private void updateApp() {
        // Loads config.xml through InitConfigAsync. On success it records the check time and, when
        // the network is up, asks CheckUpdateUtil using URLs.CHECK_UPDATE plus the school id from
        // the stored login. A config failure is only logged.
        final InitConfigAsync config = new InitConfigAsync(this);
        config.setInitListener(new InitListen() {
            @Override
            public void initSuccess(Config loadedConfig) {
                // The time is stored before the network test, so a success while offline still
                // defers the next check by 30 minutes.
                SharedPreferencesUtils.setParam(RevisionMainActivity.this,
                        "REQEUST_TIMESTAMP", System.currentTimeMillis());
                MyLogUtil.d("初始化配置成功");
                config.cancel(false);
                // 检查网络可用性
                if (NetUtils.isNetworkConnected(RevisionMainActivity.this)) {
                    CheckUpdateUtil utile = new CheckUpdateUtil();
                    utile.doCheckNetVersion(RevisionMainActivity.this,
                            URLs.CHECK_UPDATE + AppContext.getInstance().getLoginInfoFromDb().school_id,
                            new CheckUpdateUtil.CheckVersionCallback() {

                                @Override
                                public void noversion() {
                                    MyLogUtil.d("没有新版本");
                                }

                                /**
                                 * 存在新版本
                                 */
                                @Override
                                public void newversion(final UpdateInfo info) {
                                    // Keeps the found version in updateInfo for the DOWNLOAD
                                    // confirm path in onCLickOk.
                                    updateInfo = info;
                                    hideProgress();
                                    MyLogUtil.d("有新版本:" + info.number);
                                    // The update prompt is created once and reused, and it cannot
                                    // be cancelled by back or outside taps. Its confirm button
                                    // leads to clickOk.
                                    if (upDateDialogFragmentWithConfirm == null) {
                                        upDateDialogFragmentWithConfirm = DialogFragmentWithSingleConfirm.newInstance(
                                                "当前版本过低哦，是否选择升级？", "提示", "立即更新");
                                        upDateDialogFragmentWithConfirm.setCancelable(false);
                                        upDateDialogFragmentWithConfirm.setOnSingleConfirmClickListener(new DialogFragmentWithSingleConfirm.OnSingleConfirmClickListener() {
                                            @Override
                                            public void onConfirmClick(String tag) {
                                                clickOk(info);
                                            }
                                        });
                                    }
                                    // Shown under the UPDATE tag, the same constant onClickCancle
                                    // handles.
                                    DialogHelp.showSpecifiedFragmentDialog(upDateDialogFragmentWithConfirm, fragmentManager, UPDATE);
                                }
                            });
                }
            }

            @Override
            public void initFailed(String error) {
                MyLogUtil.d("初始化配置失败");
                config.cancel(false);
            }
        });
        config.execute("config.xml");
    }

    private void clickOk(UpdateInfo info) {
        // Dismisses the update prompt first. Then, when offline, it shows a toast. When connected
        // but not on Wi-Fi, it shows a DOWNLOAD confirm dialog that is created once and reused. On
        // Wi-Fi it downloads immediately with info.
        upDateDialogFragmentWithConfirm.dismiss();
        if (NetUtils.isNetworkConnected(this)) {
            if (NetUtils.getConnectedType(this) != ConnectivityManager.TYPE_WIFI) {
                if (dialogFragmentWithConfirm == null) {
                    dialogFragmentWithConfirm = DialogHelp.newInstance("当前网络非WIFI，是否继续下载？", "下载", "取消", this, this, DOWNLOAD);
                    dialogFragmentWithConfirm.setCancelable(false);
                }
                DialogHelp.showSpecifiedFragmentDialog(dialogFragmentWithConfirm, fragmentManager, DOWNLOAD);
            } else {
                downloadApk(info);
            }
        } else {
            showToast(R.string.hint_connect_net);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Forwards the results to PermissionsManager, which calls onGranted or onDenied on the
        // pending action from downloadApk or downloadSplashImage.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    private void downloadApk(final UpdateInfo updateInfo) {
        // Asks for write-external-storage access before downloading. The grant path needs an SD
        // path and then downloads to a fixed apk file name, the same name later passed to
        // installProcess.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new PermissionsResultAction() {

                    @Override
                    public void onGranted() {
                        // A result that arrives while the activity is paused is ignored, and the
                        // user must start the download again.
                        if (isPaused)
                            return;
                        if (SdCardUtil.getSDPath() != null) {
                            try {
                                // The progress dialog is created once. Later downloads show it
                                // again only when it is neither visible nor added, because adding
                                // an already added fragment throws.
                                if (mProgressDialog == null) {
                                    mProgressDialog = new DialogProgressFragment();
                                    mProgressDialog.setCancelable(false);
                                    DialogHelp.showSpecifiedFragmentDialog(mProgressDialog,
                                            fragmentManager, "download");
                                } else if (!mProgressDialog.isVisible()
                                        && !mProgressDialog.isAdded()) {
                                    DialogHelp.showSpecifiedFragmentDialog(mProgressDialog,
                                            fragmentManager, "download");
                                }
                                mIDownloadPersenter.download(updateInfo.url,
                                        "新知美育.apk", new UIProgressListener() {
                                            @Override
                                            public void onUIProgress(long bytesRead,
                                                                     long contentLength, boolean done, Object tag) {
                                                // done marks completion. The dialog closes with
                                                // dismissAllowingStateLoss and installation starts.
                                                // Every other update forwards bytesRead and
                                                // contentLength to the dialog.
                                                if (done) {
                                                    mProgressDialog.dismissAllowingStateLoss();
                                                    installProcess("新知美育.apk");
                                                } else {
                                                    mProgressDialog.onProgressChange(bytesRead,
                                                            contentLength);
                                                }
                                            }

                                            @Override
                                            public void onFailed(Object tag) {
                                                // On failure the dialog is dismissed and a toast is
                                                // shown. No retry follows.
                                                mProgressDialog.dismissAllowingStateLoss();
                                                UIHelper.showToast(RevisionMainActivity.this, "下载失败");
                                            }
                                        });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            UIHelper.showToast(RevisionMainActivity.this, "SD卡不存在");
                        }
                    }

                    @Override
                    public void onDenied(String permission) {
                        if (isPaused)
                            return;
                        Toast.makeText(RevisionMainActivity.this, "没有写入文件权限,请到设置->应用管理 添加本应用的相关权限", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    @Override
    public void downlaodCallback() {
    }

    private boolean isBounded() {

        // True only when school_id, room_id and student_no all differ from "0". Because
        // "0".equals(null) is false, null values also count as bound.
        return !"0".equals(mLoginInfo.school_id) && !"0".equals(mLoginInfo.room_id)
                && !"0".equals(mLoginInfo.student_no);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(mBroadcastReceiver);
    }

    @Subscribe
    public void subscribeBuyPackageEvent(BuyPackageEvent event) {
        // The VIP flag follows the purchase result.
        if (event.isSuccessful) {
            iv_flag.setVisibility(View.VISIBLE);
        } else {
            iv_flag.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void subscribeUDPEvent(UDPEvent udpEvent) {
        // Code 203 refreshes the name and avatar from getNetLoginInfo. Whatever the code, every
        // UDP event also reloads the desktop row for the My counter.
        if (udpEvent.udpMessage.code == 203) {
            LoginInfo loginInfo = getNetLoginInfo();
            String name = loginInfo.name;
            if (StringUtils.isEmpty(name)) {
                tv_username.setText(loginInfo.mobile);
            } else {
                tv_username.setText(name);
            }
            ImageLoaderUtils.displayPhotoByGlide(RevisionMainActivity.this,
                    loginInfo.head_img, loginInfo.sex, photo);
        }
        try {
            DesktopRedBean redBean = desktop_red_DB.findById(DesktopRedBean.class, AppContext.getStudentUserId() + "");
            if (redBean != null) {
                setMyRed(redBean);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void subscribeName(ModifyNameEvent modifyNameEvent) {
        // The new name replaces the toolbar text directly. The mobile-number fallback from
        // initView is not applied here.
        tv_username.setText(modifyNameEvent.name);
    }

    @Subscribe
    public void subscribeSex(SexChangeEvent modifyNameEvent) {
        // Redraws the avatar, because displayPhotoByGlide takes the sex as an argument.
        updatePhoto();
    }

    private void updatePhoto() {
        LoginInfo loginInfo = mLoginInfo;
        if (loginInfo != null) {
            ImageLoaderUtils.displayPhotoByGlide(RevisionMainActivity.this,
                    loginInfo.head_img, loginInfo.sex, photo);
        }
    }

    @Subscribe
    public void subscribeModifyGradeSemesterEvent(ModifyGradeSemesterEvent modifyGradeSemesterEvent) {

    }

    @Subscribe
    public void subscribeStudentNo(ModifyStudentNoEvent modifyNameEvent) {
        // Writes the event's name into the toolbar.
        tv_username.setText(modifyNameEvent.name);
    }

    @Subscribe
    public void subscribeModifyPhotoEvent(ModifyPhotoEvent modifyPhotoEvent) {
        updatePhoto();
    }

    private void arrowAnimation() {
        // Alternates on each call. Expand rotates 0 to 180 degrees over 400 ms, clears
        // rotationFlag and opens the popup. Collapse rotates -180 to 0, which starts from the same
        // visual angle, and sets the flag back. Both animators are built lazily once and reused,
        // and collapse does not dismiss the popup.
        if (rotationFlag) {
            if (expandAnimator == null) {
                expandAnimator = ObjectAnimator.ofFloat(iv_arrow, "rotation", 0f, 180f).setDuration(400);
            }
            expandAnimator.start();
            rotationFlag = false;
            showGradeSemesterLayout();
        } else {
            if (collapseAnimator == null) {
                collapseAnimator = ObjectAnimator.ofFloat(iv_arrow, "rotation", -180f, 0f).setDuration(400);
            }
            collapseAnimator.start();
            rotationFlag = true;
        }
    }

    /**
     * super is not called, so nothing is written to outState and nothing is restored on
     * recreation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    private void showGradeSemesterLayout() {
        // Stages the current login values, creates the popup once with them, and on every call
        // reattaches the listeners and shows it under al_main with fresh values. A reused popup
        // therefore reflects later login changes.
        grade = mLoginInfo.grade;
        semester = mLoginInfo.semester;
        paper_range = mLoginInfo.paper_range;
        if (popupWindow == null) {
            popupWindow = new GradeSemesterPopupWindow(this, grade, semester, paper_range);
        }
        popupWindow.setOnDismissListener1(this);
        popupWindow.setOnEnsureClickListener(this);
        popupWindow.show(al_main, grade, semester, paper_range);
    }

    /**
     * @param type BOUND-未绑定系统学号，CHECK-已绑定
     */
    private void showDelayDialog4fluency(String type) {
        // Both branches post a 1000 ms delay on al_main before creating the dialog, and they store
        // it in boundDialog or checkDialog for the click callbacks. CHECK uses the overload with a
        // null message and no button texts.
        switch (type) {
            case BOUND: {
                al_main.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        boundDialog = showFragmentDialog("该帐号还没有绑定系统帐号，作业等相关功能将无法使用，现在是否去绑定？",
                                "立即绑定", "暂不绑定", RevisionMainActivity.this, RevisionMainActivity.this, BOUND);
                    }
                }, 1000);
                break;
            }
            case CHECK: {
                al_main.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        checkDialog = showFragmentDialog(null,
                                RevisionMainActivity.this, RevisionMainActivity.this, CHECK);
                    }
                }, 1000);
                break;
            }


        }
    }

    @Override
    public void onBackPressed() {
        onStateNotSaved();
        // While a map popup is showing, back is sent to it as a BackEvent. Otherwise the task
        // moves to the background instead of finishing, so this activity stays alive.
        if (MapFragment.hasPopShow) {
            //有点片显示，动态地图点片优先
            BusProvider.getBusInstance().post(new BackEvent());
        } else {
            //没有点片显示
            moveTaskToBack(true);
        }
    }

    @Subscribe
    public void subscribeNewHomeMessageEvent(NewHomeMessageEvent newHomeMessageEvent) {
        // The event's count replaces the homework counter rather than adding to it. flag true
        // shows the home dot. flag false clears hasHomeWork and keeps the dot only while
        // hasZoneMsg is set.
        launchHomeWorkNum = newHomeMessageEvent.red_num;
        setLauncherRed();
        if (newHomeMessageEvent.flag) {
            tv_home_red_dot.setVisibility(View.VISIBLE);
            hasHomeWork = true;
        } else {
            hasHomeWork = false;
            if (hasHomeWork || hasZoneMsg) {
                tv_home_red_dot.setVisibility(View.VISIBLE);
            } else {
                tv_home_red_dot.setVisibility(View.GONE);
            }
        }
    }


    /**
     * hasHomeWork and hasZoneMsg together decide the home tab dot, which stays visible while
     * either is true.
     */
    private boolean hasHomeWork = false;
    private boolean hasZoneMsg = false;

    @Subscribe
    public void subscribeDeleteDisMemberEvent(DeleteDisMemberEvent event) {
        // Group membership changes recount messages through checkRed.
        checkRed();
    }

    @Subscribe
    public void subscribeDeleteRemovedFromDisEvent(RemovedFromDisEvent event) {
        checkRed();
    }

    @Subscribe
    public void subscribeRemovedFromOfflineEvent(RemovedFromOfflineEvent event) {
        checkRed();
    }

    @Subscribe
    public void subscribeReadEvent(ReadEvent readEvent) {
        try {
            // Reloads the stored desktop row after a read. A missing row or a DbException leaves
            // the My counter as it was.
            DesktopRedBean desktopRedBean = desktop_red_DB.findById(DesktopRedBean.class, AppContext.getStudentUserId() + "");
            if (desktopRedBean != null) {
                setMyRed(desktopRedBean);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }


    private void setMyRed(DesktopRedBean redBean) {
        if (redBean != null) {
            // The My record count is exam + practice + homework-record. Example: 2 + 0 + 1 = 3. A
            // negative total such as -1 is clamped to 0. A null bean changes nothing.
            int myNum = redBean.examRed + redBean.practiceRed + redBean.homeworkRecordRed;
            launchMyRecordNum = myNum > 0 ? myNum : 0;
            setLauncherRed();
        }
    }

    @Subscribe
    public void subscribeZoneMsgEvent(ReceiveZoneMessageEvent zoneMessageEvent) {
        setUnReadZone();
    }

    @Subscribe
    public void subscribeReadZoneMessageEvent(ReadZoneMessageEvent readZoneMessageEvent) {
        // Recomputes the zone state, then shows the home dot if homework or zone messages remain
        // and hides it only when neither does.
        setUnReadZone();
        if (!hasHomeWork) {
            if (!hasZoneMsg) {
                tv_home_red_dot.setVisibility(View.GONE);
            } else {
                tv_home_red_dot.setVisibility(View.VISIBLE);
            }
        } else {
            tv_home_red_dot.setVisibility(View.VISIBLE);
        }
    }

    private void setUnReadZone() {
        try {
            // Counts unread zone messages for the logged-in uid. Any unread row sets hasZoneMsg
            // and shows the dot, and the total becomes launchZoneNum. No rows only clears the flag
            // and leaves the dot for the callers to hide. A null dot view also leaves hasZoneMsg
            // false.
            List<ZoneMsgBean> messageList = imDB.findAll(Selector.from(ZoneMsgBean.class)
                    .where("uid", "=", AppContext.getInstance().getLoginInfoFromDb().uid)
                    .and("isRead", "=", false));
            if (messageList != null && messageList.size() > 0 && tv_home_red_dot != null) {
                hasZoneMsg = true;
                tv_home_red_dot.setVisibility(View.VISIBLE);
            } else {
                hasZoneMsg = false;
            }
            launchZoneNum = messageList == null ? 0 : messageList.size();
            setLauncherRed();
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public DialogFragmentWithConfirm showFragmentDialog(String msg,
                                                        OnClickOkListener oki, OnClickCancleListener oci, String tag) {
        // Builds a confirm dialog, wires its OK and cancel listeners, and adds it under tag with
        // commitAllowingStateLoss. It can therefore be shown from delayed runnables after state
        // saving. The instance is returned so callers can dismiss it later.
        DialogFragmentWithConfirm dialogFragmentWithConfirm = new DialogFragmentWithConfirm();
        dialogFragmentWithConfirm.setOnClickCancleListener(oci);
        dialogFragmentWithConfirm.setOnClickOkListener(oki);
        dialogFragmentWithConfirm.setMessage(msg);
        dialogFragmentWithConfirm.setTag(tag);
        FragmentTransaction ft = getSupportFragmentManager()
                .beginTransaction();
        ft.add(dialogFragmentWithConfirm, tag);
        ft.commitAllowingStateLoss();
        return dialogFragmentWithConfirm;
    }

    public DialogFragmentWithConfirm showFragmentDialog(String msg,
                                                        String ok, String cancle, OnClickOkListener oki,
                                                        OnClickCancleListener oci, String tag) {
        // Same as the overload above, but it also sets the texts of the OK and cancel buttons.
        DialogFragmentWithConfirm dialogFragmentWithConfirm = new DialogFragmentWithConfirm();
        dialogFragmentWithConfirm.setOnClickCancleListener(oci);
        dialogFragmentWithConfirm.setOnClickOkListener(oki);
        dialogFragmentWithConfirm.setMessage(msg);
        dialogFragmentWithConfirm.setTag(tag);
        dialogFragmentWithConfirm.setOk(ok);
        dialogFragmentWithConfirm.setCancel(cancle);
        FragmentTransaction ft = getSupportFragmentManager()
                .beginTransaction();
        ft.add(dialogFragmentWithConfirm, tag);
        ft.commitAllowingStateLoss();
        return dialogFragmentWithConfirm;
    }

    public void setLauncherRed() {
        // Example: homework 2, chat 3, friend 1, zone 0, record 0 gives a launcher badge of 6 and
        // a visible My dot. The My dot looks only at the chat, friend and record counters, so
        // homework and zone counts raise the launcher total alone.
        int num = launchHomeWorkNum + launchChatMessageNum + launchNewFriendMessageNum + launchZoneNum + launchMyRecordNum;
        if (launchChatMessageNum > 0 || launchNewFriendMessageNum > 0 || launchMyRecordNum > 0) {
            text_red_my.setVisibility(View.VISIBLE);
        } else {
            text_red_my.setVisibility(View.GONE);
        }
        LauncherRedUtil.getLauncherRedUtil().setLauncherRed(num, this);
    }


    /**
     * Share parameters are filled by ShareNeedInfoEvent and reset to 0 once the statistics call
     * succeeds or fails.
     */
    public int shareId;
    public int shareType;
    public int shareUId;

    public void clearShareInfo(int shareId, int shareUId, int shareType) {
        this.shareId = shareId;
        this.shareUId = shareUId;
        this.shareType = shareType;
    }

    @Subscribe
    public void subscribeShareNeedInfo(ShareNeedInfoEvent shareNeedInfoEvent) {
        this.shareId = shareNeedInfoEvent.shareId;
        this.shareUId = shareNeedInfoEvent.shareUId;
        this.shareType = shareNeedInfoEvent.shareType;
    }

    @Subscribe
    public void subscribeShareSuccess(ShareSuccessEvent shareSuccessEvent) {
        // A zero in any parameter counts as missing, so nothing is sent. This also ignores a
        // repeat success after the reset.
        if (shareId == 0 || shareUId == 0 || shareType == 0) {
            //统计参数不全时不调用
            return;
        }
        ShareStatisticsRequest shareStatisticsRequest = new ShareStatisticsRequest();
        shareStatisticsRequest.id = shareId;
        shareStatisticsRequest.uid = shareUId;
        shareStatisticsRequest.type = shareType;
        mStatisticsRresenter.shareStatistics(shareStatisticsRequest);
    }

    @Override
    public void shareSuccessCall(BaseResponse response) {
        clearShareInfo(0, 0, 0);
    }

    @Override
    public void shareError() {
        clearShareInfo(0, 0, 0);
    }

    @Override
    public void getSplashAdCallback(List<SplashAdBean> list) {
        if (list != null && list.size() > 0) {
            // Only the first bean is used: its image is downloaded and the bean is saved or
            // updated. A null or empty list deletes only the first stored bean and leaves any
            // downloaded file in place.
            SplashAdBean bean = list.get(0);
            //下载图片
            downloadSplashImage(bean.image1);
            //保存数据库
            try {
                adDBUtils.saveOrUpdate(bean);
            } catch (DbException e) {
                e.printStackTrace();
            }
        } else {
            //删除之前保存的图片信息
            try {
                SplashAdBean first = adDBUtils.findFirst(SplashAdBean.class);
                if (first != null) {
                    adDBUtils.delete(first);
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }



    @Override
    public void getSplashAdError() {

    }

    private void downloadSplashImage(final String url) {
        // The file name is the text after the last "/". For example "a/b/c.png" gives "c.png", and
        // a URL with no "/" uses the whole string. The file is saved to G.APP_SPLASH plus that
        // name, with xUtils auto-resume enabled. The callbacks ignore the outcome.
        if (StringUtils.isEmpty(url)) {
            return;
        }
        final String fileName = url.substring(url.lastIndexOf("/") + 1);
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new PermissionsResultAction() {

                    @Override
                    public void onGranted() {
                        // As in downloadApk, a permission result while paused is dropped.
                        if (isPaused)
                            return;
                        if (SdCardUtil.getSDPath() != null) {
                            try {
                                HttpUtils httpUtils = new HttpUtils();
                                httpUtils.download(url, G.APP_SPLASH + fileName, true, new RequestCallBack<File>() {
                                    @Override
                                    public void onSuccess(ResponseInfo<File> responseInfo) {

                                    }

                                    @Override
                                    public void onLoading(long total, long current, boolean isUploading) {
                                        super.onLoading(total, current, isUploading);
                                    }

                                    @Override
                                    public void onFailure(HttpException error, String msg) {

                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            UIHelper.showToast(RevisionMainActivity.this, "SD卡不存在");
                        }
                    }

                    @Override
                    public void onDenied(String permission) {
                        if (isPaused)
                            return;
                        Toast.makeText(RevisionMainActivity.this, "没有写入文件权限,请到设置->应用管理 添加本应用的相关权限", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    private DbUtils aUtils;
    private ShareStatisticsRresenterImpl mStatisticsRresenter;
    private GetSplashAdPresenterImpl mSplashAdPresenter;
    private DbUtils adDBUtils;

    @Subscribe
    public void checkVersion(CheckVersionEvent checkVersionEvent) {
        // Manual check. It shows a progress message, loads the config, and checks CheckUpdataURL
        // from the config plus the school id. No new version hides progress and shows a toast. A
        // config failure shows a toast and then calls System.exit(0), which ends the process, so
        // the cancel after it never runs.
        showProgress("正在检测...");
        final InitConfigAsync config = new InitConfigAsync(this);
        config.setInitListener(new InitListen() {
            @Override
            public void initSuccess(final Config loadedConfig) {
                config.cancel(false);
                // 检查网络可用性
                if (NetUtils.isNetworkConnected(RevisionMainActivity.this)) {
                    CheckUpdateUtil utile = new CheckUpdateUtil();
                    utile.doCheckNetVersion(RevisionMainActivity.this,
                            loadedConfig.CheckUpdataURL + mLoginInfo.school_id,
                            new CheckUpdateUtil.CheckVersionCallback() {

                                @Override
                                public void noversion() {
                                    hideProgress();
                                    showToast("没有新版本");
                                }

                                /**
                                 * 存在新版本
                                 */
                                @Override
                                public void newversion(final UpdateInfo info) {
                                    // As in updateApp, it stores the version and creates the
                                    // prompt once, leading to clickOk on confirm.
                                    updateInfo = info;
                                    hideProgress();
                                    if (upDateDialogFragmentWithConfirm == null) {
                                        upDateDialogFragmentWithConfirm = DialogFragmentWithSingleConfirm.newInstance("当前版本过低哦，是否选择升级？", "提示", "升级");
                                        upDateDialogFragmentWithConfirm.setCancelable(false);
                                        upDateDialogFragmentWithConfirm.setOnSingleConfirmClickListener(new DialogFragmentWithSingleConfirm.OnSingleConfirmClickListener() {
                                            @Override
                                            public void onConfirmClick(String tag) {
                                                clickOk(info);
                                            }
                                        });
                                    }
                                    DialogHelp.showSpecifiedFragmentDialog(upDateDialogFragmentWithConfirm, fragmentManager, "upDate");
                                }
                            });

                }
            }

            @Override
            public void initFailed(String error) {
                UIHelper.showToast(RevisionMainActivity.this, "初始化配置出错，请检查配置文件");
                System.exit(0);
                config.cancel(false);
            }
        });
        config.execute("config.xml");
    }

    @Subscribe
    public void showSign(ShowHomeSignPopEvent signPopEvent) {
        // Lets other screens open the sign dialog through the bus.
        showSignDialog();
    }

    private void showHaveTipPop() {
        // Returns when the activity is finishing, since the runnable posted with a delay in
        // initView may fire after finish.
        if (isFinishing()) {
            return;
        }
        // The popup is shown at x 0 and y half the screen height. For example, a screen 1920 px
        // tall gives y 960.
        int heightThis = DisplayUtil.getHeightInPx(this);
        RelativeLayout mPopView = (RelativeLayout) LayoutInflater.from(this).inflate(
                R.layout.item_have_tip_pop, null);
        final LinearLayout ll_check = (LinearLayout) mPopView.findViewById(R.id.ll_check_new_update);
        ImageView iv_colse = (ImageView) mPopView.findViewById(R.id.iv_colse_home_tip);
        TextView tv_tip = (TextView) mPopView.findViewById(R.id.tv_popup_content);
        final HaveTipsPop mPop = new HaveTipsPop(this);
        mPop.setPopView(mPopView);
        tv_tip.setText(mLoginInfo.popup_content);
        if (!mPop.isShowing()) {
            mPop.showAtLocation(al_main, Gravity.NO_GRAVITY, 0, heightThis / 2);
        }
        // The close icon only dismisses the popup. NoDoubleClickListener filters out repeated
        // quick taps.
        iv_colse.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (mPop != null && mPop.isShowing()) {
                    mPop.dismiss();
                }
            }
        });
        // The check area dismisses the popup and opens HomeAdDetailActivity with popup_url under
        // the key "url".
        ll_check.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (mPop != null && mPop.isShowing()) {
                    mPop.dismiss();
                }
                Bundle bundle = new Bundle();
                bundle.putString("url", mLoginInfo.popup_url);
                toActivity(HomeAdDetailActivity.class, bundle);
            }
        });
    }
}
