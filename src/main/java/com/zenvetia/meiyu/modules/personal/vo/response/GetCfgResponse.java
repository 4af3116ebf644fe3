/*
 * Holds a config reply whose data carries a rhythm deviation string and a string-to-string teacher
 * map.
 */
package com.zenvetia.meiyu.modules.personal.vo.response;

import com.zenvetia.meiyu.base.CallbackBaseResponse;

import java.util.HashMap;

public class GetCfgResponse extends CallbackBaseResponse {
    public static class Data {
        public String rhythm_deviation;
        public HashMap<String, String> teacher_arr;
    }

    public Data data;
}
