/*
 * Request inviting a classmate, by numeric ID, into a PK room.
 */
package com.zenvetia.meiyu.modules.pk.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

/**
 * 邀请好友PK
 * */


public class InviteFriendPKRequest extends BaseRequest {
    public int invitee_id;
    public int room_id;
}
