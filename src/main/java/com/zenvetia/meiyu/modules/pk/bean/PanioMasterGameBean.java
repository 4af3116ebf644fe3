package com.zenvetia.meiyu.modules.pk.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The pieces of the piano master game (getPianoList). A piece list is handed between screens as a
 * Serializable extra.
 */
public class PanioMasterGameBean {
    private List<PanioMasterBean> list;

    public List<PanioMasterBean> getList() {
        return list;
    }

    /**
     * A piece: time in seconds, level the difficulty stars, note_url the MusicXML score;
     * is_unlock "1" when owned, otherwise it costs unlock_gold_number gold. is_select marks the
     * piece chosen in the list.
     */
    public static class PanioMasterBean implements Serializable {
        public String id;
        public String name;
        public long time;
        public int level;
        public String bpm;
        public String note_url;
        public String is_unlock;
        public String unlock_gold_number;
        private boolean is_select;

        public boolean is_select() {
            return is_select;
        }

        public void setIs_select(boolean is_select) {
            this.is_select = is_select;
        }

        public void setIs_unlock(String is_unlock) {
            this.is_unlock = is_unlock;
        }
    }
}
