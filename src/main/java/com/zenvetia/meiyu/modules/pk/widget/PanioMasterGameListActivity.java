/*
 * Shows the list of piano songs and lets the user pick one, unlock it with gold or start it by
 * spending power; it also opens PanioMasterBillActivity for the selected song. The first page of
 * songs arrives in the launching intent, while pull-down refresh and load-more fetch pages through
 * PanioMasterGameListPresenterImpl, whose results return in getPanioMasterGameListCallback. The
 * selection lives in mSelectedBean and mSelectedPosition, which the start button, the unlock
 * callback and the bill button all read. Starting a song runs a press animation, then downLoadXml
 * fetches or reuses the score file. The converted JSON arrives in subscribeMusicXmlToJsonEvent,
 * which checks and deducts power before opening either the guide screen or the play screen.
 */
package com.zenvetia.meiyu.modules.pk.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.easyrecyclerview.swipe.BGANoramlRefreshViewHolder;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.squareup.otto.Subscribe;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.constants.G;
import com.zenvetia.meiyu.common.net.udpAPI.UDPProxy;
import com.zenvetia.meiyu.common.views.CustomToast;
import com.zenvetia.meiyu.common.views.DialogByGoldFragmentForPanioMaster;
import com.zenvetia.meiyu.common.views.DialogByPowerFragmentForPanioMaster;
import com.zenvetia.meiyu.common.views.DialogFragmentUseGoldForPanioMaster;
import com.zenvetia.meiyu.common.views.DialogFragmentWithTipForPanioMaster;
import com.zenvetia.meiyu.event.MusicXmlToJsonEvent;
import com.zenvetia.meiyu.event.RefreshGameListEvent;
import com.zenvetia.meiyu.interfaces.OnClickCancleListener;
import com.zenvetia.meiyu.interfaces.OnClickOkListener;
import com.zenvetia.meiyu.modules.pk.adapter.PanioMasterGameListAdapter;
import com.zenvetia.meiyu.modules.pk.bean.PanioMasterGameBean;
import com.zenvetia.meiyu.modules.pk.holder.PanioMasterListViewHolder;
import com.zenvetia.meiyu.modules.pk.presenter.ExchangePowerPresenterImp;
import com.zenvetia.meiyu.modules.pk.presenter.PanioMasterGameListPresenterImpl;
import com.zenvetia.meiyu.modules.pk.view.ExchangePowerView;
import com.zenvetia.meiyu.modules.pk.view.PanioMasterListView;
import com.zenvetia.meiyu.modules.pk.vo.request.ExchangePowerRequest;
import com.zenvetia.meiyu.modules.pk.vo.request.GetPanioMasterListRequest;
import com.zenvetia.meiyu.modules.pk.vo.request.GetUnlockPanioMasterGameRequest;
import com.zenvetia.meiyu.modules.pk.vo.response.GetPanioMasterGameResponse;
import com.zenvetia.meiyu.modules.pk.vo.response.GetUnlockPanioMasterGameResponse;
import com.zenvetia.meiyu.modules.pk.vo.response.UnlockLevelResponse;
import com.zenvetia.meiyu.utils.DialogHelp;
import com.zenvetia.meiyu.utils.DisplayUtil;
import com.zenvetia.meiyu.utils.NetUtils;
import com.zenvetia.meiyu.utils.SharedPreferencesUtils;
import com.zenvetia.meiyu.utils.StringUtils;

import java.io.File;
import java.util.List;

