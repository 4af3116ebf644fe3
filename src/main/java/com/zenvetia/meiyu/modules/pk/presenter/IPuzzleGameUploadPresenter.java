/*
 * Declares two puzzle game calls, each with its own request type: a notice call taking
 * GetPuzzleGameNoticeResultRequest and an upload taking GetUploadPuzzleGameResultRequest.
 */
package com.zenvetia.meiyu.modules.pk.presenter;

import com.zenvetia.meiyu.modules.pk.vo.request.GetPuzzleGameNoticeResultRequest;
import com.zenvetia.meiyu.modules.pk.vo.request.GetUploadPuzzleGameResultRequest;

public interface IPuzzleGameUploadPresenter {

	void puzzleGameNotice(GetPuzzleGameNoticeResultRequest request);

	void puzzleGameUpload(GetUploadPuzzleGameResultRequest request);
}
