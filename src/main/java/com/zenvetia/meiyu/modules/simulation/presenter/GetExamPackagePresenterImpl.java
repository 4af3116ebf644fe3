/*
 * Connects the exam view to the exam data model. Each public call sends a request through the
 * model and, when the listener fires, either turns the raw response into a typed object for the
 * view or signals an error. The model field is set only in initModel, so that must run before
 * either request method.
 */
package com.zenvetia.meiyu.modules.simulation.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.simulation.model.GetExamDataModelImpl;
import com.zenvetia.meiyu.modules.simulation.view.IGetExamView;
import com.zenvetia.meiyu.modules.simulation.vo.request.GetExamRequest;
import com.zenvetia.meiyu.modules.simulation.vo.request.GetExamResourceRequest;
import com.zenvetia.meiyu.modules.simulation.vo.response.GetExamPackageResponse;
import com.zenvetia.meiyu.modules.simulation.vo.response.LoadPracticeBeanResponse;
import com.zenvetia.meiyu.utils.JsonUtils;

public class GetExamPackagePresenterImpl extends BasePresenter<IGetExamView> {

    /**
     * Created in initModel, and both request methods use it without a null check.
     */
    private GetExamDataModelImpl getExamDataModel;

    public GetExamPackagePresenterImpl(IGetExamView view) {
        super(view);
    }

    @Override
    public void initModel() {
        getExamDataModel = new GetExamDataModelImpl();
    }

    public void getExamPackage(GetExamRequest request) {
        getExamDataModel.getExamDataModel(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                // The base listener's onSuccess runs first; this path parses with
                // deserializeWithNull, while the resource path uses deserialize.
                GetExamPackagePresenterImpl.this.mView.getExamDataCallBack(JsonUtils.deserializeWithNull(content, GetExamPackageResponse.class));
            }

            @Override
            public void onFailure(final NetWorkException error) {
                super.onFailure(error);
                // The view learns only that the call failed; the NetWorkException goes to the base
                // listener alone.
                GetExamPackagePresenterImpl.this.mView.getExamDataError();
            }
        });
    }

    public void getExamPackageResource(GetExamResourceRequest request) {
        getExamDataModel.getExamResourceModel(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                GetExamPackagePresenterImpl.this.mView.getExamResourceCallBack(JsonUtils.deserialize(content, LoadPracticeBeanResponse.class));
            }

            @Override
            public void onFailure(final NetWorkException error) {
                super.onFailure(error);
                GetExamPackagePresenterImpl.this.mView.getExamResourceError();
            }
        });
    }

}
