/*
 * Contract for presenters that load the user's task list from a task request.
 */
package com.zenvetia.meiyu.modules.myHomeWork.presenter;

import com.zenvetia.meiyu.modules.myHomeWork.vo.request.GetMyTaskRequest;

/**
 * 我的活动
 */
public interface IMyHomeWorkPresenter {

    void getMyTask(GetMyTaskRequest request);

}
