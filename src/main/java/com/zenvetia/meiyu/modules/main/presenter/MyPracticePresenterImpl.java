/*
 * Loads practice data for the practice view through the V6 practice model, which initModel must
 * create before getList runs. On success the returned string is parsed with fastjson into a
 * GetPracticeResponse and handed to the view. On failure the listener's base handling runs, then
 * the view's error callback.
 */
package com.zenvetia.meiyu.modules.main.presenter;

import com.alibaba.fastjson.JSON;
import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.performance.vo.response.GetPracticeResponse;
import com.zenvetia.meiyu.modules.pk.model.IPracticeModelV6;
import com.zenvetia.meiyu.modules.pk.model.MyPracticeModelImplV6;
import com.zenvetia.meiyu.modules.pk.view.GetPracticeView;
import com.zenvetia.meiyu.modules.pk.vo.response.GetPracticeResquest;
import com.fenbevel.utils.MyLogUtil;

public class MyPracticePresenterImpl extends BasePresenter<GetPracticeView> {
	private IPracticeModelV6 practiceModelV6;

	public MyPracticePresenterImpl(GetPracticeView mView) {
		super(mView);
	}


	public void getList(GetPracticeResquest resquest) {
		// The request is read before any null check, so a null request throws here.
		MyLogUtil.e(resquest.getJsonParams());

		practiceModelV6.getMyTask(resquest, new TransactionListener(mView) {
			@Override
			public void onSuccess(String data) {
				super.onSuccess(data);
				mView.getPracticeCallback(JSON.parseObject(data, GetPracticeResponse.class));
				MyLogUtil.e(data);
			}

			@Override
			public void onFailure(NetWorkException e) {
				super.onFailure(e);
				mView.getPracticeErrorCallback();
			}
		});

	}

	@Override
	public void initModel() {
		practiceModelV6 = new MyPracticeModelImplV6();
	}
}
