package com.zenvetia.meiyu.common.constants;

/**
 * 品牌类相关常量
 */
public class BrandConstants {


    /**
     * 华为品牌名称
     */
    public static final String HUAWEI = "Huawei";

}
