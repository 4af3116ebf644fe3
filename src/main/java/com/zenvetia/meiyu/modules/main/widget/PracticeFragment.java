package com.zenvetia.meiyu.modules.main.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.easyrecyclerview.EasyRecyclerView;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.squareup.otto.Subscribe;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseFragment;
import com.zenvetia.meiyu.common.constants.ChatType;
import com.zenvetia.meiyu.common.db.DBUtil;
import com.zenvetia.meiyu.common.views.SwipeView;
import com.zenvetia.meiyu.event.BusProvider;
import com.zenvetia.meiyu.event.MessageCallbackEvent;
import com.zenvetia.meiyu.event.MessageForwardCallbackEvent;
import com.zenvetia.meiyu.event.MessageRedEvent;
import com.zenvetia.meiyu.event.MessageRefreshEvent;
import com.zenvetia.meiyu.event.OnCloseEvent;
import com.zenvetia.meiyu.event.OnItemClickEvent;
import com.zenvetia.meiyu.event.OnItemDeleteEvent;
import com.zenvetia.meiyu.event.OnOpenEvent;
import com.zenvetia.meiyu.event.OnSwipingEvent;
import com.zenvetia.meiyu.event.ReceiveMessageEvent;
import com.zenvetia.meiyu.event.ReceiveSysMessageEvent;
import com.zenvetia.meiyu.event.UpdateFriendDesInMessageListEvent;
import com.zenvetia.meiyu.modules.im.adapter.MessageListAdapter;
import com.zenvetia.meiyu.modules.im.beans.DiscussionBean;
import com.zenvetia.meiyu.modules.im.beans.MessageListBean;
import com.zenvetia.meiyu.modules.im.widget.ChatDemoActivity;
import com.zenvetia.meiyu.modules.im.widget.DiscussionFragment;
import com.zenvetia.meiyu.modules.im.widget.FriendListFragment;
import com.zenvetia.meiyu.modules.im.widget.SystemMessageActivity;

import java.util.List;

/**
 * 聊天首页（StudentChatActivity 里）：三个标签——消息（本地库里的会话，新的在前，左滑删除）、
 * 好友（FriendListFragment）、讨论组（DiscussionFragment）。会话变化的事件和回到页面时都重读会话。
 */
public class PracticeFragment extends StudentBaseFragment {

