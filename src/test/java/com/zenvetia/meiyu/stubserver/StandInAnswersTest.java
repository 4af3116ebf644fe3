package com.zenvetia.meiyu.stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;


import com.zenvetia.meiyu.ScreenTests;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.base.BaseApplication;
import com.zenvetia.meiyu.common.net.OkHttpNetCenter;
import com.zenvetia.meiyu.common.net.upload.UploadPresenterImpl;
import com.zenvetia.meiyu.interfaces.IUploadView;
import com.zenvetia.meiyu.modules.VIP.beans.VipPackageBean;
import com.zenvetia.meiyu.modules.VIP.presenter.VipPresenterImpl;
import com.zenvetia.meiyu.modules.VIP.view.IVipView;
import com.zenvetia.meiyu.modules.VIP.vo.request.LoadVipPackageRequest;
import com.zenvetia.meiyu.modules.VIP.vo.response.LoadVipPackageResponse;
import com.zenvetia.meiyu.modules.im.presenter.GetAddFriendListImp;
import com.zenvetia.meiyu.modules.im.view.AddFriendView;
import com.zenvetia.meiyu.modules.im.vo.GetAddFriendRequest;
import com.zenvetia.meiyu.modules.im.vo.GetAddFriendResponse;
import com.zenvetia.meiyu.modules.login.beans.LoginInfo;
import com.zenvetia.meiyu.modules.login.presenter.CompatibleStudentAccountPresenterImpl;
import com.zenvetia.meiyu.modules.login.presenter.DoLoginPresenterImpl;
import com.zenvetia.meiyu.modules.login.view.CompatibleStudentAccountView;
import com.zenvetia.meiyu.modules.login.view.IDoLoginView;
import com.zenvetia.meiyu.modules.login.vo.request.CompatibleStudentAccountRequest;
import com.zenvetia.meiyu.modules.login.vo.request.LoginRequest;
import com.zenvetia.meiyu.modules.main.beans.ExamScheduleModel;
import com.zenvetia.meiyu.modules.main.presenter.GetExamSchedulePresenterImpl;
import com.zenvetia.meiyu.modules.main.presenter.GetReviewQuestionPresenterImpl;
import com.zenvetia.meiyu.modules.main.presenter.MyHomeWorkPresenterImplV6;
import com.zenvetia.meiyu.modules.main.view.GetExamScheduleView;
import com.zenvetia.meiyu.modules.main.view.IGetReviewQuestionView;
import com.zenvetia.meiyu.modules.main.vo.request.GetExamScheduleRequest;
import com.zenvetia.meiyu.modules.main.vo.request.GetReviewAvgRequest;
import com.zenvetia.meiyu.modules.main.vo.request.GetReviewQuestionRequest;
import com.zenvetia.meiyu.modules.main.vo.response.GetReviewAccuracyResponse;
import com.zenvetia.meiyu.modules.main.vo.response.GetReviewQuestionResponse;
import com.zenvetia.meiyu.modules.myHomeWork.mapper.PracticeBeanMapper;
import com.zenvetia.meiyu.modules.practice.presenter.ReviewSubmitPresenterImpl;
import com.zenvetia.meiyu.modules.practice.view.IReviewSubmitView;
import com.zenvetia.meiyu.modules.practice.vo.request.ReviewRequest;
import com.zenvetia.meiyu.modules.main.vo.request.V6GetMyTaskRequest;
import com.zenvetia.meiyu.modules.myHomeWork.bean.HomeWorkRecordBean;
import com.zenvetia.meiyu.modules.myHomeWork.presenter.MyHomeWorkPresenterImpl;
import com.zenvetia.meiyu.modules.myHomeWork.view.IMyHomeWorkView;
import com.zenvetia.meiyu.modules.myHomeWork.vo.request.GetMyTaskRequest;
import com.zenvetia.meiyu.modules.myHomeWork.vo.response.GetMyTaskResponse;
import com.zenvetia.meiyu.modules.personal.vo.response.UploadPhotoResponse;
import com.zenvetia.meiyu.modules.practice.presenter.CheckVoicePresenterImpl;
import com.zenvetia.meiyu.modules.practice.presenter.PracticeSepecifiedPresenterImpl;
import com.zenvetia.meiyu.modules.practice.presenter.ScantronPresenterImpl;
import com.zenvetia.meiyu.modules.practice.view.CheckVoiceView;
import com.zenvetia.meiyu.modules.practice.view.IPracticeView;
import com.zenvetia.meiyu.modules.practice.view.IScantronView;
import com.zenvetia.meiyu.modules.practice.vo.request.CheckVoiceRequest;
import com.zenvetia.meiyu.modules.practice.vo.request.HomeworkRequest;
import com.zenvetia.meiyu.modules.practice.vo.request.WeekHomeworkRequest;
import com.zenvetia.meiyu.modules.practice.beans.PracticeBean;
import com.zenvetia.meiyu.modules.performance.presenter.HomeworkAnalysisPresenterImpl;
import com.zenvetia.meiyu.modules.performance.view.IHomeworkAnalyzeView;
import com.zenvetia.meiyu.modules.performance.vo.request.HomeworkAnalysisRequest;
import com.zenvetia.meiyu.modules.performance.vo.request.HomeworkErrorAnalysisRequest;
import com.zenvetia.meiyu.modules.performance.vo.response.PerformanceAnalysisResponse;
import com.zenvetia.meiyu.modules.practice.vo.request.LoadSpecifiedPracticeRequest;
import com.zenvetia.meiyu.modules.practice.vo.request.LoadSpecifiedPracticeResponse;
import com.zenvetia.meiyu.modules.practice.vo.response.CheckVoiceResponse;
import com.zenvetia.meiyu.modules.simulation.presenter.GetExamPackagePresenterImpl;
import com.zenvetia.meiyu.modules.simulation.view.IGetExamView;
import com.zenvetia.meiyu.modules.simulation.vo.request.GetExamRequest;
import com.zenvetia.meiyu.modules.simulation.vo.response.GetExamPackageResponse;
import com.zenvetia.meiyu.utils.MD5;
import com.zenvetia.meiyu.utils.SharedPreferencesUtils;
import com.zenvetia.meiyu.utils.StringUtils;
import com.zenvetia.meiyu.utils.audio.AudioRecordFunc;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

