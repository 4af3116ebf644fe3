/*
 * Contract for fetching dialog data, implemented by PKDialogImp.
 */
package com.zenvetia.meiyu.modules.pk.presenter;

import com.zenvetia.meiyu.modules.pk.vo.GetPKBillboardDialogRequest;

public interface PKDialogPresenter {
public void getPKDialogData(GetPKBillboardDialogRequest   getPKBillboardDialogRequest);
}
