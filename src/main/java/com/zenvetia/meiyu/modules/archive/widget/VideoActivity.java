/*
 * Plays one video full screen, taking its address and an optional cover image from the launching
 * intent. Once storage permission is granted, a local path is played directly. A remote address is
 * looked up under G.APP_VIDEO by its last path segment, and is either played from there or
 * downloaded to that spot and played once the download succeeds. The uiHandle handler runs a 500
 * ms loop that copies the playback position into the seek bar, and it also delays the loading view
 * and the failure state. Every listener shares two flags: isDownLoadSuccess decides whether
 * touches show controls or leave and whether a partial file is removed on exit, and isPauseVideo
 * decides whether preparation resumes at cur_time or starts fresh.
 */
package com.zenvetia.meiyu.modules.archive.widget;

import android.Manifest;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseActivity;
import com.zenvetia.meiyu.common.constants.G;
import com.zenvetia.meiyu.common.views.LodingCircleView;
import com.zenvetia.meiyu.utils.StringUtils;

import java.io.File;

/**
 * 视频播放页，非本地视频先下载到本地再播放
 */
public class VideoActivity extends BaseActivity {
    VideoView video_view;
    RelativeLayout rl_reload;
    ImageView image_close;
    ImageView image_pause;
    ImageView image_first;
    LinearLayout ll_controle;
    TextView tv_cur_time;
    TextView tv_totle_time;
    SeekBar seekbar;
    LodingCircleView loding_view;
    FrameLayout fl_pause;
    FrameLayout fl_close;
    private String image_url;
    /**
     * A playable path when the islocal extra is set; otherwise a remote address whose last segment
     * names the cached file.
     */
    private String url;
    /**
     * Handle of the running download, kept so that back and destroy can cancel it; it stays null
     * until a download starts.
     */
    private HttpHandler httpHandler;
    private HttpUtils utils;
    /**
     * True once the video can play from a complete file; it gates the touch behaviour and stops
     * the exit handlers from deleting the file.
     */
    private boolean isDownLoadSuccess = false;

    /**
     * Last playback position in ms, sampled on every loop tick and used to seek back after a
     * pause.
     */
    private int cur_time = 0;
    /**
     * Message codes for uiHandle: the position loop, the delayed loading view and the delayed
     * failure state.
     */
    private final int UPDATE_UI = 1;
    private final int LODING_VIEW_SHOW = 2;
    private final int LODING_VIEW_GONE = 3;

    /**
     * Duration in ms, also used as the seek bar maximum so that progress and position share one
     * scale.
     */
    private int totle_time;
    /**
     * Set when the button or onPause pauses playback; it halts the loop and makes the next
     * preparation resume at cur_time.
     */
    private boolean isPauseVideo = false;

