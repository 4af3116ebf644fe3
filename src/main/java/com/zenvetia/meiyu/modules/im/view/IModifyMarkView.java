package com.zenvetia.meiyu.modules.im.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.im.vo.response.ModifyMarkResponse;

/**
 * description:    修改备注的View
 */
public interface IModifyMarkView extends IBaseView {
    /**
     * 修改备注结果回调
     */
    void modifyMarkNameCallback(ModifyMarkResponse response);
}
