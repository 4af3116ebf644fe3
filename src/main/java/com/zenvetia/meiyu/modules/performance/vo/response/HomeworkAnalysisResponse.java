package com.zenvetia.meiyu.modules.performance.vo.response;

import android.os.Parcel;

/**
 * Adds no fields of its own. Its own CREATOR builds this subclass from the parent's parcel layout.
 */
public class HomeworkAnalysisResponse extends PerformanceAnalysisResponse {

    public HomeworkAnalysisResponse() {
    }

    protected HomeworkAnalysisResponse(Parcel in) {
        super(in);
    }

    public static final Creator<HomeworkAnalysisResponse> CREATOR = new Creator<HomeworkAnalysisResponse>() {
        @Override
        public HomeworkAnalysisResponse createFromParcel(Parcel in) {
            return new HomeworkAnalysisResponse(in);
        }

        @Override
        public HomeworkAnalysisResponse[] newArray(int size) {
            return new HomeworkAnalysisResponse[size];
        }
    };
}
