/*
 * Puzzle game list results reach the view as a GetPuzzleGameListResponse, and a separate
 * parameterless method reports failure.
 */
package com.zenvetia.meiyu.modules.pk.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.pk.vo.response.GetPuzzleGameListResponse;

public interface PuzzleListView extends IBaseView {
    void getPuzzleGameListError();

    void getPuzzleGameListCallback(GetPuzzleGameListResponse response);
}
