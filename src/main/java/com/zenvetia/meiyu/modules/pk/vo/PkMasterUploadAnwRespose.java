/*
 * Response nesting two classes: answBean holds answer_state and the two attack values, and its
 * pkResult holds two String lists, question_num and the gold figures.
 */
package com.zenvetia.meiyu.modules.pk.vo;

import com.zenvetia.meiyu.base.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 注释：上传答案的响应
 */
public class PkMasterUploadAnwRespose extends BaseResponse {

    public answBean data;


    /**
     * answBean and pkResult are non-static inner classes, so each of their instances is tied to an
     * instance of its enclosing class.
     */
    public class answBean {

        public int answer_state;

        //用的攻击
        public int now_attack_val;
        public int sum_attack_val;
        public pkResult pk_result;

        public class pkResult implements Serializable{
            public ArrayList<String> self;
            public ArrayList<String> another;
            public int question_num;
            // 当前获得的金币
            public int added_gold;
            // 现有金币
            public int gold;
        }

    }
    
}
