/*
 * Shows a fill-in-the-blank question as a list of option rows and, depending on the host
 * activity's type, either lets the user type answers or shows stored answers graded against the
 * answer key. initData parses the answer JSON into mAnswer, builds one UserFillInBean per option
 * from '@'-separated URL-safe Base64 entries, grades them with getUserAnswerState when needed, and
 * loads the adapter; initView then attaches that adapter, so it relies on initData having run. A
 * SubmitEvent for this page's index locks editing, regrades the submitted text and shows the score
 * and the correct key built by getCorrectAnsw. Keys are comma-separated groups of 1-based option
 * numbers, where '&' joins blanks whose answers may be swapped.
 */
package com.zenvetia.meiyu.modules.practice.widget;

import android.util.Base64;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;

import com.easyrecyclerview.EasyRecyclerView;
import com.easyrecyclerview.manager.NoScroolLinearManager;
import com.squareup.otto.Subscribe;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseTestingFragment;
import com.zenvetia.meiyu.common.views.MyScrollView;
import com.zenvetia.meiyu.event.FillInEditSoftEvent;
import com.zenvetia.meiyu.event.SubmitEvent;
import com.zenvetia.meiyu.modules.practice.adapter.FillInOptionAdapter;
import com.zenvetia.meiyu.modules.practice.beans.FillInAnswer;
import com.zenvetia.meiyu.modules.practice.beans.ItemWrapper;
import com.zenvetia.meiyu.modules.practice.beans.UserFillInBean;
import com.zenvetia.meiyu.utils.CommonUtils;
import com.zenvetia.meiyu.utils.DisplayUtil;
import com.zenvetia.meiyu.utils.StringUtils;
import com.fenbevel.utils.MyLogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 填空题
 */
public class PaintFIllinFragment extends BaseTestingFragment<FillInAnswer>
{
    FrameLayout flParent;
    MyScrollView scrollView;
    EasyRecyclerView recyclerView;
    TextView tv_right;
    LinearLayout ll_soft_height;

    private FillInOptionAdapter adapter;
    /**
     * Reused by disruptOrder, which clears and refills it on each call; created lazily in initData
     * so the same list survives repeated calls.
     */
    List<ItemWrapper<FillInAnswer.Item>> wrappers;
    /**
     * Reaches the adapter only when the adapter is first created; set to false for activity types
     * 5 and 3, which show stored answers instead of taking input.
     */
    private boolean canEdit = true;
    private int keyHeight = 0;

    @Override
    protected int getPracticeTypeConstants()
    {
        return 0;
    }

    @Override
    protected String getBanzouUrl()
    {
        return null;
    }

    @Override
    protected String getDownloadUrl()
    {
        return null;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_paint_fillin;
    }

    @Override
    public void initEvent()
    {
        super.initEvent();
    }


