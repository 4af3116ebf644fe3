package com.zenvetia.meiyu.modules.pk.vo.response;

/**
 * 选择专长撤销申请接口
 */
public class SpecialtyRevocationResponse {
}
