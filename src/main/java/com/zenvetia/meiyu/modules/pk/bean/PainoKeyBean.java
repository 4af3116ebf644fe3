package com.zenvetia.meiyu.modules.pk.bean;

import android.widget.FrameLayout;

/**
 * A key of the piano keyboard: its view and id name, the MIDI tone it plays, the SoundPool sound
 * id (music_res), the row (1 or 2) and colour (1 white, 2 black), and the touch state.
 */
public class PainoKeyBean {
    public FrameLayout paino_key;
    public String paino_key_id;
    public int tones;
    public int music_res;
    public int row = 1;
    public int key_color = 1;
    public boolean ispressed;
    public int pointer_index;
}
