/*
 * Drives a student home tab: growth rank and score, red badges for homework, exam and message
 * entries, a news card list, and buttons that open other screens. initData opens three local
 * DbUtils databases and the presenters, and initView reads badge state from them, so it needs
 * initData to have run first. onResume asks for home page data and news; the presenter callbacks
 * then update the views and store record counts and badge flags in the student's DesktopRedBean
 * row. Otto @Subscribe methods react to bus events by re-reading badges from the local databases
 * or asking for home data again. showErrorToast lets a network error toast appear only after a
 * pull-to-refresh.
 */
package com.zenvetia.meiyu.modules.main.widget;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.otto.Subscribe;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseApplication;
import com.zenvetia.meiyu.base.StudentBaseFragment;
import com.zenvetia.meiyu.common.NoDoubleClickListener;
import com.zenvetia.meiyu.common.constants.UMengType;
import com.zenvetia.meiyu.common.db.DBUtil;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.event.BusProvider;
import com.zenvetia.meiyu.event.CheckRecordEvent;
import com.zenvetia.meiyu.event.DelErrorEvent;
import com.zenvetia.meiyu.event.DeleteDisMemberEvent;
import com.zenvetia.meiyu.event.MessageRedEvent;
import com.zenvetia.meiyu.event.NewFriendEvent;
import com.zenvetia.meiyu.event.OnMyTabClickEvent;
import com.zenvetia.meiyu.event.ReadEvent;
import com.zenvetia.meiyu.event.ReceiveMessageEvent;
import com.zenvetia.meiyu.event.ReceiveSysMessageEvent;
import com.zenvetia.meiyu.event.RemovedFromDisEvent;
import com.zenvetia.meiyu.event.RemovedFromOfflineEvent;
import com.zenvetia.meiyu.event.UDPEvent;
import com.zenvetia.meiyu.event.functionEvent.CheckNewFriendEvent;
import com.zenvetia.meiyu.modules.archive.baseview.GetArchivesScoreView;
import com.zenvetia.meiyu.modules.archive.presenter.GetStudentArchivesScorePresenterImpl;
import com.zenvetia.meiyu.modules.archive.vo.StudentArchivesScoreResponse;
import com.zenvetia.meiyu.modules.archive.widget.AcademicRecordsNewActivity;
import com.zenvetia.meiyu.modules.archive.widget.AcademicRecordsViewPagerActivity;
import com.zenvetia.meiyu.modules.archive.widget.ActiveProfileViewPagerActivity;
import com.zenvetia.meiyu.modules.im.beans.HaveNewFriend;
import com.zenvetia.meiyu.modules.im.beans.MessageListBean;
import com.zenvetia.meiyu.modules.im.beans.MsgData;
import com.zenvetia.meiyu.modules.im.beans.SystemMessageBean;
import com.zenvetia.meiyu.modules.main.beans.DesktopRedBean;
import com.zenvetia.meiyu.modules.main.beans.HomePageBean;
import com.zenvetia.meiyu.modules.main.beans.NewsDataBean;
import com.zenvetia.meiyu.modules.main.beans.NewsDataModelBean;
import com.zenvetia.meiyu.modules.main.presenter.GetDataPresenterImpl;
import com.zenvetia.meiyu.modules.main.presenter.GetHomePageDataPresenterImpl;
import com.zenvetia.meiyu.modules.main.view.GetNewsDataView;
import com.zenvetia.meiyu.modules.main.view.IGetHomePageDataView;
import com.zenvetia.meiyu.modules.main.vo.request.GetNewsDataRequest;
import com.zenvetia.meiyu.modules.myHomeWork.widget.GrowUpBillViewPagerActivity;
import com.zenvetia.meiyu.modules.myHomeWork.widget.HomeWorkRecordActivity;
import com.zenvetia.meiyu.modules.myLibrary.widget.CollectionActivity;
import com.zenvetia.meiyu.modules.myLibrary.widget.LibraryActivity;
import com.zenvetia.meiyu.modules.performance.widget.ExerciseNotesActivity;
import com.zenvetia.meiyu.modules.performance.widget.ReviewRecordActivity;
import com.zenvetia.meiyu.modules.personal.widget.QaDetailWebActivity;
import com.zenvetia.meiyu.modules.pk.widget.SpecialtyCertificationActivity;
import com.zenvetia.meiyu.modules.pk.widget.V6ExaminationRecordActivity;
import com.zenvetia.meiyu.modules.roadToLearn.OffCampusPractice.OffCampusPracticeActivity;
import com.zenvetia.meiyu.utils.CommonUtils;
import com.zenvetia.meiyu.utils.ImageLoaderUtils;
import com.zenvetia.meiyu.utils.MessageUtil;
import com.zenvetia.meiyu.utils.StringUtils;
import com.zenvetia.meiyu.utils.Toast;
import com.fenbevel.utils.MyLogUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Implements three presenter view interfaces, so home page data, archive score and news results
 * all come back through callbacks on this fragment.
 */
