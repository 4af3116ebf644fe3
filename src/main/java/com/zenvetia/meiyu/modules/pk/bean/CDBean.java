/*
 * Stores, per user id, a long end timestamp and whether that user may PK, as an xUtils database
 * record.
 */
package com.zenvetia.meiyu.modules.pk.bean;

import com.lidroid.xutils.db.annotation.Id;

public class CDBean {
    @Id
    private String id;//用户的id
    private long timeLog;//结束的时间戳
    /**
     * Defaults to true, so a new record allows PK until setCanPK(false) is called.
     */
    private boolean canPK=true;//用户是否可以PK

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getTimeLog() {
        return timeLog;
    }

    public void setTimeLog(long timeLog) {
        this.timeLog = timeLog;
    }

    public boolean isCanPK() {
        return canPK;
    }

    public void setCanPK(boolean canPK) {
        this.canPK = canPK;
    }
}
