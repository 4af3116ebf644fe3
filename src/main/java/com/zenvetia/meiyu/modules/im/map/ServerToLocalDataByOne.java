package com.zenvetia.meiyu.modules.im.map;

/**
 * 单条数据服务器数据转成本地数据接口
 */
public interface ServerToLocalDataByOne<U, T> {

    /**
     * 单条后台数据换为本地数据类型
     * 
     * @param oneResult
     *            后台数据
     * @param oneTarget
     *            将要变成的数据
     * @return 返回转化成功后的数据
     */
    T oneToone(U oneResult, T oneTarget);
}
