/*
 * Callback pair for a zip request: the ZipResponse on success, a bare call on failure.
 */
package com.zenvetia.meiyu.modules.im.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.im.vo.response.ZipResponse;

public interface ZipView extends IBaseView {
    void getZipCallBack(ZipResponse response);

    void getZipError();
}
