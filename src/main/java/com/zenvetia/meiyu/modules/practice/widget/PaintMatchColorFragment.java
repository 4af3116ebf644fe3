/*
 * Shows a colour-matching exercise: a base picture with one overlay image per option, each tinted
 * in the colour the learner picks, plus option groups and, in result mode, an analysis of
 * analogous and contrast colours for each group's base colour. initData parses the answer JSON
 * into group, option, URL and analysis lists once per instance. initView starts a chain of Glide
 * downloads (base picture first, then each option image in order) that ends in setView building
 * the overlays. Bus events then keep optionBeanList and fillColorBeanList in step by image index,
 * and a submit event switches the screen to result mode.
 */
package com.zenvetia.meiyu.modules.practice.widget;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.squareup.otto.Subscribe;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseTestingFragment;
import com.zenvetia.meiyu.common.views.MyListView;
import com.zenvetia.meiyu.event.ChooseColorEnent;
import com.zenvetia.meiyu.event.HideColorBanEvent;
import com.zenvetia.meiyu.event.ShowMatchColorOptionEvent;
import com.zenvetia.meiyu.event.SubmitEvent;
import com.zenvetia.meiyu.modules.practice.adapter.PaintMatchColorAdapter;
import com.zenvetia.meiyu.modules.practice.adapter.PaintMatchColorAnalysisAdapter;
import com.zenvetia.meiyu.modules.practice.beans.MatchAnswerColorBean;
import com.zenvetia.meiyu.modules.practice.beans.MatchColorAnalysisBean;
import com.zenvetia.meiyu.modules.practice.beans.MatchColorGroupBean;
import com.zenvetia.meiyu.modules.practice.beans.MatchColorGroupOptionBean;
import com.zenvetia.meiyu.modules.practice.beans.PaintFillColorBean;
import com.zenvetia.meiyu.modules.practice.beans.PaintMatchColorAnswer;
import com.zenvetia.meiyu.utils.CommonUtils;
import com.zenvetia.meiyu.utils.ImageUtils;
import com.zenvetia.meiyu.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：配色色卡
 */
public class PaintMatchColorFragment extends BaseTestingFragment<PaintMatchColorAnswer> {

    @Bind(R.id.option_line)
    View option_line;
    @Bind(R.id.ll_reset)
    LinearLayout ll_reset;
    @Bind(R.id.tv_reset)
    TextView tv_reset;
    @Bind(R.id.tv_match_color_score)
    TextView tv_match_color_score;
    @Bind(R.id.fl_fill)
    FrameLayout fl_fill;
    @Bind(R.id.image_p)
    ImageView image_p;
    @Bind(R.id.image_fill)
    ImageView image_fill;
    @Bind(R.id.list_fill)
    MyListView list_fill;
    @Bind(R.id.list_match_color_analysis)
    MyListView list_match_color_analysis;
    @Bind(R.id.ll_analysis_match_color)
    LinearLayout ll_analysis_match_color;

    /**
     * groupBeanList, optionBeanList and imageUrls are filled together in initData; optionBeanList
     * and imageUrls hold every option across all groups in the same order, so position n in either
     * matches image_index n.
     */
    List<MatchColorGroupBean> groupBeanList;
    List<MatchColorGroupOptionBean> optionBeanList;
    List<MatchColorAnalysisBean> analysisOptionsBeanList;
    /**
     * bitmaps holds the base picture at position 0 and option image n at position n + 1, which is
     * why setView reads from index 1 upward.
     */
    List<Bitmap> bitmaps;
    List<String> imageUrls;
    /**
     * One entry per option overlay, created by setView in imageUrls order and kept across view
     * rebuilds so chosen colours and visibility survive.
     */
    List<PaintFillColorBean> fillColorBeanList;
    PaintMatchColorAdapter adapter;
    PaintMatchColorAnalysisAdapter analysisAdapter;

