/*
 * Sends a quit-game request built by the caller through the model from initModel and hands the
 * parsed PkMasterQuitRespose to a PkMasterQuitView. Failure is handled only by the inherited
 * TransactionListener code, and the view is not told about it.
 */
package com.zenvetia.meiyu.modules.pk.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.pk.model.IPkMasterQuitModel;
import com.zenvetia.meiyu.modules.pk.model.PkMasterQuitModelImpl;
import com.zenvetia.meiyu.modules.pk.view.PkMasterQuitView;
import com.zenvetia.meiyu.modules.pk.vo.PkMasterQuitRequest;
import com.zenvetia.meiyu.modules.pk.vo.PkMasterQuitRespose;
import com.zenvetia.meiyu.utils.JsonUtils;

public class PkMasterQuitPresenterImpl extends BasePresenter<PkMasterQuitView> {

    /**
     * Null until initModel runs; pkMasterQiutGame dereferences it, so initModel must be called
     * first.
     */
    private IPkMasterQuitModel mIPkMasterQuitModel;

    public PkMasterQuitPresenterImpl(PkMasterQuitView view) {
        super(view);
    }

    @Override
    public void initModel() {
        mIPkMasterQuitModel = new PkMasterQuitModelImpl();
    }

    public void pkMasterQiutGame(PkMasterQuitRequest request) {
        // Passing mView to the listener matches the bill, list and upload presenters; the match
        // and robot presenters pass no view.
        mIPkMasterQuitModel.pkMasterQuitGame(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                mView.pkMasterQuitGameCallback(JsonUtils.deserialize(result, PkMasterQuitRespose.class));
            }


            @Override
            public void onFailure(NetWorkException exception) {
                // Only super.onFailure runs here, so no view method is called when the quit
                // request fails.
                super.onFailure(exception);
            }
        });

    }
}
