/*
 * Loads a list of puzzle games: getPuzzleGameList hands the request to the model built in
 * initModel, and the listener, bound to the view, turns a successful JSON reply into a
 * GetPuzzleGameListResponse for getPuzzleGameListCallback, while a network failure ends in
 * getPuzzleGameListError.
 */
package com.zenvetia.meiyu.modules.pk.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.pk.model.IPuzzleGameListModel;
import com.zenvetia.meiyu.modules.pk.model.PuzzleGameListModelImpl;
import com.zenvetia.meiyu.modules.pk.view.PuzzleListView;
import com.zenvetia.meiyu.modules.pk.vo.request.GetPuzzleGameListRequest;
import com.zenvetia.meiyu.modules.pk.vo.response.GetPuzzleGameListResponse;
import com.zenvetia.meiyu.utils.JsonUtils;

public class PuzzleGameListPresenterImpl extends BasePresenter<PuzzleListView> implements IPuzzleGameListPresenter{

    /**
     * Null until initModel runs, and getPuzzleGameList calls through it without a check.
     */
    private IPuzzleGameListModel mIPuzzleGameListModel;

    public PuzzleGameListPresenterImpl(PuzzleListView mView) {
        super(mView);
    }

    @Override
    public void getPuzzleGameList(GetPuzzleGameListRequest request) {
        mIPuzzleGameListModel.getPuzzleGameList(request, new TransactionListener(mView) {

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // Uses deserialize here, not deserializeWithNull as the bill and upload presenters
                // do.
                mView.getPuzzleGameListCallback(JsonUtils.deserialize(result,GetPuzzleGameListResponse.class));
            }

            @Override
            public void onFailure(NetWorkException exception) {
                // Base failure handling runs before the view's error callback.
                super.onFailure(exception);
                mView.getPuzzleGameListError();
            }
        });
    }

    @Override
    public void initModel() {
        mIPuzzleGameListModel = new PuzzleGameListModelImpl();
    }
}
