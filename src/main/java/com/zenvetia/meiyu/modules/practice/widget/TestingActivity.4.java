package com.zenvetia.meiyu.modules.practice.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.core.app.SharedElementCallback;
import com.github.paolorotolo.appintro.LastPageSwipeLeftCallback;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseTestingFragment;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.service.TestingService;
import com.zenvetia.meiyu.common.views.DialogFragmentWithConfirm;
import com.zenvetia.meiyu.common.views.MyToolBar;
import com.zenvetia.meiyu.common.views.TestingViewPager;
import com.zenvetia.meiyu.common.views.TimeTextView;
import com.zenvetia.meiyu.interfaces.IUploadView;
import com.zenvetia.meiyu.interfaces.OnClickCancleListener;
import com.zenvetia.meiyu.interfaces.OnClickOkListener;
import com.zenvetia.meiyu.modules.eBook.bean.EBookReadingRecordBean;
import com.zenvetia.meiyu.modules.eBook.view.OperatingBookView;
import com.zenvetia.meiyu.modules.performance.view.IReviewAnalysisView;
import com.zenvetia.meiyu.modules.pk.view.GetGameLevelInfoView;
import com.zenvetia.meiyu.modules.practice.adapter.PracticeFragmentPagerAdapter;
import com.zenvetia.meiyu.modules.practice.beans.PracticeBean;
import com.zenvetia.meiyu.modules.practice.view.CheckVoiceView;
import com.zenvetia.meiyu.modules.practice.view.IEBookTestView;
import com.zenvetia.meiyu.modules.practice.view.IPracticeDownloadView;
import com.zenvetia.meiyu.modules.practice.view.IReviewSubmitView;
import com.zenvetia.meiyu.modules.practice.view.ITestingView;
import com.zenvetia.meiyu.modules.practice.view.IUploadGameView;
import com.zenvetia.meiyu.modules.practice.view.UpdateAppreciationView;
import com.zenvetia.meiyu.utils.DialogHelp;
import com.zenvetia.meiyu.utils.StringUtils;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TestingActivity extends StudentBaseActivity implements IUploadView,
        OnClickCancleListener, OnClickOkListener, ITestingView, IUploadGameView,
        View.OnClickListener, LastPageSwipeLeftCallback, GetGameLevelInfoView,
        MyToolBar.OnBackNavigationIconClickListener, IReviewSubmitView,
        IPracticeDownloadView, TutorialFragment.OnTutorialClickListener,
        IReviewAnalysisView, IEBookTestView, CheckVoiceView, OperatingBookView,
        UpdateAppreciationView {

    /**
     * Holds the most recently created instance, set in onCreate and returned by getActivity().
     */
    private static Activity mActivity;
    TestingViewPager viewpager;
    TextView practice_num;
    TimeTextView tv_timer;

    String bookID;
    DbUtils commonDB;

    private int lastItem = 0;
    private int currItem = 0;
    private DialogFragmentWithConfirm pausePracticeDialogFragment;
    private boolean isShowable = true;

    private PracticeFragmentPagerAdapter adapter;
    private ArrayList<PracticeBean> practiceBeanArrayList;

    public TestingService mTestingService;

    public BaseTestingFragment mBaseTestingFragment;
    protected SharedElementCallback mSharedElementCallback;

    private long startTime;
    public int isGame = 0;//1表示闯关模式

    boolean musicError = false;

    private boolean isFirstEnter = true;//是否第一次进入

    private boolean isFromScantron = false;//是否是识别卡返回

    boolean isClickFinishGame = false;

    int i = 0;
    private boolean isUploaded = false;//是否上传完毕

    protected Bundle mTmpReenterState;

    /**
     * Set to 11 when description audio starts and to 91 when the countdown starts.
     */
    public volatile int currState = 11;
    private volatile boolean canPlayAudio = true;//是否可以播放音频
    private boolean isPauseStatus = false;

    PowerManager powerManager = null;
    PowerManager.WakeLock wakeLock = null;


    //暂停
    private void pause() {
        // The page's state is torn down first, then the current fragment's onPause runs, and only
        // then is the dialog decided.
        dealPauseStatus();
        adapter.getItem(viewpager.getCurrentItem()).onPause();
        if (type == 1006
                || type == 2
                || type == 1
                || type == 6
                || type == 8
                || type == 9
                || type == 7
                || type == 1002
                || type == 3
                || type == 4
                || type == 11
                || type == 12)
        {
            isShowable = false;
            // The dialog is built once and then reused. Its message is chosen only on first
            // creation, so a later change to type or isGame does not alter the text.
            if (pausePracticeDialogFragment == null) {
                String message = "练习处于暂停状态，点击“继续”继续练习，点击“退出”退出练习";
                switch (type) {
                    case 2:
                        message = "当前考试处于暂停状态，点击“继续”继续考试，点击“退出”则退出考试";
                        break;
                    case 12:
                        message = "您正在进行错题组卷，点击“继续”恢复错题组卷，点击“退出”则退出错题组卷";
                        break;
                    case 7:
                    case 1002:
                        message = "作业处于暂停状态，点击“继续”继续作业，点击“退出”退出作业";
                        break;
                    case 8:
                        message = "复习处于暂停状态，点击“继续”继续复习，点击“退出”退出复习";
                        break;
                    case 9:
                        message = "扫除错题处于暂停状态，点击“继续”继续复习，点击“退出”退出复习";
                        break;
                    default:
                        break;
                }
                // Game mode overrides every type-specific message chosen above.
                if (isGame == 1) {
                    message = "您当前处于暂停状态，点击“继续”继续闯关，点击“退出”退出闯关";
                }
                setPausePracticeDialogFragment(message, "继续", "退出");
            }
            // The audio-failure text replaces the pause message on the reused dialog. The flag is
            // cleared so it is applied only once per failure.
            if (musicError) {
                pausePracticeDialogFragment.setMessage("音频加载失败，请点击“继续”重试");
                musicError = false;
            }
            if (isGame == 0) {
                DialogHelp.showSpecifiedFragmentDialog(pausePracticeDialogFragment, fragmentManager, "PAUSE");
            } else if (isGame == 1) {
                // In game mode, no dialog is shown once finishing the game has been clicked, but
                // the timer below is still paused.
                if (!isClickFinishGame) {
                    DialogHelp.showSpecifiedFragmentDialog(pausePracticeDialogFragment, fragmentManager, "PAUSE");
                }
            }

            tv_timer.pause();
        } else {
            // Types outside the list above have no pause dialog and leave the activity instead.
            finish();
        }
    }

    private void setPausePracticeDialogFragment(String msg, String ok, String cancel) {
        pausePracticeDialogFragment = new DialogFragmentWithConfirm();
        pausePracticeDialogFragment.setOnClickCancleListener(this);
        pausePracticeDialogFragment.setOnClickOkListener(this);
        pausePracticeDialogFragment.setMessage(msg);
        pausePracticeDialogFragment.setTag("PAUSE");
        pausePracticeDialogFragment.setOk(ok);
        pausePracticeDialogFragment.setCancel(cancel);
        // The dialog cannot be dismissed by back or an outside touch, so the user must pick one of
        // the two buttons.
        pausePracticeDialogFragment.setCancelable(false);
    }

    private void dealPauseStatus() {
        // Nothing is stopped unless the fragment and its reupload view both exist.
        if (mBaseTestingFragment != null && mBaseTestingFragment.fl_music_reupload != null) {
            mBaseTestingFragment.fl_music_reupload.setVisibility(View.GONE);
            //将handler信息队列全部清空。
            canPlayAudio = false;
            removeCallbacksAndMessages();
            realseMediaPlayer();
            mBaseTestingFragment.pauseUI();
            // This uses the pager's current item, not currItem, to pick the question type.
            pauseStatus(practiceBeanArrayList.get(viewpager.getCurrentItem()).question_type, false);
        }
    }


    public void bindServiceConnection() {
        Intent intent = new Intent(this, TestingService.class);
        Log.d("BaseFragment", "Service-bindService");
        bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
    }

    public static Activity getActivity() {
        return mActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        mToolbar.setFitsSystemWindows(false);
        registerHeadsetPlugReceiver();

        powerManager = (PowerManager) this.getSystemService(POWER_SERVICE);
        // The wake lock is only created here, not acquired.
        wakeLock = this.powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "My Lock");

        initShareElementCallback();
        setExitSharedElementCallback(mSharedElementCallback);
        // Page 0 is the default. For type 10 a saved reading record can move it.
        mBaseTestingFragment = adapter.getItem(0);
        if (10 == type) {
            try {
                // The record key is uid + "_" + bookID, so uid 42 and book "7" give "42_7".
                EBookReadingRecordBean eBookReadingRecordBean = commonDB.findById(EBookReadingRecordBean.class, mLoginInfo.uid + "_" + bookID);
                if (eBookReadingRecordBean != null) {
                    // The saved page is restored only if its index is below the page count.
                    // Otherwise page 0 stays.
                    if (StringUtils.parseInt(eBookReadingRecordBean.getUnitIndex()) < adapter.getCount()) {
                        Bundle bundle = getIntent().getBundleExtra("bundle");
                        // For this path the intent must carry a "bundle" extra.
                        practice_num.setText(bundle.getString("book_name"));
                        mBaseTestingFragment = adapter.getItem(StringUtils.parseInt(eBookReadingRecordBean.getUnitIndex()));
                        currItem = StringUtils.parseInt(eBookReadingRecordBean.getUnitIndex());
                        viewpager.setCurrentItem(StringUtils.parseInt(eBookReadingRecordBean.getUnitIndex()));
                    }
                }
            } catch (DbException e) {
                // On a database error the activity stays on page 0.
                e.printStackTrace();
            }
        }
        //开始计时
        startTime = System.currentTimeMillis();
        Log.d("BaseFragment", "Activity-onCreate");
        // The service is bound only outside game mode. descriptionAudio plays through the service
        // only when isGame is 0.
        if (isGame == 0) {
            bindServiceConnection();
        }
    }


    /**
     * Type 10 does nothing here. For types 11 and 4 a submitted question shows its done state.
     * Otherwise the description audio plays when the question type changes, or the countdown
     * starts.
     */
    private void descriptionAudio() {
        if (10 == type) {
            return;
        }
        // 已提交的题目直接显示作答完成界面
        if (type == 11 || type == 4) {
            if (practiceBeanArrayList.get(currItem).isSubmit == 1) {
                mBaseTestingFragment.singleDoneUI();
                mBaseTestingFragment.fl_bottom.setVisibility(View.GONE);
                mBaseTestingFragment.tv_longclick.setVisibility(View.INVISIBLE);
                return;
            }
        }
        // Performance types outside game mode neither play audio nor start the countdown.
        if (isGame == 0 && 8 != type && 9 != type) {
            if (!StringUtils.isPerformance(type)) {
                if (needPlayDescriptionAudio()) {
                    currState = 11;
                    playDescriptionAudio();
                    // On first entry the audio still plays, but descriptionAudioUI is skipped
                    // once.
                    if (!isFirstEnter) {
                        mBaseTestingFragment.descriptionAudioUI();
                    } else {
                        isFirstEnter = false;
                    }
                } else {
                    //进入倒计时状态
                    waitFive();
                }
            }
        } else if (isGame == 1 || 8 == type || 9 == type) {
            waitFive();
        }
    }

    private void waitFive() {
        currState = 91;
        mBaseTestingFragment.waitFiveUI();
    }

    private void playDescriptionAudio() {
        initMediaPlayerNew();
        // This assumes the service is bound. Start is called even when initMediaPlayerNew chose no
        // clip and did not reinitialise the player.
        mTestingService.getmMediaPlayer().setScreenOnWhilePlaying(true);
        mTestingService.getmMediaPlayer().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                onCompletionCallback(mp);
            }
        });
        mTestingService.getmMediaPlayer().start();
    }

    /**
     * Audio plays on the first page and whenever the question type differs from the previous page.
     * Types 1, 1, 2 play at pages 0 and 2 only.
     */
    private boolean needPlayDescriptionAudio() {
        PracticeBean practiceBean = practiceBeanArrayList.get(currItem);
        if (currItem == 0) {
            return true;
        }
        PracticeBean practiceBeanLast = practiceBeanArrayList.get(currItem - 1);
        return StringUtils.getQuestionType(practiceBeanLast) != StringUtils.getQuestionType(practiceBean);
    }

    private void initMediaPlayerNew() {
        // This reads the pager's current item, so it must agree with currItem used by
        // needPlayDescriptionAudio.
        PracticeBean practiceBean = practiceBeanArrayList.get(viewpager.getCurrentItem());
        // 0 means no clip. A question_type outside 1 to 11, or an stype other than 1 or 2, leaves
        // it at 0 and nothing is initialised.
        int descriptionStype = 0;
        switch (practiceBean.question_type) {
            case 1:
                descriptionStype = R.raw.single_femail;
                break;
            case 2:
                descriptionStype = R.raw.multi_femail;
                break;
            case 3:
                if (practiceBean.stype == 1) {
                    descriptionStype = R.raw.sing_new_femail;
                }
                if (practiceBean.stype == 2) {
                    descriptionStype = R.raw.judge_femail;
                }
                break;
            case 4:
                if (practiceBean.stype == 1) {
                    descriptionStype = R.raw.sing_new_femail;
                }
                if (practiceBean.stype == 2) {
                    descriptionStype = R.raw.ligature_femail;
                }
                break;
            case 5:
                if (practiceBean.stype == 1) {
                    descriptionStype = R.raw.sing_new_femail;
                }
                if (practiceBean.stype == 2) {
                    descriptionStype = R.raw.ligature_femail;
                }
                break;
            case 6:
                if (practiceBean.stype == 1) {
                    descriptionStype = R.raw.sing_new_femail;
                }
                if (practiceBean.stype == 2) {
                    descriptionStype = R.raw.paint_sort;
                }
                break;
            case 7:
                if (practiceBean.stype == 1) {
                    descriptionStype = R.raw.sing_new_femail;
                }
                if (practiceBean.stype == 2) {
                    descriptionStype = R.raw.paint_puzzle;
                }
                break;
            case 8:
                if (practiceBean.stype == 1) {
                    descriptionStype = R.raw.rythm_new_femail;
                }
                if (practiceBean.stype == 2) {
                    descriptionStype = R.raw.paint_drag_line;
                }
                break;
            case 9:
                if (practiceBean.stype == 1) {
                    descriptionStype = R.raw.rythm_new_femail;
                }
                if (practiceBean.stype == 2) {
                    descriptionStype = R.raw.paint_fill_color;
                }
                break;
            case 10:
                if (practiceBean.stype == 1) {
                    descriptionStype = R.raw.judge_femail;
                }
                if (practiceBean.stype == 2) {
                    descriptionStype = R.raw.paint_match_color;
                }
                break;
            case 11:
                if (practiceBean.stype == 1) {
                    descriptionStype = R.raw.ligature_femail;
                }
                if (practiceBean.stype == 2) {
                    descriptionStype = R.raw.paint_fill_in;
                }
                break;
            default:
                break;
        }
        if (descriptionStype != 0) {
            if (mTestingService != null)
                mTestingService.initMediaPlayer(descriptionStype);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return for request 1000 resets the pause and upload flags.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            isPauseStatus = false;
            isUploaded = false;
            // The question is restored only if the page has not changed since leaving and the type
            // is not a performance type.
            if (lastItem == currItem && !StringUtils.isPerformance(type)) {
                // -1 means no page index came back, so the current question is resumed.
                int resCurrentItem = data.getIntExtra("index", -1);
                if (resCurrentItem != -1) {
                    //从扫卡返回，如果当前选项的页码与用户识别卡选的页码一致，就恢复当前题目
                    if (resCurrentItem == lastItem) {
                        resumeStatus(practiceBeanArrayList.get(currItem).question_type);
                    }
                    //如果不一致，就直接跳转页码
                    else {
                        // The flag is set before the page switch.
                        isFromScantron = true;
                        viewpager.setCurrentItem(resCurrentItem);
                    }
                } else {
                    resumeStatus(practiceBeanArrayList.get(currItem).question_type);
                }
            }
        }
    }

    // 回看返回时调整图片位置
    @Override
    public void onActivityReenter(int reuqestCode, Intent data) {
        super.onActivityReenter(reuqestCode, data);
        // Extras are assumed present and must carry both positions.
        mTmpReenterState = data.getExtras();
        int startingPosition = mTmpReenterState.getInt("extra_start_position");
        int currentPosition = mTmpReenterState.getInt("extra_current_position");
        adapter.getItem(viewpager.getCurrentItem()).rennter(startingPosition, currentPosition);
    }


    /**
     * Prepares the shared element transition to and from the fragment image.
     */
    private void initShareElementCallback() {
        mSharedElementCallback = new SharedElementCallback() {
            @Override
            public void onMapSharedElements(List<String> names,
                                            Map<String, View> sharedElements) {
                if (mTmpReenterState != null) {
                    int startingPosition = mTmpReenterState.getInt(
                            "extra_start_position");
                    int currentPosition = mTmpReenterState.getInt(
                            "extra_current_position");
                    if (startingPosition != currentPosition) {
                        // If startingPosition != currentPosition the user must have swiped to a
                        // different page. We must update the shared element
                        // so that the correct one falls into place.
                        String newTransitionName = "image" + currentPosition;
                        ImageView newSharedElement = adapter.getItem(viewpager.getCurrentItem()).getNewSharedElement(currentPosition);
                        // If the fragment returns no view, the default mapping is kept.
                        if (newSharedElement != null) {
                            names.clear();
                            names.add(newTransitionName);
                            sharedElements.clear();
                            sharedElements.put(newTransitionName, newSharedElement);
                        }
                    }

                    // Clear the activity's reference to the re-entering state.
                    mTmpReenterState = null;
                } else {
                    // If mTmpReenterState is null, then the activity is exiting.
                    View navigationBar = findViewById(android.R.id.navigationBarBackground);
                    View statusBar = findViewById(android.R.id.statusBarBackground);
                    // getTransitionName exists only from Lollipop on.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        if (navigationBar != null) {
                            names.add(navigationBar.getTransitionName());
                            sharedElements.put(navigationBar.getTransitionName(), navigationBar);
                        }
                        if (statusBar != null) {
                            names.add(statusBar.getTransitionName());
                            sharedElements.put(statusBar.getTransitionName(), statusBar);
                        }
                    }
                }
            }
        };
    }


}
