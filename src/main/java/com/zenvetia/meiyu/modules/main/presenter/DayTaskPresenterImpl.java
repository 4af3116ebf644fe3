/*
 * Loads the daily task list and claims the daily task reward through DayTaskModelImpl. Each action
 * passes an anonymous TransactionListener that deserializes the response string with JsonUtils and
 * hands the typed object to a view callback. Both calls rely on initModel having assigned
 * mDayTaskModelImpl first.
 */
package com.zenvetia.meiyu.modules.main.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.main.model.DayTaskModelImpl;
import com.zenvetia.meiyu.modules.main.view.IDayTaskView;
import com.zenvetia.meiyu.modules.main.vo.response.DayTaskResponse;
import com.zenvetia.meiyu.modules.main.vo.response.RewardResponse;
import com.zenvetia.meiyu.utils.JsonUtils;

/**
 * 每日任务业务逻辑实现
 */
public class DayTaskPresenterImpl extends BasePresenter<IDayTaskView>{
    public DayTaskPresenterImpl(IDayTaskView mView) {
        super(mView);
    }

    @Override
    public void initModel() {
        mDayTaskModelImpl = new DayTaskModelImpl();
    }

    public DayTaskModelImpl mDayTaskModelImpl;
    public void getDayTask() {
        // This listener is built without the view, while the one in getDayTaskReward is given
        // mView.
        mDayTaskModelImpl.dayTask(new TransactionListener() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
               mView.getDayTaskCallback(JsonUtils.deserialize(response, DayTaskResponse.class));
            }

            @Override
            public void onFailure(NetWorkException networkException) {
                // A failure here runs only the base listener's handling, and no view error
                // callback is made.
                super.onFailure(networkException);
            }
        });
    }

    public void getDayTaskReward() {
        mDayTaskModelImpl.getDayTaskReward(new TransactionListener(mView) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                mView.getDayTaskRewardCallback(JsonUtils.deserialize(response, RewardResponse.class));
            }

            @Override
            public void onFailure(NetWorkException networkException) {
                super.onFailure(networkException);
                // Unlike a failed task-list load, a failed reward claim tells the view through
                // getDayTaskRewardError.
                mView.getDayTaskRewardError();
            }
        });
    }
}
