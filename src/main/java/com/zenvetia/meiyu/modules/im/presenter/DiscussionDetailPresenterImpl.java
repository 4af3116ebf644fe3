/*
 * Presenter for a discussion group's detail screen. It forwards each request to a
 * DiscussionDetailModelImpl and routes results back to the IDiscussionDetailView. The detail fetch
 * and delete-and-exit return through TransactionListener callbacks, which deserialize the JSON
 * into response objects. Member loading returns through mHandler as message 1. The sync loaders,
 * the save methods and loadDisById return or store directly through the model. initModel must run
 * before any other method, since the model field is null until then.
 */
package com.zenvetia.meiyu.modules.im.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.im.beans.DiscussionBean;
import com.zenvetia.meiyu.modules.im.beans.DiscussionMemberBean;
import com.zenvetia.meiyu.modules.im.model.DiscussionDetailModelImpl;
import com.zenvetia.meiyu.modules.im.model.IDiscussionDetailModel;
import com.zenvetia.meiyu.modules.im.view.IDiscussionDetailView;
import com.zenvetia.meiyu.modules.im.vo.request.DeleteAndExitDisRequest;
import com.zenvetia.meiyu.modules.im.vo.request.GetDiscussionDetailRequest;
import com.zenvetia.meiyu.modules.im.vo.response.DeleteAndExitDisResponse;
import com.zenvetia.meiyu.modules.im.vo.response.GetDiscussionDetailResponse;
import com.zenvetia.meiyu.utils.JsonUtils;

import java.util.List;

/**
 * 群详情 Presenter
 */

public class DiscussionDetailPresenterImpl extends BasePresenter<IDiscussionDetailView>
        implements IDiscussionDetailPresenter {

    private IDiscussionDetailModel iDiscussionDetailModel;

    public DiscussionDetailPresenterImpl(IDiscussionDetailView mView) {
        super(mView);
    }

    @Override
    public void initModel() {
        // The view is cast to Context, so the view passed to the constructor must itself be a
        // Context such as an Activity; otherwise this throws ClassCastException.
        this.iDiscussionDetailModel = new DiscussionDetailModelImpl((Context) mView);
    }

    /**
     * 加载讨论组成员
     *
     * @param discussionId
     */
    @Override
    public void loadDisMember(int discussionId, int typeCode, boolean isLoadingAvatar, boolean
            isLoadingFinishTypeTag) {
        // Nothing is returned here. The model receives mHandler, and the member list arrives later
        // in handleMessage as message what 1.
        iDiscussionDetailModel.loadDisMember(discussionId, typeCode, mHandler, isLoadingAvatar,
                isLoadingFinishTypeTag);
    }

    /**
     * 加载讨论组成员 同步版本
     *
     * @param discussionId
     * @return
     */
    @Override
    public List<DiscussionMemberBean> loadDisMemberSync(int discussionId) {
        return iDiscussionDetailModel.loadDisMemberById(discussionId);
    }

    /**
     * 加载群详情
     *
     * @param discussionId
     * @return
     */
    @Override
    public DiscussionBean loadDisById(String discussionId) {
        return iDiscussionDetailModel.loadDisById(discussionId);
    }

    /**
     * 获取讨论组详情
     *
     * @param request
     */
    @Override
    public void getDiscussionDetail(GetDiscussionDetailRequest request) {
        iDiscussionDetailModel.getDiscussionDetail(request, new TransactionListener() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // Only onSuccess is overridden, so a failed request produces no view callback from
                // this presenter.
                mView.getDiscussionDetailCallback(JsonUtils.deserialize(result,
                        GetDiscussionDetailResponse.class));
            }
        });
    }

    /**
     * 保存讨论组
     *
     * @param bean
     */
    @Override
    public void saveOrUpdateDiscussionBean(DiscussionBean bean) {
        iDiscussionDetailModel.saveOrUpdateDiscussionBean(bean);
    }

    /**
     * 保存群成员
     *
     * @param list
     */
    @Override
    public void saveOrUpdateDisMembers(List<DiscussionMemberBean> list) {
        iDiscussionDetailModel.saveOrUpdateDisMembers(list);
    }

    /**
     * 删除并退出讨论组
     *
     * @param request
     */
    @Override
    public void deleteAndExitDis(DeleteAndExitDisRequest request) {
        iDiscussionDetailModel.deleteAndExitDis(request, new TransactionListener() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // As with the detail fetch, there is no onFailure override here, so the view hears
                // only about success.
                mView.deleteAndExitDis(JsonUtils.deserialize(result, DeleteAndExitDisResponse
                        .class));
            }
        });
    }

    /**
     * 加载讨论组成员
     *
     * @param discussionId
     * @return
     */
    @Override
    public List<DiscussionMemberBean> loadDisMemberById(int discussionId) {
        return null;
    }

    /**
     * Created as a field initializer while the presenter is constructed. With the no-argument
     * constructor it binds to the Looper of the constructing thread, which must have one, and
     * handleMessage runs on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Only what 1 is handled and any other code is ignored. obj is cast unchecked, so it
            // must be a List or the cast throws ClassCastException.
            switch (msg.what) {
                case 1:
                    List<DiscussionMemberBean> disMembersList = (List<DiscussionMemberBean>) msg
                            .obj;
                    mView.loadDidMemberCallback(disMembersList);
                    break;
            }
        }
    };
}
