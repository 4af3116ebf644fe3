/*
 * Shows a student's homework records with a summary header, paged by the last homework id and
 * filtered by a month choice. onRefresh builds or resets the shared GetMyTaskRequest and hands it
 * to the presenter. Results come back through getMyTaskCallback, which clears the list on a first
 * page, appends items, stores the paging cursor and fills the header. onLoadMore sends the same
 * request again with homework_id set to that cursor. A month picked in the popup arrives as
 * ChangeDateMonthEvent, which updates time and starts a new refresh.
 */
package com.zenvetia.meiyu.modules.myHomeWork.widget;

import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.easyrecyclerview.EasyRecyclerView;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.squareup.otto.Subscribe;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.constants.ToAyalysisTypeConstants;
import com.zenvetia.meiyu.common.views.DialogFragmentWithSingleConfirm;
import com.zenvetia.meiyu.common.views.SelectDateMonthWindow;
import com.zenvetia.meiyu.event.ChangeDateMonthEvent;
import com.zenvetia.meiyu.modules.myHomeWork.adapter.HomeWorkRecordAdapter;
import com.zenvetia.meiyu.modules.myHomeWork.bean.HomeWorkRecordBean;
import com.zenvetia.meiyu.modules.myHomeWork.mapper.PracticePerformanceBeanMapper;
import com.zenvetia.meiyu.modules.myHomeWork.presenter.IMyHomeWorkPresenter;
import com.zenvetia.meiyu.modules.myHomeWork.presenter.MyHomeWorkPresenterImpl;
import com.zenvetia.meiyu.modules.myHomeWork.view.IMyHomeWorkView;
import com.zenvetia.meiyu.modules.myHomeWork.vo.request.GetMyTaskRequest;
import com.zenvetia.meiyu.modules.myHomeWork.vo.response.GetMyTaskResponse;
import com.zenvetia.meiyu.modules.performance.beans.PracticePerformanceBean;
import com.zenvetia.meiyu.modules.performance.widget.AnalysisActicity;
import com.zenvetia.meiyu.modules.personal.widget.PersonalActivity;
import com.zenvetia.meiyu.utils.ClickUtil;
import com.zenvetia.meiyu.utils.DialogHelp;
import com.zenvetia.meiyu.utils.NetUtils;
import com.zenvetia.meiyu.utils.StringUtils;

public class HomeWorkRecordActivity extends StudentBaseActivity implements IMyHomeWorkView, RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, HomeWorkRecordAdapter.OnReMarkButtonClickListener{

    AppBarLayout al_main;
    EasyRecyclerView recyclerView;
    TextView tv_bound;
    View parent;
    private IMyHomeWorkPresenter iMyHomeWorkPresenter;
    private HomeWorkRecordAdapter adapter;
    /**
     * Created on the first onRefresh and then reused for every later refresh and load-more, so it
     * is null before that.
     */
    private GetMyTaskRequest getMyTaskRequest;
    /**
     * homeworks_id of the last item on the most recent non-empty page; onLoadMore parses it as the
     * next cursor.
     */
    private String lastMyHomeworkId;
    private DialogFragmentWithSingleConfirm dialogFragmentWithSingleConfirm;
    private SelectDateMonthWindow mDatePop;

    /**
     * These header views are assigned only when the adapter creates the header, so they can still
     * be null when results arrive.
     */
    private TextView mWorkNum;
    private TextView mCompeleNum;
    private TextView mRightNum;

