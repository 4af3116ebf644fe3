/*
 * Fetches the user's collected expressions through GetCollectExpressionModelImp and hands the
 * deserialized GetCollectExpressionResponse to the GetCollectExpressionView. If the request fails,
 * it calls getCollectExpressionError instead. initModel must run before getCollectExpression,
 * since mModelImp is null until then.
 */
package com.zenvetia.meiyu.modules.im.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.im.model.GetCollectExpressionModelImp;
import com.zenvetia.meiyu.modules.im.view.GetCollectExpressionView;
import com.zenvetia.meiyu.modules.im.vo.request.GetCollectionExpressionRequest;
import com.zenvetia.meiyu.modules.im.vo.response.GetCollectExpressionResponse;
import com.zenvetia.meiyu.utils.JsonUtils;

public class GetCollectExpressionImp extends BasePresenter<GetCollectExpressionView> {


    public GetCollectExpressionImp(GetCollectExpressionView view) {
        super(view);
    }

    /**
     * Package-private, so other classes in this package can read or replace the model.
     */
    GetCollectExpressionModelImp mModelImp;

    @Override
    public void initModel() {

        mModelImp=new GetCollectExpressionModelImp();

    }

    public void getCollectExpression(GetCollectionExpressionRequest request){

        mModelImp.getCollectExpression(request, new TransactionListener() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // The base listener handles the result first. The raw JSON then goes through
                // deserializeWithNull before it reaches the view.
                mView.getCollectExpressionCallback(JsonUtils.deserializeWithNull(result, GetCollectExpressionResponse.class));
            }

            @Override
            public void onFailure(NetWorkException error) {
                super.onFailure(error);
                mView.getCollectExpressionError();
            }
        });
    }
}
