/*
 * Shows a paged carousel of piano songs for one game id, previews each song's music, and lets the
 * player unlock a song with gold or start it by spending power. initData reads the game id and
 * cost settings, registers a call listener and a close-system-dialogs receiver, and asks the
 * presenter for the song list; getMusicCallback then builds one page view per song and selects the
 * first. Each page change stops the audio, updates labels and arrows, and calls
 * playMusicAndDownLoad, which plays a cached file under G.APP_MUSIC or downloads it first.
 * Unlocking goes through the gold dialog and UnlockGamePresenterImpl, and playing opens the guide
 * or game activity. current_position, currentPanioMusic, isDownLoadSuccess and the single
 * mediaPlayer are shared by the click handlers, callbacks and lifecycle methods.
 */
package com.zenvetia.meiyu.modules.pk.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.skin_uitls.SkinResourcess;
import com.squareup.otto.Subscribe;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.constants.G;
import com.zenvetia.meiyu.common.views.CustomToast;
import com.zenvetia.meiyu.common.views.DialogFragmentUseGold;
import com.zenvetia.meiyu.common.views.DialogFragmentWithPowerConfirm;
import com.zenvetia.meiyu.common.views.DialogFragmentWithTipForPK;
import com.zenvetia.meiyu.event.RefreshGameListEvent;
import com.zenvetia.meiyu.event.ReplayMusicEvent;
import com.zenvetia.meiyu.interfaces.OnClickCancleListener;
import com.zenvetia.meiyu.interfaces.OnClickOkListener;
import com.zenvetia.meiyu.modules.pk.adapter.PanioMusicViewPageAdapter;
import com.zenvetia.meiyu.modules.pk.bean.PanioMusicBean;
import com.zenvetia.meiyu.modules.pk.presenter.GetPanioMusicPresenterImp;
import com.zenvetia.meiyu.modules.pk.presenter.UnlockGamePresenterImpl;
import com.zenvetia.meiyu.modules.pk.view.PanioMusicView;
import com.zenvetia.meiyu.modules.pk.view.UnlockGameView;
import com.zenvetia.meiyu.modules.pk.vo.GetPanioMusicRequest;
import com.zenvetia.meiyu.modules.pk.vo.request.GetUnlockGameRequest;
import com.zenvetia.meiyu.modules.pk.vo.response.GetPanioMusicResponse;
import com.zenvetia.meiyu.modules.pk.vo.response.GetUnlockGameResponse;
import com.zenvetia.meiyu.utils.DialogHelp;
import com.zenvetia.meiyu.utils.DisplayUtil;
import com.zenvetia.meiyu.utils.NetUtils;
import com.zenvetia.meiyu.utils.SharedPreferencesUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the view for both the song-list and unlock presenters, as the MediaPlayer listener for
 * preparation and completion, and as the ok/cancel listener for its dialogs, which it tells apart
 * by their tag strings.
 */
public class ChooseSongPianoKeyActivity extends StudentBaseActivity implements PanioMusicView, MediaPlayer.OnCompletionListener , MediaPlayer.OnPreparedListener, OnClickOkListener, OnClickCancleListener, UnlockGameView {

    /**
     * Back control, and also the view whose system UI flags hideSystembar sets.
     */
    ImageView iv_click;

    /**
     * Visible only while a download runs; the start handler reads its visibility to tell a running
     * download from a failed one.
     */
    ImageView progress_bg;

    //难度区间
    ImageView image_difficulty_leave;
    /**
     * Start button. Its background switches between the lock and play drawables, and it is
     * disabled while the selected song's file is missing.
     */
    RelativeLayout image_start_game;
    ImageView image_bill;
    //左移动
    ImageView image_left;
    //右移动
    ImageView image_right;

    TextView text_music_num;
    TextView text_music_name;
    TextView text_percent;
    ViewPager view_pager_music;
    ProgressBar progress_music_download;

    ImageView tips;

    TextView tv_panio_tili;

    /**
     * Floating power-cost label, shown only during the short animation after a start tap.
     */
    LinearLayout ll_animation;

    TextView tv_panio_tili_anim;

    GetPanioMusicRequest request;
    GetPanioMusicPresenterImp presenterImp;

    @Override
    public void unlockGameCallback(GetUnlockGameResponse getUnlockGameResponse) {
        // The success text is shown only for code 0. Only code 0 updates the gold and
        // marks the song unlocked ("1"), which makes the next tap on start take the play path.
        if (getUnlockGameResponse.code ==0){
            hideProgressSuccess("解锁成功");
            // The gold balance from the reply replaces the locally stored one.
            AppContext.getInstance().updateGameGold(getUnlockGameResponse.data.mine_gold_num);
            panioMusicBeanList.get(current_position).setIs_unlock("1");
            unlockSucceed();
        } else {
            hideProgressFailure("解锁失败");
        }

    }

    @Override
    public void unlockGameCallError() {
        hideProgressFailure("解锁失败");
    }

