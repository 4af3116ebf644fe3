/*
 * Filter parameters for a textbook list query; page starts at 1 and the other fields at 0.
 */
package com.zenvetia.meiyu.modules.eBook.vo;

import com.zenvetia.meiyu.base.BaseRequest;

public class GetBookRequest extends BaseRequest {

    public int type;
    public int stype;
    public int grade;
    public int paper_range;
    public int page = 1;

}
