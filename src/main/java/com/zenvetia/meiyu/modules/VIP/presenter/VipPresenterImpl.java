/*
 * Loads the membership package list for the VIP view: loadVipPackage calls the model created in
 * initModel and, on success, parses the JSON reply into LoadVipPackageResponse for the view's
 * callback.
 */
package com.zenvetia.meiyu.modules.VIP.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.VIP.model.IVipModel;
import com.zenvetia.meiyu.modules.VIP.model.VipModelImpl;
import com.zenvetia.meiyu.modules.VIP.view.IVipView;
import com.zenvetia.meiyu.modules.VIP.vo.request.LoadVipPackageRequest;
import com.zenvetia.meiyu.modules.VIP.vo.response.LoadVipPackageResponse;
import com.zenvetia.meiyu.utils.JsonUtils;

public class VipPresenterImpl extends BasePresenter<IVipView> implements IVipPresenter {

    private IVipModel iVipModel;

    public VipPresenterImpl(IVipView baseView) {
        super(baseView);
    }

    @Override
    public void loadVipPackage(LoadVipPackageRequest request) {
        iVipModel.loadVipPackage(null, new TransactionListener() {
            @Override
            public void onSuccess(String result) {
                // Unlike the payment presenter, this success handler does not call the base
                // listener's onSuccess.
                mView.loadVipPackageCallback(JsonUtils.deserialize(result, LoadVipPackageResponse.class));
            }
        });
    }

    @Override
    public void initModel() {
        // initModel must run before loadVipPackage, since this is the only place iVipModel is
        // assigned.
        iVipModel = new VipModelImpl();
    }
}
