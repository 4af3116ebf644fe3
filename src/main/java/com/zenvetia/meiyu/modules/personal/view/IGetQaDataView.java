/*
 * getQaDataCallBack receives the parsed QaDataResponse, while getQaDataError takes no arguments,
 * so a failure carries no detail.
 */
package com.zenvetia.meiyu.modules.personal.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.personal.vo.response.QaDataResponse;

/**
 * 获取资料-view
 */

public interface IGetQaDataView extends IBaseView {
    void getQaDataCallBack(QaDataResponse response);
    void getQaDataError();
}
