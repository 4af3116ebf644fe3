/*
 * Sends a request to bind an old student number through CompatibleStudentNoModelImpl and turns the
 * raw JSON string that comes back into either a bind callback or a toast on an IBindStudentNoView.
 * The model is built in initModel with the view, so check relies on initModel having run first.
 */
package com.zenvetia.meiyu.modules.login.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.login.model.CompatibleStudentNoModelImpl;
import com.zenvetia.meiyu.modules.login.view.IBindStudentNoView;
import com.zenvetia.meiyu.modules.login.vo.request.CompatibleStudentNoRequest;
import com.zenvetia.meiyu.modules.login.vo.response.CompatibleStudentNoResponse;
import com.zenvetia.meiyu.utils.JsonUtils;

/**
 * 绑定老账号 请求
 */
public class CompatibleStudentNoPresenterImpl extends BasePresenter<IBindStudentNoView> {

    CompatibleStudentNoModelImpl model;

    public CompatibleStudentNoPresenterImpl(IBindStudentNoView mView) {
        super(mView);
    }

    @Override
    public void initModel() {
        model = new CompatibleStudentNoModelImpl(mView);
    }

    public void check(CompatibleStudentNoRequest request) {
        model.compatibleStudentNo(request,
                new TransactionListener(mView) {

                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        CompatibleStudentNoResponse response =
                                JsonUtils.deserializeWithNull(result, CompatibleStudentNoResponse.class);
                        // Only a parsed body whose code is 0 counts as success. For example, code
                        // 1 with msg "x" shows a toast "x", and a null parse result shows the
                        // fixed 绑定失败 text.
                        if (response != null && response.code == 0) {
                            mView.bindStudentNoCallBack(response);
                        } else {
                            mView.showToast(response != null ? response.msg : "绑定失败");
                        }
                    }

                    @Override
                    public void onFailure(NetWorkException e) {
                        super.onFailure(e);
                        // Network failures show the same fixed text as a null body, so the user
                        // sees no difference between the two.
                        mView.showToast("绑定失败");
                    }
                });
    }
}
