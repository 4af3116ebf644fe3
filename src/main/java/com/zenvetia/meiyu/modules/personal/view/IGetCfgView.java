/*
 * Declares a single callback that receives the parsed GetCfgResponse; there is no separate error
 * callback.
 */
package com.zenvetia.meiyu.modules.personal.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.personal.vo.response.GetCfgResponse;

/**
 * 获取配置
 */

public interface IGetCfgView extends IBaseView {
    void getCfgCallback(GetCfgResponse response);
}
