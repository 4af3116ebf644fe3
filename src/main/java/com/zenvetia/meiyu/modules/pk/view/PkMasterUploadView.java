/*
 * PK master answer upload outcome arrives either as a PkMasterUploadAnwRespose or as a
 * parameterless error signal.
 */
package com.zenvetia.meiyu.modules.pk.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.pk.vo.PkMasterUploadAnwRespose;

public interface PkMasterUploadView extends IBaseView {
    void pkMasterUploadError();

    void pkMasterUploadCallback(PkMasterUploadAnwRespose response);
}
