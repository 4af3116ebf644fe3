/*
 * Request holding one int type, fixed at construction, to open or close growth archives.
 */
package com.zenvetia.meiyu.modules.archive.vo;

import com.zenvetia.meiyu.base.BaseRequest;

public class AcademicRecordRequest extends BaseRequest {
    public AcademicRecordRequest(int type) {
        this.type = type;
    }

    /**
     * 1	开启成长档案 2	关闭成长档案
     */
    public int type;
}
