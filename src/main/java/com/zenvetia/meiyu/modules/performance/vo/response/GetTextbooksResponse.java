/*
 * Holds the list of ExtraAppreciaBean entries. The list stays null unless filled.
 */
package com.zenvetia.meiyu.modules.performance.vo.response;

import com.zenvetia.meiyu.modules.performance.beans.ExtraAppreciaBean;

import java.util.List;

/**
 * 课外赏析课本列表
 */

public class GetTextbooksResponse {


    public List<ExtraAppreciaBean> list;

}
