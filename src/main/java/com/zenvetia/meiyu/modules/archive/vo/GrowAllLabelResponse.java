/*
 * Callback-style response whose data maps an outer key to inner keyed groups, each group a list of
 * LabelBeanNew.
 */
package com.zenvetia.meiyu.modules.archive.vo;

import com.zenvetia.meiyu.base.CallbackBaseResponse;
import com.zenvetia.meiyu.modules.archive.beans.LabelBeanNew;

import java.util.List;
import java.util.Map;

public class GrowAllLabelResponse extends CallbackBaseResponse {

    public Map<String, Map<String, List<LabelBeanNew>>> data;

}
