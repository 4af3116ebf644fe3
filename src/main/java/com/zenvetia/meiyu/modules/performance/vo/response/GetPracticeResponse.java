/*
 * Callback response whose data holds rate, count and total time as strings plus a GetPracticeBean
 * list. Data is a non-static inner class.
 */
package com.zenvetia.meiyu.modules.performance.vo.response;

import com.zenvetia.meiyu.base.CallbackBaseResponse;
import com.zenvetia.meiyu.modules.performance.model.GetPracticeBean;

import java.util.ArrayList;

public class GetPracticeResponse extends CallbackBaseResponse{

    public Data data;

    public class Data{
        public String rate;
        public String cnt;
        public String total_time;
        public ArrayList<GetPracticeBean> list;
    }
}
