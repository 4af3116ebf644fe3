/*
 * Response that holds one HomePageBean in data.
 */
package com.zenvetia.meiyu.modules.main.vo.response;

import com.zenvetia.meiyu.base.CallbackBaseResponse;
import com.zenvetia.meiyu.modules.main.beans.HomePageBean;

/**
 * 首页Response
 */

public class GetHomePageDataResponse extends CallbackBaseResponse {

    public HomePageBean data;


    /**
     * Prints only data, through the bean's own toString, or "null" when unset; the base-class
     * fields are left out.
     */
    @Override
    public String toString() {
        return "GetHomePageDataResponse{" +
                "data=" + data +
                '}';
    }
}
