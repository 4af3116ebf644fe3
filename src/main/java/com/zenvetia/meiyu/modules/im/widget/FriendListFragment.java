/*
 * Shows the signed-in user's friends sorted by pinyin, with a header row for new-friend requests,
 * a letter side bar and a floating letter title that follows the scroll. On creation the list is
 * read from the local IM database on a background task, and a server request is sent through the
 * presenter. The server callback converts the reply, saves it locally, sorts it and pushes it to
 * the adapter. Otto events either reload the list (from the server or the database) or toggle the
 * header's red dot. SourceDateList is the shared state read by the adapter, the section indexer
 * and the click and scroll handlers; the header takes list position 0, so those handlers subtract
 * one.
 */
package com.zenvetia.meiyu.modules.im.widget;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.easyrecyclerview.swipe.NewBGARefreshViewHolder;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.squareup.otto.Subscribe;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseFragment;
import com.zenvetia.meiyu.common.NoDoubleClickListener;
import com.zenvetia.meiyu.common.constants.ChatType;
import com.zenvetia.meiyu.common.db.DBUtil;
import com.zenvetia.meiyu.common.views.CircleTextView;
import com.zenvetia.meiyu.common.views.SideBar;
import com.zenvetia.meiyu.event.BusProvider;
import com.zenvetia.meiyu.event.HideNotificaationEvent;
import com.zenvetia.meiyu.event.ModifyMarkEvent;
import com.zenvetia.meiyu.event.NewFriendEvent;
import com.zenvetia.meiyu.event.UpdateFriendDesEvent;
import com.zenvetia.meiyu.event.functionEvent.CheckNewFriendEvent;
import com.zenvetia.meiyu.event.functionEvent.FriendRefreshEvent;
import com.zenvetia.meiyu.event.functionEvent.UpdateFriendListEvent;
import com.zenvetia.meiyu.modules.im.adapter.FriendListAdapter;
import com.zenvetia.meiyu.modules.im.beans.FriendsBean;
import com.zenvetia.meiyu.modules.im.beans.FriendsFromServerBean;
import com.zenvetia.meiyu.modules.im.beans.HaveNewFriend;
import com.zenvetia.meiyu.modules.im.map.FriendServerToLocal;
import com.zenvetia.meiyu.modules.im.presenter.GetFriendListPresenter;
import com.zenvetia.meiyu.modules.im.presenter.GetFriendListPresenterImp;
import com.zenvetia.meiyu.modules.im.view.FriendView;
import com.zenvetia.meiyu.modules.im.vo.GetFriendRequest;
import com.zenvetia.meiyu.modules.im.vo.GetFriendResponse;
import com.zenvetia.meiyu.modules.main.beans.DesktopRedBean;
import com.zenvetia.meiyu.utils.CharacterParser;
import com.zenvetia.meiyu.utils.ClickUtil;
import com.zenvetia.meiyu.utils.CommonUtils;
import com.zenvetia.meiyu.utils.PinyinComparator;
import com.zenvetia.meiyu.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 展示好友列表的Fragment
 */
