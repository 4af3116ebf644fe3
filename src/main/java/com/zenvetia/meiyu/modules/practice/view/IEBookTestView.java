/*
 * Callbacks through which a view receives an e-book test response, or learns that fetching it
 * failed.
 */
package com.zenvetia.meiyu.modules.practice.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.practice.vo.response.EBookTestResponse;

public interface IEBookTestView extends IBaseView {
    void getEBookTest(EBookTestResponse eBookTestResponse);

    void getEBookTestError();
}
