/*
 * Lets a student choose a school from a searchable list and saves it as their school. The list
 * loads unfiltered on create and on pull-to-refresh. Each change in the SearchView text is
 * debounced through a scheduled executor before the school presenter runs a filtered load, and its
 * result replaces the adapter contents. Tapping an item stores it in currSchool and, if a school
 * is already bound, asks for confirmation before the info presenter sends the change. On success
 * the cached login info is updated, the caller receives RESULT_OK with the response, and the
 * activity finishes.
 */
package com.zenvetia.meiyu.modules.personal.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.easyrecyclerview.EasyRecyclerView;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.table.TableUtils;
import com.lidroid.xutils.exception.DbException;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseApplication;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.db.DBUtil;
import com.zenvetia.meiyu.common.views.DialogFragmentWithConfirm;
import com.zenvetia.meiyu.event.ModifySchoolEvent;
import com.zenvetia.meiyu.interfaces.OnClickCancleListener;
import com.zenvetia.meiyu.interfaces.OnClickOkListener;
import com.zenvetia.meiyu.modules.im.beans.DiscussionBean;
import com.zenvetia.meiyu.modules.personal.adapter.SchoolAdapter;
import com.zenvetia.meiyu.modules.personal.beans.SchoolBean;
import com.zenvetia.meiyu.modules.personal.presenter.IModifyInfoPresenter;
import com.zenvetia.meiyu.modules.personal.presenter.IModifySchoolPresenter;
import com.zenvetia.meiyu.modules.personal.presenter.ModifyInfoPresenterImpl;
import com.zenvetia.meiyu.modules.personal.presenter.ModifySchoolPresenterImpl;
import com.zenvetia.meiyu.modules.personal.view.IModifyInfoView;
import com.zenvetia.meiyu.modules.personal.view.IModifySchoolView;
import com.zenvetia.meiyu.modules.personal.vo.request.ModifyInfo;
import com.zenvetia.meiyu.modules.personal.vo.request.SchoolRequest;
import com.zenvetia.meiyu.modules.personal.vo.response.ModifyInfoResponse;
import com.zenvetia.meiyu.modules.personal.vo.response.SchoolResponse;
import com.zenvetia.meiyu.utils.DialogHelp;
import com.zenvetia.meiyu.utils.SoftInputUtil;
import com.zenvetia.meiyu.utils.StringUtils;
import com.fenbevel.utils.MyLogUtil;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Serves as the view for both presenters and as the confirm dialog's OK and cancel listener; the
 * load-more callback only logs.
 */
