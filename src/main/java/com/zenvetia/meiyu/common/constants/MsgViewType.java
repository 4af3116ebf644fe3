/*
 * Three distinct view-type codes, 2001 to 2003, for conversation record rows.
 */
package com.zenvetia.meiyu.common.constants;

/**
 * 会话记录中使用的View的类型
 */
public class MsgViewType {
    public static final int IMVT_COM_MSG = 2001;
    public static final int IMVT_TO_MSG = 2002;
    public static final int IMVT_MESSAGE = 2003;
}