    /**
     * downloadPosition counts finished downloads in the current chain and selects the next URL;
     * isDownloading and isDownloadSuccess gate the reload click and tell initView whether kept
     * bitmaps can be shown.
     */
    int downloadPosition;
    boolean isDownloading = false;
    boolean isDownloadSuccess = false;
    boolean canSubmit = true;
    /**
     * PERFORMANCE is passed to the adapter and is true when mActivity.getType() returns 5 or 3.
     */
    boolean PERFORMANCE = false;

    @Override
    public void initData() {
        super.initData();
        // Type 5 reads the answer definition from question_answer and every other type from
        // answer; the decoded data is what all the following lists are built from.
        if (mActivity.getType() == 5) {
            PERFORMANCE = true;
            mAnswer = CommonUtils.getGson().fromJson(practiceBean.question_answer, PaintMatchColorAnswer.class);
        } else {
            if (mActivity.getType() == 3) {
                PERFORMANCE = true;
            } else {
                PERFORMANCE = false;
            }
            mAnswer = CommonUtils.getGson().fromJson(practiceBean.answer, PaintMatchColorAnswer.class);
        }

        // The null checks make the list building run only once per fragment instance, so a later
        // initData call keeps the existing beans and the learner's choices.
        if (groupBeanList == null) {
            imageUrls = new ArrayList<>();
            groupBeanList = new ArrayList<>();
            optionBeanList = new ArrayList<>();
            int index_image = 0;  // running index of the option image across all groups
            for (int i = 0; i < mAnswer.getOptions().size(); i++) {
                MatchColorGroupBean groupBean = new MatchColorGroupBean();
                groupBean.group_name = mAnswer.getOptions().get(i).getText();
                List<MatchColorGroupOptionBean> optionBeanList_group = new ArrayList<>();
                for (int j = 0; j < mAnswer.getOptions().get(i).getOp().size(); j++) {
                    MatchColorGroupOptionBean optionBean = new MatchColorGroupOptionBean();
                    optionBean.type = mAnswer.getOptions().get(i).getOp().get(j).getType();
                    // The option type string is parsed to a number: 1 labels the option 邻近色 and 2
                    // labels it 对比色; any other value leaves color_name unset.
                    if (1 == StringUtils.parseInt(mAnswer.getOptions().get(i).getOp().get(j).getType())) {
                        optionBean.color_name = "邻近色";
                    } else if (2 == StringUtils.parseInt(mAnswer.getOptions().get(i).getOp().get(j).getType())) {
                        optionBean.color_name = "对比色";
                    }
                    optionBean.name = mAnswer.getOptions().get(i).getOp().get(j).getName();
                    optionBean.image_index = index_image;
                    optionBean.image_url = mAnswer.getOptions().get(i).getOp().get(j).getUrl();
                    // The preset colour of each option comes from a comma-separated string with
                    // one entry per image in image_index order: upload_answer for type 5 and
                    // correct for type 3, where an empty string or "-1" means no preset and is
                    // stored as -1.
                    if (mActivity.getType() == 5 ) {
                        if (StringUtils.isEmpty(practiceBean.upload_answer) || "-1".equals(practiceBean.upload_answer))
                            optionBean.color_index = -1;
                        else
                            optionBean.color_index = StringUtils.parseInt(practiceBean.upload_answer.split(",")[index_image]);
                    }
                    if (mActivity.getType() == 3 ) {
                        if (StringUtils.isEmpty(practiceBean.correct) || "-1".equals(practiceBean.correct))
                            optionBean.color_index = -1;
                        else
                            optionBean.color_index = StringUtils.parseInt(practiceBean.correct.split(",")[index_image]);
                    }
                    // A non-empty select string is applied last, so the learner's saved choices
                    // override the values set above; like those strings it needs at least as many
                    // entries as there are option images, otherwise indexing the split array
                    // throws.
                    if (!StringUtils.isEmpty(practiceBean.select) && !"-1".equals(practiceBean.select)) {
                        optionBean.color_index = StringUtils.parseInt(practiceBean.select.split(",")[index_image]);
                    }
                    optionBeanList_group.add(optionBean);
                    optionBeanList.add(optionBean);
                    index_image++;
                    imageUrls.add(mAnswer.getOptions().get(i).getOp().get(j).getUrl());
                }
                groupBean.optionBeanList = optionBeanList_group;

                groupBeanList.add(groupBean);
            }
        }

        if (analysisOptionsBeanList == null) {
            analysisOptionsBeanList = new ArrayList<>();

            // For each group the analysis list gets a title row tinted with the group's base
            // colour, followed by exactly two rows, one for analogous and one for contrast
            // colours.
            for (int i = 0; i < mAnswer.getOptions().size(); i++) {
                MatchColorAnalysisBean analysisBean_title = new MatchColorAnalysisBean();
                analysisBean_title.isTitle = true;
                analysisBean_title.title = "第" + (i + 1) + "组（基准色）";
                int color_index = StringUtils.parseInt(mAnswer.getOptions().get(i).getColor());
                // The group's colour is a numbered index that StringUtils.getMatchColorByIndex
                // turns into a colour string, which Color.parseColor converts to an int.
                analysisBean_title.title_color = Color.parseColor(StringUtils.getMatchColorByIndex(color_index));
                analysisOptionsBeanList.add(analysisBean_title);
                for (int j = 0; j < 2; j++) {
                    MatchColorAnalysisBean analysisBean = new MatchColorAnalysisBean();
                    analysisBean.isTitle = false;
                    if (j == 0) {
                        analysisBean.option_color_name = "邻近色";
                    }
                    if (j == 1) {
                        analysisBean.option_color_name = "对比色";
                    }
                    analysisBean.option_colors = new ArrayList<>();
                    // Both rows hold five colours taken from the base index minus 2 to plus 2 on a
                    // ring of 12, where a remainder of 0 is mapped to 12 so indices stay in 1..12.
                    // For base 1 the five indices are 11, 12, 1, 2, 3; for base 12 they are 10,
                    // 11, 12, 1, 2.
                    for (int k = 0; k < 5; k++) {
                        if (j == 0) {
                            int color_index_cell = (12 + color_index + (k - 2)) % 12;
                            color_index_cell = color_index_cell == 0 ? 12 : color_index_cell;
                            MatchAnswerColorBean bean = new MatchAnswerColorBean();
                            int color_answer = Color.parseColor(StringUtils.getMatchColorByIndex(color_index_cell));
                            bean.color = color_answer;
                            analysisBean.option_colors.add(bean);
                        }
                        if (j == 1) {
                            int color_index_cell = (12 + color_index + (k - 2)) % 12;
                            color_index_cell = (color_index_cell==0)?12:color_index_cell;
                            // The contrast row starts from the same five ring indices and maps
                            // each one through StringUtils.getDuibiseIndex before looking up its
                            // colour.
                            color_index_cell = StringUtils.getDuibiseIndex(color_index_cell);

                            MatchAnswerColorBean bean = new MatchAnswerColorBean();
                            int color_answer = Color.parseColor(StringUtils.getMatchColorByIndex(color_index_cell));
                            bean.color = color_answer;
                            analysisBean.option_colors.add(bean);
                        }
                    }
                    analysisOptionsBeanList.add(analysisBean);
                }
            }
        }
        if (adapter == null) {
            // The adapter receives the fragment's index, the total option image count and
            // PERFORMANCE; it is created once and reused when the view is rebuilt.
            adapter = new PaintMatchColorAdapter(groupBeanList, getContext(), index, imageUrls.size(), PERFORMANCE);
        }

        if (analysisAdapter == null)
            analysisAdapter = new PaintMatchColorAnalysisAdapter(analysisOptionsBeanList, getContext());

        if (bitmaps == null) {
            bitmaps = new ArrayList<>();
        }
    }

