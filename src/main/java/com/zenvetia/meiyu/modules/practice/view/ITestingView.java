/*
 * Callbacks for a testing view: marking and unmarking a question, a single test result or its
 * failure, deleting an error question, and a final upload.
 */
package com.zenvetia.meiyu.modules.practice.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.myLibrary.vo.response.SingleTestResultResponse;
import com.zenvetia.meiyu.modules.personal.vo.response.UploadPhotoResponse;
import com.zenvetia.meiyu.modules.practice.vo.response.CollectionResponse;
import com.zenvetia.meiyu.modules.practice.vo.response.DelErrorQuestionResponse;

public interface ITestingView extends IBaseView {
    void questionCollectionCallback(CollectionResponse collectionResponse);
    /**
     * Receives the same response type as marking a question, so an implementation tells the two
     * results apart only by which method is called.
     */
    void questionCancleCollectionCallback(CollectionResponse cancleCollectionRequest);
    void singleTestResultCallback(SingleTestResultResponse singleTestResultResponse);
    void singleTestResultError();
    void delErrorQuestionCallback(DelErrorQuestionResponse delErrorQuestionRequest);
    /**
     * Receives the upload response together with the untyped tag; a failure goes to the method
     * below with the same kind of tag.
     */
    void lastUpload(UploadPhotoResponse uploadPhotoRequest, Object tag);
    void lastUploadErrorCallback(Object tag);
}
