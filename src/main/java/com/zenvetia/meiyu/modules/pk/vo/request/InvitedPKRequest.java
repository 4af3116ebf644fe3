/*
 * Request for an invitee to join the inviter's PK room.
 */
package com.zenvetia.meiyu.modules.pk.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

/**
 * 被邀请人参与PK
 */
public class InvitedPKRequest extends BaseRequest {
    public int inviter_id;
    public int room_id;
}
