/*
 * Shows a review screen where a student picks a textbook edition, grade, term and question count,
 * sees per-unit data in a three-column grid, and starts a generated review test for one unit.
 * initData seeds the selection from the arguments and login info and requests accuracy data.
 * initView builds the grid and header from that selection, and initEvent attaches the unit click
 * listener to the adapter built there. Two bottom popups change the selection, and a tapped unit
 * sends a question request whose response opens the testing screen. The selected* fields are the
 * shared state every request is built from.
 */
package com.zenvetia.meiyu.modules.main.widget;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.otto.Subscribe;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseFragment;
import com.zenvetia.meiyu.common.constants.ComeInTypeConstants;
import com.zenvetia.meiyu.common.constants.UMengType;
import com.zenvetia.meiyu.common.views.SelectPopupWindow1;
import com.zenvetia.meiyu.event.UpdateReviewAndExamEvent;
import com.zenvetia.meiyu.modules.login.beans.LoginInfo;
import com.zenvetia.meiyu.modules.main.adapter.ReviewUnitAdapter;
import com.zenvetia.meiyu.modules.main.presenter.GetReviewQuestionPresenterImpl;
import com.zenvetia.meiyu.modules.main.presenter.IGetReviewQuestionPresenter;
import com.zenvetia.meiyu.modules.main.view.IGetReviewQuestionView;
import com.zenvetia.meiyu.modules.main.vo.request.GetReviewAvgRequest;
import com.zenvetia.meiyu.modules.main.vo.request.GetReviewQuestionRequest;
import com.zenvetia.meiyu.modules.main.vo.response.GetReviewAccuracyResponse;
import com.zenvetia.meiyu.modules.main.vo.response.GetReviewQuestionResponse;
import com.zenvetia.meiyu.modules.practice.beans.PracticeBean;
import com.zenvetia.meiyu.modules.practice.vo.response.LoadPracticesResponse;
import com.zenvetia.meiyu.modules.practice.widget.TestingActivity;
import com.zenvetia.meiyu.utils.CommonUtils;
import com.zenvetia.meiyu.utils.DisplayUtil;
import com.zenvetia.meiyu.utils.ReviewItemDecoration;
import com.zenvetia.meiyu.utils.StringUtils;
import com.zenvetia.meiyu.utils.Toast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ReviewFragment extends StudentBaseFragment implements ReviewUnitAdapter.OnUnitItemClickListener, IGetReviewQuestionView {

    //合成题目数量的数组
    private int[] numberDatas = new int[]{10, 20, 30, 40};
    /**
     * Labels for the nine unit cells; a cell's position indexes this array, and the label found
     * there is sent as the unit of the question request.
     */
    private String[] unitDatas = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9"};
    LinearLayout parent;
    RecyclerView unitRecyclerView;
    LinearLayout lin_review_question;
    TextView questionNum;
    LinearLayout lin_review_grade;
    TextView gradeSemester;
    ImageView questionDownUp;
    ImageView gradeDownUp;

    /**
     * Display strings for the three wheels of the grade popup, loaded in initData; which edition
     * list is used depends on reviewType.
     */
    private String[] pagerDatas;
    private String[] gradeDatas;
    private String[] termDatas;
    /**
     * Question counts from the server config. When this is null numberDatas is used instead, and
     * selectedNumberIndex indexes whichever array is active.
     */
    private int[] netNumberDatas;

    SelectPopupWindow1 selectPopupWindow1;

    /**
     * -2 means not chosen yet; initData replaces all three before the first request, and the unit
     * click still checks selectedGrade against it.
     */
    private int selectedPager = -2;
    private int selectedGrade = -2;
    private int selectedTerm = -2;
    private ReviewUnitAdapter mAdapter;
    /**
     * Index into the active count array, starting at its first entry; -1 is treated as no count
     * chosen.
     */
    private int selectedNumberIndex = 0;

    private IGetReviewQuestionPresenter iGetReviewQuestionPresenter;

    private int reviewType;
    private LoginInfo mLoginInfo;

    /**
     * initData reads both arguments back, so the fragment must be created through this factory. A
     * type of 1 selects the music edition list and edition codes; any other value selects the art
     * ones.
     */
    public static ReviewFragment newInstance(int type, LoginInfo mLoginInfo) {
        ReviewFragment fragment = new ReviewFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putParcelable("loginInfo", mLoginInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_review;
    }

    @Override
    public void initEvent() {
        // mAdapter is only created in initView, so this must run after initView.
        mAdapter.setClickListener(this);
    }

    @Override
    public void initData() {
        reviewType = getArguments().getInt("type");
        mLoginInfo = getArguments().getParcelable("loginInfo");
        if (reviewType == 1) {
            pagerDatas = getResources().getStringArray(R.array.paper_range_music);
        } else {
            pagerDatas = getResources().getStringArray(R.array.paper_range_art);
        }
        gradeDatas = getResources().getStringArray(R.array.choose_grade_personal);
        termDatas = getResources().getStringArray(R.array.choose_term_personal);

        // Each entry goes through Integer.parseInt, so a non-numeric entry throws; a null or empty
        // list leaves netNumberDatas null, and the local counts then apply.
        List<String> review_num_arr = AppContext.getInstance().getGoldPowerConfBean().data.conf.review_num_arr;
        if (review_num_arr != null && review_num_arr.size() > 0) {
            netNumberDatas = new int[review_num_arr.size()];
            for (int i = 0; i < review_num_arr.size(); i++) {
                netNumberDatas[i] = Integer.parseInt(review_num_arr.get(i));
            }
        }
        // Grade codes outside 1 to 9 fall back to 4, and semesters outside 1 to 2 fall back to 1,
        // which keeps the later wheel positions such as term - 1 in range.
        selectedPager = 1;
        int grade = mLoginInfo.grade;
        if (grade >= 1 && grade <= 9) {
            selectedGrade = grade;
        } else {
            selectedGrade = 4;
        }
        int semester = mLoginInfo.semester;
        if (semester >= 1 && semester <= 2) {
            selectedTerm = semester;
        } else {
            selectedTerm = 1;
        }
        iGetReviewQuestionPresenter = new GetReviewQuestionPresenterImpl(this);
        // getReviewAvgCallback writes into mAdapter, which initView creates, so that callback
        // depends on initView having run before the response is handled.
        iGetReviewQuestionPresenter.getReviewAvg(new GetReviewAvgRequest(selectedGrade, selectedTerm, reviewType, selectedPager));
        showProgress(getResources().getString(R.string.wait_moment));
    }

    @Override
    public void initView() {
        //按屏幕高度计算单元格高度，每屏三行
        int itemHeight = (DisplayUtil.getHeightInPx(mActivity) - DisplayUtil.dp2px(mActivity, 115)) / 3;

        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        unitRecyclerView.setLayoutManager(manager);
        mAdapter = new ReviewUnitAdapter(unitDatas, itemHeight);
        unitRecyclerView.addItemDecoration(new ReviewItemDecoration());
        unitRecyclerView.setAdapter(mAdapter);

        StringBuilder sb = new StringBuilder();
        // The header is built from the codes set in initData. Edition code 1 gives the first
        // edition name and any other code the second one. Then comes the grade name from
        // getGradeString, and term 1 gives the first term, any other value the second.
        if (selectedPager == 1) {
            sb.append("苏少版").append(" ");
        } else {
            sb.append("人教版").append(" ");
        }
        sb.append(getGradeString(selectedGrade));
        if (selectedTerm == 1) {
            sb.append("上学期");
        } else {
            sb.append("下学期");
        }
        gradeSemester.setText(sb.toString());

        // Shows the first count, matching the starting selectedNumberIndex of 0.
        if (netNumberDatas == null) {
            questionNum.setText("练习量: " + numberDatas[0] + "题");
        } else {
            questionNum.setText("练习量: " + netNumberDatas[0] + "题");
        }
    }

    @Override
    public void setOnItemClickListener(int position) {
        //检测是否绑定了账号
        if (position > 0) {
            // The first cell (position 0) is open to unbound accounts; every later cell stops here
            // with an error toast until an account is bound.
            if (!AppContext.isBounded()) {
                Toast.makeTextError(mActivity, "开通功能需先绑定账号", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        if (selectedNumberIndex == -1) {
            showToast("没有选择数量");
            return;
        }

        if (selectedGrade == -2) {
            showToast("没有选择年级和学期");
            return;
        }

        // The count comes from the same array the count popup showed; for example, index 1 in the
        // local array gives 20 questions.
        int generatedQuestionNumner;
        if (netNumberDatas == null) {
            generatedQuestionNumner = numberDatas[selectedNumberIndex];
        } else {
            generatedQuestionNumner = netNumberDatas[selectedNumberIndex];
        }

        // The position picks the unit label, so cell 4 sends unit "5", together with the current
        // grade, term, count, review type and edition code.
        iGetReviewQuestionPresenter.getReviewQuestion(new GetReviewQuestionRequest(selectedGrade, selectedTerm, generatedQuestionNumner, unitDatas[position], reviewType, selectedPager));
    }

    /**
     * Receives clicks from both header tabs; any other id is ignored.
     */
    public void tabOnClick(View v) {
        switch (v.getId()) {
            case R.id.lin_review_grade:
                showSelectedGrade();
                break;
            case R.id.lin_review_question:
                showSelectedNumber();
                break;
        }
    }

    private void showSelectedNumber() {
        questionDownUp.setBackgroundResource(R.mipmap.review_up);
        selectPopupWindow1 = new SelectPopupWindow1(mActivity);
        if (netNumberDatas == null) {
            // A -1 index is shown as the first entry so the wheel gets a valid start position. The
            // wheel is keyed by the empty title, and the OK handler reads it back with the same
            // key.
            selectPopupWindow1.addWheelView("", StringUtils.int2StrArray(numberDatas), new int[]{selectedNumberIndex == -1 ? 0 : selectedNumberIndex});
        } else {
            selectPopupWindow1.addWheelView("", StringUtils.int2StrArray(netNumberDatas), new int[]{selectedNumberIndex == -1 ? 0 : selectedNumberIndex});
        }
        selectPopupWindow1.setType("选择题量");
        selectPopupWindow1.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        selectPopupWindow1.setOnClickOk(new SelectPopupWindow1.OnClickOk() {
            @Override
            public void dismiss() {
                selectPopupWindow1.dismiss();
                //获取所选值
                selectedNumberIndex = selectPopupWindow1.getValues().get("");
                // The stored index is used by the next unit request and by the next opening of
                // this popup.
                if (netNumberDatas == null) {
                    questionNum.setText("练习量: " + String.valueOf(numberDatas[selectedNumberIndex]) + "题");
                } else {
                    questionNum.setText("练习量: " + String.valueOf(netNumberDatas[selectedNumberIndex]) + "题");
                }
            }
        });
        selectPopupWindow1.setOnClickCancel(new SelectPopupWindow1.OnClickCancel() {
            @Override
            public void dismiss() {
                selectPopupWindow1.dismiss();
            }
        });
        selectPopupWindow1.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
                questionDownUp.setBackgroundResource(R.mipmap.review_down);
            }
        });
    }

    private void showSelectedGrade() {
        gradeDownUp.setBackgroundResource(R.mipmap.review_up);
        // Edition codes are not contiguous (music uses 1, 2, 3, 6 and art uses 1, 2, 4, 5). So the
        // wheel position is found by mapping each index forward and taking the first match, with 0
        // as the fallback.
        int pagerIndex = 0;
        for (int i = 0; i < pagerDatas.length; i++) {
            if (dealSelectedPager(i) == selectedPager) {
                pagerIndex = i;
                break;
            }
        }
        int gradeIndex = selectedGrade;
        int termIndex = selectedTerm;

        selectPopupWindow1 = new SelectPopupWindow1(mActivity);
        selectPopupWindow1.addWheelView("教材版本", pagerDatas, pagerIndex);
        selectPopupWindow1.addWheelView("年级", gradeDatas, StringUtils.dealGradeIndex(gradeIndex));
        // The term wheel is zero-based, so semester 2 starts at index 1.
        selectPopupWindow1.addWheelView("学期", termDatas, termIndex - 1);

        selectPopupWindow1.setType("");
        selectPopupWindow1.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        selectPopupWindow1.setOnClickOk(new SelectPopupWindow1.OnClickOk() {
            @Override
            public void dismiss() {
                selectPopupWindow1.dismiss();
                Map<String, Integer> values = selectPopupWindow1.getValues();
                if (null != values) {
                    // The selection changes only when all three wheel keys come back; otherwise
                    // the popup closes and the old selection stays.
                    if (values.containsKey("教材版本") && values.containsKey("学期") && values.containsKey("年级")) {
                        int pagerIndex = values.get("教材版本");
                        int termIndex = values.get("学期");
                        int gradeIndex = values.get("年级");
                        // Wheel indexes are converted back to codes. For example, music index 3
                        // gives edition 6, grade index 0 gives grade 4, and term index 1 gives
                        // term 2. The header uses the raw display strings, and a new accuracy
                        // request follows.
                        selectedPager = dealSelectedPager(pagerIndex);
                        selectedGrade = dealSelectedGrade(gradeIndex);
                        selectedTerm = termIndex + 1;

                        gradeSemester.setText(pagerDatas[pagerIndex] + " " + gradeDatas[gradeIndex] + termDatas[termIndex]);
                        iGetReviewQuestionPresenter.getReviewAvg(new GetReviewAvgRequest(selectedGrade, selectedTerm, reviewType, selectedPager));
                        showProgress(getResources().getString(R.string.wait_moment));
                    }
                }
            }
        });
        selectPopupWindow1.setOnClickCancel(new SelectPopupWindow1.OnClickCancel() {
            @Override
            public void dismiss() {
                selectPopupWindow1.dismiss();
            }
        });
        selectPopupWindow1.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
                gradeDownUp.setBackgroundResource(R.mipmap.review_down);
            }
        });
    }

    public void setBackgroundAlpha(float bgAlpha) {
        // Writes the alpha into the host window's layout attributes; the popups' dismiss listeners
        // pass 1f to make the window fully opaque again.
        WindowManager.LayoutParams lp = getBaseActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getBaseActivity().getWindow().setAttributes(lp);
    }

    /**
     * Maps an edition wheel index to the code sent in requests, depending on the review type; any
     * index above 3 maps to 1.
     */
    private int dealSelectedPager(int pager) {
        int selectedPager;
        if (reviewType == 1) {
            switch (pager) {
                case 0:
                    selectedPager = 1;
                    break;
                case 1:
                    selectedPager = 2;
                    break;
                case 2:
                    selectedPager = 3;
                    break;
                case 3:
                    selectedPager = 6;
                    break;
                default:
                    selectedPager = 1;
                    break;
            }
        } else {
            switch (pager) {
                case 0:
                    selectedPager = 1;
                    break;
                case 1:
                    selectedPager = 2;
                    break;
                case 2:
                    selectedPager = 4;
                    break;
                case 3:
                    selectedPager = 5;
                    break;
                default:
                    selectedPager = 1;
                    break;
            }
        }
        return selectedPager;
    }

    @Override
    public void getReviewQuestionCallback(GetReviewQuestionResponse response) {
        // A null response is ignored without any message. A response without data shows a
        // parse-error toast, and an empty question list shows a toast saying there are no such
        // questions.
        if (null != response) {
            LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeBean>>> questions = new LinkedHashMap<>();
            if (null != response.data) {
                if (response.data.questions.size() > 0) {
                    //统计巩固提升次数
                    if (reviewType == 1) {
                        // Counts a review start in analytics, split by review type; this only
                        // happens when questions exist.
                        CommonUtils.getCountByUmeng(getContext(), UMengType.GOTO_REVIEW_MUSIC);
                    } else {
                        CommonUtils.getCountByUmeng(getContext(), UMengType.GOTO_REVIEW_ART);
                    }
                    Bundle bundle = new Bundle();
                    LoadPracticesResponse.Data dataInfo = new LoadPracticesResponse.Data();
                    // The questions go into the nested map the testing screen takes, keyed by
                    // reviewType. The review id is passed as practice_id, along with the REVIEW
                    // entry type and showStart set to true.
                    questions.put(reviewType, response.data.questions);
                    dataInfo.questions = questions;

                    bundle.putString("practice_id", String.valueOf(response.data.review_id));

                    bundle.putInt("type", ComeInTypeConstants.REVIEW);
                    bundle.putParcelable("questions", dataInfo);
                    bundle.putBoolean("showStart", true);
                    toActivity(TestingActivity.class, bundle);
                } else {
                    showErrorToast("暂无此类题目");
                }
            } else {
                showErrorToast("数据解析异常");
            }
        }
    }

    @Override
    public void getReviewAvgCallback(GetReviewAccuracyResponse response) {
        // The grid is updated only for a zero code with a non-empty list; otherwise the cells keep
        // their previous data.
        if (response.code == 0) {
            if (response.data.list != null && response.data.list.size() > 0) {
                mAdapter.setList(response.data.list);
            }
        }
    }

    /**
     * Delivered through the Otto bus. It re-requests accuracy for the current selection and,
     * unlike initData and the grade popup, shows no progress indicator.
     */
    @Subscribe
    public void updateData(UpdateReviewAndExamEvent event) {
        iGetReviewQuestionPresenter.getReviewAvg(new GetReviewAvgRequest(selectedGrade, selectedTerm, reviewType, selectedPager));
    }

    /**
     * Reverses the grade wheel ordering: indexes 0 to 5 give codes 4 to 9, indexes 6 to 8 give
     * codes 1 to 3, and any other index returns 0.
     */
    private int dealSelectedGrade(int grade) {
        int selectedGrade = 0;
        switch (grade) {
            case 0:
                selectedGrade = 4;
                break;
            case 1:
                selectedGrade = 5;
                break;
            case 2:
                selectedGrade = 6;
                break;
            case 3:
                selectedGrade = 7;
                break;
            case 4:
                selectedGrade = 8;
                break;
            case 5:
                selectedGrade = 9;
                break;
            case 6:
                selectedGrade = 1;
                break;
            case 7:
                selectedGrade = 2;
                break;
            case 8:
                selectedGrade = 3;
                break;
        }
        return selectedGrade;
    }

    /**
     * Uses the same code ordering for the header: codes 4 to 9 become first to sixth grade, and
     * codes 1 to 3 become seventh to ninth. Unknown codes fall back to first grade.
     */
    private String getGradeString(int grade) {
        String gradeString = "一年级";
        switch (grade) {
            case 1:
                gradeString = "七年级";
                break;
            case 2:
                gradeString = "八年级";
                break;
            case 3:
                gradeString = "九年级";
                break;
            case 4:
                gradeString = "一年级";
                break;
            case 5:
                gradeString = "二年级";
                break;
            case 6:
                gradeString = "三年级";
                break;
            case 7:
                gradeString = "四年级";
                break;
            case 8:
                gradeString = "五年级";
                break;
            case 9:
                gradeString = "六年级";
                break;
        }
        return gradeString;
    }
}
