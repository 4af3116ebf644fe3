/*
 * Shows the logged-in student's discussion groups, read from a local xUtils database and synced
 * incrementally from the server through the presenter. initData creates the presenter, adapter and
 * database, then starts a local load and a remote fetch. The remote callback stores the groups,
 * their member rows and a sync timestamp, then reloads locally. Each local load queries on a
 * worker thread and hands the result to mHandler, which rebuilds the adapter with section header
 * rows. Otto subscribers either reload the list or patch single rows when groups change elsewhere.
 */
package com.zenvetia.meiyu.modules.im.widget;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.easyrecyclerview.EasyRecyclerView;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.squareup.otto.Subscribe;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseApplication;
import com.zenvetia.meiyu.base.StudentBaseFragment;
import com.zenvetia.meiyu.common.constants.ChatType;
import com.zenvetia.meiyu.common.db.DBUtil;
import com.zenvetia.meiyu.event.AddMemberEvent;
import com.zenvetia.meiyu.event.CreateDiscussionEvent;
import com.zenvetia.meiyu.event.CreateDiscussionMessageEvent;
import com.zenvetia.meiyu.event.DeleteAndExitDisEvent;
import com.zenvetia.meiyu.event.DeleteDisMemberEvent;
import com.zenvetia.meiyu.event.ModifyDisNameEvent;
import com.zenvetia.meiyu.event.ModifySchoolEvent;
import com.zenvetia.meiyu.event.ModifyStudentNoEvent;
import com.zenvetia.meiyu.event.RemoveDiscussionEvent;
import com.zenvetia.meiyu.event.RemovedFromDisEvent;
import com.zenvetia.meiyu.event.RemovedFromOfflineEvent;
import com.zenvetia.meiyu.modules.im.adapter.DiscussionListAdapter;
import com.zenvetia.meiyu.modules.im.beans.DiscussionBean;
import com.zenvetia.meiyu.modules.im.beans.DiscussionLastUpdateBean;
import com.zenvetia.meiyu.modules.im.beans.DiscussionMemberBean;
import com.zenvetia.meiyu.modules.im.presenter.DiscussionPresenterImpl;
import com.zenvetia.meiyu.modules.im.presenter.IDiscussionPresenter;
import com.zenvetia.meiyu.modules.im.view.IDiscussionView;
import com.zenvetia.meiyu.modules.im.vo.request.GetDiscusstionListRequest;
import com.zenvetia.meiyu.modules.im.vo.response.GetDiscusstionListResponse;
import com.zenvetia.meiyu.utils.StringUtils;
import com.fenbevel.utils.MyLogUtil;

import java.util.ArrayList;
import java.util.List;

