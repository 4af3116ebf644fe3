/*
 * Implements ILoginPresenter for an ILoginView, creating a PLoginModelImpl that holds the view
 * when initModel runs.
 */
package com.zenvetia.meiyu.modules.login.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.modules.login.model.ILoginModel;
import com.zenvetia.meiyu.modules.login.model.PLoginModelImpl;
import com.zenvetia.meiyu.modules.login.view.ILoginView;
import com.zenvetia.meiyu.modules.login.vo.request.CheckYzmRequest;
import com.zenvetia.meiyu.modules.login.vo.request.GetYzmRequest;

public class PLoginPresenterImpl extends BasePresenter<ILoginView> implements ILoginPresenter {
	
	ILoginModel iLoginModel;

	public PLoginPresenterImpl(ILoginView mView) {
		super(mView);
	}

	@Override
	public void initModel() {
		iLoginModel = new PLoginModelImpl(mView);
	}
	
	@Override
	public void getYzm(GetYzmRequest request) {
	}

	@Override
	public void check(CheckYzmRequest request) {
	}

}
