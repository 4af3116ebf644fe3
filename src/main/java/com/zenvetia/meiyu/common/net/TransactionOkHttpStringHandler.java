package com.zenvetia.meiyu.common.net;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.zenvetia.meiyu.AppManager;
import com.zenvetia.meiyu.base.BaseActivity;
import com.zenvetia.meiyu.base.BaseApplication;
import com.zenvetia.meiyu.base.BaseNetCenter;
import com.zenvetia.meiyu.common.exception.NetWorkException;

import java.io.IOException;
import java.io.InterruptedIOException;

/**
 * 把 OkHttp 的回调转成 TransactionListener 的回调，并切到主线程。
 * 应答须是 JSON 对象（信封 {"code":..,"msg":..,"data":..}），否则算解析错误；HTTP 状态非 2xx 算请求错误；
 * 连接失败算网络错误，超时算超时。code 为 700（账号或密码失效）时不回调，提示重新登录，与 Retrofit 一侧的 BaseCallBack 相同。
 * 被取消的请求不再回调。
 */
public class TransactionOkHttpStringHandler implements Callback {

    static final Handler MAIN = new Handler(Looper.getMainLooper());

    final TransactionListener listener;
    Object tag;
    Call call;
    String key;

    public TransactionOkHttpStringHandler(TransactionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        BaseNetCenter.reqs.remove(key);
        OkHttpNetCenter.getInstance().finished(call);
        fail(new NetWorkException(e instanceof InterruptedIOException
                ? NetWorkException.TIMEOUT : NetWorkException.NETWORK_ERROR, e));
    }

    @Override
    public void onResponse(Response response) throws IOException {
        BaseNetCenter.reqs.remove(key);
        OkHttpNetCenter.getInstance().finished(call);
        if (!response.isSuccessful()) {
            response.body().close();
            fail(new NetWorkException(NetWorkException.REQUEST_ERROR, "HTTP " + response.code()));
            return;
        }
        final String body;
        try {
            body = response.body().string();
        } catch (IOException e) {
            onFailure(response.request(), e);
            return;
        }
        int code;
        try {
            JsonElement json = JsonParser.parseString(body);
            if (!json.isJsonObject()) {
                throw new IllegalStateException("not a JSON object");
            }
            JsonElement c = json.getAsJsonObject().get("code");
            code = c == null || !c.isJsonPrimitive() ? 0 : c.getAsInt();
        } catch (RuntimeException e) {
            fail(new NetWorkException(NetWorkException.PARSE_ERROR, e));
            return;
        }
        if (code == 700) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    if (isCanceled()) return;
                    listener.hideViewProgress();
                    reLogin();
                }
            });
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (!isCanceled()) listener.onSuccess(body, tag);
            }
        });
    }

    private boolean isCanceled() {
        return call != null && call.isCanceled();
    }

    void fail(final NetWorkException exception) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (!isCanceled()) listener.onFailure(exception, tag);
            }
        });
    }

    /**
     * 账号或密码失效：当前页面在前台就立即提示重新登录，否则记下，回到前台时再提示。
     */
    private static void reLogin() {
        synchronized (BaseApplication.isLogOut) {
            BaseApplication.isLogOut = true;
            BaseActivity activity = AppManager.getAppManager().currentActivity();
            if (activity == null) {
                return;
            }
            if (AppManager.isTopActivity()) {
                activity.showPwChange("账号或密码错误，请重新登录");
            } else {
                activity.setPwChange(true);
                activity.setPwOrAccount("账号或密码错误，请重新登录");
            }
        }
    }
}
