/*
 * Callback response whose data object carries a list of material detail beans. Both data and list
 * stay null unless filled.
 */
package com.zenvetia.meiyu.modules.performance.vo.response;

import com.zenvetia.meiyu.base.CallbackBaseResponse;
import com.zenvetia.meiyu.modules.performance.beans.MaterialDetailBean;

import java.util.List;

public class ExtraAppreciaMaterialDetailResponse extends CallbackBaseResponse {

    public DataBean data;


    public static class DataBean{
        public List<MaterialDetailBean> list;
    }
}
