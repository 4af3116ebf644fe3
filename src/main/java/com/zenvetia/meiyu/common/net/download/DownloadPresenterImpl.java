/*
 * Starts a file download through a download model and only logs when it finishes. The model is
 * created in initModel, which must run before download, or iDownloadModel is still null.
 */
package com.zenvetia.meiyu.common.net.download;

import cn.edu.zafu.coreprogress.listener.ProgressListener;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.interfaces.IDownloadModel;
import com.zenvetia.meiyu.interfaces.IDownloadPersenter;
import com.zenvetia.meiyu.interfaces.IDownloadView;
import com.fenbevel.utils.MyLogUtil;

public class DownloadPresenterImpl extends BasePresenter<IDownloadView> implements IDownloadPersenter {


    private IDownloadModel iDownloadModel;

    public DownloadPresenterImpl(IDownloadView target) {

        super(target);
    }

    @Override
    public void download(String url, String target, ProgressListener progressListener) {
        // Progress goes straight to the caller's progressListener. The TransactionListener only
        // adds a log line on success, after the base handling has run.
        iDownloadModel.download(url, target, progressListener, new TransactionListener() {
            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                MyLogUtil.e(TAG, "onSuccess: 下载完成");
            }
        });
    }



    @Override
    public void initModel() {
        iDownloadModel = new DownloadModelImpl();
    }
}
