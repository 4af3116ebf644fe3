package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

/**
 * 下载完成后返回，这时候才可以进入相应的考试界面
 */

public class ZipDownLoadEvent extends BaseEvent {
}
