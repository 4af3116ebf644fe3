/*
 * Starts a match request that takes no input and reports to a PkMasterMatchView. The model from
 * initModel sends the request. A reply is parsed into PkMasterMatchResponse for
 * pkMasterMatchGameCallback, and a failure triggers pkMasterMatchGameError. The class extends
 * BasePresenter but implements no presenter interface.
 */
package com.zenvetia.meiyu.modules.pk.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.pk.model.IPkMasterMatchModel;
import com.zenvetia.meiyu.modules.pk.model.PkMasterMatchModelImpl;
import com.zenvetia.meiyu.modules.pk.view.PkMasterMatchView;
import com.zenvetia.meiyu.modules.pk.vo.PkMasterMatchResponse;
import com.zenvetia.meiyu.utils.JsonUtils;

public class PkMasterMatchPresenterImpl extends BasePresenter<PkMasterMatchView> {

    /**
     * Assigned only in initModel; pkMasterMatch needs that to have run first.
     */
    private IPkMasterMatchModel mIPkMasterMatchModel;

    public PkMasterMatchPresenterImpl(PkMasterMatchView view) {
        super(view);
    }

    @Override
    public void initModel() {
        mIPkMasterMatchModel = new PkMasterMatchModelImpl();
    }

    public void pkMasterMatch() {
        // The listener gets no view in its constructor, unlike the quit and upload presenters; the
        // callbacks still use mView directly.
        mIPkMasterMatchModel.pkMasterMatchGame(new TransactionListener() {

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                mView.pkMasterMatchGameCallback(JsonUtils.deserialize(result, PkMasterMatchResponse.class));
            }

            @Override
            public void onFailure(NetWorkException exception) {
                super.onFailure(exception);
                mView.pkMasterMatchGameError();
            }
        });
    }
}
