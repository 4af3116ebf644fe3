/*
 * Runs a piano rhythm game: a two-row on-screen keyboard plays sound samples, while a horizontal
 * track of notes built from a JSON tone list scrolls past a fixed hit zone at the centre of the
 * screen. Setup flows from onCreate through initData (tempo, sizes, SoundPool) and initView
 * (layout, background sample loading). Once all 37 samples report loaded, the track is built and a
 * three-step countdown starts the scroll animator. Each key touch plays that key's sample and
 * calls startScoring, which compares the key's tone with the note at cur_bit_position and scores
 * by how much of that note overlaps the hit zone. Pause and exit dialogs stop the countdown and
 * the animator, and play resumes through the same countdown; the animator's natural end opens the
 * result screen.
 */
package com.zenvetia.meiyu.modules.pk.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.MotionEventCompat;

import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.views.CountDownTimeTextView;
import com.zenvetia.meiyu.common.views.CustomToast;
import com.zenvetia.meiyu.common.views.DialogFragmentPainoMasterWithPauseConfirm;
import com.zenvetia.meiyu.common.views.DialogFragmentPainoMasterWithPauseConfirm2;
import com.zenvetia.meiyu.common.views.PainoKeyView;
import com.zenvetia.meiyu.interfaces.OnClickCancleListener;
import com.zenvetia.meiyu.interfaces.OnClickOkListener;
import com.zenvetia.meiyu.modules.pk.bean.PainoKeyBean;
import com.zenvetia.meiyu.modules.pk.bean.PainoPaoDaoKeyBean;
import com.zenvetia.meiyu.modules.pk.bean.TonesBean;
import com.zenvetia.meiyu.utils.DialogHelp;
import com.zenvetia.meiyu.utils.DisplayUtil;
import com.zenvetia.meiyu.utils.JsonUtils;
import com.zenvetia.meiyu.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 钢琴大师
 */

public class PainoActivity extends StudentBaseActivity implements View.OnClickListener {
    /**
     * Filled by PainoActivity$$ViewBinder.bind. initView reads and changes their layout params, so
     * they must already be bound when it runs.
     */
    FrameLayout ll_content;
    ImageView image_cur_paino_key;
    ImageView image_animation_paino_bg;
    ImageView image_animation_paino_bg_wrong;
    ImageView image_animation_zha;
    TextView text_perfect;
    TextView text_score;
    ImageView image_back;
    ImageView image_pause;
    ImageView text_three;
    FrameLayout fl_paodao;
    FrameLayout fl_image_back;
    FrameLayout fl_image_pause;
    CountDownTimeTextView tv_timer;

    LinearLayout ll_totle_panio;
    FrameLayout white_1_1;
    FrameLayout white_1_2;
    FrameLayout white_1_3;
    FrameLayout white_1_4;
    FrameLayout white_1_5;
    FrameLayout white_1_6;
    FrameLayout white_1_7;
    FrameLayout white_1_8;
    FrameLayout white_1_9;
    FrameLayout white_1_10;
    FrameLayout white_1_11;
    FrameLayout white_2_1;
    FrameLayout white_2_2;
    FrameLayout white_2_3;
    FrameLayout white_2_4;
    FrameLayout white_2_5;
    FrameLayout white_2_6;
    FrameLayout white_2_7;
    FrameLayout white_2_8;
    FrameLayout white_2_9;
    FrameLayout white_2_10;
    FrameLayout white_2_11;
    FrameLayout black_1_1;
    FrameLayout black_1_2;
    FrameLayout black_1_3;
    FrameLayout black_1_4;
    FrameLayout black_1_5;
    FrameLayout black_1_6;
    FrameLayout black_1_7;
    FrameLayout black_2_1;
    FrameLayout black_2_2;
    FrameLayout black_2_3;
    FrameLayout black_2_4;
    FrameLayout black_2_5;
    FrameLayout black_2_6;
    FrameLayout black_2_7;
    FrameLayout black_2_8;

    private String carrier;
    private String model;
    String bpm;
    String xmljson;
    String piano_id;
    String piano_name;
    /**
     * Base distance in dp per second at a tempo of 1. initData multiplies it by the parsed bpm.
     */
    private int speed_DP = 200;//1000ms运动的距离
    int width;
    int height;
    /**
     * Key sizes in pixels, set in initData. Eleven white keys share the screen width; a black key
     * is two thirds as wide and half as tall as a white key.
     */
    float white_w;
    float white_h;
    float black_w;
    float black_h;
    /**
     * Size of one track note, derived in initView from the screen height. It also fixes the width
     * of the hit zone.
     */
    float paodao_key_w;
    float paodao_key_h;
    int paodao_width;
    /**
     * Screen x range of the hit zone, centred horizontally and exactly paodao_key_w wide. Both
     * scoring and the skip logic in the animator's update listener compare note positions against
     * it.
     */
    int bitRegionX_left;
    int bitRegionX_right;
    TonesBean tonesBean;
    /**
     * Holds all 37 keys. MusicLoadAsy adds the 15 black keys first and the 22 white keys after,
     * and the index ranges in ACTION_MOVE depend on that order.
     */
    List<PainoKeyBean> painoKeyBeenList;
    /**
     * Track speed in pixels per second. It sets both the note spacing in initPaodao and the track
     * width.
     */
    private int speed;
    private long paodao_animation_time;//跑道耗费的时间

    ObjectAnimator animator_paodao;//跑道动画

    private static final int INVALID_ID = -1;
    /**
     * Ids of the first finger down and of the latest extra finger. The touch code stores them in a
     * key's pointer_index, so a later move or lift can tell which finger holds that key.
     */
    private int mActivePointerId = INVALID_ID;
    private int mSecondaryPointerId = INVALID_ID;

    /**
     * Becomes true when the 37th sample finishes loading. The countdown starts a new track only
     * while it is true.
     */
    private boolean loadSoundSuccess = false;


    private Toast power_toast;
    private String powerNeed;
    private DialogFragmentPainoMasterWithPauseConfirm dialogFragmentWithPowerConfirm;
    private DialogFragmentPainoMasterWithPauseConfirm2 dialogFragmentWithPowerConfirm2;

