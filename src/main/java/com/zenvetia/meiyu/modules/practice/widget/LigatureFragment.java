/*
 * Runs one matching question: options sit in two columns, the learner joins them with lines, and
 * some options carry audio or images. initData parses the answer JSON into LigatureAnswer, builds
 * the left and right row wrappers (shuffled or in order) and the map of lines. initView then
 * checks each audio file on disk, starts downloads, and hands wrappers, lines and key lists to
 * lll_ligature. Clicks on music rows play a file while timeHandler ticks a countdown, and download
 * callbacks find a row by its audio URL and set it to status 1 or 2. Drawn lines flow back through
 * onLineDraw, and a SubmitEvent for this index turns the view into a read-only analysis.
 */
package com.zenvetia.meiyu.modules.practice.widget;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.transition.Fade;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.squareup.otto.Subscribe;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseTestingFragment;
import com.zenvetia.meiyu.common.animations.DetailsTransition;
import com.zenvetia.meiyu.common.constants.G;
import com.zenvetia.meiyu.common.net.Tag;
import com.zenvetia.meiyu.common.net.download.DownloadProgressPresenterImpl;
import com.zenvetia.meiyu.common.views.DialogTextViewPreviewFragment;
import com.zenvetia.meiyu.common.views.LigatureRelativeLayout;
import com.zenvetia.meiyu.event.ChuangGuanPlayAgainEvent;
import com.zenvetia.meiyu.event.LineDrawEvent;
import com.zenvetia.meiyu.event.SubmitEvent;
import com.zenvetia.meiyu.modules.practice.beans.DownloadBean;
import com.zenvetia.meiyu.modules.practice.beans.ItemWrapper;
import com.zenvetia.meiyu.modules.practice.beans.LigatureAnswer;
import com.zenvetia.meiyu.modules.practice.vo.request.LoadMp3Request;
import com.zenvetia.meiyu.utils.FunctionException;
import com.zenvetia.meiyu.utils.JsonUtils;
import com.zenvetia.meiyu.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as both the line-draw listener and the music-row-init listener of lll_ligature; initEvent
 * registers both.
 */
public class LigatureFragment extends BaseTestingFragment<LigatureAnswer> implements LigatureRelativeLayout.OnLineDrawListener, LigatureRelativeLayout.OnInitMusicItemListener {

    LigatureRelativeLayout lll_ligature;
    TextView text_revokeline;
    LinearLayout ll_revokeline;
    TextView text_resetline;
    LinearLayout ll_resetline;
    TextView tv_right;

    LinearLayout ll_reset_revoke;
    /**
     * Lines as a left key mapped to the list of right keys joined to it. analysisCorrectAnswer,
     * onLineDraw and a saved select answer in initView each replace it.
     */
    private Map<Integer, List<Integer>> linesMap;

    /**
     * Row index, within the curType column, of the audio last started or stopped; updatePregress
     * looks up its holder.
     */
    public int playPosition;

    /**
     * Column of the last music click. 0 is left, and the handler and updatePregress treat any
     * other value as right.
     */
    public int curType;

    /**
     * keyList and rightkeyList are filled in step from the select answer, so entry i of each forms
     * one line. Both are created together only while keyList is null, so a second initData keeps
     * them.
     */
    public List<Integer> keyList;

    public List<Integer> rightkeyList;

    /**
     * Column of the last playback that actually started; it is used to clear that column when the
     * page is left.
     */
    private int mType = 0;


