/*
 * Inviter-enter PK outcome arrives as an InviterEnterPKResponse, while a separate method without
 * arguments signals failure.
 */
package com.zenvetia.meiyu.modules.pk.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.pk.vo.response.InviterEnterPKResponse;

public interface InviterEnterPKView extends IBaseView {

    void inviterEnterPKError();

    void inviterEnterPKCallback(InviterEnterPKResponse enterPKResponse);

}
