/*
 * Declares a plain and a tagged file upload, each taking a ProgressListener and a
 * TransactionListener, and cancleTag, which pairs an Object tag with an
 * OkHttpNetCenter.OnTagCalcelListener.
 */
package com.zenvetia.meiyu.interfaces;

import cn.edu.zafu.coreprogress.listener.ProgressListener;

import com.zenvetia.meiyu.common.net.OkHttpNetCenter;
import com.zenvetia.meiyu.common.net.TransactionListener;

import java.io.File;

public interface IUploadModel {

    void upload(File file, ProgressListener progressListener, TransactionListener uploadTransactionListener);

    void uploadWithTag(File file, ProgressListener progressListener, TransactionListener uploadTransactionListener, Object tag);

    void cancleTag(OkHttpNetCenter.OnTagCalcelListener onTagCalcelListener, Object tag);

}
