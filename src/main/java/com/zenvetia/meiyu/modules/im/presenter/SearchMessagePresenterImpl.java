/*
 * Runs message searches through the model and delivers their results to the view on the handler's
 * thread. Both search methods share one handler, so the view receives the same callback for either
 * kind of search.
 */
package com.zenvetia.meiyu.modules.im.presenter;

import android.os.Handler;
import android.os.Message;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.modules.im.model.ISearchMessageModel;
import com.zenvetia.meiyu.modules.im.model.SearchMessageModelImpl;
import com.zenvetia.meiyu.modules.im.view.ISearchMessageView;
import com.zenvetia.meiyu.modules.im.vo.request.SearchDiscussionMessageRequest;
import com.zenvetia.meiyu.modules.im.vo.request.SearchMessageRequest;
import com.zenvetia.meiyu.modules.im.vo.response.SearchMessageResponse;

import java.util.List;

public class SearchMessagePresenterImpl extends BasePresenter<ISearchMessageView> implements ISearchMessagePresenter {
    private ISearchMessageModel iSearchMessageModel;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this presenter, so
     * that thread must have a Looper, and results arrive on it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what 0x01 is handled, with obj cast to a raw List; other messages are dropped.
            if (msg.what == 0x01){
                mView.searchMessageCallback(new SearchMessageResponse((List) msg.obj));
            }

        }
    };

    public SearchMessagePresenterImpl(ISearchMessageView view) {
        super(view);
    }

    @Override
    public void initModel() {
        iSearchMessageModel = new SearchMessageModelImpl();
    }

    @Override
    public void searchMessage(SearchMessageRequest request) {
        iSearchMessageModel.searchMessage(request, mHandler);
    }

    @Override
    public void searchDiscussionMessage(SearchDiscussionMessageRequest request) {
        iSearchMessageModel.searchDiscussionMessage(request, mHandler);
    }
}
