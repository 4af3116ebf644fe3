package com.zenvetia.meiyu.common;

/**
 * 资源文件 assets/config.xml 中的配置，由 InitConfigAsync 读入（元素名即字段名）。
 */
public class Config {
    /** 检查新版本的地址，调用方在末尾接上学校 id。 */
    public String CheckUpdataURL;
}
