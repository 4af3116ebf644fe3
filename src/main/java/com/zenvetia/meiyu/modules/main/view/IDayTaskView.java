/*
 * Daily task view contract: the task data and the task reward, a RewardResponse, each have their
 * own success and error callbacks.
 */
package com.zenvetia.meiyu.modules.main.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.main.vo.response.DayTaskResponse;
import com.zenvetia.meiyu.modules.main.vo.response.RewardResponse;

public interface IDayTaskView extends IBaseView {
	void getDayTaskCallback(DayTaskResponse response);
	void getDayTaskError();

	void getDayTaskRewardCallback(RewardResponse response);
	void getDayTaskRewardError();
}
