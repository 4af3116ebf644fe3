/*
 * Connects the upload view to UploadModelImpl. initModel creates the model and must run before any
 * upload call; each success turns the server's JSON reply into an UploadPhotoResponse for the
 * view. The untagged path shows a failure message itself. The tagged path passes a tag to the
 * view's success and error callbacks and can be cancelled by tag.
 */
package com.zenvetia.meiyu.common.net.upload;

import cn.edu.zafu.coreprogress.listener.ProgressListener;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.OkHttpNetCenter;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.interfaces.IUploadModel;
import com.zenvetia.meiyu.interfaces.IUploadPresenter;
import com.zenvetia.meiyu.interfaces.IUploadView;
import com.zenvetia.meiyu.modules.personal.vo.response.UploadPhotoResponse;
import com.zenvetia.meiyu.utils.JsonUtils;
import com.fenbevel.utils.MyLogUtil;

import java.io.File;

public class UploadPresenterImpl extends BasePresenter<IUploadView> implements IUploadPresenter {

    private IUploadModel iUploadModel;

    public UploadPresenterImpl(IUploadView iUploadView) {

        super(iUploadView);
    }

    @Override
    public void initModel() {

        iUploadModel = new UploadModelImpl();
    }

    @Override
    public void upload(File file, ProgressListener progressListener) {
        // This listener is built with the view, and its overrides skip the super calls. On success
        // the JSON is logged and deserialized for uploadCallback. On any failure the view shows
        // "上传失败", whatever the exception.
        iUploadModel.upload(file, progressListener, new TransactionListener(mView) {
            @Override
            public void onSuccess(String json) {
                MyLogUtil.e(json);
                mView.uploadCallback(JsonUtils.deserialize(json, UploadPhotoResponse.class));
            }

            @Override
            public void onFailure(NetWorkException ex) {
                mView.hideProgressFailure("上传失败");
            }

        });
    }

    @Override
    public void uploadWithTag(File file, ProgressListener progressListener, Object tag) {
        // The tag in these callbacks is the one the listener receives, not the outer parameter.
        // Base handling runs before each view callback.
        iUploadModel.uploadWithTag(file, progressListener, new TransactionListener() {
            @Override
            public void onSuccess(String json, Object tag) {
                super.onSuccess(json, tag);
                mView.uploadWithTagCallback(JsonUtils.deserialize(json, UploadPhotoResponse.class), tag);
            }

            @Override
            public void onFailure(NetWorkException ex, Object tag) {
                super.onFailure(ex, tag);
                mView.uploadWithTagCallbackError(tag);
            }
        }, tag);
    }

    @Override
    public void cancleUploadTag(OkHttpNetCenter.OnTagCalcelListener onTagCalcelListener, Object tag) {
        iUploadModel.cancleTag(onTagCalcelListener, tag);
    }
}
