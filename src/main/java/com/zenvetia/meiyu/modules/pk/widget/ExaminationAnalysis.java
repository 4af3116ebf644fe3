/*
 * Shows a student's exam analysis and lets them open the exam's questions for review. initView
 * builds a request from the intent's id and school_id and asks the presenter for the analysis.
 * getExaminationAnalysisCallback fills the score texts, the semicircle gauge, and the pie chart
 * with its legend, and stores record_id. A tap on look then sends a result request that reuses
 * that record_id, and the returned questions go through practiceAllCallback, which opens
 * TestingActivity when there is anything to show. Both error callbacks are empty, so a failed
 * request leaves the screen unchanged.
 */
package com.zenvetia.meiyu.modules.pk.widget;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.enums.ComeInType;
import com.zenvetia.meiyu.modules.pk.presenter.PresenterImpl;
import com.zenvetia.meiyu.modules.pk.view.IExaminationAnalysisView;
import com.zenvetia.meiyu.modules.pk.view.ITestResultInfoNewView;
import com.zenvetia.meiyu.modules.pk.vo.request.ExaminationAnalysisRequest;
import com.zenvetia.meiyu.modules.pk.vo.request.GetTestResultInfoNewRequest;
import com.zenvetia.meiyu.modules.pk.vo.response.ExaminationAnalysisResponse;
import com.zenvetia.meiyu.modules.practice.beans.PracticeBean;
import com.zenvetia.meiyu.modules.practice.vo.response.LoadPracticesResponse;
import com.zenvetia.meiyu.modules.practice.widget.TestingActivity;

import im.dacer.androidcharts.PieHelper;
import im.dacer.androidcharts.PieView;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import simple.ppg.com.ppgsemicircle.Views.SemicircleProgressView;

public class ExaminationAnalysis extends StudentBaseActivity implements IExaminationAnalysisView, ITestResultInfoNewView {
    PieView pie_view;
    TextView socre;
    TextView num1;
    TextView num2;
    TextView num3;
    TextView num4;
    TextView num5;
    TextView num6;
    TextView num7;
    TextView num8;
    LinearLayout list;
    SemicircleProgressView mSemicircleProgressView;
    TextView textView;
    PresenterImpl presenter;
    /**
     * Stays empty until the analysis callback supplies it, so a look tap before then sends an
     * empty record_id.
     */
    private String record_id = "";
    /**
     * Read from the intent only when look is tapped, and read again in practiceAllCallback as the
     * practice id, so that path depends on the tap having happened first.
     */
    private String id = "";

    @Override
    protected void initContentView() {
        setContentView(R.layout.examination_analysis_layout);
    }

    /**
     * The result request carries fixed values ctype "2", qid "0" and type "3", plus the logged-in
     * user's school and student ids; the reply arrives in getTestResultInfoNewCallback.
     */
    public void click(View v) {
        switch (v.getId()) {
            case R.id.look:
                GetTestResultInfoNewRequest request = new GetTestResultInfoNewRequest();
                request.record_id = record_id;
                request.ctype = "2";
                id = getIntent().getStringExtra("id");
                request.id = id;
                request.qid = "0";
                request.school_id = AppContext.getInstance().getLoginInfoFromDb().school_id;
                request.student_id = AppContext.getInstance().getLoginInfoFromDb().student_id;
                request.type = "3";
                presenter.GetTestResultInfoNew(this, request);
                break;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        mToolbar.setBackgroundColor(getResources().getColor(R.color.v6_color));
        presenter = new PresenterImpl();
        ExaminationAnalysisRequest request = new ExaminationAnalysisRequest();
        request.id = getIntent().getStringExtra("id");
        request.school_id = getIntent().getStringExtra("school_id");
        presenter.getExaminationRecordList(this, request);
    }

    @Override
    protected void initEvent() {

    }
    @Override
    public void initPresenter() {

    }

    @Override
    public void getExaminationAnalysisCallback(ExaminationAnalysisResponse response) {
        // Without show_arr nothing is filled, record_id included, so later look taps still send
        // the empty id.
        if (null != response.show_arr) {
            record_id = response.record_id;
            socre.setText(response.show_arr.max_score);
            // Both scores go through Integer.parseInt, so a blank or decimal value such as "85.5"
            // throws NumberFormatException and the remaining views are not filled.
            mSemicircleProgressView.setSesameValues(Integer.parseInt(response.show_arr.max_score), Integer.parseInt(response.show_arr.exam_score));
            textView.setText("我的分数");
            num1.setText(response.show_arr.exam_score + "分");
            num2.setText(response.pass_score + "分");
            num3.setText(response.show_arr.max_score + "分");
            num4.setText(response.show_arr.min_score + "分");
            num5.setText(response.show_arr.avg_score + "分");
            num6.setText(response.show_arr.student_total + "人");
            num7.setText(response.show_arr.pass_num + "人");
            num8.setText(response.show_arr.pass_rate + "%");
            ArrayList<PieHelper> mPieHelpers = new ArrayList<>();
            // Each data entry adds one legend row (colour swatch plus name) and one pie slice in
            // the same colour, keeping legend and chart in step. For example, entries rated 60 and
            // 40 give two slices and two rows. Color.parseColor expects a form such as "#RRGGBB"
            // and throws on text it cannot parse.
            for (int i = 0; i < response.data.size(); i++) {
                View view = getLayoutInflater().inflate(R.layout.examination_analysis_item, null);
                View color_item = view.findViewById(R.id.color);
                TextView text_item = (TextView) view.findViewById(R.id.text);
                color_item.setBackgroundColor(Color.parseColor(response.data.get(i).color));
                text_item.setText(response.data.get(i).name);
                mPieHelpers.add(new PieHelper(Float.parseFloat(response.data.get(i).rate), Color.parseColor(response.data.get(i).color)));
                list.addView(view);
            }
            pie_view.showPercentLabel(false);
            pie_view.setDate(mPieHelpers);
        }
    }

    @Override
    public void getTestResultInfoNewCallback(LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeBean>>> questions) {
        // A null or empty map shows the toast at once. A non-empty map can still have nothing
        // under keys 1 and 2, which practiceAllCallback checks.
        if (null != questions && questions.size() > 0) {
            practiceAllCallback(questions);
        } else {
            showToast("没有题目可以解析");

        }
    }


    private void practiceAllCallback(LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeBean>>> questions) {
        // Counts only the inner-map entries under keys 1 and 2, and other keys add nothing. For
        // example, key 1 with 3 entries and no key 2 gives size 3, while a map holding only key 5
        // gives 0 and the toast.
        int size = 0;
        if (null != questions.get(1)) {
            size += questions.get(1).size();
        }
        if (null != questions.get(2)) {
            size += questions.get(2).size();
        }

        if (size > 0) {
            Bundle bundle = new Bundle();
            // TestingActivity receives the full question map, keys beyond 1 and 2 included, with
            // id as practice_id.
            LoadPracticesResponse.Data mData = new LoadPracticesResponse.Data();
            mData.practice_id = id;
            mData.questions = questions;
            bundle.putInt("type", ComeInType.PERFORMANCE.getValue());
            bundle.putParcelable("questions", mData);
            bundle.putBoolean("is_hidden_bottom", true);
            toActivity(TestingActivity.class, bundle);
        } else {
            showToast("没有题目可以解析");
        }
    }

    @Override
    public void getExaminationAnalysisEororCallback() {

    }

    @Override
    public void getTestResultInfoNewEororCallback() {

    }
}
