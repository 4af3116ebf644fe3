/*
 * Loads members of a group, identified by its global id, for display in IAllDisMemberView. A full
 * load returns its list directly from the model. A text search is handed to the model together
 * with mHandler, and the model reports back through a message with what == 1 that the handler
 * passes to the view.
 */
package com.zenvetia.meiyu.modules.im.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.modules.im.beans.DiscussionMemberBean;
import com.zenvetia.meiyu.modules.im.model.AllDisMemberModelImpl;
import com.zenvetia.meiyu.modules.im.model.IAllDisMemberModel;
import com.zenvetia.meiyu.modules.im.view.IAllDisMemberView;

import java.util.List;

/**
 * Description:搜索群成员
 */
public class AllDisMemberPresenterImpl extends BasePresenter<IAllDisMemberView> implements IAllDisMemberPresenter {


    private IAllDisMemberModel iAllDisMemberModel;
    /**
     * Delivers the model's search result to the view. The message's obj must be a List of
     * DiscussionMemberBean, since it is cast unchecked, and any other what value is ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                mView.loadDisMemberByTextCallback((List<DiscussionMemberBean>) msg.obj);
            }
        }
    };

    public AllDisMemberPresenterImpl(IAllDisMemberView view) {
        super(view);
    }

    /***
     * 根据全局Id和动态搜索的text获取相应群组成员
     */
    @Override
    public void loadDisMemberByText(int discGlobalId, String data) {
        // Returns at once; the matching members reach the view later through mHandler.
        iAllDisMemberModel.loadDisMemberByText(discGlobalId, data, mHandler);
    }

    @Override
    public List<DiscussionMemberBean> loadAllDisMember(int discGlobalId) {
        return iAllDisMemberModel.loadAllDisMember(discGlobalId);
    }


    @Override
    public void initModel() {
        // iAllDisMemberModel stays null until this runs. mView is cast to Context, so the view has
        // to be a Context or the cast throws ClassCastException.
        this.iAllDisMemberModel = new AllDisMemberModelImpl((Context) mView);
    }
}
