/*
 * Loads a student's learning records for one stype and draws one row pair per grade into two
 * containers. newInstance stores stype in the arguments. initData builds the request from stype
 * and the logged-in school and student ids, shows a progress dialog and calls the presenter. The
 * presenter answers through getXueDocumentCallback or getXueDocumentEororCallback, and both of
 * these hide the progress dialog. On success each score_record entry adds a label row to content1
 * and a progress row to content2. The grade number becomes a Chinese grade name, and the pf letter
 * becomes a bar step.
 */
package com.zenvetia.meiyu.modules.archive.widget;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseFragment;
import com.zenvetia.meiyu.common.views.SelectPopupWindow1;
import com.zenvetia.meiyu.event.ItemClickGradeEvent;
import com.zenvetia.meiyu.modules.archive.adapter.ScoreStatistic2Adapter;
import com.zenvetia.meiyu.modules.archive.adapter.ScoreStatisticAdapter;
import com.zenvetia.meiyu.modules.archive.beans.ScoreStatisticsBean;
import com.zenvetia.meiyu.modules.archive.vo.StudentArchivesScoreResponse;
import com.zenvetia.meiyu.modules.performance.beans.AcademicRecordsGradeBean;
import com.zenvetia.meiyu.modules.pk.presenter.PresenterImpl;
import com.zenvetia.meiyu.modules.pk.view.IXueDocumentView;
import com.zenvetia.meiyu.modules.pk.vo.request.GetAcademicRecordsRequest;
import com.zenvetia.meiyu.modules.pk.vo.response.StudentArchivesScoreResponseV6;

import java.util.ArrayList;
import java.util.List;

/**
 * 学习档案---学习记录
 */
public class AcademicRecordsFragment extends StudentBaseFragment implements IXueDocumentView {

    /**
     * The pf value of each record is compared against this letter first.
     */
    public static final String A = "A";
    LinearLayout content1;
    LinearLayout content2;

    ScoreStatisticAdapter adapter;
    ScoreStatistic2Adapter adapter2;

    List<ScoreStatisticsBean> statisticsBeanList = new ArrayList<>();

    private PresenterImpl imp;
    SelectPopupWindow1 selectStagePopupWindow;

    private String[] stageDatas;
    private ArrayList<String> grades;
    private int selectedStageIndex = 0;
    /**
     * getXueDocumentCallback compares this value against the type of incoming grade click events.
     */
    private int recordType;

    private String stype = "";


