/*
 * Answer parse results arrive as five separate Strings rather than a response object, alongside a
 * parameterless error method.
 */
package com.zenvetia.meiyu.modules.pk.view;

import com.zenvetia.meiyu.base.IBaseView;

public interface UploadAnswerView extends IBaseView {
    void getAnswerParseError();

    void getAnswerParseCallBack(String segmentParse, String sentenceParsing, String wordsJson, String speechView, String remark);
}
