/*
 * Keeps the app's server endpoint addresses as public static strings, each built by joining a
 * route to a base address read from Android string resources when the class first loads. Student
 * routes hang off host, the upload address comes from upload, and parent routes in P_URLS hang off
 * host_parent. setHost rebuilds the student routes from a new base and setUpload replaces the
 * upload address; no method here reassigns host_parent, so parent routes keep their load-time
 * base. All four bases are read inside the static initializer, so BaseApplication.getInstance()
 * must already return the running application the first time any field of URLs is touched.
 */
package com.zenvetia.meiyu.common.net;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseApplication;

/**
 * Every endpoint field is public, static and non-final, so any code may overwrite one; setHost
 * then overwrites it again with the rebuilt value. The fields fall into three kinds: full
 * addresses built from host, plain route names with no host, and addresses derived from another
 * field by appending a query.
 */
public class URLs {
    /**
     * Read once at class load and used only by P_URLS. No method in this class assigns it again,
     * so parent addresses never follow setHost. If getInstance() returned null here, the
     * NullPointerException would surface as an ExceptionInInitializerError, and every later use of
     * URLs would fail with NoClassDefFoundError.
     */
    private static String host_parent = BaseApplication.getInstance().getResources().getString(R.string.server_p);
    /**
     * Must stay declared above every host-based field. Java runs static initializers in textual
     * order, so a field moved above this line would read host as null and become "null/api2/...".
     */
    private static String host = BaseApplication.getInstance().getResources().getString(R.string.server);
    private static String upload = BaseApplication.getInstance().getResources().getString(R.string.upload);
    /**
     * Read from resources along with the other bases. CHECK_UPDATE is built from host plus its own
     * route, not from this value, so changing this resource does not change CHECK_UPDATE.
     */
    private static String check_update_url = BaseApplication.getInstance().getResources().getString(R.string.check_update_url);

