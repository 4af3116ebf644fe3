/*
 * Shows a student's result analysis for one homework record and can open its questions for review.
 * initView builds a request from intent extras, shows progress and asks the presenter for the
 * analysis. getPracticeAnalysisCallback then fills the score figures, the semicircle progress, a
 * colour legend and a pie chart. Pressing the look button asks the presenter for the exercise
 * questions, and errorCallback passes them on to TestingActivity. The intent extras used are
 * homeworks_record_id, homeworks_id, id, school_id, student_id, score and accuracy.
 */
package com.zenvetia.meiyu.modules.pk.widget;

import android.graphics.Color;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.enums.ComeInType;
import com.zenvetia.meiyu.modules.pk.presenter.PresenterImpl;
import com.zenvetia.meiyu.modules.pk.view.IPracticeAnalysisView;
import com.zenvetia.meiyu.modules.pk.view.IViewExerciseView;
import com.zenvetia.meiyu.modules.pk.vo.request.ExerciseNotesRequest;
import com.zenvetia.meiyu.modules.pk.vo.request.PracticeAnalysisRequest;
import com.zenvetia.meiyu.modules.pk.vo.response.ExaminationAnalysisResponse;
import com.zenvetia.meiyu.modules.practice.beans.PracticeBean;
import com.zenvetia.meiyu.modules.practice.vo.response.LoadPracticesResponse;
import com.zenvetia.meiyu.modules.practice.widget.TestingActivity;

import im.dacer.androidcharts.PieHelper;
import im.dacer.androidcharts.PieView;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import simple.ppg.com.ppgsemicircle.Views.SemicircleProgressView;

//解析
public class PracticeAnalysisActivity extends StudentBaseActivity implements IPracticeAnalysisView,IViewExerciseView {
    /**
     * These fields are package-private because the generated ViewBinder assigns them directly and
     * nulls them on unbind.
     */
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
    TextView tvTeacherRemark;
    TextView correct;
    LinearLayout list;
    SemicircleProgressView mSemicircleProgress;

    /**
     * Created in initView and reused by click for the exercise request.
     */
    PresenterImpl presenter;
    /**
     * Starts empty, then is replaced by the "id" extra, which is null if the extra is absent. It
     * is later sent as practice_id.
     */
    private String id="";
    @Override
    protected void initContentView() {
        setContentView(R.layout.practice_analysis_layout);

    }

    @Override
    protected void initView() {
        super.initView();
        mToolbar.setBackgroundColor(getResources().getColor(R.color.v6_color));
        // Lets the remark scroll inside its own bounds. onTouchEvent keeps the parent from taking
        // over the drag.
        tvTeacherRemark.setMovementMethod(ScrollingMovementMethod.getInstance()) ;
        presenter=new PresenterImpl();
        PracticeAnalysisRequest request=new PracticeAnalysisRequest();
        request.id=getIntent().getStringExtra("homeworks_record_id");
        id=getIntent().getStringExtra("id");
        request.school_id=getIntent().getStringExtra("school_id");
        request.student_id=getIntent().getStringExtra("student_id");
        showProgress();
                presenter.GetPracticeAnalysis(this,request);

    }

