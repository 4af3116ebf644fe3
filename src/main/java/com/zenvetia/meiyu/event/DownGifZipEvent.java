/*
 * An event describing one gif zip download: gifStartName, the source url, a gif type and the
 * PackageBean it belongs to, stored in constructor order.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;
import com.zenvetia.meiyu.modules.im.beans.PackageBean;

/**
 * 下载gif zip 请求
 */
public class DownGifZipEvent extends BaseEvent {

    public String gifStartName;
    public String url;
    public String gifType;
    public PackageBean mPackageBean;

    public DownGifZipEvent(String gifStartName, String url, String gifType, PackageBean mPackageBean) {

        this.gifStartName = gifStartName;
        this.url = url;
        this.gifType = gifType;
        this.mPackageBean = mPackageBean;
    }
}
