/*
 * Requests data for a GetAnalysisBillRequest through AnalysisBillModelImp and hands the parsed
 * GetAnalysisBillResponse to IAnalysisBillView. The model is created only in initModel, so that
 * method has to run before getAnalysisBillModeData. Results come back through TransactionListener
 * callbacks rather than as a return value.
 */
package com.zenvetia.meiyu.modules.pk.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.pk.model.AnalysisBillModelImp;
import com.zenvetia.meiyu.modules.pk.view.IAnalysisBillView;
import com.zenvetia.meiyu.modules.pk.vo.GetAnalysisBillRequest;
import com.zenvetia.meiyu.modules.pk.vo.GetAnalysisBillResponse;
import com.zenvetia.meiyu.utils.JsonUtils;

public class AnalysisBillPresenterImp extends BasePresenter<IAnalysisBillView> {
    /**
     * Null until initModel runs. getAnalysisBillModeData uses it without a check, so calling that
     * method first throws NullPointerException.
     */
    private AnalysisBillModelImp analysisBillModelImp;

    public AnalysisBillPresenterImp(IAnalysisBillView view) {
        super(view);
    }

    public void getAnalysisBillModeData(GetAnalysisBillRequest getAnalysisdata) {
        analysisBillModelImp.getAnalysisBillData(
                getAnalysisdata, new TransactionListener() {
                    @Override
                    public void onSuccess(String result) {
                        // The base listener's handling runs before the view callback.
                        super.onSuccess(result);
                        // deserializeWithNull turns the raw result string into the response type
                        // before the view sees it.
                        mView.getAnalysisBillCallBack(JsonUtils.deserializeWithNull(result, GetAnalysisBillResponse.class));
                    }

                    @Override
                    public void onFailure(NetWorkException error) {
                        // Failure goes only to the base listener. Unlike the success path, the
                        // view gets no callback here.
                        super.onFailure(error);
                    }
                });

    }



    @Override
    public void initModel() {
        analysisBillModelImp = new AnalysisBillModelImp();
    }
}
