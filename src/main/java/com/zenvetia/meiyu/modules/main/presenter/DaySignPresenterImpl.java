/*
 * Drives daily sign-in and the full-sign reward for a view. Each action hands an anonymous
 * TransactionListener to DaySignModelImpl, which reports back with a raw response string. On
 * success, JsonUtils deserializes the string into a typed response and passes it to the matching
 * view callback. On failure, the view's error method runs after the base listener's own handling.
 * initModel must run before either action, because it is the only place mDaySignModel is assigned.
 */
package com.zenvetia.meiyu.modules.main.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.main.model.DaySignModelImpl;
import com.zenvetia.meiyu.modules.main.view.IDaySignView;
import com.zenvetia.meiyu.modules.main.vo.response.DaySignResponse;
import com.zenvetia.meiyu.modules.main.vo.response.RewardResponse;
import com.zenvetia.meiyu.utils.JsonUtils;

/**
 * 签到业务逻辑实现
 */
public class DaySignPresenterImpl extends BasePresenter<IDaySignView>{
    public DaySignPresenterImpl(IDaySignView mView) {
        super(mView);
    }

    @Override
    public void initModel() {
        mDaySignModel = new DaySignModelImpl();
    }

    public DaySignModelImpl mDaySignModel;
    /**
     * 签到
     */
    public void daySign() {
        mDaySignModel.daySign(new TransactionListener() {
            @Override
            public void onSuccess(String response) {
                // Base handling of the raw string runs first, and only then does the view receive
                // the parsed object.
                super.onSuccess(response);
                mView.daySignCallback(JsonUtils.deserialize(response, DaySignResponse.class));
            }

            @Override
            public void onFailure(NetWorkException networkException) {
                super.onFailure(networkException);
                mView.daySignError();
            }
        });
    }

    /**
     * 全签奖励
     */
    public void fullSignReward() {
        mDaySignModel.fullSignReward(new TransactionListener() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                // The reward result is parsed as RewardResponse, which is the same type
                // DayTaskPresenterImpl uses for task rewards.
                mView.fullSignRewardCallback(JsonUtils.deserialize(response, RewardResponse.class));
            }

            @Override
            public void onFailure(NetWorkException networkException) {
                super.onFailure(networkException);
                mView.fullSignRewardError();
            }
        });
    }
}
