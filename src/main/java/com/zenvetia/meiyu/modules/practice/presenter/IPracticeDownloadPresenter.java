/*
 * Declares operations for downloading practice MP3 files, for checking and recording them in a
 * local database, and for cancelling tagged requests. Most methods return nothing and report their
 * results later, keyed by a tag or a message code. mp3existsSync is the one method that returns a
 * DownloadBean directly.
 */
package com.zenvetia.meiyu.modules.practice.presenter;

import com.zenvetia.meiyu.common.net.OkHttpNetCenter;
import com.zenvetia.meiyu.modules.practice.beans.DownloadBean;
import com.zenvetia.meiyu.modules.practice.vo.request.LoadMp3Request;
import com.zenvetia.meiyu.modules.practice.vo.request.PracticeDownloadRequest;

public interface IPracticeDownloadPresenter {
    /**
     * 下载Mp3文件
     *
     * @param request
     */
    void downloadMp3(PracticeDownloadRequest request, Object tag);

    /**
     * 判断数据库中是否存在mp3信息
     *
     * @param request
     * @param tag
     */
    void mp3exists(LoadMp3Request request, String tag);

    /**
     * 查询数据库中的mp3信息
     *
     * @param request
     * @return
     */
    DownloadBean mp3existsSync(LoadMp3Request request,String tag);


    /**
     * 把新文件插入到数据库中
     *
     * @param bean
     * @param what
     */
    void mp3insert(DownloadBean bean, int what);

    /**
     * Takes a plain file URL instead of a PracticeDownloadRequest, along with the same untyped tag
     * as downloadMp3.
     */
    void downloadMp3New(String fileUrl,Object tag);

    /**
     * 取消请求
     */
    void cancleTag(OkHttpNetCenter.OnTagCalcelListener listener, Object tag);
}
