/*
 * Lists the members of a discussion group whose id and member count arrive in the intent's
 * "bundle" extra, with live filtering. initPresenter creates the presenter, which initData then
 * uses to load the full member list into the adapter, so initPresenter must run before initData.
 * Typing records the text in currentSearchTip and schedules a task 500 ms later. The task searches
 * only if the text is unchanged, and the presenter returns matches to loadDisMemberByTextCallback.
 * onDestroy shuts down the executor.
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
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.db.DBUtil;
import com.zenvetia.meiyu.modules.im.adapter.AllDisMemberAdapter;
import com.zenvetia.meiyu.modules.im.beans.DiscussionMemberBean;
import com.zenvetia.meiyu.modules.im.beans.FriendsBean;
import com.zenvetia.meiyu.modules.im.presenter.AllDisMemberPresenterImpl;
import com.zenvetia.meiyu.modules.im.presenter.IAllDisMemberPresenter;
import com.zenvetia.meiyu.modules.im.view.IAllDisMemberView;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 *讨论组人员列表
 */
public class AllDisMemberActivity extends StudentBaseActivity implements IAllDisMemberView {

    AppBarLayout al_main;
    RelativeLayout rel_tool_bar;
    SearchView search;
    /**
     * These view fields are assigned by the generated view binder and nulled on unbind.
     */
    EasyRecyclerView recyclerView_all_member;
    TextView toolbar_title;

    private AllDisMemberAdapter allDisMemberAdapter;
    private IAllDisMemberPresenter iAllDisMemberPresenter;
    private InputMethodManager inputMethodManager;

    /**
     * The discussion id is read from the "disId" key; a missing key yields 0.
     */
    private int disId;
    /**
     * The member count comes from the intent and is only shown in the title, never recomputed from
     * the list.
     */
    private int size;
    private DbUtils im_db ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setFitsSystemWindows(false);
    }

    private void hideSoftInput() {
        // The keyboard is hidden only when the input service exists and a view has focus.
        // Otherwise the search field keeps its focus.
        if (inputMethodManager != null) {
            View v = getCurrentFocus();
            if (v == null) {
                return;
            }
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
            search.clearFocus();
        }
    }

    @Override
    protected void initEvent() {

        search.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Returning true skips SearchView's default clearing and collapsing on close.
                return true;
            }
        });
        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting only hides the keyboard; filtering happens through text changes
                // instead.
                hideSoftInput();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The latest text is stored before scheduling, so earlier queued tasks can tell
                // they are out of date.
                currentSearchTip = newText;
                if (newText!=null && newText.length()>0){
                    showSearchTip(newText);
                } else {
                    // Clearing the search restores the full member list.
                    allDisMemberAdapter.clear();
                    allDisMemberAdapter.addAll(iAllDisMemberPresenter.loadAllDisMember(disId));
                }
                return false;
            }
        });

        allDisMemberAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                DiscussionMemberBean dismember = allDisMemberAdapter.getItem(position);
                Bundle bundle = new Bundle();
                try {
                    // The friend key is the current student id, an underscore, then the member
                    // uid, for example "42_7".
                    FriendsBean friend = im_db.findById(FriendsBean.class, AppContext.getStudentUserId() + "_" + dismember.uid);
                    // A stored friend opens the settings screen with the saved remark, picture,
                    // school, vip id, gender and grade. The name still comes from the member row.
                    if(friend!=null){
                        bundle.putString("mark_name",friend.getMark_name());
                        bundle.putString("fname",dismember.name);
                        bundle.putString("fid",dismember.uid+"");
                        bundle.putString("f_head_url",friend.getUrl());
                        bundle.putString("schoolName",friend.getSchool());
                        bundle.putString("vip_id",friend.getVip_id());
                        bundle.putString("gender",friend.getGender());
                        bundle.putString("grade",friend.getGrade());
                        bundle.putInt("comeFromType", 1);
                        toActivity(FriendSettingActivity.class,bundle);
                    }else{
                        // A non-friend opens the information screen with only the member's own id,
                        // name, picture and sex, each as a string.
                        bundle.putString("fid",String.valueOf(dismember.uid));
                        bundle.putString("fname",dismember.name);
                        bundle.putString("f_head_url",dismember.head_img);
                        bundle.putString("gender",String.valueOf(dismember.sex));
                        toActivity(FriendInformationActivity.class,bundle);
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }


            }
        });

    }



    /**
     * Search tasks run on this pool of up to 10 threads rather than the main thread.
     */
    private ScheduledExecutorService scheduledExecutor = Executors.newScheduledThreadPool(10);
    /**
     * Written by onQueryTextChange and read by the pool tasks to decide whether a queued search is
     * still current.
     */
    private String currentSearchTip;
    public void showSearchTip(String newText) {
        // Worked case: typing "a" then "ab" within 500 ms queues two tasks. The first sees "a"
        // differ from "ab" and does nothing; the second searches "ab".
        schedule(new SearchTipThread(newText), 500);
    }

    @Override
    public void loadDisMemberByTextCallback(List<DiscussionMemberBean> list) {
        // Each result replaces the adapter's contents rather than appending to them.
        allDisMemberAdapter.clear();
        allDisMemberAdapter.addAll(list);
    }



    class SearchTipThread implements Runnable{
        String newText;
        public SearchTipThread(String newText){
            this.newText=newText;
        }
        @Override
        public void run() {
            // A task searches only if its text still matches the latest typed text, which
            // debounces rapid typing.
            if(newText!=null && newText.equals(currentSearchTip)){
                iAllDisMemberPresenter.loadDisMemberByText(disId,currentSearchTip);
            }
        }
    }

    /**
     * 延迟线程
     * @param runnable
     * @param delayMillis
     * @return
     */
    public ScheduledFuture<?> schedule(Runnable runnable, long delayMillis) {
        // The returned future can cancel the task, but the caller here ignores it.
        return scheduledExecutor.schedule(runnable, delayMillis, TimeUnit.MILLISECONDS);
    }

    @Override
    protected void initData() {
        super.initData();
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The intent must carry the "bundle" extra, or this line throws.
        disId = getIntent().getBundleExtra("bundle").getInt("disId");
        size = getIntent().getBundleExtra("bundle").getInt("size");
        im_db = DBUtil.initIM_DB(this);

        allDisMemberAdapter = new AllDisMemberAdapter(this);
        // This depends on iAllDisMemberPresenter, which initPresenter must already have created.
        allDisMemberAdapter.addAll(iAllDisMemberPresenter.loadAllDisMember(disId));
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_all_dis_member);
    }

    @Override
    public void initPresenter() {
        iAllDisMemberPresenter = new AllDisMemberPresenterImpl(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // The member count is appended in parentheses, so size 12 adds "(12)" to the all_member
        // string.
        toolbar_title.setText(getResources().getString(R.string.all_member)+"("+size+")");
        search.onActionViewExpanded();
        recyclerView_all_member.setLayoutManager(new LinearLayoutManager(this));
        recyclerView_all_member.setItemAnimator(new DefaultItemAnimator());
        recyclerView_all_member.setAdapter(allDisMemberAdapter);
        recyclerView_all_member.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorPrimaryLight, R.color.colorAccent);
    }

    @Override
    protected void onDestroy() {
        // shutdownNow discards pending delayed searches and interrupts running ones, so no search
        // starts after the screen is destroyed.
        scheduledExecutor.shutdownNow();
        super.onDestroy();
    }
}
