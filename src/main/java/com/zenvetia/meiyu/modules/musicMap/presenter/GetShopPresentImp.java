/*
 * Requests the list of music shops matching the filters in a GetMusicShopRequest, parses the JSON
 * reply into a GetMusicResponse and passes it to the view. On failure, only the view's error
 * callback runs. initModel creates the model and must run before getShopList.
 */
package com.zenvetia.meiyu.modules.musicMap.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.musicMap.model.GetShopModelImp;
import com.zenvetia.meiyu.modules.musicMap.view.GetShopView;
import com.zenvetia.meiyu.modules.musicMap.vo.GetMusicResponse;
import com.zenvetia.meiyu.modules.musicMap.vo.GetMusicShopRequest;
import com.zenvetia.meiyu.utils.JsonUtils;

public class GetShopPresentImp extends BasePresenter<GetShopView> {

    private GetShopModelImp getShopModelImp;

    public GetShopPresentImp(GetShopView getShopView) {
        super(getShopView);
    }

    @Override
    public void initModel() {
        getShopModelImp = new GetShopModelImp();
    }

    /**
     * Every filter field in the request goes to the model unchanged; this presenter adds no
     * defaults of its own.
     */
    public void getShopList(GetMusicShopRequest getMusicShopRequest) {
        getShopModelImp.getShopList(getMusicShopRequest, new TransactionListener() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // The parsed response, not the raw string, reaches getShopCallBack.
                mView.getShopCallBack(JsonUtils.deserializeWithNull(result, GetMusicResponse.class));
            }

            @Override
            public void onFailure(NetWorkException exception) {
                super.onFailure(exception);
                // No exception detail is forwarded, so the view cannot tell one failure cause from
                // another.
                mView.getShopCallBackError();

            }
        });
    }
}
