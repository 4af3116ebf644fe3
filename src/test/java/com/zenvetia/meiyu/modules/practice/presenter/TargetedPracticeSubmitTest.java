package com.zenvetia.meiyu.modules.practice.presenter;

import static org.junit.Assert.assertEquals;


import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.ScreenTests;
import com.zenvetia.meiyu.common.net.OkHttpNetCenter;
import com.zenvetia.meiyu.common.net.upload.UploadPresenterImpl;
import com.zenvetia.meiyu.interfaces.IUploadView;
import com.zenvetia.meiyu.modules.personal.vo.response.UploadPhotoResponse;
import com.zenvetia.meiyu.utils.audio.AudioRecordFunc;
import com.zenvetia.meiyu.modules.main.presenter.GetReviewQuestionPresenterImpl;
import com.zenvetia.meiyu.modules.main.view.IGetReviewQuestionView;
import com.zenvetia.meiyu.modules.main.vo.request.GetReviewQuestionRequest;
import com.zenvetia.meiyu.modules.main.vo.response.GetReviewQuestionResponse;
import com.zenvetia.meiyu.modules.performance.presenter.PerformanceAnalysisPresenterImpl;
import com.zenvetia.meiyu.modules.performance.presenter.ReviewAnalysisPresenterImpl;
import com.zenvetia.meiyu.modules.performance.view.IReviewAnalysisView;
import com.zenvetia.meiyu.modules.performance.vo.request.GetReviewResultRequest;
import com.zenvetia.meiyu.modules.performance.vo.response.GetReviewResultResponse;
import com.zenvetia.meiyu.modules.performance.view.IPerformanceAnalysisView;
import com.zenvetia.meiyu.modules.performance.vo.request.PerformanceAnalysisRequest;
import com.zenvetia.meiyu.modules.performance.vo.response.LoadPracticeRecordResponse;
import com.zenvetia.meiyu.modules.performance.vo.response.PerformanceAnalysisResponse;
import com.zenvetia.meiyu.modules.practice.beans.PracticeBean;
import com.zenvetia.meiyu.modules.practice.beans.RhythmAnswer;
import com.zenvetia.meiyu.utils.CommonUtils;
import com.zenvetia.meiyu.modules.practice.view.IPracticeView;
import com.zenvetia.meiyu.modules.practice.view.IReviewSubmitView;
import com.zenvetia.meiyu.modules.practice.view.IScantronView;
import com.zenvetia.meiyu.modules.practice.view.IUploadPaintExpressView;
import com.zenvetia.meiyu.modules.practice.vo.request.LoadSpecifiedPracticeRequest;
import com.zenvetia.meiyu.modules.practice.vo.request.LoadSpecifiedPracticeResponse;
import com.zenvetia.meiyu.modules.practice.vo.request.PracticeSubmitRequest;
import com.zenvetia.meiyu.modules.practice.vo.request.ReviewRequest;
import com.zenvetia.meiyu.modules.practice.vo.request.SimulationSubmitRequest;
import com.zenvetia.meiyu.modules.practice.vo.request.UploadPaintExpressAnswerRequest;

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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import stubserver.StubServer;

import com.zenvetia.meiyu.stubserver.StandInServerTest.Calls;

