package com.zenvetia.meiyu.common.constants;

/**
 * 提交回答类型（答案、错题库）
 */
public class SendType {

    /**
     提交答案
     */
    public static int Send_Answer = 0;

    /**
     提交错题
     */
    public static int Send_Commit = Send_Answer + 1;

    /**
     * 提交重做错题之后的错题
     */
    public static int Send_Replay_Commit = Send_Answer+2;

}
