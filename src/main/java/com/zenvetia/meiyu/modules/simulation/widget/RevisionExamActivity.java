/*
 * Shows a filterable list of review exam papers and starts a test on the one the user picks.
 * initData reads difficulty, reward and instrument settings from the app's gold/power config and
 * sets default filters, and initView shows the grade label and calls startRefresh on the list.
 * Every filter change copies the selected* fields into the shared GetExamRequest and asks
 * GetExamPackagePresenterImpl for the list, whose answer arrives in getExamDataCallBack. Tapping a
 * paper either fetches its questions at once or first opens an instrument choice dialog, whose
 * result comes back through the gotoExam event handler. getExamResourceCallBack then opens
 * TestingActivity with the questions.
 */
package com.zenvetia.meiyu.modules.simulation.widget;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.easyrecyclerview.EasyRecyclerView;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.squareup.otto.Subscribe;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.views.DialogFragmentChoseCelestaForExam;
import com.zenvetia.meiyu.common.views.DialogFragmentWithTableForExam;
import com.zenvetia.meiyu.common.views.SelectPopupWindow1;
import com.zenvetia.meiyu.event.ExamChoseCelestaEvent;
import com.zenvetia.meiyu.event.UpdateReviewAndExamEvent;
import com.zenvetia.meiyu.modules.main.beans.GoldPowerConfBean;
import com.zenvetia.meiyu.modules.practice.vo.response.LoadPracticesResponse;
import com.zenvetia.meiyu.modules.practice.widget.TestingActivity;
import com.zenvetia.meiyu.modules.simulation.adapter.RevisionExamAdapter;
import com.zenvetia.meiyu.modules.simulation.presenter.GetExamPackagePresenterImpl;
import com.zenvetia.meiyu.modules.simulation.view.IGetExamView;
import com.zenvetia.meiyu.modules.simulation.vo.request.GetExamRequest;
import com.zenvetia.meiyu.modules.simulation.vo.request.GetExamResourceRequest;
import com.zenvetia.meiyu.modules.simulation.vo.response.GetExamPackageResponse;
import com.zenvetia.meiyu.modules.simulation.vo.response.LoadPracticeBeanResponse;
import com.zenvetia.meiyu.utils.DialogHelp;
import com.zenvetia.meiyu.utils.StringUtils;

import java.util.List;