    /**
     * Downloads one image with Glide and, on success, starts the next one from inside the
     * callback, so images arrive strictly one after another and bitmaps fills in URL order. The
     * first call passes the base picture URL with downloadPosition at 0.
     */
    public void downloadBitmap(String url) {
        isDownloading = true;
        isDownloadSuccess = false;
        if (getActivity() == null) {
            return;
        }

        // DiskCacheStrategy.ALL asks Glide to cache both the source data and the decoded result on
        // disk.
        Glide.with(getActivity())
                .load(url)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // Trace with two option URLs: the base picture finishes and
                        // downloadPosition becomes 1, so imageUrls.get(0) is fetched; then 2, so
                        // imageUrls.get(1); then 3, which is not below 2 + 1, so setView runs with
                        // three bitmaps. With no option URLs setView runs straight after the base
                        // picture.
                        downloadPosition = downloadPosition + 1;
                        bitmaps.add(resource);
                        if (imageUrls != null && downloadPosition < imageUrls.size() + 1) {
                            downloadBitmap(imageUrls.get(downloadPosition - 1));
                        } else {
                            setView();
                            isDownloading = false;
                            isDownloadSuccess = true;
                            list_fill.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        // A failure ends the whole chain: bitmaps already gathered stay in the
                        // list, the reload image appears in image_p and the option list is hidden
                        // until a click on image_p restarts the chain.
                        super.onLoadFailed(e, errorDrawable);
                        isDownloading = false;
                        isDownloadSuccess = false;
                        image_p.setVisibility(View.VISIBLE);
                        image_p.setImageResource(R.mipmap.image_practice_reload);
                        list_fill.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Needs bitmaps to hold the base picture plus one bitmap per URL in imageUrls; it puts the
     * base picture in image_fill and stacks one full-width ImageView per option image in fl_fill,
     * so the tinted overlays draw over each other in option order.
     */
    public void setView() {
        image_p.setVisibility(View.GONE);
        image_fill.setImageBitmap(bitmaps.get(0));
        // On the first call each overlay starts hidden and untinted; its option_index is the
        // matching position in bitmaps, starting at 1 because position 0 is the base picture.
        if (fillColorBeanList == null) {//初始化
            fillColorBeanList = new ArrayList<>();
            int i = 1;
            for (String url : imageUrls) {
                PaintFillColorBean bean = new PaintFillColorBean();
                ImageView imageView = new ImageView(getContext());
                imageView.setAdjustViewBounds(true);
                imageView.setVisibility(View.GONE);
                imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                bean.imageView = imageView;
                bean.bitmap = bitmaps.get(i);
                bean.imageView.setImageBitmap(bitmaps.get(i));

                bean.index = index;
                bean.option_index = i;
                bean.url = url;
                fillColorBeanList.add(bean);
                fl_fill.addView(imageView);
                i++;
            }
        } else {//从保存的数据植入setView
            // After a view rebuild the old ImageViews belong to the discarded layout, so each bean
            // gets a new view with its bitmap, and the saved isShow and color_int are reapplied.
            int option_index = 1;
            for (PaintFillColorBean bean : fillColorBeanList) {
                bean.imageView = null;
                ImageView imageView = new ImageView(getContext());
                imageView.setAdjustViewBounds(true);
                imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                imageView.setAdjustViewBounds(true);
                bean.bitmap = bitmaps.get(option_index);
                imageView.setImageBitmap(bean.bitmap);
                bean.imageView = imageView;
                if (bean.isShow) {
                    bean.imageView.setVisibility(View.VISIBLE);
                } else {
                    bean.imageView.setVisibility(View.GONE);
                }
                setColor(bean.imageView, bean.color_int, bean.bitmap);
                fl_fill.addView(imageView);
                option_index++;
            }
        }
        // For type 5 the uploaded answer is then painted over the overlays: entry i of the comma
        // list is a colour index for overlay i, and "-1" entries are skipped, leaving that overlay
        // as it was.
        if (mActivity.getType() == 5){
            if (!StringUtils.isEmpty(practiceBean.upload_answer) && !"-1".equals(practiceBean.upload_answer)) {
                String[] split = practiceBean.upload_answer.split(",");
                for (int i = 0; i < split.length; i++) {
                    if ("-1".equals(split[i])) {
                        continue;
                    }
                    String color = StringUtils.getMatchColorByIndex(StringUtils.parseInt(split[i]));
                    PaintFillColorBean bean = fillColorBeanList.get(i);
                    bean.imageView.setVisibility(View.VISIBLE);
                    setColor(bean.imageView, Color.parseColor(color), bean.bitmap);
                }
            }
        }
        // The learner's saved select string is applied last, so where both strings give a colour
        // for the same overlay the select colour wins.
        if (!StringUtils.isEmpty(practiceBean.select) && !"-1".equals(practiceBean.select)) {
            String[] split = practiceBean.select.split(",");
            for (int i = 0; i < split.length; i++) {
                if ("-1".equals(split[i])) {
                    continue;
                }
                String color = StringUtils.getMatchColorByIndex(StringUtils.parseInt(split[i]));
                PaintFillColorBean bean = fillColorBeanList.get(i);
                bean.imageView.setVisibility(View.VISIBLE);
                setColor(bean.imageView, Color.parseColor(color), bean.bitmap);
            }
        }
    }

    /**
     * From Lollipop the view's image tint list is set; below it the bitmap is wrapped as a
     * drawable, tinted through DrawableCompat and set on the view. A null bitmap or view leaves
     * everything unchanged.
     */
    public void setColor(ImageView imageView, int color, Bitmap bitmap) {
        if (bitmap == null || imageView == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView.setImageTintList(ColorStateList.valueOf(color));
        } else {
            Drawable drawable = ImageUtils.bitmapToDrawable(bitmap);
            drawable = DrawableCompat.wrap(drawable);
            DrawableCompat.setTint(drawable, color);
            imageView.setImageDrawable(drawable);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_match_color;
    }

    @Override
    protected String getBanzouUrl() {
        return null;
    }

    @Override
    protected int getPracticeTypeConstants() {
        return 0;
    }

    @Override
    protected String getDownloadUrl() {
        return null;
    }

    /**
     * Resets the download counter on every view creation. An empty bitmaps list starts a fresh
     * chain from the base picture, while a finished earlier download rebuilds the overlays from
     * the kept bitmaps without downloading; adapters are attached in both cases.
     */
    @Override
    public void initView() {
        super.initView();
        downloadPosition = 0;
        canSubmit = true;
        if (bitmaps != null && bitmaps.size() <= 0) {
            downloadBitmap(mAnswer.getArt_color_pic());
        } else if (isDownloadSuccess) {
            setView();
            list_fill.setVisibility(View.VISIBLE);
        }
        list_fill.setAdapter(adapter);
        list_match_color_analysis.setAdapter(analysisAdapter);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Clicking image_p retries only when no download is running and none has succeeded; it
        // clears the partial bitmaps and restarts at position 0 so the base picture lands at index
        // 0 again.
        image_p.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDownloading || isDownloadSuccess) {
                    return;
                }
                image_p.setImageResource(R.drawable.image_loading_new);
                isDownloading = true;
                bitmaps.clear();
                downloadPosition = 0;
                downloadBitmap(mAnswer.getArt_color_pic());
            }
        });

