/*
 * Fetches the result of a piano play for IPlayPainoView. getPanioMusicResultData sends a
 * GetPanioMusicResultRequest through GetPanioMusicResultModelImp, with a listener tied to the
 * view. On success the string is parsed into GetPanioMusicResultResponse with deserializeWithNull
 * and passed to getPlayPainoResultCallBack. On failure getPlayPainoResultError is called after the
 * base handling.
 */
package com.zenvetia.meiyu.modules.pk.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.pk.model.GetPanioMusicResultModelImp;
import com.zenvetia.meiyu.modules.pk.view.IPlayPainoView;
import com.zenvetia.meiyu.modules.pk.vo.request.GetPanioMusicResultRequest;
import com.zenvetia.meiyu.modules.pk.vo.response.GetPanioMusicResultResponse;
import com.zenvetia.meiyu.utils.JsonUtils;

public class GetPanioMusicResultPresenterImp extends BasePresenter<IPlayPainoView> {
    /**
     * One model per presenter, created by initModel and reused for every request.
     */
    private GetPanioMusicResultModelImp getPanioMusicResultModelImp;

    public GetPanioMusicResultPresenterImp(IPlayPainoView view) {
        super(view);
    }



    /**
     * Needs initModel first, because getPanioMusicResultModelImp is assigned nowhere else.
     */
    public void getPanioMusicResultData(GetPanioMusicResultRequest getRequest) {
        getPanioMusicResultModelImp.getPanioMusicResultData(
                getRequest, new TransactionListener(mView) {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        mView.getPlayPainoResultCallBack(JsonUtils.deserializeWithNull(result, GetPanioMusicResultResponse.class));
                    }

                    @Override
                    public void onFailure(NetWorkException error) {
                        super.onFailure(error);
                        // No exception details are passed on to the view.
                        mView.getPlayPainoResultError();
                    }
                });
    }

    @Override
    public void initModel() {
        getPanioMusicResultModelImp = new GetPanioMusicResultModelImp();
    }
}