    @Override
    public void initPresenter() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before any content view is set, so both window calls come
        // ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉title
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);//去掉信息栏
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Passes the result to PermissionsManager, which delivers onGranted or onDenied to the
        // action registered in initData.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    @Override
    protected void initData() {
        super.initData();
        image_url = getIntent().getStringExtra("image_url");
        url = getIntent().getStringExtra("video_url");
        utils = new HttpUtils();

        // Playback waits for storage permission because the remote branch writes the video into
        // G.APP_VIDEO; both callbacks return early while the inherited isPaused flag is set.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionsResultAction() {
            @Override
            public void onGranted() {
                if (isPaused) return;
                // An empty islocal extra means url is remote and goes through the
                // cache-or-download path; any other value plays url directly as a path.
                if (StringUtils.isEmpty(getIntent().getStringExtra("islocal"))) {
                    utils = new HttpUtils();
                    playVideoAndDownLoad();
                } else {
                    playLocalVideo();
                }
            }

            @Override
            public void onDenied(String permission) {
                if (isPaused) return;
                showToast("没有写入文件权限,请到设置->应用管理 添加本应用的相关权限");
            }
        });
    }

    @Override
    protected void initView() {
        if (!StringUtils.isEmpty(image_url)) {
            // A base address of .../cover loads .../cover_400x800.jpg; the cover stays visible
            // until playback starts or a ready file is chosen.
            Glide.with(this).load(image_url + "_400x800.jpg").asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).into(image_first);
        } else {
            image_first.setBackgroundResource(R.mipmap.image_video_v);
        }
        video_view.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Pins the bar at the end, since the last 500 ms sample can fall short of the
                // duration, and stops the loop from sampling further.
                seekbar.setProgress(totle_time);
                image_pause.setBackgroundResource(R.mipmap.image_video_play2);
                uiHandle.removeMessages(UPDATE_UI);
            }
        });
        video_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the press counts. Before the file is ready, a tap leaves the screen, which
                // also cancels the download; after that it toggles the close button and control
                // bar together. Returning false leaves the event unconsumed.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (isDownLoadSuccess){
                        if (image_close.getVisibility() == View.VISIBLE) {
                            image_close.setVisibility(View.GONE);
                            ll_controle.setVisibility(View.GONE);
                        } else {
                            image_close.setVisibility(View.VISIBLE);
                            ll_controle.setVisibility(View.VISIBLE);
                        }
                    }else {
                        onBackPressed();
                    }
                }
                return false;
            }
        });
        video_view.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(final MediaPlayer mp) {
                // Resume path: the seek runs first and start waits for it to complete, so playback
                // resumes at cur_time and not from zero. isPauseVideo is cleared only at that
                // point, which is what lets the restarted loop run.
                if (isPauseVideo) {//是从暂停过来的
                    image_pause.setBackgroundResource(R.mipmap.image_video_pause);
                    video_view.seekTo(cur_time);
                    mp.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                        @Override
                        public void onSeekComplete(MediaPlayer mp) {
                            if (isPauseVideo) {
                                video_view.start();
                                isPauseVideo = false;
                                Log.e("onPrepared-cur_time", cur_time + "");
                                uiHandle.sendEmptyMessage(UPDATE_UI);
                            }
                        }
                    });
                    return;
                } else {//第一次进入或者seekbar从第二次进入
                    // First preparation: 65000 ms is shown as 01:05, the seek bar gets the same ms
                    // scale, the loop starts and the cover is hidden.
                    int duration = mp.getDuration();//获取时长ms
                    setTime(tv_totle_time, duration);
                    uiHandle.sendEmptyMessage(UPDATE_UI);
                    totle_time = video_view.getDuration();
                    seekbar.setMax(totle_time);
                    video_view.start();
                    video_view.requestFocus();
                    image_first.setVisibility(View.GONE);//视频第一帧隐藏
                }
            }
        });
    }

    /**
     * @param time    毫秒
     */
    private void setTime(TextView tv_time, int time) {
        // Splits ms into parts: 3725000 ms is 3725 s, giving hours 1, 3725%3600=125, minutes
        // 125/60=2 and seconds 125%60=5, so 01:02:05. Under an hour the hours field is dropped, so
        // 65000 ms gives 01:05.
        int second = time / 1000 % 3600 % 60;
        int minute = time / 1000 % 3600 / 60;
        int hours = time / 1000 / 3600;
        String duration = "";
        if (hours == 0) {
            duration = String.format("%02d:%02d", minute, second);
        } else {
            duration = String.format("%02d:%02d:%02d", hours, minute, second);
        }
        tv_time.setText(duration);
    }

    @Override
    protected void initEvent() {
        rl_reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying after a failed download runs the same cache-or-download path again.
                rl_reload.setVisibility(View.GONE);
                playVideoAndDownLoad();
            }
        });
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Fires for both loop updates and drags, so the current-time label follows the bar
                // in either case.
                setTime(tv_cur_time, progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stops the loop during a drag so that sampled positions do not pull the thumb
                // away from the finger.
                uiHandle.removeMessages(UPDATE_UI);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Restarts the loop and seeks to the dropped position in ms; if the button had
                // paused playback, isPauseVideo makes that loop message do nothing.
                uiHandle.sendEmptyMessage(UPDATE_UI);
                int progress = seekBar.getProgress();
                video_view.seekTo(progress);
            }
        });
        fl_pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles based on the player's state: pausing sets isPauseVideo and stops the
                // loop, and resuming clears it and restarts the loop before starting playback.
                if (video_view.isPlaying()) {//播放中
                    isPauseVideo = true;
                    image_pause.setBackgroundResource(R.mipmap.image_video_play2);
                    uiHandle.removeMessages(UPDATE_UI);
                    video_view.pause();
                } else {//暂停中
                    isPauseVideo = false;
                    image_pause.setBackgroundResource(R.mipmap.image_video_pause);
                    uiHandle.sendEmptyMessage(UPDATE_UI);
                    video_view.start();
                }
            }
        });
        fl_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_video);
    }

    private void playLocalVideo() {
        // Marked ready at once, so taps toggle the controls and leaving never deletes this file.
        isDownLoadSuccess = true;
        image_first.setVisibility(View.GONE);
        video_view.setVideoPath(url);
    }

    private void playVideoAndDownLoad() {
        isDownLoadSuccess = false;
        // The cache name is the text after the last separator, so .../videos/a.mp4 gives a.mp4
        // under G.APP_VIDEO; an address with no separator is used whole.
        final String fileName = url.substring(url.lastIndexOf(File.separator) + 1, url.length());
        String localFile = G.APP_VIDEO + fileName;
        if (new File(localFile).exists()) {//本地已存在文件
            isDownLoadSuccess = true;
            image_first.setVisibility(View.GONE);
            loding_view.setVisibility(View.GONE);
            video_view.setVideoPath(localFile);
        } else {
            image_first.setVisibility(View.VISIBLE);
            // The loading view appears only if the download is still running after 500 ms, because
            // success and failure both withdraw this message.
            uiHandle.sendEmptyMessageDelayed(LODING_VIEW_SHOW, 500);
            isDownLoadSuccess = false;
            httpHandler = utils.download(url, localFile,
                    new RequestCallBack<File>() {
                        @Override
                        public void onCancelled() {
                            super.onCancelled();
                        }

                        @Override
                        public void onStart() {
                            super.onStart();
                        }

                        @Override
                        public void onSuccess(ResponseInfo<File> arg0) {
                            loding_view.setVisibility(View.GONE);
                            uiHandle.removeMessages(LODING_VIEW_SHOW);
                            isDownLoadSuccess = true;
                            String fileName = url.substring(url.lastIndexOf(File.separator) + 1, url.length());
                            String localFile = G.APP_VIDEO + fileName;
                            video_view.setVideoPath(localFile);
                        }

                        @Override
                        public void onFailure(HttpException arg0, String arg1) {
                            uiHandle.removeMessages(LODING_VIEW_SHOW);
                            new File(G.APP_VIDEO + fileName).delete();//删除不完整文件
                            // After 600 ms the handler shows the failure toast, hides the loading
                            // view and reveals the retry button.
                            uiHandle.sendEmptyMessageDelayed(LODING_VIEW_GONE, 600);
                        }

                        @Override
                        public void onLoading(long total, long current, boolean isUploading) {
                            super.onLoading(total, current, isUploading);
                            // Percent done: 250 of 1000 gives 25.
                            loding_view.setProgerss((int) (current * 1.0f / total * 100), true);
                        }
                    });
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving before the file is complete cancels the transfer and removes the partial file,
        // so the existence check in playVideoAndDownLoad does not later treat it as a cached copy.
        super.onBackPressed();
        if (httpHandler != null) {
            httpHandler.cancel();//停止下载
        }
        if (!isDownLoadSuccess) {
            String fileName = url.substring(url.lastIndexOf(File.separator) + 1, url.length());
            String localFile = G.APP_VIDEO + fileName;
            File file = new File(localFile);
            if(file.exists()){
                file.delete();//取消时，将已下载的不完整文件删除
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Same steps as a button pause, so the flag makes the next preparation resume at cur_time.
        if (video_view.isPlaying()) {
            isPauseVideo = true;
            image_pause.setBackgroundResource(R.mipmap.image_video_play2);
            uiHandle.removeMessages(UPDATE_UI);
            video_view.pause();
        }
    }

    /**
     * Created with the activity and tied to that thread's looper, it handles all three message
     * codes. UPDATE_UI reschedules itself every 500 ms until isPauseVideo is set or its messages
     * are removed.
     */
    Handler uiHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == UPDATE_UI) {
                if (!isPauseVideo) {
                    cur_time = video_view.getCurrentPosition();
                    seekbar.setProgress(cur_time);
                    Log.e("cur_time", cur_time + "");
                    uiHandle.sendEmptyMessageDelayed(UPDATE_UI, 500);
                }
            } else if (msg.what == LODING_VIEW_SHOW) {
                loding_view.setVisibility(View.VISIBLE);
            } else if (msg.what == LODING_VIEW_GONE) {
                showToast("下载失败");
                loding_view.setVisibility(View.GONE);
                rl_reload.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null drops every pending loop, loading and failure message so that none touch
        // the views afterwards; an unfinished download is cancelled and its file deleted.
        video_view.suspend();
        uiHandle.removeCallbacksAndMessages(null);
        if (httpHandler != null && !isDownLoadSuccess) {
            httpHandler.cancel();//停止下载
            new File(G.APP_VIDEO + url.substring(url.lastIndexOf(File.separator) + 1, url.length())).delete();
        }
    }
}
