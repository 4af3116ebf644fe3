/*
 * Reports a share event to the server and tells the view the outcome. initModel must create the
 * statistics model before shareStatistics runs, or the call fails on a null model. A success reply
 * is deserialized as a plain BaseResponse rather than a share-specific type. A failure calls
 * shareError after the base listener handling.
 */
package com.zenvetia.meiyu.modules.main.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.base.BaseResponse;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.main.model.ShareStatisticsModelImpl;
import com.zenvetia.meiyu.modules.main.view.IShareStatisticsView;
import com.zenvetia.meiyu.modules.main.vo.request.ShareStatisticsRequest;
import com.zenvetia.meiyu.utils.JsonUtils;

/**
 * 分享统计
 *
 */

public class ShareStatisticsRresenterImpl extends BasePresenter<IShareStatisticsView> {
	private ShareStatisticsModelImpl mShareStatisticsModel;

	public ShareStatisticsRresenterImpl(IShareStatisticsView iView) {
		super(iView);
	}

	public void shareStatistics(ShareStatisticsRequest request) {
		mShareStatisticsModel.shareStatistics(request, new TransactionListener(){
			@Override
			public void onSuccess(String data) {
				super.onSuccess(data);
				mView.shareSuccessCall(JsonUtils.deserialize(data, BaseResponse.class));
			}
			@Override
			public void onFailure(NetWorkException e) {
				super.onFailure(e);
				mView.shareError();
			}
		});
	}

	@Override
	public void initModel() {
		mShareStatisticsModel = new ShareStatisticsModelImpl();

	}
}
