/*
 * Searches chat history with one friend or within one discussion and opens the chosen message in
 * the chat screen. The launching intent's "bundle" extra sets fid and disId, and a disId of 0
 * selects the one-to-one search. Text changes are debounced: each change records currentSearchTip
 * and schedules a SearchTipThread 500 ms later, which asks the presenter to search only if the
 * text is still current. The presenter answers through searchMessageCallback, which replaces the
 * list and shows the empty view when nothing matched.
 */
package com.zenvetia.meiyu.modules.im.widget;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.easyrecyclerview.EasyRecyclerView;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.lidroid.xutils.DbUtils;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.constants.ChatType;
import com.zenvetia.meiyu.common.db.DBUtil;
import com.zenvetia.meiyu.modules.im.adapter.SearchMessageAdapter;
import com.zenvetia.meiyu.modules.im.beans.ChatBean;
import com.zenvetia.meiyu.modules.im.presenter.ISearchMessagePresenter;
import com.zenvetia.meiyu.modules.im.presenter.SearchMessagePresenterImpl;
import com.zenvetia.meiyu.modules.im.view.ISearchMessageView;
import com.zenvetia.meiyu.modules.im.vo.db.SearchMessageVO;
import com.zenvetia.meiyu.modules.im.vo.request.SearchDiscussionMessageRequest;
import com.zenvetia.meiyu.modules.im.vo.request.SearchMessageRequest;
import com.zenvetia.meiyu.modules.im.vo.response.SearchMessageResponse;
import com.zenvetia.meiyu.utils.SoftInputUtil;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class SearchMessageActivity extends StudentBaseActivity implements ISearchMessageView {
    private ISearchMessagePresenter iSearchMessagePresenter;
    private DbUtils imDB;
    private InputMethodManager inputMethodManager;
    private SearchMessageAdapter adapter;
    private String currentSearchTip;
    /**
     * Friend id for one-to-one searches; not used when disId is non-zero.
     */
    private String fid;
    /**
     * Holds 0 when the bundle has no disId, since Bundle.getInt defaults to 0; any other value is
     * taken as a discussion id.
     */
    private int disId;

    /**
     * Runs the delayed search tasks off the UI thread; it is shut down in onDestroy so pending
     * ones never reach the presenter.
     */
    private ScheduledExecutorService scheduledExecutor = Executors.newScheduledThreadPool(10);

    AppBarLayout al_main;
    SearchView search;
    EasyRecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The database handle is passed inside every search request that SearchTipThread builds.
        imDB = DBUtil.initIM_DB(this);
    }

    @Override
    protected void onDestroy() {
        scheduledExecutor.shutdownNow();
        super.onDestroy();
    }

    @Override
    protected void initEvent() {
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                SearchMessageVO searchMessageVO = adapter.getItem(position);
                Bundle bundle = new Bundle();
                ChatBean chatBean = new ChatBean();
                chatBean.id = searchMessageVO.id;
                // The chat type and the ChatBean fields follow disId: single chats carry the
                // sender id parsed to int from fromId, and discussions carry disId with is_dis
                // set.
                if (disId == 0) {
                    bundle.putInt("chatType", ChatType.CHAT_SINGLE);
                    chatBean.fromId = Integer.parseInt(searchMessageVO.fromId);
                } else {
                    bundle.putInt("chatType", ChatType.CHAT_DISCUSSION);
                    chatBean.disId = disId;
                    chatBean.is_dis = true;
                }
                chatBean.createTime = searchMessageVO.createTime;
                chatBean.friend_name = searchMessageVO.friend_name;
                chatBean.mark_name = searchMessageVO.mark_name;
                // The ChatBean travels under its simple class name, "ChatBean", as the key.
                bundle.putParcelable(ChatBean.class.getSimpleName(), chatBean);

                // 用户头像
                bundle.putString("f_head_url", searchMessageVO.url);
                toActivity(ChatDemoActivity.class, bundle);
            }
        });
        search.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Returning true overrides the SearchView's default clear-and-collapse on close,
                // keeping the field open.
                return true;
            }
        });
        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Submit only dismisses the keyboard and focus; the search itself comes from the
                // text-change path.
                SoftInputUtil.hideSoftInput(inputMethodManager, SearchMessageActivity.this);
                search.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Empty text schedules nothing and leaves currentSearchTip at the last non-empty
                // query, so the previous results stay listed.
                if (newText != null && newText.length() > 0) {
                    currentSearchTip = newText;
                    showSearchTip(newText);
                }
                return true;
            }
        });
    }

    public void showSearchTip(String newText) {
        // Example: typing "hel" then "hello" within 500 ms gives two tasks; the first finds
        // currentSearchTip is "hello" and exits, so only one search runs.
        schedule(new SearchTipThread(newText), 500);
    }

    public ScheduledFuture<?> schedule(Runnable command, long delay) {
        return scheduledExecutor.schedule(command, delay, TimeUnit.MILLISECONDS);
    }

    @Override
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackground));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        recyclerView.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorPrimaryLight, R.color.colorAccent);
        search.onActionViewExpanded();
    }

    @Override
    protected void initData() {
        super.initData();
        // The launching intent must carry a Bundle extra named "bundle"; fid may be absent there,
        // and disId then defaults to 0.
        fid = getIntent().getBundleExtra("bundle").getString("fid");
        disId = getIntent().getBundleExtra("bundle").getInt("disId");
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        adapter = new SearchMessageAdapter(this);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_search_message);
    }

    @Override
    public void initPresenter() {
        // The presenter receives this activity as its ISearchMessageView and reports back through
        // searchMessageCallback.
        iSearchMessagePresenter = new SearchMessagePresenterImpl(this);
    }

    @Override
    public void searchMessageCallback(SearchMessageResponse response) {
        // Clearing first replaces the previous query's results instead of appending; a zero count
        // after adding switches the list to its empty view.
        adapter.clear();
        adapter.addAll(response.chatBeanList);
        if (adapter.getCount() == 0) {
            recyclerView.showEmpty();
        }
    }

    class SearchTipThread implements Runnable {
        String newText;

        public SearchTipThread(String newText) {
            this.newText = newText;
        }

        @Override
        public void run() {
            // Stale tasks exit here, so only the last text typed before a 500 ms pause is
            // searched.
            if (newText != null && newText.equals(currentSearchTip)) {
                if (disId == 0) {
                    // The student id is sent as a string; one-to-one searches are scoped by fid
                    // and discussion searches by disId.
                    iSearchMessagePresenter.searchMessage(new SearchMessageRequest("" + AppContext.getStudentUserId(), fid, newText, imDB));
                } else {
                    iSearchMessagePresenter.searchDiscussionMessage(new SearchDiscussionMessageRequest("" + AppContext.getStudentUserId(), disId, newText, imDB));
                }
            }
        }
    }

}
