/*
 * Shows a student's exam records as two lists, a per-grade total list and a statistics list, and
 * opens ScoreInfoActivity for a tapped grade and semester. initData sends the request keyed by the
 * login uid. It then gives both RecyclerViews adapters built from the same academicRecordsBeans
 * list. getAcademicRecordsCallback appends the response to that list and notifies both adapters.
 */
package com.zenvetia.meiyu.modules.archive.widget;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.easyrecyclerview.MyRecycleView;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.modules.archive.adapter.AcademicRecordsGradeAdapter;
import com.zenvetia.meiyu.modules.archive.adapter.AcademicRecordsStatistAdapter;
import com.zenvetia.meiyu.modules.archive.baseview.AcademicRecordsView;
import com.zenvetia.meiyu.modules.archive.presenter.AcademicRecordsPresenterImpl;
import com.zenvetia.meiyu.modules.archive.vo.request.AcademicRecordsNewRequest;
import com.zenvetia.meiyu.modules.archive.vo.response.AcademicRecordsResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 新的学习档案---学习记录
 */

public class AcademicRecordsNewActivity extends StudentBaseActivity implements AcademicRecordsView, AcademicRecordsGradeAdapter.OnAcdemicRecordsGradeItemClickListener {


    TextView toolbar_title;
    LinearLayout mLinearGradeTotal;
    LinearLayout mLinearStatisticalChart;

    MyRecycleView mRecycleGradeTotal;
    MyRecycleView mRecycleRecordsStatist;
    private AcademicRecordsPresenterImpl mPresenterImpl;
    /**
     * This list is passed to both adapters. The callback only appends to this instance and never
     * replaces it.
     */
    private List<AcademicRecordsResponse> academicRecordsBeans = new ArrayList<>();
    private AcademicRecordsGradeAdapter adapterRecordsGrade;
    private AcademicRecordsStatistAdapter adapteRecordsStatist;


    /**
     * 初始化布局
     */
    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_academic_records_new);
    }

    @Override
    protected void initView() {
        super.initView();
        mToolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.v6_color));

    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {
        super.initData();
        AcademicRecordsNewRequest recordsRequest = new AcademicRecordsNewRequest();
        recordsRequest.setMobile_student_id(AppContext.getInstance().getLoginInfoFromDb().uid);//学生ID
        mPresenterImpl = new AcademicRecordsPresenterImpl(this);
        // getAcademicRecordsCallback refreshes the two adapters created below, so the response is
        // expected only after initData returns.
        mPresenterImpl.getAcademicRecords(recordsRequest);
        //设置成绩布局管理
        RecyclerView.LayoutManager layoutmanager = new LinearLayoutManager(this);
        mRecycleGradeTotal.setLayoutManager(layoutmanager);
        RecyclerView.LayoutManager layoutmanager1 = new LinearLayoutManager(this);
        mRecycleRecordsStatist.setLayoutManager(layoutmanager1);
        adapterRecordsGrade = new AcademicRecordsGradeAdapter(academicRecordsBeans);
        mRecycleGradeTotal.setAdapter(adapterRecordsGrade);
        adapteRecordsStatist = new AcademicRecordsStatistAdapter(academicRecordsBeans);
        mRecycleRecordsStatist.setAdapter(adapteRecordsStatist);
    }


    @Override
    protected void initEvent() {
        // This uses adapterRecordsGrade, so initData must have run first.
        adapterRecordsGrade.setOnAcdemicRecordsGradeItemClickListener(this);
    }


    /**
     * 跳转到学生成绩详情页面
     *
     * @param grade    年级
     * @param semester 学期
     */
    @Override
    public void onItemClick(String grade, String semester) {
        // The tapped row's grade and semester are passed to ScoreInfoActivity as extras.
        Bundle bundle = new Bundle();
        bundle.putString("grade", grade);
        bundle.putString("semester", semester);
        toActivity(ScoreInfoActivity.class, bundle);
    }


    /**
     * 获取历次考试成绩成功
     *
     * @param academicRecordsBeans
     */
    @Override
    public void getAcademicRecordsCallback(List<AcademicRecordsResponse> academicRecordsBeans) {
        //学习记录数据
        if (academicRecordsBeans != null && !academicRecordsBeans.getClass().isArray()) {
            // A null or empty response adds nothing, but both adapters are still notified below.
            if (academicRecordsBeans.size() != 0) {
                // this is needed here because the parameter has the same name as the field.
                this.academicRecordsBeans.addAll(academicRecordsBeans);
            }
        }
        // The list is only appended to, so each further callback adds its records after the
        // earlier ones.
        adapterRecordsGrade.notifyDataSetChanged();
        adapteRecordsStatist.notifyDataSetChanged();

    }

    /**
     * 获取历次考试成绩失败
     */
    @Override
    public void getAcademicRecordsErrorCallback() {

    }

}
