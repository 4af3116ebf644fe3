/*
 * Request body naming one discussion by its int id and a user id string to add to it.
 */
package com.zenvetia.meiyu.modules.im.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

public class AddDiscussionUserRequest extends BaseRequest {
    public String add_uid;
    public int disc_id;

    public AddDiscussionUserRequest(int disc_id, String add_uid) {

        this.disc_id = disc_id;
        this.add_uid = add_uid;
    }
}
