package com.zenvetia.meiyu.base;

import android.os.Handler;
import android.os.Looper;

import com.zenvetia.meiyu.common.constants.G;
import com.zenvetia.meiyu.common.net.OkHttpNetCenter;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.TransactionOkHttpStringHandler;
import com.zenvetia.meiyu.utils.StringUtils;

import java.io.File;
import java.util.Map;

import cn.edu.zafu.coreprogress.listener.ProgressListener;

/**
 * 数据层的基类：经 OkHttpNetCenter 发请求。构造时给了视图的，发请求前先显示它的进度框
 * （由带视图的 TransactionListener 在返回时关闭）。
 */
public class BaseModel {

    protected IBaseView mBaseView;

    public BaseModel() {
    }

    public BaseModel(IBaseView baseView) {
        this.mBaseView = baseView;
    }

    private void showProgress() {
        final IBaseView view = mBaseView;
        if (view == null) return;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            view.showProgress("请稍等");
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    view.showProgress("请稍等");
                }
            });
        }
    }

    /**
     * GET，请求对象的字段作为查询参数。
     */
    public void get(String url, BaseRequest request, TransactionListener listener) {
        showProgress();
        OkHttpNetCenter.getInstance().get(url, request, new TransactionOkHttpStringHandler(listener));
    }

    public void get(String url, Map<String, String> params, TransactionListener listener) {
        showProgress();
        OkHttpNetCenter.getInstance().get(url, params, null, new TransactionOkHttpStringHandler(listener));
    }

    public void get(String url, TransactionListener listener) {
        get(url, (Map<String, String>) null, listener);
    }

    /**
     * POST，请求对象的字段以表单编码发送。
     */
    public void post(String url, BaseRequest request, TransactionListener listener) {
        showProgress();
        OkHttpNetCenter.getInstance().post(url, request, new TransactionOkHttpStringHandler(listener));
    }

    public void upload(File file, String url, ProgressListener progressListener, TransactionListener listener) {
        upload(file, url, progressListener, listener, null);
    }

    public void upload(File file, String url, ProgressListener progressListener, TransactionListener listener, Object tag) {
        showProgress();
        OkHttpNetCenter.getInstance().upload(file, url, progressListener, tag, new TransactionOkHttpStringHandler(listener));
    }

    /**
     * 下载到音频目录（文件名取自地址），成功时回调文件路径。
     */
    public void downloadWithTag(String url, TransactionListener listener, Object tag) {
        OkHttpNetCenter.getInstance().download(url, new File(G.APP_MUSIC, StringUtils.getHttpFileName(url)),
                null, tag, listener, false);
    }

    /**
     * 以给定文件名下载到音频目录，成功回调 "ok"，失败回调 "error"。
     */
    public void downloadWithTag(String url, String fileName, TransactionListener listener, Object tag) {
        OkHttpNetCenter.getInstance().download(url, new File(G.APP_MUSIC, fileName), null, tag, listener, true);
    }

    public void cancleSpecifiedRequestTag(OkHttpNetCenter.OnTagCalcelListener listener, Object tag) {
        OkHttpNetCenter.getInstance().cancelTag(listener, tag);
    }
}
