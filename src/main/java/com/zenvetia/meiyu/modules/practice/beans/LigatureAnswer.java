package com.zenvetia.meiyu.modules.practice.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 连线题答案. options holds two columns (0 left, 1 right); correct holds the lines as
 * "left-right" with 1-based indexes, for example ["1-2", "2-1"].
 */
public class LigatureAnswer extends BaseAnswer implements Parcelable {
    public List<List<OptionsBean>> options;
    public List<String> correct;

    public static class OptionsBean implements Parcelable {
        public String text;
        public String image;
        public String audio;
        public String video;
        public int progerss; // 音频下载进度

        public OptionsBean() {
        }

        protected OptionsBean(Parcel in) {
            text = in.readString();
            image = in.readString();
            audio = in.readString();
            video = in.readString();
            progerss = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(text);
            dest.writeString(image);
            dest.writeString(audio);
            dest.writeString(video);
            dest.writeInt(progerss);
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

    /**
     * 每一列先写长度再写列表；选项列表为 null 时写 -1，读回仍为 null。
     */
    protected LigatureAnswer(Parcel in) {
        super(in);
        int size = in.readInt();
        if (size >= 0) {
            options = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                options.add(in.createTypedArrayList(OptionsBean.CREATOR));
            }
        }
        correct = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(options == null ? -1 : options.size());
        if (options != null) {
            for (List<OptionsBean> column : options) {
                dest.writeTypedList(column);
            }
        }
        dest.writeStringList(correct);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LigatureAnswer> CREATOR = new Creator<LigatureAnswer>() {
        @Override
        public LigatureAnswer createFromParcel(Parcel in) {
            return new LigatureAnswer(in);
        }

        @Override
        public LigatureAnswer[] newArray(int size) {
            return new LigatureAnswer[size];
        }
    };
}
