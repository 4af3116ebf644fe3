/*
 * Uploads an answer and reads back the parse and analysis fields from the reply.
 * getAnalysisBillModeData sends the request through the model created in initModel. On success it
 * reads the top-level JSON, parses its data field as a nested object, and passes five strings to
 * getAnswerParseCallBack. A JSON error or a network failure both end in getAnswerParseError.
 */
package com.zenvetia.meiyu.modules.pk.presenter;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.pk.model.UploadAnswerModelImp;
import com.zenvetia.meiyu.modules.pk.view.UploadAnswerView;
import com.zenvetia.meiyu.modules.pk.vo.UploadAnswerRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传答案，拿回解析和分析数据
 **/

public class UploadAnswerPresenterImp extends BasePresenter<UploadAnswerView> {

    /**
     * Assigned in initModel, and getAnalysisBillModeData needs it set.
     */
    private UploadAnswerModelImp uploadAnswerModelImp;

    public UploadAnswerPresenterImp(UploadAnswerView mView) {
        super(mView);
    }

    public void getAnalysisBillModeData(UploadAnswerRequest request) {
        uploadAnswerModelImp.uploadAnswer(request, new TransactionListener() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject response = new JSONObject(result);
                    // Both view callbacks sit inside this check or the catch, so a reply without a
                    // data key reaches neither.
                    if (response.has("data")) {
                        // The data value is read as a string and parsed again into its own
                        // JSONObject before the five keys are read.
                        JSONObject response1 = new JSONObject(response.getString("data"));
                        // If any of the five keys is missing, a JSONException is thrown and caught
                        // below, and the view gets getAnswerParseError instead of this callback.
                        mView.getAnswerParseCallBack(response1.getString("answer_parse"),response1.getString("over_rate"),response1.getString("honor_name"),
                            response1.getString("honor_icon"),response1.getString("honor_sub_id"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mView.getAnswerParseError();
                }
            }

            @Override
            public void onFailure(NetWorkException exception) {
                super.onFailure(exception);
                mView.getAnswerParseError();
            }
        });
    }

    @Override
    public void initModel() {
        uploadAnswerModelImp = new UploadAnswerModelImp();
    }

}
