/*
 * View contract for resource data: a GetResouceResponse on success, or an error notice.
 */
package com.zenvetia.meiyu.modules.main.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.main.vo.response.GetResouceResponse;

public interface GetRescource extends IBaseView{
    void getRecourceCallBack(GetResouceResponse getResouceResponse);
    void getRecourceError();
}
