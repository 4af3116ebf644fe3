/*
 * Runs a timed rhythm exercise: notes parsed from the launch bundle fall down the screen while a
 * music file plays, and presses on iv_click are judged against them. initData parses the rhythm,
 * initView builds the feedback frame animations, and a one-time layout callback measures the fall,
 * derives its speed from bpm and density, and starts one animator per note offset from the music
 * so the first note lands on its beat. Each landed note advances currentPosition, which picks the
 * note a press is judged against. The press log leaves in an event on destroy, once the music ends
 * or the screen is left.
 */
package com.zenvetia.meiyu.modules.practice.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.constants.G;
import com.zenvetia.meiyu.event.RhythmDataEvent;
import com.zenvetia.meiyu.modules.practice.beans.TimeBean;
import com.zenvetia.meiyu.utils.DisplayUtil;
import com.zenvetia.meiyu.utils.ImageLoaderUtils;
import com.zenvetia.meiyu.utils.MediaUtils;
import com.zenvetia.meiyu.utils.StringUtils;
import com.zenvetia.meiyu.utils.TDevice;
import com.fenbevel.utils.MyLogUtil;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class BitActivity extends StudentBaseActivity {
    /**
     * Result of the last tap judgement. It chooses between showRight and showWrong, and it is
     * reset when the music completes.
     */
    private               boolean                          right            = false;
    /**
     * Set on ACTION_DOWN only when a hold is accepted, so that ACTION_UP knows to record a
     * start-end pair and stop the hold animations.
     */
    private               boolean                          isLongClick      = false;
    /**
     * Delays whichever of music or falling animation must start second. onDestroy clears its queue
     * so that neither starts after the screen is gone.
     */
    private final         Handler                          mHideHandler     = new Handler();
    private               boolean                          mIsLongPressed   = false;
    /**
     * Milliseconds from startTime to the latest press. ACTION_UP reuses it as the start of a hold.
     */
    private               long                             clickTime        = 0;
    private               float                            mLastMotionX;
    private               float                            mLastMotionY;
    private               long                             lastDownTime;
    private               boolean                          firstLongClick   = false;// 第一点为长按
    /**
     * One entry per falling note, in rhythm order. Its indexes match rhythm, so the touch code
     * reads a note's type here and its times from rhythm at the same position.
     */
    private               List<ClickItem>                  mTList           = new ArrayList<>();
    /**
     * Count of notes whose fall has ended, raised by each animator's end callback. It is the index
     * of the next note still falling and can reach size.
     */
    private               int                              currentPosition  = 0;
    /**
     * Number of notes, fixed once all animators are built. When currentPosition equals it, every
     * note has landed.
     */
    private               int                              size;
    private static        DisplayMetrics                   dm;
    /**
     * Whole-number screen density from getDmDensityDpi. It turns the 50 dp note size into pixels
     * and selects the scroll scale in paint.
     */
    private               float                            density;
    private               float                            dropDistance;                                                              // 点下落的垂直距离
    private               AnimationDrawable                clickWrongDrawable;
    private               AnimationDrawable                clickFrameWrongDrawable;
    private               AnimationDrawable                clickBgWrongDrawable;
    private               AnimationDrawable                clickBgRightDrawable;
    private               AnimationDrawable                clickFrameRightDrawable;
    private               AnimationDrawable                clickDrawable;
    private               AnimationDrawable                longClickDrawable;
    PowerManager powerManager = null;
    PowerManager.WakeLock wakeLock     = null;

    /**
     * Created in initAnimationAndViews; the completion listener releases it and sets it to null.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Holds every note animator. It stays null until the layout callback runs, which is why
     * onDestroy checks it.
     */
    private AnimatorSet animatorSet;
    @Bind(R.id.rl_content)
    ViewGroup   rl_content;
    private       float            scrollSpeed;                 //滚动速度
    @Bind(R.id.iv_anim)
    ImageView        iv_anim;
    @Bind(R.id.iv_click)
    ImageView        iv_click;
    @Bind(R.id.iv_anim_long)
    ImageView        iv_anim_long;
    private               String                           fileName;
    @Bind(R.id.iv_center)
    ImageView        iv_center;
    @Bind(R.id.rl_points)
    RelativeLayout   rl_points;
    @Bind(R.id.iv_background)
    ImageView        iv_background;
    /**
     * Half-width in milliseconds of the tap window: a press counts when it is strictly less than
     * 200 ms from a beat on either side.
     */
    private final static  int                              MAX_ERROR        = 200;
    private               long                             duration;
    /**
     * The sign picks which of music and animation starts first, and the magnitude is the delay in
     * ms before the other starts.
     */
    private               long                             syncOffset;                  // 音乐播放和动画执行的同步偏移时长
    private               String                           rhythmStr;
    private               float                            bpm;
    private               WindowManager                    wm;
    /**
     * Parsed notes, with times in ms from the start of the music. Tag 0 is a tap and tag 1 is a
     * hold that has start and end times.
     */
    private               ArrayList<TimeBean>              rhythm;
    private               int                              BIT_WIDTH;
    private               int                              iv_click_height;
    private               int                              BG_WIDTH;
    private               int                              LONG_WIDTH;
    /**
     * Flag values for restartAnimation. CLICK also equals the tap tag, so comparing ClickItem.type
     * with it tells taps from holds.
     */
    private static final  int                              CLICK            = 0;
    public static final   int                              CLICK_WRONG      = 1;
    public static final   int                              CLICK_BG_WRONG   = 2;
    public static final   int                              CLICK_FRAME_WRONG= 3;
    public static final   int                              CLICK_BG_RIGHT   = 4;
    public static final   int                              CLICK_FRAME_RIGHT= 5;
    private static final  int                              MIN_WIDTH        = 50;
    /**
     * MIN_HEIGHT, 50 dp, is the note size that paint uses when it computes dropDistance.
     */
    private static final  int                              MIN_HEIGHT       = 50;
    /**
     * Press log sent back on destroy. A tap is stored as its time and a hold as "start-end", the
     * same shapes that initRhythm reads.
     */
    private               ArrayList<String>                clickTimes;
    /**
     * Wall-clock time at which the music began, set by startRecord. It stays 0 until then, so
     * earlier presses get a clickTime equal to the raw clock.
     */
    private               long                             startTime;
    private               int                              question_type;
    private               int                              index;
    private               int                              id;

    /**
     * 下落的节奏点
     */
    private class ClickItem {
        public int                index;
        public SimpleDraweeView   mSimpleDraweeView;
        /**
         * The tap's beat for a tap, or the end time for a hold, in ms since the music started.
         */
        public long               time;
        public int                type;      // 0-单击 1-长按
        public volatile boolean   isClicked;
    }



    /**
     * Registers the single touch listener that judges presses on iv_click against the falling
     * notes and logs them into clickTimes.
     */
    @Override
    protected void initEvent() {
        iv_click.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // Cleared on every press, so a hold is assumed only after isLongClickOk
                        // accepts this press.
                        isLongClick = false;

                        // 点击时间
                        clickTime = System.currentTimeMillis() - startTime;

                        // 记录触摸点坐标
                        mLastMotionX = event.getX();
                        mLastMotionY = event.getY();
                        // 记录触摸时间
                        lastDownTime = event.getDownTime();

                        // Before the notes exist there is nothing to judge. Returning true still
                        // consumes the down event, so the later events of the gesture reach this
                        // listener.
                        if (mTList.isEmpty() || currentPosition > size) {
                            return true;
                        }
                        // No note has landed yet, so the press is judged against the first note
                        // only, using that note's own window rather than any beat.
                        if (currentPosition == 0) { // 第一个点
                            if (mTList.get(0).type == CLICK) { // 判断第一个点是否是单击
                                if (isClickOkByPosition(clickTime, currentPosition)) {
                                    right = true;
                                } else {
                                    right = false;
                                }
                                if (right) {
                                    showRight();
                                    clickTimes.add(String.valueOf(clickTime));
                                } else {
                                    showWrong();
                                    // Before startRecord runs, startTime is 0 and clickTime is the
                                    // raw clock, so a miss at that point is shown but not logged.
                                    if (startTime > 0)
                                        clickTimes.add(String.valueOf(clickTime));
                                }

                            } else { //第一个点是长按
                                // The hold is accepted: the bar animation and the looping
                                // background and frame animations show until ACTION_UP stops them.
                                if (isLongClickOk(clickTime, currentPosition)) {
                                    isLongClick = true;
                                    iv_center.setVisibility(View.VISIBLE);
                                    iv_background.setVisibility(View.VISIBLE);
                                    iv_anim_long.setVisibility(View.VISIBLE);
                                    longClickDrawable.start();
                                    // 按下动画（背景）
                                    iv_background.setImageDrawable(clickBgRightDrawable);
                                    iv_center.setImageDrawable(clickFrameRightDrawable);
                                    // Switched to looping for the hold. restartAnimation with
                                    // CLICK_BG_RIGHT sets it back to one-shot for the next tap.
                                    clickBgRightDrawable.setOneShot(false);
                                    // AnimationDrawable.start does nothing while the drawable is
                                    // running, so it is stopped first to replay from frame 0.
                                    if (clickBgRightDrawable.isRunning()) clickBgRightDrawable
                                            .stop();
                                    clickBgRightDrawable.start();
                                    // 按下动画（框）
                                    clickFrameRightDrawable.setOneShot(false);
                                    if (clickFrameRightDrawable.isRunning()) clickFrameRightDrawable.stop();
                                    clickFrameRightDrawable.start();
                                    break;
                                } else {
                                    if (currentPosition < 1) {
                                        return true;
                                    }
                                    if (mTList.get(currentPosition - 1).type == CLICK) { // 判断上一个点是否是单击
                                        if (isClickOkByPosition(clickTime, currentPosition - 1)) {
                                            right = true;
                                        } else {
                                            right = false;
                                        }
                                        clickTimes.add(String.valueOf(clickTime));
                                        if (right) {
                                            showRight();
                                        } else {
                                            showWrong();
                                        }
                                        return true;
                                    }
                                    showWrong();
                                    break;
                                }
                            }
                            break;
                        }

                        // Every note has landed. A tap is accepted near any beat through
                        // isClickOk; when the last note is a hold, the press is neither scored nor
                        // logged.
                        if (currentPosition == size) {// 最后一个点
                            if (mTList.get(currentPosition - 1).type == CLICK) { // 判断最后一个点是否是单击
                                if (isClickOk(clickTime)) {
                                    right = true;
                                } else {
                                    right = false;
                                }
                                clickTimes.add(String.valueOf(clickTime));
                                if (right) {
                                    showRight();
                                } else {
                                    showWrong();
                                }
                                break;
                            }
                            break;
                        }
                        // Between notes, the type of the next falling note decides how the press
                        // is judged. A tap is matched against every beat in rhythm, not only this
                        // note, so a press close to a beat that already landed also counts.
                        if (mTList.get(currentPosition).type == CLICK) { // 判断当前是否是单击
                            if (currentPosition < 1) {
                                return true;
                            }
                            if (isClickOk(clickTime)) {
                                right = true;
                            } else {
                                right = false;
                            }
                            // Every judged tap is logged, whether it was right or wrong.
                            clickTimes.add(String.valueOf(clickTime));
                            if (right) {
                                showRight();
                            } else {
                                showWrong();
                            }
                            break;
                        } else { // 当前是否是长按
                            // The next note is a hold. A press within 300 ms of its span starts
                            // the hold visuals; for a 2000-3000 hold, anything from 2001 to 3299
                            // ms is at least 1700 and under 3300, so it passes.
                            if (isLongClickOk(clickTime, currentPosition)) {
                                isLongClick = true;
                                iv_center.setVisibility(View.VISIBLE);
                                iv_background.setVisibility(View.VISIBLE);
                                iv_anim_long.setVisibility(View.VISIBLE);
                                longClickDrawable.start();
                                // 按下动画（背景）
                                iv_background.setImageDrawable(clickBgRightDrawable);
                                iv_center.setImageDrawable(clickFrameRightDrawable);
                                clickBgRightDrawable.setOneShot(false);
                                if (clickBgRightDrawable.isRunning()) clickBgRightDrawable.stop();
                                clickBgRightDrawable.start();
                                // 按下动画（框）
                                clickFrameRightDrawable.setOneShot(false);
                                if (clickFrameRightDrawable.isRunning()) clickFrameRightDrawable.stop();
                                clickFrameRightDrawable.start();
                                break;
                            } else {
                                if (currentPosition < 1) {
                                    return true;
                                }
                                // Outside the hold's window, the press may still belong to the tap
                                // that just landed, so it is judged by that tap's own ±200 ms
                                // window.
                                if (mTList.get(currentPosition - 1).type == CLICK) { // 判断当前的上一个点是否是单击
                                    if (isClickOkByPosition(clickTime, currentPosition - 1)) {
                                        right = true;
                                    } else {
                                        right = false;
                                    }
                                    clickTimes.add(String.valueOf(clickTime));
                                    if (right) {
                                        showRight();
                                    } else {
                                        showWrong();
                                    }
                                    return true;
                                }
                                // The press matched neither the hold nor a preceding tap, so the
                                // miss animations flash and the press is not logged.
                                showWrong();
                                break;
                            }
                        }
                    // Moves are ignored; the length of a hold comes only from its down and up
                    // times.
                    case MotionEvent.ACTION_MOVE:

                        break;
                    case MotionEvent.ACTION_UP:
                        // Only an accepted hold is logged on release, as "down-up" in ms since the
                        // music started, for example "2050-2980".
                        if (isLongClick) {
                            long et = System.currentTimeMillis() - startTime;
                            clickTimes.add(clickTime + "-" + et);
                            mIsLongPressed = false;
                            longClickDrawable.stop();// 按下动画(长按动画)
                            clickBgRightDrawable.stop();//按下动画（背景）
                            clickFrameRightDrawable.stop();//按下动画（框）
                            iv_background.setVisibility(View.INVISIBLE);
                            iv_center.setVisibility(View.INVISIBLE);
                            iv_anim_long.setVisibility(View.INVISIBLE);

                        }
                        // Hides the frame view on every release, whether or not a hold was
                        // running.
                        iv_center.setVisibility(View.INVISIBLE);
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Replays the three miss animations: the note flash on iv_click, the background on
     * iv_background and the frame on iv_center.
     */
    private void showWrong() {
        restartAnimation(clickWrongDrawable, CLICK_WRONG);
        restartAnimation(clickBgWrongDrawable, CLICK_BG_WRONG);
        restartAnimation(clickFrameWrongDrawable, CLICK_FRAME_WRONG);
    }

    /**
     * Replays the three hit animations: the burst on iv_anim, the background on iv_background and
     * the frame on iv_center.
     */
    private void showRight() {
        restartAnimation(clickDrawable, CLICK); // 按下动画(单击动画)
        restartAnimation(clickBgRightDrawable, CLICK_BG_RIGHT);//按下动画（背景）
        restartAnimation(clickFrameRightDrawable, CLICK_FRAME_RIGHT);//按下动画（框）
    }

    /**
     * Restarts a drawable in place. Stopping a running drawable first matters because
     * AnimationDrawable.start is ignored while it runs.
     */
    private void restartAnimation(AnimationDrawable clickDrawable) {
        if (clickDrawable.isRunning() && clickDrawable != null) {
            clickDrawable.stop();
        }
        clickDrawable.start();
    }

    /**
     * 重新开始动画
     */
    private void restartAnimation(AnimationDrawable clickDrawable, int flag) {
        // Puts the drawable into the view that shows it, swapping only when the view holds
        // something else. The right and wrong drawables share iv_background and iv_center.
        switch (flag) {
            case CLICK:
                // iv_anim receives clickDrawable only while it is empty, so the drawable is
                // installed on the first hit and reused afterwards.
                Drawable drawable0 = iv_anim.getDrawable();
                if (drawable0 == null) iv_anim.setImageDrawable(this.clickDrawable);
                break;
            case CLICK_WRONG:
                Drawable drawable1 = iv_click.getDrawable();
                if (drawable1 != clickWrongDrawable) {
                    iv_click.setImageDrawable(clickWrongDrawable);
                }
            case CLICK_BG_WRONG:
                Drawable drawable4 = iv_background.getDrawable();
                if (drawable4 != clickBgWrongDrawable) {
                    iv_background.setImageDrawable(clickBgWrongDrawable);
                }
                break;
            case CLICK_FRAME_WRONG:
                Drawable drawable9 = iv_center.getDrawable();
                if (drawable9 != clickFrameWrongDrawable) {
                    iv_center.setImageDrawable(clickFrameWrongDrawable);
                }
                break;
            case CLICK_BG_RIGHT:
                Drawable drawable5 = iv_background.getDrawable();
                if (drawable5 != clickBgRightDrawable) {
                    iv_background.setImageDrawable(clickBgRightDrawable);
                }
                // Set back to one-shot after a hold made it loop, so that a tap plays it once.
                clickBgRightDrawable.setOneShot(true);
                break;
            case CLICK_FRAME_RIGHT:
                Drawable drawable10 = iv_center.getDrawable();
                if (drawable10 != clickFrameRightDrawable) {
                    iv_center.setImageDrawable(clickFrameRightDrawable);
                }
                break;
        }
        // The parameter shadows the clickDrawable field, so this restarts whichever drawable was
        // passed in. Both shared views are made visible because a release may have hidden them.
        if (clickDrawable.isRunning() && clickDrawable != null) {
            clickDrawable.stop();
        }
        iv_center.setVisibility(View.VISIBLE);
        iv_background.setVisibility(View.VISIBLE);
        clickDrawable.start();
    }

    /**
     * 是否点对
     */
    private boolean isClickOk(long clickTime) {
        // Scans all notes and accepts the press when it is strictly within MAX_ERROR of any of
        // them. With beats at 1000 and 2000, a press at 1150 is accepted and one at 1500 is not.
        boolean right = false;
        for (int i = 0; i < rhythm.size(); i++) {
            // A long press's time holds its duration, so it is matched by its start.
            int beat = rhythm.get(i).tag == 0 ? rhythm.get(i).time : rhythm.get(i).startTime;
            int clickRange = beat + MAX_ERROR;
            int clickRangeF = beat - MAX_ERROR;
            if (clickRange > clickTime && clickRangeF < clickTime) {
                right = true;
            }
        }
        return right;
    }

    /**
     * 判断是否点中指定位置的点
     */
    private boolean isClickOkByPosition(long clickTime, int position) {
        // Checks only the note at position, with the same strict ±200 ms bounds. Callers pass only
        // tap positions, where time is the beat itself.
        boolean right = false;
        int clickRange = rhythm.get(position).time + MAX_ERROR;
        int clickRangeF = rhythm.get(position).time - MAX_ERROR;
        if (clickRange > clickTime && clickRangeF < clickTime) {
            right = true;
        }
        return right;
    }

    /**
     * 长按点中
     */
    private boolean isLongClickOk(long clickTime, int position) {
        // Whatever the names suggest, clickRange is the lower bound and clickRangeF the upper. The
        // window is 300 ms wider than the hold on each side and excludes both ends.
        int clickRange = rhythm.get(position).startTime - 300;
        int clickRangeF = rhythm.get(position).endTime + 300;
        if (clickRange < clickTime && clickRangeF > clickTime) return true;
        return false;
    }

    private boolean isLongPressed(float lastMotionX, float lastMotionY, float thisMotionX, float
            thisMotionY, long lastDownTime, long thisEventTime, long longPressTime) {
        // Returns true when the finger stayed within 10 dp on each axis and at least longPressTime
        // ms passed since the down event.
        float offsetX = Math.abs(thisMotionX - lastMotionX);
        float offsetY = Math.abs(thisMotionY - lastMotionY);
        long intervalTime = thisEventTime - lastDownTime;
        if (offsetX <= DisplayUtil.dp2px(this, 10) && offsetY <= DisplayUtil.dp2px(this, 10) && intervalTime >= longPressTime) {
            return true;
        }
        return false;
    }

    @Override
    protected void initData() {
        // Reads the launch bundle. flag holds the file name, the rhythm text and the bpm in that
        // order; index, type and id are kept only to be sent back in onDestroy.
        super.initData();
        Bundle bundle = getIntent().getBundleExtra("bundle");
        String[] str = bundle.getStringArray("flag");
        fileName = str[0];
        rhythmStr = str[1];
        // An empty bpm string falls back to 90 beats per minute.
        bpm = StringUtils.isEmpty(str[2]) ? 90 : Float.parseFloat(str[2]);
        index = bundle.getInt("index");
        question_type = bundle.getInt("type");
        id = bundle.getInt("id");
        wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        rhythm = new ArrayList<>();
        clickTimes = new ArrayList<>();
        // Density and rhythm are filled here for paint's layout callback, which reads both.
        getDmDensityDpi();

        initRhythm();
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_bit);

        // Sizes the window to the full size reported by Display.getSize.
        Window _window = getWindow();
        WindowManager.LayoutParams _params = _window.getAttributes();

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);


        _params.width = size.x;
        _params.height = size.y;
        _window.setAttributes(_params);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Keeps the screen on while playing. The lock is created in onCreate and released in
        // onDestroy.
        wakeLock.acquire();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Immersive sticky full screen hides the status and navigation bars, and the layout flags
        // stop the content from resizing when the bars reappear.
        iv_click.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        /*去除底部状态栏*/

        powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // FULL_WAKE_LOCK keeps the screen at full brightness while it is held.
        wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "My Lock");
    }

    @Override
    protected void initView() {

        // Target pixel sizes for decoding frames: 50 dp for the note flash, 131 dp for background
        // and frame width, and 150 dp for the hold animation.
        BIT_WIDTH = DisplayUtil.dp2px(BitActivity.this, 50);
        BG_WIDTH = DisplayUtil.dp2px(BitActivity.this, 131);
        LONG_WIDTH = DisplayUtil.dp2px(BitActivity.this, 150);
        longClickDrawable = new AnimationDrawable();
        longClickDrawable.setOneShot(false);
        // Six looping frames, click_long_0 to click_long_5, at 50 ms each, giving a 300 ms cycle
        // for as long as a hold lasts.
        for (int i = 0; i <= 5; i++) {
            int resId = getResources().getIdentifier("click_long_" + i, "mipmap", getPackageName());
            longClickDrawable.addFrame(new BitmapDrawable(getResources(),
                    ImageLoaderUtils.decodeSampledBitmapFromResource(getResources(), resId,
                            LONG_WIDTH, LONG_WIDTH)), 50);
        }
        iv_anim_long.setImageDrawable(longClickDrawable);



        // Miss flash on the note: normal, wrong, normal, at 50 ms each, played once.
        clickWrongDrawable = new AnimationDrawable();
        clickWrongDrawable.setOneShot(true);
        for (int i = 0; i < 3; i++) {
            switch (i) {
                case 0:
                case 2:
                    clickWrongDrawable.addFrame(new BitmapDrawable(getResources(),
                            ImageLoaderUtils.decodeSampledBitmapFromResource(getResources(),
                                    R.mipmap.bit_click, BIT_WIDTH, BIT_WIDTH)), 50);
                    break;
                case 1:
                    clickWrongDrawable.addFrame(new BitmapDrawable(getResources(),
                            ImageLoaderUtils.decodeSampledBitmapFromResource(getResources(),
                                    R.mipmap.bit_click_wrong, BIT_WIDTH, BIT_WIDTH)), 50);
                    break;
            }
        }

        // Four frames: a transparent frame, then bit_frame_0_1 to bit_frame_0_3 decoded at 131 by
        // 75 dp.
        clickFrameWrongDrawable = new AnimationDrawable();
        clickFrameWrongDrawable.setOneShot(true);
        for (int i = 0; i < 4; i++) {
            switch (i) {
                case 0:
                    clickFrameWrongDrawable.addFrame(getResources().getDrawable(R.drawable.transpanrent), 50);
                    break;
                case 1:
                    clickFrameWrongDrawable.addFrame(new BitmapDrawable(getResources(),
                            ImageLoaderUtils.decodeSampledBitmapFromResource(getResources(), R.mipmap
                                            .bit_frame_0_1, BG_WIDTH,
                                    DisplayUtil.dp2px(BitActivity.this, 75))), 50);
                    break;
                case 2:
                    clickFrameWrongDrawable.addFrame(new BitmapDrawable(getResources(),
                            ImageLoaderUtils.decodeSampledBitmapFromResource(getResources(), R.mipmap
                                            .bit_frame_0_2, BG_WIDTH,
                                    DisplayUtil.dp2px(BitActivity.this, 75))), 50);
                    break;
                case 3:
                    clickFrameWrongDrawable.addFrame(new BitmapDrawable(getResources(),
                            ImageLoaderUtils.decodeSampledBitmapFromResource(getResources(), R.mipmap
                                            .bit_frame_0_3, BG_WIDTH,
                                    DisplayUtil.dp2px(BitActivity.this, 75))), 50);
                    break;
                case 4:
                    clickFrameWrongDrawable.addFrame(getResources().getDrawable(R.drawable.transpanrent), 50);
                    break;
            }
        }

        // Four frames with the last image repeated, so that image holds for 100 ms before the
        // one-shot animation stops on it.
        clickFrameRightDrawable = new AnimationDrawable();
        clickFrameRightDrawable.setOneShot(true);
        for (int i = 0; i < 4; i++) {
            switch (i) {
                case 0:
                    clickFrameRightDrawable.addFrame(new BitmapDrawable(getResources(),
                            ImageLoaderUtils.decodeSampledBitmapFromResource(getResources(), R.mipmap
                                    .bit_frame_1_1, BG_WIDTH,
                            DisplayUtil.dp2px(BitActivity.this, 75))), 50);
                    break;
                case 1:
                    clickFrameRightDrawable.addFrame(new BitmapDrawable(getResources(),
                            ImageLoaderUtils.decodeSampledBitmapFromResource(getResources(), R.mipmap
                                    .bit_frame_1_2, BG_WIDTH,
                            DisplayUtil.dp2px(BitActivity.this, 75))), 50);
                    break;
                case 2:
                    clickFrameRightDrawable.addFrame(new BitmapDrawable(getResources(),
                            ImageLoaderUtils.decodeSampledBitmapFromResource(getResources(), R.mipmap
                                    .bit_frame_1_3, BG_WIDTH,
                            DisplayUtil.dp2px(BitActivity.this, 75))), 50);
                    break;
                case 3:
                    clickFrameRightDrawable.addFrame(new BitmapDrawable(getResources(),
                            ImageLoaderUtils.decodeSampledBitmapFromResource(getResources(), R.mipmap
                                    .bit_frame_1_3, BG_WIDTH,
                            DisplayUtil.dp2px(BitActivity.this, 75))), 50);
                    break;
            }
        }

        // Five frames with transparent ends, so after playing once the background view shows
        // nothing.
        clickBgWrongDrawable = new AnimationDrawable();
        clickBgWrongDrawable.setOneShot(true);
        for (int i = 0; i < 5; i++) {
            switch (i) {
                case 0:
                    clickBgWrongDrawable.addFrame(getResources().getDrawable(R.drawable.transpanrent),
                            50);
                    break;
                case 1:
                    clickBgWrongDrawable.addFrame(new BitmapDrawable(getResources(),
                            ImageLoaderUtils.decodeSampledBitmapFromResource(getResources(), R.mipmap
                                            .bit_background_wrong_1, BG_WIDTH,
                                    TDevice.getScreenHeight())), 50);
                    break;
                case 2:
                    clickBgWrongDrawable.addFrame(new BitmapDrawable(getResources(),
                            ImageLoaderUtils.decodeSampledBitmapFromResource(getResources(), R.mipmap
                                            .bit_background_wrong_2, BG_WIDTH,
                                    TDevice.getScreenHeight())), 50);
                    break;
                case 3:
                    clickBgWrongDrawable.addFrame(new BitmapDrawable(getResources(),
                            ImageLoaderUtils.decodeSampledBitmapFromResource(getResources(), R.mipmap
                                            .bit_background_wrong_3, BG_WIDTH,
                                    TDevice.getScreenHeight())), 50);
                    break;
                case 4:
                    clickBgWrongDrawable.addFrame(getResources().getDrawable(R.drawable.transpanrent),
                            50);
                    break;
            }
        }

        // Seven frames, bit_background_3, 2, 1, 2, 3, between transparent ends, lasting 350 ms in
        // all and ending invisible.
        clickBgRightDrawable = new AnimationDrawable();
        clickBgRightDrawable.setOneShot(true);
        for (int i = 0; i < 7; i++) {
            switch (i) {
                case 0:
                    clickBgRightDrawable
                            .addFrame(getResources().getDrawable(R.drawable.transpanrent), 50);
                    break;
                case 1:
                case 5:
                    clickBgRightDrawable
                            .addFrame(new BitmapDrawable(getResources(),
                                            ImageLoaderUtils.decodeSampledBitmapFromResource
                                                    (getResources(),
                                                            R.mipmap.bit_background_3, BG_WIDTH,
                                                            TDevice.getScreenHeight
                                                                    ())), 50
                            );
                    break;
                case 2:
                case 4:
                    clickBgRightDrawable
                            .addFrame(new BitmapDrawable(getResources(),
                                            ImageLoaderUtils.decodeSampledBitmapFromResource
                                                    (getResources(),
                                                            R.mipmap.bit_background_2, BG_WIDTH,
                                                            TDevice.getScreenHeight
                                                                    ())), 50
                            );
                    break;
                case 3:
                    clickBgRightDrawable
                            .addFrame(new BitmapDrawable(getResources(),
                                            ImageLoaderUtils.decodeSampledBitmapFromResource
                                                    (getResources(),
                                                            R.mipmap.bit_background_1, BG_WIDTH,
                                                            TDevice.getScreenHeight
                                                                    ())), 50
                            );
                    break;
                case 6:
                    clickBgRightDrawable
                            .addFrame(getResources().getDrawable(R.drawable.transpanrent), 50);
                    break;
            }
        }
        clickDrawable = new AnimationDrawable();
        clickDrawable.setOneShot(true);

        // Nine frames: transparent ends around click_0 to click_6 at 100 dp. The burst lasts 450
        // ms and disappears when it is done.
        for (int i = 0; i < 9; i++) {
            if (i == 0 || i == 8) {
                clickDrawable.addFrame(getResources().getDrawable(R.drawable.transpanrent), 50);
            } else {
                int resId = getResources().getIdentifier("click_" + (i - 1), "mipmap", getPackageName());
                clickDrawable.addFrame(new BitmapDrawable(getResources(),
                                ImageLoaderUtils.decodeSampledBitmapFromResource(getResources(), resId,
                                        DisplayUtil.dp2px(BitActivity.this, 100),
                                        DisplayUtil.dp2px(BitActivity.this, 100))),
                        50);
            }
        }

        // Note views can only be sized once iv_click has been laid out, so paint defers that work
        // to a layout callback.
        paint();
    }

    /**
     * 布局完成后计算下落距离、速度和时长，再创建下落动画
     */
    private void paint() {
        iv_click.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener is removed on its first call so that measuring and starting
                        // the notes happens once. removeOnGlobalLayoutListener exists only from
                        // JELLY_BEAN, and older releases use the older name.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES
                                .JELLY_BEAN) {
                            iv_click.getViewTreeObserver()
                                    .removeOnGlobalLayoutListener(this);
                        } else {
                            iv_click.getViewTreeObserver()
                                    .removeGlobalOnLayoutListener(this);
                        }
                        iv_click_height = iv_click.getHeight();

                        // location and x_y both receive iv_click's window position; location is
                        // the one that feeds dropDistance.
                        int[] location = new int[2];
                        iv_click.getLocationInWindow(location);

                        int[] x_y = new int[2];
                        iv_click.getLocationInWindow(x_y);
                        MyLogUtil.d(TAG, "onGlobalLayout: x = " + x_y[0]
                                + " y = " + x_y[1]);

                        int statusBarHeight = getStatusBarHeight();
                        MyLogUtil.d("TAG", statusBarHeight + "状态栏的高度");
                        // Fall distance in pixels: iv_click's top in window coordinates, plus half
                        // its height, plus half a 50 dp note, because notes start one note-height
                        // above their container. A top of 1600, a height of 200 and density 3 give
                        // 1600 + 100 + 75 = 1775.
                        dropDistance = location[1] + (iv_click_height / 2) + density * MIN_HEIGHT / 2;

                        MyLogUtil.d(TAG, "onGlobalLayout: 竖直方向上的距离 " + dropDistance);


                        // Scroll scale by whole density: 0.215 for 2 and for any density not
                        // listed.
                        float scale = 0.215f;
                        if (density == 2) {
                            scale = 0.215f;
                        } else if (density == 3) {
                            scale = 0.35f;
                        } else if (density == 4) {
                            scale = 0.45f;
                        }

                        // Speed in pixels per millisecond. At bpm 90 and density 3 it is 90 * 0.35
                        // / 60 = 0.525, so 1775 px takes (long)(1775 / 0.525) = 3380 ms.
                        scrollSpeed = bpm * scale / 60;
                        duration = (long) (dropDistance / scrollSpeed);
                        // The offset is the first note's beat minus one fall time. A first tap at
                        // 5000 ms with a 3380 ms fall gives 1620, so the music starts first. A
                        // first hold is measured from its start and sets firstLongClick for the
                        // start delays. With no notes, nothing is built and the music is never
                        // started.
                        if (rhythm.size() > 0) {
                            if (rhythm.get(0).tag == 0) {
                                syncOffset = rhythm.get(0).time - duration;
                            } else {
                                syncOffset = rhythm.get(0).startTime - duration;
                                firstLongClick = true;
                            }
                            initAnimationAndViews();
                        }

                    }
                });
    }

    /**
     * 为每个节奏点创建下落动画，并与音乐同步开始
     */
    private void initAnimationAndViews() {
        // Shared layout for tap dots: a density*50 px square, centred, whose negative top margin
        // makes each dot start just above the container's top.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (density * 50),
                (int) (density * 50));
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.setMargins(0, -(int) (density * 50), 0, 0);
        animatorSet = new AnimatorSet();
        ArrayList<Animator> arrayList = new ArrayList<>();
        for (int i = 0; i < rhythm.size(); i++) {
            // Bar height for a hold is its length in ms times the scroll speed, plus half a dot.
            // An 800 ms hold at 0.525 px/ms and density 3 gives 420 + 75 = 495 px.
            int height = (int) (scrollSpeed * (rhythm.get(i).endTime - rhythm.get(i).startTime)) + (int) (density * 50) / 2;
            final SimpleDraweeView simpleDraweeView = new SimpleDraweeView(this);
            String res = "res://" + getPackageName() + "/" + R.drawable.bitmap;
            Animator animator = null;
            if (rhythm.get(i).tag == 0) {
                simpleDraweeView.setLayoutParams(params);
                ImageLoaderUtils.display(res, simpleDraweeView);
            } else if (rhythm.get(i).tag == 1) {
                // A hold is drawn as a bar of that height, starting fully above the container
                // through a margin of -height.
                RelativeLayout.LayoutParams param1 = new RelativeLayout.LayoutParams((int) (density * 50), height);
                param1.addRule(RelativeLayout.CENTER_HORIZONTAL);
                param1.setMargins(0, -height, 0, 0);
                simpleDraweeView.setLayoutParams(param1);
                simpleDraweeView.setBackgroundResource(R.drawable.bit_long);
            }
            // Taps fall exactly dropDistance in duration ms. A hold falls farther and longer by
            // its own length at about scrollSpeed, so the bar's bottom reaches a tap's final
            // position near startTime and its top does so near endTime.
            if (rhythm.get(i).tag == 0) {
                animator = ObjectAnimator.ofFloat(simpleDraweeView, "translationY", 0, dropDistance)
                        .setDuration(duration);
            } else {
                float dis = dropDistance + height + (-50 * density);
                long dur = duration + rhythm.get(i).endTime - rhythm.get(i).startTime;
                animator = ObjectAnimator.ofFloat(simpleDraweeView, "translationY", 0, dis)
                        .setDuration(dur);
            }

            // Start delays are measured from the first note's beat, or from its start when it is a
            // hold, so note i begins falling that many ms after the first and lands on its own
            // beat. Beats at 5000 and 5600 give the second note a 600 ms delay.
            if (i == 0) animator.setStartDelay(0);
            else if (rhythm.get(i).tag == 0) animator.setStartDelay(rhythm.get(i).time - (firstLongClick ? rhythm.get(0).startTime : rhythm.get(0).time));
            else animator.setStartDelay(rhythm.get(i).startTime - (firstLongClick ? rhythm.get(0).startTime : rhythm.get(0).time));
            // Linear motion keeps the speed constant, which the fall time and the offsets rely on.
            animator.setInterpolator(new LinearInterpolator());
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // A note view joins rl_points only when its delay is over and leaves on
                    // landing, so only the notes currently falling are in the layout.
                    rl_points.addView(simpleDraweeView);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    int[] location = new int[2];
                    simpleDraweeView.getLocationOnScreen(location);

                    rl_points.removeView(simpleDraweeView);
                    // Notes finish in the order of their ClickItem times (the beat for taps, the
                    // end for holds), and each finish moves the touch listener on to the next
                    // note.
                    currentPosition++;
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            arrayList.add(animator);
            // The ClickItem at index i mirrors rhythm entry i, which lets the touch code use
            // mTList and rhythm with the same position.
            ClickItem item = new ClickItem();
            item.index = i;
            item.mSimpleDraweeView = simpleDraweeView;
            item.time = (rhythm.get(i).tag == 0) ? rhythm.get(i).time : rhythm.get(i).endTime;
            item.type = rhythm.get(i).tag;
            item.isClicked = false;
            mTList.add(item);
        }
        // Fixed here, after every note has been listed; the touch code compares currentPosition
        // with it.
        size = mTList.size();
        // The music file is looked up by fileName under G.APP_MUSIC.
        mediaPlayer = MediaUtils.create(this, Uri.parse(G
                .APP_MUSIC + File.separator + fileName), mediaPlayer);
        // When the track ends, the player is freed and the activity finishes, which sends the log
        // through onDestroy.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mediaPlayer.release();
                mediaPlayer = null;
                right = false;
                finish();
            }
        });
        // All animators start together, and their own start delays spread the notes out.
        animatorSet.playTogether(arrayList);
        // startRecord always runs right before the music starts, so press times and note times
        // share the music's clock. With a positive offset the music leads: after 1620 ms the
        // animators start, and the first tap lands at 1620 + 3380 = 5000 ms.
        if (syncOffset > 0) {
            // 先播放音乐偏移，再执行动画
            startRecord();
            mediaPlayer.start();
            mHideHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    MyLogUtil.d("BitActivity",
                            "先播放音乐△t:" + Math.abs(syncOffset) + " 后执行动画");
                    animatorSet.start();
                }
            }, Math.abs(syncOffset));
        } else if (syncOffset < 0) {
            // With a negative offset the fall is longer than the time to the first beat, so the
            // animators lead. A first beat at 1000 ms and a 3380 ms fall give -2380; the music
            // starts 2380 ms later and the first note lands 1000 ms into it.
            MyLogUtil.d("BitActivity", "先执行动画△t:" + Math.abs(syncOffset) + " 后播放音乐");
            // 先执行动画偏移，再播放音乐
            animatorSet.start();
            mHideHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startRecord();
                    mediaPlayer.start();
                }
            }, Math.abs(syncOffset));
        } else {
            // With a zero offset the fall time equals the first beat, so music and animators start
            // together.
            startRecord();
            MyLogUtil.d("BitActivity", "音乐播放和动画 同步执行（开始时间相同）");
            mediaPlayer.start();
            animatorSet.start();
        }
    }

    private void getDmDensityDpi() {
        dm = new DisplayMetrics();
        dm = getResources().getDisplayMetrics();

        // Integer division truncates: 480 dpi gives 3 and 420 dpi gives 2, so density is always a
        // whole number.
        density = (dm.densityDpi / 160);
    }

    /**
     * 获取节奏型数据
     */
    private void initRhythm() {
        // Each non-empty line of rhythmStr is one note in ms: a plain number is a tap and
        // "start-end" is a hold. "1500-2300" becomes tag 1 with start 1500, end 2300 and 800 as
        // its first value.
        try {
            BufferedReader br = new BufferedReader(new InputStreamReader(
                    new ByteArrayInputStream(rhythmStr.getBytes())));
            String timeLine;
            MyLogUtil.d("BitActivity", rhythmStr);
            while ((timeLine = br.readLine()) != null) {
                if (!StringUtils.isEmpty(timeLine)) {
                    TimeBean tb = null;
                    if (timeLine.contains("-")) {
                        String[] diff = timeLine.split("-");
                        Integer temp;
                        temp = StringUtils.parseInt(diff[1]) - StringUtils.parseInt(diff[0]);
                        tb = new TimeBean(temp, 1, StringUtils.parseInt(diff[0]), StringUtils.parseInt(diff[1]));
                    } else {
                        Integer temp = StringUtils.parseInt(timeLine);
                        tb = new TimeBean(temp, 0);
                    }
                    rhythm.add(tb);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Shows a toast; notes parsed before the failure stay in rhythm.
            showToast("数据解析异常");
        }
    }

    /**
     * 获取状态栏的高度
     */
    private int getStatusBarHeight() {
        // Looks up the platform's status_bar_height dimension and returns 0 when that resource is
        // absent.
        int result = 0;
        int resourceId = getResources()
                .getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        // Releases the lock that onResume acquired.
        wakeLock.release();
        // Drops any pending delayed start of music or animators so that neither runs after the
        // activity is gone.
        mHideHandler.removeCallbacksAndMessages(null);
        if (animatorSet != null) animatorSet.cancel();

        // Returns the press log and the caller's index, type and id under the keys they arrived
        // with, wrapped in a RhythmDataEvent.
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("flag", clickTimes);
        bundle.putInt("index",index);
        bundle.putInt("type",question_type);
        bundle.putInt("id",id);
        sendEvent(new RhythmDataEvent(bundle));
        super.onDestroy();
        MediaUtils.release(mediaPlayer);
        System.gc();
    }

    private void startRecord() {
        // Marks time zero for press timings; every clickTime is measured from this moment.
        startTime = System.currentTimeMillis();
        MyLogUtil.d(TAG, "startRecord: \n" + startTime);

    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void onPause() {
        // Leaving the screen ends the exercise, because finishing leads to onDestroy and its
        // result event.
        super.onPause();
        finish();
    }

    @Override
    protected boolean hasActionBar() {
        return false;
    }

    /**
     * Empty, so Back does not end the exercise; it ends when the music finishes or the screen is
     * left.
     */
    @Override
    public void onBackPressed() {

    }
}
