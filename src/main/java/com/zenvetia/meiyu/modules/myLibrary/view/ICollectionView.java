/*
 * View callbacks that receive a collected-questions response on success, or a bare error signal
 * when the request fails.
 */
package com.zenvetia.meiyu.modules.myLibrary.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.myLibrary.vo.GetQuestionCollectionResponse;

public interface ICollectionView extends IBaseView {
    void getQuestionCollectionCallBack(GetQuestionCollectionResponse getQuestionCollectionResponse);

    void getQuestionCollectionCallBackError();
}
