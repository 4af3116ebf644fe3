package com.zenvetia.meiyu.common.net;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.utils.CommonUtils;

/**
 * 请求结果的回调，总在主线程调用。onSuccess 收到应答的全文（由调用方自己解析），onFailure 收到网络错误。
 * 带 tag 的两个方法由网络中心调用，默认转到不带 tag 的方法。构造时给了视图的，成功时关闭它的进度框，
 * 失败时在进度框上（或以提示）显示错误。
 */
public class TransactionListener {

    private IBaseView mView;

    public TransactionListener() {
    }

    public TransactionListener(IBaseView view) {
        this.mView = view;
    }

    public void onSuccess(String response) {
        hideViewProgress();
    }

    public void onSuccess(String response, Object tag) {
        onSuccess(response);
    }

    public void onFailure(NetWorkException exception) {
        if (mView != null) {
            mView.hideProgressFailure(CommonUtils.getErrorMsg(exception));
        }
    }

    public void onFailure(NetWorkException exception, Object tag) {
        onFailure(exception);
    }

    /**
     * 请求归属的视图：页面销毁或取消进度框时，OkHttpNetCenter.clearRequestQueue 取消它的请求。
     */
    IBaseView owner() {
        return mView;
    }

    void hideViewProgress() {
        if (mView != null) {
            mView.hideProgress();
        }
    }
}
