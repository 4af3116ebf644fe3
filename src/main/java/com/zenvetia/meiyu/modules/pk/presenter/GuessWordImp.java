/*
 * Requests answer options through a GuessWordModel and hands the parsed GetAnswerOptionResponse to
 * the view. The model is created in initModel, so initModel must run before getAnswerOptionList.
 */
package com.zenvetia.meiyu.modules.pk.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.pk.model.GuessWordModel;
import com.zenvetia.meiyu.modules.pk.model.GuessWordModelImp;
import com.zenvetia.meiyu.modules.pk.view.IGuessWordView;
import com.zenvetia.meiyu.modules.pk.vo.GetAnswerOptionRequest;
import com.zenvetia.meiyu.modules.pk.vo.GetAnswerOptionResponse;
import com.zenvetia.meiyu.utils.JsonUtils;

public class GuessWordImp extends BasePresenter<IGuessWordView> implements GuessWordPresenter {

	/**
	 * Null until initModel assigns it.
	 */
	GuessWordModel guessWordModel;

	public GuessWordImp(IGuessWordView iPKBillboradView) {
		super(iPKBillboradView);
	}

	@Override
	public void initModel() {
		guessWordModel = new GuessWordModelImp();
	}

	@Override
	public void getAnswerOptionList(GetAnswerOptionRequest request) {
		guessWordModel.getGuessWorkList(request, new TransactionListener(mView) {
			@Override
			public void onSuccess(String response) {
				super.onSuccess(response);
				// The raw JSON string is parsed with JsonUtils.deserialize only after the base
				// onSuccess has run.
				mView.getGuessWordCallBack(JsonUtils.deserialize(response, GetAnswerOptionResponse.class));
			}

			@Override
			public void onFailure(NetWorkException e) {
				// Failure gets no view callback here; the base TransactionListener handling is all
				// that happens.
				super.onFailure(e);
			}
		});
	}
}
