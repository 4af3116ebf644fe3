package com.zenvetia.meiyu.modules.roadToLearn.widget;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;

import java.io.File;

/**
 * 试听添加校外实践时选的录音：播放/暂停、拖动进度、显示时间，退出时释放播放器。
 * 路径在 "bundle" 的 EXTRA_AUDIO_PATH 里。
 */
public class PlayAudioActivity extends StudentBaseActivity implements MediaPlayer.OnCompletionListener {

    TextView tv_audio_name;
    TextView tv_audio_time;
    TextView tv_audio_play;
    TextView tv_audio_quit;
    SeekBar sb_audio;
    private MediaPlayer mediaPlayer;
    private final Handler handler = new Handler();
    private final Runnable update = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null) {
                sb_audio.setProgress(mediaPlayer.getCurrentPosition());
                showTime();
                handler.postDelayed(this, 200);
            }
        }
    };

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_play_audio);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        super.initView();
        tv_audio_name = (TextView) findViewById(R.id.tv_audio_name);
        tv_audio_time = (TextView) findViewById(R.id.tv_audio_time);
        tv_audio_play = (TextView) findViewById(R.id.tv_audio_play);
        tv_audio_quit = (TextView) findViewById(R.id.tv_audio_quit);
        sb_audio = (SeekBar) findViewById(R.id.sb_audio);
        Bundle bundle = getIntent().getBundleExtra("bundle");
        String path = bundle.getString("EXTRA_AUDIO_PATH");
        tv_audio_name.setText(new File(path).getName());
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.prepare();
            sb_audio.setMax(mediaPlayer.getDuration());
            showTime();
            playOrPause();
        } catch (Exception e) {
            mediaPlayer.release();
            mediaPlayer = null;
            showToast("音频无法播放");
        }
    }

    @Override
    protected void initEvent() {
        tv_audio_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playOrPause();
            }
        });
        tv_audio_quit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        sb_audio.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && mediaPlayer != null) {
                    mediaPlayer.seekTo(progress);
                    showTime();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    private void playOrPause() {
        if (mediaPlayer == null) return;
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            handler.removeCallbacks(update);
            tv_audio_play.setText("播放");
        } else {
            mediaPlayer.start();
            handler.post(update);
            tv_audio_play.setText("暂停");
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        handler.removeCallbacks(update);
        sb_audio.setProgress(0);
        mp.seekTo(0);
        tv_audio_time.setText(format(0) + "/" + format(mp.getDuration()));
        tv_audio_play.setText("播放");
    }

    /**
     * 当前位置/总长，mm:ss
     */
    private void showTime() {
        tv_audio_time.setText(format(mediaPlayer.getCurrentPosition()) + "/" + format(mediaPlayer.getDuration()));
    }

    private static String format(int ms) {
        int s = ms / 1000;
        return String.format("%02d:%02d", s / 60, s % 60);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(update);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }
}
