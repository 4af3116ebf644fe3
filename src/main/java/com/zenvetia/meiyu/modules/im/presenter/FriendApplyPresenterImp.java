package com.zenvetia.meiyu.modules.im.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.im.model.NewFriendAgreeModelImp;
import com.zenvetia.meiyu.modules.im.view.NewFriendView;
import com.zenvetia.meiyu.modules.im.vo.request.RefuseOrAgreeNewFriendRequest;

/**
 * 好友申请：同意或拒绝，结果原样交给视图。
 */
public class FriendApplyPresenterImp extends BasePresenter<NewFriendView> {
    private NewFriendAgreeModelImp newFriendAgreeModelImp;

    public FriendApplyPresenterImp(NewFriendView view) {
        super(view);
    }

    @Override
    public void initModel() {
        newFriendAgreeModelImp = new NewFriendAgreeModelImp();
    }

    public void agreeOrRefuse(RefuseOrAgreeNewFriendRequest request) {
        newFriendAgreeModelImp.agreeNewFriend(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                mView.agreeOrRefuseCallBack(result);
            }
        });
    }
}
