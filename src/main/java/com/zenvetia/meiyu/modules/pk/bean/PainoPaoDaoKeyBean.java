package com.zenvetia.meiyu.modules.pk.bean;

import android.widget.LinearLayout;

/**
 * A note moving along the piano track: its view, tone, start time in ms, position in the track
 * and whether it has been played.
 */
public class PainoPaoDaoKeyBean {
    public LinearLayout item_ll_paino;
    public int tones;
    public long startTime;
    public int index;
    public boolean clicked;
}
