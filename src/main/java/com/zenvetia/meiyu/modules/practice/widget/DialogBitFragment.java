/*
 * Shows a full-screen rhythm dialog where markers fall toward a hit zone in step with a music
 * track, and the player taps or holds the hit zone to match them. initData reads the track, tempo
 * and a text list of beat times into rhythm. initView builds the frame animations, and after the
 * first layout pass paint derives fall distance, speed and the offset between music and animation.
 * initAnimationAndViews then creates one falling marker, one animator and one TimedTarget per
 * beat. The touch listener judges each press against beat times measured from startTime, plays the
 * right or wrong animations and logs the press in clickTimes. When the track ends or the fragment
 * pauses, the dialog closes and onDestroy posts clickTimes with the question's index, type and id
 * as a RhythmDataEvent.
 */
package com.zenvetia.meiyu.modules.practice.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseFragment;
import com.zenvetia.meiyu.event.RhythmDataEvent;
import com.zenvetia.meiyu.modules.practice.beans.TimeBean;
import com.zenvetia.meiyu.utils.DisplayUtil;
import com.zenvetia.meiyu.utils.ImageLoaderUtils;
import com.zenvetia.meiyu.utils.StringUtils;
import com.zenvetia.meiyu.utils.TDevice;
import com.fenbevel.utils.MyLogUtil;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import butterknife.Bind;

public class DialogBitFragment extends StudentBaseFragment {

    /**
     * Flags for the two-argument restartAnimation that choose the target view. CLICK_WRONG goes to
     * iv_click, the BG flags to iv_background and the FRAME flags to iv_center, while CLICK (0)
     * picks iv_anim.
     */
    public static final int CLICK_BG_WRONG = 2;
    public static final int CLICK_WRONG = 1;
    public static final int CLICK_FRAME_WRONG = 3;
    public static final int CLICK_BG_RIGHT = 4;
    public static final int CLICK_FRAME_RIGHT = 5;

    /**
     * Host activity that owns the media player; initData casts mActivity to it, so this dialog
     * must be shown from a TestingActivity.
     */
    private TestingActivity mTestingActivity;

    @Bind(R.id.rl_content)
    ViewGroup rl_content;

    @Bind(R.id.iv_anim)
    ImageView iv_anim;

    @Bind(R.id.iv_click)
    ImageView iv_click;

    @Bind(R.id.iv_anim_long)
    ImageView iv_anim_long;

    @Bind(R.id.iv_center)
    ImageView iv_center;

    @Bind(R.id.rl_points)
    RelativeLayout rl_points;

    @Bind(R.id.iv_background)
    ImageView iv_background;

    /**
     * Frame animations are built once in initView and reused for every press; they are restarted,
     * never recreated.
     */
    private AnimationDrawable clickDrawable;

    private AnimationDrawable clickFrameWrongDrawable;

    private AnimationDrawable clickFrameRightDrawable;

    private AnimationDrawable clickBgRightDrawable;

    private AnimationDrawable clickBgWrongDrawable;

    private AnimationDrawable longClickDrawable;

    private AnimationDrawable clickWrongDrawable;

    /**
     * Result of the latest tap judgement; picks showRight or showWrong.
     */
    private boolean right = false;
    /**
     * Set on ACTION_DOWN only when a hold is accepted; while it is true, ACTION_UP logs a down-up
     * pair and stops the hold animations.
     */
    private boolean isLongClick = false;

    private AnimatorSet mAnimatorSet;

    /**
     * Main-thread handler for the delayed music or marker start; onPause removes both runnables
     * from it.
     */
    private final Handler mHideHandler = new Handler();

    /**
     * Tempo in beats per minute, 90 when the argument is empty; travelSpeed scales linearly with
     * it.
     */
    private float bpm;
    private String rhythmStr;
    private String fileName;
    /**
     * Wall-clock ms at which the music started, set by startRecord; every press time is measured
     * from it, and while it is 0 no press is logged.
     */
    private long startTime;

    /**
     * Beats in text order: tag 0 is a tap whose time is in ms, tag 1 a hold with startTime,
     * endTime and time equal to its length.
     */
    private ArrayList<TimeBean> rhythm;

    private int iv_click_height;
    private static DisplayMetrics displayMetrics;
    private int BIT_WIDTH;
    private int BG_WIDTH;
    private int LONG_WIDTH;
    /**
     * Tag value of a tap beat, and also the restartAnimation flag for the hit animation.
     */
    private static final int CLICK = 0;
    /**
     * Marker size in dp; multiplied by density to get pixels.
     */
    private static final int MIN_WIDTH = 50;
    private static final int MIN_HEIGHT = 50;
    /**
     * Half-width in ms of the tap acceptance window; holds use a wider 300 ms margin.
     */
    private static final int MAX_ERROR = 200;
    private float density;//dp缩放比例，1dp几个像素点
    private float travelDistance;// 竖直方向上的距离
    /**
     * Marker speed in px per ms, so travelDistance / travelSpeed is a fall time in ms.
     */
    private float travelSpeed;
    /**
     * Fall time in ms of a tap marker from its start position to the hit zone.
     */
    private long duration;
    /**
     * 先执行音乐△t秒 再执行动画  或者 先执行动画△t秒  再执行音乐
     */
    private long timeOffset;
    /**
     * Touch position and down time, stored on each ACTION_DOWN.
     */
    private float mLastMotionX;
    private float mLastMotionY;
    private long lastDownTime;
    private boolean mIsLongPressed = false;
    /**
     * question_type, index and id are passed back unchanged in the RhythmDataEvent from onDestroy.
     */
    private int question_type;
    private int index;
    private int id;
    /**
     * Press log: a tap is its ms offset as text, an accepted hold is "down-up", e.g. "3010-4480".
     */
    private ArrayList<String> clickTimes;

