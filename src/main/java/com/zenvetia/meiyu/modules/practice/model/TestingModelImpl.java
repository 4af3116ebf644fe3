/*
 * Performs testing-screen server calls through BaseModel. Collection changes and error-question
 * deletion go as GETs, a single test result goes as a POST, and recorded files go as a tagged
 * upload to URLs.UPLOAD.
 */
package com.zenvetia.meiyu.modules.practice.model;

import cn.edu.zafu.coreprogress.listener.impl.UIProgressListener;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.myLibrary.vo.request.SingleTestResultRequest;
import com.zenvetia.meiyu.modules.practice.vo.request.CollectionRequest;
import com.zenvetia.meiyu.modules.practice.vo.request.DelErrorQuestionRequest;

import java.io.File;

public class TestingModelImpl extends BaseModel implements ITestingModel {
    @Override
    public void questionCollection(CollectionRequest collectionRequest, TransactionListener transactionListener) {
        get(URLs.QUESTIONCOLLECTION,collectionRequest,transactionListener);
    }

    /**
     * Takes the same CollectionRequest type as questionCollection but targets
     * URLs.DELQUESTIONCOLLECTION.
     */
    @Override
    public void questionCancelCollecction(CollectionRequest collectionRequest, TransactionListener transactionListener) {
        get(URLs.DELQUESTIONCOLLECTION,collectionRequest,transactionListener);
    }



    @Override
    public void delErrorQuestion(DelErrorQuestionRequest delErrorQuestionRequest, TransactionListener transactionListener) {
        get(URLs.DELERRORQUESTION,delErrorQuestionRequest,transactionListener);
    }

    @Override
    public void singleTestResult(SingleTestResultRequest singleTestResultRequest, TransactionListener transactionListener) {
        // This is the only request call in this class sent with post rather than get.
        post(URLs.SINGLETESTRESULT,singleTestResultRequest,transactionListener);
    }

    @Override
    public void uploadWithTag(File uploadFile, UIProgressListener uiProgressListener, TransactionListener transactionListener, int tag) {
        // upload takes the file first and the URL second, unlike get and post; the progress
        // listener, transaction listener and tag follow in that order.
        upload(uploadFile,URLs.UPLOAD,uiProgressListener,transactionListener,tag);
    }
}