    /**
     * Switches the student endpoints to a new host by rebuilding each string. Fields are not
     * recomputed on read, so any URL a caller copied into its own variable before this call keeps
     * the old host. Every host-based field of this class is rebuilt here, including the derived
     * saveIntiateAuth and savePracticeData. P_URLS
     * is never touched here. When adding a host-based field, add it in both places, or it will not
     * follow setHost.
     */
    public static void setHost(String host) {
        // The parameter shadows the field, so each concatenation below uses the argument rather
        // than URLs.host, and the field assignment could sit anywhere in the method. With
        // setHost("H"), LOGIN becomes "H/api2/mobileLogin".
        URLs.host = host;
        // Routes begin with "/", so the argument should not end with one: setHost("H/") yields
        // "H//api2/mobileSendMessage". A null argument yields "null/api2/mobileSendMessage" under
        // Java string concatenation rules, not an exception.
        URLs.GET_YZM = host + "/api2/mobileSendMessage";
        URLs.CHECK_YZM = host + "/api2/checkMessageCode";
        URLs.REGIST = host + "/api2/mobileStudentRegister";
        URLs.LOGIN = host + "/api2/mobileLogin";
        URLs.RESET = host + "/api2/mobileResetPasswd";
        URLs.LOGOUT = host + "/api2/mobileLogout";
        URLs.UNSUBSCRIBE = host + "/api2/deleteAccount";
        URLs.RESET_PASSWORD = host + "/api2/resetPassword";
        URLs.FEEDBACK = host + "/api2/addIdea";
        URLs.SCHOOL_RECOMMEND = host + "/api2/getTopSchool";
        URLs.SCHOOL_SEARCH = host + "/api2/searchSchool";
        URLs.SAVESTUDENTINFO = host + "/api2/saveStudentInfo";
        URLs.QUESTIONPRACTICE = host + "/api2/questionPractice";
        URLs.UPLOADPRACTICERESULT = host + "/api2/uploadPracticeResult";
        URLs.QUESTIONCOLLECTION = host + "/api2/questionCollection";
        URLs.DELQUESTIONCOLLECTION = host + "/api2/delQuestionCollection";
        URLs.GETREVIEWLIST = host + "/api2/getReviewList";
        URLs.GETTESTRESULT = host + "/api2/getTestResult";
        URLs.GETPRACTICERESULT = host + "/api2/getPracticeResult";
        URLs.GETTESTRESULTINFO = host + "/api2/getTestResultInfo";
        URLs.GETQUESTIONCOLLECTION = host + "/api2/getQuestionCollection";
        URLs.GETERRORQUESTION = host + "/api2/getErrorQuestion";
        URLs.UPLOADTESTRESULT = host + "/api2/uploadTestResult";
        URLs.PRACTICEERRORQUESTIONANALYZE = host + "/api2/practiceErrorQuestionAnalyze";
        URLs.HOMEWORKTESTRESULT = host + "/api2/homeworkTestResult";
        URLs.WEEKHOMEWORKTESTRESULT = host + "/api2/homeworkWeekTestResult";
        URLs.TESTERRORQUESTIONANALYZE = host + "/api2/testErrorQuestionAnalyze";
        URLs.DELERRORQUESTION = host + "/api2/delErrorQuestion";
        URLs.GETSPECIALQUESTION = host + "/api2/getSpecialQuestion";
        URLs.SINGLETESTRESULT = host + "/api2/singleTestResult";
        URLs.VIPPACKAGE = host + "/api2/vip_package";
        URLs.BUY_VIP = host + "/api2/buy_vip";
        URLs.ALIPAYVERIFICATION = host + "/api2/alipay_mobile_notify_url";
        URLs.BUYPACKAGE = host + "/api2/buy_package";
        URLs.GETCFG = host + "/api2/getCfg";
        URLs.GETMYTASK = host + "/api2/getMyTask";
        URLs.GETMYWEEKTASK = host + "/api2/getMyTaskByWeek";
        URLs.HOMEWORKERRORQUESTIONANALYZE = host + "/api2/homeworkErrorQuestionAnalyze";
        URLs.GETHOMEWORKRESULTINFO = host + "/api2/getHomeworkResultInfo";
        URLs.GETWEEKHOMEWORKRESULTINFO = host + "/api2/homeworkErrorQuestionAnalyze";
        URLs.GETHOMEPAGEDATA = host + "/api2/getHomePageData";
        URLs.GET_BIND_STUDENT_INFO = host + "/api2/get_bind_student_info";
        URLs.GETPKGAMELIST = host + "/api2/getPkGameList";
        URLs.PLAYGAME = host + "/api2/playGame";
        URLs.UPLOADGAMERESULT = host + "/api2/uploadGameResult";
        URLs.ROOMPK = host + "/api2/roomPk";
        URLs.INVITEPK = host + "/api2/invitePk";
        URLs.QUESTIONRANK = host + "/api2/questionRanking";
        URLs.JIEXI_QUESTIONRANK = host + "/api2/roomPkQuestion";
        URLs.GET_FRIEND_LIST = host + "/api2/getFirendList";
        URLs.GET_ADD_FRIEND_LIST = host + "/api2/searchFirend";
        URLs.SEND_ADD_FRIEND_MESSAGE = host + "/api2/addFirendApply";
        URLs.FRIEDN_APPLY = host + "/api2/processFirendApply";
        URLs.SENDMESSAGE = host + "/api2/sendMessage";
        URLs.REMOVE_FRIEND = host + "/api2/removeFirend";
        URLs.SET_FRIEND_ATTR = host + "/api2/setFirendAttr";
        URLs.GET_SHOP_LIST = host + "/api2/findShop";
        URLs.GET_SHOP_DETAIL = host + "/api2/getShop";
        URLs.GET_SHOP_COURSE_LIST = host + "/api2/getShopSubject";
        URLs.GET_SHOP_COURSE_DETAIL = host + "/api2/getSubject";
        URLs.GET_SHOP_COURSE_APPLY = host + "/api2/addApply";
        URLs.SETFRIENDMARKNAME = host + "/api2/setFriendMarkname";
        URLs.GET_GUESS_OPTION = host + "/api2/getWordLevelQuestion";
        URLs.GET_ANSWER_PARSE = host + "/api2/uploadWordGameResult";
        URLs.PLAY_WORD_GAME = host + "/api2/playWordGame";
        URLs.GET_PANIO_MUSIC = host + "/api2/getGameMusicList";
        URLs.GETDISCUSSTION = host + "/api2/getDiscusstionList";
        URLs.SENDMSGTODISCUSSION = host + "/api2/sendMsgToDiscussion";
        URLs.SETDISCUSSION = host + "/api2/setDiscussion";
        URLs.GET_PANIO_MUSIC_RESULT = host + "/api2/uploadGameResult";
        URLs.GET_PANIO_BILL_RESULT = host + "/api2/getMusicGameRanking";
        URLs.GETDISCUSSIONDETAIL = host + "/api2/getDiscussionDetail";
        URLs.SETDISCUSSIONUSER = host + "/api2/setDiscussionUser";
        URLs.EXITDISCUSSION = host + "/api2/exitDiscussion";
        URLs.ADDDISCUSSIONUSER = host + "/api2/addDiscussionUser";
        URLs.GETPACKAGEPAPER = host + "/api2/getPackagePaper";
        URLs.GETPACKAGEPAPERDETAIL = host + "/api2/startSystemPaper";
        URLs.GETREVIEWQUESTION = host + "/api2/getReviewQuestion";
        URLs.UPLOADREVIEWRESULT = host + "/api2/uploadReviewResultNew";
        URLs.GETREVIEWRESULT = host + "/api2/getReviewResult";
        URLs.uploadErrorQuestionResult = host + "/api2/uploadErrorQuestionResult";
        URLs.REVIEWERRORQUESTIONANALYZE = host + "/api2/reviewErrorQuestionAnalyze";

        URLs.ZIPPADAGR = host + "/api2/getExpressionPackage";
        URLs.Collect_Expression = host + "/api2/addBatchUserExpress";
        URLs.Get_Collect_Expression = host + "/api2/getUserExpress";
        URLs.Delete_Collect_Expression = host + "/api2/delUserExpress";
        URLs.compatibleStudentAccount = host + "/api2/compatibleStudentAccount";
        URLs.compatibleBindSystemNo = host + "/api2/compatibleBindSystemNo";

        URLs.createArchives = host + "/api2/createArchives";
        URLs.getStudentArchivesScore = host + "/api2/getStudentArchivesScoreNew1";
        URLs.getStudentArchives = host + "/api2/getStudentArchives";
        URLs.getAdList = host + "/api2/getTeacherAd";

        URLs.getSudentSystemMsg = host + "/api2/getSudentSystemMsg";
        URLs.readSystemMsg = host + "/api2/readSystemMsg";
        URLs.getThroughGameList = host + "/api2/getThroughGameList";
        URLs.getThroughLevelList = host + "/api2/getThroughLevelList";
        URLs.getThroughLevelInfo = host + "/api2/getThroughLevelInfo";
        URLs.uploadThroughResult = host + "/api2/uploadThroughResult";
        URLs.getPuzzleGameList = host + "/api2/getPuzzleList";
        // Field names and route names often differ, as with rankingList here and completeGame
        // below. To find which field reaches a given server route, search for the route string
        // rather than the field name.
        URLs.getPuzzleGameBill = host + "/api2/rankingList";
        URLs.uploadPuzzleResult = host + "/api2/completeGame";
        URLs.guessWordBill = host + "/api2/wordRankingList";
        URLs.getGoldPowerConf = host + "/api2/getGoldPowerConf";
        URLs.unlockThroughLevel = host + "/api2/unlockThroughLevel";
        URLs.exchange = host + "/api2/exchange";
        URLs.getPuzzleNotice = host + "/api2/gameNotice";
        URLs.unlockPkGame = host + "/api2/unlock";
        URLs.getGameReward = host + "/api2/getWaittingRewardGold";
        URLs.getPanioMasterList = host + "/api2/getPianoList";
        URLs.unlockPanioMaster = host + "/api2/unlockPiano";
        URLs.uploadPianoResult = host + "/api2/uploadPianoResult";
        URLs.getStudentData = host + "/api2/studentData";
        URLs.getPianoRanking = host + "/api2/getPianoRanking";
        URLs.getNewStudentArchives = host + "/api2/getNewStudentArchives";
        URLs.archivesAddSupport = host + "/api2/archivesAddSupport";
        URLs.archivesAddComment = host + "/api2/archivesAddComment";
        URLs.archivesDelComment = host + "/api2/archivesDelComment";
        URLs.getArchivesDetail = host + "/api2/getArchives";
        URLs.archivesDelete = host + "/api2/archivesDelete";

        URLs.uploadQuestionAnswer = host + "/api2/uploadQuestionAnswer";
        URLs.inviteFriendJoinRoom = host + "/api2/inviteFriendJoinRoom";
        URLs.inviteeEnterRoom = host + "/api2/inviteeEnterRoom";
        URLs.createPkRoom = host + "/api2/createPkRoom";
        // getPkMasterQuestions reaches startPkGame, and nearby fields likewise map to differently
        // named routes. Match on the route text when tracing a PK call.
        URLs.getPkMasterQuestions = host + "/api2/startPkGame";
        URLs.uploadPKMasterAnw = host + "/api2/uploadPkQuestionAnswer";
        URLs.quitPkGame = host + "/api2/quitPkGame";
        URLs.matchPkGame = host + "/api2/startMatchPkGame";
        URLs.startGameWithRobot = host + "/api2/matchPkGameRobot";
        URLs.balancePkGameResult = host + "/api2/balancePkGameResult";
        URLs.submitYlgGameLevel = host + "/api2/submitYlgGameLevel";
        URLs.eyeColorPowerBill = host + "/api2/ylgRankingList";

        URLs.SIGNDAY = host + "/api2/daySign";
        URLs.FULLSIGNREWARD = host + "/api2/getDaySignAdditionalRewardGold";
        URLs.DAYTASK = host + "/api2/getDayTask";
        URLs.DAYTASKREWARD = host + "/api2/getDayTaskAdditionalRewardGold";
        URLs.GETCLEARERRORCONG = host + "/api2/getDayClearConf";
        URLs.GETCLEARERRORLIST = host + "/api2/getErrorQuestionByRand";
        URLs.GETARCHIVESLABEL = host + "/api2/GetArchivesEvaluationQuatoNew1";

        URLs.GETACTIVITYDETAIL = host + "/api2/getActivityDetail";
        URLs.OPERATINGBOOK = host + "/api2/collectTextbook";
        URLs.GETBOOKLIST = host + "/api2/getTextbooks";

        URLs.GETHOMEBOOKLIST = host + "/api2/getHomeTextbooks";
        URLs.GETHOMEBOOKDETAILLIST = host + "/api2/getTextbookContent";
        URLs.GETTEXTBOOKQUESTION = host + "/api2/getTextbookQuestion";
        URLs.CHECKVOICE = host + "/api2/checkAudio";

        URLs.shareStatistics = host + "/api2/shareStatistics";
        URLs.getSplashAd = host + "/api2/getLandingAd";

        URLs.GETREVIEWAVG = host + "/api2/getReviewInfo";

        URLs.getResource = host + "/api2/getResource";
        URLs.getGameHonorList = host + "/api2/getGameHonorList";
        URLs.getActivityList = host + "/api2/getActivityList";
        URLs.getActivityAttendanceInfo = host + "/api2/getActivityAttendanceInfo";
        URLs.uploadTextbookStudyRecord = host + "/api2/uploadTextbookStudyRecord";
        URLs.getGrowthRanking = host + "/api2/getGrowthRanking";
        URLs.getGrowthDetail = host + "/api2/getGrowthDetail";
        URLs.getGrowthMonthDetail = host + "/api2/getGrowthMonthDetail";

        URLs.getQaData = host + "/api2/getUserServices";

        // The only route under /api rather than /api2. Its query string is repeated in the field
        // initializer, and the two must stay identical or the update check will hit a different
        // address after setHost.
        URLs.CHECK_UPDATE = host + "/api/getClientVersion?client_type=2&type=2&school_id=";
        URLs.ExaminationAnalysisURL = host + "/api2/getStudentExamResult";
        URLs.PracticeAnalysisURL = host + "/api2/getStudentHomeworkResult";
        URLs.PracssURL = host + "/api2/getTextbookDetail";
        URLs.GETTESTRESULTINFOV6 = host + "/api2/getTestResultInfoNew";
        URLs.GETMYTPRACTICELIST = host + "/api2/getAppreciationList";
        URLs.getStudentArchives2 = host + "/api2/mobileStudentGrowthArchiversInfo";
        URLs.getArchivesFilterTag = host + "/api2/mobileStudentGrowthArchiversDetail";
        URLs.getNewsList = host + "/api2/NewListStudent";
        URLs.getExamSchedule = host + "/api2/examSchedule";
        URLs.bindPhone = host + "/api2/bindPhone";
        URLs.getMaterialContent = host + "/api2/getMaterialContent";
        URLs.updateAppreciation = host + "/api2/updateAppreciation";
        URLs.EVALUATION = host + "/api2/evaluation";
        URLs.activeCommUrl = host + "/api2/activity_profile";
        URLs.CERTIFICATE2 = host + "/api2/student_certificate2";
        URLs.CERTIFICATE = host + "/api2/student_certificate";
        URLs.saveIntiateAuth = URLs.CERTIFICATE + "?act=save";
        URLs.practice_outside = host + "/api2/practice_outside";
        URLs.savePracticeData = URLs.practice_outside + "?act=savePracticeData";
        // After this last assignment every host-based field carries the new base. Only reads made
        // after setHost returns see it; strings captured earlier stay as they were.
        URLs.extended_review = host + "/api2/extended_review";
    }

