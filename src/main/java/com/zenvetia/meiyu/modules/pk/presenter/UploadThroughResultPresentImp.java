/*
 * Uploads the result of a pass-level game: uploadThroughResult sends the request through the model
 * built in initModel. A successful JSON reply is deserialized into UploadThroughResultResponse for
 * upLoadGameCallback, and a network failure calls upLoadGameError. The view interface comes from
 * the practice module.
 */
package com.zenvetia.meiyu.modules.pk.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.pk.model.UploadThroughResultModelImp;
import com.zenvetia.meiyu.modules.pk.vo.request.UploadThroughResultRequest;
import com.zenvetia.meiyu.modules.pk.vo.response.UploadThroughResultResponse;
import com.zenvetia.meiyu.modules.practice.view.IUploadGameView;
import com.zenvetia.meiyu.utils.JsonUtils;

/**
 *  上传过关闯关的答题结果
 *
 * */

public class UploadThroughResultPresentImp extends BasePresenter<IUploadGameView> {

    /**
     * Package-private and set only in initModel, which must run before uploadThroughResult.
     */
    UploadThroughResultModelImp modelImp;

    public UploadThroughResultPresentImp(IUploadGameView mView) {
        super(mView);
    }

    @Override
    public void initModel() {
        modelImp = new UploadThroughResultModelImp();
    }

    public void uploadThroughResult(UploadThroughResultRequest request) {
        modelImp.uploadThroughResult(request, new TransactionListener() {
            @Override
            public void onSuccess(String result) {
                // Base success handling runs before the reply is parsed and handed to the view.
                super.onSuccess(result);
                UploadThroughResultResponse uploadGameResultResponse = JsonUtils.deserialize(result, UploadThroughResultResponse.class);
                mView.upLoadGameCallback(uploadGameResultResponse);

            }

            @Override
            public void onFailure(NetWorkException exception) {
                // Base failure handling runs before the view's error callback.
                super.onFailure(exception);
            mView.upLoadGameError();
            }
        });

    }
}
