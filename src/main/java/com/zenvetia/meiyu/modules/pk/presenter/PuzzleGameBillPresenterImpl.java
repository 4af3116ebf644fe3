/*
 * Fetches the details of one puzzle game: getPuzzleGameBill passes the request to the model
 * created in initModel, and a listener bound to the view either deserializes the JSON reply into a
 * GetPuzzleGameBillResponse for getPuzzleGameBillCallback or calls getPuzzleGameBillError when the
 * network call fails.
 */
package com.zenvetia.meiyu.modules.pk.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.pk.model.IPuzzleGameBillModel;
import com.zenvetia.meiyu.modules.pk.model.PuzzleGameBillModelImpl;
import com.zenvetia.meiyu.modules.pk.view.PuzzleBillView;
import com.zenvetia.meiyu.modules.pk.vo.request.GetPuzzleGameBillRequest;
import com.zenvetia.meiyu.modules.pk.vo.response.GetPuzzleGameBillResponse;
import com.zenvetia.meiyu.utils.JsonUtils;

/**
 *    获取答题详情
 */
public class PuzzleGameBillPresenterImpl extends BasePresenter<PuzzleBillView> implements IPuzzleGameBillPresenter {

    /**
     * Set only in initModel, and getPuzzleGameBill calls through it without a check, so initModel
     * must have run before any request.
     */
    private IPuzzleGameBillModel mIPuzzleGameBillModel;

    public PuzzleGameBillPresenterImpl(PuzzleBillView mView) {
        super(mView);
    }

    @Override
    public void initModel() {
        mIPuzzleGameBillModel = new PuzzleGameBillModelImpl();
    }

    @Override
    public void getPuzzleGameBill(GetPuzzleGameBillRequest request) {

        mIPuzzleGameBillModel.getPuzzleGameBill(request,new TransactionListener(mView) {

            @Override
            public void onSuccess(String result) {
                // The base listener's success handling runs first, before the view gets the parsed
                // response.
                super.onSuccess(result);

                mView.getPuzzleGameBillCallback(JsonUtils.deserializeWithNull(result, GetPuzzleGameBillResponse.class));
            }

            @Override
            public void onFailure(NetWorkException exception) {
                // The base failure handling runs before the view is told the fetch failed.
                super.onFailure(exception);
                mView.getPuzzleGameBillError();
            }
        });

    }

}
