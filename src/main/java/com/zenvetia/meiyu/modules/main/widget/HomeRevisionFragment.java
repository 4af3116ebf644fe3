/*
 * Drives the student home screen. It fills the header, ad banner, exam panel, homework list and
 * badges from presenter callbacks, and routes taps to other screens. initData opens the databases
 * and builds the presenters and the ads request. initView prepares the refresh header, a
 * placeholder banner and the power and gold counters. onResume and pull-to-refresh then ask for
 * home page and ads data, which return through the callback methods. Otto subscriptions refresh
 * data, badges, counters, the photo and the network hint when other code posts events. Tapping a
 * homework row fetches its first task and opens a practice screen. The game entry downloads a
 * resource package when the server's update time no longer matches the stored one.
 */
package com.zenvetia.meiyu.modules.main.widget;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.finalteam.okhttpfinal.FileDownloadCallback;
import cn.finalteam.okhttpfinal.HttpRequest;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.easyrecyclerview.swipe.NewBGARefreshViewHolder;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.skin_uitls.SkinManager;
import com.squareup.otto.Subscribe;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseApplication;
import com.zenvetia.meiyu.base.StudentBaseFragment;
import com.zenvetia.meiyu.common.NoDoubleClickListener;
import com.zenvetia.meiyu.common.constants.ComeInTypeConstants;
import com.zenvetia.meiyu.common.constants.G;
import com.zenvetia.meiyu.common.constants.UMengType;
import com.zenvetia.meiyu.common.db.DBUtil;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.greendao.GreenDBUtil;
import com.zenvetia.meiyu.common.greendao.HomeWorkDataDao;
import com.zenvetia.meiyu.common.views.DialogByGoldFragment;
import com.zenvetia.meiyu.common.views.DialogByPowerFragment;
import com.zenvetia.meiyu.common.views.HomeHeadImageView;
import com.zenvetia.meiyu.common.views.banner.XBanner;
import com.zenvetia.meiyu.common.views.roundView.RoundAngelImageView;
import com.zenvetia.meiyu.event.BusProvider;
import com.zenvetia.meiyu.event.ChangeGoldEvent;
import com.zenvetia.meiyu.event.ChangePawerEvent;
import com.zenvetia.meiyu.event.ModifyPhotoEvent;
import com.zenvetia.meiyu.event.NetWorkStateEvent;
import com.zenvetia.meiyu.event.NewHomeMessageEvent;
import com.zenvetia.meiyu.event.ReadZoneMessageEvent;
import com.zenvetia.meiyu.event.ReceiveSysMessageEvent;
import com.zenvetia.meiyu.event.ReceiveZoneMessageEvent;
import com.zenvetia.meiyu.event.RefreshHomeWorkEvent;
import com.zenvetia.meiyu.event.RemoveDiscussionEvent;
import com.zenvetia.meiyu.event.ShowHomeSignPopEvent;
import com.zenvetia.meiyu.event.UDPEvent;
import com.zenvetia.meiyu.modules.archive.baseview.GetArchivesScoreView;
import com.zenvetia.meiyu.modules.archive.db.ZoneMsgBean;
import com.zenvetia.meiyu.modules.archive.vo.StudentArchivesScoreResponse;
import com.zenvetia.meiyu.modules.archive.widget.AcademicRecordsViewPagerActivity;
import com.zenvetia.meiyu.modules.archive.widget.GrowUpViewPagerActivity;
import com.zenvetia.meiyu.modules.eBook.widget.EBookActivity;
import com.zenvetia.meiyu.modules.im.beans.MessageListBean;
import com.zenvetia.meiyu.modules.im.beans.MsgData;
import com.zenvetia.meiyu.modules.im.beans.SystemMessageBean;
import com.zenvetia.meiyu.modules.login.beans.LoginInfo;
import com.zenvetia.meiyu.modules.main.beans.DesktopRedBean;
import com.zenvetia.meiyu.modules.main.beans.HomeAdsBean;
import com.zenvetia.meiyu.modules.main.beans.HomePageBean;
import com.zenvetia.meiyu.modules.main.presenter.GetHomeAdsDataPresenterImpl;
import com.zenvetia.meiyu.modules.main.presenter.GetHomePageDataPresenterImpl;
import com.zenvetia.meiyu.modules.main.presenter.GetResourcePresenterImpl;
import com.zenvetia.meiyu.modules.main.presenter.IGetHomeAdsDataPresenter;
import com.zenvetia.meiyu.modules.main.presenter.IGetHomePageDataPresenter;
import com.zenvetia.meiyu.modules.main.presenter.MyHomeWorkPresenterImplV6;
import com.zenvetia.meiyu.modules.main.view.GetRescource;
import com.zenvetia.meiyu.modules.main.view.IGetHomeAdsDataView;
import com.zenvetia.meiyu.modules.main.view.IGetHomePageDataView;
import com.zenvetia.meiyu.modules.main.vo.request.GetHomeAdsDataRequest;
import com.zenvetia.meiyu.modules.main.vo.request.GetResourceRequest;
import com.zenvetia.meiyu.modules.main.vo.request.V6GetMyTaskRequest;
import com.zenvetia.meiyu.modules.main.vo.response.GetResouceResponse;
import com.zenvetia.meiyu.modules.myHomeWork.mapper.PracticeBeanMapper;
import com.zenvetia.meiyu.modules.myHomeWork.view.IMyHomeWorkView;
import com.zenvetia.meiyu.modules.myHomeWork.vo.response.GetMyTaskResponse;
import com.zenvetia.meiyu.modules.myHomeWork.widget.MyHomeWorkActivity;
import com.zenvetia.meiyu.modules.myHomeWork.widget.MyHomeWorkViewPagerActivity;
import com.zenvetia.meiyu.modules.myLibrary.widget.DelErrorActivity;
import com.zenvetia.meiyu.modules.myLibrary.widget.LibraryActivity;
import com.zenvetia.meiyu.modules.performance.widget.ExamScheduleV6Activity;
import com.zenvetia.meiyu.modules.performance.widget.ExtraAppreciaViewPagerActivity;
import com.zenvetia.meiyu.modules.performance.widget.PracticeV6Activity;
import com.zenvetia.meiyu.modules.pk.presenter.PresenterImpl;
import com.zenvetia.meiyu.modules.pk.view.IAppreciationDetailsView;
import com.zenvetia.meiyu.modules.pk.vo.request.KolResponse;
import com.zenvetia.meiyu.modules.pk.widget.ChuangGuanTabActivity;
import com.zenvetia.meiyu.modules.pk.widget.PKMasterActivity;
import com.zenvetia.meiyu.modules.practice.beans.HomeWorkData;
import com.zenvetia.meiyu.modules.practice.beans.PracticeBean;
import com.zenvetia.meiyu.modules.practice.vo.response.LoadPracticesResponse;
import com.zenvetia.meiyu.modules.practice.widget.RepositoryActivity;
import com.zenvetia.meiyu.modules.practice.widget.TestingActivity;
import com.zenvetia.meiyu.modules.simulation.widget.RevisionExamActivity;
import com.zenvetia.meiyu.utils.ClickUtil;
import com.zenvetia.meiyu.utils.CommonUtils;
import com.zenvetia.meiyu.utils.DialogHelp;
import com.zenvetia.meiyu.utils.DisplayUtil;
import com.zenvetia.meiyu.utils.ImageLoaderUtils;
import com.zenvetia.meiyu.utils.LogManager;
import com.zenvetia.meiyu.utils.MessageUtil;
import com.zenvetia.meiyu.utils.SdCardUtil;
import com.zenvetia.meiyu.utils.SharedPreferencesUtils;
import com.zenvetia.meiyu.utils.StringUtils;
import com.zenvetia.meiyu.utils.Toast;
import com.zenvetia.meiyu.utils.UIHelper;
import com.zenvetia.meiyu.utils.ZipUtil;
import com.zenvetia.meiyu.utils.audio.AudioConvertFunc;
import com.fenbevel.utils.MyLogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 主页
 */
