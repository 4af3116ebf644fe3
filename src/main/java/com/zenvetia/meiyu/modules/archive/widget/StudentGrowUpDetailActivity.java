/*
 * Shows a student's growth records for one year range and subtype as a paged list backed by a
 * local database. A pull-to-refresh sends the stored sync time to the presenter.
 * getStudentArchivesCallBack maps the returned records to local beans, saves them with the new
 * sync time, deletes the records the response lists as removed, and reloads the newest 20 rows
 * from the database. Scrolling down pages further back through the database only, using the time
 * of the last shown record as the cursor. The adapter and studentGrowUpBeans are kept in step so
 * that this cursor matches what is displayed.
 */
package com.zenvetia.meiyu.modules.archive.widget;

import android.os.Bundle;
import android.os.Handler;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.easyrecyclerview.EasyRecyclerView;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseFragment;
import com.zenvetia.meiyu.common.db.DBUtil;
import com.zenvetia.meiyu.modules.archive.adapter.StudentGrowUpAdapter;
import com.zenvetia.meiyu.modules.archive.baseview.GetStudentArchivesView;
import com.zenvetia.meiyu.modules.archive.beans.GrowUpTimeBean;
import com.zenvetia.meiyu.modules.archive.beans.StudentGrowUpBean;
import com.zenvetia.meiyu.modules.archive.presenter.GetStudentArchivesPresenterImpl;
import com.zenvetia.meiyu.modules.archive.vo.StudentArchiversInfoRequest;
import com.zenvetia.meiyu.modules.archive.vo.StudentArchiversInfoResponse;
import com.zenvetia.meiyu.modules.login.beans.LoginInfo;
import com.zenvetia.meiyu.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Acts as the presenter's view and as the list's refresh and load-more listener, so all three
 * entry points share the fields below.
 */
