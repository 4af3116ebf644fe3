package com.zenvetia.meiyu.common.newNetWork;

import com.zenvetia.meiyu.modules.archive.vo.response.AcademicRecordsResponse;
import com.zenvetia.meiyu.modules.archive.vo.response.ActiveApplyDetailResponse;
import com.zenvetia.meiyu.modules.archive.vo.response.ActiveCenterResponse;
import com.zenvetia.meiyu.modules.archive.vo.response.ActivePartakeResponse;
import com.zenvetia.meiyu.modules.archive.vo.response.ScoreInfoChangeRecordResponse;
import com.zenvetia.meiyu.modules.archive.vo.response.ScoreInfoResponse;
import com.zenvetia.meiyu.modules.login.beans.LoginInfo;
import com.zenvetia.meiyu.modules.login.vo.request.LoginRequest;
import com.zenvetia.meiyu.modules.login.vo.response.CompatibleStudentAccountResponse;
import com.zenvetia.meiyu.modules.main.beans.ExamScheduleModel;
import com.zenvetia.meiyu.modules.main.beans.HomeAdsBean;
import com.zenvetia.meiyu.modules.main.beans.HomePageBean;
import com.zenvetia.meiyu.modules.main.beans.NewsDataBean;
import com.zenvetia.meiyu.modules.main.beans.SplashAdBean;
import com.zenvetia.meiyu.modules.main.vo.response.ExpandReviewResponse;
import com.zenvetia.meiyu.modules.main.vo.response.ReviewQuestionResponse;
import com.zenvetia.meiyu.modules.myHomeWork.vo.response.GetMyTaskResponse;
import com.zenvetia.meiyu.modules.performance.vo.response.GetEBookContentResponse;
import com.zenvetia.meiyu.modules.performance.vo.response.GetReviewResultResponse;
import com.zenvetia.meiyu.modules.performance.vo.response.GetTextbooksResponse;
import com.zenvetia.meiyu.modules.performance.vo.response.PerformanceAnalysisResponse;
import com.zenvetia.meiyu.modules.performance.vo.response.ReviewErrorAnalysisResponse;
import com.zenvetia.meiyu.modules.performance.vo.response.UpdateAppreciationResponse;
import com.zenvetia.meiyu.modules.personal.vo.request.BindPhoneRequest;
import com.zenvetia.meiyu.modules.personal.vo.response.ModifyInfoResponse;
import com.zenvetia.meiyu.modules.pk.bean.ExaminationRecordBean;
import com.zenvetia.meiyu.modules.pk.vo.request.SaveInitiateRequest;
import com.zenvetia.meiyu.modules.pk.vo.response.ExaminationAnalysisResponse;
import com.zenvetia.meiyu.modules.pk.vo.response.InitiateAuthResponse;
import com.zenvetia.meiyu.modules.pk.vo.response.SpecialtyCertificateResponse;
import com.zenvetia.meiyu.modules.pk.vo.response.SpecialtyRejectReasonResponse;
import com.zenvetia.meiyu.modules.practice.beans.PracticeBean;
import com.zenvetia.meiyu.modules.practice.vo.request.HomeworkRequest;
import com.zenvetia.meiyu.modules.practice.vo.request.ReviewRequest;
import com.zenvetia.meiyu.modules.practice.vo.response.ErrorLibraryPracticeResponse;
import com.zenvetia.meiyu.modules.practice.vo.response.ReviewResponse;
import com.zenvetia.meiyu.modules.roadToLearn.request.AddPracticeRequest;
import com.zenvetia.meiyu.modules.roadToLearn.response.OffCampusPracticeResponse;
import com.zenvetia.meiyu.modules.roadToLearn.response.TeacherRatingDetailResponse;
import com.zenvetia.meiyu.modules.roadToLearn.response.TeacherRatingResponse;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 网络接口请求
 */
public interface APIService {

    /**
     * 学生端登录
     */
    @POST("/api2/mobileLogin")
    Call<BaseCallModel<LoginInfo>> postMobileLogin(@Body LoginRequest loginRequest);

    /**
     * 首页成绩
     */
    @GET("/api2/getHomePageData")
    Call<BaseCallModel<HomePageBean>> getHomePageData();


    /**
     * 考试安排
     */
    @GET("/api2/examSchedule")
    Call<BaseCallModel<List<ExamScheduleModel>>> getExamSchedule(@QueryMap Map<String, Object> params);