    @Override
    public void initData()
    {
        super.initData();
        if (wrappers == null) {
            wrappers = new ArrayList<>();
        }

        // One entry per option, index-aligned with mAnswer.options; textEd holds the text of that
        // blank and isRight its grade.
        List<UserFillInBean> mUserFillInBeanList = new ArrayList<>();
        //判断子页面设置属性
        if (mActivity.getType() == 5) {
            // Type 5 reads the key from question_answer rather than answer and grades the uploaded
            // text; an empty upload_answer or "-1" counts as no answer.
            mAnswer = CommonUtils.getGson().fromJson(practiceBean.question_answer, FillInAnswer.class);
            canEdit = false;
            if (!StringUtils.isEmpty(practiceBean.upload_answer) && !practiceBean.upload_answer.equals("-1")) {
                for (int i = 0; i < mAnswer.options.size(); i++) {
                    UserFillInBean mFillInBean = new UserFillInBean();
                    mFillInBean.textEd = "";
                    mUserFillInBeanList.add(mFillInBean);
                }
                // Java's split drops trailing empty parts and empty middle parts are skipped
                // below, so those blanks stay ""; e.g. "x@@y" fills blanks 0 and 2 only, and parts
                // beyond the option count are ignored by the size check.
                String[] textsStr = practiceBean.upload_answer.split("@");
                for (int i = 0; i < textsStr.length; i++) {
                    if (i < mUserFillInBeanList.size() && !StringUtils.isEmpty(textsStr[i]))
                        mUserFillInBeanList.get(i).textEd = decodeBase64(textsStr[i]);
                }
                mUserFillInBeanList = getUserAnswerState(mAnswer.options, mUserFillInBeanList, mAnswer.correct);
            } else {
                // With no uploaded answer the blanks are filled with the correct texts only when
                // collection is 1; otherwise the list stays empty.
                if (mTActivity.collection == 1) {
                    for (int i = 0; i < mAnswer.options.size(); i++) {
                        UserFillInBean mFillInBean = new UserFillInBean();
                        mFillInBean.textEd = "";
                        mUserFillInBeanList.add(mFillInBean);
                    }
                    mUserFillInBeanList = getCollCorrectAnsw(mAnswer.options, mUserFillInBeanList, mAnswer.correct);
                }
            }
        } else if (mActivity.getType() == 3) {
            // Type 3 fills every blank with its own option text in option order and marks it
            // right, without reading any user answer; when correct is empty this happens only if
            // collection is 1.
            mAnswer = CommonUtils.getGson().fromJson(practiceBean.answer, FillInAnswer.class);
            canEdit = false;
            if (!StringUtils.isEmpty(mAnswer.correct)) {
                for (int i = 0; i < mAnswer.options.size(); i++) {
                    UserFillInBean mFillInBean = new UserFillInBean();
                    mFillInBean.textEd = mAnswer.options.get(i).text;
                    mFillInBean.isRight = true;
                    mUserFillInBeanList.add(mFillInBean);
                }
            } else {
                if (mTActivity.collection == 1) {
                    for (int i = 0; i < mAnswer.options.size(); i++) {
                        UserFillInBean mFillInBean = new UserFillInBean();
                        mFillInBean.textEd = mAnswer.options.get(i).text;
                        mFillInBean.isRight = true;
                        mUserFillInBeanList.add(mFillInBean);
                    }
                }
            }
        } else {
            mAnswer = CommonUtils.getGson().fromJson(practiceBean.answer, FillInAnswer.class);
            // Editable mode: a select value other than "-1" restores previously typed entries,
            // decoded the same way, but nothing is graded here.
            if (!practiceBean.select.equals("-1")) {
                for (int i = 0; i < mAnswer.options.size(); i++) {
                    UserFillInBean mFillInBean = new UserFillInBean();
                    mFillInBean.textEd = "";
                    mUserFillInBeanList.add(mFillInBean);
                }
                String[] textsStr = practiceBean.select.split("@");

                for (int i = 0; i < textsStr.length; i++) {
                    if (i < mUserFillInBeanList.size() && !StringUtils.isEmpty(textsStr[i]))
                        mUserFillInBeanList.get(i).textEd = decodeBase64(textsStr[i]);
                }
            }
        }

        // The adapter is built once, so canEdit is applied only here; later calls just hand over
        // new entries and reload the option rows.
        if (adapter == null) {
            adapter = new FillInOptionAdapter(mActivity, index);
            adapter.setCanEdit(canEdit);
        }
        adapter.setTextEd(mUserFillInBeanList);
        adapter.clear();
        adapter.addAll(disruptOrder(mAnswer.options));
    }

