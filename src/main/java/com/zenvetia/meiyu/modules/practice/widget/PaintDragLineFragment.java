/*
 * Shows a drag-the-line drawing question: it parses the answer JSON into PaintDragLineAnswer,
 * scales every segment from a 600x400 reference space onto a canvas as wide as the screen less
 * 30dp, and draws the segments over artwork loaded by Glide. initView and the event handlers rely
 * on initData having set canvasW, canvasH and redLines. While answering, the correct segments are
 * scattered at random and edited in PopupDragLine; edits come back as a PaintDragLineEvent
 * carrying this question's index. After a SubmitEvent for this index, or in the result layout,
 * segments are shown read-only next to the correct answer.
 */
package com.zenvetia.meiyu.modules.practice.widget;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.squareup.otto.Subscribe;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseTestingFragment;
import com.zenvetia.meiyu.common.NoDoubleClickListener;
import com.zenvetia.meiyu.common.views.ClickLineView;
import com.zenvetia.meiyu.common.views.RedLine;
import com.zenvetia.meiyu.event.PaintDragLineEvent;
import com.zenvetia.meiyu.event.SubmitEvent;
import com.zenvetia.meiyu.modules.practice.beans.PaintDragLineAnswer;
import com.zenvetia.meiyu.utils.CommonUtils;
import com.zenvetia.meiyu.utils.DisplayUtil;
import com.zenvetia.meiyu.utils.StringUtils;

import java.util.ArrayList;
import java.util.Random;

public class PaintDragLineFragment extends BaseTestingFragment<PaintDragLineAnswer>{
    ImageView image_drag_line;

    TextView tv_answer;
    ImageView iv_answer;
    TextView tv_right;
    ImageView image_p;
    ClickLineView click_line_view;
    FrameLayout fl_drag_line;
    FrameLayout fl_drag_line1;
    ImageView analusis_image_p;
    ImageView analusis_image_drag_line;
    ClickLineView analusis_click_line_view;
    LinearLayout ll_answer;
    /**
     * Canvas width in pixels, the screen width less 30dp; canvasH keeps the 600:400 ratio, so a
     * width of 990px gives a height of 660px.
     */
    int canvasW;
    int canvasH;
    /**
     * Single-entry list holding the artwork URL, passed to showPreviewDialog.
     */
    ArrayList<String> urls;
    /**
     * Set only by a successful Glide load; while it is false, taps on either image frame retry
     * loadImage instead of opening the preview.
     */
    boolean loadImageSuccess = false;

    /**
     * Segments in canvas pixels: the scattered or dragged ones while answering, the correct ones
     * after setRightAnswer runs on submit.
     */
    ArrayList<RedLine> redLines;
    /**
     * The learner's recorded segments, parsed only when getType() is 3 or 5 and drawn by
     * initPerformanceBySubClass.
     */
    ArrayList<RedLine> myAnswerRedLines;

