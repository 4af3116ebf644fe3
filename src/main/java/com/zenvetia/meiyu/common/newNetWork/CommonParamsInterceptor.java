package com.zenvetia.meiyu.common.newNetWork;

import com.zenvetia.meiyu.common.net.OkHttpNetCenter;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 给 Retrofit 的每个请求加上与 OkHttpNetCenter 相同的默认请求头（登录凭据 Authorization）。
 */
public class CommonParamsInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        for (Map.Entry<String, String> header : OkHttpNetCenter.getInstance().getHeaders().entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        return chain.proceed(builder.build());
    }
}
