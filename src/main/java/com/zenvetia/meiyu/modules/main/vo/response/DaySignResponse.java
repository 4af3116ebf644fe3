/*
 * Sign-in response whose data holds a SignBean. In that bean the two flags are booleans, while the
 * gold amounts and signed are kept as Strings.
 */
package com.zenvetia.meiyu.modules.main.vo.response;

import com.zenvetia.meiyu.base.CallbackBaseResponse;

public class DaySignResponse extends CallbackBaseResponse {

    /**
     * code : 1
     * data : {"is_received":false,"add_gold":"5","signed_else":false,"mine_gold_num":68440,"signed":true}
     * msg : 签到成功
     */
    public SignBean data;


    /**
     * An inner, non-static class, so each SignBean holds a reference to an enclosing
     * DaySignResponse.
     */
    public class SignBean {
        /**
         * is_received : false
         * add_gold : 5
         * signed_else : false
         * mine_gold_num : 68440
         * signed : true
         */

        public boolean is_received;
        public String add_gold;
        public boolean signed_else;
        public String mine_gold_num;
        /**
         * Typed as String, so a value such as true is held as its text form and must be compared
         * as a string.
         */
        public String signed;
    }
}
