/*
 * Response for a textbook list; the books arrive nested under data.list as EBookBean entries.
 */
package com.zenvetia.meiyu.modules.eBook.vo;

import com.zenvetia.meiyu.base.BaseResponse;
import com.zenvetia.meiyu.modules.eBook.bean.EBookBean;

import java.util.List;

public class GetBookResponse extends BaseResponse {

    public BookResponse data;


    public class BookResponse {
        public List<EBookBean> list;
    }

}
