package com.zenvetia.meiyu.modules.practice.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 美术表现题答案. The learner uploads a picture, so the answer holds only BaseAnswer's fields.
 */
public class PaintExpressionAnswer extends BaseAnswer implements Parcelable {

    protected PaintExpressionAnswer(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PaintExpressionAnswer> CREATOR = new Creator<PaintExpressionAnswer>() {
        @Override
        public PaintExpressionAnswer createFromParcel(Parcel in) {
            return new PaintExpressionAnswer(in);
        }

        @Override
        public PaintExpressionAnswer[] newArray(int size) {
            return new PaintExpressionAnswer[size];
        }
    };
}
