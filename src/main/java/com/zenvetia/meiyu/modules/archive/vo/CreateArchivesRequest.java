/*
 * Request for posting an archive entry: text content, class and tag ids, visibility through
 * limit_type, an activity_id, and media given as a files string and a video address string.
 */
package com.zenvetia.meiyu.modules.archive.vo;

import com.zenvetia.meiyu.base.BaseRequest;

public class CreateArchivesRequest extends BaseRequest {
    public String content;
    /*兴趣班ID    */
    public String sub_type;//1	兴趣班ID
    public int type3;//是分享到兴趣班，还是5.0动态
    public String tag_id;//标签ID
    public int limit_type;//	1对其他班级可见 2仅自己可见
    public int activity_id;

    public String files;

    /**
     * e_type 2只能看到期末表现的文字标签
     * 4选择动态只能上传视频
     * 5-->乐器
     */
    public String e_type;
    public String video;//    视频地址


    public CreateArchivesRequest() {
    }

    /**
     * Leaves type3, activity_id, e_type and video at their defaults (0 or null), so set them
     * afterwards when they are needed.
     */
    public CreateArchivesRequest(String content, String sub_type, String tag_id, int limit_type, String files) {
        this.content = content;
        this.sub_type = sub_type;
        this.tag_id = tag_id;
        this.limit_type = limit_type;
        this.files = files;

    }
}
