/*
 * Loads a test result through the model created in initModel and gives it to an IPerformanceView.
 * loadTestResult passes the request with a TransactionListener bound to the view. On success the
 * JSON string goes to PerformanceJsonUtils.readLoadTestResultResponse, and on failure
 * loadTestResultErrorCallback runs after the listener's own handling.
 */
package com.zenvetia.meiyu.modules.performance.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.performance.PerformanceJsonUtils;
import com.zenvetia.meiyu.modules.performance.model.IPerformanceModel;
import com.zenvetia.meiyu.modules.performance.model.PerformanceModelImpl;
import com.zenvetia.meiyu.modules.performance.view.IPerformanceView;
import com.zenvetia.meiyu.modules.performance.vo.request.LoadTestResultRequest;

public class PerformancePresenterImpl extends BasePresenter<IPerformanceView> implements IPerformancePresenter
{
	private IPerformanceModel iPerformanceModel;
	
	public PerformancePresenterImpl(IPerformanceView iView)
	{
		super(iView);
	}

	@Override
	public void initModel()
	{
		iPerformanceModel = new PerformanceModelImpl();
	}

	@Override
	public void loadTestResult(LoadTestResultRequest request)
	{
		// Requires initModel to have run, because iPerformanceModel is only assigned there.
		iPerformanceModel.loadTestResult(request, new TransactionListener(mView) {
			@Override
			public void onSuccess(String response)
			{
				super.onSuccess(response);
				// Parsing goes through the module's PerformanceJsonUtils instead of the
				// JsonUtils.deserialize used by the other TransactionListener presenters.
				mView.loadTestResultCallback(PerformanceJsonUtils.readLoadTestResultResponse(response));
			}
			
			@Override
			public void onFailure(NetWorkException e)
			{
				super.onFailure(e);
				mView.loadTestResultErrorCallback();
			}
		});
	}

}