    /**
     * Marks isRight on the blanks named in the key, comparing texts after StringUtils.replaceBlank
     * on both sides, and returns the same list it was given. A plain number checks one blank
     * against its own option; in an '&' group each blank may match any still-unused option text of
     * the group. Example: options A,B,C and key "1,2&3": entries A,C,B are all right, while
     * entries A,B,B mark blanks 0 and 1 right but not blank 2, since B was already used up.
     */
    private List<UserFillInBean> getUserAnswerState(List<FillInAnswer.Item> options, List<UserFillInBean> userAnswer, String userAnswerStr)
    {
        if (userAnswerStr.contains(",")) {
            String[] answer = userAnswerStr.split(",");
            for (int i = 0; i < answer.length; i++) {
                //以&连接的空位答案可互换顺序
                if (answer[i].contains("&")) {
                    String[] answerName = answer[i].split("&");

                    List<String> correctAnsweList = new ArrayList<>();
                    for (int j = 0; j < answerName.length; j++) {
                        // Option numbers are 1-based, hence the -1; a number outside the option
                        // range makes List.get throw IndexOutOfBoundsException.
                        correctAnsweList.add(StringUtils.replaceBlank(options.get(StringUtils.parseInt(answerName[j]) - 1).text));
                    }

                    for (int k = 0; k < answerName.length; k++) {
                        int position = StringUtils.parseInt(answerName[k]) - 1;
                        String wrongAnsw = StringUtils.replaceBlank(userAnswer.get(position).textEd);
                        if (correctAnsweList.size() > 0) {
                            for (int l = 0; l < correctAnsweList.size(); l++) {
                                String correctAnsw = correctAnsweList.get(l);
                                if (correctAnsw.equals(wrongAnsw)) {
                                    userAnswer.get(position).isRight = true;
                                    // Removing and breaking together keeps the loop index valid
                                    // and lets each correct text satisfy only one blank.
                                    correctAnsweList.remove(l);
                                    break;
                                }
                            }
                        }

                    }
                } else {
                    int position = StringUtils.parseInt(answer[i]) - 1;
                    String correctAnsw = StringUtils.replaceBlank(options.get(position).text);
                    if (correctAnsw.equals(StringUtils.replaceBlank(userAnswer.get(position).textEd)))
                        userAnswer.get(position).isRight = true;
                }

            }
        } else {
            // Without a comma the whole key is one group, graded the same way as a group above.
            if (userAnswerStr.contains("&")) {
                String[] answerName = userAnswerStr.split("&");
                List<String> correctAnsweList = new ArrayList<>();
                for (int l = 0; l < answerName.length; l++) {
                    correctAnsweList.add(StringUtils.replaceBlank(options.get(StringUtils.parseInt(answerName[l]) - 1).text));
                }
                for (int k = 0; k < answerName.length; k++) {
                    int position = StringUtils.parseInt(answerName[k]) - 1;
                    String wrongAnsw = StringUtils.replaceBlank(userAnswer.get(position).textEd);
                    if (correctAnsweList.size() > 0) {
                        for (int l = 0; l < correctAnsweList.size(); l++) {
                            String correctAnsw = correctAnsweList.get(l);
                            if (correctAnsw.equals(wrongAnsw)) {
                                userAnswer.get(position).isRight = true;
                                correctAnsweList.remove(l);
                                break;
                            }
                        }
                    }
                }

            } else {
                // A single-number key compares the first entry, not the entry at that number's
                // position, with the named option.
                int position = StringUtils.parseInt(userAnswerStr) - 1;
                String correctAnsw = StringUtils.replaceBlank(options.get(position).text);
                if (correctAnsw.equals(StringUtils.replaceBlank(userAnswer.get(0).textEd))) userAnswer.get(0).isRight = true;
            }
        }
        return userAnswer;
    }

    /**
     * Wraps each option with its index, keeping list order, and returns the shared wrappers list
     * itself; wrappers must already be non-null, as initData ensures.
     */
    private List<ItemWrapper<FillInAnswer.Item>> disruptOrder(List<FillInAnswer.Item> data)
    {
        wrappers.clear();
        for (int i = 0; i < data.size(); i++) {
            ItemWrapper<FillInAnswer.Item> wrapper = new ItemWrapper<>(i, data.get(i));
            wrappers.add(wrapper);
        }
        return wrappers;
    }

    @Override
    public void initView()
    {
        super.initView();
        recyclerView.setLayoutManager(new NoScroolLinearManager(mActivity));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapterWithProgress(adapter);
        // Read-only types stop here, so only editable pages can get the taller spacer.
        if (mActivity.getType() == 5 || mActivity.getType() == 3) return;
        // With more than four options the ll_soft_height spacer is set to 200dp, the same amount
        // scollLayout adds when scrolling to later blanks.
        if (mAnswer.options.size() > 4) {
            ll_soft_height.getLayoutParams().height = DisplayUtil.dp2px(getContext(), 200);
        }
    }

    @Override
    protected void initPerformanceBySubClass()
    {
        // Only for stype 2 with question_type 11: hides tv_right_wrong, shows accuracy or score,
        // and always shows the correct key text.
        if (practiceBean.stype == 2 && practiceBean.question_type == 11) {
            tv_right_wrong.setVisibility(View.GONE);
            if (mTActivity.collection == 1) {

                tv_result.setVisibility(View.GONE);
            } else {
                tv_result.setVisibility(View.VISIBLE);
            }

            // set_score 0 shows accuracy as a percentage, an empty value shown as 0%, and type 3
            // leaves that text unchanged; any other set_score shows real_score in points
            // regardless of type.
            if (practiceBean.set_score == 0) {
                if (!StringUtils.isEmpty(practiceBean.accuracy)) {
                    if (mTActivity.getType() != 3)
                        tv_result.setText("正确率: " + practiceBean.accuracy + "%");
                } else {
                    if (mTActivity.getType() != 3)
                        tv_result.setText("正确率: 0%");
                }
            } else {
                if (!StringUtils.isEmpty(practiceBean.real_score)) {
                    tv_result.setText("分数: " + practiceBean.real_score + "分");
                } else {
                    tv_result.setText("分数: 0分");
                }
            }
            tv_right.setVisibility(View.VISIBLE);
            tv_right.setText("正确答案: " + getCorrectAnsw(mAnswer.options, mAnswer.correct));
        }
    }

