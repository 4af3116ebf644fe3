package com.zenvetia.meiyu.utils.audio;

import android.content.Context;
import android.util.Log;

import java.io.File;

import cafe.adriel.androidaudioconverter.AndroidAudioConverter;
import cafe.adriel.androidaudioconverter.callback.IConvertCallback;
import cafe.adriel.androidaudioconverter.model.AudioFormat;

/**
 * 背景音乐转码：下载的 wav 转成同名的 mp3（AppContext 启动时已加载转码器）。
 */
public class AudioConvertFunc {

    private static final String TAG = "AudioConvertFunc";

    public interface OnConvertListener {
        /** 转码成功，path 为生成的 mp3 文件。 */
        void onConvertCompleted(String path);
    }

    public static void convertMp3(Context context, String wavPath, final OnConvertListener listener) {
        File wav = new File(wavPath);
        if (!wav.exists()) {
            Log.w(TAG, "文件不存在: " + wavPath);
            return;
        }
        AndroidAudioConverter.with(context)
                .setFile(wav)
                .setFormat(AudioFormat.MP3)
                .setCallback(new IConvertCallback() {
                    @Override
                    public void onSuccess(File convertedFile) {
                        if (listener != null) {
                            listener.onConvertCompleted(convertedFile.getAbsolutePath());
                        }
                    }

                    @Override
                    public void onFailure(Exception error) {
                        Log.w(TAG, "转码失败: " + wavPath, error);
                    }
                })
                .convert();
    }
}
