/*
 * Requests the word-game levels from the GET_GUESS_OPTION endpoint using a GetOptionRequest,
 * through the inherited get helper. The listener carries the outcome back.
 */
package com.zenvetia.meiyu.modules.pk.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.pk.vo.GetOptionRequest;

public class GuessWordLevelModelImp extends BaseModel {

    // 单词游戏等级列表
    public void getGuessWorkList(GetOptionRequest entity, TransactionListener listener) {
        get(URLs.GET_GUESS_OPTION, entity, listener);
    }

}