    @Subscribe
    @Override
    public void subscribeSubmitEvent(SubmitEvent submitEvent)
    {
        super.subscribeSubmitEvent(submitEvent);
        // The spacer is collapsed before the index check, so every page receiving the event loses
        // it, while only the page whose index matches goes on to lock and grade.
        ll_soft_height.getLayoutParams().height = 0;
        if (submitEvent.index != index) return;
        adapter.setCanEdit(false);
        List<UserFillInBean> mUserFillInBeanList = new ArrayList<>();
        for (int i = 0; i < mAnswer.options.size(); i++) {
            UserFillInBean mFillInBean = new UserFillInBean();
            mFillInBean.textEd = "";
            mUserFillInBeanList.add(mFillInBean);
        }
        // An empty analytical leaves all blanks empty and ungraded; a value without '@' is one
        // entry and fills only the first blank.
        if (!StringUtils.isEmpty(submitEvent.data.analytical)) {
            if (submitEvent.data.analytical.contains("@")) {
                String[] textsStr = submitEvent.data.analytical.split("@");
                for (int i = 0; i < textsStr.length; i++) {
                    if (i < mUserFillInBeanList.size() && !StringUtils.isEmpty(textsStr[i]))
                        mUserFillInBeanList.get(i).textEd = decodeBase64(textsStr[i]);
                }
            } else {
                mUserFillInBeanList.get(0).textEd = decodeBase64(submitEvent.data.analytical);
            }

            mUserFillInBeanList = getUserAnswerState(mAnswer.options, mUserFillInBeanList, mAnswer.correct);
        }

        adapter.setTextEd(mUserFillInBeanList);
        adapter.notifyDataSetChanged();
        tv_result.setVisibility(View.VISIBLE);
        // The submitted score is shown as accuracy except for type 3, which keeps tv_result
        // visible but leaves its text unchanged.
        if (mTActivity.getType() != 3)
            tv_result.setText("正确率: " + submitEvent.data.score + "%");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("正确答案: " + getCorrectAnsw(mAnswer.options, mAnswer.correct));
    }

    /**
     * Turns URL-safe Base64 into standard Base64 ('-' to '+', '_' to '/') and restores the '='
     * padding: a length of 6 leaves remainder 2, so two '=' are added, while a length of 8 gets
     * none. Bytes become text with the platform default charset; input that fails to decode is
     * logged and yields a single space rather than null.
     */
    private String decodeBase64(String str)
    {
        String a = str.replace('-', '+').replace('_', '/');
        int mode = a.length() % 4;
        if (mode > 0) {
            for (int i = 0; i < 4 - mode; i++)
                a += "=";
        }

        try {
            byte[] decodeBase64Bytes = Base64.decode(a, Base64.NO_WRAP);
            return new String(decodeBase64Bytes);
        } catch (IllegalArgumentException e) {
            MyLogUtil.e("IllegalArgumentException", e.getMessage());
        }

        return " ";
    }

    @Override
    protected void generateDownloadBean(String s)
    {

    }

