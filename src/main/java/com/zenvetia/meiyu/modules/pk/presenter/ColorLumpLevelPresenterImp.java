/*
 * Uploads a colour-lump level result. uploadColorLump forwards the request to ColorLumpModelImp
 * with a listener that reports back to ColorLumpLevelView. On success the JSON result is parsed
 * into ColorLumpLevelResponse for uploadColorLumpLevelCallBack; on failure
 * uploadColorLumpLevelError is called. initModel has to run first, because it alone creates the
 * model.
 */
package com.zenvetia.meiyu.modules.pk.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.pk.model.ColorLumpModelImp;
import com.zenvetia.meiyu.modules.pk.view.ColorLumpLevelView;
import com.zenvetia.meiyu.modules.pk.vo.request.ColorLumpLevelRequest;
import com.zenvetia.meiyu.modules.pk.vo.response.ColorLumpLevelResponse;
import com.zenvetia.meiyu.utils.JsonUtils;

public class ColorLumpLevelPresenterImp extends BasePresenter<ColorLumpLevelView> {
    /**
     * Package-private and set only by initModel, so it is null before that.
     */
    ColorLumpModelImp modelImp;

    public ColorLumpLevelPresenterImp(ColorLumpLevelView view) {
        super(view);
    }

    @Override
    public void initModel() {
        modelImp = new ColorLumpModelImp();
    }

    public void uploadColorLump(ColorLumpLevelRequest colorLumpLevelRequest){
        modelImp.uploadColorLumpLevel(colorLumpLevelRequest, new TransactionListener() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                mView.uploadColorLumpLevelCallBack(JsonUtils.deserialize(result,ColorLumpLevelResponse.class));
            }

            @Override
            public void onFailure(NetWorkException error) {
                // The view's error hook takes no argument, so the NetWorkException details stay
                // with the base listener.
                super.onFailure(error);
                mView.uploadColorLumpLevelError();
            }
        });
    }
}
