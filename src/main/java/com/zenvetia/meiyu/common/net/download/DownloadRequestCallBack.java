/*
 * Keeps a download list row in step with an xUtils download. Start, progress, success, failure and
 * cancel all just redraw the row held in the user tag, without using the values the callbacks
 * receive.
 */
package com.zenvetia.meiyu.common.net.download;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.lang.ref.WeakReference;

public class DownloadRequestCallBack extends RequestCallBack<File> {


    /**
     * userTag must be a WeakReference to a BaseDownloadHolder, or the cast throws. With no tag, or
     * once the holder has been collected, nothing is redrawn, and the callback does not hold the
     * row strongly.
     */
    private void refreshListItem() {
        if (userTag == null) {
            return;
        }
        WeakReference<BaseDownloadHolder> tag = (WeakReference<BaseDownloadHolder>) userTag;
        BaseDownloadHolder downloadItemViewHolder = tag.get();
        if (downloadItemViewHolder != null) {
            downloadItemViewHolder.refresh();
        }
    }

    /**
     * 刚开始下载文件
     */
    @Override
    public void onStart() {
        /**
         * 刷新界面
         */
        refreshListItem();
    }


    /**
     * 正在加载文件
     */
    @Override
    public void onLoading(long total, long current, boolean isUploading) {

        refreshListItem();
    }

    /**
     * 下载成功
     */
    @Override
    public void onSuccess(ResponseInfo<File> responseInfo) {

        refreshListItem();
    }

    /**
     * 下载失败
     */
    @Override
    public void onFailure(HttpException error, String msg) {

        refreshListItem();
    }

    /**
     * 下载取消
     */
    @Override
    public void onCancelled() {

        refreshListItem();

    }

    @Override
    public void setUserTag(Object userTag) {

        super.setUserTag(userTag);
    }

}
