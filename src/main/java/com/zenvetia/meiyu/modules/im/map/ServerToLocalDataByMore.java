package com.zenvetia.meiyu.modules.im.map;

import java.util.List;

/**
 * 多条数据服务器数据转成本地数据接口
 */
public interface ServerToLocalDataByMore<U, T> {

    /**
     * 循环获取后台数据，转为本地数据
     * 
     * @param moreResult
     *            实体
     * @param moreTarget
     *            目标
     */
    List<T> moreTomore(List<U> moreResult, List<T> moreTarget);
}
