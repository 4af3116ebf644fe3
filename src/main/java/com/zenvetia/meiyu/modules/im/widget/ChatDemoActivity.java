/*
 * Runs the chat screen for either a one-to-one conversation or a discussion group. It loads
 * history into a ChatAdapter and sends text, picked or captured images, pack GIF faces and
 * collected faces. It also keeps a per-conversation summary row (MessageListBean), including any
 * unsent draft, in the local xUtils database. Sending goes through ChatService, which is bound in
 * onCreate and reached over Messengers; replies arrive in mHander, progress and results arrive by
 * broadcast, and otto @Subscribe methods react to events posted on the bus. Each outgoing message
 * is built as a ChatBean, added to the adapter, then handed to the service as MSG_SEND_MESSAGE or
 * MSG_UPLOAD_IMAGE, so the service connection must be up first. The face panel pairs a ViewPager
 * of face fragments with a row of pack tabs whose indices must stay aligned, and setup needs
 * initPresenter to run before initData, which creates the adapters that initView and initEvent
 * use.
 */
package com.zenvetia.meiyu.modules.im.widget;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.LruCache;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.easyrecyclerview.EasyRecyclerView;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.table.TableUtils;
import com.lidroid.xutils.exception.DbException;
import com.maning.imagebrowserlibrary.ImageEngine;
import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;
import com.skin_uitls.SkinManager;
import com.squareup.otto.Subscribe;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseApplication;
import com.zenvetia.meiyu.base.BaseFragment;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.constants.ChatMSG;
import com.zenvetia.meiyu.common.constants.ChatType;
import com.zenvetia.meiyu.common.constants.G;
import com.zenvetia.meiyu.common.constants.UMengType;
import com.zenvetia.meiyu.common.constants.MessageSendStatus;
import com.zenvetia.meiyu.common.db.DBUtil;
import com.zenvetia.meiyu.common.service.ChatService;
import com.zenvetia.meiyu.common.views.ChatEditText;
import com.zenvetia.meiyu.common.views.DialogFragmentWithSingleConfirm;
import com.zenvetia.meiyu.common.views.MyToolBar;
import com.zenvetia.meiyu.event.AddMemberEvent;
import com.zenvetia.meiyu.event.BusProvider;
import com.zenvetia.meiyu.event.ChatProgressEvent;
import com.zenvetia.meiyu.event.CollectExpressionEvent;
import com.zenvetia.meiyu.event.CreatDisFromFriendSettingEvent;
import com.zenvetia.meiyu.event.DeleteFriendEvent;
import com.zenvetia.meiyu.event.GetDiscussionDetailEvent;
import com.zenvetia.meiyu.event.MessageCallbackEvent;
import com.zenvetia.meiyu.event.MessageForwardCallbackEvent;
import com.zenvetia.meiyu.event.MessageRedEvent;
import com.zenvetia.meiyu.event.MessageRefreshEvent;
import com.zenvetia.meiyu.event.ModifyDisMemberNameEvent;
import com.zenvetia.meiyu.event.ModifyDisNameEvent;
import com.zenvetia.meiyu.event.ModifyMarkEvent;
import com.zenvetia.meiyu.event.OnChatItemClickEvent;
import com.zenvetia.meiyu.event.OnChatItemHeadClickEvent;
import com.zenvetia.meiyu.event.OnChatItemLongClickEvent;
import com.zenvetia.meiyu.event.OnChatItemSendFailClickEvent;
import com.zenvetia.meiyu.event.OnChatShareGameItemClickEvent;
import com.zenvetia.meiyu.event.ReceiveMessageEvent;
import com.zenvetia.meiyu.event.RemoveDiscussionEvent;
import com.zenvetia.meiyu.event.RemovedFromDisEvent;
import com.zenvetia.meiyu.event.SendCollectionFaceEvent;
import com.zenvetia.meiyu.event.SendGifFaceEvent;
import com.zenvetia.meiyu.event.UpdateFriendDesEvent;
import com.zenvetia.meiyu.event.UpdateGifList;
import com.zenvetia.meiyu.event.ZipDownLoadEvent;
import com.zenvetia.meiyu.event.functionEvent.DeleteFaceEvent;
import com.zenvetia.meiyu.event.functionEvent.SelectStaticFaceEvent;
import com.zenvetia.meiyu.modules.im.adapter.ChatAdapter;
import com.zenvetia.meiyu.modules.im.adapter.FaceViewPagerAdapter;
import com.zenvetia.meiyu.modules.im.adapter.GifAdapter;
import com.zenvetia.meiyu.modules.im.beans.BaseData;
import com.zenvetia.meiyu.modules.im.beans.ChatBean;
import com.zenvetia.meiyu.modules.im.beans.CollectExpressionBean;
import com.zenvetia.meiyu.modules.im.beans.DiscussionBean;
import com.zenvetia.meiyu.modules.im.beans.DiscussionMemberBean;
import com.zenvetia.meiyu.modules.im.beans.FaceBean;
import com.zenvetia.meiyu.modules.im.beans.FaceData;
import com.zenvetia.meiyu.modules.im.beans.FriendsBean;
import com.zenvetia.meiyu.modules.im.beans.GameShareData;
import com.zenvetia.meiyu.modules.im.beans.GifFaceBean;
import com.zenvetia.meiyu.modules.im.beans.MessageListBean;
import com.zenvetia.meiyu.modules.im.beans.MsgData;
import com.zenvetia.meiyu.modules.im.beans.PackageBean;
import com.zenvetia.meiyu.modules.im.beans.PictureData;
import com.zenvetia.meiyu.modules.im.beans.SimpleData;
import com.zenvetia.meiyu.modules.im.beans.ZipBean;
import com.zenvetia.meiyu.modules.im.fragment.CollectExpressionFragment;
import com.zenvetia.meiyu.modules.im.fragment.GifFaceFragment;
import com.zenvetia.meiyu.modules.im.fragment.StaticFaceFragment;
import com.zenvetia.meiyu.modules.im.friendsdbutil.FriendDBUtil;
import com.zenvetia.meiyu.modules.im.holder.ChatViewHolder;
import com.zenvetia.meiyu.modules.im.presenter.ChatPresenter;
import com.zenvetia.meiyu.modules.im.presenter.PostCollectExpressPresenterImp;
import com.zenvetia.meiyu.modules.im.presenter.ZipPresenterImp;
import com.zenvetia.meiyu.modules.im.view.CollectExpressionView;
import com.zenvetia.meiyu.modules.im.view.ZipView;
import com.zenvetia.meiyu.modules.im.vo.request.PostCollectExpressionRequest;
import com.zenvetia.meiyu.modules.im.vo.request.ZipRequest;
import com.zenvetia.meiyu.modules.im.vo.response.PostCollectionExpressionResponse;
import com.zenvetia.meiyu.modules.im.vo.response.ZipResponse;
import com.zenvetia.meiyu.modules.main.beans.DesktopRedBean;
import com.zenvetia.meiyu.modules.main.widget.NewStudentActionActivity;
import com.zenvetia.meiyu.modules.personal.vo.response.UploadPhotoResponse;
import com.zenvetia.meiyu.modules.pk.presenter.GuessWordTreePresenterImpl;
import com.zenvetia.meiyu.modules.pk.presenter.IGuessWordTreePresenter;
import com.zenvetia.meiyu.modules.pk.presenter.InviterEnterPKPresenterImp;
import com.zenvetia.meiyu.modules.pk.presenter.PanioMasterGameListPresenterImpl;
import com.zenvetia.meiyu.modules.pk.view.IPlayWordGameView;
import com.zenvetia.meiyu.modules.pk.view.InviterEnterPKView;
import com.zenvetia.meiyu.modules.pk.view.PanioMasterListView;
import com.zenvetia.meiyu.modules.pk.vo.request.GetPanioMasterListRequest;
import com.zenvetia.meiyu.modules.pk.vo.request.InvitedPKRequest;
import com.zenvetia.meiyu.modules.pk.vo.request.PlayWordGameRequest;
import com.zenvetia.meiyu.modules.pk.vo.response.GetPanioMasterGameResponse;
import com.zenvetia.meiyu.modules.pk.vo.response.GetUnlockPanioMasterGameResponse;
import com.zenvetia.meiyu.modules.pk.vo.response.InviterEnterPKResponse;
import com.zenvetia.meiyu.modules.pk.vo.response.PlayWordGameResponse;
import com.zenvetia.meiyu.modules.pk.widget.ChooseSongPianoKeyActivity;
import com.zenvetia.meiyu.modules.pk.widget.EyesColorPowerActivity;
import com.zenvetia.meiyu.modules.pk.widget.GuessWordTreeActivity;
import com.zenvetia.meiyu.modules.pk.widget.PKMasterActivity;
import com.zenvetia.meiyu.modules.pk.widget.PKMasterWaitingActivity;
import com.zenvetia.meiyu.modules.pk.widget.PanioMasterGameListActivity;
import com.zenvetia.meiyu.modules.pk.widget.PuzzleListActivity;
import com.zenvetia.meiyu.modules.practice.beans.PracticeBean;
import com.zenvetia.meiyu.modules.practice.vo.response.LoadPracticesResponse;
import com.zenvetia.meiyu.utils.BitmapMemoCache;
import com.zenvetia.meiyu.utils.CommonUtils;
import com.zenvetia.meiyu.utils.DialogHelp;
import com.zenvetia.meiyu.utils.DisplayUtil;
import com.zenvetia.meiyu.utils.FileUtil;
import com.zenvetia.meiyu.utils.GlideImageEngine;
import com.zenvetia.meiyu.utils.ImageUtils;
import com.zenvetia.meiyu.utils.MediaUtils;
import com.zenvetia.meiyu.utils.MessageUtil;
import com.zenvetia.meiyu.utils.NetUtils;
import com.zenvetia.meiyu.utils.StringUtils;
import com.yongchun.library.model.LocalMedia;
import com.yongchun.library.view.ImageSelectorActivity;
import com.fenbevel.utils.MyLogUtil;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import butterknife.Bind;
import pl.droidsonroids.gif.GifDrawable;

/**
 * Besides the activity role, the class is its own TextWatcher (the emoji filter and send-button
 * toggle) and the callback target of four presenters: face-pack zip list, face collection, word
 * game and piano game list, and PK room entry.
 */
