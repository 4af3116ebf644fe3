package com.zenvetia.meiyu.common.enums;

/**
 * 错题分析请求的范围，getValue 为请求里的 type：单题 1、只看错题 2、全部 3。
 */
public enum PracticeErrorAnalysisRequestType {
    SINGLE(1),
    ERROR(2),
    ALL(3);

    private final int value;

    PracticeErrorAnalysisRequestType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
