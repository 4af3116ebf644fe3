/*
 * A view learns the outcome of a color-lump level upload either from a parameterless error signal
 * or from a ColorLumpLevelResponse.
 */
package com.zenvetia.meiyu.modules.pk.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.pk.vo.response.ColorLumpLevelResponse;

public interface ColorLumpLevelView extends IBaseView {

    void uploadColorLumpLevelError();

    void uploadColorLumpLevelCallBack(ColorLumpLevelResponse levelResponse);
}
