/*
 * Settles a PK room by room and type, with extra fields for matches against a robot.
 */
package com.zenvetia.meiyu.modules.pk.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

/**
 * 结算
 * */


public class PKClearingRequest extends BaseRequest {
    public int room_id;
    public int type;
    public int is_robot;//1是机器人 ,默认不是
    public int robot_score;//如果有源机器人 此参数必传
}
