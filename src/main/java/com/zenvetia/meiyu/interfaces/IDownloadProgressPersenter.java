/*
 * Declares a tagged download by file name, with a ProgressListener and an Object tag.
 */
package com.zenvetia.meiyu.interfaces;

import cn.edu.zafu.coreprogress.listener.ProgressListener;

public interface IDownloadProgressPersenter {

    void downloadWithTag(String fileName, ProgressListener progressListener, Object tag);

}
