/*
 * Shows a student's exercise summary, a question total, a count and a correct rate, above a list
 * of tasks from MyHomeWorkPresenterImplV6. initView builds one V6GetMyTaskRequest and sends it,
 * and pull-to-refresh resends the same request unchanged. getMyTaskCallback replaces the list and
 * the three texts, and getMyTaskErrorCallback empties the list and shows EasyRecyclerView's empty
 * view.
 */
package com.zenvetia.meiyu.modules.performance.widget;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.easyrecyclerview.EasyRecyclerView;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.views.MyToolBar;
import com.zenvetia.meiyu.modules.main.presenter.MyHomeWorkPresenterImplV6;
import com.zenvetia.meiyu.modules.main.vo.request.V6GetMyTaskRequest;
import com.zenvetia.meiyu.modules.myHomeWork.view.IMyHomeWorkView;
import com.zenvetia.meiyu.modules.myHomeWork.vo.response.GetMyTaskResponse;
import com.zenvetia.meiyu.modules.performance.adapter.ExerciseNotesAdapter;

public class ExerciseNotesActivity extends StudentBaseActivity implements IMyHomeWorkView, SwipeRefreshLayout.OnRefreshListener {


    EasyRecyclerView mRecyclerView;
    MyToolBar mToolbar;
    TextView num;
    TextView total_num;
    TextView correct;

    private ExerciseNotesAdapter adapter;
    /**
     * The error callback reads this flag to decide whether to stop the refresh indicator.
     */
    boolean isRefresh = false;
    private MyHomeWorkPresenterImplV6 iMyHomeWorkPresenter;
    private V6GetMyTaskRequest getMyTaskRequest;

    public void click(View v) {
        switch (v.getId()) {


        }
    }

    @Override
    protected void initEvent() {
        // The activity itself is the refresh listener, so pulling the list calls onRefresh.
        mRecyclerView.setRefreshListener(this);
    }

    @Override
    protected void initView() {
        super.initView();
        iMyHomeWorkPresenter = new MyHomeWorkPresenterImplV6(this);
        getMyTaskRequest = new V6GetMyTaskRequest();
        // Each field is read from a new getLoginInfoFromDb call, so a stored login must exist
        // here.
        getMyTaskRequest.school_id = AppContext.getInstance().getLoginInfoFromDb().school_id;
        // The request is never changed after these assignments, so every load and refresh sends
        // these same fixed values.
        getMyTaskRequest.homework_id = "0";
        getMyTaskRequest.limit = "20";
        getMyTaskRequest.uid = AppContext.getInstance().getLoginInfoFromDb().uid;
        getMyTaskRequest.state = "2";
        getMyTaskRequest.student_no = AppContext.getInstance().getLoginInfoFromDb().student_no;
        getMyTaskRequest.stype = "0";
        getMyTaskRequest.time = "0";
        showProgress("加载中");
        //设置标题颜色
        mToolbar.setBackgroundColor(getResources().getColor(R.color.v6_color));
        //设置视图样式
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        adapter = new ExerciseNotesAdapter(this);
        // setAdapterWithProgress shows the list's progress view until the data or the empty view
        // replaces it.
        mRecyclerView.setAdapterWithProgress(adapter);
        iMyHomeWorkPresenter.getMyTask(getMyTaskRequest);

    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.exercise_notes_layout);
    }

    @Override
    public void onRefresh() {
        // The request is resent unchanged, and the callback clears the list first, so a refresh
        // replaces rows rather than appending them.
        iMyHomeWorkPresenter.getMyTask(getMyTaskRequest);
    }

    @Override
    public void getMyTaskCallback(GetMyTaskResponse response) {

        // Because the list is cleared first, each response replaces the rows, and a null response
        // leaves the list empty.
        adapter.getDatas().clear();
        if (response != null) {
            total_num.setText(response.question_total);
            num.setText(response.cnt);
            // A percent sign is appended to the rate, so a rate of 85 shows as "85%".
            correct.setText(response.correct_rate + "%");
        }
        if (response != null && response.list != null && response.list.size() != 0) {
            adapter.getDatas().addAll(response.list);
        }
        // An empty result switches to the empty view without a notify; otherwise the notify
        // redraws the list with the new rows.
        if (adapter.getDatas().size() == 0) {
            mRecyclerView.showEmpty();
        } else {

            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getMyTaskErrorCallback() {
        // The refresh indicator is stopped only when isRefresh is true, but the list is emptied on
        // every error, so rows shown before a failed refresh are dropped.
        if (isRefresh) {
            mRecyclerView.setRefreshing(false);
        }
        adapter.getDatas().clear();
        mRecyclerView.showEmpty();

    }
}
