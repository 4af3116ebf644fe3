/*
 * Guess-word bill results reach the view as a GetGuessWordBillResponse, and a parameterless method
 * reports failure instead.
 */
package com.zenvetia.meiyu.modules.pk.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.pk.vo.response.GetGuessWordBillResponse;

public interface GuessWordBillView extends IBaseView {
    void getGuessWordBillCallback(GetGuessWordBillResponse gameListResponse);

    void getGuessWordBillError();
}
