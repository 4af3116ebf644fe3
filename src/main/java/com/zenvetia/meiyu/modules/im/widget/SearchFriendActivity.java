/*
 * Searches the student's friends in memory and opens a chat with the chosen one. initData loads
 * the friend rows once from the IM database. Every text change then runs filterData, which
 * rebuilds the adapter from that list by matching display name or pinyin. Clicking a result packs
 * the friend's details into a Bundle for the chat screen, and a DeleteFriendEvent closes the
 * screen.
 */
package com.zenvetia.meiyu.modules.im.widget;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SearchView;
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
import com.zenvetia.meiyu.common.db.DBUtil;
import com.zenvetia.meiyu.event.DeleteFriendEvent;
import com.zenvetia.meiyu.modules.im.adapter.SearchFriendAdapter;
import com.zenvetia.meiyu.modules.im.beans.FriendsBean;
import com.zenvetia.meiyu.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchFriendActivity extends StudentBaseActivity {
    private DbUtils friendDB;
    private SearchFriendAdapter searchFriendAdapter;
    /**
     * Starts empty and stays empty if the database read fails, in which case every search shows no
     * results.
     */
    private List<FriendsBean> friendsBeanList = new ArrayList<>();

    AppBarLayout al_main;
    SearchView search;
    EasyRecyclerView recyclerView_add_friend;
    RelativeLayout rel_tool_bar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setFitsSystemWindows(false);
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initView() {
        super.initView();
        search.onActionViewExpanded();
        recyclerView_add_friend.setLayoutManager(new LinearLayoutManager(this));
        recyclerView_add_friend.setItemAnimator(new DefaultItemAnimator());
        recyclerView_add_friend.setAdapter(searchFriendAdapter);
    }

    @Override
    protected void initEvent() {
        searchFriendAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The friend id string must be numeric, since it is parsed to the int sent as
                // "fid".
                String f_uid = (searchFriendAdapter.getItem(position)).getFriend_id();
                String fname = StringUtils.isEmpty(searchFriendAdapter.getItem(position).getMark_name()) ? searchFriendAdapter.getItem(position).getFriend_name() : searchFriendAdapter.getItem(position).getMark_name();
                String student_id = searchFriendAdapter.getItem(position).getSchool();
                String img_head = searchFriendAdapter.getItem(position).getUrl();
                String f_sex = searchFriendAdapter.getItem(position).getGender();
                String vip_id = searchFriendAdapter.getItem(position).getVip_id();
                String grade = searchFriendAdapter.getItem(position).getGrade();
                Bundle bundle = new Bundle();
                bundle.putInt("fid", Integer.parseInt(f_uid));
                bundle.putString("img_head", img_head);
                // The bundle sends the friend's own name under fname and the mark name separately
                // under mark_name.
                bundle.putString("fname", searchFriendAdapter.getItem(position).getFriend_name());
                bundle.putString("mark_name", searchFriendAdapter.getItem(position).getMark_name());
                bundle.putString("f_sex", f_sex);
                toActivity(ChatDemoActivity.class, bundle);
            }
        });
        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to the SearchView; filtering has already
                // happened on each keystroke.
                return false;
            }
            @Override
            public boolean onQueryTextChange(String newText) {
                // Filters synchronously on the UI thread on every change, including when the text
                // is cleared.
                filterData(newText);
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        friendDB = DBUtil.initIM_DB(this);
        try {
            // Loads only rows whose UserID equals the current student id as text and whose state
            // is "0". This snapshot is all that filterData searches, so friends added while the
            // screen is open do not appear.
            friendsBeanList = friendDB.findAll(Selector.from(FriendsBean.class).where("UserID", "=", "" + AppContext.getStudentUserId()).and("state", "=", "0"));
        } catch (DbException e) {
            e.printStackTrace();
        }
        searchFriendAdapter = new SearchFriendAdapter(this);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_search_friend);
    }

    @Subscribe
    public void subscribeDeleteFriendEvent(DeleteFriendEvent deleteFriendEvent) {
        // Any DeleteFriendEvent delivered to this subscriber closes the screen, so the cached
        // friend list is not shown again.
        finish();
    }

    /**
     * 根据输入框中的值来过滤数据并更新列表
     */
    private void filterData(String filterStr) {
        // A fresh list per call; for empty or null input it stays empty, so clearing the box
        // empties the results.
        List<FriendsBean> filterDateList = new ArrayList<>();
        if (TextUtils.isEmpty(filterStr)) {
        } else {
            filterDateList.clear();
            for (FriendsBean sortModel : friendsBeanList) {
                // The display name is the mark name when set, otherwise the friend name.
                String name = StringUtils.isEmpty(sortModel.getMark_name()) ? sortModel.getFriend_name() : sortModel.getMark_name();
                // A friend with no name is skipped.
                if (name == null) {
                    continue;
                }
                String pinyin = sortModel.getAllPinyin();
                String firstPinyin = sortModel.getFirstPinyin();
                // Matches if the display name contains the text as typed, or the full pinyin
                // starts with or contains it as typed or lower-cased, or the initials pinyin
                // starts with it as typed or lower-cased. Example: input "ZS" matches a friend
                // whose firstPinyin is "zs" through the lower-cased prefix test.
                if ((name.indexOf(filterStr.toString()) != -1) || pinyin.startsWith(filterStr.toString()) || pinyin.startsWith(filterStr.toString().toLowerCase()) || pinyin.contains(filterStr.toString().toLowerCase()) || pinyin.contains(filterStr.toString()) || firstPinyin.startsWith(filterStr.toString()) || firstPinyin.startsWith(filterStr.toString().toLowerCase())) {
                    filterDateList.add(sortModel);
                }
            }
        }
        // Clear then addAll replaces the shown results in one pass.
        searchFriendAdapter.clear();
        searchFriendAdapter.addAll(filterDateList);
    }

}