import stubserver.StubServer;

import static com.zenvetia.meiyu.stubserver.StandInServerTest.login;

import com.zenvetia.meiyu.stubserver.StandInServerTest.Calls;

/**
 * The stand-in server's answers read as the app's screens send their requests: the homework record
 * list's month filter and load-more, a weekly package's result opened from its record, every question type in
 * the homeworks, the exam schedule of a month, an art
 * review (no drawing, its units apart from music's), the mock-exam list of the screen's first grade, targeted
 * singing practice, the VIP page of a student who has no package, the first friend search and the volume check
 * of a sung recording.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreenTests.App.class)
public class StandInAnswersTest {
    private StubServer server;
    private LoginInfo me;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0, 0);
        ScreenTests.App.pointAt(server.httpPort(), server.udpPort());
        me = login("13800000001", "123456");
    }

    @After
    public void stopServer() {
        if (server != null) server.stop();
        ScreenTests.App.reset();
        OkHttpNetCenter.getInstance().removeAllHeaders();
        BaseApplication.isLogOut = false;
    }

    @Test
    public void homeworkRecordsOfThreeMonthsHoldTheSubmittedHomework() {
        HomeWorkRecordBean homework = find(myTasks(), "第三单元音乐作业");
        Calls scantron = new Calls();
        new ScantronPresenterImpl(scantron.view(IScantronView.class)).homeworkSubmit(new HomeworkRequest(
                Integer.parseInt(me.school_id), homework.homeworks_id, homework.homeworks_record_id, "101:5:0|102:5:1"));
        scantron.await("homeworkSubmitCallback");

        // HomeWorkRecordActivity: finished homework of the last three months (StringUtils.dealSelectedDateMonth(0)).
        GetMyTaskRequest records = new GetMyTaskRequest();
        records.school_id = Integer.parseInt(me.school_id);
        records.uid = Integer.parseInt(me.uid);
        records.student_no = me.student_no;
        records.state = 2;
        records.type = 1;
        records.time = StringUtils.dealSelectedDateMonth(0);
        Calls done = new Calls();
        new MyHomeWorkPresenterImpl(done.view(IMyHomeWorkView.class)).getMyTask(records);
        HomeWorkRecordBean record = find(((GetMyTaskResponse) done.await("getMyTaskCallback")[0]).list, "第三单元音乐作业");
        assertEquals(homework.homeworks_record_id, record.homeworks_record_id);
        assertEquals("10", record.score);

        // its load-more sends the last row's homework id: the page after that row, which is empty here
        List<HomeWorkRecordBean> page = ((GetMyTaskResponse) done.await("getMyTaskCallback")[0]).list;
        records.homework_id = Integer.parseInt(page.get(page.size() - 1).homeworks_id);
        Calls more = new Calls();
        new MyHomeWorkPresenterImpl(more.view(IMyHomeWorkView.class)).getMyTask(records);
        assertTrue(((GetMyTaskResponse) more.await("getMyTaskCallback")[0]).list.isEmpty());
    }

    @Test
    public void aSubmittedWeeklyPackagesRecordOpensItsResult() {
        HomeWorkRecordBean week = find(myTasks(), "本周音乐练习包");
        // ScantronActivity's submit of a weekly package (homeWorkType 1): 101 right, 103 wrong
        Calls scantron = new Calls();
        new ScantronPresenterImpl(scantron.view(IScantronView.class)).weekHomeworkSubmit(new WeekHomeworkRequest(Integer.parseInt(week.homeworks_id),
                Integer.parseInt(week.homeworks_record_id), Integer.parseInt(week.id), "101:5:0|103:5:0"));
        scantron.await("weekHomeworkSubmitCallback");

        // HomeWorkRecordActivity's tap: AnalysisActicity (1007) asks by the homework and record ids only
        Calls analysis = new Calls();
        HomeworkAnalysisPresenterImpl presenter = new HomeworkAnalysisPresenterImpl(analysis.view(IHomeworkAnalyzeView.class));
        presenter.homeworkResultAnalyze(new HomeworkAnalysisRequest(week.homeworks_id, week.homeworks_record_id));
        assertEquals("10", ((PerformanceAnalysisResponse) analysis.await("homeworkResultAnalyzeCallback")[0]).test_score);
        presenter.getHomeworkErrorQuestionAnalyze(new HomeworkErrorAnalysisRequest(2, Integer.parseInt(week.id), -1, week.homeworks_id, week.homeworks_record_id));
        assertEquals("103", ((List<PracticeBean>) analysis.await("getHomeworkErrorQuestionAnalyzeCallback")[0]).get(0).id);
    }

    /** MyHomeWorkActivity's list (MyHomeWorkPresenterImplV6). */
    private List<HomeWorkRecordBean> myTasks() {
        V6GetMyTaskRequest list = new V6GetMyTaskRequest();
        list.school_id = me.school_id;
        list.uid = me.uid;
        list.homework_id = "0";
        list.time = "0";
        Calls tasks = new Calls();
        new MyHomeWorkPresenterImplV6(tasks.view(IMyHomeWorkView.class)).getMyTask(list);
        return ((GetMyTaskResponse) tasks.await("getMyTaskCallback")[0]).list;
    }

    @Test
    public void mockExamListHoldsThePapersOfTheGrade() {
        // RevisionExamActivity's first request: grade 3 (setDefualtGrade); the request keeps type 2.
        GetExamRequest request = new GetExamRequest();
        request.grade = 3;
        request.semester = 1;
        request.stype = 1;
        Calls exams = new Calls();
        new GetExamPackagePresenterImpl(exams.view(IGetExamView.class)).getExamPackage(request);
        GetExamPackageResponse papers = (GetExamPackageResponse) exams.await("getExamDataCallBack")[0];
        assertFalse(papers.data.isEmpty());
        assertEquals("九年级音乐模拟卷（一）", papers.data.get(0).getName());
    }

    @Test
    public void homeworksHoldEveryQuestionType() {
        // GeneralHomeWorkFragment's list; TestingActivity makes a page of each question (PracticeBeanMapper)
        java.util.Set<String> types = new java.util.TreeSet<>();
        for (HomeWorkRecordBean b : myTasks()) {
            PracticeBeanMapper.mapperLinkedHashMapPracticeBean(b.questions).forEach((stype, byType) -> byType.keySet().forEach(t -> types.add(stype + "-" + t)));
        }
        assertEquals(22, types.size()); // music and art, 11 types each
    }

    @Test
    public void examScheduleOfAMonth() {
        // ExamScheduleV6Activity's picker: the first of a month and the exam kind (1 普通)
        Calls first = new Calls();
        GetExamScheduleRequest request = new GetExamScheduleRequest();
        request.day = "0";
        request.page = 1;
        request.source = "1";
        new GetExamSchedulePresenterImpl(first.view(GetExamScheduleView.class)).getData(request);
        @SuppressWarnings("unchecked")
        List<ExamScheduleModel> all = (List<ExamScheduleModel>) first.await("getNewsDataCallback")[0];
        ExamScheduleModel exam = all.get(0);
        String month = exam.start_time.substring(0, 7);
        request.day = month.replace("-0", "-") + "-01 00:00:00";
        Calls picked = new Calls();
        new GetExamSchedulePresenterImpl(picked.view(GetExamScheduleView.class)).getData(request);
        @SuppressWarnings("unchecked")
        List<ExamScheduleModel> ofMonth = (List<ExamScheduleModel>) picked.await("getNewsDataCallback")[0];
        assertTrue(ofMonth.stream().anyMatch(e -> e.name.equals(exam.name)));
        assertTrue(ofMonth.stream().allMatch(e -> e.start_time.startsWith(month)));
    }

    @Test
    public void artReviewHasNoDrawingAndCountsForArtOnly() {
        // ReviewFragment's art tab (type 2): unit 1 of the student's grade
        Calls questions = new Calls();
        GetReviewQuestionPresenterImpl review = new GetReviewQuestionPresenterImpl(questions.view(IGetReviewQuestionView.class));
        review.getReviewQuestion(new GetReviewQuestionRequest(6, 1, 20, "1", 2, 1));
        GetReviewQuestionResponse got = (GetReviewQuestionResponse) questions.await("getReviewQuestionCallback")[0];
        assertFalse("a drawing posts no answer in a review", got.data.questions.containsKey(5));
        Calls submit = new Calls();
        new ReviewSubmitPresenterImpl(submit.view(IReviewSubmitView.class)).reviewSubmit(new ReviewRequest(got.data.review_id, "201:5:0"));
        submit.await("reviewSubmitCallback");

        // unit 1 of the music tab is not the art result
        Calls music = new Calls();
        new GetReviewQuestionPresenterImpl(music.view(IGetReviewQuestionView.class)).getReviewAvg(new GetReviewAvgRequest(6, 1, 1, 1));
        GetReviewAccuracyResponse units = (GetReviewAccuracyResponse) music.await("getReviewAvgCallback")[0];
        assertEquals("0", units.data.list.stream().filter(u -> u.unit == 1).findFirst().get().avg_accuracy);
    }

    @Test
    public void singingPracticeGivesTheSingingTypesOnly() {
        // MusicPracticeFragment's third row sends the singing types as a list.
        Calls practice = new Calls();
        new PracticeSepecifiedPresenterImpl(practice.view(IPracticeView.class))
                .loadSpecifiedPractice(new LoadSpecifiedPracticeRequest(me.uid, 3, 1, "3,4,5,6,7", 1));
        LoadSpecifiedPracticeResponse got = (LoadSpecifiedPracticeResponse) practice.await("loadPracticeCallback")[0];
        assertEquals(0, got.code);
        assertFalse(got.data.questions.isEmpty());
        for (Integer type : got.data.questions.keySet()) assertTrue("type " + type, type >= 3 && type <= 7);
    }

    @Test
    public void vipPageShowsAStudentWithoutPackageOnTheFreeOne() {
        Calls vip = new Calls();
        new VipPresenterImpl(vip.view(IVipView.class)).loadVipPackage(new LoadVipPackageRequest());
        LoadVipPackageResponse got = (LoadVipPackageResponse) vip.await("loadVipPackageCallback")[0];
        // VipActivity: not a member when my_vip is the id of the package that costs nothing; valid counts months.
        String free = null;
        for (VipPackageBean b : got.data.vips) {
            if (b.price == 0) free = String.valueOf(b.id);
            else Integer.parseInt(b.valid);
        }
        assertNotNull(free);
        assertEquals(free, got.data.my_vip);
    }

    @Test
    public void firstFriendSearchWithoutKeyListsStudents() {
        // AddFriendActivity's first request has an empty key.
        GetAddFriendRequest request = new GetAddFriendRequest();
        request.key = "";
        request.uid = Integer.parseInt(me.uid);
        Calls search = new Calls();
        new GetAddFriendListImp(search.view(AddFriendView.class)).getAddFriendList(request);
        GetAddFriendResponse got = (GetAddFriendResponse) search.await("getAddFriendList")[0];
        assertFalse(got.data.getList().isEmpty());
        assertFalse(got.data.getList().stream().anyMatch(f -> me.uid.equals(f.getId())));
    }

    @Test
    public void sungRecordingIsCheckedForVolume() throws Exception {
        assertEquals(1, checkVoice(recording(0.3)));
        assertEquals(3, checkVoice(recording(0)));
    }

    /** Uploads the recording as TestingActivity does and asks checkAudio about it. */
    private static int checkVoice(File wav) {
        Calls upload = new Calls();
        new UploadPresenterImpl(upload.view(IUploadView.class)).upload(wav, null);
        UploadPhotoResponse uploaded = (UploadPhotoResponse) upload.await("uploadCallback")[0];
        CheckVoiceRequest request = new CheckVoiceRequest();
        request.audio = uploaded.img_path;
        request.qid = 106;
        Calls check = new Calls();
        new CheckVoicePresenterImpl(check.view(CheckVoiceView.class)).checkVoice(request);
        return ((CheckVoiceResponse) check.await("checkVoiceCallBack")[0]).getData().getResult();
    }

    /** One second of A4 (440 Hz) at the given loudness, written as AudioRecordFunc writes its wav. */
    private static File recording(double loudness) throws Exception {
        int rate = AudioRecordFunc.SAMPLE_RATE;
        ByteBuffer pcm = ByteBuffer.allocate(rate * 2).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < rate; i++) pcm.putShort((short) (loudness * 32767 * Math.sin(2 * Math.PI * 440 * i / rate)));
        File f = File.createTempFile("take", "_record.wav");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(AudioRecordFunc.wavHeader(pcm.capacity(), rate, 1, 16));
            out.write(pcm.array());
        }
        return f;
    }

    private static HomeWorkRecordBean find(List<HomeWorkRecordBean> list, String name) {
        for (HomeWorkRecordBean b : list) if (name.equals(b.homework_name)) return b;
        throw new AssertionError("no " + name + " in the list");
    }
}
