/*
 * Requests activity data for GetActivityView, whose view, model and response types come from the
 * main module, not from archive. getStudentArchivesScore passes the request to
 * GetActivityModelImpl, set up in initModel. A TransactionListener then parses the JSON result
 * into GetActivityResponse or reports an error.
 */
package com.zenvetia.meiyu.modules.archive.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.archive.vo.GetActivityRequest;
import com.zenvetia.meiyu.modules.main.model.GetActivityModelImpl;
import com.zenvetia.meiyu.modules.main.view.GetActivityView;
import com.zenvetia.meiyu.modules.main.vo.GetActivityResponse;
import com.zenvetia.meiyu.utils.JsonUtils;

public class GetActivityPresenterImpl extends BasePresenter<GetActivityView> {

    private GetActivityModelImpl getActivityModel;

    public GetActivityPresenterImpl(GetActivityView view) {
        super(view);
    }

    /**
     * Whatever its name says, this method calls getActivity and reports through
     * getActivityCallBack or getActivityError.
     */
    public void getStudentArchivesScore(GetActivityRequest request) {
        // The listener is built without the view, and getActivityModel must have been set by
        // initModel first.
        getActivityModel.getActivity(request, new TransactionListener() {
            @Override
            public void onSuccess(String result) {
                // The base listener handles the raw result before it is parsed and passed on.
                super.onSuccess(result);
                mView.getActivityCallBack(JsonUtils.deserialize(result,  GetActivityResponse.class));
            }

            @Override
            public void onFailure(NetWorkException exception) {
                super.onFailure(exception);
                mView.getActivityError();
            }
        });
    }

    @Override
    public void initModel() {
        getActivityModel = new GetActivityModelImpl();
    }

}