    @Override
    public void getPracticeAnalysisCallback(ExaminationAnalysisResponse data) {
        // The remark is set even when show_arr is null, in which case nothing else on the screen
        // is filled.
        tvTeacherRemark.setText(data.remark);
        if (data.show_arr!=null){
            //设置实际和满分
            if (getIntent().getStringExtra("score")!=null){
                // Integer.parseInt throws on text that is not an integer. For example, "72.5"
                // fails, while "72" with an exam_score of "100" passes 72 and 100.
                mSemicircleProgress.setSesameValues(Integer.parseInt(getIntent().getStringExtra("score")), Integer.parseInt(data.show_arr.exam_score));
            }
            socre.setText(getIntent().getStringExtra("score"));
            correct.setText("正确率:"+getIntent().getStringExtra("accuracy"));

            // pass_score comes from the response itself, while the other figures come from
            // show_arr. For example, a pass_rate of "80" is shown as "80%".
            num1.setText(data.show_arr.exam_score+"分");
            num2.setText(data.pass_score+"分");
            num3.setText(data.show_arr.max_score+"分");
            num4.setText(data.show_arr.min_score+"分");
            num5.setText(data.show_arr.avg_score+"分");
            num6.setText(data.show_arr.student_total+"人");
            num7.setText(data.show_arr.pass_num+"人");
            num8.setText(data.show_arr.pass_rate+"%");

            //饼状图
            ArrayList<PieHelper> pieHelperArrayList = new ArrayList<>();
            // Each entry adds one legend row and, at the same index, one pie slice.
            // Color.parseColor throws IllegalArgumentException on a colour string it cannot read,
            // and Float.parseFloat throws on a bad rate.
            for (int i=0;i<data.data.size();i++){
                // Inflating with a null parent drops the row root's layout attributes, so addView
                // gives it the LinearLayout's default parameters.
                View view=getLayoutInflater().inflate(R.layout.examination_analysis_item,null);
                View color=view.findViewById(R.id.color);
                TextView text= (TextView) view.findViewById(R.id.text);
                color.setBackgroundColor(Color.parseColor(data.data.get(i).color));
                text.setText(data.data.get(i).name);
                pieHelperArrayList.add(new PieHelper(Float.parseFloat(data.data.get(i).rate), Color.parseColor(data.data.get(i).color)));

               // The list is not cleared first, so a second callback would append another full set
               // of rows.
               list.addView(view);
            }
            // Percent labels are turned off on the chart, and slice names appear only in the
            // legend rows.
            pie_view.showPercentLabel(false);
            pie_view.setDate(pieHelperArrayList);
        }

    }

    /**
     * A failed analysis request leaves every view as it was.
     */
    @Override
    public void getPracticeAnalysisEororCallback() {

    }


    @Override
    public void initPresenter() {

    }

    @Override
    protected void initEvent() {

    }

    /**
     * This is not an override of Activity.onTouchEvent. It is called only by the binder's touch
     * listener on the remark. On down and move it stops the parent from intercepting, so the
     * remark scrolls, and on up it releases that hold. Any other action leaves the request
     * unchanged.
     */
    public boolean onTouchEvent(View view,MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            view.getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            view.getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            view.getParent().requestDisallowInterceptTouchEvent(false);
        }
        return false;
    }

    /**
     * Only the look button is bound to this method, so the switch has a single case.
     */
    public void click(View view){
        switch (view.getId()){
            case R.id.look:
                ExerciseNotesRequest request=new ExerciseNotesRequest();
                // type and qid are fixed values sent with every request. The result arrives in
                // getViewExerciseCallback.
                request.type="3";
                request.qid="0";
                request.homework_id=getIntent().getStringExtra("homeworks_id");
                request.homework_record_id=getIntent().getStringExtra("homeworks_record_id");
                presenter.ViewExercise(this,request);
                break;
        }
    }

    @Override
    public void getViewExerciseCallback(LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeBean>>> mMap) {
         // The nested map keeps insertion order at both levels, and it is passed on unchanged.
         errorCallback(mMap);
    }

    @Override
    public void getViewExerciseEororCallback() {

    }
    /**
     * 解析跳转
     */
    private void errorCallback(LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeBean>>> questions) {
        // A null or empty map shows a toast and skips navigation.
        if (questions==null || questions.size()==0){
            showToast("没有题目可以解析");
            return;
        }
        Bundle bundle=new Bundle();
        LoadPracticesResponse.Data data=new LoadPracticesResponse.Data();
        // practice_id comes from the "id" extra that initView read.
        data.practice_id=id;
        data.questions=questions;
        // These three keys are what TestingActivity receives. It opens in PERFORMANCE mode with
        // its bottom area hidden.
        bundle.putInt("type", ComeInType.PERFORMANCE.getValue());
        bundle.putParcelable("questions",data);
        bundle.putBoolean("is_hidden_bottom",true);
        toActivity(TestingActivity.class,bundle);
    }








}