public class FriendListFragment extends StudentBaseFragment implements SectionIndexer, FriendView, BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * Pull-to-refresh container; its delegate is this fragment, so a pull calls getDataFromServer,
     * and both presenter callbacks end the refresh animation.
     */
    private BGARefreshLayout swipeRefreshLayout;
    /**
     * Created in onCreate and recreated by updateFriendList if it is null.
     */
    private GetFriendListPresenter getFriendListPresenter;
    /**
     * 好友列表
     */
    private ListView friendListView;
    private FriendListAdapter adapter;
    private TextView dialog;
    private SideBar sideBar;
    private LinearLayout titleLayout;
    private TextView title;

    /**
     * Header-adjusted position of the first visible friend from the previous scroll callback; it
     * starts at -1, so the first callback with firstVisibleItem > 0 always sets the title text.
     */
    private int lastFirstVisibleItem = -1;

    // 汉字转换成拼音的类
    private CharacterParser characterParser;
    // 根据拼音来排列ListView里面的数据类
    private PinyinComparator comparator;

    /**
     * Added above the friends in initView, which shifts every friend's list position up by one.
     */
    private View headView;
    private CircleTextView red_new_friend;
    private RelativeLayout rl_search_local_friend;

    /**
     * Three database handles opened in onCreate; rows in them are looked up by the user's uid.
     */
    private DbUtils desktop_red_DB;
    private DbUtils have_new_friend_db;
    private DbUtils imDB;

    private List<FriendsBean> friendsBeanList = new ArrayList<>();
    /**
     * Working list behind the adapter and all handlers. The server callback refills it in place,
     * while database loads assign a new list, so each change ends with a sort and
     * adapter.updateListView.
     */
    private List<FriendsBean> SourceDateList = new ArrayList<>();

    private String uid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        characterParser = CharacterParser.getInstance();
        comparator = new PinyinComparator();

        // Built on the still-empty list; initView attaches it to the ListView later.
        adapter = new FriendListAdapter(getActivity(), SourceDateList);

        // Read once; it is the query key for friends, HaveNewFriend and DesktopRedBean rows.
        uid = AppContext.getInstance().getLoginInfoFromDb().uid;

        // The databases are opened before the task starts because doInBackground queries imDB.
        imDB = DBUtil.initIM_DB(getActivity());
        have_new_friend_db = DBUtil.initHave_Newfriend_Db(getActivity());
        desktop_red_DB = DBUtil.initHave_DESKTOPRED_DB(getActivity());
        // The local load and the server request run independently, and whichever result reaches
        // the adapter last is what the list shows.
        new LoadFriendListTask().execute();
        // The presenter must exist before getDataFromServer uses it on the next line.
        getFriendListPresenter = new GetFriendListPresenterImp(this);
        getDataFromServer();
    }

    private void getDataFromServer() {
        GetFriendRequest request = new GetFriendRequest();
        // Integer.valueOf throws NumberFormatException if the stored uid is not numeric.
        request.uid = Integer.valueOf(AppContext.getInstance().getLoginInfoFromDb().uid);
        request.timestamp = 0;
        getFriendListPresenter.getFriendList(request);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_friend_list;
    }

    @Override
    public void initView() {
        // 设置刷新
        swipeRefreshLayout = (BGARefreshLayout) rootView.findViewById(R.id.swipe_layout);
        headView = LayoutInflater.from(mActivity).inflate(R.layout.friend_list_head_view, null);
        red_new_friend = (CircleTextView) headView.findViewById(R.id.red_new_friend);
        int hasNewFriend;
        try {
            // The stored count decides the red dot; a missing row or a database error counts as 0,
            // which hides the dot.
            HaveNewFriend hnf = have_new_friend_db.findById(HaveNewFriend.class, Integer.valueOf(uid));
            hasNewFriend = hnf != null ? hnf.hasNewFriend : 0;
        } catch (DbException e) {
            e.printStackTrace();
            hasNewFriend = 0;
        }
        if (hasNewFriend > 0) {
            red_new_friend.setVisibility(View.VISIBLE);
        } else {
            red_new_friend.setVisibility(View.GONE);
        }
        titleLayout = (LinearLayout) rootView.findViewById(R.id.title_layout);
        friendListView = (ListView) rootView.findViewById(R.id.friendListView);
        rl_search_local_friend = (RelativeLayout) rootView.findViewById(R.id.rl_search_local_friend);
        sideBar = (SideBar) rootView.findViewById(R.id.sidrbar);
        dialog = (TextView) rootView.findViewById(R.id.dialog);
        title = (TextView) rootView.findViewById(R.id.title_layout_catalog);


        // Older ListView versions accept header views only before setAdapter, so this order is
        // kept.
        friendListView.addHeaderView(headView);

        friendListView.setAdapter(adapter);

        sideBar.setTextView(dialog);

    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
        swipeRefreshLayout.setRefreshViewHolder(new NewBGARefreshViewHolder(getContext(), false));
        swipeRefreshLayout.setDelegate(this);
        rl_search_local_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               toActivity(SearchFriendActivity.class);
            }
        });
        headView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

                // 设置新朋友红点消失
                red_new_friend.setVisibility(View.GONE);
                sendEvent(new HideNotificaationEvent(HideNotificaationEvent.TYPE_Friend_ADD));

                try {
                    HaveNewFriend hnf = have_new_friend_db.findById(HaveNewFriend.class, uid);
                    if (hnf == null)
                        hnf = new HaveNewFriend();
                    hnf.id = uid;
                    // Must run before hasNewFriend is zeroed, because it subtracts the stored
                    // count from the badge: with friendRed 5 and hasNewFriend 2, friendRed becomes
                    // 3, whereas after zeroing it would subtract 0.
                    setLunchRed(hnf);

                    hnf.hasNewFriend = 0;
                    if (have_new_friend_db == null)
                        have_new_friend_db = DBUtil.initHave_Newfriend_Db(mActivity);
                    have_new_friend_db.saveOrUpdate(hnf);
                } catch (DbException e) {
                    e.printStackTrace();
                }
                // This fragment also receives the event in hideNewFriendView.
                BusProvider.getBusInstance().post(new CheckNewFriendEvent());
                toActivity(NewFriendActivity.class);
            }
        });
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                int position;
                if (adapter != null) {
                    // The adapter maps the touched letter's first character to a list position; -1
                    // means no friend under that letter, and the list is not moved.
                    position = adapter.getPositionForSection(s.charAt(0));
                } else {
                    position = 0;
                }
                if (position != -1) {
                    friendListView.setSelection(position);
                }
            }
        });

        friendListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Throttles taps; a tap that comes too quickly after the last one is dropped.
                if(!ClickUtil.isNotFastClick()){
                   return;
                }
                Bundle bundle = new Bundle();
                // Removes the header offset. With 3 friends, position 3 gives index 2; position 0
                // is the header and fails temPos >= 0; position <= size is the same as temPos <
                // size.
                int temPos = position - 1;
                if (temPos >= 0&&position<=SourceDateList.size()) {
                    FriendsBean bean = SourceDateList.get(temPos);

                    String nickName = bean.getFriend_name();
                    bundle.putInt("chatType", ChatType.CHAT_SINGLE);
                    // parseInt throws if the friend id is not numeric.
                    bundle.putInt("fid", Integer.parseInt(bean.getFriend_id()));
                    bundle.putString("img_head", bean.getUrl());
                    bundle.putString("fname", nickName);
                    bundle.putString("mark_name", bean.getMark_name());
                    bundle.putString("f_sex", bean.getGender());
                    toActivity(ChatDemoActivity.class, bundle);
                }
            }
        });


        //设置悬浮标题的内容为首字母，并随分类推动标题
        friendListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // The floating title is managed only when there are more than two friends;
                // otherwise it is left as it is.
                if (SourceDateList.size() > 2) {
                    // firstVisibleItem 0 means the header is on screen, so the title is hidden in
                    // the else branch.
                    if (firstVisibleItem > 0) {
                        titleLayout.setVisibility(View.VISIBLE);
                        int secPos = firstVisibleItem - 1; // 这里有个headview，要-1
                        //得到当前显示的第一条记录的分类字符
                        int section = getSectionForPosition(secPos);
                        //得到下一个字符的位置
                        int nextSection = getSectionForPosition(secPos + 1);
                        //得到该字符第一次显示所在的位置
                        int nextSecPosition = getPositionForSection(nextSection);

                        // The title text and margin are reset only when the first visible row has
                        // changed.
                        if (secPos != lastFirstVisibleItem) {
                            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) titleLayout.getLayoutParams();
                            params.topMargin = 0;
                            titleLayout.setLayoutParams(params);
                            title.setText(SourceDateList.get(getPositionForSection(section)).getSortLetters());
                        }
                        //当前第一个元素为该分类的最后一个元素时
                        if (nextSecPosition == secPos + 1) {
                            //得到第一个可见的View
                            View childView = view.getChildAt(0);

                            if (childView != null) {
                                int titleHeight = titleLayout.getHeight();
                                int bottom = childView.getBottom();
                                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) titleLayout.getLayoutParams();
                                if (bottom < titleHeight) {
                                    float pushedDistance = bottom - titleHeight;
                                    params.topMargin = (int) pushedDistance;
                                    titleLayout.setLayoutParams(params);
                                } else {
                                    // The margin is reset only if it is nonzero, which avoids a
                                    // layout pass on every scroll event.
                                    if (params.topMargin != 0) {
                                        params.topMargin = 0;
                                        titleLayout.setLayoutParams(params);
                                    }
                                }
                            }
                        }

                        lastFirstVisibleItem = secPos;
                    } else {
                        titleLayout.setVisibility(View.GONE);
                    }
                }
            }
        });

    }

    /**
     * Subtracts the pending new-friend count from friendRed, sets the launcher badge to the sum of
     * the five counters and saves the row; nothing changes if the user has no row.
     */
    private void setLunchRed(HaveNewFriend newFriend) {
        try {
            DesktopRedBean desktopRedBean = desktop_red_DB.findById(DesktopRedBean.class, uid);
            if (desktopRedBean != null) {
                desktopRedBean.friendRed = desktopRedBean.friendRed - newFriend.hasNewFriend;
                CommonUtils.setLunchRed(desktopRedBean.friendRed + desktopRedBean.messageRed + desktopRedBean.examRed
                        + desktopRedBean.practiceRed + desktopRedBean.homeworkRed, mActivity);
                desktop_red_DB.saveOrUpdate(desktopRedBean);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏 新朋友 提醒
     */
    @Subscribe
    public void hideNewFriendView(CheckNewFriendEvent event) {
        red_new_friend.setVisibility(View.GONE);
    }

    @Subscribe
    public void showNewFriendView(NewFriendEvent event) {
        // Only type 0 shows the dot; other types are ignored here.
        if (event.type == 0) {
            // 有新朋友
            red_new_friend.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe
    public void updateFriendList(UpdateFriendListEvent event) {
        // 1代表从服务器拉取数据，2代表数据已发生改变，只需要重新从本地读取
        if (event.updateType == 1) {
            if (getFriendListPresenter == null) {
                getFriendListPresenter = new GetFriendListPresenterImp(this);
            }
            GetFriendRequest request = new GetFriendRequest();
            // A non-empty school_id is needed before the server is asked; otherwise a toast is
            // shown.
            if (!StringUtils.isEmpty(AppContext.getInstance().getLoginInfoFromDb().school_id)) {
                request.uid = Integer.valueOf(AppContext.getInstance().getLoginInfoFromDb().uid);
                request.timestamp = 0;
                getFriendListPresenter.getFriendList(request);
            } else {
                showToast("没有学校");
            }
        } else if (event.updateType == 2) {
            // Type 2 rereads this user's friends with state "0" from imDB, the same query
            // LoadFriendListTask runs, then sorts them and refreshes the adapter.
            SourceDateList.clear();
            try {
                SourceDateList = imDB.findAll(Selector.from(FriendsBean.class).where("UserID", "=", uid).and("state", "=", "0"));
                Collections.sort(SourceDateList, comparator);
                adapter.updateListView(SourceDateList);
            } catch (DbException e) {
                e.printStackTrace();
            }


        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        getDataFromServer();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false starts no load-more, so only pull-to-refresh is active.
        return false;
    }

    /**
     * 根据ListView的当前位置获取分类的首字母的Char ascii值
     */
    @Override
    public int getSectionForPosition(int position) {
        // Returns a character code, not an index: a sort letter of "B" gives 66. Position is a
        // list index without the header.
        return SourceDateList.get(position).getSortLetters().charAt(0);
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    @Override
    public int getPositionForSection(int section) {
        // Linear scan for the first friend whose uppercased first sort letter equals section; -1
        // if none match.
        for (int i = 0; i < SourceDateList.size(); i++) {
            String sortStr = SourceDateList.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public void getFriendListCallBack(GetFriendResponse friendListResponse) {
        // Ended on both success and error, so the spinner always stops.
        swipeRefreshLayout.endRefreshing();
        FriendsFromServerBean bean = friendListResponse.data;
        // A null data field leaves the current list untouched.
        if (bean != null) {
            List<FriendsFromServerBean.ListBean> serverList = bean.getList();
            // Cleared so moreTomore can fill the same list with converted local beans.
            SourceDateList.clear();
            FriendServerToLocal friendServerToLocal = new FriendServerToLocal(mActivity);
            friendServerToLocal.moreTomore(serverList, SourceDateList);
            try {
                // Saved before sorting; a failed save is only logged, and the list is still shown.
                imDB.saveOrUpdateAll(SourceDateList);
            } catch (DbException e) {
                e.printStackTrace();
            }
            Collections.sort(SourceDateList, comparator);
            adapter.updateListView(SourceDateList);

            // Posted only after the adapter holds the new list.
            BusProvider.getBusInstance().post(new FriendRefreshEvent());
        }
    }

    @Override
    public void getFriendListError() {
        swipeRefreshLayout.endRefreshing();
    }

    @Subscribe
    public void subscribeModifyMarkEvent(ModifyMarkEvent event) {
        // The empty list is shown at once, then refilled from the database when the task finishes.
        SourceDateList.clear();
        adapter.updateListView(SourceDateList);
        new LoadFriendListTask().execute();
    }

    @Subscribe
    public void subscribeUpdateFriendDesEvent(UpdateFriendDesEvent event) {
        // Unlike the mark event, the adapter is not refreshed until the task's onPostExecute runs.
        SourceDateList.clear();
        new LoadFriendListTask().execute();
    }

    class LoadFriendListTask extends AsyncTask<String, String, String> {

        /**
         * Written in doInBackground and read in onPostExecute; it stays null if the query threw.
         */
        private List<FriendsBean> loadedList;

        @Override
        protected String doInBackground(String... strings) {
            try {
                loadedList = imDB.findAll(Selector.from(FriendsBean.class).where("UserID", "=", uid).and("state", "=", "0"));
            } catch (DbException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Assignment, sorting and the adapter update happen in onPostExecute, on the main thread.
            if (loadedList != null) {
                // A null result keeps the current list, which a caller may already have cleared.
                SourceDateList = loadedList;
            }
            Collections.sort(SourceDateList, comparator);
            adapter.updateListView(SourceDateList);
        }
    }
}
