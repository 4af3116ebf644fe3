/*
 * Runs a full-screen rhythm tapping exercise in a non-cancelable dialog: a column of note markers
 * scrolls down past a tap button while an audio track plays, and each touch is timed against the
 * start of the audio. initData reads the track name, rhythm text and tempo from the arguments and
 * parses the text into taps and holds. Once the tap button is laid out, scroll speed and distance
 * are derived from screen density and tempo, one marker per note is built, and the scroll and the
 * delayed audio start are launched. Touches record their offsets and play hit animations. When the
 * audio ends or the screen pauses the dialog closes, and onDestroy posts the offsets with the
 * question's index, type and id as an event.
 */
package com.zenvetia.meiyu.modules.practice.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseFragment;
import com.zenvetia.meiyu.event.RhythmDataEvent;
import com.zenvetia.meiyu.modules.practice.beans.TimeBean;
import com.zenvetia.meiyu.utils.DisplayUtil;
import com.zenvetia.meiyu.utils.StringUtils;
import com.zenvetia.meiyu.utils.TDevice;
import com.fenbevel.utils.MyLogUtil;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class DialogBitFragmentByFeng extends StudentBaseFragment {


  ViewGroup rl_content;
  ImageView iv_anim;
  ImageView iv_click;
  ImageView iv_anim_long;
  ImageView iv_center;
  FrameLayout rl_points;
  RelativeLayout rl_animation;
  ImageView iv_background;

  //小球的大小
  private static final int MIN_WIDTH = 50;
  private static final int MIN_HEIGHT = 50;
  //允许的误差范围
  private static final int MAX_ERROR = 150;

  private ArrayList<TimeBean> rhythm;
  /**
   * Offsets in milliseconds from startTime for each touch-down after the audio started. They are
   * kept as strings because onDestroy hands them over as a string array list.
   */
  private ArrayList<String> clickTimes;
  private boolean right = false;
  private int size;
  private String fileName;
  private String rhythmStr;
  private int index;
  private int question_type;
  private int id;

  private boolean isLongClick = false;
  /**
   * Selectors for the second argument of the two-argument restartAnimation, choosing which view
   * receives which drawable.
   */
  private static final int CLICK = 0;
  public static final int CLICK_WRONG = 1;
  public static final int CLICK_BG_WRONG = 2;
  public static final int CLICK_FRAME_WRONG = 3;
  public static final int CLICK_BG_RIGHT = 4;
  public static final int CLICK_FRAME_RIGHT = 5;
  private AnimationDrawable clickDrawable;
  private AnimationDrawable clickWrongDrawable;
  private AnimationDrawable clickBgWrongDrawable;
  private AnimationDrawable clickFrameWrongDrawable;
  private AnimationDrawable longClickDrawable;
  private AnimationDrawable clickBgRightDrawable;
  private AnimationDrawable clickFrameRightDrawable;

  public static DialogBitFragmentByFeng newInstance(Bundle bundle) {
    DialogBitFragmentByFeng fragmentDialog = new DialogBitFragmentByFeng();
    fragmentDialog.setArguments(bundle);
    return fragmentDialog;
  }

  /**
   * Posts the delayed audio start. It is cleared in onPause so neither runnable fires after the
   * dialog is leaving.
   */
  private final Handler mHideHandler = new Handler();
  /**
   * Wall-clock time at which the audio was started. It stays 0 until then, which addClickTime uses
   * to ignore early touches.
   */
  private long startTime;
  private long clickTime = 0;
  /**
   * Sets startTime immediately before starting playback, so recorded offsets are measured from the
   * audio start. It relies on initMediaPlayer having already produced a player.
   */
  private Runnable mStartAnimatorRunnable = new Runnable() {
    @Override public void run() {
      startRecord();
      mTestingActivity.mTestingService.getmMediaPlayer().start();
    }
  };

  /**
   * Switches the tap area into its hold state: hides the frame, shows the looping hold drawable
   * and restarts both right-hit drawables in looping mode. restartAnimation with CLICK_BG_RIGHT
   * later sets the background drawable back to one-shot.
   */
  private Runnable mLongPressRunnable = new Runnable() {
    @Override
    public void run() {
      isLongClick = true;
      iv_center.setVisibility(View.INVISIBLE);
      iv_background.setVisibility(View.VISIBLE);
      iv_anim_long.setVisibility(View.VISIBLE);
      longClickDrawable.start();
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
    }
  };
  private TestingActivity mTestingActivity;

  @Override
  public void initEvent() {
    // Touch-down records the offset and plays the hit animations, while touch-up only hides the
    // frame. Returning true claims the gesture, which is what makes the ACTION_UP for the same
    // touch arrive here.
    iv_click.setOnTouchListener(new View.OnTouchListener() {

      @Override public boolean onTouch(View v, MotionEvent event) {

        switch (event.getAction()) {
          case MotionEvent.ACTION_DOWN: {
            // Computed even before the audio starts, when startTime is 0 and the value is the raw
            // clock; addClickTime does not store it in that case.
            clickTime = System.currentTimeMillis() - startTime;
            addClickTime();
            // The feedback shown does not depend on the timing; every touch-down plays the
            // right-hit set.
            showRight();
            break;
          }
          case MotionEvent.ACTION_UP: {
            iv_center.setVisibility(View.INVISIBLE);
            break;
          }
        }

        return true;
      }
    });
  }

  private void addClickTime() {
    // A zero startTime means the audio has not begun, so the touch is not recorded.
    if (startTime > 0) {
      clickTimes.add(String.valueOf(clickTime));
    }
  }

  /**
   * Plays the miss feedback on the tap button, the background and the frame views together.
   */
  private void showWrong() {
    restartAnimation(clickWrongDrawable, CLICK_WRONG);
    restartAnimation(clickBgWrongDrawable, CLICK_BG_WRONG);
    restartAnimation(clickFrameWrongDrawable, CLICK_FRAME_WRONG);
  }

  /**
   * Plays the hit feedback: the ripple on iv_anim, then the background and frame drawables.
   */
  private void showRight() {
    restartAnimation(clickDrawable, CLICK);
    restartAnimation(clickBgRightDrawable, CLICK_BG_RIGHT);
    restartAnimation(clickFrameRightDrawable, CLICK_FRAME_RIGHT);
  }

  /**
   * Stops a running drawable before starting it so a new trigger replays it from the first frame.
   */
  private void restartAnimation(AnimationDrawable animationDrawable) {
    if (animationDrawable.isRunning() && animationDrawable != null) {
      animationDrawable.stop();
    }
    animationDrawable.start();
  }

  /**
   * Puts the drawable for the given selector onto its view, swapping only when a different one is
   * shown, then restarts the passed drawable from frame one. Whatever the selector, each call
   * hides iv_center and shows iv_background.
   */
  private void restartAnimation(AnimationDrawable animationDrawable, int rightOrWrong) {
    switch (rightOrWrong) {
      case CLICK:
        // iv_anim is given clickDrawable on the first call only; later calls reuse it.
        if (iv_anim.getDrawable() == null) {
          iv_anim.setImageDrawable(clickDrawable);
        }
        break;
      case CLICK_WRONG:
        if (iv_click.getDrawable() != clickWrongDrawable) {
          iv_click.setImageDrawable(clickWrongDrawable);
        }
        // falls through: a wrong click also sets the wrong background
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
        // Reverts the looping set by mLongPressRunnable, so a tap after a hold plays the
        // background once.
        clickBgRightDrawable.setOneShot(true);
        break;
      case CLICK_FRAME_RIGHT:
        if (iv_center.getDrawable() != clickFrameRightDrawable) {
          iv_center.setImageDrawable(clickFrameRightDrawable);
        }
        break;
    }
    if (animationDrawable.isRunning() && animationDrawable != null) {
      animationDrawable.stop();
    }
    iv_center.setVisibility(View.INVISIBLE);
    iv_background.setVisibility(View.VISIBLE);
    animationDrawable.start();
  }

  /**
   * 判断点击位置是否准确
   */
  private boolean isClickOk(long clickTime) {
    boolean right = false;
    // Scans every entry, not only the next one, and reports true if any entry's time lies strictly
    // within MAX_ERROR of the click. For example, a beat at 2000 accepts 1851 to 2149, so a click
    // at 2150 fails.
    for (int i = 0; i < rhythm.size(); i++) {
      int max = rhythm.get(i).time + MAX_ERROR; //最大值
      int min = rhythm.get(i).time - MAX_ERROR; //最小值

      if (max > clickTime && min < clickTime) {

        right = true;
      }
    }
    return right;
  }

  /**
   * 判断长按是否准确
   */
  private boolean isLongClickOk(long longClickTime, int index) {
    // A hold is accepted from just after 300 ms before its start to just before 300 ms after its
    // end. For example, a hold 1500-2300 accepts 1201 to 2599.
    boolean right = (rhythm.get(index).startTime - 300 < longClickTime) && (
            rhythm.get(index).endTime + 300
                > longClickTime);

    return right;
  }

  /**
   * Adjusts the dialog window before the base class builds the view. Requesting the no-title
   * feature has to happen before content is added, so it precedes super.onCreateView.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // 设置 Dialog无背景
    getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    // 设置 Dialog 无标题
    getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    Window window = getDialog().getWindow();
    View decorView = window.getDecorView();
    // Removing the decor padding lets the full-size layout reach the window edges.
    decorView.setPadding(0, 0, 0, 0);
    // 设置全屏
    WindowManager.LayoutParams lp = window.getAttributes();
    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
    lp.height = WindowManager.LayoutParams.MATCH_PARENT;
    window.setAttributes(lp);
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Back presses and outside touches do not close the dialog; it closes through
    // dismissAllowingStateLoss.
    setCancelable(false);
    // Sticky immersive mode keeps the status and navigation bars hidden, with them reappearing
    // only briefly on an edge swipe.
    iv_click.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
        | View.SYSTEM_UI_FLAG_FULLSCREEN
        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
  }

  @Override
  public void initData() {
    // Assumes the host activity is a TestingActivity; the cast fails otherwise.
    mTestingActivity = ((TestingActivity) mActivity);
    Bundle bundle = getArguments();
    // The flag array must hold at least three entries: the audio location at 0, the rhythm text at
    // 1 and the tempo at 2. An empty tempo falls back to 90 bpm.
    String[] array = bundle.getStringArray("flag");
    fileName = StringUtils.getHttpFileName(array[0]);
    rhythmStr = array[1];
    bpm = StringUtils.isEmpty(array[2]) ? 90 : Float.parseFloat(array[2]);
    index = bundle.getInt("index");
    question_type = bundle.getInt("type");
    id = bundle.getInt("id");
    rhythm = new ArrayList<>();
    clickTimes = new ArrayList<>();
    // density, bpm and rhythm set here are all read by the layout callback in paint.
    getDmDensityDpi();
    initRhythm();
  }

  //加入敲入和落下的动画
  @Override
  public void initView() {
    // Pixel sizes for 50, 131 and 150 dp at the current density.
    BIT_WIDTH = DisplayUtil.dp2px(mActivity, 50);
    BG_WIDTH = DisplayUtil.dp2px(mActivity, 131);
    LONG_WIDTH = DisplayUtil.dp2px(mActivity, 150);
    initAnimation();
    // paint defers the track setup to the first layout pass, after initAnimation has built the
    // drawables the touch handler uses.
    paint();

  }

  private void initAnimation() {
    // Six frames, click_long_0 to click_long_5 at 50 ms each, looping, so one cycle lasts 300 ms.
    // The ids are looked up by name among the app's mipmap resources.
    longClickDrawable = new AnimationDrawable();
    longClickDrawable.setOneShot(false);
    for (int i = 0; i <= 5; i++) {
      String imageName = "click_long_" + i;
      int resId = getResources().getIdentifier(imageName, "mipmap", mActivity.getPackageName());
      BitmapDrawable bd =
          new BitmapDrawable(this.getResources(), BitmapFactory.decodeResource(getResources(),
              resId));

      longClickDrawable.addFrame(bd, 50);
    }
    iv_anim_long.setImageDrawable(longClickDrawable);

    // Three 50 ms frames: the normal button, the miss image, then the normal button again.
    clickWrongDrawable = new AnimationDrawable();
    clickWrongDrawable.setOneShot(true);
    for (int i = 0; i < 3; i++) {
      switch (i) {
        case 0:
        case 2:
          BitmapDrawable bd =
              new BitmapDrawable(this.getResources(), BitmapFactory.decodeResource(getResources(),
                  R.mipmap.bit_click));
          clickWrongDrawable.addFrame(bd, 50);
          break;
        case 1:
          BitmapDrawable bb =
              new BitmapDrawable(this.getResources(), BitmapFactory.decodeResource(getResources(),
                  R.mipmap.bit_click_wrong));
          clickWrongDrawable.addFrame(bb, 50);
          break;
      }
    }

    // One-shot frame miss: a transparent frame followed by bit_frame_0_1 to bit_frame_0_3.
    clickFrameWrongDrawable = new AnimationDrawable();
    clickFrameWrongDrawable.setOneShot(true);
    for (int i = 0; i < 4; i++) {
      BitmapDrawable bd;
      switch (i) {
        case 0:
          clickFrameWrongDrawable.addFrame(getResources().getDrawable(R.drawable.transpanrent), 50);
          break;
        case 1:
          bd = new BitmapDrawable(this.getResources(), BitmapFactory.decodeResource(getResources(),

              R.mipmap.bit_frame_0_1));
          clickFrameWrongDrawable.addFrame(bd, 50);
          break;
        case 2:
          bd = new BitmapDrawable(this.getResources(), BitmapFactory.decodeResource(getResources(),

              R.mipmap.bit_frame_0_2));
          clickFrameWrongDrawable.addFrame(bd, 50);
          break;
        case 3:
          bd = new BitmapDrawable(this.getResources(), BitmapFactory.decodeResource(getResources(),

              R.mipmap.bit_frame_0_3));
          clickFrameWrongDrawable.addFrame(bd, 50);
          break;
        case 4:
          clickFrameWrongDrawable.addFrame(getResources().getDrawable(R.drawable.transpanrent), 50);
          break;
      }
    }

    // Four frames with the last image added twice, so the final image holds for 100 ms.
    clickFrameRightDrawable = new AnimationDrawable();
    clickFrameRightDrawable.setOneShot(true);
    for (int i = 0; i < 4; i++) {
      BitmapDrawable bd;
      switch (i) {
        case 0:
          bd = new BitmapDrawable(this.getResources(), BitmapFactory.decodeResource(getResources(),

              R.mipmap.bit_frame_1_1));
          clickFrameRightDrawable.addFrame(bd, 50);
          break;
        case 1:
          bd = new BitmapDrawable(this.getResources(), BitmapFactory.decodeResource(getResources(),

              R.mipmap.bit_frame_1_2));
          clickFrameRightDrawable.addFrame(bd, 50);
          break;
        case 2:
          bd = new BitmapDrawable(this.getResources(), BitmapFactory.decodeResource(getResources(),

              R.mipmap.bit_frame_1_3));
          clickFrameRightDrawable.addFrame(bd, 50);
          break;
        case 3:
          bd = new BitmapDrawable(this.getResources(), BitmapFactory.decodeResource(getResources(),

              R.mipmap.bit_frame_1_3));
          clickFrameRightDrawable.addFrame(bd, 50);
          break;
      }
    }

    // Five passes add six frames: a transparent frame, wrong_1 and wrong_2 from case 1, wrong_2
    // again from case 2, wrong_3, and a closing transparent frame.
    clickBgWrongDrawable = new AnimationDrawable();
    clickBgWrongDrawable.setOneShot(true);
    for (int i = 0; i < 5; i++) {
      switch (i) {
        case 0:
          clickBgWrongDrawable.addFrame(getResources().getDrawable(R.drawable.transpanrent), 50);

          break;
        case 1:
        case 2:
          if (i == 1) {
            BitmapDrawable bd =
                new BitmapDrawable(this.getResources(), BitmapFactory.decodeResource(getResources(),
                    R.mipmap.bit_background_wrong_1));
            clickBgWrongDrawable.addFrame(bd, 50);
          }
          BitmapDrawable bd1 =
              new BitmapDrawable(this.getResources(), BitmapFactory.decodeResource(getResources(),
                  R.mipmap.bit_background_wrong_2));
          clickBgWrongDrawable.addFrame(bd1, 50);
          break;
        case 3:
          BitmapDrawable bd2 =
              new BitmapDrawable(this.getResources(), BitmapFactory.decodeResource(getResources(),
                  R.mipmap.bit_background_wrong_3));
          clickBgWrongDrawable.addFrame(bd2, 50);
          break;
        case 4:
          clickBgWrongDrawable.addFrame(getResources().getDrawable(R.drawable.transpanrent), 50);
          break;
      }
    }

    // Seven frames totalling 350 ms: transparent, then background 3, 2, 1, 2, 3, ending on a
    // transparent frame.
    clickBgRightDrawable = new AnimationDrawable();
    clickBgRightDrawable.setOneShot(true);
    for (int i = 0; i < 7; i++) {
      switch (i) {
        case 0:
          clickBgRightDrawable.addFrame(getResources().getDrawable(R.drawable.transpanrent), 50);
          break;
        case 1:
          BitmapDrawable bd2 =
              new BitmapDrawable(this.getResources(), BitmapFactory.decodeResource(getResources(),
                  R.mipmap.bit_background_3));
          clickBgRightDrawable.addFrame(bd2, 50);
          break;
        case 2:
          BitmapDrawable bd1 =
              new BitmapDrawable(this.getResources(), BitmapFactory.decodeResource(getResources(),
                  R.mipmap.bit_background_2));
          clickBgRightDrawable.addFrame(bd1, 50);
          break;
        case 3:
          BitmapDrawable bd =
              new BitmapDrawable(this.getResources(), BitmapFactory.decodeResource(getResources(),
                  R.mipmap.bit_background_1));
          clickBgRightDrawable.addFrame(bd, 50);
          break;
        case 4:
          BitmapDrawable bd11 =
              new BitmapDrawable(this.getResources(), BitmapFactory.decodeResource(getResources(),
                  R.mipmap.bit_background_2));
          clickBgRightDrawable.addFrame(bd11, 50);
          break;
        case 5:
          BitmapDrawable bd21 =
              new BitmapDrawable(this.getResources(), BitmapFactory.decodeResource(getResources(),
                  R.mipmap.bit_background_3));
          clickBgRightDrawable.addFrame(bd21, 50);
          break;
        case 6:
          clickBgRightDrawable.addFrame(getResources().getDrawable(R.drawable.transpanrent), 50);
          break;
      }
    }

    // Nine frames totalling 450 ms: click_0 to click_6 between two transparent frames, so iv_anim
    // ends showing nothing.
    clickDrawable = new AnimationDrawable();
    clickDrawable.setOneShot(true);
    for (int i = 0; i < 9; i++) {
      if (i == 0 || i == 8) {
        clickDrawable.addFrame(getResources().getDrawable(R.drawable.transpanrent), 50);
      } else {
        String imageName = "click_" + (i - 1);
        int resId = getResources().getIdentifier(imageName, "mipmap", mActivity.getPackageName());
        BitmapDrawable bd =
            new BitmapDrawable(this.getResources(), BitmapFactory.decodeResource(getResources(),
                resId));

        clickDrawable.addFrame(bd, 50);
      }
    }
  }

  private int BIT_WIDTH;
  private int BG_WIDTH;
  private int LONG_WIDTH;

  private void paint() {

    // The tap button's geometry is only known after layout, so the track is set up in a global
    // layout callback. The listener removes itself first so later layouts do not rebuild the
    // track.
    iv_click.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @SuppressWarnings("deprecation")
      @Override
      public void onGlobalLayout() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
          iv_click.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
          iv_click.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
        iv_click_height = iv_click.getHeight();
        int[] location = new int[2];
        iv_click.getLocationInWindow(location);
        int[] location_1 = new int[2];
        iv_click.getLocationInWindow(location_1);
        MyLogUtil.d(TAG, "onGlobalLayout: x = " + location_1[0] + " y = " + location_1[1]);
        MyLogUtil.d("TAG", getStatusBarHeight() + "状态栏的高度");
        // Window y of the button centre plus half a 50 dp ball, minus the status bar. For example,
        // top 1000 px, height 300, density 3 and a 72 px bar give 1000 + 150 + 75 - 72 = 1153.
        travelDistance =
            (location[1] + iv_click_height / 2) + density * 50 / 2 - TDevice.getStatusBarHeight(mActivity);
        // The same point without the status bar subtraction; the scroll listener compares marker
        // screen positions against it.
        dismiss_h = (int) (location[1] + iv_click_height / 2 + density * 50 / 2);
        MyLogUtil.d(TAG, "onGlobalLayout: 竖直方向上的距离 " + travelDistance);
        // Speed factor by density band: below 3 uses 0.215, 3 to under 4 uses 0.35, and 4 or more
        // uses 0.45.
        float i = 0.215f;
        if (density >= 2 && density < 3) {
          i = 0.215f;
        } else if (density >= 3 && density < 4) {
          i = 0.35f;
        } else if (density >= 4) {
          i = 0.45f;
        }
        // Pixels per millisecond. For example, density 3 at 90 bpm gives 0.35 × 90 × 1.5 / 60 =
        // 0.7875.
        travelSpeed = i * bpm * 1.5f / 60;
        // 初始化完成 开始跑动画
        if (rhythm.size() > 0) {
          initPaodao();
        }
      }
    });
  }

  private int iv_click_height;
  ObjectAnimator animator_paodao;
  private int currentPosition = 0;

  /**
   * Builds the scrolling track and starts it together with the audio. The track is tall enough for
   * the latest note plus one ball, and each marker sits time × travelSpeed above its bottom. The
   * track is then translated from -totalY to travelDistance at exactly travelSpeed.
   */
  public void initPaodao() {
    int distance;

    // The track length comes from the last entry, its time for a tap or its end for a hold, so
    // entries are expected in ascending order.
    if (rhythm.get(rhythm.size() - 1).tag == 0) {
      distance = rhythm.get(rhythm.size() - 1).time;
    } else {
      distance = rhythm.get(rhythm.size() - 1).endTime;
    }
    // Example with distance 10000, speed 0.7875, density 3 and travelDistance 1200: totalY = 7875
    // + 150 = 8025 and tranTime ≈ 1523 ms. totalTime ≈ 10000 + 1523 + 190 = 11714 ms. The move
    // from -8025 to 1200 covers 9225 px, which also takes 11714 ms at 0.7875.
    int totalY = (int) (distance * travelSpeed) + (int) (density * 50);
    int endY = (int) (travelDistance);
    long tranTime = (long) (travelDistance / travelSpeed);
    int totalTime = (int) (distance + travelDistance / travelSpeed +
        (density * 50 / travelSpeed));
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, totalY);
    layoutParams.bottomMargin = totalY;

    rl_animation.setLayoutParams(layoutParams);

    for (int i = 0; i < rhythm.size(); i++) {
      SimpleDraweeView simpleDraweeView = new SimpleDraweeView(mActivity);
      simpleDraweeView.setVisibility(View.INVISIBLE);
      if (rhythm.get(i).tag == 0) {

        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams((int) (density * 50), (int) (density * 50));
        layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams1.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // A tap marker is a ball whose bottom edge sits time × travelSpeed pixels above the track
        // bottom.
        layoutParams1.bottomMargin = (int) (rhythm.get(i).time * travelSpeed);
        simpleDraweeView.setLayoutParams(layoutParams1);
        simpleDraweeView.setBackgroundResource(R.mipmap.bit_point);
      } else if (rhythm.get(i).tag == 1) {
        // A hold marker's height is its duration in pixels, starting startTime × travelSpeed above
        // the bottom. For example, 1500-2300 at 0.7875 is 630 px tall and 1181 px up.
        int length = (int) (travelSpeed * (rhythm.get(i).endTime - rhythm.get(i).startTime));
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams((int) (density * 50), length);
        layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams1.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams1.bottomMargin = (int) (rhythm.get(i).startTime * travelSpeed);
        simpleDraweeView.setLayoutParams(layoutParams1);
        simpleDraweeView.setBackgroundResource(R.drawable.bit_long);
      }
      rl_animation.addView(simpleDraweeView);

      RhythmTarget rhythmTarget = new RhythmTarget();
      rhythmTarget.index = i;
      rhythmTarget.mSimpleDraweeView = simpleDraweeView;
      // Holds are tracked by their end time, taps by their single time.
      rhythmTarget.time = rhythm.get(i).tag == 0 ? rhythm.get(i).time : rhythm.get(i).endTime;
      rhythmTarget.type = rhythm.get(i).tag;
      rhythmTarget.isClicked = false;
      mTList.add(rhythmTarget);
    }
    size = mTList.size();
    // The player is created here and has to exist before mStartAnimatorRunnable runs, since that
    // runnable calls start on it.
    mTestingActivity.initMediaPlayer(fileName);
    if (mTestingActivity.mTestingService.getmMediaPlayer() == null) {
      showErrorToast("音频加载失败");
      return;
    }
    //音频结束后自动隐藏滑动动画
    mTestingActivity.mTestingService.getmMediaPlayer().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
      @Override public void onCompletion(MediaPlayer mp) {
        mTestingActivity.realseMediaPlayer();
        right = false;
        dismissAllowingStateLoss();
      }
    });
    // 开始动画
    mHideHandler.postDelayed(mStartAnimatorRunnable, tranTime);
    startAnimation(totalTime, -totalY, endY);
  }

  private float travelSpeed; //滑动速度
  private float bpm;
  private float travelDistance;

  private void startAnimation(final long tranTime, int fromY, int toY) {

    // Linear interpolation keeps the track at a constant speed, which the time-to-pixel conversion
    // depends on.
    animator_paodao = ObjectAnimator.ofFloat(rl_animation, "translationY", fromY, toY);
    animator_paodao.setDuration(tranTime);
    animator_paodao.setInterpolator(new LinearInterpolator());
    animator_paodao.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override public void onAnimationUpdate(ValueAnimator animation) {
        // Advances at most one target per frame, once its marker's top on screen is below
        // dismiss_h and it is not marked clicked; the size check keeps the index inside mTList.
        if (currentPosition < size) {
          RhythmTarget rhythmTarget = mTList.get(currentPosition);
          int[] location = new int[2];
          rhythmTarget.mSimpleDraweeView.getLocationOnScreen(location);
          if (location[1] > dismiss_h && !rhythmTarget.isClicked) {
            currentPosition++;
          }
        }

      }
    });
    animator_paodao.addListener(new Animator.AnimatorListener() {
      @Override public void onAnimationStart(Animator animation) {

      }

      @Override public void onAnimationEnd(Animator animation) {
      }

      @Override public void onAnimationCancel(Animator animation) {

      }

      @Override public void onAnimationRepeat(Animator animation) {

      }
    });
    animator_paodao.start();
  }

  /**
   * 获取手机屏幕像素参数，不同手机屏幕不同，在初始动画实践要用到
   */
  private static DisplayMetrics displayMetrics;
  private float density;

  /**
   * density is densityDpi over 160, so 480 dpi gives 3.0. displayMetrics is static, so it holds
   * the metrics read by the most recently initialised fragment.
   */
  private void getDmDensityDpi() {
    displayMetrics = new DisplayMetrics();
    displayMetrics = getResources().getDisplayMetrics();
    density = displayMetrics.densityDpi / 160F;//实际密度对应的标准密度的倍数 即2.0 3.0等
  }

  /**
   * Parses one note per line. "a-b" becomes a hold with tag 1, the value b-a and the bounds a and
   * b; a plain number becomes a tap with tag 0; blank lines are skipped. For example, "1500-2300"
   * gives an 800 ms hold starting at 1500.
   */
  private void initRhythm() {

    try {
      BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(
          new ByteArrayInputStream(rhythmStr.getBytes())));
      MyLogUtil.d("BitActivity", rhythmStr);
      String line;
      TimeBean timeBean;

      while ((line = bufferedReader.readLine()) != null) {
        if (StringUtils.isEmpty(line)) {
          continue;
        }
        if (line.contains("-")) {
          String[] array = line.split("-");
          Integer longTime = (StringUtils.parseInt(array[1]) - StringUtils.parseInt(array[0]));
          timeBean = new TimeBean(longTime, 1, StringUtils.parseInt(array[0]), StringUtils.parseInt(array[1]));
        } else {
          Integer data = StringUtils.parseInt(line);
          timeBean = new TimeBean(data, 0);
        }

        rhythm.add(timeBean);
      }
    } catch (IOException e) {
      e.printStackTrace();
      showToast("数据解析异常");
    }
  }

  private int dismiss_h;
  /**
   * Filled in note order by initPaodao; currentPosition indexes into it.
   */
  private List<RhythmTarget> mTList = new ArrayList<>();

  /**
   * Per-note state that links a marker view to its timing, read by the scroll listener.
   */
  private class RhythmTarget {

    public int index;
    public SimpleDraweeView mSimpleDraweeView;
    public long time;
    public volatile boolean isClicked;
    public int type;//0为短按，1为长按
  }

  /**
   * Looks up the platform status bar height in pixels, returning 0 if the resource is absent. Here
   * it only feeds a log line; travelDistance uses the value from TDevice.
   */
  private int getStatusBarHeight() {

    int result = 0;
    int resourceId = getResources().getIdentifier("status_bar_height", "dimen",

        "android");
    if (resourceId > 0) {
      result = getResources().getDimensionPixelSize(resourceId);
    }
    return result;
  }

  /**
   * Posts the recorded offsets under "flag", with the question's index, type and id, before the
   * base teardown. The result is therefore sent whenever the dialog is destroyed, with an empty
   * list if no touch was recorded.
   */
  @Override public void onDestroy() {

    Bundle bundle = new Bundle();
    bundle.putStringArrayList("flag", clickTimes);
    bundle.putInt("index", index);
    bundle.putInt("type", question_type);
    bundle.putInt("id", id);
    sendEvent(new RhythmDataEvent(bundle));
    super.onDestroy();
    System.gc();
    MyLogUtil.e("DialogBitFragment", "打击界面销毁");
  }

  /**
   * Cancels the pending runnables so the audio cannot start after the dialog leaves the
   * foreground, then dismisses, so leaving the screen ends the exercise.
   */
  @Override public void onPause() {
    super.onPause();
    mHideHandler.removeCallbacks(mLongPressRunnable);
    mHideHandler.removeCallbacks(mStartAnimatorRunnable);
    dismissAllowingStateLoss();
  }

  private void startRecord() {
    startTime = System.currentTimeMillis();
  }

  @Override public int getLayoutId() {
    return R.layout.fragment_dialog_bit_by_feng;
  }

}
