/*
 * Posts an expression-collect request through the model and maps the JSON reply onto the view.
 * mModelImp is assigned only in initModel, which must run first. The boolean data.ids chooses
 * between the already-added callback and the parsed-response callback, and network failures reach
 * the error callback.
 */
package com.zenvetia.meiyu.modules.im.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.im.model.PostCollectExpressionModelImp;
import com.zenvetia.meiyu.modules.im.view.CollectExpressionView;
import com.zenvetia.meiyu.modules.im.vo.request.PostCollectExpressionRequest;
import com.zenvetia.meiyu.modules.im.vo.response.PostCollectionExpressionResponse;
import com.zenvetia.meiyu.utils.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PostCollectExpressPresenterImp extends BasePresenter<CollectExpressionView> {
    public PostCollectExpressionModelImp mModelImp;

    public PostCollectExpressPresenterImp(CollectExpressionView view) {
        super(view);
    }

    @Override
    public void initModel() {
        mModelImp = new PostCollectExpressionModelImp();
    }

    public void postCollectExpression(PostCollectExpressionRequest request) {
        mModelImp.postCollectExpression(request, new TransactionListener() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    JSONObject object = new JSONObject(s);
                    JSONObject data = object.getJSONObject("data");
                    // If data has no ids key, no view method is called for this reply.
                    if (data.has("ids")) {
                        boolean b = data.getBoolean("ids");
                        // A false ids tells the view the expression was already added; true passes
                        // the whole body, parsed as PostCollectionExpressionResponse.
                        if (!b) {
                            mView.postCollectExpressionAdded();
                        } else {
                            mView.postCollectExpressionCallBack(JsonUtils.deserializeWithNull(s, PostCollectionExpressionResponse.class));
                        }
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    // A missing data object or a non-boolean ids ends up here; for example,
                    // {"data":{"ids":[1]}} makes getBoolean throw, and the full body still goes to
                    // the response callback.
                    mView.postCollectExpressionCallBack(JsonUtils.deserializeWithNull(s, PostCollectionExpressionResponse.class));
                }
            }

            @Override
            public void onFailure(NetWorkException e) {
                super.onFailure(e);
                mView.postCollectExpressionError();
            }
        });

    }
}
