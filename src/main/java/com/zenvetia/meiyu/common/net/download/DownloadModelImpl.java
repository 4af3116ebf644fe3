package com.zenvetia.meiyu.common.net.download;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.constants.G;
import com.zenvetia.meiyu.common.net.OkHttpNetCenter;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.interfaces.IDownloadModel;
import com.zenvetia.meiyu.utils.StringUtils;

import java.io.File;

import cn.edu.zafu.coreprogress.listener.ProgressListener;

/**
 * 带进度的下载：download 存到存储目录下的 fileName（如安装包），downloadWithTag 存到音频目录（文件名取自地址）。
 * 成功时回调文件路径。
 */
public class DownloadModelImpl extends BaseModel implements IDownloadModel {

    @Override
    public void download(String url, String fileName, ProgressListener progressListener, TransactionListener transactionListener) {
        OkHttpNetCenter.getInstance().download(url, new File(G.STORAGEPATH, fileName), progressListener, null,
                transactionListener, false);
    }

    @Override
    public void downloadWithTag(String url, ProgressListener progressListener, TransactionListener transactionListener, Object tag) {
        OkHttpNetCenter.getInstance().download(url, new File(G.APP_MUSIC, StringUtils.getHttpFileName(url)),
                progressListener, tag, transactionListener, false);
    }
}
