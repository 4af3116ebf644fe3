/*
 * Callback response wrapping one guess-word bill bean in data.
 */
package com.zenvetia.meiyu.modules.pk.vo.response;

import com.zenvetia.meiyu.base.CallbackBaseResponse;
import com.zenvetia.meiyu.modules.pk.bean.GuessWordBillBean;

/**
 * 猜词账单
 */
public class GetGuessWordBillResponse extends CallbackBaseResponse {
    public GuessWordBillBean data;
}
