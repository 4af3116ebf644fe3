/*
 * Single parameterless callback for the PK message send, so no response data is passed.
 */
package com.zenvetia.meiyu.modules.pk.view;

import com.zenvetia.meiyu.base.IBaseView;

public interface PKSendMessageView extends IBaseView {
    void getPKSendMessageCallBack();
}
