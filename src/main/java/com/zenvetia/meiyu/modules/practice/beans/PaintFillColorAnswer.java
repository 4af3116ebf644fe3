package com.zenvetia.meiyu.modules.practice.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 美术填色题答案. art_color_pic is the line drawing, each option one area with its picture (url)
 * and the colours offered for it (rgb without "#"); correct holds the 0-based colour index of each
 * option.
 */
public class PaintFillColorAnswer extends BaseAnswer implements Parcelable {
    private String art_color_pic;
    private List<String> correct;
    private List<OptionsBean> options;

    public String getArt_color_pic() {
        return art_color_pic;
    }

    public List<String> getCorrect() {
        return correct;
    }

    public List<OptionsBean> getOptions() {
        return options;
    }

    public static class OptionsBean implements Parcelable {
        private String url;
        private String text;
        private int isChoose;
        private List<ColorsBean> colors;

        public String getUrl() {
            return url;
        }

        public String getText() {
            return text;
        }

        public int getIsChoose() {
            return isChoose;
        }

        public void setIsChoose(int isChoose) {
            this.isChoose = isChoose;
        }

        public List<ColorsBean> getColors() {
            return colors;
        }

        public static class ColorsBean implements Parcelable {
            private String rgb;
            private boolean checked;

            public String getRgb() {
                return rgb;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }

            protected ColorsBean(Parcel in) {
                rgb = in.readString();
                checked = in.readByte() != 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(rgb);
                dest.writeByte((byte) (checked ? 1 : 0));
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<ColorsBean> CREATOR = new Creator<ColorsBean>() {
                @Override
                public ColorsBean createFromParcel(Parcel in) {
                    return new ColorsBean(in);
                }

                @Override
                public ColorsBean[] newArray(int size) {
                    return new ColorsBean[size];
                }
            };
        }

        protected OptionsBean(Parcel in) {
            url = in.readString();
            text = in.readString();
            isChoose = in.readInt();
            colors = in.createTypedArrayList(ColorsBean.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(url);
            dest.writeString(text);
            dest.writeInt(isChoose);
            dest.writeTypedList(colors);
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

    protected PaintFillColorAnswer(Parcel in) {
        super(in);
        art_color_pic = in.readString();
        correct = in.createStringArrayList();
        options = in.createTypedArrayList(OptionsBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(art_color_pic);
        dest.writeStringList(correct);
        dest.writeTypedList(options);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PaintFillColorAnswer> CREATOR = new Creator<PaintFillColorAnswer>() {
        @Override
        public PaintFillColorAnswer createFromParcel(Parcel in) {
            return new PaintFillColorAnswer(in);
        }

        @Override
        public PaintFillColorAnswer[] newArray(int size) {
            return new PaintFillColorAnswer[size];
        }
    };
}
