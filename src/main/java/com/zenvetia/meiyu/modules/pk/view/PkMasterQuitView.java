/*
 * Single callback that delivers a PkMasterQuitRespose; this interface declares no error method.
 */
package com.zenvetia.meiyu.modules.pk.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.pk.vo.PkMasterQuitRespose;

public interface PkMasterQuitView extends IBaseView {
    void pkMasterQuitGameCallback(PkMasterQuitRespose response);
}