    /**
     * Index in paoDaoKeyBeanList of the next note to hit. It advances when a note is scored right,
     * or when an unhit note scrolls wholly past the left edge of the hit zone. A restart resets it
     * to 0.
     */
    int cur_bit_position = 0;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_paino);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        model = Build.MODEL;
        carrier = Build.MANUFACTURER;
        // needHideNAVIGATION is true for every device except one exact model and manufacturer
        // pair. On that device the system bars stay visible.
        if (StringUtils.isEmpty(model) || StringUtils.isEmpty(carrier)
                || !model.equals("GT-N7100") || !carrier.equals("samsung")) {
            needHideNAVIGATION = true;
        } else {
            needHideNAVIGATION = false;
        }
        // requestWindowFeature must be called before any content is set, so this immersive setup
        // runs ahead of super.onCreate.
        if (needHideNAVIGATION) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            Window _window = getWindow();
            _window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#000000")));
            WindowManager.LayoutParams params = _window.getAttributes();
            // Hides the navigation bar in immersive mode from the start. The visibility listener
            // in initEvent applies the flags again whenever they change.
            params.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
            _window.setAttributes(params);
        }
        super.onCreate(savedInstanceState);
        // Lets the hardware volume keys control the music stream that the SoundPool plays on.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        mgr = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Reads the song extras, decodes the tone list, creates the SoundPool and derives key sizes
     * and track speed. It uses model and carrier from onCreate. initView later relies on width,
     * height, speed and paodao_animation_time from here.
     */
    @Override
    public void initData() {
        super.initData();
        // Stamina cost of a restart, read as a string from the app config. The restart handler in
        // showPauseDialog2 parses it as an integer.
        powerNeed = AppContext.getInstance().getGoldPowerConfBean().data.conf.game_conf.xinzhigame_gangqin.physical;
        // All four values come from the "bundle" extra. finishGame passes them unchanged to the
        // result screen.
        bpm = getIntent().getBundleExtra("bundle").getString("bpm");
        xmljson = getIntent().getBundleExtra("bundle").getString("xmljson");
        piano_id = getIntent().getBundleExtra("bundle").getString("piano_id");
        piano_name = getIntent().getBundleExtra("bundle").getString("panioName");
        //解析数据
        tonesBean = JsonUtils.deserialize(xmljson, TonesBean.class);
        paodao_animation_time = tonesBean.getMusictime();
        // The track lasts the music time plus 1000 ms, matching the 1000 ms added to every note's
        // start in initPaodao. For example, a 59000 ms tune gives 60000 ms.
        paodao_animation_time = tonesBean.getMusictime() + 1000;
        painoKeyBeenList = new ArrayList<>();
        // Allows 37 simultaneous streams, one per key, so every key can sound at once. API 21 and
        // later use the builder; older versions use the constructor with the same stream count.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            SoundPool.Builder builder = new SoundPool.Builder();
            builder.setMaxStreams(37);
            AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
            attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
            builder.setAudioAttributes(attrBuilder.build());
            soundPool = builder.build();
        } else {
            soundPool = new SoundPool(37, AudioManager.STREAM_MUSIC, 5);
        }

        // With the bars hidden, the full display height is used. On the excepted device the status
        // bar stays visible, so its height is subtracted.
        if (StringUtils.isEmpty(model) || StringUtils.isEmpty(carrier)
                || !model.equals("GT-N7100") || !carrier.equals("samsung")) {
            height = DisplayUtil.getHeightInPx(this);
        } else {
            height = DisplayUtil.getHeightInPx(this) - DisplayUtil.getStatusHeight(this);
        }
        //初始化钢琴键盘
        width = DisplayUtil.getWDpi(PainoActivity.this);
        // Example: a 1100 px wide, 720 px tall area gives white_w 100, black_w about 66.7, white_h
        // about 219.1 and black_h about 109.6.
        white_w = width / 11.0f;
        white_h = 0.30434782608695654f * height;
        black_w = white_w * 4.0f / 6;
        black_h = white_h / 2.0f;

        // bpm multiplies speed_DP, so bpm "1.5" gives 300 dp per second, which dp2px turns into
        // pixels. A value that parses to zero falls back to 1 so the track still moves.
        float bpm_num = StringUtils.parseFloat(bpm);
        if (bpm_num == 0) {
            bpm_num = 1.0f;
        }
        //速度
        speed = DisplayUtil.dp2px(this, speed_DP * bpm_num);
    }

    /**
     * Looks up the keyboard views and sizes the highlight, effect and track views from the screen
     * height. It then places the hit zone and track, positions the black keys, and starts loading
     * samples in the background behind a progress indicator.
     */
    @Override
    public void initView() {
        super.initView();
        // Built once here and shown each time a restart is refused for lack of stamina. onPause
        // cancels it.
        power_toast = CustomToast.getToast(this, "体力不足哟!");

        ll_totle_panio = (LinearLayout) findViewById(R.id.ll_totle_panio);
        white_1_1 = (FrameLayout) findViewById(R.id.white_1_1);
        white_1_2 = (FrameLayout) findViewById(R.id.white_1_2);
        white_1_3 = (FrameLayout) findViewById(R.id.white_1_3);
        white_1_4 = (FrameLayout) findViewById(R.id.white_1_4);
        white_1_5 = (FrameLayout) findViewById(R.id.white_1_5);
        white_1_6 = (FrameLayout) findViewById(R.id.white_1_6);
        white_1_7 = (FrameLayout) findViewById(R.id.white_1_7);
        white_1_8 = (FrameLayout) findViewById(R.id.white_1_8);
        white_1_9 = (FrameLayout) findViewById(R.id.white_1_9);
        white_1_10 = (FrameLayout) findViewById(R.id.white_1_10);
        white_1_11 = (FrameLayout) findViewById(R.id.white_1_11);

        white_2_1 = (FrameLayout) findViewById(R.id.white_2_1);
        white_2_2 = (FrameLayout) findViewById(R.id.white_2_2);
        white_2_3 = (FrameLayout) findViewById(R.id.white_2_3);
        white_2_4 = (FrameLayout) findViewById(R.id.white_2_4);
        white_2_5 = (FrameLayout) findViewById(R.id.white_2_5);
        white_2_6 = (FrameLayout) findViewById(R.id.white_2_6);
        white_2_7 = (FrameLayout) findViewById(R.id.white_2_7);
        white_2_8 = (FrameLayout) findViewById(R.id.white_2_8);
        white_2_9 = (FrameLayout) findViewById(R.id.white_2_9);
        white_2_10 = (FrameLayout) findViewById(R.id.white_2_10);
        white_2_11 = (FrameLayout) findViewById(R.id.white_2_11);

        black_1_1 = (FrameLayout) findViewById(R.id.black_1_1);
        black_1_2 = (FrameLayout) findViewById(R.id.black_1_2);
        black_1_3 = (FrameLayout) findViewById(R.id.black_1_3);
        black_1_4 = (FrameLayout) findViewById(R.id.black_1_4);
        black_1_5 = (FrameLayout) findViewById(R.id.black_1_5);
        black_1_6 = (FrameLayout) findViewById(R.id.black_1_6);
        black_1_7 = (FrameLayout) findViewById(R.id.black_1_7);

        black_2_1 = (FrameLayout) findViewById(R.id.black_2_1);
        black_2_2 = (FrameLayout) findViewById(R.id.black_2_2);
        black_2_3 = (FrameLayout) findViewById(R.id.black_2_3);
        black_2_4 = (FrameLayout) findViewById(R.id.black_2_4);
        black_2_5 = (FrameLayout) findViewById(R.id.black_2_5);
        black_2_6 = (FrameLayout) findViewById(R.id.black_2_6);
        black_2_7 = (FrameLayout) findViewById(R.id.black_2_7);
        black_2_8 = (FrameLayout) findViewById(R.id.black_2_8);


        // The key highlight is 6 dp taller than a track note and keeps a fixed width-to-height
        // ratio. The two feedback backgrounds below are set 6 dp narrower than it.
        RelativeLayout.LayoutParams params_image_bg = (RelativeLayout.LayoutParams) image_cur_paino_key.getLayoutParams();
        params_image_bg.height = (int) (DisplayUtil.dp2px(this, 6) + 0.19565217391304347f * height);
        params_image_bg.width = (int) (0.7887323943661971f * params_image_bg.height);

        RelativeLayout.LayoutParams params_animation_zha = (RelativeLayout.LayoutParams) image_animation_zha.getLayoutParams();
        params_animation_zha.height = (int) (0.391304347826087f * height);
        params_animation_zha.width = (int) (1.1015625f * params_animation_zha.height);

        // The note size is truncated to whole pixels before being stored, so the hit-zone bounds
        // and margins built from it come out as exact integers.
        paodao_key_h = (int) (0.19565217391304347f * height);
        paodao_key_w = (int) (0.7794117647058824f * paodao_key_h);


        RelativeLayout.LayoutParams params_animation_background_normal = (RelativeLayout.LayoutParams) image_animation_paino_bg.getLayoutParams();
        params_animation_background_normal.width = params_image_bg.width - DisplayUtil.dp2px(this, 6);

        RelativeLayout.LayoutParams params_animation_background_wrong = (RelativeLayout.LayoutParams) image_animation_paino_bg_wrong.getLayoutParams();
        params_animation_background_wrong.width = params_image_bg.width - DisplayUtil.dp2px(this, 6);

        LinearLayout.LayoutParams params_paodao = (LinearLayout.LayoutParams) fl_paodao.getLayoutParams();
        // The track's left margin equals the hit zone's left edge. A note whose leftMargin inside
        // the track is m therefore reaches the zone once the track has moved m pixels left.
        params_paodao.leftMargin = (int) (width / 2.0f - paodao_key_w / 2.0f);
        bitRegionX_left = params_paodao.leftMargin;
        bitRegionX_right = (int) (bitRegionX_left + paodao_key_w);
        // The track covers the full duration at speed plus one note. For example, 60000 ms at 400
        // px/s with an 80 px note gives 24080 px; startPaodaoAnimation slides it by exactly this
        // width.
        params_paodao.width = (int) ((paodao_animation_time * speed / 1000) + paodao_key_w);
        paodao_width = params_paodao.width;

        // The timer shows whole seconds, truncated, so 60500 ms shows 60.
        tv_timer.setTime((int) (paodao_animation_time / 1000.0f));


        // Black keys are placed now. The samples load on a background thread, and the progress
        // indicator stays up until the load listener set in initEvent has counted all 37.
        blackKeyLocation();
        showProgress(false, getResources().getString(R.string.waiting_moment));
        MusicLoadAsy musicLoadAsy = new MusicLoadAsy();
        musicLoadAsy.execute();


    }

    /**
     * Builds the 22 white key beans. Each pairs its view with a tone value, the id of its loaded
     * sample and its name, and the beans are appended in row order after the black keys. key_color
     * is set only for black keys, so white keys rely on the bean's default, which the touch code
     * compares with 1.
     */
    private void initWhiteKey() {
        PainoKeyBean white_key_1_1 = new PainoKeyBean();
        PainoKeyBean white_key_1_2 = new PainoKeyBean();
        PainoKeyBean white_key_1_3 = new PainoKeyBean();
        PainoKeyBean white_key_1_4 = new PainoKeyBean();
        PainoKeyBean white_key_1_5 = new PainoKeyBean();
        PainoKeyBean white_key_1_6 = new PainoKeyBean();
        PainoKeyBean white_key_1_7 = new PainoKeyBean();
        PainoKeyBean white_key_1_8 = new PainoKeyBean();
        PainoKeyBean white_key_1_9 = new PainoKeyBean();
        PainoKeyBean white_key_1_10 = new PainoKeyBean();
        PainoKeyBean white_key_1_11 = new PainoKeyBean();


        white_key_1_1.paino_key = white_1_1;
        white_key_1_2.paino_key = white_1_2;
        white_key_1_3.paino_key = white_1_3;
        white_key_1_4.paino_key = white_1_4;
        white_key_1_5.paino_key = white_1_5;
        white_key_1_6.paino_key = white_1_6;
        white_key_1_7.paino_key = white_1_7;
        white_key_1_8.paino_key = white_1_8;
        white_key_1_9.paino_key = white_1_9;
        white_key_1_10.paino_key = white_1_10;
        white_key_1_11.paino_key = white_1_11;

        // Tone values are what startScoring compares with each track note, so they must use the
        // same numbering as the tone list. The last three row-one keys carry lower tones and load
        // the low samples.
        white_key_1_1.tones = 60;
        white_key_1_2.tones = 62;
        white_key_1_3.tones = 64;
        white_key_1_4.tones = 65;
        white_key_1_5.tones = 67;
        white_key_1_6.tones = 69;
        white_key_1_7.tones = 71;
        white_key_1_8.tones = 72;
        white_key_1_9.tones = 36;
        white_key_1_10.tones = 38;
        white_key_1_11.tones = 40;

        // soundPool.load returns a sample id at once and loads in the background. Each finished
        // load fires the listener from initEvent, which counts to 37 before starting the game.
        white_key_1_1.music_res = soundPool.load(this, R.raw.paino_high_1, 1);
        white_key_1_2.music_res = soundPool.load(this, R.raw.paino_high_2, 1);
        white_key_1_3.music_res = soundPool.load(this, R.raw.paino_high_3, 1);
        white_key_1_4.music_res = soundPool.load(this, R.raw.paino_high_4, 1);
        white_key_1_5.music_res = soundPool.load(this, R.raw.paino_high_5, 1);
        white_key_1_6.music_res = soundPool.load(this, R.raw.paino_high_6, 1);
        white_key_1_7.music_res = soundPool.load(this, R.raw.paino_high_7, 1);
        white_key_1_8.music_res = soundPool.load(this, R.raw.paino_super_high_1, 1);
        white_key_1_9.music_res = soundPool.load(this, R.raw.paino_low_1, 1);
        white_key_1_10.music_res = soundPool.load(this, R.raw.paino_low_2, 1);
        white_key_1_11.music_res = soundPool.load(this, R.raw.paino_low_3, 1);


        white_key_1_1.paino_key_id = "white_1_1";
        white_key_1_2.paino_key_id = "white_1_2";
        white_key_1_3.paino_key_id = "white_1_3";
        white_key_1_4.paino_key_id = "white_1_4";
        white_key_1_5.paino_key_id = "white_1_5";
        white_key_1_6.paino_key_id = "white_1_6";
        white_key_1_7.paino_key_id = "white_1_7";
        white_key_1_8.paino_key_id = "white_1_8";
        white_key_1_9.paino_key_id = "white_1_9";
        white_key_1_10.paino_key_id = "white_1_10";
        white_key_1_11.paino_key_id = "white_1_11";

        painoKeyBeenList.add(white_key_1_1);
        painoKeyBeenList.add(white_key_1_2);
        painoKeyBeenList.add(white_key_1_3);
        painoKeyBeenList.add(white_key_1_4);
        painoKeyBeenList.add(white_key_1_5);
        painoKeyBeenList.add(white_key_1_6);
        painoKeyBeenList.add(white_key_1_7);
        painoKeyBeenList.add(white_key_1_8);
        painoKeyBeenList.add(white_key_1_9);
        painoKeyBeenList.add(white_key_1_10);
        painoKeyBeenList.add(white_key_1_11);

        PainoKeyBean white_key_2_1 = new PainoKeyBean();
        PainoKeyBean white_key_2_2 = new PainoKeyBean();
        PainoKeyBean white_key_2_3 = new PainoKeyBean();
        PainoKeyBean white_key_2_4 = new PainoKeyBean();
        PainoKeyBean white_key_2_5 = new PainoKeyBean();
        PainoKeyBean white_key_2_6 = new PainoKeyBean();
        PainoKeyBean white_key_2_7 = new PainoKeyBean();
        PainoKeyBean white_key_2_8 = new PainoKeyBean();
        PainoKeyBean white_key_2_9 = new PainoKeyBean();
        PainoKeyBean white_key_2_10 = new PainoKeyBean();
        PainoKeyBean white_key_2_11 = new PainoKeyBean();

        white_key_2_1.music_res = soundPool.load(this, R.raw.paino_low_4, 1);
        white_key_2_2.music_res = soundPool.load(this, R.raw.paino_low_5, 1);
        white_key_2_3.music_res = soundPool.load(this, R.raw.paino_low_6, 1);
        white_key_2_4.music_res = soundPool.load(this, R.raw.paino_low_7, 1);
        white_key_2_5.music_res = soundPool.load(this, R.raw.paino_1, 1);
        white_key_2_6.music_res = soundPool.load(this, R.raw.paino_2, 1);
        white_key_2_7.music_res = soundPool.load(this, R.raw.paino_3, 1);
        white_key_2_8.music_res = soundPool.load(this, R.raw.paino_4, 1);
        white_key_2_9.music_res = soundPool.load(this, R.raw.paino_5, 1);
        white_key_2_10.music_res = soundPool.load(this, R.raw.paino_6, 1);
        white_key_2_11.music_res = soundPool.load(this, R.raw.paino_7, 1);

        // row 2 makes every hit test shift this key's bounds down by white_h.
        white_key_2_1.row = 2;
        white_key_2_2.row = 2;
        white_key_2_3.row = 2;
        white_key_2_4.row = 2;
        white_key_2_5.row = 2;
        white_key_2_6.row = 2;
        white_key_2_7.row = 2;
        white_key_2_8.row = 2;
        white_key_2_9.row = 2;
        white_key_2_10.row = 2;
        white_key_2_11.row = 2;

        white_key_2_1.tones = 41;
        white_key_2_2.tones = 43;
        white_key_2_3.tones = 45;
        white_key_2_4.tones = 47;
        white_key_2_5.tones = 48;
        white_key_2_6.tones = 50;
        white_key_2_7.tones = 52;
        white_key_2_8.tones = 53;
        white_key_2_9.tones = 55;
        white_key_2_10.tones = 57;
        white_key_2_11.tones = 59;

        white_key_2_1.paino_key = white_2_1;
        white_key_2_2.paino_key = white_2_2;
        white_key_2_3.paino_key = white_2_3;
        white_key_2_4.paino_key = white_2_4;
        white_key_2_5.paino_key = white_2_5;
        white_key_2_6.paino_key = white_2_6;
        white_key_2_7.paino_key = white_2_7;
        white_key_2_8.paino_key = white_2_8;
        white_key_2_9.paino_key = white_2_9;
        white_key_2_10.paino_key = white_2_10;
        white_key_2_11.paino_key = white_2_11;


        white_key_2_1.paino_key_id = "white_2_1";
        white_key_2_2.paino_key_id = "white_2_2";
        white_key_2_3.paino_key_id = "white_2_3";
        white_key_2_4.paino_key_id = "white_2_4";
        white_key_2_5.paino_key_id = "white_2_5";
        white_key_2_6.paino_key_id = "white_2_6";
        white_key_2_7.paino_key_id = "white_2_7";
        white_key_2_8.paino_key_id = "white_2_8";
        white_key_2_9.paino_key_id = "white_2_9";
        white_key_2_10.paino_key_id = "white_2_10";
        white_key_2_11.paino_key_id = "white_2_11";

        painoKeyBeenList.add(white_key_2_1);
        painoKeyBeenList.add(white_key_2_2);
        painoKeyBeenList.add(white_key_2_3);
        painoKeyBeenList.add(white_key_2_4);
        painoKeyBeenList.add(white_key_2_5);
        painoKeyBeenList.add(white_key_2_6);
        painoKeyBeenList.add(white_key_2_7);
        painoKeyBeenList.add(white_key_2_8);
        painoKeyBeenList.add(white_key_2_9);
        painoKeyBeenList.add(white_key_2_10);
        painoKeyBeenList.add(white_key_2_11);

    }

    /**
     * Builds the 15 black key beans, 7 on row one and 8 on row two, all with key_color 2.
     * MusicLoadAsy calls this before initWhiteKey, so these beans fill list indices 0 to 14.
     */
    private void initBlackKey() {
        PainoKeyBean black_key_1_1 = new PainoKeyBean();
        PainoKeyBean black_key_1_2 = new PainoKeyBean();
        PainoKeyBean black_key_1_3 = new PainoKeyBean();
        PainoKeyBean black_key_1_4 = new PainoKeyBean();
        PainoKeyBean black_key_1_5 = new PainoKeyBean();
        PainoKeyBean black_key_1_6 = new PainoKeyBean();
        PainoKeyBean black_key_1_7 = new PainoKeyBean();

        black_key_1_1.paino_key = black_1_1;
        black_key_1_2.paino_key = black_1_2;
        black_key_1_3.paino_key = black_1_3;
        black_key_1_4.paino_key = black_1_4;
        black_key_1_5.paino_key = black_1_5;
        black_key_1_6.paino_key = black_1_6;
        black_key_1_7.paino_key = black_1_7;

        black_key_1_1.key_color = 2;
        black_key_1_2.key_color = 2;
        black_key_1_3.key_color = 2;
        black_key_1_4.key_color = 2;
        black_key_1_5.key_color = 2;
        black_key_1_6.key_color = 2;
        black_key_1_7.key_color = 2;

        black_key_1_1.tones = 61;
        black_key_1_2.tones = 63;
        black_key_1_3.tones = 66;
        black_key_1_4.tones = 68;
        black_key_1_5.tones = 70;
        black_key_1_6.tones = 37;
        black_key_1_7.tones = 39;

        black_key_1_1.paino_key_id = "black_1_1";
        black_key_1_2.paino_key_id = "black_1_2";
        black_key_1_3.paino_key_id = "black_1_3";
        black_key_1_4.paino_key_id = "black_1_4";
        black_key_1_5.paino_key_id = "black_1_5";
        black_key_1_6.paino_key_id = "black_1_6";
        black_key_1_7.paino_key_id = "black_1_7";

        black_key_1_1.music_res = soundPool.load(this, R.raw.paino_high_up_1, 1);
        black_key_1_2.music_res = soundPool.load(this, R.raw.paino_high_up_2, 1);
        black_key_1_3.music_res = soundPool.load(this, R.raw.paino_high_up_4, 1);
        black_key_1_4.music_res = soundPool.load(this, R.raw.paino_high_up_5, 1);
        black_key_1_5.music_res = soundPool.load(this, R.raw.paino_high_up_6, 1);
        black_key_1_6.music_res = soundPool.load(this, R.raw.paino_low_up_1, 1);
        black_key_1_7.music_res = soundPool.load(this, R.raw.paino_low_up_2, 1);

        painoKeyBeenList.add(black_key_1_1);
        painoKeyBeenList.add(black_key_1_2);
        painoKeyBeenList.add(black_key_1_3);
        painoKeyBeenList.add(black_key_1_4);
        painoKeyBeenList.add(black_key_1_5);
        painoKeyBeenList.add(black_key_1_6);
        painoKeyBeenList.add(black_key_1_7);

        PainoKeyBean black_key_2_1 = new PainoKeyBean();
        PainoKeyBean black_key_2_2 = new PainoKeyBean();
        PainoKeyBean black_key_2_3 = new PainoKeyBean();
        PainoKeyBean black_key_2_4 = new PainoKeyBean();
        PainoKeyBean black_key_2_5 = new PainoKeyBean();
        PainoKeyBean black_key_2_6 = new PainoKeyBean();
        PainoKeyBean black_key_2_7 = new PainoKeyBean();
        PainoKeyBean black_key_2_8 = new PainoKeyBean();


        black_key_2_1.paino_key = black_2_1;
        black_key_2_2.paino_key = black_2_2;
        black_key_2_3.paino_key = black_2_3;
        black_key_2_4.paino_key = black_2_4;
        black_key_2_5.paino_key = black_2_5;
        black_key_2_6.paino_key = black_2_6;
        black_key_2_7.paino_key = black_2_7;
        black_key_2_8.paino_key = black_2_8;

        black_key_2_1.key_color = 2;
        black_key_2_2.key_color = 2;
        black_key_2_3.key_color = 2;
        black_key_2_4.key_color = 2;
        black_key_2_5.key_color = 2;
        black_key_2_6.key_color = 2;
        black_key_2_7.key_color = 2;
        black_key_2_8.key_color = 2;

        black_key_2_1.row = 2;
        black_key_2_2.row = 2;
        black_key_2_3.row = 2;
        black_key_2_4.row = 2;
        black_key_2_5.row = 2;
        black_key_2_6.row = 2;
        black_key_2_7.row = 2;
        black_key_2_8.row = 2;


        black_key_2_1.tones = 42;
        black_key_2_2.tones = 44;
        black_key_2_3.tones = 46;
        black_key_2_4.tones = 49;
        black_key_2_5.tones = 51;
        black_key_2_6.tones = 54;
        black_key_2_7.tones = 56;
        black_key_2_8.tones = 58;

        black_key_2_1.paino_key_id = "black_2_1";
        black_key_2_2.paino_key_id = "black_2_2";
        black_key_2_3.paino_key_id = "black_2_3";
        black_key_2_4.paino_key_id = "black_2_4";
        black_key_2_5.paino_key_id = "black_2_5";
        black_key_2_6.paino_key_id = "black_2_6";
        black_key_2_7.paino_key_id = "black_2_7";
        black_key_2_8.paino_key_id = "black_2_8";

        black_key_2_1.music_res = soundPool.load(this, R.raw.paino_low_up_4, 1);
        black_key_2_2.music_res = soundPool.load(this, R.raw.paino_low_up_5, 1);
        black_key_2_3.music_res = soundPool.load(this, R.raw.paino_low_up_6, 1);
        black_key_2_4.music_res = soundPool.load(this, R.raw.paino_up_1, 1);
        black_key_2_5.music_res = soundPool.load(this, R.raw.paino_up_2, 1);
        black_key_2_6.music_res = soundPool.load(this, R.raw.paino_up_4, 1);
        black_key_2_7.music_res = soundPool.load(this, R.raw.paino_up_5, 1);
        black_key_2_8.music_res = soundPool.load(this, R.raw.paino_up_6, 1);

        painoKeyBeenList.add(black_key_2_1);
        painoKeyBeenList.add(black_key_2_2);
        painoKeyBeenList.add(black_key_2_3);
        painoKeyBeenList.add(black_key_2_4);
        painoKeyBeenList.add(black_key_2_5);
        painoKeyBeenList.add(black_key_2_6);
        painoKeyBeenList.add(black_key_2_7);
        painoKeyBeenList.add(black_key_2_8);
    }

    /**
     * Centres each black key on the boundary between two white keys, using a left margin of n
     * white widths minus half a black width. With white_w 100 and black_w about 66.7, n = 1 gives
     * 66 px. Row one skips boundaries 3, 7 and 8; row two skips 4 and 7, which leaves 7 and 8
     * keys.
     */
    private void blackKeyLocation() {
        FrameLayout.LayoutParams black_key_1_location = (FrameLayout.LayoutParams) black_1_1.getLayoutParams();
        black_key_1_location.width = (int) black_w;
        black_key_1_location.height = (int) black_h;
        black_key_1_location.leftMargin = (int) (white_w - black_w / 2.0f);

        FrameLayout.LayoutParams black_key_2_location = (FrameLayout.LayoutParams) black_1_2.getLayoutParams();
        black_key_2_location.width = (int) black_w;
        black_key_2_location.height = (int) black_h;
        black_key_2_location.leftMargin = (int) (white_w * 2.0f - black_w / 2.0f);

        FrameLayout.LayoutParams black_key_3_location = (FrameLayout.LayoutParams) black_1_3.getLayoutParams();
        black_key_3_location.width = (int) black_w;
        black_key_3_location.height = (int) black_h;
        black_key_3_location.leftMargin = (int) (white_w * 4.0f - black_w / 2.0f);

        FrameLayout.LayoutParams black_key_4_location = (FrameLayout.LayoutParams) black_1_4.getLayoutParams();
        black_key_4_location.width = (int) black_w;
        black_key_4_location.height = (int) black_h;
        black_key_4_location.leftMargin = (int) (white_w * 5.0f - black_w / 2.0f);

        FrameLayout.LayoutParams black_key_5_location = (FrameLayout.LayoutParams) black_1_5.getLayoutParams();
        black_key_5_location.width = (int) black_w;
        black_key_5_location.height = (int) black_h;
        black_key_5_location.leftMargin = (int) (white_w * 6.0f - black_w / 2.0f);

        FrameLayout.LayoutParams black_key_6_location = (FrameLayout.LayoutParams) black_1_6.getLayoutParams();
        black_key_6_location.width = (int) black_w;
        black_key_6_location.height = (int) black_h;
        black_key_6_location.leftMargin = (int) (white_w * 9.0f - black_w / 2.0f);

        FrameLayout.LayoutParams black_key_7_location = (FrameLayout.LayoutParams) black_1_7.getLayoutParams();
        black_key_7_location.width = (int) black_w;
        black_key_7_location.height = (int) black_h;
        black_key_7_location.leftMargin = (int) (white_w * 10.0f - black_w / 2.0f);


        FrameLayout.LayoutParams black_key_2_1_location = (FrameLayout.LayoutParams) black_2_1.getLayoutParams();
        black_key_2_1_location.width = (int) black_w;
        black_key_2_1_location.height = (int) black_h;
        black_key_2_1_location.leftMargin = (int) (white_w - black_w / 2.0f);

        FrameLayout.LayoutParams black_key_2_2_location = (FrameLayout.LayoutParams) black_2_2.getLayoutParams();
        black_key_2_2_location.width = (int) black_w;
        black_key_2_2_location.height = (int) black_h;
        black_key_2_2_location.leftMargin = (int) (white_w * 2.0f - black_w / 2.0f);

        FrameLayout.LayoutParams black_key_2_3_location = (FrameLayout.LayoutParams) black_2_3.getLayoutParams();
        black_key_2_3_location.width = (int) black_w;
        black_key_2_3_location.height = (int) black_h;
        black_key_2_3_location.leftMargin = (int) (white_w * 3.0f - black_w / 2.0f);

        FrameLayout.LayoutParams black_key_2_4_location = (FrameLayout.LayoutParams) black_2_4.getLayoutParams();
        black_key_2_4_location.width = (int) black_w;
        black_key_2_4_location.height = (int) black_h;
        black_key_2_4_location.leftMargin = (int) (white_w * 5.0f - black_w / 2.0f);

        FrameLayout.LayoutParams black_key_2_5_location = (FrameLayout.LayoutParams) black_2_5.getLayoutParams();
        black_key_2_5_location.width = (int) black_w;
        black_key_2_5_location.height = (int) black_h;
        black_key_2_5_location.leftMargin = (int) (white_w * 6.0f - black_w / 2.0f);

        FrameLayout.LayoutParams black_key_2_6_location = (FrameLayout.LayoutParams) black_2_6.getLayoutParams();
        black_key_2_6_location.width = (int) black_w;
        black_key_2_6_location.height = (int) black_h;
        black_key_2_6_location.leftMargin = (int) (white_w * 8.0f - black_w / 2.0f);

        FrameLayout.LayoutParams black_key_2_7_location = (FrameLayout.LayoutParams) black_2_7.getLayoutParams();
        black_key_2_7_location.width = (int) black_w;
        black_key_2_7_location.height = (int) black_h;
        black_key_2_7_location.leftMargin = (int) (white_w * 9.0f - black_w / 2.0f);

        FrameLayout.LayoutParams black_key_2_8_location = (FrameLayout.LayoutParams) black_2_8.getLayoutParams();
        black_key_2_8_location.width = (int) black_w;
        black_key_2_8_location.height = (int) black_h;
        black_key_2_8_location.leftMargin = (int) (white_w * 10.0f - black_w / 2.0f);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Created in initData, filled from the background task and released in onDestroy.
     */
    SoundPool soundPool;

    /**
     * startGame turns true when the track animator first starts; pauseGame is true while a dialog
     * is up. The touch listener acts only when the game has started and is not paused.
     */
    private boolean startGame = false;
    private boolean pauseGame = false;

    /**
     * This holds the ids of the pointers currently down, and only the keys are used. ACTION_MOVE
     * walks it to follow each finger, ACTION_UP clears it, and ACTION_POINTER_UP removes the lifting
     * pointer's id.
     */
    private HashMap<Integer, Integer> pointerMap = new HashMap<>();

    AudioManager mgr;

    /**
     * Counts load-complete callbacks, whatever their status. Reaching 37 starts the game.
     */
    private int loadSoundNum = 0;

    /**
     * Wires the sample-load listener, the re-hiding of system bars, the pause and back buttons,
     * and the multi-touch keyboard listener.
     */
    @Override
    public void initEvent() {
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                Log.e("sampleId", sampleId + "");
                loadSoundNum++;
                // 37 is the total number of keys. The track views are created only now, then the
                // countdown runs, and its end starts the scroll animator.
                if (loadSoundNum == 37) {
                    loadSoundSuccess = true;
                    hideProgress();
                    initAnimation();
                    initPaodao();
                    startTimeAnimation();
                }
            }
        });
        // Each time system UI visibility changes, for example when the bars reappear after a
        // swipe, the immersive flags are applied again, except on the excepted device. API 19 and
        // later use sticky immersive mode; older versions use low profile.
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                if (StringUtils.isEmpty(model) || StringUtils.isEmpty(carrier)
                        || !model.equals("GT-N7100") || !carrier.equals("samsung")) {
                    int uiVisibility;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        uiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                    } else {
                        uiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LOW_PROFILE;
                    }
                    getWindow().getDecorView().setSystemUiVisibility(uiVisibility);
                }
            }
        });
        fl_image_pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPauseDialog2("暂停中");
            }
        });
        fl_image_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPauseDialog("是否退出游戏？");
            }
        });
        // Every event is consumed by returning true. Each key bean holds ispressed and the id of
        // the finger pressing it; the handlers use both to avoid retriggering a held key and to
        // release keys when fingers leave them.
        ll_totle_panio.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches are swallowed without sound before the first track start and while a
                // dialog is shown.
                if (!startGame) {
                    return true;
                }
                if (pauseGame) {
                    return true;
                }
                final int action = MotionEventCompat.getActionMasked(event);
                event.getX();
                event.getY();
                // For DOWN, POINTER_DOWN and POINTER_UP this is the finger that caused the event.
                // MOVE ignores it and looks up each tracked finger by id instead.
                int pointerIndex = event.getActionIndex();

                switch (action) {
                    case MotionEvent.ACTION_DOWN: {
                        mActivePointerId = event.getPointerId(pointerIndex);
                        pointerMap.put(mActivePointerId, mActivePointerId);
                        final float dx = event.getX(pointerIndex);
                        final float dy = event.getY(pointerIndex);
                        // Hit tests use strict comparisons, so a touch exactly on a key edge hits
                        // nothing. The scan stops only after pressing a key that was not yet
                        // pressed; if the key hit is already held, the scan goes on and may press
                        // a key underneath.
                        for (PainoKeyBean painoKeyBean : painoKeyBeenList) {
                            int left = painoKeyBean.paino_key.getLeft();
                            int top = painoKeyBean.paino_key.getTop();
                            int right = painoKeyBean.paino_key.getRight();
                            int bottom = painoKeyBean.paino_key.getBottom();
                            // getTop and getBottom are relative to the key's parent. Row-two
                            // bounds are therefore moved down by white_h so they compare with
                            // touch coordinates on the whole keyboard.
                            if (painoKeyBean.row == 2) {
                                top = (int) (top + white_h);
                                bottom = (int) (bottom + white_h);
                            }
                            if (dx > left && dx < right && dy > top && dy < bottom) {
                                if (!painoKeyBean.ispressed) {
                                    if (painoKeyBean.key_color == 1) {
                                        painoKeyBean.paino_key.setBackgroundColor(Color.parseColor("#c8c8c8"));
                                    } else {
                                        painoKeyBean.paino_key.setBackgroundResource(R.mipmap.image_black_key_press);
                                    }
                                    painoKeyBean.ispressed = true;
                                    painoKeyBean.pointer_index = mActivePointerId;
                                    // Plays the key's sample at full volume on both channels,
                                    // priority 1, no loop, normal rate. startScoring then judges
                                    // the press against the current note.
                                    soundPool.play(painoKeyBean.music_res, 1, 1, 1, 0, 1);
                                    startScoring(painoKeyBean.tones);
                                    // 只处理第一个命中的键（黑键在前，覆盖在白键上）
                                    break;
                                }
                            }
                        }
                        break;
                    }

                    case MotionEvent.ACTION_UP: {
                        // The last finger is up, so the hit-zone highlight returns to normal and
                        // every tracked finger is forgotten.
                        image_cur_paino_key.setBackgroundResource(R.mipmap.image_paino_play_normal);
                        pointerMap.clear();
                        final float upX = event.getX(pointerIndex);
                        final float upY = event.getY(pointerIndex);
                        // Only a pressed key under the lifting point is reset, and the first such
                        // key ends the scan.
                        for (PainoKeyBean painoKeyBean : painoKeyBeenList) {
                            int left = painoKeyBean.paino_key.getLeft();
                            int top = painoKeyBean.paino_key.getTop();
                            int right = painoKeyBean.paino_key.getRight();
                            int bottom = painoKeyBean.paino_key.getBottom();
                            if (painoKeyBean.row == 2) {
                                top = (int) (top + white_h);
                                bottom = (int) (bottom + white_h);
                            }
                            if (upX > left && upX < right && upY > top && upY < bottom) {
                                if (painoKeyBean.ispressed) {
                                    if (painoKeyBean.key_color == 1) {
                                        painoKeyBean.paino_key.setBackgroundColor(Color.parseColor("#FFFFFF"));
                                    } else {
                                        painoKeyBean.paino_key.setBackgroundResource(R.mipmap.image_black_key);

                                    }
                                    painoKeyBean.ispressed = false;
                                    painoKeyBean.pointer_index = INVALID_ID;
                                    break;
                                }
                            }
                        }
                        break;
                    }

                    case MotionEvent.ACTION_MOVE: {
                        // Each tracked finger is handled on its own: black keys first, then white
                        // keys only if the finger is not over any black key.
                        Iterator iter = pointerMap.entrySet().iterator();
                        while (iter.hasNext()) {
                            Map.Entry entry = (Map.Entry) iter.next();
                            int pointId = (Integer) entry.getKey();
                            int pointIndex = MotionEventCompat.findPointerIndex(event, pointId);
                            float moveX = 0, moveY = 0;
                            // If the id is not in this event, moveX and moveY stay 0. That point
                            // fails the strict bounds checks for keys at non-negative positions,
                            // so any key this finger held is released.
                            if (event.getPointerCount() > 0 && pointIndex >= 0 && pointIndex < event.getPointerCount()) {
                                moveX = MotionEventCompat.getX(event, pointIndex);
                                moveY = MotionEventCompat.getY(event, pointIndex);
                            }
                            // 前15个是黑键，其后是白键
                            boolean yInWhiteKeyRegion = false;
                            // A black key held by this finger is released once the finger leaves
                            // it. An unpressed black key the finger enters is pressed, sounded and
                            // scored.
                            for (int i = 0; i < 15; i++) {
                                PainoKeyBean painoKeyBean = painoKeyBeenList.get(i);
                                int left = painoKeyBean.paino_key.getLeft();
                                int top = painoKeyBean.paino_key.getTop();
                                int right = painoKeyBean.paino_key.getRight();
                                int bottom = painoKeyBean.paino_key.getBottom();
                                if (painoKeyBean.row == 2) {
                                    top = (int) (top + white_h);
                                    bottom = (int) (bottom + white_h);
                                }
                                if (!(moveX > left && moveX < right && moveY > top && moveY < bottom)
                                        && painoKeyBean.ispressed && painoKeyBean.pointer_index == pointId) {
                                    painoKeyBean.paino_key.setBackgroundResource(R.mipmap.image_black_key);
                                    painoKeyBean.ispressed = false;
                                    painoKeyBean.pointer_index = INVALID_ID;
                                }
                                if (moveX > left && moveX < right && moveY > top && moveY < bottom) {
                                    if (!painoKeyBean.ispressed) {
                                        painoKeyBean.paino_key.setBackgroundResource(R.mipmap.image_black_key_press);
                                        painoKeyBean.ispressed = true;
                                        painoKeyBean.pointer_index = pointId;
                                        soundPool.play(painoKeyBean.music_res, 1, 1, 1, 0, 1);
                                        startScoring(painoKeyBean.tones);
                                    }
                                }
                                // yInWhiteKeyRegion becomes true when the point lies over any
                                // black key, whether or not that key is pressed.
                                if (moveX > left && moveX < right && moveY > top && moveY < bottom) {
                                    yInWhiteKeyRegion = true;
                                }
                            }

                            // Over a black key, any white key held by this finger is released,
                            // because the black key covers it.
                            if (yInWhiteKeyRegion) {
                                for (int i = 15; i < 37; i++) {
                                    PainoKeyBean painoKeyBean = painoKeyBeenList.get(i);
                                    if (painoKeyBean.ispressed) {
                                        if (painoKeyBean.pointer_index == pointId) {
                                            painoKeyBean.paino_key.setBackgroundColor(Color.parseColor("#FFFFFF"));
                                            painoKeyBean.ispressed = false;
                                            painoKeyBean.pointer_index = INVALID_ID;
                                        }
                                    }
                                }
                            }
                            // Otherwise white keys get the same leave-and-enter handling, so
                            // sliding across the keyboard sounds each newly entered key once.
                            if (!yInWhiteKeyRegion) {
                                for (int i = 15; i < 37; i++) {
                                    PainoKeyBean painoKeyBean = painoKeyBeenList.get(i);
                                    int left = painoKeyBean.paino_key.getLeft();
                                    int top = painoKeyBean.paino_key.getTop();
                                    int right = painoKeyBean.paino_key.getRight();
                                    int bottom = painoKeyBean.paino_key.getBottom();
                                    if (painoKeyBean.row == 2) {
                                        top = (int) (top + white_h);
                                        bottom = (int) (bottom + white_h);
                                    }
                                    if (!(moveX > left && moveX < right && moveY > top && moveY < bottom)
                                            && painoKeyBean.ispressed && painoKeyBean.pointer_index == pointId) {
                                        painoKeyBean.paino_key.setBackgroundColor(Color.parseColor("#FFFFFF"));
                                        painoKeyBean.ispressed = false;
                                        painoKeyBean.pointer_index = INVALID_ID;
                                    }
                                    if (moveX > left && moveX < right && moveY > top && moveY < bottom) {
                                        if (!painoKeyBean.ispressed) {
                                            painoKeyBean.paino_key.setBackgroundColor(Color.parseColor("#c8c8c8"));
                                            painoKeyBean.ispressed = true;
                                            painoKeyBean.pointer_index = pointId;
                                            soundPool.play(painoKeyBean.music_res, 1, 1, 1, 0, 1);
                                            startScoring(painoKeyBean.tones);
                                        }
                                    }
                                }
                            }
                        }

                        break;
                    }

                    case MotionEvent.ACTION_POINTER_DOWN: {
                        // Works like ACTION_DOWN, but the key records the new finger's id. The id
                        // is also added to pointerMap so ACTION_MOVE follows this finger.
                        mSecondaryPointerId = event.getPointerId(pointerIndex);
                        pointerMap.put(mSecondaryPointerId, mSecondaryPointerId);
                        final float ddx = event.getX(pointerIndex);
                        final float ddy = event.getY(pointerIndex);
                        for (PainoKeyBean painoKeyBean : painoKeyBeenList) {
                            int left = painoKeyBean.paino_key.getLeft();
                            int top = painoKeyBean.paino_key.getTop();
                            int right = painoKeyBean.paino_key.getRight();
                            int bottom = painoKeyBean.paino_key.getBottom();
                            if (painoKeyBean.row == 2) {
                                top = (int) (top + white_h);
                                bottom = (int) (bottom + white_h);
                            }
                            if (ddx > left && ddx < right && ddy > top && ddy < bottom) {
                                if (!painoKeyBean.ispressed) {
                                    if (painoKeyBean.key_color == 1) {
                                        painoKeyBean.paino_key.setBackgroundColor(Color.parseColor("#c8c8c8"));
                                    } else {
                                        painoKeyBean.paino_key.setBackgroundResource(R.mipmap.image_black_key_press);
                                    }
                                    painoKeyBean.ispressed = true;
                                    painoKeyBean.pointer_index = mSecondaryPointerId;
                                    soundPool.play(painoKeyBean.music_res, 1, 1, 1, 0, 1);
                                    startScoring(painoKeyBean.tones);
                                    break;
                                }
                            }
                        }
                        break;
                    }

                    // When a finger other than the last lifts, the pressed key under it that this
                    // finger holds is released, and the lifting pointer's id leaves pointerMap.
                    case MotionEvent.ACTION_POINTER_UP: {
                        image_cur_paino_key.setBackgroundResource(R.mipmap.image_paino_play_normal);
                        final float upX2 = event.getX(pointerIndex);
                        final float upY2 = event.getY(pointerIndex);
                        for (PainoKeyBean painoKeyBean : painoKeyBeenList) {
                            int left = painoKeyBean.paino_key.getLeft();
                            int top = painoKeyBean.paino_key.getTop();
                            int right = painoKeyBean.paino_key.getRight();
                            int bottom = painoKeyBean.paino_key.getBottom();
                            if (painoKeyBean.row == 2) {
                                top = (int) (top + white_h);
                                bottom = (int) (bottom + white_h);
                            }
                            if (upX2 > left && upX2 < right && upY2 > top && upY2 < bottom) {
                                if (painoKeyBean.ispressed) {
                                    // A key under the lifting point is released only if this
                                    // finger holds it. A key at that spot held by another finger
                                    // stays pressed.
                                    if (painoKeyBean.pointer_index == event.getPointerId(pointerIndex)) {
                                        if (painoKeyBean.key_color == 1) {
                                            painoKeyBean.paino_key.setBackgroundColor(Color.parseColor("#FFFFFF"));
                                        } else {
                                            painoKeyBean.paino_key.setBackgroundResource(R.mipmap.image_black_key);
                                        }
                                        painoKeyBean.ispressed = false;
                                        if (pointerMap.containsKey(painoKeyBean.pointer_index)) {
                                            pointerMap.remove(painoKeyBean.pointer_index);
                                        }
                                        painoKeyBean.pointer_index = INVALID_ID;
                                        break;
                                    }
                                }
                            }
                        }
                        // The id is removed even when no key was released, so ACTION_MOVE stops
                        // following this finger.
                        pointerMap.remove(event.getPointerId(pointerIndex));
                    }
                    break;
                }
                return true;
            }
        });
    }

    /**
     * Set when the player exits from the back dialog. finishGame then skips the result screen, and
     * onPause and onStop stop reacting to the activity going away.
     */
    boolean finishByHand = false;

    /**
     * Opened by the back button. It stops the timer, blocks touches, builds the dialog once, then
     * cancels any running countdown and pauses the track. Confirm resumes through a fresh
     * countdown with continueGame set; cancel finishes without a result screen.
     */
    private void showPauseDialog(String content) {
        tv_timer.pause();
        pauseGame = true;
        if (dialogFragmentWithPowerConfirm == null) {
            // content is used only when the dialog is first built; later calls reuse the existing
            // dialog.
            dialogFragmentWithPowerConfirm = DialogFragmentPainoMasterWithPauseConfirm.newInstance(content);
            dialogFragmentWithPowerConfirm.setOnClickOkListener(new OnClickOkListener() {
                @Override
                public void onCLickOk(String tag) {
                    continueGame = true;
                    startTimeAnimation();
                }
            });
            dialogFragmentWithPowerConfirm.setOnClickCancleListener(new OnClickCancleListener() {
                @Override
                public void onClickCancle(String tag) {
                    finishByHand = true;
                    PainoActivity.this.finish();
                }
            });
            dialogFragmentWithPowerConfirm.setCancelable(false);
        }
        DialogHelp.showSpecifiedFragmentDialog(dialogFragmentWithPowerConfirm, fragmentManager, "power");
        if (StringUtils.isEmpty(model) || StringUtils.isEmpty(carrier)
                || !model.equals("GT-N7100") || !carrier.equals("samsung")) {
            // 隐藏导航栏
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        // The flag is cleared before cancel() because cancelling the countdown delivers its
        // onAnimationEnd, which resumes play only while the flag is still set.
        if (timeAnimationRunning) {
            timeAnimationRunning = false;
            animation_time.cancel();
        }
        if (animator_paodao != null) {
            // pause() is available from API 19. Older versions save the play time so the countdown
            // can later start the animator and seek back to it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                animator_paodao.pause();
            } else {
                CurrentPlayTime = animator_paodao.getCurrentPlayTime();
                // cancel() also delivers onAnimationEnd (pause() does not): the flag makes that one
                // skip finishGame and clear the flag.
                endByhand = true;
                animator_paodao.cancel();
            }

        }
    }

    /**
     * Opened by the pause button and by onPause. It pauses like showPauseDialog, but here confirm
     * restarts the song at a stamina cost and cancel continues play.
     */
    private void showPauseDialog2(String content) {
        tv_timer.pause();
        pauseGame = true;
        if (dialogFragmentWithPowerConfirm2 == null) {
            dialogFragmentWithPowerConfirm2 = DialogFragmentPainoMasterWithPauseConfirm2.newInstance(content);
            dialogFragmentWithPowerConfirm2.setPower(powerNeed);
            dialogFragmentWithPowerConfirm2.setOnClickOkListener(new OnClickOkListener() {
                @Override
                public void onCLickOk(String tag) {
                    //重来;
                    if (AppContext.getInstance().getGameBean().user_power < Integer.parseInt(powerNeed)) {
                        power_toast.show();
                        return;
                    }
                    // Stamina is charged first; then score, note index and timer go back to zero.
                    AppContext.getInstance().removeUserPawer(Integer.parseInt(powerNeed));
                    cur_bit_position = 0;
                    my_score = 0;
                    text_score.setText(my_score + "");
                    tv_timer.clearTimer();
                    if (animator_paodao != null) {
                        // end() delivers onAnimationEnd, and endByhand makes it skip finishGame.
                        // The old animator is not reused: with continueGame false, the countdown's
                        // end builds a new one in startPaodaoAnimation.
                        endByhand = true;
                        animator_paodao.end();
                    }
                    // Clearing the clicked flags lets the skip logic in the update listener treat
                    // every note as unhit again.
                    if (paoDaoKeyBeanList != null) {
                        for (PainoPaoDaoKeyBean painoPaoDaoKeyBean : paoDaoKeyBeanList) {
                            painoPaoDaoKeyBean.clicked = false;
                        }
                    }
                    // end() leaves the track at its final translation, so it is moved back to 0
                    // after ending the animator, not before.
                    fl_paodao.setTranslationX(0);
                    LinearLayout.LayoutParams params_paodao = (LinearLayout.LayoutParams) fl_paodao.getLayoutParams();
                    params_paodao.leftMargin = (int) (width / 2.0f - paodao_key_w / 2.0f);
                    //重新开始倒计时动画
                    continueGame = false;
                    startTimeAnimation();
                }
            });
            dialogFragmentWithPowerConfirm2.setOnClickCancleListener(new OnClickCancleListener() {
                @Override
                public void onClickCancle(String tag) {
                    // Cancel means carry on, so the countdown resumes the existing animator.
                    continueGame = true;
                    startTimeAnimation();
                }
            });
            dialogFragmentWithPowerConfirm2.setCancelable(false);
        }
        DialogHelp.showSpecifiedFragmentDialog(dialogFragmentWithPowerConfirm2, fragmentManager, "power");
        if (StringUtils.isEmpty(model) || StringUtils.isEmpty(carrier)
                || !model.equals("GT-N7100") || !carrier.equals("samsung")) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        if (timeAnimationRunning) {
            timeAnimationRunning = false;
            animation_time.cancel();
        }
        if (animator_paodao != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                animator_paodao.pause();
            } else {
                CurrentPlayTime = animator_paodao.getCurrentPlayTime();
                endByhand = true;
                animator_paodao.cancel();
            }

        }
    }

    /**
     * Judges a key press against the single note at cur_bit_position. A different tone is a MISS
     * and does not advance the index. The right tone is scored by where that note sits relative to
     * the hit zone. After the last note, presses are not judged.
     */
    private void startScoring(int tones) {
        if (cur_bit_position < paoDaoKeySize) {
            curPaoDaoKeyBean = paoDaoKeyBeanList.get(cur_bit_position);
            int tones1 = curPaoDaoKeyBean.tones;
            if (tones == tones1) {
                int[] location = new int[2];
                curPaoDaoKeyBean.item_ll_paino.getLocationOnScreen(location);
                setClickScoreByPrecent(location);
            } else {
                startClickAnimationWrong();
                startPecfectAnimation(MISS);
            }
        }
    }


    /**
     * Frame animations cached by initAnimation. Each start method fetches its drawable again if it
     * is still null.
     */
    AnimationDrawable animationZha;
    AnimationDrawable animationWrong;
    AnimationDrawable animationRight;

    /**
     * Running score: 10 per perfect hit, 7 per great hit, nothing for a miss.
     */
    long my_score;

    /**
     * Leaving the screen opens the pause dialog, so the game is stopped when the player returns.
     * An exit chosen by hand skips this.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (power_toast != null) {
            power_toast.cancel();
        }
        if (!finishByHand) {
            fl_image_pause.performClick();
        }
    }

    /**
     * Back is ignored while the countdown has disabled the back button. Otherwise it opens the
     * exit dialog and does not call super, so back never closes the activity directly.
     */
    @Override
    public void onBackPressed() {
        if (fl_image_back.isEnabled()) {
            fl_image_back.performClick();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ll_content.setVisibility(View.VISIBLE);
    }

    /**
     * Content is hidden while the activity is stopped, unless the player chose to exit; onResume
     * shows it again.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (!finishByHand) {
            ll_content.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Destroys the timer view and releases the SoundPool, freeing all loaded samples.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        tv_timer.onDestroy();
        tv_timer = null;
        if (soundPool != null) {
            soundPool.release();
        }
    }

    /**
     * Runs initBlackKey and then initWhiteKey off the main thread; that order fixes the
     * black-then-white layout of painoKeyBeenList. Completion is detected by the SoundPool load
     * listener, not by onPostExecute.
     */
    public class MusicLoadAsy extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            initBlackKey();
            initWhiteKey();
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }
    }


    /**
     * One entry per note on the track, in tone-list order; cur_bit_position indexes it.
     */
    List<PainoPaoDaoKeyBean> paoDaoKeyBeanList;
    PainoPaoDaoKeyBean curPaoDaoKeyBean;
    int paoDaoKeySize;//跑道上键的总个数

    /**
     * Builds one view per entry in the tone list, placed along the track at (start time + 1000 ms)
     * × speed / 1000 px, plus a matching bean with its start time, index, view and tone. For
     * example, stime 2000 at 400 px/s gives a 1200 px margin. It needs speed and the note size
     * from initData and initView.
     */
    public void initPaodao() {
        paoDaoKeyBeanList = new ArrayList<>();
        int current_index = 0;
        for (TonesBean.InfoBean infoBean : tonesBean.getInfo()) {
            LinearLayout item_paino_key = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_paino_key_master, null);
            PainoKeyView paino_key = (PainoKeyView) item_paino_key.findViewById(R.id.paino_key);
            FrameLayout fl_click = (FrameLayout) item_paino_key.findViewById(R.id.fl_click);
            LinearLayout.LayoutParams params_fl_click = (LinearLayout.LayoutParams) fl_click.getLayoutParams();
            params_fl_click.width = (int) paodao_key_w;
            params_fl_click.height = (int) paodao_key_h;
            FrameLayout.LayoutParams item_ll_paino_lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            item_ll_paino_lp.leftMargin = (int) ((infoBean.getStime() + 1000) * speed / 1000.0f);

            paino_key.setTones(infoBean.getTones());
            // A note whose key view shows no text or "0" hides its clickable frame but still takes
            // a list slot, so it must still be hit or scroll past before the next note is judged.
            if (StringUtils.isEmpty(paino_key.getText()) || "0".equals(paino_key.getText())) {
                fl_click.setVisibility(View.INVISIBLE);
            }

            fl_paodao.addView(item_paino_key, item_ll_paino_lp);
            PainoPaoDaoKeyBean paoDaoKeyBean = new PainoPaoDaoKeyBean();
            paoDaoKeyBean.startTime = infoBean.getStime() + 1000;
            paoDaoKeyBean.index = current_index;
            paoDaoKeyBean.item_ll_paino = item_paino_key;
            paoDaoKeyBean.tones = infoBean.getTones();
            paoDaoKeyBeanList.add(paoDaoKeyBean);
            current_index++;
        }
        paoDaoKeySize = paoDaoKeyBeanList.size();
    }

    //跑道动画暂停时已播放的时间
    long CurrentPlayTime;

    /**
     * Starts the game: the timer resets, touches are enabled, and the track slides linearly from 0
     * to -paodao_width over paodao_animation_time. The resulting rate is paodao_width per
     * duration, a little above speed because the width includes one extra note.
     */
    public void startPaodaoAnimation() {
        tv_timer.initTimer((int) (paodao_animation_time / 1000.0f));
        startGame = true;
        animator_paodao = ObjectAnimator.ofFloat(fl_paodao, "translationX", 0, -paodao_width);
        animator_paodao.setDuration(paodao_animation_time);
        animator_paodao.setInterpolator(new LinearInterpolator());
        animator_paodao.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // On every frame, the current note is skipped once it lies wholly left of the hit
                // zone and has not been hit, at most one note per frame. The location[0] > 0 test
                // also requires the note to still be on screen.
                if (cur_bit_position < paoDaoKeySize) {
                    PainoPaoDaoKeyBean painoPaoDaoKeyBean = paoDaoKeyBeanList.get(cur_bit_position);
                    int[] location = new int[2];
                    painoPaoDaoKeyBean.item_ll_paino.getLocationOnScreen(location);
                    if (location[0] > 0 && location[0] + paodao_key_w < bitRegionX_left && !painoPaoDaoKeyBean.clicked) {
                        cur_bit_position++;
                    }
                }
            }
        });
        animator_paodao.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // A natural end shows the results. Ends caused by pausing on older versions, or by
                // a restart, only clear the flag.
                if (!endByhand) {
                    finishGame();
                } else {
                    endByhand = false;
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator_paodao.start();
    }

    /**
     * Tells the animator's end listener that the end came from a pause or a restart rather than
     * from the song finishing; the listener clears it.
     */
    boolean endByhand = false;

    /**
     * Unless the player chose to exit, opens the result screen with the song extras, whole seconds
     * played (60500 ms gives "60") and the score. The activity finishes in both cases.
     */
    public void finishGame() {
        if (!finishByHand) {
            Bundle bundle = new Bundle();
            bundle.putString("bpm", bpm);
            bundle.putString("xmljson", xmljson);
            bundle.putString("piano_id", piano_id);
            bundle.putString("panioName", piano_name);
            bundle.putString("used_time", (int) (paodao_animation_time / 1000) + "");
            bundle.putString("my_score", String.valueOf(my_score));
            toActivity(PanioMasterEndActivity.class, bundle);
        }
        PainoActivity.this.finish();
    }


    /**
     * location holds the note's on-screen left edge. The zone is exactly paodao_key_w wide, so the
     * first branch holds only when that edge sits on bitRegionX_left. Otherwise the overlap
     * fraction is scored. With the zone at 500..600 and 100 px notes, a note at 530 overlaps
     * 70/100 = 0.7 (GREAT, +7), and one at 420 overlaps 20/100 (MISS).
     */
    public void setClickScoreByPrecent(int[] location) {
        if (location[0] >= bitRegionX_left && location[0] + paodao_key_w <= bitRegionX_right) {
            my_score += 10;
            setRight();
            startPecfectAnimation(PECFECT);
        } else if ((location[0] > bitRegionX_left && location[0] < bitRegionX_right)) {
            getScore((bitRegionX_right - location[0]) / paodao_key_w);
        } else if (location[0] + paodao_key_w > bitRegionX_left && location[0] + paodao_key_w < bitRegionX_right) {
            getScore(((int) (location[0] + paodao_key_w - bitRegionX_left)) / paodao_key_w);
        } else {
            startClickAnimationWrong();
            startPecfectAnimation(MISS);
        }
        text_score.setText(my_score + "");
    }

    /**
     * Thresholds: 0.8 or more is PERFECT (+10), 0.5 or more is GREAT (+7), and anything lower is a
     * MISS with no points and no advance.
     */
    private void getScore(float precent) {
        if (precent >= 0.8f) {
            my_score += 10;
            setRight();
            startPecfectAnimation(PECFECT);
        } else if (precent >= 0.5) {
            my_score += 7;
            setRight();
            startPecfectAnimation(GREAT);
        } else {
            startClickAnimationWrong();
            startPecfectAnimation(MISS);
        }
    }

    /**
     * Marks the current note as hit and moves on, so later presses are judged against the next
     * note. It also shows the success highlight and plays both hit effects.
     */
    private void setRight() {
        image_cur_paino_key.setBackgroundResource(R.mipmap.image_paino_play_right);
        curPaoDaoKeyBean.clicked = true;
        cur_bit_position++;
        startClickAnimationRight();
        startClickAnimationZha();
    }

    /**
     * Sets the three frame animations as view backgrounds and caches their drawables. It runs once
     * the samples have loaded, before any press can be scored.
     */
    public void initAnimation() {
        image_animation_zha.setBackgroundResource(R.drawable.paino_animation_click_zha);
        if (animationZha == null) {
            animationZha = (AnimationDrawable) image_animation_zha.getBackground();
        }
        image_animation_paino_bg_wrong.setBackgroundResource(R.drawable.paino_animation_click_wrong);
        if (animationWrong == null) {
            animationWrong = (AnimationDrawable) image_animation_paino_bg_wrong.getBackground();
        }
        image_animation_paino_bg.setBackgroundResource(R.drawable.paino_animation_click_right);
        if (animationRight == null) {
            animationRight = (AnimationDrawable) image_animation_paino_bg.getBackground();
        }


    }

    private void startClickAnimationRight() {
        image_animation_paino_bg_wrong.setVisibility(View.INVISIBLE);
        image_animation_paino_bg.setVisibility(View.VISIBLE);
        if (animationRight == null) {
            animationRight = (AnimationDrawable) image_animation_paino_bg.getBackground();
        }
        // AnimationDrawable.start() does nothing while the animation is running, so a running one
        // is stopped first to replay from its first frame. The opposite feedback animation is
        // stopped too.
        if (animationRight.isRunning()) {
            animationRight.stop();
        }
        if (animationWrong != null && animationWrong.isRunning()) {
            animationWrong.stop();
        }
        animationRight.start();
    }

    /**
     * Shows the failure highlight and the failure background, hiding the success one.
     */
    private void startClickAnimationWrong() {
        image_cur_paino_key.setBackgroundResource(R.mipmap.image_paino_play_wrong);
        image_animation_paino_bg_wrong.setVisibility(View.VISIBLE);
        image_animation_paino_bg.setVisibility(View.INVISIBLE);
        if (animationWrong == null) {
            animationWrong = (AnimationDrawable) image_animation_paino_bg_wrong.getBackground();
        }
        if (animationWrong.isRunning()) {
            animationWrong.stop();
        }
        if (animationRight != null && animationRight.isRunning()) {
            animationRight.stop();
        }
        animationWrong.start();
    }

    private void startClickAnimationZha() {
        if (animationZha == null) {
            animationZha = (AnimationDrawable) image_animation_zha.getBackground();
        }
        if (animationZha.isRunning()) {
            animationZha.stop();
        }
        animationZha.start();
    }


    /**
     * Result codes for startPecfectAnimation. Any other value leaves the previous image in place.
     */
    Animation animation_pecfect;
    boolean animation_pecfect_running = false;
    public int PECFECT = 1;
    public int GREAT = 2;
    public int MISS = 3;

    /**
     * Pops the result image from zero to full size about its centre over 500 ms with overshoot;
     * the image is visible only while the animation runs. A new call replaces the running pop.
     */
    public void startPecfectAnimation(int type) {
        if (type == PECFECT) {
            text_perfect.setBackgroundResource(R.mipmap.image_perfect);
        } else if (type == GREAT) {
            text_perfect.setBackgroundResource(R.mipmap.image_great);

        } else if (type == MISS) {
            text_perfect.setBackgroundResource(R.mipmap.image_wrong);
        }
        animation_pecfect = new ScaleAnimation(0f, 1.0f, 0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation_pecfect.setDuration(500);
        animation_pecfect.setInterpolator(new OvershootInterpolator());
        animation_pecfect.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                text_perfect.setVisibility(View.VISIBLE);
                animation_pecfect_running = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                text_perfect.setVisibility(View.INVISIBLE);
                animation_pecfect_running = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        text_perfect.startAnimation(animation_pecfect);
    }

    /**
     * countdownRepeatCount counts the countdown's repeats. timeAnimationRunning is true from the
     * countdown's start until it ends or a pause cancels it.
     */
    Animation animation_time;
    int countdownRepeatCount = 0;
    boolean timeAnimationRunning = false;

    /**
     * Plays a 3-2-1 countdown, then starts, resumes or restarts the track depending on
     * continueGame. The pause and back buttons stay disabled until it ends.
     */
    public void startTimeAnimation() {
        countdownRepeatCount = 0;
        fl_image_pause.setEnabled(false);
        fl_image_back.setEnabled(false);
        animation_time = new ScaleAnimation(0f, 1.0f, 0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation_time.setDuration(500);
        // Five repeats in reverse mode give six 500 ms halves, 3 s in all. The image switches to
        // two at repeat 2 and to one at repeat 4, so each digit grows and shrinks once.
        animation_time.setRepeatCount(5);
        text_three.setBackgroundResource(R.mipmap.iamge_three);
        animation_time.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                text_three.setVisibility(View.VISIBLE);
                timeAnimationRunning = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Skipped when a pause cancelled the countdown, since the pause cleared the flag
                // first.
                if (timeAnimationRunning) {
                    fl_image_pause.setEnabled(true);
                    fl_image_back.setEnabled(true);
                    text_three.setVisibility(View.GONE);
                    if (continueGame) {
                        //继续播放
                        pauseGame = false;
                        tv_timer.restart();
                        if (animator_paodao != null) {
                            startGame = true;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                // A play time of 0 is treated as an animator that has not run yet,
                                // so it starts from the beginning and the timer is set up again.
                                // Otherwise it resumes where pause() left it.
                                if (animator_paodao.getCurrentPlayTime() == 0) {
                                    animator_paodao.start();
                                    animator_paodao.setCurrentPlayTime(0);
                                    tv_timer.initTimer((int) (paodao_animation_time / 1000.0f));
                                } else {
                                    animator_paodao.resume();
                                }
                            } else {
                                // Older versions start the cancelled animator again and seek to
                                // the time saved when pausing.
                                animator_paodao.start();
                                animator_paodao.setCurrentPlayTime(CurrentPlayTime);
                            }
                            continueGame = false;
                        } else {
                            // There is no animator yet because the pause came during the first
                            // countdown, so the track starts fresh once the sounds have loaded.
                            if (loadSoundSuccess) {
                                startPaodaoAnimation();
                            }
                            continueGame = false;
                        }
                    } else {
                        //重新开始
                        pauseGame = false;
                        // Both a restart and the first start build a fresh animator, but only once
                        // every sample has loaded.
                        if (loadSoundSuccess) {
                            startPaodaoAnimation();
                        }
                        continueGame = false;
                    }
                    timeAnimationRunning = false;
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                countdownRepeatCount++;
                if (countdownRepeatCount == 2) {
                    text_three.setBackgroundResource(R.mipmap.image_two);
                }
                if (countdownRepeatCount == 4) {
                    text_three.setBackgroundResource(R.mipmap.image_one);

                }
            }
        });
        animation_time.setRepeatMode(Animation.REVERSE);
        text_three.startAnimation(animation_time);
    }

    /**
     * Set by the resume choices before their countdown, and cleared when the countdown ends. False
     * means the countdown starts a new track.
     */
    boolean continueGame = false; // 是否继续当前游戏
}