    /**
     * Message codes for timeHandler. UPDATE_PROGRESS reposts itself every 300 ms until
     * removeMessages cancels it, and END_PROGRESS refreshes the whole curType column once.
     */
    public int UPDATE_PROGRESS = 1;
    public int END_PROGRESS = 2;
    /**
     * Built with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that creates the fragment.
     */
    Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            if (UPDATE_PROGRESS == what) {
                // seconds stays 0 when nothing is playing, yet the tick still reposts, so the loop
                // runs until it is removed. Example: duration 10000 ms and position 3500 ms give
                // 6500 / 1000.0 = 6.5, which the cast turns into 6.
                int seconds = 0;
                try {
                    if (mTActivity.mTestingService != null && mTActivity.mTestingService.getmMediaPlayer() != null && mTActivity.mTestingService.getmMediaPlayer().isPlaying()) {
                        int currentPosition = mTActivity.mTestingService.getmMediaPlayer().getCurrentPosition();
                        seconds = (int) ((mTActivity.mTestingService.getmMediaPlayer().getDuration() - currentPosition) / 1000.0f);
                    }
                    updatePregress(seconds);
                    timeHandler.sendEmptyMessageDelayed(UPDATE_PROGRESS, 300);
                } catch (IllegalStateException e) {
                    lll_ligature.setmPlayCheckPosition(-1, curType);
                }
            } else if (END_PROGRESS == what) {
                if (curType == 0) {
                    lll_ligature.mRecyclerViewLeft.getAdapter().notifyDataSetChanged();
                } else {
                    lll_ligature.mRecyclerViewRight.getAdapter().notifyDataSetChanged();
                }
            }
        }
    };

    private DialogTextViewPreviewFragment mDialogTextViewPreviewFragment;

    private List<LigatureRelativeLayout.ConnectionPoint> mLeftPoints;
    private List<LigatureRelativeLayout.ConnectionPoint> mRightPoints;

    /**
     * One wrapper per option. Each keeps the option's original index, while the list order is the
     * display order. Both lists are created once and then reused, because findPosition and
     * getItemIndex look rows up by position and must see the same order.
     */
    List<ItemWrapper<LigatureAnswer.OptionsBean>> mLeftWrappers;
    List<ItemWrapper<LigatureAnswer.OptionsBean>> mRightWrappers;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ligature;
    }

    @Override
    protected void initPerformanceBySubClass() {
        // collection 1 hides the right/wrong label.
        if (mTActivity.collection == 1) {
            tv_right_wrong.setVisibility(View.GONE);
        } else {
            tv_right_wrong.setVisibility(View.VISIBLE);
        }
        // && binds tighter than ||, so this runs for question_type 4 with stype 2, or for any
        // question_type 11.
        if (practiceBean.question_type == 4 && practiceBean.stype == 2 || practiceBean.question_type == 11) {
            if (mActivity.getType() != 3) {
                // An answer of "1" shows the score in green and "2" shows it in orange; any other
                // value shows the unanswered text. The score is real_score with "分" when present,
                // else accuracy with "%".
                if (practiceBean.answer.equals("1")) {
                    tv_right_wrong.setText("正确");
                    tv_right_wrong.setVisibility(View.GONE);
                    tv_right_wrong.setTextColor(getContext().getResources().getColor(R.color.green));
                    tv_result.setVisibility(View.VISIBLE);
                    if (!StringUtils.isEmpty(practiceBean.real_score)) {
                        tv_result.setText(practiceBean.real_score + "分");
                    } else {
                        tv_result.setText(practiceBean.accuracy + "%");
                    }
                } else {
                    if (practiceBean.answer.equals("2")) {
                        tv_right_wrong.setText("错误");
                        tv_right_wrong.setVisibility(View.GONE);
                        tv_result.setVisibility(View.VISIBLE);
                        if (!StringUtils.isEmpty(practiceBean.real_score)) {
                            tv_result.setText(practiceBean.real_score + "分");
                        } else {
                            tv_result.setText(practiceBean.accuracy + "%");
                        }
                    } else {
                        tv_right_wrong.setText("未答题");
                    }
                    tv_right_wrong.setTextColor(getContext().getResources().getColor(R.color.orange));
                }
            }
            tv_right.setVisibility(View.VISIBLE);
            // Strips the brackets from List.toString, so ["1-2", "2-1"] shows as 1-2, 2-1.
            tv_right.setText("正确答案:" + mAnswer.correct.toString().replace("[", "").replace("]", ""));
        }
    }

    @Override
    protected String getBanzouUrl() {
        return null;
    }

    @Override
    protected String getDownloadUrl() {
        return null;
    }


    @Override
    protected void generateDownloadBean(String url) {
        downloadBean = new DownloadBean(url, fileName, 11);
    }

    @Override
    public void initData() {
        super.initData();

        if (keyList == null) {
            keyList = new ArrayList<>();
            rightkeyList = new ArrayList<>();
        }

        mIDownloadPersenter = new DownloadProgressPresenterImpl(this);

        mLeftPoints = new ArrayList<>();
        mRightPoints = new ArrayList<>();

        // Type 5 reads question_answer and always gets a lines map. It uses the correct pairs when
        // upload_answer is empty or "-1" or the type is not performance, and the uploaded pairs
        // otherwise. Other types read answer and get a map only for type 3; otherwise linesMap
        // keeps its earlier value.
        if (mActivity.getType() == 5) {
            mAnswer = JsonUtils.deserialize(practiceBean.question_answer, LigatureAnswer.class);

            if (StringUtils.isEmpty(practiceBean.upload_answer) || "-1".equals(practiceBean.upload_answer) || !StringUtils.isPerformance(mActivity.getType())) {
                linesMap = analysisCorrectAnswer(mAnswer.correct);
            } else {
                linesMap = analysisCorrectAnswer(generatorAnswerList(practiceBean.upload_answer));
            }

        } else {
            mAnswer = JsonUtils.deserialize(practiceBean.answer, LigatureAnswer.class);
            if (mActivity.getType() == 3)
            {
                linesMap = analysisCorrectAnswer(mAnswer.correct);
            }
        }

        //打乱数据源
        if (mLeftWrappers == null) {
            // Rows are shuffled only when the type is not performance and mTActivity's type is
            // neither 4 nor 11. options.get(0) feeds the left column and get(1) the right one, so
            // options needs at least two lists.
            mLeftWrappers = new ArrayList<>();
            if (!StringUtils.isPerformance(mActivity.getType()) && mTActivity.getType() != 4&& mTActivity.getType() != 11) {
                mLeftWrappers = disruptOrder(mAnswer.options.get(0), mLeftWrappers, true, 0);
            } else {
                mLeftWrappers = disruptOrder(mAnswer.options.get(0), mLeftWrappers, false, 0);
            }
        }

        if (mRightWrappers == null) {
            // Same rule as the left column, but fed from options.get(1).
            mRightWrappers = new ArrayList<>();
            if (!StringUtils.isPerformance(mActivity.getType()) && mTActivity.getType() != 4&& mTActivity.getType() != 11) {
                mRightWrappers = disruptOrder(mAnswer.options.get(1), mRightWrappers, true, 1);
            } else {
                mRightWrappers = disruptOrder(mAnswer.options.get(1), mRightWrappers, false, 1);
            }
        }
    }

    /**
     * Turns pairs such as "1-2", "1-3", "2-1" into {1=[2, 3], 2=[1]}. A duplicate pair adds its
     * right key twice, and a pair without "-" makes split[1] throw ArrayIndexOutOfBoundsException.
     */
    private Map<Integer, List<Integer>> analysisCorrectAnswer(List<String> correct) {
        Map<Integer, List<Integer>> mapLeftRight = new HashMap<>();
        for (String correcT : correct) {
            String[] split = correcT.split("-");
            int leftKey = StringUtils.parseInt(split[0]);
            int rightKey = StringUtils.parseInt(split[1]);

            List<Integer> rightKeys = mapLeftRight.get(leftKey);
            if (rightKeys == null) {
                rightKeys = new ArrayList<>();
                rightKeys.add(rightKey);
                mapLeftRight.put(leftKey, rightKeys);
            } else {
                rightKeys.add(rightKey);
            }
        }
        return mapLeftRight;
    }

    /**
     * Wraps each option with its position in data, clears and refills the given list, and returns
     * that same list. An option with audio is marked ready (enalbe true, status 1) if its file
     * exists on disk and waiting (false, 0) if not; options without audio keep the wrapper's own
     * values. Shuffling happens after wrapping, so index still names the original option.
     */
    private List<ItemWrapper<LigatureAnswer.OptionsBean>> disruptOrder(List<LigatureAnswer.OptionsBean> data, List<ItemWrapper<LigatureAnswer.OptionsBean>> list, boolean needDisrup, int side) {

        list.clear();

        int size = data.size();
        for (int i = 0; i < size; i++) {
            ItemWrapper<LigatureAnswer.OptionsBean> e = new ItemWrapper<>(i, data.get(i));
            if (!StringUtils.isEmpty(data.get(i).audio)) {
                String audio = data.get(i).audio;
                // The local path is G.APP_MUSIC plus the file name taken from the URL. Every
                // existence check and delete in this class builds the same path.
                String filePath = G.APP_MUSIC + File.separator + StringUtils.getHttpFileName(audio);
                File file = new File(filePath);
                if (file.exists()) {
                    e.enalbe = true;
                    e.status = 1;
                } else {
                    e.enalbe = false;
                    e.status = 0;
                }
            }
            list.add(e);
        }
        if (needDisrup) {
            Collections.shuffle(list);
        }
        return list;
    }

    @Override
    public void initView() {
        super.initView();
        // Reads mLeftWrappers and mRightWrappers, so initData must have built them first.
        realDownLoadItemAudio();

        if (StringUtils.parseInt(practiceBean.answer) == 0 && StringUtils.isPerformance(mActivity.getType())) {
            lll_ligature.setHasAnswer(1);
        }

        lll_ligature.setCollection(mTActivity.collection);
        // Again && comes before ||: performance mode, or type 11 once submitted, switches the view
        // to analysis.
        if (StringUtils.isPerformance(mActivity.getType()) || mTActivity.getType() == 11 && practiceBean.isSubmit == 1) {
            lll_ligature.setJieXi(true);
        }

        // A submitted type 11 question hands no data to the view here. Otherwise lines can be
        // drawn only outside performance mode.
        if (!(mTActivity.getType() == 11 && practiceBean.isSubmit == 1)) {
            lll_ligature.setAnswer(mAnswer.correct);
            lll_ligature.setCanDrawLine( !StringUtils.isPerformance(mActivity.getType()));
            lll_ligature.setListLeft(mLeftWrappers);
            lll_ligature.setListRight(mRightWrappers);
            lll_ligature.setMap(linesMap);
            lll_ligature.setKeyList(keyList);
            lll_ligature.setRightkeyList(rightkeyList);

        }
        if (StringUtils.isPerformance(mActivity.getType())) {
            ll_reset_revoke.setVisibility(View.GONE);
        }

        // A saved selection such as "1-2,3-1" replaces linesMap and appends 1 and 3 to keyList and
        // 2 and 1 to rightkeyList. The lists are not cleared first, so each pass appends again,
        // and Integer.parseInt throws on a non-numeric side.
        if (practiceBean.select != null && !practiceBean.select.equals("-1")) {
            linesMap = analysisCorrectAnswer(generatorAnswerList(practiceBean.select));
            lll_ligature.setMap(linesMap);
            List<String> rights = generatorAnswerList(practiceBean.select);
            for (String s : rights) {
                String[] sides = s.split("-");
                keyList.add(Integer.parseInt(sides[0]));
                rightkeyList.add(Integer.parseInt(sides[1]));
            }

            lll_ligature.setKeyList(keyList);
            lll_ligature.setRightkeyList(rightkeyList);
        }
    }

    /**
     * For each audio row in both columns, marks the row ready when its file exists; otherwise
     * marks it waiting and starts a download. From Android M on, a download starts only if both
     * storage permissions are granted. If not, one request with code 1001 is made per call, and
     * onRequestPermissionsResult later downloads the rows still waiting.
     */
    private void realDownLoadItemAudio() {
        boolean permissionRequested = false;
        for (ItemWrapper<LigatureAnswer.OptionsBean> e : mLeftWrappers) {
            if (!StringUtils.isEmpty(e.item.audio)) {
                String audio = e.item.audio;
                String filePath = G.APP_MUSIC + File.separator + StringUtils.getHttpFileName(audio);
                File file = new File(filePath);
                if (file.exists()) {
                    e.enalbe = true;
                    e.status = 1;
                } else {
                    e.enalbe = false;
                    e.status = 0;
                    if (e.status == 0) {
                        // currTag holds the URL and column (0 left, 1 right) of the download
                        // started next.
                        currTag = new Tag(audio, 0);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // 检查该权限是否已经获取
                            int checkPermissionRead = ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE);
                            int checkPermissionWrite = ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            // 权限是否已经 授权 GRANTED---授权  DINIED---拒绝
                            if (checkPermissionRead == PackageManager.PERMISSION_GRANTED
                                    && checkPermissionWrite == PackageManager.PERMISSION_GRANTED
                                    ) {
                                downloadWithProgress(audio);
                            } else if (!permissionRequested) {
                                permissionRequested = true;
                                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1001);
                            }
                        } else {
                            downloadWithProgress(audio);
                        }
                    }
                }
            }

        }
        for (ItemWrapper<LigatureAnswer.OptionsBean> e : mRightWrappers) {
            if (!StringUtils.isEmpty(e.item.audio)) {
                String audio = e.item.audio;
                String filePath = G.APP_MUSIC + File.separator + StringUtils.getHttpFileName(audio);
                File file = new File(filePath);
                if (file.exists()) {
                    e.enalbe = true;
                    e.status = 1;
                } else {
                    e.enalbe = false;
                    e.status = 0;
                    if (e.status == 0) {
                        currTag = new Tag(audio, 1);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // 检查该权限是否已经获取
                            int checkPermissionRead = ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE);
                            int checkPermissionWrite = ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            // 权限是否已经 授权 GRANTED---授权  DINIED---拒绝
                            if (checkPermissionRead == PackageManager.PERMISSION_GRANTED
                                    && checkPermissionWrite == PackageManager.PERMISSION_GRANTED
                                    ) {
                                downloadWithProgress(audio);
                            } else if (!permissionRequested) {
                                permissionRequested = true;
                                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1001);
                            }
                        } else {
                            downloadWithProgress(audio);
                        }
                    }
                }
            }

        }
    }

    @Override
    public void subscribeSubmitEvent(SubmitEvent event) {
        // Every question fragment receives this event; only the one whose index matches acts on
        // it.
        if (event.index != index) {
            return;
        }
        // Shows the correct lines read-only. The row lists are handed over again only when
        // resetLineByEBook returns true.
        lll_ligature.setJieXi(true);
        lll_ligature.setAnswer(mAnswer.correct);
        lll_ligature.setCanDrawLine(false);
        if (lll_ligature.resetLineByEBook()) {
            lll_ligature.setListLeft(mLeftWrappers);
            lll_ligature.setListRight(mRightWrappers);
        }

        lll_ligature.setMap(linesMap);
        lll_ligature.setKeyList(keyList);
        lll_ligature.setRightkeyList(rightkeyList);

        // For a matching question, hides the edit controls and shows the event's score as a
        // percentage, together with the correct pairs.
        if (StringUtils.isLigature(practiceBean)) {
            ll_reset_revoke.setVisibility(View.GONE);
            tv_right_wrong.setVisibility(View.GONE);
            ll_analysis.setVisibility(View.VISIBLE);
            ll_result.setVisibility(View.VISIBLE);
            tv_result.setVisibility(View.VISIBLE);
            tv_result.setText("正确率: " + event.data.score + "%");
            tv_right.setVisibility(View.VISIBLE);

            tv_right.setText("正确答案:" + mAnswer.correct.toString().replace("[", "").replace("]", ""));
        }

    }

    /**
     * Rewrites pairs of original 1-based option numbers into 1-based display positions through
     * getItemIndex, then removes the trailing comma. A number that is not found becomes 0.
     */
    private String generateDiscrupOrderAnswer(String value) {
        StringBuilder sb = new StringBuilder();
        String[] valuesArray = value.split(",");
        for (String vale : valuesArray) {
            String[] left$right = vale.split("-");
            //[0] left  [1] right
            int leftCorrectIndex = getItemIndex(left$right[0], 0);
            int rightsCorrectIndex = getItemIndex(left$right[1], 1);
            sb.append(leftCorrectIndex).append("-").append(rightsCorrectIndex).append(",");
        }
        //去掉","
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.lastIndexOf(","));
        }
        return sb.toString();
    }

    /**
     * Empty or "-1" gives a new empty list. Otherwise it returns the comma-split values in a
     * fixed-size list from Arrays.asList, so callers must not add to it.
     */
    private List<String> generatorAnswerList(String answerTemp) {
        if (StringUtils.isEmpty(answerTemp) || "-1".equals(answerTemp)) {
            return new ArrayList<String>();
        }
        return Arrays.asList(answerTemp.split(","));
    }

    /**
     * Finds the display position of an original option number; both are 1-based. Example: with
     * left wrappers holding original indexes [2, 0, 1], value "1" matches index 0 at i = 1 and
     * returns 2. Returns 0 when nothing matches or side is neither 0 nor 1.
     */
    private int getItemIndex(String value, int side) {
        switch (side) {
            case 0:
                int lengthLeft = mLeftWrappers.size();
                for (int i = 0; i < lengthLeft; i++) {
                    if (mLeftWrappers.get(i).index + 1 == StringUtils.parseInt(value)) {
                        return i + 1;
                    }
                }
                break;
            case 1:
                int lengthRight = mRightWrappers.size();
                for (int i = 0; i < lengthRight; i++) {
                    if (mRightWrappers.get(i).index + 1 == StringUtils.parseInt(value)) {
                        return i + 1;
                    }
                }
                break;
        }
        return 0;
    }

    @Override
    protected int getPracticeTypeConstants() {
        return 0;
    }

    @Override
    public void checkIfBackGroundFileExist() {

    }

    @Override
    public void resetLineMap() {
        super.resetLineMap();
    }

    /**
     * Shows the remaining seconds on the playing row. findViewHolderForPosition returns null for a
     * row that is not on screen, and then nothing is shown.
     */
    private void updatePregress(int seconds) {
        LigatureRelativeLayout.ViewHolder holder = null;
        if (curType == 0) {
            holder = (LigatureRelativeLayout.ViewHolder) lll_ligature.mRecyclerViewLeft
                    .findViewHolderForPosition(playPosition);
        } else {
            holder = (LigatureRelativeLayout.ViewHolder) lll_ligature.mRecyclerViewRight
                    .findViewHolderForPosition(playPosition);
        }

        if (holder != null && holder.text_down != null) {
            holder.text_down.setText("剩余" + seconds + "秒");
        }
    }


    @Override
    public void initEvent() {
        super.initEvent();
        // Reset clears every line. In game types 8 and 9 the submit button also turns gray.
        ll_resetline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lll_ligature != null) {
                    lll_ligature.resetImageSrc();
                    if (mTActivity.getType()==8||mTActivity.getType()==9){
                        mTActivity.gameSetSubmitGray();
                    }
                }
            }
        });

        // Undo removes the last line. In types 8 and 9, submit turns gray only once no keys are
        // left.
        ll_revokeline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lll_ligature != null) {
                    lll_ligature.revokeLine();
                    if (lll_ligature.keyList!=null && lll_ligature.keyList.size()==0){
                        if (mTActivity.getType()==8||mTActivity.getType()==9){
                            mTActivity.gameSetSubmitGray();
                        }
                    }
                }
            }
        });

        // type picks the column and status picks the action: 1 plays or stops a downloaded file, 2
        // downloads again, and 0 does nothing. When isPlaying is true playback starts; when false
        // the playing mark is only cleared.
        lll_ligature.setOnMusicClickListener(new LigatureRelativeLayout.OnMusicClickListener() {

            @Override
            public void onMusicClick(int position, boolean isPlaying, int type) {
                curType = type;
                if (type == 0) {
                    if (mLeftWrappers.get(position).status == 1) {
                        mType = type;
                        // Any current playback is released before a new one starts or the old one
                        // is stopped.
                        mTActivity.realseMediaPlayer();
                        if (isPlaying) {
                            releaseRunnable();
                            String audio = mLeftWrappers.get(position).item.audio;

                            String filePath = G.APP_MUSIC + File.separator + StringUtils.getHttpFileName(audio);
                            File file = new File(filePath);
                            if (file.exists()) {
                                playPosition = position;
                                // updateRecycleViewItemStatus removes pending UPDATE_PROGRESS
                                // messages, so it must run before the new tick is sent; in the
                                // other order the countdown would never start.
                                updateRecycleViewItemStatus(position, type);
                                timeHandler.sendEmptyMessage(UPDATE_PROGRESS);
                                mTActivity.realItemAudio(StringUtils.getHttpFileName(audio));
                            } else {
                                resetRecycleViewItemStatus();
                                downLeft(position, type);
                            }

                        } else {
                            playPosition = position;
                            lll_ligature.setmPlayCheckPosition(-1, type);
                        }

                    } else if (mLeftWrappers.get(position).status == 2) {
                        downLeft(position, type);
                    }
                } else if (type == 1) {
                    if (mRightWrappers.get(position).status == 1) {
                        mType = type;
                        mTActivity.realseMediaPlayer();
                        if (isPlaying) {
                            releaseRunnable();
                            String audio = mRightWrappers.get(position).item.audio;

                            String filePath = G.APP_MUSIC + File.separator + StringUtils.getHttpFileName(audio);
                            File file = new File(filePath);
                            if (file.exists()) {
                                playPosition = position;
                                updateRecycleViewItemStatus(position, type);
                                timeHandler.sendEmptyMessage(UPDATE_PROGRESS);
                                mTActivity.realItemAudio(StringUtils.getHttpFileName(audio));
                            } else {
                                resetRecycleViewItemStatus();
                                downRight(position, type);
                            }

                        } else {
                            playPosition = position;
                            lll_ligature.setmPlayCheckPosition(-1, type);
                        }
                    } else if (mRightWrappers.get(position).status == 2) {
                        downRight(position, type);
                    }
                }
            }
        });

        lll_ligature.setOnImageClickListener(new LigatureRelativeLayout.OnImageClickListener() {
            @Override
            public void onImageClick(int position, ImageView imageView, int type, String url) {
                // Passes every image URL of the clicked column in display order. Rows without an
                // image are left out, so that list can be shorter than the column.
                showPreviewDialog(imageView, generatImageUrls(type), position, url);
            }
        });
        lll_ligature.setOnTextViewClickListener(new LigatureRelativeLayout.OnTextViewClickListener() {
            @Override
            public void onTextViewClick(int position, TextView line, int type) {
                //进行文本预览
                previewTextView(line, position);
            }
        });
        lll_ligature.setOnLineDrawListener(this);
        lll_ligature.setOnInitMusicItemListener(this);
    }

    /**
     * Marks the row waiting and disabled, drops any tag matching the new one, and downloads again.
     * downRight does the same for the right column.
     */
    private void downLeft(int position, int type) {
        mLeftWrappers.get(position).status = 0;
        mLeftWrappers.get(position).enalbe = false;
        lll_ligature.updateRecycleViewItemNotEnable(position, type, 0);
        currTag = new Tag(mLeftWrappers.get(position).item.audio, type);
        removeTags(currTag);
        downloadWithProgress(mLeftWrappers.get(position).item.audio);
    }

    private void downRight(int position, int type) {
        mRightWrappers.get(position).status = 0;
        mRightWrappers.get(position).enalbe = false;
        lll_ligature.updateRecycleViewItemNotEnable(position, type, 0);
        currTag = new Tag(mRightWrappers.get(position).item.audio, type);
        removeTags(currTag);
        downloadWithProgress(mRightWrappers.get(position).item.audio);
    }

    /**
     * Only one preview is kept. An earlier one is removed before the new one is added under a
     * random 5-character tag and on the back stack, so Back closes it. Transitions are set only
     * from Lollipop on.
     */
    private void previewTextView(TextView line, int position) {
        if (mDialogTextViewPreviewFragment != null) {
            getChildFragmentManager().beginTransaction().remove(mDialogTextViewPreviewFragment).commit();
        }
        mDialogTextViewPreviewFragment = DialogTextViewPreviewFragment.newInstance(line.getText().toString(), position);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mDialogTextViewPreviewFragment.setSharedElementEnterTransition(new DetailsTransition());
            mDialogTextViewPreviewFragment.setEnterTransition(new Fade());
            setExitTransition(new Fade());
            mDialogTextViewPreviewFragment.setSharedElementReturnTransition(new DetailsTransition());
        }
        String randomStr = StringUtils.randomStr(5);
        getChildFragmentManager().beginTransaction()
                .addSharedElement(line, ViewCompat.getTransitionName(line))
                .add(mDialogTextViewPreviewFragment, randomStr)
                .addToBackStack(null)
                .commit();
    }

    /**
     * A type other than 0 or 1 gives an empty list.
     */
    private ArrayList<String> generatImageUrls(int type) {
        ArrayList<String> generatImageUrls = new ArrayList<>();
        switch (type) {
            case 0:
                for (ItemWrapper<LigatureAnswer.OptionsBean> e : mLeftWrappers) {
                    if (!StringUtils.isEmpty(e.item.image)) {
                        generatImageUrls.add(e.item.image);
                    }
                }
                break;
            case 1:
                for (ItemWrapper<LigatureAnswer.OptionsBean> e : mRightWrappers) {
                    if (!StringUtils.isEmpty(e.item.image)) {
                        generatImageUrls.add(e.item.image);
                    }
                }
                break;
        }
        return generatImageUrls;
    }

    /**
     * Request 1001 comes from realDownLoadItemAudio. Every audio row still waiting with a missing
     * file is downloaded whatever grantResults hold.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 1001://第一个参数为多个权限的时候，permissions返回多个权限，grantResults返回对应权限的状态
                downloadMissingAudio(mLeftWrappers, 0);
                downloadMissingAudio(mRightWrappers, 1);
                break;
        }
    }

    /**
     * Starts a download for each row that is still waiting (status 0), has audio, and has no file
     * on disk; side fills the tag's column.
     */
    private void downloadMissingAudio(List<ItemWrapper<LigatureAnswer.OptionsBean>> wrappers, int side) {
        for (ItemWrapper<LigatureAnswer.OptionsBean> e : wrappers) {
            if (e.status == 0 && !StringUtils.isEmpty(e.item.audio)
                    && !new File(G.APP_MUSIC + File.separator + StringUtils.getHttpFileName(e.item.audio)).exists()) {
                currTag = new Tag(e.item.audio, side);
                downloadWithProgress(e.item.audio);
            }
        }
    }

    /**
     * Removes a file left by a failed or incomplete download, since every other check treats an
     * existing file as ready to play.
     */
    private void deleteDownloadedFile(Tag tag) {
        String filePath = G.APP_MUSIC + File.separator + StringUtils.getHttpFileName(tag.url);
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Returns the first row whose audio URL equals url. When none matches, or side is neither 0
     * nor 1, it returns 0, the first row. A null url throws NullPointerException.
     */
    private int findPosition(String url, int side) {
        switch (side) {
            case 0:
                int sizeLeft = mLeftWrappers.size();
                for (int i = 0; i < sizeLeft; i++) {
                    if (url.equals(mLeftWrappers.get(i).item.audio)) {
                        return i;
                    }
                }
                break;
            case 1:
                int sizeRight = mRightWrappers.size();
                for (int i = 0; i < sizeRight; i++) {
                    if (url.equals(mRightWrappers.get(i).item.audio)) {
                        return i;
                    }
                }
                break;
        }
        return 0;
    }

    @Override
    public void resetSubClassStatus() {
        super.resetSubClassStatus();
        updateRecycleViewItemStatus(-1, 0);
        updateRecycleViewItemStatus(-1, 1);
    }

    @Override
    protected void doSomethingAfaterLeaveBySubClass() {
        super.doSomethingAfaterLeaveBySubClass();
        resetRecycleViewItemStatus(mType);
        lll_ligature.clearLastViewStatus();
    }

    @Override
    public void resetRecycleViewItemStatus() {
        super.resetRecycleViewItemStatus();
        resetSubClassStatus();
    }

    /**
     * Removes pending ticks, posts one END_PROGRESS to redraw the curType column, then marks
     * position (-1 for none) as playing. Does nothing while lll_ligature is null.
     */
    private void updateRecycleViewItemStatus(int position, int type) {
        if (lll_ligature != null) {
            timeHandler.removeMessages(UPDATE_PROGRESS);
            timeHandler.sendEmptyMessage(END_PROGRESS);
            lll_ligature.setmPlayCheckPosition(position, type);
        }
    }

    /**
     * Same steps as updateRecycleViewItemStatus with position -1, but without the null check on
     * lll_ligature.
     */
    private void resetRecycleViewItemStatus(int type) {
        timeHandler.removeMessages(UPDATE_PROGRESS);
        timeHandler.sendEmptyMessage(END_PROGRESS);
        lll_ligature.setmPlayCheckPosition(-1, type);
    }


    @Override
    public void onLineDraw(Map<Integer, List<Integer>> map) {
        linesMap = map;
        try {
            mFunctions.invokeFunc("FUNCTION_HAS_PARAM_NO_RESULT", new LineDrawEvent(index, practiceBean.question_type, linesMap));
        } catch (FunctionException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        lll_ligature.clearLastViewStatus();
        updateRecycleViewItemStatus(-1, 0);
        updateRecycleViewItemStatus(-1, 1);
    }

    @Override
    public void onInitMusicItem(int position, RelativeLayout item, int type) {
        String audio = "";
        switch (type) {
            case 0:
                audio = mLeftWrappers.get(position).item.audio;
                break;
            case 1:
                audio = mRightWrappers.get(position).item.audio;
                break;
        }
        LoadMp3Request loadMp3Request = new LoadMp3Request(mActivity, audio, 11, 2);
        DownloadBean mp3exists = iPracticeDownloadPresenter.mp3existsSync(loadMp3Request, audio);
        if (mp3exists != null) {
            item.setEnabled(true);
            item.findViewById(R.id.rb).setEnabled(true);
        } else {
            //文件不存在，下载
            iPracticeDownloadPresenter.mp3exists(loadMp3Request, loadMp3Request.url);
        }
    }

    @Override
    public void loadMp3Callback(DownloadBean item, String url) {

    }

    @Subscribe
    public void subscribeChuangGuanPlayAgainEvent(ChuangGuanPlayAgainEvent event) {
        ll_resetline.performClick();
    }

    @Override
    public void downlaodWithProgressCallback(Object data) {
        Tag tag = (Tag) data;
        if (tag.isDownloaded) {
            int positoin = findPosition(tag.url, tag.leftOrRight);
            lll_ligature.updateRecycleViewItemEnable(positoin, tag.leftOrRight, 1);
        } else {
            int positoin = findPosition(tag.url, tag.leftOrRight);
            lll_ligature.updateRecycleViewItemEnable(positoin, tag.leftOrRight, 2);
            deleteDownloadedFile(tag);
        }
    }

    @Override
    public void downlaodWithProgressError(Object data) {
        Tag tag = (Tag) data;
        int positoin = findPosition(tag.url, tag.leftOrRight);
        lll_ligature.updateRecycleViewItemEnable(positoin, tag.leftOrRight, 2);
        deleteDownloadedFile(tag);
    }

    @Override
    public void updateMusicOptionList(long read, long total, boolean done, Object data) {
        Tag tag = (Tag) data;
        int positoin = findPosition(tag.url, tag.leftOrRight);
        int i = (int) (read * 100.0f / total);
        LigatureRelativeLayout.ViewHolder holder = null;
        if (tag.leftOrRight == 0) {
            mLeftWrappers.get(positoin).item.progerss = i;

            holder = (LigatureRelativeLayout.ViewHolder) lll_ligature.mRecyclerViewLeft
                    .findViewHolderForPosition(positoin);
        } else {
            mRightWrappers.get(positoin).item.progerss = i;
            holder = (LigatureRelativeLayout.ViewHolder) lll_ligature.mRecyclerViewRight
                    .findViewHolderForPosition(positoin);
        }

        if (holder != null) {
            holder.text_down.setText(i + "%");
            holder.image_reload.setVisibility(View.VISIBLE);
            holder.rb_music.setVisibility(View.GONE);
        }
    }
}