    /**
     * Sent as request.time on each refresh; dateChangeEvent replaces it with
     * StringUtils.dealSelectedDateMonth of the chosen index.
     */
    private int time = 3;
    /**
     * Passed to the month popup so it opens on the last choice.
     */
    public int selectIndex = 0;


    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_home_work_record);
    }

    @Override
    public void initPresenter() {
        iMyHomeWorkPresenter = new MyHomeWorkPresenterImpl(this);
        // Uses the bound recyclerView, so view binding must already have run.
        recyclerView.setRefreshListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        adapter = new HomeWorkRecordAdapter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackground));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // adapter is created in initData, so initData has to run before initView or this receives
        // null.
        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorPrimaryLight, R.color.colorAccent);
        // Registers this activity as the load-more listener, which is how onLoadMore is reached.
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
        // 添加头部
        adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                // The header's text views are captured here for getMyTaskCallback to fill in
                // later.
                View view = LayoutInflater.from(HomeWorkRecordActivity.this).inflate(R.layout.top_my_fragment, parent, false);
                mWorkNum = (TextView) view.findViewById(R.id.tv_work_num);
                mCompeleNum = (TextView) view.findViewById(R.id.tv_work_compele);
                mRightNum = (TextView) view.findViewById(R.id.tv_work_right);
                TextView mRightTitle = (TextView) view.findViewById(R.id.tv_work_compele_title);
                mRightTitle.setText("总题量");
                return view;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });
        SpannableStringBuilder spStartTime = new SpannableStringBuilder(tv_bound.getText().toString());
        ForegroundColorSpan startTimeBlack = new ForegroundColorSpan(getResources().getColor(R.color.green));
        // Colours characters 9 to 12 of tv_bound's text green, since the end index 13 is
        // exclusive; the layout text must be at least 13 characters long, or setSpan throws.
        spStartTime.setSpan(startTimeBlack, 9, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_bound.setText(spStartTime);

        recyclerView.startRefresh();
    }

    @Override
    protected void initEvent() {
        adapter.setOnReMarkButtonClickListener(this);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Ignores fast repeat taps, then opens the analysis screen only if the network is
                // connected.
                if(ClickUtil.isNotFastClick()){
                    if(NetUtils.isNetworkConnected(HomeWorkRecordActivity.this)){
                        PracticePerformanceBean practicePerformanceBean = PracticePerformanceBeanMapper
                                .mapper(adapter.getItem(position));
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("flag", practicePerformanceBean);
                        bundle.putString("homeworkId",adapter.getItem(position).homeworks_id);
                        bundle.putString("recordId",adapter.getItem(position).homeworks_record_id);
                        bundle.putString("practice_id",adapter.getItem(position).id);
                        bundle.putInt("type", ToAyalysisTypeConstants.RECORD_HOMEWORK);
                        toActivity(AnalysisActicity.class, bundle);
                    } else {
                        showErrorToast(getResources().getString(R.string.net_error));
                    }
                }
            }
        });
    }


    @Override
    public void getMyTaskCallback(final GetMyTaskResponse getMyTaskResponse) {
        // homework_id 0 marks a first-page load (onRefresh sets it), so the old list is cleared
        // before the new items are added.
        if (getMyTaskRequest.homework_id == 0) {
            adapter.clear();
        }
        adapter.addAll(getMyTaskResponse.list);

        // Only a non-empty page moves the cursor and hides tv_bound; an empty page leaves
        // lastMyHomeworkId as it was.
        if (getMyTaskResponse.list.size() > 0) {
            lastMyHomeworkId = getMyTaskResponse.list.get(getMyTaskResponse.list.size() - 1).homeworks_id;
            tv_bound.setVisibility(View.GONE);
        }
        if (getMyTaskRequest.homework_id == 0) {
            // The header is filled 500 ms later on this thread's looper; if a header view is still
            // null at that point, its value is skipped.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(!StringUtils.isEmpty(getMyTaskResponse.cnt))
                        if (mWorkNum != null) mWorkNum.setText(getMyTaskResponse.cnt);
                    if(!StringUtils.isEmpty(getMyTaskResponse.question_total))
                        if (mCompeleNum != null) mCompeleNum.setText(getMyTaskResponse.question_total);
                    if(!StringUtils.isEmpty(getMyTaskResponse.correct_rate))
                        if (mRightNum != null) mRightNum.setText(getMyTaskResponse.correct_rate+"%");
                }
            }, 500);

        }
        if(adapter.getCount() == 0)
            recyclerView.showEmpty();
    }

    @Override
    public void getMyTaskErrorCallback() {
        // Stops the refresh spinner even if no data came back; the empty view appears after 500 ms
        // only when the list holds nothing.
        recyclerView.setRefreshing(false);
        tv_bound.setVisibility(View.GONE);
        if(adapter.getCount() == 0){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    recyclerView.showEmpty();
                }
            }, 500);

        }
    }

    @Override
    public void onLoadMore() {
        // If lastMyHomeworkId is "412", the next request asks for records after homework id 412; a
        // null or non-numeric id makes parseInt throw.
        getMyTaskRequest.homework_id = Integer.parseInt(lastMyHomeworkId);
        iMyHomeWorkPresenter.getMyTask(getMyTaskRequest);
    }

    @Override
    public void onRefresh() {
        // The first refresh fills the request from the login info. If mLoginInfo is null, the
        // request remains created but empty, so a later refresh goes to the else branch and sends
        // it unfilled.
        if (getMyTaskRequest == null) {
            getMyTaskRequest = new GetMyTaskRequest();
            if(mLoginInfo == null){
                recyclerView.showEmpty();
                return;
            }
            getMyTaskRequest.school_id = Integer.parseInt(mLoginInfo.school_id);
            getMyTaskRequest.uid = Integer.parseInt(mLoginInfo.uid);
            getMyTaskRequest.student_no = mLoginInfo.student_no;
            getMyTaskRequest.state = 2;
            getMyTaskRequest.type = 1;
        } else {
            // Later refreshes reset the cursor to 0, so getMyTaskCallback treats the result as a
            // first page.
            getMyTaskRequest.homework_id = 0;
        }

        // time is set on every call, so a new month takes effect on the next refresh.
        getMyTaskRequest.time = time;
        iMyHomeWorkPresenter.getMyTask(getMyTaskRequest);
    }

    @Override
    public void onRemarkButtonClick(int position) {
        // The dialog is built on the first click and reused afterwards; each click gives it the
        // tapped item's remark, which it reads when its view is made.
        if (dialogFragmentWithSingleConfirm == null) {
            dialogFragmentWithSingleConfirm = DialogFragmentWithSingleConfirm.newInstance(adapter.getItem(position).contents, "老师评语", "确定");
            dialogFragmentWithSingleConfirm.setOnSingleConfirmClickListener(this);
        }
        dialogFragmentWithSingleConfirm.getArguments().putString("message", adapter.getItem(position).contents);
        // The "remark" tag is what onConfirmClick matches to dismiss this dialog.
        DialogHelp.showSpecifiedFragmentDialog(dialogFragmentWithSingleConfirm, fragmentManager, "remark");
    }

    @Override
    public void onConfirmClick(String tag) {
        super.onConfirmClick(tag);
        // Only "remark" is handled here; every tag first goes to the superclass. A null tag would
        // throw in the String switch.
        switch (tag) {
            case "remark":
                dialogFragmentWithSingleConfirm.dismiss();
                break;
        }
    }

    public void click(View view){
        switch (view.getId()){
            case R.id.rl_check_date://选择时间
                showPopDate();
                break;
            case R.id.tv_bound:
                toActivity(PersonalActivity.class);
                break;
        }
    }

    private void showPopDate() {
        // A new popup is built on each open, starting at selectIndex.
        mDatePop = new SelectDateMonthWindow(this, selectIndex);
        mDatePop.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Receives ChangeDateMonthEvent through Otto; it stores the index, maps it to time, then
     * reloads from the first page.
     */
    @Subscribe
    public void dateChangeEvent(ChangeDateMonthEvent changeDateMonthEvent){
        selectIndex = changeDateMonthEvent.dateIndex;
        time = StringUtils.dealSelectedDateMonth(changeDateMonthEvent.dateIndex);
        recyclerView.startRefresh();
    }
}
