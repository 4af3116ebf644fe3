/*
 * Uploads answers supplied by the caller through the model from initModel and reports to a
 * PkMasterUploadView. The reply string becomes a PkMasterUploadAnwRespose for
 * pkMasterUploadCallback, and a failure calls pkMasterUploadError.
 */
package com.zenvetia.meiyu.modules.pk.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.pk.model.IPkMasterUploadAnwModel;
import com.zenvetia.meiyu.modules.pk.model.PkMasterUploadAnwModelImpl;
import com.zenvetia.meiyu.modules.pk.view.PkMasterUploadView;
import com.zenvetia.meiyu.modules.pk.vo.PkMasterUploadAnwRequest;
import com.zenvetia.meiyu.modules.pk.vo.PkMasterUploadAnwRespose;
import com.zenvetia.meiyu.utils.JsonUtils;

public class PkMasterUploadAnwPresenterImpl extends BasePresenter<PkMasterUploadView> {

    /**
     * Null until initModel assigns it; pkMasterUploadAnw must not run before that.
     */
    private IPkMasterUploadAnwModel mIPkMasterUploadAnwModel;

    public PkMasterUploadAnwPresenterImpl(PkMasterUploadView view) {
        super(view);
    }

    @Override
    public void initModel() {
        mIPkMasterUploadAnwModel = new PkMasterUploadAnwModelImpl();
    }

    public void pkMasterUploadAnw(PkMasterUploadAnwRequest request) {
        mIPkMasterUploadAnwModel.pkMasterUploadAnw(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                mView.pkMasterUploadCallback(JsonUtils.deserialize(result, PkMasterUploadAnwRespose.class));
            }

            @Override
            public void onFailure(NetWorkException exception) {
                // Unlike every other listener in these presenters, this onFailure does not call
                // super.onFailure. The base listener's failure handling is skipped, and only the
                // view's error callback runs.
                mView.pkMasterUploadError();
            }

        });

    }
}