    TextView tv_tab_message;
    TextView tv_tab_friend;
    TextView tv_tab_discussion;
    EasyRecyclerView recyclerView_message;
    View fl_practice_content;
    private MessageListAdapter adapter;
    private DbUtils imDB;
    private FriendListFragment friendListFragment;
    private DiscussionFragment discussionFragment;
    /**
     * 当前左滑展开的那一行，同一时间只展开一行
     */
    private SwipeView openSwipe;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_practice;
    }

    @Override
    public void initData() {
        imDB = DBUtil.initIM_DB(getActivity());
        adapter = new MessageListAdapter(getActivity());
    }

    @Override
    public void initView() {
        tv_tab_message = (TextView) rootView.findViewById(R.id.tv_tab_message);
        tv_tab_friend = (TextView) rootView.findViewById(R.id.tv_tab_friend);
        tv_tab_discussion = (TextView) rootView.findViewById(R.id.tv_tab_discussion);
        recyclerView_message = (EasyRecyclerView) rootView.findViewById(R.id.recyclerView_message);
        fl_practice_content = rootView.findViewById(R.id.fl_practice_content);
        recyclerView_message.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView_message.setAdapter(adapter);
    }

    @Override
    public void initEvent() {
        tv_tab_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(0);
            }
        });
        tv_tab_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(1);
            }
        });
        tv_tab_discussion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(2);
            }
        });
        selectTab(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadMessageList();
    }

    /**
     * 好友和讨论组第一次选中时才建立，之后只切换显示。
     */
    private void selectTab(int index) {
        TextView[] tabs = {tv_tab_message, tv_tab_friend, tv_tab_discussion};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(ContextCompat.getColor(getActivity(), i == index ? R.color.lay_accent : R.color.lay_text));
        }
        recyclerView_message.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        fl_practice_content.setVisibility(index == 0 ? View.GONE : View.VISIBLE);
        if (index == 0) {
            return;
        }
        if (index == 1 && friendListFragment == null) {
            friendListFragment = new FriendListFragment();
            getChildFragmentManager().beginTransaction().add(R.id.fl_practice_content, friendListFragment).commit();
        }
        if (index == 2 && discussionFragment == null) {
            discussionFragment = new DiscussionFragment();
            getChildFragmentManager().beginTransaction().add(R.id.fl_practice_content, discussionFragment).commit();
        }
        Fragment shown = index == 1 ? friendListFragment : discussionFragment;
        Fragment hidden = index == 1 ? discussionFragment : friendListFragment;
        if (hidden != null) {
            getChildFragmentManager().beginTransaction().hide(hidden).show(shown).commit();
        } else {
            getChildFragmentManager().beginTransaction().show(shown).commit();
        }
    }

    private void loadMessageList() {
        try {
            List<MessageListBean> list = imDB.findAll(Selector.from(MessageListBean.class)
                    .where("uid", "=", AppContext.getStudentUserId()).orderBy("time", true));
            adapter.clear();
            openSwipe = null;
            if (list != null) {
                adapter.addAll(list);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 有展开的行时，点哪一行都只是把它收回；否则按会话类型打开单聊、讨论组或系统消息。
     */
    @Subscribe
    public void subscribeOnItemClickEvent(OnItemClickEvent event) {
        if (openSwipe != null) {
            openSwipe.fastClose();
            openSwipe = null;
            return;
        }
        if (event.position < 0 || event.position >= adapter.getCount()) return;
        MessageListBean bean = adapter.getItem(event.position);
        Bundle bundle = new Bundle();
        if (bean.type == 0) {
            bundle.putInt("chatType", ChatType.CHAT_SINGLE);
            bundle.putInt("fid", bean.fid);
            bundle.putString("fname", bean.name);
            bundle.putString("mark_name", bean.mark_name);
            bundle.putString("img_head", bean.imagePath);
            bundle.putString("f_sex", bean.gender);
            toActivity(ChatDemoActivity.class, bundle);
        } else if (bean.type == 1) {
            try {
                DiscussionBean discussionBean = imDB.findById(DiscussionBean.class, bean.uid + "_" + bean.dis_id);
                if (discussionBean == null) {
                    showToast("该讨论组已不存在");
                    return;
                }
                bundle.putInt("chatType", ChatType.CHAT_DISCUSSION);
                bundle.putParcelable("disBean", discussionBean);
                toActivity(ChatDemoActivity.class, bundle);
            } catch (DbException e) {
                e.printStackTrace();
            }
        } else if (bean.type == 2) {
            toActivity(SystemMessageActivity.class);
        }
    }

    @Subscribe
    public void subscribeOnItemDeleteEvent(OnItemDeleteEvent event) {
        if (event.position < 0 || event.position >= adapter.getCount()) return;
        try {
            imDB.deleteById(MessageListBean.class, adapter.getItem(event.position).id);
            openSwipe = null;
            adapter.remove(event.position);
            BusProvider.getBusInstance().post(new MessageRedEvent());
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void subscribeOnOpenEvent(OnOpenEvent event) {
        closeOther(event.swipeView);
        openSwipe = event.swipeView;
    }

    @Subscribe
    public void subscribeOnSwipingEvent(OnSwipingEvent event) {
        closeOther(event.swipeView);
    }

    @Subscribe
    public void subscribeOnCloseEvent(OnCloseEvent event) {
        if (openSwipe == event.swipeView) {
            openSwipe = null;
        }
    }

    private void closeOther(SwipeView swipeView) {
        if (openSwipe != null && openSwipe != swipeView) {
            openSwipe.fastClose();
            openSwipe = null;
        }
    }

    @Subscribe
    public void subscribeReceiveMessageEvent(ReceiveMessageEvent event) {
        loadMessageList();
    }

    @Subscribe
    public void subscribeMessageCallbackEvent(MessageCallbackEvent event) {
        loadMessageList();
    }

    @Subscribe
    public void subscribeMessageForwardCallbackEvent(MessageForwardCallbackEvent event) {
        loadMessageList();
    }

    @Subscribe
    public void subscribeMessageRefreshEvent(MessageRefreshEvent event) {
        loadMessageList();
    }

    @Subscribe
    public void subscribeReceiveSysMessageEvent(ReceiveSysMessageEvent event) {
        loadMessageList();
    }

    @Subscribe
    public void subscribeUpdateFriendDesInMessageListEvent(UpdateFriendDesInMessageListEvent event) {
        loadMessageList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
