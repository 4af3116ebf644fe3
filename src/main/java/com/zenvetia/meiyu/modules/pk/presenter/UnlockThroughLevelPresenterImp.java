/*
 * Unlocks a level: unlockThroughLevel forwards an UnLockChuanguanRequest to the model built in
 * initModel, and its listener parses a successful JSON reply into an UnlockLevelResponse for
 * unlockLevelCallBack or reports unlockLevelError on a network failure.
 */
package com.zenvetia.meiyu.modules.pk.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.pk.model.UnlockThroughLevelModel;
import com.zenvetia.meiyu.modules.pk.view.UnlockThroughLevelView;
import com.zenvetia.meiyu.modules.pk.vo.UnLockChuanguanRequest;
import com.zenvetia.meiyu.modules.pk.vo.response.UnlockLevelResponse;
import com.zenvetia.meiyu.utils.JsonUtils;

/**
 *  解锁练习关或过关交手
 * */

public class UnlockThroughLevelPresenterImp extends BasePresenter<UnlockThroughLevelView> {

    /**
     * A concrete model class, not an interface, assigned only in initModel, which must run before
     * unlockThroughLevel.
     */
    private UnlockThroughLevelModel model;

    public UnlockThroughLevelPresenterImp(UnlockThroughLevelView mView) {
        super(mView);
    }

    @Override
    public void initModel() {
        model = new UnlockThroughLevelModel();
    }

    public void unlockThroughLevel(UnLockChuanguanRequest request) {

        model.unlockThroughLevel(request, new TransactionListener() {

            @Override
            public void onSuccess(String result) {
                // Base success handling runs first, then the reply is parsed and handed to the
                // view.
                super.onSuccess(result);
                UnlockLevelResponse levelResponse = JsonUtils.deserialize(result, UnlockLevelResponse.class);
                mView.unlockLevelCallBack(levelResponse);
            }

            @Override
            public void onFailure(NetWorkException exception) {
                // Base failure handling runs before the view's error callback.
                super.onFailure(exception);
                mView.unlockLevelError();
            }
        });
    }

}
