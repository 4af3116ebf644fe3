/*
 * Contract for MP3 practice downloads: starting tagged downloads, looking up or recording already
 * downloaded files, and cancelling by tag. In PracticeDownloadModelImpl, mp3exists and mp3insert
 * answer through the Handler instead of a return value.
 */
package com.zenvetia.meiyu.modules.practice.model;

import android.os.Handler;

import com.zenvetia.meiyu.common.net.OkHttpNetCenter;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.practice.beans.DownloadBean;
import com.zenvetia.meiyu.modules.practice.vo.request.LoadMp3Request;
import com.zenvetia.meiyu.modules.practice.vo.request.PracticeDownloadRequest;

public interface IPracticeDownloadModel {
    void downloadMp3(PracticeDownloadRequest downloadMp3Request, TransactionListener transactionListener,Object tag);
    void mp3exists(LoadMp3Request mp3existsRequest, Handler handler,String tag);
    /**
     * PracticeDownloadModelImpl returns the stored record, or null.
     */
    DownloadBean mp3existsSync(LoadMp3Request mp3existsRequest,String match);
    void mp3insert(DownloadBean downloadBean, Handler handler, int type);
    void downloadMp3New(String url, TransactionListener transactionListener, Object tag);

    void cancleTag(OkHttpNetCenter.OnTagCalcelListener onTagCalcelListener,Object tag);

}
