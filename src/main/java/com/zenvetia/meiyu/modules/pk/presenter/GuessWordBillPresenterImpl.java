/*
 * Fetches guess-word bill data through the IGuessWordBillModel interface and implements
 * getGuessWordBill from IGuessWordBillPresenter. initModel binds the interface to
 * GuessWordBillModelImpl. The listener also receives the view. It parses a success into
 * GetGuessWordBillResponse with deserializeWithNull and reports failure through
 * getGuessWordBillError.
 */
package com.zenvetia.meiyu.modules.pk.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.pk.model.GuessWordBillModelImpl;
import com.zenvetia.meiyu.modules.pk.model.IGuessWordBillModel;
import com.zenvetia.meiyu.modules.pk.view.GuessWordBillView;
import com.zenvetia.meiyu.modules.pk.vo.request.GetGuessWordBillRequest;
import com.zenvetia.meiyu.modules.pk.vo.response.GetGuessWordBillResponse;
import com.zenvetia.meiyu.utils.JsonUtils;

/**
 * 猜词游戏榜单数据
 */
public class GuessWordBillPresenterImpl extends BasePresenter<GuessWordBillView> implements IGuessWordBillPresenter {

    /**
     * Declared as the interface type, so initModel is the only place that chooses the concrete
     * GuessWordBillModelImpl. It is null before initModel runs.
     */
    private IGuessWordBillModel mIGuessWordBillModel;

    public GuessWordBillPresenterImpl(GuessWordBillView view) {
        super(view);
    }

    @Override
    public void initModel() {
        mIGuessWordBillModel = new GuessWordBillModelImpl();
    }

    @Override
    public void getGuessWordBill(GetGuessWordBillRequest getRequest) {
        mIGuessWordBillModel.getGuessWordBill(getRequest, new TransactionListener(mView) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                mView.getGuessWordBillCallback(JsonUtils.deserializeWithNull(result,GetGuessWordBillResponse.class));
            }

            @Override
            public void onFailure(NetWorkException error) {
                // Base failure handling runs first; the view then gets an error call with no
                // arguments.
                super.onFailure(error);
                mView.getGuessWordBillError();
            }
        });
    }


}
