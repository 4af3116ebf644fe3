/*
 * Shows one set of test results as a fragment: a score line of the form mine/total and a list of
 * detail rows. newInstance packs the two totals, a grade string and the detail list into the
 * arguments. initData reads them back and creates the adapter, and initView then fills the views
 * from those fields. initView therefore relies on initData having run first.
 */
package com.zenvetia.meiyu.modules.archive.widget;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.easyrecyclerview.EasyRecyclerView;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseFragment;
import com.zenvetia.meiyu.modules.archive.adapter.AcademicDetailAdapter;
import com.zenvetia.meiyu.modules.archive.vo.StudentArchivesScoreResponse;
import com.zenvetia.meiyu.utils.StringUtils;

import java.util.ArrayList;

/**
 * 学习档案---历次测试页面
 */
public class AcademicRecordsDetailActivity extends BaseFragment {
    public static final String TAG = AcademicRecordsDetailActivity.class.getSimpleName();

    EasyRecyclerView recyclerView;
    TextView tv_acade_record_seme;
    TextView tv_acade_record_total;
    View line;
    AcademicDetailAdapter adapter;
    ArrayList<StudentArchivesScoreResponse.DataBean.ScoreListBeanXX._$1Bean.ScoreListBean.DetailBean> detailBeanArrayList;
    String mMytotal;
    String mSemetotal;
    String gradeS;

    //总成绩和我的成绩
    public static AcademicRecordsDetailActivity newInstance(String mytotal, String semetotal, String gradeS, ArrayList<StudentArchivesScoreResponse.DataBean.ScoreListBeanXX._$1Bean.ScoreListBean.DetailBean> scoreList) {

        Bundle b = new Bundle();
        b.putString("mMytotal", mytotal);
        b.putString("mSemetotal", semetotal);
        b.putString("gradeS", gradeS);
        // The list goes in with putSerializable, so its items must be serializable. initData reads
        // it back under the same "data" key.
        b.putSerializable("data", scoreList);

        AcademicRecordsDetailActivity fragment = new AcademicRecordsDetailActivity();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initView() {
        // The score line is written only when both totals are non-empty; otherwise the layout's
        // own text stays.
        if (!StringUtils.isEmpty(mMytotal) && !StringUtils.isEmpty(mSemetotal)) {
            tv_acade_record_seme.setText("总分：");
            String paise[] = {mMytotal, "分" + "/", mSemetotal, "分"};
            String str = paise[0] + paise[1] + paise[2] + paise[3];
            SpannableString spannableString1 = new SpannableString(str);
            // The colour covers the own score plus one character, the 分 after it. Example: mytotal
            // "85" and semetotal "100" give "85分/100分" with a span from 0 to 3, which colours
            // "85分".
            spannableString1.setSpan(new ForegroundColorSpan(Color.parseColor("#6bc5b8")), 0, paise[0].length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_acade_record_total.setText(spannableString1);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        // A null or empty list shows the empty view and hides the divider line instead of adding
        // rows.
        if (detailBeanArrayList != null && detailBeanArrayList.size() != 0) {
            adapter.addAll(detailBeanArrayList);

        } else {
            recyclerView.showEmpty();
            line.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        adapter = new AcademicDetailAdapter(getContext());
        // getArguments returns null on a fragment created without arguments, so this fragment must
        // come from newInstance or these reads throw.
        detailBeanArrayList = (ArrayList<StudentArchivesScoreResponse.DataBean.ScoreListBeanXX._$1Bean.ScoreListBean.DetailBean>) getArguments().getSerializable("data");
        mMytotal = getArguments().getString("mMytotal");
        mSemetotal = getArguments().getString("mSemetotal");
        gradeS = getArguments().getString("gradeS");
    }

    @Override
    public int getLayoutId() {
        return R.layout.content_academic_records_detail;
    }

}
