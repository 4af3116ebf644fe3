/*
 * Bundles a Context, a HomePageBean and a URL; it does not extend BaseRequest, so it carries none
 * of the base request fields.
 */
package com.zenvetia.meiyu.modules.main.vo.request;

import android.content.Context;

import com.zenvetia.meiyu.modules.main.beans.HomePageBean;

public class HomePageBeanRequest {
    public HomePageBean homePageBean;
    public Context context;
    public String url;

    public HomePageBeanRequest(Context context, HomePageBean homePageBean, String url) {
        this.homePageBean = homePageBean;
        this.context = context;
        this.url = url;
        // Writes url onto the bean passed in, so the caller's bean is changed as well;
        // homePageBean must not be null, or this line throws NullPointerException.
        this.homePageBean.url = url;
    }
}
