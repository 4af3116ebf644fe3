package com.zenvetia.meiyu.modules.pk.bean;

import java.util.List;

/**
 * The pictures of the puzzle game (getPuzzleList).
 */
public class PuzzleBean {
    private List<PuzzleGameInfo> list;

    public List<PuzzleGameInfo> getList() {
        return list;
    }

    /**
     * A picture: small_pic is the number of pieces it is cut into, difficult the stars, stype 1 music
     * or 2 art; is_pass "1" done, "2" not open yet.
     */
    public static class PuzzleGameInfo {
        private String id;
        private String name;
        private String author;
        private String desc;
        private String image;
        private String thumb_img;
        private int small_pic;
        private int difficult;
        private String stype;
        private String is_pass;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAuthor() {
            return author;
        }

        public String getDesc() {
            return desc;
        }

        public String getImage() {
            return image;
        }

        public String getThumb_img() {
            return thumb_img;
        }

        public int getSmall_pic() {
            return small_pic;
        }

        public int getDifficult() {
            return difficult;
        }

        public String getStype() {
            return stype;
        }

        public String getIs_pass() {
            return is_pass;
        }

        public void setIs_pass(String is_pass) {
            this.is_pass = is_pass;
        }
    }
}
