/*
 * Records microphone audio to a file while showing a live level meter, after an on-screen
 * countdown. initData configures and starts the recorder and a background thread, which pings a
 * main-thread handler every 100 ms; the handler reads the recorder's peak amplitude and pushes a
 * level to voiceLine. onResume runs the countdown, and onDestroy releases the recorder and clears
 * isAlive to end the polling loop.
 */
package com.zenvetia.meiyu.modules.practice.widget;

import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseActivity;
import com.zenvetia.meiyu.common.views.VoiceLineView;

import java.io.File;
import java.io.IOException;

public class RecordActivity extends BaseActivity implements Runnable {

    private MediaRecorder mMediaRecorder;
    private Animation mAnimation_time;
    private boolean isAlive = true;
    VoiceLineView voiceLine;
    ImageView iv_animation;
    View v_bg;
    /**
     * Created on the thread that builds the activity, so handleMessage runs there and may touch
     * voiceLine; the polling thread only posts empty messages.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mMediaRecorder != null) {
                // The peak amplitude is divided by 100 and mapped to 60·log10 of that ratio only
                // when the ratio is above 1: an amplitude of 10000 gives ratio 100 and a level of
                // 120, while 100 or less gives 0.
                double ratio = (double) mMediaRecorder.getMaxAmplitude() / 100;
                double db = 0;//分贝
                if (ratio > 1) {
                    db = 60 * Math.log10(ratio);
                }
                voiceLine.setVolume((int) (db));
            }
        }


    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        startTimeAnimation();
    }

    @Override
    protected void initData() {
        super.initData();
        initMediaPlayer();
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_record);
    }


    @Override
    public void run() {
        while (isAlive) {
            handler.sendEmptyMessage(0);
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // The recorder is nulled after release, so a message still queued for the handler skips
        // it.
        if (mMediaRecorder != null){
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
        isAlive = false;
    }


    private void initMediaPlayer() {
        if (mMediaRecorder == null) {
            mMediaRecorder = new MediaRecorder();
        }
        // MediaRecorder needs the source, then the output format, then the encoder, then the
        // output file, all before prepare and start; another order makes the calls throw.
        mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);// 输出格式
        mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);// 音频编码
        File file = new File(Environment.getExternalStorageDirectory().getPath(), "test.log");
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        mMediaRecorder.setOutputFile(file.getAbsolutePath());
        mMediaRecorder.setMaxDuration(600000); // 设置录音的最大持续时间
        try {
            mMediaRecorder.prepare();
            try {
                mMediaRecorder.start();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            // The polling thread starts whenever prepare succeeds, even if start threw; if prepare
            // fails, no thread starts and the meter never updates.
            new Thread(this).start();
        } catch (IOException e) {
            e.printStackTrace();

        }
    }


    /**
     * Counts repeats of the countdown; reset on each start, so every resume restarts the image
     * sequence.
     */
    int animationCount = 0;
    public void startTimeAnimation() {
        animationCount = 0;
        //动画效果
        mAnimation_time = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // 500 ms with 7 repeats in REVERSE mode gives 8 half-second runs that alternately grow
        // from zero to full size and shrink back, 4 seconds in all.
        mAnimation_time.setDuration(500);
        mAnimation_time.setRepeatCount(7);
        iv_animation.setImageResource(R.mipmap.record_animation_ready);

        mAnimation_time.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Log.d("onAnimation", "onAnimationStart");
                iv_animation.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Log.d("onAnimation", "onAnimationEnd");
                // The eighth run is a shrinking one, so the animation ends at zero scale; only
                // then are the image and backdrop hidden and the meter started.
                iv_animation.setVisibility(View.GONE);
                v_bg.setVisibility(View.GONE);
                voiceLine.start();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                Log.d("onAnimation", "onAnimationRepeat");
                animationCount++;
                // Even repeat counts fall where a shrinking run has just reached zero scale, so
                // each image swap happens while the image is invisible, at 1, 2 and 3 seconds.
                if (animationCount == 2){
                    iv_animation.setImageResource(R.mipmap.record_animation_third);
                }else if (animationCount == 4){
                    iv_animation.setImageResource(R.mipmap.record_animation_second);
                }else if (animationCount == 6){
                    iv_animation.setImageResource(R.mipmap.record_animation_first);
                }
            }
        });
        mAnimation_time.setRepeatMode(Animation.REVERSE);
        iv_animation.startAnimation(mAnimation_time);
    }
}
