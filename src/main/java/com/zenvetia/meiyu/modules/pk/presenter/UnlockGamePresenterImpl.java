/*
 * Asks the server to unlock a game: unlockGame sends the request through the model created in
 * initModel, then either hands the deserialized GetUnlockGameResponse to unlockGameCallback or
 * calls unlockGameCallError when the network call fails.
 */
package com.zenvetia.meiyu.modules.pk.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.pk.model.IUnlockGameModel;
import com.zenvetia.meiyu.modules.pk.model.UnlockGameModelImpl;
import com.zenvetia.meiyu.modules.pk.view.UnlockGameView;
import com.zenvetia.meiyu.modules.pk.vo.request.GetUnlockGameRequest;
import com.zenvetia.meiyu.modules.pk.vo.response.GetUnlockGameResponse;
import com.zenvetia.meiyu.utils.JsonUtils;

/**
 *    解锁游戏
 */
public class UnlockGamePresenterImpl extends BasePresenter<UnlockGameView> implements IUnlockGamePresenter {

    /**
     * Public, yet only initModel assigns it, and unlockGame needs it set first.
     */
    public  IUnlockGameModel  mIUnlockGameModel;

    public UnlockGamePresenterImpl(UnlockGameView mView) {
        super(mView);
    }

    @Override
    public void unlockGame(GetUnlockGameRequest request) {

        // The listener here is built with no view argument, unlike the puzzle presenters that pass
        // mView.
        mIUnlockGameModel.unlockGame(request, new TransactionListener() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);

                mView.unlockGameCallback(JsonUtils.deserializeWithNull(result,GetUnlockGameResponse.class));
            }

            @Override
            public void onFailure(NetWorkException exception) {
                // Base failure handling runs before the view's error callback.
                super.onFailure(exception);
                mView.unlockGameCallError();
            }
        });
    }

    @Override
    public void initModel() {
        mIUnlockGameModel  = new UnlockGameModelImpl();
    }
}
