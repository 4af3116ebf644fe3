package com.zenvetia.meiyu.modules.pk.widget;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.constants.G;
import com.zenvetia.meiyu.modules.pk.bean.PanioMusicBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * @desc        弹弹琴块游戏页面：歌曲伴奏响起，琴块沿四条琴道落下，点中一块得一分。
 * 漏掉一块或歌曲放完即结束，带着得分和用时（秒）进入结束页 PainoEndActivity。
 */
public class PlayPanioGameActivity extends StudentBaseActivity implements MediaPlayer.OnCompletionListener {

    private static final int TICK_MS = 30;
    private static final int FALL_MS = 2400;
    private static final int SPAWN_MS = 700;

    TextView text_music_name;
    TextView text_score;
    TextView text_back;
    LinearLayout ll_panio_tracks;
    private PanioMusicBean panioMusicBean;
    private int gid;
    private int score;
    private long startTime;
    private long lastSpawn;
    private long lastStep;
    private int lastLane = -1;
    private boolean over;
    private MediaPlayer mediaPlayer;
    private final Random random = new Random();
    private final List<View> tiles = new ArrayList<>();
    private final Handler handler = new Handler();
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            step();
            if (!over) {
                handler.postDelayed(this, TICK_MS);
            }
        }
    };

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_play_panio_game);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = getIntent().getBundleExtra("bundle");
        panioMusicBean = (PanioMusicBean) bundle.getSerializable("panioMusicBean");
        gid = bundle.getInt("gid");
    }

    @Override
    protected void initView() {
        super.initView();
        text_music_name = (TextView) findViewById(R.id.text_music_name);
        text_score = (TextView) findViewById(R.id.text_score);
        text_back = (TextView) findViewById(R.id.text_back);
        ll_panio_tracks = (LinearLayout) findViewById(R.id.ll_panio_tracks);
        text_music_name.setText(panioMusicBean.getName());
        text_score.setText("得分：0");
        playMusic();
        startTime = SystemClock.uptimeMillis();
        handler.postDelayed(tick, TICK_MS);
    }

    @Override
    protected void initEvent() {
        text_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 选歌页下载好的缓存文件（音频目录下取地址的文件名），没有时直接播放网络地址。
     */
    private void playMusic() {
        String url = panioMusicBean.getMusic_url();
        if (url == null) return;
        File file = new File(G.APP_MUSIC + url.substring(url.lastIndexOf(File.separator) + 1));
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(file.exists() ? file.getAbsolutePath() : url);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // 没有伴奏也能玩，漏掉琴块时结束
                    releaseMusic();
                    return true;
                }
            });
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // 没有伴奏也能玩，漏掉琴块时结束
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * 琴块按过去的时间下移（FALL_MS 落完一条琴道）；到时间就在另一条琴道上放出新琴块；有琴块落出琴道即结束。
     */
    private void step() {
        int height = ll_panio_tracks.getHeight();
        long now = SystemClock.uptimeMillis();
        long passed = lastStep == 0 ? 0 : now - lastStep;
        lastStep = now;
        if (height == 0) return;
        if (now - lastSpawn >= SPAWN_MS) {
            lastSpawn = now;
            spawnTile(height);
        }
        float dy = (float) height * passed / FALL_MS;
        for (View tile : tiles) {
            tile.setTranslationY(tile.getTranslationY() + dy);
            if (tile.getTranslationY() >= height) {
                gameOver();
                return;
            }
        }
    }

    private void spawnTile(int height) {
        int lanes = ll_panio_tracks.getChildCount();
        int lane = random.nextInt(lanes);
        if (lane == lastLane) {
            lane = (lane + 1) % lanes;
        }
        lastLane = lane;
        final FrameLayout track = (FrameLayout) ll_panio_tracks.getChildAt(lane);
        final View tile = new View(this);
        tile.setBackgroundColor(ContextCompat.getColor(this, R.color.lay_text));
        tile.setTranslationY(-height / 4f);
        tile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (over) return;
                tiles.remove(tile);
                track.removeView(tile);
                score++;
                text_score.setText("得分：" + score);
            }
        });
        track.addView(tile, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height / 4));
        tiles.add(tile);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        gameOver();
    }

    private void gameOver() {
        if (over) return;
        over = true;
        handler.removeCallbacks(tick);
        releaseMusic();
        Bundle bundle = new Bundle();
        bundle.putSerializable("panioMusicBean", panioMusicBean);
        bundle.putInt("gid", gid);
        bundle.putInt("num", score);
        bundle.putInt("used_time", (int) ((SystemClock.uptimeMillis() - startTime) / 1000));
        toActivity(PainoEndActivity.class, bundle);
        finish();
    }

    private void releaseMusic() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    protected void onDestroy() {
        over = true;
        handler.removeCallbacks(tick);
        releaseMusic();
        super.onDestroy();
    }
}
