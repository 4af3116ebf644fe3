/*
 * Lets the student pick one of their discussion groups, read from the local IM database, and
 * forwards the message passed in through the intent to it. initData loads that message, the popup,
 * the database rows and the adapter, and initView shows the list. Tapping a row fills forwardList
 * and shows the popup. A ForwardEvent with fromType 3 then starts sending. Each send builds a
 * ChatBean held in messages under its id until the presenter's callback arrives. On success the
 * message and its conversation-list row are stored, and gotoForward steps forwardPositon through
 * forwardList until the last entry finishes the activity.
 */
package com.zenvetia.meiyu.modules.im.widget;

import android.os.Bundle;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.easyrecyclerview.EasyRecyclerView;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.squareup.otto.Subscribe;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.constants.MessageSendStatus;
import com.zenvetia.meiyu.common.db.DBUtil;
import com.zenvetia.meiyu.common.views.ForwordPopWindow;
import com.zenvetia.meiyu.event.BusProvider;
import com.zenvetia.meiyu.event.ForwardEvent;
import com.zenvetia.meiyu.event.ForwardSuccessEvent;
import com.zenvetia.meiyu.event.MessageForwardCallbackEvent;
import com.zenvetia.meiyu.modules.im.adapter.ForWardDiscussionAdapter;
import com.zenvetia.meiyu.modules.im.beans.ChatBean;
import com.zenvetia.meiyu.modules.im.beans.DiscussionBean;
import com.zenvetia.meiyu.modules.im.beans.ForwardBean;
import com.zenvetia.meiyu.modules.im.beans.MessageListBean;
import com.zenvetia.meiyu.modules.im.beans.MsgData;
import com.zenvetia.meiyu.modules.im.presenter.ISendMessagePresenter;
import com.zenvetia.meiyu.modules.im.presenter.SendMessagePresenterImpl;
import com.zenvetia.meiyu.modules.im.view.ISendMessageView;
import com.zenvetia.meiyu.modules.im.vo.request.SendGMessageRequest;
import com.zenvetia.meiyu.modules.im.vo.response.SendMessageResponse;
import com.zenvetia.meiyu.modules.personal.vo.response.UploadPhotoResponse;
import com.zenvetia.meiyu.utils.MessageUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ForwardToDiscussionActivity extends StudentBaseActivity implements ISendMessageView {
    AppBarLayout al_main;

    private ForWardDiscussionAdapter adapter;
    EasyRecyclerView recyclerView_forward;
    /**
     * Loaded in initData and added to the adapter in the same order, so a clicked adapter position
     * indexes straight into this list.
     */
    private List<DiscussionBean> discussionList = new ArrayList<>();
    private ChatBean chatBean;
    /**
     * Targets of the current forward. The click handler leaves exactly one entry here, and
     * forwardPositon indexes into it.
     */
    private ArrayList<DiscussionBean> forwardList = new ArrayList<>();
    /**
     * Index in forwardList of the discussion being sent to. gotoForward advances it, and
     * advanceAfterFailure resets it to 0 after the last entry.
     */
    int forwardPositon = 0;
    ForwordPopWindow mForwordPopWindow;
    CoordinatorLayout parent_view;
    private ISendMessagePresenter iSendMessagePresenter;
    private DbUtils imDB;
    private String content;
    /**
     * Outgoing ChatBeans keyed by their id string, held from forwardToFriend until a callback
     * removes them.
     */
    private Map<String, ChatBean> messages;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView() {
        // Needs adapter and discussionList from initData. If this ran first, setAdapter would
        // receive null.
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackground));
        recyclerView_forward.setLayoutManager(new LinearLayoutManager(this));
        recyclerView_forward.setItemAnimator(new DefaultItemAnimator());
        recyclerView_forward.setAdapter(adapter);
        adapter.addAll(discussionList);
    }

    private String getContent(MsgData data) {
        return MessageUtil.generateMessageContent(data);
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void initEvent() {
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Clearing first keeps only the tapped row. With size 1 the first send is also the
                // last one, so gotoForward goes straight to forwardSuccess.
                forwardList.clear();
                forwardList.add(discussionList.get(position));
                List<ForwardBean> list = new ArrayList<>();
                for (DiscussionBean bean : forwardList) {
                    ForwardBean forwardBean = new ForwardBean();
                    forwardBean.setName(bean.dis_name);
                    forwardBean.setHead_url(bean.headerUrl);
                    forwardBean.setSex("1");
                    forwardBean.setType(1);
                    list.add(forwardBean);
                }
                mForwordPopWindow.updateForwardList(list);
                // Showing the popup does not send anything; sending begins in
                // subscribeForwardMessage.
                mForwordPopWindow.show(parent_view);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Expects the launching intent to carry a bundle extra named bundle holding a parcelable
        // chatBean, which is the message that gets forwarded.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        chatBean = (ChatBean) bundle.getParcelable("chatBean");

        // The 3 passed here matches the fromType that subscribeForwardMessage accepts.
        mForwordPopWindow = new ForwordPopWindow(this, 3, chatBean);
        mForwordPopWindow.initPopWindow();
        imDB = DBUtil.initIM_DB(this);
        try {
            // Lists only discussions whose uid equals the current student id. On a DbException the
            // list stays the empty one from its initializer.
            discussionList = imDB.findAll(Selector.from(DiscussionBean.class).where("uid", "=", Integer.valueOf(AppContext.getStudentUserId())));
        } catch (DbException e) {
            e.printStackTrace();
        }
        messages = new HashMap<>();
        adapter = new ForWardDiscussionAdapter(this);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_forward_to_discussion);
    }

    @Override
    public void initPresenter() {
        iSendMessagePresenter = new SendMessagePresenterImpl(this);
    }


    @Override
    public void sendMessageCallback(SendMessageResponse response, Object tag) {
        // A code of 0 counts as success, and the tag finds the pending ChatBean in messages.
        if (response.code == 0) {
            try {
                ChatBean cb = messages.get(String.valueOf(tag));
                // The server msgid and SENDED status are set before saving, so the stored row
                // records the send as done.
                cb.msgId = response.data.msgid;
                cb.message_send_status = MessageSendStatus.SENDED;
                cb.is_dis = true;
                cb.createTime = System.currentTimeMillis();
                imDB.save(cb);
                // Also upserts the conversation-list row for the discussion at forwardPositon,
                // built by mapper2Message.
                imDB.saveOrUpdate(mapper2Message(cb, forwardList.get(forwardPositon)));
                messages.remove(String.valueOf(tag));
                BusProvider.getBusInstance().post(new MessageForwardCallbackEvent(cb));
                gotoForward();
            } catch (DbException e) {
                e.printStackTrace();
                messages.remove(String.valueOf(tag));
                gotoForward();
            }
        } else {
            ChatBean cb = messages.get(String.valueOf(tag));

            // For a non-zero code, drop the pending entry, move on or stop, then show the server's
            // message.
            messages.remove(String.valueOf(tag));
            advanceAfterFailure();
            showToast(response.msg);
        }
    }

    @Override
    public void sendImageMessageCallback(UploadPhotoResponse response, Object tag) {

    }

    @Override
    public void sendImageMessageCallbackFailed(Object tag) {

    }

    @Override
    public void sendMessageErrorCallback(Object tag) {
        // A transport error also advances, but a failed last entry stops without reporting success.
        advanceAfterFailure();
    }

    private void advanceAfterFailure() {
        // Unlike gotoForward, reaching the last position here only resets and hides progress, so
        // the activity stays open.
        if (forwardPositon == forwardList.size() - 1) {
            forwardPositon = 0;
            hideProgress();
        } else {
            gotoForward();
        }
    }

    private void forwardSuccess() {
        // Ends a completed run by hiding progress, posting ForwardSuccessEvent(1) on the bus and
        // closing the activity.
        hideProgress();
        showRightToast("转发成功");
        BusProvider.getBusInstance().post(new ForwardSuccessEvent(1));
        finish();
    }

    // Sends to the next selected discussion, or finishes after the last one
    public void gotoForward() {
        // With forwardList of size 1 and forwardPositon 0, the test 0 == 0 holds and
        // forwardSuccess runs. With size 3 and position 1, the position becomes 2 and that entry
        // is sent.
        if (forwardPositon == forwardList.size() - 1) {
            forwardSuccess();
        } else {
            forwardPositon = forwardPositon + 1;
            forwardToFriend(forwardList.get(forwardPositon));
        }
    }

    private void forwardToFriend(DiscussionBean localBean) {
        String tag;
        int dis_id = localBean.dis_id;
        content = chatBean.content;
        // Copies content and image fields from the original chatBean into a new ChatBean addressed
        // to localBean's discussion. It is registered in messages before the request goes out.
        ChatBean cb = new ChatBean();
        cb.content = content;
        cb.content_type = chatBean.content_type;
        cb.fromId = AppContext.getStudentUserId();
        cb.imagePath = chatBean.imagePath;
        cb.image_height = chatBean.image_height;
        cb.image_width = chatBean.image_width;
        cb.image_size = chatBean.image_size;
        cb.friend_name = localBean.dis_name;
        cb.uid = AppContext.getStudentUserId();
        cb.timeLog = System.currentTimeMillis();
        cb.createTime = System.currentTimeMillis();
        // Joins user id, discussion id and timeLog, e.g. 42_7_<timeLog>. This id is the key in
        // messages and is also passed with the request.
        cb.id = AppContext.getStudentUserId() + "_" + dis_id + "_" + cb.timeLog;
        cb.headerUrl = localBean.headerUrl;
        cb.is_dis = true;
        cb.disId = localBean.dis_id;
        cb.mark_name = localBean.dis_name;
        messages.put(cb.id, cb);
        // The tag is derived from the sender id, content type and content, not from cb.id.
        tag = SendGMessageRequest.generateUniquMessageTag(AppContext.getStudentUserId(), chatBean.content_type, chatBean.content);
        SendGMessageRequest message = new SendGMessageRequest(localBean.dis_id, tag, chatBean.content, cb.id);
        iSendMessagePresenter.sendGMessage(message);

    }


    private MessageListBean mapper2Message(ChatBean cb, DiscussionBean localBean) {
        MessageListBean messageListBean = new MessageListBean();
        // For a discussion the id is uid_disId_1, e.g. 42_7_1; otherwise it is uid_fromId_0. The
        // type is set to 1 or 0 to match, and the row starts with isRed 0.
        messageListBean.id = AppContext.getStudentUserId() + "_" + (cb.is_dis ? cb.disId + "_1" : cb.fromId + "_0");
        messageListBean.content = cb.content;
        messageListBean.isRed = 0;
        messageListBean.type = cb.is_dis ? 1 : 0;
        messageListBean.uid = AppContext.getStudentUserId();
        messageListBean.fid = cb.fromId;
        messageListBean.time = cb.timeLog;
        messageListBean.name = cb.friend_name;
        messageListBean.mark_name = cb.mark_name;
        // The row's image is the discussion's header URL, not the message's imagePath.
        messageListBean.imagePath = localBean.headerUrl;
        messageListBean.dis_id = cb.disId;
        return messageListBean;
    }

    @Subscribe
    public void subscribeForwardMessage(ForwardEvent event) {
        // Other fromType values are ignored. Sending always starts from forwardList index 0.
        if (event.fromType == 3) {
            showProgress("正在转发");
            forwardToFriend(forwardList.get(0));
        }
    }
}
