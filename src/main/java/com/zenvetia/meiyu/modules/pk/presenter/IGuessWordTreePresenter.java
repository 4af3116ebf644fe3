/*
 * Contract that GuessWordTreePresenterImpl implements to send a PlayWordGameRequest.
 */
package com.zenvetia.meiyu.modules.pk.presenter;

import com.zenvetia.meiyu.modules.pk.vo.request.PlayWordGameRequest;

public interface IGuessWordTreePresenter {

	void playWOrdGame(PlayWordGameRequest playWordGameRequest);
}