    @Override
    public void initData() {
        super.initData();

        // Reads question_answer when getType() returns 5 and answer otherwise; both are parsed
        // into the same PaintDragLineAnswer shape.
        if (mActivity.getType() == 5) {
            mAnswer = CommonUtils.getGson().fromJson(practiceBean.question_answer, PaintDragLineAnswer.class);
        } else {
            mAnswer = CommonUtils.getGson().fromJson(practiceBean.answer, PaintDragLineAnswer.class);
        }


        // Example: a 1080px screen at density 3 loses 90px, giving canvasW 990 and canvasH
        // 990*400/600 = 660.
        canvasW = DisplayUtil.getWidthInPx(getContext()) - DisplayUtil.dp2px(getContext(), 30);
        canvasH = (int) (canvasW * 400 / 600f);
        urls = new ArrayList<>();
        urls.add(mAnswer.getArt_pic());
        // The segments are built only on the first call, so a later initData keeps the positions
        // already set instead of scattering them again.
        if(redLines == null) {
            setRightAnswer();

            if (mActivity.getType() == 5) {
                //解析上传的答案线段
                myAnswerRedLines = new ArrayList<>();

                // The saved answer splits segments by ';', endpoints by ',' and x from y by '^',
                // in 600x400 units. Two endpoints make a type 1 segment and one makes a type 3
                // point. For example, '300^200' scales to (495, 330) on a 990x660 canvas. An empty
                // value or '-1' leaves the list empty.
                if (!StringUtils.isEmpty(practiceBean.upload_answer) && !"-1".equals(practiceBean.upload_answer)) {
                    String[] re = practiceBean.upload_answer.split(";");
                    for (int i = 0; i < re.length; i++) {
                        String[] redpoint = re[i].split(",");
                        RedLine newRedLine = new RedLine();
                        if (redpoint.length == 2) {
                            newRedLine.type = 1;
                        }
                        if (redpoint.length == 1) {
                            newRedLine.type = 3;
                        }
                        for (int j = 0; j < redpoint.length; j++) {
                            String[] xy = redpoint[j].split("\\^");

                            // A pair that does not split into exactly two parts is skipped,
                            // leaving that endpoint unset.
                            if (xy != null && xy.length == 2) {
                                if (j == 0) {
                                    newRedLine.startX = (StringUtils.parseFloat(xy[0]) * canvasW / 600f);
                                    newRedLine.startY = (StringUtils.parseFloat(xy[1]) * canvasH / 400f);
                                }
                                if (j == 1) {
                                    newRedLine.stopX = (StringUtils.parseFloat(xy[0]) * canvasW / 600f);
                                    newRedLine.stopY = (StringUtils.parseFloat(xy[1]) * canvasH / 400f);
                                }
                            }
                        }
                        myAnswerRedLines.add(newRedLine);
                    }
                }
            } else if (mActivity.getType() == 3) {
                //解析correct中的线段
                myAnswerRedLines = new ArrayList<>();

                // Same format as upload_answer, but read from correct, and only emptiness is
                // checked here, not '-1'.
                if (!StringUtils.isEmpty(practiceBean.correct)) {
                    String[] re = practiceBean.correct.split(";");
                    for (int i = 0; i < re.length; i++) {
                        String[] redpoint = re[i].split(",");
                        RedLine newRedLine = new RedLine();
                        if (redpoint.length == 2) {
                            newRedLine.type = 1;
                        }
                        if (redpoint.length == 1) {
                            newRedLine.type = 3;
                        }
                        for (int j = 0; j < redpoint.length; j++) {
                            String[] xy = redpoint[j].split("\\^");
                            if (xy != null && xy.length == 2) {
                                if (j == 0) {
                                    newRedLine.startX = (StringUtils.parseFloat(xy[0]) * canvasW / 600f);
                                    newRedLine.startY = (StringUtils.parseFloat(xy[1]) * canvasH / 400f);
                                }
                                if (j == 1) {
                                    newRedLine.stopX = (StringUtils.parseFloat(xy[0]) * canvasW / 600f);
                                    newRedLine.stopY = (StringUtils.parseFloat(xy[1]) * canvasH / 400f);
                                }
                            }
                        }
                        myAnswerRedLines.add(newRedLine);
                    }
                }
            } else {
                //测试界面
                //移动坐标
                Random rand = new Random();
                // Scatters the correct segments so the learner has to move them back: type 1
                // slides sideways, type 2 slides vertically, and type 3 gets a random start point
                // anywhere on the canvas.
                for (RedLine redLine : redLines) {
                    if (redLine.type == 1) {
                        float maxX = Math.max(redLine.startX, redLine.stopX);
                        float minX = Math.min(redLine.startX, redLine.stopX);

                        // Shifts toward the wider margin by a random amount smaller than that
                        // margin, which keeps both ends on the canvas. For example, with canvasW
                        // 990 and x running from 100 to 300, dis1 = 690 is at least 100, so the
                        // segment moves right by 0 to 689.
                        float dis1 = canvasW - maxX;
                        if (dis1 >= minX) {//向右移动
                            // The > 0 guard avoids Random.nextInt(0), which throws; a margin under
                            // one pixel truncates to 0 and gives no shift.
                            int x = (int) dis1 > 0 ? rand.nextInt((int) (dis1)) : 0;
                            redLine.startX += x;
                            redLine.stopX += x;
                        } else {//向左移动
                            int x = (int) minX > 0 ? rand.nextInt((int) (minX)) : 0;
                            redLine.startX -= x;
                            redLine.stopX -= x;
                        }

                    }
                    if (redLine.type == 2) {
                        float maxY = Math.max(redLine.startY, redLine.stopY);
                        float minY = Math.min(redLine.startY, redLine.stopY);
                        float dis2 = canvasH - maxY;
                        if (dis2 >= minY) {//向下移动
                            int y = (int) dis2 > 0 ? rand.nextInt((int) (dis2)) : 0;
                            redLine.startY += y;
                            redLine.stopY += y;
                        } else {//向上移动
                            int y = (int) minY > 0 ? rand.nextInt((int) (minY)) : 0;
                            redLine.startY -= y;
                            redLine.stopY -= y;
                        }
                    }

                    if (redLine.type == 3) {
                        redLine.startX = rand.nextInt(canvasW);
                        redLine.startY = rand.nextInt(canvasH);
                    }

                    // Records the scattered position in the old* fields; initView copies these
                    // onto segments it restores from a saved selection.
                    redLine.oldstartX = redLine.startX;
                    redLine.oldstartY = redLine.startY;
                    redLine.oldstopX = redLine.stopX;
                    redLine.oldstopY = redLine.stopY;
                }
            }
        }
    }

