/*
 * Shows a two-column grid of mini games with an honor banner and gold and power counters. Starting
 * the pull-to-refresh asks the PK presenter for page one of the game list. Its response fills the
 * adapter and the honor header, and is kept for the honor tip dialog. A PKItemClickEvent records
 * the chosen position. After a storage permission check, it requests resource info and compares
 * its update time with the time stored in preferences. When needed it downloads the resource
 * package, then loads it as a skin and opens the activity chosen by the item's unique code. Reward
 * claims and honor, gold, power and cancel events act on the same views and fields.
 */
package com.zenvetia.meiyu.modules.main.widget;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;

import butterknife.Bind;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.easyrecyclerview.MyRecycleView;
import com.easyrecyclerview.manager.NoScroolGridManager;
import com.easyrecyclerview.swipe.NewBGARefreshViewHolder;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.skin_uitls.SkinManager;
import com.squareup.otto.Subscribe;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseFragment;
import com.zenvetia.meiyu.common.constants.G;
import com.zenvetia.meiyu.common.constants.UMengType;
import com.zenvetia.meiyu.common.views.DialogByGameHonorTipFragment;
import com.zenvetia.meiyu.common.views.DialogByQuxueHonorFragment;
import com.zenvetia.meiyu.common.views.MyScrollView2;
import com.zenvetia.meiyu.common.views.NewGoldAndPowerLayout;
import com.zenvetia.meiyu.event.CancelDownEvent;
import com.zenvetia.meiyu.event.ChangeGoldEvent;
import com.zenvetia.meiyu.event.ChangePawerEvent;
import com.zenvetia.meiyu.event.GameHonorEvent;
import com.zenvetia.meiyu.event.PKItemClickEvent;
import com.zenvetia.meiyu.event.RefreshGameListEvent;
import com.zenvetia.meiyu.modules.main.adapter.PkAdapter;
import com.zenvetia.meiyu.modules.main.beans.HonorTipsBean;
import com.zenvetia.meiyu.modules.main.beans.PkBean;
import com.zenvetia.meiyu.modules.main.holder.PkViewHolder;
import com.zenvetia.meiyu.modules.main.presenter.GetResourcePresenterImpl;
import com.zenvetia.meiyu.modules.main.presenter.IPkPresenter;
import com.zenvetia.meiyu.modules.main.presenter.PkPresenterImpl;
import com.zenvetia.meiyu.modules.main.view.GetRescource;
import com.zenvetia.meiyu.modules.main.view.IPkView;
import com.zenvetia.meiyu.modules.main.vo.request.GetGameRewardRequest;
import com.zenvetia.meiyu.modules.main.vo.request.GetPkGameListRequest;
import com.zenvetia.meiyu.modules.main.vo.request.GetResourceRequest;
import com.zenvetia.meiyu.modules.main.vo.response.GetGameRewardResponse;
import com.zenvetia.meiyu.modules.main.vo.response.GetPkGameListResponse;
import com.zenvetia.meiyu.modules.main.vo.response.GetResouceResponse;
import com.zenvetia.meiyu.modules.pk.bean.GameHonorTipBean;
import com.zenvetia.meiyu.modules.pk.presenter.GuessWordTreePresenterImpl;
import com.zenvetia.meiyu.modules.pk.presenter.IGuessWordTreePresenter;
import com.zenvetia.meiyu.modules.pk.presenter.PanioMasterGameListPresenterImpl;
import com.zenvetia.meiyu.modules.pk.view.IPlayWordGameView;
import com.zenvetia.meiyu.modules.pk.view.PanioMasterListView;
import com.zenvetia.meiyu.modules.pk.vo.request.GetPanioMasterListRequest;
import com.zenvetia.meiyu.modules.pk.vo.request.PlayWordGameRequest;
import com.zenvetia.meiyu.modules.pk.vo.response.GetPanioMasterGameResponse;
import com.zenvetia.meiyu.modules.pk.vo.response.GetUnlockPanioMasterGameResponse;
import com.zenvetia.meiyu.modules.pk.vo.response.PlayWordGameResponse;
import com.zenvetia.meiyu.modules.pk.widget.ChooseSongPianoKeyActivity;
import com.zenvetia.meiyu.modules.pk.widget.EyesColorPowerActivity;
import com.zenvetia.meiyu.modules.pk.widget.GuessWordTreeActivity;
import com.zenvetia.meiyu.modules.pk.widget.HonorBillboardActivity;
import com.zenvetia.meiyu.modules.pk.widget.PKMasterActivity;
import com.zenvetia.meiyu.modules.pk.widget.PanioMasterGameListActivity;
import com.zenvetia.meiyu.modules.pk.widget.PuzzleListActivity;
import com.zenvetia.meiyu.utils.CommonUtils;
import com.zenvetia.meiyu.utils.DialogHelp;
import com.zenvetia.meiyu.utils.ImageLoaderUtils;
import com.zenvetia.meiyu.utils.NetUtils;
import com.zenvetia.meiyu.utils.SdCardUtil;
import com.zenvetia.meiyu.utils.SharedPreferencesUtils;
import com.zenvetia.meiyu.utils.StringUtils;
import com.zenvetia.meiyu.utils.UIHelper;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Desc :  模拟修炼
 */

