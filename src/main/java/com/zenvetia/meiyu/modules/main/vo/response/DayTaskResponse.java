/*
 * Response wrapping one HomeTaskBean in data, alongside the fields of CallbackBaseResponse.
 */
package com.zenvetia.meiyu.modules.main.vo.response;

import com.zenvetia.meiyu.base.CallbackBaseResponse;
import com.zenvetia.meiyu.modules.main.beans.HomeTaskBean;

public class DayTaskResponse extends CallbackBaseResponse {

    /**
     * code : 1
     * msg : success
     * data : {"signed_else":false,"signed":false,"send_count":6,"complete_count":5}
     */

    public HomeTaskBean data;
}
