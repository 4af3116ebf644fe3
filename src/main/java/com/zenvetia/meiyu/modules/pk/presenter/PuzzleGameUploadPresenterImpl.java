/*
 * Sends a finished puzzle game's result and asks for the notice result, both through one model
 * made in initModel. Each of the two request methods passes its request to the model with its own
 * listener bound to the view. A success reply is deserialized into the matching response type and
 * handed to its callback, and a failure goes to the matching error method. The two calls share
 * only the model field and the view.
 */
package com.zenvetia.meiyu.modules.pk.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.pk.model.IPuzzleGameUploadModel;
import com.zenvetia.meiyu.modules.pk.model.PuzzleGameUploadModelImpl;
import com.zenvetia.meiyu.modules.pk.view.UploadPuzzleView;
import com.zenvetia.meiyu.modules.pk.vo.request.GetPuzzleGameNoticeResultRequest;
import com.zenvetia.meiyu.modules.pk.vo.request.GetUploadPuzzleGameResultRequest;
import com.zenvetia.meiyu.modules.pk.vo.response.GetPuzzleGameNoticeResultResponse;
import com.zenvetia.meiyu.modules.pk.vo.response.GetUploadPuzzleGameResultResponse;
import com.zenvetia.meiyu.utils.JsonUtils;

/**
 *    上传答题结果
 *
 *    获取通知结果
 */
public class PuzzleGameUploadPresenterImpl extends BasePresenter<UploadPuzzleView> implements IPuzzleGameUploadPresenter {

    /**
     * Shared by puzzleGameUpload and puzzleGameNotice, and both need initModel to have set it
     * first.
     */
    private IPuzzleGameUploadModel mIPuzzleGameUploadModel;

    public PuzzleGameUploadPresenterImpl(UploadPuzzleView mView) {
        super(mView);
    }

    @Override
    public void puzzleGameUpload(GetUploadPuzzleGameResultRequest request) {

        mIPuzzleGameUploadModel.puzzleGameUpload(request, new TransactionListener(mView) {

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);

                mView.getPuzzleGameUploadCallback(JsonUtils.deserializeWithNull(result,GetUploadPuzzleGameResultResponse.class));
            }

            @Override
            public void onFailure(NetWorkException exception) {

                mView.getPuzzleGameUploadError();
            }
        });
    }

    @Override
    public void puzzleGameNotice(GetPuzzleGameNoticeResultRequest request) {

        // Each call builds a new listener, so an upload and a notice request keep separate
        // callbacks even when both are pending.
        mIPuzzleGameUploadModel.puzzleGameNotice(request, new TransactionListener(mView) {

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // The notice reply is parsed into its own response type and goes to a separate
                // view callback from the upload reply.
                mView.getPuzzleGameNoticeCallback(JsonUtils.deserializeWithNull(result,GetPuzzleGameNoticeResultResponse.class));

            }

            @Override
            public void onFailure(NetWorkException exception) {
                super.onFailure(exception);
                mView.getPuzzleGameNoticeError();
            }
        });
    }

    @Override
    public void initModel() {
        mIPuzzleGameUploadModel = new PuzzleGameUploadModelImpl();
    }
}
