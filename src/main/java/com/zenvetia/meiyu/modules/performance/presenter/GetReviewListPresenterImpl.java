/*
 * Fetches a review list through a model and hands the parsed result to an IReviewListView.
 * initModel creates the model, and getReviewList passes the request to it with a
 * TransactionListener bound to the view. On success the JSON string is deserialized into
 * ReviewListResponse for the view; on failure the view's error callback runs.
 */
package com.zenvetia.meiyu.modules.performance.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.performance.model.GetReviewListModelImpl;
import com.zenvetia.meiyu.modules.performance.view.IReviewListView;
import com.zenvetia.meiyu.modules.performance.vo.request.GetReviewListRequest;
import com.zenvetia.meiyu.modules.performance.vo.response.ReviewListResponse;
import com.zenvetia.meiyu.utils.JsonUtils;

public class GetReviewListPresenterImpl extends BasePresenter<IReviewListView>
{
	private GetReviewListModelImpl iPerformanceModel;

	public GetReviewListPresenterImpl(IReviewListView iView)
	{
		super(iView);
	}

	@Override
	public void initModel()
	{
		iPerformanceModel = new GetReviewListModelImpl();
	}
	
	public void getReviewList(GetReviewListRequest request)
	{
		// Requires initModel to have run first, because iPerformanceModel is only assigned there;
		// otherwise this line throws a NullPointerException.
		iPerformanceModel.getReviewList(request, new TransactionListener(mView) {
			@Override
			public void onSuccess(String response)
			{
				// The listener's own success handling runs before the view gets the parsed
				// response.
				super.onSuccess(response);
				mView.loadReviewListCallback(JsonUtils.deserialize(response, ReviewListResponse.class));
			}
			
			@Override
			public void onFailure(NetWorkException e)
			{
				super.onFailure(e);
				mView.loadReviewListErrorCallback();
			}
		});
	}

}
