/*
 * Single callback that delivers a GetPKBillboradRespose to the view; this interface declares no
 * error method.
 */
package com.zenvetia.meiyu.modules.pk.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.pk.vo.GetPKBillboradRespose;

public interface IPKBillboradView extends IBaseView {

    void getPKBillboradCallback(GetPKBillboradRespose billboradRespose);

}
