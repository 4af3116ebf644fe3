/*
 * Settlement response: data.pk_result carries coin totals, the win count, two string lists named
 * self and another, the round state, rank name, icon and sub ID, correct answers and the room.
 * Only pkResult is Serializable, so it alone can be passed around as a Serializable value.
 */
package com.zenvetia.meiyu.modules.pk.vo.response;

import com.zenvetia.meiyu.base.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 结算
 */


public class GetPKClearingResponse extends BaseResponse {

    public answBean data;

    public class answBean {

        public pkResult pk_result;

        public class pkResult implements Serializable {
            public int gold;
            public int added_gold;
            public int mine_gold_num;
            public int win_num;
            public ArrayList<String> self;
            public ArrayList<String> another;
            /**
             * Read as 1, 2 or 3 per its note; any other value matches none of those states.
             */
            public int rt_state;//当前轮次状态 1获胜 2失败 3进行中
            public String honor_name;//军衔名称
            public String honor_icon;//军衔图标
            /**
             * Kept as a string, so the greater-than-zero check needs parsing first.
             */
            public String honor_sub_id;//军衔子ID 大于0 表示晋升
            public int question_num;//答对的题目数
            public int room_id;//房间ID
            /**
             * The only accessor here; every other field is read directly.
             */
            public int getRoom_id() {
                return room_id;
            }

        }
    }

}
