/*
 * Mutable row holder with public fields for message text, time, the isMine flag, image path and
 * size, send status and sender profile.
 */
package com.zenvetia.meiyu.modules.im.vo.db;

public class ChatListVo {

    public    String id;
    public    String content;
    public long createTime;
    public boolean isMine;
    public  int type;
    public  String name;
    public  String disMakeName;
    public  int progress;
    public  String imagePath;
    public  int message_send_status;
    public  int dis_id;
    public  int image_width;
    public  int image_height;
    public  String head_url;
    public  int sex;
    public String nickName;






}
