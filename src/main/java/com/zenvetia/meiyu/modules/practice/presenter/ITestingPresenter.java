package com.zenvetia.meiyu.modules.practice.presenter;

import cn.edu.zafu.coreprogress.listener.impl.UIProgressListener;

import com.zenvetia.meiyu.modules.myLibrary.vo.request.SingleTestResultRequest;
import com.zenvetia.meiyu.modules.practice.vo.request.CollectionRequest;
import com.zenvetia.meiyu.modules.practice.vo.request.DelErrorQuestionRequest;

import java.io.File;

/**
 * Per-question actions during a test: submit an answer, collect or uncollect a question, delete an
 * error question, and upload a file while reporting progress.
 */
public interface ITestingPresenter {

    /**
     * 提交题目答案
     * @param request
     */
    void singleTestResult(SingleTestResultRequest request);

    /**
     * 收藏
     * @param request
     */
    void questionCollection(CollectionRequest request);

    /**
     * 取消收藏
     * @param request
     */
    void questionCancelCollecction(CollectionRequest request);

    /**
     * 删除错题的接口
     * @param request
     */
    void delErrorQuestion(DelErrorQuestionRequest request);

    /**
     * 提交单题
     * @param response
     * @param tag
     * @param uiProgressListener 回调
     */
    void lastUpload(File response, UIProgressListener uiProgressListener, int tag);
}