    /**
     * 考前必读
     */
    @GET("/api2/NewListStudent")
    Call<BaseCallModel<NewsDataBean>> getNewListStudent(@QueryMap Map<String, Object> params);

    /**
     * 启动页广告
     */
    @GET("/api2/getLandingAd")
    Call<BaseCallModel<List<SplashAdBean>>> getLandingAd(@QueryMap Map<String, Object> params);

    /**
     * 首页名师视频
     */
    @GET("/api2/getTeacherAd")
    Call<BaseCallModel<List<HomeAdsBean>>> getTeacherAd(@QueryMap Map<String, Object> params);

    /**
     * 成绩信息
     */
    @GET("/api2/getStudentExamResult")
    Call<BaseCallModel<ExaminationAnalysisResponse>> getStudentExamResult(@QueryMap Map<String, Object> params);

    /**
     * 作业成绩信息
     */
    @GET("/api2/getStudentHomeworkResult")
    Call<BaseCallModel<ExaminationAnalysisResponse>> getStudentHomeworkResult(@QueryMap Map<String, Object> params);

    /**
     * 错题解析 测试
     */
    @GET("/api2/testErrorQuestionAnalyze")
    Call<BaseCallModel<ArrayList<PracticeBean>>> testErrorQuestionAnalyze(@QueryMap Map<String, String> params);

    /**
     * 错题解析 复习
     */
    @GET("/api2/reviewErrorQuestionAnalyze")
    Call<BaseCallModel<ArrayList<ReviewErrorAnalysisResponse>>> reviewErrorQuestionAnalyze(@QueryMap Map<String, String> params);

    /**
     * 错题解析 作业
     */
    @GET("/api2/homeworkErrorQuestionAnalyze")
    Call<BaseCallModel<ArrayList<PracticeBean>>> getHwErrorQuestionAnalyze(@QueryMap Map<String, String> params);

    /**
     * 错题查看 作业（按分组）
     */
    @GET("/api2/homeworkErrorQuestionAnalyze")
    Call<BaseCallModel<LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeBean>>>>> getHomeworkErrorQuestionAnalyze(@QueryMap Map<String, String> params);

    /**
     * 错题解析 练习
     */
    @GET("/api2/practiceErrorQuestionAnalyze")
    Call<BaseCallModel<ArrayList<PracticeBean>>> practiceErrorQuestionAnalyze(@QueryMap Map<String, String> params);

    /**
     * 错题解析 作业（原始响应体）
     */
    @GET("/api2/homeworkErrorQuestionAnalyze")
    Call<ResponseBody> homeworkErrorQuestionAnalyze(@QueryMap Map<String, String> params);

    /**
     * 获取测试结果列表
     */
    @GET("/api2/getTestResult")
    Call<BaseCallModel<List<ExaminationRecordBean>>> getTestResult(@QueryMap Map<String, String> params);

    /**
     * 测试结果详情
     */
    @GET("/api2/getTestResultInfoNew")
    Call<BaseCallModel<LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeBean>>>>> getTestResultInfoNew(@QueryMap Map<String, Object> params);

    /**
     * 登录时判断是否无需绑定信息
     */
    @GET("/api2/compatibleStudentAccount")
    Call<BaseCallModel<CompatibleStudentAccountResponse>> getCompatibleStudentAccount(@QueryMap Map<String, String> params);

    /**
     * 获取  -  教材列表
     */
    @GET("/api2/getTextbooks")
    Call<BaseCallModel<GetTextbooksResponse>> getTextbooks(@QueryMap Map<String, String> params);

    /**
     * 图书页面  -  获取 - 图书电子版内容+答案
     */
    @GET("/api2/getTextbookContent")
    Call<BaseCallModel<GetEBookContentResponse>> getTextbookContent(@QueryMap Map<String, String> params);

    /**
     * 教材点赞、评论
     */
    @GET("/api2/updateAppreciation")
    Call<BaseCallModel<UpdateAppreciationResponse>> getUploadTextbookStudyRecord(@QueryMap Map<String, String> params);


    /**
     * 作业        错题解释
     */
    @GET("/api2/getErrorQuestion")
    Call<BaseCallModel<List<PracticeBean>>> getErrorQuestion(@QueryMap Map<String, String> params);

