/*
 * Runs a speaker test screen: it plays a bundled sound while the voice line view shows a fixed
 * level, then lets the user replay or move on to the microphone check. initData creates the first
 * player and the audio manager. initView either plays at once when a wired headset is present or
 * shows a one-button dialog whose confirm starts playback. Each play replaces mMediaPlayer with a
 * fresh instance, and pause and destroy release it and cancel the repeating volume update.
 */
package com.zenvetia.meiyu.modules.personal.widget;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseFragment;
import com.zenvetia.meiyu.common.views.DialogFragmentWithSingleConfirm;
import com.zenvetia.meiyu.common.views.VoiceLineView;
import com.zenvetia.meiyu.utils.DialogHelp;
import com.zenvetia.meiyu.utils.MediaUtils;

public class CheckTrumpetFragment extends StudentBaseFragment implements DialogFragmentWithSingleConfirm.OnSingleConfirmClickListener {
    private AudioManager audioManager;
    // 播放器实例
    private MediaPlayer mMediaPlayer;

    TextView tv_can;
    TextView tv_cannot;
    VoiceLineView voicLine;

    private Handler handler = new Handler();
    /**
     * Reposts itself every 200 ms with a constant level of 200 until a completion listener,
     * onPause or onDestroy removes it; play posts the first run 100 ms after starting.
     */
    private Runnable volumeRunnable = new Runnable() {
        @Override
        public void run() {
            voicLine.setVolume(200);
            // 每200毫秒刷新一次
            handler.postDelayed(volumeRunnable, 200);
        }
    };

    @Override
    public void initEvent() {
        // Needs the player from initData to be non-null, and covers only that first instance,
        // because play swaps in a new player and attaches its own listener.
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                handler.removeCallbacks(volumeRunnable);
                // 播放完毕时，将音量至为0
                voicLine.setVolume(0);
                showToast("音乐播放完");

            }
        });
        tv_can.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Releases the current player before the microphone check replaces this fragment
                // in fl_content.
                MediaUtils.release(mMediaPlayer);
                //跳到下步检查麦克风
                mActivity.getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fl_content, new CheckMicrophoneFragment()).commit();
            }
        });
        tv_cannot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replay();
            }
        });
    }

    @Override
    public void initData() {
        mMediaPlayer = MediaUtils.create(mActivity, R.raw.test1);
        //AudioManager为Android的音频管理器
        audioManager = (AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE);

    }

    @Override
    public void initView() {
        //耳机没连接,提示
        if (!audioManager.isWiredHeadsetOn()) {
            // The dialog is built once and reused, with this fragment as its confirm listener, so
            // later calls just show it again under the tag check.
            if (dialogFragmentWithSingleConfirm == null) {
                dialogFragmentWithSingleConfirm = DialogFragmentWithSingleConfirm.newInstance(getResources().getString(R.string.headset_no));
                dialogFragmentWithSingleConfirm.setOnSingleConfirmClickListener(this);

            }
            DialogHelp.showSpecifiedFragmentDialog(dialogFragmentWithSingleConfirm, getFragmentManager(), "check");
        } else {
            play();
        }
    }

    DialogFragmentWithSingleConfirm dialogFragmentWithSingleConfirm;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_check_trumpet;
    }

    @Override
    public void onPause() {
        super.onPause();
        MediaUtils.release(mMediaPlayer);
        handler.removeCallbacks(volumeRunnable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MediaUtils.release(mMediaPlayer);
        handler.removeCallbacks(volumeRunnable);
    }

    private void play() {
        voicLine.start();
        // Releasing first and then creating a new player makes every call start from the
        // beginning; if create returns null, nothing plays and no volume updates are posted.
        MediaUtils.release(mMediaPlayer);
        mMediaPlayer = MediaUtils.create(mActivity, R.raw.test1);
        if (mMediaPlayer != null) {
            mMediaPlayer.start();
            handler.postDelayed(volumeRunnable, 100);
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    handler.removeCallbacks(volumeRunnable);
                    // 播放完毕时，将音量至为0
                    voicLine.setVolume(0);
                    showToast("音乐播放完");
                }
            });
        }
    }

    private void replay() {
        MediaUtils.release(mMediaPlayer);
        // Resets the line to zero before play starts it again with a re-created player.
        voicLine.setVolume(0);
        voicLine.start();
        play();
    }

    @Override
    public void onConfirmClick(String conclusion) {
        // The conclusion text is ignored; confirming always dismisses the dialog and starts
        // playback.
        dialogFragmentWithSingleConfirm.dismiss();
        play();

    }
}