    /**
     * Rebuilds redLines from the correct answer, one segment per bean in order. Unlike the saved
     * answers, x and y are split by '-' here, and each bean's move value becomes the segment type.
     * Because it uses canvasW and canvasH, it must run after those are set.
     */
    private void setRightAnswer() {
        redLines = new ArrayList<>();
        for (PaintDragLineAnswer.CorrectBean bean : mAnswer.getCorrect()) {
            RedLine redline = new RedLine();
            redline.type = bean.getMove();
            String[] re = bean.getPoints().split(",");
            for (int j = 0; j < re.length; j++) {
                String[] xy = re[j].split("-");
                if (xy != null && xy.length == 2) {
                    if (j == 0) {
                        redline.startX = (StringUtils.parseFloat(xy[0]) * canvasW / 600f);
                        redline.startY = (StringUtils.parseFloat(xy[1]) * canvasH / 400f);
                    }
                    if (j == 1) {
                        redline.stopX = (StringUtils.parseFloat(xy[0]) * canvasW / 600f);
                        redline.stopY = (StringUtils.parseFloat(xy[1]) * canvasH / 400f);
                    }
                }
            }
            redLines.add(redline);
        }
    }

    @Override
    public void initView() {
        super.initView();
        // Stays disabled until the artwork loads, so the popup cannot open over an empty image.
        ll_answer.setEnabled(false);
        loadImage();

        int type = mActivity.getType();

        // Only the answering layout gets the draggable scattered lines here; for types 3 and 5,
        // initPerformanceBySubClass sets up this view with myAnswerRedLines.
        if (type != 3 &&
                type != 5) {
            click_line_view.setMaxXP(canvasW);
            click_line_view.setMaxYP(canvasH);
            click_line_view.getLayoutParams().height = canvasH;
            click_line_view.setRedLines(redLines);
        }

        //解析已选的答案线段
        if (StringUtils.isEmpty(practiceBean.select) || "-1".equals(practiceBean.select)) {
            return;
        }
        // A saved selection replaces the scattered lines, so a revisited question shows the
        // learner's last placement. Each restored line keeps the type and the old* coordinates
        // of the line it replaces, which is in the same order.
        ArrayList<RedLine> scattered = redLines;
        redLines = new ArrayList<>();

        // Parses select in the '^' format. A two-point segment takes the type of the line at the
        // same index in the previous list, because the saved endpoints alone do not tell whether
        // it slides sideways or vertically.
        String[] re = practiceBean.select.split(";");
        for (int i = 0; i < re.length; i++) {
            String[] redpoint = re[i].split(",");
            RedLine newRedLine = new RedLine();
            if (redpoint.length == 2) {
                newRedLine.type = scattered.get(i).type;
            }
            if (redpoint.length == 1) {
                newRedLine.type = 3;
            }
            for (int j = 0; j < redpoint.length; j++) {
                String[] xy = redpoint[j].split("\\^");
                if (xy != null && xy.length == 2) {
                    if (j == 0) {
                        newRedLine.startX = (StringUtils.parseFloat(xy[0]) * canvasW / 600f);
                        newRedLine.startY = (StringUtils.parseFloat(xy[1]) * canvasH / 400f);
                    }
                    if (j == 1) {
                        newRedLine.stopX = (StringUtils.parseFloat(xy[0]) * canvasW / 600f);
                        newRedLine.stopY = (StringUtils.parseFloat(xy[1]) * canvasH / 400f);
                    }
                }
            }
            newRedLine.oldstartX = scattered.get(i).oldstartX;
            newRedLine.oldstartY = scattered.get(i).oldstartY;
            newRedLine.oldstopX = scattered.get(i).oldstopX;
            newRedLine.oldstopY = scattered.get(i).oldstopY;
            redLines.add(newRedLine);
        }

        // Hands the restored list to the view in place of the scattered one set above.
        click_line_view.setRedLines(redLines);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_drag_line;
    }


