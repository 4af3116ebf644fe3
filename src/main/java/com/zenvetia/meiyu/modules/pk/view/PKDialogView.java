/*
 * Dialog view that receives two independent data sets, a GetJiexiResponse and a
 * GetPKBillboardDialogRespose, through separate methods; neither has an error counterpart.
 */
package com.zenvetia.meiyu.modules.pk.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.pk.vo.GetJiexiResponse;
import com.zenvetia.meiyu.modules.pk.vo.GetPKBillboardDialogRespose;

public interface PKDialogView  extends IBaseView {
    void getJiexiData(GetJiexiResponse response);

    void getClassBillboardData(GetPKBillboardDialogRespose response);
}
