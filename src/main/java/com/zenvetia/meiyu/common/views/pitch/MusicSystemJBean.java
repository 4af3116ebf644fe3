/*
 * Wraps a single public PList of MusicPitchSystemBean entries, which starts null until it is
 * assigned.
 */
package com.zenvetia.meiyu.common.views.pitch;

import java.util.List;

public class MusicSystemJBean {

    public List<MusicPitchSystemBean> PList;
}
