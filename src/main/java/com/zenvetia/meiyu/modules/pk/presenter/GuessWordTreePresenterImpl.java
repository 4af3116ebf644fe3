/*
 * Submits a word-game request through IGuessWordTreeModel and gives the parsed
 * PlayWordGameResponse to an IPlayWordGameView. initModel creates the model and playWOrdGame
 * dereferences it, so initModel must run first.
 */
package com.zenvetia.meiyu.modules.pk.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.pk.model.GuessWordTreeModelImpl;
import com.zenvetia.meiyu.modules.pk.model.IGuessWordTreeModel;
import com.zenvetia.meiyu.modules.pk.view.IPlayWordGameView;
import com.zenvetia.meiyu.modules.pk.vo.request.PlayWordGameRequest;
import com.zenvetia.meiyu.modules.pk.vo.response.PlayWordGameResponse;
import com.zenvetia.meiyu.utils.JsonUtils;

public class GuessWordTreePresenterImpl extends BasePresenter<IPlayWordGameView>
		implements IGuessWordTreePresenter {

	/**
	 * Held as the interface type; initModel assigns the GuessWordTreeModelImpl implementation.
	 */
	private IGuessWordTreeModel iGuessWordTreeModel;

	public GuessWordTreePresenterImpl(IPlayWordGameView playWordGameView) {
		super(playWordGameView);
	}

	@Override
	public void playWOrdGame(PlayWordGameRequest request) {
		iGuessWordTreeModel.playWordGame(request, new TransactionListener(mView) {
			@Override
			public void onSuccess(String response) {
				super.onSuccess(response);
				// On success the base handler runs first, then the string is parsed and passed to
				// playWordGameCallback.
				mView.playWordGameCallback(JsonUtils.deserialize(response, PlayWordGameResponse.class));
			}

			@Override
			public void onFailure(NetWorkException e) {
				// Failure ends with the base handler; the view gets no dedicated error callback.
				super.onFailure(e);

			}
		});
	}

	@Override
	public void initModel() {
		iGuessWordTreeModel = new GuessWordTreeModelImpl();
	}
}
