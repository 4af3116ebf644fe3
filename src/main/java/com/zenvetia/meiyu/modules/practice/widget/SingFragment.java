/*
 * Runs a singing practice page for one question whose answer may hold one or several pieces of
 * music. initData turns the question's JSON into mAnswer, choosing from a parsed answerList when
 * custom selection is on, and initView relies on both of those to decide whether to show a
 * horizontal picker and the selected answer's description. Tapping a picker item swaps mAnswer,
 * records the choice on practiceBean and posts a MultipleMusicEvent, while upload events mark
 * which item has been sung. Descriptions are split by analysisContent2 into text, image and video
 * pieces that setContent2 inflates into the flow layout.
 */
package com.zenvetia.meiyu.modules.practice.widget;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.squareup.otto.Subscribe;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseTestingFragment;
import com.zenvetia.meiyu.common.NoDoubleClickListener;
import com.zenvetia.meiyu.common.views.FilterView;
import com.zenvetia.meiyu.common.views.FlowLayout;
import com.zenvetia.meiyu.common.views.HorizontalListView;
import com.zenvetia.meiyu.event.MultipleMusicEvent;
import com.zenvetia.meiyu.event.SubmitEvent;
import com.zenvetia.meiyu.event.UploadMultipleMusicEvent;
import com.zenvetia.meiyu.modules.archive.widget.VideoActivity;
import com.zenvetia.meiyu.modules.practice.adapter.MultipleMusicAdapter;
import com.zenvetia.meiyu.modules.practice.beans.CooperationAnswer;
import com.zenvetia.meiyu.modules.practice.beans.DescriptionBean;
import com.zenvetia.meiyu.modules.practice.beans.DownloadBean;
import com.zenvetia.meiyu.utils.CommonUtils;
import com.zenvetia.meiyu.utils.ImageLoaderUtils;
import com.zenvetia.meiyu.utils.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SingFragment extends BaseTestingFragment<CooperationAnswer> {

    /**
     * Assigned directly by the view binder in the same package, so these fields cannot be private
     * and must keep these names.
     */
    LinearLayout ll_hlv_music;
    FlowLayout multiple_music_content;
    HorizontalListView hlv_music;

    /**
     * Created only when the picker is shown, so it stays null for questions with fewer than two
     * answers.
     */
    MultipleMusicAdapter adapter;
    /**
     * Stays null when custom selection is off; once parsed, initData does not parse it again for
     * this instance.
     */
    List<CooperationAnswer> answerList;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cooperation;
    }

    @Override
    protected int getPracticeTypeConstants() {
        // Type code handed to the base class; generateDownloadBean uses the same 5.
        return 5;
    }

    @Override
    protected void initPerformanceBySubClass() {

    }

    @Override
    protected String getDownloadUrl() {
        // Read from mAnswer at call time, so the result follows whichever answer the picker last
        // selected.
        return mAnswer.background_file;
    }

    @Override
    protected void generateDownloadBean(String savePath) {
        downloadBean = new DownloadBean(savePath, fileName, 5);
    }

    @Override
    public void initData() {
        super.initData();
        // Custom selection is on only when custom_select is exactly "1"; any other value takes the
        // single-object path at the end.
        if (!StringUtils.isEmpty(practiceBean.custom_select) && "1".equals(practiceBean.custom_select)) {
            if (answerList == null) {
                // type 5 reads question_answer instead of answer
                if (mActivity.getType() == 5) {
                    parseNoHeaderJArray(practiceBean.question_answer);
                } else {
                    parseNoHeaderJArray(practiceBean.answer);
                }
            }
            // An empty list, as parseNoHeaderJArray produces for JSON that is neither array nor
            // object, hides the picker and leaves mAnswer unassigned here.
            if (answerList != null && answerList.size() > 0) {
                if (mActivity.getType() == 5) {
                    // Type 5 matches the question's sub_id against each answer's, both passed
                    // through StringUtils.parseInt, and falls back to the first answer when none
                    // matches.
                    boolean isFind = false;
                    for (CooperationAnswer cooperationAnswer : answerList) {
                        if (StringUtils.parseInt(cooperationAnswer.sub_id) == StringUtils.parseInt(practiceBean.sub_id)) {
                            mAnswer = cooperationAnswer;
                            isFind = true;
                            break;
                        }
                    }
                    if (!isFind) {
                        mAnswer = answerList.get(0);
                    }
                } else {
                    // Other types pick by the stored custom_select_index, which the click handler
                    // updates; it must lie within answerList's range.
                    mAnswer = answerList.get(practiceBean.custom_select_index);
                }
                // Sets the same selection flag the click handler later moves between items.
                mAnswer.sub_select = 1;
                // Both ids are seeded only while custom_select_id is empty, so a selection already
                // stored on practiceBean is kept.
                if (StringUtils.isEmpty(practiceBean.custom_select_id)) {
                    practiceBean.custom_select_id = mAnswer.sub_id;
                    practiceBean.custom_select_id2 = mAnswer.sub_id;
                }
            } else {
                ll_hlv_music.setVisibility(View.GONE);
            }
        } else {
            // Without custom selection the JSON is read as a single CooperationAnswer and
            // answerList stays null.
            if (mActivity.getType() == 5) {
                mAnswer = CommonUtils.getGson().fromJson(practiceBean.question_answer, CooperationAnswer.class);
            } else {
                mAnswer = CommonUtils.getGson().fromJson(practiceBean.answer, CooperationAnswer.class);
            }
        }
    }
    @Override
    public void initView() {
        super.initView();
        // Type 5 shows the picker only when mTActivity.collection is 1 and there are at least two
        // answers; the description depends on mAnswer alone.
        if (mActivity.getType() == 5) {
            if(mTActivity.collection == 1) {
                if (answerList != null && answerList.size() > 1) {
                    ll_hlv_music.setVisibility(View.VISIBLE);
                    adapter = new MultipleMusicAdapter(answerList, getContext());
                    hlv_music.setAdapter(adapter);
                } else {
                    ll_hlv_music.setVisibility(View.GONE);
                }
            }
            else{
                ll_hlv_music.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(mAnswer.sub_content)) {//显示描述图文混排
                multiple_music_content.setVisibility(View.VISIBLE);
                setContent2(mAnswer.sub_content);
            } else {
                multiple_music_content.setVisibility(View.GONE);
            }
        } else {
            // Other types need a non-empty answerList for either section; with exactly one answer
            // there is nothing to pick, so only the description can show.
            if (answerList != null && answerList.size() > 0) {
                if (!StringUtils.isEmpty(mAnswer.sub_content)) {//显示描述图文混排
                    multiple_music_content.setVisibility(View.VISIBLE);
                    setContent2(mAnswer.sub_content);
                } else {
                    multiple_music_content.setVisibility(View.GONE);
                }


                if (answerList.size() <= 1) {
                    ll_hlv_music.setVisibility(View.GONE);
                } else {
                    ll_hlv_music.setVisibility(View.VISIBLE);
                    adapter = new MultipleMusicAdapter(answerList, getContext());
                    hlv_music.setAdapter(adapter);
                }
            } else {
                ll_hlv_music.setVisibility(View.GONE);
                multiple_music_content.setVisibility(View.GONE);
            }
        }
        // Type 3 additionally hides the inherited analysis area.
        if (mActivity.getType() == 3) {
            ll_analysis.setVisibility(View.GONE);
        }
    }

    @Override
    public void initEvent() {
        super.initEvent();
        hlv_music.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Identity comparison works because mAnswer was taken from this same list, so
                // tapping the current item changes nothing.
                if (mAnswer == answerList.get(position)) {
                    return;
                }
                // Stored so initData picks this item by index for types other than 5.
                practiceBean.custom_select_index = position;
                // Every flag is cleared first so only the tapped item carries sub_select = 1 when
                // the adapter is refreshed.
                for (CooperationAnswer answer : answerList) {
                    answer.sub_select = 0;
                }
                mAnswer = answerList.get(position);
                // custom_select_id follows the tap only while select is "-1", whereas
                // custom_select_id2 is updated on every new tap.
                if(!StringUtils.isEmpty(practiceBean.select) && "-1".equals(practiceBean.select)){
                    practiceBean.custom_select_id = answerList.get(position).sub_id;
                }
                practiceBean.custom_select_id2 = answerList.get(position).sub_id;
                // If the tapped item has empty sub_content, the description area is hidden.
                if (!StringUtils.isEmpty(answerList.get(position).sub_content)) {//显示描述图文混排
                    multiple_music_content.setVisibility(View.VISIBLE);
                    setContent2(answerList.get(position).sub_content);
                } else {
                    multiple_music_content.setVisibility(View.GONE);
                }
                // Runs after mAnswer has been switched to the tapped item.
                setWXJP();
                answerList.get(position).sub_select = 1;
                adapter.updateList(answerList);
                // Posted last, after selection state and the adapter are updated, so subscribers
                // see the new choice.
                sendEvent(new MultipleMusicEvent());
            }
        });
    }

    @Override
    protected String getBanzouUrl() {
        // Accompaniment URL of the current selection, read from mAnswer at call time.
        return mAnswer.banzou_file;
    }

    @Override
    @Subscribe
    public void subscribeSubmitEvent(SubmitEvent event) {
        super.subscribeSubmitEvent(event);
        // Once submitted, the picker is hidden so the answer can no longer be switched.
        ll_hlv_music.setVisibility(View.GONE);
    }
    /**
     * Replaces answerList with a fresh list: a JSON array yields one answer per element, a single
     * object yields a one-item list, and any other JSON value leaves it empty. Null or malformed
     * content makes JsonParser throw.
     */
    private void parseNoHeaderJArray(String content) {
        JsonParser parser = new JsonParser();
        answerList = new ArrayList<>();
        if (parser.parse(content).isJsonArray()) {
            JsonArray jArray = parser.parse(content).getAsJsonArray();
            Gson gson = new Gson();

            for (JsonElement obj : jArray) {
                CooperationAnswer subData = gson.fromJson(obj, CooperationAnswer.class);
                answerList.add(subData);
            }
        } else if (parser.parse(content).isJsonObject()) {
            CooperationAnswer subData = new Gson().fromJson(content, CooperationAnswer.class);
            answerList.add(subData);
        }
    }
    @Subscribe
    public void subUploadMultipleMusicEvent(UploadMultipleMusicEvent event) {
        // Only events for this question's index count; each answer's sub_singed becomes 1 when its
        // sub_id equals the event's custom_id and 0 otherwise, so a later upload moves the mark.
        if (practiceBean.index == event.index) {
            if (answerList != null) {
                for (CooperationAnswer answer : answerList) {
                    if (answer.sub_id.equals(event.custom_id)) {
                        answer.sub_singed = 1;
                    } else {
                        answer.sub_singed = 0;
                    }
                }
                // Null when the picker was never shown.
                if (adapter != null) {
                    adapter.updateList(answerList);
                }
            }
        }
    }
    /**
     * Clears the flow layout and rebuilds it in the order analysisContent2 returns: type 0 becomes
     * a TextView, type 1 an image loaded through ImageLoaderUtils, type 2 a tappable frame that
     * opens VideoActivity; other types are skipped.
     */
    public void setContent2(String text) {
        final ArrayList<DescriptionBean> descriptions = analysisContent2(text);
        LayoutInflater inflater = LayoutInflater.from(mActivity);

        multiple_music_content.removeAllViews();
        for (int i = 0; i < descriptions.size(); i++) {
            switch (descriptions.get(i).type) {
                case 0: {
                    // attachToRoot is false so layout params come from the flow layout, while the
                    // view itself is added explicitly below.
                    TextView tv = (TextView) inflater.inflate(R.layout.practice_description_tv2, multiple_music_content, false);
                    tv.setText(descriptions.get(i).content);
                    multiple_music_content.addView(tv);
                }
                break;
                case 1: {
                    FilterView iv = (FilterView) inflater.inflate(R.layout.practice_description_iv, multiple_music_content, false);
                    iv.setTag("0");
                    iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    multiple_music_content.addView(iv);
                    String imgUrl = descriptions.get(i).content;
                    ImageLoaderUtils.displayPHeaderByGlide(mActivity, imgUrl, iv);
                }
                break;
                case 2: {
                    // Held in a final local so the anonymous click listener can capture it.
                    final String url_video = descriptions.get(i).content;
                    FrameLayout fl = (FrameLayout) inflater.inflate(R.layout.practice_description_vd, multiple_music_content, false);
                    fl.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            Intent intent = new Intent(getContext(), VideoActivity.class);
                            // image_url is passed empty, so VideoActivity receives only the video
                            // address.
                            intent.putExtra("image_url", "");
                            intent.putExtra("video_url", url_video);
                            getContext().startActivity(intent);
                        }
                    });
                    multiple_music_content.addView(fl);
                }
                break;
                default:
                    break;
            }
        }
    }
    //解析描述图文混排
    private ArrayList<DescriptionBean> analysisContent2(String content) {
        String regex = "(<img>|<video>)(http|ftp|https):\\/\\/[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-\\.,@?^=%&amp;:/~\\+#]*[\\w\\-\\@?^=%&amp;/~\\+#])?(</img>|</video>)";
        String regexVideo = "<video>(http|ftp|https):\\/\\/[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-\\.,@?^=%&amp;:/~\\+#]*[\\w\\-\\@?^=%&amp;/~\\+#])?</video>";
        String regexImg = "<img>(http|ftp|https):\\/\\/[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-\\.,@?^=%&amp;:/~\\+#]*[\\w\\-\\@?^=%&amp;/~\\+#])?</img>";
        String regexUrl = "(http|ftp|https):\\/\\/[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-\\.,@?^=%&amp;:/~\\+#]*[\\w\\-\\@?^=%&amp;/~\\+#])?";


        Pattern pattern = Pattern.compile(regex);
        Pattern pattern2 = Pattern.compile(regexVideo);
        Pattern pattern3 = Pattern.compile(regexImg);
        Pattern pattern4 = Pattern.compile(regexUrl);
        Matcher matcher = pattern.matcher(content);
        ArrayList<DescriptionBean> result = new ArrayList<>();
        // Marks the end of the previous match, so each stretch between matches becomes exactly one
        // text piece.
        int index = 0;
        while (matcher.find()) {
            String text = content.substring(index, matcher.start());
            if (!StringUtils.isEmpty(text)) {
                result.add(new DescriptionBean(0, text));
            }

            index = matcher.end();
            String mediaText = matcher.group();
            // The matched fragment is re-tested against the image and video patterns, and regexUrl
            // extracts the URL without its surrounding tags.
            Matcher matcherImg = pattern3.matcher(mediaText);
            if (matcherImg.find()) {
                Matcher matcherUrl = pattern4.matcher(matcherImg.group());
                if (matcherUrl.find()) {
                    result.add(new DescriptionBean(1, matcherUrl.group()));
                }
            }

            matcherImg = pattern2.matcher(mediaText);
            if (matcherImg.find()) {
                Matcher matcherUrl = pattern4.matcher(matcherImg.group());
                if (matcherUrl.find()) {
                    result.add(new DescriptionBean(2, matcherUrl.group()));
                }
            }

        }
        // Text after the last match becomes a final text piece.
        if (index < content.length()) {
            result.add(new DescriptionBean(0, content.substring(index, content.length())));
        }
        // Guarantees at least one piece by falling back to the whole content as text, for instance
        // when content is empty.
        if (result.size() == 0) {
            result.add(new DescriptionBean(0, content));
        }
        return result;
    }
}
