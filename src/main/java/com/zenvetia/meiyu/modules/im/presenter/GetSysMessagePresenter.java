/*
 * Fetches system messages through GetSysMessageModelImp and delivers the deserialized
 * GetSysMessageResponse to IGetSysMessageView. On failure it calls getSysMessageError. The
 * listener is constructed with the view, and initModel must precede getSysMessage because the
 * model field starts null.
 */
package com.zenvetia.meiyu.modules.im.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.im.model.GetSysMessageModelImp;
import com.zenvetia.meiyu.modules.im.view.IGetSysMessageView;
import com.zenvetia.meiyu.modules.im.vo.request.GetSysMessageRequest;
import com.zenvetia.meiyu.modules.im.vo.response.GetSysMessageResponse;
import com.zenvetia.meiyu.utils.JsonUtils;

public class GetSysMessagePresenter extends BasePresenter<IGetSysMessageView> {
    public GetSysMessagePresenter(IGetSysMessageView view) {
        super(view);
    }
        /**
         * Public field, null until initModel runs.
         */
        public GetSysMessageModelImp getSysMessageModelImp;
    @Override
    public void initModel() {
        getSysMessageModelImp=new GetSysMessageModelImp();
    }
    public void getSysMessage(GetSysMessageRequest request){
        getSysMessageModelImp.getSysMessage(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                mView.getSysMessageCallBack(JsonUtils.deserialize(result, GetSysMessageResponse.class));
            }

            @Override
            public void onFailure(NetWorkException error) {
                // Base failure handling runs before the view's error callback, just as base
                // success handling runs before getSysMessageCallBack.
                super.onFailure(error);
                mView.getSysMessageError();
            }
        });
    }
}
