package com.zenvetia.meiyu.modules.archive.beans;

public class ActivePartakeImgDataBean {
}
