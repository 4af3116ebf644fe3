/*
 * A plain data holder with two public fields and no behavior.
 */
package com.zenvetia.meiyu.common.views.pitch;

/**
 * 用户评测音符数据
 *
 */

public class MusicPitchUserBean {

    public int n;
    public long t;
}
