package com.zenvetia.meiyu.common.views.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Camera;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvetia.meiyu.common.views.camera.listener.ClickListener;
import com.zenvetia.meiyu.common.views.camera.listener.ErrorListener;
import com.zenvetia.meiyu.common.views.camera.listener.JCameraListener;
import com.zenvetia.meiyu.common.views.camera.view.CameraView;

import java.io.File;

/**
 * 拍照/录像界面（系统相机 API）：轻触圆钮拍照，按住录像（松手结束，最长 10 秒，不足 1.5 秒作废）。
 * 拍完先给预览，点“确定”把结果交给 JCameraListener，点“重拍”回到取景。
 * setFeatures 决定能拍照（257）、能录像（258）还是都能（259）。
 */
public class JCameraView extends FrameLayout implements CameraView, SurfaceHolder.Callback {

    public static final int BUTTON_STATE_ONLY_CAPTURE = 0x101;
    public static final int BUTTON_STATE_ONLY_RECORDER = 0x102;
    public static final int BUTTON_STATE_BOTH = 0x103;
    /** 相机打不开 */
    public static final int ERROR_OPEN_CAMERA = 1;

    private static final int TYPE_PICTURE = 1;
    private static final int TYPE_VIDEO = 2;
    private static final long MIN_RECORD_TIME = 1500;
    private static final long MAX_RECORD_TIME = 10000;
    private static final long LONG_PRESS_TIME = 500;

    private final SurfaceView surfaceView;
    private final ImageView photoView;
    private final TextView tipView;
    private final View captureButton;
    private final TextView leftButton;
    private final LinearLayout confirmBar;

    private Camera camera;
    private MediaRecorder recorder;
    private boolean surfaceReady;
    private int features = BUTTON_STATE_BOTH;
    private int mediaQuality = 1600 * 1000;
    private String saveVideoPath;
    private String videoFile;
    private long recordStart;
    private boolean recording;
    private int resultType;
    private Bitmap captured;
    private Bitmap firstFrame;

    private ErrorListener errorListener;
    private JCameraListener jCameraListener;
    private ClickListener leftClickListener;

    private final Runnable startRecord = new Runnable() {
        @Override
        public void run() {
            startRecording();
        }
    };
    private final Runnable stopRecord = new Runnable() {
        @Override
        public void run() {
            stopRecording();
        }
    };

    public JCameraView(Context context) {
        this(context, null);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        photoView = new ImageView(context);
        photoView.setBackgroundColor(Color.BLACK);
        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        photoView.setVisibility(GONE);
        addView(photoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        tipView = new TextView(context);
        tipView.setTextColor(Color.WHITE);
        LayoutParams tipLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        tipLp.bottomMargin = dp(120);
        addView(tipView, tipLp);

        captureButton = new View(context);
        GradientDrawable round = new GradientDrawable();
        round.setShape(GradientDrawable.OVAL);
        round.setColor(Color.WHITE);
        round.setStroke(dp(6), Color.LTGRAY);
        captureButton.setBackground(round);
        LayoutParams capLp = new LayoutParams(dp(72), dp(72), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        capLp.bottomMargin = dp(36);
        addView(captureButton, capLp);
        captureButton.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return onCaptureTouch(event);
            }
        });

