/*
 * Shows the answer sheet for a finished test and submits every answer. initData copies the intent
 * bundle into fields that the later steps read. The finish button opens a confirm dialog, and its
 * OK runs submit, which picks the presenter request by type and sends the string built by
 * getResult. Each success callback shows a message; some also delete stored homework rows or store
 * a new record id. toUploadActivity then closes the testing screen and opens the upload screen,
 * while back presses and sheet clicks return RESULT_OK to the caller instead.
 */
package com.zenvetia.meiyu.modules.practice.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.squareup.otto.Subscribe;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.AppManager;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseFragmentActivity;
import com.zenvetia.meiyu.base.BaseTestingFragment;
import com.zenvetia.meiyu.common.greendao.GreenDBUtil;
import com.zenvetia.meiyu.common.greendao.HomeWorkDataDao;
import com.zenvetia.meiyu.common.views.DialogFragmentWithConfirm;
import com.zenvetia.meiyu.common.views.MyToolBar;
import com.zenvetia.meiyu.event.ScantronClickEvent;
import com.zenvetia.meiyu.interfaces.OnClickCancleListener;
import com.zenvetia.meiyu.interfaces.OnClickOkListener;
import com.zenvetia.meiyu.modules.practice.beans.HomeWorkData;
import com.zenvetia.meiyu.modules.practice.beans.PracticeBean;
import com.zenvetia.meiyu.modules.practice.presenter.IScantronPresenter;
import com.zenvetia.meiyu.modules.practice.presenter.ScantronPresenterImpl;
import com.zenvetia.meiyu.modules.practice.view.IScantronView;
import com.zenvetia.meiyu.modules.practice.vo.request.ErrorLibraryPracticeRequest;
import com.zenvetia.meiyu.modules.practice.vo.request.HomeworkRequest;
import com.zenvetia.meiyu.modules.practice.vo.request.PracticeSubmitRequest;
import com.zenvetia.meiyu.modules.practice.vo.request.ReviewRequest;
import com.zenvetia.meiyu.modules.practice.vo.request.SimulationSubmitRequest;
import com.zenvetia.meiyu.modules.practice.vo.request.WeekHomeworkRequest;
import com.zenvetia.meiyu.modules.practice.vo.response.ErrorLibraryPracticeResponse;
import com.zenvetia.meiyu.modules.practice.vo.response.LoadPracticesResponse;
import com.zenvetia.meiyu.modules.practice.vo.response.ReviewResponse;
import com.zenvetia.meiyu.utils.DialogHelp;
import com.zenvetia.meiyu.utils.StringUtils;
import com.fenbevel.utils.MyLogUtil;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 答题卡页面，汇总作答结果并提交成绩
 */
public class ScantronActivity extends BaseFragmentActivity implements IScantronView, View.OnClickListener, OnClickOkListener, OnClickCancleListener, MyToolBar.OnBackNavigationIconClickListener {
    AppBarLayout al_main;
    private IScantronPresenter iScantronPresenter;
    private LoadPracticesResponse.Data data;
    /**
     * type selects both the button label in initView and the request in submit. The values 1 and
     * 1006 are handled alike, and so are 7 and 1002.
     */
    private int type;
    /**
     * With type 7 or 1002, homeWorkType 0 sends a homework request and 1 sends a weekly one. It is
     * read from the bundle with a default of 0.
     */
    private int homeWorkType;
    private String homeworkId;//作业id
    private String recordId;//记录id
    /**
     * sum is read once from the intent and never changed here, so it only shapes the confirm
     * dialog text.
     */
    private int sum;//未完成的练习数量

    private String practice_id;//练习id

    private DialogFragmentWithConfirm submitDialog;
    TextView tv_finish_for_result;
    /**
     * The handler is created with the activity, so it posts to the thread that built it.
     * toUploadActivity uses it for the delayed screen switch.
     */
    Handler handler = new Handler();

    @Override
    public void initPresenter() {
        iScantronPresenter = new ScantronPresenterImpl(this);
    }

