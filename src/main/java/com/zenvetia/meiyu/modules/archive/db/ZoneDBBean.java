package com.zenvetia.meiyu.modules.archive.db;

import com.lidroid.xutils.db.annotation.Id;

/**
 * A cached archive post of one zone kind as one viewer saw it (key "viewer_type_zoneId"). The
 * post itself is kept as JSON; its comments and likes are rows of their own tables.
 */
public class ZoneDBBean {
    @Id
    public String key;
    public String zone_id;
    /** The viewer. */
    public int uid;
    /** The zone kind (ZoneFragment.MY_ZONE, FRIEND_ZONE, SCHOOL_ZONE). */
    public int type;
    /** The author (m_student_id). */
    public String owner;
    /** create_time in seconds, for the newest-first order. */
    public long time;
    public String json;
}
