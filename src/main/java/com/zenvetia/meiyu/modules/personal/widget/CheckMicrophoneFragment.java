/*
 * Runs a microphone test screen. Once record-audio and storage permissions are held, a
 * MediaRecorder records from the microphone, and a background thread asks a main-thread handler
 * every 50 ms to turn the recorder's peak amplitude into a level for the voice line view.
 * Permissions come either from the check in initData or, after a request with code 1000, from the
 * result callback. onDestroy releases the recorder and stops the loop through the shared isAlive
 * flag. Tapping tv_start finishes the host activity.
 */
package com.zenvetia.meiyu.modules.personal.widget;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseFragment;
import com.zenvetia.meiyu.common.views.VoiceLineView;

import java.io.File;
import java.io.IOException;

/**
 *
 * 检测麦克风
 */

public class CheckMicrophoneFragment extends StudentBaseFragment implements Runnable {
    // 录音对象实例;
    private MediaRecorder mMediaRecorder;

    /**
     * This is volatile because onDestroy writes it on the main thread while the polling thread
     * reads it; once it is false, run ends after its current sleep.
     */
    private volatile boolean isAlive = true;

    VoiceLineView voiceLine;
    TextView tv_start;

    @Override
    public void initEvent() {
    }

    @Override
    public void initData() {
        // 先检查Manifest.permission.RECORD_AUDIO权限是否打开
        if (!(ContextCompat.checkSelfPermission(mActivity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            requestPermissions(
                    new String[]{
                            Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1000
            );
        } else {
            //权限已经被授予，在这里直接写要执行的相应方法即可
            initMediaPlayer();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        doNext(requestCode, grantResults);
    }

    private void doNext(int requestCode, int[] grantResults) {
        if (requestCode == 1000) {
            // Anything other than two grants, including the empty array of a cancelled request,
            // only shows the toast.
            if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                //同意读取麦克风
                initMediaPlayer();
            } else {
                //用户不同意
                Toast.makeText(mActivity, "没有读取麦克风权限,请到设置->应用管理 添加本应用的相关权限", Toast.LENGTH_SHORT).show();

            }

        }
    }


    /**
     * 初始化录音实例setAudioSource/setOutFormat/setAudioEncoding/setOutputFile
     */
    private void initMediaPlayer() {
        // The outer catch swallows any RuntimeException from the setters, such as
        // IllegalStateException when the recorder is in the wrong state, and in that case no
        // polling thread starts.
        try {
            // new出MediaRecorder对象
            if (mMediaRecorder == null) {
                mMediaRecorder = new MediaRecorder();
            }
            // 设置MediaRecorder的音频源为麦克风
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            // 设置MediaRecorder录制的音频格式
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            // 设置MediaRecorder录制音频的编码
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
            // 设置录制好的音频文件保存路径
            File file;
            // Output goes to a fixed file at the root of external storage; if creating the file
            // fails, the error is only logged and setOutputFile still runs.
            file = new File(Environment.getExternalStorageDirectory().getPath(), "test.log");
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            mMediaRecorder.setOutputFile(file.getAbsolutePath());
            // 设置录制音频文件的最大长度
            mMediaRecorder.setMaxDuration(10 * 60000);
            // 准备、开始录制
            try {
                // 准备录制
                mMediaRecorder.prepare();
                // 开始录制
                try {
                    // If start throws IllegalStateException, it is logged and the polling thread
                    // below is still started.
                    mMediaRecorder.start();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                new Thread(this).start();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (RuntimeException ignored) {
        }
    }

    @Override
    public void initView() {
        voiceLine.start();

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_check_microphone;
    }

    @Override
    public void run() {
        while (isAlive) {
            handler.sendEmptyMessage(0);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The no-argument Handler constructor ties it to the looper of the thread that creates the
     * fragment, so handleMessage runs on the thread where voiceLine may be touched.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Skips messages still queued after onDestroy has released and cleared the recorder.
            if (null != mMediaRecorder) {
                // getMaxAmplitude gives the peak since the previous call. For a peak of 10000 the
                // ratio is 100 and the volume is 60 × 2 = 120, while peaks of 100 or less leave
                // the volume at 0.
                double ratio = ((double) mMediaRecorder.getMaxAmplitude()) / 100;
                double volume = 0;
                // 由于ratio很小，对数运算后的值为负数 (ln(ratio) < 0）
                if (ratio > 1) {
                    volume = 60 * Math.log10(ratio);
                }
                voiceLine.setVolume((int) volume);
            }

        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMediaRecorder != null) {
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
        isAlive = false;
    }

    public void click(View view) {
        if (view.getId() == R.id.tv_start) {
            mActivity.finish();
        }
    }
}
