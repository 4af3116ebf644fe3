/*
 * Drives the question-answering view: collecting and un-collecting a question, removing a question
 * from the error set, fetching one test's result and uploading a file. Each method delegates to
 * the ITestingModel created in initModel, so initModel must run first or the field is null. The
 * model answers through a TransactionListener. Its success override calls the base handler, parses
 * the raw JSON string with JsonUtils into a response object, and passes that object to the
 * matching view callback.
 */
package com.zenvetia.meiyu.modules.practice.presenter;

import cn.edu.zafu.coreprogress.listener.impl.UIProgressListener;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.myLibrary.vo.request.SingleTestResultRequest;
import com.zenvetia.meiyu.modules.myLibrary.vo.response.SingleTestResultResponse;
import com.zenvetia.meiyu.modules.personal.vo.response.UploadPhotoResponse;
import com.zenvetia.meiyu.modules.practice.model.ITestingModel;
import com.zenvetia.meiyu.modules.practice.model.TestingModelImpl;
import com.zenvetia.meiyu.modules.practice.view.ITestingView;
import com.zenvetia.meiyu.modules.practice.vo.request.CollectionRequest;
import com.zenvetia.meiyu.modules.practice.vo.request.DelErrorQuestionRequest;
import com.zenvetia.meiyu.modules.practice.vo.response.CollectionResponse;
import com.zenvetia.meiyu.modules.practice.vo.response.DelErrorQuestionResponse;
import com.zenvetia.meiyu.utils.JsonUtils;

import java.io.File;

/**
 * <p>
 * 答题Presenter的对象
 */
public class TestingPresenterImpl extends BasePresenter<ITestingView> implements ITestingPresenter {

    private ITestingModel iTestingModel;

    public TestingPresenterImpl(ITestingView mView) {
        super(mView);
    }


    @Override
    public void initModel() {
        iTestingModel = new TestingModelImpl();
    }


    @Override
    public void questionCollection(CollectionRequest request) {

        iTestingModel.questionCollection(request, new TransactionListener() {
            @Override
            public void onSuccess(String result) {
                // The base onSuccess runs before parsing. Both the collect and cancel results are
                // read into a fresh CollectionResponse.
                super.onSuccess(result);

                mView.questionCollectionCallback(JsonUtils.readResponse(new CollectionResponse(), result));
            }
        });
    }

    @Override
    public void questionCancelCollecction(CollectionRequest request) {
        iTestingModel.questionCancelCollecction(request, new TransactionListener() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);

                mView.questionCancleCollectionCallback(JsonUtils.readResponse(new CollectionResponse(), result));
            }
        });
    }

    @Override
    public void delErrorQuestion(DelErrorQuestionRequest request) {
        // This listener is given the view, as in singleTestResult, whereas the two collection
        // listeners are built without it.
        iTestingModel.delErrorQuestion(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);

                mView.delErrorQuestionCallback(JsonUtils.readResponse(new DelErrorQuestionResponse(), result));
            }
        });
    }

    @Override
    public void singleTestResult(SingleTestResultRequest request) {
        iTestingModel.singleTestResult(request, new TransactionListener(mView) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                mView.singleTestResultCallback(JsonUtils.deserialize(result, SingleTestResultResponse.class));
            }

            // Failure skips the base onFailure and only notifies the view through
            // singleTestResultError.
            @Override
            public void onFailure(NetWorkException e) {
               mView.singleTestResultError();
            }
        });
    }

    @Override
    public void lastUpload(File file, UIProgressListener listener, int tag) {
        // The int tag travels to the model with the file and is handed back on each callback, so
        // the view can match a result to the upload that produced it. Inside the callbacks, tag is
        // the listener's Object parameter, which shadows the method argument.
        iTestingModel.uploadWithTag(file, listener, new TransactionListener() {
            @Override
            public void onSuccess(String result, Object tag) {
                super.onSuccess(result, tag);
                mView.lastUpload(JsonUtils.deserialize(result, UploadPhotoResponse.class), tag);
            }

            @Override
            public void onFailure(NetWorkException e, Object tag) {
                // The base failure handling runs first, then the view receives the tag of the
                // upload that failed.
                super.onFailure(e, tag);
                mView.lastUploadErrorCallback(tag);
            }
        }, tag);
    }
}