    /**
     * Replaces the upload address independently of host. It writes both the private base and the
     * public UPLOAD, so the two agree afterwards. setHost never touches either.
     */
    public static void setUpload(String upload) {
        URLs.upload = upload;
        URLs.UPLOAD = upload;
    }

    /**
     * Ends with "school_id=" with no value, so callers append the school id directly to this
     * string. Its query parameters are fixed here, and setHost rebuilds it with the same ones.
     */
    public static String CHECK_UPDATE = host + "/api/getClientVersion?client_type=2&type=2&school_id=";
    public static String GET_YZM = host + "/api2/mobileSendMessage";
    public static String CHECK_YZM = host + "/api2/checkMessageCode";
    public static String REGIST = host + "/api2/mobileStudentRegister";
    public static String LOGIN = host + "/api2/mobileLogin";
    public static String RESET = host + "/api2/mobileResetPasswd";
    public static String LOGOUT = host + "/api2/mobileLogout";
    public static String UNSUBSCRIBE = host + "/api2/deleteAccount";
    public static String RESET_PASSWORD = host + "/api2/resetPassword";
    public static String FEEDBACK = host + "/api2/addIdea";
    public static String SCHOOL_RECOMMEND = host + "/api2/getTopSchool";
    public static String SCHOOL_SEARCH = host + "/api2/searchSchool";
    public static String SAVESTUDENTINFO = host + "/api2/saveStudentInfo";
    public static String UPLOAD = upload;
    public static String QUESTIONPRACTICE = host + "/api2/questionPractice";
    public static String UPLOADPRACTICERESULT = host + "/api2/uploadPracticeResult";
    public static String QUESTIONCOLLECTION = host + "/api2/questionCollection";
    public static String DELQUESTIONCOLLECTION = host + "/api2/delQuestionCollection";
    public static String GETREVIEWLIST = host + "/api2/getReviewList";
    public static String GETTESTRESULT = host + "/api2/getTestResult";
    public static String ExaminationAnalysisURL = host + "/api2/getStudentExamResult";///考试问题分析接口
    public static String PracticeAnalysisURL = host + "/api2/getStudentHomeworkResult";//家庭作业问题分析接口
    public static String PracssURL = host + "/api2/getTextbookDetail";//专项训练的练/过程
    public static String GETPRACTICERESULT = host + "/api2/getPracticeResult";
    /**
     * This field and GETTESTRESULTINFOV6 on the next line are separate routes, getTestResultInfo
     * and getTestResultInfoNew. Choosing one field over the other selects which server route
     * answers.
     */
    public static String GETTESTRESULTINFO = host + "/api2/getTestResultInfo";
    public static String GETTESTRESULTINFOV6 = host + "/api2/getTestResultInfoNew";
    public static String GETQUESTIONCOLLECTION = host + "/api2/getQuestionCollection";
    public static String GETERRORQUESTION = host + "/api2/getErrorQuestion";
    public static String UPLOADTESTRESULT = host + "/api2/uploadTestResult";
    public static String PRACTICEERRORQUESTIONANALYZE = host + "/api2/practiceErrorQuestionAnalyze";
    public static String HOMEWORKTESTRESULT = host + "/api2/homeworkTestResult";
    public static String WEEKHOMEWORKTESTRESULT = host + "/api2/homeworkWeekTestResult";
    public static String TESTERRORQUESTIONANALYZE = host + "/api2/testErrorQuestionAnalyze";
    public static String DELERRORQUESTION = host + "/api2/delErrorQuestion";
    public static String GETSPECIALQUESTION = host + "/api2/getSpecialQuestion";
    public static String SINGLETESTRESULT = host + "/api2/singleTestResult";
    public static String VIPPACKAGE = host + "/api2/vip_package";
    public static String BUY_VIP = host + "/api2/buy_vip";
    public static String ALIPAYVERIFICATION = host + "/api2/alipay_mobile_notify_url";
    public static String BUYPACKAGE = host + "/api2/buy_package";
    public static String GETCFG = host + "/api2/getCfg";
    public static String GETMYTASK = host + "/api2/getMyTask";
    public static String GETMYTPRACTICELIST = host + "/api2/getAppreciationList";
    public static String GETMYWEEKTASK = host + "/api2/getMyTaskByWeek";
    public static String HOMEWORKERRORQUESTIONANALYZE = host + "/api2/homeworkErrorQuestionAnalyze";
    public static String GETHOMEWORKRESULTINFO = host + "/api2/getHomeworkResultInfo";
    public static String GETWEEKHOMEWORKRESULTINFO = host + "/api2/homeworkErrorQuestionAnalyze";
    public static String GETHOMEPAGEDATA = host + "/api2/getHomePageData";
    public static String GET_BIND_STUDENT_INFO = host + "/api2/get_bind_student_info";
    public static String GETPKGAMELIST = host + "/api2/getPkGameList";
    public static String PLAYGAME = host + "/api2/playGame";
    public static String UPLOADGAMERESULT = host + "/api2/uploadGameResult";
    public static String ROOMPK = host + "/api2/roomPk";
    public static String INVITEPK = host + "/api2/invitePk";
    public static String QUESTIONRANK = host + "/api2/questionRanking";
    public static String JIEXI_QUESTIONRANK = host + "/api2/roomPkQuestion";//解析题答案时数据