    /**
     * Renders the key as option texts, keeping ',' between groups and '&' inside a group; with
     * options A,B,C the key "1,2&3" becomes "A,B&C" and "3" becomes "C". Only items after the
     * first one get a ',' in front, so the result has no leading separator.
     */
    private String getCorrectAnsw(List<FillInAnswer.Item> options, String correctAnsw)
    {
        StringBuilder stringBuilder = new StringBuilder();

        if (correctAnsw.contains(",")) {
            String[] answ = correctAnsw.split(",");
            if (answ != null) {
                for (int i = 0; i < answ.length; i++) {
                    if (answ[i].contains("&")) {
                        String[] answTexts = answ[i].split("&");
                        for (int j = 0; j < answTexts.length; j++) {
                            FillInAnswer.Item item = options.get(StringUtils.parseInt(answTexts[j]) - 1);
                            if (j == 0) {
                                if (i == 0) {
                                    stringBuilder.append(item.text);
                                    stringBuilder.append("&");
                                } else {
                                    stringBuilder.append(",");
                                    stringBuilder.append(item.text);
                                    stringBuilder.append("&");
                                }
                            } else {
                                if (j == answTexts.length - 1) {
                                    stringBuilder.append(item.text);
                                } else {
                                    stringBuilder.append(item.text);
                                    stringBuilder.append("&");
                                }
                            }
                        }
                    } else {
                        String text = options.get(StringUtils.parseInt(answ[i]) - 1).text;
                        if (i == 0) {
                            stringBuilder.append(text);
                        } else {
                            stringBuilder.append(",");
                            stringBuilder.append(text);
                        }
                    }

                }
            }
        } else {
            if (correctAnsw.contains("&")) {
                String[] answ = correctAnsw.split("&");
                if (answ != null) {
                    for (int j = 0; j < answ.length; j++) {
                        FillInAnswer.Item item = options.get(StringUtils.parseInt(answ[j]) - 1);
                        if (j == answ.length - 1) {
                            stringBuilder.append(item.text);
                        } else {
                            stringBuilder.append(item.text);
                            stringBuilder.append("&");
                        }
                    }
                }
            } else {
                int answerInt = StringUtils.parseInt(correctAnsw);
                String text = options.get(answerInt - 1).text;
                stringBuilder.append(text);
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Builds the same text as getCorrectAnsw but with ',' in place of '&', splits it on ',' to get
     * one correct text per blank, writes the j-th text into the j-th entry and marks every entry
     * right. With options A,B,C and key "1,2&3" the text is "A,B,C", filling the three blanks in
     * key order. The split must yield at least as many parts as userAnswer has entries, or
     * answs[j] throws ArrayIndexOutOfBoundsException.
     */
    private List<UserFillInBean> getCollCorrectAnsw(List<FillInAnswer.Item> options, List<UserFillInBean> userAnswer, String correctAnsw)
    {
        StringBuilder stringBuilder = new StringBuilder();

        if (correctAnsw.contains(",")) {
            String[] answ = correctAnsw.split(",");
            if (answ != null) {
                for (int i = 0; i < answ.length; i++) {
                    if (answ[i].contains("&")) {
                        String[] answTexts = answ[i].split("&");
                        for (int j = 0; j < answTexts.length; j++) {
                            FillInAnswer.Item item = options.get(StringUtils.parseInt(answTexts[j]) - 1);
                            if (j == 0) {
                                if (i == 0) {
                                    stringBuilder.append(item.text);
                                    stringBuilder.append(",");
                                } else {
                                    stringBuilder.append(",");
                                    stringBuilder.append(item.text);
                                    stringBuilder.append(",");
                                }
                            } else {
                                if (j == answTexts.length - 1) {
                                    stringBuilder.append(item.text);
                                } else {
                                    stringBuilder.append(item.text);
                                    stringBuilder.append(",");
                                }
                            }
                        }
                    } else {
                        String text = options.get(StringUtils.parseInt(answ[i]) - 1).text;
                        if (i == 0) {
                            stringBuilder.append(text);
                        } else {
                            stringBuilder.append(",");
                            stringBuilder.append(text);
                        }
                    }

                }
            }
        } else {
            if (correctAnsw.contains("&")) {
                String[] answ = correctAnsw.split("&");
                if (answ != null) {
                    for (int j = 0; j < answ.length; j++) {
                        FillInAnswer.Item item = options.get(StringUtils.parseInt(answ[j]) - 1);
                        if (j == answ.length - 1) {
                            stringBuilder.append(item.text);
                        } else {
                            stringBuilder.append(item.text);
                            stringBuilder.append(",");
                        }
                    }
                }
            } else {
                int answerInt = StringUtils.parseInt(correctAnsw);
                String text = options.get(answerInt - 1).text;
                stringBuilder.append(text);
            }
        }

        String totalAnsw = stringBuilder.toString();
        String[] answs = totalAnsw.split(",");

        for (int j = 0; j < userAnswer.size(); j++) {
            userAnswer.get(j).textEd = answs[j];
            userAnswer.get(j).isRight = true;
        }

        return userAnswer;
    }

    /**
     * For an event whose position is greater than 3, scrolls the page down by the event's y plus
     * 200dp, the same height initView gives the spacer for long option lists.
     */
    @Subscribe
    public void scollLayout(FillInEditSoftEvent softHeight)
    {
        if (softHeight.position > 3) {
            scrollView.scrollBy(0, softHeight.y + DisplayUtil.dp2px(getContext(), 200));
        }
    }

    @Override
    public void checkIfBackGroundFileExist()
    {

    }
}
