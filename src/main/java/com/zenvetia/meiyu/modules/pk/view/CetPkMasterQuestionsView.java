/*
 * Callback contract on top of IBaseView through which the implementing screen receives a
 * GetPkMasterQuestionsResponse; no error method is declared here.
 */
package com.zenvetia.meiyu.modules.pk.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.pk.vo.GetPkMasterQuestionsResponse;

public interface CetPkMasterQuestionsView extends IBaseView {
    void getPkMasterQuestionsCallback(GetPkMasterQuestionsResponse response);
}
