/*
 * Declares one call that unlocks a game described by a GetUnlockGameRequest.
 */
package com.zenvetia.meiyu.modules.pk.presenter;

import com.zenvetia.meiyu.modules.pk.vo.request.GetUnlockGameRequest;

public interface IUnlockGamePresenter {

	void unlockGame(GetUnlockGameRequest request);
}
