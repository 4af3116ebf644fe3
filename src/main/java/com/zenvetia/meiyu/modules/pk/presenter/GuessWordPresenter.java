/*
 * Contract for requesting answer options with a GetAnswerOptionRequest; GuessWordImp implements
 * it.
 */
package com.zenvetia.meiyu.modules.pk.presenter;

import com.zenvetia.meiyu.modules.pk.vo.GetAnswerOptionRequest;

public interface GuessWordPresenter {
	void getAnswerOptionList(GetAnswerOptionRequest request);
}
