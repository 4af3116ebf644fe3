package com.zenvetia.meiyu.modules.pk.vo.response;

import com.zenvetia.meiyu.base.BaseResponse;

/**
 * The PK room just created (createPkRoom); its id is shared with the invited friends.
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