        leftButton = textButton("返回");
        LayoutParams leftLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.LEFT);
        leftLp.leftMargin = dp(40);
        leftLp.bottomMargin = dp(56);
        addView(leftButton, leftLp);
        leftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leftClickListener != null) {
                    leftClickListener.onClick();
                }
            }
        });

        confirmBar = new LinearLayout(context);
        confirmBar.setGravity(Gravity.CENTER);
        TextView retake = textButton("重拍");
        TextView confirm = textButton("确定");
        LinearLayout.LayoutParams itemLp = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        confirmBar.addView(retake, itemLp);
        confirmBar.addView(confirm, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        LayoutParams barLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        barLp.bottomMargin = dp(48);
        confirmBar.setVisibility(GONE);
        addView(confirmBar, barLp);
        retake.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                resetState(resultType);
            }
        });
        confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmState(resultType);
            }
        });
    }

    private int dp(float v) {
        return (int) (v * getResources().getDisplayMetrics().density);
    }

    private TextView textButton(String text) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setTextSize(17);
        button.setGravity(Gravity.CENTER);
        button.setPadding(dp(16), dp(10), dp(16), dp(10));
        return button;
    }

    public void setSaveVideoPath(String path) {
        this.saveVideoPath = path;
    }

    public void setFeatures(int features) {
        this.features = features;
    }

    public void setMediaQuality(int bitRate) {
        this.mediaQuality = bitRate;
    }

    public void setErrorLisenter(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setJCameraLisenter(JCameraListener jCameraListener) {
        this.jCameraListener = jCameraListener;
    }

    public void setLeftClickListener(ClickListener leftClickListener) {
        this.leftClickListener = leftClickListener;
    }

    public void onResume() {
        openCamera();
        startPreviewCallback();
    }

    public void onPause() {
        removeCallbacks(startRecord);
        if (recording) {
            stopRecording();
        }
        releaseCamera();
    }

    public void onDestroy() {
        onPause();
        errorListener = null;
        jCameraListener = null;
        leftClickListener = null;
    }

    private boolean canCapture() {
        return features != BUTTON_STATE_ONLY_RECORDER;
    }

    private boolean canRecord() {
        return features != BUTTON_STATE_ONLY_CAPTURE;
    }

    private boolean onCaptureTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                recordStart = 0;
                if (canRecord()) {
                    postDelayed(startRecord, LONG_PRESS_TIME);
                }
                return true;
            case MotionEvent.ACTION_UP:
                removeCallbacks(startRecord);
                if (recording) {
                    stopRecording();
                } else if (canCapture() && recordStart == 0) {
                    takePicture();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(startRecord);
                if (recording) {
                    stopRecording();
                }
                return true;
        }
        return false;
    }

    private void openCamera() {
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open();
            if (camera == null) {
                throw new RuntimeException("no camera");
            }
            camera.setDisplayOrientation(90);
        } catch (RuntimeException e) {
            camera = null;
            if (errorListener != null) {
                errorListener.onError(ERROR_OPEN_CAMERA);
            }
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            try {
                camera.stopPreview();
            } catch (RuntimeException ignored) {
            }
            camera.release();
            camera = null;
        }
    }

    private void takePicture() {
        if (camera == null) {
            return;
        }
        try {
            camera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera cam) {
                    Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
                    if (bitmap != null) {
                        showPicture(bitmap, true);
                    } else {
                        startPreviewCallback();
                    }
                }
            });
        } catch (RuntimeException e) {
            startPreviewCallback();
        }
    }

    private void startRecording() {
        if (camera == null || saveVideoPath == null) {
            return;
        }
        File dir = new File(saveVideoPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        videoFile = new File(dir, "video_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
        try {
            camera.unlock();
            recorder = new MediaRecorder();
            recorder.setCamera(camera);
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setVideoEncodingBitRate(mediaQuality);
            recorder.setOrientationHint(90);
            recorder.setOutputFile(videoFile);
            recorder.setPreviewDisplay(surfaceView.getHolder().getSurface());
            recorder.prepare();
            recorder.start();
            recording = true;
            recordStart = System.currentTimeMillis();
            setTip("录制中…");
            postDelayed(stopRecord, MAX_RECORD_TIME);
        } catch (Exception e) {
            releaseRecorder();
            if (errorListener != null) {
                errorListener.AudioPermissionError();
            }
        }
    }

    private void stopRecording() {
        removeCallbacks(stopRecord);
        boolean ok = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            ok = false;
        }
        releaseRecorder();
        recording = false;
        if (!ok || System.currentTimeMillis() - recordStart < MIN_RECORD_TIME) {
            new File(videoFile).delete();
            setTip("录制时间过短");
            startPreviewCallback();
            return;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoFile);
            firstFrame = retriever.getFrameAtTime(0);
        } catch (RuntimeException e) {
            firstFrame = null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        playVideo(firstFrame, videoFile);
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        if (camera != null) {
            try {
                camera.lock();
            } catch (RuntimeException ignored) {
            }
        }
    }

    private void showResult(Bitmap bitmap, int type) {
        resultType = type;
        photoView.setImageBitmap(bitmap);
        photoView.setVisibility(VISIBLE);
        captureButton.setVisibility(GONE);
        leftButton.setVisibility(GONE);
        tipView.setVisibility(GONE);
        confirmBar.setVisibility(VISIBLE);
    }

    /** 录像完成后显示第一帧等待确认 */
    @Override
    public void playVideo(Bitmap firstFrame, String url) {
        this.firstFrame = firstFrame;
        this.videoFile = url;
        showResult(firstFrame, TYPE_VIDEO);
    }

    @Override
    public void stopVideo() {
        photoView.setVisibility(GONE);
    }

    /** 放弃刚拍的结果，回到取景 */
    @Override
    public void resetState(int type) {
        if (type == TYPE_VIDEO && videoFile != null) {
            new File(videoFile).delete();
        }
        captured = null;
        stopVideo();
        confirmBar.setVisibility(GONE);
        captureButton.setVisibility(VISIBLE);
        leftButton.setVisibility(VISIBLE);
        tipView.setVisibility(VISIBLE);
        startPreviewCallback();
    }

    /** 确认结果，交给 JCameraListener */
    @Override
    public void confirmState(int type) {
        if (jCameraListener == null) {
            return;
        }
        if (type == TYPE_PICTURE) {
            jCameraListener.captureSuccess(captured);
        } else if (type == TYPE_VIDEO) {
            jCameraListener.recordSuccess(videoFile, firstFrame);
        }
    }

    @Override
    public void showPicture(Bitmap bitmap, boolean isVertical) {
        captured = bitmap;
        showResult(bitmap, TYPE_PICTURE);
    }

    @Override
    public boolean handlerFoucs(float x, float y) {
        if (camera == null) {
            return false;
        }
        try {
            camera.autoFocus(null);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    @Override
    public void setTip(String tip) {
        tipView.setText(tip);
    }

    /** 重新开始取景 */
    @Override
    public void startPreviewCallback() {
        if (camera == null || !surfaceReady) {
            return;
        }
        try {
            camera.setPreviewDisplay(surfaceView.getHolder());
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        startPreviewCallback();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
    }
}
