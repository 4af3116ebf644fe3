package com.zenvetia.meiyu.modules.practice.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 美术填空题答案. correct names, per blank, the 1-based option(s) that fill it: blanks separated by
 * ",", alternatives of one blank by "&" (for example "1,2&3"); options are the words offered.
 */
public class FillInAnswer extends BaseAnswer implements Parcelable {
    public List<Item> options;
    public String correct;

    public static class Item implements Parcelable {
        public String text;

        public Item() {
        }

        protected Item(Parcel in) {
            text = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(text);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Item> CREATOR = new Creator<Item>() {
            @Override
            public Item createFromParcel(Parcel in) {
                return new Item(in);
            }

            @Override
            public Item[] newArray(int size) {
                return new Item[size];
            }
        };
    }

    protected FillInAnswer(Parcel in) {
        super(in);
        options = in.createTypedArrayList(Item.CREATOR);
        correct = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(options);
        dest.writeString(correct);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FillInAnswer> CREATOR = new Creator<FillInAnswer>() {
        @Override
        public FillInAnswer createFromParcel(Parcel in) {
            return new FillInAnswer(in);
        }

        @Override
        public FillInAnswer[] newArray(int size) {
            return new FillInAnswer[size];
        }
    };
}