        // Reset hides every overlay, clears each option's colour and highlight, and sets select to
        // "-1" so a later setView does not paint the old choices back.
        ll_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //隐藏所有填充色
                if (fillColorBeanList != null) {
                    for (PaintFillColorBean bean : fillColorBeanList) {
                        bean.imageView.setVisibility(View.GONE);
                        bean.isShow = false;
                    }
                }
                //adapter list options重置颜色选中
                for (MatchColorGroupOptionBean bean : optionBeanList) {
                    bean.color_index = 0;
                    bean.isChoose = false;
                }
                adapter.notifyDataSetChanged();
                practiceBean.select= "-1";
                mTActivity.hideColorBan();
            }
        });
    }

    /**
     * Clearing bitmaps and both flags means a later initView on this instance treats the images as
     * not yet downloaded and starts the chain again.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        bitmaps.clear();
        isDownloading = false;
        isDownloadSuccess = false;
        downloadPosition = 0;
    }

    @Override
    protected void generateDownloadBean(String url) {

    }

    @Override
    public void checkIfBackGroundFileExist() {
    }

    /**
     * Prepares the result view: analysis and divider shown, reset and right/wrong hidden, and the
     * score line hidden when collection is 1.
     */
    @Override
    protected void initPerformanceBySubClass() {
        option_line.setVisibility(View.VISIBLE);
        ll_analysis_match_color.setVisibility(View.VISIBLE);
        ll_reset.setVisibility(View.GONE);
        tv_right_wrong.setVisibility(View.GONE);
        if (mTActivity.collection == 1) { //收藏进来的题
            tv_match_color_score.setVisibility(View.GONE);
        } else {    //正常答题进来的题
            tv_match_color_score.setVisibility(View.VISIBLE);
        }
        // The text is chosen in order: a real_score is parsed as a float and rounded (87.6 shows
        // 88); otherwise, for any type but 3, the accuracy percentage is shown. An answer of "0"
        // then replaces either text with 未答题 in orange. A real_score that is not a number makes
        // Float.parseFloat throw NumberFormatException.
        if (!StringUtils.isEmpty(practiceBean.real_score)) {
            float score = Float.parseFloat(practiceBean.real_score);
            tv_match_color_score.setText("分数:  " + Math.round(score) + "分");
        } else if(mActivity.getType()!=3){
            tv_match_color_score.setText("正确率:  " + practiceBean.accuracy + "%");
        }
        if (practiceBean.answer.equals("0")) {
            tv_match_color_score.setText("未答题");
            tv_match_color_score.setTextColor(getContext().getResources().getColor(R.color.orange));
        } else {
            tv_match_color_score.setTextColor(getContext().getResources().getColor(R.color.black));
        }
    }

    @Override
    @Subscribe
    public void subscribeSubmitEvent(SubmitEvent event) {
        super.subscribeSubmitEvent(event);
        // Every subscribed fragment receives the submit event, so only the one whose index matches
        // reacts; it switches the adapter to its result state, blocks further submits through
        // canSubmit and shows the analysis with the returned score as a percentage.
        if (event.index != index) {
            return;
        }
        adapter.updateStatus(true);
        option_line.setVisibility(View.VISIBLE);
        tv_result.setVisibility(View.GONE);
        canSubmit = false;
        ll_analysis_match_color.setVisibility(View.VISIBLE);
        ll_reset.setVisibility(View.GONE);
        tv_right_wrong.setVisibility(View.GONE);
        tv_match_color_score.setText("正确率:  " + event.data.score + "%");
    }

    /**
     * Applies a picked colour: image_index selects both the option bean and its overlay, which
     * lines up because both lists follow imageUrls order. The overlay is shown and tinted, and the
     * colour is stored on the bean so setView can restore it after a rebuild; fillColorBeanList
     * must already have been created by setView.
     */
    @Subscribe
    public void subscribeChooseColorEnent(ChooseColorEnent enent) {
        if (enent.test_index == index) {
            optionBeanList.get(enent.image_index).color_index = enent.color_index;
            PaintFillColorBean bean = fillColorBeanList.get(enent.image_index);
            bean.imageView.setVisibility(View.VISIBLE);
            bean.isShow = true;
            bean.color_int = enent.color;
            setColor(bean.imageView, enent.color, bean.bitmap);
        }
    }

    /**
     * Highlights exactly one option: all isChoose flags are cleared, then the option at
     * image_index is set, and the adapter redraws.
     */
    @Subscribe
    public void subShowMatchColorOptionEvent(ShowMatchColorOptionEvent event) {
        if (event.test_index == index) {
            for (MatchColorGroupOptionBean bean : optionBeanList) {
                bean.isChoose = false;
            }
            optionBeanList.get(event.image_index).isChoose = true;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Clears every option highlight for this fragment's question when the colour panel is hidden,
     * leaving chosen colours untouched.
     */
    @Subscribe
    public void subHideColorBanEvent(HideColorBanEvent event) {
        if (event.test_index == index) {
            for (MatchColorGroupOptionBean bean : optionBeanList) {
                bean.isChoose = false;
            }
            adapter.notifyDataSetChanged();
        }
    }
}
