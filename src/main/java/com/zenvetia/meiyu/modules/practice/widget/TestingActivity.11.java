package com.zenvetia.meiyu.modules.practice.widget;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.PowerManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.github.paolorotolo.appintro.LastPageSwipeLeftCallback;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseTestingFragment;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.constants.G;
import com.zenvetia.meiyu.common.greendao.GreenDBUtil;
import com.zenvetia.meiyu.common.greendao.HomeWorkDataDao;
import com.zenvetia.meiyu.common.popupwindow.AppreciatyPopupWindow;
import com.zenvetia.meiyu.common.views.CustomToast;
import com.zenvetia.meiyu.common.views.DialogFragmentWithConfirm;
import com.zenvetia.meiyu.common.views.MyToolBar;
import com.zenvetia.meiyu.common.views.TestingViewPager;
import com.zenvetia.meiyu.common.views.TimeTextView;
import com.zenvetia.meiyu.event.CollectionEvent;
import com.zenvetia.meiyu.event.RemovePracticeEvent;
import com.zenvetia.meiyu.event.SubmitEvent;
import com.zenvetia.meiyu.event.UpdateReadRecordEvent;
import com.zenvetia.meiyu.event.UploadMultipleMusicEvent;
import com.zenvetia.meiyu.event.UploadMusicEvent;
import com.zenvetia.meiyu.interfaces.IUploadView;
import com.zenvetia.meiyu.interfaces.OnClickCancleListener;
import com.zenvetia.meiyu.interfaces.OnClickOkListener;
import com.zenvetia.meiyu.modules.eBook.bean.EBookReadingRecordBean;
import com.zenvetia.meiyu.modules.eBook.view.OperatingBookView;
import com.zenvetia.meiyu.modules.myLibrary.vo.response.SingleTestResultResponse;
import com.zenvetia.meiyu.modules.performance.view.IReviewAnalysisView;
import com.zenvetia.meiyu.modules.personal.vo.response.UploadPhotoResponse;
import com.zenvetia.meiyu.modules.pk.view.GetGameLevelInfoView;
import com.zenvetia.meiyu.modules.practice.adapter.PracticeFragmentPagerAdapter;
import com.zenvetia.meiyu.modules.practice.beans.HomeWorkData;
import com.zenvetia.meiyu.modules.practice.beans.PracticeBean;
import com.zenvetia.meiyu.modules.practice.view.CheckVoiceView;
import com.zenvetia.meiyu.modules.practice.view.IEBookTestView;
import com.zenvetia.meiyu.modules.practice.view.IPracticeDownloadView;
import com.zenvetia.meiyu.modules.practice.view.IReviewSubmitView;
import com.zenvetia.meiyu.modules.practice.view.ITestingView;
import com.zenvetia.meiyu.modules.practice.view.IUploadGameView;
import com.zenvetia.meiyu.modules.practice.view.UpdateAppreciationView;
import com.zenvetia.meiyu.modules.practice.vo.response.CollectionResponse;
import com.zenvetia.meiyu.modules.practice.vo.response.DelErrorQuestionResponse;
import com.zenvetia.meiyu.modules.practice.vo.response.LoadPracticesResponse;
import com.zenvetia.meiyu.utils.StringUtils;
import com.zenvetia.meiyu.utils.audio.AudioRecordFunc;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 各种练习的通用Activity
 */
