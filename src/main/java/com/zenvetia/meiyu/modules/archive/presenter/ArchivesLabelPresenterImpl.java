/*
 * Fetches the archive labels and hands them to ArchivesLabelView. getArchivesLabel asks the model
 * set up in initModel for the labels, and the TransactionListener's overrides parse the JSON
 * result or signal an error. initModel must run first, because the model field is null until it
 * does.
 */
package com.zenvetia.meiyu.modules.archive.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.archive.baseview.ArchivesLabelView;
import com.zenvetia.meiyu.modules.archive.model.ArchivesLabelModelImpl;
import com.zenvetia.meiyu.modules.archive.vo.ArchivesLabelResponse;
import com.zenvetia.meiyu.utils.JsonUtils;

public class ArchivesLabelPresenterImpl extends BasePresenter<ArchivesLabelView> {

    private ArchivesLabelModelImpl mArchivesLabelModel;

    public ArchivesLabelPresenterImpl(ArchivesLabelView view) {
        super(view);
    }

    @Override
    public void initModel() {
        mArchivesLabelModel = new ArchivesLabelModelImpl();
    }

    public void getArchivesLabel() {
        // This listener is built without the view, while the comment presenters pass mView to it.
        mArchivesLabelModel.getArchivesLabel(new TransactionListener() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // deserializeWithNull is used here rather than deserialize to turn the JSON string
                // into an ArchivesLabelResponse.
                mView.getArchivesLabelCallBack(JsonUtils.deserializeWithNull(result, ArchivesLabelResponse.class));
            }

            @Override
            public void onFailure(NetWorkException exception) {
                super.onFailure(exception);
                mView.getArchivesLabelCallBackError();
            }
        });
    }

}
