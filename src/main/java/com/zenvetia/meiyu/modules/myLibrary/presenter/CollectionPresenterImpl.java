/*
 * Loads one page of a student's collected questions for ICollectionView. getQuestionCollection
 * passes the request to the collection model with a TransactionListener bound to the view. Success
 * parses the JSON into GetQuestionCollectionResponse and hands it over; failure runs the base
 * handling and then tells the view the load failed.
 */
package com.zenvetia.meiyu.modules.myLibrary.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.myLibrary.model.CollectionModelImpl;
import com.zenvetia.meiyu.modules.myLibrary.model.ICollectionModel;
import com.zenvetia.meiyu.modules.myLibrary.view.ICollectionView;
import com.zenvetia.meiyu.modules.myLibrary.vo.GetQuestionCollectionRequest;
import com.zenvetia.meiyu.modules.myLibrary.vo.GetQuestionCollectionResponse;
import com.zenvetia.meiyu.utils.JsonUtils;

public class CollectionPresenterImpl extends BasePresenter<ICollectionView> implements ICollectionPresenter {
    /**
     * Created in initModel and dereferenced by getQuestionCollection, so initModel must run first.
     */
    private ICollectionModel iCollectionModel;

    public CollectionPresenterImpl(ICollectionView mView) {
        super(mView);
    }

    @Override
    public void getQuestionCollection(GetQuestionCollectionRequest request) {
        iCollectionModel.getQuestionCollection(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String rspData) {
                super.onSuccess(rspData);
                GetQuestionCollectionResponse response = JsonUtils.deserialize(rspData, GetQuestionCollectionResponse.class);
                mView.getQuestionCollectionCallBack(response);
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                // Called after super.onFailure, so the base listener's error handling happens
                // before the view's own error callback.
                mView.getQuestionCollectionCallBackError();
            }
        });
    }

    @Override
    public void initModel() {
        iCollectionModel = new CollectionModelImpl();
    }
}
