/*
 * Fetches data for a ZipRequest through ZipModelImp and hands the parsed ZipResponse to the view,
 * or signals an error on network failure.
 */
package com.zenvetia.meiyu.modules.im.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.im.model.ZipModelImp;
import com.zenvetia.meiyu.modules.im.view.ZipView;
import com.zenvetia.meiyu.modules.im.vo.request.ZipRequest;
import com.zenvetia.meiyu.modules.im.vo.response.ZipResponse;
import com.zenvetia.meiyu.utils.JsonUtils;

public class ZipPresenterImp extends BasePresenter<ZipView> {
    ZipModelImp mZipModelImp;

    public ZipPresenterImp(ZipView view) {
        super(view);
    }

    @Override
    public void initModel() {
        mZipModelImp = new ZipModelImp();

    }

    public void getZip(final ZipRequest request) {
        // mZipModelImp is assigned only in initModel, so getZip must not run before it.
        mZipModelImp.getZip(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                // The body goes through deserializeWithNull and the result is passed on as is, so
                // the view receives whatever that method returns.
                ZipResponse response = JsonUtils.deserializeWithNull(s, ZipResponse.class);
                mView.getZipCallBack(response);
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.getZipError();
            }
        });
    }
}
