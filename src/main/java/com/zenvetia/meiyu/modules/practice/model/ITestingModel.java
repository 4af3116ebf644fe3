/*
 * Contract for actions taken while testing: collecting and uncollecting a question, deleting an
 * error question, reporting a single test result, and uploading a recorded file.
 */
package com.zenvetia.meiyu.modules.practice.model;

import cn.edu.zafu.coreprogress.listener.impl.UIProgressListener;

import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.myLibrary.vo.request.SingleTestResultRequest;
import com.zenvetia.meiyu.modules.practice.vo.request.CollectionRequest;
import com.zenvetia.meiyu.modules.practice.vo.request.DelErrorQuestionRequest;

import java.io.File;

public interface ITestingModel {
    void questionCollection(CollectionRequest collectionRequest, TransactionListener transactionListener);
    void questionCancelCollecction(CollectionRequest collectionRequest, TransactionListener transactionListener);
    void delErrorQuestion(DelErrorQuestionRequest delErrorQuestionRequest, TransactionListener transactionListener);
    void singleTestResult(SingleTestResultRequest singleTestResultRequest, TransactionListener transactionListener);
    /**
     * TestingModelImpl hands the int tag to BaseModel.upload together with the file, URLs.UPLOAD,
     * the progress listener and the transaction listener.
     */
    void uploadWithTag(File uploadFile, UIProgressListener uiProgressListener, TransactionListener transactionListener, int tag);
}
