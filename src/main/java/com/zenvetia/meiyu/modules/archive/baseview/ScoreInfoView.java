/*
 * Callbacks for two score requests: the student's score detail as a single response, and the score
 * change history as a list. Each request has its own error callback with no argument, so an
 * implementation must handle the two results on their own.
 */
package com.zenvetia.meiyu.modules.archive.baseview;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.archive.vo.response.ScoreInfoChangeRecordResponse;
import com.zenvetia.meiyu.modules.archive.vo.response.ScoreInfoResponse;

import java.util.List;

public interface ScoreInfoView extends IBaseView {

    void getStudentScoreDetailCallback(ScoreInfoResponse scoreInfoResponse);

    void getStudentScoreDetailErrorCallback();

    /**
     * Delivers the change records as a list, unlike the single object passed for the score detail
     * above.
     */
    void getStudentScoreChangeRecordCallback(List<ScoreInfoChangeRecordResponse> scoreInfoResponseList);

    void getStudentScoreChangeRecordErrorCallback();

}
