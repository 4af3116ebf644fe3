/*
 * Invite-friend PK outcome reaches the view either as an InviteFriendPKResponse or as a
 * parameterless error signal.
 */
package com.zenvetia.meiyu.modules.pk.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.pk.vo.response.InviteFriendPKResponse;

public interface InviteFriendPKView extends IBaseView {
    void inviteFriendPKError();

    void inviteFriendPKCallback(InviteFriendPKResponse friendPKResponse);
}
