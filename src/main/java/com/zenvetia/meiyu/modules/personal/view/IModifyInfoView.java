/*
 * The success callback receives the parsed ModifyInfoResponse; the error callback passes an int
 * type and a String key back to the view.
 */
package com.zenvetia.meiyu.modules.personal.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.personal.vo.response.ModifyInfoResponse;

public interface IModifyInfoView extends IBaseView {
    void modifyCallback(ModifyInfoResponse response);
     void modifyErrorCallback(int type,String key);
}
