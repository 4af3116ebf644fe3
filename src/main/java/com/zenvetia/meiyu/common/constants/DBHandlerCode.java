/*
 * Operation codes: INSERT, DELETE, UPDATE chain to 0, 1, 2; LOAD is fixed at 4.
 */
package com.zenvetia.meiyu.common.constants;

/**
 * DBHandler中消息对应的Code常量定义
 */
public class DBHandlerCode {
    public static final int INSERT = 0;
    public static final int DELETE = INSERT + 1;
    public static final int UPDATE = DELETE + 1;
    public static final int LOAD = 4;
}