/**
 * A targeted practice (single choice, music) loaded, answered as ScantronActivity joins the answers, submitted
 * and graded by the server from those answers; a review's result lists its questions under their types.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreenTests.App.class)
public class TargetedPracticeSubmitTest {
    private final Calls calls = new Calls();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0, 0);
        ScreenTests.App.pointAt(server.httpPort(), server.udpPort());
        ScreenTests.login();
    }

    @After
    public void tearDown() {
        server.stop();
        ScreenTests.App.reset();
        OkHttpNetCenter.getInstance().removeAllHeaders();
    }

    @Test
    public void submittedAnswersAreGraded() {
        new PracticeSepecifiedPresenterImpl(calls.view(IPracticeView.class))
                .loadSpecifiedPractice(new LoadSpecifiedPracticeRequest("1001", 3, 1, "1", 1));
        LoadSpecifiedPracticeResponse practice = (LoadSpecifiedPracticeResponse) calls.await("loadPracticeCallback")[0];

        // 101, 104 and 105 right, 103 wrong
        Map<String, String> answers = new HashMap<>();
        answers.put("101", "0");
        answers.put("103", "0");
        answers.put("104", "0");
        answers.put("105", "1");
        StringBuilder result = new StringBuilder();
        for (ArrayList<PracticeBean> beans : practice.data.questions.values()) {
            for (PracticeBean bean : beans) {
                result.append(result.length() > 0 ? "|" : "").append(bean.id).append(":5:").append(answers.get(bean.id));
            }
        }
        assertEquals(4, result.toString().split("\\|").length);

        new ScantronPresenterImpl(calls.view(IScantronView.class)).practiceSubmit(
                new PracticeSubmitRequest(1001, Integer.parseInt(practice.data.practice_id), result.toString()));
        calls.await("practiceSubmitCallback");

        new PerformanceAnalysisPresenterImpl(calls.view(IPerformanceAnalysisView.class))
                .loadPracticeRecord(new PerformanceAnalysisRequest(1001, "-1", practice.data.practice_id));
        LoadPracticeRecordResponse graded = (LoadPracticeRecordResponse) calls.await("loadPracticeRecordCallback")[0];
        assertEquals("75", graded.data.practice_accuracy);
    }

    @Test
    public void sungAndTappedAnswersAreGradedFromWhatWasSent() throws Exception {
        new PracticeSepecifiedPresenterImpl(calls.view(IPracticeView.class))
                .loadSpecifiedPractice(new LoadSpecifiedPracticeRequest("1001", 3, 1, "3,4,5,8,9", 1));
        LoadSpecifiedPracticeResponse practice = (LoadSpecifiedPracticeResponse) calls.await("loadPracticeCallback")[0];

        // 106's notes are 1.5 s of A4 then B4: sung whole it is right; 107 (C4 E4 G4 C5) is wrong with the same voice,
        // 108 (106's notes) hears 1 s of A4 only.
        // 111 is tapped on two of its three notes (and at 0), 112 off its notes. Taps are ms from the start, "start-end" when held.
        Map<String, String> answers = new HashMap<>();
        answers.put("106", upload(440, 1.5, 494, 0.5));
        answers.put("107", answers.get("106"));
        answers.put("108", upload(440, 1.0));
        answers.put("111", "0,750,1500-1700");
        answers.put("112", "400,1200");
        StringBuilder result = new StringBuilder();
        for (ArrayList<PracticeBean> beans : practice.data.questions.values()) {
            for (PracticeBean bean : beans) {
                result.append(result.length() > 0 ? "|" : "").append(bean.id).append(":5:").append(answers.get(bean.id));
                // the tapping lane's notes (DialogBitFragmentByFeng.initRhythm): times in ms, one a line
                if (bean.id.equals("111")) assertEquals("750\n1500\n2250-2700\n", CommonUtils.getGson().fromJson(bean.answer, RhythmAnswer.class).rhythm_file);
            }
        }
        assertEquals(5, result.toString().split("\\|").length);
        new ScantronPresenterImpl(calls.view(IScantronView.class)).practiceSubmit(
                new PracticeSubmitRequest(1001, Integer.parseInt(practice.data.practice_id), result.toString()));
        calls.await("practiceSubmitCallback");

        new PerformanceAnalysisPresenterImpl(calls.view(IPerformanceAnalysisView.class))
                .loadPracticeRecord(new PerformanceAnalysisRequest(1001, "-1", practice.data.practice_id));
        LoadPracticeRecordResponse graded = (LoadPracticeRecordResponse) calls.await("loadPracticeRecordCallback")[0];
        assertEquals("40", graded.data.practice_accuracy);
        // AnalysisActicity.loadPracticeRecordCallback reads the keys as question types
        assertEquals(Arrays.asList(3, 4, 5, 8, 9), new ArrayList<>(graded.data.questions.keySet()));
    }

    @Test
    public void mockExamResultIsAnalysed() {
        // UploadPerformanceActivity's 查看详情 after the art paper 5: 201 right, 202 wrong
        new ScantronPresenterImpl(calls.view(IScantronView.class)).practiceSubmit(new SimulationSubmitRequest(1001, 5, "201:5:0|202:5:0"));
        calls.await("practiceSubmitCallback");
        new PerformanceAnalysisPresenterImpl(calls.view(IPerformanceAnalysisView.class)).testResultAnalyze(new PerformanceAnalysisRequest(1001, "5", "-1"));
        PerformanceAnalysisResponse analysis = (PerformanceAnalysisResponse) calls.await("testResultAnalyzeCallback")[0];
        assertEquals(2, analysis.questions.get(2).size()); // art: single and multiple choice
        assertEquals("10", analysis.test_score);
    }

    @Test
    public void reviewResultListsItsQuestionsUnderTheirTypes() {
        // ReviewFragment's music review of unit 1, its single (101) and multiple (102) choice answered
        new GetReviewQuestionPresenterImpl(calls.view(IGetReviewQuestionView.class)).getReviewQuestion(new GetReviewQuestionRequest(6, 1, 10, "1", 1, 1));
        int review = ((GetReviewQuestionResponse) calls.await("getReviewQuestionCallback")[0]).data.review_id;
        new ReviewSubmitPresenterImpl(calls.view(IReviewSubmitView.class)).reviewSubmit(new ReviewRequest(review, "101:5:0|102:5:0"));
        calls.await("reviewSubmitCallback");
        new ReviewAnalysisPresenterImpl(calls.view(IReviewAnalysisView.class)).getReviewResult(new GetReviewResultRequest(review));
        // AnalysisActicity.mapper2Practice reads the keys as question types
        assertEquals(Arrays.asList(1, 2), new ArrayList<>(((GetReviewResultResponse) calls.await("getReviewResultCallback")[0]).questions.keySet()));
    }

    @Test
    public void uploadedDrawingIsItsAnswer() {
        // a drawing (205) is uploaded by PaintExpressionFragment on its own; the submission holds no select for it
        new PracticeSepecifiedPresenterImpl(calls.view(IPracticeView.class)).loadSpecifiedPractice(new LoadSpecifiedPracticeRequest("1001", 6, 1, "5", 2));
        String practice = ((LoadSpecifiedPracticeResponse) calls.await("loadPracticeCallback")[0]).data.practice_id;
        new ExpressPaintAnswerPresenterImpl(calls.view(IUploadPaintExpressView.class))
                .reviewSubmit(new UploadPaintExpressAnswerRequest(practice, "http://127.0.0.1:" + server.httpPort() + "/files/img.png", "205"));
        calls.await("upLoadPaintExpressCallback");
        new ScantronPresenterImpl(calls.view(IScantronView.class)).practiceSubmit(new PracticeSubmitRequest(1001, Integer.parseInt(practice), "205:60:-1"));
        calls.await("practiceSubmitCallback");
        new PerformanceAnalysisPresenterImpl(calls.view(IPerformanceAnalysisView.class)).loadPracticeRecord(new PerformanceAnalysisRequest(1001, "-1", practice));
        assertEquals("100", ((LoadPracticeRecordResponse) calls.await("loadPracticeRecordCallback")[0]).data.practice_accuracy);
    }

    /** A recording of the given tones (Hz, seconds, ...) written as AudioRecordFunc writes it, uploaded as TestingActivity does. */
    private String upload(double... tones) throws Exception {
        int rate = AudioRecordFunc.SAMPLE_RATE, n = 0;
        for (int t = 1; t < tones.length; t += 2) n += (int) (tones[t] * rate);
        ByteBuffer pcm = ByteBuffer.allocate(n * 2).order(ByteOrder.LITTLE_ENDIAN);
        for (int t = 0; t < tones.length; t += 2) {
            for (int i = 0; i < (int) (tones[t + 1] * rate); i++) pcm.putShort((short) (8000 * Math.sin(2 * Math.PI * tones[t] * i / rate)));
        }
        File f = File.createTempFile("take", "_record.wav");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(AudioRecordFunc.wavHeader(pcm.capacity(), rate, 1, 16));
            out.write(pcm.array());
        }
        Calls upload = new Calls();
        new UploadPresenterImpl(upload.view(IUploadView.class)).upload(f, null);
        return ((UploadPhotoResponse) upload.await("uploadCallback")[0]).img_path;
    }
}
