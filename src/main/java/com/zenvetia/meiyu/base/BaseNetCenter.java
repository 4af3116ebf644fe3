package com.zenvetia.meiyu.base;

import com.squareup.okhttp.Request;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * 网络中心的基类：reqs 记录正在进行的请求（以 Request.toString() 为键），同一请求未返回前不再重复发出。
 */
public class BaseNetCenter {

    public static Set<String> reqs = Collections.synchronizedSet(new HashSet<String>());

    /**
     * 已在进行中返回 true；否则记下并返回 false。
     */
    protected boolean existReq(Request req) {
        return !reqs.add(req.toString());
    }

    protected void removeCurrentUrlReuest(String req) {
        reqs.remove(req);
    }
}
