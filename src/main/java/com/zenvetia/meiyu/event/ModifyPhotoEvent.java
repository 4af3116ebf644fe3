/*
 * Carries a head_img string; the no-argument constructor leaves it null, so receivers should
 * expect either form.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;

/**
 * 修改头像后  通知个人资料页面  ArchivesFragment刷新
 *
 */

public class ModifyPhotoEvent extends BaseEvent{

    public String head_img;

    public ModifyPhotoEvent(String head_img){
        this.head_img = head_img;
    }

    public ModifyPhotoEvent() {

    }

}
