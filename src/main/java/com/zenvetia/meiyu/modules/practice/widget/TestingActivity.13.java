package com.zenvetia.meiyu.modules.practice.widget;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.LinearLayout;
import com.github.paolorotolo.appintro.LastPageSwipeLeftCallback;
import com.squareup.otto.Subscribe;
import com.zenvetia.meiyu.base.BaseApplication;
import com.zenvetia.meiyu.base.BaseTestingFragment;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.constants.G;
import com.zenvetia.meiyu.common.net.BaseTag;
import com.zenvetia.meiyu.common.net.OkHttpNetCenter;
import com.zenvetia.meiyu.common.views.DialogFragmentWithSingleConfirm;
import com.zenvetia.meiyu.common.views.MyGridView;
import com.zenvetia.meiyu.common.views.MyToolBar;
import com.zenvetia.meiyu.common.views.RedLine;
import com.zenvetia.meiyu.common.views.TestingViewPager;
import com.zenvetia.meiyu.event.ChooseColorEnent;
import com.zenvetia.meiyu.event.EBookChangeEnjoyMusicEvent;
import com.zenvetia.meiyu.event.FillColorEvent;
import com.zenvetia.meiyu.event.MultipleMusicEvent;
import com.zenvetia.meiyu.event.PaintDragLineEvent;
import com.zenvetia.meiyu.event.PaintFillInAnswEvent;
import com.zenvetia.meiyu.event.PaintPuzzleEvent;
import com.zenvetia.meiyu.event.PaintSortEvent;
import com.zenvetia.meiyu.event.RecheckMusicEvent;
import com.zenvetia.meiyu.event.ReuploadMusicEvent;
import com.zenvetia.meiyu.event.ShowMatchColorOptionEvent;
import com.zenvetia.meiyu.event.UploadMusicEvent;
import com.zenvetia.meiyu.interfaces.IUploadView;
import com.zenvetia.meiyu.interfaces.OnClickCancleListener;
import com.zenvetia.meiyu.interfaces.OnClickOkListener;
import com.zenvetia.meiyu.modules.eBook.view.OperatingBookView;
import com.zenvetia.meiyu.modules.performance.view.IReviewAnalysisView;
import com.zenvetia.meiyu.modules.performance.vo.response.ReviewErrorAnalysisResponse;
import com.zenvetia.meiyu.modules.personal.vo.response.UploadPhotoResponse;
import com.zenvetia.meiyu.modules.pk.view.GetGameLevelInfoView;
import com.zenvetia.meiyu.modules.practice.adapter.PaintMatchColorOptionGridAdapter;
import com.zenvetia.meiyu.modules.practice.adapter.PracticeFragmentPagerAdapter;
import com.zenvetia.meiyu.modules.practice.beans.FillInAnswer;
import com.zenvetia.meiyu.modules.practice.beans.MatchAnswerColorBean;
import com.zenvetia.meiyu.modules.practice.beans.PaintFillColorAnswer;
import com.zenvetia.meiyu.modules.practice.beans.PracticeBean;
import com.zenvetia.meiyu.modules.practice.presenter.IPracticeDownloadPresenter;
import com.zenvetia.meiyu.modules.practice.view.CheckVoiceView;
import com.zenvetia.meiyu.modules.practice.view.IEBookTestView;
import com.zenvetia.meiyu.modules.practice.view.IPracticeDownloadView;
import com.zenvetia.meiyu.modules.practice.view.IReviewSubmitView;
import com.zenvetia.meiyu.modules.practice.view.ITestingView;
import com.zenvetia.meiyu.modules.practice.view.IUploadGameView;
import com.zenvetia.meiyu.modules.practice.view.UpdateAppreciationView;
import com.zenvetia.meiyu.utils.CommonUtils;
import com.zenvetia.meiyu.utils.DialogHelp;
import com.zenvetia.meiyu.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class TestingActivity extends StudentBaseActivity implements IUploadView, OnClickCancleListener,
        OnClickOkListener, ITestingView, IUploadGameView, View.OnClickListener, LastPageSwipeLeftCallback,
        GetGameLevelInfoView, MyToolBar.OnBackNavigationIconClickListener, IReviewSubmitView, IPracticeDownloadView
        , TutorialFragment.OnTutorialClickListener, IReviewAnalysisView, IEBookTestView, CheckVoiceView,
        OperatingBookView,UpdateAppreciationView{

    public int collection;
    public BaseTestingFragment mBaseTestingFragment;
    public int isGame = 0;
    public volatile int currState = 11;
    public boolean cancelDownByHand = false;
    public boolean needHeadOnHint = true;
    PaintMatchColorOptionGridAdapter colorOptionGridAdapter;
    List<MatchAnswerColorBean> colorOptionsBeanList;
    TestingViewPager viewpager;
    MyGridView gridview_color;
    LinearLayout ll_color_option;
    private DialogFragmentWithSingleConfirm dialogFragmentWithSingleConfirm;
    private PracticeFragmentPagerAdapter adapter;
    private IPracticeDownloadPresenter mIPracticeDownloadPresenter;
    private int currItem = 0;
    private ArrayList<PracticeBean> practiceBeanArrayList;
    private TutorialFragment tutorialFragment;
    /**
     * "-1" means no answer selected, matching the bean.select convention.
     */
    private String currentSelected = "-1";
    /**
     * TreeMap keyed by question index, so iteration follows question order.
     */
    private Map<Integer, Upload> mUploadList = new TreeMap<>();
    private Map<Integer, Float> volumeList = new TreeMap<>();
    int i = 0;
    protected List<BaseTag> urlRequests = new ArrayList<>();
    private volatile boolean canPlayAudio = true;
    private boolean isPauseStatus = false;

    /**
     * 取消所有网络请求
     */
    private void cancelTags() {
        // Set before any cancellation runs, so it is already true when the cancel callbacks fire.
        cancelDownByHand = true;
        int size = urlRequests.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                mIPracticeDownloadPresenter.cancleTag(new OkHttpNetCenter.OnTagCalcelListener() {

                    @Override
                    public void onTagCalcel(Object tag) {
                        // Each cancelled request's file is deleted unless the tag is marked fully
                        // downloaded.
                        deleteDownloadedFile((BaseTag) tag);
                    }
                }, urlRequests.get(i));
            }
        }
        // The list is cleared whether or not the cancel callbacks have run yet.
        urlRequests.clear();
    }

    public void removeTags(String url) {
        if (StringUtils.isEmpty(url)) {
            return;
        }
        int size = urlRequests.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                // Only the first matching tag is removed. Returning right away keeps the shifted
                // indices from mattering.
                if (urlRequests.get(i).url.equals(url)) {
                    urlRequests.remove(i);
                    return;
                }
            }
        }
    }

    private void deleteDownloadedFile(BaseTag tag) {
        if (tag.isDownloaded) {
            return;
        }
        // The local file is named after the file name in the URL, inside G.APP_MUSIC.
        File file = new File(G.APP_MUSIC + File.separator + StringUtils.getHttpFileName(tag.url));
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * 检测耳机插入状态
     */
    private void showHeadsetHint() {

        //如果没有插入有线耳机
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // Without wired headphones, a hint shows once and playback is blocked until the dialog is
        // confirmed.
        if (!audioManager.isWiredHeadsetOn() && needHeadOnHint) {
            //添加提示并且禁止播放
            if (dialogFragmentWithSingleConfirm == null) {
                dialogFragmentWithSingleConfirm = DialogFragmentWithSingleConfirm.newInstance("检测到你没有插入耳机进行测试，不插入耳机将会影响听取音乐伴奏");
                dialogFragmentWithSingleConfirm.setOnSingleConfirmClickListener(TestingActivity.this);

                dialogFragmentWithSingleConfirm.setCancelable(false);
                stopMusicAndAnimator();
            }
            DialogHelp.showSpecifiedFragmentDialog(dialogFragmentWithSingleConfirm,
                    fragmentManager, "headset");
            isPauseStatus = true;
            // Pending downloads are cancelled and audio disabled, so nothing plays behind the
            // dialog.
            cancelTags();
            canPlayAudio = false;
        } else {
            PracticeBean bean = practiceBeanArrayList.get(currItem);
            // A question already answered with a custom track gets a warning instead of restarting
            // the exam audio.
            if (!StringUtils.isEmpty(bean.custom_select) && "1".equals(bean.custom_select)
                    && !StringUtils.isEmpty(bean.select) && !"-1".equals(bean.select)) {
                showToast("该题已有曲目作答，重新作答将会清除已有曲目答案，确定要重新作答吗？");
            } else {
                startExamAudio();
            }
        }
        //只提示一次耳机状态
        needHeadOnHint = false;
    }

    protected void stopMusicAndAnimator() {
        mBaseTestingFragment.releaseHandler();
    }

    @Override
    public void onConfirmClick(String tag) {
        super.onConfirmClick(tag);
        // Reset for any confirm tag, not only the headset one.
        isPauseStatus = false;
        switch (tag) {
            case "headset":
                // Reverses what showHeadsetHint set: the reminder is turned off app-wide, paging,
                // audio and downloads are re-enabled, and message 411 is posted to mHandler.
                BaseApplication.isNeedRemindHeadset = false;
                dialogFragmentWithSingleConfirm.dismiss();
                viewpager.setNoScroll(false);
                canPlayAudio = true;
                currState = 31;
                cancelDownByHand = false;
                mHandler.obtainMessage(411).sendToTarget();
                break;
        }
        setReviewNoScroll();
    }

    private void showTHint() {
        if (tutorialFragment == null) {
            tutorialFragment = new TutorialFragment();
            tutorialFragment.setOnTutorialClickListener(this);
            tutorialFragment.setCancelable(false);
        }
        DialogHelp.showSpecifiedFragmentDialog(tutorialFragment, fragmentManager, "tutorial");
    }

    @Override
    public void onTutorialClick() {
        // commit() writes synchronously, so the tutorial is not shown again even if the app exits
        // right after.
        BaseApplication.getPreferences().edit().putBoolean("isfirstpractice", false).commit();
        tutorialFragment.dismiss();
        descriptionAudio();
        // Types 8 and 9 play the description audio without the fragment's description UI.
        if (8 == type || 9 == type) {

        } else {
            mBaseTestingFragment.descriptionAudioUI();
        }

    }

    @Subscribe
    public void subscribeSortEvent(PaintSortEvent event) {
        // Answer events that arrive while the activity is paused are dropped and do not change
        // select.
        if (isPaused) {
            return;
        }
        PracticeBean bean = practiceBeanArrayList.get(event.testIndex);
        if (bean.stype == 2 && bean.question_type == 6) {
            int sortSize = 0;
            StringBuilder sb = new StringBuilder();
            for (int i = 0, size = event.sortList.size(); i < size; i++) {
                if (event.sortList.get(i) == -1) {
                    sortSize++;
                }
                if (i == size - 1) {
                    sb.append(event.sortList.get(i));
                } else {
                    sb.append(event.sortList.get(i)).append(",");
                }
            }
            // If every slot is -1, the answer collapses to the single "-1" that means unanswered.
            // Otherwise it is the full list, e.g. [2,-1,0] gives "2,-1,0".
            if (sortSize == event.sortList.size()) {
                bean.select = "-1";
            } else {
                bean.select = sb.toString();
            }
            currentSelected = bean.select;
            // For types 8 and 9 the submit button follows the answer state: gray for "-1", enabled
            // otherwise.
            if (8 == type || 9 == type) {
                if ("-1".equals(bean.select)) {
                    gameSetSubmitGray();
                } else {
                    gameSubmitEnable();
                }
            }
        }
    }

    @Subscribe
    public void subscribeFillColorEvent(FillColorEvent event) {
        if (isPaused) {
            return;
        }
        PracticeBean bean = practiceBeanArrayList.get(event.test_index);
        if (bean.stype == 2 && bean.question_type == 9) {
            // An unanswered multi-part question is first expanded to one "-1" per part. Size 3
            // gives "-1,-1,-1", and answer 4 at index 1 then gives "-1,4,-1". With size 1 the
            // single "-1" is overwritten directly. event.index must be below the number of parts.
            if ("-1".equals(bean.select)) {
                if (event.size > 1) {
                    StringBuilder sb1 = new StringBuilder();
                    for (int i = 0; i < event.size; i++) {
                        if (i == event.size - 1) {
                            sb1.append("-1");
                        } else {
                            sb1.append("-1").append(",");
                        }
                    }
                    bean.select = sb1.toString();
                }
            }
            String[] selectArray = bean.select.split(",");
            selectArray[event.index] = String.valueOf(event.answer_index);
            StringBuilder sb = new StringBuilder();
            for (int i = 0, length = selectArray.length; i < length; i++) {
                if (i == length - 1) {
                    sb.append(selectArray[i]);
                } else {
                    sb.append(selectArray[i]).append(",");
                }
            }
            bean.select = sb.toString();
            currentSelected = bean.select;
            // Unlike sort and puzzle, any color change enables submit, even if every part is still
            // "-1".
            if (8 == type || 9 == type) {
                gameSubmitEnable();
            }
        }
    }

    @Subscribe
    public void subscribeChooseColorEnent(ChooseColorEnent enent) {
        if (isPaused) {
            return;
        }
        PracticeBean bean = practiceBeanArrayList.get(enent.test_index);
        if (bean.stype == 2 && bean.question_type == 10) {
            // Same placeholder expansion as fill color, keyed by image_index with color_index as
            // the value.
            if ("-1".equals(bean.select)) {
                if (enent.size > 1) {
                    StringBuilder sb1 = new StringBuilder();
                    for (int i = 0; i < enent.size; i++) {
                        if (i == enent.size - 1) {
                            sb1.append("-1");
                        } else {
                            sb1.append("-1").append(",");
                        }
                    }
                    bean.select = sb1.toString();
                }
            }
            String[] selectArray = bean.select.split(",");
            selectArray[enent.image_index] = String.valueOf(enent.color_index);
            StringBuilder sb = new StringBuilder();
            for (int i = 0, length = selectArray.length; i < length; i++) {
                if (i == length - 1) {
                    sb.append(selectArray[i]);
                } else {
                    sb.append(selectArray[i]).append(",");
                }
            }
            bean.select = sb.toString();
            currentSelected = bean.select;
            if (8 == type || 9 == type) {
                gameSubmitEnable();
            }
        }
    }

    @Subscribe
    public void subscribePaintDragLineEvent(PaintDragLineEvent event) {
        if (isPaused) {
            return;
        }
        PracticeBean bean = practiceBeanArrayList.get(event.test_index);
        if (bean.stype == 2 && bean.question_type == 8) {
            StringBuilder sb = new StringBuilder();
            for (RedLine redLine : event.redLines) {
                //换算到 600x400 的坐标系
                int startX = (int) (redLine.startX * 600f / event.canvasW);
                int startY = (int) (redLine.startY * 400f / event.canvasH);
                int stopX = (int) (redLine.stopX * 600f / event.canvasW);
                int stopY = (int) (redLine.stopY * 400f / event.canvasH);
                if (redLine.type == 1 || redLine.type == 2) {
                    sb.append(startX).append("^").append(startY).append(",")
                            .append(stopX).append("^").append(stopY).append(";");
                } else if (redLine.type == 3) {
                    sb.append(startX).append("^").append(startY).append(";");
                }
            }
            String replaceStr = sb.toString();
            // Assumes at least one line of type 1, 2 or 3 was appended. The substring drops the
            // trailing ";", giving for example "150^100,300^200;90^40".
            replaceStr = replaceStr.substring(0, replaceStr.length() - 1);
            bean.select = replaceStr;
            currentSelected = bean.select;
            if (8 == type || 9 == type) {
                gameSubmitEnable();
            }
        }
    }

    @Subscribe
    public void subscribePaintPuzzleLineEvent(PaintPuzzleEvent event) {
        if (isPaused) {
            return;
        }
        PracticeBean bean = practiceBeanArrayList.get(event.testIndex);
        if (bean.stype == 2 && bean.question_type == 7) {
            // A null or empty list leaves the previous answer untouched.
            if (event.sortList != null && event.sortList.size() > 0) {
                int sortSize = 0;
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < event.sortList.size(); i++) {
                    if (event.sortList.get(i) == -1) {
                        sortSize++;
                    }
                    sb.append(event.sortList.get(i)).append(",");
                }
                // Same collapse rule as sorting: all -1 becomes "-1", otherwise a comma list with
                // the trailing comma removed.
                if (sortSize == event.sortList.size()) {
                    bean.select = "-1";
                } else {
                    bean.select = sb.toString().substring(0, sb.toString().length() - 1);
                }
                currentSelected = bean.select;
                if (8 == type || 9 == type) {
                    if ("-1".equals(bean.select)) {
                        gameSetSubmitGray();
                    } else {
                        gameSubmitEnable();
                    }
                }
            }
        }
    }

    @Subscribe
    public void subscribePaintFillInEvent(PaintFillInAnswEvent event) {
        if (isPaused) {
            return;
        }
        PracticeBean bean = practiceBeanArrayList.get(event.testIndex);
        if (bean.stype == 2 && bean.question_type == 11) {
            FillInAnswer answer = CommonUtils.getGson().fromJson(bean.answer, FillInAnswer.class);
            int size = answer.options.size();
            String[] selects = new String[size];
            for (int i = 0; i < size; i++) {
                selects[i] = "";
            }
            if (!"-1".equals(bean.select)) {
                if (bean.select.contains("@")) {
                    //说明是多选填空
                    String[] selectArray = bean.select.split("@");
                    for (int i = 0; i < selectArray.length; i++) {
                        selects[i] = selectArray[i];
                    }
                } else {
                    // A select without "@" fills only the first slot.
                    selects[0] = bean.select;
                }
            }
            // URL-safe Base64 with the padding stripped: "+" becomes "-", "/" becomes "_" and "="
            // is removed. For example "a" gives "YQ==" and is stored as "YQ". The result never
            // contains "@", so splitting on "@" stays unambiguous.
            String base64Str = Base64.encodeToString(event.answer.getBytes(), Base64.NO_WRAP).replace('+',
                    '-').replace('/', '_');
            String base64Endstr = base64Str.replaceAll("=", "");
            selects[event.position] = base64Endstr;
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < size; i++) {
                sb.append(selects[i]).append("@");
            }
            // One slot per option joined by "@", with unanswered slots left empty. With 3 options
            // and only position 1 filled, this gives "@YQ@".
            bean.select = sb.toString().substring(0, sb.toString().length() - 1);
            currentSelected = bean.select;
            if (8 == type || 9 == type) {
                if ("-1".equals(bean.select)) {
                    gameSetSubmitGray();
                } else {
                    gameSubmitEnable();
                }
            }
        }
    }

    @Subscribe
    public void subscribeReuploadMusicEvent(ReuploadMusicEvent event) {
        Upload upload = mUploadList.get(event.upload.index);
        if (upload == null) {
            return;
        }
        // Re-uploading is ignored for indices no longer in mUploadList.
        upload.state = UploadState.UPLOADING;
        uploadWithTag(upload.index, upload.wavPath);
    }

    @Subscribe
    public void subscribeRecheckMusicEvent(RecheckMusicEvent event) {
        Upload upload = mUploadList.get(event.upload.index);
        if (upload == null) {
            return;
        }
        // checkVoice removes this entry from mUploadList, so the event sent afterwards carries the
        // map without it.
        upload.state = UploadState.CHECKING;
        checkVoice(event.upload.musicUrl, StringUtils.parseInt(practiceBeanArrayList.get(event.upload.index).id), event.upload.index);
        sendEvent(new UploadMusicEvent(mUploadList));
    }

    public void checkVoice(String answer, int id, int testIndex) {
        // Unboxing requires volumeList to hold an entry for testIndex.
        float volume = volumeList.get(testIndex);
        if (StringUtils.isSingleUploadAnswer(isGame, type)) {
            // Volume above 0.1 counts as audible, voice_low 0. Otherwise voice_low is 1. The
            // upload entry is removed in both cases.
            if (volume > 0.1) {
                mUploadList.remove(testIndex);
                practiceBeanArrayList.get(testIndex).voice_low = 0;
            } else {
                mUploadList.remove(testIndex);
                practiceBeanArrayList.get(testIndex).voice_low = 1;
                showCheckVoicePop();
            }
        } else {
            if (volume > 0.1) {
                mUploadList.remove(testIndex);
                practiceBeanArrayList.get(testIndex).voice_low = 0;
            } else {
                mUploadList.remove(testIndex);
                practiceBeanArrayList.get(testIndex).voice_low = 1;
            }
            // In multi-upload mode the state display is refreshed and the shrunken map is
            // broadcast, rather than showing the low-voice popup.
            showUploadState();
            sendEvent(new UploadMusicEvent(mUploadList));
        }
        hideProgress();
    }

    @Subscribe
    public void subscribeEBookChangeEnjoyMusicEvent(EBookChangeEnjoyMusicEvent event) {
        cancelTags();
        dealPauseStatus();
    }

    @Subscribe
    public void subscribeMultipleMusicEvent(MultipleMusicEvent event) {
        // isPauseStatus is true only while cancelTags and dealPauseStatus run, then reset.
        isPauseStatus = true;
        cancelTags();
        dealPauseStatus();
        isPauseStatus = false;
        // Entering from the collection (collection == 1) skips playback entirely.
        if (collection == 1) {
            //从收藏进入时不播放音乐
        } else {
            canPlayAudio = true;
            cancelDownByHand = false;
            speakerMode();
            // Type 3 skips the record reset and the waitFive step.
            if (type != 3) {
                resetRecordStatus();
                waitFive();
            }
        }

    }

    private void pauseRhythm() {

    }

    @Subscribe
    public void subscribeShowMatchColorOptionEvent(ShowMatchColorOptionEvent event) {
        if (colorOptionsBeanList == null) {
            colorOptionsBeanList = new ArrayList<>();
        }
        // The adapter is created once with the first event's test_index and reused after that. The
        // list is refilled in place because the adapter holds this same list.
        if (colorOptionGridAdapter == null) {
            colorOptionGridAdapter = new PaintMatchColorOptionGridAdapter(colorOptionsBeanList, this, event.test_index);
            gridview_color.setAdapter(colorOptionGridAdapter);
        }
        colorOptionsBeanList.clear();
        if (event.paint_type == 1) {
            for (int i = 1; i <= 6; i++) {
                MatchAnswerColorBean colorBean = new MatchAnswerColorBean();
                colorBean.paint_type = event.paint_type;
                colorBean.test_index = event.test_index;
                colorBean.image_size = event.size;
                colorBean.image_index = event.image_index;
                colorBean.color = Color.parseColor(StringUtils.getMatchColorByIndex(i));
                colorBean.index = i;
                if (event.color_index == i) {
                    colorBean.isChoosed = true;
                }
                colorOptionsBeanList.add(colorBean);
            }
            for (int i = 7; i <= 12; i++) {
                MatchAnswerColorBean colorBean = new MatchAnswerColorBean();
                colorBean.paint_type = event.paint_type;
                colorBean.test_index = event.test_index;
                colorBean.image_size = event.size;
                colorBean.image_index = event.image_index;
                // i runs 7..12, so 19 - i yields 12 down to 7. The grid shows indices 1..6 and
                // then 12..7 in reverse. index keeps the real color number, so a selection maps
                // back correctly.
                colorBean.color = Color.parseColor(StringUtils.getMatchColorByIndex(19 - i));
                colorBean.index = 19 - i;
                if (event.color_index == 19 - i) {
                    colorBean.isChoosed = true;
                }
                colorOptionsBeanList.add(colorBean);
            }
            colorOptionGridAdapter.updateList(colorOptionsBeanList);
        } else if (event.paint_type == 2) {
            int index = 0;
            for (PaintFillColorAnswer.OptionsBean.ColorsBean colorsBean : event.optionsBeans.get(event.image_index).getColors()) {
                MatchAnswerColorBean colorBean = new MatchAnswerColorBean();
                colorBean.paint_type = event.paint_type;
                colorBean.test_index = event.test_index;
                colorBean.image_size = event.size;
                colorBean.image_index = event.image_index;
                colorBean.index = index;
                colorBean.color = Color.parseColor("#" + colorsBean.getRgb());
                colorBean.colors = colorsBean.getRgb();
                if (index == event.color_index) {
                    colorBean.isChoosed = true;
                }
                colorOptionsBeanList.add(colorBean);
                index++;
            }
            colorOptionGridAdapter.updateList(colorOptionsBeanList);
        }
        // The show animation runs only when the panel goes from hidden to visible.
        if (ll_color_option.getVisibility() == View.GONE) {
            ll_color_option.setVisibility(View.VISIBLE);
            showColorBanAnimation();
        }
    }
    public void hideColorBan(){
        ll_color_option.setVisibility(View.GONE);
    }
    @Override
    public void reviewSubmitError() {

    }

    @Override
    public void getReviewAnalysisError() {

    }

    @Override
    public void getReviewResultCallback(ArrayList<ReviewErrorAnalysisResponse> response) {

    }

    @Override
    public void lastUpload(UploadPhotoResponse response, Object tag) {

    }

    @Override
    public void lastUploadErrorCallback(Object tag) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    /******************************************************上传录音***********************************************************start*/

    public void initUploadAnimation() {

    }
    @Override
    protected void onProgressDismiss() {

    }
    /******************************************************上传录音***********************************************************end*/

    public enum UploadState {
        /**
         * Numeric codes 1..5 are kept in value alongside each state.
         */
        UPLOADFAILED(1), UPLOADED(2), UPLOADING(3), CHECKING(4),CHECKFAILED(5);
        public int value;

        private UploadState(int value) {
            this.value = value;
        }
    }

    public class Upload {
        public String wavPath;
        public long contentLength;
        public long currentBytes;
        public boolean isUploaded;
        public int index;
        public UploadState state;
        public String musicUrl;
    }
}
