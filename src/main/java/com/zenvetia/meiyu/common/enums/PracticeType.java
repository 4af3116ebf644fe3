package com.zenvetia.meiyu.common.enums;

/**
 * 分析请求的来源：练习或模拟考。
 */
public enum PracticeType {
    PRACTICE,
    SIMULATION
}
