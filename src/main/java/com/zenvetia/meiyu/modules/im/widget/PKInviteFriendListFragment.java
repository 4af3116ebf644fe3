/*
 * Shows the user's friends in a letter-sorted list so one can be invited to a PK match. The list
 * is filled first from the local IM database by LoadFriendListTask, then replaced by a server
 * fetch, which also saves the rows back to the database. A tap on a friend runs a fixed chain:
 * check power, send the PK invite, and on success build the question set and send pkChatBean as a
 * chat message. On a successful send, power is deducted, the chat and message-list rows are saved,
 * and the waiting screen opens. Each failure along the way re-enables the list and hides the
 * progress dialog.
 */
package com.zenvetia.meiyu.modules.im.widget;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.easyrecyclerview.swipe.NewBGARefreshViewHolder;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseFragment;
import com.zenvetia.meiyu.common.constants.MessageSendStatus;
import com.zenvetia.meiyu.common.db.DBUtil;
import com.zenvetia.meiyu.common.views.SideBar;
import com.zenvetia.meiyu.event.BusProvider;
import com.zenvetia.meiyu.event.MessageForwardCallbackEvent;
import com.zenvetia.meiyu.event.functionEvent.FriendRefreshEvent;
import com.zenvetia.meiyu.modules.im.adapter.FriendListAdapter;
import com.zenvetia.meiyu.modules.im.beans.ChatBean;
import com.zenvetia.meiyu.modules.im.beans.FriendsBean;
import com.zenvetia.meiyu.modules.im.beans.FriendsFromServerBean;
import com.zenvetia.meiyu.modules.im.beans.MessageListBean;
import com.zenvetia.meiyu.modules.im.map.FriendServerToLocal;
import com.zenvetia.meiyu.modules.im.presenter.GetFriendListPresenter;
import com.zenvetia.meiyu.modules.im.presenter.GetFriendListPresenterImp;
import com.zenvetia.meiyu.modules.im.presenter.ISendMessagePresenter;
import com.zenvetia.meiyu.modules.im.presenter.SendMessagePresenterImpl;
import com.zenvetia.meiyu.modules.im.view.FriendView;
import com.zenvetia.meiyu.modules.im.view.ISendMessageView;
import com.zenvetia.meiyu.modules.im.vo.GetFriendRequest;
import com.zenvetia.meiyu.modules.im.vo.GetFriendResponse;
import com.zenvetia.meiyu.modules.im.vo.request.SendMessageRequest;
import com.zenvetia.meiyu.modules.im.vo.response.SendMessageResponse;
import com.zenvetia.meiyu.modules.personal.vo.response.UploadPhotoResponse;
import com.zenvetia.meiyu.modules.pk.presenter.InviteFriendPKPresenterImp;
import com.zenvetia.meiyu.modules.pk.view.InviteFriendPKView;
import com.zenvetia.meiyu.modules.pk.vo.request.InviteFriendPKRequest;
import com.zenvetia.meiyu.modules.pk.vo.response.InviteFriendPKResponse;
import com.zenvetia.meiyu.modules.pk.widget.PKMasterWaitingActivity;
import com.zenvetia.meiyu.modules.practice.beans.PracticeBean;
import com.zenvetia.meiyu.modules.practice.vo.response.LoadPracticesResponse;
import com.zenvetia.meiyu.utils.PinyinComparator;
import com.zenvetia.meiyu.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Acts as its own SectionIndexer, so section values are plain character codes of each friend's
 * sort letter rather than indexes into an array.
 */
