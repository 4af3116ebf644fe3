package com.zenvetia.meiyu.common.enums;

import com.zenvetia.meiyu.common.constants.ComeInTypeConstants;

/**
 * 进入答题页的来源，取值与 ComeInTypeConstants 相同。
 */
public enum ComeInType {
    PRACTICE(ComeInTypeConstants.PRACTICE),
    SIMULATION(ComeInTypeConstants.SIMULATION),
    ERRORLIBRARY(ComeInTypeConstants.ERRORLIBRARY),
    COLLECTION(ComeInTypeConstants.COLLECTION),
    PERFORMANCE(ComeInTypeConstants.PERFORMANCE);

    private final int value;

    ComeInType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
