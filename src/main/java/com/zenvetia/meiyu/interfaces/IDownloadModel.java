/*
 * Declares two download calls, each taking a ProgressListener and a TransactionListener;
 * downloadWithTag takes no URL, only a file name plus an arbitrary tag object.
 */
package com.zenvetia.meiyu.interfaces;

import cn.edu.zafu.coreprogress.listener.ProgressListener;

import com.zenvetia.meiyu.common.net.TransactionListener;

public interface IDownloadModel {

    void download(String url, String fileName, ProgressListener progressListener, TransactionListener transactionListener);

    void downloadWithTag(String fileName, ProgressListener transactionListener, TransactionListener downloadTransactionListener, Object tag);
}