public class MyFragment extends StudentBaseFragment implements IGetHomePageDataView, GetArchivesScoreView, GetNewsDataView {
    
    /**
     * View fields set by MyFragment$$ViewBinder; they are package-visible because the binder
     * assigns them directly, and they are null after unbind.
     */
    TextView text_red_homework;
    TextView tv_paiming;
    TextView tv_chengzhangzhi;
    TextView text_red_exam;
    TextView text_red_im;
    ScrollView scrollView;
    LinearLayout news_layout;

    SmartRefreshLayout smartRefreshLayout;
    RelativeLayout rl_cuoti;
    RelativeLayout rl_shoucang;
    LinearLayout rl_kaoshi;
    RelativeLayout rl_zuoye;
    RelativeLayout rl_inquire;
    RelativeLayout rl_review;
    RelativeLayout rl_chat;
    ImageView iv_chat_cant;
    LinearLayout ll_ll;
    FrameLayout image_bill;
    ImageView iv_chengzhang_cant;
    ImageView iv_1;
    ImageView iv_2;
    ImageView iv_3;
    ImageView top_bg;
    TextView top_title;
    TextView top_detail;
    TextView watch_num;
    TextView watch_time;
    LinearLayout list;


    /**
     * redDb holds DesktopRedBean rows keyed by the student id as a string, imDB holds message list
     * entries, and have_new_friend_db holds HaveNewFriend rows.
     */
    private DbUtils redDb;
    private DbUtils imDB;
    private DbUtils have_new_friend_db;
    /**
     * Stays null until onResume or a tab click event creates it, which is why the refresh and
     * delete handlers check it for null.
     */
    GetHomePageDataPresenterImpl getHomePageDataPresenter;
    GetStudentArchivesScorePresenterImpl presenter;
    GetDataPresenterImpl newspresenter;
    /**
     * Set to true only by pull-to-refresh and reset to false by onResume, each callback and error,
     * and by DelErrorEvent, so the error toast answers only a manual refresh.
     */
    boolean showErrorToast = false;
    /**
     * Created in initData with page 1 and sent as is on every onResume.
     */
    GetNewsDataRequest request = null;
    /**
     * Collects news items across callbacks; getNewsDataCallback renders the whole list each time,
     * and onResume empties it.
     */
    private List<NewsDataModelBean> news = new ArrayList<>();

