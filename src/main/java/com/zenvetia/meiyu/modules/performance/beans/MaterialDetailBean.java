/*
 * Carries one study material item and moves it between Android components as a Parcelable, or
 * copies it with clone. writeToParcel and the Parcel constructor form a pair: they visit the same
 * twenty fields in one fixed order. CREATOR calls that constructor when a parcel is read back.
 */
package com.zenvetia.meiyu.modules.performance.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class MaterialDetailBean implements Parcelable, Cloneable {
    public String id;
    public String unit;//单元id
    public int type;//类型 0 技能层 1 知识层
    public String title;
    public String audio;
    public String banzou;
    public int stype;
    public String image;
    public String jp_image;
    public String analytical;
    public String textbook_id;
    public String content;
    public String create_time;
    public int state;
    public String update_time;
    public String ttype;//题类型
    public String num;//题目类型
    public String full_content;//试题内容
    public String knowledge_article;//知识点发音

    public String name;

    /**
     * Object.clone copies each field shallowly; because every field is an int or an immutable
     * String, changing the copy does not affect the source. The result is null only if the clone
     * call throws.
     */
    @Override
    public MaterialDetailBean clone() {
        MaterialDetailBean materialDetailBean = null;
        try {
            materialDetailBean = (MaterialDetailBean) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return materialDetailBean;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is the wire format. The three int fields sit at fixed slots (type third,
     * stype seventh, state fourteenth), so a write inserted or moved here without the same change
     * in the Parcel constructor shifts every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.unit);
        dest.writeInt(this.type);
        dest.writeString(this.title);
        dest.writeString(this.audio);
        dest.writeString(this.banzou);
        dest.writeInt(this.stype);
        dest.writeString(this.image);
        dest.writeString(this.jp_image);
        dest.writeString(this.analytical);
        dest.writeString(this.textbook_id);
        dest.writeString(this.content);
        dest.writeString(this.create_time);
        dest.writeInt(this.state);
        dest.writeString(this.update_time);
        dest.writeString(this.ttype);
        dest.writeString(this.num);
        dest.writeString(this.full_content);
        dest.writeString(this.knowledge_article);
        dest.writeString(this.name);
    }

    /**
     * Reads back in exactly writeToParcel's order; a String written as null comes back as null.
     */
    protected MaterialDetailBean(Parcel in) {
        this.id = in.readString();
        this.unit = in.readString();
        this.type = in.readInt();
        this.title = in.readString();
        this.audio = in.readString();
        this.banzou = in.readString();
        this.stype = in.readInt();
        this.image = in.readString();
        this.jp_image = in.readString();
        this.analytical = in.readString();
        this.textbook_id = in.readString();
        this.content = in.readString();
        this.create_time = in.readString();
        this.state = in.readInt();
        this.update_time = in.readString();
        this.ttype = in.readString();
        this.num = in.readString();
        this.full_content = in.readString();
        this.knowledge_article = in.readString();
        this.name = in.readString();
    }

    /**
     * Required by Parcelable to rebuild instances; newArray only allocates, leaving every slot
     * null.
     */
    public static final Creator<MaterialDetailBean> CREATOR = new Creator<MaterialDetailBean>() {
        @Override
        public MaterialDetailBean createFromParcel(Parcel source) {
            return new MaterialDetailBean(source);
        }

        @Override
        public MaterialDetailBean[] newArray(int size) {
            return new MaterialDetailBean[size];
        }
    };
}