public class StudentGrowUpDetailActivity extends StudentBaseFragment implements GetStudentArchivesView, RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Assigned by the generated view binder and set back to null on unbind.
     */
    EasyRecyclerView recyclerView;

    StudentArchiversInfoRequest request;
    GetStudentArchivesPresenterImpl presenter;

    StudentGrowUpAdapter adapter;

    private Handler handler = new Handler();
    /**
     * Passed to the adapter once at construction; nothing here changes it afterwards.
     */
    private int eventType = 1;
    /**
     * Delays load-more work, while handler delays only startRefreshWithAnimation.
     */
    Handler timeHandle = new Handler();
    DbUtils dbUtils;
    /**
     * Sync pointer for one user, student, year range and subtype; its time is sent as last_time
     * and replaced by the response time after each successful callback.
     */
    GrowUpTimeBean growUpTimeBean;
    private LoginInfo mLoginInfo;

    private int mStudentId;

    private int mSchoolId;

    private int mStype;

    private int mGrade;

    private String mSemeYear;

    private String mSTime;

    private String mETime;

    /**
     * Mirrors what the adapter holds; the time of its last element is the cursor for the next
     * database page.
     */
    ArrayList<StudentGrowUpBean> studentGrowUpBeans;

    /**
     * The argument keys here must match the ones read in initData; startTime and endTime are
     * prefixes that onRefresh completes with -09-01 and -08-31.
     */
    public static StudentGrowUpDetailActivity newInstance(int stype, int grade, String startTime, String endTime) {
        Bundle arguments = new Bundle();
        arguments.putInt("stype", stype);
        arguments.putInt("grade", grade);
        arguments.putString("mSTime", startTime);
        arguments.putString("mETime", endTime);
        StudentGrowUpDetailActivity fragment = new StudentGrowUpDetailActivity();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_student_grow_up_detail;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView.startRefresh();
    }

    @Override
    public void initData() {
        request = new StudentArchiversInfoRequest();
        presenter = new GetStudentArchivesPresenterImpl(this);

        // Needs a stored login; the student and school ids come from it as strings and are parsed
        // to ints.
        mLoginInfo = AppContext.getInstance().getLoginInfoFromDb();
        mStudentId = StringUtils.parseInt(mLoginInfo.student_id);
        mSchoolId = StringUtils.parseInt(mLoginInfo.school_id);

        mStype = getArguments().getInt("stype");
        mGrade = getArguments().getInt("grade");
        mSTime = getArguments().getString("mSTime");
        mETime = getArguments().getString("mETime");

        adapter = new StudentGrowUpAdapter(getContext(), eventType);

        dbUtils = DBUtil.initArchiversDb(getContext());

        studentGrowUpBeans = new ArrayList<>();
        try {
            // 初始化拉取指针的获取
            growUpTimeBean = dbUtils.findById(GrowUpTimeBean.class, mLoginInfo.uid + "_" + mStudentId + "_" + mSTime + "_" + mETime + "_" + mStype);
            // With no stored row, a fresh pointer at time 0 is built in memory only; it is first
            // written in the success callback.
            if (growUpTimeBean == null) {
                growUpTimeBean = new GrowUpTimeBean();
                growUpTimeBean.id = mLoginInfo.uid + "_" + mStudentId + "_" + mSTime + "_" + mETime + "_" + mStype;
                growUpTimeBean.time = 0;
            }

        } catch (DbException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Wraps the adapter in a progress view until data arrives; setMore and setNoMore then
        // register the footers shown while paging and once paging stops.
        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.setRefreshListener(this);
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
    }

    @Override
    public void initEvent() {

    }

    // 延时后再刷新
    public void startRefreshWithAnimation() {
        // Runs onRefresh after 500 ms on the thread that created handler.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onRefresh();
            }
        }, 500);
    }

    @Override
    public void onRefresh() {
        // The full filter is rebuilt on every refresh: type, event and tag are fixed at 0,
        // sub_type carries the subtype argument, and only last_time changes between calls.
        request.school_id = mSchoolId;
        request.student_id = mStudentId;
        // Sends the stored sync time, narrowed to int for the request.
        request.last_time = (int) growUpTimeBean.time;
        request.rt_type = 0;
        request.e_type = 0;
        request.sub_type = mStype;
        request.tag_id = 0;
        // Turns the start and end values into a September 1 to August 31 span, e.g. 2019 and 2020
        // become 2019-09-01 and 2020-08-31.
        request.stime = mSTime + "-09-01";
        request.etime = mETime + "-08-31";
        presenter.getStudentArchivesList(request);
    }

    @Override
    public void onLoadMore() {
        // 上拉加载，从本地数据库取下一页
        timeHandle.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The cursor is the time of the last shown record; with nothing shown it stays 0.
                long time = 0;
                if (studentGrowUpBeans != null && studentGrowUpBeans.size() > 0) {
                    time = studentGrowUpBeans.get(studentGrowUpBeans.size() - 1).time;
                }
                // This local shadows the field, which is why the merge below names the outer
                // instance explicitly; the key leaves out the subtype, which getBeanFromDB filters
                // separately.
                List<StudentGrowUpBean> studentGrowUpBeans = getBeanFromDB(mLoginInfo.uid + "_" + mStudentId + "_" +
                        mSTime + "_" + mETime, time, String.valueOf(mStype));
                // A non-empty page is appended to both lists to keep the cursor in step; an empty
                // page calls stopMore, so the no-more footer appears.
                if (studentGrowUpBeans.size() > 0) {
                    StudentGrowUpDetailActivity.this.studentGrowUpBeans.addAll(studentGrowUpBeans);
                    adapter.addAll(studentGrowUpBeans);
                } else {
                    adapter.stopMore();
                }
            }
        }, 500);
    }

    @Override
    public void getStudentArchivesCallBack(StudentArchiversInfoResponse response) {
        // 停止加载框
        recyclerView.setRefreshing(false);
        // 判断返回结果
        int code = response.code;
        // Only code 0 touches the database; any other code just shows the message from the
        // response.
        if (code == 0) {
            List<StudentGrowUpBean> growUpBeans = new ArrayList<>();
            // A missing data object or an empty list gives no new beans, but the pointer save and
            // the reload below still run.
            if (response.getData() != null && response.getData().getList() != null && response.getData().getList().size() > 0) {
                for (StudentArchiversInfoResponse.DataBean.ListBean listBean : response.getData().getList()) {
                    StudentGrowUpBean base = mapToLoacalBean(listBean);
                    growUpBeans.add(base);
                }
            }
            try {
                if (response.getData() != null) {
                    // Advances the sync pointer to the time in the response before saving, so the
                    // next refresh sends that value.
                    growUpTimeBean.time = StringUtils.parseLong(response.getData().getTime());
                }
                dbUtils.saveOrUpdate(growUpTimeBean);
                // Beans are saved by id, so a record that comes back again overwrites its old row
                // instead of adding a second one.
                dbUtils.saveOrUpdateAll(growUpBeans);
                if (response.getData() != null) {
                    // Deletions run after the saves, so a record that is both returned and listed
                    // as deleted ends up removed.
                    deleteFromDB(response);
                }
                // The list is rebuilt from the database rather than from the response, so rows
                // from earlier syncs show too; the current clock as cursor admits every row whose
                // time is below it.
                adapter.clear();
                studentGrowUpBeans.clear();
                List<StudentGrowUpBean> dbBeans = getBeanFromDB(mLoginInfo.uid + "_" + mStudentId + "_" + mSTime + "_" + mETime, System.currentTimeMillis(), String.valueOf(mStype));
                if (dbBeans.size() > 0) {
                    studentGrowUpBeans.addAll(dbBeans);
                    adapter.addAll(dbBeans);
                } else {
                    recyclerView.showEmpty();
                }
            } catch (DbException e) {
                e.printStackTrace();
            }

        } else {
            showToast(response.msg);
        }

        // Also covers the non-zero code path, where the adapter may have been left empty.
        if (adapter.getCount() == 0) {
            recyclerView.showEmpty();
        }
    }

    @Override
    public void getStudentArchivesCallBackError() {

    }

    private StudentGrowUpBean mapToLoacalBean(StudentArchiversInfoResponse.DataBean.ListBean listBean) {
        StudentGrowUpBean growUpBean = new StudentGrowUpBean();
        // The row id joins uid, student id, record type and record id, e.g. 7_42_2_100, so equal
        // ids of different types stay separate; uid below is the year-range key without the
        // subtype, which is what getBeanFromDB filters on.
        growUpBean.id = mLoginInfo.uid + "_" + mStudentId + "_" + listBean.getRt_type() + "_" + listBean.getId();
        growUpBean.uid = mLoginInfo.uid + "_" + mStudentId + "_" + mSTime + "_" + mETime;
        growUpBean.record_id = listBean.getId();
        growUpBean.rt_type = listBean.getRt_type();
        // The parsed create_time becomes the sort and paging key.
        growUpBean.time = StringUtils.parseLong(listBean.getCreate_time());
        growUpBean.stype = listBean.getStype();
        growUpBean.type = listBean.getType();
        growUpBean.tag_name = listBean.getTag_name();
        growUpBean.create_time = listBean.getCreate_time();
        growUpBean.class_time = listBean.getClass_time();
        growUpBean.video = listBean.getVideo();
        growUpBean.contents = listBean.getContents();
        growUpBean.state = listBean.getState();
        growUpBean.teacher_name = listBean.getTeacher_name();
        growUpBean.course = listBean.getCourse();
        growUpBean.score = listBean.getScore();
        growUpBean.total_score = listBean.getTotal_score();
        growUpBean.exam_type = listBean.getExam_type();
        growUpBean.exam_name = listBean.getExam_name();
        growUpBean.name = listBean.getName();
        growUpBean.homework_total_score = listBean.getHomework_total_score();
        // The cast drops any fractional part, e.g. 87.9 is stored as 87.
        growUpBean.accuracy = (int) listBean.getAccuracy();
        growUpBean.level = listBean.getLevel();
        growUpBean.review_question_num = listBean.getReview_question_num();
        growUpBean.title = listBean.getTitle();
        growUpBean.activity_id = listBean.getActivity_id();
        growUpBean.admin_id = listBean.getAdmin_id();
        // 图片集合
        if (listBean.getImg_arr() != null && listBean.getImg_arr().size() > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (String s : listBean.getImg_arr()) {
                stringBuilder.append(s).append(",");
            }
            growUpBean.img_arr = stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1);
        }

        // Builds a comma list of per-type counts: keys 1 and 2 are summed into one combined entry
        // appended last, each other listed key gets its own label in map iteration order, and
        // unlisted keys are dropped. E.g. {1:2, 2:3, 8:4} gives the key 8 entry followed by a
        // combined entry of 5.
        if (listBean.getQuestion_num() != null && listBean.getQuestion_num().size() > 0) {
            int selectNum = 0;
            StringBuilder stringBuilder = new StringBuilder();
            for (Map.Entry<String, Integer> questionTemp : listBean.getQuestion_num().entrySet()) {
                String key = questionTemp.getKey();
                int nUm = questionTemp.getValue();
                switch (key) {
                    case "1":
                    case "2":
                        // 单选  多选
                        selectNum += nUm;
                        break;
                    case "3":
                        stringBuilder.append("演唱题：").append(nUm + "题").append(",");
                        break;
                    case "8":
                        stringBuilder.append("节奏题：").append(nUm + "题").append(",");
                        break;
                    case "10":
                        stringBuilder.append("判断题：").append(nUm + "题").append(",");
                        break;
                    case "11":
                        stringBuilder.append("连线题：").append(nUm + "题").append(",");
                        break;
                    case "12":
                        stringBuilder.append("表现题：").append(nUm + "题").append(",");
                        break;
                    case "13":
                        stringBuilder.append("排序题：").append(nUm + "题").append(",");
                        break;
                    case "14":
                        stringBuilder.append("拼图题：").append(nUm + "题").append(",");
                        break;
                    case "15":
                        stringBuilder.append("点线题：").append(nUm + "题").append(",");
                        break;
                    case "16":
                        stringBuilder.append("填色题：").append(nUm + "题").append(",");
                        break;
                    case "17":
                        stringBuilder.append("配色题：").append(nUm + "题").append(",");
                        break;
                }
            }

            if (selectNum > 0) {
                stringBuilder.append("选择题：").append(selectNum + "题").append(",");
            }

            // Cuts the final comma; if every key was unlisted, the builder stays empty and
            // question_num is left unset.
            if (!StringUtils.isEmpty(stringBuilder.toString())) {
                String overMessage = stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1);
                growUpBean.question_num = overMessage;
            }
        }
        return growUpBean;
    }

    private void deleteFromDB(StudentArchiversInfoResponse response) throws DbException {
        // new_delete maps a record type to the ids to remove; each pair deletes the rows matching
        // both rt_type and record_id, with no uid in the condition.
        for (Map.Entry<String, ArrayList<String>> deleteTemp : response.getData().getNew_delete().entrySet()) {
            String rt_type = deleteTemp.getKey();
            if (deleteTemp.getValue() != null && deleteTemp.getValue().size() > 0) {
                for (String delete_id : deleteTemp.getValue()) {
                    dbUtils.delete(StudentGrowUpBean.class, WhereBuilder.b("rt_type", "=", rt_type).and("record_id", "=", delete_id));
                }
            }
        }
    }

    /**
     * Returns at most 20 rows for the given key whose time is strictly below the cursor and whose
     * stype is either the given one or 3, newest first; on a database error the empty list made
     * above is returned.
     */
    public List<StudentGrowUpBean> getBeanFromDB(String uid, long time, String stype) {
        List<StudentGrowUpBean> studentBases = new ArrayList<>();
        try {
            studentBases = dbUtils.findAll(Selector.from(StudentGrowUpBean.class).where("uid", "=", uid).and("time", "<", time).and(WhereBuilder.b("stype", "=", stype)
                    .or("stype", "=", "3")).limit(20).orderBy("time", true));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return studentBases;
    }
}
