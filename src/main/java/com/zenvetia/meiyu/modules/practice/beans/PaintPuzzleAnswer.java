/*
 * Carries the answer data for a picture puzzle question: the picture, the mode in set_type, two
 * fragment counts, which fragment starts already filled, a fill-slot count and a list of correct
 * Integers. Every layout value is kept as a String exactly as it arrives, so no parsing or range
 * check happens here. It travels through an Android Parcel: writeToParcel writes the superclass
 * fields first and then its own in a fixed order, and the Parcel constructor reads them back in
 * that same order.
 */
package com.zenvetia.meiyu.modules.practice.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PaintPuzzleAnswer extends BaseAnswer implements Parcelable {
    //"set_type":"1",   // 1，5 两种值   如果是1, 把图片切成5排三列图片用来填色，
    // 如果是5，把图片切成5块图片打乱顺序用来拖动填色
    //"pt_art_pic_frag_x": "5", // 切x排
    //"pt_art_pic_frag_y": "3", // 切y列
    //"default_no": "1", // 5块参考图哪个需要设置成默认已经填色状态

    private String pt_art_pic;
    private String set_type;
    private String pt_art_pic_frag_x;
    private String pt_art_pic_frag_y;
    private String default_no;

    // 拖动题 答案 填空数
    private int pt_art_pic_frag;

    public String getPt_art_pic() {
        return pt_art_pic;
    }

    public void setPt_art_pic(String pt_art_pic) {
        this.pt_art_pic = pt_art_pic;
    }

    public String getSet_type() {
        return set_type;
    }

    public void setSet_type(String set_type) {
        this.set_type = set_type;
    }

    public String getPt_art_pic_frag_x() {
        return pt_art_pic_frag_x;
    }

    public void setPt_art_pic_frag_x(String pt_art_pic_frag_x) {
        this.pt_art_pic_frag_x = pt_art_pic_frag_x;
    }

    public String getPt_art_pic_frag_y() {
        return pt_art_pic_frag_y;
    }

    public void setPt_art_pic_frag_y(String pt_art_pic_frag_y) {
        this.pt_art_pic_frag_y = pt_art_pic_frag_y;
    }

    public String getDefault_no() {
        return default_no;
    }

    public void setDefault_no(String default_no) {
        this.default_no = default_no;
    }

    public int getPt_art_pic_frag() {
        return pt_art_pic_frag;
    }

    public void setPt_art_pic_frag(int pt_art_pic_frag) {
        this.pt_art_pic_frag = pt_art_pic_frag;
    }

    /**
     * 正确答案集
     */
    private List<Integer> correct;

    public List<Integer> getCorrect() {
        return correct;
    }

    public void setCorrect(List<Integer> correct) {
        this.correct = correct;
    }

    /**
     * Calls super(in) first so the base answer fields are consumed before these, which matches
     * writeToParcel; the five Strings, the int and the list must then be read in the order they
     * are written, or each later value lands on the wrong field.
     */
    protected PaintPuzzleAnswer(Parcel in) {
        super(in);
        pt_art_pic = in.readString();
        set_type = in.readString();
        pt_art_pic_frag_x = in.readString();
        pt_art_pic_frag_y = in.readString();
        default_no = in.readString();
        pt_art_pic_frag = in.readInt();
        // readArrayList pairs with writeList in writeToParcel: the Integer class loader resolves
        // each element, and a null list that was written comes back as null.
        correct = in.readArrayList(Integer.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(pt_art_pic);
        dest.writeString(set_type);
        dest.writeString(pt_art_pic_frag_x);
        dest.writeString(pt_art_pic_frag_y);
        dest.writeString(default_no);
        dest.writeInt(pt_art_pic_frag);
        dest.writeList(correct);
    }

    /**
     * 0 means the flattened form holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PaintPuzzleAnswer> CREATOR = new Creator<PaintPuzzleAnswer>() {
        @Override
        public PaintPuzzleAnswer createFromParcel(Parcel in) {
            return new PaintPuzzleAnswer(in);
        }

        @Override
        public PaintPuzzleAnswer[] newArray(int size) {
            return new PaintPuzzleAnswer[size];
        }
    };
}