public class PKInviteFriendListFragment extends StudentBaseFragment
        implements SectionIndexer, FriendView, BGARefreshLayout.BGARefreshLayoutDelegate,
        ISendMessageView, InviteFriendPKView {

    private ListView friendListView;
    private FriendListAdapter adapter;
    private BGARefreshLayout swipeRefreshLayout;
    private DbUtils imDB;
    private TextView dialog;
    private SideBar sideBar;
    private LinearLayout titleLayout;
    private TextView title;
    /**
     * Holds the data index that last set the sticky title; it starts at -1 so the first scroll
     * past the top always sets the title text.
     */
    private int lastFirstVisibleItem = -1;
    private PinyinComparator comparator;
    private String uid;
    /**
     * Shared by the adapter, the cache task and the server callback; every replacement clears and
     * refills this same instance on the main thread.
     */
    private List<FriendsBean> SourceDateList = new ArrayList<FriendsBean>();
    private GetFriendListPresenter getFriendListPresenter;
    private ISendMessagePresenter iSendMessagePresenter;
    private InviteFriendPKPresenterImp inviteFriendPKPresenterImp;
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    private ChatBean pkChatBean;
    private LoadPracticesResponse.Data dataQuestions;
    private int room_id;
    private String powerNeed;
    private FriendsBean chooseFriend;
    /**
     * Set once server data arrives, so a cache read that finishes later cannot overwrite the
     * fresher server list.
     */
    private boolean friendsLoadedFromServer;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_friend_list;
    }

    @Override
    public void initEvent() {
        // The refresh delegate is this fragment, so a pull-down calls getDataFromServer again.
        swipeRefreshLayout.setRefreshViewHolder(new NewBGARefreshViewHolder(getContext(), false));
        swipeRefreshLayout.setDelegate(this);
        //设置右侧监听事件
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = 0;
                // Stays at 0 when there is no adapter, which jumps to the top of the list.
                if (adapter != null) {
                    position = adapter.getPositionForSection(s.charAt(0));
                }
                // A value of -1 means no friend starts with the touched letter, so the list is not
                // moved.
                if (position != -1) {
                    friendListView.setSelection(position);
                }

            }
        });

        friendListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //              点击列表项把信息发回服务器并且停留列表
                if (AppContext.getInstance().getGameBean().user_power < StringUtils.parseInt(powerNeed)) {
                    showToast("体力不足哟！");
                    return;
                }
                // The list stays disabled until a callback reports failure or the activity
                // finishes, which blocks a second invite while one is in flight.
                friendListView.setEnabled(false);
                showProgress("正在发送");
                // The chosen friend is kept so the invite and send callbacks can use it later;
                // with no list header, i maps straight into SourceDateList.
                chooseFriend = SourceDateList.get(i);
                InviteFriendPKRequest inviteFriendPKRequest = new InviteFriendPKRequest();
                inviteFriendPKRequest.invitee_id = StringUtils.parseInt(chooseFriend.getFriend_id());
                inviteFriendPKRequest.room_id = room_id;
                // Only the invite is sent here; the chat message goes out later from
                // inviteFriendPKCallback through forwardToFriend.
                inviteFriendPKPresenterImp.inviteFriendPK(inviteFriendPKRequest);
            }
        });

        friendListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            //滚动时一直调用的方法
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // With two or fewer friends the sticky letter header is left as it is.
                if (SourceDateList.size() > 2) {
                    // At the very top (firstVisibleItem 0) the header is hidden, because the first
                    // row already shows its own letter.
                    if (firstVisibleItem > 0) {
                        titleLayout.setVisibility(View.VISIBLE);

                        //这个firstVisibleItem是从0开始的
                        int section = getSectionForPosition(firstVisibleItem - 1);
                        //获取下一个section
                        int nextSection = getSectionForPosition(firstVisibleItem - 1 + 1);
                        //判断下面一个item有没有下一个首字母
                        int nextSecPosition = getPositionForSection(nextSection);
                        //当前item的首字母
                        if (firstVisibleItem - 1 != lastFirstVisibleItem) {
                            // The margin is reset before the title changes, so a header pushed up
                            // by the previous section does not stay offset.
                            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) titleLayout.getLayoutParams();
                            params.topMargin = 0;
                            titleLayout.setLayoutParams(params);
                            // The title uses the first friend of the current section, not the
                            // visible row itself, so every row in a section gives the same letter.
                            title.setText(SourceDateList.get(getPositionForSection(section)).getSortLetters());
                        }
                        //下一个item的位置是下一个首字母所在的位置 下一个首字母在下一个item
                        if (nextSecPosition == firstVisibleItem - 1 + 1) {
                            // This branch runs only when the next row starts a new letter, so the
                            // old header can be pushed up by the new one.
                            View childView = view.getChildAt(0);
                            if (childView != null) {
                                int titleHeight = titleLayout.getHeight();
                                int bottom = childView.getBottom();
                                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) titleLayout.getLayoutParams();
                                // For example, with a 60px header and a top child bottom at 40px,
                                // the top margin becomes -20, so the header slides up by 20px.
                                if (bottom < titleHeight) {
                                    float pushedDistance = bottom - titleHeight;
                                    params.topMargin = (int) pushedDistance;
                                    titleLayout.setLayoutParams(params);
                                } else {
                                    if (params.topMargin != 0) {
                                        params.topMargin = 0;
                                        titleLayout.setLayoutParams(params);
                                    }
                                }
                            }

                        }
                        // The stored index is compared on the next scroll, so the title text
                        // changes only when the visible row changes.
                        lastFirstVisibleItem = firstVisibleItem - 1;
                    } else {
                        titleLayout.setVisibility(View.GONE);
                    }
                }
            }
        });

    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the raw first character code of the sort letter; getPositionForSection matches
        // it against the upper-cased letter.
        return SourceDateList.get(position).getSortLetters().charAt(0);
    }

    @Override
    public void initData() {
        // Both values come from the "bundle" extra of the host activity's intent, so that activity
        // must supply it with "chatBean" and "room_id".
        pkChatBean = getBaseActivity().getIntent().getBundleExtra("bundle").getParcelable("chatBean");
        room_id = getBaseActivity().getIntent().getBundleExtra("bundle").getInt("room_id");
        iSendMessagePresenter = new SendMessagePresenterImpl(this);
        inviteFriendPKPresenterImp = new InviteFriendPKPresenterImp(this);
        // Power cost is kept as a string and parsed each time it is compared or deducted.
        powerNeed = AppContext.getInstance().getGoldPowerConfBean().data.conf.game_conf.xinzhigame_pk.getPhysical();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        comparator = new PinyinComparator();
        // The adapter wraps the shared list before initView attaches it to the ListView, so this
        // runs before the view is built.
        adapter = new FriendListAdapter(getActivity(), SourceDateList);
        uid = AppContext.getInstance().getLoginInfoFromDb().uid;
        imDB = DBUtil.initIM_DB(getActivity());
        // The cached load starts before the server request and runs in the background, so
        // whichever result the server gives still wins through friendsLoadedFromServer.
        new LoadFriendListTask().execute();
        // The presenter must exist before getDataFromServer calls it on the next line.
        getFriendListPresenter = new GetFriendListPresenterImp(this);
        getDataFromServer();
    }


    @Override
    public void initView() {
        swipeRefreshLayout = (BGARefreshLayout) rootView.findViewById(R.id.swipe_layout);
        titleLayout = (LinearLayout) rootView.findViewById(R.id.title_layout);
        friendListView = (ListView) rootView.findViewById(R.id.friendListView);
        sideBar = (SideBar) rootView.findViewById(R.id.sidrbar);
        dialog = (TextView) rootView.findViewById(R.id.dialog);
        title = (TextView) rootView.findViewById(R.id.title_layout_catalog);
        friendListView.setAdapter(adapter);
        sideBar.setTextView(dialog);
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // A linear scan that returns the first row whose upper-cased sort letter equals the
        // section code; for example, section 66 matches a row sorted under "B".
        for (int i = 0; i < SourceDateList.size(); i++) {
            String sortStr = SourceDateList.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }
        // No match gives -1, which callers treat as "do not move" or "no next section".
        return -1;
    }

    private void getDataFromServer() {
        GetFriendRequest getFriendRequest = new GetFriendRequest();
        getFriendRequest.uid = Integer.valueOf(AppContext.getInstance().getLoginInfoFromDb().uid);
        // A timestamp of 0 asks for the friend list without a since-time filter, and the result
        // fully replaces the local list.
        getFriendRequest.timestamp = 0;
        getFriendListPresenter.getFriendList(getFriendRequest);
    }

    @Override
    public void getFriendListCallBack(GetFriendResponse getFriendResponse) {
        // Refreshing ends first, so the spinner stops even when the response has no data.
        swipeRefreshLayout.endRefreshing();
        FriendsFromServerBean getFriendData = getFriendResponse.data;
        if (getFriendData != null) {
            // Setting the flag before the list changes stops a pending cache task from overwriting
            // this result.
            friendsLoadedFromServer = true;
            List<FriendsFromServerBean.ListBean> listBeen = getFriendData.getList();
            // The list is cleared and refilled in place because the adapter and the cache task
            // both hold this same instance.
            SourceDateList.clear();
            FriendServerToLocal friendServerToLocal = new FriendServerToLocal(mActivity);
            //拿到加载后的friendList之后便把他先加入到数据库
            friendServerToLocal.moreTomore(listBeen, SourceDateList);
            try {
                // A database failure is only logged; the list is still sorted and shown.
                imDB.saveOrUpdateAll(SourceDateList);
            } catch (DbException e) {
                e.printStackTrace();
            }
            // 根据a-z进行排序源数据
            Collections.sort(SourceDateList, comparator);
            adapter.updateListView(SourceDateList);
            // Posted after the adapter update, so other screens hear about the refresh once the
            // new list is stored.
            BusProvider.getBusInstance().post(new FriendRefreshEvent());
        }
    }

    @Override
    public void getFriendListError() {
        swipeRefreshLayout.endRefreshing();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        getDataFromServer();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // Returning false means loading more is never started; the list is always fetched whole.
        return false;
    }

    @Override
    public void sendMessageCallback(SendMessageResponse sendMessageResponse, Object object) {
        hideProgress();
        // Power is deducted before any database write, so a DbException later still leaves the
        // power spent.
        if (sendMessageResponse.code == 0) {
            try {
                //成功则取出消息体的id封装数据发送界面库和聊聊界面并且保存库
                //发送成功的话消耗体力
                AppContext.getInstance().removeUserPawer(StringUtils.parseInt(powerNeed));
                // The server message id replaces nothing local; the locally built id set in
                // forwardToFriend stays in pkChatBean.id.
                pkChatBean.msgId = sendMessageResponse.data.msgid;
                pkChatBean.message_send_status = MessageSendStatus.SENDED;
                // The server time is in seconds and is a long, so multiplying does not overflow
                // int: 1,700,000,000 s becomes 1,700,000,000,000 ms, which is far above
                // Integer.MAX_VALUE.
                pkChatBean.createTime = sendMessageResponse.data.time * 1000;
                // 发送之后消息转发给这个好友 本地的发送消息
                imDB.save(pkChatBean);
                // Adds or updates the conversation row for this friend so the message list shows
                // the invite.
                imDB.saveOrUpdate(mapper2Message(pkChatBean, chooseFriend));
                BusProvider.getBusInstance().post(new MessageForwardCallbackEvent(pkChatBean));
                // dataQuestions is set in inviteFriendPKCallback just before the send, holding one
                // entry keyed by room_id.
                if (dataQuestions != null && dataQuestions.questions.size() > 0) {
                    if (getActivity() != null && isAdded()) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("room_id", room_id);
                        bundle.putString("friend_name", chooseFriend.getFriend_name());
                        bundle.putInt("type", 1);
                        bundle.putParcelable("questions", dataQuestions);
                        toActivity(PKMasterWaitingActivity.class, bundle);
                        // The picker activity is closed so going back from the waiting screen does
                        // not return to this list.
                        getBaseActivity().finish();
                    } else {
                        showToast("邀请好友失败");
                    }

                }
            } catch (DbException e) {
                e.printStackTrace();
                friendListView.setEnabled(true);
                showToast("邀请好友失败");
            }
        } else {
            // A non-zero code shows the server's own message text and allows another pick.
            friendListView.setEnabled(true);
            showToast(sendMessageResponse.msg);
        }
    }

    private MessageListBean mapper2Message(ChatBean data, FriendsBean fb) {
        MessageListBean messageListBean = new MessageListBean();
        // The key is the user id plus either the dis id with suffix 1 or the sender id with suffix
        // 0; for example, user 7 and friend 42 in a one-to-one chat give "7_42_0".
        messageListBean.id = AppContext.getStudentUserId() + "_" + (data.is_dis ? (data.disId + "_1") : (data.fromId + "_0"));
        messageListBean.content = data.content;
        messageListBean.dis_id = data.disId;
        messageListBean.isRed = 0;
        messageListBean.type = ((data.is_dis) ? 1 : 0);
        messageListBean.uid = AppContext.getStudentUserId();
        messageListBean.fid = data.fromId;
        messageListBean.time = data.timeLog;
        messageListBean.name = data.friend_name;
        messageListBean.mark_name = data.mark_name;
        messageListBean.imagePath = fb.getUrl();
        messageListBean.gender = fb.getGender();
        return messageListBean;
    }

    @Override
    public void sendMessageErrorCallback(Object object) {
        friendListView.setEnabled(true);
        hideProgress();
        showErrorToast("网络异常");
    }

    @Override
    public void inviteFriendPKCallback(InviteFriendPKResponse inviteFriendPKResponse) {
        if (inviteFriendPKResponse.code == 0) {
            // Questions are nested under room_id so the waiting screen finds them in the same
            // shape a practices load would give.
            LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeBean>>> questions = new LinkedHashMap<>();
            if (inviteFriendPKResponse.data != null) {
                if (inviteFriendPKResponse.data.question_list != null &&
                        inviteFriendPKResponse.data.question_list.size() > 0) {
                    LoadPracticesResponse.Data data = new LoadPracticesResponse.Data();
                    // The server's question list is stored as is, with no copy or reordering.
                    questions.put(room_id, inviteFriendPKResponse.data.question_list);
                    data.questions = questions;
                    dataQuestions = data;
                    // Only a non-empty question list continues to the chat send; the progress
                    // dialog stays up until sendMessageCallback or sendMessageErrorCallback.
                    forwardToFriend(chooseFriend);
                } else {
                    // An empty or missing question list counts as a failed invite, even though the
                    // server code was 0.
                    friendListView.setEnabled(true);
                    hideProgress();
                    showErrorToast("邀请好友失败");
                }
            } else {
                friendListView.setEnabled(true);
                hideProgress();
                showErrorToast("邀请好友失败");
            }
        } else {
            friendListView.setEnabled(true);
            hideProgress();
            showErrorToast(inviteFriendPKResponse.msg);
        }
    }

    @Override
    public void sendImageMessageCallback(UploadPhotoResponse uploadPhotoResponse, Object object) {

    }

    @Override
    public void sendImageMessageCallbackFailed(Object object) {

    }

    @Override
    public void inviteFriendPKError() {
        friendListView.setEnabled(true);
        hideProgress();
        showErrorToast("网络异常");
    }

    /**
     * Reads the cached friends off the main thread and hands them to onPostExecute, which is the
     * only place this task touches the shared list.
     */
    class LoadFriendListTask extends AsyncTask<String, String, String> {
        private List<FriendsBean> cachedList;

        @Override
        protected String doInBackground(String... strings) {
            try {
                // The cached rows are read into a separate list; onPostExecute copies them into
                // the shared list on the main thread.
                cachedList = imDB.findAll(
                        Selector.from(FriendsBean.class)
                                .where("UserID", "=", uid)
                                .and("state", "=", "0")
                );
            } catch (DbException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Skipped when the read failed (cachedList null) or when server data already arrived.
            if (cachedList == null || friendsLoadedFromServer) {
                return;
            }
            // Cleared and refilled in place rather than reassigned, so the adapter keeps the same
            // list instance.
            SourceDateList.clear();
            SourceDateList.addAll(cachedList);

            // 根据a-z进行排序源数据
            Collections.sort(SourceDateList, comparator);
            adapter.updateListView(SourceDateList);

        }
    }

    private void forwardToFriend(FriendsBean friendsBean) {
        // 点击后发出消息给服务器
        int mFriendId = StringUtils.parseInt(friendsBean.getFriend_id());
        // In this flow fromId holds the friend's id, and mapper2Message later uses it as the
        // conversation key.
        pkChatBean.fromId = mFriendId;
        if (!StringUtils.isEmpty(friendsBean.getMark_name())) {
            pkChatBean.friend_name = friendsBean.getMark_name();
        } else {
            pkChatBean.friend_name = friendsBean.getFriend_name();
        }
        pkChatBean.uid = AppContext.getStudentUserId();
        // The same timestamp feeds both timeLog and the local id, so they always agree.
        pkChatBean.timeLog = System.currentTimeMillis();

        // 消息id是用户id_好友id_当前系统时间
        pkChatBean.id = AppContext.getStudentUserId() + "_" + mFriendId + "_" + pkChatBean.timeLog;
        SendMessageRequest sendMsgRequest = new SendMessageRequest(AppContext.getStudentUserId(), mFriendId,
                pkChatBean.content, pkChatBean.id);
        // The local id, for example "7_42_1700000000000" for user 7 and friend 42, goes with the
        // request; the result arrives in sendMessageCallback.
        iSendMessagePresenter.sendMessage(sendMsgRequest);
    }

}
