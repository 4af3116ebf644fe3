/*
 * Discussion message request body, plus a helper that builds a short message tag.
 */
package com.zenvetia.meiyu.modules.im.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;
import com.zenvetia.meiyu.utils.MD5;

public class SendGMessageRequest extends BaseRequest {
    public String content;
    public String guid;
    public Object tag;
    public int disc_id;
    public SendGMessageRequest(int disc_id, String guid, String content, Object tag) {
        this.disc_id = disc_id;
        this.guid = guid;
        this.content = content;
        this.tag = tag;
    }

    /**
     * Hashes mid_uid_currentMillis_content with MD5 and keeps the first 16 characters; equal
     * inputs within the same millisecond give the same tag.
     */
    public static String generateUniquMessageTag(int mid, int uid, String content) {
        return MD5.getMD5Code(mid + "_" + uid + "_" + System.currentTimeMillis() + "_" + content).substring(0, 16);
    }
}
