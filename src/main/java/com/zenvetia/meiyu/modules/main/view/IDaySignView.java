/*
 * Daily sign-in view contract: the sign-in result and the full-sign reward each have their own
 * success and error callbacks.
 */
package com.zenvetia.meiyu.modules.main.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.main.vo.response.DaySignResponse;
import com.zenvetia.meiyu.modules.main.vo.response.RewardResponse;

public interface IDaySignView extends IBaseView {
	void daySignCallback(DaySignResponse response);
	void daySignError();

	void fullSignRewardCallback(RewardResponse response);
	void fullSignRewardError();
}