public class TestingActivity extends StudentBaseActivity implements IUploadView, OnClickCancleListener
        , OnClickOkListener, ITestingView,IUploadGameView,View.OnClickListener,
        LastPageSwipeLeftCallback,GetGameLevelInfoView,MyToolBar.OnBackNavigationIconClickListener,
        IReviewSubmitView,IPracticeDownloadView,TutorialFragment.OnTutorialClickListener,
        IReviewAnalysisView,IEBookTestView,CheckVoiceView,OperatingBookView,UpdateAppreciationView{
    private boolean isClickQuick = false;
    private PracticeFragmentPagerAdapter adapter;
    private AudioRecordFunc audioRecordFunc;
    String bookID;
    String bookName;
    String bookVersion;
    String book_image;
    DbUtils commonDB;
    int isMineBook;
    ImageView iv_finish;
    LinearLayout ll_collect;
    LinearLayout ll_finish;
    private AppreciatyPopupWindow mAppreciatyPopupWindow;
    private CountDownTimer mTimer;
    TextView tv_finish_or_scantron;
    TimeTextView tv_timer;
    View upload_red;
    TestingViewPager viewpager;
    Handler updateAppreciayHandler = new Handler();
    private int lastItem = 0;
    private int currItem = 0;
    private boolean isShowable = true;
    public BaseTestingFragment mBaseTestingFragment;
    private DialogFragmentWithConfirm quitPracticeDialogFragment;
    private DialogFragmentWithConfirm uploadDialogFragment;
    private DialogFragmentWithConfirm checkMusicFragment;
    private String fileName;
    /**
     * 当前页面选择答案
     */
    private String currentSelected = "-1";
    /**
     * 是否点击提交按钮
     */
    private boolean isClickFinish = false;
    /**
     * 是否点击了home键
     */
    private boolean isHomeKeyPressed = false;

    PowerManager.WakeLock wakeLock = null;

    public int isGame = 0;

    private ArrayList<PracticeBean> practiceBeanArrayList;
    /**
     * 练习id
     */
    private String practice_id;
    /**
     * 答题结果Map
     */
    Map<Integer,SubmitEvent> submitEventMap;
    /**
     * 任务id
     */
    private String homeworkId;
    /**
     * 作业类型 (专题还是小节)
     */
    private int homeWorkType;
    /**
     * 练习记录id
     */
    private String recordId;
    private LoadPracticesResponse.Data data;
    /**
     * States are compared by value, so each state needs a distinct number.
     */
    public enum UploadState{
        UPLOADFAILED(1),
        UPLOADED(2),
        UPLOADING(3),
        CHECKING(4),
        CHECKFAILED(5);
        public int value;
        UploadState(int v) {
            value = v;
        }
    }
    /**
     * 上传录音状态model
     */
    public class Upload{
        public String musicUrl;
        public String wavPath;
        /**
         * 当前上传进度
         */
        public long currentBytes;
        /**
         * 总共大小
         */
        public long contentLength;
        public boolean isUploaded;
        public UploadState state;
        public int index;
    }
    /**
     * Keyed by page index. TreeMap keeps iteration in ascending page order.
     */
    private Map<Integer, Upload> mUploadList = new TreeMap<>();
    private boolean isServiceConnected = false;
    /**
     * When true, a QUIT restarts the exam instead of finishing the activity.
     */
    private boolean multiple = false;
    int i = 0;
    private boolean isUploaded = false;
    private int notDoneIndex = -1;
    public boolean cancelDownByHand = false;
    /**
     * volatile makes a change here visible to audio code running on other threads.
     */
    private volatile boolean canPlayAudio = true;

    public void uploadALiYunSuccess(String result, Object tag) {
        int index;
        String customId = null;
        // The tag is either "index" or "index-customId". For example, "3-17" gives page 3 with
        // custom id "17", and "5" gives page 5 with no custom id. Only the text between the first
        // and second "-" becomes the custom id.
        if(((String) tag).contains("-")){
            String values[] = ((String) tag).split("-");
            index = StringUtils.parseInt(values[0]);
            customId = values[1];
        }else{
            index = StringUtils.parseInt((String) tag);
        }
        // A result is dropped only when no upload is being tracked and the home key was pressed.
        // If any upload is tracked, it is applied even after the home key was pressed.
        if(mUploadList.size()==0){
            if(isHomeKeyPressed){
                return;
            }
        }

        if ( StringUtils.isSing(practiceBeanArrayList.get(index), type)) {
            practiceBeanArrayList.get(index).select = result;
            if(!StringUtils.isEmpty(customId)){
                practiceBeanArrayList.get(index).custom_select_id = customId;
                sendEvent(new UploadMultipleMusicEvent(index,customId));
            }
        }
        if (StringUtils.isSingleUploadAnswer(isGame, type)) {
            showProgress(false, "正在检测录音文件");
        }
        if(isGame == 1){
            // This checks the page now shown, not the page that was uploaded. Submit is enabled
            // only if the visible question already has an answer other than "-1".
            PracticeBean practiceBean = practiceBeanArrayList.get(viewpager.getCurrentItem());
            if(StringUtils.isSing(practiceBean, type)){
                if(!practiceBean.select.equals("-1")){
                    gameSubmitEnable();
                }
            }
        }

        if(8 == type || 9 == type){
            gameSubmitEnable();
        }

        if(currItem == index){
            currentSelected = result;
        }
        // A page may have no entry in mUploadList. Its answer is still stored above, but no upload
        // state changes.
        Upload upload = mUploadList.get(index);
        if(upload!=null){
            upload.isUploaded = true;
            upload.state = UploadState.CHECKING;
            upload.musicUrl = result;
        }
        checkVoice(result,StringUtils.parseInt(practiceBeanArrayList.get(index).id),index);

        if(type == 4 || type==11){
            // This is deferred through mHandler, so finish is re-enabled after the callback
            // returns rather than inline.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    setFinishEnable(true);
                    isPauseStatus = false;
                }
            });
        }
    }

    @Override
    public void uploadWithTagCallback(UploadPhotoResponse resp, Object tag) {
        int index;
        String customId = null;
        if(((String) tag).contains("-")){
            String values[] = ((String) tag).split("-");
            index = StringUtils.parseInt(values[0]);
            customId = values[1];
        }else{
            index = StringUtils.parseInt((String) tag);
        }
        if(mUploadList.size()==0){
            if(isHomeKeyPressed){
                return;
            }
        }

        if ( StringUtils.isSing(practiceBeanArrayList.get(index), type)) {
            practiceBeanArrayList.get(index).select = resp.img_path;
            if(!StringUtils.isEmpty(customId)){
                practiceBeanArrayList.get(index).custom_select_id = customId;
                sendEvent(new UploadMultipleMusicEvent(index,customId));
            }
        }
        if (StringUtils.isSingleUploadAnswer(isGame, type)) {
            showProgress(false, "正在检测录音文件");
        }
        if(isGame == 1){
            PracticeBean practiceBean = practiceBeanArrayList.get(viewpager.getCurrentItem());
            if(StringUtils.isSing(practiceBean, type)){
                if(!practiceBean.select.equals("-1")){
                    gameSubmitEnable();
                }
            }
        }

        if(8 == type || 9 == type){
            gameSubmitEnable();
        }

        if(currItem == index){
            currentSelected = resp.img_path;
        }
        Upload upload = mUploadList.get(index);
        if(upload!=null){
            upload.isUploaded = true;
            upload.state = UploadState.CHECKING;
            upload.musicUrl = resp.img_path;
        }
        checkVoice(resp.img_path,StringUtils.parseInt(practiceBeanArrayList.get(index).id),index);

        if(type == 4 || type==11){
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    setFinishEnable(true);
                    isPauseStatus = false;
                }
            });
        }
    }

    /**
     * This only applies to types 7 and 2. The indicator is hidden only when no entry is UPLOADING,
     * UPLOADFAILED, CHECKING or CHECKFAILED. That means every entry is UPLOADED, or the map is
     * empty.
     */
    private void showUploadState() {
        if(7 == type || 2 == type) {
            boolean isUploading_red = false;
            boolean isUploadFailed_red = false;
            boolean isCheckFailed_red = false;
            boolean isCheckingFlag = false;
            for(Map.Entry<Integer,Upload> entry:mUploadList.entrySet()){
                if(entry.getValue().state.value == UploadState.UPLOADING.value){
                    isUploading_red = true;
                }
                if(entry.getValue().state.value == UploadState.UPLOADFAILED.value){
                    isUploadFailed_red = true;
                }
                if(entry.getValue().state.value == UploadState.CHECKFAILED.value){
                    isCheckFailed_red = true;
                }
                if(entry.getValue().state.value == UploadState.CHECKING.value){
                    isCheckingFlag = true;
                }
                }
            if (isUploading_red == false && isUploadFailed_red == false && !isCheckingFlag && !isCheckFailed_red) {
                upload_red.setVisibility(View.GONE);
            } else {
                initUploadAnimation();
                upload_red.setVisibility(View.VISIBLE);
            }
        }
    }

    private void gameSubmitEnable() {
        ll_finish.setEnabled(true);
        tv_finish_or_scantron.setTextColor(Color.parseColor("#4a4a4a"));
        iv_finish.setEnabled(true);
        iv_finish.setBackgroundResource( R.drawable.bg_practice_finish_selector);
    }

    @Override
    public void uploadWithTagCallbackError(Object tag) {
        dealUploadError(tag,true);
    }

    /**
     * There are three behaviours. For games and types 8 and 9, the current fragment switches to
     * its re-upload controls. For types 4 and 11, only a toast is shown. Every other type marks
     * the tracked entry UPLOADFAILED and broadcasts the whole map. showToast only affects the
     * first branch.
     */
    private void dealUploadError(Object tag,boolean showToast){
        if(isGame==1 || 8 == type || 9 == type){
            hideProgress();
            isPauseStatus = false;
            if(showToast){
                showErrorToast("录音上传失败");
            }
            mBaseTestingFragment.fl_music_reupload.setVisibility(View.VISIBLE);
            mBaseTestingFragment.iv_audio_record.setVisibility(View.GONE);
            mBaseTestingFragment.tv_longclick.setVisibility(View.VISIBLE);
            mBaseTestingFragment.tv_longclick.setText("重新上传");
        }else if(11 == type || type==4){
            showErrorToast("录音上传失败");
        }else{
            // With nothing tracked there is no entry to mark, so the indicator is simply hidden.
            if(mUploadList.size()==0){
                upload_red.setVisibility(View.GONE);
                return;
            }
            int index;
            if(((String)tag).contains("-")){
                String values[] = ((String)tag).split("-");
                index = StringUtils.parseInt(values[0]);
            }else{
                index = StringUtils.parseInt((String) tag);
            }
            if(mUploadList.get(index)!=null){
                mUploadList.get(index).isUploaded = false;
                mUploadList.get(index).state = UploadState.UPLOADFAILED;
            }
            sendEvent(new UploadMusicEvent(mUploadList));
            showUploadState();
        }
    }

    @Override
    public void questionCollectionCallback(CollectionResponse response) {
        if(response.code == 0){
            hideProgressSuccess("收藏成功");
            // The favorite flag is applied to whichever page is visible when the response arrives.
            practiceBeanArrayList.get(viewpager.getCurrentItem()).is_favorite = 1;
            setCollected(true,practiceBeanArrayList.get(viewpager.getCurrentItem()));
            sendEvent(new CollectionEvent(true));
        }else{
            hideProgressFailure(response.msg);
        }
    }

    @Override
    public void questionCancleCollectionCallback(CollectionResponse response) {
        if(response.code == 0){
            hideProgressSuccess("取消成功");
            practiceBeanArrayList.get(viewpager.getCurrentItem()).is_favorite = 0;
            setCollected(false,practiceBeanArrayList.get(viewpager.getCurrentItem()));
            sendEvent(new CollectionEvent(false));
        }else{
            hideProgressFailure("取消收藏失败");
        }
    }

    @Override
    public void delErrorQuestionCallback(DelErrorQuestionResponse response) {
        if(response.code == 0){
            showToast("已经移除");
            ll_collect.setEnabled(false);
            sendEvent(new RemovePracticeEvent());
        }
    }

    @Override
    public void singleTestResultCallback(SingleTestResultResponse response) {
        // The result is keyed by currItem, the page current when the response arrives. It is not
        // necessarily the page that was submitted. Any non-zero code is ignored here.
        if(response.code==0){
            practiceBeanArrayList.get(currItem).isSubmit = 1;
            SubmitEvent submitEvent = new SubmitEvent(response.data,currItem);
            submitEventMap.put(currItem,submitEvent);
            mBaseTestingFragment.subscribeSubmitEvent(submitEvent);

            removeCallbacksAndMessages();
            realseMediaPlayer();
            setFinishEnable(false);
            setFl_bottomVisibility(practiceBeanArrayList.get(currItem));

            mBaseTestingFragment.singleDoneUI();

            // The growth toast needs type 11 and a positive growth value. Every other case shows
            // the plain success toast.
            if(type == 11 && 0 < response.data.growth){
                CustomToast.showGrowUpToast(this,"成长值+"+ response.data.growth);
            }else{
                showRightToast("提交成功");
            }
        }
    }

    public Map<Integer, SubmitEvent> getSubmitEvent() {
        return submitEventMap;
    }

    @Override
    public void singleTestResultError() {
        hideProgress();
        showErrorToast("上传失败");
    }

    private boolean renameToNewFile(String newFile) {
        // The recording is moved from G.APP_RECORD/fileName to newFile. Returns false when
        // File.renameTo fails.
        File oldFile = new File(G.APP_RECORD + File.separator + fileName);
        return oldFile.renameTo(new File(newFile));
    }

    @Override
    protected void onDestroy() {
        // Reading progress is saved only for type 10, under the id "uid_bookID". A missing record
        // is created fresh. A DbException is only printed, and destroy continues.
        if(10 == type){
            try {
                EBookReadingRecordBean mEBookReadingRecordBean = commonDB.findById(EBookReadingRecordBean.class,mLoginInfo.uid+"_"+bookID);
                if(mEBookReadingRecordBean == null){
                    mEBookReadingRecordBean = new EBookReadingRecordBean();
                }
                mEBookReadingRecordBean.setId(mLoginInfo.uid+"_"+bookID);
                mEBookReadingRecordBean.setUid(mLoginInfo.uid);
                mEBookReadingRecordBean.setBookID(bookID);
                mEBookReadingRecordBean.setBookName(bookName);
                mEBookReadingRecordBean.setBookVersion(bookVersion);
                mEBookReadingRecordBean.setBookImage(book_image);
                mEBookReadingRecordBean.setIsMineBook(isMineBook);
                mEBookReadingRecordBean.setReadTime(System.currentTimeMillis());
                // This wraps unit_name in the "第…单元" pattern. The unit index stored is the pager
                // position as a string.
                mEBookReadingRecordBean.setUnitName("第"+practiceBeanArrayList.get(currItem).unit_name+"单元");
                mEBookReadingRecordBean.setUnitIndex(String.valueOf(currItem));
                commonDB.saveOrUpdate(mEBookReadingRecordBean);
                sendEvent(new UpdateReadRecordEvent(mEBookReadingRecordBean,isMineBook,bookID));
            } catch (DbException e) {
                e.printStackTrace();
            }
            if(mTimer != null){
                mTimer.cancel();
                mTimer = null;
            }
        }
        // Everything below runs for every type, after super.onDestroy. canPlayAudio is cleared
        // first so audio started later is refused.
        super.onDestroy();
        canPlayAudio = false;
        cancelTags();
        wakeLock.release();
        speakerMode();
        this.tv_timer.onDestroy();
        this.tv_timer = null;
        unregisterReceiver(headsetPlugReceiver);
        audioRecordFunc = null;
        unbindService(mServiceConnection);
        isServiceConnected = false;
        // The popup is dismissed and dropped only if it is still showing.
        if(mAppreciatyPopupWindow.popupWindow.isShowing()){
            mAppreciatyPopupWindow.popupWindow.dismiss();
            mAppreciatyPopupWindow.popupWindow = null;
        }
        if(updateAppreciayHandler !=null){
            updateAppreciayHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void swipeLeftCallback() {
        // Finishing by swipe needs both conditions: the user is on the last page and isShowable is
        // still true.
        if(currItem == adapter.getCount()-1){
            if(isShowable){
                finishPractice();
            }
        }
    }

    /**
     * startTime is the start of timing for the current question. endTime minus startTime gives its
     * duration.
     */
    private long startTime,endTime;

    private void toScantron() {
        // Games and types 8, 9, 10 and 11 never open the scantron.
        if(isGame!=0||8==type||9==type||10==type || 11==type)
            return;

        endTime = System.currentTimeMillis();
        // The time is rounded up to whole seconds. For example, 2500 ms gives 3 and 2000 ms gives
        // 2. It is written before the dialog check below, so it is updated even when that check
        // stops navigation.
        practiceBeanArrayList.get(viewpager.getCurrentItem()).time = (int)Math.ceil((double)(endTime-startTime)/(double)1000);
        if(uploadDialogFragment!=null&&uploadDialogFragment.isVisible()){
            return;
        }
        if(type == 7){
            HomeWorkDataDao homeWorkDataDao = GreenDBUtil.daoSession.getHomeWorkDataDao();
            List<PracticeBean> practiceBeanList = new ArrayList<>();
            // Answers are flattened in the key order of data.questions. Each row's sort is its
            // position in that flat list, and its item id is "questionId,practice_id", for example
            // "42,7". insertOrReplace lets a repeated save overwrite existing rows instead of
            // failing.
            for(int pract_type:data.questions.keySet()){
                for(int multiple:data.questions.get(pract_type).keySet()){
                    practiceBeanList.addAll((List<PracticeBean>) data.questions.get(pract_type).get(multiple));
                }
            }
            for(int i = 0;i<practiceBeanList.size();i++){
                HomeWorkData homeWorkData = new HomeWorkData();
                homeWorkData.setUid(AppContext.getInstance().getLoginInfoFromDb().uid);
                homeWorkData.setSort(i);
                homeWorkData.setPractice_id(practice_id);
                homeWorkData.setSelect(practiceBeanList.get(i).select);
                homeWorkData.setPracticeitem_id(practiceBeanList.get(i).id+","+practice_id);
                homeWorkDataDao.insertOrReplace(homeWorkData);
            }
        }
        lastItem = viewpager.getCurrentItem();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", this.data);
        bundle.putString("homeworkId", this.homeworkId);
        bundle.putString("recordId", this.recordId);
        bundle.putString("practice_id", this.practice_id);
        bundle.putInt("type",this.type);
        bundle.putInt("sum",calcNumberHaveNotDone());
        bundle.putInt("homeWorkType",this.homeWorkType);
        // sum is the number of questions still answered "-1" at the moment the scantron opens.
        toActivityForResult(ScantronActivity.class, bundle,1000);
    }

    private int calcNumberHaveNotDone(){
        int result = 0;
        for(PracticeBean practiceBean:practiceBeanArrayList){
            // "-1" marks an unanswered question. A null select is not counted, because
            // "-1".equals(null) is false.
            if("-1".equals(practiceBean.select)){
                result++;
            }
        }
        return result;
    }

    /**
     * 提交时校验是否都做了
     */
    private List<Integer> checkPractice(){
        List<Integer> result = new ArrayList<>();
        for(int i=0;i<practiceBeanArrayList.size();i++){
            if("-1".equals(practiceBeanArrayList.get(i).select)){
                result.add(i);
            }
        }
        // notDoneIndex is set only when something is missing. When all questions are answered it
        // keeps its earlier value.
        if(result.size()>0){
            notDoneIndex = result.get(0);
        }
        return result;
    }

    private boolean isPauseStatus = false;

    @Override
    public void onClickCancle(String actionType) {
        isPauseStatus = false;
        canPlayAudio = true;

        switch (actionType){
            case "UPLOAD":
                hideProgress();
                uploadDialogFragment.dismiss();
                isClickFinish = false;
                canPlayAudio = true;
                cancelDownByHand  = false;
                viewpager.setNoScroll(false);
                speakerMode();
                resetRecordStatus();
                descriptionAudio();
                // If nothing is left to upload, a toast is shown. Otherwise the upload list is
                // reopened.
                if(isAllUploadedAndChecked()){
                    showErrorToast("无音频上传");
                }else{
                    showUploadMusic();
                }
                break;
        case "QUIT":
            if(type == 7){
                HomeWorkDataDao homeWorkDataDao = GreenDBUtil.daoSession.getHomeWorkDataDao();
                List<PracticeBean> practiceBeanList = new ArrayList<>();
                for(int pract_type:data.questions.keySet()){
                    for(int multiple:data.questions.get(pract_type).keySet()){
                        practiceBeanList.addAll((List<PracticeBean>) data.questions.get(pract_type).get(multiple));
                    }
                }
                for(int i = 0;i<practiceBeanList.size();i++){
                    HomeWorkData homeWorkData = new HomeWorkData();
                    homeWorkData.setUid(AppContext.getInstance().getLoginInfoFromDb().uid);
                    homeWorkData.setSort(i);
                    homeWorkData.setPractice_id(practice_id);
                    homeWorkData.setSelect(practiceBeanList.get(i).select);
                    homeWorkData.setPracticeitem_id(practiceBeanList.get(i).id+","+practice_id);
                    homeWorkDataDao.insertOrReplace(homeWorkData);
                }
            }
            // When multiple is set, quitting restarts the exam once instead of closing. The flag
            // is cleared so the next quit closes.
            if(multiple){
                multiple = false;
                startExam();
            }else{
                isClickQuick = true;
                finishGame();
                finishDelError();
                TestingActivity.this.finish();
            }
            break;
        // PAUSE closes like QUIT but skips saving the type 7 answers.
        case "PAUSE":
            finishGame();
            finishDelError();
            TestingActivity.this.finish();
            break;
            case "QUIT_EXTRA":
                if(mTimer != null){
                    mTimer.cancel();
                    mTimer = null;
                }
                quitPracticeDialogFragment.dismiss();
                TestingActivity.this.finish();
            break;
        case "CHECK_VOICE":
            canPlayAudio = true;
            cancelDownByHand = false;
            checkMusicFragment.dismiss();
            speakerMode();
            resetRecordStatus();
            descriptionAudio();
            break;
        }
    }
}