public class PanioMasterGameListActivity extends StudentBaseActivity implements PanioMasterListViewHolder.OnGameItemSelectedListener, OnClickOkListener, DialogByGoldFragmentForPanioMaster.OnSingleConfirmClickListener, ExchangePowerView, DialogByPowerFragmentForPanioMaster.OnPanioMasterItemClickListener, PanioMasterListView, OnClickCancleListener, BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * Used both as the fragment tag when showing a dialog and as the dialog's own tag. That tag
     * comes back in onCLickOk and tells the unlock dialog apart from the tips dialog.
     */
    public static final String USEGOLD = "USEGOLD";
    public static final String TIPS = "TIPS";

    private GetPanioMasterListRequest mGameListRequest;

    private GetUnlockPanioMasterGameRequest mUnlockGameRequest;

    private PanioMasterGameListAdapter mAdapter;
    private PanioMasterGameListPresenterImpl mGameListPresenter;
    /**
     * The currently selected song and its adapter index. They are set in initData,
     * OnItemSelectedListener and on a page-1 reload. The start and bill buttons, the unlock
     * callback and subscribeMusicXmlToJsonEvent all read them.
     */
    private PanioMasterGameBean.PanioMasterBean mSelectedBean;
    private int mSelectedPosition;
    private DialogByGoldFragmentForPanioMaster mDialogByGoldFragment;
    private DialogByPowerFragmentForPanioMaster mDialogByPowerFragment;
    private Toast toast;
    /**
     * Amount chosen in onBuyItemClick, held until exchangePowerCallBack adds it to the user's
     * power on success.
     */
    private int powerPhysical;


    @Bind(R.id.lin_panio_master)//根布局
    LinearLayout layout_parent;

    @Bind(R.id.refreshLayout_panio_master)
    BGARefreshLayout mBGARefreshLayout;


    @Bind(R.id.recyclerview_panio_master)//列表view
    RecyclerView panioRecyclerView;

    @Bind(R.id.img_panio_master_can_pull)//下拉刷新提示图标
    ImageView imagePull;

    View img_paino_master_back;//返回按钮
    View panioMasterRewardTips;//提示标志，点击提示奖励及规则

    @Bind(R.id.img_panio_master_start)
    ImageView startGame;

    @Bind(R.id.tv_panio_master_tili)
    TextView tili;//体力数


    @Bind(R.id.lin_power_need)
    LinearLayout ll_power;
    @Bind(R.id.lin_tili_anim)
    LinearLayout ll_animation;

    @Bind(R.id.tv_panio_master_tili_anim)
    TextView tiliAnim;


    @Bind(R.id.tv_panio_master_bill)
    ImageView panioMasterBill;

    HttpUtils utils;//下载xml
    File musicFile;//下载后xml文件保存到本地路径
    String path;
    private String powerNeed;

    private List<String> rewardList;
    /**
     * Overwritten in initData from the game config. In showTipsDialog only the value "2" selects
     * the monthly wording.
     */
    private String rewardTime = "1";
    private Toast power_toast;
    TranslateAnimation tranAnimation;
    /**
     * Created along with the activity on the main thread, so the delayed download start posted to
     * it runs on the UI thread.
     */
    Handler mHandler = new Handler();

    ExchangePowerRequest request;
    ExchangePowerPresenterImp powerPresenterImp;

    private DialogFragmentWithTipForPanioMaster mTipsDialog;

    private DialogFragmentUseGoldForPanioMaster mUserGoldDialog;


    /**
     * Set when the refresh layout starts a refresh or a load-more, so the list callbacks end only
     * the indicator that is actually running.
     */
    boolean isRefresh = false;
    boolean isLoadMore = false;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_panio_master_game_list);
    }


    @Override
    public void initPresenter() {
        request = new ExchangePowerRequest();
        powerPresenterImp = new ExchangePowerPresenterImp(PanioMasterGameListActivity.this);
        mGameListRequest = new GetPanioMasterListRequest();
        mUnlockGameRequest = new GetUnlockPanioMasterGameRequest();
        mGameListPresenter = new PanioMasterGameListPresenterImpl(PanioMasterGameListActivity.this);
    }

    private String model;
    private String carrier;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        model = Build.MODEL;
        carrier = Build.MANUFACTURER;
        //三星 GT-N7100 不做全屏处理
        if (StringUtils.isEmpty(model) || StringUtils.isEmpty(carrier)
                || !model.equals("GT-N7100") || !carrier.equals("samsung")) {
            // The condition is false only when model and manufacturer are both non-empty and equal
            // the one tested pair. Every other device, including one that reports an empty value,
            // gets a title-less full-screen window with a black background and a hidden navigation
            // bar.
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            Window _window = getWindow();
            //黑色背景，隐藏导航栏
            _window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#000000")));
            WindowManager.LayoutParams params = _window.getAttributes();
            params.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
            _window.setAttributes(params);
        }
        // requestWindowFeature takes effect only before content is added to the window, so all the
        // window changes above run ahead of super.onCreate.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The hidden navigation bar can reappear while the screen is away, so it is hidden again
        // on each resume, with the same device exception as onCreate.
        if (StringUtils.isEmpty(model) || StringUtils.isEmpty(carrier)
                || !model.equals("GT-N7100") || !carrier.equals("samsung")) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        // Undoes onStop, which hides the root layout while the screen is in the background.
        layout_parent.setVisibility(View.VISIBLE);

    }

    @Override
    protected void onStop() {
        super.onStop();
        layout_parent.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels any toast still showing so it does not linger over the next screen.
        if (toast != null)
            toast.cancel();
        if (power_toast != null)
            power_toast.cancel();

    }

    @Override
    protected void initData() {
        super.initData();
        utils = new HttpUtils();
        mAdapter = new PanioMasterGameListAdapter(PanioMasterGameListActivity.this, PanioMasterGameListActivity.this);
        // Power cost, reward lines and reward period come from the game config held in AppContext,
        // so that config must already be loaded or these reads fail. The cost is a string shown
        // with a leading minus, so "5" displays as "-5". It is later parsed with Integer.parseInt.
        powerNeed = AppContext.getInstance().getGoldPowerConfBean().data.conf.game_conf.xinzhigame_gangqin.physical;
        rewardList = AppContext.getInstance().getGoldPowerConfBean().data.conf.game_conf.xinzhigame_gangqin.reward;
        rewardTime = AppContext.getInstance().getGoldPowerConfBean().data.conf.game_conf.xinzhigame_gangqin.reward_time;
        tili.setText("-" + powerNeed);
        tiliAnim.setText("-" + powerNeed);
        // The intent must carry a bundle under "bundle" holding a non-empty list under "data". The
        // list is cast unchecked and its first element is read, so a missing bundle or an empty
        // list throws.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        List<PanioMasterGameBean.PanioMasterBean> panioMasterBeanList = (List<PanioMasterGameBean.PanioMasterBean>) bundle.getSerializable("data");
        mAdapter.addAll(panioMasterBeanList);
        // The first song starts out selected. An is_unlock of "0" means locked: the button shows
        // the unlock image and the power cost row is hidden. Any other value shows the start image
        // and the cost row.
        panioMasterBeanList.get(0).setIs_select(true);
        mSelectedBean = panioMasterBeanList.get(0);
        mSelectedPosition = 0;
        if (mSelectedBean.is_unlock.equals("0")) {
            startGame.setBackgroundResource(R.mipmap.image_unlock_panio_game);
            ll_power.setVisibility(View.GONE);
        } else {
            startGame.setBackgroundResource(R.mipmap.image_start_panio_game);
            ll_power.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void initEvent() {
        // This activity receives both the refresh and the load-more callbacks from the layout.
        mBGARefreshLayout.setDelegate(this);
        // Whenever the system bars change visibility, for example after a swipe reveals them, the
        // full-screen flags are applied again. From KitKat on, IMMERSIVE_STICKY replaces
        // LOW_PROFILE, so bars revealed by a swipe hide themselves again.
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                if (StringUtils.isEmpty(model) || StringUtils.isEmpty(carrier)
                        || !model.equals("GT-N7100") || !carrier.equals("samsung")) {
                    int uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                            | View.SYSTEM_UI_FLAG_FULLSCREEN //hide status bar
                            | View.SYSTEM_UI_FLAG_LOW_PROFILE;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                                | View.SYSTEM_UI_FLAG_FULLSCREEN //hide status bar
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                    }
                    getWindow().getDecorView().setSystemUiVisibility(uiFlags);
                }
            }
        });
        // Consumes every touch event by returning true, so this press-and-release logic replaces a
        // normal click. ACTION_DOWN scales the button down to 98%. ACTION_UP scales it back over
        // 100 ms and only acts once that animation ends.
        startGame.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        shrinkAnim(view);
                        break;
                    case MotionEvent.ACTION_UP:
                        // The start button stays disabled until the flow ends. It is enabled again
                        // in the locked branch below, on no network or download failure, in
                        // subscribeMusicXmlToJsonEvent, or when another item is selected.
                        startGame.setEnabled(false);
                        AnimatorSet animation = new AnimatorSet();
                        ObjectAnimator animationx = ObjectAnimator.ofFloat(view, "scaleX", 0.98f, 1f);
                        ObjectAnimator animationy = ObjectAnimator.ofFloat(view, "scaleY", 0.98f, 1f);
                        animation.playTogether(animationy, animationx);
                        animation.setDuration(100);
                        animation.start();
                        animation.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                // A locked song re-enables the button at once, because the unlock
                                // dialog follows rather than a download.
                                if (mSelectedBean.is_unlock.equals("0")) {
                                    startGame.setEnabled(true);
                                    showUnlockDialog();
                                } else {
                                    // For an unlocked song, the cost label drops 30 dp while
                                    // fading out over 500 ms. The 600 ms delay lets it finish
                                    // before the label is hidden and the score download begins.
                                    ll_animation.setVisibility(View.VISIBLE);
                                    TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, DisplayUtil.dp2px(PanioMasterGameListActivity.this, 30));
                                    AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                                    AnimationSet animationSet = new AnimationSet(true);
                                    animationSet.addAnimation(translateAnimation);
                                    animationSet.addAnimation(alphaAnimation);
                                    animationSet.setInterpolator(new DecelerateInterpolator());
                                    animationSet.setDuration(500);
                                    ll_animation.startAnimation(animationSet);
                                    mHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            ll_animation.setVisibility(View.GONE);
                                            // mSelectedBean is read when the delay ends, not at
                                            // the moment the button was released.
                                            downLoadXml(mSelectedBean.note_url);
                                        }
                                    }, 600);
                                }
                            }
                        });

                        break;
                }
                return true;
            }
        });
        // The network check runs before the action switch. Without a connection it shows an error
        // and returns false on the down event, so the rest of that gesture is not delivered here
        // and no press animation plays.
        panioMasterBill.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View view, MotionEvent motionEvent) {
                if (!NetUtils.isNetworkConnected(PanioMasterGameListActivity.this)) {
                    com.zenvetia.meiyu.utils.Toast.makeTextError(PanioMasterGameListActivity.this, PanioMasterGameListActivity.this.getResources().getString(R.string.net_error), Toast.LENGTH_SHORT).show();
                    return false;
                }
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        shrinkAnim(view);
                        break;
                    case MotionEvent.ACTION_UP:
                        // Disabled during the 100 ms release animation and re-enabled when it
                        // ends, just before the bill screen opens with the selected song's id and
                        // name.
                        panioMasterBill.setEnabled(false);
                        AnimatorSet animation = new AnimatorSet();
                        ObjectAnimator animationx = ObjectAnimator.ofFloat(view, "scaleX", 0.98f, 1f);
                        ObjectAnimator animationy = ObjectAnimator.ofFloat(view, "scaleY", 0.98f, 1f);
                        animation.playTogether(animationy, animationx);
                        animation.setDuration(100);
                        animation.start();
                        animation.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                panioMasterBill.setEnabled(true);
                                Bundle mBundle = new Bundle();
                                mBundle.putString("panioId", mSelectedBean.id);
                                mBundle.putString("panioName", mSelectedBean.name);
                                toActivity(PanioMasterBillActivity.class, mBundle);
                            }
                        });

                        break;
                }

                return true;
            }
        });
        panioRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Checks whether the list is scrolled to its very end: the last laid-out child
                // must sit flush with the inner bottom edge and must be the adapter's last item.
                // For example, with the list bottom at 1000 px and 20 px of bottom padding, a last
                // child ending at 980 gives diff 0. At the end, the hint arrow is stopped and
                // hidden; elsewhere it is shown and restarted only if it was hidden, so scrolling
                // does not reset a running bounce.
                View view = recyclerView.getLayoutManager().getChildAt(recyclerView.getLayoutManager().getChildCount() - 1);
                int diff = (view.getBottom() - (recyclerView.getBottom() - recyclerView.getPaddingBottom()));//判断列表是否滑动到底部的条件1
                int position = recyclerView.getLayoutManager().getPosition(view);//判断列表是否滑动到底部的条件2
                if (diff == 0 && position == recyclerView.getLayoutManager().getItemCount() - 1) {
                    imagePull.clearAnimation();
                    imagePull.setVisibility(View.GONE);
                } else {
                    if (imagePull.getVisibility() == View.GONE) {
                        imagePull.setVisibility(View.VISIBLE);
                        transAnimation(imagePull);
                    }
                }
            }
        });
    }


    /**
     * Slides the view 20 dp down over 1500 ms, then restarts from the top without end, since the
     * default repeat mode is restart. Each call replaces the animation held in tranAnimation.
     */
    private void transAnimation(ImageView v) {
        tranAnimation = new TranslateAnimation(0, 0, 0, DisplayUtil.dp2px(this, 20));
        tranAnimation.setDuration(1500);
        tranAnimation.setRepeatCount(Animation.INFINITE);
        tranAnimation.setInterpolator(new LinearInterpolator());
        v.setAnimation(tranAnimation);
        tranAnimation.start();
    }

    /**
     * 点击效果：缩小
     *
     * @param view
     */
    private void shrinkAnim(View view) {
        // Shrinks scaleX and scaleY with nineoldandroids property animators. The ACTION_UP
        // handlers reverse this from 0.98 back to 1.
        AnimatorSet animation = new AnimatorSet();
        ObjectAnimator animationx = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.98f);
        ObjectAnimator animationy = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.98f);
        animation.playTogether(animationy, animationx);
        animation.setDuration(100);
        animation.start();

    }

    @Override
    protected void initView() {
        super.initView();
        // Both toasts are built once and shown repeatedly, and onPause cancels them.
        power_toast = CustomToast.getToast(this, "体力不足哟!");
        toast = CustomToast.getToast(this, "您的金币不足，请先获取金币");
        //支持上拉加载更多
        BGANoramlRefreshViewHolder refreshViewHolder = new BGANoramlRefreshViewHolder(this, true);
        mBGARefreshLayout.setRefreshViewHolder(refreshViewHolder);


        panioRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        panioRecyclerView.setItemAnimator(new DefaultItemAnimator());
        panioRecyclerView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        panioRecyclerView.setAdapter(mAdapter);
        // Starts the bounce hint at launch; the scroll listener later hides or restarts it.
        transAnimation(imagePull);


    }

    public void viewOnClick(View view) {
        // Each case matches an id that the binder wired to this method; any other id does nothing.
        // The back case posts RefreshGameListEvent before finishing.
        switch (view.getId()) {
            case R.id.img_paino_master_back:
                sendEvent(new RefreshGameListEvent());
                finish();
                break;
            case R.id.img_paino_master_tip:
                showTipsDialog();
                break;
        }
    }

    private void showTipsDialog() {

        // A rewardTime of "2" picks the monthly-settlement wording and any other value the weekly
        // one. The power cost is appended to the per-melody cost text.
        setTipsDialog("每段旋律演奏需要" + powerNeed, rewardTime.equals("2") ? "单曲排行榜不同名次每自然月结算奖励" : "单曲排行榜不同名次每自然周结算奖励", rewardList);
        DialogHelp.showSpecifiedFragmentDialog(mTipsDialog, fragmentManager, PanioMasterGameListActivity.TIPS);

    }

    private void setTipsDialog(String message, String messageTip, List<String> rewardList) {
        // The dialog is built once and reused, and only its message, tip and reward list are
        // refreshed on each call. Because it is not cancelable, back presses and outside taps do
        // not dismiss it.
        if (mTipsDialog == null) {
            mTipsDialog = new DialogFragmentWithTipForPanioMaster();
            mTipsDialog.setCancelable(false);
            mTipsDialog.setOnClickOkListener(this);
            mTipsDialog.setTag(TIPS);
        }
        mTipsDialog.setMessage(message);
        mTipsDialog.setMessageTip(messageTip);
        mTipsDialog.setRewardList(rewardList);
    }

    //解锁 提醒
    private void showUnlockDialog() {
        // Without a network connection, the flow stops at an error toast and no dialog opens.
        if (!NetUtils.isNetworkConnected(this)) {
            com.zenvetia.meiyu.utils.Toast.makeTextError(this, getResources().getString(R.string.net_error), Toast.LENGTH_SHORT).show();
            return;
        }
        setUseGoldDialogFragment("歌曲解锁需要" + mSelectedBean.unlock_gold_number, "是否解锁歌曲?", "解锁", "取消");
        DialogHelp.showSpecifiedFragmentDialog(mUserGoldDialog, fragmentManager, PanioMasterGameListActivity.USEGOLD);
    }

    private void setUseGoldDialogFragment(String message, String messageTip, String ok, String cancle) {
        // Title and button labels are set only when the dialog is first created, so ok and cancle
        // passed on later calls have no effect. The message and tip are updated on every call.
        if (mUserGoldDialog == null) {
            mUserGoldDialog = new DialogFragmentUseGoldForPanioMaster();
            mUserGoldDialog.setOnClickCancleListener(this);
            mUserGoldDialog.setOnClickOkListener(this);
            mUserGoldDialog.setCancelable(false);
            mUserGoldDialog.setTag(USEGOLD);
            mUserGoldDialog.setTitle("提示");
            mUserGoldDialog.setOk(ok);
            mUserGoldDialog.setCancel(cancle);
        }
        mUserGoldDialog.setMessage(message);
        mUserGoldDialog.setMessageTip(messageTip);

    }


    //确认解锁
    @Override
    public void onCLickOk(String tag) {
        // The tips dialog and the unlock dialog both report OK here, and only the USEGOLD tag
        // acts. The unlock proceeds when gold is at least the price: 120 gold against a price of
        // "100" sends the request, while 80 shows the not-enough-gold toast and sends nothing.
        if (tag.equals(USEGOLD)) {
            if (AppContext.getInstance().getGameBean().user_gold >= StringUtils.parseInt(mSelectedBean.unlock_gold_number)) {
                showProgress("正在解锁...");
                // Integer.parseInt throws on a non-numeric song id. The result arrives in
                // unLockPanioMasterGameCallBack or unLockPanioMasterGameError, and both close the
                // progress shown above.
                mUnlockGameRequest.piano_id = Integer.parseInt(mSelectedBean.id);
                mGameListPresenter.unLockPanioMasterGame(mUnlockGameRequest);
            } else {
                toast.show();
            }

        }
    }

    /**
     * These three listener callbacks are left empty.
     */
    @Override
    public void onClickCancle(String tag) {
    }

    @Override
    public void onCloseItemClick() {
    }

    @Override
    public void onConfirmClick(String tag) {
    }

    private void showGoldTipDialog() {
        // Built on first use and reused afterwards, shown under the fragment tag "gold".
        if (mDialogByGoldFragment == null) {
            mDialogByGoldFragment = DialogByGoldFragmentForPanioMaster.newInstance(getResources().
                    getString(R.string.gold_alert));
            mDialogByGoldFragment.setCancelable(false);
            mDialogByGoldFragment.setOnSingleConfirmClickListener(this);
        }
        DialogHelp.showSpecifiedFragmentDialog(mDialogByGoldFragment, fragmentManager, "gold");
    }

    private void showPowerBuyDialog() {
        // Built on first use and reused afterwards, shown under the fragment tag "power".
        // Purchases picked in it arrive in onBuyItemClick.
        if (mDialogByPowerFragment == null) {
            mDialogByPowerFragment = DialogByPowerFragmentForPanioMaster.newInstance(getResources().
                    getString(R.string.power_alert));
            mDialogByPowerFragment.setCancelable(false);
            mDialogByPowerFragment.setOnPanioMasterItemClickListener(this);
        }
        DialogHelp.showSpecifiedFragmentDialog(mDialogByPowerFragment, fragmentManager, "power");
    }

    @Override
    public void exchangePowerCallBack(UnlockLevelResponse unlockCoonResponse) {
        // Only code 0 counts as success. On success, the amount saved in powerPhysical is added to
        // local power, gold is replaced with the server's remaining balance, and the buy dialog is
        // dismissed. Both failure paths only close the progress with a failure message.
        if (unlockCoonResponse.code == 0) {
            hideProgressSuccess("购买成功");
            AppContext.getInstance().addUserPawer(powerPhysical);
            AppContext.getInstance().updateGameGold(unlockCoonResponse.getData().getMine_gold_num());
            mDialogByPowerFragment.dismiss();
        } else {
            hideProgressFailure("购买失败");
        }
    }

    @Override
    public void exchangePowerError() {
        hideProgressFailure("购买失败");

    }


    @Override
    public void onBuyItemClick(int physical) {
        // The amount is kept in a field before the request goes out, because exchangePowerCallBack
        // needs it to credit local power.
        powerPhysical = physical;
        showProgress("正在购买");
        request.physical = physical;
        powerPresenterImp.exchangePower(request);
    }

    //PanioMasterListViewHolder 回调 item 选中监听
    @Override
    public void OnItemSelectedListener(int position) {
        // Negative positions are ignored. Any valid selection re-enables the start button and
        // applies the same locked or unlocked button rules as initData.
        if (position < 0)
            return;
        startGame.setEnabled(true);
        mSelectedBean = mAdapter.getItem(position);
        mSelectedPosition = position;
        if (mSelectedBean.is_unlock.equals("0")) {
            startGame.setBackgroundResource(R.mipmap.image_unlock_panio_game);
            ll_power.setVisibility(View.GONE);
        } else {
            startGame.setBackgroundResource(R.mipmap.image_start_panio_game);
            ll_power.setVisibility(View.VISIBLE);
        }

        // Clears is_select on every other item so exactly one song is marked, then redraws the
        // whole list to show the change.
        List<PanioMasterGameBean.PanioMasterBean> list = mAdapter.getAllData();
        for (int i = 0; i < list.size(); i++) {
            if (i == position) {
                list.get(i).setIs_select(true);
            } else {
                list.get(i).setIs_select(false);
            }
        }
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void getPanioMasterGameListCallback(GetPanioMasterGameResponse panioMasterGameResponse) {
        // Each running indicator is ended before the response code is checked, so it also stops on
        // failure codes and on empty pages.
        if (isRefresh) {
            mBGARefreshLayout.endRefreshing();
            isRefresh = false;
        }
        if (isLoadMore) {
            mBGARefreshLayout.endLoadingMore();
            isLoadMore = false;
        }
        if (panioMasterGameResponse.code == 0) {
            if (panioMasterGameResponse.data.getList() != null && panioMasterGameResponse.data.getList().size() > 0) {
                List<PanioMasterGameBean.PanioMasterBean> panioMasterBeanList = panioMasterGameResponse.data.getList();
                // Page 1 replaces the list and resets the selection to the first song. Later pages
                // are appended without touching the selection. A missing or empty list changes
                // nothing.
                if (mGameListRequest.page == 1) {
                    mAdapter.clear();
                    panioMasterBeanList.get(0).setIs_select(true);
                    mSelectedBean = panioMasterBeanList.get(0);
                    mSelectedPosition = 0;
                    if (mSelectedBean.is_unlock.equals("0")) {
                        startGame.setBackgroundResource(R.mipmap.image_unlock_panio_game);
                        ll_power.setVisibility(View.GONE);
                    } else {
                        startGame.setBackgroundResource(R.mipmap.image_start_panio_game);
                        ll_power.setVisibility(View.VISIBLE);
                    }
                }
                mAdapter.addAll(panioMasterBeanList);
            }
        }

    }

    @Override
    public void getPanioMasterGameListError() {
        if (isRefresh) {
            mBGARefreshLayout.endRefreshing();
            isRefresh = false;
        }
        if (isLoadMore) {
            mBGARefreshLayout.endLoadingMore();
            isLoadMore = false;
        }
    }

    @Override
    public void unLockPanioMasterGameCallBack(GetUnlockPanioMasterGameResponse unlockGameResponse) {
        if (unlockGameResponse.code == 0) {
            hideProgressSuccess("解锁成功");
            // Updates the selected row locally rather than reloading the list. is_unlock becomes
            // "1", the row is refreshed, the button switches to the start image and the power cost
            // row shows. Gold is then set to the balance the server returns.
            PanioMasterGameBean.PanioMasterBean panioMasterBean = mAdapter.getItem(mSelectedPosition);
            panioMasterBean.setIs_unlock("1");
            mAdapter.notifyItemChanged(mSelectedPosition, panioMasterBean);
            startGame.setBackgroundResource(R.mipmap.image_start_panio_game);
            ll_power.setVisibility(View.VISIBLE);
            AppContext.getInstance().updateGameGold(unlockGameResponse.data.mine_gold_num);
        } else {
            hideProgressFailure("解锁失败");
        }
    }

    @Override
    public void unLockPanioMasterGameError() {
        hideProgressFailure("解锁失败");
    }

    /**
     * 下载乐谱xml文件
     */
    public void downLoadXml(String url) {
        String suffix;
        // The local file name is the URL text after the last File.separator, so a URL ending in
        // "/score/song1.xml" gives "song1.xml". With no separator, the whole URL is used. The name
        // is appended directly to G.APP_XML, so that constant needs its own trailing separator for
        // the file to land inside the created directory.
        suffix = url.substring(url.lastIndexOf(File.separator) + 1, url.length());
        File file = new File(G.APP_XML);
        if (!file.exists()) {
            file.mkdirs();
        }
        path = G.APP_XML + suffix;
        musicFile = new File(path);
        // A score already on disk skips the download. Either way the score is handed to the native
        // library for conversion; its answer 32 comes back as MusicXmlToJsonEvent.
        if (!musicFile.exists()) {
            if (!NetUtils.isNetworkConnected(this)) {
                com.zenvetia.meiyu.utils.Toast.makeTextError(this, getResources().getString(R.string.net_error), Toast.LENGTH_SHORT).show();
                startGame.setEnabled(true);
                return;
            }
            // The progress dialog stays up through both download and conversion. onFailure or
            // subscribeMusicXmlToJsonEvent hides it.
            showProgress(false, getResources().getString(R.string.waiting_moment));
            utils.download(url, path, new RequestCallBack<File>() {
                @Override
                public void onSuccess(ResponseInfo<File> responseInfo) {
                    UDPProxy.getMusicJson(path);
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    startGame.setEnabled(true);
                    hideProgressFailure("下载失败");
                    // A failed download may leave a partial file behind. Deleting it keeps the
                    // exists() check above from treating it as a cached score on the next attempt.
                    if (musicFile.exists()) {
                        musicFile.delete();
                    }
                }
            });
        } else {
            UDPProxy.getMusicJson(path);
        }
    }

    @Subscribe
    public void subscribeMusicXmlToJsonEvent(MusicXmlToJsonEvent event) {
        // Reached through the event bus once the score is converted, and power is checked only at
        // this point. With powerNeed "5" and 3 power, the low-power toast shows and nothing is
        // deducted. With 8 power, 5 is removed locally before the next screen opens.
        startGame.setEnabled(true);
        hideProgress();
        if (AppContext.getInstance().getGameBean().user_power < Integer.parseInt(powerNeed)) {
            power_toast.show();
        } else {
            AppContext.getInstance().removeUserPawer(Integer.parseInt(powerNeed));
            // The guide flag defaults to 0, so the first start that passes the power check opens
            // the guide screen and stores 1; later starts go straight to the play screen. Both
            // screens receive the same id, bpm, score JSON and name.
            int is_guide = (Integer) SharedPreferencesUtils.getParam(this, "is_guide_paino_master_game", 0);
            if (is_guide == 0) {
                SharedPreferencesUtils.setParam(this, "is_guide_paino_master_game", 1);
                Bundle mBundle = new Bundle();
                mBundle.putString("piano_id", mSelectedBean.id);
                mBundle.putString("bpm", mSelectedBean.bpm);
                mBundle.putString("xmljson", event.music_json);
                mBundle.putString("panioName", mSelectedBean.name);
                toActivity(PainoMasterGuideActivity.class, mBundle);
            } else {
                Bundle mBundle = new Bundle();
                mBundle.putString("piano_id", mSelectedBean.id);
                mBundle.putString("bpm", mSelectedBean.bpm);
                mBundle.putString("xmljson", event.music_json);
                mBundle.putString("panioName", mSelectedBean.name);
                toActivity(PainoActivity.class, mBundle);
            }
        }

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A refresh restarts paging at 1, so the callback replaces the list and resets the
        // selection.
        isRefresh = true;
        mGameListRequest.page = 1;
        mGameListPresenter.getPanioMasterGameList(mGameListRequest);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Each load-more asks for the next page, and the hint arrow is hidden while loading.
        // Returning true lets the layout show its loading-more state until the callback or the
        // error handler ends it.
        isLoadMore = true;
        imagePull.setVisibility(View.GONE);
        mGameListRequest.page++;
        mGameListPresenter.getPanioMasterGameList(mGameListRequest);
        return true;
    }
}