    /**
     * Routes are sent exactly as spelled here, including their letter order. Any edit must be made
     * both here and in the matching setHost line, and must match the route the server exposes.
     */
    public static String GET_FRIEND_LIST = host + "/api2/getFirendList";
    public static String GET_ADD_FRIEND_LIST = host + "/api2/searchFirend";
    public static String SEND_ADD_FRIEND_MESSAGE = host + "/api2/addFirendApply";
    public static String FRIEDN_APPLY = host + "/api2/processFirendApply";
    public static String SENDMESSAGE = host + "/api2/sendMessage";
    public static String REMOVE_FRIEND = host + "/api2/removeFirend";
    public static String SET_FRIEND_ATTR = host + "/api2/setFirendAttr";
    public static String GET_SHOP_LIST = host + "/api2/findShop";
    public static String GET_SHOP_DETAIL = host + "/api2/getShop";
    public static String GET_SHOP_COURSE_LIST = host + "/api2/getShopSubject";
    public static String GET_SHOP_COURSE_DETAIL = host + "/api2/getSubject";
    public static String GET_SHOP_COURSE_APPLY = host + "/api2/addApply";
    public static String SETFRIENDMARKNAME = host + "/api2/setFriendMarkname";
    public static String GET_GUESS_OPTION = host + "/api2/getWordLevelQuestion";
    public static String GET_ANSWER_PARSE = host + "/api2/uploadWordGameResult";
    public static String PLAY_WORD_GAME = host + "/api2/playWordGame";
    public static String GET_PANIO_MUSIC = host + "/api2/getGameMusicList";
    public static String GETDISCUSSTION = host + "/api2/getDiscusstionList";
    public static String SENDMSGTODISCUSSION = host + "/api2/sendMsgToDiscussion";
    public static String SETDISCUSSION = host + "/api2/setDiscussion";
    public static String GET_PANIO_MUSIC_RESULT = host + "/api2/uploadGameResult";
    public static String GET_PANIO_BILL_RESULT = host + "/api2/getMusicGameRanking";
    public static String GETDISCUSSIONDETAIL = host + "/api2/getDiscussionDetail";
    public static String SETDISCUSSIONUSER = host + "/api2/setDiscussionUser";
    public static String EXITDISCUSSION = host + "/api2/exitDiscussion";
    public static String ADDDISCUSSIONUSER = host + "/api2/addDiscussionUser";
    public static String GETPACKAGEPAPER = host + "/api2/getPackagePaper";
    public static String GETPACKAGEPAPERDETAIL = host + "/api2/startSystemPaper";
    public static String GETREVIEWQUESTION = host + "/api2/getReviewQuestion";
    /**
     * The route ends in "New" while the field name does not. The route string, not the field name,
     * decides which server handler receives the review upload.
     */
    public static String UPLOADREVIEWRESULT = host + "/api2/uploadReviewResultNew";
    public static String GETREVIEWRESULT = host + "/api2/getReviewResult";
    public static String uploadErrorQuestionResult = host + "/api2/uploadErrorQuestionResult";
    public static String REVIEWERRORQUESTIONANALYZE = host + "/api2/reviewErrorQuestionAnalyze";

