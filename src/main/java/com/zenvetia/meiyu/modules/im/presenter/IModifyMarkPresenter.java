package com.zenvetia.meiyu.modules.im.presenter;

import com.zenvetia.meiyu.modules.im.vo.request.ModifyMarkRequest;

/**
 * 修改备注
 */

public interface IModifyMarkPresenter {

    /**
     * 修改好友的备注名
     *
     * @param request 请求对象
     */
    void modifyMark(ModifyMarkRequest request);
}
