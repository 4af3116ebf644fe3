/*
 * Builds Retrofit APIService instances for the app's server. Each getAPIService variant creates a
 * fresh OkHttpClient with the common-parameter interceptor, a retry interceptor given 3, and 10
 * second timeouts. It then sets that client and a base URL on one of two shared static Retrofit
 * builders, Gson or fastjson. Variants without a URL read it from the server string resource. reqs
 * is a static set of request strings that tells an already recorded request from a new one.
 */
package com.zenvetia.meiyu.common.newNetWork;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.zenvetia.meiyu.AppManager;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseApplication;
import com.zenvetia.meiyu.base.IBaseView;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIManager {
    private static APIManager apiManager = new APIManager();
    public static Set<String> reqs = new HashSet<>();
    /**
     * Both builders are shared and mutable. Every build call sets baseUrl and client on them
     * first, so no build relies on values left by an earlier call.
     */
    private static Retrofit.Builder builder       = new Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create());
    private static Retrofit.Builder builderFastJson = new Retrofit.Builder()
            .addConverterFactory(new Retrofit2ConverterFactory());


    /**
     * Replaced on every getAPIService call, so only the latest client is held here.
     */
    private OkHttpClient httpClient;

    public APIManager() {


    }

    public static APIManager getInstance() {
        return apiManager;
    }


    public APIService getAPIService(IBaseView effect) {
        return getAPIService(BaseApplication.getInstance().getResources().getString(R.string.server), effect);
    }


    public APIService getAPIService(String baseUrl, IBaseView effect) {
        AppManager.getAppManager().currentActivity();
        httpClient = new OkHttpClient.Builder()
                .addInterceptor(new CommonParamsInterceptor())
                .addInterceptor(new RetryIntercepter(3))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS).build();

        Retrofit retrofit = builder
                .baseUrl(baseUrl)
                .client(httpClient)
                .build();
        // Passing a view shows the "请稍等" progress as soon as the service is created, before any
        // request is made. Passing null skips it.
        if (effect != null) {
            effect.showProgress("请稍等");

        }
        return retrofit.create(APIService.class);
    }


    public APIService getAPIService() {
        return getAPIService(BaseApplication.getInstance().getResources().getString(R.string.server));
    }


    public APIService getAPIService(String baseUrl) {
        AppManager.getAppManager().currentActivity();
        httpClient = new OkHttpClient.Builder()
                .addInterceptor(new CommonParamsInterceptor())
                .addInterceptor(new RetryIntercepter(3))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS).build();

        Retrofit retrofit = builder
                .baseUrl(baseUrl)
                .client(httpClient)
                .build();
        return retrofit.create(APIService.class);
    }


    public APIService getAPIServiceAnalysisFastJson() {
        AppManager.getAppManager().currentActivity();
        httpClient = new OkHttpClient.Builder()
                .addInterceptor(new CommonParamsInterceptor())
                .addInterceptor(new RetryIntercepter(3))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS).build();

        Retrofit retrofit = builderFastJson
                .baseUrl(BaseApplication.getInstance().getResources().getString(R.string.server))
                .client(httpClient)
                .build();
        return retrofit.create(APIService.class);
    }


    /**
     * Records the request string and returns false the first time it is seen; returns true if it
     * is already in reqs. For example, two calls with the same request give false, then true.
     */
    protected boolean existReq(Request req) {

        boolean addSucessful = reqs.add(req.toString());
        if (addSucessful) {
            return false;
        }

        return true;
    }

    /**
     * The argument must equal the exact string existReq stored, or nothing is removed and that
     * request keeps being reported as existing.
     */
    protected void removeCurrentUrlReuest(String url) {
        reqs.remove(url);
    }

}
