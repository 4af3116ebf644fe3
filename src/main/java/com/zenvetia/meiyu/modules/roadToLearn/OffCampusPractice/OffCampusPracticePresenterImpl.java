/*
 * Runs the three network queries for the off-campus practice screen and hands each result to the
 * view. Each method turns its request into a parameter map, queues the call on APIManager's
 * service, and lets a BaseCallBack route the outcome. On success the parsed body goes to the
 * matching view callback; on failure the matching error callback runs, then the server message is
 * shown if there is one.
 */
package com.zenvetia.meiyu.modules.roadToLearn.OffCampusPractice;

import com.zenvetia.meiyu.base.BasePresenter;
import com.zenvetia.meiyu.common.newNetWork.APIManager;
import com.zenvetia.meiyu.common.newNetWork.BaseCallBack;
import com.zenvetia.meiyu.modules.roadToLearn.request.OffCampusPracticeRequest;
import com.zenvetia.meiyu.modules.roadToLearn.request.TeacherRatingDetailRequest;
import com.zenvetia.meiyu.modules.roadToLearn.request.TeacherRatingRequest;
import com.zenvetia.meiyu.modules.roadToLearn.response.OffCampusPracticeResponse;
import com.zenvetia.meiyu.modules.roadToLearn.response.TeacherRatingDetailResponse;
import com.zenvetia.meiyu.modules.roadToLearn.response.TeacherRatingResponse;
import com.zenvetia.meiyu.utils.StringUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OffCampusPracticePresenterImpl extends BasePresenter<OffCampusPracticeView> {

    private OffCampusPracticeModelImpl mModelImpl;

    /**
     * mView, used by every callback below, is the view passed here and is held by BasePresenter.
     */
    public OffCampusPracticePresenterImpl(OffCampusPracticeView view) {
        super(view);
    }

    @Override
    public void initModel() {
        mModelImpl = new OffCampusPracticeModelImpl();
    }
    /**
     * 获取实习报告列表
     *
     */
    public void getParcticeList(OffCampusPracticeRequest mPracticeListRequest) {
        Map parmas;
        // A null request still sends the call, with an empty parameter map.
        if (mPracticeListRequest != null) {
            parmas = mPracticeListRequest.getMapParams();
        } else {
            parmas = new LinkedHashMap<>();
        }
        // The call is queued rather than run inline; the outcome comes back through the
        // BaseCallBack built with mView.
        APIManager.getInstance().getAPIService().getStudentPracticeList(parmas).enqueue(new BaseCallBack<List<OffCampusPracticeResponse>>(mView) {
            @Override
            public void success(List<OffCampusPracticeResponse> response, int statusCode, String msg) {
                // The response may be null; getPracticeListCallback checks for that before
                // appending.
                mView.getPracticeListCallback(response);
            }

            @Override
            public void failure(int errCode, String msg) {
                // The error callback runs before the toast, so the page number is rolled back even
                // when msg is empty.
                mView.getPracticeListErrorCallback();
                if (!StringUtils.isEmpty(msg)) {
                    mView.showErrorToast(msg);
                }
            }
        });
    }
    /**
     * 老师评论
     *
     */
    public void getTeacherRating(TeacherRatingRequest mTeacherRatingRequest) {
        Map parmas;
        if (mTeacherRatingRequest != null) {
            parmas = mTeacherRatingRequest.getMapParams();
        } else {
            parmas = new LinkedHashMap<>();
        }
        // Same pattern as the list call; the result drives the rating button and the add icon.
        APIManager.getInstance().getAPIService().getIsSemesterTeacherRating(parmas).enqueue(new BaseCallBack<TeacherRatingResponse>(mView) {
            @Override
            public void success(TeacherRatingResponse response, int statusCode, String msg) {
                mView.getTeacherRatingCallback(response);
            }

            @Override
            public void failure(int errCode, String msg) {
                mView.getTeacherRatingErrorCallback();
                if (!StringUtils.isEmpty(msg)) {
                    mView.showErrorToast(msg);
                }
            }
        });
    }
    /**
     *
     * 获取老师评论详情
     */
    public void getTeacherRatingDetail(TeacherRatingDetailRequest mTeacherRatingDetailRequest) {
        Map parmas;
        if (mTeacherRatingDetailRequest != null) {
            parmas = mTeacherRatingDetailRequest.getMapParams();
        } else {
            parmas = new LinkedHashMap<>();
        }
        // Unlike the other two requests, this one passes mView to getAPIService.
        APIManager.getInstance().getAPIService(mView).getTeacherRatingDetail(parmas).enqueue(new BaseCallBack<TeacherRatingDetailResponse>(mView) {
            @Override
            public void success(TeacherRatingDetailResponse response, int statusCode, String msg) {
                // The activity ignores a null response, so no popup opens.
                mView.getTeaRatingDetailsCallback(response);
            }

            @Override
            public void failure(int errCode, String msg) {
                mView.getTeaRatingDetailsErrorCallback();
                if (!StringUtils.isEmpty(msg)) {
                    mView.showErrorToast(msg);
                }
            }
        });
    }
}
