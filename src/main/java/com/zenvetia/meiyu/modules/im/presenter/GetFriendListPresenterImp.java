/*
 * Loads the friend list through GetFriendModelImp and returns it to FriendView: a deserialized
 * GetFriendResponse on success, getFriendListError on failure. The listener is built with the
 * view. initModel must run before getFriendList because the model is null until then.
 */
package com.zenvetia.meiyu.modules.im.presenter;

import android.util.Log;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.im.model.GetFriendModel;
import com.zenvetia.meiyu.modules.im.model.GetFriendModelImp;
import com.zenvetia.meiyu.modules.im.view.FriendView;
import com.zenvetia.meiyu.modules.im.vo.GetFriendRequest;
import com.zenvetia.meiyu.modules.im.vo.GetFriendResponse;
import com.zenvetia.meiyu.utils.JsonUtils;

public class GetFriendListPresenterImp extends BasePresenter<FriendView> implements GetFriendListPresenter{
    public GetFriendListPresenterImp(FriendView view){
        super(view);

    }
    public GetFriendModel getFriendModel;
    @Override
    public void initModel() {
        getFriendModel=new GetFriendModelImp();
    }

    @Override
    public void getFriendList(GetFriendRequest getFriendRequest) {
        getFriendModel.getFriendList(getFriendRequest, new TransactionListener(mView) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);

                mView.getFriendListCallBack(JsonUtils.deserializeWithNull(result,GetFriendResponse.class));
            }

            @Override
            public void onFailure(NetWorkException error) {
                // Unlike the success path, this skips super.onFailure, so only the view's error
                // callback and a fixed debug log run. The exception itself is not logged.
                mView.getFriendListError();
                Log.d("FriendList-showErrorToast", "msg");
            }
        });
    }
}