    /**
     * 成绩信息 -- 每日任务
     */
    @GET("/api2/getMyTask")
    Call<BaseCallModel<GetMyTaskResponse>> getMyTask(@QueryMap Map<String, String> params);

    /**
     * 成绩信息 -- 每周任务
     */
    @GET("/api2/getMyTaskByWeek")
    Call<BaseCallModel<GetMyTaskResponse>> getMyTaskByWeek(@QueryMap Map<String, String> params);

    /**
     * @description :绑定手机
     */
    @POST("/api2/bindPhone")
    Call<BaseCallModel<Boolean>> postBindPhone(@Body BindPhoneRequest bindPhoneRequest);

    /**
     * 绑定手机时发送短信验证码（type 为 MobileSendMessageRequest.TYPE_BIND_PHONE）
     */
    @GET("/api2/mobileSendMessage")
    Call<BaseCallModel<Boolean>> getBindPhone(@QueryMap Map<String, String> params);

    /**
     * 发送短信验证码
     */
    @GET("/api2/mobileSendMessage")
    Call<BaseCallModel<String>> getMobileSendMessage(@QueryMap Map<String, String> params);

    /**
     * @description 校验短信验证码
     */
    @GET("/api2/checkMessageCode")
    Call<BaseCallModel> checkMessageCode(@QueryMap Map<String, String> params);


    /**
     * 获取复习分数信息
     */
    @GET("/api2/getReviewResult")
    Call<BaseCallModel<GetReviewResultResponse>> getReviewResult(@QueryMap Map<String, String> params);

    /**
     * 复习策略接口
     */
    @GET("/api2/getReviewQuestion")
    Call<BaseCallModel<ReviewQuestionResponse>> getReviewQuestion(@QueryMap Map<String, Object> params);

    /**
     * 强化复习提交结果
     */
    @POST("/api2/uploadReviewResultNew")
    Call<BaseCallModel<ReviewResponse>> uploadReviewResultNew(@Body ReviewRequest reviewRequest);


    /**
     * 作业提交
     */
    @POST("/api2/homeworkTestResult")
    Call<BaseCallModel> postHomeworkTestResult(@Body HomeworkRequest homeworkRequest);

    /**
     * 测试提交结果（参数声明为 Object，Gson 才按请求的实际类型写出它的字段；练习上传同）
     */
    @POST("/api2/uploadTestResult")
    Call<BaseCallModel> uploadTestResult(@Body Object baseRequest);

    /**
     * 练习上传结果
     */
    @POST("/api2/uploadPracticeResult")
    Call<BaseCallModel> uploadPracticeResult(@Body Object baseRequest);

    /**
     * 错题重做结果
     */
    @GET("/api2/errorQuestionTestResult")
    Call<BaseCallModel<ErrorLibraryPracticeResponse>> errorQuestionTestResult(@QueryMap Map<String, String> params);

    /**
     * 错题重做数据
     */
    @GET("/api2/errorQuestionTestAnalyze")
    Call<BaseCallModel<ArrayList<PracticeBean>>> gErrorQuestionTestAnalyze(@QueryMap Map<String, Object> params);

    /**
     * 教材练习题库分析
     */
    @GET("/api2/getErrorQuestionTestResult")
    Call<BaseCallModel<PerformanceAnalysisResponse>> getErrorQuestionTestResult(@QueryMap Map<String, Object> params);

    /**
     * 成绩信息 -- 作业结果信息
     */
    @GET("/api2/getHomeworkResultInfo")
    Call<BaseCallModel<PerformanceAnalysisResponse>> getHomeworkResultInfo(@QueryMap Map<String, String> params);

    /**
     * 作业结果
     */
    @GET("/api2/homeworkWeekTestResult")
    Call<BaseCallModel> getHomeworkWeekTestResult(@QueryMap Map<String, String> params);

    /**
     * 活动申请
     */
    @GET("/api2/activity_profile?act=activityApplication")
    Call<BaseCallModel<String>> commitActivityApplication(@QueryMap Map<String, String> params);

    /**
     * 学涯报告 - 学期成绩信息
     */
    @GET("/api2/evaluation?act=getStudentAcademicRecords")
    Call<BaseCallModel<List<AcademicRecordsResponse>>> getStudentAcademicRecords(@QueryMap Map<String, String> params);

