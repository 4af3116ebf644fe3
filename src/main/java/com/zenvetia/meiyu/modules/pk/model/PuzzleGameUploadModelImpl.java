/*
 * Implements IPuzzleGameUploadModel with two GET calls through BaseModel's helper. One sends a
 * result to URLs.uploadPuzzleResult and the other asks URLs.getPuzzleNotice for a notice. They
 * share no state.
 */
package com.zenvetia.meiyu.modules.pk.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.pk.vo.request.GetPuzzleGameNoticeResultRequest;
import com.zenvetia.meiyu.modules.pk.vo.request.GetUploadPuzzleGameResultRequest;

public class PuzzleGameUploadModelImpl extends BaseModel implements IPuzzleGameUploadModel {
    /**
     * The result upload goes out with get rather than post.
     */
    @Override
    public void puzzleGameUpload(GetUploadPuzzleGameResultRequest request, TransactionListener callBack) {
        get(URLs.uploadPuzzleResult,request,callBack);
    }

    /**
     * This call does not depend on an earlier upload call in this class.
     */
    @Override
    public void puzzleGameNotice(GetPuzzleGameNoticeResultRequest request, TransactionListener callBack) {
        get(URLs.getPuzzleNotice,request,callBack);
    }
}
