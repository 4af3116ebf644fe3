/*
 * Callbacks a view implements to learn the result of a voice check, or that it failed, each
 * receiving an untyped tag alongside.
 */
package com.zenvetia.meiyu.modules.practice.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.practice.vo.response.CheckVoiceResponse;

public interface CheckVoiceView extends IBaseView {

    void checkVoiceCallBack(CheckVoiceResponse checkVoiceResponse, Object tag);

    void checkVoiceError(Object tag);
}