    public static String ZIPPADAGR = host + "/api2/getExpressionPackage";
    public static String Collect_Expression = host + "/api2/addBatchUserExpress";
    public static String Get_Collect_Expression = host + "/api2/getUserExpress";
    public static String Delete_Collect_Expression = host + "/api2/delUserExpress";
    public static String compatibleStudentAccount = host + "/api2/compatibleStudentAccount";
    public static String compatibleBindSystemNo = host + "/api2/compatibleBindSystemNo";

    public static String createArchives = host + "/api2/createArchives";
    public static String getStudentArchivesScore = host + "/api2/getStudentArchivesScoreNew1";
    public static String getStudentArchives = host + "/api2/getStudentArchives";
    public static String getStudentArchives2 = host + "/api2/mobileStudentGrowthArchiversInfo";
    public static String getArchivesFilterTag = host + "/api2/mobileStudentGrowthArchiversDetail";
    public static String getAdList = host + "/api2/getTeacherAd";
    public static String getNewsList = host + "/api2/NewListStudent";
    public static String getExamSchedule = host + "/api2/examSchedule";//获取考试课表

    public static String getSudentSystemMsg = host + "/api2/getSudentSystemMsg";
    public static String readSystemMsg = host + "/api2/readSystemMsg";
    public static String getThroughGameList = host + "/api2/getThroughGameList";
    public static String getThroughLevelList = host + "/api2/getThroughLevelList";
    public static String getThroughLevelInfo = host + "/api2/getThroughLevelInfo";
    public static String uploadThroughResult = host + "/api2/uploadThroughResult";
    public static String getPuzzleGameList = host + "/api2/getPuzzleList";
    public static String getPuzzleGameBill = host + "/api2/rankingList";
    public static String uploadPuzzleResult = host + "/api2/completeGame";
    public static String guessWordBill = host + "/api2/wordRankingList";
    public static String getGoldPowerConf = host + "/api2/getGoldPowerConf";
    public static String unlockThroughLevel = host + "/api2/unlockThroughLevel";
    public static String exchange = host + "/api2/exchange";
    public static String getPuzzleNotice = host + "/api2/gameNotice";
    /**
     * Reaches the generic /api2/unlock route, while unlockThroughLevel and unlockPanioMaster have
     * their own routes. The three unlock fields are not interchangeable.
     */
    public static String unlockPkGame = host + "/api2/unlock";
    public static String getGameReward = host + "/api2/getWaittingRewardGold";
    public static String getPanioMasterList = host + "/api2/getPianoList";
    public static String unlockPanioMaster = host + "/api2/unlockPiano";
    public static String uploadPianoResult = host + "/api2/uploadPianoResult";
    public static String getStudentData = host + "/api2/studentData";
    public static String getPianoRanking = host + "/api2/getPianoRanking";
    public static String getNewStudentArchives = host + "/api2/getNewStudentArchives";
    public static String archivesAddSupport = host + "/api2/archivesAddSupport";
    public static String archivesAddComment = host + "/api2/archivesAddComment";
    public static String archivesDelComment = host + "/api2/archivesDelComment";
    public static String getArchivesDetail = host + "/api2/getArchives";
    public static String archivesDelete = host + "/api2/archivesDelete";

