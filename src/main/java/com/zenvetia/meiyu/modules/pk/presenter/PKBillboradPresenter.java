package com.zenvetia.meiyu.modules.pk.presenter;

import com.zenvetia.meiyu.modules.pk.vo.GetPKBillboradRequest;

/**
 * Contract that PKBillboradImp fulfils: load the billboard list for a request.
 */
public interface PKBillboradPresenter {
	void getPKBillboradList(GetPKBillboradRequest getPKBillboradRequest);
}
