/*
 * Tells the server that a system message has been read and reports the outcome to the view without
 * using the reply body.
 */
package com.zenvetia.meiyu.modules.im.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.im.model.ReadSysMsgModelImp;
import com.zenvetia.meiyu.modules.im.view.IReadSysMsgView;
import com.zenvetia.meiyu.modules.im.vo.request.ReadSysMsgRequest;

public class ReadSysMsgPresenterImp extends BasePresenter<IReadSysMsgView> {
    /**
     * Assigned only in initModel, so readSysMsg needs initModel to have run.
     */
    private ReadSysMsgModelImp readSysMsgModelImp;

    public ReadSysMsgPresenterImp(IReadSysMsgView view) {
        super(view);
    }

    @Override
    public void initModel() {
        readSysMsgModelImp = new ReadSysMsgModelImp();
    }

    public void readSysMsg(ReadSysMsgRequest request){
        // Success and failure each call the base listener first and then a view callback; the
        // response string is ignored, so any successful reply counts as read.
        readSysMsgModelImp.readSysMsg(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                mView.readSysMsgCallBack();
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.readSysMsgCallBackError();
            }
        });
    }
}
