/*
 * Implements IPracticeModelV6 by forwarding the practice request and callback to BaseModel's get
 * helper with the URLs.GETMYTPRACTICELIST endpoint. No state is kept between calls.
 */
package com.zenvetia.meiyu.modules.pk.model;

import com.zenvetia.meiyu.base.BaseModel;
import com.zenvetia.meiyu.common.net.TransactionListener;
import com.zenvetia.meiyu.common.net.URLs;
import com.zenvetia.meiyu.modules.pk.vo.response.GetPracticeResquest;

public class MyPracticeModelImplV6 extends BaseModel implements IPracticeModelV6 {
    @Override
    public void getMyTask(GetPracticeResquest resquest, TransactionListener callBack) {
        get(URLs.GETMYTPRACTICELIST,resquest,callBack);
    }
}
