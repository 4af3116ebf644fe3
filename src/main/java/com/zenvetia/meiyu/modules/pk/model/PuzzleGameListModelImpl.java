/*
 * Implements IPuzzleGameListModel by forwarding the request and callback to BaseModel's get helper
 * with the URLs.getPuzzleGameList endpoint.
 */
package com.zenvetia.meiyu.modules.pk.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.pk.vo.request.GetPuzzleGameListRequest;

public class PuzzleGameListModelImpl extends BaseModel implements IPuzzleGameListModel {
    /**
     * The request and callBack are passed through unchanged.
     */
    @Override
    public void getPuzzleGameList(GetPuzzleGameListRequest request, TransactionListener callBack) {
        get(URLs.getPuzzleGameList,request,callBack);
    }
}
