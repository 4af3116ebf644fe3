/*
 * Adds three Strings to the sung answer, the cut song path, the user's lyrics and the
 * accompaniment path, and parcels them after the superclass fields.
 */
package com.zenvetia.meiyu.modules.practice.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class SnippetAnswer extends BaseSingAnswer implements Parcelable {
    public String mid_file; //截取歌曲路径

    public String userwords;//用户填词

    public String banzou_file;//伴奏

    /**
     * Reads mid_file, userwords and banzou_file in that order after super(in); any change to this
     * order must be matched in writeToParcel, or the three Strings arrive on the wrong fields.
     */
    protected SnippetAnswer(Parcel in) {
        super(in);
        mid_file = in.readString();
        userwords = in.readString();
        banzou_file = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(mid_file);
        dest.writeString(userwords);
        dest.writeString(banzou_file);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SnippetAnswer> CREATOR = new Creator<SnippetAnswer>() {
        @Override
        public SnippetAnswer createFromParcel(Parcel in) {
            return new SnippetAnswer(in);
        }

        @Override
        public SnippetAnswer[] newArray(int size) {
            return new SnippetAnswer[size];
        }
    };
}
