/*
 * Voice-check request holding the audio string, an integer question id and an untyped tag.
 */
package com.zenvetia.meiyu.modules.practice.vo.request;

import com.zenvetia.meiyu.base.BaseRequest;

public class CheckVoiceRequest extends BaseRequest {
    public String audio;
    public int qid;
    public Object tag;
}
