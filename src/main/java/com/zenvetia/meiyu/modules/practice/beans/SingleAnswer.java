/*
 * Adds a choice question's options and a list of Integers named correct to the sung answer, and
 * parcels both after the superclass fields. Each option is a nested Item with image, text, audio
 * and video Strings and an int progress. Item is Parcelable in its own right, so the option list
 * can be written as a typed list and rebuilt through Item.CREATOR.
 */
package com.zenvetia.meiyu.modules.practice.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SingleAnswer extends BaseSingAnswer implements Parcelable {
    public List<Item> options;
    public List<Integer> correct;
    ///////////////////////////////////////////////////////////////////////////
    // Item
    ///////////////////////////////////////////////////////////////////////////
    public static class Item implements Parcelable {

        public String image;
        public String text;
        public String audio;
        public int progress;
        public String video;

        @Override
        public String toString() {
            return "Item{" +
                    "image='" + image + '\'' +
                    ", text='" + text + '\'' +
                    ", audio='" + audio + '\'' +
                    ", progress='" + progress + '\'' +
                    ", video='" + video + '\'' +
                    '}';
        }

        /**
         * Declared explicitly because the Parcel constructor would otherwise remove the implicit
         * no-argument constructor.
         */
        public Item() {
        }

        /**
         * Reads the five values in the order writeToParcel writes them, with progress read as an
         * int between the Strings.
         */
        protected Item(Parcel in) {
            image = in.readString();
            text = in.readString();
            audio = in.readString();
            progress = in.readInt();
            video = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(image);
            dest.writeString(text);
            dest.writeString(audio);
            dest.writeInt(progress);
            dest.writeString(video);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Parcelable.Creator<Item> CREATOR = new Parcelable.Creator<Item>() {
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

    ///////////////////////////////////////////////////////////////////////////
    // Answer_right
    ///////////////////////////////////////////////////////////////////////////
    public class Answer_right {

    }

    /**
     * super(in) runs first so the superclass fields are consumed before options and correct, which
     * mirrors writeToParcel.
     */
    protected SingleAnswer(Parcel in) {
        super(in);
        // createTypedArrayList uses Item.CREATOR to rebuild each option and pairs with
        // writeTypedList; a null list that was written comes back as null.
        options = in.createTypedArrayList(Item.CREATOR);
        correct = in.readArrayList(Integer.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(options);
        dest.writeList(correct);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SingleAnswer> CREATOR = new Creator<SingleAnswer>() {
        @Override
        public SingleAnswer createFromParcel(Parcel in) {
            return new SingleAnswer(in);
        }

        @Override
        public SingleAnswer[] newArray(int size) {
            return new SingleAnswer[size];
        }
    };
}
