/*
 * Declares one call requesting the puzzle game list from a GetPuzzleGameListRequest.
 */
package com.zenvetia.meiyu.modules.pk.presenter;

import com.zenvetia.meiyu.modules.pk.vo.request.GetPuzzleGameListRequest;

public interface IPuzzleGameListPresenter {

	void getPuzzleGameList(GetPuzzleGameListRequest request);
}
