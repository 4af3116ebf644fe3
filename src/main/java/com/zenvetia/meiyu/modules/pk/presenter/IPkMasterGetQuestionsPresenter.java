/*
 * Declares one call that requests questions, taking a GetPkMasterQuestionsRequest as its only
 * input.
 */
package com.zenvetia.meiyu.modules.pk.presenter;

import com.zenvetia.meiyu.modules.pk.vo.GetPkMasterQuestionsRequest;

public interface IPkMasterGetQuestionsPresenter {
	void getPkMasterQuestions(GetPkMasterQuestionsRequest getPkMasterQuestionsRequest);
}
