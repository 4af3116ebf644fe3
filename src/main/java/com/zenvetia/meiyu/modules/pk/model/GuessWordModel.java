/*
 * Declares the answer-option fetch that GuessWordModelImp sends to the PLAYGAME endpoint, taking a
 * listener for the outcome.
 */
package com.zenvetia.meiyu.modules.pk.model;

import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.pk.vo.GetAnswerOptionRequest;

public interface GuessWordModel {

    void getGuessWorkList(GetAnswerOptionRequest entity, TransactionListener listener);

}
