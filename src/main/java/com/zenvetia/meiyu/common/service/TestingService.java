package com.zenvetia.meiyu.common.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;

import com.zenvetia.meiyu.common.constants.G;

import java.io.File;

/**
 * 答题与 PK 页面绑定的放音服务。同一时间只有一个播放器：换音频前先释放上一个。
 * 准备不了的音频让 getmMediaPlayer() 返回 null，页面据此提示或重新下载。
 */
public class TestingService extends Service {

    private final IBinder mBinder = new MyBinder();

    private MediaPlayer mMediaPlayer;

    public class MyBinder extends Binder {
        public TestingService getService() {
            return TestingService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public MediaPlayer getmMediaPlayer() {
        return mMediaPlayer;
    }

    /**
     * res/raw 里的提示音，创建后已准备好。
     */
    public void initMediaPlayer(int resId) {
        releaseMediaPlayer();
        mMediaPlayer = MediaPlayer.create(this, resId);
    }

    /**
     * 已下载到音频目录（G.APP_MUSIC）的文件，参数是文件名。
     */
    public void initMediaPlayer(String fileName) {
        initMediaPlayerByPath(G.APP_MUSIC + fileName);
    }

    public void initMediaPlayerByPath(String path) {
        releaseMediaPlayer();
        if (path == null || !new File(path).exists()) {
            return;
        }
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.prepare();
            mMediaPlayer = player;
        } catch (Exception e) {
            player.release();
        }
    }

    public void releaseMediaPlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    @Override
    public void onDestroy() {
        releaseMediaPlayer();
        super.onDestroy();
    }
}
