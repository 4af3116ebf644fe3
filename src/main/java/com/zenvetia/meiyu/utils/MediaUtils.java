package com.zenvetia.meiyu.utils;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.zenvetia.meiyu.base.BaseActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 *
 * 
 * 多媒体创建控制器<p>
 */
public final class MediaUtils {

    public static MediaPlayer create(Context context, int res) {
        // MediaPlayer.create returns a player that is already prepared, or null when creation
        // fails.
        MediaPlayer mp = MediaPlayer.create(context, res);

        if (mp != null) {
            // The player releases itself when playback completes, so callers must not use or
            // release it after that.
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
        }

        return mp;
    }

    public static MediaPlayer create(Context context, int res, final MediaPlayer player) {
        // The previous player is released before the new one is created.
        if (player != null)
            release(player);

        MediaPlayer mp = MediaPlayer.create(context, res);

        if (mp != null) {
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
        }

        return mp;
    }

    public static MediaPlayer create(Context context, Uri uri, final MediaPlayer player) {
        if (player != null)
            release(player);

        // Unlike the resource overloads, this one sets no completion listener. The caller releases
        // the player or passes it to start.
        return MediaPlayer.create(context, uri);
    }

    public static void start(MediaPlayer player, boolean... autoRelease) {
        player.start();
        // With no flag, or a true first flag, the player releases itself on completion. Pass false
        // to keep it for replay.
        if (autoRelease == null || autoRelease.length == 0 || autoRelease[0])
            // 播放完毕释放
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
    }

    public static void stopPlay(MediaPlayer player) {
        if (player != null && player.isPlaying()) {
            player.stop();
        }
    }

    /**
     * 停止播放当前音频，并释放资源
     *
     * @param player
     */
    public static void changePlay(MediaPlayer player) {
        // A player that is still playing is stopped first. Any non-null player is then released.
        if (player != null) {
            if (player.isPlaying()) // 如果还在播放前一首，终止播放
                player.stop();
            player.release(); // 释放资源
        }
    }

    public static void release(MediaPlayer player) {
        if (player != null) {
            player.release();
        }
    }

    /**
     * 开启摄像头
     * @param context
     * @return
     */
    public static String startCamera(final BaseActivity context){
        String pathString = "";

        String sdcardPath = "";
        // Photos go under xzmusic/Camera on external storage. Without mounted storage the path
        // stays empty, and the method shows a toast and returns "".
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            sdcardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            sdcardPath += "/xzmusic/Camera/";
            File tempFile = new File(sdcardPath);
            if(!tempFile.exists()){
                tempFile.mkdirs();
            }
        }

        if(StringUtils.isEmpty(sdcardPath)){
            UIHelper.showToast(context, "无法保存照片，请检查SD卡是否挂载");
            return "";
        }


        // The name has a timestamp to the second, so two shots in the same second share one file.
        String picName = "music_" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg";

        File vFile = new File(sdcardPath, picName);
        Uri vUri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) //适配android N
            vUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() +".fileprovider", vFile);
        else
            vUri = Uri.fromFile(vFile);
        pathString = sdcardPath + picName;
        Intent mIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        /* 指定拍照输出文件 */
        mIntent.putExtra(MediaStore.EXTRA_OUTPUT, vUri);
        // Request code 1. The caller finds the photo at the returned path in onActivityResult.
        context.startActivityForResult(mIntent, 1);

        return pathString;
    }
}
