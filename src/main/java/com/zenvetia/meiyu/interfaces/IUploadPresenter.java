/*
 * Mirrors IUploadModel without the TransactionListener arguments: a plain upload, a tagged upload,
 * and cancleUploadTag taking a tag and an OkHttpNetCenter.OnTagCalcelListener.
 */
package com.zenvetia.meiyu.interfaces;

import cn.edu.zafu.coreprogress.listener.ProgressListener;

import com.zenvetia.meiyu.common.net.OkHttpNetCenter;

import java.io.File;

public interface IUploadPresenter {

    void upload(File file, ProgressListener progressListener);

    void uploadWithTag(File file, ProgressListener progressListener, Object tag);

    void cancleUploadTag(OkHttpNetCenter.OnTagCalcelListener onTagCalcelListener, Object tag);
}
