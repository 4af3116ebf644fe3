/*
 * Declares one call that posts a PostPKMessageRequest, implemented by PKSendmenssageImp.
 */
package com.zenvetia.meiyu.modules.pk.presenter;

import com.zenvetia.meiyu.modules.pk.vo.PostPKMessageRequest;

public interface PKSendMessagePresenter {

	void getPKSendMessageCallBack(PostPKMessageRequest getPKAgainRequest);
}
