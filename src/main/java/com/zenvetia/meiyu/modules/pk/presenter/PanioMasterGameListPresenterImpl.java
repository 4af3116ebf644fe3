/*
 * Drives the game list screen with two independent requests that share one model created by
 * initModel: loading the list and unlocking a game. Each reply string is parsed into its own
 * response type and sent to a matching view callback. Each failure calls a matching error callback
 * that carries no details.
 */
package com.zenvetia.meiyu.modules.pk.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.pk.model.IPanioMasterGameListModel;
import com.zenvetia.meiyu.modules.pk.model.PanioMasterGameListModelImpl;
import com.zenvetia.meiyu.modules.pk.view.PanioMasterListView;
import com.zenvetia.meiyu.modules.pk.vo.request.GetPanioMasterListRequest;
import com.zenvetia.meiyu.modules.pk.vo.request.GetUnlockPanioMasterGameRequest;
import com.zenvetia.meiyu.modules.pk.vo.response.GetPanioMasterGameResponse;
import com.zenvetia.meiyu.modules.pk.vo.response.GetUnlockPanioMasterGameResponse;
import com.zenvetia.meiyu.utils.JsonUtils;

public class PanioMasterGameListPresenterImpl extends BasePresenter<PanioMasterListView>
		implements IPanioMasterGameListPresenter {

	/**
	 * Shared by both request methods and null until initModel runs, so initModel must precede
	 * either call.
	 */
	private IPanioMasterGameListModel mIPanioMasterGameListModel;

	public PanioMasterGameListPresenterImpl(PanioMasterListView view) {
		super(view);
	}

	@Override
	public void initModel() {
		mIPanioMasterGameListModel = new PanioMasterGameListModelImpl();
	}

	@Override
	public void getPanioMasterGameList(GetPanioMasterListRequest request) {
		mIPanioMasterGameListModel.getPanioGameList(request, new TransactionListener(mView) {
			@Override
			public void onSuccess(String result) {
				super.onSuccess(result);
				mView.getPanioMasterGameListCallback(JsonUtils.deserialize(result, GetPanioMasterGameResponse.class));
			}

			@Override
			public void onFailure(NetWorkException exception) {
				super.onFailure(exception);
				mView.getPanioMasterGameListError();
			}
		});
	}

	@Override
	public void unLockPanioMasterGame(GetUnlockPanioMasterGameRequest request) {
		// Unlike getPanioMasterGameList, this listener is built with the no-argument constructor
		// and is given no view; the view is reached only through the explicit mView calls below.
		mIPanioMasterGameListModel.unLockPanioMasterGame(request, new TransactionListener() {
			@Override
			public void onSuccess(String result) {
				super.onSuccess(result);
				mView.unLockPanioMasterGameCallBack(JsonUtils.deserialize(result, GetUnlockPanioMasterGameResponse.class));
			}

			@Override
			public void onFailure(NetWorkException exception) {
				super.onFailure(exception);
				// The NetWorkException stops after super.onFailure; the view gets only a bare
				// error signal with no arguments.
				mView.unLockPanioMasterGameError();
			}
		});
	}

}
