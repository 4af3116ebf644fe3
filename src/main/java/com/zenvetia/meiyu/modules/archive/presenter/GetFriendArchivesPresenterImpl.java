/*
 * Loads another user's archives for GetFriendArchivesView. getFriendArchives sends the request
 * through GetFriendArchivesModelImpl, which is created in initModel. On success the JSON is parsed
 * into NewStudentArchivesResponse, the same type used for a student's own archives, and passed to
 * getArchivesCallBack. On failure getArchivesCallBackError runs.
 */
package com.zenvetia.meiyu.modules.archive.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.archive.baseview.GetFriendArchivesView;
import com.zenvetia.meiyu.modules.archive.model.GetFriendArchivesModelImpl;
import com.zenvetia.meiyu.modules.archive.vo.GetFriendArchivesRequest;
import com.zenvetia.meiyu.modules.archive.vo.NewStudentArchivesResponse;
import com.zenvetia.meiyu.utils.JsonUtils;

public class GetFriendArchivesPresenterImpl extends BasePresenter<GetFriendArchivesView> {

    private GetFriendArchivesModelImpl getFriendArchivesModelImpl;

    public GetFriendArchivesPresenterImpl(GetFriendArchivesView view) {
        super(view);
    }

    public void getFriendArchives(GetFriendArchivesRequest request) {
        // This listener receives no view, and the model field must already be set by initModel or
        // the call fails with NullPointerException.
        getFriendArchivesModelImpl.getFriendArchives(request, new TransactionListener() {
            @Override
            public void onSuccess(String result) {
                // super.onSuccess runs before the parse, so the base handling always sees the raw
                // string first.
                super.onSuccess(result);
                mView.getArchivesCallBack(JsonUtils.deserialize(result,  NewStudentArchivesResponse.class));
            }

            @Override
            public void onFailure(NetWorkException exception) {
                // The base failure handling runs before the view's error callback.
                super.onFailure(exception);
                mView.getArchivesCallBackError();
            }
        });
    }

    @Override
    public void initModel() {
        getFriendArchivesModelImpl = new GetFriendArchivesModelImpl();
    }

}
