/*
 * Declares the answer-submission calls for each practice setting: review at home, weekly
 * self-check, homework, in-class practice and the error book. Each call takes its own request type
 * except practiceSubmit, which accepts any BaseRequest. None of them returns a value.
 */
package com.zenvetia.meiyu.modules.practice.presenter;

import com.zenvetia.meiyu.base.BaseRequest;
import com.zenvetia.meiyu.modules.practice.vo.request.ErrorLibraryPracticeRequest;
import com.zenvetia.meiyu.modules.practice.vo.request.HomeworkRequest;
import com.zenvetia.meiyu.modules.practice.vo.request.ReviewRequest;
import com.zenvetia.meiyu.modules.practice.vo.request.WeekHomeworkRequest;

public interface IScantronPresenter {
    /**
     * 在家提交答案
     *
     * @param submitAtHome
     */
    void reviewSubmit(ReviewRequest submitAtHome);

    /**
     * 每周自我检测提交答案
     *
     * @param submitAtLecture
     */
    void weekHomeworkSubmit(WeekHomeworkRequest submitAtLecture);

    /**
     * 提交家庭作业
     *
     * @param upLoadHomeworkRequest
     */
    void homeworkSubmit(HomeworkRequest upLoadHomeworkRequest);

    /**
     * 在课堂上提交答案
     *
     * @param request
     */
    void practiceSubmit(BaseRequest request);

    /**
     * 错题本提交
     *
     * @param request
     */
    void errorPracticeSubmit(ErrorLibraryPracticeRequest request);

}
