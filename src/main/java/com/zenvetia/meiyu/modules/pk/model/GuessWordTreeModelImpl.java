/*
 * Implements IGuessWordTreeModel by sending a PlayWordGameRequest to the PLAY_WORD_GAME endpoint
 * through the inherited get helper. Any result reaches the caller only via the listener.
 */
package com.zenvetia.meiyu.modules.pk.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.pk.vo.request.PlayWordGameRequest;

public class GuessWordTreeModelImpl extends BaseModel implements IGuessWordTreeModel {

    @Override
    public void playWordGame(PlayWordGameRequest request, TransactionListener listener) {
        get(URLs.PLAY_WORD_GAME,request,listener);
    }
}
