package com.zenvetia.meiyu.modules.practice.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 美术画线题答案: the picture and the reference lines. points is "x-y,x-y" on a 600x400 canvas,
 * move the line type (1 or 3, as RedLine.type).
 */
public class PaintDragLineAnswer extends BaseAnswer implements Parcelable {
    private String art_pic;
    private List<CorrectBean> correct;

    public String getArt_pic() {
        return art_pic;
    }

    public List<CorrectBean> getCorrect() {
        return correct;
    }

    public static class CorrectBean implements Parcelable {
        private int move;
        private String points;

        public int getMove() {
            return move;
        }

        public String getPoints() {
            return points;
        }

        protected CorrectBean(Parcel in) {
            move = in.readInt();
            points = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(move);
            dest.writeString(points);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<CorrectBean> CREATOR = new Creator<CorrectBean>() {
            @Override
            public CorrectBean createFromParcel(Parcel in) {
                return new CorrectBean(in);
            }

            @Override
            public CorrectBean[] newArray(int size) {
                return new CorrectBean[size];
            }
        };
    }

    protected PaintDragLineAnswer(Parcel in) {
        super(in);
        art_pic = in.readString();
        correct = in.createTypedArrayList(CorrectBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(art_pic);
        dest.writeTypedList(correct);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PaintDragLineAnswer> CREATOR = new Creator<PaintDragLineAnswer>() {
        @Override
        public PaintDragLineAnswer createFromParcel(Parcel in) {
            return new PaintDragLineAnswer(in);
        }

        @Override
        public PaintDragLineAnswer[] newArray(int size) {
            return new PaintDragLineAnswer[size];
        }
    };
}
