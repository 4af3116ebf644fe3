package com.zenvetia.meiyu.modules.archive.vo;

import com.zenvetia.meiyu.base.BaseResponse;

/**
 * The answer of the archive list of GetArchivesView (envelope only).
 */
public class StudentArchivesResponse extends BaseResponse {

}
