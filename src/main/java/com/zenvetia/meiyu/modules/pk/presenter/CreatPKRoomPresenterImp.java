/*
 * Creates a PK room without any request parameters. creatPKRoom asks CreatPKRoomModelImp to do the
 * work and routes the outcome back to CreatPKRoomView. A successful result string is parsed into
 * CreatPKRoomResponse for creatPKRoomCallback, and any failure triggers creatPKRoomError. The
 * model exists only after initModel.
 */
package com.zenvetia.meiyu.modules.pk.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.pk.model.CreatPKRoomModelImp;
import com.zenvetia.meiyu.modules.pk.view.CreatPKRoomView;
import com.zenvetia.meiyu.modules.pk.vo.response.CreatPKRoomResponse;
import com.zenvetia.meiyu.utils.JsonUtils;

public class CreatPKRoomPresenterImp extends BasePresenter<CreatPKRoomView> {

    /**
     * Assigned only in initModel, so calling creatPKRoom before that throws NullPointerException.
     */
    CreatPKRoomModelImp creatPKRoomModelImp;

    public CreatPKRoomPresenterImp(CreatPKRoomView view) {
        super(view);
    }

    @Override
    public void initModel() {
        creatPKRoomModelImp = new CreatPKRoomModelImp();
    }

    public void creatPKRoom() {
        creatPKRoomModelImp.creatPKRoom(new TransactionListener() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                mView.creatPKRoomCallback(JsonUtils.deserialize(result, CreatPKRoomResponse.class));
            }

            @Override
            public void onFailure(NetWorkException error) {
                super.onFailure(error);
                mView.creatPKRoomError();
            }
        });
    }
}
