/*
 * Response wrapping one ArtActivityBean as data, alongside the inherited BaseResponse fields.
 */
package com.zenvetia.meiyu.modules.archive.vo;

import com.zenvetia.meiyu.base.BaseResponse;
import com.zenvetia.meiyu.modules.archive.beans.ArtActivityBean;

public class GetActivityDetailResponse extends BaseResponse {

    public ArtActivityBean data;

}
