/*
 * Runs tagged downloads and reports each result back to the view with its tag, so the view can
 * tell which of several downloads finished or failed. The model comes from initModel, which has to
 * run before downloadWithTag.
 */
package com.zenvetia.meiyu.common.net.download;

import cn.edu.zafu.coreprogress.listener.ProgressListener;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.interfaces.IDownloadModel;
import com.zenvetia.meiyu.interfaces.IDownloadProgressPersenter;
import com.zenvetia.meiyu.interfaces.IDownloadProgressView;

public class DownloadProgressPresenterImpl extends BasePresenter<IDownloadProgressView> implements IDownloadProgressPersenter {


    private IDownloadModel iDownloadModel;

    public DownloadProgressPresenterImpl(IDownloadProgressView target) {

        super(target);
    }

    @Override
    public void downloadWithTag(String url, ProgressListener progressListener, Object tag) {
        // The tag is handed to the model, and the listener's callbacks receive a tag in turn. Base
        // handling runs first, then the view gets that tag through the progress callback on
        // success or the error callback on failure.
        iDownloadModel.downloadWithTag(url, progressListener, new TransactionListener() {
            @Override
            public void onSuccess(String json, Object tag) {
                super.onSuccess(json, tag);
                mView.downlaodWithProgressCallback(tag);
            }

            @Override
            public void onFailure(NetWorkException ex, Object tag) {
                super.onFailure(ex, tag);
                mView.downlaodWithProgressError(tag);
            }
        }, tag);
    }

    @Override
    public void initModel() {
        iDownloadModel = new DownloadModelImpl();
    }
}
