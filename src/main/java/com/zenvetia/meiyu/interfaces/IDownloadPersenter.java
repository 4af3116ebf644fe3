/*
 * Declares one download call taking a URL, a file name and a ProgressListener.
 */
package com.zenvetia.meiyu.interfaces;

import cn.edu.zafu.coreprogress.listener.ProgressListener;

public interface IDownloadPersenter {

    void download(String url, String fileName, ProgressListener progressListener);

}
