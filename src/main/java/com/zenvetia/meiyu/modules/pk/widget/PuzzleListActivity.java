/*
 * Shows a paged puzzle game list with pull-to-refresh and load-more, backed by two presenters that
 * report back through the view callbacks. A detail click builds extras, asks for the game's
 * ranking bill and opens the bill screen once it arrives. A start click shows a power confirmation
 * dialog; confirming makes sure the puzzle image is cached under its file name, downloading it
 * with Glide if needed, then deducts power and opens the game screen. The shared request object
 * carries the page number between refresh, load-more and the list callback.
 */
package com.zenvetia.meiyu.modules.pk.widget;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.easyrecyclerview.EasyRecyclerView;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.squareup.otto.Subscribe;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.views.DialogFragmentWithPowerConfirm;
import com.zenvetia.meiyu.common.views.DialogFragmentWithTipForPK;
import com.zenvetia.meiyu.event.RefreshGameListEvent;
import com.zenvetia.meiyu.event.UpdateGameListEvent;
import com.zenvetia.meiyu.interfaces.OnClickCancleListener;
import com.zenvetia.meiyu.interfaces.OnClickOkListener;
import com.zenvetia.meiyu.modules.pk.adapter.PuzzleListAdapter;
import com.zenvetia.meiyu.modules.pk.bean.PuzzleBean;
import com.zenvetia.meiyu.modules.pk.holder.PuzzleListViewHolder;
import com.zenvetia.meiyu.modules.pk.presenter.PuzzleGameBillPresenterImpl;
import com.zenvetia.meiyu.modules.pk.presenter.PuzzleGameListPresenterImpl;
import com.zenvetia.meiyu.modules.pk.view.PuzzleBillView;
import com.zenvetia.meiyu.modules.pk.view.PuzzleListView;
import com.zenvetia.meiyu.modules.pk.vo.request.GetPuzzleGameBillRequest;
import com.zenvetia.meiyu.modules.pk.vo.request.GetPuzzleGameListRequest;
import com.zenvetia.meiyu.modules.pk.vo.response.GetPuzzleGameBillResponse;
import com.zenvetia.meiyu.modules.pk.vo.response.GetPuzzleGameListResponse;
import com.zenvetia.meiyu.utils.DialogHelp;
import com.zenvetia.meiyu.utils.FileUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 拼图游戏列表界面
 */