    PanioMusicViewPageAdapter viewPageAdapter;

    /**
     * Index of the selected song in both panioMusicBeanList and viewList. onPageSelected changes
     * it only after it has handled the old page's download, file and animation.
     */
    int current_position = 0;

    /**
     * Song count, set in setViewpagerData. It stays 0 until the list arrives, so the right arrow
     * does nothing before that.
     */
    int size = 0;

    HttpUtils utils;

    private boolean isDownLoad = false;

    /**
     * Replaced by the response list in getMusicCallback. It becomes null if the response has no
     * data, and the null checks in setViewpagerData and the start handler cover that case.
     */
    private List<PanioMusicBean> panioMusicBeanList = new ArrayList<>();

    /**
     * The one player used for previews. stopMusic releases it without clearing the field, and
     * playMusic replaces a released instance.
     */
    MediaPlayer mediaPlayer;

    /**
     * Handle of the running download; a page change cancels it.
     */
    HttpHandler httpHandler;

    LayoutInflater layoutInflater;

    private Toast toast; //金币不足提示
    private Toast power_toast; //体力不足提示

    /**
     * Game id from the launching intent's bundle. It is sent with the list request and passed to
     * the bill, guide and game activities.
     */
    int gid;

    /**
     * Song on the selected page. It is null until the first list arrives, so the handlers that use
     * it depend on setViewpagerData having run.
     */
    PanioMusicBean currentPanioMusic;

    private GetUnlockGameRequest mRequest;
    private UnlockGamePresenterImpl mUnlockGamePresenter;
    private DialogFragmentWithPowerConfirm mUsePowerDialog;
    private DialogFragmentUseGold mUserGoldDialog;
    /**
     * Tags that identify the power, gold and tips dialogs in onCLickOk and onClickCancle.
     */
    public static final String USEPOWER = "USEPOWER";
    public static final String USEGOLD = "USEGOLD";
    public static final String TIPS = "TIPS";

    /**
     * Power cost per play, held as a string from configuration and parsed with Integer.parseInt
     * wherever it is compared or deducted.
     */
    private String powerNeed;
    private String goldNeed;
    private Drawable mLeftP;
    private Drawable mLeftPPress;
    private Drawable mRightP;
    private Drawable mRightPPress;
    private Drawable mSelector_panio_play;
    private Drawable mSelector_panio_lock;
    private DialogFragmentWithTipForPK mTipsDialog;

    private List<String> rewardList;

    /**
     * Overwritten from configuration in initData. showTipsDialog only tells "2" apart from any
     * other value.
     */
    private String rewardTime = "1";
    /**
     * Registered in initData and unregistered in onDestroy.
     */
    HomeWatcherReceiver mHomeKeyReceiver = new HomeWatcherReceiver();
    /**
     * Set when this screen opens the bill or game activity, and cleared in onResume.
     */
    boolean activity_stop = false;
    /**
     * True while paused; the download success callback auto-plays only when it is false. It starts
     * true, so a download that completes before the first onResume does not start playback.
     */
    boolean activity_pause = true;

    /**
     * Makes the first onResume skip replay, since loading the list already starts the first song.
     */
    boolean first_in = true;