    public static String uploadQuestionAnswer = host + "/api2/uploadQuestionAnswer";
    public static String inviteFriendJoinRoom = host + "/api2/inviteFriendJoinRoom";
    public static String inviteeEnterRoom = host + "/api2/inviteeEnterRoom";
    public static String createPkRoom = host + "/api2/createPkRoom";
    public static String getPkMasterQuestions = host + "/api2/startPkGame";
    public static String uploadPKMasterAnw = host + "/api2/uploadPkQuestionAnswer";
    public static String quitPkGame = host + "/api2/quitPkGame";
    public static String matchPkGame = host + "/api2/startMatchPkGame";
    public static String startGameWithRobot = host + "/api2/matchPkGameRobot";
    public static String balancePkGameResult = host + "/api2/balancePkGameResult";
    public static String submitYlgGameLevel = host + "/api2/submitYlgGameLevel";
    public static String eyeColorPowerBill = host + "/api2/ylgRankingList";

    public static String SIGNDAY = host + "/api2/daySign";
    public static String FULLSIGNREWARD = host + "/api2/getDaySignAdditionalRewardGold";
    public static String DAYTASK = host + "/api2/getDayTask";
    public static String DAYTASKREWARD = host + "/api2/getDayTaskAdditionalRewardGold";
    public static String GETCLEARERRORCONG = host + "/api2/getDayClearConf";
    public static String GETCLEARERRORLIST = host + "/api2/getErrorQuestionByRand";
    public static String GETARCHIVESLABEL = host + "/api2/GetArchivesEvaluationQuatoNew1";

