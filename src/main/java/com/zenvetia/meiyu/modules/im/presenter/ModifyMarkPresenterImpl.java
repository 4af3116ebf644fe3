/*
 * Changes a friend's remark name. modifyMark sends the request through ModifyMarkModelImpl and
 * passes the deserialized ModifyMarkResponse to IModifyMarkView. initModel, which builds the model
 * with the view, must run before modifyMark.
 */
package com.zenvetia.meiyu.modules.im.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.im.model.IModifyMarkModel;
import com.zenvetia.meiyu.modules.im.model.ModifyMarkModelImpl;
import com.zenvetia.meiyu.modules.im.view.IModifyMarkView;
import com.zenvetia.meiyu.modules.im.vo.request.ModifyMarkRequest;
import com.zenvetia.meiyu.modules.im.vo.response.ModifyMarkResponse;
import com.zenvetia.meiyu.utils.JsonUtils;

/**
 * 修改好友备注
 */

public class ModifyMarkPresenterImpl extends BasePresenter<IModifyMarkView>
        implements IModifyMarkPresenter {

    private IModifyMarkModel iModifyInfoModel;

    public ModifyMarkPresenterImpl(IModifyMarkView mView) {
        super(mView);
    }

    /**
     * 修改好友的备注名
     *
     * @param request 请求对象
     */
    @Override
    public void modifyMark(ModifyMarkRequest request) {
        // Only onSuccess is overridden, so this class adds no failure callback to the view. The
        // listener is given mView, as in the list presenters.
        iModifyInfoModel.modifyMark(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                mView.modifyMarkNameCallback(JsonUtils.deserialize(result, ModifyMarkResponse
                        .class));
            }
        });
    }

    @Override
    public void initModel() {
        this.iModifyInfoModel = new ModifyMarkModelImpl(mView);
    }
}