    /**
     * Hides the system bars right after base creation; iv_click must already be bound here,
     * because hideSystembar reads it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideSystembar();
    }

    /**
     * Applies immersive-sticky full screen with the navigation bar hidden, through iv_click's
     * system UI flags. Both dialog callbacks call it again so the bars are hidden once a dialog
     * closes.
     */
    private void hideSystembar() {
        //隐藏导航栏
        View v = iv_click;
        int uiOptions =  View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        v.setSystemUiVisibility(uiOptions);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Clears both flags. On every resume after the first, it replays the selected song if its file
     * is cached; an uncached song stays silent until the page changes or start is tapped.
     */
    @Override
    protected void onResume() {
        super.onResume();
        activity_stop = false;
        activity_pause = false;

        if(!first_in && panioMusicBeanList.size()>0){
            String music_url = panioMusicBeanList.get(current_position).getMusic_url();
            // The cache name is the text after the last separator: a URL ending in /m/a1.mp3 gives
            // a1.mp3, stored at G.APP_MUSIC + "a1.mp3". Every place that locates a song file uses
            // this same rule.
            String substring = music_url.substring(music_url.lastIndexOf(File.separator) + 1, music_url.length());
            String filePath = G.APP_MUSIC + substring;
            File file = new File(filePath);
            if(file.exists()){
                playMusic(filePath);
            }
        }
        first_in = false;
    }

    /**
     * Creates the gold and power warning toasts and writes the power cost into both labels.
     * powerNeed is read in initData, so the labels show a real cost only if initData has already
     * run.
     */
    @Override
    protected void initView() {
        super.initView();
        toast = CustomToast.getToast(this,"您的金币不足，请先获取金币");
        power_toast = CustomToast.getToast(this,"体力不足哟!");
        tv_panio_tili.setText("-"+powerNeed);
        tv_panio_tili_anim.setText("-"+powerNeed);

    }

    /**
     * Attaches the listeners for the system bars, the back, bill, start, arrow and tips buttons,
     * and the pager.
     */
    @Override
    protected void initEvent() {
        // 当系统栏出现的时候,进行相应的操作
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                // Whenever the bars reappear they are hidden again. Before KitKat the sticky
                // immersive flag is replaced by low-profile mode.
                int uiOptions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                        ? View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        : View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LOW_PROFILE;
                getWindow().getDecorView().setSystemUiVisibility(uiOptions);
            }
        });

        image_bill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing before a song is selected, and without a network it only shows an
                // error. Music stops before the bill screen opens with the song and gid.
                if(currentPanioMusic != null){
                    if(NetUtils.isNetworkConnected(ChooseSongPianoKeyActivity.this)){
                        activity_stop = true;
                        stopMusic();
                        Bundle b = new Bundle();
                        b.putSerializable("currentPanioMusic",currentPanioMusic);
                        b.putInt("gid",gid);
                        toActivity(PainoGameBillActivity.class,b);
                    }else{
                        showErrorToast(getResources().getString(R.string.net_error));
                    }

                }
              
            }
        });

        image_start_game.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Once the list is loaded there are three cases: the file is ready, a download is
                // running (progress_bg visible), or the last download failed, and then this tap
                // retries it.
                if(panioMusicBeanList != null && panioMusicBeanList.size() > 0){
                    if(isDownLoadSuccess){
                        // A locked song ("0") takes the gold dialog. goldNeed is set first because
                        // useGold builds its message from it.
                        if(currentPanioMusic.getIs_unlock().equals("0")){
                            goldNeed = currentPanioMusic.getUnlock_gold_number();
                            useGold();
                        }else{
                            // Disabling clicks here prevents a second tap from deducting power
                            // again during the delay.
                            image_start_game.setClickable(false);
                            ll_animation.setVisibility(View.VISIBLE);
                            // The label slides 30 dp down while fading from full opacity to none
                            // over 500 ms.
                            TranslateAnimation translateAnimation = new TranslateAnimation(0.f, 0.f, 0.f, DisplayUtil.dp2px(ChooseSongPianoKeyActivity.this, 30.f));
                            AlphaAnimation alphaAnimation = new AlphaAnimation(1.f, 0.f);

                            AnimationSet animationSet = new AnimationSet(true);
                            animationSet.addAnimation(translateAnimation);
                            animationSet.addAnimation(alphaAnimation);
                            animationSet.setInterpolator(new DecelerateInterpolator());
                            animationSet.setDuration(500);
                            ll_animation.startAnimation(animationSet);
                            Handler handler = new Handler();
                            // The 600 ms delay is longer than the 500 ms animation, so the
                            // floating cost label finishes fading before it is hidden. Power is
                            // checked and deducted only after that. The button stays unclickable
                            // until startGame() or the low-power branch re-enables it.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ll_animation.setVisibility(View.GONE);
                                    // With 3 power and a cost of "5", the toast shows and the
                                    // button becomes clickable again. With 5 or more power, 5 is
                                    // removed and the game starts.
                                    if(AppContext.getInstance().getGameBean().user_power < Integer.parseInt(powerNeed)) {
                                        power_toast.show();
                                        image_start_game.setClickable(true);
                                    } else {
                                        AppContext.getInstance().removeUserPawer(Integer.parseInt(powerNeed));
                                        startGame();
                                    }
                                }
                            },600);
                        }
                    }else if(progress_bg.getVisibility() == View.VISIBLE){
                        showToast("正在下载歌曲");
                    }else{
                        playMusicAndDownLoad();
                    }
                }

            }
        });

        iv_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendEvent(new RefreshGameListEvent());
                finish();
            }
        });



        view_pager_music.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //如果选中了换一个
                if(httpHandler != null){
                    httpHandler.cancel();
                }

                // Start stays disabled until playMusicAndDownLoad finds or finishes the new song's
                // file.
                image_start_game.setEnabled(false);

                // If the old song's download had not finished, its partial file is deleted, so a
                // later file.exists() check cannot take it for a cached song.
                if(!isDownLoadSuccess){
                    String music_url = panioMusicBeanList.get(current_position).getMusic_url();
                    String substring = music_url.substring(music_url.lastIndexOf(File.separator) + 1, music_url.length());
                    String filePath = G.APP_MUSIC + substring;
                    File file = new File(filePath);
                    if(file.exists()){
                        file.delete();
                    }
                }

                if(mediaPlayer!=null){
                    try {
                        if(mediaPlayer.isPlaying()){
                            mediaPlayer.stop();
                        }
                    } catch (Exception e) {

                    }
                }

                // The rotate animation moves from the old page's view to the new one.
                Animation animation = AnimationUtils.loadAnimation(ChooseSongPianoKeyActivity.this, R.anim.rotate_animation);
                //当前view取消旋转
                viewList.get(current_position).clearAnimation();
                //滚动到的view进行旋转
                viewList.get(position).startAnimation(animation);
                ImageView imageView_lock = viewList.get(position).findViewById(R.id.image_lock);

                Log.e("onPageSelected  ","选择"+position);

                progress_bg.setVisibility(View.GONE);
                progress_music_download.setVisibility(View.GONE);
                text_percent.setVisibility(View.GONE);
                current_position = position;
                currentPanioMusic = panioMusicBeanList.get(position);

                setLeave(currentPanioMusic.getLevel());
                //设置位置
                text_music_num.setText((position+1)+"/"+panioMusicBeanList.size());
                text_music_name.setText(currentPanioMusic.getName());

                // On the first page the left arrow shows its pressed drawable, and on the last
                // page the right arrow does. A single-song list falls into the first branch.
                if(position == 0){
                    image_left.setBackground(mLeftPPress);
                    image_right.setBackground(mRightP);
                }else if(position == panioMusicBeanList.size() -1){
                    image_left.setBackground(mLeftP);
                    image_right.setBackground(mRightPPress);
                }else{
                    image_left.setBackground(mLeftP);
                    image_right.setBackground(mRightP);
                }

                if(currentPanioMusic.getIs_unlock().equals("0")){
                    image_start_game.setBackground(mSelector_panio_lock);
                    imageView_lock.setVisibility(View.VISIBLE);
                }else{
                    image_start_game.setBackground(mSelector_panio_play);
                    imageView_lock.setVisibility(View.GONE);
                }

                playMusicAndDownLoad();

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        image_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setCurrentItem triggers onPageSelected, which performs the whole page change.
                if(current_position > 0){
                    view_pager_music.setCurrentItem(current_position-1);
                }
            }
        });
        image_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Bounded by size, which stays 0 until the list loads.
                if(current_position < size-1){
                    view_pager_music.setCurrentItem(current_position+1);

                }
            }
        });
        tips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showTipsDialog();
            }
        });
    }

    /**
     * Stops the preview, then opens the guide activity the first time ever, tracked by the
     * is_guide_paino_game preference going from 0 to 1, and the game activity on later plays. Both
     * receive the song and gid. The caller has already deducted power.
     */
    private void startGame() {
        stopMusic();
        activity_stop = true;
        // 第一次进入使用游戏引导界面
        if((int)SharedPreferencesUtils.getParam(ChooseSongPianoKeyActivity.this,"is_guide_paino_game",0) == 0) {
            SharedPreferencesUtils.setParam(ChooseSongPianoKeyActivity.this,"is_guide_paino_game",1);
            Bundle b = new Bundle();
            b.putSerializable("panioMusicBean", panioMusicBeanList.get(current_position));
            b.putInt("gid", gid);
            toActivity(PlayPanioGuideActivity.class, b);
        } else {
            Bundle b = new Bundle();
            b.putSerializable("panioMusicBean", panioMusicBeanList.get(current_position));
            b.putInt("gid", gid);
            toActivity(PlayPanioGameActivity.class, b);
        }

        // Makes the button clickable again after the start handler disabled it.
        image_start_game.setClickable(true);
    }

    /**
     * Updates the page and button for the song just unlocked at current_position without reloading
     * the list.
     */
    private void unlockSucceed() {
        ImageView imageView_lock = viewList.get(current_position).findViewById(R.id.image_lock);
        imageView_lock.setVisibility(View.GONE);
        image_start_game.setBackground(mSelector_panio_play);
    }

    /**
     * rewardTime "2" selects the first reward-period text and any other value the second. The
     * dialog also shows rewardList.
     */
    private void showTipsDialog(){
        setTipsDialog("每首歌曲演奏需要"+powerNeed,rewardTime.equals("2")?"单曲排行榜不同名次每自然月结算奖励":"单曲排行榜不同名次每自然周结算奖励",rewardList);
        //显示提示弹框
        DialogHelp.showSpecifiedFragmentDialog(mTipsDialog, fragmentManager, TIPS);
    }

    /**
     * Creates the tips dialog once and reuses it, refreshing its texts on every call. The
     * parameter powerNeed hides the field of the same name.
     */
    private void setTipsDialog(String powerNeed, String tipsInfo, List<String> rewardList) {
        if(mTipsDialog==null){
            mTipsDialog = new DialogFragmentWithTipForPK();
            mTipsDialog.setOnClickOkListener(this);
            mTipsDialog.setCancelable(false);
            mTipsDialog.setTag(TIPS);
        }
        mTipsDialog.setMessage(powerNeed);
        mTipsDialog.setMessageTip(tipsInfo);
        mTipsDialog.setRewardList(rewardList);
    }

    /**
     * The dialog's ok button leads to onCLickOk with USEGOLD, and cancel leads to onClickCancle.
     */
    private void useGold() {
        setUseGoldDialogFragment("歌曲解锁需要"+goldNeed,"是否解锁歌曲?","解锁","取消");
        //显示解锁歌曲提示
        DialogHelp.showSpecifiedFragmentDialog(mUserGoldDialog, fragmentManager, USEGOLD);
    }

    /**
     * 设置提示解锁歌曲
     */
    private void setUseGoldDialogFragment(String s1,String s2,String ok,String cancel) {
        // Title, button texts and listeners are set only when the dialog is first created; the
        // message and tip change on every call.
        if(mUserGoldDialog==null){
            mUserGoldDialog = new DialogFragmentUseGold();
            mUserGoldDialog.setOnClickCancleListener(this);
            mUserGoldDialog.setOnClickOkListener(this);
            mUserGoldDialog.setCancelable(false);
            mUserGoldDialog.setTag(USEGOLD);
            mUserGoldDialog.setTitle("提示");
            mUserGoldDialog.setOk(ok);
            mUserGoldDialog.setCancel(cancel);
        }
        mUserGoldDialog.setMessage(s1);
        mUserGoldDialog.setMessageTip(s2);
    }

    /**
     * The ok button of this confirmation deducts power and starts the game in onCLickOk.
     */
    private void usePower() {
        setStartDialogFragment("每首歌曲演奏需消耗"+powerNeed+"个",powerNeed,null,null);
        //显示扣除体力
        DialogHelp.showSpecifiedFragmentDialog(mUsePowerDialog, fragmentManager, USEPOWER);
    }

    /**
     * 设置扣除体力提示
     */
    private void setStartDialogFragment(String s1,String s2,String ok,String cancle) {
        // The texts go only to newInstance, so the first call's message stays for the dialog's
        // lifetime and later arguments change nothing.
        if (mUsePowerDialog == null){
            mUsePowerDialog = DialogFragmentWithPowerConfirm.newInstance(s1, s2);
            mUsePowerDialog.setCancelable(false);
            mUsePowerDialog.setTag(USEPOWER);
            mUsePowerDialog.setOnClickCancleListener(this);
            mUsePowerDialog.setOnClickOkListener(this);
        }
    }


    /**
     * Sets the pause flag so a finishing download does not auto-play, and releases the player.
     */
    @Override
    protected void onPause() {
        super.onPause();
        activity_pause = true;
        stopMusic();
    }

    /**
     * True once the selected song's file is on disk. It gates the start handler, and on a page
     * change it decides whether the old file is kept.
     */
    boolean isDownLoadSuccess = false;

    /**
     * Plays the cached file at once. Otherwise it shows the progress views and downloads into the
     * same path with HttpUtils. Start is enabled when a file is ready, and also after a failure so
     * that a tap retries.
     */
    private void playMusicAndDownLoad() {

        isDownLoadSuccess = false;

        String music_url = panioMusicBeanList.get(current_position).getMusic_url();
        String substring = music_url.substring(music_url.lastIndexOf(File.separator) + 1, music_url.length());
        String filePath = G.APP_MUSIC + substring;
        File file = new File(filePath);

        //缓存中有则直接播放
        if(file.exists()){
            isDownLoadSuccess = true;
            image_start_game.setEnabled(true);
            playMusic(filePath);
        }else{
            isDownLoadSuccess = false;
            image_start_game.setEnabled(false);
            //进行下载
            progress_bg.setVisibility(View.VISIBLE);
            progress_music_download.setVisibility(View.VISIBLE);
            text_percent.setVisibility(View.VISIBLE);
            text_percent.setText("0%");
            progress_music_download.setProgress(0);

            // The callbacks below read activity state when they fire, not when the download began.
            httpHandler  = utils.download(music_url,filePath, new RequestCallBack<File>() {

                @Override
                public void onCancelled() {
                    super.onCancelled();
                    Log.d("downLoad","onCancelled");
                }

                @Override
                public void onStart() {
                    super.onStart();
                    Log.d("downLoad","onCancelled");
                }

                @Override
                public void onSuccess(ResponseInfo<File> responseInfo) {
                    Log.d("downLoad","onSuccess");

                    progress_bg.setVisibility(View.GONE);
                    progress_music_download.setVisibility(View.GONE);
                    text_percent.setVisibility(View.GONE);
                    image_start_game.setEnabled(true);
                    isDownLoadSuccess = true;

                    // The path is recomputed from current_position at completion time.
                    String music_url = panioMusicBeanList.get(current_position).getMusic_url();
                    String substring = music_url.substring(music_url.lastIndexOf(File.separator) + 1, music_url.length());
                    String filePath = G.APP_MUSIC + substring;
                    if(!activity_pause){
                        playMusic(filePath);
                    }
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    progress_bg.setVisibility(View.GONE);
                    progress_music_download.setVisibility(View.GONE);
                    text_percent.setVisibility(View.GONE);
                    // The partial file is removed and start is enabled, so a tap on start
                    // downloads the song again.
                    new File(filePath).delete();
                    image_start_game.setEnabled(true);
                    showToast("加载失败");
                }

                @Override
                public void onLoading(long total, long current, boolean isUploading) {
                    super.onLoading(total, current, isUploading);

                    // The progress bar's maximum is the total byte count cast to int.
                    progress_music_download.setMax((int) total);
                    progress_music_download.setProgress((int)current);

                    // For 512 of 2048 bytes, v is 0.25 and the label reads 25%.
                    float v = (float) current / total;
                    int percent = (int) (v*100);

                    text_percent.setText(percent+"%");

                }
            });
        }
    }

    /**
     * One inflated page per song, in the same order as panioMusicBeanList, indexed by
     * current_position.
     */
    List<View> viewList = new ArrayList<View>();

    /**
     * Otto subscriber. It stores the reported best score unless the event carries -1, then plays
     * the cached file, or streams the remote URL when no file exists.
     */
    @Subscribe
    public void replayMusic(ReplayMusicEvent event) {
        if(event.max_score!=-1) {
            panioMusicBeanList.get(current_position).setMax_score(event.max_score + "");
        }
        String music_url = currentPanioMusic.getMusic_url();
        String substring = music_url.substring(music_url.lastIndexOf(File.separator) + 1, music_url.length());
        String filePath = G.APP_MUSIC + substring;
        File file = new File(filePath);
        if(file.exists()){
            playMusic(filePath);
        }else{
            playMusic(music_url);
        }
    }

    /**
     * Resets the player and prepares the source asynchronously; onPrepared then starts it. A
     * player released by stopMusic throws here, so the catch creates a new MediaPlayer and repeats
     * the setup. When mediaPlayer is null nothing plays.
     */
    private void playMusic(String filePath) {
        if(mediaPlayer!=null){
            try {
                if(mediaPlayer.isPlaying()){
                    mediaPlayer.stop();
                }
                mediaPlayer.reset();//把各项参数恢复到初始状态
                mediaPlayer.setDataSource(filePath);//设置要播放的路径
                mediaPlayer.prepareAsync(); //开始准备
                mediaPlayer.setOnCompletionListener(ChooseSongPianoKeyActivity.this);
                mediaPlayer.setOnPreparedListener(ChooseSongPianoKeyActivity.this);
            } catch (Exception e) {
                e.printStackTrace();
                mediaPlayer = new MediaPlayer();
                try {
                    mediaPlayer.reset();//把各项参数恢复到初始状态
                    mediaPlayer.setDataSource(filePath);//设置要播放的路径
                    mediaPlayer.prepareAsync(); //开始准备
                    mediaPlayer.setOnCompletionListener(ChooseSongPianoKeyActivity.this);
                    mediaPlayer.setOnPreparedListener(ChooseSongPianoKeyActivity.this);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
 
    }

    /**
     * Stops and releases the player but keeps the reference, so the next playMusic goes through
     * its catch path to get a new player.
     */
    private void stopMusic() {
        if(mediaPlayer!=null){
            try {
                if(mediaPlayer.isPlaying()){
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Undoes initData's registrations: the call listener is detached, the player released and
     * cleared, and the home-key receiver unregistered.
     */
    @Override
    protected void onDestroy() {
        mTelephonyManager.listen(mOnePhoneStateListener, PhoneStateListener.LISTEN_NONE);
        mTelephonyManager = null;
        mOnePhoneStateListener = null;
        super.onDestroy();
        try {
            if(mediaPlayer != null) {
                if(mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception e) {
        }
        unregisterReceiver(mHomeKeyReceiver);
    }

    @Override
    protected void initData() {
        super.initData();
        mTelephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        mOnePhoneStateListener = new OnePhoneStateListener();
        //监听listener
        mTelephonyManager.listen(mOnePhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        utils = new HttpUtils();

        IntentFilter mHomeKeyFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(mHomeKeyReceiver, mHomeKeyFilter);

        mediaPlayer = new MediaPlayer();
        layoutInflater = LayoutInflater.from(this);

        Bundle bundleExtra = getIntent().getBundleExtra("bundle");
        // The launching intent must carry a bundle under "bundle"; otherwise this line throws.
        gid = bundleExtra.getInt("gid");

        // Power cost, reward list and reward period all come from the stored gold and power
        // configuration for this game.
        powerNeed = AppContext.getInstance().getGoldPowerConfBean().data.conf.game_conf.xinzhigame_qinjian.physical;
        rewardList = AppContext.getInstance().getGoldPowerConfBean().data.conf.game_conf.xinzhigame_qinjian.reward;
        rewardTime = AppContext.getInstance().getGoldPowerConfBean().data.conf.game_conf.xinzhigame_qinjian.reward_time;

        //皮肤相关
        int image_left_panio_press = SkinResourcess.getInstance().getSkinResources().getIdentifier("image_left_panio_press", "mipmap", "com.oreo.feng.skinapp");
        // Arrow and start-button drawables are looked up by name in the skin resources. The arrows
        // are mipmaps and the lock and play selectors are drawables.
        mLeftPPress = SkinResourcess.getInstance().getSkinResources().getDrawable(image_left_panio_press);
        int image_right_panio = SkinResourcess.getInstance().getSkinResources().getIdentifier("image_right_panio", "mipmap", "com.oreo.feng.skinapp");
        mRightP = SkinResourcess.getInstance().getSkinResources().getDrawable(image_right_panio);

        int image_right_panio_press = SkinResourcess.getInstance().getSkinResources().getIdentifier("image_right_panio_press", "mipmap", "com.oreo.feng.skinapp");
        mRightPPress = SkinResourcess.getInstance().getSkinResources().getDrawable(image_right_panio_press);
        int image_left_panio = SkinResourcess.getInstance().getSkinResources().getIdentifier("image_left_panio", "mipmap", "com.oreo.feng.skinapp");
        mLeftP = SkinResourcess.getInstance().getSkinResources().getDrawable(image_left_panio);

        int selector_panio_lock = SkinResourcess.getInstance().getSkinResources().getIdentifier("selector_panio_lock", "drawable", "com.oreo.feng.skinapp");
        mSelector_panio_lock = SkinResourcess.getInstance().getSkinResources().getDrawable(selector_panio_lock);
        int selector_panio_play = SkinResourcess.getInstance().getSkinResources().getIdentifier("selector_panio_play", "drawable", "com.oreo.feng.skinapp");
        mSelector_panio_play = SkinResourcess.getInstance().getSkinResources().getDrawable(selector_panio_play);

        request = new GetPanioMusicRequest();
        request.gid = gid;

        // The list request goes out last, after everything its callback uses is set up.
        // presenterImp comes from initPresenter, which must have run by now.
        showProgress(getResources().getString(R.string.waiting_moment));
        presenterImp.getAnalysisBillModeData(request);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_choose_song_piano_key);
    }

    /**
     * Creates both presenters with this activity as their view, plus the request object reused for
     * every unlock.
     */
    @Override
    public void initPresenter() {
        presenterImp = new GetPanioMusicPresenterImp(this);
        mRequest = new GetUnlockGameRequest();
        mUnlockGamePresenter = new UnlockGamePresenterImpl(this);
    }

    @Override
    public void getMusicCallback(GetPanioMusicResponse getPanioMusicResponse) {
        // A null response leaves the current list in place, and setViewpagerData then does nothing
        // if that list is empty.
        if(getPanioMusicResponse!=null){
            panioMusicBeanList = getPanioMusicResponse.data;
        }
        setViewpagerData();
    }

    /**
     * Appends one page per song to viewList without clearing it first, then selects song 0 and
     * starts its preview or download.
     */
    private void setViewpagerData() {
        if(panioMusicBeanList != null && panioMusicBeanList.size() > 0){
            for (PanioMusicBean panioMusicBean : panioMusicBeanList) {

                View view = layoutInflater.inflate(R.layout.viewpage_item_paniomusic_iamge,null);
                SimpleDraweeView image_music = view.findViewById(R.id.image_music);
                int dp2px = DisplayUtil.dp2px(this, 250);
                // If dp2px returns 750, the cover URI is the song's img_url followed by
                // "_750x750.jpg".
                Uri uri = Uri.parse(panioMusicBean.getImg_url()+"_"+dp2px+"x"+dp2px+".jpg");
                image_music.setImageURI(uri);
                ImageView imageView_lock = view.findViewById(R.id.image_lock);

                if(panioMusicBean.getIs_unlock().equals("0")){
                    imageView_lock.setVisibility(View.VISIBLE);
                }else{
                    imageView_lock.setVisibility(View.GONE);
                }

                viewList.add(view);
            }

            if(viewList != null && viewList.size() > 0){
                Animation animation = AnimationUtils.loadAnimation(ChooseSongPianoKeyActivity.this, R.anim.rotate_animation);
                // Only the first page spins at start; onPageSelected moves the animation from then
                // on.
                viewList.get(0).startAnimation(animation);
            }

            viewPageAdapter = new PanioMusicViewPageAdapter(viewList);
            view_pager_music.setAdapter(viewPageAdapter);
            // currentPanioMusic must be set before playMusicAndDownLoad runs, which uses
            // current_position 0.
            currentPanioMusic = panioMusicBeanList.get(0);

            playMusicAndDownLoad();
            
            
            text_music_name.setText(panioMusicBeanList.get(0).getName());
            text_music_num.setText("1"+"/"+panioMusicBeanList.size());
            setLeave(panioMusicBeanList.get(0).getLevel());

            if(currentPanioMusic.getIs_unlock().equals("0")){
                image_start_game.setBackground(mSelector_panio_lock);
            }else{
                image_start_game.setBackground(mSelector_panio_play);
            }

            size = panioMusicBeanList.size();

            // The left arrow keeps its layout drawable here, and with one song the right arrow
            // does too.
            if(panioMusicBeanList.size()>1){
                image_right.setBackground(mRightP);
            }

        }
    }

    /**
     * Maps the level string to a star image: "3" gives showLevel 2, which selects
     * image_star_panio3. Values other than "1" to "5" leave showLevel at -1, so no case matches
     * and the previous image stays.
     */
    private void setLeave(String level) {

        int showLevel = -1;

        switch (level) {
            case "1":
                showLevel = 0;
                break;
            case "2":
                showLevel = 1;
                break;
            case "3":
                showLevel = 2;
                break;
            case "4":
                showLevel = 3;
                break;
            case "5":
                showLevel = 4;
                break;
        }

        switch (showLevel) {
            case 0:
                image_difficulty_leave.setBackgroundResource(R.mipmap.image_star_panio);
                break;
            case 1:
                image_difficulty_leave.setBackgroundResource(R.mipmap.image_star_panio2);
                break;
            case 2:
                image_difficulty_leave.setBackgroundResource(R.mipmap.image_star_panio3);
                break;
            case 3:
                image_difficulty_leave.setBackgroundResource(R.mipmap.image_star_panio4);
                break;
            case 4:
                image_difficulty_leave.setBackgroundResource(R.mipmap.image_star_panio5);
                break;
        }

    }

    /**
     * Restarting the same player on completion makes the preview loop.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        try {
            if(mediaPlayer != null) {
                mediaPlayer.start();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Starts playback once prepareAsync has finished.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        try {
            if(mediaPlayer != null) {
                mediaPlayer.start();
            }
        } catch (Exception e) {
        }
    }

    /**
     * With 80 gold and an unlock cost of "100", only the toast shows. Otherwise an unlock request
     * of type 1 for this music id is sent, and unlockGameCallback handles the reply. The bars are
     * hidden again after either tag.
     */
    @Override
    public void onCLickOk(String tag) {
        if (tag.equals(USEPOWER)) {
            AppContext.getInstance().removeUserPawer(Integer.parseInt(powerNeed));
            startGame();
        } else if (tag.equals(USEGOLD)) {
            if (AppContext.getInstance().getGameBean().user_gold < Integer.parseInt(currentPanioMusic.getUnlock_gold_number())) {
                toast.show();
            } else {
                showProgress("正在解锁...");
                mRequest.type = 1;
                mRequest.music_id = currentPanioMusic.getMusic_id();
                mUnlockGamePresenter.unlockGame(mRequest);
            }
        }
        //界面恢复
        hideSystembar();
    }

    @Override
    public void onClickCancle(String tag) {
        //界面恢复
        hideSystembar();
    }

    @Override
    public void getMusicError() {

    }


    private TelephonyManager mTelephonyManager;
    private OnePhoneStateListener mOnePhoneStateListener;

    /**
     * Stops the preview when a call starts ringing; the idle and off-hook states are only logged.
     */
    class OnePhoneStateListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {

            Log.i(TAG,"[Listener]电话号码:"+incomingNumber);

            switch(state){
                case TelephonyManager.CALL_STATE_IDLE:
                    Log.i(TAG, "[Listener]电话挂断:"+incomingNumber);
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    Log.i(TAG, "[Listener]通话中:"+incomingNumber);
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    stopMusic();
                    Log.i(TAG, "[Listener]等待接电话:"+incomingNumber);
                    break;
                default:
                    break;
            }
            super.onCallStateChanged(state, incomingNumber);
        }
    }

    /**
     * Stops music when the system closes its dialogs for the home key, recent apps, lock screen or
     * assistant; any other reason is ignored.
     */
    public class HomeWatcherReceiver extends BroadcastReceiver {
        private static final String LOG_TAG = "HomeReceiver";
        private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
        private static final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";
        private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
        private static final String SYSTEM_DIALOG_REASON_ASSIST = "assist";
        private static final String SYSTEM_DIALOG_REASON_LOCK = "lock";

        @Override
        public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                    // The reason extra may be absent. Each comparison starts from the constant, so
                    // a null reason matches none of them.
                    String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
                    Log.i(LOG_TAG, "reason: " + reason);

                    if (SYSTEM_DIALOG_REASON_HOME_KEY.equals(reason)) {
                        stopMusic();
                    }else if (SYSTEM_DIALOG_REASON_RECENT_APPS.equals(reason)) {
                        stopMusic();
                    }else if(SYSTEM_DIALOG_REASON_LOCK.equals(reason)){
                        stopMusic();
                    }else if(SYSTEM_DIALOG_REASON_ASSIST.equals(reason)){
                        stopMusic();
                    }
                }

        }
    }

}
