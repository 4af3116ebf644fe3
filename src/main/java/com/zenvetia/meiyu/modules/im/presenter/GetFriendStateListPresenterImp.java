/*
 * Requests the friends' state list through GetFriendStateModelImpl and passes the deserialized
 * GetFriendStateResponse to FriendStateView. If the request fails, it calls
 * getFriendStateListError instead. initModel must run before getFriendStateList, since the model
 * field is null until then.
 */
package com.zenvetia.meiyu.modules.im.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.im.model.GetFriendStateModelImpl;
import com.zenvetia.meiyu.modules.im.view.FriendStateView;
import com.zenvetia.meiyu.modules.im.vo.request.GetFriendStateRequest;
import com.zenvetia.meiyu.modules.im.vo.response.GetFriendStateResponse;
import com.zenvetia.meiyu.utils.JsonUtils;

public class GetFriendStateListPresenterImp extends BasePresenter<FriendStateView> implements GetFriendStateListPresenter{
    public GetFriendStateListPresenterImp(FriendStateView view){
        super(view);

    }
    /**
     * Public, and typed to the concrete model class rather than an interface.
     */
    public GetFriendStateModelImpl getFriendStateModelImpl;
    @Override
    public void initModel() {
        getFriendStateModelImpl=new GetFriendStateModelImpl();
    }

    @Override
    public void getFriendStateList(GetFriendStateRequest getFriendStateRequest) {
        getFriendStateModelImpl.getFriendStateList(getFriendStateRequest, new TransactionListener() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // Uses deserialize rather than deserializeWithNull, unlike the friend-list
                // presenters. Base handling runs before the view callback on both paths.
                mView.getFriendStateList(JsonUtils.deserialize(result,GetFriendStateResponse.class));
            }

            @Override
            public void onFailure(NetWorkException error) {
                super.onFailure(error);
                mView.getFriendStateListError();
            }
        });
    }
}
