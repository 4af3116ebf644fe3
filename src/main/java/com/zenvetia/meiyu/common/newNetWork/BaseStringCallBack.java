/*
 * Same handling as BaseCallBack, but for calls declared to return a raw ResponseBody. The body is
 * read to a string on the delivering thread. For HTTP 200 a main-looper task parses that string as
 * an untyped BaseCallModel only to read code and msg, then hands the whole unparsed JSON to
 * success, leaving the subclass to deserialize shapes such as nested maps itself. Code 700
 * triggers the same re-login handling, other non-zero codes go to failure, and read errors,
 * non-200 replies and transport errors end in onFailure.
 */
package com.zenvetia.meiyu.common.newNetWork;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonSyntaxException;
import com.zenvetia.meiyu.AppManager;
import com.zenvetia.meiyu.base.BaseActivity;
import com.zenvetia.meiyu.base.BaseApplication;
import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.utils.JsonUtils;
import com.zenvetia.meiyu.utils.StringUtils;
import com.fenbevel.utils.MyLogUtil;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseStringCallBack<T> implements Callback<ResponseBody> {

    public static final int SUCCESS_CODE = 0;
    public static final String TAG = "BaseCallBack";

    private IBaseView mBaseView;
    private Handler mDelivery;

    public BaseStringCallBack(IBaseView view) {
        mBaseView = view;
    }

    /**
     * Holds the text read in onResponse so the posted task can use it; as an instance field it is
     * shared by every call made with the same callback object.
     */
    String responseString;
    @Override
    public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
        MyLogUtil.d(TAG, "responseCode:" + response.code());
        APIManager.getInstance().removeCurrentUrlReuest(call.request().toString());
        mDelivery = new Handler(Looper.getMainLooper());
        if (mBaseView != null) {
            mBaseView.hideProgress();
        }
        try {
            // 非 2xx 响应没有 body
            if (response.body() != null) {
                // An OkHttp body can be consumed only once, so the string is taken here before
                // posting, and the main-thread task never touches the ResponseBody.
                responseString = response.body().string();
            }
        } catch (IOException e) {
            // A read failure is reported through onFailure, and nothing is posted.
            e.printStackTrace();
            onFailure(call, e);
            return;
        }
        // Reading happens before this check, so a non-200 reply goes to onFailure without anything
        // being posted.
        if (response.code() == 200) {
            mDelivery.post(new Runnable() {

                @Override
                public void run() {
                    if (StringUtils.isEmpty(responseString)) {
                        if (mBaseView != null) {
                            mBaseView.hideProgressFailure("数据解析异常");
                        }
                    } else {
                        // Parsed without a type argument because only code and msg are read here;
                        // if parsing returns null, neither success nor failure is called.
                        BaseCallModel baseCallModel = JsonUtils.deserialize(responseString, BaseCallModel.class);
                        if (baseCallModel != null) {
                            if (baseCallModel.getCode() == 700) {
                                // 账号或密码失效，提示重新登录
                                synchronized (BaseApplication.isLogOut) {
                                    BaseApplication.isLogOut = true;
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
                            } else if (baseCallModel.getCode() == SUCCESS_CODE) {
                                // Receives the complete JSON envelope text, not only its data
                                // part.
                                success(responseString);
                            } else {
                                failure(baseCallModel.getCode(), baseCallModel.getMsg());
                            }
                        }
                    }
                }
            });
        } else {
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
     */
    public abstract void success(String data);

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // t is null when this is reached from a non-200 reply in onResponse.
        MyLogUtil.e(TAG, t);
        APIManager.getInstance().removeCurrentUrlReuest(call.request().toString());
        // Always reports code -1 with an empty message; the specific text below goes only to the
        // view, so a subclass cannot tell a timeout from a parse error through failure.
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
