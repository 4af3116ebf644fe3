/*
 * Lets the student search their discussion groups by name and open one in the chat screen. Each
 * text change stores the text in currentSearchTip and schedules a SearchTipThread 500 ms later on
 * the thread pool. That task queries the IM database only if its text is still the latest, then
 * hands the rows to mHandler, which replaces the adapter's contents. initData must run before
 * initView and initEvent, since both use the adapter. onDestroy stops the pool so queued queries
 * do not run after the screen is gone.
 */
package com.zenvetia.meiyu.modules.im.widget;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.constants.ChatType;
import com.zenvetia.meiyu.common.db.DBUtil;
import com.zenvetia.meiyu.modules.im.adapter.SearchDiscussionAdapter;
import com.zenvetia.meiyu.modules.im.beans.DiscussionBean;
import com.zenvetia.meiyu.utils.SoftInputUtil;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class SearchDiscussionActivity extends StudentBaseActivity {
    private DbUtils imDB;
    private InputMethodManager inputMethodManager;
    private SearchDiscussionAdapter adapter;
    private String currentSearchTip;
    /**
     * Holds up to 10 core threads, so a query still running does not hold back the next scheduled
     * one.
     */
    private ScheduledExecutorService scheduledExecutor = Executors.newScheduledThreadPool(10);

    AppBarLayout al_main;
    SearchView search;
    EasyRecyclerView recyclerView;
    RelativeLayout rel_tool_bar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setFitsSystemWindows(false);
    }

    @Override
    protected void onDestroy() {
        // shutdownNow drops every task still waiting out its 500 ms delay and interrupts running
        // ones before the activity is torn down.
        scheduledExecutor.shutdownNow();
        super.onDestroy();
    }

    @Override
    protected void initEvent() {
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The clicked discussion is passed whole as a Parcelable under "disBean", with the
                // chat type marking it as a discussion chat.
                DiscussionBean discussionBean = adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putInt("chatType", ChatType.CHAT_DISCUSSION);
                bundle.putParcelable("disBean", discussionBean);
                toActivity(ChatDemoActivity.class, bundle);
            }
        });
        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Submitting only hides the keyboard and drops focus, because results come from
                // the text-change path; returning true stops the SearchView's own submit handling.
                SoftInputUtil.hideSoftInput(inputMethodManager, SearchDiscussionActivity.this);
                search.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Empty text is ignored: currentSearchTip keeps the last non-empty query and the
                // list keeps its last results, so clearing the box does not clear the list.
                if (newText != null && newText.length() > 0) {
                    currentSearchTip = newText;
                    showSearchTip(newText);
                }
                return true;
            }
        });
        search.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                return true;
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // This one database handle is read by every SearchTipThread from the pool's threads.
        imDB = DBUtil.initIM_DB(this);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        adapter = new SearchDiscussionAdapter(this);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_search_discussion);
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        recyclerView.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorPrimaryLight, R.color.colorAccent);
        // Expands the SearchView at once so the field is ready for input without tapping the icon.
        search.onActionViewExpanded();
    }

    @Override
    public void initPresenter() {

    }

    /**
     * The delay is in milliseconds; showSearchTip does not keep the returned future, so scheduled
     * tasks are never cancelled one by one.
     */
    public ScheduledFuture<?> schedule(Runnable command, long delay) {
        return scheduledExecutor.schedule(command, delay, TimeUnit.MILLISECONDS);
    }
    public void showSearchTip(String newText) {
        // Example: typing "a" then "ab" 200 ms apart schedules two tasks; when the first runs,
        // currentSearchTip is "ab", so it does nothing and only the "ab" task queries.
        schedule(new SearchTipThread(newText), 500);
    }

    /**
     * Created while the activity is built on the UI thread, so handleMessage runs there; a message
     * with what 1 carries the query result list in obj.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Clearing first makes each result set replace the previous one rather than add to
                // it.
                adapter.clear();
                List<DiscussionBean> discussionBeanList = (List<DiscussionBean>) msg.obj;
                adapter.addAll(discussionBeanList);
            }
        }
    };

    class SearchTipThread implements Runnable {
        String newText;
        public SearchTipThread(String newText) {
            this.newText = newText;
        }
        @Override
        public void run() {
            // Stale check: if the task's text no longer equals the latest typed text, a newer task
            // is pending and this one exits without querying.
            if (newText != null && newText.equals(currentSearchTip)) {
                Selector selector = Selector.from(DiscussionBean.class);
                // Matches rows of the current student whose del flag is 0 and whose dis_name
                // contains the query anywhere, e.g. "math" matches "Grade 3 math".
                selector.where("uid", "=", AppContext.getStudentUserId())
                        .and("del", "=", 0)
                        .and("dis_name", "like", "%" + currentSearchTip + "%");
                try {
                    List<DiscussionBean> discussionBeanList = imDB.findAll(selector);
                    Message message = mHandler.obtainMessage();
                    message.what = 1;
                    message.obj = discussionBeanList;
                    mHandler.sendMessage(message);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
