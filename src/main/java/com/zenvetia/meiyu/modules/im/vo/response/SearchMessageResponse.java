/*
 * Wraps a SearchMessageVO list in a CallbackBaseResponse, taking it through the constructor and
 * keeping it in chatBeanList rather than a data field.
 */
package com.zenvetia.meiyu.modules.im.vo.response;

import com.zenvetia.meiyu.base.CallbackBaseResponse;
import com.zenvetia.meiyu.modules.im.vo.db.SearchMessageVO;

import java.util.List;

public class SearchMessageResponse extends CallbackBaseResponse{
    public SearchMessageResponse(List<SearchMessageVO> chatBeanList) {
        this.chatBeanList = chatBeanList;
    }

    public  List<SearchMessageVO> chatBeanList;
}
