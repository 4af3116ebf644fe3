/*
 * Runs one fill-colour practice question: initData parses the question's answer JSON into mAnswer
 * and builds the palette adapter, and initView starts downloadBitmap, which loads the base picture
 * and then one picture per option through Glide, one after another, into bitmaps. When the last
 * picture arrives, setView places one ImageView per option over the base in fl_fill and tints each
 * with its chosen colour. FillColorEvent records a colour for an option, and SubmitEvent sets
 * canSubmit to false and shows the correct colours in analysis_fl_fill. Every list is indexed in
 * option order, with bitmaps shifted by one because slot 0 holds the base picture.
 */
package com.zenvetia.meiyu.modules.practice.widget;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.squareup.otto.Subscribe;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseTestingFragment;
import com.zenvetia.meiyu.common.views.MyGridView;
import com.zenvetia.meiyu.event.FillColorEvent;
import com.zenvetia.meiyu.event.HideColorBanEvent;
import com.zenvetia.meiyu.event.ShowMatchColorOptionEvent;
import com.zenvetia.meiyu.event.SubmitEvent;
import com.zenvetia.meiyu.modules.practice.adapter.PaintFillColorAdapter;
import com.zenvetia.meiyu.modules.practice.beans.PaintFillColorAnswer;
import com.zenvetia.meiyu.modules.practice.beans.PaintFillColorBean;
import com.zenvetia.meiyu.utils.CommonUtils;
import com.zenvetia.meiyu.utils.ImageUtils;
import com.zenvetia.meiyu.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PaintFillColorFragment extends BaseTestingFragment<PaintFillColorAnswer> {
    /**
     * These view fields are assigned by PaintFillColorFragment$$ViewBinder, so they are only
     * usable after binding.
     */
    ImageView image_fill;
    ImageView image_p;
    MyGridView list_fill;
    FrameLayout fl_fill;

    FrameLayout analysis_fl_fill;
    ImageView analysis_image_p;
    ImageView analysis_image_fill;
    TextView tv_right;

    PaintFillColorAdapter adapter;
    /**
     * These are the same option objects the adapter shows and the ones sent in
     * ShowMatchColorOptionEvent, so checked and chosen flags set here appear in the palette after
     * updateList.
     */
    List<PaintFillColorAnswer.OptionsBean> optionsBeanList;
    /**
     * Slot 0 holds the art_color_pic picture, and slot k holds the picture of option k-1, so a
     * full list has options + 1 entries.
     */
    List<Bitmap> bitmaps;
    /**
     * Counts the pictures received in the current download chain, and also picks which option to
     * load next.
     */
    int downloadPosition;

    /**
     * Holds one entry per option, in option order, with its overlay ImageView, bitmap, colour
     * without the '#' and visibility. The list is kept across setView calls so that chosen colours
     * survive when the views are built again.
     */
    List<PaintFillColorBean> fillColorBeanList;
    /**
     * Same layout as fillColorBeanList, but each colour comes from mAnswer.getCorrect() and is
     * shown in the analysis panel.
     */
    List<PaintFillColorBean> analysisFillColorBeanList;

    /**
     * isDownload is true while a download chain is running. isDownloadSuccess is true once every
     * picture has arrived, and the fill events and the retry click check it.
     */
    boolean isDownload = false;
    boolean isDownloadSuccess = false;

    /**
     * Cleared by SubmitEvent. While it is false, fill events are ignored and setView shows the
     * correct answer.
     */
    boolean canSubmit = true;

    @Override
    public void initData() {
        super.initData();
        // Type 5 reads its options from question_answer and every other type reads from answer.
        if (mActivity.getType() == 5)
            mAnswer = CommonUtils.getGson().fromJson(practiceBean.question_answer, PaintFillColorAnswer.class);
        else
            mAnswer = CommonUtils.getGson().fromJson(practiceBean.answer, PaintFillColorAnswer.class);
        // mAnswer is parsed again on each call, but the existing option list and adapter are kept,
        // so checked state set earlier is not lost.
        if (optionsBeanList == null)
            optionsBeanList = mAnswer.getOptions();
        if (adapter == null)
            adapter = new PaintFillColorAdapter(optionsBeanList, getContext(), index);
        if (bitmaps == null)
            bitmaps = new ArrayList<>();

    }

    /**
     * Loads one picture and, from its callback, calls itself for the next one. With 3 options, the
     * base picture arrives and downloadPosition becomes 1, which is less than 4, so option 0
     * loads. After the fourth picture downloadPosition is 4, which is not less than 4, so setView
     * runs. The callback sets the flags only after setView.
     */
    public void downloadBitmap(String url) {
        isDownload = true;
        isDownloadSuccess = false;
        // Glide needs an activity here, and without one the chain stops at this point.
        if (getActivity() == null) {
            return;
        }
        Glide.with(getActivity())
                .load(url)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                        downloadPosition++;
                        bitmaps.add(bitmap);
                        // downloadPosition - 1 converts the picture count to an option index,
                        // because the base picture took the first count.
                        if (downloadPosition < mAnswer.getOptions().size() + 1)
                            downloadBitmap(mAnswer.getOptions().get(downloadPosition - 1).getUrl());
                        else {
                            setView();
                            isDownload = false;
                            isDownloadSuccess = true;
                        }
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        isDownload = false;
                        isDownloadSuccess = false;
                        image_p.setVisibility(View.VISIBLE);
                        image_p.setImageResource(R.mipmap.image_practice_reload);
                        analysis_image_p.setImageResource(R.mipmap.image_practice_reload);
                    }
                });
    }


    @Override
    public void initView() {
        // Runs on every view creation. With an empty bitmaps list it starts downloading, and with
        // a finished download it only rebuilds the overlays. canSubmit is set back to true here.
        super.initView();
        downloadPosition = 0;
        canSubmit = true;
        if (bitmaps != null && bitmaps.size() <= 0)
            downloadBitmap(mAnswer.getArt_color_pic());
        else if (isDownloadSuccess)
            setView();
        // The adapter is attached to each new grid, and it keeps its option list from initData.
        list_fill.setAdapter(adapter);

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fill_color;
    }

    @Override
    protected int getPracticeTypeConstants() {
        return 0;
    }

    @Override
    protected String getDownloadUrl() {
        return null;
    }

    @Override
    protected String getBanzouUrl() {
        return null;
    }

    @Override
    protected void generateDownloadBean(String string) {

    }

    @Override
    public void checkIfBackGroundFileExist() {

    }

    @Override
    public void onDestroy() {
        // Clearing bitmaps makes the next initView download again. fillColorBeanList is kept, so
        // setView later restores the chosen colours onto the new pictures.
        super.onDestroy();
        bitmaps.clear();
        isDownload = false;
        isDownloadSuccess = false;
        downloadPosition = 0;
    }

    /**
     * Needs bitmaps to be full (options + 1 entries) and mAnswer to be parsed. It hides the
     * image_p placeholder and shows the base picture.
     */
    public void setView() {
        image_p.setVisibility(View.GONE);
        image_fill.setImageBitmap(bitmaps.get(0));
        if (mActivity.getType() == 5 || mActivity.getType() == 3) {
            analysis_image_p.setVisibility(View.GONE);
            analysis_image_fill.setImageBitmap(bitmaps.get(0));
        }
        // On first use there is one hidden overlay per option, and i starts at 1 because bitmaps
        // slot 0 is the base.
        if (fillColorBeanList == null) {
            fillColorBeanList = new ArrayList<>();
            int i = 1;
            for (PaintFillColorAnswer.OptionsBean optionsBean : mAnswer.getOptions()) {
                PaintFillColorBean paintFillColorBean = new PaintFillColorBean();
                ImageView imageView = new ImageView(getContext());//生成ImageView对象
                imageView.setAdjustViewBounds(true);
                imageView.setVisibility(View.GONE);
                imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                paintFillColorBean.imageView = imageView;
                paintFillColorBean.bitmap = bitmaps.get(i);
                paintFillColorBean.imageView.setImageBitmap(bitmaps.get(i));
                paintFillColorBean.index = index;
                paintFillColorBean.option_index = i;
                paintFillColorBean.url = optionsBean.getUrl();
                fillColorBeanList.add(paintFillColorBean);
                fl_fill.addView(imageView);
                i++;
            }
        } else {
            int i = 1;
            for (PaintFillColorBean paintFillColorBean : fillColorBeanList) {
                paintFillColorBean.imageView = null;
                ImageView imageView = new ImageView(getContext());//生成ImageView对象
                imageView.setAdjustViewBounds(true);
                imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                imageView.setAdjustViewBounds(true);
                paintFillColorBean.bitmap = bitmaps.get(i);
                imageView.setImageBitmap(paintFillColorBean.bitmap);
                paintFillColorBean.imageView = imageView;
                if (paintFillColorBean.isShow)
                    paintFillColorBean.imageView.setVisibility(View.VISIBLE);
                else
                    paintFillColorBean.imageView.setVisibility(View.GONE);
                // The colour is stored without '#': "FF8800" becomes Color.parseColor("#FF8800").
                if (!StringUtils.isEmpty(paintFillColorBean.color))
                    setColor(paintFillColorBean.imageView, Color.parseColor("#"
                            + paintFillColorBean.color), paintFillColorBean.bitmap);
                fl_fill.addView(imageView);
                i++;
            }
        }
        if (mActivity.getType() == 5) {
            // upload_answer lists one colour index per option, separated by commas, and "-1" skips
            // that option. For "2,-1,0", option 0 gets its colours[2], option 1 stays hidden, and
            // option 2 gets colours[0].
            if (!StringUtils.isEmpty(practiceBean.upload_answer) && !"-1".equals(practiceBean.upload_answer)) {
                String upload_answer[] = practiceBean.upload_answer.split(",");
                for (int i = 0; i < upload_answer.length; i++) {
                    if (!"-1".equals(upload_answer[i])) {
                        String color = mAnswer.getOptions().get(i).getColors().get(StringUtils.parseInt(upload_answer[i])).getRgb();
                        PaintFillColorBean paintFillColorBean = fillColorBeanList.get(i);
                        paintFillColorBean.imageView.setVisibility(View.VISIBLE);
                        setColor(paintFillColorBean.imageView, Color.parseColor("#" + color), paintFillColorBean.bitmap);
                    }
                }
            }
            setRightAnswer();
        }
        if (mActivity.getType() == 3) {
            // Same decoding as above, but the indices are read from practiceBean.correct.
            if (!StringUtils.isEmpty(practiceBean.correct)) {
                String correct[] = practiceBean.correct.split(",");
                for (int i = 0; i < correct.length; i++) {
                    if (!"-1".equals(correct[i])) {
                        String color = mAnswer.getOptions().get(i).getColors().get(StringUtils.parseInt(correct[i])).getRgb();
                        PaintFillColorBean paintFillColorBean = fillColorBeanList.get(i);
                        paintFillColorBean.imageView.setVisibility(View.VISIBLE);
                        setColor(paintFillColorBean.imageView, Color.parseColor("#" + color), paintFillColorBean.bitmap);
                    }
                }
            }
            setRightAnswer();
        }
        // Restores the current selection in the same comma format, and also marks the colour
        // checked in optionsBeanList so the palette shows it.
        if (!StringUtils.isEmpty(practiceBean.select) && !"-1".equals(practiceBean.select)) {
            String select[] = practiceBean.select.split(",");
            for (int i = 0; i < select.length; i++) {
                if (!"-1".equals(select[i])) {
                    String color = mAnswer.getOptions().get(i).getColors().get(StringUtils.parseInt(select[i])).getRgb();
                    PaintFillColorBean paintFillColorBean = fillColorBeanList.get(i);
                    paintFillColorBean.imageView.setVisibility(View.VISIBLE);
                    setColor(paintFillColorBean.imageView, Color.parseColor("#" + color), paintFillColorBean.bitmap);
                    optionsBeanList.get(i).getColors().get(StringUtils.parseInt(select[i])).setChecked(true);
                }
            }
        }
        // Covers a submit that came before the pictures finished. Types 3 and 5 already called
        // setRightAnswer above.
        if (!canSubmit && mActivity.getType() != 3 && mActivity.getType() != 5) {
            analysis_fl_fill.setVisibility(View.VISIBLE);
            tv_right.setVisibility(View.VISIBLE);
            analysis_image_fill.setImageBitmap(bitmaps.get(0));
            setRightAnswer();
        }
    }

    /**
     * Needs bitmaps to be full. getCorrect() holds one colour index per option, in order: for
     * correct ["1","0"], option 0 is tinted with its colours[1] and option 1 with its colours[0].
     * The list is built once and later calls only rebuild its views.
     */
    private void setRightAnswer() {
        if (analysisFillColorBeanList == null) {
            analysisFillColorBeanList = new ArrayList<>();
            int i = 1;
            for (PaintFillColorAnswer.OptionsBean optionsBean : mAnswer.getOptions()) {
                PaintFillColorBean paintFillColorBean = new PaintFillColorBean();
                ImageView imageView = new ImageView(getContext());//生成ImageView对象
                imageView.setAdjustViewBounds(true);
                imageView.setVisibility(View.VISIBLE);
                paintFillColorBean.color = optionsBean.getColors().get(StringUtils.parseInt(mAnswer.getCorrect().get(i - 1))).getRgb();
                // isShow is true here, so the rebuild branch always shows these layers.
                paintFillColorBean.isShow = true;
                imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                paintFillColorBean.imageView = imageView;
                paintFillColorBean.bitmap = bitmaps.get(i);
                paintFillColorBean.imageView.setImageBitmap(bitmaps.get(i));
                setColor(paintFillColorBean.imageView, Color.parseColor("#" + paintFillColorBean.color), paintFillColorBean.bitmap);
                analysisFillColorBeanList.add(paintFillColorBean);
                analysis_fl_fill.addView(imageView);
                i++;
            }
        } else {
            int i = 1;
            for (PaintFillColorBean fillColorBean : analysisFillColorBeanList) {
                fillColorBean.imageView = null;
                ImageView imageView = new ImageView(getContext());//生成ImageView对象
                imageView.setAdjustViewBounds(true);
                imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                imageView.setAdjustViewBounds(true);
                fillColorBean.bitmap = bitmaps.get(i);
                imageView.setImageBitmap(fillColorBean.bitmap);
                fillColorBean.imageView = imageView;
                if (fillColorBean.isShow)
                    fillColorBean.imageView.setVisibility(View.VISIBLE);
                else
                    fillColorBean.imageView.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(fillColorBean.color))
                    setColor(fillColorBean.imageView, Color.parseColor("#"
                            + fillColorBean.color), fillColorBean.bitmap);
                analysis_fl_fill.addView(imageView);
                i++;
            }
        }
    }


    @Override
    public void initEvent() {
        super.initEvent();
        // Marks only the tapped option as chosen. It finds that option's checked colour index, or
        // -1 if none is checked, and sends it with the option position and the option list.
        list_fill.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (PaintFillColorAnswer.OptionsBean optionsBean : optionsBeanList) {
                    optionsBean.setIsChoose(0);
                }
                PaintFillColorAnswer.OptionsBean optionsBeanTmp = optionsBeanList.get(position);
                optionsBeanTmp.setIsChoose(1);
                adapter.updateList(optionsBeanList);
                int answer_index = -1;
                for (int i = 0; i < optionsBeanTmp.getColors().size(); i++) {
                    if(optionsBeanTmp.getColors().get(i).isChecked()){
                        answer_index = i;
                        break;
                    }
                }

                sendEvent(new ShowMatchColorOptionEvent(index, position, answer_index,optionsBeanList.size(),2,optionsBeanList));
            }
        });
        // Retries only when no chain is running and none has finished. It clears partial bitmaps
        // and resets the count so that slot 0 is again the base picture.
        image_p.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isDownload && !isDownloadSuccess) {
                    image_p.setImageResource(R.drawable.image_loading_new);
                    analysis_image_p.setImageResource(R.drawable.image_loading_new);
                    isDownload = true;
                    bitmaps.clear();
                    downloadPosition = 0;
                    downloadBitmap(mAnswer.getArt_color_pic());
                }
            }
        });
        // The analysis placeholder retries through the same handler as image_p.
        analysis_image_p.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                image_p.performClick();
            }
        });
    }

    @Override
    protected void initPerformanceBySubClass() {
        list_fill.setVisibility(View.GONE);
        rl_record.setVisibility(View.GONE);
        tv_result.setVisibility(View.VISIBLE);
        analysis_fl_fill.setVisibility(View.VISIBLE);
        if (mTActivity.collection == 1) {
            tv_right_wrong.setVisibility(View.GONE);
        } else {
            tv_right_wrong.setVisibility(View.VISIBLE);
        }
        // real_score is rounded, so "87.6" shows as 88. With no score, every type except 3 shows
        // practiceBean.accuracy. An answer of "0" then overrides the text and uses the orange
        // colour.
        if (!StringUtils.isEmpty(practiceBean.real_score)) {
            float score = Float.parseFloat(practiceBean.real_score);
            tv_right_wrong.setText(Math.round(score) + "分");
        }else if (mActivity.getType()!=3){
            tv_right_wrong.setText("正确率:  " + practiceBean.accuracy+"%");
        }
        if (practiceBean.answer.equals("0")) {
            tv_right_wrong.setText("未答题");
            tv_right_wrong.setTextColor(getContext().getResources().getColor(R.color.orange));
        } else {
            tv_right_wrong.setTextColor(getContext().getResources().getColor(R.color.black_text));
        }
        tv_result.setText("正确答案:");
    }


    /**
     * Does nothing if the view or bitmap is null. On API 21 and later it tints the view itself and
     * uses the bitmap only for that null check. Older versions wrap a drawable made from the
     * bitmap and tint it.
     */
    public void setColor(ImageView imageView, int color, Bitmap bitmap) {
        if (bitmap != null && imageView != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                imageView.setImageTintList(ColorStateList.valueOf(color));
            } else {
                Drawable dra = ImageUtils.bitmapToDrawable(bitmap);
                dra = DrawableCompat.wrap(dra);
                DrawableCompat.setTint(dra, color);
                imageView.setImageDrawable(dra);
            }

        }
    }

    @Subscribe
    public void subscribeFillColor(FillColorEvent event) {
        if(isPaused)
            return;
        if (event.test_index == index) {
            if (!canSubmit)
                return;
            if (!isDownloadSuccess)
                return;
            PaintFillColorBean paintFillColorBean = fillColorBeanList.get(event.index);
            paintFillColorBean.imageView.setVisibility(View.VISIBLE);
            paintFillColorBean.isShow = true;
            paintFillColorBean.color = event.color;
            setColor(paintFillColorBean.imageView, Color.parseColor("#"
                    + paintFillColorBean.color), paintFillColorBean.bitmap);

            // Unchecks every colour of the option first, so at most one colour per option stays
            // checked.
            for (PaintFillColorAnswer.OptionsBean.ColorsBean colorsBean : optionsBeanList.get(event.index).getColors()) {
                colorsBean.setChecked(false);
            }
            optionsBeanList.get(event.index).getColors().get(event.answer_index).setChecked(true);
            adapter.updateList(optionsBeanList);
        }
    }

    @Subscribe
    @Override
    public void subscribeSubmitEvent(SubmitEvent event) {
        super.subscribeSubmitEvent(event);
        if (event.index != index) {
            return;
        }
        canSubmit = false;
        // If the pictures are not loaded, the correct answer is shown later by setView.
        if (isDownloadSuccess) {
            analysis_fl_fill.setVisibility(View.VISIBLE);
            tv_right.setVisibility(View.VISIBLE);
            analysis_image_fill.setImageBitmap(bitmaps.get(0));
            setRightAnswer();
        }
    }

    @Subscribe
    public void subHideColorBanEvent(HideColorBanEvent hideColorBanEvent){
        if(hideColorBanEvent.test_index == index){
            for (PaintFillColorAnswer.OptionsBean optionsBean : optionsBeanList) {
                optionsBean.setIsChoose(0);
            }
            adapter.updateList(optionsBeanList);
        }
    }
}
