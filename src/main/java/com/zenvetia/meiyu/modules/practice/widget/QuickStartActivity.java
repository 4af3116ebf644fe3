/*
 * Shows a quick-start screen for a random set of six question types and, on tapping start, asks
 * the presenter to load a paper built from that set. initData picks the types and builds the grid
 * adapter from them, and initView fills the grid and a title from the user's grade and term. click
 * turns the set into a configuration string through getConf, and loadPracticeCallback opens
 * TestingActivity with the loaded questions.
 */
package com.zenvetia.meiyu.modules.practice.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.views.MyGridView;
import com.zenvetia.meiyu.modules.practice.adapter.SpecifiedGridViewAdapter;
import com.zenvetia.meiyu.modules.practice.presenter.IPracticePresenter;
import com.zenvetia.meiyu.modules.practice.vo.request.LoadPracticesRequest;
import com.zenvetia.meiyu.modules.practice.vo.response.LoadPracticesResponse;
import com.zenvetia.meiyu.utils.StringUtils;

import java.util.Random;
import java.util.Set;
import java.util.TreeSet;

/**
 * 快速开始
 * 随机6种题目
 */
public class QuickStartActivity extends StudentBaseActivity {

    MyGridView gv_quick_start;

    private SpecifiedGridViewAdapter adapter;
    /**
     * Sorted type numbers; after randomPractice it holds six distinct values from 1 and 3 through
     * 8, always including 1.
     */
    private Set<Integer> practiceTypes;
    TextView tv_grade_term_paper;
    private IPracticePresenter iPracticePresenter;

    @Override
    protected void initView() {
        super.initView();
        gv_quick_start.setAdapter(adapter);
        //设置标题
        String grade = StringUtils.getGradeStr(mLoginInfo.grade);
        String semester = StringUtils.getTermStr(mLoginInfo.semester);
        tv_grade_term_paper.setText(grade + semester + "学期练习试卷");
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void initData() {
        super.initData();
        // A TreeSet keeps the types ascending, so type 1, added first and the smallest possible
        // value, is always first, which getConf relies on to give it the larger count.
        practiceTypes = new TreeSet<>();
        practiceTypes.add(1);
        randomPractice();
        adapter = new SpecifiedGridViewAdapter(this, practiceTypes);
    }

    private void randomPractice() {
        Random random = new Random();
        // Draws until six distinct types are held; repeats are absorbed by the set and 2 is never
        // added, leaving seven candidates, so the loop ends once six of them have come up.
        while (true) {
            int type = random.nextInt(8) + 1;
            if (type != 2) {
                practiceTypes.add(type);
            }
            if (practiceTypes.size() >= 6) {
                break;
            }
        }
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_quick_start);
    }

    @Override
    public void initPresenter() {

    }

    public void click(View view){
        switch (view.getId()){
            case R.id.tv_start_exam:
                String uid = mLoginInfo.uid;
                int grade = Integer.parseInt(String.valueOf(mLoginInfo.grade));
                int semester = Integer.parseInt(String.valueOf(mLoginInfo.semester));
                String practice_conf = getConf();
                LoadPracticesRequest loadPracticesRequest = new LoadPracticesRequest(uid, grade, semester, practice_conf);
                iPracticePresenter.loadPractices(loadPracticesRequest);
                break;
            default:
                break;
        }
    }

    /**
     * 获取试卷的题目配置信息
     * [{"1":"5","3":"3","4":"3","5":"3","6":"3","7":"3","8":"3"}]
     */
    public String getConf() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("[{");
        // Each type becomes a quoted key with a quoted count: the first (always type 1) gets 5 and
        // the rest get 3, so {1,3,4,6,7,8} yields
        // [{"1":"5","3":"3","4":"3","6":"3","7":"3","8":"3"}].
        Integer[] arrTypes = practiceTypes.toArray(new Integer[0]);
        for (int i = 0; i < arrTypes.length; i++){
            if (i == 0){
                stringBuilder.append("\"");
                stringBuilder.append(arrTypes[i]);
                stringBuilder.append("\":\"");
                stringBuilder.append(5);
                stringBuilder.append("\"");
                stringBuilder.append(",");
            }else{
                stringBuilder.append("\"");
                stringBuilder.append(arrTypes[i]);
                stringBuilder.append("\":\"");
                stringBuilder.append(3);
                stringBuilder.append("\"");
                stringBuilder.append(",");
            }
        }
        // Drops the comma left after the last pair before the object and array are closed.
        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        stringBuilder.append("}]");
        return stringBuilder.toString();
    }

    public void loadPracticeCallback(LoadPracticesResponse loadPracticesResponse) {
        // A positive code is treated as failure; zero or negative codes go on.
        if (loadPracticesResponse.code > 0){
            showToast("请求失败");
            return ;
        }
        int size = 0;
        // Counts questions across every type key, so a response whose lists are all empty shows a
        // message instead of opening an empty test.
        Set<Integer> integers = loadPracticesResponse.data.questions.keySet();
        for (Integer item : integers){
            size += loadPracticesResponse.data.questions.get(item).size();
        }
        if (size <= 0){
            showToast("没有该题型的题目");
            return ;
        }
        Bundle bundle = new Bundle();
        bundle.putString("practice_id", loadPracticesResponse.data.practice_id);
        bundle.putParcelable("questions", loadPracticesResponse.data);
        bundle.putInt("type", 1);
        toActivity(TestingActivity.class, bundle);
    }
}