    /**
     * Target of the binder's six debounced listeners; an id with no case below falls through the
     * switch and does nothing.
     */
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_home_grow_up:
                // The grow-up and record entries open only when AppContext.isBounded() is true;
                // otherwise an error toast is shown and no screen is opened.
                if (AppContext.isBounded()) {
                    CommonUtils.getCountByUmeng(getContext(), UMengType.GOTO_GRAW_UP);
                    toGrowUpViewPagerActivity();
                } else {
                    Toast.makeTextError(mActivity, "开通功能需先绑定账号", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_home_record://学术记录
                if (AppContext.isBounded()) {
                    toActivity(AcademicRecordsNewActivity.class);
                } else {
                    Toast.makeTextError(mActivity, "开通功能需先绑定账号", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.exam_looking://查成绩
                // The exam result page opens in QaDetailWebActivity with a fixed title and a URL
                // read from the query_exam_result string resource.
                Bundle bundle = new Bundle();
                bundle.putString("title", "统考成绩查询");
                bundle.putString("url", BaseApplication.getInstance().getResources().getString(R.string.query_exam_result));
                toActivity(QaDetailWebActivity.class, bundle);
                break;
            case R.id.exercise_notes://学生练习
                toActivity(ExerciseNotesActivity.class);
                break;
            case R.id.appreciation_record://特长认定
                toActivity(SpecialtyCertificationActivity.class);
                break;     
            case R.id.iv_activity_practive://校外实践
                toActivity(OffCampusPracticeActivity.class);
                break;         
        }
    }

    /**
     * Asks for read and write external storage before opening ActiveProfileViewPagerActivity on
     * page 0; a denial shows a toast that points the user to the app settings.
     */
    private void toGrowUpViewPagerActivity() {
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(getBaseActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionsResultAction() {
            @Override
            public void onGranted() {
                // The permission result can arrive after the fragment has paused, so the inherited
                // isPause flag skips both navigation and the toast in that case.
                if (MyFragment.this.isPause) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("currPage", 0);
                toActivity(ActiveProfileViewPagerActivity.class, bundle);
            }

            @Override
            public void onDenied(String permission) {
                if (MyFragment.this.isPause) {
                    return;
                }
                showToast("没有读取文件权限,请到设置->应用管理 添加本应用的相关权限");
            }
        });
    }

    /**
     * Wires the click handlers not covered by the binder; the NoDoubleClickListener ones run their
     * action in onNoDoubleClick.
     */
    @Override
    public void initEvent() {
        image_bill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppContext.isBounded()) {
                    toActivity(GrowUpBillViewPagerActivity.class);
                } else {
                    Toast.makeTextError(mActivity, "开通功能需先绑定账号", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Setting even an empty listener makes ll_ll clickable, so taps on it are consumed there
        // and do nothing.
        ll_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        rl_chat.setOnClickListener(new NoDoubleClickListener() {//聊一聊
            @Override
            public void onNoDoubleClick(View v) {
                if (AppContext.getInstance().isBounded()) {
                    toActivity(StudentChatActivity.class);
                } else {
                    Toast.makeTextError(mActivity, "开通功能需先绑定账号", Toast.LENGTH_SHORT).show();
                }
            }
        });
        rl_cuoti.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                CommonUtils.getCountByUmeng(getContext(), UMengType.GOTO_ERROR_LIBRARY);
                toActivity(LibraryActivity.class);
            }
        });
        rl_shoucang.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                CommonUtils.getCountByUmeng(getContext(), UMengType.GOTO_MY_COLLECT);
                toActivity(CollectionActivity.class);
            }
        });
        rl_kaoshi.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The exam badge is hidden at once and examRed is stored as 0, so later setRedData
                // calls from initView or bus events do not show it again.
                text_red_exam.setVisibility(View.INVISIBLE);
                try {
                    // Rows are keyed by the student id as a string; with no row there is nothing
                    // to clear, and a database error is only printed, so navigation still goes
                    // ahead.
                    DesktopRedBean mDesktopRedBean = redDb.findById(DesktopRedBean.class, "" + AppContext.getStudentUserId());
                    if (mDesktopRedBean != null) {
                        mDesktopRedBean.setExamRed(0);
                        try {
                            redDb.saveOrUpdate(mDesktopRedBean);
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }
                CommonUtils.getCountByUmeng(getContext(), UMengType.GOTO_EXAM_RECORD);
                // CheckRecordEvent is posted before the record screen opens, so other bus
                // subscribers learn that the records were viewed.
                BusProvider.getBusInstance().post(new CheckRecordEvent());
                toActivity(V6ExaminationRecordActivity.class);
            }
        });
        rl_zuoye.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Same steps as the exam entry, but this clears homeworkRecordRed and opens the
                // homework record screen.
                text_red_homework.setVisibility(View.INVISIBLE);
                try {
                    DesktopRedBean mDesktopRedBean = redDb.findById(DesktopRedBean.class, "" + AppContext.getStudentUserId());
                    if (mDesktopRedBean != null) {
                        mDesktopRedBean.homeworkRecordRed = 0;
                        try {
                            redDb.saveOrUpdate(mDesktopRedBean);
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }
                CommonUtils.getCountByUmeng(getContext(), UMengType.GOTO_HOMEWORK_RECORD);
                BusProvider.getBusInstance().post(new CheckRecordEvent());
                toActivity(HomeWorkRecordActivity.class);
            }
        });
        rl_inquire.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                toActivity(TestScoreInquiryActivity.class);
            }
        });
        rl_review.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                CommonUtils.getCountByUmeng(getContext(), UMengType.GOTO_REVIEW_RECORD);
                toActivity(ReviewRecordActivity.class);
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Closes the refresh header after 2000 ms whether or not the request has finished.
                refreshlayout.finishRefresh(2000);
                // Before the first onResume there is no presenter, so the pull only closes the
                // header; otherwise it sets the flag that lets a network error be shown.
                if (getHomePageDataPresenter != null) {
                    showErrorToast = true;
                    getHomePageDataPresenter.getHomePageData();
                }
            }
        });
        // Only pull-down refresh is used; load more is turned off.
        smartRefreshLayout.setEnableLoadMore(false);
    }

    /**
     * Must run before initView and onResume, which read redDb and imDB and use newspresenter and
     * request.
     */
    @Override
    public void initData() {
        redDb = DBUtil.initHave_DESKTOPRED_DB(mActivity);
        imDB = DBUtil.initIM_DB(mActivity);
        have_new_friend_db = DBUtil.initHave_Newfriend_Db(mActivity);
        presenter = new GetStudentArchivesScorePresenterImpl(this);
        newspresenter = new GetDataPresenterImpl(this);
        request = new GetNewsDataRequest();
        request.page = 1;
    }

    /**
     * A count above zero shows the badge and zero or less hides it with INVISIBLE, keeping its
     * space; for example homeworkRecordRed 3 shows the homework badge, and examRed 0 hides the
     * exam one.
     */
    private void setRedData(DesktopRedBean desktopRedBean) {
        if (desktopRedBean.homeworkRecordRed > 0) {
            text_red_homework.setVisibility(View.VISIBLE);
        } else {
            text_red_homework.setVisibility(View.INVISIBLE);
        }
        if (desktopRedBean.examRed > 0) {
            text_red_exam.setVisibility(View.VISIBLE);
        } else {
            text_red_exam.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        showErrorToast = false;
        // A new presenter is built on every resume and replaces the field used by refresh and
        // DelErrorEvent.
        getHomePageDataPresenter = new GetHomePageDataPresenterImpl(this);
        getHomePageDataPresenter.getHomePageData();
        // When bound, the two lock icons are removed and the score inquiry entry is shown; when
        // not bound, the icons show and the entry becomes INVISIBLE, still taking its space.
        if (AppContext.isBounded()) {
            iv_chat_cant.setVisibility(View.GONE);
            iv_chengzhang_cant.setVisibility(View.GONE);
            rl_inquire.setVisibility(View.VISIBLE);
        } else {
            iv_chat_cant.setVisibility(View.VISIBLE);
            iv_chengzhang_cant.setVisibility(View.VISIBLE);
            rl_inquire.setVisibility(View.INVISIBLE);
        }
        // The news request uses page 1; results are appended to news in getNewsDataCallback.
        newspresenter.getNewsData(request);
        // Empties the inflated news rows and the list that getNewsDataCallback appends to, so
        // items from an earlier resume are not counted again.
        list.removeAllViews();
        news.clear();
    }
    /**
     * Showing the fragment again through hide and show does not go through onResume, so the
     * bound-state toggles are repeated here; no data is reloaded.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (AppContext.isBounded()) {
                iv_chat_cant.setVisibility(View.GONE);
                iv_chengzhang_cant.setVisibility(View.GONE);
                rl_inquire.setVisibility(View.VISIBLE);
            } else {
                iv_chat_cant.setVisibility(View.VISIBLE);
                iv_chengzhang_cant.setVisibility(View.VISIBLE);
                rl_inquire.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Tapping the tab builds a fresh presenter and asks for home data again, leaving
     * showErrorToast as it was.
     */
    @Subscribe
    public void subscribeMyTabClickEvent(OnMyTabClickEvent event) {
        getHomePageDataPresenter = new GetHomePageDataPresenterImpl(this);
        getHomePageDataPresenter.getHomePageData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my;
    }

    /**
     * Needs redDb from initData; applies stored badge flags if the student has a row, then
     * computes the message badge.
     */
    @Override
    public void initView() {
        try {
            DesktopRedBean mDesktopRedBean = redDb.findById(DesktopRedBean.class, "" + AppContext.getStudentUserId());
            if (mDesktopRedBean != null) {
                setRedData(mDesktopRedBean);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        checkRed();
        if (AppContext.isBounded()) {
            iv_chat_cant.setVisibility(View.GONE);
            iv_chengzhang_cant.setVisibility(View.GONE);
            rl_inquire.setVisibility(View.VISIBLE);
        } else {
            iv_chat_cant.setVisibility(View.VISIBLE);
            iv_chengzhang_cant.setVisibility(View.VISIBLE);
            rl_inquire.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * On a UDPEvent, re-reads the student's DesktopRedBean row and refreshes both record badges.
     */
    @Subscribe
    public void subscribeUdbEvent(UDPEvent event) {
        try {
            DesktopRedBean mDesktopRedBean = redDb.findById(DesktopRedBean.class, "" + AppContext.getStudentUserId());
            if (mDesktopRedBean != null) {
                setRedData(mDesktopRedBean);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void insertHomePageIntoDBCallback() {

    }

    @Override
    public void loadHomePageFromDBCallback(HomePageBean response) {

    }

    @Override
    public void getHomePageDataCallback(HomePageBean response) {
        // The flag is cleared once data arrives, so a later error from another trigger does not
        // show a toast.
        showErrorToast = false;
        if (response != null) {

            // Rank and score are only shown when both text views are bound and the response has a
            // my_growth_rank entry.
            if (tv_paiming != null && tv_chengzhangzhi != null && response.my_growth_rank != null) {//成长值/成长榜排名
                // The numeric rank appears only with a non-empty school name and a non-zero count;
                // for example cnt 12 shows "12" at text size 40 with iv_1 and iv_2, while cnt 0
                // shows the unranked text at size 20 and removes both images.
                if (!StringUtils.isEmpty(AppContext.getInstance().getLoginInfoFromDb().school_name)
                        && response.my_growth_rank.getCnt() != 0) {
                    iv_1.setVisibility(View.VISIBLE);
                    iv_2.setVisibility(View.VISIBLE);
                    tv_paiming.setTextSize(40);
                    tv_paiming.setText("" + response.my_growth_rank.getCnt());
                } else {
                    iv_1.setVisibility(View.GONE);
                    iv_2.setVisibility(View.GONE);
                    tv_paiming.setText("未上榜");//未上榜
                    tv_paiming.setTextSize(20);
                }
                // The score line is set in both branches.
                tv_chengzhangzhi.setText("成长值：" + response.my_growth_rank.getScore());//成长值
            }

            dealSysMsg(response);

            try {
                // With no stored row, a new bean with the student id is created and saved by
                // setRecordNum, so the row exists from then on.
                DesktopRedBean mDesktopRedBean = redDb.findById(DesktopRedBean.class, "" + AppContext.getStudentUserId());
                if (mDesktopRedBean != null) {
                    setRecordNum(response, mDesktopRedBean);
                } else {
                    DesktopRedBean bean = new DesktopRedBean();
                    bean.id = AppContext.getStudentUserId() + "";
                    setRecordNum(response, bean);
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 处理系统消息
     */
    private void dealSysMsg(HomePageBean mBean) {
        // Keeps one system message entry per student in imDB, keyed "<studentId>_0_2"; for student
        // 57 that is "57_0_2". A response without new_system_msg is ignored.
        if (mBean.new_system_msg == null) return;
        try {
            //判断系统消息是否已经存在
            MessageListBean haveMeg = imDB.findById(MessageListBean.class, AppContext.getStudentUserId() + "_" + 0 + "_" + 2);
            // With no entry yet, one is inserted marked unread (isRed 1, type 2) with fid set to
            // the message id, and a ReceiveSysMessageEvent is posted.
            if (haveMeg == null) {//添加系统消息到消息列表
                MessageListBean bean1 = new MessageListBean();
                bean1.isRed = 1;
                bean1.setId(AppContext.getStudentUserId() + "_" + 0 + "_" + 2);
                bean1.type = 2;
                bean1.setUid(AppContext.getStudentUserId());
                SystemMessageBean msgBean = mBean.new_system_msg;
                bean1.fid = StringUtils.parseInt(msgBean.id);
                msgBean.uid = AppContext.getStudentUserId() + "";
                msgBean.setSys_id(StringUtils.parseInt(msgBean.id));
                bean1.setName(msgBean.getTitle());
                bean1.setMark_name(msgBean.getTitle());
                MsgData mMsgData = new MsgData();
                // The displayed content is built from the message title through MessageUtil, not
                // from a separate body.
                mMsgData.datas = MessageUtil.parseEtContentStr(msgBean.getTitle());
                String content = MessageUtil.generateMessageContent(mMsgData);
                bean1.setContent(content);
                // The server time is read as seconds and stored in milliseconds; "1500000000"
                // becomes 1500000000000.
                bean1.setTime(StringUtils.parseLong(msgBean.getTime()) * 1000);
                imDB.saveOrUpdate(bean1);
                BusProvider.getBusInstance().post(new ReceiveSysMessageEvent(msgBean));
            } else {
                SystemMessageBean msgBean = mBean.new_system_msg;
                // The entry is only rewritten when the incoming id differs from the stored fid as
                // text; stored fid 40 with id "41" updates and marks it unread, while "40" changes
                // nothing. Any exception here, including a null id, is caught and printed.
                if (!msgBean.id.equals("" + haveMeg.fid)) {
                    haveMeg.isRed = 1;
                    haveMeg.fid = StringUtils.parseInt(msgBean.id);
                    haveMeg.setId(AppContext.getStudentUserId() + "_" + 0 + "_" + 2);
                    haveMeg.type = 2;
                    haveMeg.setUid(AppContext.getStudentUserId());
                    msgBean.uid = AppContext.getStudentUserId() + "";
                    msgBean.setSys_id(StringUtils.parseInt(msgBean.id));
                    haveMeg.setName(msgBean.getTitle());
                    haveMeg.setMark_name(msgBean.getTitle());
                    MsgData mMsgData = new MsgData();
                    mMsgData.datas = MessageUtil.parseEtContentStr(msgBean.getTitle());
                    String content = MessageUtil.generateMessageContent(mMsgData);
                    haveMeg.setContent(content);
                    haveMeg.setTime(StringUtils.parseLong(msgBean.getTime()) * 1000);
                    imDB.saveOrUpdate(haveMeg);
                    BusProvider.getBusInstance().post(new ReceiveSysMessageEvent(msgBean));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the six record counts from the response and saves the row; the red flags already in
     * the row are left unchanged.
     */
    private void setRecordNum(HomePageBean response, DesktopRedBean mDesktopRedBean) {
        mDesktopRedBean.homeworkRecordNum = response.done_homework_num;
        mDesktopRedBean.errorNum = response.err_question_num;
        mDesktopRedBean.collectNum = response.favorite_question_num;
        mDesktopRedBean.practiceNum = response.practice_num;
        mDesktopRedBean.examNum = response.exam_num;
        mDesktopRedBean.review_num = response.review_num;
        try {
            redDb.saveOrUpdate(mDesktopRedBean);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getHomePageDataError(NetWorkException error) {
        // The toast needs the fragment to be attached, since getResources depends on it, and needs
        // a pull-to-refresh to have started the request.
        if (isAdded() && showErrorToast) {//只在已关联activity时提示
            showErrorToast(getResources().getString(R.string.net_error));
        }
        showErrorToast = false;
    }

    /**
     * On a ReadEvent, re-reads the stored badge flags and refreshes the homework and exam badges.
     */
    @Subscribe
    public void subscribeReadEvent(ReadEvent event) {
        try {
            DesktopRedBean mDesktopRedBean = redDb.findById(DesktopRedBean.class, AppContext.getStudentUserId() + "");
            if (mDesktopRedBean != null) {
                setRedData(mDesktopRedBean);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void subscribeDelError(DelErrorEvent event) {
        // After an error question is deleted, home data is reloaded quietly; nothing happens if
        // onResume has not yet created a presenter.
        if (getHomePageDataPresenter != null) {
            showErrorToast = false;
            getHomePageDataPresenter.getHomePageData();
        }
    }


    @Override
    public void getArchivesCallBack(StudentArchivesScoreResponse response) {
        // Code 0 opens the archive pager with the response data as a Serializable extra; any other
        // code shows the server's msg as an error toast.
        if (response.code == 0) {//获取成功
            CommonUtils.getCountByUmeng(getContext(), UMengType.GOTO_STUDENT_ARCHIVES);
            //跳转到档案查看界面

            Bundle bundle = new Bundle();

            bundle.putSerializable("response", response.getData());
            toActivity(AcademicRecordsViewPagerActivity.class, bundle);
        } else {
            showErrorToast(response.msg);
        }
    }

    @Override
    public void getArchivesCallBackError() {
    }

    /**
     * These three subscribers only turn the message badge on; hiding it is left to checkRed.
     */
    @Subscribe
    public void receiveMessage(ReceiveMessageEvent event) {
        text_red_im.setVisibility(View.VISIBLE);
    }

    @Subscribe
    public void receiveSysMessage(ReceiveSysMessageEvent event) {
        text_red_im.setVisibility(View.VISIBLE);
    }

    @Subscribe
    public void showNewFriendView(NewFriendEvent event) {
        text_red_im.setVisibility(View.VISIBLE);
    }

    /**
     * Sums isRed over all of this student's message entries and reads the new-friend flag; for
     * example entries with isRed 1, 0 and 1 give 2, and the badge shows. When both totals are zero
     * the badge is removed with GONE. A failed query leaves the totals at what had been added so
     * far.
     */
    private void checkRed() {
        int isRed_message = 0;
        int hasNewFriend = 0;

        try {
            List<MessageListBean> mMessageListBeans = imDB.findAll(Selector.from(MessageListBean.class).
                    where("uid", "=", AppContext.getStudentUserId() + ""));
            if (mMessageListBeans != null) {
                Iterator<MessageListBean> iterator = mMessageListBeans.iterator();
                while (iterator.hasNext()) {
                    isRed_message += iterator.next().isRed;
                }
            }
            HaveNewFriend friend = have_new_friend_db.findById(HaveNewFriend.class, AppContext.getStudentUserId());
            if (friend != null) {
                hasNewFriend = friend.hasNewFriend;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (hasNewFriend > 0 || isRed_message > 0) {//有新消息
            text_red_im.setVisibility(View.VISIBLE);
        } else {
            text_red_im.setVisibility(View.GONE);
        }
    }
    /**
     * Group membership changes, offline removals, message read changes and new-friend checks all
     * recompute the badge from the databases in the same way.
     */
    @Subscribe
    public void subscribeDeleteDisMemberEvent(DeleteDisMemberEvent event) {
        checkRed();
    }

    @Subscribe
    public void subscribeDeleteRemovedFromDisEvent(RemovedFromDisEvent event) {
        checkRed();
    }

    @Subscribe
    public void subscribeRemovedFromOfflineEvent(RemovedFromOfflineEvent event) {
        checkRed();
    }

    @Subscribe
    public void subscribeMessageRedEvent(MessageRedEvent mevent) {
        checkRed();
    }

    @Subscribe
    public void checkNewFriendEvent(CheckNewFriendEvent event) {
        checkRed();
    }

    @Override
    public void getNewsDataError() {

    }

    @Override
    public void getNewsDataCallback(NewsDataBean response) {
        MyLogUtil.d("=========getNewsDataResponse==========");
        // A null or empty list adds nothing, but the existing items are still rendered below.
        if (response.list != null && response.list.size() != 0) {
            news.addAll(response.list);
        }
        if (news.size() != 0){
            news_layout.setVisibility(View.VISIBLE);
            // Item 0 fills the fixed top card inside news_layout, and every later item is inflated
            // from list_items and added to list.
            for (int i = 0;i<news.size();i++){
                if (i == 0){
                    ImageLoaderUtils.displayImageByGlideByCorner(getContext(), news.get(i).image, top_bg,10);
                    String title = news.get(i).title;
                    top_title.setText(title);
                    top_detail.setText(news.get(i).content);
                    watch_num.setText(news.get(i).visited_num+"次浏览");
                    // create_time must be a numeric seconds string; it is turned into milliseconds
                    // for the formatter, and Long.parseLong throws for any other text.
                    watch_time.setText(getYearMonthDayHourMinuteSecond(Long.parseLong(news.get(i).create_time)*1000));
                    final String url = news.get(i).redirect_url;
                    // The listener captures this item's redirect_url, and each callback replaces
                    // it, so a tap always opens the current first item in the web page activity.
                    news_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("title", "校园新闻");
                            bundle.putString("url", url);
                            toActivity(QaDetailWebActivity.class, bundle);
                        }
                    });
                }else {
                    // Inflated without a parent, so the root layout_* attributes in list_items are
                    // not applied and the row gets its layout params from list.addView.
                    View inflate = getLayoutInflater().inflate(R.layout.list_items,null);
                    ImageView top_bg1 = (ImageView) inflate.findViewById(R.id.top_bg);
                    String title = news.get(i).title;
                    TextView top_title1 = (TextView) inflate.findViewById(R.id.top_title);
                    TextView top_detail1 = (TextView) inflate.findViewById(R.id.top_detail);
                    TextView watch_num1 = (TextView) inflate.findViewById(R.id.watch_num);
                    final String url1 = news.get(i).redirect_url;
                    inflate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("title", "校园新闻");
                            bundle.putString("url", url1);
                            toActivity(QaDetailWebActivity.class, bundle);
                        }
                    });
                    ImageLoaderUtils.displayImageByGlideByCorner(getContext(), news.get(i).image, top_bg1,10);
                    top_title1.setText(title);
                    top_detail1.setText(news.get(i).content);
                    watch_num1.setText(news.get(i).visited_num+"次浏览");
                    list.addView(inflate);
                }
            }
        }else {
            // With no accumulated items the whole news section is removed from the layout.
            news_layout.setVisibility(View.GONE);
        }

    }


    //毫秒时间戳转为 年-月-日 时:分:秒（东8区）
    private String getYearMonthDayHourMinuteSecond(long ms){

        // Works in whole seconds from here on; ms 0 becomes 28800, which is 8:00 on day 0.
        ms /= 1000; ms += 28800;//加28800秒换算为东8区北京时间
        // Splits the seconds into second, minute and hour of the day; the remaining quotient
        // counts whole days since 1970-01-01 in UTC+8.
        int s = (int) (ms % 60);//秒
        ms /= 60;
        int i = (int) (ms % 60);//分
        ms /= 60;
        int h = (int) (ms % 24);//时
        int days = (int) (ms / 24);//自1970-01-01起的天数
        // No year is longer than 366 days, so this guess is never later than the true year, and
        // the loop below only has to step forward.
        int y = days / 366 + 1970;//年的下限，逐年向上校正

        // dayOfYear subtracts the days in all whole years from 1970 to y-1: 365 each plus leap
        // days counted by the /4, /100 and /400 terms, each offset by its value at 1969. With days
        // 365, the guess 1970 gives dayOfYear 365, which is too large for a common year, so y
        // becomes 1971 with dayOfYear 0.
        while (true) {
            //当年内的第几天（从0开始）
            int dayOfYear = days - ((y - 1970) * 365 + ((y - 1) / 4 - 492) - ((y - 1) / 100 - 19)
                    + ((y - 1) / 400 - 4));
            boolean isleap = y % 4 == 0 && y % 100 != 0 || y % 400 == 0;//是否为闰年
            // The current guess is accepted once dayOfYear fits in that year's length, 365 or 366.
            if (!isleap && dayOfYear < 365 || isleap && dayOfYear < 366) {//年内天数
                int[] months;
                // The leap-year table is used only from day 59 on, because day 59 of a leap year
                // is February 29: day 59 gives month 2 day 29, and day 60 gives March 1.
                if (dayOfYear >= 59 && isleap) {//月内天数
                    months = new int[] { -1, 0, 31, 60, 91, 121, 152, 182, 213, 244, 274, 305, 335 };
                } else {
                    months = new int[] { -1, 0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334 };
                }
                int m = 1;
                int d = 1;
                // Scans from December down to the first month whose start day is at or before
                // dayOfYear; index 0 holds -1 and is never reached, since the loop stops at k 1.
                for (int k = months.length - 1; k >= 1; k--) {
                    if (dayOfYear >= months[k]) {
                        m = k;//月数
                        d = 1 + (dayOfYear - months[k]);//日
                        break;
                    }
                }
                // Fields are not zero-padded: ms 0 gives "1970-1-1 8:0:0".
                return y + "-" + m + "-" + d + " " + h + ":" + i + ":" + s;
            }
            // The date did not fall inside year y, so the next year is tried.
            y++;
        }
    }
}
