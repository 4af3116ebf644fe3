/*
 * Runs as a started Android service that keeps the UDP messaging session alive and turns each
 * pushed protocol message into local database rows, bus events, launcher badge counts and
 * notifications. UDPProxy reports back through mHandler: login results, timeouts and raw messages
 * arrive there, and code 10 goes to dealMessage, which dispatches on the message code to the chat,
 * friend, discussion, homework and zone handlers. After a successful login the friend list and
 * discussion list are fetched through the two presenters, and only when both callbacks have
 * counted in does getOfflineMessage request the backlog; offline messages arriving as code 11 are
 * merged on a worker thread. Login timeouts and restored connectivity lead to reLogin, and a
 * separate timer loop adds game power once per configured interval.
 */
package com.zenvetia.meiyu.common.service;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.table.TableUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.otto.Subscribe;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.AppManager;
import com.zenvetia.meiyu.AppStart;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseActivity;
import com.zenvetia.meiyu.base.BaseApplication;
import com.zenvetia.meiyu.base.BaseNetCenter;
import com.zenvetia.meiyu.base.BaseService;
import com.zenvetia.meiyu.common.UDPMessage;
import com.zenvetia.meiyu.common.constants.ChatType;
import com.zenvetia.meiyu.common.constants.G;
import com.zenvetia.meiyu.common.constants.MessageSendStatus;
import com.zenvetia.meiyu.common.db.DBUtil;
import com.zenvetia.meiyu.common.net.OkHttpNetCenter;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.common.net.udpAPI.UDPProxy;
import com.zenvetia.meiyu.event.AddMemberEvent;
import com.zenvetia.meiyu.event.BusProvider;
import com.zenvetia.meiyu.event.ChangePawerEvent;
import com.zenvetia.meiyu.event.CreateDiscussionMessageEvent;
import com.zenvetia.meiyu.event.DeleteDisMemberEvent;
import com.zenvetia.meiyu.event.DownGifZipEvent;
import com.zenvetia.meiyu.event.DownGifZipFailEvent;
import com.zenvetia.meiyu.event.DownGifZipSuccessEvent;
import com.zenvetia.meiyu.event.HideNotificaationEvent;
import com.zenvetia.meiyu.event.InviteEnterRoomEvent;
import com.zenvetia.meiyu.event.InviteScoreEvent;
import com.zenvetia.meiyu.event.ModifyDisMemberNameEvent;
import com.zenvetia.meiyu.event.ModifyDisNameEvent;
import com.zenvetia.meiyu.event.MusicXmlToJsonEvent;
import com.zenvetia.meiyu.event.NetWorkStateEvent;
import com.zenvetia.meiyu.event.NewFriendEvent;
import com.zenvetia.meiyu.event.PkMasterLastScoreEvent;
import com.zenvetia.meiyu.event.PkMasterMatchEvent;
import com.zenvetia.meiyu.event.ReceiveMessageEvent;
import com.zenvetia.meiyu.event.ReceiveSysMessageEvent;
import com.zenvetia.meiyu.event.ReceiveZoneMessageEvent;
import com.zenvetia.meiyu.event.RemoveDiscussionEvent;
import com.zenvetia.meiyu.event.RemovedFromDisEvent;
import com.zenvetia.meiyu.event.RemovedFromOfflineEvent;
import com.zenvetia.meiyu.event.SexChangeEvent;
import com.zenvetia.meiyu.event.StopAddPowerEvent;
import com.zenvetia.meiyu.event.UDPEvent;
import com.zenvetia.meiyu.event.UpdateFriendDesEvent;
import com.zenvetia.meiyu.event.UpdateFriendDesInMessageListEvent;
import com.zenvetia.meiyu.event.functionEvent.FriendRefreshEvent;
import com.zenvetia.meiyu.event.functionEvent.UpdateFriendListEvent;
import com.zenvetia.meiyu.modules.archive.db.ZoneDbUtil;
import com.zenvetia.meiyu.modules.archive.db.ZoneMsgBean;
import com.zenvetia.meiyu.modules.archive.widget.GrowUpViewPagerActivity;
import com.zenvetia.meiyu.modules.im.beans.BaseData;
import com.zenvetia.meiyu.modules.im.beans.ChatBean;
import com.zenvetia.meiyu.modules.im.beans.DiscussionBean;
import com.zenvetia.meiyu.modules.im.beans.DiscussionLastUpdateBean;
import com.zenvetia.meiyu.modules.im.beans.DiscussionMemberBean;
import com.zenvetia.meiyu.modules.im.beans.FaceData;
import com.zenvetia.meiyu.modules.im.beans.FriendsBean;
import com.zenvetia.meiyu.modules.im.beans.FriendsFromServerBean;
import com.zenvetia.meiyu.modules.im.beans.HaveNewFriend;
import com.zenvetia.meiyu.modules.im.beans.MessageListBean;
import com.zenvetia.meiyu.modules.im.beans.MsgData;
import com.zenvetia.meiyu.modules.im.beans.OffLineBean;
import com.zenvetia.meiyu.modules.im.beans.PackageBean;
import com.zenvetia.meiyu.modules.im.beans.PictureData;
import com.zenvetia.meiyu.modules.im.beans.PushMessageBean;
import com.zenvetia.meiyu.modules.im.beans.SimpleData;
import com.zenvetia.meiyu.modules.im.beans.SystemMessageBean;
import com.zenvetia.meiyu.modules.im.friendsdbutil.FriendDBUtil;
import com.zenvetia.meiyu.modules.im.map.FriendServerToLocal;
import com.zenvetia.meiyu.modules.im.presenter.DiscussionPresenterImpl;
import com.zenvetia.meiyu.modules.im.presenter.GetFriendListPresenter;
import com.zenvetia.meiyu.modules.im.presenter.GetFriendListPresenterImp;
import com.zenvetia.meiyu.modules.im.presenter.IDiscussionPresenter;
import com.zenvetia.meiyu.modules.im.view.FriendView;
import com.zenvetia.meiyu.modules.im.view.IDiscussionView;
import com.zenvetia.meiyu.modules.im.vo.AddDisMemberBean;
import com.zenvetia.meiyu.modules.im.vo.DisOfflineMessage;
import com.zenvetia.meiyu.modules.im.vo.DiscussionMemberVo;
import com.zenvetia.meiyu.modules.im.vo.ExitMessageContentBean;
import com.zenvetia.meiyu.modules.im.vo.GetFriendRequest;
import com.zenvetia.meiyu.modules.im.vo.GetFriendResponse;
import com.zenvetia.meiyu.modules.im.vo.RemoveDiscussion;
import com.zenvetia.meiyu.modules.im.vo.UpdateDiscussionBean;
import com.zenvetia.meiyu.modules.im.vo.UpdateMemberDiscussion;
import com.zenvetia.meiyu.modules.im.vo.UpdateMessageContentBean;
import com.zenvetia.meiyu.modules.im.vo.request.GetDiscusstionListRequest;
import com.zenvetia.meiyu.modules.im.vo.response.GetDiscusstionListResponse;
import com.zenvetia.meiyu.modules.im.widget.ChatDemoActivity;
import com.zenvetia.meiyu.modules.im.widget.NewFriendActivity;
import com.zenvetia.meiyu.modules.im.widget.SystemMessageActivity;
import com.zenvetia.meiyu.modules.login.beans.LoginInfo;
import com.zenvetia.meiyu.modules.login.vo.response.LoginResponse;
import com.zenvetia.meiyu.modules.login.widget.LoginActivity;
import com.zenvetia.meiyu.modules.main.beans.DesktopRedBean;
import com.zenvetia.meiyu.modules.main.widget.HomeAdDetailActivity;
import com.zenvetia.meiyu.modules.main.widget.RevisionMainActivity;
import com.zenvetia.meiyu.modules.myHomeWork.widget.MyHomeWorkViewPagerActivity;
import com.zenvetia.meiyu.utils.CommonUtils;
import com.zenvetia.meiyu.utils.JsonUtils;
import com.zenvetia.meiyu.utils.MD5;
import com.zenvetia.meiyu.utils.MessageUtil;
import com.zenvetia.meiyu.utils.NetUtils;
import com.zenvetia.meiyu.utils.SharedPreferencesUtils;
import com.zenvetia.meiyu.utils.StringUtils;
import com.zenvetia.meiyu.utils.ZipUtil;
import com.fenbevel.utils.MyLogUtil;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class UdpService extends BaseService implements FriendView, IDiscussionView{
    /**
     * Three xUtils database handles opened in initData: imDB holds chats, message-list rows,
     * friends, discussions, members and the offline marker, while the other two hold the
     * new-friend counter and the launcher badge counters. dealDeleteFriend and setDesktopRedNum
     * reopen theirs when they find them still null.
     */
    private DbUtils imDB;
    private DbUtils have_new_friend_DB;
    private DbUtils desktop_red_DB;
    /**
     * Both presenters are given this service as their view, so their results come back through
     * getFriendListCallBack, getFriendListError and getDiscusstionListCallback.
     */
    private GetFriendListPresenter getFriendListPresenter;
    private IDiscussionPresenter iDiscussionPresenter;

    /**
     * Channel one carries the low-importance foreground notification from onStartCommand; channel
     * two, with its display name, carries every chat, friend, homework and system notification
     * built by generateNotification and generateFriendMessageNotification.
     */
    String CHANNEL_ONE_ID = "com.zenvetia.com";
    String CHANNEL_ONE_NAME = "Channel";
    String CHANNEL_TWO_ID = "com.zenvetia.com.message";
    String CHANNEL_TWO_NAME = "消息";

    /**
     * Both managers are created lazily by the two notification builders, the platform one on API
     * 26 and above and the compat one below it; subscribeHideNotificaationEvent returns early
     * while the relevant one is still null. notification holds the last built notification so that
     * sendMiuiLuncher can reach it.
     */
    private NotificationManager mNotificationManager;
    private Notification notification;
    private NotificationManagerCompat notificationManagerCompat;
    private final String TAG=getClass().getSimpleName();

    public UdpService() {
        super();
        BusProvider.getBusInstance().register(this);
    }
    /**
     * Reset to 0 after each login callback and whenever connectivity returns.
     */
    private int loginTimes=0;//登录的次数
    /**
     * Removing the pending callback before posting collapses repeated triggers into one relogin
     * ten seconds after the last of them. Example: timeouts at 0 s and 4 s schedule a single
     * reLogin at 14 s.
     */
    private  void postRelogin(){
        mHandler.removeCallbacks(reloginRun);
        mHandler.postDelayed(reloginRun,10*1000);
    }
    /**
     * Counts the friend-list and discussion-list callbacks of the current login. It is reset to 0
     * on each successful login so that getOfflineMessage fires once per login, when the count
     * reaches 2.
     */
    private int friend_discuss_callback = 0;
    /**
     * Created without an explicit looper in a field initializer, so it binds to the thread
     * constructing the service, the main thread, and every case below runs there. UDPProxy
     * receives this handler in onCreate and reLogin and reports through msg.what.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 3003://心跳包超时
                    MyLogUtil.e(TAG, "handleMessage: \n心跳包超时");
                    postRelogin();
                    break;
                case 1://登录回调
                    MyLogUtil.d(TAG, "handleMessage: \n登录回调");
                    // Code 0 is success, 1 is a rejected login whose msg is shown as a password or
                    // account change, and any other code retries at once through reLogin.
                    LoginResponse response = (LoginResponse) msg.obj;
                    if (response.code == 0) {
                        MyLogUtil.d(TAG, "handleMessage: \n登录成功");
                        friend_discuss_callback = 0;
                        // The friend and discussion syncs start only when loginMap holds at least
                        // one entry; onStartCommand adds one for each explicit login.
                        if(BaseApplication.loginMap.values().toArray(new Integer[0]).length>0) {
                            loadDiscussionListFromRemote();
                            getFriendDataFromServer();
                        }
                    } else if (response.code == 1) {
                        // Setting isLogOut blocks later relogin attempts. If the current
                        // BaseActivity is on top it shows the message now; otherwise the flag and
                        // text are stored on it for display when it returns.
                        BaseApplication.isLogOut = true;
                        if (AppManager.getAppManager().currentActivity() instanceof BaseActivity && AppManager.isTopActivity()) {
                            AppManager.getAppManager().currentActivity().showPwChange(response.msg);
                        } else if (AppManager.getAppManager().currentActivity() instanceof BaseActivity) {
                            AppManager.getAppManager().currentActivity().setPwChange(true);
                            AppManager.getAppManager().currentActivity().setPwOrAccount(response.msg);
                        }
                    }else {
                        reLogin();
                    }
                    // The attempt counter is cleared whatever the login outcome.
                    loginTimes=0;
                    break;
                case 3000://登录超时
                    MyLogUtil.e(TAG, "handleMessage: \n登录超时");
                    // A timeout clears isLogOut so that reLogin is allowed to run again.
                    BaseApplication.isLogOut=false;
                    // Reads the first value in loginMap's iteration order. Only a value of 2
                    // schedules a retry; 1, which onStartCommand stores for an explicit login,
                    // leaves the timeout alone, and an empty map does nothing.
                    if(BaseApplication.loginMap.values().toArray(new Integer[0]).length>0&&BaseApplication.loginMap.values().toArray(new Integer[0])[0]!=1) {
                        if(BaseApplication.loginMap.values().toArray(new Integer[0])[0]==2) {//被动登录 超时需要重新登录
                            postRelogin();
                        }
                    }
                    break;
                case 4://登陆已经超时
                    MyLogUtil.e(TAG, "handleMessage: \n登陆 已经超时");
                    // A retry is scheduled only while a network is connected; otherwise
                    // subscribeNetWorkStateEvent calls reLogin once connectivity returns.
                    if(NetUtils.isNetworkConnected(UdpService.this.getApplicationContext()))
                        postRelogin();
                    break;
                case 32:
                    // The payload string is forwarded unchanged inside a MusicXmlToJsonEvent.
                    String deviceData = (String) msg.obj;
                    UdpService.this.sendEvent(new MusicXmlToJsonEvent(deviceData));
                    break;
                case 100001://被顶
                    // Another login took over the session. Setting isLogOut stops reLogin from
                    // reconnecting; the hint is shown now when the current BaseActivity is on top,
                    // else flagged on it for later.
                    synchronized (BaseApplication.isLogOut) {
                        BaseApplication.isLogOut = true;
                        if (AppManager.getAppManager().currentActivity() instanceof BaseActivity && AppManager.isTopActivity()) {
                            AppManager.getAppManager().currentActivity().showHint();
                        } else if (AppManager.getAppManager().currentActivity() instanceof BaseActivity) {
                            AppManager.getAppManager().currentActivity().setLoginOther(true);
                        }
                    }
                    break;
                case 10: //收到Udp协议
                    // Full protocol handling; dealMessage is synchronized and runs on this
                    // handler's thread.
                    dealMessage(msg);
                    break;
                case 11://离线消息
                    String message = (String) msg.obj;
                    // The offline batch is merged on a worker thread because it does many database
                    // reads and writes; only the final event goes back through mHandler.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            DisOfflineMessage disOfflineMessage = JsonUtils.deserialize(message, DisOfflineMessage.class);
                            if (disOfflineMessage != null) {
                                try {
                                    List<ChatBean> chatBeans = mapper2ChatBean(disOfflineMessage.offlinemsg);
                                    // Groups by discussion id so that each discussion gets one
                                    // message-list row and one unread increment. Example: five
                                    // messages, three for discussion 12 and two for 15, give two
                                    // groups.
                                    Map<Integer, List<ChatBean>> map = groupByDisId(chatBeans);
                                    for (Map.Entry<Integer, List<ChatBean>> entry : map.entrySet()) {
                                        List<ChatBean> list = entry.getValue();
                                        MessageListBean messageListBean = new MessageListBean();
                                        // Message-list ids follow uid_peer_type, with type 1
                                        // marking a discussion row, so student 7 in discussion 12
                                        // maps to "7_12_1".
                                        messageListBean.setId(AppContext.getStudentUserId() + "_" + list.get(0).disId + "_" + 1);
                                        int red = 0;
                                        for (ChatBean chatBean : list) {
                                            // A msgId already stored, for example one also
                                            // received live, is skipped; only new messages add to
                                            // red and are saved. The list row's content, sender
                                            // and time end up taken from the last new message of
                                            // the group in list order.
                                            List<ChatBean> chatBeanList = imDB.findAll(Selector.from(ChatBean.class).where("msgId", "=", chatBean.msgId));
                                            if (chatBeanList == null || chatBeanList.size() <= 0) {
                                                red++;
                                                // Newlines and carriage returns become spaces so the
                                                // list preview stays on one line.
                                                messageListBean.setContent(chatBean.getContent().replace("\n", " ").replace("\r", " "));
                                                messageListBean.setUid(AppContext.getStudentUserId());
                                                messageListBean.setFid(chatBean.fromId);
                                                messageListBean.setTime(chatBean.createTime);
                                                DiscussionBean discussionBean = imDB.findById(DiscussionBean.class, chatBean.uid + "_" + chatBean.disId);
                                                DiscussionMemberBean discussionMemberBean = imDB.findById(DiscussionMemberBean.class, chatBean.disId + "_" + chatBean.fromId);
                                                chatBean.setMark_name(discussionBean == null ? "" : discussionBean.getDis_name());
                                                chatBean.setDisMarkName(discussionBean == null || discussionMemberBean == null ? "" : StringUtils.getDisMemberName(discussionMemberBean));
                                                // Rebuilds the same id form as mapper2ChatBean;
                                                // timeLog rises strictly within a batch there, so
                                                // ids in one batch don't collide.
                                                chatBean.setId(AppContext.getStudentUserId() + "_" + chatBean.disId + "_" + chatBean.timeLog);
                                                chatBean.is_dis = true;
                                                chatBean.headerUrl = discussionBean == null ? "" : discussionBean.headerUrl;
                                                messageListBean.setType(1);
                                                messageListBean.setDis_id(chatBean.disId);
                                                messageListBean.setName(discussionBean == null ? "" : discussionBean.getDis_name());
                                                messageListBean.setImagePath(discussionBean == null ? "" : discussionBean.headerUrl);
                                                messageListBean.setMark_name(discussionBean == null ? "" : discussionBean.getDis_name());
                                                imDB.save(chatBean);
                                            }
                                        }
                                        // Merges with an existing row, because saveOrUpdate
                                        // replaces the whole row: unread counts add and the saved
                                        // draft is kept. Example: red 2 on top of an existing 5
                                        // gives 7. If the lookup throws, red alone stands.
                                        try {
                                            MessageListBean messageListBean1 = imDB.findById(MessageListBean.class, messageListBean.getId());
                                            if (messageListBean1 == null) {
                                                messageListBean.setIsRed(red);
                                            } else {
                                                messageListBean.setIsRed(messageListBean1.getIsRed() + red);
                                                messageListBean.setDraft(messageListBean1.getDraft());
                                            }
                                        } catch (DbException e) {
                                            e.printStackTrace();
                                        }
                                        // A group with no new messages writes nothing and posts no
                                        // event.
                                        if (red > 0) {
                                            imDB.saveOrUpdate(messageListBean);
                                            mHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // A null payload tells subscribers that a batch
                                                    // arrived rather than one specific message.
                                                    BusProvider.getBusInstance().post(new ReceiveMessageEvent(null));
                                                }
                                            });
                                        }
                                    }
                                } catch (DbException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }).start();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Keeps input order inside each discussion's list; the HashMap gives no order between
     * discussions. Empty input gives an empty map.
     */
    private Map<Integer, List<ChatBean>> groupByDisId(List<ChatBean> chatBeanList) {
        Map<Integer, List<ChatBean>> map = new HashMap<>();
        for (ChatBean chatBean : chatBeanList) {
            if (!map.containsKey(chatBean.disId)) {
                map.put(chatBean.disId, new ArrayList<ChatBean>());
            }
            map.get(chatBean.disId).add(chatBean);
        }
        return map;
    }

    /**
     * Converts the server's offline records into ChatBean rows for the current student, all marked
     * as received and as discussion messages.
     */
    private List<ChatBean> mapper2ChatBean(List<DisOfflineMessage.OfflinemsgBean> offlinemsg) {
        List<ChatBean> chatBeans = new ArrayList<>();
        // timeLog is max(now, previous + 1), so it rises strictly within one batch even when the
        // clock does not move. Example: three records handled in the same millisecond 1000 get
        // 1000, 1001 and 1002, keeping the uid_disc_timeLog ids distinct.
        long lastTimeLog = 0;
        try {
            for (DisOfflineMessage.OfflinemsgBean msg : offlinemsg) {
                ChatBean chatBean = new ChatBean();
                chatBean.content = msg.content;
                chatBean.msgId = msg.msgid;
                chatBean.fromId = msg.from;
                chatBean.disId = msg.disc_id;
                chatBean.uid = AppContext.getStudentUserId();
                // Server time is in seconds; the cast applies before the multiplication, so the
                // product is computed in long. Example: 1600000000 s becomes 1600000000000 ms.
                chatBean.createTime = (long) msg.create_time * 1000;
                chatBean.timeLog = Math.max(System.currentTimeMillis(), lastTimeLog + 1);
                lastTimeLog = chatBean.timeLog;
                chatBean.isMine = false;
                chatBean.is_dis = true;
                // Only the first parsed element decides the picture fields; type 1 is a picture,
                // whose width, height and size are copied and content_type set to 1.
                MsgData msgData = MessageUtil.parseMessage(msg.content);
                BaseData baseData = msgData.datas.get(0);
                if (baseData.type == 1) {
                    PictureData pictureData = (PictureData) baseData;
                    chatBean.image_width = pictureData.image_width;
                    chatBean.image_size = pictureData.image_size;
                    chatBean.image_height = pictureData.image_height;
                    chatBean.content_type = 1;
                }
                // Sender avatar and sex come from the local member row only when both the
                // discussion and the member are known; otherwise those fields stay unset. A
                // DbException ends the loop and returns the beans converted so far.
                DiscussionBean discussionBean = imDB.findById(DiscussionBean.class, AppContext.getStudentUserId() + "_" + msg.disc_id);
                if (discussionBean != null) {
                    DiscussionMemberBean discussionMemberBean = imDB.findById(DiscussionMemberBean.class, discussionBean.dis_id + "_" + msg.from);
                    if (discussionMemberBean != null) {
                        chatBean.headerUrl = discussionMemberBean.head_img;
                        chatBean.sex = String.valueOf(discussionMemberBean.sex);
                    }
                    chatBean.setMark_name(discussionBean.getDis_name());
                }
                chatBean.id = AppContext.getStudentUserId() + "_" + msg.disc_id + "_" + chatBean.timeLog;
                chatBeans.add(chatBean);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return chatBeans;
    }

    /**
     * Returns true when any running process with foreground importance has the activity's package
     * name; an empty process list gives false.
     */
    private boolean isTopActivity(BaseActivity activity) {
        ActivityManager activityManager = (ActivityManager) activity.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = activityManager.getRunningAppProcesses();
        if (list.size() == 0) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo processInfo : list) {
            if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && processInfo.processName.equals(activity.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public IBinder onBind(Intent intent) { return null; }

    @Override
    public void onCreate() {
        super.onCreate();
        // initData runs before initUDP so the database handles and presenters exist before
        // UDPProxy can deliver the first message to mHandler.
        initData();
        UDPProxy.initUDP(mHandler);
    }

    //初始化数据库数据等等
    public void initData() {
        // Opens the three databases and creates both presenters with this service as their
        // callback view.
        imDB = DBUtil.initIM_DB(this);
        have_new_friend_DB = DBUtil.initHave_Newfriend_Db(this);
        desktop_red_DB = DBUtil.initHave_DESKTOPRED_DB(this);
        getFriendListPresenter = new GetFriendListPresenterImp(this);
        iDiscussionPresenter = new DiscussionPresenterImpl(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent skips both the login command and the foreground promotion.
        if (intent != null) {
            Bundle bundle = intent.getBundleExtra("bundle");
                if (bundle != null) {
                    // cmd 1 in the "bundle" extra logs in with the given username and pwd; the
                    // returned login code is stored with value 1, marking an explicit login that a
                    // later timeout in case 3000 does not retry. The pwd extra is passed as given,
                    // while reLogin passes an MD5 of the stored password.
                    int cmd = bundle.getInt("cmd");
                    if (cmd == 1) {
                        String username = bundle.getString("username");
                        String password = bundle.getString("pwd");
                        if(!StringUtils.isEmpty(username)&&!StringUtils.isEmpty(password)) {
                            int loginCode = UDPProxy.login(username, password, BaseApplication.regId, UDPProxy.IS_STUDENT);
                            BaseApplication.loginMap.put(loginCode, 1);
                        }
                    }
                }
            // Foreground promotion by API level: below 18 a bare Notification; from 18 the
            // companion UdpService2 is started too; from 26 a notification must name a channel, so
            // channel one is created at IMPORTANCE_LOW first. Every path uses GRAY_SERVICE_ID.
            if (Build.VERSION.SDK_INT < 18) {
                startForeground(GRAY_SERVICE_ID, new Notification());
            } else {
                Intent innerIntent = new Intent(this, UdpService2.class);
                startService(innerIntent);
                if (Build.VERSION.SDK_INT >= 26) {
                    NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID,
                            CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_LOW);
                    NotificationManager manager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
                    manager.createNotificationChannel(notificationChannel);
                    Notification notification = new Notification.Builder(this,CHANNEL_ONE_ID).build();
                    startForeground(GRAY_SERVICE_ID, notification);
                } else {
                    startForeground(GRAY_SERVICE_ID, new Notification());
                }
            }
        }
        return super.onStartCommand(intent, Service.START_STICKY, startId);
    }

    @Override
    public void onDestroy() {
        // Reverses the set-up: bus subscriptions end, a pending relogin is dropped, the power loop
        // is told to stop and the UDP session is logged out.
        MyLogUtil.e(TAG, "onDestroy: \n"+TAG+"服务结束了");
        BusProvider.getBusInstance().unregister(this);
        mHandler.removeCallbacks(reloginRun);
        stopGamePower();
        UDPProxy.logout();
        super.onDestroy();
    }

    private static final int GRAY_SERVICE_ID = 1001;

    /**
     * @param msg 处理Udp消息
     */
    private synchronized void dealMessage(Message msg) {
        // The payload is JSON; codes 607 to 610 are forwarded as events and return before any
        // bookkeeping.
        String content = msg.obj.toString();
        UDPMessage message = JsonUtils.deserialize(content, UDPMessage.class);
        if (message.code == 607) {
            sendEvent(new InviteEnterRoomEvent());
            return;
        }
        if (message.code == 608) {
            sendEvent(new InviteScoreEvent(message.content));
            return;
        }

        if (message.code == 609) {
            sendEvent(new PkMasterLastScoreEvent(message.content));
            return;
        }

        if (message.code == 610) {
            sendEvent(new PkMasterMatchEvent(message.content));
            return;
        }

        // Codes of 500 and above are discussion traffic, and each first stores message.time as the
        // discussion last-update time, which loadDiscussionListFromRemote later sends so that only
        // newer changes are fetched.
        if (message.code >= 500) {
            long time = message.time;
            try {
                DiscussionLastUpdateBean updateBean = imDB.findById(DiscussionLastUpdateBean.class, AppContext.getStudentUserId());
                if (updateBean != null) {
                    updateBean.lastUpdateTime = String.valueOf(time);
                } else {
                    updateBean = new DiscussionLastUpdateBean();
                    updateBean.id = AppContext.getStudentUserId();
                    updateBean.lastUpdateTime = String.valueOf(time);
                }
                imDB.saveOrUpdate(updateBean);
            } catch (DbException e) {
                e.printStackTrace();
            }

            switch (message.code) {
                case 500:   //普通群聊天
                    // The student's own chat echoes are ignored, and an invitation is skipped when
                    // the current student created the discussion.
                    if (message.from != AppContext.getStudentUserId()) {
                        dealChatMessage(message, true);
                    }
                    break;
                case 501:   //邀请加入群聊
                    if (message.discussion.uid != AppContext.getStudentUserId()) {
                        dealInvitation(message);
                    } else {
                        MyLogUtil.d(TAG,"dealMessage: \n创建群，群主对udp消息进行过滤");
                    }
                    break;
                case 502:   //删除群聊
                    MyLogUtil.d(TAG,"dealMessage: \n删除群组");
                    dealRemoveDiscussion(msg);
                    break;
                case 503:   //更新群聊
                    MyLogUtil.d(TAG,"dealMessage: \n更新群组信息（普通群或者班级群）");
                    if (message.from != AppContext.getStudentUserId()) {
                        dealUpdateDiscussion(msg);
                    }
                    break;
                case 504:   //添加群成员
                    MyLogUtil.d(TAG,"dealMessage: \n添加群成员（普通群或者班级群）");
                    dealAddDisMember(msg);
                    break;
                case 505:   //删除群成员
                    MyLogUtil.d(TAG,"dealMessage: \n删除群成员（普通群或者班级群）");
                    dealRemoveDisMember(msg, message.from);
                    break;
                case 506:   //更新群成员信息
                    MyLogUtil.d(TAG,"dealMessage: \n更新群成员信息（普通群或者班级群）");
                    if (message.from != AppContext.getStudentUserId()) {
                        dealUpdateMember(msg);
                    }
                    break;
            }

        } else {
            // For codes below 500 the raw text is scanned for a msgid, which is stored as the
            // offline marker that getOfflineMessage sends. Example: "msgid": 123, splits at the
            // colon into " 123,", trims to "123," and drops the comma to give 123. The pattern
            // needs a comma after the digits, so a msgid written as the last key is not matched.
            Pattern pattern = Pattern.compile("\\\"msgid\\\":\\s*\\d*,");
            Matcher matcher = pattern.matcher(content);
            if (matcher.find()) {
                String f = matcher.group().split(":")[1].trim();
                f = f.substring(0, f.length() - 1);
                int fint = Integer.parseInt(f);
                try {
                    imDB.saveOrUpdate(new OffLineBean(AppContext.getStudentUserId(), fint));
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
            switch (message.code) {
                case 400:    //单聊
                    dealChatMessage(message, false);
                    break;
                case 224:
                    synchronized (BaseApplication.isLogOut) {
                        // Logs the UDP session out and sets isLogOut so reLogin stops
                        // reconnecting; the content text is shown now if the current BaseActivity
                        // is on top, else stored on it with the login-elsewhere flag.
                        UDPProxy.logout();
                        BaseApplication.isLogOut = true;
                        if (AppManager.getAppManager().currentActivity() instanceof BaseActivity && AppManager.isTopActivity()) {
                            AppManager.getAppManager().currentActivity().showPwChange(message.content);
                        } else if (AppManager.getAppManager().currentActivity() instanceof BaseActivity) {
                            AppManager.getAppManager().currentActivity().setLoginOther(true);
                            AppManager.getAppManager().currentActivity().setPwOrAccount(message.content);
                        }
                    }
                    break;
                case 301://请求添加好友
                    dealFriendApply(message);
                    break;
                case 302://同意添加好友
                    dealAddFriendAgree(message);
                    break;
                case 303://拒绝添加好友
                    dealRefuse(message);
                    break;
                case 304://删除好友
                    dealDeleteFriend(message);
                    break;
                case 305: //修改好友信息
                    updateFriend(message);
                    break;
                case 203://监听修改了学生信息
                    dealModifyStudentInfo(message);
                    break;
                default:
                    break;
            }
        }
        // All codes below are under 500, so the switch above has already passed them through its
        // default. 209 shows a homework-end popup on any screen except login and start; 210 to 214
        // go to their own handlers or notifications.
        if (message.code == 209) {
            if (AppManager.getAppManager().currentActivity() != null && !(AppManager.getAppManager().currentActivity() instanceof LoginActivity) && !(AppManager.getAppManager().currentActivity() instanceof AppStart)) {
                AppManager.getAppManager().currentActivity().showHomeWorkEndPop();
            }
        } else if (message.code == 210) {
            dealSysMessage(message);
        } else if(message.code==214){
            if(!AppManager.isTopActivity()){
                // Homework reminders notify only when the app is not in front; request code 0
                // means each replaces the previous notification with id 0.
                generateNotification("作业提醒",message.content,R.mipmap.ic_launcher,
                        MyHomeWorkViewPagerActivity.class,0,null);
            }
        }else if (message.code == 211) {
            dealZoneMsg(message);
        } else if (message.code == 212) {
            dealActivityMsg(message);
        } else if (message.code == 213) {
            if(!AppManager.isTopActivity()){
                // The push payload's server data becomes the "url" extra for HomeAdDetailActivity.
                // Content of the form "Title-Body" is split on "-": "A-B" gives title A and text
                // B, "A-B-C" still uses only A and B, and content without a dash becomes the title
                // with empty text.
                PushMessageBean pushMessageBean=JsonUtils.deserialize(message.apns_msg,PushMessageBean.class);
                Bundle bundle=new Bundle();
                bundle.putInt("type",1);
                bundle.putString("url",pushMessageBean.getAps().getServer().getData());
                String[] contents=message.content.split("-");
                if(contents!=null&&contents.length>1) {
                    generateNotification(contents[0], contents[1],R.mipmap.ic_launcher,
                            HomeAdDetailActivity.class,message.uid,bundle);
                }else{
                    generateNotification(message.content,"",R.mipmap.ic_launcher,
                            HomeAdDetailActivity.class,message.uid,bundle);
                }
            }
        }
        // Homework-type codes update the badge counts through setDesktopRedNum, then UDPEvent
        // carries the message to UI subscribers.
        if (message.code == 201 || message.code == 205 || message.code == 204 || message.code == 202) {
            setDesktopRedNum(message);
            BusProvider.getBusInstance().post(new UDPEvent(message));
        }
    }

    /**
     * 评论消息
     *
     * @param message
     */
    private void dealZoneMsg(final UDPMessage message) {
        // The zone message is stored under the current user's uid and is always saved and
        // announced. The notification appears only when the app is not in front, with text chosen
        // by type: "1", "4" and "5" prefix the student name to the content, "2" and "3" use fixed
        // deletion and like texts, any other type a generic text.
        ZoneMsgBean zoneMsgBean = JsonUtils.deserialize(message.content, ZoneMsgBean.class);
        zoneMsgBean.setUid(AppContext.getInstance().getLoginInfoFromDb().uid);
        if(!AppManager.isTopActivity()) {
            String content = "";
            String type = zoneMsgBean.getType();
            if (type.equals("1") || type.equals("4") || type.equals("5")) {
                content = zoneMsgBean.getStudent_name() + zoneMsgBean.getContent();
            } else if (type.equals("2")) {
                content = zoneMsgBean.getStudent_name() + "删除了评论";
            } else if (type.equals("3")) {
                content = zoneMsgBean.getStudent_name() + "给你点了赞";
            } else {
                content = "您有一条新消息";
            }
            generateNotification("新知美育", content,R.mipmap.ic_launcher,
                    GrowUpViewPagerActivity.class,0,null);
        }

        try {
            imDB.saveOrUpdate(zoneMsgBean);
            BusProvider.getBusInstance().post(new ReceiveZoneMessageEvent(zoneMsgBean));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
    private void dealActivityMsg(final UDPMessage message){
        // Activity notices carry no content of their own: an empty ZoneMsgBean flagged as an
        // activity is stored and announced, and a notification opening RevisionMainActivity
        // appears only when the app is not in front.
        if(!AppManager.isTopActivity()){
          Bundle bundle=new Bundle();
            generateNotification(message.content,"",R.mipmap.ic_launcher,
                    RevisionMainActivity.class,message.uid,bundle);
        }
        ZoneMsgBean activity=new ZoneMsgBean();
        activity.setUid(AppContext.getInstance().getLoginInfoFromDb().uid);
        activity.setActivity(true);
        try {
            imDB.saveOrUpdate(activity);
            BusProvider.getBusInstance().post(new ReceiveZoneMessageEvent(activity));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理系统消息
     *
     * @param message
     */
    private void dealSysMessage(UDPMessage message) {
        try {
            // System messages share one list row with id uid_0_2 (type 2, peer 0). Unread is set
            // to 1 rather than added to, so several system messages show a single mark. The
            // preview is the title passed through the message encoder, the time arrives in
            // seconds, and the notification is posted even while the app is in front.
            MessageListBean messageListBean = imDB.findById(MessageListBean.class, AppContext.getStudentUserId() + "_" + 0 + "_" + 2);
            if (messageListBean == null) {
                messageListBean = new MessageListBean();
            }
            messageListBean.setId(AppContext.getStudentUserId() + "_" + 0 + "_" + 2);
            messageListBean.setType(2);
            messageListBean.setUid(AppContext.getStudentUserId());
            messageListBean.setIsRed(1);
            SystemMessageBean systemMessageBean = JsonUtils.deserialize(message.content, SystemMessageBean.class);
            messageListBean.setFid(StringUtils.parseInt(systemMessageBean.id));
            systemMessageBean.uid = AppContext.getStudentUserId() + "";
            systemMessageBean.setSys_id(StringUtils.parseInt(systemMessageBean.id));
            messageListBean.setName(systemMessageBean.getTitle());
            messageListBean.setMark_name(systemMessageBean.getTitle());
            MsgData data = new MsgData();
            data.datas = MessageUtil.parseEtContentStr(systemMessageBean.getTitle());
            messageListBean.setContent(MessageUtil.generateMessageContent(data));
            messageListBean.setTime(StringUtils.parseLong(systemMessageBean.getTime()) * 1000);
            imDB.saveOrUpdate(messageListBean);
            imDB.saveOrUpdate(systemMessageBean);
            BusProvider.getBusInstance().post(new ReceiveSysMessageEvent(systemMessageBean));
            generateNotification(systemMessageBean.title,systemMessageBean.contents,R.mipmap.ic_launcher,
                    SystemMessageActivity.class,0,null);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    private void dealRemoveDiscussion(Message msg) {
        // Removal is a soft delete: del is set to '1' in SQL on this student's row. Class fields
        // in the stored LoginInfo are cleared and the homework badge reset to 0 as well, and the
        // event carries the discussion id as text.
        RemoveDiscussion removeDiscussion = JsonUtils.deserialize((String) msg.obj, RemoveDiscussion.class);
        String sql = "update " + TableUtils.getTableName(DiscussionBean.class) + " set del = '1' where uid = " + AppContext.getStudentUserId() + " and dis_id = " + removeDiscussion.disc_id;
        try {
            imDB.execNonQuery(sql);
            LoginInfo loginInfo = AppContext.getInstance().getLoginInfoFromDb();
            loginInfo.grade = 0;
            loginInfo.admin_id = "0";
            loginInfo.teacher_name = "";
            loginInfo.room_id = "0";
            loginInfo.room_name = "";
            AppContext.getInstance().updateLoginInfo(loginInfo);
            DesktopRedBean redBean = desktop_red_DB.findById(DesktopRedBean.class,AppContext.getStudentUserId());
            if(redBean!=null) {
                redBean.homeworkRed = 0;
                desktop_red_DB.saveOrUpdate(redBean);
            }
            sendEvent(new RemoveDiscussionEvent(String.valueOf(removeDiscussion.disc_id)));
        } catch (DbException e) {
            e.printStackTrace();
            MyLogUtil.e("UdpService", e);
        }
    }
    //两边对等的 ，需要修改的修改掉
    private void updateFriend(UDPMessage message) {
        // Applies a partial profile JSON from the friend to both the friend row (uid_from) and the
        // single-chat list row (uid_from_0); absent keys leave fields unchanged. status tells
        // subscribers what changed, later keys winning: 2 by default, 3 if sex is present, 1 if
        // head_img is present, so {"sex":1,"head_img":"x"} gives 1. Any exception, JSON errors
        // included, is only printed.
        String content = message.content;
        try {
            FriendsBean friendsBean = imDB.findById(FriendsBean.class, AppContext.getStudentUserId() + "_" + message.from);
            MessageListBean messageListBean = imDB.findById(MessageListBean.class, AppContext.getStudentUserId() + "_" + message.from + "_" + 0);
            JSONObject json_form = new JSONObject(content);
            int status = 0;
            if (friendsBean != null) {
                status = 2;
                if (json_form.has("name")) {
                    friendsBean.setFriend_name(json_form.getString("name"));
                }
                if (json_form.has("sex")) {
                    status = 3;
                    int intSex = json_form.getInt("sex");
                    friendsBean.setGender(intSex + "");
                }
                if (json_form.has("school_name")) {
                    friendsBean.setSchool(json_form.getString("school_name"));
                }
                if (json_form.has("head_img")) {
                    status = 1;
                    friendsBean.setUrl(json_form.getString("head_img"));
                }
                imDB.saveOrUpdate(friendsBean);
                sendEvent(new UpdateFriendDesEvent(friendsBean, status));
            }
            if (messageListBean != null) {
                if (json_form.has("name")) {
                    messageListBean.setName(json_form.getString("name"));
                }
                if (json_form.has("sex")) {
                    messageListBean.setGender(json_form.getInt("sex") + "");
                }
                if (json_form.has("school_name")) {
                    messageListBean.setSchoolName(json_form.getString("school_name"));
                }
                if (json_form.has("head_img")) {
                    messageListBean.setImagePath(json_form.getString("head_img"));
                }
                imDB.saveOrUpdate(messageListBean);
                sendEvent(new UpdateFriendDesInMessageListEvent());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //UDP 删除好友
    private void dealDeleteFriend(UDPMessage message) {
        // Reopens imDB if still null, deletes the sender's zone entries and the friend record,
        // then posts UpdateFriendListEvent(2) to refresh the friend list.
        MyLogUtil.e(message.content);
        if (imDB == null) {
            imDB = DBUtil.initIM_DB(this);
        }
        ZoneDbUtil.delFriendZone(imDB, AppContext.getStudentUserId(), message.from);
        FriendDBUtil.deleteFriendInLocal("" + message.from, imDB);
        BusProvider.getBusInstance().post(new UpdateFriendListEvent(2));//刷新好友列表
    }

    //拒绝添加好友

    private void dealRefuse(UDPMessage message) {
        // The notification is skipped while NewFriendActivity is current, and it uses request code
        // 3 with "type" 3, the same id as friend requests, so one replaces the other. The
        // new-friend counter gains 1 and the record is saved with 4.
        if (!(AppManager.getAppManager().currentActivity() instanceof NewFriendActivity)) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 3);
            generateNotification("行知消息", "你有一条新的消息", R.mipmap.ic_launcher, RevisionMainActivity.class, 3, bundle);
        }
        setHaveFriendData(message, 1);
        try {
            FriendDBUtil.saveToDB(message, this, 4);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BusProvider.getBusInstance().post(new NewFriendEvent(message));
    }

    //同意添加好友
    private void dealAddFriendAgree(UDPMessage message) {
        // An acceptance always notifies, with the sender's id as request code and notification id,
        // so acceptances from different friends stay separate. It is saved with 3 both as a friend
        // and as a message-list entry, then both the new-friend screen and the friend list are
        // refreshed.
        Bundle bundle = new Bundle();
        bundle.putInt("type", 4);
        generateNotification("行知消息", "你有一条新的消息", R.mipmap.ic_launcher, RevisionMainActivity.class, message.from, bundle);
        try {
            FriendDBUtil.saveToDB(message, this, 3);
            FriendDBUtil.saveNewFriendToMessageDB(message, this, 3);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BusProvider.getBusInstance().post(new NewFriendEvent(message, 1));
        BusProvider.getBusInstance().post(new UpdateFriendListEvent(1));//刷新好友列表
    }

    //添加好友
    private void dealFriendApply(UDPMessage message) {
        // A request from someone already in the friend table is ignored entirely. Otherwise it
        // notifies unless NewFriendActivity is current, increments the new-friend counter and
        // saves the request with 0.
        try {
            FriendsBean friendsBean = imDB.findById(FriendsBean.class, AppContext.getStudentUserId() + "_" + message.from);
            if (friendsBean == null) {
                if (!(AppManager.getAppManager().currentActivity() instanceof NewFriendActivity)) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 3);
                    generateNotification("行知消息", "你有一条新的消息", R.mipmap.ic_launcher, RevisionMainActivity.class, 3, bundle);
                }
                setHaveFriendData(message, 1);
                try {
                    FriendDBUtil.saveToDB(message, this, 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                BusProvider.getBusInstance().post(new NewFriendEvent(message));
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 监听服务器端修改学生信息*
     */
    private void dealModifyStudentInfo(final UDPMessage udpMessage) {
        // The UDP message only signals a change; the current profile is fetched over HTTP.
        // BaseNetCenter.reqs loses the request key on both outcomes, and a failure leaves
        // LoginInfo unchanged and posts nothing.
        OkHttpNetCenter.getInstance().get(URLs.GET_BIND_STUDENT_INFO, new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                BaseNetCenter.reqs.remove(request.toString());
            }

            @Override
            public void onResponse(Response response) throws IOException {
                BaseNetCenter.reqs.remove(response.request().toString());
                String CodeResponse = response.body().string();
                MyLogUtil.json("UdpService", CodeResponse);
                GetStudentInfoResponse getStudentInfoResponse = JsonUtils.deserialize(CodeResponse, GetStudentInfoResponse.class);
                LoginInfo loginInfo = AppContext.getInstance().getLoginInfoFromDb();
                loginInfo.student_no = getStudentInfoResponse.data.student_no;
                loginInfo.name = getStudentInfoResponse.data.name;
                loginInfo.room_id = String.valueOf(getStudentInfoResponse.data.room_id);
                loginInfo.room_name = getStudentInfoResponse.data.room_name;
                loginInfo.art_teacher_name = getStudentInfoResponse.data.art_teacher_name;
                loginInfo.teacher_name = getStudentInfoResponse.data.teacher_name;
                loginInfo.admin_id = getStudentInfoResponse.data.admin_id;
                loginInfo.art_admin_id = getStudentInfoResponse.data.art_admin_id;
                loginInfo.school_id = getStudentInfoResponse.data.school_id;
                loginInfo.school_name = getStudentInfoResponse.data.school_name;
                loginInfo.grade = getStudentInfoResponse.data.grade;
                loginInfo.sex = getStudentInfoResponse.data.sex;
                AppContext.getInstance().updateLoginInfo(loginInfo);
                // The message is stored in UDPMessage after LoginInfo is updated, and the UDPEvent
                // goes through mHandler so it leaves from the main thread whatever thread runs
                // this callback.
                UDPMessage.putUdpMessage(udpMessage);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        BusProvider.getBusInstance().post(new UDPEvent(udpMessage));
                    }
                });
            }
        });
    }

    /**
     * 更新群聊（普通群或班级群）
     *
     * @param msg
     */
    private void dealUpdateDiscussion(Message msg) {
        // The payload is JSON whose content field is itself a JSON string, decoded in a second
        // step. Only a discussion already known locally is updated: name, class flag, open flag (1
        // means true), update time and the list row's mark name.
        UpdateMemberDiscussion memberDiscussion = JsonUtils.deserialize((String) msg.obj, UpdateMemberDiscussion.class);
        UpdateDiscussionBean updateDiscussionBean = JsonUtils.deserialize(memberDiscussion.content, UpdateDiscussionBean.class);
        try {
            DiscussionBean discussionBean = imDB.findById(DiscussionBean.class, AppContext.getStudentUserId() + "_" + updateDiscussionBean.discussion.id);
            if (discussionBean != null) {
                discussionBean.dis_name = updateDiscussionBean.discussion.topic;
                discussionBean.is_classroom_dis = updateDiscussionBean.discussion.is_classroom == 1;
                discussionBean.is_open = updateDiscussionBean.discussion.is_open == 1;
                discussionBean.update_time = String.valueOf(updateDiscussionBean.discussion.update_time);
                MessageListBean listBean = imDB.findById(MessageListBean.class, AppContext.getStudentUserId() + "_" + discussionBean.dis_id + "_" + 1);
                if (listBean != null) {
                    listBean.setMark_name(discussionBean.dis_name);
                    imDB.saveOrUpdate(listBean);
                }
                imDB.saveOrUpdate(discussionBean);
                BusProvider.getBusInstance().post(new ModifyDisNameEvent(discussionBean));
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加群成员
     *
     * @param msg
     */
    private void dealAddDisMember(Message msg) {
        // Two cases depend on whether an active row (del 0) exists: none means the student was
        // just added, so the tip says the student was invited; otherwise the tip names the new
        // members. A known inviter is named by mark name, else friend name.
        UpdateMemberDiscussion memberDiscussion = JsonUtils.deserialize((String) msg.obj, UpdateMemberDiscussion.class);
        AddDisMemberBean disMemberBean = JsonUtils.deserialize(memberDiscussion.content, AddDisMemberBean.class);
        try {
            MsgData msgData = new MsgData();
            FriendsBean bean = imDB.findById(FriendsBean.class, AppContext.getStudentUserId() + "_" + memberDiscussion.from);
            DiscussionBean db = imDB.findFirst(Selector.from(DiscussionBean.class)
                    .where("id","=",AppContext.getStudentUserId() + "_" + memberDiscussion.disc_id)
                    .and("del","=",0));

            Map<String, Object> nameAndMembers = generateNames(disMemberBean.user, memberDiscussion.disc_id);
            String content;
            if (db == null) {//创建群
                db = new DiscussionBean();
                if (bean != null) {
                    content = "你被" + (StringUtils.isEmpty(bean.getMark_name()) ? bean.getFriend_name() : bean.getMark_name()) + "邀请加入了群聊";
                } else {
                    content = "你被邀请加入了群聊";
                }
            } else {//加人
                if (bean != null) {
                    content = String.valueOf(nameAndMembers.get("name")) + "被" + (StringUtils.isEmpty(bean.getMark_name()) ? bean.getFriend_name() : bean.getMark_name()) + "邀请加入了群聊";
                } else {
                    content = nameAndMembers.get("name") + "被邀请加入了群聊";
                }
                MessageListBean listBean = imDB.findById(MessageListBean.class, db.id + "_" + 1);
                if (listBean != null) {
                    listBean.setImagePath(disMemberBean.discussion.head);
                    imDB.saveOrUpdate(listBean);
                }
            }
            db.dis_id = memberDiscussion.disc_id;
            db.uid = AppContext.getStudentUserId();
            db.headerUrl = disMemberBean.discussion.head;
            db.createUid = StringUtils.parseInt(disMemberBean.discussion.uid);
            db.id = db.uid + "_" + db.dis_id;
            db.create_time = disMemberBean.discussion.create_time;
            db.del = disMemberBean.discussion.del;
            db.dis_name = disMemberBean.discussion.topic;
            db.is_open = StringUtils.parseInt(disMemberBean.discussion.is_open) == 1;
            db.update_time = disMemberBean.discussion.update_time;
            db.is_classroom_dis = StringUtils.parseInt(disMemberBean.discussion.is_classroom) == 1;
            db.dis_size = StringUtils.parseInt(disMemberBean.discussion.size);
            db.classroom_id = disMemberBean.discussion.classroom_id;
            db.headerUrl = disMemberBean.discussion.head;
            // The class-discussion reset runs before saveOrUpdate(db), so every other class
            // discussion of the student stays marked deleted while this row is then written with
            // the server's del value.
            if (db.classroom_id > 0) {
                String sql = "update " + TableUtils.getTableName(DiscussionBean.class) + " set del = '1' where uid = " + AppContext.getStudentUserId() + " and classroom_id > 0";
                imDB.execNonQuery(sql);
            }
            // The tip is wrapped as a one-element MsgData so it uses the same encoding as chat
            // content, and it is stored as a type 0 chat row dated from the server time in
            // milliseconds.
            SimpleData data = new SimpleData(content);
            List<BaseData> baseDataList = new ArrayList<>();
            baseDataList.add(data);
            msgData.datas = baseDataList;
            String sendContent = MessageUtil.generateMessageContent(msgData);
            ChatBean chatBean = new ChatBean();
            chatBean.setType(0);
            chatBean.disId = memberDiscussion.disc_id;
            chatBean.content = sendContent;
            chatBean.headerUrl = bean == null ? "" : bean.getUrl();
            chatBean.createTime = (long) memberDiscussion.time * 1000;
            chatBean.friend_name = bean == null ? "" : bean.getFriend_name();
            chatBean.mark_name = bean == null ? "" : bean.getMark_name();
            chatBean.fromId = memberDiscussion.from;
            chatBean.is_dis = true;
            chatBean.message_send_status = MessageSendStatus.SENDED;
            chatBean.timeLog = System.currentTimeMillis();
            chatBean.sex = bean == null ? "0" : bean.getGender();
            chatBean.uid = AppContext.getStudentUserId();
            chatBean.id = chatBean.uid + "_" + chatBean.fromId + "_" + chatBean.timeLog;
            // Discussion, tip and member rows are all written before AddMemberEvent, so
            // subscribers reading the database see the new state.
            imDB.saveOrUpdate(db);
            imDB.saveOrUpdate(chatBean);
            imDB.saveOrUpdateAll((List<DiscussionMemberBean>) nameAndMembers.get("members"));
            BusProvider.getBusInstance().post(new AddMemberEvent(db));
        } catch (DbException e) {
            e.printStackTrace();
        }

    }

    /**
     * 名字和成员数据
     *
     * @param disMemberBeans
     * @param discussionId
     */
    private Map<String, Object> generateNames(List<AddDisMemberBean.UserBean> disMemberBeans, int discussionId) {
        // Builds member rows for every listed user, the current user included, and a comma-joined
        // name list without the current user. The name is set only when at least one other name
        // was added; the members are always set. uid and sex must be numeric strings, or
        // Integer.parseInt throws.
        Map<String, Object> map = new HashMap<>();
        List<DiscussionMemberBean> memberBeans = new ArrayList<>();
        int uid = AppContext.getStudentUserId();
        StringBuilder nameBuilder = new StringBuilder();
        for (AddDisMemberBean.UserBean disMemberBean : disMemberBeans) {
            DiscussionMemberBean bean = new DiscussionMemberBean();
            bean.uid = Integer.parseInt(disMemberBean.uid);
            bean.sex = Integer.parseInt(disMemberBean.sex);
            bean.head_img = disMemberBean.head_img;
            bean.name = disMemberBean.name;
            bean.dis_id = discussionId;
            bean.id = bean.dis_id + "_" + bean.uid;
            bean.uuid = AppContext.getStudentUserId();
            memberBeans.add(bean);
            if (Integer.parseInt(disMemberBean.uid) == uid) {
                continue;
            }
            nameBuilder.append(disMemberBean.name);
            nameBuilder.append(",");
        }
        // Example: users 7, 8 (A) and 9 (B) with current uid 7 give name "A,B" and three member
        // rows; a list holding only uid 7 leaves "name" absent.
        if (!StringUtils.isEmpty(nameBuilder.toString()) && nameBuilder.toString().contains(",")) {
            nameBuilder.deleteCharAt(nameBuilder.lastIndexOf(","));
            map.put("name", nameBuilder.toString());
        }
        map.put("members", memberBeans);
        return map;
    }

    /**
     * 删除群成员
     *
     * @param msg
     */
    private void dealRemoveDisMember(Message msg, int fromId) {
        UpdateMemberDiscussion memberDiscussion = JsonUtils.deserialize((String) msg.obj, UpdateMemberDiscussion.class);
        ExitMessageContentBean exitMessageContentBean = JsonUtils.deserialize(memberDiscussion.content, ExitMessageContentBean.class);
        try {
            List<DiscussionMemberBean> memberBeans;
            // exit is a list of uid strings, so contains needs the exact text of the current uid,
            // with no spaces, while parseUids below trims each entry.
            if (exitMessageContentBean.exit.contains(AppContext.getStudentUserId() + "")) {//包含自己
                // When the student is among those removed, the discussion row is kept but marked
                // del "1", and RemovedFromDisEvent carries the remover's id.
                DiscussionBean bean = imDB.findById(DiscussionBean.class, AppContext.getStudentUserId() + "_" + memberDiscussion.disc_id);
                    if (bean != null) {
                        bean.dis_size = exitMessageContentBean.discussion.size;
                        bean.del = "1";
                        bean.headerUrl = exitMessageContentBean.discussion.head;
                        MessageListBean listBean = imDB.findById(MessageListBean.class, AppContext.getStudentUserId() + "_" + bean.dis_id + "_" + 1);
                        if (listBean != null) {
                            listBean.imagePath = bean.headerUrl;
                            imDB.saveOrUpdate(listBean);
                        }
                        imDB.saveOrUpdate(bean);
                        BusProvider.getBusInstance().post(new RemovedFromDisEvent(bean,fromId));
                    }
            } else {
                // Otherwise only membership changes: size and head follow the server, and the
                // exited member rows get del 1 written through updateAll limited to the del
                // column, leaving their other columns as stored.
                DiscussionBean bean = imDB.findById(DiscussionBean.class, AppContext.getStudentUserId() + "_" + memberDiscussion.disc_id);
                if (bean != null) {
                    bean.dis_size = exitMessageContentBean.discussion.size;
                    bean.headerUrl = exitMessageContentBean.discussion.head;
                    MessageListBean listBean = imDB.findById(MessageListBean.class, AppContext.getStudentUserId() + "_" + memberDiscussion.disc_id + "_" + 1);
                    if (listBean != null) {
                        listBean.imagePath = exitMessageContentBean.discussion.head;
                        imDB.update(listBean);
                    }
                    // Members are looked up by the discussion id from the content, with the uids
                    // converted by parseUids.
                    memberBeans = imDB.findAll(Selector.from(DiscussionMemberBean.class).where("dis_id","=",exitMessageContentBean.discussion.id)
                            .and("uid", "in", parseUids(exitMessageContentBean.exit)));
                    for (DiscussionMemberBean u : memberBeans) {
                        u.del = 1;
                    }
                    imDB.updateAll(memberBeans,"del");
                    imDB.saveOrUpdate(bean);
                    BusProvider.getBusInstance().post(new DeleteDisMemberEvent(bean.id));
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Example: ["3", " 4", "x"] gives [3, 4]; entries that don't parse are printed and skipped.
     */
    private List<Integer> parseUids(List<String> exit) {
        List<Integer> uids = new ArrayList<>();
        for (String uid : exit) {
            try {
                uids.add(Integer.parseInt(uid.trim()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return uids;
    }

    /**
     * Joins entries with commas and removes the last one, so ["3","4"] gives "3,4". The list must
     * hold at least one entry, since deleteCharAt(-1) throws on an empty builder.
     */
    private String generateUids(List<String> exit) {
        StringBuilder uids = new StringBuilder();
        for (String uid : exit) {
            uids.append(uid);
            uids.append(",");
        }
        uids.deleteCharAt(uids.lastIndexOf(","));
        return uids.toString();
    }

    /**
     * 更新群成员
     *
     * @param msg
     */
    private void dealUpdateMember(Message msg) {
        // Member rows are keyed discussionId_uid; only the discussion mark name of an existing
        // member is replaced, then announced.
        UpdateMemberDiscussion updateMemberDiscussion = JsonUtils.deserialize((String) msg.obj, UpdateMemberDiscussion.class);
        UpdateMessageContentBean updateMessageContentBean = JsonUtils.deserialize(updateMemberDiscussion.content, UpdateMessageContentBean.class);
        String id = updateMessageContentBean.discussion.id + "_" + updateMessageContentBean.user.uid;
        try {
            DiscussionMemberBean bean = imDB.findById(DiscussionMemberBean.class, id);
            if (bean != null) {
                bean.disMakeName = updateMessageContentBean.user.markname;
                imDB.saveOrUpdate(bean);
                sendEvent(new ModifyDisMemberNameEvent(bean));
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理聊天消息
     *
     * @param message
     * @param isDis
     */
    private void dealChatMessage(UDPMessage message, boolean isDis) {
        try {
            // Messages are deduplicated by msgId for the current user (the sender's own copy on this
            // phone has the same msgId). A message already stored, for example from the
            // offline batch, is dropped before touching badges. A null result also ends the
            // handling here.
            List<ChatBean> chatBeanList = imDB.findAll(Selector.from(ChatBean.class).where("msgId", "=", message.msgid).and("uid", "=", AppContext.getStudentUserId()));
            if (chatBeanList == null || chatBeanList.size() > 0) {
                return;
            }
            // The badge counter rises before the content is parsed, so a message that fails to
            // parse still counts.
            setDesktopRedNum(message);
            MsgData msgData = MessageUtil.parseMessage(message.content);
            if (msgData == null) {
                return;
            }
            ChatBean chatBean = new ChatBean();
            chatBean.content = message.content;
            chatBean.message_send_status = MessageSendStatus.SENDED;
            chatBean.msgId = message.msgid;
            chatBean.fromId = message.from;
            chatBean.disId = message.disc_id;
            chatBean.uid = AppContext.getStudentUserId();
            chatBean.createTime = (long) message.time * 1000;
            chatBean.timeLog = System.currentTimeMillis();
            chatBean.isMine = false;
            BaseData baseData = msgData.datas.get(0);
            if (baseData.type == 1) {
                PictureData pictureData = (PictureData) baseData;
                chatBean.image_width = pictureData.image_width;
                chatBean.image_size = pictureData.image_size;
                chatBean.image_height = pictureData.image_height;
                chatBean.content_type = 1;
            }
            // The list row key is uid_peer_type: for a discussion the peer is disc_id with type 1;
            // for a single chat it is the sender with whatever type the new bean holds, since
            // getType() is read before any setType. updateFriend reads these rows with suffix 0.
            MessageListBean messageListBean = new MessageListBean();
            if (isDis) {
                messageListBean.setType(1);
                messageListBean.setId(AppContext.getStudentUserId() + "_" + message.disc_id + "_" + messageListBean.getType());

            } else {
                messageListBean.setId(AppContext.getStudentUserId() + "_" + message.from + "_" + messageListBean.getType());
            }
            try {
                // The new bean replaces the stored row, so unread is carried forward plus 1 and
                // the draft copied over. Example: an existing row with 4 unread becomes 5.
                MessageListBean temp = imDB.findById(MessageListBean.class, messageListBean.getId());
                if (temp == null) {
                    messageListBean.setIsRed(1);
                } else {
                    messageListBean.setIsRed(temp.getIsRed() + 1);
                    messageListBean.setDraft(temp.getDraft());
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
            messageListBean.setContent(message.content.replace("\n", " ").replace("\r", " "));
            messageListBean.setUid(AppContext.getStudentUserId());
            messageListBean.setFid(message.from);
            messageListBean.setTime(chatBean.createTime);
            // In a discussion the names, avatar, list fields and notification all depend on
            // finding both the discussion and the sender's member row. The display name prefers
            // the member's discussion mark name, then nickname, then name.
            if (isDis) {
                DiscussionBean discussionBean = imDB.findById(DiscussionBean.class, AppContext.getStudentUserId() + "_" + message.disc_id);
                if (discussionBean != null) {
                    String disName = discussionBean.dis_name;
                    DiscussionMemberBean discussionMemberBean = imDB.findById(DiscussionMemberBean.class, discussionBean.dis_id + "_" + message.from);
                    if (discussionMemberBean != null) {
                        chatBean.setMark_name(discussionBean.dis_name);
                        if (!StringUtils.isEmpty(discussionMemberBean.getDisMakeName())) {
                            chatBean.setDisMarkName(discussionMemberBean.getDisMakeName());
                        } else if (!StringUtils.isEmpty(discussionMemberBean.getNickName())) {
                            chatBean.setDisMarkName(discussionMemberBean.getNickName());
                        } else if (!StringUtils.isEmpty(discussionMemberBean.getName())) {
                            chatBean.setDisMarkName(discussionMemberBean.getName());
                        }
                        chatBean.setId(AppContext.getStudentUserId() + "_" + discussionBean.dis_id + "_" + chatBean.timeLog);
                        chatBean.is_dis = true;
                        chatBean.headerUrl = discussionMemberBean.getHead_img();
                        chatBean.sex = String.valueOf(discussionMemberBean.getSex());
                        messageListBean.setDis_id(discussionBean.dis_id);
                        messageListBean.setName(discussionBean.dis_name);
                        messageListBean.setImagePath(discussionBean.headerUrl);
                        messageListBean.setMark_name(discussionBean.dis_name);
                        // Muted when is_shield is "1"; notifications also stay off while the app
                        // is in front. The preview is the member name, a colon and getContent.
                        if (!"1".equals(discussionBean.is_shield)) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("chatType", ChatType.CHAT_DISCUSSION);
                            bundle.putParcelable("disBean", discussionBean);
                            String messageContent = getContent(msgData);
                            messageContent = StringUtils.getDisMemberName(discussionMemberBean) + ":" + messageContent;
                            if (!AppManager.isTopActivity()) {
                                generateFriendMessageNotification(disName, messageContent, R.mipmap.ic_launcher, ChatDemoActivity.class, 0, bundle);
                            }
                        }
                    }
                }
            } else {
                // Single-chat ids join the student's uid, the sender and timeLog.
                chatBean.id = AppContext.getStudentUserId() + "_" + message.from + "_" + chatBean.timeLog;
                FriendsBean friend = imDB.findById(FriendsBean.class, AppContext.getStudentUserId() + "_" + message.from);
                boolean isShield = false;
                String name = "";
                if (friend != null) {
                    if ("1".equals(friend.getIs_shield())) {
                        isShield = true;
                    } else if ("0".equals(friend.getIs_shield())) {
                        isShield = false;
                    }
                    chatBean.setMark_name(friend.getMark_name());
                    chatBean.friend_name = friend.getFriend_name();
                    chatBean.sex = friend.getGender();
                    chatBean.headerUrl = friend.getUrl();
                    messageListBean.setName(friend.getFriend_name());
                    messageListBean.setImagePath(friend.getUrl());
                    messageListBean.setMark_name(friend.getMark_name());
                    messageListBean.setGrade(friend.getGrade());
                    messageListBean.setGender(friend.getGender());
                    messageListBean.setVip_id(friend.getVip_id());
                    messageListBean.setSchoolName(friend.getSchool());
                    name = StringUtils.isEmpty(friend.getMark_name()) ? friend.getFriend_name() : friend.getMark_name();
                } else {
                    // An unknown sender gets a placeholder friend row named by its uid, built from
                    // the list bean's uid and fid, which is why those are set above first. name
                    // stays empty, so the notification title is empty.
                    friend = new FriendsBean();
                    friend.setId(messageListBean.getUid() + "_" + messageListBean.fid);
                    friend.setUserID(messageListBean.getUid() + "");
                    friend.setFriend_id(messageListBean.fid + "");
                    friend.setFriend_name(messageListBean.fid + "");
                    imDB.saveOrUpdate(friend);
                }
                Bundle bundle = new Bundle();
                bundle.putString("mark_name", friend.getMark_name());
                // friend_id must be numeric, since Integer.parseInt turns it into the "fid" extra
                // for ChatDemoActivity.
                bundle.putInt("fid", Integer.parseInt(friend.getFriend_id()));
                bundle.putString("fname", friend.getFriend_name());
                bundle.putString("img_head", friend.getUrl());
                bundle.putString("f_sex", friend.getGender());
                String messageContent = getContent(msgData);
                if (!isShield && !AppManager.isTopActivity()) {
                    generateFriendMessageNotification(name, messageContent, R.mipmap.ic_launcher, ChatDemoActivity.class, 0, bundle);
                }
            }
            // save inserts the chat row, which the msgId check above keeps from being a repeat;
            // the list row is upserted and the event carries the new chat.
            imDB.save(chatBean);
            imDB.saveOrUpdate(messageListBean);
            BusProvider.getBusInstance().post(new ReceiveMessageEvent(chatBean));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    private void setDesktopRedNum(UDPMessage message) {
        // One badge row per student, reopened if needed and created on first use.
        if(desktop_red_DB==null){
            desktop_red_DB=DBUtil.initHave_DESKTOPRED_DB(this);
        }
        try {
            DesktopRedBean desktopRedBean = desktop_red_DB.findById(DesktopRedBean.class, AppContext.getStudentUserId() + "");
            if (desktopRedBean == null) {
                desktopRedBean = new DesktopRedBean();
                desktopRedBean.id = AppContext.getStudentUserId() + "";
            }
            // Friend codes add to friendRed and single or discussion chat to messageRed; other
            // codes below 500 go into the UDPMessage store and are counted by analysisUdpMessage;
            // codes above 500 change nothing but still recompute the badge.
            if (message.code == 301) {  //申请加好友
                desktopRedBean.friendRed++;

            } else if ((message.code == 302)) {   //同意添加好友
                desktopRedBean.friendRed++;

            } else if ((message.code == 303)) {   //拒绝添加好友
                desktopRedBean.friendRed++;

            } else if (message.code == 400) {    //单聊
                desktopRedBean.messageRed++;

            } else if (message.code == 500) {   //普通群聊天
                desktopRedBean.messageRed++;

            } else if (message.code < 500) {
                UDPMessage.putUdpMessage(message); //数据存储到全局变量中
                analysisUdpMessage(desktopRedBean, message);
            }
            // The launcher badge is the sum of five counters, homeworkRecordRed not among them.
            // Example: friend 1, message 3, exam 0, practice 2 and homework 1 give 7.
            CommonUtils.setLunchRed(desktopRedBean.friendRed + desktopRedBean.messageRed + desktopRedBean.examRed + desktopRedBean.practiceRed + desktopRedBean.homeworkRed, this);
            desktop_red_DB.saveOrUpdate(desktopRedBean);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    private String getContent(MsgData msgData) {
        // Builds the notification preview from the first element. Text with content is used as is;
        // empty text falls back to the second element's type, or to a generic sent-a-message text
        // when there is no second one. Type 1 shows an image label, 2 the face name looked up in
        // fileName2ZhMap under "[face_N]", 3 a share label, 6 a PK label, and 5 or unknown types
        // an empty string.
        BaseData baseData = msgData.datas.get(0);
        String content;
        if (baseData.type == 0) {
            SimpleData simpleData = (SimpleData) baseData;
            if (!StringUtils.isEmpty(simpleData.content)) {
                content = simpleData.content;
                return content;
            } else {
                if (msgData.datas.size() > 1) {
                    baseData = msgData.datas.get(1);
                    switch (baseData.type) {
                        case 0:
                            simpleData = (SimpleData) baseData;
                            content = simpleData.content;
                            break;
                        case 2:
                            FaceData faceData = (FaceData) baseData;
                            content = BaseApplication.fileName2ZhMap.get("[face_" + faceData.sysfaceindex + "]");
                            break;
                        case 1:
                            content = "[图片]";
                            break;
                        case 3:
                            content = "[分享]";
                            break;
                        case 5:
                            content = "";
                            break;
                        case 6:
                            content = "[PK]";
                            break;
                        default:
                            content = "";
                            break;
                    }
                } else {
                    content = "发送了一条消息";
                }
            }
        } else if (baseData.type == 1) {
            content = "[图片]";
        } else if (baseData.type == 2) {
            FaceData faceData = (FaceData) baseData;
            content = BaseApplication.fileName2ZhMap.get("[face_" + faceData.sysfaceindex + "]");
        } else if (baseData.type == 3) {
            content = "[分享]";
        } else if (baseData.type == 5) {
            content = "";
        } else if (baseData.type == 6) {
            content = "[PK]";
        } else {
            content = "";
        }
        return content;
    }



    /**
     * 处理群邀请
     *
     * @param message
     */
    private void dealInvitation(UDPMessage message) {
        // Builds the local discussion from the invitation: size is the number of users listed, del
        // "0" marks it active and the id is uid_disId. For a class discussion the earlier class
        // discussions are marked deleted first, so this new row survives the reset.
        DiscussionBean discussionBean = new DiscussionBean();
        discussionBean.dis_id = message.discussion.id;
        discussionBean.create_time = String.valueOf(message.discussion.create_time);
        discussionBean.dis_name = message.discussion.topic;
        discussionBean.dis_size = message.user.size();
        discussionBean.update_time = String.valueOf(message.discussion.update_time);
        discussionBean.createUid = message.discussion.uid;
        discussionBean.headerUrl = message.discussion.head;
        discussionBean.uid = AppContext.getStudentUserId();
        discussionBean.del = "0";
        discussionBean.classroom_id = message.discussion.classroom_id;
        discussionBean.id = discussionBean.uid + "_" + discussionBean.dis_id;
        if (discussionBean.classroom_id > 0) {
            deletePreClassDiscussion();
        }
        try {
            imDB.saveOrUpdate(discussionBean);
            imDB.saveOrUpdateAll(generateDiscussionMemberBeanList(message.user, discussionBean.dis_id));
            generateCreateDiscussionMessage(discussionBean, message);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    private void deletePreClassDiscussion() {
        try {
            String sql = "update " + TableUtils.getTableName(DiscussionBean.class) + " set del = '1' where uid = " + AppContext.getStudentUserId() + " and classroom_id > 0";
            imDB.execNonQuery(sql);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    private void generateCreateDiscussionMessage(DiscussionBean dis,UDPMessage message) {

        try {
            // The invitation tip is a type 0 chat row attributed to the inviter, encoded like any
            // chat content.
            int uid = AppContext.getStudentUserId();
            MsgData msgData = new MsgData();
            SimpleData data = new SimpleData(generateMessage(message));
            List<BaseData> serviceDataList = new ArrayList<>();
            serviceDataList.add(data);
            msgData.datas = serviceDataList;
            String content = MessageUtil.generateMessageContent(msgData);
            ChatBean chatBean = new ChatBean();
            chatBean.content = content;
            chatBean.type = 0;
            chatBean.is_dis = true;
            chatBean.uid = uid;
            chatBean.fromId = message.from;
            chatBean.disId = dis.dis_id;
            // With true the xUtils selector sorts descending, so findFirst returns the newest
            // stored message; the tip then takes createTime one millisecond after it and sorts
            // after the existing history.
            Selector selector = Selector.from(ChatBean.class).where("uid", "=", uid).and("disId", "=", dis.dis_id).orderBy("createTime", true);
            ChatBean topBean = imDB.findFirst(selector);
            if (topBean == null) {
                // With no history the tip is dated 24*60*60 = 86,400 ms before now.
                chatBean.createTime = System.currentTimeMillis() - 24 * 60 * 60;
                chatBean.timeLog = System.currentTimeMillis();
                chatBean.id = uid + "_" + dis.dis_id + "_" + chatBean.timeLog;
            } else {
                chatBean.createTime = topBean.createTime + 1;
                chatBean.timeLog = System.currentTimeMillis();
                chatBean.id = uid + "_" + dis.dis_id + "_" + chatBean.timeLog;
            }
            imDB.saveOrUpdate(chatBean);
            BusProvider.getBusInstance().post(new CreateDiscussionMessageEvent(dis));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    private String generateMessage(UDPMessage message) {
        // Example: creator A, members B and C plus the current student give "A邀请了你和B、C加入群聊"; with
        // only the creator and the student it is "A邀请了你加入群聊". whoName stays empty if the creator
        // is missing from the list.
        StringBuilder stringBuilder = new StringBuilder();
        String whoName = "";
        for (DiscussionMemberVo discussionMemberVo : message.user) {
            if (message.discussion.uid == discussionMemberVo.uid) {
                whoName = discussionMemberVo.name;
            } else if (discussionMemberVo.uid != AppContext.getStudentUserId()) {
                stringBuilder.append(discussionMemberVo.name);
                stringBuilder.append("、");
            }
        }
        String content;
        if (stringBuilder.length() > 0) {
            content = whoName + "邀请了你和" + stringBuilder.deleteCharAt(stringBuilder.lastIndexOf("、")).append("加入群聊").toString();
        } else {
            content = whoName + "邀请了你加入群聊";
        }
        return content;
    }

    private List<DiscussionMemberBean> generateDiscussionMemberBeanList(List<DiscussionMemberVo> users, int dis_id) {
        // Each member's discussion mark name starts as their plain name, and ids follow disId_uid.
        List<DiscussionMemberBean> list = new ArrayList<>();
        for (DiscussionMemberVo bean : users) {
            DiscussionMemberBean memberBean = new DiscussionMemberBean();
            memberBean.id = dis_id + "_" + bean.uid;
            memberBean.dis_id = dis_id;
            memberBean.disMakeName = bean.name;
            memberBean.head_img = bean.head_img;
            memberBean.uid = bean.uid;
            memberBean.name = bean.name;
            memberBean.sex = bean.sex;
            list.add(memberBean);
        }
        return list;
    }

    private void analysisUdpMessage(DesktopRedBean desktopRedBean, UDPMessage message) {
        ApnsBean apnsBean;
        Bundle bundle;
        // Counts every message waiting in the UDPMessage store, not only the current one, then
        // removes each key's messages so none is counted twice. Example: 2 waiting under 204 and 1
        // under 205 raise homeworkRed by 2 and lower it by 1, net +1, while homeworkNum gains 2
        // and homeworkRecordRed and homeworkRecordNum gain 1.
        for (Integer integer : UDPMessage.getMessageMap().keySet()) {
            int key = integer;
            switch (key) {
                case 201://强化训练作业
                    if (UDPMessage.getMessageMap().get(key).size() > 0) {
                        desktopRedBean.practiceRed = desktopRedBean.practiceRed + UDPMessage.getMessageMap().get(key).size();
                        desktopRedBean.practiceNum = desktopRedBean.practiceNum + UDPMessage.getMessageMap().get(key).size();
                    }
                    break;
                case 204://主线作业
                    if (UDPMessage.getMessageMap().get(key).size() > 0) {
                        desktopRedBean.homeworkRed = desktopRedBean.homeworkRed + UDPMessage.getMessageMap().get(key).size();
                        desktopRedBean.homeworkNum = desktopRedBean.homeworkNum + UDPMessage.getMessageMap().get(key).size();
                        bundle = new Bundle();
                        bundle.putInt("type", 1);
                        // The homework notification takes its title and body from the current
                        // message's push payload, with request code 1 and "type" 1; no payload
                        // means no notification.
                        if (!StringUtils.isEmpty(message.apns_msg)) {
                            apnsBean = JsonUtils.deserialize(message.apns_msg, ApnsBean.class);
                            if (apnsBean != null) {
                                generateNotification(apnsBean.getAps().getAlert().getTitle(), apnsBean.getAps().getAlert().getBody(), R.mipmap.ic_launcher, MyHomeWorkViewPagerActivity.class, 1, bundle);
                            }
                        }
                    }
                    break;
                case 205://主线作业完成
                    if (UDPMessage.getMessageMap().get(key).size() > 0) {
                        desktopRedBean.homeworkRed = desktopRedBean.homeworkRed - UDPMessage.getMessageMap().get(key).size();
                        desktopRedBean.homeworkRecordRed = desktopRedBean.homeworkRecordRed + UDPMessage.getMessageMap().get(key).size();
                        desktopRedBean.homeworkRecordNum = desktopRedBean.homeworkRecordNum + UDPMessage.getMessageMap().get(key).size();
                    }
                    break;
                case 202://提高训练作业
                    if (UDPMessage.getMessageMap().get(key).size() > 0) {
                        desktopRedBean.examRed = desktopRedBean.examRed + UDPMessage.getMessageMap().get(key).size();
                        desktopRedBean.examNum = desktopRedBean.examNum + UDPMessage.getMessageMap().get(key).size();
                    }
                    break;
            }
            UDPMessage.removeMessages(key);
        }
    }

    private void setHaveFriendData(UDPMessage message, int red) {
        // Adds red to the per-student new-friend count, keyed by the uid string from LoginInfo;
        // the first request creates the row.
        String uid = AppContext.getInstance().getLoginInfoFromDb().uid;
        try {
            HaveNewFriend haveNewFriend = have_new_friend_DB.findById(HaveNewFriend.class, uid);
            if (haveNewFriend != null) {
                haveNewFriend.id = uid;
                haveNewFriend.hasNewFriend = haveNewFriend.hasNewFriend + red;
            } else {
                haveNewFriend = new HaveNewFriend();
                haveNewFriend.id = uid;
                haveNewFriend.hasNewFriend = red;
            }
            if (have_new_friend_DB == null) {
                have_new_friend_DB = DBUtil.initHave_Newfriend_Db(this);
            }
            have_new_friend_DB.saveOrUpdate(haveNewFriend);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    private PowerManager.WakeLock m_wakeLockObj = null;

    public void acquireWakeLock(long wackTime) {
        // Each call creates a new lock, replacing the field, and acquires it with a timeout so it
        // releases itself after wackTime ms. FULL_WAKE_LOCK with ACQUIRE_CAUSES_WAKEUP turns the
        // screen on, and ON_AFTER_RELEASE keeps it on briefly after release.
        PowerManager manager = (PowerManager) getSystemService(POWER_SERVICE);
        m_wakeLockObj = manager.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, TAG);
        m_wakeLockObj.acquire(wackTime);
    }

    public void ReleaseWakeLock() {
        // Releases only a lock still held; a timed lock that already expired is left alone.
        if (m_wakeLockObj != null && m_wakeLockObj.isHeld()) {
            m_wakeLockObj.release();
            m_wakeLockObj = null;
        }
    }

    private void generateSystemNotification(Class<? extends BaseActivity> clazz) {
        // Suppressed while RevisionMainActivity is current; uses request code 1.
        if (!(AppManager.getAppManager().currentActivity() instanceof RevisionMainActivity)) {
            generateNotification("行知消息", "你有一条新的消息", R.mipmap.ic_launcher, clazz, 1, null);
        }
    }
    private void loadDiscussionListFromRemote() {
        // lastUpdateTime is the incremental cursor: when absent, 0 asks for the full list;
        // otherwise it is parsed with Integer.parseInt, so it must hold an int-sized number.
        int uid = AppContext.getStudentUserId();
        try {
            DiscussionLastUpdateBean updateBean = imDB.findById(DiscussionLastUpdateBean.class, uid);
            int time = 0;
            if (updateBean != null) {
                time = Integer.parseInt(updateBean.lastUpdateTime);
            }
            iDiscussionPresenter.getDiscusstionList(new GetDiscusstionListRequest(uid, time));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Buffer for the friend conversion in getFriendListCallBack, cleared before each fill.
     */
    private List<FriendsBean> SourceDateList = new ArrayList<>();
    /**
     * Shape of the student-info JSON read in dealModifyStudentInfo; field names must match its
     * keys. room_id arrives as a number and is stored as a string in LoginInfo.
     */
    public class GetStudentInfoResponse {
        public int code;
        public Data data;

        public class Data {
            public String student_no;
            public String name;
            public int room_id;
            public String room_name;
            public String teacher_name;
            public String admin_id;
            public String art_admin_id;
            public String school_id;
            public String school_name;
            public int grade;
            public String sex;
            public String art_teacher_name;
        }
    }

    public class MessageId {
        public int code;
        public Data data;

        public class Data {
            public int msgid;
        }
    }

    private void getFriendDataFromServer() {
        // timestamp 0 requests the full friend list; the uid string in LoginInfo must be numeric.
        GetFriendRequest request = new GetFriendRequest();
        request.uid = Integer.valueOf(AppContext.getInstance().getLoginInfoFromDb().uid);
        request.timestamp = 0;
        getFriendListPresenter.getFriendList(request);
    }

    @Override
    public void getFriendListCallBack(final GetFriendResponse response) {
        MyLogUtil.e(TAG, "getFriendListCallBack: \nudp中获取好友列表回调");
        // Runs on a worker thread: the list is converted into SourceDateList, saved, and
        // FriendRefreshEvent posted back through mHandler. isFriOk and the counter are set even
        // when data is null, so an empty friend response does not hold back the offline request.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (response.data != null) {
                    List<FriendsFromServerBean.ListBean> friendFromServerBeen = response.data.getList();
                    SourceDateList.clear();
                    new FriendServerToLocal(getApplicationContext()).moreTomore(friendFromServerBeen, SourceDateList);
                    try {
                        imDB.saveOrUpdateAll(SourceDateList);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            BusProvider.getBusInstance().post(new FriendRefreshEvent());
                        }
                    });
                }
                isFriOk = true;
                if (countFriendDiscussCallback()) {
                    getOfflineMessage();
                }
            }
        }).start();
    }

    /**
     * Set once the respective sync finishes; getOfflineMessage checks both besides the counter.
     */
    private volatile boolean isFriOk = false;
    private volatile boolean isDisOk = false;

    /**
     * Synchronized because the two callbacks may finish on different threads, and it returns true
     * exactly on the second call after a login reset. Example: friends finish first (1, false) and
     * discussions next (2, true), so only the second caller requests offline messages.
     */
    private synchronized boolean countFriendDiscussCallback() {
        friend_discuss_callback++;
        return friend_discuss_callback == 2;
    }


    @Override
    public void getFriendListError() {
    }


    @Override
    public void getDiscusstionListCallback(final GetDiscusstionListResponse getDiscusstionListResponse) {
        // A null response or data ends here without counting. The server time becomes the next
        // incremental cursor before the logout check, so a logged-out session still advances it.
        if (getDiscusstionListResponse != null && getDiscusstionListResponse.data != null) {
            DiscussionLastUpdateBean updateBean = new DiscussionLastUpdateBean();
            updateBean.id = AppContext.getStudentUserId();
            updateBean.lastUpdateTime = String.valueOf(getDiscusstionListResponse.data.time);
            try {
                imDB.saveOrUpdate(updateBean);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (BaseApplication.isLogOut) {
                return;
            }
            if (getDiscusstionListResponse != null && getDiscusstionListResponse.data != null && getDiscusstionListResponse.data.list != null
                    && getDiscusstionListResponse.data.list.size() > 0) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            DiscussionLastUpdateBean updateBean = new DiscussionLastUpdateBean();
                            updateBean.id = AppContext.getStudentUserId();
                            updateBean.lastUpdateTime = String.valueOf(getDiscusstionListResponse.data.time);
                            imDB.saveOrUpdate(updateBean);
                            // Discussions where the current student appears with del "1" are
                            // marked deleted, and their uid_discId ids are collected for
                            // RemovedFromOfflineEvent.
                            List<String> del = new ArrayList<>();
                            for (GetDiscusstionListResponse.DataBean.ListBean listBean : getDiscusstionListResponse.data.list) {
                                for (GetDiscusstionListResponse.DataBean.ListBean.UserBean disMemberBean : listBean.user) {
                                    if ("1".equals(disMemberBean.del) && AppContext.getStudentUserId() == disMemberBean.uid) {//del 1被删除
                                        listBean.del = "1";
                                        del.add(AppContext.getStudentUserId() + "_" + listBean.id);
                                    }
                                }
                            }
                            // Members, then discussions, are written before isDisOk and the
                            // counter are set, so the offline batch is requested only after the
                            // discussion and member rows it looks up exist.
                            imDB.saveOrUpdateAll(mapper2Member(getDiscusstionListResponse.data));
                            imDB.saveOrUpdateAll(mapper(getDiscusstionListResponse.data));
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    sendEvent(new RemovedFromOfflineEvent(del));
                                }
                            });
                            isDisOk = true;
                            if (countFriendDiscussCallback()) {
                                getOfflineMessage();
                            }
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            } else {
                // An empty list still counts as a finished discussion sync.
                isDisOk = true;
                if (countFriendDiscussCallback()) {
                    getOfflineMessage();
                }
            }
        }
    }

    private List<DiscussionMemberBean> mapper2Member(GetDiscusstionListResponse.DataBean data) {
        // Flattens every member of every discussion into rows keyed discId_uid, tied to the
        // current student through uuid, with del parsed from the server's string.
        List<DiscussionMemberBean> list = new ArrayList<>();
        int len = data.list.size();
        for (int i = 0; i < len; i++) {
            GetDiscusstionListResponse.DataBean.ListBean bean = data.list.get(i);
            for (GetDiscusstionListResponse.DataBean.ListBean.UserBean dbean : bean.user) {
                DiscussionMemberBean d = new DiscussionMemberBean();
                d.id = bean.id + "_" + dbean.uid;
                d.disMakeName = dbean.markname;
                d.dis_id = StringUtils.parseInt(bean.id);
                d.head_img = dbean.head_img;
                d.name = dbean.name;
                d.sex = dbean.sex;
                d.uid = dbean.uid;
                d.uuid = AppContext.getStudentUserId();
                d.del = StringUtils.parseInt(dbean.del);
                list.add(d);
            }
        }
        return list;
    }

    private List<DiscussionBean> mapper(GetDiscusstionListResponse.DataBean data) {
        // Skips a discussion that doesn't list the current student when it is unknown locally or
        // already marked deleted locally; one present and active is kept even without the student
        // and takes the server's del value. uid, size and id go through Integer.parseInt.
        List<DiscussionBean> list = new ArrayList<>();
        for (GetDiscusstionListResponse.DataBean.ListBean bean : data.list) {
            DiscussionBean db = new DiscussionBean();
            db.id = AppContext.getStudentUserId() + "_" + bean.id;
            try {
                DiscussionBean temp = imDB.findById(DiscussionBean.class, db.id);
                boolean isDel = false;
                if (temp != null && "1".equals(temp.del) && !containsSelf(bean.user)) {
                    isDel = true;
                }
                if (temp == null && !containsSelf(bean.user)) {
                    isDel = true;
                }
                if (isDel) {//跳过该群
                    continue;
                }
                db.create_time = bean.create_time;
                db.createUid = Integer.parseInt(bean.uid);
                db.del = bean.del;
                db.dis_name = bean.topic;
                db.dis_size = Integer.parseInt(bean.size);
                db.headerUrl = bean.head;
                db.dis_id = Integer.parseInt(bean.id);
                db.is_shield = bean.is_shield;
                db.update_time = bean.update_time;
                db.uid = AppContext.getStudentUserId();
                db.classroom_id = bean.classroom_id;
                list.add(db);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    private boolean containsSelf(List<GetDiscusstionListResponse.DataBean.ListBean.UserBean> user) {
        int uid = AppContext.getStudentUserId();
        for (GetDiscusstionListResponse.DataBean.ListBean.UserBean u : user) {
            if (u.uid == uid) {
                return true;
            }
        }
        return false;
    }

    private void getOfflineMessage() {
        // Requests the backlog after the stored msgid marker, or from 0 when none is stored;
        // dealMessage advances the marker on each message below 500.
        if (isFriOk && isDisOk) {
            Log.d(TAG, "getOfflineMessage: \n获取离线消息");
            try {
                OffLineBean offLineBean = imDB.findById(OffLineBean.class, AppContext.getStudentUserId());
                if (offLineBean != null) {
                    UDPProxy.getOfflineMsg(offLineBean.messageid);
                } else {
                    UDPProxy.getOfflineMsg(0);
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    private void generateFriendMessageNotification(String title,String content,int drawable,Class<? extends BaseActivity> activity,int requestCode,Bundle bundle){
        // Posts a notification on CHANNEL_TWO_ID that opens the given activity with bundle under
        // the extra "bundle". requestCode is both the PendingIntent request code and the
        // notification id. A repeated code replaces the earlier notification, and
        // FLAG_UPDATE_CURRENT replaces its extras.
        final Intent intent = new Intent(getApplicationContext(), activity);
        if(bundle!=null){
            intent.putExtra("bundle",bundle);
        }
        PendingIntent contentIntent = PendingIntent.getActivity(getApplicationContext(), requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (Build.VERSION.SDK_INT >= 26)
        {
            if (null == mNotificationManager)
            {
                mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            }
            // Messages have their own channel: the foreground one is created at IMPORTANCE_LOW, and
            // recreating an existing id can't raise its importance.
            NotificationChannel channel = new NotificationChannel(CHANNEL_TWO_ID, CHANNEL_TWO_NAME,
                    NotificationManager.IMPORTANCE_DEFAULT);
            mNotificationManager.createNotificationChannel(channel);
        }
        else
        {
            if (null == notificationManagerCompat)
            {
                notificationManagerCompat = NotificationManagerCompat.from(getApplicationContext());
            }
        }
        // Both branches build with NotificationCompat on channel two; below API 26 the channel id
        // has no effect.
        NotificationCompat.Builder builder=new NotificationCompat.Builder(getApplicationContext(),CHANNEL_TWO_ID)
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(drawable);
        // Sound is played through Ringtone in setNotificationSound, so it follows the "ring"
        // preference and the one-per-second limit. The vibration pattern waits 2000 ms, vibrates
        // 1000 ms, then pauses 2000 ms.
        if(BaseApplication.getPreferences().getBoolean("ring",true))
            setNotificationSound();
        if(BaseApplication.getPreferences().getBoolean("vibration",true))
            builder.setVibrate(new long[]{2000,1000,2000});
        notification=builder.build();
        // Applied to the built notification before notify, so the count is attached to what is
        // posted.
        sendMiuiLuncher();
        if (Build.VERSION.SDK_INT >= 26)
        {
            mNotificationManager.notify(requestCode, notification);
        }
        else
        {
            notificationManagerCompat.notify(requestCode,notification);
        }
        // Turns the screen on for 2000 ms with each posted notification.
        acquireWakeLock(2000);
    }


    void sendMiuiLuncher() {
        // On one manufacturer's devices, reflectively sets the notification's extra message count
        // to 0; a missing field or method throws and is only printed.
        if (Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
            try {
                Object miuiNotification = notification.getClass().getDeclaredField("extraNotification").get(notification);
                Method method = miuiNotification.getClass().getDeclaredMethod("setMessageCount", int.class);
                method.invoke(miuiNotification, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void generateNotification(String title,String content,int drawable,Class<? extends BaseActivity> activity,int requestCode,Bundle bundle){
        // Same steps as generateFriendMessageNotification. requestCode doubles as the notification
        // id: callers passing 0 (zone, system and homework reminders) replace one another, friend
        // acceptances use the sender's id and banner pushes use message.uid.
        final Intent intent = new Intent(getApplicationContext(), activity);
        if(bundle!=null){
            intent.putExtra("bundle",bundle);
        }
        PendingIntent contentIntent = PendingIntent.getActivity(getApplicationContext(), requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (Build.VERSION.SDK_INT >= 26)
        {
            if (null == mNotificationManager)
            {
                mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            }
            NotificationChannel channel = new NotificationChannel(CHANNEL_TWO_ID, CHANNEL_TWO_NAME,
                    NotificationManager.IMPORTANCE_DEFAULT);
            mNotificationManager.createNotificationChannel(channel);
        }
        else
        {
            if (null == notificationManagerCompat)
            {
                notificationManagerCompat = NotificationManagerCompat.from(getApplicationContext());
            }
        }
        NotificationCompat.Builder builder=new NotificationCompat.Builder(getApplicationContext(),CHANNEL_TWO_ID)
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(drawable);
        if(BaseApplication.getPreferences().getBoolean("ring",true))
        setNotificationSound();
        if(BaseApplication.getPreferences().getBoolean("vibration",true))
        builder.setVibrate(new long[]{2000,1000,2000});
        notification=builder.build();
        sendMiuiLuncher();
        if (Build.VERSION.SDK_INT >= 26)
        {
            mNotificationManager.notify(requestCode, notification);
        }
        else
        {
            notificationManagerCompat.notify(requestCode,notification);
        }
        acquireWakeLock(2000);
    }

    private void setNotificationSound() {
        try {
            // Plays the default notification sound at most once per second: isPlay is set on
            // playing and cleared by runnable after 1000 ms. Example: three notifications within
            // 300 ms give one sound. A missing ringtone leaves r null and nothing plays; a
            // NullPointerException is swallowed.
            Uri uri = RingtoneManager.getActualDefaultRingtoneUri(getApplicationContext(), RingtoneManager.TYPE_NOTIFICATION);
            Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), uri);
            if (!isPlay) {
                if(r!=null) {
                    r.play();
                }
                isPlay = true;
                mHandler.postDelayed(runnable, 1000);
            }
        } catch (NullPointerException e) {
        }
    }

    boolean isPlay = false;
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            isPlay = false;
        }
    };

   /**
    * Scheduled by postRelogin ten seconds ahead.
    */
   Runnable reloginRun=new Runnable() {
       @Override
       public void run() {
           reLogin();
       }
   };

    @Subscribe
    public void subscribeNetWorkStateEvent(NetWorkStateEvent event) {
        // Restored connectivity resets the counter and logs in again at once, without the
        // ten-second delay.
        if (event.isOk) {
            loginTimes=0;
            reLogin();
        }
    }

    //重新登录
    private void reLogin() {
        // Reconnects with the stored account and an MD5 of the stored password; nothing happens
        // without LoginInfo or after a logout (isLogOut). initUDP runs again so UDPProxy reports
        // to mHandler on the new session; an empty account or password re-initialises without
        // logging in.
        LoginInfo loginInfo = AppContext.getInstance().getLoginInfoFromDb();
        synchronized (BaseApplication.isLogOut) {
            if (loginInfo == null) {
                return;
            }
            if (!BaseApplication.isLogOut) {
                MyLogUtil.e(TAG, "reLogin: \n重新登录");
                UDPProxy.initUDP(mHandler);
                String name = (String) SharedPreferencesUtils.getParam(this, "account", "");
                String password = (String) SharedPreferencesUtils.getParam(this, "password", "");
                if(!StringUtils.isEmpty(name)&&!StringUtils.isEmpty(password)) {
                    UDPProxy.login(name, MD5.getMD5Code(password),BaseApplication.regId, UDPProxy.IS_STUDENT);
                }
            }else{
                MyLogUtil.e(TAG, "reLogin: \n已经退出");
            }
        }
    }

    @Subscribe
    public void subscribeHideNotificaationEvent(HideNotificaationEvent event) {
        // The notification id equals event.type, so every branch cancels that id. A manager still
        // null means this service has posted nothing yet, so it returns.
        if (Build.VERSION.SDK_INT >= 26)
        {
            if (null == mNotificationManager)
            {
                return;
            }
            if (event.type == 1) {
                mNotificationManager.cancel(1);
            } else if (event.type == 2) {
                mNotificationManager.cancel(2);
            }  else {
                mNotificationManager.cancel(event.type);
            }
        }
        else
        {
            if (null == notificationManagerCompat)
            {
                return;
            }
            if (event.type == 1) {
                notificationManagerCompat.cancel(1);
            } else if (event.type == 2) {
                notificationManagerCompat.cancel(2);
            } else {
                notificationManagerCompat.cancel(event.type);
            }
        }
    }

    @Subscribe
    public void subscribeSexChangeEvent(SexChangeEvent changeEvent) {
        // Writes the student's new sex into own chat rows (isMine 1) and into member rows with the
        // same uid inside one transaction; endTransaction in finally rolls back unless both
        // updates succeeded.
        try {
            String sql = "update " + TableUtils.getTableName(ChatBean.class) + " set sex = '" + changeEvent.index + "' where isMine =  1 and uid = " + AppContext.getStudentUserId();
           String sql2 = "update " + TableUtils.getTableName(DiscussionMemberBean.class) + " set sex = " + changeEvent.index +" where uid = " + AppContext.getStudentUserId();
            imDB.getDatabase().beginTransaction();
            imDB.execNonQuery(sql2);
            imDB.execNonQuery(sql);
            imDB.getDatabase().setTransactionSuccessful();
        } catch (DbException e) {
            e.printStackTrace();
        }finally {
            imDB.getDatabase().endTransaction();
        }
    }

    @Subscribe
    public void subscribeDownGifZip(DownGifZipEvent downGifZipEvent) {
        // downType goes 1 when started, then 2 on download or 3 on failure. An existing zip is
        // deleted first, so the download begins from zero even with resume enabled. Success unzips
        // in ZipAsy; failure deletes the partial file and posts DownGifZipFailEvent with the gif
        // type.
        final String name = downGifZipEvent.gifStartName;
        String url =downGifZipEvent.url ;
        final String type =downGifZipEvent.gifType ;
        final PackageBean packageBean=downGifZipEvent.mPackageBean;
        packageBean.setDownType(1);
        try {
            imDB.saveOrUpdate(packageBean);
        } catch (DbException e) {
            e.printStackTrace();
        }
        HttpUtils httpUtils = new HttpUtils();

        final File file = new File(G.APP_Gif + name + ".zip");
        if (file.exists()) {
            file.delete();
        }
        httpUtils.download(url, G.APP_Gif + name + ".zip", true, new RequestCallBack<File>() {
            @Override
            public void onSuccess(ResponseInfo<File> responseInfo) {
                Log.d("Downing", "onSuccess");
                packageBean.setDownType(2);
                try {
                    imDB.saveOrUpdate(packageBean);
                } catch (DbException e) {
                    e.printStackTrace();
                }
                new ZipAsy(name, type).execute();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Log.d("Downing", s);
                if (file.exists()) {
                    file.delete();
                }
                packageBean.setDownType(3);
                try {
                    imDB.saveOrUpdate(packageBean);
                } catch (DbException e1) {
                    e1.printStackTrace();
                }
                sendEvent(new DownGifZipFailEvent(type));
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                super.onLoading(total, current, isUploading);
                Log.d("Downing", "总量：" + total + " 现行：" + current);
            }
        });
    }

    /**
     * Unzips on a background thread and posts DownGifZipSuccessEvent from onPostExecute, which
     * runs on the main thread; an unzip exception is printed inside doInBackground, so
     * onPostExecute still runs.
     */
    class ZipAsy extends AsyncTask<String, String, String> {
        String gifStartName;
        public String gifType;

        public ZipAsy(String gifStartName, String gifType) {
            this.gifStartName = gifStartName;
            this.gifType = gifType;
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                ZipUtil.UnZipFolder(G.APP_Gif + gifStartName + ".zip", G.APP_Gif);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            sendEvent(new DownGifZipSuccessEvent(gifType));
        }
    }

    @Subscribe
    public void subscribePower(ChangePawerEvent event){
        // Recovery starts while power is below total_physical and stops at or above it.
        if(AppContext.getInstance().getGameBean().user_power<
                AppContext.getInstance().getGoldPowerConfBean().data.conf.power_conf.total_physical){
            startGamePower();
        }else{
            stopGamePower();
        }
    }

    /**
     * Power loop state: recover_power_time counts seconds, needRecover keeps the thread looping,
     * recovering prevents a second start, and powerThread names the current loop thread.
     */
    int recover_power_time=0;
    boolean needRecover=false;
    boolean recovering=false;
    private volatile Thread powerThread;
    public class MyThread implements Runnable{

        @Override
        public void run() {
            // The identity check ends an old thread once startGamePower replaces powerThread;
            // stopGamePower ends it through needRecover after the current sleep.
            while (needRecover==true && Thread.currentThread()==powerThread){
                try {
                    Thread.sleep(1000);
                    Message message=new Message();
                    message.what=1;
                    timeHandler.sendMessage(message);
                }catch (Exception e){

                }
            }
        }
    }

    /**
     * Created in a field initializer, so it runs on the main thread; each tick adds one second of
     * online time to the game bean.
     */
    Handler timeHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==1){
                recover_power_time++;
                AppContext.getInstance().getGameBean().online_time=recover_power_time;
                // This is true once every 60 ticks, so the game bean is saved once a minute.
                if(recover_power_time%60==0){
                    try {
                        AppContext.getInstance().getGameBean().last_login_time=String.valueOf(System.currentTimeMillis());
                        imDB.saveOrUpdate(AppContext.getInstance().getGameBean());
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
                // The target is time*60 ticks, so time 5 gives 300 ticks, about five minutes.
                // Below the cap, physical_num is added, saved through updateUserPawer and the
                // counter restarts; at or above it, recovery stops.
                if(recover_power_time==AppContext.getInstance().getGoldPowerConfBean().data.conf.power_conf.time*60){
                    if(AppContext.getInstance().getGameBean().user_power<
                            AppContext.getInstance().getGoldPowerConfBean().data.conf.power_conf.total_physical){
                        recover_power_time=0;
                        AppContext.getInstance().getGameBean().online_time=recover_power_time;
                        AppContext.getInstance().getGameBean().user_power+=AppContext.getInstance().
                                getGoldPowerConfBean().data.conf.power_conf.physical_num;
                        AppContext.getInstance().updateUserPawer(AppContext.getInstance().getGameBean().user_power);
                    }else{
                        stopGamePower();
                    }
                }
            }
        }
    };

    public void startGamePower(){
        // Only one loop at a time, and only while power is below total_physical.
        if(recovering==false){
            if(AppContext.getInstance().getGameBean().user_power<
                            AppContext.getInstance().getGoldPowerConfBean().data.conf.power_conf.total_physical) {
                needRecover = true;
                recovering = true;
                powerThread = new Thread(new MyThread());
                powerThread.start();
            }
        }
    }

    @Subscribe
    public void subscriberStopGamePower(StopAddPowerEvent event){
        stopGamePower();
    }

    public void stopGamePower() {
        // Resets the counter and clears both flags; the running thread leaves its loop after its
        // current sleep, so one more tick may still arrive.
        recover_power_time = 0;
        needRecover = false;
        recovering = false;
    }
}
