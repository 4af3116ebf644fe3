/*
 * Holds a single int type, readable through getType or the public field. toString renders it as
 * UpdateAppreciationResponse{type=N}.
 */
package com.zenvetia.meiyu.modules.performance.vo.response;

/**
 * 更新赏析地址
 */
public class UpdateAppreciationResponse {

    public int type ;

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        return "UpdateAppreciationResponse{" +
                "type=" + type +
                '}';
    }
}
