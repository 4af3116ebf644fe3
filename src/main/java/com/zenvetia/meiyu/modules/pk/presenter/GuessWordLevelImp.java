/*
 * Fetches option data through GuessWordLevelModelImp and reports the outcome to a GuessWordView,
 * with one view callback for success and another for failure. The model exists only after
 * initModel has run, and getAnswerOptionList needs it.
 */
package com.zenvetia.meiyu.modules.pk.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.pk.model.GuessWordLevelModelImp;
import com.zenvetia.meiyu.modules.pk.view.GuessWordView;
import com.zenvetia.meiyu.modules.pk.vo.GetOptionRequest;
import com.zenvetia.meiyu.modules.pk.vo.GetOptionResponse;
import com.zenvetia.meiyu.utils.JsonUtils;

public class GuessWordLevelImp extends BasePresenter<GuessWordView> {

    GuessWordLevelModelImp guessWordModel;

    public GuessWordLevelImp(GuessWordView iPKBillboradView) {
        super(iPKBillboradView);
    }

    @Override
    public void initModel() {
        guessWordModel = new GuessWordLevelModelImp();
    }

    public void getAnswerOptionList(GetOptionRequest request) {
        guessWordModel.getGuessWorkList(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                // Parsed with deserializeWithNull rather than deserialize, then handed to
                // getOptionCallback after the base handler has run.
                mView.getOptionCallback(JsonUtils.deserializeWithNull(response, GetOptionResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                // Unlike GuessWordImp, a failure also reaches the view, after the base failure
                // handling.
                mView.getOptionError();
            }
        });
    }
}
