/*
 * Declares one call that sends a GetPuzzleGameListRequest together with a TransactionListener
 * callback.
 */
package com.zenvetia.meiyu.modules.pk.model;

import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.pk.vo.request.GetPuzzleGameListRequest;

public interface IPuzzleGameListModel {
    void getPuzzleGameList(GetPuzzleGameListRequest request,TransactionListener callBack);
}
