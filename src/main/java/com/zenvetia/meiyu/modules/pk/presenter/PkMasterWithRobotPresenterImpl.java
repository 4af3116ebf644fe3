/*
 * Starts a game against a robot with no request object. The model from initModel sends the
 * request, the reply is parsed into PkMasterWithRobotResponse for pkMasterWithRobotCallback, and a
 * failure calls pkMasterWithRobotError.
 */
package com.zenvetia.meiyu.modules.pk.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.pk.model.IPkMasterWithRobotModel;
import com.zenvetia.meiyu.modules.pk.model.PkMasterWithRobotModelImpl;
import com.zenvetia.meiyu.modules.pk.view.PkMasterWithRobotView;
import com.zenvetia.meiyu.modules.pk.vo.PkMasterWithRobotResponse;
import com.zenvetia.meiyu.utils.JsonUtils;

public class PkMasterWithRobotPresenterImpl extends BasePresenter<PkMasterWithRobotView> {

    /**
     * Stays null until initModel runs; pkMasterWithRobot dereferences it.
     */
    private IPkMasterWithRobotModel mIPkMasterWithRobotModel;

    public PkMasterWithRobotPresenterImpl(PkMasterWithRobotView view) {
        super(view);
    }

    @Override
    public void initModel() {
        mIPkMasterWithRobotModel = new PkMasterWithRobotModelImpl();
    }

    public void pkMasterWithRobot() {
        // Built without a view argument, as in the match presenter, so only the explicit mView
        // calls below reach the view.
        mIPkMasterWithRobotModel.pkMasterWithRobotGame(new TransactionListener() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                mView.pkMasterWithRobotCallback(JsonUtils.deserialize(result, PkMasterWithRobotResponse.class));
            }

            @Override
            public void onFailure(NetWorkException exception) {
                super.onFailure(exception);
                // super.onFailure runs first, then the view's error callback, which carries no
                // exception details.
                mView.pkMasterWithRobotError();
            }
        });
    }

}
