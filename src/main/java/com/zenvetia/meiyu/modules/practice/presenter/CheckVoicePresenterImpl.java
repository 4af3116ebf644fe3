/*
 * Sends a voice-check request through the model created in initModel and passes the result to the
 * view, so initModel must have run before checkVoice, or the model field is still null. The
 * listener overrides the tagged callbacks and hands the tag back to the view unchanged. On success
 * the JSON becomes a CheckVoiceResponse. On failure the view gets only the tag.
 */
package com.zenvetia.meiyu.modules.practice.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.practice.model.CheckVoiceModelImpl;
import com.zenvetia.meiyu.modules.practice.view.CheckVoiceView;
import com.zenvetia.meiyu.modules.practice.vo.request.CheckVoiceRequest;
import com.zenvetia.meiyu.modules.practice.vo.response.CheckVoiceResponse;
import com.zenvetia.meiyu.utils.JsonUtils;

public class CheckVoicePresenterImpl extends BasePresenter<CheckVoiceView> {
    private CheckVoiceModelImpl checkVoiceModel;

    public CheckVoicePresenterImpl(CheckVoiceView mView) {
        super(mView);
    }

    @Override
    public void initModel() {
        checkVoiceModel = new CheckVoiceModelImpl();
    }

    public void checkVoice(CheckVoiceRequest request) {
        checkVoiceModel.checkVoice(request, new TransactionListener() {
            @Override
            public void onSuccess(String json, Object tag) {
                // The superclass handler is called with the JSON alone; the tag is not passed to
                // it and goes only to the view.
                super.onSuccess(json);
                mView.checkVoiceCallBack(JsonUtils.deserialize(json, CheckVoiceResponse.class), tag);
            }

            @Override
            public void onFailure(NetWorkException exception, Object tag) {
                super.onFailure(exception);
                // The exception reaches only the superclass handler; the view learns which request
                // failed from the tag, but not why.
                mView.checkVoiceError(tag);
            }
        });
    }
}
