/*
 * Requests questions through the model built in initModel and passes the parsed
 * GetPkMasterQuestionsResponse to a CetPkMasterQuestionsView. Only the success path reaches the
 * view. On failure nothing runs beyond TransactionListener's own onFailure, so the view gets no
 * error callback.
 */
package com.zenvetia.meiyu.modules.pk.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.pk.model.IPkMasterGetQuestionsModel;
import com.zenvetia.meiyu.modules.pk.model.PkMasterGetQuestionsModelImpl;
import com.zenvetia.meiyu.modules.pk.view.CetPkMasterQuestionsView;
import com.zenvetia.meiyu.modules.pk.vo.GetPkMasterQuestionsRequest;
import com.zenvetia.meiyu.modules.pk.vo.GetPkMasterQuestionsResponse;
import com.zenvetia.meiyu.utils.JsonUtils;

public class PkMasterGetQuestionsPresenterImpl extends BasePresenter<CetPkMasterQuestionsView>
        implements IPkMasterGetQuestionsPresenter {

    /**
     * Null until initModel runs; getPkMasterQuestions dereferences it, so the order of calls
     * matters.
     */
    private IPkMasterGetQuestionsModel mIPkMasterGetQuestionsModel;

    public PkMasterGetQuestionsPresenterImpl(CetPkMasterQuestionsView view) {
        super(view);
    }

    @Override
    public void initModel() {
        mIPkMasterGetQuestionsModel = new PkMasterGetQuestionsModelImpl();
    }

    @Override
    public void getPkMasterQuestions(GetPkMasterQuestionsRequest request) {
        mIPkMasterGetQuestionsModel.getPkMasterQuestions(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // The view callback receives whatever JsonUtils.deserialize returns for the reply;
                // no check on that value happens here.
                mView.getPkMasterQuestionsCallback(
                        JsonUtils.deserialize(result, GetPkMasterQuestionsResponse.class));
            }

            @Override
            public void onFailure(NetWorkException exception) {
                // Only the inherited handling runs, so a screen waiting on the view for a result
                // hears nothing when the request fails.
                super.onFailure(exception);
            }
        });
    }
}
