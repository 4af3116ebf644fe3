/*
 * Shows a student's progress on clearing wrong questions for the day and launches the clearing
 * quiz. A pull-to-refresh, started on open and again after a DelErrorEvent, asks the presenter for
 * the clearing configuration. Its callback fills the progress texts, toggles the views for the
 * empty case and checks whether today's coin reward should be shown. Tapping the go button asks
 * the presenter for the wrong-question list, groups it by stype and then question_type, and hands
 * it to TestingActivity. The chosen repeat count is kept per student in the common local database,
 * loaded in initData and rewritten when a ChooseDelTimesEvent arrives.
 */
package com.zenvetia.meiyu.modules.myLibrary.widget;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.easyrecyclerview.swipe.NewBGARefreshViewHolder;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.squareup.otto.Subscribe;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.NoDoubleClickListener;
import com.zenvetia.meiyu.common.db.DBUtil;
import com.zenvetia.meiyu.common.views.DialogFragmentWithSingleConfirm;
import com.zenvetia.meiyu.common.views.SelectDelErrorTimesWindow;
import com.zenvetia.meiyu.event.ChooseDelTimesEvent;
import com.zenvetia.meiyu.event.DelErrorEvent;
import com.zenvetia.meiyu.modules.myLibrary.bean.GetDelGoldBean;
import com.zenvetia.meiyu.modules.myLibrary.presenter.ClearErrorPresenterImpl;
import com.zenvetia.meiyu.modules.myLibrary.view.IClearErrorView;
import com.zenvetia.meiyu.modules.myLibrary.vo.response.GetClearErrorResponse;
import com.zenvetia.meiyu.modules.myLibrary.vo.response.GetErrorQuestionResponse;
import com.zenvetia.meiyu.modules.practice.beans.DelTimesBean;
import com.zenvetia.meiyu.modules.practice.beans.PracticeBean;
import com.zenvetia.meiyu.modules.practice.vo.response.LoadPracticesResponse;
import com.zenvetia.meiyu.modules.practice.widget.TestingActivity;
import com.zenvetia.meiyu.utils.CommonUtils;
import com.zenvetia.meiyu.utils.DialogHelp;
import com.zenvetia.meiyu.utils.StringUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class DelErrorActivity extends StudentBaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate, IClearErrorView {

    @Bind(R.id.refresh_layout)
    BGARefreshLayout refresh_layout;

    @Bind(R.id.parent)
    LinearLayout parent;
    @Bind(R.id.scrollview)
    ScrollView scrollview;
    private ClearErrorPresenterImpl mPresenter;

    @Bind(R.id.rl_del_error_back)
    RelativeLayout rl_del_error_back;
    @Bind(R.id.iv_del_error_go)
    ImageView iv_del_error_go;

    @Bind(R.id.tv_del_error_today_num)
    TextView tv_del_error_today_num;
    @Bind(R.id.tv_del_error_num)
    TextView tv_del_error_num;
    @Bind(R.id.tv_set_del)
    TextView tv_set_del;
    @Bind(R.id.tv_del_error_reward_tip)
    TextView tv_del_error_reward_tip;
    @Bind(R.id.tv_no_error)
    TextView tv_no_error;
    /**
     * Parsed from the configuration response. The visibility check and the reward threshold read
     * these fields rather than the raw strings.
     */
    private int error_question_total;
    private int task_num;
    /**
     * Kept so that showDelGold can build its message after the configuration callback has
     * returned.
     */
    private String del_reward;
    private DialogFragmentWithSingleConfirm dialogDelError;
    private SelectDelErrorTimesWindow mDatePop;
    private DbUtils commonDb;
    /**
     * selectIndex preselects the popup row, and delTime is forwarded to the quiz. Both start at
     * index 0 and count 1, and they keep these values if the database read fails.
     */
    public int selectIndex = 0;
    public int delTime = 1;
    private String done_num;

    @Override
    protected void initView() {
        super.initView();
        refresh_layout.setRefreshViewHolder(new NewBGARefreshViewHolder(this, false));
        // Starting a refresh is what loads the configuration, through
        // onBGARefreshLayoutBeginRefreshing, which calls the presenter.
        refresh_layout.beginRefreshing();

    }

    @Override
    protected void initData() {
        super.initData();
        refresh_layout.setDelegate(this);
        // When the student has no stored record, one is built with count 1 and index 0. The
        // saveOrUpdate call persists it, so later lookups in dateChangeEvent find a row. A
        // DbException is only logged.
        commonDb = DBUtil.init_COMMON_DB(this);
        try {
            DelTimesBean delTimesBean = commonDb.findById(DelTimesBean.class, AppContext.getStudentUserId() + "");
            if (delTimesBean == null) {
                delTimesBean = new DelTimesBean();
                delTimesBean.setId(AppContext.getStudentUserId() + "");
                delTimesBean.setDelTime(1);
                delTimesBean.setSelectIndex(0);
            }

            delTime = delTimesBean.getDelTime();
            selectIndex = delTimesBean.getSelectIndex();

            commonDb.saveOrUpdate(delTimesBean);
        } catch (DbException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void initEvent() {
        if (scrollview != null) {
            scrollview.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    // Pull-to-refresh is enabled only while the scroll view is at the top, so
                    // dragging down inside scrolled content scrolls it instead of refreshing.
                    if (refresh_layout != null)
                        refresh_layout.setEnabled(scrollview.getScrollY() == 0);
                }
            });
        }
        rl_del_error_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        iv_del_error_go.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The wrong-question list comes back in getErrorQuestionListCallback or
                // getErrorQuestionListError.
                mPresenter.getErrorClearQuesList();
            }
        });

        tv_set_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopDate();
            }
        });

    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_del_error);
    }

    @Override
    public void initPresenter() {
        mPresenter = new ClearErrorPresenterImpl(this);
    }

    @Override
    public void getClearErrorConfCallback(GetClearErrorResponse response) {
        // The refresh ends before the response code is checked, so the spinner stops on both the
        // success and the failure branch.
        endRefresh();
        if (response.code != 0) {
            showErrorToast(response.msg);
        } else {
            del_reward = response.data.reward;
            tv_del_error_reward_tip.setText("每日扫除成功" + response.data.num + "题即可获得" + response.data.reward + "金币");
            error_question_total = StringUtils.parseInt(response.data.error_question_total);
            task_num = StringUtils.parseInt(response.data.num);
            done_num = response.data.done;
            // For example, data.done "3", num "5" and error_question_total "12" give red counts 3
            // and 12. The reward check then compares 3 with 5 and grants nothing.
            setTextColorAndVisibility(response.data.done, response.data.error_question_total);
            juageDelNum(StringUtils.parseInt(response.data.done));

        }
    }

    @Override
    public void getClearErrorConfError() {
        endRefresh();
    }


    @Override
    public void getErrorQuestionListCallback(GetErrorQuestionResponse response) {
        if (response.code == 0) {
            // A null or empty list shows a toast and does not open the quiz.
            if (response.data != null && response.data.size() != 0) {
                Bundle bundle = new Bundle();
                LoadPracticesResponse.Data data = new LoadPracticesResponse.Data();
                // The quiz receives the nested map as its questions, along with type 9, today's
                // done count and the chosen repeat count.
                data.questions = grouping(response.data);
                bundle.putInt("type", 9);
                bundle.putParcelable("questions", data);
                bundle.putString("done", done_num);
                bundle.putInt("delTime", delTime);
                toActivity(TestingActivity.class, bundle);
            } else {
                showToast("没有题目可以解析");
            }
        } else {
            showToast(response.msg);
        }
    }

    @Override
    public void getErrorQuestionListError() {
        endRefresh();
    }

    /**
     * endRefreshing is posted 500 ms later, so the refresh animation does not end abruptly even
     * when the response is immediate.
     */
    private void endRefresh() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh_layout.endRefreshing();
            }
        }, 500);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        mPresenter.getErrorClearConf();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the refresh layout that there is no load-more on this screen.
        return false;
    }


    /**
     * The LinkedHashMaps keep stypes in the order they first appear, question types within each
     * stype in the same way, and beans in input order. For example,
     * [(1,2,A),(1,3,B),(1,2,C),(2,2,D)] becomes {1:{2:[A,C],3:[B]},2:{2:[D]}}. The only caller has
     * already rejected null and empty lists.
     */
    private LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeBean>>> grouping(ArrayList<PracticeBean> rawDataList) {
        //按 stype -> question_type -> 题目列表 分组
        LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeBean>>> questions = new LinkedHashMap<>();
        ArrayList<PracticeBean> rawdata = rawDataList;
        int size = rawdata.size();
        for (int i = 0; i < size; i++) {
            final PracticeBean bean = rawdata.get(i);
            if (!questions.containsKey(bean.stype)) {
                LinkedHashMap<Integer, ArrayList<PracticeBean>> typeMap = new LinkedHashMap<>();
                ArrayList<PracticeBean> typeList = new ArrayList<>();
                typeList.add(bean);
                typeMap.put(bean.question_type, typeList);
                questions.put(bean.stype, typeMap);
            } else {
                if (!questions.get(bean.stype).containsKey(bean.question_type)) {
                    ArrayList<PracticeBean> typeList = new ArrayList<>();
                    typeList.add(bean);
                    questions.get(bean.stype).put(bean.question_type, typeList);
                } else {
                    ArrayList<PracticeBean> typeList = questions.get(bean.stype).get(bean.question_type);
                    typeList.add(bean);
                }
            }
        }
        return questions;

    }

    /**
     * This Otto subscription waits 500 ms and then starts a refresh, which reloads the
     * configuration and so updates the counts and the reward check.
     */
    @Subscribe
    public void subscribeDelError(DelErrorEvent delErrorEvent) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                     refresh_layout.beginRefreshing();
                }
            }, 500);
    }

    /**
     * The int field this.error_question_total decides visibility, while the string parameter of
     * the same name only supplies the displayed text. With zero remaining, the go button and the
     * count are hidden and the no-error text is shown.
     */
    private void setTextColorAndVisibility(String doneNum, String error_question_total) {

        if (this.error_question_total > 0) {
            iv_del_error_go.setVisibility(View.VISIBLE);
            tv_del_error_num.setVisibility(View.VISIBLE);
            tv_no_error.setVisibility(View.GONE);
        } else {
            iv_del_error_go.setVisibility(View.GONE);
            tv_del_error_num.setVisibility(View.GONE);
            tv_no_error.setVisibility(View.VISIBLE);
        }
        SpannableString ss1 = new SpannableString("今日已扫除错题" + doneNum + "题");
        SpannableString ss2 = new SpannableString("剩余错题" + error_question_total + "题");
        ForegroundColorSpan fs = new ForegroundColorSpan(Color.RED);
        UnderlineSpan underlineSpan = new UnderlineSpan();
        // Offset 7 is the length of the prefix 今日已扫除错题, so only the number is red and underlined.
        // For example, doneNum "12" spans characters 7 to 9.
        ss1.setSpan(fs, 7, 7 + doneNum.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 将这行文本的前景色该为红色。
        ss1.setSpan(underlineSpan, 7, 7 + doneNum.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Offset 4 is the length of the prefix 剩余错题, so the span again covers just the number.
        ss2.setSpan(fs, 4, 4 + error_question_total.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 将这行文本的前景色该为红色。
        ss2.setSpan(underlineSpan, 4, 4 + error_question_total.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_del_error_today_num.setText(ss1);
        tv_del_error_num.setText(ss2);


    }


    /**
     * Keeps one record per uid holding the last day checked and whether that day's reward was
     * granted. On the same day, a record already granted changes nothing and shows no dialog.
     * Otherwise the reward is granted, and the dialog shown, once today_done reaches task_num.
     * When the stored day differs, the day is reset to today and the flag is set by the same
     * threshold. For example, done 3 of 5 stores false, and a later refresh with done 5 stores
     * true and shows the dialog once. The record is saved on every call.
     */
    private void juageDelNum(int today_done) {

        try {
            GetDelGoldBean delGoldEvent = commonDb.findById(GetDelGoldBean.class, getLoginInfo().uid);
            if (delGoldEvent == null) {

                delGoldEvent = new GetDelGoldBean();
                delGoldEvent.setId(getLoginInfo().uid);
                delGoldEvent.setGetDelErrorGold(false);
                delGoldEvent.setDelErrorGoldDay("0");

            }
            boolean isGet = delGoldEvent.isGetDelErrorGold();
            String getDelDay = delGoldEvent.getDelErrorGoldDay();
            // Dates are compared only as the strings that CommonUtils.parseDate produces.
            String today = CommonUtils.parseDate(System.currentTimeMillis());

            if (getDelDay.equals(today)) {
                if (!isGet) {
                    if (today_done < task_num) {
                        delGoldEvent.setGetDelErrorGold(false);
                    } else {
                        delGoldEvent.setGetDelErrorGold(true);
                        showDelGold();
                    }
                }

            } else {
                delGoldEvent.setDelErrorGoldDay(today);
                if (today_done < task_num) {
                    delGoldEvent.setGetDelErrorGold(false);

                } else {
                    delGoldEvent.setGetDelErrorGold(true);
                    showDelGold();
                }
            }

            commonDb.saveOrUpdate(delGoldEvent);


        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog is built once and reused, so its message keeps the del_reward value from its
     * first display. Because it is not cancelable, only its confirm button closes it.
     */
    public void showDelGold() {
        if (dialogDelError == null) {
            dialogDelError = DialogFragmentWithSingleConfirm.newInstance("恭喜获得" + del_reward + "金币");
            dialogDelError.setOnSingleConfirmClickListener(new DialogFragmentWithSingleConfirm.OnSingleConfirmClickListener() {
                                                               @Override
                                                               public void onConfirmClick(String text) {
                                                                   dialogDelError.dismiss();
                                                               }
                                                           }
            );
            dialogDelError.setCancelable(false);
        }
        DialogHelp.showSpecifiedFragmentDialog(dialogDelError, fragmentManager, "bitMapError");
    }

    private void showPopDate() {
        // A new popup is created on each tap, preselected at selectIndex, and shown at the bottom
        // centre of the parent layout. The chosen row comes back through dateChangeEvent.
        mDatePop = new SelectDelErrorTimesWindow(this, selectIndex);
        mDatePop.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * StringUtils.dealSelectedDelTimes maps the chosen index to a repeat count. The id is set on
     * both the new-record and the existing-record paths before both values are saved for this
     * student. A DbException is only logged, but the in-memory fields are already updated by then.
     */
    @Subscribe
    public void dateChangeEvent(ChooseDelTimesEvent chooseDelTimesEvent) {
        selectIndex = chooseDelTimesEvent.index;
        delTime = StringUtils.dealSelectedDelTimes(selectIndex);
        try {
            DelTimesBean delTimesBean = commonDb.findById(DelTimesBean.class, AppContext.getStudentUserId() + "");
            if (delTimesBean == null) {
                delTimesBean = new DelTimesBean();
            }

            delTimesBean.setId(AppContext.getStudentUserId() + "");
            delTimesBean.setDelTime(delTime);
            delTimesBean.setSelectIndex(selectIndex);
            selectIndex = delTimesBean.getSelectIndex();
            commonDb.saveOrUpdate(delTimesBean);
        } catch (DbException e) {
            e.printStackTrace();
        }

    }
}
