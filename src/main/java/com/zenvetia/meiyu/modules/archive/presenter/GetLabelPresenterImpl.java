/*
 * Fetches growth labels through GetLabelModelImpl and hands the parsed results to an
 * IGetLabelView. Each request method passes an anonymous TransactionListener. Its onSuccess calls
 * super and then deserializes the raw JSON string into a response object. Its onFailure calls
 * super and then signals the view without any error detail. The model exists only after initModel
 * has run.
 */
package com.zenvetia.meiyu.modules.archive.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.archive.baseview.IGetLabelView;
import com.zenvetia.meiyu.modules.archive.model.GetLabelModelImpl;
import com.zenvetia.meiyu.modules.archive.vo.GrowAllLabelResponse;
import com.zenvetia.meiyu.modules.archive.vo.GrowLabelRequest;
import com.zenvetia.meiyu.modules.archive.vo.GrowLabelResponse;
import com.zenvetia.meiyu.utils.JsonUtils;

public class GetLabelPresenterImpl extends BasePresenter<IGetLabelView> {

    /**
     * Assigned only in initModel, so calling either request method before that throws
     * NullPointerException.
     */
    private GetLabelModelImpl mGetLabelModel;

    public GetLabelPresenterImpl(IGetLabelView baseView) {
        super(baseView);
    }

    @Override
    public void initModel() {
        mGetLabelModel = new GetLabelModelImpl();
    }

    /**
     * Delivers a GrowLabelResponse to getLabelCallBack, or calls getLabelError on failure.
     */
    public void getLable(final GrowLabelRequest growLabelRequest) {
        mGetLabelModel.getLabel(growLabelRequest, new TransactionListener() {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                mView.getLabelCallBack(JsonUtils.deserializeWithNull(data,GrowLabelResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.getLabelError();
            }
        });
    }

    /**
     * Uses the same model getLabel call as getLable but parses the reply as GrowAllLabelResponse
     * for getAllLabelCallBack, while failure still goes to getLabelError.
     */
    public void getAllLable(final GrowLabelRequest growLabelRequest) {
        mGetLabelModel.getLabel(growLabelRequest, new TransactionListener(mView) {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                mView.getAllLabelCallBack(JsonUtils.deserializeWithNull(data,GrowAllLabelResponse.class));
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.getLabelError();
            }
        });
    }

}
