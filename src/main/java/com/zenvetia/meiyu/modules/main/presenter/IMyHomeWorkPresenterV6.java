package com.zenvetia.meiyu.modules.main.presenter;

import com.zenvetia.meiyu.modules.main.vo.request.V6GetMyTaskRequest;

/**
 * 我的作业list
 *
 */

public interface IMyHomeWorkPresenterV6 {
	/**
	 * 获取任务列表数据
	 * @param request
	 */
	void getMyTask(V6GetMyTaskRequest request);
}
