/*
 * Contract fulfilled by GuessWordTreeModelImpl, whose void call reports back only through the
 * listener.
 */
package com.zenvetia.meiyu.modules.pk.model;

import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.pk.vo.request.PlayWordGameRequest;

public interface IGuessWordTreeModel {
     void playWordGame(PlayWordGameRequest request,TransactionListener listener);
}
