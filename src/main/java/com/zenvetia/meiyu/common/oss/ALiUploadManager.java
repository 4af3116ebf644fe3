package com.zenvetia.meiyu.common.oss;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.zenvetia.meiyu.R;

import java.io.File;

/**
 * 阿里云 OSS 上传（PutObject）。服务地址取自设置 R.string.server（路径方式访问：地址/桶名/对象名），
 * 上传成功回调对象的地址。回调都在主线程。
 */
public class ALiUploadManager {

    private static final String BUCKET = "meiyu";
    /** 访问密钥 */
    private static final String ACCESS_KEY_ID = "local";
    private static final String ACCESS_KEY_SECRET = "local";

    private static final ALiUploadManager instance = new ALiUploadManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OSS oss;
    private String endpoint;

    public interface ALiCallBack {
        void onSuccess(PutObjectRequest request, PutObjectResult result, String url);

        void onError(PutObjectRequest request, ClientException clientException, ServiceException serviceException);

        void process(long currentSize, long totalSize);
    }

    private ALiUploadManager() {
    }

    public static ALiUploadManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        if (oss != null) return;
        Context app = context.getApplicationContext();
        endpoint = app.getString(R.string.server);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setHttpDnsEnable(false);
        oss = new OSSClient(app, endpoint, new OSSPlainTextAKSKCredentialProvider(ACCESS_KEY_ID, ACCESS_KEY_SECRET), conf);
    }

    /** 上传图片等文件。 */
    public void uploadFile(String path, ALiCallBack callBack) {
        upload("image/", path, callBack);
    }

    /** 上传录音。 */
    public void uploadMusicOfAudioFile(String path, ALiCallBack callBack) {
        upload("audio/", path, callBack);
    }

    private void upload(String folder, String path, final ALiCallBack callBack) {
        final String objectKey = folder + System.currentTimeMillis() + "_" + new File(path).getName();
        PutObjectRequest put = new PutObjectRequest(BUCKET, objectKey, path);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, final long currentSize, final long totalSize) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.process(currentSize, totalSize);
                    }
                });
            }
        });
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(final PutObjectRequest request, final PutObjectResult result) {
                final String url = endpoint + "/" + BUCKET + "/" + objectKey;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onSuccess(request, result, url);
                    }
                });
            }

            @Override
            public void onFailure(final PutObjectRequest request, ClientException clientException,
                                  final ServiceException serviceException) {
                final ClientException client = clientException != null ? clientException
                        : new ClientException(String.valueOf(serviceException));
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onError(request, client, serviceException);
                    }
                });
            }
        });
    }
}
