/*
 * Single callback that hands the view a GetAnswerOptionResponse; this interface declares no error
 * method.
 */
package com.zenvetia.meiyu.modules.pk.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.pk.vo.GetAnswerOptionResponse;

public interface IGuessWordView extends IBaseView {
    void getGuessWordCallBack(GetAnswerOptionResponse optionResponse);
}
