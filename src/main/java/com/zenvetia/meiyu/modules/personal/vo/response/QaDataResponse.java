/*
 * Question-and-answer response whose data groups category beans, entry beans and one extra bean.
 */
package com.zenvetia.meiyu.modules.personal.vo.response;

import com.zenvetia.meiyu.base.CallbackBaseResponse;
import com.zenvetia.meiyu.modules.personal.beans.KeFuInfoBean;
import com.zenvetia.meiyu.modules.personal.beans.QaCateBean;
import com.zenvetia.meiyu.modules.personal.beans.QaInfoBean;

import java.util.List;

public class QaDataResponse extends CallbackBaseResponse {

    /**
     * Being non-static, each instance of this holder belongs to an enclosing QaDataResponse.
     */
    public class QaData {
        public List<QaCateBean> cats;
        public List<QaInfoBean> list;
        public KeFuInfoBean extra;
    }

    public QaData data;

}
