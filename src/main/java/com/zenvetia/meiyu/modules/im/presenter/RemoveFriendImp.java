/*
 * Removes a friend or sets a friend attribute through one shared model, passing raw server replies
 * to the view and showing a toast when a request fails. Both request methods rely on modelImp,
 * which is assigned only in initModel.
 */
package com.zenvetia.meiyu.modules.im.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.im.model.RemoveFriendModelImp;
import com.zenvetia.meiyu.modules.im.view.RemoveFriendView;
import com.zenvetia.meiyu.modules.im.vo.request.RemoveFriendRequest;
import com.zenvetia.meiyu.modules.im.vo.request.SetFirendAttrRequest;

public class RemoveFriendImp extends BasePresenter<RemoveFriendView> {
    RemoveFriendModelImp modelImp;

    public RemoveFriendImp(RemoveFriendView view) {
        super(view);
    }

    @Override
    public void initModel() {
        modelImp = new RemoveFriendModelImp();
    }

    public void removeFriend(RemoveFriendRequest request){
        modelImp.removeFriend(request, new TransactionListener() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                // The unparsed response string is handed on, and the view does any decoding.
                mView.removeFriendCallBack(s);
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                // The toast text means that deleting failed.
                mView.showToast("删除失败");
            }
        });
    }

    public void setFirendAttr(SetFirendAttrRequest request){
        modelImp.setFirendAttr(request, new TransactionListener() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                mView.SetFirendAttrCallBack(s);
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                // The error message reaches the view before the toast, whose text means that
                // muting failed.
                mView.SetFirendAttrError(e.getMessage());
                mView.showToast("禁言失败");
            }
        });
    }
}
