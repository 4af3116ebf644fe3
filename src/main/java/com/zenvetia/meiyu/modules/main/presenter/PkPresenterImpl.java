/*
 * Drives the PK screen: initModel creates the PK model, and each presenter call passes its request
 * to that model with a listener. On success the returned JSON string is deserialized into the
 * matching response type, either the game list or the reward, and given to the view. On failure
 * the view's matching error method runs. Both listeners call the base TransactionListener handlers
 * first, so shared handling happens before the view is told.
 */
package com.zenvetia.meiyu.modules.main.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.main.model.IPkModel;
import com.zenvetia.meiyu.modules.main.model.PkModelImpl;
import com.zenvetia.meiyu.modules.main.view.IPkView;
import com.zenvetia.meiyu.modules.main.vo.request.GetGameRewardRequest;
import com.zenvetia.meiyu.modules.main.vo.request.GetPkGameListRequest;
import com.zenvetia.meiyu.modules.main.vo.response.GetGameRewardResponse;
import com.zenvetia.meiyu.modules.main.vo.response.GetPkGameListResponse;
import com.zenvetia.meiyu.utils.JsonUtils;

public class PkPresenterImpl extends BasePresenter<IPkView> implements IPkPresenter{
	private IPkModel iPkModel;
	public PkPresenterImpl(IPkView iView) {
		super(iView);
	}

	@Override
	public void initModel() {
		iPkModel = new PkModelImpl();
	}

	@Override
	public void getPkGameList(GetPkGameListRequest request) {
		// Unlike the practice and homework presenters, this listener is built without the view.
		iPkModel.getPkGameList(request,new TransactionListener(){
			@Override
			public void onSuccess(String data) {
				super.onSuccess(data);
				mView.getPkGameListCallback(JsonUtils.deserialize(data,GetPkGameListResponse.class));
			}
			@Override
			public void onFailure(NetWorkException e) {
				super.onFailure(e);
				mView.getPkGameListError();
			}
		});
	}

	@Override
	public void getGameReward(GetGameRewardRequest request) {
		iPkModel.getReward(request, new TransactionListener() {
			@Override
			public void onSuccess(String data) {
				super.onSuccess(data);
				mView.getRewardCallBack(JsonUtils.deserialize(data,GetGameRewardResponse.class));
			}

			@Override
			public void onFailure(NetWorkException e) {
				super.onFailure(e);
				mView.getRewardError();
			}
		});
	}
}