    /**
     * 学涯报告 - 单科成绩信息
     */
    @GET("/api2/evaluation?act=getStudentScoreDetail")
    Call<BaseCallModel<ScoreInfoResponse>> getStudentScoreDetail(@QueryMap Map<String, String> params);

    /**
     * 学涯报告 - 修改历史
     */
    @GET("/api2/evaluation?act=getStudentScoreChangeRecord")
    Call<BaseCallModel<List<ScoreInfoChangeRecordResponse>>> getStudentScoreChangeRecord(@QueryMap Map<String, String> params);

    /**
     * 获取活动列表
     */
    @GET("/api2/activity_profile?act=getActivityProfileList")
    Call<BaseCallModel<List<ActiveCenterResponse>>> getActivityProfileList(@QueryMap Map<String, String> params);

    /**
     * 获取我参与的活动列表
     */
    @GET("/api2/activity_profile?act=getMyActivityProfileList")
    Call<BaseCallModel<List<ActivePartakeResponse>>> getMyActivityProfileList(@QueryMap Map<String, String> params);

    /**
     * 获取活动申请详情
     */
    @GET("/api2/activity_profile?act=getActivityProfileListDetail")
    Call<BaseCallModel<ActiveApplyDetailResponse>> getActivityProfileListDetail(@QueryMap Map<String, String> params);

    /**
     * @description :修改用户名or学院or年级
     */
    @GET("/api2/saveStudentInfo")
    Call<BaseCallModel<ModifyInfoResponse>> saveStudentInfo(@QueryMap Map<String, String> params);

    /**
     * @description :重置密码
     */
    @GET("/api2/resetPassword")
    Call<BaseCallModel> resetPassword(@QueryMap Map<String, String> params);

    /**
     * @description :忘记密码
     */
    @GET("/api2/mobileResetPasswd")
    Call<BaseCallModel> mobileResetPasswd(@QueryMap Map<String, String> params);

    /**
     * 获取独立申请整体数据
     */
    @GET("/api2/student_certificate?act=details")
    Call<BaseCallModel<InitiateAuthResponse>> getInitiateAuthDetails(@QueryMap Map<String, Object> params);

    /**
     * 证书上报
     */
    @POST("/api2/student_certificate?act=save")
    Call<BaseCallModel> saveInitiate(@Body SaveInitiateRequest saveInitiateRequest);

    /**
     * 独立申请  -- 专业证书列表
     */
    @GET("/api2/student_certificate2?act=getCertificateList")
    Call<BaseCallModel<List<SpecialtyCertificateResponse>>> getCertificateList(@QueryMap Map<String, String> params);

    /**
     * 独立申请  -- 驳回原因
     */
    @GET("/api2/student_certificate2?act=rejectReason")
    Call<BaseCallModel<SpecialtyRejectReasonResponse>> rejectReason(@QueryMap Map<String, String> params);

    /**
     * 独立申请  -- 撤销
     */
    @GET("/api2/student_certificate2?act=revocation")
    Call<BaseCallModel<Boolean>> revocation(@QueryMap Map<String, String> params);

    /**
     * 强化复习  -  获取复习库列表
     */
    @GET("/api2/extended_review?act=getReviewLibraryList")
    Call<BaseCallModel<List<ExpandReviewResponse>>> getReviewLibraryList(@QueryMap Map<String, Object> params);

    /**
     * @description : 查看是否需要弹窗进行教师评价
     */
    @GET("/api2/practice_outside?act=isSemesterTeacherRating")
    Call<BaseCallModel<TeacherRatingResponse>> getIsSemesterTeacherRating(@QueryMap Map<String, String> params);

    /**
     * @description : 教师评价详情
     */
    @GET("/api2/practice_outside?act=semesterTeacherRatingDetail")
    Call<BaseCallModel<TeacherRatingDetailResponse>> getTeacherRatingDetail(@QueryMap Map<String, String> params);

    /**
     * @description :练习列表
     */
    @GET("/api2/practice_outside?act=studentPracticeList")
    Call<BaseCallModel<List<OffCampusPracticeResponse>>> getStudentPracticeList(@QueryMap Map<String, String> params);

    /**
     * @description :保存练习数据
     */
    @POST("/api2/practice_outside?act=savePracticeData")
    Call<BaseCallModel> savePracticeData(@Body AddPracticeRequest addPracticeRequest);
}