    @Override
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackground));
        // Uses data read from the intent in initData. If it was not read yet, the fragment gets
        // null. After a recreation the restored fragment is kept, so no second one is added on top.
        if (!(fragmentManager.findFragmentById(R.id.fl_scantron) instanceof ScantronFragment)) {
            fragmentManager.beginTransaction().add(R.id.fl_scantron, ScantronFragment.newInstance(data)).commit();
        }
        // Any other type value leaves the label as it is set in the layout.
        switch (type) {
            case 1:
            case 1006:
                tv_finish_for_result.setText(R.string.finish_for_result);
                break;
            case 2:
                tv_finish_for_result.setText(R.string.finish_simulation_for_result);
                break;
            case 7:
            case 1002:
                tv_finish_for_result.setText(R.string.finish_homework_for_result);
                break;
            case 12:
                tv_finish_for_result.setText(R.string.finish_error_for_result);
                break;
            case 8:
                tv_finish_for_result.setText(R.string.finish_review_for_result);
                break;
        }
    }

    @Override
    protected void initEvent() {
        tv_finish_for_result.setOnClickListener(this);
        mToolbar.setOnBackNavigationIconClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle bundleExtra = getIntent().getBundleExtra("bundle");
        data = (LoadPracticesResponse.Data) bundleExtra.getParcelable("data");
        type = bundleExtra.getInt("type");
        homeworkId = bundleExtra.getString("homeworkId");
        recordId = bundleExtra.getString("recordId");
        practice_id = bundleExtra.getString("practice_id");
        homeWorkType = bundleExtra.getInt("homeWorkType", 0);
        sum = bundleExtra.getInt("sum");
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_scantron);
    }

    @Override
    public void practiceSubmitCallback() {
        showProgress("提交成功");
        toUploadActivity();
    }

    @Override
    public void practiceSubmitError() {
    }

    private void toUploadActivity() {
        // Waits 600 ms so the success message stays on screen before the progress is hidden and
        // the screens switch.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideProgress();
                // Closes the testing screen, then opens the upload screen, and after that this
                // activity finishes as well.
                AppManager.getAppManager().finishActivity(TestingActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("practice_id", data.practice_id);
                bundle.putString("homeworkId", homeworkId);
                bundle.putString("recordId", recordId);
                // For types 1 and 1006 the practice id sent on comes from the loaded data. For
                // every other type it comes from the intent's practice_id.
                bundle.putString("practice_id", (type == 1 || type == 1006) ? data.practice_id : practice_id);
                bundle.putInt("type", type);
                bundle.putInt("homeWorkType", homeWorkType);
                toActivity(UploadPerformanceActivity.class, bundle);
                finish();
            }
        }, 600);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_finish_for_result) {
            // The dialog is built once and then reused. Because sum never changes here, its first
            // message stays correct; with sum 3 it reads 你还有3题未答，确定要提交成绩吗？.
            if (sum == 0) {
                if (submitDialog == null) {
                    submitDialog = DialogHelp.newInstance("是否确定提交当前成绩？", "确定", "取消", ScantronActivity.this, ScantronActivity.this, "yes");
                }
            } else {
                if (submitDialog == null) {
                    submitDialog = DialogHelp.newInstance("你还有" + sum + "题未答，确定要提交成绩吗？", "确定", "取消", ScantronActivity.this, ScantronActivity.this, "yes");
                }
            }
            // The dialog's OK button reaches onCLickOk, which runs submit.
            DialogHelp.showSpecifiedFragmentDialog(submitDialog, fragmentManager, "yes");
        }
    }

    /**
     * 拼接所有题目的作答结果
     *
     * @return 以"|"分隔的作答结果
     */
    private String getResult() {
        // Builds one entry per PracticeBean in map insertion order. An entry is id:time:select, or
        // id,custom_select_id:time:select when a custom id is set, and each entry is followed by
        // "|". Bean 5 (time 12, select A) and bean 6 (custom 3, time 8, select B) give
        // 5:12:A|6,3:8:B| before the last character is dropped.
        StringBuilder builder = new StringBuilder();
        for (Integer key : data.questions.keySet()) {
            for (Integer i : data.questions.get(key).keySet()) {
                List<PracticeBean> beans = data.questions.get(key).get(i);

                for (int j = 0; j < beans.size(); j++) {
                    if (StringUtils.isEmpty(beans.get(j).custom_select_id)) {
                        builder.append(beans.get(j).id);
                        builder.append(":").append(beans.get(j).time).append(":").append(beans.get(j).select);
                    } else {
                        builder.append(beans.get(j).id);
                        builder.append(",").append(beans.get(j).custom_select_id);
                        builder.append(":").append(beans.get(j).time).append(":").append(beans.get(j).select);
                    }
                    builder.append("|");

                }
            }
        }
        // Drops the separator that follows the last entry.
        builder.deleteCharAt(builder.length() - 1);

        MyLogUtil.d("ScantronActivity", builder.toString());
        return builder.toString();
    }

    private void submit() {
        // The uid from the login info must be numeric text, as must the practice ids parsed with
        // Integer.parseInt below.
        int uid = Integer.parseInt(mLoginInfo.uid);
        showProgress("正在提交");
        // Each branch sends the same answer string from getResult and differs only in request
        // class and ids. Types 1, 1006 and 2 go through practiceSubmit, 8 through reviewSubmit, 7
        // and 1002 through a homework submit, and 12 through errorPracticeSubmit.
        switch (type) {
            case 1:
            case 1006:
                iScantronPresenter.practiceSubmit(new PracticeSubmitRequest(
                        uid, Integer.parseInt(data.practice_id), getResult()));
                break;
            case 8:
                iScantronPresenter.reviewSubmit(new ReviewRequest(StringUtils.parseInt(practice_id), getResult()));
                break;
            case 2:
                iScantronPresenter.practiceSubmit(new SimulationSubmitRequest(
                        uid, Integer.parseInt(practice_id), getResult()));
                break;
            case 7:
            case 1002:
                // homeWorkType 0 sends the school id with the homework and record ids as strings.
                // homeWorkType 1 converts the ids with StringUtils.parseInt for the weekly
                // request.
                if (homeWorkType == 0) {
                    iScantronPresenter.homeworkSubmit(new HomeworkRequest(Integer.parseInt(mLoginInfo.school_id),
                            homeworkId, recordId, getResult()));
                } else if (homeWorkType == 1) {//周考
                    iScantronPresenter.weekHomeworkSubmit(new WeekHomeworkRequest(StringUtils.parseInt(homeworkId), StringUtils.parseInt(recordId), StringUtils.parseInt(practice_id), getResult()));
                }
                break;
            case 12:
                iScantronPresenter.errorPracticeSubmit(new ErrorLibraryPracticeRequest(uid, getResult()));
                break;
        }
    }

    @Override
    public void homeworkSubmitCallback() {
        showProgress("提交成功");
        // After the homework submit succeeded, removes the locally stored HomeWorkData rows that
        // match this practice_id and the logged-in user's uid.
        HomeWorkDataDao dao = GreenDBUtil.daoSession.getHomeWorkDataDao();
        // conditionBuilder only builds the condition. The delete runs on a fresh query builder.
        QueryBuilder<HomeWorkData> conditionBuilder = dao.queryBuilder();
        dao.queryBuilder()
                .where(conditionBuilder.and(HomeWorkDataDao.Properties.Practice_id.eq(practice_id), HomeWorkDataDao.Properties.Uid.eq(AppContext.getInstance().getLoginInfoFromDb().uid))).buildDelete().executeDeleteWithoutDetachingEntities();
        MyLogUtil.d("删除练习记录成功");
        toUploadActivity();
    }

    @Override
    public void homeworkSubmitError() {
    }

    @Override
    public void onCLickOk(String tag) {
        // Every tag leads to submit; the only dialog shown here uses the tag yes.
        submit();
    }

    @Override
    public void onClickCancle(String tag) {

    }

    @Subscribe
    public void subscribeScantronClickEvent(ScantronClickEvent event) {
        // Hands the tapped question index back to the caller and closes the sheet.
        Intent intent = new Intent();
        intent.putExtra("index", event.index);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Returns RESULT_OK with an intent that has no index extra, unlike
        // subscribeScantronClickEvent.
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void onBackNavigationIconClick() {
        // The toolbar back arrow behaves exactly like the system back key.
        onBackPressed();
    }

    @Override
    protected void setFunctionsForFragment(BaseTestingFragment testingFragment, int index) {

    }

    @Override
    public void reviewSubmitCallback(ReviewResponse response) {
        showProgress("提交成功");
        toUploadActivity();
    }

    @Override
    public void reviewSubmitError() {

    }

    @Override
    public void weekHomeworkSubmitCallback() {
        showProgress("提交成功");
        HomeWorkDataDao dao = GreenDBUtil.daoSession.getHomeWorkDataDao();
        // Same delete as in homeworkSubmitCallback: the condition builder only supplies the
        // and-condition for the fresh delete query.
        QueryBuilder<HomeWorkData> conditionBuilder = dao.queryBuilder();
        dao.queryBuilder()
                .where(conditionBuilder.and(HomeWorkDataDao.Properties.Practice_id.eq(practice_id), HomeWorkDataDao.Properties.Uid.eq(AppContext.getInstance().getLoginInfoFromDb().uid))).buildDelete().executeDeleteWithoutDetachingEntities();
        MyLogUtil.d("删除成功");
        toUploadActivity();
    }

    @Override
    public void weekHomeworkSubmitError() {

    }


    @Override
    public void errorPracticeSubmitCallback(ErrorLibraryPracticeResponse response) {
        showProgress("提交成功");
        // Stores the record id from the response before toUploadActivity puts recordId into the
        // next screen's bundle.
        recordId = response.getRecord_id();
        toUploadActivity();
    }


}
