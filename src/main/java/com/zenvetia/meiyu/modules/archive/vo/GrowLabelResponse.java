/*
 * Callback-style response holding labels as a list of LabelBeanNew lists.
 */
package com.zenvetia.meiyu.modules.archive.vo;

import com.zenvetia.meiyu.base.CallbackBaseResponse;
import com.zenvetia.meiyu.modules.archive.beans.LabelBeanNew;

import java.util.List;

public class GrowLabelResponse extends CallbackBaseResponse {

    public List<List<LabelBeanNew>> data;
}