public class HomeRevisionFragment extends StudentBaseFragment implements IGetHomePageDataView,
        IAppreciationDetailsView, IGetHomeAdsDataView, BGARefreshLayout.BGARefreshLayoutDelegate,GetArchivesScoreView, GetRescource,IMyHomeWorkView {
    /**
     * 身份信息
     */
    private LoginInfo mLoginInfo;
    /**
     * banner当前的position
     */
    private int bannerPosition = -1;
    /**
     * banner数据源
     */
    private List<HomeAdsBean> adsList;
    /**
     * banner图片路径
     */
    private List<String> mAdImgesUrl;
    /**
     * banner图片宽度
     */
    private int mWidth;
    /**
     * 兑换功率dialog
     */
    private DialogByPowerFragment dialogByPowerFragment;
    /**
     * 兑换金币dialog
     */
    private DialogByGoldFragment dialogByGoldFragment;

    public PresenterImpl presenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_revision;
    }

    /**
     * Registers listeners on the bound views, so it relies on the binder having filled them; each
     * listener here is guarded against double taps by NoDoubleClickListener.
     */
    @Override
    public void initEvent() {
        //刷新 加载事件
        swipe_layout.setDelegate(this);
        if (scrollView != null) {
            // Pull-to-refresh is enabled only while the scroll view sits at its very top (scrollY
            // 0). Otherwise a downward drag inside scrolled content would start a refresh instead
            // of scrolling back up.
            scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    if (swipe_layout != null) {
                        swipe_layout.setEnabled((scrollView.getScrollY() == 0));
                    }
                }
            });
        }
        //广告banner 点击事件
        adBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // adsList is null while the placeholder banner is shown, so taps on the
                // placeholder are ignored. With real ads the position indexes adsList directly,
                // because mAdImgesUrl is built in the same order.
                if (adsList != null) {
                    CommonUtils.getCountByUmeng(getContext(), UMengType.GOTO_BANNER);
                    // Remembered so onResume can return the banner to the ad that was opened.
                    bannerPosition = position;
                    final HomeAdsBean bean = adsList.get(position);
                    toHomeActionActivity(bean);
                }
            }
        });
        // 签到
        rl_sign_pop.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // The sign-in popup is not handled here; the event is posted on the bus for
                // whichever subscriber shows it.
                BusProvider.getBusInstance().post(new ShowHomeSignPopEvent());
            }
        });
        ll_power.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                showPowerDialog();
            }
        });
        ll_gold.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                showGoldDialog();
            }
        });
        ll_task.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                CommonUtils.getCountByUmeng(getContext(), UMengType.GOTO_TASK);
                toActivity(HomeTaskActivity.class);
            }
        });
        rl_home_pk.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // PK entry opens only when the local resource check passes; the skin package is
                // loaded from the app zip directory before the activity starts, so the new screen
                // can use it.
                if (CommonUtils.localZipEyeResouce() ) {
                    // 加载皮肤
                    SkinManager.getInstance().loadSkin(G.APP_ZIP +"app-skin-release.apk");
                    CommonUtils.getCountByUmeng(getContext(), UMengType.GOTO_PK_MASTER);
                    toActivity(PKMasterActivity.class);
                } else {
                    showErrorToast("请到趣学界面加载游戏资源");
                }
            }
        });
    }

    @Override
    public void initData() {
        // Banner images are scaled to the screen width minus 30dp; for example a 1080px-wide
        // screen at density 3 gives 1080 - 90 = 990 px.
        mWidth = DisplayUtil.getWidthInPx(getContext()) - DisplayUtil.dp2px(getContext(), 30);
        // imDb here and imDB below both come from the same initIM_DB call; setUnReadZone reads
        // through imDb, dealSysMsg through imDB.
        imDb = DBUtil.initIM_DB(getActivity());
        adsRequest = new GetHomeAdsDataRequest(2);
        desktop_red_DB = DBUtil.initHave_DESKTOPRED_DB(mActivity);
        imDB = DBUtil.initIM_DB(mActivity);
        // Login info is read once from the database and kept for onResume and click; its school id
        // scopes the ads request.
        mLoginInfo = AppContext.getInstance().getLoginInfoFromDb();
        adsRequest.school_id = mLoginInfo.school_id;
        iGetHomePageDataPresenter = new GetHomePageDataPresenterImpl(this);
        iGetHomeAdsDataPresenter = new GetHomeAdsDataPresenterImpl(this);
        getResourcePresenter=new GetResourcePresenterImpl(this);
        iMyHomeWorkPresenter=new MyHomeWorkPresenterImplV6(this);
    }

    @Override
    public void initView() {
        // Builds the refresh header and shows the placeholder banner until ads arrive. Power and
        // gold are shown only if a game bean is already loaded; otherwise the texts keep the
        // layout defaults until a change event arrives.
        swipe_layout.setRefreshViewHolder(new NewBGARefreshViewHolder(getContext(), false));
        initBanner();
        //默认显示的金币、功率
        if(AppContext.getInstance().getGameBean()!=null) {
            setTextPower(AppContext.getInstance().getGameBean().user_power);
            setTextGold(AppContext.getInstance().getGameBean().user_gold);
        } 
        presenter = new PresenterImpl();
        setUnReadZone();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the banner page that was tapped before leaving, then resets to -1 so this
        // happens once per tap, not on every resume.
        if (mAdImgesUrl != null && adBanner != null && bannerPosition != -1) {
            adBanner.onPageSelected(bannerPosition);
            bannerPosition = -1;
        }
        // The two overlay images are hidden only for a bound account; the same check appears in
        // onHiddenChanged.
        if (AppContext.isBounded()) {
            iv_dangan_cant.setVisibility(View.GONE);
            iv_activity_cant.setVisibility(View.GONE);
        } else {
            iv_dangan_cant.setVisibility(View.VISIBLE);
            iv_activity_cant.setVisibility(View.VISIBLE);
        }
        ImageLoaderUtils.displayPhotoByGlide(getContext(), mLoginInfo.head_img, mLoginInfo.sex, photo);
        // Falls back to the mobile number when the name is empty.
        if (StringUtils.isEmpty(mLoginInfo.name)) {
            tv_username.setText(mLoginInfo.mobile);
        } else {
            tv_username.setText(mLoginInfo.name);
        }

        // Both requests are sent on every resume, so returning from any screen reloads ads and
        // home page data.
        iGetHomeAdsDataPresenter.getHomeAdsData(adsRequest);//获取广告信息
        iGetHomePageDataPresenter.getHomePageData();
    }

    /**
     * Showing or hiding this fragment with a transaction does not call onResume, so the
     * bound-state overlays are refreshed here when it becomes visible again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (AppContext.isBounded()) {
                iv_dangan_cant.setVisibility(View.GONE);
                iv_activity_cant.setVisibility(View.GONE);
            } else {
                iv_dangan_cant.setVisibility(View.VISIBLE);
                iv_activity_cant.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adBanner != null) {
            // Stops the banner cycling while the screen is in the background.
            adBanner.stopAutoPlay();
        }
    }

    /**
     * Filled by the generated binder and set to null by its unbind; code reached after unbind must
     * not rely on them.
     */
    HomeHeadImageView photo;
    TextView tv_username;
    RelativeLayout rl_sign_pop;
    TextView tv_homework_count;
    TextView tv_zone_count;
    BGARefreshLayout swipe_layout;
    ScrollView scrollView;
    TextView tv_net_hint;
    XBanner adBanner;
    LinearLayout ll_power;
    TextView text_power;
    LinearLayout ll_gold;
    TextView text_gold;
    LinearLayout ll_task;
    TextView text_task;
    RelativeLayout rl_home_pk;
    ImageView iv_home_pk_roate;//pk roate动画
    LinearLayout ll_home_record;
    LinearLayout recent_exam;
    ImageView iv_activity_cant;
    ImageView iv_dangan_cant;
    LinearLayout wait_practise;
    LinearLayout appreciation;
    TextView tvNoPractice;

    /**
     * A second throttle via ClickUtil on top of the binder's debouncing; taps judged too fast fall
     * through the switch without effect. Ids not listed reach the default case and do nothing.
     */
    public void click(View view) {
        if (ClickUtil.isNotFastClick()) {
            switch (view.getId()) {
                case R.id.iv_home_library:
                    CommonUtils.getCountByUmeng(getContext(), UMengType.GOTO_LIBRARY);
                    toActivity(RepositoryActivity.class);
                    break;
                case R.id.iv_home_grow_up:
                    if (AppContext.isBounded()) {
                        CommonUtils.getCountByUmeng(getContext(), UMengType.GOTO_GRAW_UP);
                        toGrowUpViewPagerActivity();
                    } else {
                        Toast.makeTextError(mActivity, "开通功能需先绑定账号", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.iv_home_exam:  //模拟考试
                    CommonUtils.getCountByUmeng(getContext(), UMengType.GOTO_MOCK_TEST);
                    toActivity(RevisionExamActivity.class);
                    break;
                case R.id.iv_home_chuangguan:
                    // 加载资源的时候添加加载界面
                    showProgress("请稍等");
                    // Fixed request fields for the game resource; the response's update time
                    // decides whether the local copy is reused.
                    GetResourceRequest request=new GetResourceRequest();
                    request.client=2;
                    request.type=2;
                    request.game_type=1;
                    request.number="1.0.9";
                    getResourcePresenter.getRecource(request);
                    break;
                case R.id.iv_home_practice:  //我的作业
                    CommonUtils.getCountByUmeng(getContext(), UMengType.GOTO_NEW_HOMEWORK);
                    toActivity(MyHomeWorkViewPagerActivity.class);
                    break;
                case R.id.iv_home_review:  //精选练习题
                    CommonUtils.getCountByUmeng(getContext(), UMengType.GOTO_REVIEW);
                    toActivity(RevisionReviewActivity.class);
                    break;
                case R.id.iv_del_error: //错题清除
                    CommonUtils.getCountByUmeng(getContext(), UMengType.GOTO_ERROR_CLEAR);
                    toActivity(DelErrorActivity.class);
                    break;
                case R.id.iv_e_book: //电子书
                    CommonUtils.getCountByUmeng(getContext(), UMengType.GOTO_EBOOK);
                    toActivity(EBookActivity.class);
                    break;
                case R.id.exam_daily:
                    toActivity(ExamScheduleV6Activity.class);
                    break;
                case R.id.more1:
                    toActivity(ExamScheduleV6Activity.class);
                    break;
                case R.id.pratice:
                    toActivity(MyHomeWorkViewPagerActivity.class);
                    break;
                case R.id.more2:
                    toActivity(MyHomeWorkViewPagerActivity.class);
                    break;
                case R.id.more3:
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("in","2");
                    toActivity(PracticeV6Activity.class,bundle2);
                    break;
                case R.id.love:
                    // This entry and the two rows below open only when app_type is exactly "2";
                    // any other value shows the app_type_tip string instead.
                    if (mLoginInfo.app_type.equals("2")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("from", "1");
                        toActivity(ExtraAppreciaViewPagerActivity.class, bundle);
                    } else {
                        showToast(R.string.app_type_tip);
                    }
                    break;
                case R.id.msg_icon: //消息
                    toActivity(HomeMailActivity.class);
                    break;
                case R.id.linearLayout1://温故再练
                    if (mLoginInfo.app_type.equals("2")) {
                        toActivity(ExpandReviewActivity.class);
                    } else {
                        showToast(R.string.app_type_tip);
                    }
                    break;
                case R.id.linearLayout2: //错题本
                    if (mLoginInfo.app_type.equals("2")) {
                        CommonUtils.getCountByUmeng(getContext(), UMengType.GOTO_ERROR_LIBRARY);
                        toActivity(LibraryActivity.class);
                    } else {
                        showToast(R.string.app_type_tip);
                    }
                    break;
                default:
                    break;

            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards results to PermissionsManager so the PermissionsResultAction callbacks
        // registered in this class are run.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    /**
     * 成长档案
     */
    private void toGrowUpViewPagerActivity() {
        // Asks for both storage permissions before opening the growth record screen. Both outcomes
        // return without action while isPause is set, so nothing opens or toasts over another
        // screen.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(getBaseActivity(), new String[]{
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE"},
                new PermissionsResultAction() {
                    @Override
                    public void onGranted() {
                        if (isPause) {
                            return;
                        }
                        toActivity(GrowUpViewPagerActivity.class);
                    }

                    @Override
                    public void onDenied(String permission) {
                        if (isPause) {
                            return;
                        }
                        showToast("没有读取文件权限,请到设置->应用管理 添加本应用的相关权限");
                    }
                });

    }

    /**
     * 广告详情
     */
    private void toHomeActionActivity(final HomeAdsBean bean) {
        // Same permission gate as toGrowUpViewPagerActivity. On grant the ad's url, image path and
        // id are passed in the bundle to the detail screen.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(getBaseActivity(), new String[]{
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE"},
                new PermissionsResultAction() {
                    @Override
                    public void onGranted() {
                        if (isPause) {
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("url", bean.getUrl());
                        bundle.putString("image", bean.getImage_path());
                        bundle.putInt("id", bean.getId());
                        toActivity(NewStudentActionActivity.class, bundle);
                    }

                    @Override
                    public void onDenied(String permission) {
                        if (isPause) {
                            return;
                        }
                        showToast("没有读取文件权限,请到设置->应用管理 添加本应用的相关权限");
                    }
                });
    }

    /**
     * 消息
     */
    @com.squareup.otto.Subscribe
    public void subscribeUDPEvent(UDPEvent event) {
        // Any UDP event triggers a full home page reload.
        iGetHomePageDataPresenter.getHomePageData();
    }

    /**
     * Null results are ignored, keeping whatever the screen last showed. Otherwise the bean is
     * stored, the exam panel and homework list are rebuilt, the homework count is saved for the
     * desktop badge, and badges are updated.
     */
    @Override
    public void getHomePageDataCallback(HomePageBean homePageBean) {
        MyLogUtil.d("=========================getHomePageDataCallback========================");
        MyLogUtil.d(TAG, BaseApplication.isLogOut + "");
        if (homePageBean != null) {
            this.homePageBean = homePageBean;
            // 考试安排
            try {
                // Both branches make the panel visible and set the same background; only the title
                // texts differ, so the panel never hides.
                if (this.homePageBean.exam_last != null) {
                    recent_exam.setVisibility(View.VISIBLE);
                    // 设置 考试安排板块的背景图
                    ((ImageView) recent_exam.findViewById(R.id.imageView1)).setImageResource(R.mipmap.v6_line_bg_light);
                    ((TextView) recent_exam.findViewById(R.id.title)).setText(this.homePageBean.exam_last.name);
                    ((TextView) recent_exam.findViewById(R.id.title_detail)).setText("开考时间：" + this.homePageBean.exam_last.start_time);
                } else {
                    recent_exam.setVisibility(View.VISIBLE);
                    // 设置 考试安排板块的背景图
                    ((ImageView) recent_exam.findViewById(R.id.imageView1)).setImageResource(R.mipmap.v6_line_bg_light);
                    ((TextView) recent_exam.findViewById(R.id.title)).setText("暂无考试~");
                    ((TextView) recent_exam.findViewById(R.id.title_detail)).setText("");
                }

                // 刷新作业列表
                if(this.homePageBean.homework_unfinish!=null) {
                    // The empty-state text shows when the list is present but empty. If the list
                    // is null, the whole block is skipped and the previous rows and texts stay.
                    if(this.homePageBean.homework_unfinish.size()!=0) {
                        tvNoPractice.setVisibility(View.GONE);
                    } else {
                        tvNoPractice.setVisibility(View.VISIBLE);
                    }
                    wait_practise.setVisibility(View.VISIBLE);
                    // 先全部移除
                    LinearLayout layoutAll = (LinearLayout)wait_practise.findViewById(R.id.abos);
                    // Old rows are cleared first, so repeated callbacks rebuild the list instead
                    // of appending duplicates.
                    layoutAll.removeAllViews();
                    for(int i=0;i<this.homePageBean.homework_unfinish.size();i++) {
                        View view1 = getLayoutInflater().inflate(R.layout.v6_first_item, null);
                        // Captured per row as a final local so each click listener requests its
                        // own homework.
                        final String homeid = this.homePageBean.homework_unfinish.get(i).homework_id;
                        view1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            // Requests one task (limit "1") for this homework with the current
                            // user's ids read fresh from the database; the answer arrives in
                            // getMyTaskCallback.
                            V6GetMyTaskRequest request = new V6GetMyTaskRequest();
                            request.homework_id = homeid;
                            request.limit = "1";
                            request.school_id = AppContext.getInstance().getLoginInfoFromDb().school_id;
                            request.state = "1";
                            request.student_no = AppContext.getInstance().getLoginInfoFromDb().student_no;
                            request.time = "0";
                            request.uid = AppContext.getInstance().getLoginInfoFromDb().uid;
                            request.stype = "0";
                            iMyHomeWorkPresenter.getMyTask(request);
                            }
                        });
                        final View contentv = getLayoutInflater().inflate(R.layout.content_item, null);
                        ((TextView) view1.findViewById(R.id.title)).setText(this.homePageBean.homework_unfinish.get(i).name);
                        ((TextView) view1.findViewById(R.id.title_detail)).setVisibility(View.GONE);
                        TextView tag = ((TextView) contentv.findViewById(R.id.tag));
                        TextView time = ((TextView) contentv.findViewById(R.id.time));
                        try {
                            // Commas in the deadline become the month character; for example
                            // "3,15" gives the prefix followed by "3月15日". A failure here, such as
                            // a null deadline, is swallowed and the time text keeps its layout
                            // default.
                            String timestr = "截至日期" + this.homePageBean.homework_unfinish.get(i).deadline_time.replace(",", "月") + "日";
                            time.setText(timestr);
                        } catch (Exception e) {
                        }
                        // 科目 作业类型1-音乐2-美术3-综合
                        if("1".equals(this.homePageBean.homework_unfinish.get(i).stype)) {
                            tag.setText("音乐");
                        } else if("2".equals(this.homePageBean.homework_unfinish.get(i).stype)) {
                            tag.setText("美术");
                        } else if("3".equals(this.homePageBean.homework_unfinish.get(i).stype)) {
                            tag.setText("综合");
                        }
                        LinearLayout contentLayout = ((LinearLayout) view1.findViewById(R.id.content));
                        contentLayout.addView(contentv);
                        layoutAll.addView(view1);
                    }
                }
                // One badge record per user id: an existing record gets the new homework_num, a
                // missing one is created, and saveOrUpdate writes either. A DbException skips the
                // write but setRedDot below still runs.
                DesktopRedBean desktopRedBean = desktop_red_DB.findById(DesktopRedBean.class, mActivity.getLoginInfo().uid);
                if (desktopRedBean != null) {
                    desktopRedBean.homeworkRed = this.homePageBean.homework_num;
                } else {
                    desktopRedBean = new DesktopRedBean();
                    desktopRedBean.id = mActivity.getLoginInfo().uid;
                    desktopRedBean.homeworkRed = this.homePageBean.homework_num;
                }
                desktop_red_DB.saveOrUpdate(desktopRedBean);
            } catch (DbException e) {
                e.printStackTrace();
            }
            try {
                // Failures while updating badges or system messages are swallowed so they cannot
                // break the page callback.
                setRedDot(this.homePageBean);
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void insertHomePageIntoDBCallback() {
    }

    /**
     * Shows the cached bean's badges at once, then requests fresh data over the network.
     */
    @Override
    public void loadHomePageFromDBCallback(HomePageBean baseBeans) {
        this.homePageBean = baseBeans;
        try {
            setRedDot(homePageBean);
        } catch (Exception e) {
        }
        iGetHomePageDataPresenter.getHomePageData();
    }

    HomePageBean homePageBean;
    private GetHomeAdsDataRequest adsRequest;

    private IGetHomePageDataPresenter iGetHomePageDataPresenter;
    private IGetHomeAdsDataPresenter iGetHomeAdsDataPresenter;
    private DbUtils desktop_red_DB;
    private DbUtils imDb;
    GetResourcePresenterImpl getResourcePresenter;
    MyHomeWorkPresenterImplV6 iMyHomeWorkPresenter;

    /**
     * An unbound account hides the homework badge and posts no event. A bound one with
     * homework_num above 0 shows the count and posts a true event with it; zero or less posts
     * false with 0. dealSysMsg runs in every case.
     */
    private void setRedDot(HomePageBean homePageBean) {
        if (!AppContext.getInstance().isBounded()) {
            tv_homework_count.setVisibility(View.GONE);
        } else {
            if (homePageBean != null) {
                if (homePageBean.homework_num > 0) {
                    tv_homework_count.setText("" + homePageBean.homework_num);
                    tv_homework_count.setVisibility(View.VISIBLE);
                    sendEvent(new NewHomeMessageEvent(true, homePageBean.homework_num));
                } else {
                    sendEvent(new NewHomeMessageEvent(false, 0));
                    tv_homework_count.setVisibility(View.GONE);
                }
            } else {
                tv_homework_count.setVisibility(View.GONE);
            }
        }
        dealSysMsg(homePageBean);
    }

    private DbUtils imDB;

    /**
     * Keeps one system-message row per student, with id "<studentUserId>_0_2". A missing row is
     * created, marked red and announced with ReceiveSysMessageEvent. An existing row is rewritten
     * and announced only when the incoming message id differs from its stored fid, so the same
     * message arriving again changes nothing.
     */
    private void dealSysMsg(HomePageBean baseBeans) {

        SystemMessageBean systemMessageBean = baseBeans.new_system_msg;
        if (systemMessageBean == null) {
            return;
        }
        try {
            MessageListBean bean = imDB.findById(MessageListBean.class, AppContext.getStudentUserId() + "_0_2");
            if (bean == null) {
                MessageListBean messageListBean = new MessageListBean();
                messageListBean.isRed = 1;
                messageListBean.setId(AppContext.getStudentUserId() + "_0_2");
                messageListBean.type = 2;
                messageListBean.setUid(AppContext.getStudentUserId());
                messageListBean.fid = StringUtils.parseInt(systemMessageBean.id);
                systemMessageBean.uid = AppContext.getStudentUserId() + "";
                systemMessageBean.setSys_id(StringUtils.parseInt(systemMessageBean.id));
                messageListBean.setName(systemMessageBean.getTitle());
                messageListBean.setMark_name(systemMessageBean.getTitle());
                MsgData msgData1 = new MsgData();
                msgData1.datas = MessageUtil.parseEtContentStr(systemMessageBean.getTitle());
                messageListBean.setContent(MessageUtil.generateMessageContent(msgData1));
                // Server time is in seconds and the list stores milliseconds; "60" becomes 60000.
                messageListBean.setTime(StringUtils.parseLong(systemMessageBean.getTime()) * 1000L);
                imDB.saveOrUpdate(messageListBean);
                BusProvider.getBusInstance().post(new ReceiveSysMessageEvent(systemMessageBean));
            } else {
                try {
                    SystemMessageBean bean1 = baseBeans.new_system_msg;
                    if (bean1 != null) {
                        // Compares as strings, so the stored int fid is turned back into text
                        // before matching the incoming id.
                        if (!systemMessageBean.id.equals(bean.fid + "")) {
                            bean.isRed = 1;
                            bean.fid = StringUtils.parseInt(systemMessageBean.id);
                            bean.setId(AppContext.getStudentUserId() + "_0_2");
                            bean.type = 2;
                            bean.setUid(AppContext.getStudentUserId());
                            systemMessageBean.uid = AppContext.getStudentUserId() + "";
                            systemMessageBean.setSys_id(StringUtils.parseInt(systemMessageBean.id));
                            bean.setName(systemMessageBean.getTitle());
                            bean.setMark_name(systemMessageBean.getTitle());
                            MsgData msgData1 = new MsgData();
                            msgData1.datas = MessageUtil.parseEtContentStr(systemMessageBean.getTitle());
                            bean.setContent(MessageUtil.generateMessageContent(msgData1));
                            bean.setTime(StringUtils.parseLong(systemMessageBean.getTime()) * 1000L);
                            imDB.saveOrUpdate(bean);
                            BusProvider.getBusInstance().post(new ReceiveSysMessageEvent(systemMessageBean));
                        }
                    }
                } catch (Exception e) {

                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @com.squareup.otto.Subscribe
    public void subscribeNetWorkStateEvent(final NetWorkStateEvent event) {
        // On recovery the hint slides up by its own height over 500 ms and is set GONE when the
        // animation ends. On loss it is just made visible again.
        if (event.isOk) {
            if(tv_net_hint==null){
                return;
            }
            AnimationSet animationSet = new AnimationSet(true);
            TranslateAnimation translateAnimation = new TranslateAnimation(
                    0,
                    0,
                    0,
                    -tv_net_hint.getHeight());

            translateAnimation.setDuration(500);
            animationSet.setFillEnabled(true);
            animationSet.addAnimation(translateAnimation);
            animationSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    tv_net_hint.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            tv_net_hint.startAnimation(animationSet);
        } else {
            tv_net_hint.setVisibility(View.VISIBLE);
        }
    }

    @com.squareup.otto.Subscribe
    public void subscribeRemoveDiscussionEvent(RemoveDiscussionEvent event) {
        // Removing a discussion or finishing homework both reload the home page so badges and the
        // homework list stay current.
        iGetHomePageDataPresenter.getHomePageData();
    }

    @com.squareup.otto.Subscribe
    public void subscribeDoneHomeWorkEvent(RefreshHomeWorkEvent event) {
        iGetHomePageDataPresenter.getHomePageData();
    }

    @Override
    public void getHomePageDataError(NetWorkException e) {

    }

    @Override
    public void getHomeAdsDataCallback(List<HomeAdsBean> adsList) {

        // Ends the pull-to-refresh spinner; pull-to-refresh starts this request together with the
        // home page one.
        if (swipe_layout != null) {
            swipe_layout.endRefreshing();
        }
        // With at least one ad, the URL list is built in the same order as adsList so a banner
        // position indexes both. Dots show only for two or more images; an empty list falls back
        // to the placeholder.
        if (adsList.size() > 0) {
            this.adsList = adsList;
            mAdImgesUrl = new ArrayList<>();
            for (int i = 0; i < this.adsList.size(); i++) {
                mAdImgesUrl.add(this.adsList.get(i).getImage_path());
            }
            if (mAdImgesUrl.size() > 1) {
                adBanner.setPointsIsVisible(true);
            } else {
                adBanner.setPointsIsVisible(false);
            }
            adBanner.setData(R.layout.item_ad_image, mAdImgesUrl, null);
            adBanner.setmAdapter(new XBanner.XBannerAdapter() {
                @Override
                public void loadBanner(XBanner banner, Object model, View view, int position) {
                    // Each page loads its image as a bitmap with full disk caching and a default
                    // placeholder, then scales it to mWidth by 120dp before display.
                    final RoundAngelImageView image = (RoundAngelImageView) view.findViewById(R.id.ad_image_view);
                    Glide.with(mActivity)
                            .load(mAdImgesUrl.get(position))
                            .asBitmap()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.mipmap.banner_default)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                    image.setImageBitmap(ImageLoaderUtils.getBitmap(resource, mWidth, DisplayUtil.dp2px(mActivity, 120)));
                                }
                            });
                }
            });
        } else {
            mAdImgesUrl = null;
            this.adsList = null;
            initBanner();
        }
    }

    @Override
    public void getHomeAdsDataError() {
        // On error the banner drops any previous ads and shows the placeholder, and a later tap is
        // ignored because adsList is null.
        if (swipe_layout != null) {
            swipe_layout.endRefreshing();
        }
        mAdImgesUrl = null;
        adsList = null;
        initBanner();
    }

    /**
     * Fills the banner with a single fixed string entry and no dots. It leaves adsList untouched;
     * the callers that reset the banner null adsList themselves so taps are ignored.
     */
    private void initBanner() {
        mAdImgesUrl = new ArrayList<>();
        mAdImgesUrl.add("我是占位图");
        adBanner.setPointsIsVisible(false);
        adBanner.setData(R.layout.item_ad_image, mAdImgesUrl, null);
    }

    boolean showErrorToast;

    /**
     * Pull-to-refresh reloads both sources; only the ads callbacks end the refresh animation.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        showErrorToast = true;
        iGetHomePageDataPresenter.getHomePageData();
        iGetHomeAdsDataPresenter.getHomeAdsData(adsRequest);
    }

    /**
     * Returning false turns off load-more for this layout.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        return false;
    }

    @Subscribe
    public void changPowerEvent(ChangePawerEvent changePawerEvent) {
        // Both change events re-read the values from the shared game bean rather than from the
        // event object.
        setTextPower(AppContext.getInstance().getGameBean().user_power);
    }

    @Subscribe
    public void changGoldEvent(ChangeGoldEvent changeGoldEvent) {
        setTextGold(AppContext.getInstance().getGameBean().user_gold);
    }

    @Subscribe
    public void subscribeZoneMsgEvent(ReceiveZoneMessageEvent receiveZoneMessageEvent) {
        // Receiving and reading a zone message both recount the unread rows from the database.
        setUnReadZone();
    }

    @Subscribe
    public void subscribeReadZoneMessageEvent(ReadZoneMessageEvent event) {
        setUnReadZone();
    }

    /**
     * Counts unread zone messages for the current uid and shows that number on the badge; zero
     * rows or a null result hide it. Database errors are logged and leave the badge unchanged.
     */
    private void setUnReadZone() {
        try {
            List<ZoneMsgBean> list = imDb.findAll(
                    Selector.from(ZoneMsgBean.class)
                            .where("uid", "=", AppContext.getInstance().getLoginInfoFromDb().uid)
                            .and("isRead", "=", false)
            );
            if (list != null && list.size() > 0 && tv_zone_count != null) {
                tv_zone_count.setVisibility(View.VISIBLE);
                tv_zone_count.setText("" + list.size());
            } else {
                tv_zone_count.setVisibility(View.GONE);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    private void setTextPower(int power) {
        if (AppContext.goldPowerConfBean != null) {
            // Shown as current over total, for example 35 and a configured total of 100 give
            // "35/100"; nothing is written while the config is absent.
            text_power.setText(power + "/" + AppContext.goldPowerConfBean.data.conf.power_conf.total_physical);
        }
    }

    private void setTextGold(int gold) {
        text_gold.setText(gold + "");
    }

    private void showPowerDialog() {
        // The dialog is built once and reused on later taps; the tag passed to DialogHelp
        // identifies it in the fragment manager.
        if (dialogByPowerFragment == null) {
            dialogByPowerFragment = DialogByPowerFragment.newInstance(getResources().getString(R.string.power_alert));
        }
        CommonUtils.getCountByUmeng(getContext(),
                UMengType.CLICK_POWER);
        DialogHelp.showSpecifiedFragmentDialog(dialogByPowerFragment, getFragmentManager(), "power");
    }

    private void showGoldDialog() {
        if (dialogByGoldFragment == null) {
            dialogByGoldFragment = DialogByGoldFragment.newInstance(getResources().getString(R.string.gold_alert));
        }
        DialogHelp.showSpecifiedFragmentDialog(dialogByGoldFragment, getFragmentManager(), "gold");
    }

    @Override
    public void getArchivesCallBack(StudentArchivesScoreResponse response) {
        // Code 0 opens the academic records screen with the response data; any other code shows
        // the server message.
        if (response.code == 0) {
            CommonUtils.getCountByUmeng(getContext(),
                    UMengType.GOTO_STUDENT_ARCHIVES);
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
     * Holds the server's update time between the resource response and a successful unzip. It is
     * written to preferences only after unzipping, so a failed download leaves the old value and
     * the next attempt downloads again.
     */
    private String pendingUpdateTime;

    @Override
    public void getRecourceCallBack(GetResouceResponse response) {
        // The local package is used only when the stored and server update times are both
        // non-empty and equal, and the local resource check passes. For example stored "A" with
        // server "A" opens the game at once, while stored "" or server "B" downloads.
        if (response.code == 0) {
            String update_time = (String) SharedPreferencesUtils.getParam(getContext(), "chuangguan_update_time", "");
            pendingUpdateTime = response.getData().getUpdate_time();
            // 更新时间未变时才使用本地资源
            if(!StringUtils.isEmpty(update_time)&&(!StringUtils.isEmpty(response.getData().getUpdate_time()))&&update_time.equals(response.getData().getUpdate_time())) {
                // 本地资源存在
                if(CommonUtils.localZipCGResouce()) {
                    hideProgress();
                    CommonUtils.getCountByUmeng(getContext(),
                            UMengType.GOTO_CHUANGGUAN_GAME);
                    //进入趣学游戏界面
                    toActivity(ChuangGuanTabActivity.class);
                } else {
                    // 开始下载
                    downZip(response.getData().getUrl_file());
                }
            } else {
                downZip(response.getData().getUrl_file());
            }
        } else {
            hideProgress();
            showErrorToast(response.msg);
        }
    }

    @Override
    public void getRecourceError() {
        // Every failing path must hide the progress opened in click, or the dialog would stay on
        // screen.
        hideProgress();
        showErrorToast(getContext().getResources().getString(R.string.net_error));
    }

    /**
     * 下载资源包
     */
    private void downZip(final String url) {
        // Requests write permission on the fragment itself, so results arrive through
        // onRequestPermissionsResult above.
        PermissionsManager.getInstance()
                .requestPermissionsIfNecessaryForResult(this,
                        new String[]{
                                "android.permission.WRITE_EXTERNAL_STORAGE"},
                        new PermissionsResultAction() {
                            @Override
                            public void onGranted() {
                                if (isPause) {
                                    return;
                                }
                                // Without an SD card path the download is skipped, progress hidden
                                // and a toast shown.
                                if (SdCardUtil.getSDPath() != null) {
                                    HttpUtils httpUtils = new HttpUtils();
                                    // 下载前先删除存在的包
                                    File file = new File(G.APP_ZIP + "ChuangGuan.zip");
                                    if (file.exists()) {
                                        file.delete();
                                    }
                                    httpUtils.download(url, G.APP_ZIP + "ChuangGuan.zip", true, new RequestCallBack<File>() {

                                        @Override
                                        public void onSuccess(ResponseInfo<File> responseInfo) {
                                            try {
                                                // Unzips into the cg directory, then saves the
                                                // update time, then opens the game; an exception at
                                                // any step skips the rest, shows a retry toast and
                                                // leaves the saved time as it was.
                                                ZipUtil.UnZipFolder(G.APP_ZIP + "ChuangGuan.zip", G.APP_ZIP + "cg/");
                                                SharedPreferencesUtils.setParam(getContext(), "chuangguan_update_time", pendingUpdateTime);
                                                CommonUtils.getCountByUmeng(getContext(),
                                                        UMengType.GOTO_CHUANGGUAN_GAME);
                                                //进入趣学游戏界面
                                                toActivity(ChuangGuanTabActivity.class);
                                                hideProgress();
                                            } catch (Exception e) {
                                                hideProgress();
                                                Toast.makeText(getContext(), "资源加载失败，请重试", Toast.LENGTH_SHORT).show();
                                                e.printStackTrace();
                                            }

                                        }

                                        @Override
                                        public void onFailure(HttpException error, String msg) {
                                            hideProgress();
                                            Toast.makeText(getContext(), "资源加载失败，请重试", Toast.LENGTH_SHORT).show();
                                            // A failed download deletes whatever partial file was
                                            // written, so the next try starts from an empty file.
                                            File file = new File(G.APP_ZIP + "ChuangGuan.zip");
                                            if (file.exists()) {
                                                file.delete();
                                            }
                                        }

                                        @Override
                                        public void onLoading(long total, long current,
                                                              boolean isUploading) {
                                            super.onLoading(total, current, isUploading);
                                        }
                                    });
                                } else {
                                    hideProgress();
                                    UIHelper.showToast(getContext(), "SD卡不存在");
                                }
                            }

                            @Override
                            public void onDenied(String permission) {
                                if (isPause) {
                                    return;
                                }
                                hideProgress();
                                Toast.makeText(getContext(), "没有写入文件权限,请到设置->应用管理 添加本应用的相关权限", Toast.LENGTH_SHORT).show();
                            }
                        });
    }

    @Subscribe
    public void subscribeName(ModifyPhotoEvent event) {
        ImageLoaderUtils.displayImageByGlide(getContext(), event.head_img, photo);
    }

    /**
     * 获取任务详情
     */
    @Override
    public void getMyTaskCallback(GetMyTaskResponse getMyTaskResponse) {
        if ((getMyTaskResponse.list == null) || (getMyTaskResponse.list.size() == 0)) {
            return;
        }
        if ("1".equals(getMyTaskResponse.list.get(0).homework_type)) {
            // Type "1" is a question set; with no questions a toast is shown and no screen opens.
            if (getMyTaskResponse.list.get(0).questions.size() == 0) {
                showToast("该作业没有题目");
                return;
            }
            LoadPracticesResponse.Data data = new LoadPracticesResponse.Data();
            // Questions are regrouped into a map from question type to a map from mass type to the
            // list of questions.
            data.questions = PracticeBeanMapper.mapperLinkedHashMapPracticeBean(getMyTaskResponse.list.get(0).questions);
            data.practice_id=getMyTaskResponse.list.get(0).id;
            // 从数据库查询 是否有答题记录。有的话要进行赋值
            List<HomeWorkData> homeWorkDataList = GreenDBUtil.daoSession.getHomeWorkDataDao()
                    .queryBuilder()
                    .where(HomeWorkDataDao.Properties.Practice_id.eq(getMyTaskResponse.list.get(0).id),
                            HomeWorkDataDao.Properties.Uid.eq(AppContext.getInstance().getLoginInfoFromDb().uid))
                    .orderAsc(HomeWorkDataDao.Properties.Sort)
                    .list();
            if(homeWorkDataList!=null&&homeWorkDataList.size()>0) {
                MyLogUtil.d(homeWorkDataList.toString());
                int k=0;
                for (Integer questionType: data.questions.keySet()) {
                    for (Integer massType: data.questions.get(questionType).keySet()) {
                        List<PracticeBean> practiceBeanList=data.questions.get(questionType).get(massType);
                        for(int i = 0;i<practiceBeanList.size();i++) {
                            MyLogUtil.d("数组下标:"+k+","+practiceBeanList.get(i).id);
                            // k counts questions across all lists; records beyond the last saved
                            // one are left alone. With lists of 3 and 2 questions and 4 saved
                            // records, the first four questions get saved selections and the fifth
                            // keeps its own.
                            if(k<=homeWorkDataList.size()-1) {
                                practiceBeanList.get(i).select = homeWorkDataList.get(k).getSelect();//答案
                            }
                            k++;
                        }
                    }
                }
            }
            MyLogUtil.d(data.questions.toString());
            Bundle bundle = new Bundle();
            bundle.putParcelable("questions", data);
            bundle.putString("practice_id", getMyTaskResponse.list.get(0).id);
            bundle.putInt("type", ComeInTypeConstants.HOMEWORKING);
            bundle.putString("homeworkId", getMyTaskResponse.list.get(0).homeworks_id);
            bundle.putString("recordId", getMyTaskResponse.list.get(0).homeworks_record_id);
            toActivity(TestingActivity.class, bundle);
            // Audio preparation starts after the practice screen is launched and runs on the same
            // question map.
            dealWithData(data.questions);
        } else if ("2".equals(getMyTaskResponse.list.get(0).homework_type)) {
            Bundle bundle = new Bundle();
            // Type "2" opens the homework screen with both ids parsed to ints.
            bundle.putInt("homework_id", StringUtils.parseInt(getMyTaskResponse.list.get(0).homeworks_id));
            bundle.putInt("homework_record_id", StringUtils.parseInt(getMyTaskResponse.list.get(0).homeworks_record_id));
            toActivity(MyHomeWorkActivity.class, bundle);
        }
    }

    @Override
    public void getMyTaskErrorCallback() {

    }

    // 处理wav下载播放
    private void dealWithData( LinkedHashMap<Integer,LinkedHashMap<Integer,ArrayList<PracticeBean>>> questions) {
        try {
            LogManager.i(getContext(), "dealWithData");
            List<String> wavPathList = new ArrayList<String>();
            for (LinkedHashMap<Integer,ArrayList<PracticeBean>> value:questions.values()) {
                for (Map.Entry<Integer, ArrayList<PracticeBean>> entry: value.entrySet()) {
                    ArrayList<PracticeBean> practiceBeenList = entry.getValue();
                    if(practiceBeenList!=null) {
                        for (int i = 0; i < practiceBeenList.size(); i++) {
                            String answerJson = practiceBeenList.get(i).answer;
                            try {
                                JSONObject obj = new JSONObject(answerJson);
                                String background_file = obj.getString("background_file");
                                if(background_file!=null && background_file.contains(".mp3")) {
                                    // 请求为Mp3 格式已经有了，不用处理

                                } else if(background_file!=null && !background_file.contains(".mp3")) {
                                    File wavFile = new File(G.APP_MUSIC + File.separator + StringUtils.getHttpFileName(background_file));
                                    // The mp3 name is the downloaded file name with ".wav"
                                    // replaced, so "a.wav" is checked as "a.mp3" in the same music
                                    // directory.
                                    File mp3File = new File(G.APP_MUSIC + File.separator + StringUtils.getHttpFileName(background_file).replace(".wav",".mp3"));
                                    // 不存在mp3文件 也不存在wav文件 才下载
                                    if(!mp3File.exists()&&!wavFile.exists()) {//本地Mp3 和 wav 文件都不存在
                                        // 当前为wav路径 需要下载转码
                                        wavPathList.add(background_file);
                                        LogManager.i(getContext(), ".wav背景音乐下载链接：" + background_file);
                                    } else if(!mp3File.exists()&&wavFile.exists()) {//wav文件存在 Mp3文件不存在
                                        // 直接转码
                                        AudioConvertFunc.convertMp3(getContext(), G.APP_MUSIC + File.separator + StringUtils.getHttpFileName(background_file), new AudioConvertFunc.OnConvertListener() {
                                            @Override
                                            public void onConvertCompleted(String path) {
                                                LogManager.i(getContext(), "文件转换成功: " + path);
                                            }
                                        });
                                    }
                                }
                            } catch (Exception je) {//解析异常
                                LogManager.i(getContext(), "数据解析异常！");
                            }
                        }
                    }
                }

            }
            // Downloads start only after the whole scan, one call per queued path, each saved
            // under its file name in the music directory.
            if(wavPathList.size()>0) {
                for(int i=0;i<wavPathList.size();i++) {
                    // 下载背景音乐
                    downLoadWavFiles(wavPathList.get(i),G.APP_MUSIC + File.separator + StringUtils.getHttpFileName(wavPathList.get(i)));
                }
            }
        } catch (Exception e) {

        }
    }

    private void downLoadWavFiles(final String url, final String saveFile) {
        // Null or empty arguments return without downloading.
        if(url==null||saveFile==null||saveFile.equals("")||url.equals("")) {
            return;
        }
        try {
            HttpRequest.download(url, new File(saveFile), new FileDownloadCallback() {
                @Override
                public void onFailure() {
                    super.onFailure();
                    LogManager.i(getContext(), "文件下载失败: " + url);
                }

                @Override
                public void onDone() {
                    super.onDone();
                    LogManager.i(getContext(), "文件下载成功: " + url);
                    // 直接转码
                    AudioConvertFunc.convertMp3(getContext(), saveFile, new AudioConvertFunc.OnConvertListener() {
                        @Override
                        public void onConvertCompleted(String path) {
                            LogManager.i(getContext(), "文件转换成功: " + url);
                        }
                    });
                }
            });
        } catch (Exception e) {

        }

    }
    /**
     * 获取欣赏题详情
     */
    @Override
    public void getAppreciationDetailsCallback(KolResponse kolResponse) {
        // Builds a list holding at most one question. The test screen opens even when the code is
        // non-zero or the data is missing, in which case it gets an empty list along with an empty
        // eBookUnit list.
        ArrayList<PracticeBean> beanArrayList = new ArrayList<>();
        ArrayList eBookUnit = new ArrayList<>();
        if (kolResponse.code == 0) {
            if (kolResponse.data != null && kolResponse.data.data != null) {
                beanArrayList.add(kolResponse.data.data);
            }
        }
        Bundle bundle = new Bundle();
        bundle.putInt("type", ComeInTypeConstants.E_BOOK);
        bundle.putParcelableArrayList("questions", beanArrayList);
        bundle.putSerializable("eBookUnit", eBookUnit);
        bundle.putBoolean("is_appreciate", true);
        toActivity(TestingActivity.class, bundle);
    }

    @Override
    public void getAppreciationDetailsEororCallback() {

    }
}
