/*
 * Carries the chosen SchoolBean; the no-argument constructor leaves currSchool null, so receivers
 * must check before use.
 */
package com.zenvetia.meiyu.event;

import com.zenvetia.meiyu.base.BaseEvent;
import com.zenvetia.meiyu.modules.personal.beans.SchoolBean;

/**
 * 修改学校后通知首页更新
 */

public class ModifySchoolEvent extends BaseEvent{

    public SchoolBean currSchool;

    public ModifySchoolEvent(SchoolBean currSchool){
        this.currSchool = currSchool;
    }

    public ModifySchoolEvent() {

    }

}
