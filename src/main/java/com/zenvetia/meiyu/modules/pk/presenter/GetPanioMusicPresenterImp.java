/*
 * Fetches data for a GetPanioMusicRequest and hands it to PanioMusicView. A listener built with
 * the view parses the success string into GetPanioMusicResponse for getMusicCallback. Once the
 * base listener has handled the exception, it reports failure through getMusicError. initModel is
 * the one place the model is created.
 */
package com.zenvetia.meiyu.modules.pk.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.pk.model.GetPanioMusicModelImp;
import com.zenvetia.meiyu.modules.pk.view.PanioMusicView;
import com.zenvetia.meiyu.modules.pk.vo.GetPanioMusicRequest;
import com.zenvetia.meiyu.modules.pk.vo.response.GetPanioMusicResponse;
import com.zenvetia.meiyu.utils.JsonUtils;

/**
 * Loads piano music data, though its method name says analysisBill; it calls
 * GetPanioMusicModelImp.getPanioMusicData.
 */
public class GetPanioMusicPresenterImp extends BasePresenter<PanioMusicView> {
    /**
     * Private, so only initModel in this class can set it.
     */
    private GetPanioMusicModelImp getPanioMusicModelImp;

    public GetPanioMusicPresenterImp(PanioMusicView view) {
        super(view);
    }

    /**
     * getPanioMusicModelImp is null until initModel assigns it.
     */
    public void getAnalysisBillModeData(GetPanioMusicRequest getAnalysisdata) {
        getPanioMusicModelImp.getPanioMusicData(
                getAnalysisdata, new TransactionListener(mView) {
                    @Override
                    public void onSuccess(String result) {
                        // Base handling runs before the view is given the parsed response.
                        super.onSuccess(result);
                        mView.getMusicCallback(JsonUtils.deserializeWithNull(result, GetPanioMusicResponse.class));
                    }

                    @Override
                    public void onFailure(NetWorkException error) {
                        super.onFailure(error);
                        // The view learns only that the request failed; the exception stays with
                        // the base listener.
                        mView.getMusicError();
                    }
                });

    }

    @Override
    public void initModel() {
        getPanioMusicModelImp = new GetPanioMusicModelImp();
    }
}
