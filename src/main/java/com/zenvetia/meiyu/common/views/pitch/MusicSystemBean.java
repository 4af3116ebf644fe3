/*
 * Pairs a list of MusicPitchSystemBean entries with a list of MusicPitchUserBean entries; both
 * start null until they are assigned.
 */
package com.zenvetia.meiyu.common.views.pitch;

import java.util.List;

/**
 * 音符数据实体类
 *
 */
public class MusicSystemBean {


    public List<MusicPitchSystemBean> xml;//系统
    public List<MusicPitchUserBean> user;//用户

}