    public static String GETACTIVITYDETAIL = host + "/api2/getActivityDetail";
    public static String OPERATINGBOOK = host + "/api2/collectTextbook";
    public static String GETBOOKLIST = host + "/api2/getTextbooks";

    public static String GETHOMEBOOKLIST = host + "/api2/getHomeTextbooks";
    public static String GETHOMEBOOKDETAILLIST = host + "/api2/getTextbookContent";
    public static String GETTEXTBOOKQUESTION = host + "/api2/getTextbookQuestion";
    public static String CHECKVOICE = host + "/api2/checkAudio";

    public static String shareStatistics = host + "/api2/shareStatistics";
    public static String getSplashAd = host + "/api2/getLandingAd";

    public static String GETREVIEWAVG = host + "/api2/getReviewInfo";

    public static String getResource = host + "/api2/getResource";
    public static String getGameHonorList = host + "/api2/getGameHonorList";
    public static String getActivityList = host + "/api2/getActivityList";
    public static String getActivityAttendanceInfo = host + "/api2/getActivityAttendanceInfo";

    public static String uploadTextbookStudyRecord = host + "/api2/uploadTextbookStudyRecord";
    public static String getGrowthRanking = host + "/api2/getGrowthRanking";
    public static String getGrowthDetail = host + "/api2/getGrowthDetail";
    public static String getGrowthMonthDetail = host + "/api2/getGrowthMonthDetail";
    public static String getQaData = host + "/api2/getUserServices";
    public static String bindPhone = host + "/api2/bindPhone";
    public static String getMaterialContent = host + "/api2/getMaterialContent";

    public static String updateAppreciation = host + "/api2/updateAppreciation";
    public static String EVALUATION = host + "/api2/evaluation";

    /**
     * These three values hold no host and no slash, only a bare word. setHost does not assign
     * them, so they stay the same across host switches. Unlike the address fields, none of them is
     * a usable address on its own.
     */
    public static String getStudentAcademicRecords="getStudentAcademicRecords";
    public static String getStudentScoreDetail="getStudentScoreDetail";
    public static String getStudentScoreChangeRecord="getStudentScoreChangeRecord";

    public static String activeCommUrl=host + "/api2/activity_profile";
    public static String getActivityProfileList="getActivityProfileList";
    public static String getActivityProfileListDetail="getActivityProfileListDetail";
    public static String activityApplication="activityApplication";
    public static String getMyActivityProfileList="getMyActivityProfileList";

    public static String CERTIFICATE2 = host + "/api2/student_certificate2";
    public static String getCertificateList="getCertificateList";
    public static String revocation="revocation";
    public static String rejectReason="rejectReason";

    /**
     * Must be declared above saveIntiateAuth, because that field's initializer reads this one's
     * value at load time.
     */
    public static String CERTIFICATE=host + "/api2/student_certificate";
    /**
     * The field name and its value differ: it holds the bare word "details". No host is attached,
     * and setHost leaves it alone.
     */
    public static String initiateAuthDetails="details";
    public static String saveIntiateAuth =CERTIFICATE+"?act=save";

