/*
 * Two independent calls, each with its own error and callback methods: fetching a puzzle game
 * notice, delivered as GetPuzzleGameNoticeResultResponse, and uploading a puzzle game result,
 * delivered as GetUploadPuzzleGameResultResponse.
 */
package com.zenvetia.meiyu.modules.pk.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.pk.vo.response.GetPuzzleGameNoticeResultResponse;
import com.zenvetia.meiyu.modules.pk.vo.response.GetUploadPuzzleGameResultResponse;

public interface UploadPuzzleView extends IBaseView {
    void getPuzzleGameNoticeError();

    void getPuzzleGameNoticeCallback(GetPuzzleGameNoticeResultResponse response);

    void getPuzzleGameUploadError();

    void getPuzzleGameUploadCallback(GetUploadPuzzleGameResultResponse response);
}
