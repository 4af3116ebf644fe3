/*
 * Carries three contact strings, phone, qq and wechat, as a Serializable value.
 */
package com.zenvetia.meiyu.modules.personal.beans;

import java.io.Serializable;

public class KeFuInfoBean implements Serializable {

    public String phone;
    public String qq;
    public String wechat;
}
