package com.zenvetia.meiyu.common;

import com.zenvetia.meiyu.modules.im.vo.DiscussionMemberVo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * UDP 推送消息（JSON），按 code 分发。收到但尚未显示的提醒按 code 暂存在全局表中，用来计算红点数。
 */
public class UDPMessage {

    private static final Map<Integer, List<UDPMessage>> messageMap = new ConcurrentHashMap<>();

    public int code;
    public String content;
    /** 发送者 uid */
    public int from;
    public int uid;
    public int msgid;
    /** 秒 */
    public int time;
    public int disc_id;
    public String apns_msg;
    public Discussion discussion;
    public List<DiscussionMemberVo> user;

    /** 群（讨论组）信息 */
    public static class Discussion {
        public int id;
        public int uid;
        public String topic;
        public String head;
        public long create_time;
        public long update_time;
        public int classroom_id;
    }

    public static Map<Integer, List<UDPMessage>> getMessageMap() {
        return messageMap;
    }

    public static void putUdpMessage(UDPMessage message) {
        List<UDPMessage> list = messageMap.get(message.code);
        if (list == null) {
            list = new ArrayList<>();
            messageMap.put(message.code, list);
        }
        list.add(message);
    }

    public static void removeMessages(int code) {
        messageMap.remove(code);
    }
}