    //初始化
    public static AcademicRecordsFragment newInstance(String stype) {
        Bundle b = new Bundle();
        b.putString("stype", stype);

        AcademicRecordsFragment fragment = new AcademicRecordsFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initView() {


    }

    @Override
    public void initData() {
        grades = new ArrayList<>();
        stype = getArguments().getString("stype");

        //请求需要的参数
        GetAcademicRecordsRequest getAcademicRecordsRequest = new GetAcademicRecordsRequest();
        getAcademicRecordsRequest.stype = stype;
        // Both ids come from the stored login record of the current user.
        getAcademicRecordsRequest.school_id = AppContext.getInstance().getLoginInfoFromDb().school_id;
        getAcademicRecordsRequest.student_id = AppContext.getInstance().getLoginInfoFromDb().student_id;



        // The dialog shown here is hidden in both the success callback and the error callback.
        showProgress("加载中");
        imp = new PresenterImpl();
        imp.GetXueDocumentDetails(this, getAcademicRecordsRequest);


    }

    @Override
    public int getLayoutId() {
        return R.layout.academic_records_layout;
    }

    @Override
    public void getXueDocumentCallback(StudentArchivesScoreResponseV6 response) {
        hideProgress();

        // A code of 0 counts as success; any other code shows the server's msg as a toast.
        if(response.code == 0) {
            if (response.data != null) {
                // Data that arrives as an array is treated as no data; only an object with
                // score_record is drawn.
                if (response.data.getClass().isArray()) {
                    showToast("暂无数据");
                } else {
                    if (response.data.score_record != null && response.data.score_record.size() != 0) {
                        for (int i = 0; i < response.data.score_record.size(); i++) {
                            // The rows are inflated with no parent, so they take no layout params
                            // from the containers until addView.
                            View content1q = getLayoutInflater().inflate(R.layout.academic_content1_item, null);

                            View content2q = getLayoutInflater().inflate(R.layout.academic_content2_item, null);

                            View content3 = getLayoutInflater().inflate(R.layout.academic_content2_item, null);

                            TextView text1 = (TextView) content1q.findViewById(R.id.text1);
                            TextView text11 = (TextView) content2q.findViewById(R.id.text1);

                            ProgressBar progresss = (ProgressBar) content2q.findViewById(R.id.progresss);
                            TextView text2 = (TextView) content1q.findViewById(R.id.text2);

                            String grade = response.data.score_record.get(i).grade;

                            // Grades "1" to "10" set the label in both rows. Any other value
                            // leaves the layout text.
                            if ("1".equals(grade)) {
                                text1.setText("一年级");
                                text11.setText("一年级");
                            } else if ("2".equals(grade)) {
                                text1.setText("二年级");
                                text11.setText("二年级");
                            }
                            // The first two checks form an if/else chain and the rest are separate
                            // ifs. The grade values are distinct, so at most one branch matches
                            // either way.
                            if ("3".equals(grade)) {
                                text1.setText("三年级");
                                text11.setText("三年级");
                            }
                            if ("4".equals(grade)) {
                                text1.setText("四年级");
                                text11.setText("四年级");
                            }
                            if ("5".equals(grade)) {
                                text1.setText("五年级");
                                text11.setText("五年级");
                            }
                            if ("6".equals(grade)) {
                                text1.setText("六年级");
                                text11.setText("六年级");
                            }
                            if ("7".equals(grade)) {
                                text1.setText("七年级");
                                text11.setText("七年级");
                            }
                            if ("8".equals(grade)) {
                                text1.setText("八年级");
                                text11.setText("八年级");
                            }
                            if ("9".equals(grade)) {
                                text1.setText("九年级");
                                text11.setText("九年级");
                            }
                            if ("10".equals(grade)) {
                                text1.setText("十年级");
                                text11.setText("十年级");
                            }
                            // pf maps A to step 1, B to 2 and C to 3. Every other value, null
                            // included, maps to 4, so a lower letter gives a higher bar step.
                            if (A.equals(response.data.score_record.get(i).pf)) {
//                              显示A
                                progresss.setProgress(1);
                            } else if ("B".equals(response.data.score_record.get(i).pf)) {
//                              显示B
                                progresss.setProgress(2);
                            } else if ("C".equals(response.data.score_record.get(i).pf)) {
//                              显示C;
                                progresss.setProgress(3);
                            } else {
//                              显示D
                                progresss.setProgress(4);
                            }


                            // Example: pf "B" gives "B/A", and a null pf gives "null/A" through
                            // string concatenation.
                            text2.setText(response.data.score_record.get(i).pf + "/" + "A");//固定是/A


                            // The rows are appended, so a second success callback adds to the rows
                            // already shown rather than replacing them.
                            content1.addView(content1q);

                            content2.addView(content2q);
                        }
                    } else {
                        // An empty or missing score_record is reported as a format problem, not as
                        // no data.
                        showToast("数据格式异常");
                    }

                }
            } else {
                showToast("暂无数据");
            }
        }else {
            showToast(response.msg);
        }


    }

    @Override
    public void getXueDocumentNewCallback(AcademicRecordsGradeBean academicRecordsBean) {

    }

    @Override
    public void getXueDocumentEororCallback() {
        // On failure the dialog is hidden and no message is shown.
        hideProgress();

    }

    /**
     * 选择年级
     */

    @Subscribe
    public void subscribeItemClick(ItemClickGradeEvent event) {
        if (event.type == this.recordType) {
        }
    }

    /**
     * 改变背景色
     *
     * @param bgAlpha
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // An alpha below 1 dims the whole host window and 1 restores it. This changes the
        // activity's window, not just this fragment.
        WindowManager.LayoutParams lp = getBaseActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getBaseActivity().getWindow().setAttributes(lp);
    }

    public void getArchivesCallBack(List<StudentArchivesScoreResponse.DataBean.ScoreListBeanXX._$1Bean.ScoreListBean> scoreList) {

    }
}