    /**
     * Shows loading placeholders, then loads the artwork as a bitmap with full disk caching.
     * Success or failure updates both the answering image and the analysis image.
     */
    private void loadImage() {
        loadImageSuccess = false;
        //答题界面
        image_p.setImageResource(R.mipmap.image_loading_new);
        //解析界面
        analusis_image_p.setImageResource(R.mipmap.image_loading_new);
        // With no activity the fragment is not attached, so no Glide request is started and the
        // placeholders stay.
        if (getActivity() == null) {
            return;
        }
        Glide.with(getActivity()).load(mAnswer.getArt_pic()).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // The load finishes asynchronously; a null context means the fragment was
                        // detached in the meantime, so the views are left alone.
                        if (getContext() == null) {
                            return;
                        }
                        loadImageSuccess = true;
                        ll_answer.setEnabled(true);
                        tv_answer.setTextColor(ContextCompat.getColor(getContext(),R.color.test_item_option_bg));
                        iv_answer.setBackgroundResource(R.mipmap.test_paint_sort);
                        ll_answer.setBackgroundResource(R.drawable.border_test_green);
                        //答题界面
                        image_drag_line.getLayoutParams().height = canvasH;
                        image_drag_line.setImageBitmap(resource);
                        image_p.setVisibility(View.GONE);
                        //解析界面
                        if (mActivity.getType() == 5 || mActivity.getType() == 3
                                || mActivity.getType() == 4 || mActivity.getType() == 11) {
                            analusis_image_drag_line.getLayoutParams().height = canvasH;
                            analusis_image_drag_line.setImageBitmap(resource);
                            analusis_image_p.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        // Shows the reload picture; with loadImageSuccess false, tapping either
                        // frame calls loadImage again.
                        ll_answer.setEnabled(false);
                        loadImageSuccess = false;
                        image_p.setVisibility(View.VISIBLE);
                        //解析界面
                        analusis_image_p.setVisibility(View.VISIBLE);
                        image_p.setImageResource(R.mipmap.image_practice_reload);
                        analusis_image_p.setImageResource(R.mipmap.image_practice_reload);
                    }
                });
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Opens the drag popup on the current redLines with this question's index; the index lets
        // subscribePaintDragLineEvent match the result to this fragment.
        ll_answer.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                PopupDragLine popupDragLine = new PopupDragLine(getContext(), canvasW, canvasH, mAnswer.getArt_pic(),redLines);
                popupDragLine.setIndex(index);
                popupDragLine.showAsDropDown(mActivity.mToolbar, 0, 0);
            }
        });

        // Each frame previews its own image once loaded and otherwise retries the load.
        fl_drag_line1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadImageSuccess) {
                    showPreviewDialog(image_p, urls, 0);
                } else {
                    loadImage();
                }
            }
        });

        fl_drag_line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadImageSuccess) {
                    showPreviewDialog(analusis_image_p, urls, 0);
                } else {
                    loadImage();
                }
            }
        });
    }

    @Override
    protected void initPerformanceBySubClass() {
        fl_drag_line.setVisibility(View.VISIBLE);
        ll_answer.setVisibility(View.GONE);
        rl_record.setVisibility(View.GONE);
        tv_result.setVisibility(View.VISIBLE);

        // The score text is hidden when collection is 1.
        if ( mTActivity.collection == 1) {
            tv_right_wrong.setVisibility(View.GONE);
        } else {
            tv_right_wrong.setVisibility(View.VISIBLE);
        }

        // real_score takes precedence over accuracy and is rounded, so '87.6' shows as 88分.
        // Without a score, type 3 leaves the text unchanged.
        if (!StringUtils.isEmpty(practiceBean.real_score)) {
            float real_score = Float.parseFloat(practiceBean.real_score);

            tv_right_wrong.setText("" + Math.round(real_score) + "分");
        } else {
            if (mActivity.getType() != 3) {
                tv_right_wrong.setText("正确率:  " + practiceBean.accuracy + "%");
            }
        }

        // An answer of "0" replaces any score text with the unanswered label, shown in orange.
        if (practiceBean.answer.equals("0")) {
            tv_right_wrong.setText("未答题");
            tv_right_wrong.setTextColor(getContext().getResources().getColor(R.color.orange));
        } else {
            tv_right_wrong.setTextColor(getContext().getResources().getColor(R.color.black_text));
        }

        tv_result.setText("正确答案:");

        click_line_view.setMaxXP(canvasW);
        click_line_view.setMaxYP(canvasH);
        click_line_view.getLayoutParams().height = canvasH;
        click_line_view.setCanDrag(false);
        click_line_view.setRedLines(myAnswerRedLines);

        analusis_click_line_view.setMaxXP(canvasW);
        analusis_click_line_view.setMaxYP(canvasH);
        analusis_click_line_view.getLayoutParams().height = canvasH;
        analusis_click_line_view.setCanDrag(false);
        analusis_click_line_view.setRedLines(redLines);
    }

    @Override
    public void checkIfBackGroundFileExist() {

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
    protected void generateDownloadBean(String downloadUrl) {

    }

    @Override
    protected int getPracticeTypeConstants() {
        return 0;
    }


    @Subscribe
    public void subscribePaintDragLineEvent(PaintDragLineEvent event) {
        // Ignored while paused; otherwise only the event for this question's index replaces
        // redLines. The edited list is then drawn here, and it is also the one the popup receives
        // the next time it opens.
        if (isPaused) {
            return;
        }
        if (event.test_index == index) {
            redLines = event.redLines;
            click_line_view.setRedLines(event.redLines);
        }
    }

    @Override
    @Subscribe
    public void subscribeSubmitEvent(SubmitEvent event) {
        // Runs the base class's handling for every event, then acts only on the event for this
        // index.
        super.subscribeSubmitEvent(event);

        if (event.index != index) {
            return;
        }
        ll_answer.setVisibility(View.GONE);
        fl_drag_line.setVisibility(View.VISIBLE);
        tv_right.setVisibility(View.VISIBLE);
        // Replaces redLines with the correct segments at their unscattered positions, so the
        // learner's dragged list is no longer held in that field, and shows them read-only in the
        // analysis view.
        setRightAnswer();

        analusis_click_line_view.setMaxXP(canvasW);
        analusis_click_line_view.setMaxYP(canvasH);
        analusis_click_line_view.getLayoutParams().height = canvasH;
        analusis_click_line_view.setCanDrag(false);
        analusis_click_line_view.setRedLines(redLines);
    }
}