    /**
     * Base endpoint for the bare names below it. savePracticeData is derived from it when the
     * class loads and again in setHost.
     */
    public static String practice_outside = host + "/api2/practice_outside";//社会实践接口
    public static String studentPracticeList="studentPracticeList";
    public static String isSemesterTeacherRating="isSemesterTeacherRating";
    public static String semesterTeacherRatingDetail="semesterTeacherRatingDetail";
    /**
     * Built at load time from practice_outside, declared above it, by appending a fixed query.
     * With host "H" this is "H/api2/practice_outside?act=savePracticeData". setHost rebuilds it
     * after rebuilding practice_outside.
     */
    public static String savePracticeData =practice_outside+"?act=savePracticeData";

    public static String extended_review=host + "/api2/extended_review";//拓展练习题库接口
    public static String getReviewLibraryList="getReviewLibraryList";//获取题库列表
    /**
     * A nested class, initialized the first time one of its fields is read. That read first
     * initializes URLs, so host_parent already holds its resource value. The fields are fixed from
     * then on unless other code assigns them, since nothing here rebuilds them after a host
     * switch.
     */
    public static class P_URLS {
        /**
         * Routes are appended to host_parent with no "/" in between, unlike the student routes.
         * The resource value must therefore end with whatever separator the address needs: if
         * host_parent is "P/", this is "P/mobileSendMessage", but if it is "P" the result is
         * "Pmobilesendmessage"-style text with no separator.
         */
        public static String MOBILESENDMESSAGE = host_parent + "mobileSendMessage";
        public static String CHECKMESSAGECODE = host_parent + "checkMessageCode";
        public static String PARENTREGISTER = host_parent + "parentRegister";
        public static String PARENTGETLOGINDATA = host_parent + "parentGetLoginData";
        public static String ParentGrowRecord = host_parent + "parentGrowRecord";
        public static String ParentSchoolNews = host_parent + "parentSchoolNews";
        public static String ParentAddQa = host_parent + "parentAddQa";
        public static String ParentMyQaList = host_parent + "parentMyQaList";
        public static String ParentQaList = host_parent + "parentQaList";
        public static String ParentMyAnswerList = host_parent + "parentMyAnswerList";
        public static String ParentGetQaById = host_parent + "parentGetQaById";
        public static String ParentCompanyInfomations = host_parent + "parentCompanyInfomations";
        public static String ParentCompanyActivity = host_parent + "parentCompanyActivity";
        public static String ParentAddAnswer = host_parent + "parentAddAnswer";
        public static String ParentGetAnswerListById = host_parent + "parentGetAnswerListById";
        public static String ParentAddComment = host_parent + "parentAddComment";
        public static String ParentAddSupport = host_parent + "parentAddSupport";
        public static String ParentGetCompanyInfomationsById = host_parent + "parentGetCompanyInfomationsById";
        public static String ParentGetSchoolNewsById = host_parent + "parentGetSchoolNewsById";
        public static String ParentGetCompanyActivityById = host_parent + "parentGetCompanyActivityById";
        public static String ParentGetCommentListById = host_parent + "parentGetCommentListById";
        public static String ParentQaMessageBox = host_parent + "parentQaMessageBox";
        public static String ParentClearQaMessageBox = host_parent + "parentClearQaMessageBox";


        /**
         * Field capitalization varies (ParentHomeWork, PARENTBINDSTUDENT), but every value is
         * host_parent followed by a lower-camel route. The constant's case says nothing about the
         * route it reaches.
         */
        public static String ParentHomeWork = host_parent + "parentHomeWork";
        public static String PARENTGETSCHOOLLISTBYNAME = host_parent + "parentGetSchoolListByName";
        public static String PARENTBINDSTUDENT = host_parent + "parentBindStudent";
        public static String PARENTUNBINDSTUDENT = host_parent + "parentUnBindStudent";

        public static String ParentExamRecord = host_parent + "parentExamRecord";
        public static String ParentExerciseRecord = host_parent + "parentExerciseRecord";
        /**
         * Separate from the student RESET_PASSWORD and RESET fields: those use host and are
         * rebuilt by setHost, while this one and PARENTRESETPASSWORD below use host_parent and
         * keep their load-time base.
         */
        public static String PARENTCHANGEPASSWORD = host_parent + "parentChangePassword";
        public static String PARENTRESETPASSWORD = host_parent + "parentResetPassword";
        public static String ParentNewAchievement = host_parent + "parentNewAchievement";
        public static String ParentExerciseResult = host_parent + "parentExerciseResult";
        public static String ParentExamResult = host_parent + "parentExamResult";
        public static String ParentExamQuestionAnalyze = host_parent + "parentExamQuestionAnalyze";
        public static String ParentHomeHotList = host_parent + "parentHomeHotList";
        /**
         * Like every entry in P_URLS, fixed when the nested class first loads. A parent host
         * change needs a new P_URLS value or a restart to take effect, since setHost does not
         * reach here.
         */
        public static String PARENTUPDATEUSERINFO = host_parent + "parentUpdateUserInfo";
    }
}
