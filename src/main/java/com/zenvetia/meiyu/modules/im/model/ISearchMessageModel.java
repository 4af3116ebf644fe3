/*
 * Contract for searching messages, with one method for ordinary messages and one for discussion
 * messages; results go to a Handler rather than being returned.
 */
package com.zenvetia.meiyu.modules.im.model;

import android.os.Handler;

import com.zenvetia.meiyu.modules.im.vo.request.SearchDiscussionMessageRequest;
import com.zenvetia.meiyu.modules.im.vo.request.SearchMessageRequest;

public interface ISearchMessageModel {

    void searchMessage(SearchMessageRequest smReq, Handler handler);

    void searchDiscussionMessage(SearchDiscussionMessageRequest sdmReq,
            Handler handler);

}