public class StudyGameFragment extends StudentBaseFragment implements IPkView
        ,BGARefreshLayout.BGARefreshLayoutDelegate, PkViewHolder.OnRewardReceiveListener, IPlayWordGameView, PanioMasterListView,GetRescource {

    /**
     * These view fields are filled by the generated view binder and nulled again by its unbind.
     * That is why the scroll listener in initEvent checks for null before using them.
     */
    @Bind(R.id.recyclerView_pk)
    MyRecycleView recyclerView_pk;
    @Bind(R.id.scrollView)
    MyScrollView2 scrollView;
    @Bind(R.id.refresh_layout)
    BGARefreshLayout refresh_layout;

    @Bind(R.id.tv_honor)
    TextView tv_honor;
    @Bind(R.id.tv_daojishi)
    TextView tv_daojishi;
    @Bind(R.id.tv_honor_title)
    TextView tv_honor_title;
    @Bind(R.id.ll_honor)
    LinearLayout ll_honor;
    @Bind(R.id.image_honor)
    ImageView image_honor;
    @Bind(R.id.image_honor_dialog)
    ImageView image_honor_dialog;

    @Bind(R.id.gold_power_layout)
    NewGoldAndPowerLayout goldAndPowerLayout;

    /**
     * Created on the first honor shown in onResume and reused for every later one.
     */
    private DialogByQuxueHonorFragment dialogByQuxueHonorFragment;

    private IPkPresenter iPkPresenter;
    private PkAdapter adapter;
    private GetPkGameListRequest getPkGameListRequest;
    private GetGameRewardRequest mRewardRequest;
    /**
     * Adapter position of the item whose reward was last requested. getRewardCallBack updates
     * whatever position this holds when the response arrives.
     */
    private int rewardPosition;
    private IGuessWordTreePresenter iGuessWordTreePresenter;
    /**
     * Written by subGameHonorEvent and read in onResume. honor_name doubles as the "pending" flag:
     * it is non-empty until the dialog has been shown.
     */
    private String honor_name,honor_icon,honor_sub_id;
    GetResourcePresenterImpl getResourcePresenter;

    /**
     * Main-thread handler used for the 100 ms navigation delay and the 500 ms list reload.
     */
    Handler handler = new Handler();
    private PanioMasterGameListPresenterImpl mGameListPresenter;

    /**
     * Created on the first call to showTipDialog and reused afterwards.
     */
    DialogByGameHonorTipFragment dialogByChuangguanHonorTipFragment;

    /**
     * Last game-list response of any page. It is null until the first response, and showTipDialog
     * reads its honor tips from it.
     */
    GetPkGameListResponse response;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_simulation;
    }

    /**
     * Starting the refresh invokes onBGARefreshLayoutBeginRefreshing, which loads the first page
     * of the game list.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        refresh_layout.beginRefreshing();
    }

    @Override
    public void initEvent() {
        refresh_layout.setDelegate(this);
        tv_honor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toActivity(HonorBillboardActivity.class);
            }
        });
        ll_honor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTipDialog();
            }
        });
        // Pull-to-refresh is enabled only while the scroll view is at its very top (scrollY 0). At
        // any other offset, a downward drag scrolls the content instead of starting a refresh.
        if(scrollView!=null){
            scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    if(refresh_layout!=null) {
                        refresh_layout.setEnabled(scrollView.getScrollY() == 0);
                    }
                }
            });
        }

    }

    /**
     * The position is stored for toGame, which runs only after the asynchronous permission,
     * resource and download steps finish.
     */
    @Subscribe
    public void subscribePKItemClickEvent(PKItemClickEvent event) {
        curPosintion = event.position;
        startActivityForPromisstion();
    }

    /**
     * 判断是不是申请到权限了
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Hands the results to PermissionsManager so that the pending PermissionsResultAction
        // callbacks registered in startActivityForPromisstion and downZip get their onGranted or
        // onDenied.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }
    /** 申请权限成功的话，获取游戏资源包信息,若拒绝则提示 */
    public void startActivityForPromisstion() {
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(mActivity,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new PermissionsResultAction() {
                    @Override
                    public void onGranted() {
                        // While the fragment is flagged as paused, a grant starts nothing.
                        if(isPause){
                            return;
                        }
                        // Without a network connection, only an error toast is shown and no
                        // progress dialog opens.
                        if (!NetUtils.isNetworkConnected(getContext())) {
                            showErrorToast(getResources().getString(R.string.net_error));
                            return;
                        }
                        // This progress dialog stays open until getRecourceCallBack,
                        // getRecourceError or the later download hides it.
                        showProgress("请稍等");
                        // The request uses fixed field values; its answer arrives in
                        // getRecourceCallBack or getRecourceError.
                        GetResourceRequest request = new GetResourceRequest();
                        request.client = 2;
                        request.type = 2;
                        request.game_type = 2;
                        request.number = "1.0.9";
                        getResourcePresenter.getRecource(request);
                    }

                    @Override
                    public void onDenied(String permission) {
                        Toast.makeText(mActivity, "没有读写文件权限,请到设置->应用管理 添加本应用的相关权限", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void initData() {
        // The adapter gets this fragment as its reward listener, which calls onReceive. Each
        // presenter gets it as the view it reports results back to.
        adapter = new PkAdapter(mActivity,this);
        mRewardRequest = new GetGameRewardRequest();
        iPkPresenter = new PkPresenterImpl(this);
        iGuessWordTreePresenter = new GuessWordTreePresenterImpl(this);
        mGameListPresenter = new PanioMasterGameListPresenterImpl(this);
        getResourcePresenter = new GetResourcePresenterImpl(this);
    }

    @Override
    public void initView() {
        goldAndPowerLayout.setFragmentManager(getFragmentManager());
        // Any exception while reading the game bean is swallowed. The counters then keep their
        // layout defaults and the rest of the view setup still runs.
        try {
            goldAndPowerLayout.setText_gold(AppContext.getInstance().getGameBean().getUser_gold());
            goldAndPowerLayout.setText_power(AppContext.getInstance().getGameBean().getUser_power());
        }catch (Exception e){

        }
        // Two columns per row, using the grid manager named NoScroolGridManager.
        recyclerView_pk.setLayoutManager(new NoScroolGridManager(mActivity,2));
        recyclerView_pk.setItemAnimator(new DefaultItemAnimator());
        recyclerView_pk.setAdapter(adapter);
        refresh_layout.setRefreshViewHolder(new NewBGARefreshViewHolder(getContext(), false));

    }

    @Override
    public void getPkGameListCallback(GetPkGameListResponse response) {
        // The response is stored before any code check, so an error response also replaces the one
        // showTipDialog reads.
        this.response=response;
        refresh_layout.endRefreshing();
        // Page 1 replaces the whole list and refreshes the honor header. A later page only
        // appends: its items on success, or one null entry on a non-zero code.
        if(getPkGameListRequest.page==1){
            if(response.code==0){
                tv_daojishi.setText("距离本次排行结束还有"+response.getData().getRest_time());
                ImageLoaderUtils.displayPlaceholderImageByGlide(getContext(),response.getData().getHonor().getIcon(),image_honor,R.mipmap.image_quxue_rongyu,R.mipmap.image_quxue_rongyu);
                // An empty honor name shows the "no honor yet" label instead of a "latest
                // obtained" title.
                if(StringUtils.isEmpty(response.getData().getHonor().getHonor_name())){
                    tv_honor_title.setText("暂无荣誉");
                }else {
                    tv_honor_title.setText("最新获得："+response.getData().getHonor().getHonor_name());
                }
                adapter.clear();
                adapter.addAll(response.getData().getList());
            }else {
                // On a non-zero code for page 1, only the server message is shown; the list and
                // header keep their old content.
                showToast(response.msg);
            }
        }else {
            if(response.code==0){
                adapter.addAll(response.getData().getList());
            }else {
                adapter.add(null);
            }
        }
        adapter.getCount();
    }

    @Override
    public void getPkGameListError() {
        // On a request failure only the refresh indicator stops; the list keeps what it showed
        // before.
        refresh_layout.endRefreshing();
    }

    @Override
    public void getRewardCallBack(GetGameRewardResponse response) {
        // On code 0, the gold total is replaced with mine_gold_num parsed as an int, the added
        // gold is shown, and the item at rewardPosition gets waitting_reward "0" and is redrawn.
        if (response.code == 0) {
            hideProgressSuccess("领取成功");
            // Integer.parseInt throws NumberFormatException if mine_gold_num is not a plain
            // integer.
            AppContext.getInstance().updateGameGold(Integer.parseInt(response.data.mine_gold_num));
            showRewardGetedTip(response.data.add_gold);
            PkBean item = adapter.getItem(rewardPosition);
            item.setWaitting_reward("0");
            adapter.notifyItemChanged(rewardPosition, item);
        } else {
            hideProgressFailure(response.msg);
        }
    }

    @Override
    public void getRewardError() {
        hideProgressFailure("领取失败");
    }

    /**
     * Called by an item's reward button. The shared mRewardRequest is reused: each claim just
     * overwrites uniqueu_code before sending it.
     */
    @Override
    public void onReceive(String uniqueu_code, int rewardPosition) {
        this.rewardPosition = rewardPosition;
        showProgress("正在获取奖励...");
        mRewardRequest.uniqueu_code = uniqueu_code;
        iPkPresenter.getGameReward(mRewardRequest);
    }

    /**
     * Both event handlers ignore the event's content and reread the current value from the
     * AppContext game bean.
     */
    @Subscribe
    public void updataGold(ChangeGoldEvent event) {
        goldAndPowerLayout.setText_gold(AppContext.getInstance().getGameBean().user_gold);
    }
    @Subscribe
    public void updataPower(ChangePawerEvent event) {
        goldAndPowerLayout.setText_power(AppContext.getInstance().getGameBean().user_power);
    }

    @Override
    public void playWordGameCallback(PlayWordGameResponse response) {
        // Navigation needs both code 0 and non-null data. Any other result closes the progress
        // dialog with the server message.
        if(response.code==0&&response.data!=null){
                CommonUtils.getCountByUmeng(getContext(), UMengType.GOTO_GUESS_WORD);
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("data",response.data);
                toActivity(GuessWordTreeActivity.class, mBundle);
        }else {
            hideProgressFailure(response.msg);
        }
    }

    /**
     * Shows the given text in a custom long toast, centered on screen, built from the
     * reward_get_tip layout.
     */
    private void showRewardGetedTip(String s) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.reward_get_tip, null);
        TextView tv_reward_get_tip = (TextView) view.findViewById(R.id.tv_reward_get_tip);
        tv_reward_get_tip.setText(s);
        final Toast toast = new Toast(getContext());
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * Both unlock callbacks required by PanioMasterListView are left empty here.
     */
    @Override
    public void unLockPanioMasterGameCallBack(GetUnlockPanioMasterGameResponse response) {

    }

    @Override
    public void unLockPanioMasterGameError() {

    }

    @Override
    public void getPanioMasterGameListCallback(final GetPanioMasterGameResponse response) {
        // On success, navigation is delayed by 100 ms. A non-zero code or null data produces no
        // reaction in this callback.
        if(response.code==0&&response.data!=null){
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    CommonUtils.getCountByUmeng(getContext(), UMengType.GOTO_PANIO_MASTER);
                    Bundle mBundle = new Bundle();
                    // The list is cast to Serializable so it can go into the Bundle; the cast
                    // throws ClassCastException if the list type is not serializable.
                    mBundle.putSerializable("data",(Serializable) response.data.getList());
                    toActivity(PanioMasterGameListActivity.class,mBundle);
                }
            },100);
        }
    }

    @Override
    public void getPanioMasterGameListError() {

    }

    /**
     * The first refresh creates the request with its default page. Later refreshes reset page to
     * 1, so getPkGameListCallback treats each refresh as a full reload.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        if(getPkGameListRequest==null){
            getPkGameListRequest = new GetPkGameListRequest();
        }else {
            getPkGameListRequest.page=1;
        }
        iPkPresenter.getPkGameList(getPkGameListRequest);
    }

    /**
     * Returning false means the layout does not enter a load-more state, so pages beyond the first
     * are never requested from here.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        return false;
    }

    /**
     * This only stores the honor data; onResume shows it the next time the fragment resumes.
     */
    @Subscribe
    public  void  subGameHonorEvent(GameHonorEvent event){
        honor_name = event.honor_name;
        honor_icon = event.honor_icon;
        honor_sub_id = event.honor_sub_id;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: after a GameHonorEvent with a name, the next resume updates the banner and
        // shows the dialog, then clears honor_name, so a second resume shows nothing until another
        // event arrives.
        if(!StringUtils.isEmpty(honor_name)){
            ImageLoaderUtils.displayPlaceholderImageByGlide(getContext(),honor_icon,image_honor,R.mipmap.image_quxue_rongyu,R.mipmap.image_quxue_rongyu);
            tv_honor_title.setText("最新获得："+honor_name);
            if(dialogByQuxueHonorFragment==null){
                dialogByQuxueHonorFragment =  DialogByQuxueHonorFragment.newInstance();
            }
            dialogByQuxueHonorFragment.message = honor_name;
            dialogByQuxueHonorFragment.honor_url = honor_icon;
            dialogByQuxueHonorFragment.honor_sub_id = honor_sub_id;
            DialogHelp.showSpecifiedFragmentDialog(dialogByQuxueHonorFragment,getFragmentManager(),"honor");
            honor_name = "";
        }
    }

    /**
     * The dialog is shown in every case. Without a stored code-0 response, it keeps the content of
     * its last fill, or its initial empty content.
     */
    private void showTipDialog() {
        if(dialogByChuangguanHonorTipFragment==null){
            dialogByChuangguanHonorTipFragment = DialogByGameHonorTipFragment.newInstance("");
        }
        if(response!=null){
            if(response.code==0){
                // The first row is a fixed header (section, honor); one row per game follows.
                List<GameHonorTipBean> gameHonorTipBeans = new ArrayList<>();
                GameHonorTipBean gameHonorTipBean = new GameHonorTipBean();
                gameHonorTipBean.row_1="版块";
                gameHonorTipBean.row_2="荣誉";
                gameHonorTipBeans.add(gameHonorTipBean);
                // When the tip list is null, the dialog holds only the header row.
                if(response.getData().getHonor_tips().getList()!=null){
                    for(HonorTipsBean.ListBean listBean:response.getData().getHonor_tips().getList()){
                        GameHonorTipBean gameHonorTipBean1 = new GameHonorTipBean();
                        gameHonorTipBean1.row_1=listBean.getGame_name();
                        gameHonorTipBean1.row_2=listBean.getHonor_name();
                        gameHonorTipBeans.add(gameHonorTipBean1);
                    }
                }

                dialogByChuangguanHonorTipFragment.setType(1);
                dialogByChuangguanHonorTipFragment.setHonorTipBeans(gameHonorTipBeans);
                dialogByChuangguanHonorTipFragment.setMessage(response.getData().getHonor_tips().getDesc());
            }
        }

        DialogHelp.showSpecifiedFragmentDialog(dialogByChuangguanHonorTipFragment,getFragmentManager(),"gameHonorTip");
    }

    @Subscribe
    public void subRefreshGameListEvent(RefreshGameListEvent event){
        // After 500 ms, the current request is sent again with whatever page value it already
        // holds.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                iPkPresenter.getPkGameList(getPkGameListRequest);
            }
        },500);

    }

    /**
     * Decides whether to download. Example: stored time "A" and new time "B" trigger a download.
     * Both "A" with the package found locally skips the download and opens the game. Both "A"
     * without a local package downloads again. An empty stored or new time always downloads.
     */
    @Override
    public void getRecourceCallBack(GetResouceResponse response) {
        if(response.code==0){
            // The old time is read first, because the next line overwrites it with the new time.
            // The new time is saved even if the download later fails; the local-package check then
            // decides on the next attempt.
            String time = (String) SharedPreferencesUtils.getParam(getContext(),"eye_update_time","");
            SharedPreferencesUtils.setParam(getContext(),"eye_update_time",response.getData().getUpdate_time());
            if(StringUtils.isEmpty(time)||StringUtils.isEmpty(response.getData().getUpdate_time())){
                downZip(response.getData().getUrl_file());
            }else {
                if(!time.equals(response.getData().getUpdate_time())){
                    downZip(response.getData().getUrl_file());
                }else {

                    if(CommonUtils.localZipEyeResouce()){
                        hideProgress();
                        toGame();
                    }else {
                        downZip(response.getData().getUrl_file());
                    }

                }
            }
        }else {
            // A non-zero code closes the progress dialog and shows the server message; nothing is
            // downloaded.
            hideProgress();
            showErrorToast(response.msg);
        }
    }

    @Override
    public void getRecourceError() {
        hideProgress();
        showErrorToast(getContext().getResources().getString(R.string.net_error));
    }

    /**
     * Requests write permission through the fragment, then downloads the package to the fixed file
     * under G.APP_ZIP. The returned handler is kept so cancelDown can stop the download.
     */
    private void downZip(final String url) {
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new PermissionsResultAction() {
                    @Override
                    public void onGranted() {
                        if(isPause){
                            return;
                        }

                        // Without an SD card path, the progress dialog closes with a toast and
                        // nothing is downloaded.
                        if (SdCardUtil.getSDPath() != null) {
                            //正常SDK的照常下载
                            HttpUtils http = new HttpUtils();
                            // 保存的路径
                            File skinApkFile = new File(G.APP_ZIP+"app-skin-release.apk");
                            // Any earlier file at the target path is removed first, so only the
                            // new download can end up there.
                            if (skinApkFile.exists()) {
                                skinApkFile.delete();
                            }
                            mDownHandler = http.download(url, G.APP_ZIP+"app-skin-release.apk", true, new RequestCallBack<File>() {
                                @Override
                                public void onSuccess(ResponseInfo<File> arg0) {
                                    // isDown is cleared on both success and failure, so cancelDown
                                    // does nothing once a download has finished.
                                    isDown = false;
                                    // Any exception from toGame, such as in loading the skin or
                                    // parsing an item id, is caught and reported as a failed
                                    // resource load.
                                    try{
                                        hideProgress();
                                        toGame();
                                    }catch (Exception e){
                                        hideProgress();
                                        com.zenvetia.meiyu.utils.Toast.makeText(getContext(), "资源加载失败，请重试", Toast.LENGTH_SHORT).show();
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onFailure(HttpException arg0, String arg1) {
                                    isDown = false;
                                    hideProgress();
                                    com.zenvetia.meiyu.utils.Toast.makeText(getContext(), "资源加载失败，请重试", Toast.LENGTH_SHORT).show();
                                    // A failed download deletes whatever partial file was written.
                                    File skinApkFile = new File(G.APP_ZIP+"app-skin-release.apk");
                                    if (skinApkFile.exists()) {
                                        skinApkFile.delete();
                                    }
                                }

                                @Override
                                public void onLoading(long total, long current, boolean isUploading) {
                                    super.onLoading(total, current, isUploading);
                                    isDown = true ;
                                    // Example: current 512 of total 2048 gives 25, shown as 25% in
                                    // the activity's progress message.
                                    int i = (int) (current * 100f / total);
                                    getBaseActivity().setProgerssMessage("加载资源包" + i + "%");
                                }
                            });
                        } else {
                            hideProgress();
                            UIHelper.showToast(getContext(), "SD卡不存在");
                        }

                    }

                    @Override
                    public void onDenied(String permission) {
                        if(isPause){
                            return;
                        }
                        hideProgress();
                        com.zenvetia.meiyu.utils.Toast.makeText(getContext(), "没有写入文件权限,请到设置->应用管理 添加本应用的相关权限", Toast.LENGTH_SHORT).show();
                    }
                });

    }
    /**
     * Handler of the current download. It is null before the first download and after cancelDown.
     */
    private HttpHandler mDownHandler;
    /**
     * Becomes true once progress is reported and false on success, failure or cancel; cancelDown
     * acts only while it is true.
     */
    public boolean isDown = false;
    /**
     * Position from the last PKItemClickEvent. Its default is 0 before any event.
     */
    int curPosintion;
    /**
     * Out-of-range positions do nothing. Otherwise the downloaded package is loaded as a skin
     * first, and then the item's uniqueu_code picks the destination. A code matching no branch
     * still loads the skin but opens nothing.
     */
    public void toGame(){
        if(curPosintion>=0&&curPosintion<adapter.getCount()){
            SkinManager.getInstance().loadSkin(G.APP_ZIP+"app-skin-release.apk");

            PkBean item = adapter.getItem(curPosintion);
            if("xinzhigame_qinjian".equals(item.uniqueu_code)) {
                CommonUtils.getCountByUmeng(getContext(), UMengType.GOTO_PIANO_GAME);
                Bundle mBundle = new Bundle();
                // The item id must parse as an int; otherwise parseInt throws
                // NumberFormatException.
                mBundle.putInt("gid", Integer.parseInt(item.id));
                toActivity(ChooseSongPianoKeyActivity.class, mBundle);
            }else if("xinzhigame_tianzi".equals(item.uniqueu_code)){
                // These two codes navigate only after their presenter answers, in
                // playWordGameCallback or getPanioMasterGameListCallback; the progress dialog is
                // left open until then.
                showProgress(getResources().getString(R.string.waiting_moment));
                iGuessWordTreePresenter.playWOrdGame(new PlayWordGameRequest());
            }else if("xinzhigame_puzzle".equals(item.uniqueu_code)){
                CommonUtils.getCountByUmeng(getContext(), UMengType.GOTO_PUZZLE_GAME);
                toActivity(PuzzleListActivity.class);
            }else if("xinzhigame_gangqin".equals(item.uniqueu_code)){
                showProgress(getResources().getString(R.string.waiting_moment));
                mGameListPresenter.getPanioMasterGameList( new GetPanioMasterListRequest());
            }else if("xinzhigame_pk".equals(item.uniqueu_code)){
                CommonUtils.getCountByUmeng(getContext(), UMengType.GOTO_PK_MASTER);
                toActivity(PKMasterActivity.class);
            }else if("xinzhigame_ylj".equals(item.uniqueu_code)){

                CommonUtils.getCountByUmeng(getContext(), UMengType.GOTO_EYE_COLOR);

                toActivity(EyesColorPowerActivity.class);
            }

        }
    }

    @Subscribe
    public void cancelDown(CancelDownEvent event){
        // Only a download in progress is cancelled. It is stopped, its handler and flag are
        // cleared, and its partial file is deleted. This handler does not close the progress
        // dialog itself.
        if(mDownHandler!=null&&isDown){
            mDownHandler.cancel();
            mDownHandler = null;
            isDown = false;
            File skinApkFile = new File(G.APP_ZIP+"app-skin-release.apk");
            if (skinApkFile.exists()) {
                skinApkFile.delete();
            }
        }
    }

}
