package com.zenvetia.meiyu.modules.practice.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 美术排序题答案: the pictures to put in order.
 */
public class PaintSortAnswer extends BaseAnswer implements Parcelable {
    private List<OptionsBean> options;

    public List<OptionsBean> getOptions() {
        return options;
    }

    public static class OptionsBean implements Parcelable {
        private String image;

        public String getImage() {
            return image;
        }

        protected OptionsBean(Parcel in) {
            image = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(image);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<OptionsBean> CREATOR = new Creator<OptionsBean>() {
            @Override
            public OptionsBean createFromParcel(Parcel in) {
                return new OptionsBean(in);
            }

            @Override
            public OptionsBean[] newArray(int size) {
                return new OptionsBean[size];
            }
        };
    }

    protected PaintSortAnswer(Parcel in) {
        super(in);
        options = in.createTypedArrayList(OptionsBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(options);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PaintSortAnswer> CREATOR = new Creator<PaintSortAnswer>() {
        @Override
        public PaintSortAnswer createFromParcel(Parcel in) {
            return new PaintSortAnswer(in);
        }

        @Override
        public PaintSortAnswer[] newArray(int size) {
            return new PaintSortAnswer[size];
        }
    };
}
