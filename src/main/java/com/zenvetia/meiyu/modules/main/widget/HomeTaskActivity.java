/*
 * Shows the student's daily task list in a pull-to-refresh expandable list and sends taps on tasks
 * to the matching screens. Each refresh calls the presenter's getDayTask; the result arrives in
 * getDayTaskCallback, which rebuilds the adapter and re-expands the groups recorded from
 * OpenOrColseParentTaskEvent. Otto events drive task navigation, direct reloads and gold-reward
 * claims. Opening most task screens sets needRefresh, so onResume reloads the list on return.
 * Back, from either the key or the toolbar, just finishes the activity.
 */
package com.zenvetia.meiyu.modules.main.widget;

import android.os.Bundle;
import android.os.Handler;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ScrollView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.easyrecyclerview.swipe.NewBGARefreshViewHolder;
import com.google.android.material.appbar.AppBarLayout;
import com.squareup.otto.Subscribe;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.constants.UMengType;
import com.zenvetia.meiyu.common.views.MyToolBar;
import com.zenvetia.meiyu.common.views.SuperExpandableListView;
import com.zenvetia.meiyu.event.GetTaskGoldRewardEvent;
import com.zenvetia.meiyu.event.HomeTaskEvent;
import com.zenvetia.meiyu.event.OpenOrColseParentTaskEvent;
import com.zenvetia.meiyu.event.RefHomeTaskEvent;
import com.zenvetia.meiyu.modules.archive.widget.ActivityFilterResultActivity;
import com.zenvetia.meiyu.modules.archive.widget.GrowUpViewPagerActivity;
import com.zenvetia.meiyu.modules.eBook.widget.EBookActivity;
import com.zenvetia.meiyu.modules.login.widget.CompatibleBindStudentIdActivity;
import com.zenvetia.meiyu.modules.main.adapter.HomeExandTaskAdapter;
import com.zenvetia.meiyu.modules.main.presenter.DayTaskPresenterImpl;
import com.zenvetia.meiyu.modules.main.view.IDayTaskView;
import com.zenvetia.meiyu.modules.main.vo.response.DayTaskResponse;
import com.zenvetia.meiyu.modules.main.vo.response.RewardResponse;
import com.zenvetia.meiyu.modules.myHomeWork.widget.MyHomeWorkViewPagerActivity;
import com.zenvetia.meiyu.modules.myLibrary.widget.DelErrorActivity;
import com.zenvetia.meiyu.modules.personal.widget.BindPhoneActivity;
import com.zenvetia.meiyu.modules.pk.widget.ChuangGuanTabActivity;
import com.zenvetia.meiyu.modules.simulation.widget.RevisionExamActivity;
import com.zenvetia.meiyu.utils.CommonUtils;
import com.zenvetia.meiyu.utils.Toast;

import java.util.ArrayList;
import java.util.List;

public class HomeTaskActivity extends StudentBaseActivity implements IDayTaskView,BGARefreshLayout.BGARefreshLayoutDelegate {


    /**
     * Rebuilt on every non-empty load and null until then, so reward updates check it first.
     */
    private HomeExandTaskAdapter mAdapter;

    /**
     * Created in initPresenter; every reload path calls getDayTask on it, so it must exist before
     * the first refresh starts.
     */
    private DayTaskPresenterImpl mPresenter;
    private Animation mAnimation;

    /**
     * Set by homeTaskGoTo when it opens a task screen, which covers every key except 12, 13 and
     * 14. onResume consumes it, and homeTaskGoTo also reads it to decide whether to show the
     * not-bound toast.
     */
    private boolean needRefresh = false;


