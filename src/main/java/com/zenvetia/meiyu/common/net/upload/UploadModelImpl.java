/*
 * Upload model that sends files to the URLs.UPLOAD endpoint through upload helpers inherited from
 * BaseModel, with or without a tag. It cancels tagged requests through the inherited cancel
 * helper.
 */
package com.zenvetia.meiyu.common.net.upload;

import cn.edu.zafu.coreprogress.listener.ProgressListener;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.OkHttpNetCenter;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.interfaces.IUploadModel;

import java.io.File;

public class UploadModelImpl extends BaseModel implements IUploadModel {


    @Override
    public void upload(File file, ProgressListener progressListener, TransactionListener transactionListener) {
        upload(file, URLs.UPLOAD, progressListener, transactionListener);
    }

    @Override
    public void uploadWithTag(File file, ProgressListener progressListener, TransactionListener transactionListener, Object tag) {
        // Same endpoint as upload. The only difference is that the tag is passed on to the
        // inherited upload helper.
        upload(file, URLs.UPLOAD, progressListener, transactionListener, tag);
    }

    @Override
    public void cancleTag(OkHttpNetCenter.OnTagCalcelListener onTagCalcelListener, Object tag) {
        cancleSpecifiedRequestTag(onTagCalcelListener, tag);
    }
}
