/*
 * Callbacks for an audio download view: the path of a downloaded file on success, or a failure
 * notice, each with an untyped tag.
 */
package com.zenvetia.meiyu.modules.practice.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.practice.beans.DownloadBean;

public interface IPracticeDownloadView extends IBaseView {

    /**
     * Marked deprecated; the tag-based pair below reports both the success path and the failure.
     */
    @Deprecated
    void loadMp3Callback(DownloadBean downloadBean, String filepath);

    void downloadMp3Callback(String filePath, Object tag);

    void downloadMp3ErrorCallback(Object tag);
}