public class DiscussionFragment extends StudentBaseFragment implements IDiscussionView, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Message code that routes a finished background query to dealLoadDisList.
     */
    private static final int LOAD_DIS_DONE = 20000;
    EasyRecyclerView recyclerView_discussion;
    private IDiscussionPresenter iDiscussionPresenter;
    private DiscussionListAdapter discussionListAdapter;
    /**
     * Local IM database that holds the group rows, the member rows and the per-user last-sync
     * record.
     */
    private DbUtils im_db;
    /**
     * It is built with the default constructor as a field, so handleMessage runs on the thread
     * that created the fragment. Background query results reach the adapter only through this
     * handler.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == LOAD_DIS_DONE) {
                dealLoadDisList(msg);
            }
        }

    };

    /**
     * Replaces the whole adapter content with the query result and inserts section header beans.
     * The list arrives ordered by classroom_id descending, so classroom groups come first. For
     * [c5, c3, g0], a header(true,1) goes in at index 0, giving [H1, c5, c3, g0]. The scan then
     * starts at 2 because index 1 is already known to be a classroom group. It stops at g0 and
     * inserts header(true,0) there, giving [H1, c5, c3, H0, g0]. When the list has no classroom
     * groups, only the 0-header is added.
     */
    private void dealLoadDisList(Message msg) {
        List<DiscussionBean> list = (List<DiscussionBean>) msg.obj;
        discussionListAdapter.clear();
        if (list != null && list.size() > 0) {
            if (list.get(0).classroom_id > 0) {
                list.add(0, new DiscussionBean(true,1));
                for (int i = 2; i < list.size(); i++) {
                    if (list.get(i).classroom_id <= 0) {
                        list.add(i, new DiscussionBean(true,0));
                        // The break is required: after the insert, the same group sits at i+1 and
                        // would otherwise trigger another header on every later step.
                        break;
                    }
                }
            } else {
                list.add(0, new DiscussionBean(true,0));
            }

        }
        MyLogUtil.d(TAG, "dealLoadDisList: \n执行了刷新操作");
        discussionListAdapter.addAll(list);
        if(discussionListAdapter.getCount()==1){
            recyclerView_discussion.showEmpty();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_discussion;
    }

    @Override
    public void initEvent() {

        discussionListAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                DiscussionBean discussionBean = discussionListAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putInt("chatType", ChatType.CHAT_DISCUSSION);
                bundle.putParcelable("disBean", discussionBean);
                toActivity(ChatDemoActivity.class, bundle);
            }
        });

        // Pull-to-refresh calls onRefresh, which asks the server only for changes since the stored
        // sync time.
        recyclerView_discussion.setRefreshListener(this);
        recyclerView_discussion.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });



    }

    @Override
    public void initData() {
        // Order matters here: the adapter and the database must exist before either load runs. The
        // local load shows cached groups while the remote request is under way.
        iDiscussionPresenter = new DiscussionPresenterImpl(this);
        discussionListAdapter = new DiscussionListAdapter(mActivity);
        im_db = DBUtil.initIM_DB(mActivity);
        loadDiscussionList();
        loadDiscussionListFromRemote();
    }

    /**
     * Reads the sync time stored under this user's id, using 0 when none is recorded, and requests
     * the group list with it. A database error skips the request entirely.
     */
    private void loadDiscussionListFromRemote() {
        int uid = AppContext.getStudentUserId();
        try {
            DiscussionLastUpdateBean discussionLastUpdateBean = im_db.findById(DiscussionLastUpdateBean.class, uid);
            int lastUpdateTime = 0;
            if (discussionLastUpdateBean != null) {
                lastUpdateTime = StringUtils.parseInt(discussionLastUpdateBean.lastUpdateTime);
            }

            iDiscussionPresenter.getDiscusstionList(new GetDiscusstionListRequest(uid, lastUpdateTime));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * This method needs discussionListAdapter to exist already; it is created in initData. The
     * single header view added here shifts each adapter position one past its data index, which is
     * why the row updates below notify position + 1.
     */
    @Override
    public void initView() {
        RelativeLayout rl_search_local_discussion = (RelativeLayout) rootView.findViewById(R.id.rl_search_local_discussion);

        rl_search_local_discussion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toActivity(SearchDiscussionActivity.class);
            }
        });

        recyclerView_discussion.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView_discussion.setItemAnimator(new DefaultItemAnimator());
        recyclerView_discussion.setAdapterWithProgress(discussionListAdapter);
        discussionListAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return LayoutInflater.from(mActivity).inflate(R.layout.header_dis, parent, false);
            }

            @Override
            public void onBindView(View headerView) {
            }
        });

    }


    /**
     * Stops the refresh indicator first, so it also stops on the early return after logout. With a
     * non-empty list, it marks groups the user was removed from and saves the sync time, the
     * groups and the member rows. It then reloads locally and posts the removed ids. A missing or
     * empty list only triggers a reload from the database.
     */
    @Override
    public void getDiscusstionListCallback(GetDiscusstionListResponse getDiscusstionListResponse) {
        recyclerView_discussion.setRefreshing(false);
        if (BaseApplication.isLogOut) {
            return;
        }
        if (getDiscusstionListResponse != null
                && getDiscusstionListResponse.data != null
                && (getDiscusstionListResponse.data.list != null && getDiscusstionListResponse.data.list.size() > 0)
                ) {

            try {
                DiscussionLastUpdateBean discussionLastUpdateBean = new DiscussionLastUpdateBean();
                // The sync record is keyed by the login uid, the same key that
                // loadDiscussionListFromRemote reads back. Its new time comes from the response.
                discussionLastUpdateBean.id = StringUtils.parseInt(mActivity.getLoginInfo().uid);
                discussionLastUpdateBean.lastUpdateTime = String.valueOf(getDiscusstionListResponse.data.time);
                //检测讨论组是否有自己被删除
                List<String> ds = new ArrayList<>();
                for (GetDiscusstionListResponse.DataBean.ListBean listBean : getDiscusstionListResponse.data.list) {
                    for (GetDiscusstionListResponse.DataBean.ListBean.UserBean userBean : listBean.user) {
                        // A member entry for the current user with del "1" marks the whole group
                        // deleted. That flag flows through mapper into the saved DiscussionBean,
                        // so the local query (del = 0) leaves the group out. The collected ids use
                        // the uid_groupId form of DiscussionBean ids, so subscribers can match
                        // them against adapter rows.
                        if ("1".equals(userBean.del) && discussionLastUpdateBean.id == userBean.uid) {
                            listBean.del = "1";
                            ds.add(discussionLastUpdateBean.id + "_" + listBean.id);
                        }
                    }
                }
                // A DbException at any of these saves abandons the remaining saves, the reload and
                // the event.
                im_db.saveOrUpdate(discussionLastUpdateBean);//保存讨论组维护信息表
                im_db.saveOrUpdateAll(mapper(getDiscusstionListResponse.data)); //保存讨论组信息表
                im_db.saveOrUpdateAll(mapper2Member(getDiscusstionListResponse.data));//保存讨论组  用户关系表
                loadDiscussionList();
                sendEvent(new RemovedFromOfflineEvent(ds));
            } catch (DbException e) {
                e.printStackTrace();
            }
        } else {
            loadDiscussionList();
        }

    }

    /**
     * 转化成讨论组用户信息 实体
     */
    private List<DiscussionMemberBean> mapper2Member(GetDiscusstionListResponse.DataBean data) {
        // Flattens every member of every group into one row each. Member ids use the form
        // groupId_uid, the reverse of the uid_groupId order used for DiscussionBean ids.
        List<DiscussionMemberBean> list = new ArrayList<>();
        int size = data.list.size();
        for (int i = 0; i < size; i++) {
            GetDiscusstionListResponse.DataBean.ListBean listBean = data.list.get(i);
            for (GetDiscusstionListResponse.DataBean.ListBean.UserBean userBean : listBean.user) {
                DiscussionMemberBean discussionMemberBean = new DiscussionMemberBean();
                discussionMemberBean.id = listBean.id+"_"+userBean.uid;
                discussionMemberBean.disMakeName = userBean.markname;
                discussionMemberBean.dis_id = Integer.parseInt(listBean.id);
                discussionMemberBean.head_img = userBean.head_img;
                discussionMemberBean.name = userBean.name;
                discussionMemberBean.sex = userBean.sex;
                discussionMemberBean.uid = userBean.uid;
                //USUAL: 0 正常
                discussionMemberBean.del = StringUtils.parseInt(userBean.del);
                list.add(discussionMemberBean);
            }
        }
        return list;
    }

    /**
     * Builds the group rows to save, keyed uid_groupId for the logged-in user. A group is kept
     * when it exists locally or lists the user as a member, unless its local copy is already
     * deleted and the user is no longer listed. For example, with no local row and the user
     * absent, the group is skipped. With a local row at del "1" and the user listed again, it is
     * saved with the server's del value.
     */
    private List<DiscussionBean> mapper(GetDiscusstionListResponse.DataBean data) {
        List<DiscussionBean> list = new ArrayList<>();
        for (GetDiscusstionListResponse.DataBean.ListBean listBean : data.list) {
            DiscussionBean discussionBean = new DiscussionBean();
            discussionBean.id = mActivity.getLoginInfo().uid + "_" + listBean.id;
            try {
                // A lookup failure skips only this group; the other groups are still mapped.
                DiscussionBean bean = im_db.findById(DiscussionBean.class, discussionBean.id);
                //如果自己在讨论组没有被删除
                if (!(bean != null
                        && "1".equals(bean.del)
                        && !containsSelf(listBean.user)
                ) && (bean != null || containsSelf(listBean.user)
                )) {
                    //0 正常 1 已删除
                    discussionBean.create_time = listBean.create_time;
                    discussionBean.createUid = Integer.parseInt(listBean.uid);
                    discussionBean.del = listBean.del;
                    discussionBean.dis_name = listBean.topic;
                    discussionBean.dis_size = Integer.parseInt(listBean.size);
                    discussionBean.headerUrl = listBean.head;
                    discussionBean.dis_id = Integer.parseInt(listBean.id);
                    discussionBean.is_shield = listBean.is_shield;
                    discussionBean.update_time = listBean.update_time;
                    discussionBean.uid = StringUtils.parseInt(mActivity.getLoginInfo().uid);
                    discussionBean.classroom_id=listBean.classroom_id;
                    list.add(discussionBean);
                }

            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * Scans the member list for the login uid; an empty list returns false.
     */
    private boolean containsSelf(List<GetDiscusstionListResponse.DataBean.ListBean.UserBean> user) {
        int myId = StringUtils.parseInt(mActivity.getLoginInfo().uid);
        for (GetDiscusstionListResponse.DataBean.ListBean.UserBean userBean : user) {
            if (userBean.uid == myId) {
                return true;
            }
        }
        return false;
    }


    /**
     * Runs the query off the main thread and always posts a message, so a database error delivers
     * a null list to the handler. It reads only live (del = 0) groups of the logged-in user,
     * ordered with the highest classroom_id first and then the newest create_time. dealLoadDisList
     * depends on this order to place its headers.
     */
    private void loadDiscussionList() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<DiscussionBean> list = null;
                try {
                    list = im_db.findAll(
                            Selector.from(DiscussionBean.class)
                                    .where("del", "=", 0)
                                    .and("uid", "=", mActivity.getLoginInfo().uid)
                                    .expr("order by classroom_id desc,create_time desc")
                    );
                } catch (DbException e) {
                    e.printStackTrace();
                }
                Message message = mHandler.obtainMessage(LOAD_DIS_DONE);
                message.obj = list;
                mHandler.sendMessage(message);

            }
        }).start();
    }

    /**
     * Only the remote fetch runs here; the local list is reloaded from getDiscusstionListCallback.
     */
    @Override
    public void onRefresh() {
        loadDiscussionListFromRemote();
    }


    @Subscribe
    public void subscribeCreateDiscussionEvent(CreateDiscussionEvent createDiscussionEvent) {
        // The reload is deferred by 200 ms on mHandler. The message, school and removal
        // subscribers below use the same delay.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadDiscussionList();
            }
        }, 200);

    }


    @Subscribe
    public void subscribeCreateDiscussionMessageEvent(CreateDiscussionMessageEvent createDiscussionMessageEvent) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadDiscussionList();
            }
        }, 200);
    }


    /**
     * This subscriber and the other membership and student-number subscribers reload immediately,
     * without the 200 ms delay.
     */
    @Subscribe
    public void subscribeDeleteAndExitDisEvent(DeleteAndExitDisEvent deleteAndExitDisEvent) {
        loadDiscussionList();
    }


    @Subscribe
    public void subscribeRemovedFromDisEvent(RemovedFromDisEvent removedFromDisEvent) {
        loadDiscussionList();
    }

    @Subscribe
    public void subscribeDeleteDisMemberEvent(DeleteDisMemberEvent deleteDisMemberEvent) {
        try {
            // Re-reads the group by the event id and copies only its headerUrl into the displayed
            // bean. Groups that are not stored or not shown are ignored. The notify call uses
            // position + 1 to skip the header view.
            DiscussionBean bean = im_db.findById(DiscussionBean.class, deleteDisMemberEvent.id);
            if (bean == null) return;
            int position = discussionListAdapter.getPosition(bean);
            if (position == -1) return;
            DiscussionBean discussionBean = discussionListAdapter.getItem(position);
            discussionBean.headerUrl = bean.headerUrl;
            //让适配器的头+1
            discussionListAdapter.notifyItemChanged(position + 1);
        } catch (DbException e) {
            e.printStackTrace();
        }

    }

    /**
     * Copies only the new name into the displayed bean. Finding the row depends on how
     * DiscussionBean matches the event's bean, and the + 1 skips the header view added in
     * initView.
     */
    @Subscribe
    public void subscribeModifyDisNameEvent(ModifyDisNameEvent modifyDisNameEvent) {
        //查找到bean
        int position = discussionListAdapter.getPosition(modifyDisNameEvent.discussionBean);
        if (position == -1) return;
        DiscussionBean discussionBean = discussionListAdapter.getItem(position);
        discussionBean.dis_name = modifyDisNameEvent.discussionBean.dis_name;
        discussionListAdapter.notifyItemChanged(position + 1);
    }

    @Subscribe
    public void subscribeAddMemberEvent(AddMemberEvent addMemberEvent) {
        loadDiscussionList();
    }

    @Subscribe
    public void subscribeRemovedFromOfflineEvent(RemovedFromOfflineEvent removedFromOfflineEvent) {

        // Each uid_groupId id is wrapped in an otherwise empty bean purely to find its row. Ids
        // with no shown row are skipped, and matching rows are removed without animation.
        for (String s : removedFromOfflineEvent.ds) {
            DiscussionBean discussionBean = new DiscussionBean();
            MyLogUtil.d(TAG, "subscribeRemovedFromOfflineEvent: \n" + removedFromOfflineEvent.ds.toString());
            discussionBean.id = s;
            int position = discussionListAdapter.getPosition(discussionBean);
            if (position != -1) {
                discussionListAdapter.removeWithNoAnimation(position);
            }
        }
    }

    @Subscribe
    public void subscribeModifySchoolEvent(ModifySchoolEvent modifySchoolEvent) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadDiscussionList();
            }
        }, 200);
    }


    @Subscribe
    public void subscribeModifyStudentNoEvent(ModifyStudentNoEvent modifyStudentNoEvent) {
        loadDiscussionList();
    }

    @Subscribe
    public void subscribeRemoveDiscussionEvent(RemoveDiscussionEvent removeDiscussionEvent) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadDiscussionList();
            }
        }, 200);
    }
}
