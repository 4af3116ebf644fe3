/*
 * Handles two phone-binding requests for a view: sending a verification code and submitting the
 * bind. Each method calls the API service obtained from the shared APIManager instance with the
 * view and gets its reply through a BaseCallBack. On success the view's callback runs and a toast
 * is shown. On failure the server's error text is shown. The two calls are independent, and
 * nothing here enforces an order between them.
 */
package com.zenvetia.meiyu.modules.personal.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.newNetWork.APIManager;
import com.zenvetia.meiyu.common.newNetWork.BaseCallBack;
import com.zenvetia.meiyu.modules.personal.model.BindPhoneModelImpl;
import com.zenvetia.meiyu.modules.personal.model.SendYZMModelImpl;
import com.zenvetia.meiyu.modules.personal.view.IBindPhoneView;
import com.zenvetia.meiyu.modules.personal.vo.request.BindPhoneRequest;
import com.zenvetia.meiyu.modules.personal.vo.request.MobileSendMessageRequest;
import com.zenvetia.meiyu.utils.StringUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 绑定手机号
 */

public class BindPhonePresenterImpl extends BasePresenter<IBindPhoneView> {
    private SendYZMModelImpl model;
    private BindPhoneModelImpl bindPhoneModel;

    public BindPhonePresenterImpl(IBindPhoneView mView) {
        super(mView);
    }

    @Override
    public void initModel() {
        model = new SendYZMModelImpl(mView);
        bindPhoneModel = new BindPhoneModelImpl(mView);
    }

    //发送验证码
    public void sendYZM(MobileSendMessageRequest request) {
        // A null request still sends the call, using an empty parameter map in place of
        // getMapParams().
        Map<String, String> map;
        if (request != null) {
            map = request.getMapParams();
        } else {
            map = new LinkedHashMap<>();
        }
        APIManager.getInstance().getAPIService(mView)
                .getBindPhone(map)
                .enqueue(new BaseCallBack<Boolean>(mView) {
                    @Override
                    public void success(Boolean data, int code, String msg) {
                        // The view callback fires before the toast. The returned Boolean is not
                        // inspected, so any success reply counts as sent.
                        mView.sendYZMCallBack();
                        mView.showToast("验证码已发送,请注意查收");
                    }

                    @Override
                    public void failure(int code, String error) {
                        // A null or empty error shows nothing, so the user gets no message for
                        // that failure.
                        if (!StringUtils.isEmpty(error)) {
                            mView.showToast(error);
                        }
                    }
                });
    }

    //绑定手机
    public void bindPhone(BindPhoneRequest request) {
        // The request object goes to postBindPhone as it is, with no null substitution as in
        // sendYZM.
        APIManager.getInstance().getAPIService(mView)
                .postBindPhone(request)
                .enqueue(new BaseCallBack<Boolean>(mView) {

                    @Override
                    public void success(Boolean data, int code, String msg) {
                        // The toast comes first and bindPhoneCallBack second, which is the reverse
                        // of the order in sendYZM.
                        mView.showToast("绑定成功");
                        mView.bindPhoneCallBack();
                    }

                    @Override
                    public void failure(int code, String error) {
                        if (!StringUtils.isEmpty(error)) {
                            mView.showToast(error);
                        }
                    }
                });
    }
}
