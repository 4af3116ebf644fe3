/*
 * Loads a textbook list and an e-book's content from the API service and routes each result to a
 * GetTextbooksView. Both methods turn their request into a string parameter map, using an empty
 * map when the request is null. Each then enqueues an asynchronous call whose BaseCallBack reports
 * back to the view. On failure the view's error callback always runs first, and the server message
 * is shown as a toast only when it is not empty.
 */
package com.zenvetia.meiyu.modules.performance.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.newNetWork.APIManager;
import com.zenvetia.meiyu.common.newNetWork.BaseCallBack;
import com.zenvetia.meiyu.modules.eBook.vo.GetBookDetailRequest;
import com.zenvetia.meiyu.modules.performance.model.GetTextbooksModelImpl;
import com.zenvetia.meiyu.modules.performance.view.GetTextbooksView;
import com.zenvetia.meiyu.modules.performance.vo.request.GetTextbooksRequest;
import com.zenvetia.meiyu.modules.performance.vo.response.GetEBookContentResponse;
import com.zenvetia.meiyu.modules.performance.vo.response.GetTextbooksResponse;
import com.zenvetia.meiyu.utils.StringUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class GetTextbooksPresenterImpl extends BasePresenter<GetTextbooksView> {

    private GetTextbooksModelImpl mGetTextbooksModelImpl;

    public GetTextbooksPresenterImpl(GetTextbooksView iView) {
        super(iView);
    }
    @Override
    public void initModel() {
        mGetTextbooksModelImpl = new GetTextbooksModelImpl();
    }

    public void getTextbooksList(GetTextbooksRequest textbooksRequest) {
        // A null request does not stop the call; it is sent with no parameters instead.
        Map<String, String> params = null;
        if (textbooksRequest != null) {
            params = textbooksRequest.getMapParams();
        } else {
            params = new LinkedHashMap<>();
        }
        // getAPIService is called here without the view, while getEBookDetail passes mView to it.
        APIManager.getInstance().getAPIService()
                .getTextbooks(params)
                .enqueue(new BaseCallBack<GetTextbooksResponse>(mView) {
                    @Override
                    public void success(GetTextbooksResponse response, int code, String msg) {
                        mView.getTextbooksCallback(response);
                    }

                    @Override
                    public void failure(int errorCode, String msg) {
                        mView.getTextbooksErrorCallback();
                        // The error callback has already run, so an empty message still leaves the
                        // view notified and only skips the toast. For example, a failure with msg
                        // "" triggers getTextbooksErrorCallback alone.
                        if (!StringUtils.isEmpty(msg)){
                            mView.showErrorToast(msg);
                        }
                    }
                });
    }

    /**
     * Follows the same flow as getTextbooksList. The parameters come from the eBook module's
     * GetBookDetailRequest, and the result type is GetEBookContentResponse.
     */
    public void getEBookDetail(GetBookDetailRequest textbooksRequest) {
        Map<String, String> params = null;
        if (textbooksRequest != null) {
            params = textbooksRequest.getMapParams();
        } else {
            params = new LinkedHashMap<>();
        }
        APIManager.getInstance().getAPIService(mView)
                .getTextbookContent(params)
                .enqueue(new BaseCallBack<GetEBookContentResponse>(mView) {
                    @Override
                    public void success(GetEBookContentResponse response, int code, String msg) {
                        mView.GetEBookDetailCallBack(response);
                    }

                    @Override
                    public void failure(int errorCode, String msg) {
                        // GetEBookDetailError is called before any toast, as in getTextbooksList.
                        mView.GetEBookDetailError();
                        if (!StringUtils.isEmpty(msg)){
                            mView.showErrorToast(msg);
                        }
                    }
                });
    }
}
