/*
 * Paged puzzle list request for a student, starting at page 1 by default.
 */
package com.zenvetia.meiyu.modules.pk.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

/**
 * 拼图游戏列表
 */
public class GetPuzzleGameListRequest extends BaseRequest {
    public int page=1;//页数
    public String student_id;
}
