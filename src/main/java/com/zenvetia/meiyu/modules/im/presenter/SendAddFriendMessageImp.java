/*
 * Sends friend requests and answers incoming ones through SendAddFriendModelImp, reporting each
 * outcome to the view. sendAddFriendMessage ignores the reply body, while agreeOrRefuse reads the
 * JSON code and msg fields before choosing a callback or a toast.
 */
package com.zenvetia.meiyu.modules.im.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.im.model.SendAddFriendModelImp;
import com.zenvetia.meiyu.modules.im.view.SendAddFriendMessageView;
import com.zenvetia.meiyu.modules.im.vo.SendAddFriendMessageRequest;
import com.zenvetia.meiyu.modules.im.vo.request.RefuseOrAgreeNewFriendRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class SendAddFriendMessageImp extends BasePresenter<SendAddFriendMessageView> {
    private SendAddFriendModelImp sendAddFriendModelImp;

    public SendAddFriendMessageImp(SendAddFriendMessageView view) {
        super(view);
    }

    @Override
    public void initModel() {
        sendAddFriendModelImp = new SendAddFriendModelImp();
    }

    public void sendAddFriendMessage(SendAddFriendMessageRequest request) {

        // Any successful reply triggers the sent callback; a failure runs the base handler and
        // then the error callback.
        sendAddFriendModelImp.sendAddFriendMessage(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String s) {
                mView.sendAddFriendMessageCallBack();
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.sendAddFriendMessageError();
            }
        });
    }

    public void agreeOrRefuse(RefuseOrAgreeNewFriendRequest request) {
        sendAddFriendModelImp.agreeNewFriend(request, new TransactionListener() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);

                try {
                    JSONObject object = new JSONObject(s);
                    // A reply with no code key, or with a non-zero code and no msg, produces no
                    // view call at all.
                    if (object.has("code")) {
                        int i = object.getInt("code");
                        // Code 0 passes the raw body to the view; for example,
                        // {"code":1,"msg":"x"} shows the toast x instead.
                        if (i == 0) {
                            mView.agreeOrRefuseCallBack(s);
                        } else {
                            //操作失败，提示服务端返回的信息
                            if (object.has("msg")) {
                                String msg = object.getString("msg");
                                mView.showToast(msg);
                            }

                        }
                    }
                } catch (JSONException e) {
                    // Unparseable JSON is only printed, so the view hears nothing for that reply.
                    e.printStackTrace();

                }

            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                // Network failures go to a separate error callback, not to the toast path.
                mView.agreeOrRefuseError();
            }
        });
    }
}
