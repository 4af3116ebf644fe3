/*
 * Holds a word-game response whose inner Data class carries four level and rate values as strings.
 */
package com.zenvetia.meiyu.modules.pk.vo.response;

import com.zenvetia.meiyu.base.CallbackBaseResponse;

import java.io.Serializable;

public class PlayWordGameResponse extends CallbackBaseResponse {



    public Data data;
    public class Data implements Serializable{
        public String student_level;
        public String student_max_level;
        public String max_level;
        public String over_rate;
    }
}