    /**
     * Group positions that are currently expanded, stored as decimal strings without duplicates
     * and kept across reloads so the new adapter can reopen the same groups.
     */
    private List<String> adpaterState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);

    }



    @Override
    protected void initEvent() {
        if (scrollview != null) {
            scrollview.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    if (refresh_layout != null) {
                        // Pull-to-refresh is enabled only while the scroll view sits at its very
                        // top (scrollY 0), so dragging inside scrolled content scrolls instead of
                        // starting a reload.
                        refresh_layout.setEnabled(scrollview.getScrollY() == 0);
                    }
                }
            });
        }
        // The toolbar back icon goes through updateTask, the same path as the back key.
        mToolbar.setOnBackNavigationIconClickListener(new MyToolBar.OnBackNavigationIconClickListener() {
            @Override
            public void onBackNavigationIconClick() {
                updateTask();
            }
        });
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_home_task);
    }

    @Override
    protected void initData() {
        super.initData();
        // Must be set before any refresh starts, because the layout reports refresh start to this
        // delegate, and the delegate is what loads the tasks.
        refresh_layout.setDelegate(this);
        adpaterState=new ArrayList<>();

    }

    @Override
    protected void initView() {
        super.initView();
         refresh_layout.setRefreshViewHolder(new NewBGARefreshViewHolder(this,false));
         // Triggers the first load: the layout calls onBGARefreshLayoutBeginRefreshing, which asks
         // the presenter for the day's tasks.
         refresh_layout.beginRefreshing();
        mAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_pk_reward_animation);
        // A null indicator means groups draw no default expand arrow.
        selv_home_task.setGroupIndicator(null);
    }
    @Override
    public void initPresenter() {
        mPresenter=new DayTaskPresenterImpl(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads only when returning from a screen opened by homeTaskGoTo. The flag is cleared
        // first so a later resume does not reload again, and scrolling to 0,0 returns to the top,
        // where the scroll listener allows refreshing.
        if(needRefresh) {
            needRefresh = false;
            scrollview.scrollTo(0, 0);
            refresh_layout.beginRefreshing();

        }
    }

    @Subscribe
    public void  homeTaskGoTo(HomeTaskEvent event){

        // Each tap is counted once as a task-detail visit before its key is matched. The bundle's
        // stype and stage are both 0 and are passed on only for keys 12, 13 and 14.
        CommonUtils.getCountByUmeng(this,UMengType.GOTO_TASK_DETAIL);
        Bundle bundle=new Bundle();
        int msubject = 0;
        int msyear=0;
        bundle.putInt("stype", msubject);
        bundle.putInt("stage", msyear);

        // Handles keys open to every user. None of these keys appears in the second switch, so at
        // most one screen opens per event.
        switch (event.unic) {
            case "throughGame":
                needRefresh = true;
                CommonUtils.getCountByUmeng(this,UMengType.GOTO_CHUANGGUAN_GAME);
                toActivity(ChuangGuanTabActivity.class);
                break;
            case "test":
                needRefresh = true;
                CommonUtils.getCountByUmeng(this,UMengType.GOTO_MOCK_TEST);
                toActivity(RevisionExamActivity.class);
                break;
            case "review":
                needRefresh = true;
                CommonUtils.getCountByUmeng(this,UMengType.GOTO_REVIEW);
                toActivity(RevisionReviewActivity.class);
                break;
            case "errclear":
                needRefresh = true;
                CommonUtils.getCountByUmeng(this,UMengType.GOTO_ERROR_CLEAR);
                toActivity(DelErrorActivity.class);
                break;
            // Key 1 sends a bound account to phone binding and an unbound one to the student-id
            // binding screen.
            case "1":
                needRefresh = true;
                if (AppContext.isBounded()) {
                    toActivity(BindPhoneActivity.class);
                } else {
                    toActivity(CompatibleBindStudentIdActivity.class);
                }
                break;
            case "2":
                needRefresh = true;
                showSignDialog();
                break;
        }

        // The remaining tasks are only reachable with a bound account
        if (AppContext.isBounded()) {
            // Account-only keys; several keys share a screen, such as 6 and 7 for the exam screen
            // or 15 and 16 for the growth screen.
            switch (event.unic) {
                case "4":
                    needRefresh = true;
                    CommonUtils.getCountByUmeng(this,UMengType.GOTO_REVIEW);
                    toActivity(RevisionReviewActivity.class);
                    break;
                case "6":
                case "7":
                    needRefresh = true;
                    CommonUtils.getCountByUmeng(this,UMengType.GOTO_MOCK_TEST);
                    toActivity(RevisionExamActivity.class);
                    break;
                case "17":
                case "8":
                    needRefresh = true;
                    CommonUtils.getCountByUmeng(this,UMengType.GOTO_NEW_HOMEWORK);
                    toActivity(MyHomeWorkViewPagerActivity.class);
                    break;
                case "10":
                case "9":
                    needRefresh = true;
                    toActivity(EBookActivity.class);
                    break;
                case "11":
                    needRefresh = true;
                    CommonUtils.getCountByUmeng(this,UMengType.GOTO_ERROR_CLEAR);
                    toActivity(DelErrorActivity.class);
                    break;
                // Keys 12, 13 and 14 open the same filter screen and differ only in the level
                // string ("0", "3" or "2,1"). Unlike the others, they leave needRefresh false, so
                // the list is not reloaded on return.
                case "12":
                    bundle.putString("level", "0");
                    toActivity(ActivityFilterResultActivity.class, bundle);
                    break;
                case "13":
                    bundle.putString("level", "3");
                    toActivity(ActivityFilterResultActivity.class, bundle);
                    break;
                case "14":
                    bundle.putString("level", "2,1");
                    toActivity(ActivityFilterResultActivity.class, bundle);
                    break;
                case "16":
                case "15":
                    needRefresh = true;
                    CommonUtils.getCountByUmeng(this,UMengType.GOTO_GRAW_UP);
                    // This screen needs storage permissions first, which toGrowUpViewPagerActivity
                    // requests.
                    toGrowUpViewPagerActivity();
                    break;
            }
        } else {
            // needRefresh doubles as a handled flag here. For example, an unbound user with key
            // "test" sets it and opens the exam screen with no toast, while key "13" sets nothing,
            // so the bind-account error toast appears instead.
            if (!needRefresh) {
                //未开通功能，需先绑定账号
                Toast.makeTextError(HomeTaskActivity.this, "开通功能需先绑定账号", Toast.LENGTH_SHORT).show();
            }
        }

    }
    private void toGrowUpViewPagerActivity() {
            // Asks for external storage read and write only if they are not yet granted. The
            // outcome comes back through onRequestPermissionsResult, which then triggers one of
            // the two callbacks below.
            PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{
                            "android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.WRITE_EXTERNAL_STORAGE"
                    },
                    new PermissionsResultAction() {
                        @Override
                        public void onGranted() {
                            // Both callbacks return early while the activity is marked paused, so
                            // no screen or toast is shown then.
                            if (isPaused) {
                                return;
                            }
                            toActivity(GrowUpViewPagerActivity.class);
                        }

                        @Override
                        public void onDenied(String permission) {
                            if (isPaused) {
                                return;
                            }
                            showToast("没有读取文件权限,请到设置->应用管理 添加本应用的相关权限");
                        }
                    });
    }
    /**
     * 通过回调的方法,检查用户的允许权限结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarding the result is what lets PermissionsManager run the pending onGranted or
        // onDenied action; without it those callbacks would not run.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }



    @Override

    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // This is the layout's only route into a reload, and the response lands in
        // getDayTaskCallback or getDayTaskError.
        mPresenter.getDayTask();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the layout there is nothing more to load, so load-more never
        // starts.
        return false;
    }

    @Override
    public void getDayTaskCallback(DayTaskResponse dayTaskResponse) {
        // Ends the refresh animation 500 ms later whatever the response code is, so the spinner
        // stays visible briefly even on a fast reply.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh_layout.endRefreshing();
            }
        }, 500);
        // Code 0 means success; any other code shows msg as an error. A successful response with a
        // null or empty task list keeps the previous adapter and rows unchanged.
        if(dayTaskResponse.code==0){
            if (dayTaskResponse.data.task!=null&&dayTaskResponse.data.task.size()>0){
                mAdapter = new HomeExandTaskAdapter(this,dayTaskResponse.data.task);
                // Tells the new adapter whether today's gold has already been received.
                mAdapter.setGoldGet(dayTaskResponse.data.is_received_today);
                selv_home_task.setAdapter(mAdapter);
                if (adpaterState!=null&&adpaterState.size()>0){
                    for (int i=0;i<adpaterState.size();i++){
                        // Positions are parsed back from their string form; for example, a saved
                        // "2" expands group 2.
                        int gId=Integer.parseInt(adpaterState.get(i));
                        selv_home_task.expandGroup(gId);
                    }
                }

            }
        }else{
            showErrorToast(dayTaskResponse.msg);
        }
    }

    @Override
    public void getDayTaskError() {
        // The error path ends refreshing at once, with no delay and no toast.
        refresh_layout.endRefreshing();
    }

    @Override
    public void getDayTaskRewardCallback(RewardResponse rewardResponse) {

        if (rewardResponse.code==0){
            // mine_gold_num arrives as a string and is parsed before being handed to
            // updateGameGold; a non-numeric value throws NumberFormatException here.
            AppContext.getInstance().updateGameGold(Integer.parseInt(rewardResponse.data.mine_gold_num));
            // mAdapter stays null until a non-empty task list has loaded, so there may be nothing
            // to mark as claimed.
            if (mAdapter!=null){
                mAdapter.setGoldGet(true);
            }

        }else {
            Toast.makeTextError(HomeTaskActivity.this,rewardResponse.msg,0).show();
        }

    }

    @Override
    public void getDayTaskRewardError() {
        Toast.makeTextError(HomeTaskActivity.this,"网络异常",0).show();
    }

    @Override
    public void onBackPressed() {
        // Does not call super; it finishes through updateTask, the same path as the toolbar back
        // icon.
        updateTask();
    }

    private void updateTask() {
        finish();
    }

    @Subscribe
    public void refHomeTaskData(RefHomeTaskEvent event){
        // Reloads at once without the refresh animation and clears needRefresh, which skips a
        // pending reload in onResume.
        needRefresh=false;
        mPresenter.getDayTask();
    }

    @Subscribe
    public void getGoldTaskReward(GetTaskGoldRewardEvent event){
       // The answer arrives in getDayTaskRewardCallback or getDayTaskRewardError; the progress
       // dialog is shown right after the request is issued.
       mPresenter.getDayTaskReward();
       showProgress(getResources().getString(R.string.wait_moment));
    }

    @Subscribe
    public void holdAdaterShow(OpenOrColseParentTaskEvent event){
        //记录大项状态
        String id=String.valueOf(event.position);
        // Type 1 records a group as opened and any other type as closed. The contains checks
        // prevent duplicates, and remove(id) removes by string value, not by index, because the
        // list holds strings. Example: opening group 3 adds "3", opening it again changes nothing,
        // and closing it removes "3".
        if (event.type==1){
            if (!adpaterState.contains(id)){
                adpaterState.add(id);
            }
        }else{
            if (adpaterState.contains(id)) {
                adpaterState.remove(id);
            }
        }
    }

     /**
      * Package-private and not final, so the generated ViewBinder in this package can assign them
      * in bind and null them in unbind; they are unusable before binding.
      */
     AppBarLayout al_main;
     BGARefreshLayout refresh_layout;
     ScrollView scrollview;
     SuperExpandableListView selv_home_task;
}
