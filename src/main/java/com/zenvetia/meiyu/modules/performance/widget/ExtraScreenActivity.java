/*
 * Lets the user screen textbooks by subject, textbook version, grade, semester and study time
 * through five option pickers, plus a type chosen with two radio buttons. initData loads the
 * option labels from string-array resources into five lists and builds a label-to-code map for
 * versions. initPopdialog, called from initView, reads that data, so initData must run first. Each
 * picker callback updates its label and one code field. click opens pickers, sets ttype or, for
 * button1, packs all six codes into a GetTextbooksRequest.
 */
package com.zenvetia.meiyu.modules.performance.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.android.material.appbar.AppBarLayout;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseActivity;
import com.zenvetia.meiyu.modules.performance.vo.request.GetTextbooksRequest;
import com.zenvetia.meiyu.utils.ClickUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExtraScreenActivity extends BaseActivity {

    /**
     * initPopdialog reads element 0 of stringsSubject, stringsTextBookVersion and
     * stringsApplicaGrade, so initData must have filled those arrays with at least one entry each.
     */
    private String[] stringsSubject;
    // 申请年级
    private String[] stringsApplicaGrade;
    // 教材版本
    private String[] stringsTextBookVersion;
    // 申请学期
    private String[] stringsApplicaEmester = new String[]{};
    private String[] stringsLearnTime = new String[]{};
    /**
     * These lists back pickers 1 to 5 in the same order, so a picker's selected index is a
     * position in its list.
     */
    private List<String> options1Items = new ArrayList<>();    // 科目
    private List<String> options2Items = new ArrayList<>();    // 教材版本
    private List<String> options3Items = new ArrayList<>();    // 申请年级
    private List<String> options4Items = new ArrayList<>();    // 申请学期
    private List<String> options5Items = new ArrayList<>();    // 学习时长
    private OptionsPickerView optionsPickerView1;
    private OptionsPickerView optionsPickerView2;
    private OptionsPickerView optionsPickerView3;
    private OptionsPickerView optionsPickerView4;
    private OptionsPickerView optionsPickerView5;

    /**
     * These fields are package-private so the generated ViewBinder can assign them.
     */
    AppBarLayout al_main;
    TextView toolbar_title;
    TextView tvSubject;
    TextView tvTextbookVersion;
    TextView tvApplicaGrade;
    TextView tvApplicaEmester;
    TextView tvLearnTime;

    /**
     * stype, grade, semester and time hold the selected picker index as a string. paper_range
     * holds the checkBookVersion code of the chosen label. ttype holds "1" or "2" from the radio
     * buttons and starts at the value radioButton1 sets.
     */
    private String  stype = "0";       //学科代码，
    private String ttype = "1";           //教材类型
    private String grade = "0";         //年级代码
    private String paper_range = "0";   //教材版本
    private String time = "0";          //学习时长
    private String semester = "0";      //学期

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_extra_screen);
    }

    @Override
    protected void initView() {
        super.initView();
        mToolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.v6_color));
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.v6_color));
        // initPopdialog needs the arrays and lists that initData fills.
        initPopdialog();
    }

    /**
     * Maps each version label to its code. The codes skip 7, so a code cannot be derived from a
     * list position. For example, "人美版" maps to "4" but sits at index 3 in the subject-2 list.
     */
    private HashMap<String, String> checkBookVersion = new HashMap<>();

    @Override
    public void initData() {
        stringsSubject = getResources().getStringArray(R.array.choose_extra_subject);
        stringsApplicaGrade = getResources().getStringArray(R.array.choose_extra_applica_grade);
        stringsTextBookVersion = getResources().getStringArray(R.array.choose_extra_textbook_version);
        stringsApplicaEmester = getResources().getStringArray(R.array.choose_extra_applica_emester);
        stringsLearnTime = getResources().getStringArray(R.array.choose_extra_learn_timer);
        // The lists are copied into ArrayLists so they stay resizable, which getTextBookVersion
        // relies on when it clears options2Items.
        for (int i = 0; i < stringsSubject.length; i++) {
            options1Items.add(stringsSubject[i]);
        }
        for (int i = 0; i < stringsTextBookVersion.length; i++) {
            options2Items.add(stringsTextBookVersion[i]);
        }
        for (int i = 0; i < stringsApplicaGrade.length; i++) {
            options3Items.add(stringsApplicaGrade[i]);
        }
        for (int i = 0; i < stringsApplicaEmester.length; i++) {
            options4Items.add(stringsApplicaEmester[i]);
        }
        for (int i = 0; i < stringsLearnTime.length; i++) {
            options5Items.add(stringsLearnTime[i]);
        }
        // Keys must match the labels that getTextBookVersion adds exactly. Otherwise the lookup in
        // picker 2 returns null and paper_range becomes the string "null".
        checkBookVersion.put("不限", "0");
        checkBookVersion.put("苏少版", "1");
        checkBookVersion.put("人教版", "2");
        checkBookVersion.put("人音版", "3");
        checkBookVersion.put("人美版", "4");
        checkBookVersion.put("岭南版", "5");
        checkBookVersion.put("湘艺版", "6");
        checkBookVersion.put("鲁教版", "8");
        checkBookVersion.put("湘美版", "9");
    }

    /**
     * Rebuilds the version choices for subject index which: 0 restores the full resource list, 1
     * and 2 use fixed subsets, and any other index leaves the list empty. The list is changed in
     * place because this same object was passed to optionsPickerView2.
     */
    public void getTextBookVersion(int which) {
        options2Items.clear();
        if (which == 0) {
            for (int i = 0; i < stringsTextBookVersion.length; i++) {
                options2Items.add(stringsTextBookVersion[i]);
            }
        } else {
            // Example: for which 2 the list holds seven entries, so picker index 4 is "岭南版", which
            // checkBookVersion turns into paper_range "5".
            if (which == 1) {
                options2Items.add("不限");
                options2Items.add("苏少版");
                options2Items.add("人教版");
                options2Items.add("人音版");
                options2Items.add("湘艺版");
                options2Items.add("鲁教版");
            } else if (which == 2) {
                options2Items.add("不限");
                options2Items.add("苏少版");
                options2Items.add("人教版");
                options2Items.add("人美版");
                options2Items.add("岭南版");
                options2Items.add("鲁教版");
                options2Items.add("湘美版");
            }

        }
    }

    // 弹出对话框
    public void initPopdialog() {
        // The initial labels show the first entry of each list; the semester and study-time labels
        // are not set here.
        tvSubject.setText(stringsSubject[0]);
        tvTextbookVersion.setText(stringsTextBookVersion[0]);
        tvApplicaGrade.setText(stringsApplicaGrade[0]);
        // Each callback reads only options1, because setNPicker passes null for the second and
        // third columns.
        optionsPickerView1 = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tvSubject.setText(options1Items.get(options1));
                // Changing the subject swaps the version list and resets the version to "不限" with
                // code "0", so a version chosen for the previous subject cannot carry over.
                stype = String.valueOf(options1); // 科目选择
                getTextBookVersion(options1);
                tvTextbookVersion.setText("不限");
                paper_range="0";
            }
        }).setTitleText("选择科目").setCancelColor(getResources().getColor(R.color.v6_color))
                .setTitleBgColor(getResources().getColor(R.color.white))
                .setSubmitColor(getResources().getColor(R.color.v6_color)).build();
        optionsPickerView1.setNPicker(options1Items, null, null);


        optionsPickerView2 = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tvTextbookVersion.setText(options2Items.get(options1));
                // 教材选择
                paper_range = String.valueOf(checkBookVersion.get(options2Items.get(options1))); //教材版本
            }
        }).setTitleText("选择教材").setCancelColor(getResources().getColor(R.color.v6_color))
                .setTitleBgColor(getResources().getColor(R.color.white))
                .setSubmitColor(getResources().getColor(R.color.v6_color)).build();
        optionsPickerView2.setNPicker(options2Items, null, null);

        optionsPickerView3 = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {

            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tvApplicaGrade.setText(options3Items.get(options1));
                // 年级选择
                grade = String.valueOf(options1);// 年级代码
            }
        }).setTitleText("选择年级").setCancelColor(getResources().getColor(R.color.v6_color))
                .setTitleBgColor(getResources().getColor(R.color.white))
                .setSubmitColor(getResources().getColor(R.color.v6_color)).build();
        optionsPickerView3.setNPicker(options3Items, null, null);


        optionsPickerView4 = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tvApplicaEmester.setText(options4Items.get(options1));
                semester = String.valueOf(options1); // 学期选择
            }
        }).setTitleText("选择学期").setCancelColor(getResources().getColor(R.color.v6_color))
                .setTitleBgColor(getResources().getColor(R.color.white))
                .setSubmitColor(getResources().getColor(R.color.v6_color)).build();
        optionsPickerView4.setNPicker(options4Items, null, null);

        optionsPickerView5 = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tvLearnTime.setText(options5Items.get(options1));
                time = String.valueOf(options1);// 时间选择
            }
        }).setTitleText("选择学习时长").setCancelColor(getResources().getColor(R.color.v6_color))
                .setTitleBgColor(getResources().getColor(R.color.white))
                .setSubmitColor(getResources().getColor(R.color.v6_color)).build();
        optionsPickerView5.setNPicker(options5Items, null, null);
    }


    @Override
    public void initPresenter() {

    }

    @Override
    protected void initEvent() {

    }

    /**
     * Handles the eight views bound by the ViewBinder, switching on the view id.
     * ClickUtil.isNotFastClick gates every case, so a tap it rejects does nothing at all.
     */
    public void click(View view) {
    	if (ClickUtil.isNotFastClick()) {
    		switch (view.getId()) {
    		case R.id.linearLayout1: {
    			optionsPickerView1.show();
    			break;
    		}
    		case R.id.linearLayout2: {
    			optionsPickerView2.show();
    			break;
    		}
    		case R.id.linearLayout3: {
    			optionsPickerView3.show();
    			break;
    		}
    		case R.id.linearLayout4: {
    			optionsPickerView4.show();
    			break;
    		}
    		case R.id.linearLayout5: {
    			optionsPickerView5.show();
    			break;
    		}
    		// The radio buttons only set ttype; their checked state is not read here.
    		case R.id.radioButton1: {
    			ttype = "1";
    			break;
    		}
    		case R.id.radioButton2: {
    			ttype = "2";
    			break;
    		}
    		case R.id.button1: {

    			// Builds a request from the current six codes, stores it under "screenInfo" and
    			// sets "from" to "2".
    			Bundle bundle = new Bundle();
    			bundle.putString("from", "2");
    			GetTextbooksRequest request = new GetTextbooksRequest();
    			request.setStype(stype);
    			request.setTtype(ttype);
    			request.setGrade(grade);
    			request.setPaper_range(paper_range);
    			request.setTime(time);
    			request.setSemester(semester);
    			bundle.putSerializable("screenInfo", request);

    			break;
    		}
    		default:
    			break;
    	}
    	}
    }

}
