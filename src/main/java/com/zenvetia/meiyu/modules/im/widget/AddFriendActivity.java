/*
 * Shows a searchable list of students to add as friends. initData opens the IM database, reads the
 * logged-in uid and sends an empty-key request through the presenter. Each reply arrives in
 * getAddFriendList, which converts the server rows into AddFriendBean items and refills the
 * adapter. The reply counter time makes the first response special: its rows with add status 1 are
 * kept for when the search text is cleared, and every later response marks all rows with status 3.
 * The adapter is created in initData, so initView and initEvent depend on it having run first.
 */
package com.zenvetia.meiyu.modules.im.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.easyrecyclerview.EasyRecyclerView;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.squareup.otto.Subscribe;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.db.DBUtil;
import com.zenvetia.meiyu.event.DeleteFriendEvent;
import com.zenvetia.meiyu.modules.im.adapter.AddFriendAdapter;
import com.zenvetia.meiyu.modules.im.beans.AddFriendBean;
import com.zenvetia.meiyu.modules.im.beans.AddFriendFromServerBean;
import com.zenvetia.meiyu.modules.im.beans.FriendsBean;
import com.zenvetia.meiyu.modules.im.map.AddFriendServerToLocadData;
import com.zenvetia.meiyu.modules.im.presenter.GetAddFriendListImp;
import com.zenvetia.meiyu.modules.im.presenter.GetAddFriendListPresenter;
import com.zenvetia.meiyu.modules.im.view.AddFriendView;
import com.zenvetia.meiyu.modules.im.vo.GetAddFriendRequest;
import com.zenvetia.meiyu.modules.im.vo.GetAddFriendResponse;
import com.zenvetia.meiyu.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class AddFriendActivity extends StudentBaseActivity implements AddFriendView {
    /**
     * These view fields are assigned by the generated view binder and set back to null on unbind.
     */
    AppBarLayout al_main;
    RelativeLayout rel_tool_bar;
    EasyRecyclerView recyclerView_add_friend;
    SearchView search;
    TextView toolbar_title;

    /**
     * A single request object is reused for every query, with key and uid overwritten before each
     * call.
     */
    private GetAddFriendRequest request;

    private AddFriendAdapter addFriendAdapter;
    /**
     * Holds the rows of the latest response; it is cleared and refilled each time.
     */
    private List<AddFriendBean> addFriendBeanList = new ArrayList<>();
    /**
     * Holds only the add-status-1 rows from the first successful response, if that response is the
     * first one counted. They are shown again whenever the search text becomes empty.
     */
    private List<AddFriendBean> addFriendBeanListFromServer = new ArrayList<>();

    private GetAddFriendListPresenter getAddFriendListPresenter;

    private InputMethodManager inputMethodManager;

    /**
     * The logged-in user's numeric id, used in requests and as the prefix of friend record keys.
     */
    private int uid;

    /**
     * Counts replies, both successes and errors. Only a count of exactly 1 after a success
     * collects rows into addFriendBeanListFromServer.
     */
    private int time = 0;

    private DbUtils imDB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setFitsSystemWindows(false);
    }

    @Override
    protected void initEvent() {
        addFriendAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String id = addFriendAdapter.getItem(position).getStudent_id();
                String name = addFriendAdapter.getItem(position).getName();
                String schoolName = addFriendAdapter.getItem(position).getSchool_name();
                String head_img = addFriendAdapter.getItem(position).getHead_img();
                String sex = addFriendAdapter.getItem(position).getSex();
                String vipID = addFriendAdapter.getItem(position).getVip_id();
                String grade = addFriendAdapter.getItem(position).getGrade();
                addFriendAdapter.getItem(position).getAdd_status();

                Bundle bundle = new Bundle();
                bundle.putString("fid", id);
                bundle.putString("fname", name);
                bundle.putString("schoolName", schoolName);
                bundle.putString("grade", grade);
                bundle.putString("f_head_url", head_img);
                bundle.putString("vip_id", vipID);
                bundle.putString("gender", sex);

                try {
                    // The friend record key is uid, an underscore, then the student id. For
                    // example, uid 42 and id "7" give "42_7". The result is null when no record is
                    // stored.
                    FriendsBean friendsBean = imDB.findById(FriendsBean.class, uid + "_" + id);

                    // A row for the user themself, such as uid 42 with id "42", always opens the
                    // information screen.
                    if (!(uid + "").equals(id)) {

                        // Only a stored friend whose state is not "1" opens the settings screen
                        // with comeFromType 1. A missing record or state "1" opens the information
                        // screen.
                        if (friendsBean != null && !"1".equals(friendsBean.getState())) {
                            bundle.putInt("comeFromType", 1);
                            toActivity(FriendSettingActivity.class, bundle);
                        } else {
                            toActivity(FriendInformationActivity.class, bundle);
                        }

                    } else {

                        toActivity(FriendInformationActivity.class, bundle);
                    }

                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        });

        search.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Returning true tells SearchView the close was handled, so its default
                // clear-and-collapse behaviour is skipped.
                return true;
            }
        });
        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting hides the keyboard and sends the typed key with the current uid.
                // Returning true suppresses SearchView's default submit action.
                hideSoftInput();
                request.key = query;
                request.uid = uid;
                getAddFriendListPresenter.getAddFriendList(request);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // When the text becomes empty, the list shows the saved first-response rows again
                // without a new request.
                if (StringUtils.isEmpty(newText)) {
                    addFriendAdapter.clear();
                    addFriendAdapter.addAll(addFriendBeanListFromServer);
                }
                return false;
            }
        });
    }

    @Subscribe
    public void subscribeDeleteFriendEvent(DeleteFriendEvent deleteFriendEvent) {
        // Otto delivers DeleteFriendEvent here, and this screen then closes itself.
        finish();
    }

    private void hideSoftInput() {
        // The keyboard is hidden only when the input service was obtained and some view has focus.
        // With no focused view, the method returns before clearing the search focus.
        if (inputMethodManager != null) {
            View v = getCurrentFocus();
            if (v == null) {
                return;
            }
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            search.clearFocus();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Dropping focus on resume keeps the search field from holding focus whenever the screen
        // comes back.
        search.clearFocus();
    }

    @Override
    protected void initData() {
        super.initData();
        imDB = DBUtil.initIM_DB(AddFriendActivity.this);
        // Integer.valueOf throws NumberFormatException if the login uid is not a decimal integer.
        uid = Integer.valueOf(mLoginInfo.uid);
        request = new GetAddFriendRequest();
        getAddFriendListPresenter = new GetAddFriendListImp(this);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        addFriendAdapter = new AddFriendAdapter(this);
        // The list is still empty at this point, so the adapter starts empty until the first reply
        // arrives.
        addFriendAdapter.addAll(addFriendBeanList);

        // The empty key asks for the default list, and its reply is the one counted as time 1.
        request.key = "";
        request.uid = uid;
        getAddFriendListPresenter.getAddFriendList(request);
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerView_add_friend.setLayoutManager(new LinearLayoutManager(this));
        recyclerView_add_friend.setItemAnimator(new DefaultItemAnimator());
        recyclerView_add_friend.setAdapter(addFriendAdapter);
        search.onActionViewExpanded();
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.content_add_friend);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void getAddFriendList(GetAddFriendResponse getAddFriendResponse) {
        // The response must carry data with a list, or this line throws.
        List<AddFriendFromServerBean.ListBean> infoList = getAddFriendResponse.data.getList();
        AddFriendServerToLocadData addFriendServerToLocadData = new AddFriendServerToLocadData(uid + "", imDB);

        addFriendAdapter.clear();
        addFriendBeanList.clear();

        // The mapper, given the uid string and database, fills addFriendBeanList from the server
        // rows.
        addFriendServerToLocadData.moreTomore(infoList, addFriendBeanList);
        time++;

        // Worked case: the initial load sets time to 1 and collects status-1 rows. A later search
        // sets time to 2 and all its rows are marked 3. If the initial request fails, the error
        // handler makes time 1. The first success then makes it 2, so the saved list stays empty.
        if (time == 1) {
            for (AddFriendBean addFriendBean : addFriendBeanList) {
                if (addFriendBean.getAdd_status() == 1) {
                    // The saved list keeps its own references, so clearing addFriendBeanList on
                    // later replies does not empty it.
                    addFriendBeanListFromServer.add(addFriendBean);
                }
            }
        }

        if (time > 1) {
            for (AddFriendBean addFriendBean : addFriendBeanList) {
                addFriendBean.setAdd_status(3);
            }
        }

        addFriendAdapter.addAll(addFriendBeanList);
    }

    @Override
    public void getAddFriendListError() {
        // On failure the list is shown empty, the reply still counts toward time, and a toast
        // reports the error.
        addFriendAdapter.clear();
        addFriendBeanList.clear();
        addFriendAdapter.addAll(addFriendBeanList);
        time++;
        showToast("请求出错");
    }
}
