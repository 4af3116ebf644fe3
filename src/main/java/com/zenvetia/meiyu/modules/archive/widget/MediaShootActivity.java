/*
 * Hosts a full-screen portrait camera screen that takes a photo, records a video, or both,
 * depending on the "mediaType" extra, and hands the result back to the caller. onCreate configures
 * the JCameraView and registers its listeners. Each success listener gets a file path, asks the
 * media scanner to index the file, puts the path in a result Intent and finishes. Camera errors
 * finish with their own result code, while the left button finishes without setting one. The
 * remaining lifecycle callbacks pass onResume, onPause and onDestroy on to the camera view.
 */
package com.zenvetia.meiyu.modules.archive.widget;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.views.camera.JCameraView;
import com.zenvetia.meiyu.common.views.camera.listener.ClickListener;
import com.zenvetia.meiyu.common.views.camera.listener.ErrorListener;
import com.zenvetia.meiyu.common.views.camera.listener.JCameraListener;
import com.zenvetia.meiyu.common.views.camera.util.CheckPermission;
import com.zenvetia.meiyu.common.views.camera.util.FileUtil;
import com.zenvetia.meiyu.utils.Toast;

import java.io.File;

public class MediaShootActivity extends AppCompatActivity {
    private JCameraView jCameraView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_media_shoot);

        // May be null when the caller omits the extra; the equals calls below are made on the
        // literals, so null falls through to the combined photo-and-video mode.
        String mediaType = getIntent().getStringExtra("mediaType");

        jCameraView = (JCameraView)findViewById(R.id.jcameraview);
        //设置视频保存路径
        String videoPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Movies/xzmusicVideo/";
        jCameraView.setSaveVideoPath(videoPath);

        // Each branch sets a feature value and a matching on-screen hint: "onlyPic" gives
        // tap-to-shoot only, "onlyVideo" gives hold-to-record only, and any other value enables
        // both.
        if("onlyPic".equals(mediaType)){
            jCameraView.setFeatures(257);
            jCameraView.setTip("轻触拍照");
        }else if("onlyVideo".equals(mediaType)){
            jCameraView.setFeatures(258);
            jCameraView.setTip("按住摄像");
        }else{
            jCameraView.setFeatures(259);
            jCameraView.setTip("轻触拍照,按住摄像");
        }

        jCameraView.setMediaQuality(3000000);
        // A camera error ends the screen with result code 103 and the error in the "code" extra,
        // whereas a missing audio permission only shows a toast and leaves the screen open.
        jCameraView.setErrorLisenter(new ErrorListener() {
            @Override
            public void onError(int code) {
                //错误监听
                //code：错误码
                Intent ok_data = new Intent();
                ok_data.putExtra("code",code);
                setResult(103 , ok_data);
                finish();
            }

            @Override
            public void AudioPermissionError() {
                Toast.makeText(MediaShootActivity.this,"请开启录音权限",Toast.LENGTH_SHORT).show();
            }
        });
        //JCameraView监听
        jCameraView.setJCameraLisenter(new JCameraListener() {
            @Override
            public void captureSuccess(Bitmap bitmap) {
                //获取图片bitmap
                String picPath = FileUtil.saveBitmap(bitmap);
                // The bitmap is first written to a file by FileUtil.saveBitmap, and the returned
                // path is both scanned and returned to the caller under "path" with result code
                // 101.
                updateMedia(picPath);
                Intent ok_data = new Intent();
                ok_data.putExtra("path",picPath);
                setResult(101 , ok_data);
                finish();

            }

            @Override
            public void recordSuccess(String videoUrl, Bitmap mVideoFirstFrame) {
                // For a recording the first frame is saved as an image and returned under
                // "pathFrame", but only the video file itself goes to the media scanner; result
                // code 102 tells the caller to read both extras.
                String picPath = FileUtil.saveBitmap(mVideoFirstFrame);
                //获取视频所在地址
                updateMedia(videoUrl);
                Intent ok_data = new Intent();
                ok_data.putExtra("path",videoUrl);
                ok_data.putExtra("pathFrame",picPath);
                setResult(102 , ok_data);
                finish();
            }
        });
        // The left button closes the screen without calling setResult, so the caller receives the
        // platform's default cancelled result.
        jCameraView.setLeftClickListener(new ClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Immersive sticky mode needs API 19; older devices only hide the status bar.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                            | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                    );
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        }

        CheckPermission.getRecordState();
    }

    @Override
    protected void onResume() {
        super.onResume();
        jCameraView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        jCameraView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        jCameraView.onDestroy();
    }

    /**
     * Registers a newly written file with the media scanner so other apps can see it. From KitKat
     * on this uses MediaScannerConnection.scanFile with no MIME types and no completion callback;
     * before that it broadcasts ACTION_MEDIA_SCANNER_SCAN_FILE with a file Uri.
     */
    private void updateMedia(String path) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            MediaScannerConnection.scanFile(this, new String[]{
                    path
            }, null, null);
        } else {
            File file = new File(path);
            Uri uri = Uri.fromFile(file);
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
            sendBroadcast(intent);
        }
    }
}