    /**
     * The bundle must hold what initData reads: a "flag" string array of file URL, rhythm text and
     * bpm, plus "index", "type" and "id" ints.
     */
    public static DialogBitFragment newInstance(Bundle bundle) {

        DialogBitFragment fragment = new DialogBitFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Latest ACTION_DOWN time measured from startTime; ACTION_UP pairs it with the release time
     * for holds.
     */
    private long clickTime = 0;

    /**
     * Judges presses on the hit zone; every event is consumed. currentPosition, the count of
     * markers whose fall has ended, picks the case: none ended, all ended, or some in between.
     */
    @Override
    public void initEvent() {
        iv_click.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        isLongClick = false;//不管有没有判定到长按，抬起时 都会执行长按的判断流程 置长按状态为false
                        // Before the music starts, startTime is 0 and this is the raw wall clock;
                        // addClickTime then skips logging it.
                        clickTime = System.currentTimeMillis() - startTime;
                        mLastMotionX = event.getX();
                        mLastMotionY = event.getY();
                        lastDownTime = event.getDownTime();
                        // mTList stays empty until initAnimationAndViews runs after the first
                        // layout pass, so early touches are ignored.
                        if (currentPosition > size || mTList.isEmpty())
                            return true;

                        if (currentPosition == 0)//刚开始就按了
                        {
                            // First beat is a tap: it is accepted only within MAX_ERROR of its
                            // time. For example, a beat at 1500 accepts 1301 to 1499, because both
                            // bounds are exclusive.
                            if (mTList.get(0).type == CLICK) {
                                if (!isClickOkByPosition(clickTime, 0)) {
                                    right = false;
                                } else {
                                    right = true;
                                }
                                addClickTime();
                                if (right) {
                                    showRight();
                                } else {
                                    showWrong();
                                }
                            } else {
                                //刚开始按长条，就对第一个长条判定
                                if (isLongClickOk(clickTime, currentPosition)) {
                                    // An accepted hold swaps in the hold effect: the right
                                    // background and frame animations are switched to looping and
                                    // run until ACTION_UP.
                                    isLongClick = true;
                                    iv_center.setVisibility(View.INVISIBLE);
                                    iv_background.setVisibility(View.VISIBLE);
                                    iv_anim_long.setVisibility(View.VISIBLE);
                                    longClickDrawable.start();
                                    iv_background.setImageDrawable(clickBgRightDrawable);
                                    clickBgRightDrawable.setOneShot(false);
                                    // Restarting makes the looping effect begin at its first
                                    // frame.
                                    if (clickBgRightDrawable.isRunning()) {
                                        clickBgRightDrawable.stop();
                                    }
                                    clickBgRightDrawable.start();
                                    clickFrameRightDrawable.setOneShot(false);
                                    if (clickFrameRightDrawable.isRunning()) {
                                        clickFrameRightDrawable.stop();
                                    }
                                    clickFrameRightDrawable.start();
                                } else {
                                    if (currentPosition < 1) {
                                        return true;
                                    }
                                    //如果上一个是点击条
                                    if (mTList.get(currentPosition - 1).type == CLICK) {
                                        if (!isClickOkByPosition(clickTime, currentPosition - 1)) {
                                            right = false;
                                        } else {
                                            right = true;
                                        }
                                        addClickTime();
                                        if (right) {
                                            showRight();
                                        } else {
                                            showWrong();
                                        }
                                    } else {
                                        //上一个是长条 判定为错击
                                        showWrong();
                                    }
                                }
                            }
                            return true;
                        }

                        // Every target has passed. A tap is accepted if it lies within MAX_ERROR
                        // of any tap time or hold start. If the last target is a hold bar, the
                        // touch is ignored.
                        if (currentPosition == size)//最后一个
                        {
                            if (mTList.get(currentPosition - 1).type == CLICK) {
                                if (!isClickOk(clickTime)) {
                                    right = false;
                                } else {
                                    right = true;
                                }
                                addClickTime();
                                if (right) {
                                    showRight();
                                } else {
                                    showWrong();
                                }
                            }
                            return true;
                        }

                        //进入此行 必定为中间的 两个单击条或者长条组成的图形
                        //如果中间的是长条
                        if (mTList.get(currentPosition).type == 1) {
                            //如果当前图形都判定不是长条 则 判定上一个图形 如果也不是长条 则 判定为错击
                            if (isLongClickOk(clickTime, currentPosition)) {
                                // A hold bar's animation runs until its endTime, so while it is
                                // being held it has not ended yet, and its index is still
                                // currentPosition.
                                isLongClick = true;
                                iv_center.setVisibility(View.INVISIBLE);
                                iv_background.setVisibility(View.VISIBLE);
                                iv_anim_long.setVisibility(View.VISIBLE);
                                longClickDrawable.start();
                                iv_background.setImageDrawable(clickBgRightDrawable);
                                clickBgRightDrawable.setOneShot(false);
                                if (clickBgRightDrawable.isRunning()) {
                                    clickBgRightDrawable.stop();
                                }
                                clickBgRightDrawable.start();
                                clickFrameRightDrawable.setOneShot(false);
                                if (clickFrameRightDrawable.isRunning()) {
                                    clickFrameRightDrawable.stop();
                                }
                                clickFrameRightDrawable.start();
                            } else {
                                if (currentPosition < 1) {
                                    return true;
                                }
                                //如果上一个是点击条
                                if (mTList.get(currentPosition - 1).type == CLICK) {
                                    // Fallback when the hold window misses: the press is judged as
                                    // a tap on the previous target, using that beat's own
                                    // ±MAX_ERROR window.
                                    if (!isClickOkByPosition(clickTime, currentPosition - 1)) {
                                        right = false;
                                    } else {
                                        right = true;
                                    }
                                    addClickTime();
                                    if (right) {
                                        showRight();
                                    } else {
                                        showWrong();
                                    }
                                } else {
                                    //上一个是长条 判定为错击
                                    showWrong();
                                }
                            }

                        } else//如果中间是点击条
                        {
                            // For a middle tap target, the touch is matched against every tap
                            // time and hold start, not just the neighbouring ones.
                            if (currentPosition < 1) {
                                return true;
                            } else {
                                TimedTarget tempTarget = mTList.get(currentPosition -
                                        1);
                                //判定是否有效点击
                                if (!isClickOk(clickTime)) {
                                    right = false;
                                } else {
                                    right = true;
                                }
                                addClickTime();
                                if (right) {
                                    showRight();
                                } else {
                                    showWrong();
                                }
                            }
                        }

                        break;
                    case MotionEvent.ACTION_UP:
                        //长按判定成功时 记录按下和抬起的时间
                        if (isLongClick) {
                            // Release time on the same clock as clickTime. Only the press was
                            // judged, so the pair is logged whatever the release time.
                            long endTime = System.currentTimeMillis() - startTime;
                            clickTimes.add(clickTime + "-" + endTime);
                            mIsLongPressed = false;
                            longClickDrawable.stop();
                            clickBgRightDrawable.stop();
                            clickFrameRightDrawable.stop();
                            iv_background.setVisibility(View.INVISIBLE);
                            iv_center.setVisibility(View.INVISIBLE);
                            iv_anim_long.setVisibility(View.INVISIBLE);
                        }
                        // The frame view is hidden on every release, tap or hold, so the right or
                        // wrong frame disappears when the finger lifts.
                        iv_center.setVisibility(View.INVISIBLE);

                        break;
                }
                return true;
            }
        });
    }

    /**
     * Presses before the music clock starts are still judged and animated, but they are not
     * recorded.
     */
    private void addClickTime() {
        if (startTime > 0) {
            clickTimes.add(String.valueOf(clickTime));
        }
    }

    /**
     * Replays the three wrong-hit layers together: hit marker, background and frame.
     */
    private void showWrong() {
        restartAnimation(clickWrongDrawable, CLICK_WRONG);//打击棒
        restartAnimation(clickBgWrongDrawable, CLICK_BG_WRONG);//背景
        restartAnimation(clickFrameWrongDrawable, CLICK_FRAME_WRONG);//框框
    }

    /**
     * Replays the three right-hit layers together: hit animation, background and frame.
     */
    private void showRight() {
        restartAnimation(clickDrawable, CLICK);//打击棒
        restartAnimation(clickBgRightDrawable, CLICK_BG_RIGHT);//背景
        restartAnimation(clickFrameRightDrawable, CLICK_FRAME_RIGHT);//框框
    }

    private void restartAnimation(AnimationDrawable animationDrawable) {
        if (animationDrawable.isRunning() && animationDrawable != null) {
            animationDrawable.stop();
        }

        animationDrawable.start();
    }

    /**
     * Puts the drawable on the view chosen by flag when that view shows something else, then
     * restarts it and shows the frame and background views. The drawable passed in is the one
     * started, so each caller pairs a drawable with its own flag.
     */
    private void restartAnimation(AnimationDrawable animationDrawable, int flag) {
        switch (flag) {
            case CLICK:
                // iv_anim keeps clickDrawable once it is set, so only an empty view needs it.
                if (iv_anim.getDrawable() == null) {
                    iv_anim.setImageDrawable(clickDrawable);
                }
                break;
            case CLICK_WRONG:
                if (iv_click.getDrawable() != clickWrongDrawable) {
                    iv_click.setImageDrawable(clickWrongDrawable);
                }
            case CLICK_BG_WRONG:
                if (iv_background.getDrawable() != clickBgWrongDrawable) {
                    iv_background.setImageDrawable(clickBgWrongDrawable);
                }
                break;
            case CLICK_FRAME_WRONG:
                if (iv_center.getDrawable() != clickFrameWrongDrawable) {
                    iv_center.setImageDrawable(clickFrameWrongDrawable);
                }
                break;
            case CLICK_BG_RIGHT:
                if (iv_background.getDrawable() != clickBgRightDrawable) {
                    iv_background.setImageDrawable(clickBgRightDrawable);
                }
                // A hold switches this drawable to looping, so a right tap sets it back to playing
                // once.
                clickBgRightDrawable.setOneShot(true);
                break;
            case CLICK_FRAME_RIGHT:
                if (iv_center.getDrawable() != clickFrameRightDrawable) {
                    iv_center.setImageDrawable(clickFrameRightDrawable);
                }
                break;
        }
        // AnimationDrawable.start does nothing while the animation is running, so stopping it
        // first replays from frame 0.
        if (animationDrawable.isRunning() && animationDrawable != null) {
            animationDrawable.stop();
        }
        iv_center.setVisibility(View.VISIBLE);
        iv_background.setVisibility(View.VISIBLE);
        animationDrawable.start();
    }


    /**
     * Tap window around one beat, with both bounds exclusive: a beat at 4000 accepts 3801 to 4199
     * ms. Every caller checks that the position is a tap first, since a hold's time field holds
     * its length.
     */
    private boolean isClickOkByPosition(long clickTime, int position) {
        int maxValue = rhythm.get(position).time + MAX_ERROR;
        int minValue = rhythm.get(position).time - MAX_ERROR;
        if (maxValue > clickTime && minValue < clickTime) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True when clickTime lies within MAX_ERROR of any entry's tap time or hold start, scanning
     * every entry. An empty rhythm gives false.
     */
    private boolean isClickOk(long clickTime) {
        //遍历所有点击单节
        boolean hasTimedTarget = false;
        // The scan does not stop at a match; the result is true if at least one beat matched.
        for (int i = 0; i < rhythm.size(); i++) {
            // A hold's time holds its length, so a hold is matched by its start.
            int beat = rhythm.get(i).tag == CLICK ? rhythm.get(i).time : rhythm.get(i).startTime;
            // For example, a beat at 2500 gives the open window 2300 to 2700.
            int maxValue = beat + MAX_ERROR;
            int minValue = beat - MAX_ERROR;
            if (maxValue > clickTime && minValue < clickTime) {
                //有单节在范围内
                hasTimedTarget = true;
            }
        }
        return hasTimedTarget;
    }

    /**
     * Hold window runs from 300 ms before the start to 300 ms after the end, both exclusive. A
     * hold from 5000 to 6000 accepts presses from 4701 to 6299, so a late press inside the bar
     * still counts.
     */
    private boolean isLongClickOk(long clickTime, int currentPosition) {
        int startMinValue = rhythm.get(currentPosition).startTime - 300;
        int endMaxValue = rhythm.get(currentPosition).endTime + 300;
        return startMinValue < clickTime && endMaxValue > clickTime;
    }

    /**
     * Makes the dialog window transparent, titleless and full screen before the base class
     * inflates the layout; requestWindowFeature must come before the dialog's content is set.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //把背景完全变透明（0） 就可以把整个设计显示在外面
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();

        //把padding设为0
        window.getDecorView().setPadding(0, 0, 0, 0);
        // 获得WindowManager.LayoutParams来改变属性
        WindowManager.LayoutParams lp = window.getAttributes();
        // MATCH_PARENT in both directions, with zero decor padding, lets the dialog cover the
        // whole window.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        window.setAttributes(lp);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The back key and outside taps cannot close the dialog. In this class it closes only
        // through dismissAllowingStateLoss, when the track finishes or the fragment pauses.
        setCancelable(false);
        /**沉浸式**/
        iv_click.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }

    /**
     * flag[0] is reduced to a file name for the player, flag[1] is the rhythm text and flag[2] the
     * tempo. The lists are created before initRhythm fills rhythm, and density is set here because
     * paint needs it after layout.
     */
    @Override
    public void initData() {
        mTestingActivity = (TestingActivity) mActivity;
        Bundle bundle = getArguments();
        String[] flag = bundle.getStringArray("flag");
        fileName = StringUtils.getHttpFileName(flag[0]);
        rhythmStr = flag[1];
        // An empty tempo falls back to 1.5 * 60 = 90 beats per minute.
        bpm = StringUtils.isEmpty(flag[2]) ? 1.5f * 60 : Float.parseFloat(flag[2]);
        index = bundle.getInt("index");
        question_type = bundle.getInt("type");
        id = bundle.getInt("id");
        rhythm = new ArrayList<>();
        clickTimes = new ArrayList<>();
        getDmDensityDpi();
        initRhythm();

    }

    /**
     * Builds every frame animation in code from mipmap bitmaps, showing each frame for 50 ms, then
     * arms paint for the first layout pass.
     */
    @Override
    public void initView() {
        BIT_WIDTH = DisplayUtil.dp2px(mActivity, 50);
        BG_WIDTH = DisplayUtil.dp2px(mActivity, 131);
        LONG_WIDTH = DisplayUtil.dp2px(mActivity, 150);
        longClickDrawable = new AnimationDrawable();
        longClickDrawable.setOneShot(false);
        // Frames click_long_0 to click_long_5 loop on a 300 ms cycle while a hold is accepted.
        for (int i = 0; i <= 5; i++) {
            int id = 0;
            id = getResources().getIdentifier("click_long_" + i, "mipmap", mActivity.getPackageName());
            longClickDrawable.addFrame(new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(),
                    id)), 50);
        }
        iv_anim_long.setImageDrawable(longClickDrawable);
        clickWrongDrawable = new AnimationDrawable();
        clickWrongDrawable.setOneShot(true);
        // Three one-shot frames, normal, wrong, normal, so a wrong hit flashes the marker for 50
        // ms.
        for (int i = 0; i < 3; i++) {
            switch (i) {
                case 0:
                case 2:
                    clickWrongDrawable.addFrame(new BitmapDrawable(getResources(), BitmapFactory.decodeResource
                            (getResources(), R.mipmap.bit_click)), 50);
                    break;
                case 1:
                    clickWrongDrawable.addFrame(new BitmapDrawable(getResources(), BitmapFactory.decodeResource
                            (getResources(), R.mipmap.bit_click_wrong)), 50);
                    break;
            }

        }
        clickFrameWrongDrawable = new AnimationDrawable();
        clickFrameWrongDrawable.setOneShot(true);
        // A transparent lead frame, then three wrong frame images, run 200 ms in all.
        for (int i = 0; i < 4; i++) {
            switch (i) {
                case 0:
                    clickFrameWrongDrawable.addFrame(getResources().getDrawable(R.drawable.transpanrent), 50);
                    break;
                case 1:
                    clickFrameWrongDrawable.addFrame(new BitmapDrawable(getResources(), BitmapFactory
                            .decodeResource(getResources(), R.mipmap.bit_frame_0_1)), 50);
                    break;
                case 2:
                    clickFrameWrongDrawable.addFrame(new BitmapDrawable(getResources(), BitmapFactory
                            .decodeResource(getResources(), R.mipmap.bit_frame_0_2)), 50);
                    break;
                case 3:
                    clickFrameWrongDrawable.addFrame(new BitmapDrawable(getResources(), BitmapFactory
                            .decodeResource(getResources(), R.mipmap.bit_frame_0_3)), 50);
                    break;
                case 4:
                    clickFrameWrongDrawable.addFrame(getResources().getDrawable(R.drawable.transpanrent), 50);
                    break;
            }

        }
        clickFrameRightDrawable = new AnimationDrawable();
        clickFrameRightDrawable.setOneShot(true);
        // Four frames with bit_frame_1_3 used twice, so the last image stays for 100 ms.
        for (int i = 0; i < 4; i++) {
            switch (i) {
                case 0:
                    clickFrameRightDrawable.addFrame(new BitmapDrawable(getResources(), BitmapFactory
                            .decodeResource(getResources(), R.mipmap.bit_frame_1_1)), 50);
                    break;
                case 1:
                    clickFrameRightDrawable.addFrame(new BitmapDrawable(getResources(), BitmapFactory
                            .decodeResource(getResources(), R.mipmap.bit_frame_1_2)), 50);
                    break;
                case 2:
                    clickFrameRightDrawable.addFrame(new BitmapDrawable(getResources(), BitmapFactory
                            .decodeResource(getResources(), R.mipmap.bit_frame_1_3)), 50);
                    break;
                case 3:
                    clickFrameRightDrawable.addFrame(new BitmapDrawable(getResources(), BitmapFactory
                            .decodeResource(getResources(), R.mipmap.bit_frame_1_3)), 50);
                    break;
            }
        }
        clickBgWrongDrawable = new AnimationDrawable();
        clickBgWrongDrawable.setOneShot(true);
        // Transparent, three wrong background images, then transparent: 250 ms that ends blank.
        for (int i = 0; i < 5; i++) {
            switch (i) {
                case 0:
                    clickBgWrongDrawable.addFrame(getResources().getDrawable(R.drawable.transpanrent), 50);
                    break;
                case 1:
                    clickBgWrongDrawable.addFrame(new BitmapDrawable(getResources(), BitmapFactory
                            .decodeResource(getResources(), R.mipmap.bit_background_wrong_1)), 50);
                    break;
                case 2:
                    clickBgWrongDrawable.addFrame(new BitmapDrawable(getResources(), BitmapFactory
                            .decodeResource(getResources(), R.mipmap.bit_background_wrong_2)), 50);

                    break;
                case 3:
                    clickBgWrongDrawable.addFrame(new BitmapDrawable(getResources(), BitmapFactory
                            .decodeResource(getResources(), R.mipmap.bit_background_wrong_3)), 50);
                    break;
                case 4:
                    clickBgWrongDrawable.addFrame(getResources().getDrawable(R.drawable.transpanrent), 50);
                    break;
            }

        }
        clickBgRightDrawable = new AnimationDrawable();
        clickBgRightDrawable.setOneShot(true);
        // Seven frames mirrored around bit_background_1 (transparent, 3, 2, 1, 2, 3, transparent)
        // run 350 ms; the transparent ends leave nothing on screen.
        for (int i = 0; i < 7; i++) {
            switch (i) {
                case 0:
                    clickBgRightDrawable.addFrame(getResources().getDrawable(R.drawable.transpanrent), 50);
                    break;
                case 3:
                    clickBgRightDrawable.addFrame(new BitmapDrawable(getResources(), BitmapFactory
                            .decodeResource(getResources(), R.mipmap.bit_background_1)), 50);
                    break;
                case 2:
                case 4:
                    clickBgRightDrawable.addFrame(new BitmapDrawable(getResources(), BitmapFactory
                            .decodeResource(getResources(), R.mipmap.bit_background_2)), 50);
                    break;
                case 1:
                case 5:
                    clickBgRightDrawable.addFrame(new BitmapDrawable(getResources(), BitmapFactory
                            .decodeResource(getResources(), R.mipmap.bit_background_3)), 50);
                    break;
                case 6:
                    clickBgRightDrawable.addFrame(getResources().getDrawable(R.drawable.transpanrent), 50);
                    break;
            }

        }
        clickDrawable = new AnimationDrawable();
        clickDrawable.setOneShot(true);
        // Transparent frames at index 0 and 8 wrap click_0 to click_6, giving a 450 ms one-shot
        // that ends blank.
        for (int i = 0; i < 9; i++) {
            if (i == 0 || i == 8) {
                clickDrawable.addFrame(getResources().getDrawable(R.drawable.transpanrent), 50);
                continue;
            }
            int j = i - 1;
            int id = 0;
            id = getResources().getIdentifier("click_" + j, "mipmap", mActivity.getPackageName());
            clickDrawable.addFrame(new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(),
                    id)), 50);
        }

        paint();
    }

    /**
     * Waits for the first layout pass, when iv_click has a size and a window position. It then
     * derives the fall geometry and timing and builds the markers. The listener removes itself
     * first, so this runs only once.
     */
    private void paint() {
        iv_click.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // removeOnGlobalLayoutListener exists from API 16; older versions use the
                        // deprecated name.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            iv_click.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            iv_click.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                        iv_click_height = iv_click.getHeight();
                        int[] location = new int[2];
                        iv_click.getLocationInWindow(location);
                        //获取在当前窗口内的绝对坐标
                        iv_click.getLocationInWindow(location);
                        MyLogUtil.d(TAG, "onGlobalLayout: x = " + location[0] + " y = " + location[1]);
                        MyLogUtil.d("TAG", getStatusBarHeight() + "状态栏的高度");
                        // Fall distance in px is the hit view's window y, plus half its height,
                        // plus half a marker, minus the status bar. For example, y 1500, height
                        // 200, density 3 and a 72 px status bar give 1500 + 100 + 75 - 72 = 1603.
                        travelDistance = location[1] + iv_click_height / 2 + density * MIN_HEIGHT / 2 -
                                TDevice.getStatusBarHeight(mActivity);
                        MyLogUtil.d(TAG, "onGlobalLayout: 竖直方向上的距离 " + travelDistance);
                        // Base speed in px per ms rises with density and then scales with tempo:
                        // density 3 at 90 bpm gives 0.35 * 90 / 60 = 0.525. Densities below 2 use
                        // the 0.215 base.
                        if (density >= 2 && density < 3) {
                            travelSpeed = 0.215f * bpm / 60;
                        } else if (density >= 3 && density < 4) {
                            travelSpeed = 0.35f * bpm / 60;
                        } else if (density >= 4) {
                            travelSpeed = 0.45f * bpm / 60;
                        } else {
                            travelSpeed = 0.215f * bpm / 60;
                        }
                        // In the example above, 1603 / 0.525 gives about 3053 ms.
                        duration = (long) (travelDistance / travelSpeed);
                        // timeOffset is the first beat minus the fall time, so the first marker
                        // lands on its beat. A first tap at 4000 gives 947, so the music starts
                        // and the markers follow 947 ms later. A first beat at 2000 gives -1053,
                        // so the markers start first. With no beats nothing is built.
                        if (rhythm.size() > 0) {
                            if (rhythm.get(0).tag == 0) {
                                timeOffset = rhythm.get(0).time - duration;
                            } else {
                                timeOffset = rhythm.get(0).startTime - duration;
                                // When the first beat is a hold, the start delays below are
                                // measured from its startTime.
                                firstLongClick = true;
                            }
                            initAnimationAndViews();
                        }
                    }
                });

    }

    private boolean firstLongClick = false;
    /**
     * One entry per beat in rhythm order, built in initAnimationAndViews and read by the touch
     * handler.
     */
    private List<TimedTarget> mTList = new ArrayList<>();
    /**
     * Count of marker animations that have ended; onAnimationEnd raises it and the touch handler
     * compares it with size.
     */
    private int currentPosition = 0;
    /**
     * Length of mTList, set once after it is built.
     */
    private int size;

    /**
     * For each beat, creates a marker view, a linear translationY animator with its start delay,
     * and a TimedTarget. It then starts music and markers in the order that timeOffset sets. A
     * marker joins rl_points when its animation starts and leaves when it ends.
     */
    private void initAnimationAndViews() {
        // Tap markers share one layout: a centred 50 dp square whose negative top margin places it
        // fully above its container's top edge.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int)
                (density * MIN_WIDTH), (int) (density * MIN_HEIGHT));
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.setMargins(0, -(int) (density * MIN_HEIGHT), 0, 0);
        mAnimatorSet = new AnimatorSet();
        List<Animator> animators = new ArrayList<>();
        for (int i = 0; i < rhythm.size(); i++) {
            // Hold bar height in px is its length times speed, plus half a marker: a 1000 ms hold
            // at 0.525 px/ms and density 3 gives 525 + 75 = 600.
            int longHeitht = (int) (travelSpeed * (rhythm.get(i).endTime - rhythm.get(i).startTime)
            ) + (int) (density * MIN_HEIGHT) / 2;
            final SimpleDraweeView simpleDraweeView = new SimpleDraweeView(mActivity);
            String uri = "res://" + mActivity.getPackageName() + "/2131623998";
            if (rhythm.get(i).tag == CLICK) {
                simpleDraweeView.setLayoutParams(params);
                ImageLoaderUtils.display(uri, simpleDraweeView);

            } else if (rhythm.get(i).tag == 1) {

                RelativeLayout.LayoutParams longParams = new RelativeLayout.LayoutParams((int) (density * MIN_WIDTH),
                        longHeitht);
                longParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                longParams.setMargins(0, -longHeitht, 0, 0);
                simpleDraweeView.setLayoutParams(longParams);
                simpleDraweeView.setBackgroundResource(R.drawable.bit_long);
            }
            Animator animator;
            if (rhythm.get(i).tag == 0) {
                // A tap marker covers travelDistance in duration ms, so it reaches the hit zone
                // duration ms after its delay.
                animator = ObjectAnimator.ofFloat(simpleDraweeView, "translationY",
                        0, travelDistance).setDuration(duration);
            } else {
                // 长条多走自身长度 再减去一个点的高度，时长加上长按时长
                animator = ObjectAnimator.ofFloat(simpleDraweeView, "translationY", 0,
                        travelDistance + longHeitht + -density * MIN_HEIGHT).setDuration(duration +
                        rhythm.get(i).endTime - rhythm.get(i).startTime);
            }
            // Each later marker waits its own beat minus the first beat, using tap time or hold
            // startTime, so each one lands on its own beat. For example, beats at 4000 and 4600
            // give the second marker a 600 ms delay.
            if (i == 0) {
                animator.setStartDelay(0);
            } else {
                if (rhythm.get(i).tag == 0) {
                    animator.setStartDelay(((long) rhythm
                            .get(i).time - (firstLongClick ? rhythm.get(0).startTime : rhythm.get(0).time)));
                } else {
                    animator.setStartDelay(((long) rhythm
                            .get(i).startTime - (firstLongClick ? rhythm.get(0).startTime : rhythm.get(0).time)));
                }
            }


            animator.setInterpolator(new LinearInterpolator());
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    rl_points.addView(simpleDraweeView);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    int[] location = new int[2];
                    simpleDraweeView.getLocationOnScreen(location);
                    rl_points.removeView(simpleDraweeView);
                    // Each finished fall advances currentPosition; a hold bar finishes only once
                    // its whole length has passed.
                    currentPosition++;
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animators.add(animator);
            TimedTarget tg = new TimedTarget();
            tg.index = i;
            tg.mSimpleDraweeView = simpleDraweeView;
            // A tap's target time is its beat; a hold's is its end.
            tg.time = rhythm.get(i).tag == 0 ? rhythm.get(i).time : rhythm.get(i).endTime;
            tg.type = rhythm.get(i).tag;
            tg.isClicked = false;
            mTList.add(tg);

        }
        size = mTList.size();

        // The player has to exist before the completion listener is attached below.
        mTestingActivity.initMediaPlayer(fileName);
        mTestingActivity.mTestingService.getmMediaPlayer().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // When the track ends, the player is released and the dialog closes, which brings
                // onDestroy and the result event.
                mTestingActivity.realseMediaPlayer();
                right = false;
                dismissAllowingStateLoss();
            }
        });
        // All markers run in one AnimatorSet; the offsets come only from each animator's start
        // delay.
        mAnimatorSet.playTogether(animators);

        // startRecord always runs with the music start, so press times are measured from the
        // music; in the negative case both wait for mStartAnimatorRunnable.
        if (timeOffset > 0) {
            //先播放 后执行动画
            startRecord();
            startAnimation();
            mTestingActivity.mTestingService.getmMediaPlayer().start();
            mHideHandler.postDelayed(mPlayMusicFirstRunnable, Math
                    .abs(timeOffset));
        } else if (timeOffset < 0) {
            MyLogUtil.d("BitActivity", "先执行动画△t:" + Math.abs(timeOffset)
                    + " 后播放音乐");
            // 先执行动画  后播放
            mAnimatorSet.start();
            mHideHandler.postDelayed(mStartAnimatorRunnable, Math
                    .abs(timeOffset));
        } else {
            //同时执行
            startRecord();
            MyLogUtil.d("BitActivity", "音乐播放和动画 同步执行（开始时间相同）");
            startAnimation();
            mTestingActivity.mTestingService.getmMediaPlayer().start();
            mAnimatorSet.start();
        }

    }

    /**
     * Runs |timeOffset| ms after the markers start: it starts the press clock and the music.
     */
    private Runnable mStartAnimatorRunnable = new Runnable() {

        @Override
        public void run() {
            startRecord();
            startAnimation();
            mTestingActivity.mTestingService.getmMediaPlayer().start();
        }

    };

    /**
     * Runs timeOffset ms after the music starts and sets the markers falling.
     */
    private Runnable mPlayMusicFirstRunnable = new Runnable() {

        @Override
        public void run() {
            MyLogUtil.d("BitActivity", "先播放音乐△t:" + Math.abs(timeOffset)
                    + " 后执行动画");
            mAnimatorSet.start();
        }

    };

    private void startAnimation() {

    }

    /**
     * density is dots per inch over the 160 dpi baseline; 480 dpi gives 3.0. It converts dp sizes
     * and selects the base travelSpeed.
     */
    private void getDmDensityDpi() {
        displayMetrics = new DisplayMetrics();
        displayMetrics = getResources().getDisplayMetrics();
        density = displayMetrics.densityDpi / 160f;
    }

    /**
     * Each non-blank line is one beat in ms. "1200" becomes a tap with time 1200 and tag 0, and
     * "3000-4500" becomes a hold with tag 1, start 3000, end 4500 and time 1500. Beats keep the
     * text order, and start delays are measured from the first line's beat.
     */
    private void initRhythm() {
        try {
            BufferedReader bufferedReader = new BufferedReader
                    (new InputStreamReader(new ByteArrayInputStream(rhythmStr.getBytes())));
            MyLogUtil.d("BitActivity", rhythmStr);
            String line = null;
            while ((line = bufferedReader.readLine()) != null) {
                if (StringUtils.isEmpty(line)) {
                    continue;
                }
                TimeBean timeBean;
                if (line.contains("-")) {
                    String[] longTime = line.split("-");
                    Integer longIntTime = StringUtils.parseInt(longTime[1]) - StringUtils.parseInt(longTime[0]);
                    timeBean = new TimeBean(longIntTime, 1, StringUtils.parseInt(longTime[0]), StringUtils.parseInt(longTime[1]));
                } else {
                    Integer intTime = StringUtils.parseInt(line);
                    timeBean = new TimeBean(intTime, 0);
                }
                rhythm.add(timeBean);

            }

        } catch (IOException e) {
            e.printStackTrace();
            // A read error shows a toast and keeps the beats parsed before it.
            showToast("数据解析异常");
        }
    }

    /**
     * Looks up the platform status_bar_height dimension and returns 0 when no such resource id
     * exists; its value is only logged, while the fall distance uses TDevice's.
     */
    private int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Packs the press log and the question's index, type and id under the same keys that initData
     * read, then sends them as a RhythmDataEvent before the base teardown.
     */
    @Override
    public void onDestroy() {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("flag", clickTimes);
        bundle.putInt("index", index);
        bundle.putInt("type", question_type);
        bundle.putInt("id", id);
        RhythmDataEvent event = new RhythmDataEvent(bundle);
        sendEvent(event);
        super.onDestroy();
        System.gc();
        MyLogUtil.e("DialogBitFragment", "打击界面销毁");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_bit;
    }

    /**
     * Cancels any pending delayed start and closes the dialog, so leaving the screen ends the run
     * instead of pausing it.
     */
    @Override
    public void onPause() {
        super.onPause();
        mHideHandler.removeCallbacks(mPlayMusicFirstRunnable);
        mHideHandler.removeCallbacks(mStartAnimatorRunnable);
        dismissAllowingStateLoss();
    }

    /**
     * Marks the music start; in this class it is called just before each MediaPlayer.start.
     */
    private void startRecord() {
        startTime = System.currentTimeMillis();
    }

    /**
     * Per-beat record for the touch handler: type copies the rhythm tag, and time is the tap time
     * or the hold's end.
     */
    private class TimedTarget {
        public int type;
        public SimpleDraweeView mSimpleDraweeView;
        public long time;
        public int index;
        public volatile boolean isClicked;
    }

}
