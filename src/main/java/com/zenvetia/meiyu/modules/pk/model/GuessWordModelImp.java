/*
 * Implements GuessWordModel by passing the answer-option request to the PLAYGAME endpoint through
 * BaseModel's get helper. The method returns nothing, so results come back through the listener.
 */
package com.zenvetia.meiyu.modules.pk.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.pk.vo.GetAnswerOptionRequest;

public class GuessWordModelImp extends BaseModel implements GuessWordModel {
    // 游戏答案选项
    @Override
    public void getGuessWorkList(GetAnswerOptionRequest request, TransactionListener listener) {
        get(URLs.PLAYGAME,request, listener);
    }
}
