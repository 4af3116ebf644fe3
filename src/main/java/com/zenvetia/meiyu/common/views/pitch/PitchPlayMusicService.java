/*
 * Plays one audio file for pitch evaluation from an Android service that is both started and
 * bound. A start intent chooses the source and releases any earlier player before creating a new
 * one. Bound clients drive playback through MusicBinder, which shares the player and the
 * isUserSeek and playFinish flags with the completion callback. Only onStartCommand creates the
 * player, so the service must be started before the binder's playback methods are used.
 */
package com.zenvetia.meiyu.common.views.pitch;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;

import com.zenvetia.meiyu.common.constants.G;
import com.zenvetia.meiyu.utils.StringUtils;

import java.io.File;

/**
 * 评测音符时，播放音乐的服务
 *
 */

public class PitchPlayMusicService extends Service implements MediaPlayer.OnCompletionListener {

    /**
     * Stays null until onStartCommand runs, and stays null afterwards if MediaPlayer.create cannot
     * open the source, since create returns null on failure.
     */
    private MediaPlayer mPlayer;
    //用户是否调整了进度条
    public boolean isUserSeek;
    //音乐是否播放完成
    public boolean playFinish;

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new binder, but all binders act on this service's single player and its
        // flags.
        return new MusicBinder();
    }

    /**
     * Binder,返回 给Activity ,便于Activity与Service进行通信
     */
    public class MusicBinder extends Binder {

        /**
         * 播放
         */
        public void play() {
            // Clearing both flags before starting lets this run report its own completion instead
            // of a stale result.
            playFinish = false;
            isUserSeek = false;
            mPlayer.start();
        }

        /**
         * 暂停
         */
        public void pause() {
            mPlayer.pause();
        }

        /**
         * 歌曲长度
         *
         * @return
         */
        public long getMusicDuration() {
            return mPlayer.getDuration();
        }

        /**
         * 音乐播放当前位置
         *
         * @return
         */
        public long getPosition() {
            return mPlayer.getCurrentPosition();
        }

        /**
         * 设置音乐播放位置
         *
         * @param position
         */
        public void setPosition(int position) {
            // Marking the seek makes the next completion callback leave playFinish false until
            // play clears the flag again.
            isUserSeek = true;
            mPlayer.seekTo(position);
        }

        /**
         * Player的状态
         *
         * @return player是否在播放
         */
        public boolean getPlayerState() {

            return mPlayer.isPlaying();
        }

        /**
         * Lets clients check for a player before calling the other binder methods, which use it
         * directly.
         */
        public boolean playCanUse() {
            return mPlayer != null;
        }

        public boolean playFinish() {
            return playFinish;
        }

    }


    @Override
    public void onCreate() {
        super.onCreate();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        String fileName = intent.getStringExtra("fileName");//媒体文件
        String filePath = intent.getStringExtra("filePath");//加载的文件目录
        // Releasing first means a new start command replaces the current audio instead of playing
        // alongside it.
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        // For example, a fileName of "a.mp3" plays the file a.mp3 inside G.APP_MUSIC, while an
        // empty fileName plays the filePath URI instead.
        if (StringUtils.isEmpty(fileName)) {//没有录音播放原音
            mPlayer = MediaPlayer.create(this, Uri.parse(filePath));
        } else {    //播放用户录音文件
            mPlayer = MediaPlayer.create(this, Uri.parse(G.APP_MUSIC + File.separator + fileName));
        }
        if (mPlayer != null) {
            mPlayer.setOnCompletionListener(this);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (!isUserSeek) { //播放完成
            playFinish = true;
        }
    }

    @Override
    public void onDestroy() {
        // A player is stopped only if it is playing, but it is always released, and nulling it
        // makes playCanUse return false afterwards.
        if (mPlayer != null) {
            if (mPlayer.isPlaying()) {
                mPlayer.stop();
            }
            mPlayer.release();
            mPlayer = null;
        }
        super.onDestroy();
    }
}
