package com.zenvetia.meiyu.modules.im.beans;

import com.lidroid.xutils.db.annotation.Id;

/**
 * A GIF expression package (from getExpressionPackage), stored in the IM database under its name
 * with its download state (downType 0 not loaded, 1 loading, 2 loaded, 3 failed). The two
 * built-in tabs of the face keyboard are beans of this class with a bundled icon (gifTabRes).
 */
public class PackageBean {
    @Id
    private String name;
    private String tag;
    private String zip;
    private PngBean png;
    private int downType;
    private transient int gifTabRes;
    private transient boolean hasLocalGif;
    private transient boolean check;

    public String getName() {
        return name;
    }

    public String getTag() {
        return tag;
    }

    public String getZip() {
        return zip;
    }

    public PngBean getPng() {
        return png;
    }

    public int getDownType() {
        return downType;
    }

    public void setDownType(int downType) {
        this.downType = downType;
    }

    public int getGifTabRes() {
        return gifTabRes;
    }

    public void setGifTabRes(int gifTabRes) {
        this.gifTabRes = gifTabRes;
    }

    public boolean isHasLocalGif() {
        return hasLocalGif;
    }

    public void setHasLocalGif(boolean hasLocalGif) {
        this.hasLocalGif = hasLocalGif;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    /** The package's pictures: the large preview and the tab icons with and without local files. */
    public static class PngBean {
        private String big;
        private String yes;
        private String no;

        public String getBig() {
            return big;
        }

        public String getYes() {
            return yes;
        }

        public String getNo() {
            return no;
        }
    }
}
