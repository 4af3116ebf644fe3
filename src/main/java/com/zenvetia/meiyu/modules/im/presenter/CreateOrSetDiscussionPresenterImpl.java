/*
 * Sends discussion create/edit, add-member and remove-member requests through a model created in
 * initModel, and hands each successful reply to the view. Each request wraps the view in a
 * TransactionListener whose onSuccess runs the base handling first. It then deserializes the JSON
 * reply into the matching response type and calls the view's callback. initModel must run before
 * any request method.
 */
package com.zenvetia.meiyu.modules.im.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.im.model.CreateOrSetDiscussionModelImpl;
import com.zenvetia.meiyu.modules.im.model.ICreateOrSetDiscussionModel;
import com.zenvetia.meiyu.modules.im.view.ICreateDiscussionView;
import com.zenvetia.meiyu.modules.im.vo.request.AddDiscussionUserRequest;
import com.zenvetia.meiyu.modules.im.vo.request.DeleteAndExitDisRequest;
import com.zenvetia.meiyu.modules.im.vo.request.DiscussionRequest;
import com.zenvetia.meiyu.modules.im.vo.response.AddDiscussionUserResponse;
import com.zenvetia.meiyu.modules.im.vo.response.DeleteAndExitDisResponse;
import com.zenvetia.meiyu.modules.im.vo.response.DiscussionResponse;
import com.zenvetia.meiyu.utils.JsonUtils;

/**
 * 创建讨论组/编辑讨论组 的业务逻辑
 *
 */
public class CreateOrSetDiscussionPresenterImpl extends BasePresenter<ICreateDiscussionView>
        implements ICreateOrSetDiscussionPresenter {

    /**
     * Null until initModel assigns it, and the three request methods use it without a null check.
     */
    private ICreateOrSetDiscussionModel iCreateOrSetDiscussionModel;

    public CreateOrSetDiscussionPresenterImpl(ICreateDiscussionView mView) {
        super(mView);
    }

    @Override
    public void createOrSetDiscussion(DiscussionRequest discussionRequest) {

        // Only onSuccess is overridden, so failures are left to TransactionListener's own
        // handling.
        iCreateOrSetDiscussionModel.createOrSetDiscussion(discussionRequest, new TransactionListener(mView) {
            @Override
            public void onSuccess(String response) {

                // The base handling runs before the reply is parsed.
                super.onSuccess(response);

                DiscussionResponse result = JsonUtils.deserialize(response, DiscussionResponse.class);
                // The qualified this selects the presenter's view field rather than any member of
                // the anonymous listener.
                CreateOrSetDiscussionPresenterImpl.this.mView.createDiscussionCallback(result);
            }
        });

    }

    @Override
    public void addDiscussionUser(AddDiscussionUserRequest addDiscussionUserRequest) {
        iCreateOrSetDiscussionModel.addDiscussionUser(addDiscussionUserRequest, new TransactionListener(mView) {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                AddDiscussionUserResponse addDiscussionUserResponse = JsonUtils.deserialize(response, AddDiscussionUserResponse.class);
                CreateOrSetDiscussionPresenterImpl.this.mView.addDiscussionUserCallback(addDiscussionUserResponse);
            }
        });


    }

    @Override
    public void deleteDisMembers(DeleteAndExitDisRequest deleteDisMembersRequest) {

        iCreateOrSetDiscussionModel.deleteDisMembers(deleteDisMembersRequest, new TransactionListener(mView) {
            @Override
            public void onSuccess(String response) {

                super.onSuccess(response);
                DeleteAndExitDisResponse success = JsonUtils.deserialize(response, DeleteAndExitDisResponse.class);
                CreateOrSetDiscussionPresenterImpl.this.mView.deleteDisMembersCallback(success);
            }
        });

    }

    @Override
    public void initModel() {

        // The model receives the same view the presenter was constructed with.
        iCreateOrSetDiscussionModel = new CreateOrSetDiscussionModelImpl(mView);
    }
}
