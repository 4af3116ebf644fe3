/*
 * View contract for the textbook screen: a success and an error callback for the textbook list,
 * and a matching pair for e-book content.
 */
package com.zenvetia.meiyu.modules.performance.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.performance.vo.response.GetEBookContentResponse;
import com.zenvetia.meiyu.modules.performance.vo.response.GetTextbooksResponse;

public interface GetTextbooksView extends IBaseView {


    void getTextbooksCallback(GetTextbooksResponse resp);
    void getTextbooksErrorCallback();
    void GetEBookDetailCallBack(GetEBookContentResponse resp);

    void GetEBookDetailError();
}