public class RevisionExamActivity extends StudentBaseActivity
        implements IGetExamView,SwipeRefreshLayout.OnRefreshListener {

    AppBarLayout al_main;
    LinearLayout parent;//根控件
    ImageView tips;
    EasyRecyclerView recyclerView;
    LinearLayout lin_exam_type_diff;
    TextView tv_exam_type_diff;
    ImageView img_exam_type_diff;
    LinearLayout lin_exam_grade;
    TextView tv_exam_grade;
    ImageView img_exam_grade;

    /**
     * Wheel labels loaded from string arrays; pagerDatas is swapped for another array whenever the
     * exam type changes.
     */
    private String[] typeDatas;
    private String[] diffDatas;
    private String[] gradeDatas;
    private String[] termDatas;
    private String[] pagerDatas;
    /**
     * One object reused for every list load; onRefresh, getSelectedPackage and updateData all send
     * it, so updateData resends whatever filters were last copied in.
     */
    GetExamRequest request;

    private RevisionExamAdapter mAdapter;
    SelectPopupWindow1 selectPopupWindow1;//底部弹出层
    GetExamPackagePresenterImpl getExamPackagePresenter;

    private String growth;//金币经验配置
    private DialogFragmentChoseCelestaForExam mChoseDialog;//奥尔夫种类选择对话框
    private DialogFragmentWithTableForExam mTipDialog;//提示对话框
    private List<GoldPowerConfBean.DataBean.ConfBean.ExamConfBeanX.ExamConfBean> mDataList;//难度金币等配置
    private List<GoldPowerConfBean.DataBean.ConfBean.ExamCelestaConf> mCelestaList;

    /**
     * -2 means nothing chosen yet; the wheel setup in showTypeAndDiff maps -2 to row 0, and
     * initData and setDefualtGrade replace it with real values before the first load.
     */
    private int selectedDiff = -2;//选择的难度 0. 不难不简单 1.简单 2.中等 3.较难
    private int selectedType = -2;//选中的类型 0.中考复习
    private int selectedPager = -2;//选中的教材版本  1.苏少版 2.人音版
    private int selectedGrade = -2;// 1.七年级 2。八年级 3。九年级
    private int selectedTerm = -2;// 1.上学期 2.下学期
    /**
     * Parallel arrays built from the config: netDiffDatas[i] is the label shown and netDiffInt[i]
     * the difficulty sent. When the config has no entries, both stay null and the local diffDatas
     * array is used, with the wheel row itself as the value.
     */
    private String[] netDiffDatas;
    private int[] netDiffInt;//当前试卷可选择的难度数组
    /**
     * Row of the paper waiting for an instrument choice; -2 means none, and gotoExam then does
     * nothing.
     */
    private int examPosition = -2;//奥尔夫乐器类型弹窗之后，点击的位置
    /**
     * Row in pagerDatas for the textbook wheel, kept apart from selectedPager, which is the server
     * code dealSelectedPager derives from it.
     */
    private int mPagerIndex = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        //根据配置设置初始值
        selectedDiff = 0;
        growth = AppContext.getInstance().getGoldPowerConfBean().data.growth.exam_score;//获取经验金币值
        mDataList = AppContext.getInstance().getGoldPowerConfBean().data.conf.exam_conf.exam_conf;
        mCelestaList = AppContext.getInstance().getGoldPowerConfBean().data.conf.exam_instrument_conf;
        if (mDataList != null && mDataList.size() > 0) {
            netDiffDatas = new String[mDataList.size()];
            netDiffInt = new int[mDataList.size()];
            for (int i = 0; i < mDataList.size(); i++) {
                netDiffDatas[i] = mDataList.get(i).difficult_str;
                netDiffInt[i] = mDataList.get(i).difficult;
            }
            selectedDiff = netDiffInt[0];
        }
        //初始化综合配置
        typeDatas = getResources().getStringArray(R.array.exam_category);
        diffDatas = getResources().getStringArray(R.array.exam_diff);
        pagerDatas = getResources().getStringArray(R.array.paper_range);
        gradeDatas = getResources().getStringArray(R.array.choose_grade_personal);
        termDatas = getResources().getStringArray(R.array.choose_term_personal);

        // Type 0 pairs with the default paper_range array loaded above, so the labels and
        // dealSelectedPager agree before any popup is opened.
        selectedType = 0;
        setDefualtGrade();

        // initEvent and initView both use the adapter, so this must have run before either of
        // them.
        mAdapter = new RevisionExamAdapter(this);
    }

    /**
     * Resets pager code 1 and grade 3. The term comes from the logged-in user's semester when it
     * is 1 or 2, so a semester of 0 or 3 falls back to 1.
     */
    public void setDefualtGrade(){
        //初始化年级学期等
        selectedPager = 1;
        selectedGrade = 3;
        int semester = mLoginInfo.semester;
        if (semester >= 1 && semester <= 2) {
            selectedTerm = semester;
        } else {
            selectedTerm = 1;
        }
    }

    @Override
    protected void initEvent() {
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Papers with stype 2 skip the instrument choice and clear examPosition, so a
                // later ExamChoseCelestaEvent does not start an earlier paper.
                if (mAdapter.getItem(position).stype == 2) {//如果是中考复习卷
                    examPosition = -2;
                    showProgress("获取资源");
                    GetExamResourceRequest request = new GetExamResourceRequest();
                    request.paper_id = Integer.valueOf(mAdapter.getItem(position).getId());
                    getExamPackagePresenter.getExamPackageResource(request);
                }else {//正常显示奥尔夫乐器类型
                    if (mCelestaList != null && mCelestaList.size() > 0) {
                        // An empty instrument_type means any instrument is allowed, so the
                        // questions are fetched at once; otherwise the row is remembered and the
                        // dialog is limited to the allowed types.
                        if (StringUtils.isEmpty(mAdapter.getItem(position).getInstrument_type())) {//为空则说明全选
                            showProgress("获取资源");
                            GetExamResourceRequest request = new GetExamResourceRequest();
                            request.paper_id = Integer.valueOf(mAdapter.getItem(position).getId());
                            getExamPackagePresenter.getExamPackageResource(request);
                        }else {//弹窗告诉用户，该试卷只能选择某些乐器种类
                            examPosition = position;
                            showCelestaChose(mAdapter.getItem(position).getInstrument_type());
                        }
                    }else {
                        showProgress("获取资源");
                        GetExamResourceRequest request = new GetExamResourceRequest();
                        request.paper_id = Integer.valueOf(mAdapter.getItem(position).getId());
                        getExamPackagePresenter.getExamPackageResource(request);
                    }
                }
            }
        });
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_revision_exam);
    }

    @Override
    public void initPresenter() {
        request = new GetExamRequest();
        getExamPackagePresenter = new GetExamPackagePresenterImpl(this);
        // recyclerView is read here, so the views must already be bound when initPresenter runs.
        recyclerView.setRefreshListener(this);
    }

    @Override
    protected void initView() {
        super.initView();

        al_main.setBackgroundColor(ContextCompat.getColor(this,R.color.exam_color));

        //设置RecyclerView
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);

        recyclerView.hideAll();
        // Builds the grade label from the defaults; with pager 1, grade 3 and term 1 this gives
        // "苏少版 九年级上学期".
        StringBuilder builder = new StringBuilder();
        if (selectedPager == 1) {
            builder.append("苏少版 ");
        } else {
            builder.append("人音版 ");
        }
        builder.append(getGradeString(selectedGrade));
        if (selectedTerm == 1) {
            builder.append("上学期");
        } else {
            builder.append("下学期");
        }
        tv_exam_grade.setText(builder.toString());

        recyclerView.startRefresh();
    }

    /**
     * Dispatches the three clickable views by their IDs; any other ID falls through with no
     * action.
     */
    public void tabOnClick(View view) {
        switch (view.getId()) {
            case R.id.img_review_exam_tips://奖励提示
                showRewardTip();
                break;
            case R.id.lin_exam_type_diff://难度类型设置
                showTypeAndDiff();
                break;
            case R.id.lin_exam_grade://年级设置
                showSelectedGrade();
                break;
        }
    }

    /**
     * Copies the current selections into the shared request before loading, behind a progress
     * dialog; onRefresh does the same without the dialog.
     */
    private void getSelectedPackage() {
        showProgress(this.getResources().getString(R.string.waiting_moment));
        request.difficult = selectedDiff;
        request.paper_range = selectedPager;
        request.grade = selectedGrade;
        request.semester = selectedTerm;
        request.stype = selectedType;
        getExamPackagePresenter.getExamPackage(request);
    }

    @Override
    public void onRefresh() {
        request.difficult = selectedDiff;
        request.paper_range = selectedPager;
        request.grade = selectedGrade;
        request.semester = selectedTerm;
        request.stype = selectedType;
        getExamPackagePresenter.getExamPackage(request);
    }

    /**
     * 显示星级奖励提示
     */
    private void showRewardTip() {
        mTipDialog = new DialogFragmentWithTableForExam();
        mTipDialog.setDataList(mDataList, growth);
        DialogHelp.showSpecifiedFragmentDialog(mTipDialog);
    }

    /**
     * 显示奥尔夫乐器种类选择对话框
     * @param type 试卷可做的乐器种类
     */
    private void showCelestaChose(String type) {
        mChoseDialog = new DialogFragmentChoseCelestaForExam();
        mChoseDialog.setDataList(mCelestaList);
        mChoseDialog.setCanChoseType(type);
        DialogHelp.showSpecifiedFragmentDialog(mChoseDialog);
    }

    /**
     * 选择复习卷类型和难度
     */
    private void showTypeAndDiff() {
        img_exam_type_diff.setBackgroundResource(R.mipmap.review_up);
        selectPopupWindow1 = new SelectPopupWindow1(RevisionExamActivity.this);
        // The -2 checks keep the wheels on their first row before anything is chosen; with config
        // difficulties, dealDiffIndex turns the stored value back into its row.
        selectPopupWindow1.addWheelView("类型", typeDatas, new int[]{selectedType == -2 ? 0 : selectedType});
        if (netDiffDatas != null) {
            selectPopupWindow1.addWheelView("难度", netDiffDatas, new int[]{selectedDiff == -2 ? 0 : dealDiffIndex(selectedDiff)});
        }else {
            selectPopupWindow1.addWheelView("难度", diffDatas, new int[]{selectedDiff == -2 ? 0 : selectedDiff});
        }
        selectPopupWindow1.setType("");
        selectPopupWindow1.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        selectPopupWindow1.setOnClickOk(new SelectPopupWindow1.OnClickOk() {
            @Override
            public void dismiss() {
                selectPopupWindow1.dismiss();
                // Each type loads its own textbook-range array, so the old mPagerIndex and grade
                // no longer apply. They are reset, and the label uses the first entry, which
                // matches selectedPager 1 from setDefualtGrade because dealSelectedPager maps row
                // 0 to 1 for every type.
                int type = (int) selectPopupWindow1.getValues().get("类型");
                selectedType = type;
                switch (type) {
                    case 0://基本乐理
                        pagerDatas = getResources().getStringArray(R.array.paper_range);
                        break;
                    case 1://演奏管乐
                        pagerDatas = getResources().getStringArray(R.array.paper_range_music);
                        break;
                    case 2://审美
                        pagerDatas = getResources().getStringArray(R.array.paper_range_art);
                        break;
                    case 3://综合知识
                        pagerDatas = getResources().getStringArray(R.array.paper_range_complex);
                        break;
                }
                setDefualtGrade();
                mPagerIndex = 0;
                //设置界面年级的显示
                StringBuffer buffer = new StringBuffer();
                buffer.append(pagerDatas[0] + " ");
                buffer.append(getGradeString(selectedGrade));
                if (selectedTerm == 1) {
                    buffer.append("上学期");
                } else {
                    buffer.append("下学期");
                }
                tv_exam_grade.setText(buffer.toString());
                //获取数据
                if (netDiffDatas != null) {
                    int difficult = (int) selectPopupWindow1.getValues().get("难度");
                    selectedDiff = netDiffInt[difficult];
                    tv_exam_type_diff.setText(typeDatas[type] + " " + netDiffDatas[difficult]);
                }else {
                    selectedDiff = (int) selectPopupWindow1.getValues().get("难度");
                    tv_exam_type_diff.setText(typeDatas[type] + " " + diffDatas[selectedDiff]);
                }
                getSelectedPackage();
            }
        });
        selectPopupWindow1.setOnClickCancel(new SelectPopupWindow1.OnClickCancel() {
            @Override
            public void dismiss() {
                selectPopupWindow1.dismiss();
            }
        });
        // Whether OK or cancel closed it, dismissal restores full window opacity and flips the
        // arrow back to its closed icon.
        selectPopupWindow1.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
                img_exam_type_diff.setBackgroundResource(R.mipmap.review_down);
            }
        });
    }

    /**
     * 选择年级显示
     */
    private void showSelectedGrade() {
        img_exam_grade.setBackgroundResource(R.mipmap.review_up);
        // These locals shadow the fields, so the OK handler writes through
        // RevisionExamActivity.this; the wheels open on the values held when the popup was
        // created.
        final int selectedGrade = this.selectedGrade;
        final int selectedTerm = this.selectedTerm;
        selectPopupWindow1 = new SelectPopupWindow1(this);
        selectPopupWindow1.addWheelView("教材版本", pagerDatas, mPagerIndex);
        selectPopupWindow1.addWheelView("年级", gradeDatas, StringUtils.dealGradeIndex(selectedGrade));
        // selectedTerm is stored 1-based, so term 1 opens on row 0, and the chosen row is stored
        // plus one.
        selectPopupWindow1.addWheelView("学期", termDatas, selectedTerm - 1);
        selectPopupWindow1.setType("");
        selectPopupWindow1.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        selectPopupWindow1.setOnClickOk(new SelectPopupWindow1.OnClickOk() {
            @Override
            public void dismiss() {
                selectPopupWindow1.dismiss();
                mPagerIndex = (int) selectPopupWindow1.getValues().get("教材版本");
                int term = (int) selectPopupWindow1.getValues().get("学期");
                int grade = (int) selectPopupWindow1.getValues().get("年级");
                selectedPager = dealSelectedPager(mPagerIndex);
                RevisionExamActivity.this.selectedGrade = dealSelectedGrade(grade);
                RevisionExamActivity.this.selectedTerm = term + 1;
                //获取数据
                tv_exam_grade.setText(pagerDatas[mPagerIndex] + " " + gradeDatas[grade] + termDatas[term]);
                getSelectedPackage();
            }
        });
        selectPopupWindow1.setOnClickCancel(new SelectPopupWindow1.OnClickCancel() {
            @Override
            public void dismiss() {
                selectPopupWindow1.dismiss();
            }
        });
        // Same restore as in showTypeAndDiff, here for the grade arrow.
        selectPopupWindow1.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
                img_exam_grade.setBackgroundResource(R.mipmap.review_down);
            }
        });

    }

    //设置灰色背影
    public void setBackgroundAlpha(float bgAlpha) {
        // Sets the alpha of the whole window; the popup dismiss listeners call this with 1f.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Linear search for the row whose config difficulty equals the value; a value not in
     * netDiffInt falls back to row 0.
     */
    private int dealDiffIndex(int selectedDiff) {
        int index = 0;
        for (int i = 0; i < netDiffInt.length; i++) {
            if (netDiffInt[i] == selectedDiff) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * 通过Index获取切换到下个界面的教材版本
     */
    private int dealSelectedPager(int index) {
        int i = 1;
        switch (selectedType) {
            case 0:
                i = index + 1;//课本版本 1.苏少版 2.人音版
                break;
            case 1:
                switch (index) {
                    case 0://一般
                        i = 1;
                        break;
                    case 1://特色
                        i = 2;
                        break;
                    case 2://专业综合
                        i = 3;
                        break;
                    case 3://视唱练耳
                        i = 6;
                        break;
                }
                break;
            case 2:
                switch (index) {
                    case 0://基础特色
                        i = 1;
                        break;
                    case 1://专业
                        i = 2;
                        break;
                    case 2://文学艺术
                        i = 4;
                        break;
                    case 3://书法欣赏
                        i = 5;
                        break;
                }
                break;
            case 3:
                switch (index) {
                    case 0:
                        i = 1;
                        break;
                    case 1:
                        i = 3;
                        break;
                }
                break;
        }
        return i;
    }

    /**
     * 获取选中的年级
     */
    private int dealSelectedGrade(int indexOfArr) {
        // Rows follow the grade array order of four to nine, then one to three, so row 6 gives
        // grade 1; a row past 8 gives 0.
        int i = 0;
        switch (indexOfArr) {
            case 0://四年级
                i = 4;
                break;
            case 1://五年级
                i = 5;
                break;
            case 2://六年级
                i = 6;
                break;
            case 3://七年级
                i = 7;
                break;
            case 4://八年级
                i = 8;
                break;
            case 5://九年级
                i = 9;
                break;
            case 6://一年级
                i = 1;
                break;
            case 7://二年级
                i = 2;
                break;
            case 8://三年级
                i = 3;
                break;
        }
        return i;
    }

    /**
     * 通过年级获取服务器对应的字符串
     */
    private String getGradeString(int grade) {
        // Maps grade codes to labels: 1 to 3 give 七, 八 and 九年级, and 5 to 9 give 二 to 六年级, while 0,
        // 4 and any other value keep the default 一年级.
        String s = "一年级";//默认一年级
        switch (grade) {
            case 0:
                break;
            case 1:
                s = "七年级";
                break;
            case 2:
                s = "八年级";
                break;
            case 3:
                s = "九年级";
                break;
            case 4:
                break;
            case 5:
                s = "二年级";
                break;
            case 6:
                s = "三年级";
                break;
            case 7:
                s = "四年级";
                break;
            case 8:
                s = "五年级";
                break;
            case 9:
                s = "六年级";
                break;
        }
        return s;
    }

    @Override
    public void getExamDataCallBack(GetExamPackageResponse packageResponse) {
        // Stops the refresh indicator in every case; a null response leaves the current rows,
        // otherwise the list is replaced with the response data.
        recyclerView.setRefreshing(false);
        if (packageResponse != null) {
            mAdapter.clear();
            mAdapter.addAll(packageResponse.data);
        }
    }

    @Override
    public void getExamDataError() {
        recyclerView.setRefreshing(false);
        // The empty view appears only when nothing is loaded, so a failed refresh keeps earlier
        // results on screen; it is posted 500 ms later on this thread's looper.
        if (mAdapter.getCount() == 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    recyclerView.showEmpty();
                }
            }, 500);
        }
    }

    @Override
    public void getExamResourceCallBack(LoadPracticeBeanResponse packageResponse) {
        // Only code 0 with at least one question opens the test; an empty question list or a
        // non-zero code shows the server's msg instead.
        if (packageResponse.code == 0) {
            if (packageResponse.questions.size() == 0) {
                showErrorToast(packageResponse.msg);
            } else {
                Bundle bundle = new Bundle();
                LoadPracticesResponse.Data data = new LoadPracticesResponse.Data();
                data.questions = packageResponse.questions;//解析数据
                // Passes the paper ID as a string, type 2 and the questions wrapped in a
                // LoadPracticesResponse.Data parcelable.
                bundle.putString("practice_id", String.valueOf(packageResponse.paper_id));
                bundle.putInt("type", 2);//复习卷
                bundle.putParcelable("questions", data);
                toActivity(TestingActivity.class, bundle);
            }
        } else {
            showErrorToast(packageResponse.msg);
        }
    }

    @Override
    public void getExamResourceError() {

    }

    @Subscribe
    public void gotoExam(ExamChoseCelestaEvent event) {
        if (examPosition != -2) {
            showProgress("获取资源");
            GetExamResourceRequest request = new GetExamResourceRequest();
            request.paper_id = Integer.valueOf(mAdapter.getItem(examPosition).getId());
            request.instrument_type = event.celestaType;
            getExamPackagePresenter.getExamPackageResource(request);
        }
    }

    @Subscribe
    public void updateData(UpdateReviewAndExamEvent event) {
        // Reloads the list with the filters last copied into request, without the progress dialog.
        getExamPackagePresenter.getExamPackage(request);
    }
}