public class PuzzleListActivity extends StudentBaseActivity implements PuzzleListViewHolder
        .OnButtonClickListener, PuzzleListView, SwipeRefreshLayout.OnRefreshListener,
        RecyclerArrayAdapter.
        OnLoadMoreListener, PuzzleBillView, OnClickOkListener, OnClickCancleListener {

    /**
     * Fragment tags under which the power confirmation and tips dialogs are shown.
     */
    public static final String USEPOWER = "USEPOWER";
    public static final String TIPS = "TIPS";

    private PuzzleListAdapter mAdapter;
    private PuzzleGameListPresenterImpl mPuzzleGameListPresenter;
    /**
     * One request reused for every page: onRefresh creates it or resets page to 1, onLoadMore
     * increments page, and the list callback reads page to decide whether to clear the adapter.
     */
    private GetPuzzleGameListRequest mRequest;
    private DialogFragmentWithPowerConfirm mUsePowerDialog;
    private PuzzleGameBillPresenterImpl mPuzzleGameBillPresenter;
    /**
     * Extras for the bill screen, started in onDetailItemClick and completed in
     * getPuzzleGameBillCallback; each detail click replaces it.
     */
    private Bundle mBundle;
    private DialogFragmentWithTipForPK mTipsDialog;
    private List<String> rewardList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void initEvent() {
        // Posts RefreshGameListEvent before finishing, so subscribers hear of the exit.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendEvent(new RefreshGameListEvent());
                finish();
            }
        });
        tips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTipsDialog();
            }
        });
    }

    private void showTipsDialog() {
        // A reward_time of "2" selects the monthly settlement text; any other value, such as the
        // default "1", selects the weekly one.
        setTipsDialog("每次拼图消耗" + powerNeed, rewardTime.equals("2") ? "单幅排行榜不同名次每自然月结算奖励" : "单幅排行榜不同名次每自然周结算奖励", rewardList);
        DialogHelp.showSpecifiedFragmentDialog(mTipsDialog, fragmentManager, TIPS);
    }

    private void setTipsDialog(String powerCost, String rewardTime, List<String> rewardList) {
        // The dialog is built once and reused; later calls only replace its message, tip and
        // reward list.
        if (mTipsDialog == null) {
            mTipsDialog = new DialogFragmentWithTipForPK();
            mTipsDialog.setOnClickOkListener(this);
            mTipsDialog.setCancelable(false);
            mTipsDialog.setTag(TIPS);
        }
        mTipsDialog.setMessage(powerCost);
        mTipsDialog.setMessageTip(rewardTime);
        mTipsDialog.setRewardList(rewardList);
    }

    /**
     * Default until initData overwrites it from the game config.
     */
    private String rewardTime = "1";

    /**
     * These four fields are set by the generated view binder and must not be renamed without it.
     */
    RelativeLayout rl_puzzle;
    EasyRecyclerView mRecyclerView;
    ImageView back;
    ImageView tips;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_puzzle_list);
    }

    /**
     * Kept as text for the dialogs and parsed with Integer.parseInt when power is deducted, so it
     * must hold a whole number.
     */
    private String powerNeed;

    @Override
    protected void initData() {
        super.initData();

        mAdapter = new PuzzleListAdapter(PuzzleListActivity.this, this);
        // Power cost, reward list and reward period all come from the puzzle section of the
        // app-wide gold/power config.
        powerNeed = AppContext.getInstance().getGoldPowerConfBean().data.conf.game_conf
                .xinzhigame_puzzle.physical;
        rewardList = AppContext.getInstance().getGoldPowerConfBean().data.conf.game_conf
                .xinzhigame_puzzle.reward;
        rewardTime = AppContext.getInstance().getGoldPowerConfBean().data.conf.game_conf
                .xinzhigame_puzzle.reward_time;

        mRecyclerView.setRefreshListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the immersive flags each time the screen returns to the foreground.
        hideSystemBar();
    }

    @Override
    protected void initView() {
        super.initView();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);
        // Starts with every state view hidden until the first response arrives.
        mRecyclerView.hideAll();
        // The view_more footer calls onLoadMore when reached; setNoMore supplies the footer shown
        // after stopMore.
        mAdapter.setMore(R.layout.view_more, this);
        mAdapter.setNoMore(R.layout.view_nomore_gone);


        mRecyclerView.startRefresh();
    }

    @Override
    public void initPresenter() {
        mPuzzleGameListPresenter = new PuzzleGameListPresenterImpl(this);
        mPuzzleGameBillPresenter = new PuzzleGameBillPresenterImpl(this);
    }

    /**
     * 进入游戏详情页面
     */
    @Override
    public void onDetailItemClick(PuzzleBean.PuzzleGameInfo puzzleGameInfo, int position) {
        // A fresh bundle per click, so extras from an earlier puzzle never leak into this one.
        mBundle = new Bundle();
        mBundle.putString("name", puzzleGameInfo.getName());
        mBundle.putString("gameId", puzzleGameInfo.getId());
        mBundle.putString("image", puzzleGameInfo.getImage());
        mBundle.putString("desc", puzzleGameInfo.getDesc());
        mBundle.putString("from", "detail");
        mBundle.putString("ispass", puzzleGameInfo.getIs_pass());

        String title = puzzleGameInfo.getImage();
        String[] split = title.split("/");
        String fileName = split[split.length - 1];
        if (FileUtil.puzzleBitMapExist(fileName)) {
            mBundle.putString("fileName", fileName);
        }

        // Hidden again in getPuzzleGameBillCallback.
        showProgress(getResources().getString(R.string.waiting_moment));

        GetPuzzleGameBillRequest getPuzzleGameBillRequest = new GetPuzzleGameBillRequest();
        // The bill request needs a numeric id, so the string id is parsed here.
        getPuzzleGameBillRequest.puzzle_id = Integer.parseInt(puzzleGameInfo.getId());
        mPuzzleGameBillPresenter.getPuzzleGameBill(getPuzzleGameBillRequest);
    }

    /**
     * 点击开始游戏
     */
    @Override
    public void onStartItemClick(PuzzleBean.PuzzleGameInfo puzzleGameInfo, int position) {
        showUsePowerDialog(puzzleGameInfo, position);
    }

    /**
     * 展示消耗体力对话框
     */
    private void showUsePowerDialog(PuzzleBean.PuzzleGameInfo puzzleGameInfo, int position) {
        setPowerDialog("每关需消耗" + powerNeed + "个", powerNeed, puzzleGameInfo, position);
        DialogHelp.showSpecifiedFragmentDialog(mUsePowerDialog, fragmentManager, USEPOWER);
    }

    private void setPowerDialog(String powerCost, String powerNeed, PuzzleBean.PuzzleGameInfo
            puzzleBean, int position) {
        // Created once with the first cost text; the cancel listener is fixed, but the OK listener
        // is replaced on every call so confirming starts the puzzle clicked last.
        if (mUsePowerDialog == null) {
            mUsePowerDialog = DialogFragmentWithPowerConfirm.newInstance(powerCost, powerNeed);
            mUsePowerDialog.setCancelable(false);
            mUsePowerDialog.setTag(USEPOWER);
            mUsePowerDialog.setOnClickCancleListener(this);
        }
        mUsePowerDialog.setOnClickOkListener(new OnClickOkListener() {
            @Override
            public void onCLickOk(String tag) {
                startGame(puzzleBean, position);
            }
        });
    }

    private void startGame(PuzzleBean.PuzzleGameInfo puzzleBean, int position) {
        // Final because the Glide callback below still adds the file name to it.
        final Bundle bundle = new Bundle();
        bundle.putInt("count", puzzleBean.getSmall_pic());
        bundle.putString("drawName", puzzleBean.getName());
        bundle.putString("gameId", puzzleBean.getId());
        bundle.putString("image", puzzleBean.getImage());
        bundle.putString("desc", puzzleBean.getDesc());
        bundle.putString("type", "start");
        bundle.putInt("position", position);

        String title = puzzleBean.getImage();
        String[] split = title.split("/");
        final String fileName = split[split.length - 1];
        // Cached image: deduct power and open the game at once.
        if (FileUtil.puzzleBitMapExist(fileName)) {
            bundle.putString("fileName", fileName);
            /* 删除（同时重新设置）体力 */
            AppContext.getInstance().removeUserPawer(Integer.parseInt(powerNeed));
            toActivity(PuzzleGameActivity.class, bundle);
        } else {
            showProgress("正在加载图片...");
            // Otherwise the image is downloaded as a Bitmap and written under the same file name;
            // power is deducted and the game opened only if the write succeeds, and a failed write
            // or load shows a toast without deducting.
            Glide.with(this).load(puzzleBean.getImage()).asBitmap().into(new SimpleTarget<Bitmap>() {

                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    hideProgress();
                    /* 进行到下一个界面 */
                    if (FileUtil.writeBitMap(resource, fileName)) {
                        bundle.putString("fileName", fileName);
                        /* 删除（同时重新设置）体力 */
                        AppContext.getInstance().removeUserPawer(Integer.parseInt(powerNeed));
                        toActivity(PuzzleGameActivity.class, bundle);
                    } else {
                        showToast("图片加载失败");
                    }

                }

                @Override
                public void onLoadStarted(Drawable placeholder) {
                    super.onLoadStarted(placeholder);
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    super.onLoadFailed(e, errorDrawable);
                    hideProgress();
                    showToast("图片加载失败");
                }
            });
        }
    }

    @Override
    public void getPuzzleGameListCallback(GetPuzzleGameListResponse getPuzzleGameListResponse) {
        // The spinner is stopped for every response, success or not.
        mRecyclerView.setRefreshing(false);
        if (getPuzzleGameListResponse.code == 0) {
            // Page 1 means a refresh, so the old items are dropped before adding.
            if (mRequest.page == 1) {
                mAdapter.clear();
            }
            // A null or empty page ends paging by switching the footer to the no-more view.
            if (getPuzzleGameListResponse.data.getList() != null && getPuzzleGameListResponse
                    .data
                    .getList().
                            size() > 0) {
                mAdapter.addAll(getPuzzleGameListResponse.data.getList());
            } else {
                mAdapter.stopMore();
            }
        } else {
            showErrorToast(getPuzzleGameListResponse.msg);
        }
    }

    @Override
    public void getPuzzleGameListError() {
        // Only the spinner is reset; the list keeps whatever it already showed.
        mRecyclerView.setRefreshing(false);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // The first refresh creates the request and attaches the student id when login info
        // exists; later refreshes just rewind to page 1.
        if (mRequest == null) {
            mRequest = new GetPuzzleGameListRequest();
            if (mLoginInfo != null) {
                mRequest.student_id = mLoginInfo.uid;
            }
        } else {
            mRequest.page = 1;
        }
        mPuzzleGameListPresenter.getPuzzleGameList(mRequest);
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMore() {
        // Advances the page on the request created in onRefresh and fetches it; the callback
        // appends since page is no longer 1.
        mRequest.page++;
        mPuzzleGameListPresenter.getPuzzleGameList(mRequest);
    }

    /**
     * Otto subscriber that marks the item at the event's adapter position as passed and redraws
     * only that row, passing the item as change payload.
     */
    @Subscribe
    public void subscribeUpdateGameList(UpdateGameListEvent updateGameListEvent) {
        PuzzleBean.PuzzleGameInfo puzzleGameInfo = mAdapter.getItem(updateGameListEvent.position);
        puzzleGameInfo.setIs_pass("1");
        mAdapter.notifyItemChanged(updateGameListEvent.position, puzzleGameInfo);
    }

    @Override
    public void getPuzzleGameBillCallback(GetPuzzleGameBillResponse getPuzzleGameBillResponse) {
        // Closes the progress shown when the detail click started this request.
        hideProgress();
        if (getPuzzleGameBillResponse.code == 0) {
            // Student info and ranking list are added to the extras from the detail click; the
            // list is cast to Serializable to fit the bundle.
            mBundle.putSerializable("userInfo", getPuzzleGameBillResponse.data.getStudent_info());
            mBundle.putSerializable("rankInfo", (Serializable) getPuzzleGameBillResponse.data.getList());
            toActivity(PuzzleBillActivity.class, mBundle);
        } else {
            showToast(getPuzzleGameBillResponse.msg);
        }
    }

    @Override
    public void getPuzzleGameBillError() {

    }

    @Override
    public void onCLickOk(String tag) {
        hideSystemBar();
    }

    /**
     * Hides the status and navigation bars with sticky immersive mode, so a swipe shows them only
     * briefly, while the layout flags keep content sized as if the bars were hidden.
     */
    private void hideSystemBar() {
        //setFullscreen
        int flags = View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide navigation bar
                | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

        // Applied on the root layout, so the flags cover the whole screen.
        rl_puzzle.setSystemUiVisibility(flags);
    }

    @Override
    public void onClickCancle(String tag) {
        hideSystemBar();
    }
}