public class ChatDemoActivity extends StudentBaseActivity implements SwipeRefreshLayout.OnRefreshListener, TextWatcher, ZipView, CollectExpressionView
        , IPlayWordGameView, PanioMasterListView, InviterEnterPKView {
    
    public static final int COMPRESS_IMAGE_DONE = 2004;
    private static final int LOAD_CHATLIST_DONE = 2000;
    private static final int LOAD_MORE_DONE = 2001;
    private static final int LOAD_HEAD_IMG = 2002;
    private static final int LOAD_MORE_CHATLIST_DONE = 2003;
    /**
     * EMOTION and MORE are the two values showEmotionLayout understands; any other value opens the
     * panel container without changing which of its two children is visible.
     */
    public static final int EMOTION = 4000;
    public static final int MORE = 4001;
    /**
     * Minimum downward drag, in pixels from the ACTION_DOWN point, after which the chat list's
     * touch listener hides the keyboard and the face panel again.
     */
    private static final int MOVE_MIN = 50;
    /**
     * Public and static, so it holds the id of the most recently initialised chat screen: the
     * friend id for single chats or dis_id for discussions, set in initData.
     */
    public static int FID;
    /**
     * Tags used both when showing the two dialogs and as case labels in onConfirmClick, which is
     * why they must stay compile-time constants and match exactly.
     */
    private static final String mNotFriend = "notFriend";
    private static final String mNotInDiscussion = "notInDiscussion";
    /**
     * Matches the shortest bracketed run of non-whitespace characters, so "hi[face_3]x[a b]"
     * yields only "[face_3]"; parseImageText uses it to find face tokens to replace with images.
     */
    public static String zhengze = "\\[(\\S+?)\\]";
    private File imgFile;
    /**
     * cursorPos, inputAfterText and resetText are the emoji filter's state: the snapshot taken
     * before each edit, and a flag that tells the watcher to skip the change the filter itself
     * causes by restoring text.
     */
    private int cursorPos;
    private String inputAfterText;
    private boolean resetText;
    private DiscussionBean discussionBean;
    private MessageListBean messageListBean;
    private String f_sex;  
    /**
     * Either ChatType.CHAT_SINGLE or ChatType.CHAT_DISCUSSION, read once from the launch bundle;
     * almost every branch in the class tests it, and fId is meaningful only for single chats while
     * discussionBean is used for discussions.
     */
    private int chatType; 
    private int fId;
    private String fname;
    private String mark_name;
    private String img_head;
    /**
     * Assigned only in onServiceConnected; every send path calls mMessenger.send, so those paths
     * depend on the binding having completed.
     */
    private Messenger mMessenger;
    private ChatPresenter mChatPresenter;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.image_to_friend_setting)
    ImageView image_to_friend_setting;
    @Bind(R.id.rl_to_friend_setting)
    RelativeLayout rl_to_friend_setting;
    @Bind(R.id.recyclerView_chat)
    EasyRecyclerView recyclerView_chat;
    @Bind(R.id.et_content)
    ChatEditText et_content;
    @Bind(R.id.ib_face)
    ImageView ib_face;
    @Bind(R.id.ib_inputmethod)
    ImageView ib_inputmethod;
    @Bind(R.id.ib_send)
    TextView ib_send;
    @Bind(R.id.ll_input)
    LinearLayout ll_input;
    @Bind(R.id.fl_face)
    FrameLayout fl_face;
    @Bind(R.id.rl_selecet_pic)
    RelativeLayout rl_selecet_pic;
    @Bind(R.id.viewpage_face)
    ViewPager viewpage_face;
    @Bind(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    @Bind(R.id.btn_more)
    ImageView btn_more;
    @Bind(R.id.sv_more)
    ScrollView sv_more;
    @Bind(R.id.content_chat_demo)
    LinearLayout content_chat_demo;
    @Bind(R.id.mEmotionLayout)
    RelativeLayout mEmotionLayout;
    /**
     * Adapter index of the item last long-pressed. The popup's click listeners are created once
     * and read this field at click time, so it must be set before showPopWindow runs.
     */
    private int longPressedPosition;
    ChatAdapter chatAdapter;
    GifAdapter mGifAdapter;
    /**
     * Pager pages in order: StaticFaceFragment, CollectExpressionFragment, then one
     * GifFaceFragment per pack appended by getZipCallBack. Index i here corresponds to index i of
     * mPackageBeanList, whose first two entries are placeholder tabs for the first two pages.
     */
    List<BaseFragment> faceFragmentList = new ArrayList<>();
    FaceViewPagerAdapter mFaceViewPagerAdapter;   //表情Gif 和 表情收藏 的 adapter
    ZipPresenterImp zipPresenterImp;
    private PostCollectExpressPresenterImp mPostCollectExpressPresenterImp;  //收藏表情
    List<PackageBean> mPackageBeanList = new ArrayList<>();  //表情包集合
    /**
     * Used both as the pager page and as the index into mPackageBeanList in setImageFaceTabBg, so
     * it must stay below the tab count.
     */
    int currentPosition = 0; //当前点击的表情包的位置
    /**
     * Loaded from preferences in initData and set true the first time showSoftInput runs; it
     * decides whether switching from the panel back to the keyboard locks the list height first.
     */
    private boolean inputMethodIsShowed; //输入键盘是否已经显示过
    private InputMethodManager inputMethodManager;
    private IGuessWordTreePresenter iGuessWordTreePresenter;
    private PanioMasterGameListPresenterImpl mGameListPresenter;
    private InviterEnterPKPresenterImp inviterEnterPKPresenterImp;
    /**
     * Both confirmation dialogs are created lazily by the broadcast receiver and reused on later
     * broadcasts.
     */
    DialogFragmentWithSingleConfirm isNotInDiscussion;
    DialogFragmentWithSingleConfirm isNotYourFriend;
    /**
     * Non-null when the screen is opened on a message found by search; history is then loaded
     * around that message, and the bean is also passed to the service in the MSG_BIND bundle.
     */
    private ChatBean chatBeanFromSearchActivity; //用于区分是不是从搜索详情进来
    /**
     * Main-thread handler that receives chat lists both from this class's own loaders and from
     * ChatService, which gets a Messenger on this handler as replyTo when binding.
     */
    private Handler mHander = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Replaces the whole list and jumps to the first item.
                case LOAD_MORE_CHATLIST_DONE:
                    List<ChatBean> mchatBeens = (List<ChatBean>) msg.obj;
                    chatAdapter.clear();
                    chatAdapter.addAll(mchatBeens);
                    recyclerView_chat.getLayoutManager().scrollToPosition(0);
                    break;
                // Initial history load: items are shown at once while EmojiAsy builds their face
                // spannables in the background, and the list jumps to the last index because desc
                // sorts oldest first, making the last item the newest.
                case ChatMSG.MSG_CALLBACK_LOAD_DONE:
                    List<ChatBean> all = (List<ChatBean>) msg.obj;
                    new EmojiAsy(all).execute();
                    chatAdapter.addAll(all);
                    recyclerView_chat.getLayoutManager().scrollToPosition(chatAdapter.getCount() - 1);
                    break;
                // Search entry: the list starts at the top instead of the newest message.
                case ChatMSG.MSG_LOAD_CHAT_LIST_FROM_SEARCH:
                    List<ChatBean> tempChatBeens = (List<ChatBean>) msg.obj;
                    chatAdapter.addAll(tempChatBeens);
                    recyclerView_chat.getLayoutManager().scrollToPosition(0);
                    break;
                // Older page from pull-to-refresh: items are inserted at index 0, and scrolling to
                // index size with offset 0 keeps the previously first message at the top. With 20
                // older items inserted, the old first item moves to index 20 and stays in view.
                case ChatMSG.MSG_CALLBACK_LOAD_MORE_DONE:
                    List<ChatBean> moreChatBeanList = (List<ChatBean>) msg.obj;
                    new EmojiAsy(moreChatBeanList).execute();
                    chatAdapter.addAll(0, moreChatBeanList);
                    ((LinearLayoutManager) recyclerView_chat.getLayoutManager()).scrollToPositionWithOffset(moreChatBeanList.size(), 0);

                    break;
                // Upload progress can also arrive here from the service, besides the
                // ACTION_PROGRESS broadcast and ChatProgressEvent.
                case ChatMSG.MSG_UPLOAD_IMAGE_PROGRESS:
                    ChatBean chatBean = (ChatBean) msg.obj;
                    dealProgress(chatBean);
                    break;
            }
        }
    };

    /**
     * On connect, wraps the binder in a Messenger and sends MSG_BIND. Its replyTo points at
     * mHander, and its bundle is the launch "bundle" extra with "chatBean" set to the search bean
     * or null.
     */
    private ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mMessenger = new Messenger(service);
            Messenger mGetReplyMessenger = new Messenger(mHander);
            Message msg = new Message();
            msg.what = ChatMSG.MSG_BIND;
            msg.replyTo = mGetReplyMessenger;
            try {
                // The "bundle" extra must be present; initData reads it unconditionally as well.
                Bundle extras = getIntent().getBundleExtra("bundle");
                if (chatBeanFromSearchActivity != null) {
                    extras.putParcelable("chatBean", chatBeanFromSearchActivity);
                } else {
                    extras.putParcelable("chatBean", null);
                }
                msg.obj = extras;
                mMessenger.send(msg);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * imDB holds ChatBean, MessageListBean, FriendsBean, DiscussionBean, DiscussionMemberBean,
     * PackageBean and GifFaceBean rows; desktop_red_DB holds the DesktopRedBean unread counters
     * used for the launcher badge.
     */
    private DbUtils imDB;
    private DbUtils desktop_red_DB;
    private ClipboardManager myClipboard;
    private LinearLayout popView;
    private LinearLayout ll_copy;
    private LinearLayout ll_forward;
    private LinearLayout ll_delete;
    private PopupWindow popupWindow;
    /**
     * theLarge is the capture path returned by MediaUtils.startCamera and read back in
     * onActivityResult; theThumbnail is the "thumb_" copy derived from it there.
     */
    private String theLarge;
    private String theThumbnail;
    /**
     * A single preferences file, named after the height key, stores both the last keyboard height
     * and the keyboard-shown flag.
     */
    private SharedPreferences sp;
    /**
     * Set on ACTION_DOWN in the chat list; only y is read, to measure the drag distance.
     */
    private int x, y;
    private LinearLayout ll_collect_expression;
    /**
     * The content_chat_demo layout; its layout-change listener in initEvent detects the keyboard
     * opening and closing.
     */
    private View activityRootView; //根布局
    /**
     * 键盘监听
     */
    int lastHeigh = 0;
    /**
     * Plain main-thread handler used only for postDelayed runs, such as restarting GIFs and
     * opening game screens.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
        }
    };
    /**
     * ARROW_WIDTH and ARROW_HEIGHT size the popup arrow; ARROW_WIDTH also sets the emoji size in
     * dealExpression.
     */
    private static final int ARROW_HEIGHT = 7;
    private static final int ARROW_WIDTH = 15;
    private static final int WINDOW_CORNERS_RADIUS = 8;
    /**
     * Both keys live in the preferences file opened in initData; the height key is also that
     * file's name.
     */
    private static final String SHARE_PREFERENCE_SOFT_INPUT_HEIGHT = "soft_input_height";
    private static final String SHARE_PREFERENCE_SOFT_INPUT_SHOW = "soft_input_show";
    private int screenHeight = 0;//屏幕高度
    /**
     * Compared against the bottom shift in the root layout listener. At its initial 0, any nonzero
     * shift counts as the keyboard opening or closing.
     */
    private int keyHeight = 0; //软件盘弹起后所占高度阀值

    /**
     * 接收发送进度、发送结果及非好友/已移出群组的广播
     */
    private BroadcastReceiver chatReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "ACTION_PROGRESS":
                    // Progress and send results arrive as parcelled copies of the ChatBean; the
                    // dealing methods locate the adapter's own instance through getPosition.
                    ChatBean progressBean = (ChatBean) intent.getParcelableExtra("BC_PROGRESS");
                    dealProgress(progressBean);
                    break;
                case "ACTION_CALLBACK_SEND_MESSAGE":
                    ChatBean callbackBean = (ChatBean) intent.getParcelableExtra("BC_CALLBACK_SEND_MESSAGE");
                    dealMessageCallback(callbackBean);
                    break;
                case "ACTION_NOT_FRIEND":
                    ChatBean notFriendBean = (ChatBean) intent.getParcelableExtra("BC_NOT_FRIEND");
                    dealMessageCallback(notFriendBean);
                    // For a discussion the user was removed from the group; otherwise the peer is
                    // no longer a friend, and the cached friend row is also deleted so later
                    // friend lookups miss.
                    if (notFriendBean.is_dis) {
                        if (isNotInDiscussion == null) {
                            // Built once and made non-cancelable, so only the confirm button,
                            // routed to onConfirmClick with the matching tag, closes it.
                            isNotInDiscussion = DialogFragmentWithSingleConfirm.newInstance("你已被移出群组，不能发送对话消息");
                            isNotInDiscussion.setOnSingleConfirmClickListener(ChatDemoActivity.this);
                            isNotInDiscussion.setCancelable(false);
                        }
                        DialogHelp.showSpecifiedFragmentDialog(isNotInDiscussion, fragmentManager, mNotInDiscussion);
                    } else {
                        if (isNotYourFriend == null) {
                            isNotYourFriend = DialogFragmentWithSingleConfirm.newInstance("对方已经不是你的好友，需要添加对方为好友，才能给对方发送对话消息");
                            isNotYourFriend.setOnSingleConfirmClickListener(ChatDemoActivity.this);
                            isNotYourFriend.setCancelable(false);
                        }
                        try {
                            // Friend rows are keyed "uid_friendId", so uid 12 and fromId 34 give
                            // "12_34"; a missing row is skipped, and a DbException only logs.
                            if (imDB.findById(FriendsBean.class, notFriendBean.uid + "_" + notFriendBean.fromId) != null) {
                                imDB.deleteById(FriendsBean.class, notFriendBean.uid + "_" + notFriendBean.fromId);
                            }
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                        DialogHelp.showSpecifiedFragmentDialog(isNotYourFriend, fragmentManager, mNotFriend);
                    }
                    break;
            }
        }
    };
    /**
     * Display settings passed to MNImageBrowser when a picture message is opened in
     * subscribeOnChatItemClickEvent.
     */
    public ImageBrowserConfig.TransformType transformType = ImageBrowserConfig.TransformType.Transform_Default;
    public ImageBrowserConfig.IndicatorType indicatorType = ImageBrowserConfig.IndicatorType.Indicator_Number;
    public ImageBrowserConfig.ScreenOrientationType screenOrientationType = ImageBrowserConfig.ScreenOrientationType.Screenorientation_Default;
    private ImageEngine imageEngine = new GlideImageEngine();


    /**
     * Decodes a GIF once per file name into the shared BitmapMemoCache gif map; later calls with
     * the same name reuse the entry, so two files with the same name share one drawable. Decoding
     * failures surface as IOException to EmojiAsy, which logs them.
     */
    private void saveGifDrawableCache(ChatBean chatBean, File file) throws IOException {
        String key = file.getName();
        if (!BitmapMemoCache.getInstance().giflist.containsKey(key)) {
            GifDrawable gifDrawable = new GifDrawable(file);
            BitmapMemoCache.getInstance().setGifDrawable(key, gifDrawable);
        }

    }

    /**
     * Applies a send result to the adapter's own bean: status, progress and upload flag are copied
     * from the parcelled copy. If the row is on screen, the spinner, overlay and percentage are
     * hidden, and the failed icon is shown only for SEND_FAILED. Off-screen rows get only the
     * field updates and pick them up when next bound.
     */
    private void dealMessageCallback(ChatBean chatBean) {
        MyLogUtil.d(TAG, "dealMessageCallback: \n" + chatBean.id + ": " + chatBean.message_send_status);

        // A negative index, meaning the message is not in the loaded list, skips all updates.
        int index = chatAdapter.getPosition(chatBean);

        if (index >= 0) {
            ChatBean mChatBean = chatAdapter.getItem(index);
            mChatBean.message_send_status = chatBean.message_send_status;
            mChatBean.progress = chatBean.progress;
            mChatBean.isUploaded = chatBean.isUploaded;

            ChatViewHolder chatViewHolder = (ChatViewHolder) recyclerView_chat.getmRecycler().findViewHolderForAdapterPosition(index);
            if (chatViewHolder != null) {
                chatViewHolder.getPb_chat_item_send_status().setVisibility(View.GONE);
                chatViewHolder.getIv_chat_item_overlay().setVisibility(View.GONE);
                chatViewHolder.getTv_progress().setVisibility(View.GONE);
                if (mChatBean.message_send_status == MessageSendStatus.SEND_FAILED) {
                    chatViewHolder.getSd_send_fail().setVisibility(View.VISIBLE);
                } else {
                    chatViewHolder.getSd_send_fail().setVisibility(View.GONE);

                }


            }

        }
    }

    /**
     * Sizes the panel to the current keyboard height so the layout does not jump. When the
     * keyboard is closed it uses the last saved height, or 250dp on first use. It then hides the
     * keyboard and chooses the face pager or the tools panel from type.
     */
    private void showEmotionLayout(int type) {
        int softInputHeight = getSupportSoftInputHeight();
        if (softInputHeight == 0) {
            softInputHeight = sp.getInt(SHARE_PREFERENCE_SOFT_INPUT_HEIGHT, DisplayUtil.dp2px(this, 250));
        }
        hideSoftInput();
        mEmotionLayout.getLayoutParams().height = softInputHeight;
        mEmotionLayout.setVisibility(View.VISIBLE);
        if (type == EMOTION) {
            sv_more.setVisibility(View.GONE);
            fl_face.setVisibility(View.VISIBLE);
        } else if (type == MORE) {
            fl_face.setVisibility(View.GONE);
            sv_more.setVisibility(View.VISIBLE);
        }
        scrollToBottom();
    }

    /**
     * Does nothing when the panel is not shown, even if showSoftInput is true, so callers cannot
     * use it just to raise the keyboard.
     */
    private void hideEmotionLayout(boolean showSoftInput) {
        if (mEmotionLayout.isShown()) {
            mEmotionLayout.setVisibility(View.GONE);
            if (showSoftInput) {
                showSoftInput();
            }
        }
    }

    /**
     * 锁定内容高度，防止跳闪
     */
    private void lockContentHeight() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recyclerView_chat.getLayoutParams();
        params.height = recyclerView_chat.getHeight();
        params.weight = 0.0F;
    }

    /**
     * 延迟释放锁定的内容高度
     */
    private void unlockContentHeightDelayed() {
        // 200 ms gives the keyboard or panel time to settle before the list is allowed to resize
        // again.
        et_content.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((LinearLayout.LayoutParams) recyclerView_chat.getLayoutParams()).weight = 1.0F;
            }
        }, 200L);
    }

    /**
     * Focus is requested first, and the show call is posted so it runs after the focus change. It
     * also records and persists that the keyboard has been shown at least once.
     */
    private void showSoftInput() {
        et_content.requestFocus();
        et_content.post(new Runnable() {
            @Override
            public void run() {
                inputMethodManager.showSoftInput(et_content, 0);
                inputMethodIsShowed = true;
                sp.edit().putBoolean(SHARE_PREFERENCE_SOFT_INPUT_SHOW, true).apply();
                scrollToBottom();
            }
        });
    }

    private void hideSoftInput() {
        inputMethodManager.hideSoftInputFromWindow(et_content.getWindowToken(), 0);
    }

    /**
     * Also saves the height as a side effect. A negative height counts as shown, because only
     * exactly 0 means hidden.
     */
    private boolean isSoftInputShown() {
        return getSupportSoftInputHeight() != 0;
    }

    /**
     * 获取软键盘高度，大于0时保存下来
     */
    private int getSupportSoftInputHeight() {
        Rect r = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        int softInputHeight = getWindow().getDecorView().getRootView().getHeight() - r.bottom;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            // 减去底部虚拟按键栏的高度
            softInputHeight -= getSoftButtonsBarHeight();
        }
        if (softInputHeight < 0) {
            Log.w("TAG", "EmotionKeyboard--Warning: value of softInputHeight is below zero!");
        }
        if (softInputHeight > 0) {
            sp.edit().putInt(SHARE_PREFERENCE_SOFT_INPUT_HEIGHT, softInputHeight).apply();
        }
        return softInputHeight;
    }

    /**
     * Real display height minus usable height, so 2340 real and 2214 usable gives 126; a device
     * without a bar, or an equal result, gives 0.
     */
    private int getSoftButtonsBarHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        if (realHeight > usableHeight) {
            return realHeight - usableHeight;
        }
        return 0;
    }

    /**
     * Receiver registration and service binding happen here and are undone in onDestroy.
     * RECEIVER_NOT_EXPORTED keeps the plain action strings from being delivered by other apps.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setFitsSystemWindows(false);
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_PROGRESS");
        filter.addAction("ACTION_CALLBACK_SEND_MESSAGE");
        filter.addAction("ACTION_NOT_FRIEND");
        ContextCompat.registerReceiver(this, chatReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        bindService(new Intent(this, ChatService.class), mConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Compiles the token pattern on every call and returns a new SpannableString in which each
     * recognised face token is covered by an image span.
     */
    private SpannableString parseImageText(String str, boolean hasChanged) {
        SpannableString ss = new SpannableString(str);
        Pattern mPattern = Pattern.compile(zhengze);
        dealExpression(ss, mPattern, 0, hasChanged);
        return ss;
    }

    /**
     * Each bracketed token is accepted either as a file-name key (fileName2ZhMap has it) or as a
     * Chinese label translated to its file name (zh2FileNameMap); unknown tokens stay as text. The
     * image is the mipmap resource named by the key without brackets.
     */
    private void dealExpression(SpannableString textSpannableString, Pattern patten, int start, boolean hasChanged) {
        Matcher matcher = patten.matcher(textSpannableString);
        while (matcher.find()) {
            String key = null;
            String resetKey = matcher.group();
            if (BaseApplication.fileName2ZhMap.get(resetKey) != null) {
                key = resetKey;
            } else if (BaseApplication.zh2FileNameMap.get(resetKey) != null) {
                key = BaseApplication.zh2FileNameMap.get(resetKey);
            }

            if (StringUtils.isEmpty(key)) {
                continue;
            }
            Bitmap bitmap = null;
            // Two cache entries per token: the raw bitmap under the token, and the scaled one
            // under the token plus "new". Only the first scaled size is ever stored, so whichever
            // hasChanged value comes first decides that token's size for the whole screen.
            if (getBitmapFromMemCache(resetKey) == null) {
                int resId = getResources().getIdentifier(key.replace("[", "").replace("]", ""), "mipmap", getPackageName());
                bitmap = BitmapFactory.decodeResource(getResources(), resId);
                addBitmapToMemoryCache(resetKey, bitmap);
            } else {
                bitmap = getBitmapFromMemCache(resetKey);
            }
            int oldHeigh = bitmap.getHeight();
            int oldWidth = bitmap.getWidth();
            Bitmap tempBitmap = null;
            if (getBitmapFromMemCache(resetKey + "new") == null) {
                if (!hasChanged) {
                    // With hasChanged false the face is scaled to 15dp plus 30 px square: at
                    // density 3 that is 45 + 30 = 75 px. With hasChanged true it is just 15dp, or
                    // 45 px.
                    int newHeigh = DisplayUtil.dp2px(this, ARROW_WIDTH) + 30;
                    int newWidth = DisplayUtil.dp2px(this, ARROW_WIDTH) + 30;
                    Matrix matrix = new Matrix();
                    matrix.postScale((float) newWidth / oldWidth, (float) newHeigh / oldHeigh);
                    tempBitmap = Bitmap.createBitmap(bitmap, 0, 0, oldWidth, oldHeigh, matrix, true);


                } else {
                    tempBitmap = Bitmap.createScaledBitmap(bitmap, DisplayUtil.dp2px(this, ARROW_WIDTH), DisplayUtil.dp2px(this, ARROW_WIDTH), true);
                }
                addBitmapToMemoryCache(resetKey + "new", tempBitmap);
            } else {
                tempBitmap = getBitmapFromMemCache(resetKey + "new");
            }

            ImageSpan imageSpan = new ImageSpan(this, tempBitmap);
            // The span runs from the match start over the full token length, so "[face_3]" is
            // drawn as one image and never half-replaced.
            int end = matcher.start() + resetKey.length();
            textSpannableString.setSpan(imageSpan, matcher.start(), end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Null until initCache runs; dealExpression uses it, so initCache must come first, as it does
     * at the top of initData.
     */
    private LruCache<String, Bitmap> bitmapMemoryCache;

    public void initCache() {
        // Works in kilobytes: a 256 MB heap gives 262144 KB, and an eighth of it gives a 32768 KB
        // cache; sizeOf below also reports kilobytes so the units match.
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        // 使用最大可用内存值的1/8作为缓存的大小。
        final int cacheSize = maxMemory / 8;
        bitmapMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return bitmap.getByteCount() / 1024;
            }
        };
    }


    /**
     * First write wins: an existing key is not replaced, and an empty key or a null bitmap is
     * ignored.
     */
    public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
        if (getBitmapFromMemCache(key) == null && !StringUtils.isEmpty(key) && bitmap != null) {
            bitmapMemoryCache.put(key, bitmap);
        }
    }

    public Bitmap getBitmapFromMemCache(String key) {
        return bitmapMemoryCache.get(key);
    }

    @Override
    public void getZipCallBack(ZipResponse response) {
        if (response != null && response.data != null){
            ZipBean data = response.data;
            List<PackageBean> package1 = data.getPackageX();
            List<GifFaceBean> gifFaceBeenList = new ArrayList<>();
            Map<String, Map<String, String>> file_path = data.getFile_path();
            Map<String, Map<String, String>> file_name = data.getFile_name();

            for ( PackageBean packageBean : package1){
                try {
                    PackageBean packageBean1 = imDB.findById(PackageBean.class, packageBean.getName());
                    if (packageBean1!=null){
                        packageBean.setDownType(packageBean1.getDownType());
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }
                String tag = packageBean.getTag();
                // Every pack tag must be a key in both file_path and file_name, or the entry loop
                // dereferences a null map.
                Map<String, String> map = file_path.get(tag);
                Map<String, String> nameMap = file_name.get(tag);
                for(Map.Entry<String, String> entry : map.entrySet()){
                    GifFaceBean gifFaceBean = new GifFaceBean();
                    String key = entry.getKey();
                    gifFaceBean.setName(key);
                    gifFaceBean.setUrl(entry.getValue());
                    gifFaceBean.setType(tag);
                    // The face index is whatever follows the tag and one separator character, so
                    // tag "ab" with key "ab_12" gives substring(3) = "12", which is 12. A
                    // non-numeric suffix throws NumberFormatException.
                    gifFaceBean.setFaceIndex(Integer.parseInt(key.substring(tag.length()+1,key.length())));
                    gifFaceBean.setFileName(nameMap.get(key));

                    gifFaceBeenList.add(gifFaceBean);
                }
            }
            // New packs go after the two placeholder tabs added in initData, in the same order as
            // the fragments appended below.
            mPackageBeanList.addAll(package1);
            //设置GIF表情tab底部背景色
            setImageFaceTabBg();
            try {
                imDB.saveOrUpdateAll(package1);
                imDB.saveOrUpdateAll(gifFaceBeenList);
            } catch (DbException e) {
                e.printStackTrace();
            }

            for (PackageBean packageBean : package1){
                faceFragmentList.add(new GifFaceFragment(packageBean.getTag(),packageBean));
            }
            mFaceViewPagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Closes the progress shown when collecting, and posts the first returned collection id on the
     * bus when the response carries one.
     */
    @Override
    public void postCollectExpressionCallBack(PostCollectionExpressionResponse response) {
        hideProgress();
        showToast("收藏成功");
        if ( response != null && response.data != null && response.data.getIds() != null && response.data.getIds().size()>0){
            sendEvent(new CollectExpressionEvent(response.data.getIds().get(0)));
        }

    }

    @Override
    public void postCollectExpressionError() {
        hideProgress();
        showToast("网络异常");
    }

    @Override
    public void postCollectExpressionAdded() {
        hideProgress();
        showToast("已经收藏过该表情");
    }

    /**
     * Code 0 is success. A room id of 0 just opens PKMasterActivity. Otherwise, with a non-empty
     * question list, the list is wrapped in a map keyed by room id inside
     * LoadPracticesResponse.Data, PKMasterActivity is opened, and the waiting screen is opened on
     * top with room id, type 2 and friend name. An empty question list opens nothing.
     */
    @Override
    public void inviterEnterPKCallback(InviterEnterPKResponse response) {
        hideProgress();
        if (response.code == 0){
            LinkedHashMap<Integer, LinkedHashMap<Integer,ArrayList<PracticeBean>>> questions = new LinkedHashMap<>();
            LoadPracticesResponse.Data caches = new LoadPracticesResponse.Data();
            if (response.data.room_id == 0) {
                toActivity(PKMasterActivity.class);
            } else {
                if (response.data.question_list != null && response.data.question_list.size() > 0) {
                    CommonUtils.getCountByUmeng(ChatDemoActivity.this, UMengType.GOTO_PK_MASTER);
                    Bundle bundle = new Bundle();
                    questions.put(response.data.room_id, response.data.question_list);
                    caches.questions = questions;
                    bundle.putInt("room_id", response.data.room_id);
                    bundle.putInt("type", 2);
                    bundle.putString("friend_name",fname);
                    bundle.putParcelable("questions", caches);
                    toActivity(PKMasterActivity.class);
                    toActivity(PKMasterWaitingActivity.class, bundle);
                }
            }
        }else{
            showErrorToast(response.msg);
        }
    }

    @Override
    public void inviterEnterPKError() {
        hideProgress();
        showToast("网络异常");
    }

    /**
     * With no callback work, the tab row keeps only the two built-in tabs.
     */
    @Override
    public void getZipError() {

    }


    /**
     * Background builder of the face spannables for a batch of beans. Each message's parts are
     * turned back into plain text: text parts as they are, system faces as "[face_N]" tokens, and
     * pictures add nothing. The result goes through parseImageText with hasChanged false and is
     * stored on the bean. GIF pictures also warm the shared GIF cache.
     */
    class EmojiAsy extends AsyncTask<String, String, String> {
        List<ChatBean> all_chatBeens;

        public EmojiAsy(List<ChatBean> chatbeens) {
            all_chatBeens = chatbeens;
        }

        @Override
        protected String doInBackground(String... params) {
            for (ChatBean chatBeans : all_chatBeens) {
                List<BaseData> datas = null;
                // A null content is treated as one empty text part, so the bean still gets an
                // empty spannable rather than none.
                if (chatBeans.content == null) {
                    datas = new ArrayList<BaseData>();
                    datas.add(new SimpleData());
                } else {
                    datas = MessageUtil.parseMessage(chatBeans.content).datas;
                }
                StringBuilder sb = new StringBuilder();

                for (BaseData b : datas) {
                    switch (b.type) {
                        case 0:
                            SimpleData simpleData = (SimpleData) b;
                            sb.append(StringUtils.isEmpty(simpleData.content) ? "" : simpleData.content);
                            break;
                        case 2:
                            // For sysfaceindex 5 this appends "[face_5]", which dealExpression
                            // later maps to its image.
                            sb.append("[face_" + ((FaceData) b).sysfaceindex + "]");
                            break;
                        case 1:
                            PictureData pictureData = (PictureData) b;
                            // A picture counts as GIF when either the remote file path or the
                            // local imagePath ends in ".gif" or ".GIF"; other pictures are left
                            // for the adapter.
                            if (pictureData.filepath.endsWith(".gif") || pictureData.filepath.endsWith(".GIF") || (!StringUtils.isEmpty(chatBeans.imagePath) && (chatBeans.imagePath.endsWith(".gif") || chatBeans.imagePath.endsWith(".GIF")))) {
                                try {
                                    // Lookup order is the local imagePath, then the downloaded
                                    // copy under G.STORAGEPATH, then the pack copy under
                                    // G.APP_Gif; a file found nowhere is simply not cached.
                                    if (!StringUtils.isEmpty(chatBeans.imagePath)) {
                                        File showFile = new File(chatBeans.imagePath);
                                        if (showFile.exists()) {
                                            saveGifDrawableCache(chatBeans, showFile);
                                        }
                                    } else if (!StringUtils.isEmpty(((PictureData) b).filepath)) {
                                        String name = CommonUtils.getHttpFileName(((PictureData) b).filepath);
                                        File showFile = new File(G.STORAGEPATH + name);
                                        File showFile1 = new File(G.APP_Gif + name);
                                        if (showFile.exists()) {
                                            saveGifDrawableCache(chatBeans, showFile);
                                        } else if (showFile1.exists()) {
                                            saveGifDrawableCache(chatBeans, showFile1);
                                        }
                                    }


                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                            }
                            break;
                    }
                }
                SpannableString spannableStrings = parseImageText(sb.toString(), false);
                chatBeans.setSpannableString(spannableStrings);
            }
            return null;

        }
    }

    /**
     * The popup is inflated once. Its listeners read longPressedPosition when tapped, so one
     * instance serves every item. On each show, visibility is reset to copy and forward visible
     * with collect hidden, and then adjusted per message part.
     */
    private void showPopWindow(View parent, View focusedView, int position) {
        if (popupWindow == null) {
            popView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_chat_long_click_dialog, null);
            ll_copy = (LinearLayout) popView.findViewById(R.id.ll_copy);
            ll_forward = (LinearLayout) popView.findViewById(R.id.ll_forward);
            ll_delete = (LinearLayout) popView.findViewById(R.id.ll_delete);
            ll_collect_expression = (LinearLayout) popView.findViewById(R.id.ll_collect_expression);
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(R.mipmap.pop_bottom);
            LinearLayout.LayoutParams imgViewLp = new LinearLayout.LayoutParams(DisplayUtil.dp2px(this, ARROW_WIDTH), DisplayUtil.dp2px(this, ARROW_HEIGHT));
            imgViewLp.gravity = Gravity.CENTER_HORIZONTAL;
            popView.addView(imageView, imgViewLp);
            // Outside-touch dismissal needs a background drawable on older platform versions,
            // hence the empty BitmapDrawable.
            popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());

            ll_collect_expression.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    // Builds the collect request from the pressed item's stored size fields; the
                    // URL is the last picture part's file path, and md5 is sent empty. The
                    // progress dialog stays up until one of the three collect callbacks hides it.
                    PostCollectExpressionRequest postCollectExpressionRequest = new PostCollectExpressionRequest();
                    ChatBean chatBean = chatAdapter.getItem(longPressedPosition);
                    postCollectExpressionRequest.h = chatBean.image_height + "";
                    postCollectExpressionRequest.w = chatBean.image_width + "";
                    postCollectExpressionRequest.size = chatBean.image_size + "";
                    postCollectExpressionRequest.md5 = "";
                    postCollectExpressionRequest.uid = mLoginInfo.uid;
                    ChatBean chatBeanTemp = chatAdapter.getItem(longPressedPosition);
                    List<BaseData> baseDatas = MessageUtil.parseMessage(chatBeanTemp.content).datas;
                    for (BaseData b : baseDatas) {
                        if (b.type != 1) {
                            continue;
                        }
                        postCollectExpressionRequest.url = ((PictureData) b).filepath;
                    }
                    showProgress("请稍等...");
                    mPostCollectExpressPresenterImp.postCollectExpression(postCollectExpressionRequest);
                }
            });

            ll_forward.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    Bundle bundle = new Bundle();
                    // Forwarding passes the whole ChatBean to ForwardActivity;
                    // MessageForwardCallbackEvent later reloads this list.
                    bundle.putParcelable("chatBean", chatAdapter.getItem(longPressedPosition));
                    toActivity(ForwardActivity.class, bundle);
                }
            });
            ll_copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    // Copies only text parts, plus system faces turned into their Chinese labels;
                    // pictures and the types 3 and 6 add nothing to the clipboard.
                    StringBuilder sb = new StringBuilder();
                    ChatBean chatBeanTemp = chatAdapter.getItem(longPressedPosition);
                    List<BaseData> baseDatas = MessageUtil.parseMessage(chatBeanTemp.content).datas;
                    for (BaseData b : baseDatas) {
                        switch (b.type) {
                            case 0:
                                SimpleData simpleData = (SimpleData) b;
                                sb.append(StringUtils.isEmpty(simpleData.content) ? "" : simpleData.content);
                                break;
                            case 2:
                                sb.append(BaseApplication.fileName2ZhMap.get("[face_" + ((FaceData) b).sysfaceindex + "]"));
                                break;
                            case 1:
                                break;
                            case 3:
                                break;
                            case 6:
                                break;
                        }
                    }
                    ClipData clipData = ClipData.newPlainText("copy", sb);
                    myClipboard.setPrimaryClip(clipData);
                }
            });
            ll_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    ChatBean chatBeanTemp = chatAdapter.getItem(longPressedPosition);
                    try {
                        // The database row is deleted first, and the item leaves the adapter only
                        // when that succeeded, so list and storage stay in step.
                        imDB.delete(chatBeanTemp);
                        chatAdapter.remove(longPressedPosition);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
            });


        }

        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        ll_copy.setVisibility(View.VISIBLE);
        popView.findViewById(R.id.v_hline).setVisibility(View.VISIBLE);
        ll_forward.setVisibility(View.VISIBLE);
        popView.findViewById(R.id.v_line).setVisibility(View.VISIBLE);
        popView.findViewById(R.id.v_line_expression).setVisibility(View.GONE);
        ll_collect_expression.setVisibility(View.GONE);
        ChatBean b = chatAdapter.getItem(longPressedPosition);
        List<BaseData> baseDatas = MessageUtil.parseMessage(b.content).datas;
        for (BaseData baseData : baseDatas) {
            switch (baseData.type) {
                case 0:
                    break;
                case 2:
                    break;
                // Picture messages cannot be copied but can be collected; game-share and PK-invite
                // messages (types 3 and 6) get neither copy nor forward, which leaves delete as
                // their only action.
                case 1:
                    ll_copy.setVisibility(View.GONE);
                    popView.findViewById(R.id.v_line).setVisibility(View.GONE);
                    ll_collect_expression.setVisibility(View.VISIBLE);
                    popView.findViewById(R.id.v_line_expression).setVisibility(View.VISIBLE);
                    break;
                case 3:
                    ll_copy.setVisibility(View.GONE);
                    popView.findViewById(R.id.v_hline).setVisibility(View.GONE);
                    ll_forward.setVisibility(View.GONE);
                    popView.findViewById(R.id.v_line).setVisibility(View.GONE);
                    break;
                case 6:
                    ll_copy.setVisibility(View.GONE);
                    popView.findViewById(R.id.v_hline).setVisibility(View.GONE);
                    ll_forward.setVisibility(View.GONE);
                    popView.findViewById(R.id.v_line).setVisibility(View.GONE);
                    break;
            }
        }
        // (1 << 30) - 1 is the largest size a MeasureSpec can hold, so AT_MOST lets the
        // wrap_content popup measure to its natural size before it is placed.
        int widthSpec = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
        int heightSpec = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
        popView.measure(heightSpec, widthSpec);
        int[] viewLoc = new int[2];
        focusedView.getLocationOnScreen(viewLoc);
        int[] contentViewLoc = new int[2];
        parent.getLocationOnScreen(contentViewLoc);
        // Centres the popup over the pressed view and puts its bottom at the parent's top. With
        // the view at x 100, width 200 and popup width 120, x = 100 + 100 - 60 = 140.
        popupWindow.showAtLocation(parent,
                Gravity.NO_GRAVITY,
                viewLoc[0] + focusedView.getWidth() / 2 - popView.getMeasuredWidth() / 2,
                contentViewLoc[1] - popView.getMeasuredHeight());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismissing here keeps the popup from staying attached while the screen is paused.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Tools panel and toolbar actions: camera, gallery, and the settings entry, which opens friend
     * settings for single chats or discussion details with disId for groups.
     */
    public void click(View v) {
        switch (v.getId()) {
            case R.id.rl_camera:
                camera();
                break;
            case R.id.rl_selecet_pic:
                readLocationImage();
                break;
            case R.id.rl_to_friend_setting:
                if (chatType == ChatType.CHAT_SINGLE) {
                    toFriendSetting(false);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("disId", discussionBean.dis_id);
                    toActivity(DiscussionDetailActivity.class, bundle);
                }
        }
    }

    /**
     * Adds a never-removed global layout listener on the decor view that sets the input bar's
     * bottom margin on every layout pass. The covered height is the display height minus the
     * visible frame bottom, so with a 2340 display, bottom 1440 and lastHeigh 0, the margin
     * becomes 900.
     */
    private void resetSendMsgRl() {
        final View decorView = getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        decorView.getWindowVisibleDisplayFrame(r);
                        int height = DisplayUtil.getHeightInPx(ChatDemoActivity.this) - r.bottom;
                        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ll_input.getLayoutParams();
                        if (height < 0) {
                            lastHeigh = height;
                            lp.setMargins(0, 0, 0, 0);
                        } else {
                            lp.setMargins(0, 0, 0, height - lastHeigh);
                        }
                        ll_input.requestLayout();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Forwards results to PermissionsManager, which then calls the PermissionsResultAction
     * registered by camera or readLocationImage.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    /**
     * Asks for storage and camera permission. On grant it starts the camera and keeps the returned
     * path in theLarge for onActivityResult. The isPaused checks drop callbacks that arrive while
     * the screen is paused.
     */
    private void camera() {
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, new PermissionsResultAction() {
            @Override
            public void onGranted() {
                if (isPaused) return;
                theLarge = MediaUtils.startCamera(ChatDemoActivity.this);
            }

            @Override
            public void onDenied(String permission) {
                if (isPaused) return;
                Toast.makeText(ChatDemoActivity.this, "没有读写文件权限,请到设置->应用管理 添加本应用的相关权限", Toast.LENGTH_SHORT).show();
            }
        });
    }


    private void readLocationImage() {

        // Opens the multi-select picker with a limit of 9 images; its result comes back under
        // ImageSelectorActivity.REQUEST_IMAGE.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionsResultAction() {
            @Override
            public void onGranted() {
                if (isPaused) return;
                ImageSelectorActivity.start(ChatDemoActivity.this, 9, ImageSelectorActivity.MODE_MULTIPLE, false, true, true);
            }

            @Override
            public void onDenied(String permission) {
                if (isPaused) return;
                Toast.makeText(ChatDemoActivity.this, "没有读写文件权限,请到设置->应用管理 添加本应用的相关权限", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 0 and 1 are both handled as camera captures and need RESULT_OK. The picker
        // result must carry resultCode REQUEST_IMAGE itself, and code 5002 sends any non-null data
        // straight to the intent handler.
        switch (requestCode) {
            case 5002:
                if (data != null) {
                    dealImageResult(data);
                }
                break;
            case 1:
            case 0:
                if (resultCode != RESULT_OK) return;
                String savedName = Environment.getExternalStorageDirectory().getAbsolutePath()
                        + "/xzmusic/Camera/";
                // The thumbnail is "thumb_" plus the capture's file name under xzmusic/Camera on
                // external storage, so ".../IMG_1.jpg" gives ".../xzmusic/Camera/thumb_IMG_1.jpg".
                String path = FileUtil.getFileName(theLarge);
                theThumbnail = savedName + path;
                path = "thumb_" + path;
                theThumbnail = savedName + path;
                try {
                    ImageUtils.createImageThumbnail(this, theLarge, theThumbnail, 800, 80);
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    opts.inJustDecodeBounds = false;
                    opts.inPurgeable = true;
                    opts.inInputShareable = true;
                    // inSampleSize 2 halves both sides, so an 800x600 thumbnail is recorded as
                    // 400x300. The size stored is the decoded bitmap's byte count, not the file
                    // size.
                    opts.inSampleSize = 2;
                    LocalMedia localMedia = new LocalMedia(theThumbnail);
                    Bitmap bitmap = BitmapFactory.decodeFile(localMedia.getPath(), opts);
                    localMedia.setWidth(opts.outWidth);
                    localMedia.setHeight(opts.outHeight);
                    if (bitmap != null) {
                        localMedia.setSize(bitmap.getByteCount());
                    }
                    // The bitmap is used only for measuring, so it is recycled at once on versions
                    // below Lollipop.
                    if (bitmap != null && android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        bitmap.recycle();
                    }
                    List<LocalMedia> list = new ArrayList<LocalMedia>();
                    list.add(localMedia);
                    dealImageResult(list);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case ImageSelectorActivity.REQUEST_IMAGE:
                if (resultCode != ImageSelectorActivity.REQUEST_IMAGE) return;
                if (data != null) {
                    dealImageResult(data);
                }
                break;

        }
    }

    /**
     * Turns each captured image into its own outgoing message. For each one it adds the bean to
     * the list, saves the conversation summary row, posts MessageCallbackEvent, scrolls, and asks
     * the service to upload with MSG_UPLOAD_IMAGE. The first path's existence is only logged, and
     * an empty list fails at get(0).
     */
    private void dealImageResult(List<LocalMedia> selectList) {
        if (new File(selectList.get(0).getPath()).exists()) {
            Log.d("file", "exists");
        } else {
            Log.d("file", "not_exists");
        }
        for (int i = 0; i < selectList.size(); i++) {
            MsgData data = new MsgData();
            List<PictureData> imgs = new ArrayList<PictureData>();
            imgs.add(new PictureData());
            data.datas.addAll(imgs);
            ChatBean chatBean = new ChatBean();
            chatBean.content = MessageUtil.generateMessageContent(data);
            chatBean.uid = Integer.valueOf(mLoginInfo.uid);
            chatBean.timeLog = System.currentTimeMillis();
            chatBean.createTime = System.currentTimeMillis();
            chatBean.message_send_status = MessageSendStatus.SENDING;
            chatBean.headerUrl = mLoginInfo.head_img;
            chatBean.sex = mLoginInfo.sex;
            chatBean.content_type = 1;
            chatBean.imagePath = selectList.get(i).getPath();
            // A timestamped name gives each image its own thumbnail file for the service to fill.
            chatBean.image_thumbnail = G.IMAGETHUMBNAIL + "thumb_" + System.currentTimeMillis() + ".jpeg";
            chatBean.image_height = selectList.get(i).getHeight();
            chatBean.image_width = selectList.get(i).getWidth();
            chatBean.image_size = selectList.get(i).getSize();
            // Message ids are "uid_peer_timeLog", where the peer is disId for groups and the
            // friend id otherwise: uid 12, friend 34 at 1700 ms gives "12_34_1700". In groups
            // fromId is the sender's own uid; in single chats it is the friend.
            if (chatType == ChatType.CHAT_DISCUSSION) {
                chatBean.disId = discussionBean.dis_id;
                chatBean.is_dis = true;
                chatBean.mark_name = discussionBean.dis_name;
                chatBean.id = mLoginInfo.uid + "_" + chatBean.disId + "_" + chatBean.timeLog;
                chatBean.fromId = chatBean.uid;
            } else if (chatType == ChatType.CHAT_SINGLE) {
                chatBean.fromId = fId;
                chatBean.friend_name = fname;
                chatBean.mark_name = mark_name;
                chatBean.id = mLoginInfo.uid + "_" + fId + "_" + chatBean.timeLog;
                chatBean.fromId = fId;
            }

            // A DbException while saving the summary also skips the upload request for that image,
            // though the item has already been added to the list.
            try {
                chatAdapter.add(chatBean);
                imDB.saveOrUpdate(mapper2Message(chatBean));
                sendEvent(new MessageCallbackEvent(chatBean));
                recyclerView_chat.smoothToPosition(chatAdapter.getCount());
                Message message = new Message();
                message.what = ChatMSG.MSG_UPLOAD_IMAGE;
                message.obj = chatBean;
                try {
                    mMessenger.send(message);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            } catch (DbException e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * Same flow as the list variant for images returned by the picker in "outputList". GIF files
     * serve as their own thumbnail so they are not re-encoded as JPEG.
     */
    private void dealImageResult(Intent data) {
        List<LocalMedia> selectList = (List<LocalMedia>) data.getSerializableExtra("outputList");
        if (new File(selectList.get(0).getPath()).exists()) {
            Log.d("file", "exists");
        } else {
            Log.d("file", "not_exists");
        }
        for (int i = 0; i < selectList.size(); i++) {
            MsgData data1 = new MsgData();
            List<PictureData> imgs = new ArrayList<PictureData>();
            imgs.add(new PictureData());
            data1.datas.addAll(imgs);
            ChatBean chatBean = new ChatBean();
            chatBean.content = MessageUtil.generateMessageContent(data1);
            chatBean.uid = Integer.valueOf(mLoginInfo.uid);
            chatBean.timeLog = System.currentTimeMillis();
            chatBean.createTime = System.currentTimeMillis();
            chatBean.message_send_status = MessageSendStatus.SENDING;
            chatBean.sex = mLoginInfo.sex;
            chatBean.content_type = 1;
            chatBean.imagePath = selectList.get(i).getPath();
            if (chatBean.imagePath.endsWith("gif") || chatBean.imagePath.endsWith("GIF")) {
                chatBean.image_thumbnail = chatBean.imagePath;
            } else {
                chatBean.image_thumbnail = G.IMAGETHUMBNAIL + "thumb_" + System.currentTimeMillis() + ".jpeg";
            }
            chatBean.image_height = selectList.get(i).getHeight();
            chatBean.image_width = selectList.get(i).getWidth();
            chatBean.image_size = selectList.get(i).getSize();
            chatBean.headerUrl = mLoginInfo.head_img;
            if (chatType == ChatType.CHAT_DISCUSSION) {
                chatBean.disId = discussionBean.dis_id;
                chatBean.is_dis = true;
                chatBean.mark_name = discussionBean.dis_name;
                chatBean.id = mLoginInfo.uid + "_" + chatBean.disId + "_" + chatBean.timeLog;
                chatBean.fromId = chatBean.uid;
            } else if (chatType == ChatType.CHAT_SINGLE) {
                chatBean.friend_name = fname;
                chatBean.mark_name = mark_name;
                chatBean.id = mLoginInfo.uid + "_" + fId + "_" + chatBean.timeLog;
                chatBean.fromId = fId;
            }

            try {
                chatAdapter.add(chatBean);
                imDB.saveOrUpdate(mapper2Message(chatBean));
                sendEvent(new MessageCallbackEvent(chatBean));
                recyclerView_chat.smoothToPosition(chatAdapter.getCount());
                Message message = new Message();
                message.what = ChatMSG.MSG_UPLOAD_IMAGE;
                message.obj = chatBean;
                try {
                    mMessenger.send(message);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            } catch (DbException e) {
                e.printStackTrace();
                MyLogUtil.e("ChatDemoActivity", e.getLocalizedMessage(), e);
            }


        }

    }

    /**
     * 发送静态gif
     */
    @Subscribe
    public void sendGifFromFaceKeyBoard(SendGifFaceEvent event) {
        GifFaceBean gifFaceBean = event.mGifFaceBean;
        MsgData data = new MsgData();
        List<PictureData> imgs = new ArrayList<PictureData>();
        imgs.add(new PictureData(gifFaceBean.getUrl(),150,150,1500));
        data.datas.addAll(imgs);
        ChatBean chatBean = new ChatBean();
        chatBean.content = MessageUtil.generateMessageContent(data);
        chatBean.uid = Integer.valueOf(mLoginInfo.uid);
        chatBean.timeLog = System.currentTimeMillis();
        chatBean.createTime = System.currentTimeMillis();
        chatBean.message_send_status = MessageSendStatus.SENDING;
        chatBean.sex = mLoginInfo.sex;
        chatBean.content_type = 1;
        chatBean.imagePath = gifFaceBean.getFilePath();
        // The test is a plain "gif" suffix without the dot, matching the other send paths.
        if (chatBean.imagePath.endsWith("gif") || chatBean.imagePath.endsWith("GIF")) {
            chatBean.image_thumbnail = chatBean.imagePath;
        } else {
            chatBean.image_thumbnail = G.IMAGETHUMBNAIL + "thumb_" + System.currentTimeMillis() + ".jpeg";
        }
        chatBean.image_height = 150;
        chatBean.image_width = 150;
        chatBean.image_size = 1500;
        chatBean.headerUrl = mLoginInfo.head_img;
        if (chatType == ChatType.CHAT_DISCUSSION) {
            chatBean.disId = discussionBean.dis_id;
            chatBean.is_dis = true;
            chatBean.mark_name = discussionBean.dis_name;
            chatBean.id = mLoginInfo.uid + "_" + chatBean.disId + "_" + chatBean.timeLog;
            chatBean.fromId = chatBean.uid;
        } else if (chatType == ChatType.CHAT_SINGLE) {
            chatBean.friend_name = fname;
            chatBean.mark_name = mark_name;
            chatBean.id = mLoginInfo.uid + "_" + fId + "_" + chatBean.timeLog;
            chatBean.fromId = fId;
        }

        try {
            chatAdapter.add(chatBean);
            imDB.saveOrUpdate(mapper2Message(chatBean));
            sendEvent(new MessageCallbackEvent(chatBean));
            recyclerView_chat.smoothToPosition(chatAdapter.getCount());
            Message message = new Message();
            message.what = ChatMSG.MSG_SEND_MESSAGE;
            message.obj = chatBean;
            try {
                mMessenger.send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }

    }

    /**
     * 发送收藏表情
     */
    @Subscribe
    public void sendGifFromCollectionFaceKeyBoard(SendCollectionFaceEvent event) {
        // Sends a collected face with the collection's stored width, height and size. Like pack
        // GIFs, it goes as MSG_SEND_MESSAGE with the URL in the content.
        CollectExpressionBean.IdsBean collectExpressionBean = event.collectBean;
        MsgData data = new MsgData();
        List<PictureData> imgs = new ArrayList<PictureData>();
        imgs.add(new PictureData(collectExpressionBean.getUrl(),collectExpressionBean.getH(),collectExpressionBean.getW(),collectExpressionBean.getSize()));
        data.datas.addAll(imgs);
        ChatBean chatBean = new ChatBean();
        chatBean.content = MessageUtil.generateMessageContent(data);
        chatBean.uid = Integer.valueOf(mLoginInfo.uid);
        chatBean.timeLog = System.currentTimeMillis();
        chatBean.createTime = System.currentTimeMillis();
        chatBean.message_send_status = MessageSendStatus.SENDING;
        chatBean.sex = mLoginInfo.sex;
        chatBean.content_type = 1;
        // the collected GIF lies in G.STORAGEPATH, or in G.APP_Gif when it came with a pack: startGif shows
        // imagePath alone
        String gifName = CommonUtils.getHttpFileName(collectExpressionBean.getUrl());
        // Tracing the choice: a file under G.STORAGEPATH wins; otherwise an existing copy under
        // G.APP_Gif is used; if neither exists, G.STORAGEPATH is kept as the expected download
        // location.
        chatBean.imagePath = (new File(G.STORAGEPATH + gifName).exists() || !new File(G.APP_Gif + gifName).exists()
                ? G.STORAGEPATH : G.APP_Gif) + gifName;
        // A non-GIF collected image gets no local path and a fresh thumbnail name instead.
        if (chatBean.imagePath.endsWith("gif") || chatBean.imagePath.endsWith("GIF")) {
            chatBean.image_thumbnail = chatBean.imagePath;
        } else {
            chatBean.imagePath = "";
            chatBean.image_thumbnail = G.IMAGETHUMBNAIL + "thumb_" + System.currentTimeMillis() + ".jpeg";
        }
        chatBean.image_height = collectExpressionBean.getH();
        chatBean.image_width = collectExpressionBean.getW();
        chatBean.image_size = collectExpressionBean.getSize();
        chatBean.headerUrl = mLoginInfo.head_img;
        if (chatType == ChatType.CHAT_DISCUSSION) {
            chatBean.disId = discussionBean.dis_id;
            chatBean.is_dis = true;
            chatBean.mark_name = discussionBean.dis_name;
            chatBean.id = mLoginInfo.uid + "_" + chatBean.disId + "_" + chatBean.timeLog;
            chatBean.fromId = chatBean.uid;
        } else if (chatType == ChatType.CHAT_SINGLE) {
            chatBean.friend_name = fname;
            chatBean.mark_name = mark_name;
            chatBean.id = mLoginInfo.uid + "_" + fId + "_" + chatBean.timeLog;
            chatBean.fromId = fId;
        }

        try {
            chatAdapter.add(chatBean);
            imDB.saveOrUpdate(mapper2Message(chatBean));
            sendEvent(new MessageCallbackEvent(chatBean));
            recyclerView_chat.smoothToPosition(chatAdapter.getCount());
            Message message = new Message();
            message.what = ChatMSG.MSG_SEND_MESSAGE;
            message.obj = chatBean;
            try {
                mMessenger.send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }

    }

    /**
     * Stops the content views' animation for the visible rows. An empty list gives -1 for both
     * positions, so the single lookup at -1 returns null and is skipped.
     */
    private void stopGif() {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView_chat.getLayoutManager();
        int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int lastItemPostion = linearLayoutManager.findLastVisibleItemPosition();
        for (int i = firstItemPosition; i <= lastItemPostion; i++) {
            RecyclerView.ViewHolder holder = recyclerView_chat.getmRecycler().findViewHolderForAdapterPosition(i);
            if (holder instanceof ChatViewHolder) {
                ChatViewHolder chatViewHolder = (ChatViewHolder) holder;
                if (chatViewHolder != null) {
                    chatViewHolder.tv_chatcontent.stop();
                }
            }
        }
    }

    /**
     * Restarts animation for visible rows and rebinds their GIF views. Each GIF picture shows the
     * gif_def placeholder until a local file decodes, and other pictures get the static image and
     * overlay back. A new GifDrawable is decoded per call instead of reading the shared cache.
     */
    private void startGif() {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView_chat.getLayoutManager();
        int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int lastItemPostion = linearLayoutManager.findLastVisibleItemPosition();
        for (int i = firstItemPosition; i <= lastItemPostion; i++) {
            RecyclerView.ViewHolder holder = recyclerView_chat.getmRecycler().findViewHolderForAdapterPosition(i);
            if (holder instanceof ChatViewHolder) {
                ChatViewHolder chatViewHolder = (ChatViewHolder) holder;
                if (chatViewHolder != null) {
                    chatViewHolder.tv_chatcontent.start();
                    List<BaseData> baseDatas = null;
                    ChatBean chatBean = chatAdapter.getItem(i);
                    if (chatBean.content == null) {
                        baseDatas = new ArrayList<BaseData>();
                        baseDatas.add(new SimpleData());
                    } else {
                        baseDatas = MessageUtil.parseMessage(chatBean.content).datas;
                    }
                    for (BaseData b : baseDatas) {
                        switch (b.type) {
                            case 1:
                                PictureData pictureData = (PictureData) b;
                                if (pictureData.filepath.endsWith(".gif") || pictureData.filepath.endsWith(".GIF") || (!StringUtils.isEmpty(chatBean.imagePath) && (chatBean.imagePath.endsWith(".gif") || chatBean.imagePath.endsWith(".GIF")))) {
                                    chatViewHolder.iv_chat_item.setVisibility(View.GONE);
                                    chatViewHolder.iv_chat_item_overlay.setVisibility(View.GONE);
                                    chatViewHolder.gif_imageview.setVisibility(View.GONE);
                                    chatViewHolder.gif_def.setVisibility(View.VISIBLE);
                                    try {
                                        // Same lookup order as EmojiAsy: the local imagePath
                                        // first, then G.STORAGEPATH, then G.APP_Gif; if no file
                                        // exists, the placeholder stays.
                                        if (!StringUtils.isEmpty(chatBean.imagePath)) {
                                            File showFile = new File(chatBean.imagePath);
                                            if (showFile.exists()) {
                                                showGif(chatViewHolder, showFile);
                                            }
                                        } else if (!StringUtils.isEmpty(((PictureData) b).filepath)) {
                                            String fileName = CommonUtils.getHttpFileName(((PictureData) b).filepath);
                                            File picfile = new File(G.STORAGEPATH + fileName);
                                            File gifFile = new File(G.APP_Gif + fileName);
                                            if (picfile.exists()) {
                                                showGif(chatViewHolder, picfile);
                                            } else if (gifFile.exists()) {
                                                showGif(chatViewHolder, gifFile);
                                            }
                                        }
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    chatViewHolder.gif_imageview.setVisibility(View.GONE);
                                    chatViewHolder.gif_def.setVisibility(View.GONE);
                                    chatViewHolder.iv_chat_item.setVisibility(View.VISIBLE);
                                    chatViewHolder.iv_chat_item_overlay.setVisibility(View.VISIBLE);
                                }
                                break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Swaps the placeholder for the decoded GIF, set as the view's background; decoding errors
     * propagate to startGif, which logs them.
     */
    private void showGif(ChatViewHolder chatViewHolder, File file) throws IOException {
        chatViewHolder.gif_imageview.setVisibility(View.VISIBLE);
        chatViewHolder.gif_def.setVisibility(View.GONE);
        GifDrawable gifFromPath = new GifDrawable(file);
        chatViewHolder.gif_imageview.setBackground(gifFromPath);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            Log.d("hasFocus", "显示");
            // The 500 ms delay lets the list lay out after focus returns before visible rows are
            // looked up.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startGif();
                }
            }, 500);
        } else {
            Log.d("hasFocus", "隐藏");
        }
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity first, then the draft and summary row are written and the
        // unread badge event is posted; closing through finish elsewhere skips both steps.
        super.onBackPressed();
        updateMessageDb();
        BusProvider.getBusInstance().post(new MessageRedEvent());
    }


    @Override
    protected void initEvent() {


        // The toolbar arrow goes through onBackPressed so it also saves the draft.
        mToolbar.setOnBackNavigationIconClickListener(new MyToolBar.OnBackNavigationIconClickListener() {
            @Override
            public void onBackNavigationIconClick() {
                onBackPressed();
            }
        });


        /**
         * 监听表情ViewPager
         */
        viewpage_face.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab highlight on the selected page; tabs and pages share indices.
                currentPosition = position;
                setImageFaceTabBg();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        /**
         * 监听表情Gif icon
         */
        mGifAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping a tab moves the pager, which also fires onPageSelected; both paths set
                // the same index.
                viewpage_face.setCurrentItem(position);
                currentPosition = position;
                setImageFaceTabBg();
            }
        });

        /**
         * 监听软键盘弹起和关闭
         */
        activityRootView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right,
                                       int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // The root's bottom moving up by more than keyHeight is taken as the keyboard
                // opening; moving down as it closing, after which GIFs restart once layout has
                // settled for 500 ms.
                if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {
                    Log.d("onLayoutChange", "监听到软键盘弹起");
                } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight) {
                    Log.d("onLayoutChange", "监听到软件盘关闭");
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startGif();
                        }
                    }, 500);
                }
            }
        });

        recyclerView_chat.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        //正在拖动
                        Log.d("OnScrollListener", "正在滑动...");
                        // GIFs pause while the finger drags the list and resume once it is idle;
                        // settling changes nothing.
                        stopGif();
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        //停止滚动
                        Log.d("OnScrollListener", "停止...");
                        startGif();
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        //滚动到
                        Log.d("OnScrollListener", "开始滚动...");
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });


        recyclerView_chat.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Any touch on the list closes the panel and keyboard; the down point is
                        // kept for the drag check.
                        hideEmotionLayout(false);
                        hideSoftInput();
                        x = (int) event.getX();
                        y = (int) event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // 获得当前的位置
                        int newY = (int) event.getY();
                        // 获取位移
                        int detlaY = newY - y;
                        // Only downward drags count: detlaY is the current y minus the down y, so
                        // dragging up never passes MOVE_MIN.
                        if (detlaY >= MOVE_MIN) {
                            hideSoftInput();
                            if (mEmotionLayout.isShown()) {
                                hideEmotionLayout(false);
                            }
                        }
                        break;
                }

                // Returning false leaves the event to the list, so scrolling and item clicks still
                // work.
                return false;
            }
        });


        // Text of 500 chars or more is refused with a toast. Whitespace-only input is ignored and
        // left in the box. Unlike the image paths, the conversation summary row is written by
        // ChatService when it takes the message (131072).
        ib_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String value = et_content.getText().toString();
                if (!StringUtils.isEmpty(value) && value.length()>=500){
                    showToast("发送文本过长");
                    return;
                }
                if (value.replaceAll("\\s", "").equals("")) {

                } else {
                    // parseEtContentStr splits the typed text into text and face parts before
                    // serialising. Unlike image sends, nothing is saved or posted here; the bean
                    // only goes to the adapter and the service.
                    MsgData data = new MsgData();
                    data.datas = MessageUtil.parseEtContentStr(value);
                    ChatBean chatBean = new ChatBean();
                    chatBean.content = getContent(data);
                    chatBean.uid = Integer.valueOf(mLoginInfo.uid);
                    chatBean.timeLog = System.currentTimeMillis();
                    chatBean.createTime = System.currentTimeMillis();
                    chatBean.message_send_status = MessageSendStatus.SENDING;
                    chatBean.headerUrl = mLoginInfo.head_img;
                    chatBean.sex = mLoginInfo.sex;
                    if (chatType == ChatType.CHAT_DISCUSSION) {
                        chatBean.disId = discussionBean.dis_id;
                        chatBean.is_dis = true;
                        chatBean.mark_name = discussionBean.dis_name;
                        // Group text messages also set disMarkName to the group name.
                        chatBean.disMarkName = discussionBean.dis_name;

                        chatBean.id = mLoginInfo.uid + "_" + chatBean.disId + "_" + chatBean.timeLog;
                        chatBean.fromId = chatBean.uid;
                    } else if (chatType == ChatType.CHAT_SINGLE) {
                        chatBean.friend_name = fname;
                        chatBean.mark_name = mark_name;
                        chatBean.id = mLoginInfo.uid + "_" + fId + "_" + chatBean.timeLog;
                        chatBean.fromId = fId;
                    }

                    chatAdapter.add(chatBean);
                    // Clearing the box triggers afterTextChanged, which swaps the send button back
                    // to the more button.
                    et_content.setText("");
                    recyclerView_chat.smoothToPosition(chatAdapter.getCount());
                    Message message = new Message();
                    message.what = ChatMSG.MSG_SEND_MESSAGE;
                    message.obj = chatBean;
                    try {
                        mMessenger.send(message);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }

                }


            }
        });

        btn_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The face button goes back to its face icon because the tools panel, not the face
                // pager, will show.
                ib_face.setImageResource(R.drawable.selector_chat_face);
                if (isSoftInputShown()) {//同上
                    lockContentHeight();//显示软件盘时，锁定内容高度，防止跳闪。
                    showEmotionLayout(MORE);//暂时显示工具(注意:会唤起软键盘)
                    unlockContentHeightDelayed();//软件盘隐藏后，解锁内容高度，防止跳闪
                } else {
                    showEmotionLayout(MORE);//两者都没显示，直接显示表情布局
                }
            }
        });

        /**
         * 给文本输入框添加点击事件, 当软件盘处于开启状态时，会将表情隐藏
         */
        et_content.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On release with the panel open, switches back to the keyboard. Before the
                // keyboard has ever been shown it does so directly; otherwise the list height is
                // locked first and unlocked 200 ms plus another 200 ms later. Any other touch just
                // scrolls to the newest message after 200 ms. Returning false lets the EditText
                // handle the touch as usual.
                if (event.getAction() == MotionEvent.ACTION_UP && mEmotionLayout.isShown()) {
                    ib_face.setImageResource(R.drawable.selector_chat_face);
                    if (!inputMethodIsShowed) {  //从内容切换
                        hideEmotionLayout(true);//隐藏表情布局，显示软件盘
                    } else {
                        lockContentHeight();//显示软件盘时，锁定内容高度，防止跳闪。
                        hideEmotionLayout(true);//隐藏表情布局，显示软件盘
                        //软件盘显示后，释放内容高度
                        et_content.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                unlockContentHeightDelayed();
                            }
                        }, 200L);
                    }
                } else {
                    et_content.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scrollToBottom();
                        }
                    }, 200);
                }

                return false;
            }
        });

        ib_face.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // fl_face not shown, including while the tools panel is up, opens the face pager;
                // shown switches back to the keyboard. The icon always shows the mode a tap would
                // switch to.
                if (!fl_face.isShown()) {
                    ib_face.setImageResource(R.drawable.selector_chat_inputmethod);
                    if (isSoftInputShown()) {
                        // 同上
                        lockContentHeight();
                        showEmotionLayout(EMOTION);
                        unlockContentHeightDelayed();
                    } else {
                        showEmotionLayout(EMOTION);
                    }
                } else {
                    ib_face.setImageResource(R.drawable.selector_chat_face);
                    if (!inputMethodIsShowed) {  //从内容切换
                        hideEmotionLayout(true); // 隐藏表情布局，显示软件盘
                    } else {
                        lockContentHeight();// 显示软件盘时，锁定内容高度，防止跳闪。
                        hideEmotionLayout(true); // 隐藏表情布局，显示软件盘
                        // 软件盘显示后，释放内容高度
                        et_content.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                unlockContentHeightDelayed();
                            }
                        }, 200L);
                    }
                }
            }

        });
        // The activity itself is the watcher: beforeTextChanged and onTextChanged filter emoji,
        // and afterTextChanged toggles the send button.
        et_content.addTextChangedListener(this);

    }

    private void scrollToBottom() {
        // Targets chatAdapter.getCount(), the position just past the last item.
        recyclerView_chat.getLayoutManager().smoothScrollToPosition(recyclerView_chat.getmRecycler(), null,
                chatAdapter.getCount());
    }

    /**
     * Serialises the parts into the content string stored on beans and summary rows.
     */
    private String getContent(MsgData data) {
        return MessageUtil.generateMessageContent(data);
    }

    /**
     * Loads history synchronously on the calling thread, sorts it oldest first and hands it to
     * mHander. Posting means the adapter is touched only on a later main-loop turn, which matters
     * in initData because chatAdapter is created after this call.
     */
    private void loadChatList(int fid, boolean isDiscussion) {
        Message msg = new Message();
        List<ChatBean> chatBeenList = null;
        if (!isDiscussion) {
            chatBeenList = mChatPresenter.loadFriendChatList(mLoginInfo, fId);
        } else {
            chatBeenList = mChatPresenter.loadDiscussionChatList(mLoginInfo, fid);
        }
        msg.what = ChatMSG.MSG_CALLBACK_LOAD_DONE;
        msg.obj = desc(chatBeenList);
        mHander.sendMessage(msg);
    }

    /**
     * Search entry variant; a DbException drops the load and leaves the list empty.
     */
    private void loadChatList(ChatBean mChatBean, boolean isDiscussion) {
        List<ChatBean> chatBeenList = null;
        try {
            if (!isDiscussion) {
                chatBeenList = mChatPresenter.loadChatListFromSearch(mLoginInfo, mChatBean, fId);
            } else {
                chatBeenList = mChatPresenter.loadDisChatListFromSearch(mLoginInfo, mChatBean);
            }
            Message msg1 = mHander.obtainMessage(ChatMSG.MSG_LOAD_CHAT_LIST_FROM_SEARCH);
            msg1.obj = desc(chatBeenList);
            mHander.sendMessage(msg1);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void initData() {
        super.initData();

        // Runs the one-time setup in order: bitmap cache, presenter, GIF folder, databases,
        // preferences, launch arguments, history load (queued), draft, adapters, tab placeholders,
        // zip request, face pages. zipPresenterImp must already exist, so initPresenter has to run
        // first.
        isNeedHide = false;
        initCache();
        mChatPresenter = new ChatPresenter(this);
        File file = new File(G.APP_Gif);
        if (!file.exists()) {
            file.mkdirs();
        }
        activityRootView = findViewById(R.id.content_chat_demo);
        myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        imDB = DBUtil.initIM_DB(this);
        desktop_red_DB = DBUtil.initHave_DESKTOPRED_DB(this);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        sp = getSharedPreferences(SHARE_PREFERENCE_SOFT_INPUT_HEIGHT, MODE_PRIVATE);
        inputMethodIsShowed = sp.getBoolean(SHARE_PREFERENCE_SOFT_INPUT_SHOW, false);

        Intent intent = getIntent();
        // chatType defaults to a single chat when the bundle has none; the search bean is read
        // under ChatBean's simple class name.
        chatType = intent.getBundleExtra("bundle").getInt("chatType", ChatType.CHAT_SINGLE);
        chatBeanFromSearchActivity = intent.getBundleExtra("bundle").getParcelable(ChatBean.class.getSimpleName());
        int mid = 0;
        if (chatType == ChatType.CHAT_SINGLE) {
            if (chatBeanFromSearchActivity != null) {
                fId = chatBeanFromSearchActivity.fromId;
                fname = chatBeanFromSearchActivity.friend_name;
                mark_name = chatBeanFromSearchActivity.mark_name;
                loadChatList(chatBeanFromSearchActivity, false);
            } else {
                fId = intent.getBundleExtra("bundle").getInt("fid");
                fname = intent.getBundleExtra("bundle").getString("fname");
                mark_name = intent.getBundleExtra("bundle").getString("mark_name");
                f_sex = intent.getBundleExtra("bundle").getString("f_sex");
                loadChatList(fId, false);
            }
            FID = fId;
            img_head = intent.getBundleExtra("bundle").getString("img_head");
            mid = fId;
        } else if (chatType == ChatType.CHAT_DISCUSSION) {
            if(chatBeanFromSearchActivity != null){
                
                FID = chatBeanFromSearchActivity.disId;
                try {
                    discussionBean = imDB.findById(DiscussionBean.class, mLoginInfo.uid + "_" + chatBeanFromSearchActivity.disId);
                    loadChatList(chatBeanFromSearchActivity,true);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }else{
                discussionBean = (DiscussionBean) intent.getBundleExtra("bundle").getParcelable("disBean");
                FID = discussionBean.dis_id;
                mid = discussionBean.dis_id;
                loadChatList(discussionBean.dis_id, true);
            }
            // A discussion marked del "1" hides the settings entry; subscribeAddMemberEvent can
            // show it again.
            if (discussionBean != null && "1".equals(discussionBean.del)) {
                image_to_friend_setting.setVisibility(View.GONE);
                rl_to_friend_setting.setVisibility(View.GONE);
            }
        }
        dealDraft(mid);
        chatAdapter = new ChatAdapter(this);
        mGifAdapter = new GifAdapter(this);

        // Two tag-less placeholder tabs for the static face page and the collected face page;
        // their empty tag keeps setImageFaceTabBg from counting files for them.
        PackageBean gifFace = new PackageBean();
        gifFace.setGifTabRes(R.mipmap.image_smil);
        mPackageBeanList.add(gifFace);
        PackageBean collectFace = new PackageBean();
        collectFace.setGifTabRes(R.mipmap.image_collect_expression);
        mPackageBeanList.add(collectFace);
        //设置GIF表情tab底部背景色
        setImageFaceTabBg();
        // The pack list arrives later in getZipCallBack, which appends to the same
        // mPackageBeanList and faceFragmentList used below.
        zipPresenterImp.getZip(new ZipRequest());


        if (faceFragmentList == null){
            faceFragmentList = new ArrayList<BaseFragment>();
        }
        StaticFaceFragment staticFaceFragment = new StaticFaceFragment();
        faceFragmentList.add(staticFaceFragment);
        CollectExpressionFragment collectExpressionFragment = new CollectExpressionFragment();
        faceFragmentList.add(collectExpressionFragment);
        // The pager adapter holds this same list instance, so getZipCallBack's appends plus
        // notifyDataSetChanged add pages.
        mFaceViewPagerAdapter = new FaceViewPagerAdapter(getSupportFragmentManager(), this, faceFragmentList);
    }



    /**
     * After a pack download the tab row is rebuilt, so the new pack is recounted and its
     * hasLocalGif flag set.
     */
    @Subscribe
    public void subscribeZipDownLoad(ZipDownLoadEvent event) {
        setImageFaceTabBg();
    }

    /**
     * Clears every check mark and sets hasLocalGif on tagged packs with at least one local file.
     * The flag is never cleared here. It then checks the tab at currentPosition and refills the
     * tab adapter.
     */
    private void setImageFaceTabBg() {
        for (PackageBean n : mPackageBeanList) {
            n.setCheck(false);
            if (!StringUtils.isEmpty(n.getTag()) && getLocalGifNum(n.getTag()) > 0) {  //表情包存在有效表情
                n.setHasLocalGif(true);
            }
        }
        mPackageBeanList.get(currentPosition).setCheck(true);
        mGifAdapter.clear();
        mGifAdapter.addAll(mPackageBeanList);
    }


    /**
     * Counts files in G.APP_Gif whose name starts with the pack tag and ends in ".gif"; the match
     * is by prefix, so tag "ab" also counts "abc_1.gif". A missing folder gives 0.
     */
    private int getLocalGifNum(String type) {
        File dirFile = new File(G.APP_Gif);
        File[] gifFiles = dirFile.listFiles();
        int currentCount = 0;
        if (null == gifFiles) {
            return currentCount;
        }
        for (File file : gifFiles) {
            if (!StringUtils.isEmpty(file.getName()) && file.getName().startsWith(type) && file.getName().endsWith(".gif")) {
                currentCount++;
            }
        }
        return currentCount;
    }

    /**
     * 显示草稿
     *
     * @param mid
     */
    private void dealDraft(int mid) {
        try {
            MessageListBean messageListBean = null;
            String tempId = "";
            List<BaseData> datas = null;
            if (chatType == ChatType.CHAT_SINGLE) {
                // Summary rows are keyed "uid_peer_0" for single chats and "uid_disId_1" for
                // groups, the same keys mapper2Message and updateMessageDb use.
                tempId = mLoginInfo.uid + "_" + mid + "_0";
            } else if (chatType == ChatType.CHAT_DISCUSSION) {
                tempId = mLoginInfo.uid + "_" + mid + "_1";
            }
            messageListBean = imDB.findById(MessageListBean.class, tempId);

            if (messageListBean == null || StringUtils.isEmpty(messageListBean.getDraft())) {

            } else {
                datas = MessageUtil.parseMessage(messageListBean.getDraft()).datas;

                StringBuilder stringBuilder = new StringBuilder();
                for (BaseData b : datas) {
                    switch (b.type) {
                        case 0:
                            SimpleData simpleData = (SimpleData) b;
                            stringBuilder.append(StringUtils.isEmpty(simpleData.content) ? "" : simpleData.content);
                            break;
                        case 2:
                            stringBuilder.append("[face_" + ((FaceData) b).sysfaceindex + "]");
                            break;
                        case 1:
                            // Pictures in a draft come back as the literal "[图片]" placeholder
                            // text.
                            stringBuilder.append("[图片]");
                            break;
                        case 3:
                            break;
                        case 6:
                            break;
                    }
                }
                // Strips the "[草稿]" marker that updateMessageDb puts in front of saved drafts
                // before refilling the box, then shows the send button because the box is no
                // longer empty.
                String notNullTxt = stringBuilder.toString().replace("[草稿]", "");
                et_content.setFaceText(notNullTxt);
                btn_more.setVisibility(View.GONE);
                ib_send.setVisibility(View.VISIBLE);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sorts the list in place by createTime ascending, oldest first, and returns the same list.
     * Comparing instead of subtracting avoids overflow on long times.
     */
    private List<ChatBean> desc(List<ChatBean> chatBeenList) {
        Collections.sort(chatBeenList, new Comparator<ChatBean>() {
            @Override
            public int compare(ChatBean lhs, ChatBean rhs) {
                return lhs.createTime < rhs.createTime ? -1 : (lhs.createTime == rhs.createTime ? 0 : 1);
            }
        });
        return chatBeenList;
    }


    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_chat_demo);
    }

    @Override
    protected void initView() {
        super.initView();
        // The title prefers the mark name and falls back to the friend's name; groups show
        // dis_name, so discussionBean must be set by initData.
        if (chatType == ChatType.CHAT_SINGLE) {
            if (StringUtils.isEmpty(mark_name)) {
                toolbar_title.setText(fname);
            } else {
                toolbar_title.setText(mark_name);
            }
        } else if (chatType == ChatType.CHAT_DISCUSSION) {
            toolbar_title.setText(discussionBean.dis_name);
            image_to_friend_setting.setImageResource(R.drawable.selector_discussion_detail);
        }
        viewpage_face.setAdapter(mFaceViewPagerAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView_chat.setLayoutManager(linearLayoutManager);
        recyclerView_chat.setItemAnimator(new DefaultItemAnimator());
        recyclerView_chat.setAdapter(chatAdapter);


        recyclerView_chat.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark,
                R.color.colorPrimaryLight, R.color.colorAccent);
        recyclerView_chat.setRefreshListener(this);
        LinearLayoutManager linMan = new LinearLayoutManager(this);
        linMan.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linMan);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mGifAdapter);
        // The keyboard margin listener is attached last, after the input bar and lists are set up.
        resetSendMsgRl();

    }

    @Override
    public void initPresenter() {
        zipPresenterImp = new ZipPresenterImp(this);
        mPostCollectExpressPresenterImp = new PostCollectExpressPresenterImp(this);
        iGuessWordTreePresenter = new GuessWordTreePresenterImpl(this);
        mGameListPresenter = new PanioMasterGameListPresenterImpl(this);
        inviterEnterPKPresenterImp = new InviterEnterPKPresenterImp(this);

    }

    /**
     * Marks a failed item as sending, redraws it, and resends: image messages (content_type 1) go
     * through MSG_UPLOAD_IMAGE, and everything else through MSG_SEND_MESSAGE. mHander only
     * supplies the Message object; the messenger decides where it goes.
     */
    @Subscribe
    public void subscribeResendEvent(OnChatItemSendFailClickEvent event) {

        ChatBean chatBean = chatAdapter.getItem(event.position);
        chatBean.message_send_status = MessageSendStatus.SENDING;
        chatAdapter.notifyItemChanged(event.position);
        if (chatBean.content_type == 1) {
            Message message = mHander.obtainMessage(ChatMSG.MSG_UPLOAD_IMAGE);
            try {
                message.obj = chatBean;
                mMessenger.send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Message message = mHander.obtainMessage(ChatMSG.MSG_SEND_MESSAGE);
            try {
                message.obj = chatBean;
                mMessenger.send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    private MessageListBean mapper2Message(ChatBean chatBean) {
        MessageListBean messageBean = new MessageListBean();
        // Summary key: uid 12 with friend 34 gives "12_34_0", and with group 7 gives "12_7_1".
        messageBean.id = mLoginInfo.uid + "_" + (chatBean.is_dis ? chatBean.disId + "_1" : chatBean.fromId + "_0");
        messageBean.content = chatBean.content;
        messageBean.isRed = 0;
        messageBean.uid = Integer.valueOf(mLoginInfo.uid);
        messageBean.fid = chatBean.fromId;
        messageBean.time = chatBean.timeLog;
        messageBean.name = fname;
        messageBean.mark_name = chatBean.mark_name;
        messageBean.type = chatBean.is_dis ? 1 : 0;
        messageBean.dis_id = chatBean.disId;
        FriendsBean friendsBean = FriendDBUtil.findFriendById(imDB, String.valueOf(fId));
        // Avatar for the list row: the group header for groups, otherwise the friend row's URL, or
        // "" when the friend row is missing.
        messageBean.imagePath = chatBean.is_dis ? discussionBean.headerUrl : ((friendsBean == null) ? "" : friendsBean.getUrl());

        return messageBean;
    }

    @Subscribe
    public void subscribeRMEvent(ReceiveMessageEvent event) {
        if (event.chatBean != null) {
            if (event.chatBean.is_dis) {
                if (chatType == ChatType.CHAT_DISCUSSION && event.chatBean.disId == discussionBean.dis_id) {
                    chatAdapter.add(event.chatBean);

                    if (!recyclerView_chat.getmRecycler().canScrollVertically(1)) {
                        recyclerView_chat.smoothToPosition(chatAdapter.getCount());
                    }

                }
            } else {
                if (chatType == ChatType.CHAT_SINGLE && event.chatBean.fromId == fId) {
                    chatAdapter.add(event.chatBean);
                    if (!recyclerView_chat.getmRecycler().canScrollVertically(1)) {
                        recyclerView_chat.smoothToPosition(chatAdapter.getCount());
                    }
                }

            }


        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Snapshots the text and cursor before each user edit. toString makes a copy so the
        // snapshot does not change with the editable.
        if (!resetText) {
            cursorPos = et_content.getSelectionEnd();
            // 这里用s.toString()而不直接用s是因为如果用s，
            // 那么，inputAfterText和s在内存中指向的是同一个地址，s改变了，
            // inputAfterText也就改变了，那么表情过滤就失败了
            inputAfterText = s.toString();

        }
    }

    /**
     * Checks one UTF-16 char at a time and reports true on the first char outside the allowed
     * ranges. Chars are 16-bit, so the 0x10000 range never matches, and any emoji outside the BMP
     * is caught through its surrogate halves: U+1F600 is D83D DE00, and D83D fails every range.
     */
    public boolean containsEmoji(String source) {
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            if (!isEmojiCharacter(codePoint)) { //如果不能匹配,则该字符是Emoji表情
                return true;
            }
        }
        return false;
    }

    private boolean isEmojiCharacter(char codePoint) {
        return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) || (codePoint == 0xD) ||
                ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) || ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) ||
                ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!resetText) {
            // Only insertions of two or more chars are checked, the length of a surrogate pair;
            // the slice is clamped to the text length.
            if (count >= 2) {//表情符号的字符长度最小为2
                //提取新输入的文本内容
                CharSequence input = s.subSequence(start, start + count > s.length() ? s.length() : start + count);
                if (containsEmoji(input.toString())) {
                    // Setting the flag before setText makes the watcher calls fired by the restore
                    // skip the filter, and the next onTextChanged clears it. Typing an emoji after
                    // "ab" restores "ab" with the cursor at the end.
                    resetText = true;
                    com.zenvetia.meiyu.utils.Toast.makeText(this, "不支持输入Emoji表情符号", Toast.LENGTH_SHORT).show();
                    //是表情符号就将文本还原为输入表情符号之前的内容
                    et_content.setText(inputAfterText);
                    CharSequence text = et_content.getText();
                    if (text instanceof Spannable) {
                        Spannable spanText = (Spannable) text;
                        if (text.length() > 0) {
                            Selection.setSelection(spanText, text.length());
                        }
                    }
                }
            }
        } else {
            resetText = false;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Non-empty text shows the send button; empty text brings back the more button.
        if (s.length() > 0) {
            btn_more.setVisibility(View.GONE);
            ib_send.setVisibility(View.VISIBLE);
        } else {
            ib_send.setVisibility(View.GONE);
            btn_more.setVisibility(View.VISIBLE);

        }
    }


    @Override
    public void onRefresh() {
        ChatBean chatBean = null;
        if (chatAdapter.getCount() > 0) {
            chatBean = chatAdapter.getItem(0);
        } else {
            chatBean = new ChatBean();
            chatBean.fromId = fId;
            chatBean.createTime = 0;
        }
        loadMoreChatList(chatBean);
    }

    /**
     * Loads the page before the anchor synchronously, sorts it oldest first and posts it for
     * prepending; a DbException drops the page.
     */
    private void loadMoreChatList(ChatBean mChatBean) {
        try {
            List<ChatBean> chatList = null;
            if (chatType == ChatType.CHAT_DISCUSSION) {
                chatList = desc(mChatPresenter.loadMoreDiscussionChatList(mChatBean, mLoginInfo));
            } else if (chatType == ChatType.CHAT_SINGLE) {
                chatList = desc(mChatPresenter.loadMoreFriendChatList(mChatBean, mLoginInfo));
            }
            Message msg = new Message();
            msg.what = ChatMSG.MSG_CALLBACK_LOAD_MORE_DONE;
            msg.obj = chatList;
            mHander.sendMessage(msg);

        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void subscribeDeleteFriendEvent(DeleteFriendEvent event) {
        // Closes the chat when a friend is deleted; this path does not write the draft.
        finish();
    }

    @Subscribe
    public void subscribeAddMemberEvent(AddMemberEvent event) {
        // Shows the settings entry again when members are added back to this discussion, matched
        // by the string id.
        if (chatType == ChatType.CHAT_DISCUSSION && event.discussionBean.id.equals(discussionBean.id)) {
            image_to_friend_setting.setVisibility(View.VISIBLE);
            rl_to_friend_setting.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe
    public void subscribeRemovedFromDisEvent(RemovedFromDisEvent event) {
        hideToDetailButton(event.mDiscussionBean.id);
    }

    @Subscribe
    public void subscribeRemoveDiscussionEvent(RemoveDiscussionEvent event) {
        hideToDetailButton(event.id);
    }


    /**
     * Hides the settings entry when this discussion is removed or the user is removed from it; ids
     * are compared as strings.
     */
    private void hideToDetailButton(String did) {
        if (chatType == ChatType.CHAT_DISCUSSION && did.equals(discussionBean.id)) {
            image_to_friend_setting.setVisibility(View.GONE);
            rl_to_friend_setting.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes onCreate: the binding, the receiver and the service.
        unbindService(mConnection);
        unregisterReceiver(chatReceiver);
        stopService(ChatService.class);

    }

    /**
     * Writes the conversation's summary row on leaving the screen and posts MessageRedEvent after
     * each write. Typed text becomes a "[草稿]"-prefixed draft. Otherwise the row shows the newest
     * message, or a blank content when the conversation has none. An existing row is also marked
     * read, and the desktop badge is lowered by its unread count.
     */
    private void updateMessageDb() {
        try {
            ChatBean mbChatBean = null;
            int id = 0;
            String tempId = "";
            if (chatType == ChatType.CHAT_SINGLE) {
                id = fId;
                // orderBy with true sorts createTime descending, so findFirst returns the newest
                // message of the conversation.
                mbChatBean = imDB.findFirst(
                        Selector.from(ChatBean.class).where("uid", "=", mLoginInfo.uid)
                                .and("fromId", "=", id)
                                .orderBy("createTime", true).and("is_dis", "=", 0));
            } else if (chatType == ChatType.CHAT_DISCUSSION) {
                id = discussionBean.dis_id;
                mbChatBean = imDB.findFirst(
                        Selector.from(ChatBean.class).where("uid", "=", mLoginInfo.uid)
                                .and("disId", "=", id)
                                .orderBy("createTime", true).and("is_dis", "=", 1));
            }
            if (chatType == ChatType.CHAT_SINGLE) {
                tempId = mLoginInfo.uid + "_" + id + "_0";
            } else if (chatType == ChatType.CHAT_DISCUSSION) {
                tempId = mLoginInfo.uid + "_" + id + "_1";
            }
            MessageListBean messageListBean = imDB.findById(MessageListBean.class, tempId);
            // Without a row, only non-empty input creates one, with send_status 1 marking it as a
            // draft; an empty box writes nothing.
            if (messageListBean == null) {
                if (!StringUtils.isEmpty(et_content.getText().toString())) {
                    MessageListBean messageListBean1 = new MessageListBean();
                    MsgData data = new MsgData();
                    List<BaseData> datas = MessageUtil.parseEtContentStr("[草稿]" + et_content.getText().toString());
                    data.datas = datas;
                    messageListBean1.setContent(getContent(data));
                    messageListBean1.setDraft(getContent(data));
                    messageListBean1.send_status = 1;
                    if (chatType == ChatType.CHAT_DISCUSSION) {
                        messageListBean1.id = mLoginInfo.uid + "_" + id + "_1";
                        messageListBean1.dis_id = discussionBean.dis_id;
                        messageListBean1.type = 1;
                    } else if (chatType == ChatType.CHAT_SINGLE) {
                        messageListBean1.id = mLoginInfo.uid + "_" + id + "_0";
                    }
                    messageListBean1.isRed = 0;
                    messageListBean1.uid = Integer.valueOf(mLoginInfo.uid);
                    messageListBean1.fid = id;
                    messageListBean1.time = System.currentTimeMillis();
                    messageListBean1.name = discussionBean == null ? fname : discussionBean.dis_name;
                    messageListBean1.imagePath = discussionBean == null ? ((mbChatBean == null) ? "" : mbChatBean.imagePath) : discussionBean.headerUrl;
                    messageListBean1.mark_name = discussionBean == null ? ((mbChatBean == null) ? "" : mbChatBean.mark_name) : discussionBean.dis_name;
                    imDB.saveOrUpdate(messageListBean1);
                    BusProvider.getBusInstance().post(new MessageRedEvent());
                }
            } else {
                DesktopRedBean desktopRedBean = null;
                try {
                    desktopRedBean = desktop_red_DB.findById(DesktopRedBean.class, messageListBean.uid + "");
                    if (desktopRedBean != null) {
                        // Lowers the message badge by this row's unread count and updates the
                        // launcher badge with the sum of the five counters: messageRed 5 and isRed
                        // 2 leave 3.
                        desktopRedBean.messageRed -= messageListBean.isRed;
                        CommonUtils.setLunchRed(desktopRedBean.friendRed + desktopRedBean.messageRed + desktopRedBean.examRed + desktopRedBean.practiceRed + desktopRedBean.homeworkRed, this);
                        desktop_red_DB.saveOrUpdate(desktopRedBean);
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }
                messageListBean.mark_name = discussionBean == null ? ((mbChatBean == null) ? "" : mbChatBean.mark_name) : discussionBean.dis_name;
                messageListBean.isRed = 0;
                if (!StringUtils.isEmpty(et_content.getText().toString())) {
                    MsgData data = new MsgData();
                    List<BaseData> datas = MessageUtil.parseEtContentStr("[草稿]" + et_content.getText().toString());
                    data.datas = datas;
                    messageListBean.setContent(getContent(data));
                    messageListBean.setDraft(getContent(data));
                    messageListBean.setSend_status(1);
                    imDB.saveOrUpdate(messageListBean);
                    BusProvider.getBusInstance().post(new MessageRedEvent());
                } else {
                    // With no message left in the conversation, the row's content becomes a single
                    // space so the list shows an empty preview.
                    if (mbChatBean == null) {
                        messageListBean.isRed = 0;
                        messageListBean.setDraft("");
                        MsgData data = new MsgData();
                        List<BaseData> datas = MessageUtil.parseEtContentStr(" ");
                        data.datas = datas;
                        messageListBean.setContent(getContent(data));
                        messageListBean.setSend_status(0);
                        imDB.saveOrUpdate(messageListBean);
                        BusProvider.getBusInstance().post(new MessageRedEvent());
                    } else {
                        messageListBean.setContent(mbChatBean.content);
                        messageListBean.setDraft("");
                        messageListBean.setSend_status(0);
                        imDB.saveOrUpdate(messageListBean);
                        BusProvider.getBusInstance().post(new MessageRedEvent());
                    }
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }


    @Subscribe
    public void subscribeOnChatItemLongClickEvent(OnChatItemLongClickEvent event) {
        // Shows the menu for messages sent successfully and for any message from others; own
        // messages still sending or failed get none.
        longPressedPosition = event.position;
        ChatBean chatBean = chatAdapter.getItem(longPressedPosition);
        if (chatBean != null && chatBean.message_send_status == MessageSendStatus.SENDED) { //发送成功的消息
            showPopWindow(event.parent, event.focusedView, longPressedPosition);
        } else if (chatBean != null && (!chatBean.isMine)) {
            showPopWindow(event.parent, event.focusedView, longPressedPosition);
        }
    }


    @Subscribe
    public void subscribeOnChatItemHeadClickEvent(OnChatItemHeadClickEvent event) {
        // Positions past the loaded list are ignored.
        if (event.position >= chatAdapter.getCount()) {
            return;
        }
        toFriendSetting(chatAdapter.getItem(event.position));

    }


    @Subscribe
    public void subxcribeMessageRefreshEvent(MessageRefreshEvent event) {
        // Empties the list; event type 1 also closes the screen.
        chatAdapter.clear();
        if (event.type == 1) {
            finish();
        }
    }

    @Subscribe
    public void subxcribeMessageForwardCallbackEvent(MessageForwardCallbackEvent event) {
        // After forwarding, the list is emptied and full history is reloaded for the current
        // conversation.
        chatAdapter.clear();
        if (chatType == ChatType.CHAT_DISCUSSION) {
            loadChatList(discussionBean.dis_id, true);
        } else {
            loadChatList(fId, false);
        }
    }

    /**
     * true opens the user's own profile. Otherwise the friend row is used, falling back to the
     * conversation row's stored profile fields; with neither, nothing opens. The local imDB just
     * copies the field.
     */
    private void toFriendSetting(boolean isCurrent) {
        if (isCurrent) {
            toActivity(MyInformationActivity.class);
        } else {
            FriendsBean friendsBean = null;
            try {
                DbUtils imDB = this.imDB;
                friendsBean = imDB.findById(FriendsBean.class, mLoginInfo.uid + "_" + fId);
            } catch (DbException e) {
                e.printStackTrace();
            }
            if (friendsBean != null) {
                Bundle bundle = new Bundle();
                bundle.putString("mark_name", friendsBean.getMark_name());
                bundle.putString("fname", fname);
                bundle.putString("fid", fId + "");
                bundle.putString("f_head_url", friendsBean.getUrl());
                bundle.putString("schoolName", friendsBean.getSchool());
                bundle.putString("vip_id", friendsBean.getVip_id());
                bundle.putString("gender", friendsBean.getGender());
                bundle.putString("grade", friendsBean.getGrade());
                bundle.putInt("comeFromType", 0);//0从消息列表,1从讨论组列表
                toActivity(FriendSettingActivity.class, bundle);
            } else {
                MessageListBean mlb = null;
                try {
                    DbUtils imDB = this.imDB;
                    mlb = imDB.findById(MessageListBean.class, mLoginInfo.uid + "_" + fId + "_0");
                } catch (DbException e) {
                    e.printStackTrace();
                }
                if (mlb != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("mark_name", mlb.getMark_name());
                    bundle.putString("fname", fname);
                    bundle.putString("fid", fId + "");
                    bundle.putString("f_head_url", mlb.getImagePath());
                    bundle.putString("schoolName", mlb.getSchoolName());
                    bundle.putString("vip_id",mlb.getVip_id());
                    bundle.putString("gender", mlb.getGender());
                    bundle.putString("grade", mlb.getGrade());
                    bundle.putInt("comeFromType", 0);//0从消息列表,1从讨论组列表
                    toActivity(FriendSettingActivity.class, bundle);
                }
            }
        }
    }

    /**
     * Own messages open the user's own profile. In single chats the friend is looked up as in the
     * boolean variant. In groups the tapped sender is looked up as a friend: friends open
     * FriendSettingActivity with comeFromType 1, and non-friends open FriendInformationActivity
     * with the name, avatar and sex stored on the message.
     */
    private void toFriendSetting(ChatBean chatBean) {
        if (chatBean.isMine) {
            toActivity(MyInformationActivity.class);
        } else {
            FriendsBean friendsBean = null;
            try {
                DbUtils imDB = this.imDB;
                friendsBean = imDB.findById(FriendsBean.class, mLoginInfo.uid + "_" + fId);
            } catch (DbException e) {
                e.printStackTrace();
            }
            if (chatType == ChatType.CHAT_SINGLE) {
                if (friendsBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("mark_name", friendsBean.getMark_name());
                    bundle.putString("fname", fname);
                    bundle.putString("fid", fId + "");
                    bundle.putString("f_head_url", friendsBean.getUrl());
                    bundle.putString("schoolName", friendsBean.getSchool());
                    bundle.putString("vip_id", friendsBean.getVip_id());
                    bundle.putString("gender", friendsBean.getGender());
                    bundle.putString("grade", friendsBean.getGrade());
                    bundle.putInt("comeFromType", 0);//0从消息列表,1从讨论组列表
                    toActivity(FriendSettingActivity.class, bundle);
                } else {
                    MessageListBean mlb = null;
                    try {
                        DbUtils imDB = this.imDB;
                        mlb = imDB.findById(MessageListBean.class, mLoginInfo.uid + "_" + fId + "_0");
                    } catch (DbException e) {
                        e.printStackTrace();
                    }

                    if (mlb != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("mark_name", mlb.getMark_name());
                        bundle.putString("fname", fname);
                        bundle.putString("fid", fId + "");
                        bundle.putString("f_head_url", mlb.getImagePath());
                        bundle.putString("schoolName", mlb.getSchoolName());
                        bundle.putString("vip_id", mlb.getVip_id());
                        bundle.putString("gender", mlb.getGender());
                        bundle.putString("grade", mlb.getGrade());
                        bundle.putInt("comeFromType", 0);//0从消息列表,1从讨论组列表
                        toActivity(FriendSettingActivity.class, bundle);
                    }

                }

            } else if (chatType == ChatType.CHAT_DISCUSSION) {
                Bundle bundle = new Bundle();
                try {
                    DbUtils imDB = this.imDB;
                    friendsBean = imDB.findById(FriendsBean.class, mLoginInfo.uid + "_" + chatBean.fromId);
                    if (friendsBean != null) {
                        bundle.putString("mark_name", friendsBean.getMark_name());
                        bundle.putString("fname", chatBean.friend_name);
                        bundle.putString("fid", String.valueOf(chatBean.fromId));
                        bundle.putString("f_head_url", friendsBean.getUrl());
                        bundle.putString("schoolName", friendsBean.getSchool());
                        bundle.putString("vip_id", friendsBean.getVip_id());
                        bundle.putString("gender", friendsBean.getGender());
                        bundle.putString("grade", friendsBean.getGrade());
                        bundle.putInt("comeFromType", 1);//0从消息列表,1从讨论组列表
                        toActivity(FriendSettingActivity.class, bundle);
                    } else {
                        bundle.putString("fid", String.valueOf(chatBean.fromId));
                        bundle.putString("fname", chatBean.friend_name);
                        bundle.putString("f_head_url", chatBean.headerUrl);
                        bundle.putString("gender", chatBean.sex);
                        toActivity(FriendInformationActivity.class, bundle);
                    }

                } catch (DbException e) {
                    e.printStackTrace();
                }

            }
        }

    }

    /**
     * Opens a shared game or PK invite. It needs a network and locally loaded game resources, and
     * loads the skin package first. Type 3 parts dispatch by game name, and unknown names open the
     * shared URL in KnowledgeDetailActivity. Type 6 invites open PKMasterActivity for the sender
     * and ask the server to enter the room for the receiver.
     */
    @Subscribe
    public void subscribeOnChatGameShareClickEvent(OnChatShareGameItemClickEvent event) {
        ChatBean chatBean = chatAdapter.getItem(event.position);
        List<BaseData> datas = MessageUtil.parseMessage(chatBean.content).datas;
        if (!NetUtils.isNetworkConnected(this)) {
            showErrorToast(getResources().getString(R.string.net_error));
            return;
        }
        if (!CommonUtils.localZipEyeResouce()) {  //判断是否加载游戏资源
            showErrorToast("请到趣学界面加载游戏资源");
            return;
        }
        SkinManager.getInstance().loadSkin(G.APP_ZIP + "app-skin-release.apk");   //加载皮肤

        for (BaseData b : datas) {
            if (b.type == 3) {
                GameShareData gameShareData = (GameShareData) b;
                if ("看图填字".equals(gameShareData.name)) {
                    showProgress(getResources().getString(R.string.waiting_moment));
                    iGuessWordTreePresenter.playWOrdGame(new PlayWordGameRequest());
                } else if ("弹弹琴块".equals(gameShareData.name)) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("gid", Integer.valueOf(gameShareData.id));
                    toActivity(ChooseSongPianoKeyActivity.class, bundle);
                } else if ("名画收藏家".equals(gameShareData.name)) {
                    toActivity(PuzzleListActivity.class);
                } else if ("大钢琴师".equals(gameShareData.name)) {
                    showProgress(getResources().getString(R.string.waiting_moment));
                    mGameListPresenter.getPanioMasterGameList(new GetPanioMasterListRequest());
                } else if ("PK大师".equals(gameShareData.name)) {
                    toActivity(PKMasterActivity.class);
                } else if ("眼力劲".equals(gameShareData.name)) {
                    toActivity(EyesColorPowerActivity.class);
                } else if("测测我的艺术天分".equals(gameShareData.name)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url",gameShareData.url);
                    toActivity(NewStudentActionActivity.class,bundle);
                } else {
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("url", gameShareData.url);
                    toActivity(KnowledgeDetailActivity.class, bundle2);
                }
            } else if (b.type == 6) {
                if (chatBean.isMine) {
                    toActivity(PKMasterActivity.class);
                } else {
                    showProgress("请稍等");
                    InvitedPKRequest request = new InvitedPKRequest();
                    // The room id comes from the share's id string, and the inviter is taken as
                    // the current friend.
                    request.room_id = StringUtils.parseInt( ((GameShareData)b).id);
                    request.inviter_id = fId;
                    inviterEnterPKPresenterImp.inviteEnterPK(request);
                }
            }
        }
    }

    /**
     * Gathers every picture message of the conversation, newest first, and opens the image browser
     * on the tapped one. Single chats query ChatBean rows with content_type 1. Groups join
     * messages with the member table, so only current members' pictures appear and carry member
     * display data.
     */
    @Subscribe
    public void subscribeOnChatItemClickEvent(OnChatItemClickEvent event) {

        List<LocalMedia> images = new ArrayList<LocalMedia>();
        List<ChatBean> allbeans = null;
        try {
            Selector selector = null;
            if (chatType == ChatType.CHAT_SINGLE) {
                selector = Selector.from(ChatBean.class);
                selector.orderBy("createTime", true).orderBy("msgId").where("uid", "=", mLoginInfo.uid).and("fromId", "=", fId).and("content_type", "=", "1");
                allbeans = imDB.findAll(selector);

            } else if (chatType == ChatType.CHAT_DISCUSSION) {
                int disId = discussionBean.dis_id;
                selector = Selector.from(DiscussionMemberBean.class);
                selector.where("dis_id", "=", disId);
                List<DiscussionMemberBean> discussionMemberBeanList = imDB.findAll(selector);
                StringBuilder sb = new StringBuilder();
                for (DiscussionMemberBean m : discussionMemberBeanList) {
                    // Builds the member list for the IN clause: uids 5 and 7 give "5,7," and
                    // removing the last comma leaves "5,7".
                    sb.append(m.uid).append(",");
                }
                int sbi = sb.lastIndexOf(",");
                if (sbi >= 0) {
                    sb.deleteCharAt(sbi);
                }
                allbeans = new ArrayList<ChatBean>();
                String sql = "SELECT cb.*,db.[head_img] head_url,db.[disMakeName],db.[nickName],db.[name],db.nickName,db.dis_id FROM " +
                        TableUtils.getTableName(ChatBean.class) + " cb join " + TableUtils.getTableName(DiscussionMemberBean.class) + " db on db.[dis_id] = cb.[disId] and db.[uid] = cb.[fromId] " +
                        "WHERE cb.disId = " + discussionBean.dis_id + " and cb.[uid] = " + mLoginInfo.uid + " and cb.fromId in (" + sb + ")" + " and content_type = 1  ORDER BY cb.createTime DESC,msgId";
                // 多表联合查询
                Cursor cursor = imDB.execQuery(sql);
                while (cursor.moveToNext()) {
                    ChatBean newChatBean = new ChatBean();
                    newChatBean.message_send_status = cursor.getInt(cursor.getColumnIndex("message_send_status"));
                    newChatBean.createTime = cursor.getLong(cursor.getColumnIndex("createTime"));
                    newChatBean.image_height = cursor.getInt(cursor.getColumnIndex("image_height"));
                    newChatBean.image_width = cursor.getInt(cursor.getColumnIndex("image_width"));
                    newChatBean.content = cursor.getString(cursor.getColumnIndex("content"));
                    newChatBean.isMine = (cursor.getShort(cursor.getColumnIndex("isMine")) == 1);
                    newChatBean.headerUrl = cursor.getString(cursor.getColumnIndex("head_url"));
                    newChatBean.is_dis = (cursor.getShort(cursor.getColumnIndex("is_dis")) == 1);
                    newChatBean.mark_name = cursor.getString(cursor.getColumnIndex("nickName"));
                    newChatBean.friend_name = cursor.getString(cursor.getColumnIndex("name"));
                    newChatBean.disId = cursor.getInt(cursor.getColumnIndex("dis_id"));
                    newChatBean.sex = cursor.getString(cursor.getColumnIndex("sex"));
                    newChatBean.imagePath = cursor.getString(cursor.getColumnIndex("imagePath"));
                    allbeans.add(newChatBean);
                }
                cursor.close();
            }

            int index = 0;
            /**
             * 查询所有记录。找到当前点击item 的index
             */
            ChatBean chatBeanTimeLog = chatAdapter.getItem(event.position);
            long timeLog = chatBeanTimeLog.createTime;
            for (int i = 0, leng = allbeans.size(); i < leng; i++) {
                // The tapped picture is found by equal createTime; if several match, the last one
                // wins, and with none the browser starts at 0.
                if (timeLog == allbeans.get(i).createTime) {
                    index = i;
                }
                LocalMedia localMedia = null;
                // Rows with a local path use it; otherwise the first part is taken as the picture,
                // which content_type 1 rows are expected to hold.
                if (StringUtils.isEmpty(allbeans.get(i).imagePath)) {
                    List<BaseData> datas = MessageUtil.parseMessage(allbeans.get(i).content).datas;
                    PictureData data = (PictureData) datas.get(0);
                    localMedia = new LocalMedia(data.filepath);
                } else {
                    localMedia = new LocalMedia(allbeans.get(i).imagePath);
                }
                images.add(localMedia);
            }
            ArrayList<String> imageBrowers = new ArrayList<String>();
            /**
             * 获取到所有记录
             */
            for (LocalMedia localMedia : images) {
                imageBrowers.add(localMedia.getPath());
            }
            MNImageBrowser.with(this)
                    .setTransformType(transformType)
                    .setIndicatorType(indicatorType)
                    .setIndicatorHide(false)
                    .setCustomShadeView(null)
                    .setCurrentPosition(index)
                    .setImageEngine(imageEngine)
                    .setImageList(imageBrowers)
                    .setScreenOrientationType(screenOrientationType)
                    .show(event.imageView);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void subscribeModifyMarkEvent(ModifyMarkEvent event) {
        // An empty mark name falls back to the friend's name.
        if (StringUtils.isEmpty(event.markname)) {
            toolbar_title.setText(fname);
        } else {
            toolbar_title.setText(event.markname);
        }
    }

    @Subscribe
    public void subscribeUploadPhotoResponse(UploadPhotoResponse event) {
        // Treated like pull-to-refresh and loads the page before the oldest loaded message.
        onRefresh();
    }

    @Override
    public void onConfirmClick(String tag) {
        super.onConfirmClick(tag);
        // Dismisses only a dialog that is currently visible; other tags fall through to the base
        // behaviour alone.
        switch (tag) {
            case mNotFriend:
                if (isNotYourFriend != null && isNotYourFriend.isVisible()) {
                    isNotYourFriend.dismiss();
                }
                break;
            case mNotInDiscussion:
                if (isNotInDiscussion != null && isNotInDiscussion.isVisible()) {
                    isNotInDiscussion.dismiss();
                }
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void subscribeCreatDisFromFriendSettingEvent(CreatDisFromFriendSettingEvent event) {
        finish();
    }

    @Subscribe
    public void subscribeDeleteEvent(DeleteFaceEvent event) {
        // The face panel's delete key is turned into a backspace key press, so a face span is
        // removed the same way as from the keyboard.
        KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
        et_content.onKeyDown(KeyEvent.KEYCODE_DEL, keyEvent);
    }

    @Subscribe
    public void subscribeSelectStaticFaceEvent(SelectStaticFaceEvent event) {
        FaceBean faceBean = event.mFaceBean;

         if (faceBean != null) {
            // index holds a drawable resource id. The face is scaled to the text size plus 30 px
            // square, so text size 42 gives 72 px, and it is inserted at the cursor as a "[id]"
            // token whose span covers both brackets, length id plus 2.
            int resource = faceBean.index;
            float mFontHeight = et_content.getTextSize();
            Bitmap bitmap = BitmapFactory.decodeResource(
                    getResources(), resource);

            int oldHeigh = bitmap.getHeight();
            int oldWidth = bitmap.getWidth();
            int newHeigh = (int) mFontHeight + 30;
            int newWidth = (int) mFontHeight + 30;
            Matrix matrix = new Matrix();
            matrix.postScale((float) newWidth / oldWidth,
                    (float) newHeigh / oldHeigh);
            Bitmap tempBitmap = Bitmap.createBitmap(bitmap, 0, 0, oldWidth, oldHeigh, matrix, true);
            ImageSpan imageSpan = new ImageSpan(this, tempBitmap);
            SpannableString spannableString = new SpannableString("[" + faceBean.id + "]");
            spannableString.setSpan(imageSpan, 0, faceBean.id.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            et_content.getEditableText().insert(et_content.getSelectionStart(), spannableString);
        }
    }

    @Subscribe
    public void subscribeChatProgressEvent(ChatProgressEvent event) {
        // Same handling as the broadcast and mHander progress paths.
        ChatBean chatBean = event.chatBean;
        dealProgress(chatBean);

    }


    /**
     * Updates only visible rows with a live holder. The percentage is shown while progress is at
     * most 99. While it is at most 95, the overlay shrinks to the unsent share of the image: a 300
     * px image at 40 gives 0.6 and a 180 px overlay. Hiding at the end is left to
     * dealMessageCallback.
     */
    private void dealProgress(ChatBean chatBean) {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView_chat.getLayoutManager();
        int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int lastItemPostion = linearLayoutManager.findLastVisibleItemPosition();
        int position = chatAdapter.getPosition(chatBean);
        MyLogUtil.e(TAG, "dealProgress: \n" + chatBean.id + ": " + chatBean.message_send_status);
        if (position >= firstItemPosition && position <= lastItemPostion && position >= 0) {
            ChatViewHolder chatViewHolder = (ChatViewHolder) recyclerView_chat.getmRecycler().findViewHolderForAdapterPosition(position);
            if (chatViewHolder == null) {
                return;
            }
            chatViewHolder.getTv_progress().setVisibility(View.VISIBLE);
            if (chatBean.progress <= 99) {
                chatViewHolder.getTv_progress().setText(chatBean.progress + "%");
            }
            if (chatBean.progress <= 95) {
                View iv_chat_item_overlay = chatViewHolder.getIv_chat_item_overlay();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_chat_item_overlay.getLayoutParams();
                float rate = (100 - chatBean.progress) / 100f;
                int height = (int) (chatViewHolder.getIv_chat_item().getHeight() * rate);
                layoutParams.height = height;
                iv_chat_item_overlay.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * 表情GIF  刷新
     *
     * @param event
     */
    @Subscribe
    public void SubscribeUpdateGifList(UpdateGifList event) {

        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView_chat.getLayoutManager();
        int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int lastItemPostion = linearLayoutManager.findLastVisibleItemPosition();
        int position = chatAdapter.getPosition(event.mChatBean);
        if (position >= firstItemPosition && position <= lastItemPostion && position >= 0) {
            ChatViewHolder chatViewHolder = (ChatViewHolder) recyclerView_chat.getmRecycler().findViewHolderForAdapterPosition(position);
            if (!StringUtils.isEmpty(event.mChatBean.imagePath)) {
                File showFile = new File(event.mChatBean.imagePath);
                if (showFile.exists()) {
                    try {
                        chatViewHolder.gif_def.setVisibility(View.GONE);
                        GifDrawable gifFromPath = new GifDrawable(showFile);
                        chatViewHolder.gif_imageview.setVisibility(View.VISIBLE);
                        chatViewHolder.gif_imageview.setBackground(gifFromPath);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Subscribe
    public void subscribeModifyDisNameEvent(ModifyDisNameEvent event) {
        // Also updates the cached discussionBean, so later drafts and summary rows use the new
        // name.
        if (chatType == ChatType.CHAT_DISCUSSION && event.discussionBean.dis_id == discussionBean.dis_id) {
            discussionBean.dis_name = event.discussionBean.dis_name;
            toolbar_title.setText(event.discussionBean.dis_name);
        }

    }

    @Subscribe
    public void subscribeModifyDisMemberNameEvent(ModifyDisMemberNameEvent event) {
        // The adapter returns the beans it changed for the renamed member; they are saved and the
        // list redrawn.
        List<ChatBean> result = chatAdapter.setNeedHeadUpdate(event.discussionMemberBean);
        try {
            imDB.saveOrUpdateAll(result);
            chatAdapter.notifyDataSetChanged();
        } catch (DbException e) {
            e.printStackTrace();
        }
        
    }

    @Subscribe
    public void subscribeGetDiscussionDetailEvent(GetDiscussionDetailEvent event) {
        // Groups loaded messages by sender, then copies each current member's avatar, sex and
        // display name onto that member's messages. Messages from non-members are left as they
        // were, and changes stay in memory only.
        if (chatType == ChatType.CHAT_DISCUSSION && event.dis_id == discussionBean.dis_id) {
            try {
                
                List<DiscussionMemberBean> discussionMemberBeens = imDB.findAll(Selector.from(DiscussionMemberBean.class).where("dis_id", "=", event.dis_id));
                int len = discussionMemberBeens.size();
                int count = chatAdapter.getCount();
                Map<Integer, List<ChatBean>> map = new ArrayMap<>();
                for (int i=0; i<count; i++){
                    ChatBean chatBean = chatAdapter.getItem(i);
                    if (map.containsKey(chatBean.fromId)) {
                        List<ChatBean> beans = map.get(chatBean.fromId);
                        beans.add(chatBean);
                    } else {
                        List<ChatBean> beans = new ArrayList<>();
                        beans.add(chatBean);
                        map.put(chatBean.fromId, beans);
                    }
                }
                for (int i = 0; i < len; i++) {
                    DiscussionMemberBean discussionMemberBean = discussionMemberBeens.get(i);
                    List<ChatBean> list = map.get(discussionMemberBean.uid);
                    if (list != null) {
                        for (ChatBean chatBean : list) {
                            chatBean.headerUrl = discussionMemberBean.head_img;
                            chatBean.sex = String.valueOf(discussionMemberBean.sex);
                            chatBean.disMarkName = StringUtils.getDisMemberName(discussionMemberBean);
                        }
                    }
                }
                chatAdapter.notifyDataSetChanged();
            } catch (DbException e) {
                e.printStackTrace();
            }

        }
    }

    @Subscribe
    public void subscribeUpdateFriendDesEvent(UpdateFriendDesEvent event) {
        // Applies only to the current friend. Type 2 sets the title to the friend's name only when
        // there is no mark name; types 1 and 3 refresh the avatar data.
        if (StringUtils.parseInt(event.mFriendsBean.getFriend_id()) == fId) {
            switch (event.updateType) {
                case 2:
                    if (StringUtils.isEmpty(event.mFriendsBean.getMark_name())) {
                        toolbar_title.setText(event.mFriendsBean.getFriend_name());
                    }
                    break;
                case 1:
                    updateHead(event);
                    break;
                case 3:
                    updateHead(event);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Copies the friend's name, avatar and gender onto every message not sent by the user, then
     * refreshes the visible rows plus up to two rows on either side.
     */
    private void updateHead(UpdateFriendDesEvent event) {
        List<ChatBean> chatBeans = chatAdapter.getChatBeans();
        if (chatBeans == null || chatBeans.size() <= 0) return;
        for (ChatBean chatBean : chatBeans) {
            if (!chatBean.isMine) {  
                chatBean.friend_name = event.mFriendsBean.getFriend_name();
                chatBean.headerUrl = event.mFriendsBean.getUrl();
                chatBean.sex = event.mFriendsBean.getGender();
            }
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView_chat.getLayoutManager();
        int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int lastItemPostion = linearLayoutManager.findLastVisibleItemPosition();
        int moveFrom = 0;
        int itemCount = 0;
        // Starts up to two rows above the first visible one, so first 5 gives 3.
        switch (firstItemPosition){
            case 0:
                moveFrom = firstItemPosition;
                //回话列表已经刷新到第0个chatBean 不需要更新
                break;
            case 1:
                //更新第0个chatBean
                moveFrom = firstItemPosition - 1;
                break;
            default:
                //更新第firstItemPosition-2 个开始的chatBean(上一个和上一上个)
                moveFrom = firstItemPosition >= 2 ? firstItemPosition - 2 : firstItemPosition;
                break;
        }

        switch (lastItemPostion){
            case 0:
                //回话列表已经刷新到第0个chatBean 不需要更新
                break;
            default:
                // With first 5, last 12 and 30 items there are 17 below, so the count is 12 - 3 +
                // 2 = 11, covering rows 3 to 13. When the last row is the final item, the count
                // stays 0 and the whole list is redrawn.
                if (chatBeans.size()-1 - lastItemPostion == 1){
                    //已经是最后一个 只需要更新(上一个)
                    itemCount = lastItemPostion - moveFrom + 1;
                }else if (chatBeans.size()-1 - lastItemPostion >= 2){
                    //多更新后面两个
                    itemCount = lastItemPostion - moveFrom + 2;
                }
                break;
        }
        if (itemCount == 0){
            chatAdapter.notifyDataSetChanged();
        }else{
            chatAdapter.notifyItemRangeChanged(moveFrom,itemCount);
        }
    }

    /**
     * Only code 0 with data opens the word game, 100 ms after the progress dialog closes; other
     * results just close the dialog.
     */
    @Override
    public void playWordGameCallback(PlayWordGameResponse response) {
        hideProgress();
        if (response.code == 0 && response.data != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    CommonUtils.getCountByUmeng(ChatDemoActivity.this, UMengType.GOTO_GUESS_WORD);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", response.data);
                    toActivity(GuessWordTreeActivity.class, bundle);
                }
            }, 100);
        }
    }

    /**
     * Same pattern for the piano game list, passing the list as a Serializable extra.
     */
    @Override
    public void getPanioMasterGameListCallback(GetPanioMasterGameResponse response) {
        hideProgress();
        if (response.code == 0 && response.data != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    CommonUtils.getCountByUmeng(ChatDemoActivity.this, UMengType.GOTO_PANIO_MASTER);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", (Serializable) response.data.getList());
                    toActivity(PanioMasterGameListActivity.class, bundle);
                }
            }, 100);
        }
    }


    @Override
    public void getPanioMasterGameListError() {

    }


    @Override
    public void unLockPanioMasterGameCallBack(GetUnlockPanioMasterGameResponse response) {

    }

    @Override
    public void unLockPanioMasterGameError() {

    }
}
