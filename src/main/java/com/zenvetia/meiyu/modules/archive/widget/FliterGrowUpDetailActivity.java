/*
 * Shows a filtered list of one student's archive records. The launching intent's bundle supplies
 * the student, school, type filters and time range, and each refresh copies them into one reused
 * request that is handed to the presenter. The presenter answers through
 * getStudentArchivesCallBack or getStudentArchivesCallBackError. On success, mapToLoacalBean turns
 * each response item into a StudentGrowUpBean, and the results replace the adapter's contents. The
 * first load starts on its own half a second after initData, and pull-to-refresh runs the same
 * onRefresh path.
 */
package com.zenvetia.meiyu.modules.archive.widget;

import android.os.Bundle;
import android.os.Handler;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.easyrecyclerview.EasyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.lidroid.xutils.DbUtils;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseActivity;
import com.zenvetia.meiyu.common.db.DBUtil;
import com.zenvetia.meiyu.modules.archive.adapter.StudentGrowUpAdapter;
import com.zenvetia.meiyu.modules.archive.baseview.GetStudentArchivesView;
import com.zenvetia.meiyu.modules.archive.beans.StudentGrowUpBean;
import com.zenvetia.meiyu.modules.archive.presenter.GetStudentArchivesPresenterImpl;
import com.zenvetia.meiyu.modules.archive.vo.StudentArchiversInfoRequest;
import com.zenvetia.meiyu.modules.archive.vo.StudentArchiversInfoResponse;
import com.zenvetia.meiyu.modules.login.beans.LoginInfo;
import com.zenvetia.meiyu.utils.StringUtils;
import com.zenvetia.meiyu.utils.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FliterGrowUpDetailActivity extends BaseActivity implements GetStudentArchivesView, SwipeRefreshLayout.OnRefreshListener {



    /**
     * Filled by the view binder from R.id.recyclerView; after initView it also reports
     * pull-to-refresh gestures to onRefresh.
     */
    EasyRecyclerView recyclerView;
    StudentGrowUpAdapter adapter;

    AppBarLayout al_main;
    private Handler handler = new Handler();

    GetStudentArchivesPresenterImpl presenter;
    /**
     * Created once in initPresenter and reused; onRefresh overwrites every field it sets before
     * each request.
     */
    StudentArchiversInfoRequest request;


    /**
     * Filter values read once from the intent bundle in initData and copied into the request on
     * every refresh; a missing int key reads as 0 and a missing string as null.
     */
    private int mStudentId;
    private int mSchoolId;
    private int record_type;
    private int academic_type;
    private int sub_type;
    private int tag_type;
    private int type3;
    private String sTime;
    private String eTime;


    DbUtils dbUtils;
    private LoginInfo mLoginInfo;

    /**
     * Passed unchanged to the StudentGrowUpAdapter constructor.
     */
    private int eventType = 2;

    private StudentGrowUpBean delBean;
    /**
     * Kept in step with the adapter: both are cleared and refilled with the same records in each
     * successful callback.
     */
    ArrayList<StudentGrowUpBean> studentGrowUpBeans;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_fliter_grow_up_detail);
    }

    @Override
    public void initPresenter() {
        request = new StudentArchiversInfoRequest();
        presenter = new GetStudentArchivesPresenterImpl(this);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {
        super.initData();
        dbUtils = DBUtil.initArchiversDb(this);
        // Expects the launching intent to carry a Bundle under the key "bundle", from which every
        // filter below is read.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        mStudentId = bundle.getInt("stu_id");
        mSchoolId = bundle.getInt("sch_id");
        record_type = bundle.getInt("record_type");
        academic_type = bundle.getInt("academic_type");
        sub_type = bundle.getInt("sub_type");
        tag_type = bundle.getInt("tag_type");
        type3 = bundle.getInt("type3");
        sTime = bundle.getString("stime");
        eTime = bundle.getString("etime");
        adapter = new StudentGrowUpAdapter(this, eventType);
        // mapToLoacalBean builds every record id from this uid, so it must be loaded before a
        // response arrives; it is set here, before the delayed first refresh is scheduled.
        mLoginInfo = AppContext.getInstance().getLoginInfoFromDb();
        studentGrowUpBeans = new ArrayList<StudentGrowUpBean>();

        // Clears any spinner, then schedules the first load instead of waiting for a pull gesture.
        recyclerView.setRefreshing(false);
        startRefreshWithAnimation();

    }

    @Override
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackground));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Attaches the adapter created in initData, so that adapter must already exist when this
        // line runs.
        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.setRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        request.school_id = mSchoolId;
        request.student_id = mStudentId;
        // last_time is reset to 0 on every call, so each refresh sends the same request and the
        // callback replaces the whole list.
        request.last_time = 0;
        request.rt_type = record_type;
        request.e_type = academic_type;
        request.sub_type = sub_type;
        request.tag_id = tag_type;
        request.type3 = type3;
        request.stime = sTime;
        request.etime = eTime;
        // The result comes back through getStudentArchivesCallBack or
        // getStudentArchivesCallBackError, and each of them stops the refresh spinner.
        presenter.getStudentArchivesList(request);

    }

    @Override
    public void getStudentArchivesCallBack(StudentArchiversInfoResponse response) {
        // Stops the spinner first so it ends whatever the response code is.
        recyclerView.setRefreshing(false);
        // Code 0 counts as success; any other code shows the server's msg and leaves the current
        // list as it is.
        if (response.code == 0) {


            List<StudentGrowUpBean> records = new ArrayList<>();
            // A null data object, a null list or an empty list all give zero records and end in
            // the empty view.
            if (response.getData() != null && response.getData().getList() != null && response.getData().getList().size() > 0) {
                for (StudentArchiversInfoResponse.DataBean.ListBean bean : response.getData().getList()) {
                    records.add(mapToLoacalBean(bean));

                }
            }

            // Clearing before adding makes each successful response replace what was shown instead
            // of appending to it.
            adapter.clear();
            studentGrowUpBeans.clear();
            if (records.size() <= 0) {
                recyclerView.showEmpty();
            } else {
                studentGrowUpBeans.addAll(records);
                adapter.addAll(records);
            }
        } else {
            showToast(response.msg);
        }

        //判断是否展示空布局
        if (adapter.getCount() == 0) {
            recyclerView.showEmpty();
        }

    }

    @Override
    public void getStudentArchivesCallBackError() {
        recyclerView.setRefreshing(false);
        // Records from the last successful load stay on screen; only the spinner stops and a
        // network-error toast appears.
        Toast.makeText(this, "网络异常", Toast.LENGTH_SHORT).show();
    }

    /**
     * 将网络的学生档案的bean转换为本地的
     *
     * @param bean -- 网络请求的档案数据Bean
     * @return -- 转换后的之后的数据Bean
     */
    private StudentGrowUpBean mapToLoacalBean(StudentArchiversInfoResponse.DataBean.ListBean bean) {
        StudentGrowUpBean localBean = new StudentGrowUpBean();
        // The id joins login uid, student, record type and record id; for example, uid 7, student
        // 42, rt_type 3 and id 100 give "7_42_3_100". The same record id under a different type or
        // viewer therefore stays distinct, and uid keeps only the first two parts, "7_42".
        localBean.id = mLoginInfo.uid + "_" + mStudentId + "_" + bean.getRt_type() + "_" + bean.getId();
        localBean.uid = mLoginInfo.uid + "_" + mStudentId;
        localBean.record_id = bean.getId();
        localBean.rt_type = bean.getRt_type();
        // The numeric time is parsed from the create_time string by StringUtils.parseLong, and the
        // raw string is also kept in create_time.
        localBean.time = StringUtils.parseLong(bean.getCreate_time());
        localBean.stype = bean.getStype();

        localBean.type = bean.getType();
        localBean.tag_name = bean.getTag_name();
        localBean.create_time = bean.getCreate_time();
        localBean.class_time = bean.getClass_time();
        localBean.video = bean.getVideo();
        localBean.contents = bean.getContents();
        localBean.state = bean.getState();

        localBean.teacher_name = bean.getTeacher_name();
        localBean.course = bean.getCourse();
        localBean.score = bean.getScore();
        localBean.total_score = bean.getTotal_score();
        localBean.exam_type = bean.getExam_type();
        localBean.exam_name = bean.getExam_name();

        localBean.name = bean.getName();
        localBean.homework_total_score = bean.getHomework_total_score();
        localBean.accuracy = (int) bean.getAccuracy();
        localBean.level = bean.getLevel();
        localBean.review_question_num = bean.getReview_question_num();
        localBean.title = bean.getTitle();
        localBean.admin_id = bean.getAdmin_id();


        // Joins the image list with commas and drops the last comma, so ["a.jpg","b.jpg"] becomes
        // "a.jpg,b.jpg"; with no images img_arr is left unset.
        if (bean.getImg_arr() != null && bean.getImg_arr().size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (String source : bean.getImg_arr()) {
                sb.append(source).append(",");
            }
            String reSult = sb.toString();
            localBean.img_arr = reSult.substring(0, reSult.length() - 1);
        }

        // 题目数量
        if (null != bean.getQuestion_num() && bean.getQuestion_num().size() > 0) {
            // Keys "1" and "2" are summed into kinds and reported once, after the other entries,
            // under the "选择题" label. Keys 3, 8 and 10 to 16 each get their own label, other keys
            // are ignored, and the labelled parts follow the map's iteration order.
            int kinds = 0;
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, Integer> entry : bean.getQuestion_num().entrySet()) {
                String key = entry.getKey();
                int value = entry.getValue();
                switch (key) {
                    case "1":
                    case "2":
                        kinds += value;
                        break;
                    case "3":
                        sb.append("演唱题：").append(value + "题").append(",");
                        break;
                    case "8":
                        sb.append("节奏题：").append(value + "题").append(",");
                        break;
                    case "10":
                        sb.append("判断题：").append(value + "题").append(",");
                        break;
                    case "11":
                        sb.append("连线题：").append(value + "题").append(",");
                        break;
                    case "12":
                        sb.append("表现题：").append(value + "题").append(",");
                        break;
                    case "13":
                        sb.append("排序题：").append(value + "题").append(",");
                        break;
                    case "14":
                        sb.append("拼图题：").append(value + "题").append(",");
                        break;
                    case "15":
                        sb.append("点线题：").append(value + "题").append(",");
                        break;
                    case "16":
                        sb.append("填色题：").append(value + "题").append(",");
                        break;
                }
            }

            if (kinds > 0) {
                sb.append("选择题：").append(kinds + "题").append(",");
            }
            // Set only when something was appended, and then the trailing comma is cut. For
            // example, {"1":2,"2":3,"8":4} iterated in that order gives "节奏题：4题,选择题：5题".
            if (!StringUtils.isEmpty(sb.toString())) {
                localBean.question_num = sb.toString().substring(0, sb.toString().length() - 1);
            }
        }
        return localBean;
    }

    /**
     * 延迟一段时间执行
     */
    public void startRefreshWithAnimation() {
        // After 500 ms the handler runs startRefresh to show the refresh indicator, then onRefresh
        // sends the request, which is the same path a pull gesture takes.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerView.startRefresh();
                onRefresh();
            }
        }, 500);
    }
}
