package com.zenvetia.meiyu.modules.login.view;

import com.zenvetia.meiyu.base.IBaseView;

/**
 * 翻页接口
 */
public interface ISwitchFragmentView extends IBaseView {

    /**
     * 下一页
     */
    void next();

}
