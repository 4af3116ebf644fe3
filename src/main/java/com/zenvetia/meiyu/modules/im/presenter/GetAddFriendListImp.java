/*
 * Loads the add-friend search results through GetAddFriendModelImp and passes them to
 * AddFriendView. A successful response is first inspected as raw JSON. A code of 500 shows a toast
 * and stops; otherwise the body is deserialized into a GetAddFriendResponse and passed to
 * getAddFriendList. A network failure calls getAddFriendListError. initModel must run before any
 * request.
 */
package com.zenvetia.meiyu.modules.im.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.im.model.GetAddFriendModel;
import com.zenvetia.meiyu.modules.im.model.GetAddFriendModelImp;
import com.zenvetia.meiyu.modules.im.view.AddFriendView;
import com.zenvetia.meiyu.modules.im.vo.GetAddFriendRequest;
import com.zenvetia.meiyu.modules.im.vo.GetAddFriendResponse;
import com.zenvetia.meiyu.utils.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GetAddFriendListImp extends BasePresenter<AddFriendView> implements GetAddFriendListPresenter{
    public GetAddFriendListImp(AddFriendView view){
        super(view);

    }
    public GetAddFriendModel getAddFriendModel;
    @Override
    public void initModel() {
        getAddFriendModel=new GetAddFriendModelImp();
    }

    @Override
    public void getAddFriendList(GetAddFriendRequest getAddFriendRequest) {
        getAddFriendModel.getAddFriendList(getAddFriendRequest, new TransactionListener() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // For example, {"code":500} shows the not-found toast and returns without a list
                // callback, while {"code":200,...} or a body with no code falls through to
                // deserialization. If result is not a JSON object, or code is not an int, the
                // JSONException is printed and the body is still deserialized.
                try {
                    JSONObject object=new JSONObject(result);
                    if (object.has("code")){
                        int code=object.getInt("code");
                        if (code==500){
                            mView.showToast("未找到信息");
                            return;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }
                mView.getAddFriendList(JsonUtils.deserializeWithNull(result,GetAddFriendResponse.class));
            }

            @Override
            public void onFailure(NetWorkException error) {
                super.onFailure(error);
                mView.getAddFriendListError();
            }
        });
    }
}