public class ModifySchoolActivity extends StudentBaseActivity implements IModifySchoolView,OnClickOkListener,OnClickCancleListener,
        IModifyInfoView, RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener{
    /**
     * These three are filled in by ModifySchoolActivity$$ViewBinder.
     */
    AppBarLayout al_main;
    SearchView search;
    EasyRecyclerView recyclerView;
    private DialogFragmentWithConfirm dialogFragmentWithConfirm;
    private IModifySchoolPresenter iModifySchoolPresenter;
    private IModifyInfoPresenter iModifyInfoPresenter;
    private SchoolAdapter adapter;
    /**
     * The school from the last item tap. The confirm-OK path and modifyCallback's event both read
     * it.
     */
    private SchoolBean currSchool;
    /**
     * The latest non-empty query text. A delayed search only runs if its text still equals this
     * value.
     */
    private String currentSearchTip;
    private InputMethodManager inputMethodManager;
    private DbUtils imDb;

    /**
     * Runs the delayed search tasks off the main thread; onDestroy shuts it down.
     */
    private ScheduledExecutorService scheduledExecutor = Executors.newScheduledThreadPool(10);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the initial unfiltered load. iModifySchoolPresenter is assigned only in
        // initPresenter, so that hook must already have run inside super.onCreate.
        iModifySchoolPresenter.loadSchoolByCondition(null);
    }

    @Override
    protected void initEvent() {
        recyclerView.setRefreshListener(this);
        // Tapping the error view resumes loading after a failed load.
        adapter
                .setError(R.layout.view_error)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        adapter.resumeMore();
                    }
                });
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                currSchool = adapter.getItem(position);
                // If school_id is anything other than the string "0", the change needs
                // confirmation first; onCLickOk then sends it.
                if (!"0".equals(mLoginInfo.school_id)) {
                    // The dialog is built once and reused on later taps, with this activity as
                    // both its OK and its cancel listener.
                    if (dialogFragmentWithConfirm == null) {
                        dialogFragmentWithConfirm = DialogHelp.newInstance("更改学校后，您的学号、老师、班级将需要重新绑定，是否继续更改？", "确定", "取消", ModifySchoolActivity.this, ModifySchoolActivity.this, TAG);
                    }
                    DialogHelp.showSpecifiedFragmentDialog(dialogFragmentWithConfirm, fragmentManager, TAG);
                }else {
                    // The same request onCLickOk sends, with the user id, 4 and the tapped
                    // school's id as a string, goes out here without confirmation.
                    iModifyInfoPresenter.modify(new ModifyInfo(StringUtils.parseInt(mLoginInfo.uid),
                            4,
                            String.valueOf(currSchool.id)));
                }
            }
        });
        // Returning true consumes the close, so the SearchView does not clear and collapse itself.
        search.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {

                return true;
            }
        });
        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting only hides the keyboard and drops focus; searching is driven entirely
                // by text changes.
                SoftInputUtil.hideSoftInput(inputMethodManager, ModifySchoolActivity.this);
                search.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Empty text returns without changing currentSearchTip. Typing "a" and then
                // clearing the box therefore still lets the pending "a" search run.
                if(newText==null||newText.length()<=0){
                    return true;
                }
                currentSearchTip = newText;
                showSearchTip(newText);
                return true;
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        imDb = DBUtil.initIM_DB(this);
        adapter = new SchoolAdapter(this);
        inputMethodManager = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_modify_school);
    }

    @Override
    public void initPresenter() {
        iModifySchoolPresenter = new ModifySchoolPresenterImpl(this);
        iModifyInfoPresenter = new ModifyInfoPresenterImpl(this);
    }

    @Override
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackground));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter is shown with a progress view until data arrives.
        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark,
                R.color.colorPrimaryLight, R.color.colorAccent);
        adapter.setNoMore(R.layout.view_nomore);
        // Opens the search view expanded instead of as an icon.
        search.onActionViewExpanded();
    }

    @Override
    public void onLoadMore() {
        MyLogUtil.d("调用onLoadMore了");
    }

    @Override

    public void onRefresh() {
        MyLogUtil.i("下拉刷新");
        if (adapter != null) {
            adapter.clear();
        }
        // Refresh ignores any query in the search box and reloads the unfiltered list.
        iModifySchoolPresenter.loadSchoolByCondition(null);
    }

    @Override
    public void loadSchoolCallback(SchoolResponse response) {
        // Each load replaces the list instead of appending to it.
        if (adapter != null) {
            adapter.clear();
        }
        adapter.addAll(response.data);
    }

    public void showSearchTip(String newText) {
        // Debounces by 500 ms. For example, if "ab" is typed at 0 ms and "abc" at 200 ms, the "ab"
        // task runs at 500 ms, sees currentSearchTip is "abc" and does nothing, and the "abc" task
        // loads at 700 ms.
        schedule(new SearchTipThread(newText), 500);
    }

    @Override
    public void modifyCallback(ModifyInfoResponse response) {
        // Nothing is updated or finished while the app is logged out.
        if(BaseApplication.isLogOut){
            return;
        }
        Intent intent = new Intent();
        // The new school is written into the cached login info and passed to AppContext.
        mLoginInfo.school_id = response.school_id;
        mLoginInfo.school_name = response.school_name;
        AppContext.getInstance().updateLoginInfo(mLoginInfo);
        intent.putExtra("teacher_data", response);
        // The result is set before the database update, so the caller gets RESULT_OK even if that
        // update fails.
        setResult(RESULT_OK, intent);
        try {
            // Marks this student's discussion rows that have a nonzero classroom_id with del =
            // '1'. ModifySchoolEvent is sent only if the statement succeeds, and finish runs
            // either way.
            String sql = "update " + TableUtils.getTableName(DiscussionBean.class) +
                    " set del = '1'" +
                    " where uid = " + AppContext.getStudentUserId() +
                    " and classroom_id <> 0";
            imDb.execNonQuery(sql);
            sendEvent(new ModifySchoolEvent(currSchool));
        } catch (DbException e) {
            e.printStackTrace();
        }

        finish();
    }

    @Override
    public void modifyErrorCallback(int code, String message) {
        // A null or empty error message shows no toast.
        if (!StringUtils.isEmpty(message)) {
            showToast(message);
        }
    }

    /**
     * A single delayed search for the text captured at scheduling time.
     */
    class SearchTipThread implements Runnable {
        String newText;

        public SearchTipThread(String newText) {
            this.newText = newText;
        }

        @Override
        public void run() {
            // Comparing with currentSearchTip drops searches that newer typing has overtaken.
            if (newText != null && newText.equals(currentSearchTip)) {
                iModifySchoolPresenter.loadSchoolByCondition(new SchoolRequest(newText));
            }
        }

    }

    @Override
    public void onClickCancle(String tag) {
        // Only dismisses the dialog; currSchool keeps the tapped school.
        dialogFragmentWithConfirm.dismiss();
    }

    @Override
    public void onCLickOk(String tag) {
        iModifyInfoPresenter.modify(new ModifyInfo(Integer.parseInt(mLoginInfo.uid),
                4,
                String.valueOf(currSchool.id)));
    }

    /**
     * The delay is in milliseconds.
     */
    public ScheduledFuture<?> schedule(Runnable command, long delay) {
        return scheduledExecutor.schedule(command, delay, TimeUnit.MILLISECONDS);
    }

    @Override
    protected void onDestroy() {
        // shutdownNow drops the delayed searches that are still pending, so none of them starts
        // after destroy.
        scheduledExecutor.shutdownNow();
        super.onDestroy();
    }
}
