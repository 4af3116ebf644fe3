package com.zenvetia.meiyu.base;

import android.util.Base64;

import com.zenvetia.meiyu.common.net.OkHttpNetCenter;

import java.nio.charset.Charset;

/**
 * 登录凭据请求头：Authorization: Basic base64(账号:md5密码)，作为 OkHttpNetCenter 的默认请求头随每个请求发出
 * （Retrofit 一侧由 CommonParamsInterceptor 加上同一个头）。
 */
public class BaseRequestHeader {

    public static final String AUTHORIZATION = "Authorization";

    public static void createAuth(String account, String md5Password) {
        String credentials = account + ":" + md5Password;
        String value = "Basic " + Base64.encodeToString(credentials.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
        OkHttpNetCenter.getInstance().addHeader(AUTHORIZATION, value);
    }
}
