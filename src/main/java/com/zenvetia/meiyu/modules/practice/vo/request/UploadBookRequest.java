/*
 * Book upload request with integer textbook and item ids and an index, all set directly since no
 * constructor is declared.
 */
package com.zenvetia.meiyu.modules.practice.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

public class UploadBookRequest extends BaseRequest {
    public int textbook_id;
    public int textbook_item_id;
    public int index;
}
