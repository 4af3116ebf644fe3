/*
 * Carries one membership package as received from the server and lets it pass between Android
 * components as a Parcelable. The Parcel constructor and writeToParcel must keep the same field
 * order, because a Parcel is read back strictly in the order it was written. CREATOR is the entry
 * point the platform uses to rebuild single instances and arrays.
 */
package com.zenvetia.meiyu.modules.VIP.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 会员套餐实体
 */
public class VipPackageBean implements Parcelable {

    public int id;
    public String name;
    /**
     * A price of 0 makes the holder show the package as free with no expiry.
     */
    public float price;
    /**
     * Holds a number as text, which the holder parses and divides by 12 to show whole years.
     */
    public String valid;
    public String end_date;
    public String question_num;
    public String paper_num;
    /**
     * Only the value 1 makes the holder mark the row as already opened.
     */
    public int is_buy;

    protected VipPackageBean(Parcel in) {
        id = in.readInt();
        name = in.readString();
        price = in.readFloat();
        valid = in.readString();
        end_date = in.readString();
        question_num = in.readString();
        paper_num = in.readString();
        is_buy = in.readInt();
    }

    public static final Creator<VipPackageBean> CREATOR = new Creator<VipPackageBean>() {
        @Override
        public VipPackageBean createFromParcel(Parcel in) {
            return new VipPackageBean(in);
        }

        @Override
        public VipPackageBean[] newArray(int size) {
            return new VipPackageBean[size];
        }
    };

    @Override
    public String toString() {
        return "VipPackageBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", price=" + price +
                ", valid='" + valid + '\'' +
                ", end_date='" + end_date + '\'' +
                ", question_num='" + question_num + '\'' +
                ", paper_num='" + paper_num + '\'' +
                ", is_buy='" + is_buy + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeFloat(price);
        dest.writeString(valid);
        dest.writeString(end_date);
        dest.writeString(question_num);
        dest.writeString(paper_num);
        dest.writeInt(is_buy);
    }
}
