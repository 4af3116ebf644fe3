package com.zenvetia.meiyu.modules.practice.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 美术配色题答案. Each option is a group with its base colour (an index 1..12 of the colour ring,
 * as a string) and the areas (op) to colour; an area's type 1 asks for a neighbouring colour, 2
 * for a contrasting one.
 */
public class PaintMatchColorAnswer extends BaseAnswer implements Parcelable {
    private String art_color_pic;
    private List<OptionsBean> options;

    public String getArt_color_pic() {
        return art_color_pic;
    }

    public List<OptionsBean> getOptions() {
        return options;
    }

    public static class OptionsBean implements Parcelable {
        private String text;
        private String color;
        private List<OpBean> op;

        public String getText() {
            return text;
        }

        public String getColor() {
            return color;
        }

        public List<OpBean> getOp() {
            return op;
        }

        public static class OpBean implements Parcelable {
            private String type;
            private String name;
            private String url;

            public String getType() {
                return type;
            }

            public String getName() {
                return name;
            }

            public String getUrl() {
                return url;
            }

            protected OpBean(Parcel in) {
                type = in.readString();
                name = in.readString();
                url = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(type);
                dest.writeString(name);
                dest.writeString(url);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<OpBean> CREATOR = new Creator<OpBean>() {
                @Override
                public OpBean createFromParcel(Parcel in) {
                    return new OpBean(in);
                }

                @Override
                public OpBean[] newArray(int size) {
                    return new OpBean[size];
                }
            };
        }

        protected OptionsBean(Parcel in) {
            text = in.readString();
            color = in.readString();
            op = in.createTypedArrayList(OpBean.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(text);
            dest.writeString(color);
            dest.writeTypedList(op);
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

    protected PaintMatchColorAnswer(Parcel in) {
        super(in);
        art_color_pic = in.readString();
        options = in.createTypedArrayList(OptionsBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(art_color_pic);
        dest.writeTypedList(options);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PaintMatchColorAnswer> CREATOR = new Creator<PaintMatchColorAnswer>() {
        @Override
        public PaintMatchColorAnswer createFromParcel(Parcel in) {
            return new PaintMatchColorAnswer(in);
        }

        @Override
        public PaintMatchColorAnswer[] newArray(int size) {
            return new PaintMatchColorAnswer[size];
        }
    };
}
