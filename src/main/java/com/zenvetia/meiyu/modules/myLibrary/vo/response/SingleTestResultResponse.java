/*
 * Response for a single test result; its nested Data holds three text fields plus integer score
 * and growth values.
 */
package com.zenvetia.meiyu.modules.myLibrary.vo.response;

import com.zenvetia.meiyu.base.CallbackBaseResponse;

public class SingleTestResultResponse extends CallbackBaseResponse{

    public Data data;

    public static class Data{
        public String correct;
        public String detail;
        public String analytical;
        public int score;
        public int growth;
    }
}
