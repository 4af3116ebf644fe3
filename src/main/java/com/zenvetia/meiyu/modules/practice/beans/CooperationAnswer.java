package com.zenvetia.meiyu.modules.practice.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 合作演唱答案. A question may hold several of these (one per part, SingFragment parses a JSON
 * array); sub_select 1 marks the part chosen and sub_singed 1 a part already sung.
 */
public class CooperationAnswer extends BaseSingAnswer implements Parcelable {
    public String sub_id;      // 声部id
    public String sub_title;   // 声部名称
    public String sub_content; // 声部描述(图文)
    public int sub_select;     // 1 选中
    public int sub_singed;     // 1 已唱
    public String banzou_file; // 伴奏

    protected CooperationAnswer(Parcel in) {
        super(in);
        sub_id = in.readString();
        sub_title = in.readString();
        sub_content = in.readString();
        sub_select = in.readInt();
        sub_singed = in.readInt();
        banzou_file = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(sub_id);
        dest.writeString(sub_title);
        dest.writeString(sub_content);
        dest.writeInt(sub_select);
        dest.writeInt(sub_singed);
        dest.writeString(banzou_file);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CooperationAnswer> CREATOR = new Creator<CooperationAnswer>() {
        @Override
        public CooperationAnswer createFromParcel(Parcel in) {
            return new CooperationAnswer(in);
        }

        @Override
        public CooperationAnswer[] newArray(int size) {
            return new CooperationAnswer[size];
        }
    };
}
