/*
 * Fetches the discussion-group list through DiscussionModelImpl and delivers it to the
 * IDiscussionView via getDiscusstionListCallback. The callback receives the deserialized response
 * on success and null on failure. initModel must run first to create the model.
 */
package com.zenvetia.meiyu.modules.im.presenter;

import android.util.Log;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.im.model.DiscussionModelImpl;
import com.zenvetia.meiyu.modules.im.model.IDiscussionModel;
import com.zenvetia.meiyu.modules.im.view.IDiscussionView;
import com.zenvetia.meiyu.modules.im.vo.request.GetDiscusstionListRequest;
import com.zenvetia.meiyu.modules.im.vo.response.GetDiscusstionListResponse;
import com.zenvetia.meiyu.utils.JsonUtils;

/**
 * 讨论组列表的Presenter
 */

public class DiscussionPresenterImpl extends BasePresenter<IDiscussionView>
        implements IDiscussionPresenter {

    private IDiscussionModel iDiscussionModel;

    public DiscussionPresenterImpl(IDiscussionView mView) {
        super(mView);
    }

    @Override
    public void initModel() {
        this.iDiscussionModel = new DiscussionModelImpl();
    }

    /**
     * 获取讨论组列表
     *
     * @param request 请求对象
     */
    @Override
    public void getDiscusstionList(GetDiscusstionListRequest request) {
        iDiscussionModel.getDiscusstionList(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                mView.getDiscusstionListCallback(JsonUtils.deserialize(result, GetDiscusstionListResponse
                        .class));
            }

            @Override
            public void onFailure(NetWorkException error) {
                // Failure reuses the success callback with null, so getDiscusstionListCallback
                // must tolerate a null response. super.onFailure is not called here, unlike on the
                // success path.
                mView.getDiscusstionListCallback(null);
                // Logs only a fixed tag and text; the NetWorkException details are not recorded.
                Log.d("DiscusstionList-showErrorToast", "msg");
            }
        });
    }
}
