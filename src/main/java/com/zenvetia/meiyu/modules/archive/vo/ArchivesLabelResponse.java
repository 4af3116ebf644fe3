/*
 * Serializable response whose data is a list of label rows, each row an inner list of
 * LabelBeanNew.
 */
package com.zenvetia.meiyu.modules.archive.vo;

import com.zenvetia.meiyu.base.BaseResponse;
import com.zenvetia.meiyu.modules.archive.beans.LabelBeanNew;

import java.io.Serializable;
import java.util.List;

public class ArchivesLabelResponse extends BaseResponse implements Serializable {

    public List<List<LabelBeanNew>> data;

}
