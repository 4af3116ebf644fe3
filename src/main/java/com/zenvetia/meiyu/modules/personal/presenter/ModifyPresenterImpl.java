/*
 * Submits a password change: the request's map parameters go to the resetPassword API, and the
 * outcome reaches the password view. On success modifyCallback is called without any data. On
 * failure the error text is passed to modifyErrorCallback only when it is non-empty.
 */
package com.zenvetia.meiyu.modules.personal.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.newNetWork.APIManager;
import com.zenvetia.meiyu.common.newNetWork.BaseCallBack;
import com.zenvetia.meiyu.modules.personal.model.IModifyModel;
import com.zenvetia.meiyu.modules.personal.model.ModifyModelImpl;
import com.zenvetia.meiyu.modules.personal.view.IModifyPasswordView;
import com.zenvetia.meiyu.modules.personal.vo.request.ModifyPasswordRequest;
import com.zenvetia.meiyu.utils.StringUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class ModifyPresenterImpl extends BasePresenter<IModifyPasswordView> implements IModifyPresenter {

    private IModifyModel iModifyModel;

    public ModifyPresenterImpl(IModifyPasswordView view) {
        super(view);
    }

    @Override
    public void initModel() {
        iModifyModel = new ModifyModelImpl();
    }

    @Override
    public void modify(ModifyPasswordRequest request) {
        // A null request still calls resetPassword, using an empty parameter map.
        Map<String, String> map;
        if (request != null) {
            map = request.getMapParams();
        } else {
            map = new LinkedHashMap<>();
        }


        APIManager.getInstance().getAPIService(mView)
                .resetPassword(map)
                .enqueue(new BaseCallBack(mView) {
                    @Override
                    public void success(Object data, int code, String msg) {
                        mView.modifyCallback();
                    }

                    @Override
                    public void failure(int code, String error) {
                        // A null or empty error text produces no view callback at all, so the view
                        // hears nothing for that failure.
                        if (!StringUtils.isEmpty(error)) {
                            mView.modifyErrorCallback(error);
                        }
                    }
                });
    }

}
