/*
 * Callbacks for answer-sheet submissions of several kinds (practice, error practice, homework,
 * weekly homework, review), each success paired with its own error method.
 */
package com.zenvetia.meiyu.modules.practice.view;

import com.zenvetia.meiyu.base.IBaseView;
import com.zenvetia.meiyu.modules.practice.vo.response.ErrorLibraryPracticeResponse;
import com.zenvetia.meiyu.modules.practice.vo.response.ReviewResponse;

public interface IScantronView extends IBaseView {
    void practiceSubmitCallback();
    void practiceSubmitError();
    /**
     * Unlike the other success callbacks, which take no arguments, this one receives the server
     * response and has no matching error method.
     */
    void errorPracticeSubmitCallback(ErrorLibraryPracticeResponse errorLibraryPracticeResponse);

    void homeworkSubmitCallback();
    void homeworkSubmitError();

    void weekHomeworkSubmitCallback();
    void weekHomeworkSubmitError();

    void reviewSubmitCallback(ReviewResponse reviewResponse);
    void reviewSubmitError();

}
