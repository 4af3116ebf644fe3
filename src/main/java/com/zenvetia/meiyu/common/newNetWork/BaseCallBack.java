/*
 * Adapts Retrofit's callback to the server's envelope of code, msg and data. onResponse clears the
 * request's entry in APIManager and hides the view's progress. For HTTP 200 it posts a task to the
 * main looper that chooses success, failure or the re-login prompt by the envelope code. Non-200
 * replies and transport errors both end in onFailure, which reports failure(-1, "") and shows a
 * message chosen by exception type; subclasses supply only success and failure.
 */
package com.zenvetia.meiyu.common.newNetWork;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonSyntaxException;
import com.zenvetia.meiyu.AppManager;
import com.zenvetia.meiyu.base.BaseActivity;
import com.zenvetia.meiyu.base.BaseApplication;
import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.utils.StringUtils;
import com.fenbevel.utils.MyLogUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @function 统一处理接口回调，省去每次调用接口对回调参数的判断
 */
public abstract class BaseCallBack<T> implements Callback<BaseCallModel<T>> {

    /**
     * Envelope code for success; 700 is handled separately as an expired login, and any other
     * value goes to failure.
     */
    public static final int SUCCESS_CODE = 0;
    public static final String TAG = "BaseCallBack";

    /**
     * May be null, in which case no progress or error text is shown, but success and failure still
     * run.
     */
    private IBaseView mBaseView;
    private Handler mDelivery;

    public BaseCallBack(IBaseView view) {
        mBaseView = view;
    }


    @Override
    public void onResponse(Call<BaseCallModel<T>> call, final Response<BaseCallModel<T>> response) {
        MyLogUtil.d(TAG, "responseCode:" + response.code());
        APIManager.getInstance().removeCurrentUrlReuest(call.request().toString());
        // Bound to the main looper so the envelope is examined, and success or failure run, on the
        // UI thread whatever thread delivered the response.
        mDelivery = new Handler(Looper.getMainLooper());
        if (mBaseView != null) {
            mBaseView.hideProgress();
        }
        if (response.code() == 200) {
            mDelivery.post(new Runnable() {

                @Override
                public void run() {
                    // A 200 reply with a null or empty-text body is reported only through the
                    // view; neither success nor failure is called.
                    if (response.body() == null || StringUtils.isEmpty(response.body().toString())) {
                        if (mBaseView != null) {
                            mBaseView.hideProgressFailure("数据解析异常");
                        }
                    } else {
                        if (response != null) {
                            if (response.body().getCode() == 700) {
                                // 账号或密码失效，提示重新登录
                                synchronized (BaseApplication.isLogOut) {
                                    BaseApplication.isLogOut = true;
                                    // Shows the prompt at once only when the current activity is a
                                    // BaseActivity and the app is in the foreground; otherwise it
                                    // records the flag and message on that activity, and if the
                                    // current activity is not a BaseActivity nothing beyond
                                    // isLogOut is set.
                                    if (AppManager.getAppManager().currentActivity() instanceof BaseActivity
                                            && AppManager.isTopActivity()) {
                                        AppManager.getAppManager().currentActivity().showPwChange("账号或密码错误，请重新登录");
                                    } else {
                                        if (AppManager.getAppManager().currentActivity() instanceof BaseActivity) {
                                            AppManager.getAppManager().currentActivity().setPwChange(true);
                                            AppManager.getAppManager().currentActivity().setPwOrAccount("账号或密码错误，请重新登录");
                                        }
                                    }
                                }
                            } else if (response.body().getCode() == SUCCESS_CODE) {
                                success(response.body().getData(), response.body().getCode(), response.body().getMsg());
                            } else {
                                failure(response.body().getCode(), response.body().getMsg());
                            }
                        }
                    }
                }
            });
        } else {
            // A null throwable matches none of the checks in onFailure, so an HTTP 500, for
            // example, yields failure(-1, "") and the text "网络异常".
            onFailure(call, null);
        }
    }

    /**
     * 失败回调
     *
     * @param code 状态码
     * @param msg  消息
     */
    public abstract void failure(int code, String msg);

    /**
     * 成功回调
     *
     * @param data 成功返回的data
     * @param code 状态码
     * @param msg  消息
     */
    public abstract void success(T data, int code, String msg);

    @Override
    public void onFailure(Call<BaseCallModel<T>> call, Throwable t) {
        APIManager.getInstance().removeCurrentUrlReuest(call.request().toString());
        // Not posted, so it runs on whatever thread invoked onFailure, before the view is touched.
        failure(-1, "");
        if (mBaseView != null) {
            String errorString = "网络异常";
            if (t instanceof SocketTimeoutException) {
                errorString = "网络连接超时";
            } else if (t instanceof ConnectException) {
                errorString = "网络连接错误";
            } else if (t instanceof UnknownHostException) {
                errorString = "未找到主机";
            } else if (t instanceof JsonSyntaxException) {
                errorString = "数据解析异常";
            }
            mBaseView.hideProgressFailure(errorString);
        }
    }
}
