/*
 * Contract for loading configuration from a GetCfgRequest, implemented by GetCfgPresenterImpl.
 */
package com.zenvetia.meiyu.modules.personal.presenter;

import com.zenvetia.meiyu.modules.personal.vo.request.GetCfgRequest;

public interface IGetCfgPresenter {
    /**
     * 获取配置
     */
    public void getCfg(GetCfgRequest request);
}
