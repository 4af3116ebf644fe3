/*
 * Response whose data field holds a single HomeEBookBean rather than a list.
 */
package com.zenvetia.meiyu.modules.eBook.vo;

import com.zenvetia.meiyu.base.CallbackBaseResponse;
import com.zenvetia.meiyu.modules.eBook.bean.HomeEBookBean;

public class GetHomeBookResponse extends CallbackBaseResponse {

    public HomeEBookBean data;
}
