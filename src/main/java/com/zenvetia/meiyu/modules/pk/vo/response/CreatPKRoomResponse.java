package com.zenvetia.meiyu.modules.pk.vo.response;

import com.zenvetia.meiyu.base.BaseResponse;

/**
 * 刚创建的 PK 房间（createPkRoom），房间号发给被邀请的好友。
 */
public class CreatPKRoomResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int room_id;

        public int getRoom_id() {
            return room_id;
        }
    }
}
