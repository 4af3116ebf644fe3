/*
 * Delete-archive response adding nothing beyond the BaseResponse fields.
 */
package com.zenvetia.meiyu.modules.archive.vo;

import com.zenvetia.meiyu.base.BaseResponse;

public class DelArchivesResponse extends BaseResponse {


}
