/*
 * Declares two separate calls, one sending an upload-result request and one a notice request, each
 * taking its own TransactionListener. Neither call depends on the other having run first.
 */
package com.zenvetia.meiyu.modules.pk.model;

import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.pk.vo.request.GetPuzzleGameNoticeResultRequest;
import com.zenvetia.meiyu.modules.pk.vo.request.GetUploadPuzzleGameResultRequest;

public interface IPuzzleGameUploadModel {
    void puzzleGameUpload(GetUploadPuzzleGameResultRequest request,TransactionListener callBack);
    void puzzleGameNotice(GetPuzzleGameNoticeResultRequest request,TransactionListener callBack);
}
