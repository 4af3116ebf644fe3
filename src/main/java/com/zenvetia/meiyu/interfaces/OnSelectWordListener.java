/*
 * A single-method listener that receives one AnswerOptionBean per call.
 */
package com.zenvetia.meiyu.interfaces;

import com.zenvetia.meiyu.modules.pk.bean.AnswerOptionBean;

public interface  OnSelectWordListener {
    void selectWordListener(AnswerOptionBean bean);
}
