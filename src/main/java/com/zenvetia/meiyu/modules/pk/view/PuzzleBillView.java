/*
 * Puzzle game bill results reach the view as a GetPuzzleGameBillResponse, and a separate
 * parameterless method reports failure.
 */
package com.zenvetia.meiyu.modules.pk.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.pk.vo.response.GetPuzzleGameBillResponse;

public interface PuzzleBillView extends IBaseView {
    void getPuzzleGameBillError();

    void getPuzzleGameBillCallback(GetPuzzleGameBillResponse response);
}
