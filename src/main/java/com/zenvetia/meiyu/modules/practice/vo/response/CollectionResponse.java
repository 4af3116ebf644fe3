package com.zenvetia.meiyu.modules.practice.vo.response;

import com.zenvetia.meiyu.base.CallbackBaseResponse;

/**
 * Answer to adding or removing a question from the favourites; only the envelope is read.
 */
public class CollectionResponse extends CallbackBaseResponse {
}
