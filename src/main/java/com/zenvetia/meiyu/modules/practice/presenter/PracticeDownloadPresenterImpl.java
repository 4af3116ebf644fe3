/*
 * Implements the download presenter by forwarding each call to the model created in initModel and
 * passing results on to the view. Network downloads report through TransactionListener callbacks
 * that carry the caller's tag. The database calls mp3exists and mp3insert instead give the model a
 * shared Handler. That Handler acts only on messages whose what is 1, and it then calls
 * loadMp3Callback. mp3existsSync skips the Handler and returns the model's answer directly.
 */
package com.zenvetia.meiyu.modules.practice.presenter;

import android.os.Handler;
import android.os.Message;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.exception.NetWorkException;
import com.zenvetia.meiyu.common.net.OkHttpNetCenter;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.modules.practice.beans.DownloadBean;
import com.zenvetia.meiyu.modules.practice.model.IPracticeDownloadModel;
import com.zenvetia.meiyu.modules.practice.model.PracticeDownloadModelImpl;
import com.zenvetia.meiyu.modules.practice.view.IPracticeDownloadView;
import com.zenvetia.meiyu.modules.practice.vo.request.LoadMp3Request;
import com.zenvetia.meiyu.modules.practice.vo.request.PracticeDownloadRequest;

public class PracticeDownloadPresenterImpl extends BasePresenter<IPracticeDownloadView> implements IPracticeDownloadPresenter {

    private IPracticeDownloadModel iPracticeDownloadModel;

    /**
     * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that creates the presenter. A message it handles carries a DownloadBean in obj and the tag
     * in its Bundle under the key "tag".
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Any other what value falls through with no effect.
            if (msg.what == 1) {
                DownloadBean bean = (DownloadBean) msg.obj;
                // If the message's Bundle has no "tag" entry, getString returns null and the view
                // gets a null tag.
                String tag = msg.getData().getString("tag");
                mView.loadMp3Callback(bean, tag);
            }

        }
    };

    public PracticeDownloadPresenterImpl(IPracticeDownloadView mView) {
        super(mView);
    }

    @Override
    public void initModel() {
        iPracticeDownloadModel = new PracticeDownloadModelImpl();
    }

    @Override
    public void downloadMp3(final PracticeDownloadRequest request, final Object tag) {
        // request is final because its downloadUrl is read later, inside the callback.
        iPracticeDownloadModel.downloadMp3(request, new TransactionListener() {
            @Override
            public void onSuccess(String json, Object tag) {
                // The tag used below is the callback's own parameter, which shadows the outer tag
                // argument.
                super.onSuccess(json, tag);
                // The model reports the outcome in the string itself. "ok" sends the request's
                // downloadUrl to the view, "error" reports a failure, and any other string does
                // nothing.
                switch (json) {
                    case "ok":
                        mView.downloadMp3Callback(request.downloadUrl, tag);
                        break;
                    case "error":
                        mView.downloadMp3ErrorCallback(tag);
                        break;
                }
            }
        }, tag);
    }

    @Override
    public void mp3exists(LoadMp3Request request, String tag) {
          // The shared handler is given to the model; the view hears back only if a message with
          // what equal to 1 reaches it.
          iPracticeDownloadModel.mp3exists(request,handler,tag);
    }

    @Override
    public DownloadBean mp3existsSync(LoadMp3Request request,String tag) {

      // The model's result is returned directly to the caller, without going through the handler.
      return iPracticeDownloadModel.mp3existsSync(request,tag);
    }

    @Override
    public void mp3insert(DownloadBean bean, int what) {

        // The caller's what value is forwarded to the model together with the shared handler.
        iPracticeDownloadModel.mp3insert(bean,handler,what);
    }

    @Override
    public void downloadMp3New(String fileUrl, Object tag) {
        iPracticeDownloadModel.downloadMp3New(fileUrl, new TransactionListener(){
            @Override
            public void onSuccess(String json, Object tag) {
                super.onSuccess(json, tag);
                // Here the view receives the json string itself in downloadMp3Callback's first
                // argument, not a request's downloadUrl as in downloadMp3.
                mView.downloadMp3Callback(json,tag);
            }
            @Override
            public void onFailure(NetWorkException exception, Object tag) {
                super.onFailure(exception, tag);
                mView.downloadMp3ErrorCallback(tag);
            }
        },tag);
    }

    @Override
    public void cancleTag(OkHttpNetCenter.OnTagCalcelListener listener, Object tag) {
          // Cancellation is left entirely to the model, and the listener is passed through as
          // given.
          iPracticeDownloadModel.cancleTag(listener,tag);
    }
}
