/*
 * Shows a picture-puzzle question in its review state. The question's answer JSON gives the grid
 * size, the picture URL and a fixed piece; the picture is loaded, scaled to fit the screen width
 * and cut into pieces for ArtPuzzleLayout. initData runs before initView, which draws the puzzle
 * through getIntactBitMap and reads the saved order from practiceBean. indexList holds the piece
 * order and is shared by the layout, the popup opened from ll_answer and the Otto puzzle event,
 * each of which puts the fixed piece mDefulatIndex back in its own slot. The submit event then
 * reveals the whole picture as the correct answer.
 */
package com.zenvetia.meiyu.modules.practice.widget;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.squareup.otto.Subscribe;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseTestingFragment;
import com.zenvetia.meiyu.common.NoDoubleClickListener;
import com.zenvetia.meiyu.common.views.ArtPuzzleLayout;
import com.zenvetia.meiyu.event.PaintPuzzleEvent;
import com.zenvetia.meiyu.event.SubmitEvent;
import com.zenvetia.meiyu.modules.pk.bean.ImagePiece;
import com.zenvetia.meiyu.modules.pk.bean.ImageSpliterUtils;
import com.zenvetia.meiyu.modules.practice.beans.PaintPuzzleAnswer;
import com.zenvetia.meiyu.utils.CommonUtils;
import com.zenvetia.meiyu.utils.DisplayUtil;
import com.zenvetia.meiyu.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：拼图题
 */
public class PaintPuzzleFragment extends BaseTestingFragment<PaintPuzzleAnswer> {

    /**
     * Grid size parsed from the answer: columns across from frag_x and rows down from frag_y.
     */
    private int mColumn;
    private int mRow;
    private int bitWidth, mWidth;
    private int bitHeight, mHight;
    /**
     * Size in pixels of one piece once the grid lines are taken out; see getIntactBitMap.
     */
    private float puzzleWidth;
    private float puzzleHight;
    private int lineWidth;
    private List<ImagePiece> mPiecesList;
    private Bitmap mIntactBitMap;

    TextView tv_answer;
    LinearLayout ll_answer;
    ImageView iv_answer;
    TextView tv_right;
    ArtPuzzleLayout puzzleLayout;
    ImageView iv_puzzle_right_anwer;
    ImageView image_load;
    /**
     * 1-based number of the piece that stays fixed in place; a value below 1 leaves indexList
     * untouched.
     */
    private int mDefulatIndex;
    /**
     * Piece order as 1-based piece numbers, one per slot; it stays null when no saved answer
     * exists.
     */
    private List<Integer> indexList;

    @Override
    public void initData() {
        super.initData();
        // Type 5 reads the answer JSON from question_answer, other types from answer.
        if (mActivity.getType() == 5) {
            mAnswer = CommonUtils.getGson().fromJson(practiceBean.question_answer, PaintPuzzleAnswer.class);
        } else {
            mAnswer = CommonUtils.getGson().fromJson(practiceBean.answer, PaintPuzzleAnswer.class);
        }
        mColumn = StringUtils.parseInt(mAnswer.getPt_art_pic_frag_x());
        mRow = StringUtils.parseInt(mAnswer.getPt_art_pic_frag_y());
        mDefulatIndex = StringUtils.parseInt(mAnswer.getDefault_no());
        // The puzzle area is the screen width less 30dp; lineWidth is the 1dp gap drawn between
        // pieces.
        mWidth = DisplayUtil.getWidthInPx(getContext()) - DisplayUtil.dp2px(getContext(), 30);
        lineWidth = DisplayUtil.dp2px(getContext(), 1);
        // upload_answer is a comma-separated list such as "3,1,2,4", parsed to [3,1,2,4]; an empty
        // value or "-1" means nothing was uploaded.
        if (!StringUtils.isEmpty(practiceBean.upload_answer) && !"-1".equals(practiceBean.upload_answer)) {
            String[] selects = practiceBean.upload_answer.split(",");
            if (selects != null && selects.length > 0) {
                indexList = new ArrayList<>();
                for (int i = 0; i < selects.length; i++) {
                    indexList.add(StringUtils.parseInt(selects[i]));
                }
            }
        }
        // Slot mDefulatIndex-1 is forced to hold piece mDefulatIndex, so with mDefulatIndex 2 the
        // list [3,1,2,4] becomes [3,2,2,4].
        if (indexList != null && indexList.size() > 0 && mDefulatIndex >= 1) {
            indexList.set(mDefulatIndex - 1, mDefulatIndex);
        }
    }

    @Override
    public void initView() {
        super.initView();
        //解析
        tv_answer.setEnabled(false);
        getIntactBitMap();
        // When select is present, it replaces the list built from upload_answer in initData and is
        // passed to the layout at once.
        if (!StringUtils.isEmpty(practiceBean.select) && !"-1".equals(practiceBean.select)) {
            String[] selects = practiceBean.select.split(",");
            if (selects != null && selects.length > 0) {
                indexList = new ArrayList<>();
                for (int i = 0; i < selects.length; i++) {
                    indexList.add(StringUtils.parseInt(selects[i]));
                }
                //填充默认值
                if (mDefulatIndex >= 1) {
                    indexList.set(mDefulatIndex - 1, mDefulatIndex);
                }
                puzzleLayout.setSelectIndex(indexList);
            }
        }
    }

    /**
     * Builds the puzzle from cached pieces when they exist; otherwise it loads the picture with
     * Glide and cuts it. The image_load retry click re-enters here. ll_answer is enabled and
     * styled green only once a picture is available.
     */
    private void getIntactBitMap() {
        if (mPiecesList != null && mPiecesList.size() != 0) {
            iv_answer.setBackgroundResource(R.mipmap.test_paint_sort);
            image_load.setVisibility(View.GONE);
            puzzleLayout.setVisibility(View.VISIBLE);
            if (mActivity.getType() == 5 ||mActivity.getType()==3) {
                iv_puzzle_right_anwer.setImageBitmap(mIntactBitMap);
            }
            ll_answer.setEnabled(true);
            tv_answer.setTextColor(ContextCompat.getColor(getContext(), R.color.test_item_option_bg));
            ll_answer.setBackgroundResource(R.drawable.border_test_green);
            bitWidth = mIntactBitMap.getWidth();
            bitHeight = mIntactBitMap.getHeight();
            // Height follows the picture's aspect ratio at full width. If that is taller than
            // wide, the height is capped at the width and the width shrinks to keep the ratio.
            // Example: mWidth 330 and a 400x600 picture give mHight 495, capped to 330, then
            // mWidth 330*400/600 = 220.
            mHight = mWidth * bitHeight / bitWidth;
            if (mHight > mWidth) {
                mHight = mWidth;
                mWidth = mHight * bitWidth / bitHeight;
            }
            // Each column takes away one line width and one more closes the far edge. With mWidth
            // 220, 3 columns and lineWidth 3, puzzleWidth is (220-9-3)/3 ≈ 69.33.
            puzzleWidth = (float) (mWidth - mColumn * lineWidth - lineWidth) / (float) (mColumn);
            puzzleHight = (float) (mHight - mRow * lineWidth - lineWidth) / (float) mRow;

            puzzleLayout.setAnalysis(true);
            puzzleLayout.setPuzzleWidth(mColumn, mRow, mWidth, mHight, puzzleWidth, puzzleHight);
            puzzleLayout.setOneRightIndex(mDefulatIndex);
            puzzleLayout.setSelectIndex(indexList);
            puzzleLayout.setBitMap(mPiecesList);

        } else {
            Glide.with(getActivity()).load(mAnswer.getPt_art_pic()).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    image_load.setVisibility(View.GONE);
                    puzzleLayout.setVisibility(View.VISIBLE);
                    ll_answer.setEnabled(true);
                    tv_answer.setTextColor(ContextCompat.getColor(getContext(), R.color.test_item_option_bg));
                    iv_answer.setBackgroundResource(R.mipmap.test_paint_sort);
                    ll_answer.setBackgroundResource(R.drawable.border_test_green);
                    // Keeping the bitmap lets the submit event and later calls show it without
                    // another load.
                    mIntactBitMap = resource;
                    bitWidth = mIntactBitMap.getWidth();
                    bitHeight = mIntactBitMap.getHeight();
                    mHight = mWidth * bitHeight / bitWidth;
                    if (mHight > mWidth) {
                        mHight = mWidth;
                        mWidth = mHight * bitWidth / bitHeight;
                    }
                    puzzleWidth = (float) (mWidth - mColumn * lineWidth - lineWidth) / (float) mColumn;
                    puzzleHight = (float) (mHight - mRow * lineWidth - lineWidth) / (float) mRow;
                    // The picture is cut once here; later calls to getIntactBitMap take the
                    // cached-pieces branch.
                    mPiecesList = ImageSpliterUtils.splitImage(mIntactBitMap, mColumn, mRow, puzzleWidth, puzzleHight);
                    puzzleLayout.setAnalysis(true);
                    puzzleLayout.setPuzzleWidth(mColumn, mRow, mWidth, mHight, puzzleWidth, puzzleHight);
                    puzzleLayout.setOneRightIndex(mDefulatIndex);
                    // Only types 5 and 3 pass the order and show the full picture when the load
                    // finishes.
                    if (mActivity.getType() == 5 ||mActivity.getType()==3) {
                        puzzleLayout.setSelectIndex(indexList);
                        iv_puzzle_right_anwer.setImageBitmap(mIntactBitMap);
                    }
                    puzzleLayout.setBitMap(mPiecesList);
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    // Hides the puzzle and shows a reload image; tapping it calls getIntactBitMap
                    // again.
                    image_load.setVisibility(View.VISIBLE);
                    image_load.setImageResource(R.mipmap.image_practice_reload);
                    puzzleLayout.setVisibility(View.GONE);
                    ll_answer.setEnabled(false);
                }
            });
        }
    }


    @Override
    public void initEvent() {
        super.initEvent();
        // The popup opens only once pieces exist. It receives the same indexList, grid and sizes
        // so it can rearrange the pieces shown here.
        ll_answer.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (mPiecesList != null && mPiecesList.size() > 0) {
                    PopupArtPuzzle popupArtPuzzle = new PopupArtPuzzle(getActivity());
                    popupArtPuzzle.setIndex(index);
                    popupArtPuzzle.initView(indexList, true, mDefulatIndex, mColumn, mRow, mWidth, mHight, puzzleWidth, puzzleHight, mPiecesList);
                    popupArtPuzzle.showAsDropDown(mTActivity.mToolbar, 0, 0);
                }
            }
        });
        image_load.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Swaps in the loading image before retrying.
                image_load.setImageResource(R.mipmap.image_loading_new);
                getIntactBitMap();
            }
        });
    }


    @Override
    protected void generateDownloadBean(String video_url) {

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
    public void checkIfBackGroundFileExist() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_paint_puzzle;
    }

    @Override
    protected int getPracticeTypeConstants() {
        return 0;
    }

    /**
     * Result view for an answered question: hides the answer button and the recording row, and
     * shows the correct picture and the result label.
     */
    @Override
    protected void initPerformanceBySubClass() {
        ll_answer.setVisibility(View.GONE);
        rl_record.setVisibility(View.GONE);
        tv_result.setVisibility(View.VISIBLE);
        iv_puzzle_right_anwer.setVisibility(View.VISIBLE);
        // When collection is 1, the label is hidden but its text is still set below.
        if (mTActivity.collection == 1) {
            tv_right_wrong.setVisibility(View.GONE);
        } else {
            tv_right_wrong.setVisibility(View.VISIBLE);
        }
        // The label shows real_score rounded, so "87.6" becomes "88分". Otherwise it shows the
        // accuracy, except for type 3.
        if (!StringUtils.isEmpty(practiceBean.real_score)) {
            float score = Float.parseFloat(practiceBean.real_score);
            tv_right_wrong.setText(Math.round(score) + "分");
        } else {
            if(mActivity.getType()!=3){
                tv_right_wrong.setText("正确率:  " + practiceBean.accuracy + "%");
            }
        }
        // An answer of "0" overrides any score text with "未答题" in orange.
        if (practiceBean.answer.equals("0")) {
            tv_right_wrong.setText("未答题");
            tv_right_wrong.setTextColor(getContext().getResources().getColor(R.color.orange));
        } else {
            tv_right_wrong.setTextColor(getContext().getResources().getColor(R.color.black_text));
        }
        tv_result.setText("正确答案:");
    }

    @Override
    @Subscribe
    public void subscribeSubmitEvent(SubmitEvent event) {
        super.subscribeSubmitEvent(event);
        // Submit events reach every question fragment; only the one whose index matches reacts.
        if (event.index != index) return;
        iv_puzzle_right_anwer.setImageBitmap(mIntactBitMap);
        iv_puzzle_right_anwer.setVisibility(View.VISIBLE);
        tv_right.setVisibility(View.VISIBLE);
        ll_answer.setVisibility(View.GONE);
    }

    @Subscribe
    public void subscribePuzzleEvent(PaintPuzzleEvent event) {
        // A paused fragment ignores the puzzle event.
        if (isPaused) return;
        if (index == event.testIndex && (event.sortList != null && event.sortList.size() > 0)) {
            // The event's own list is kept and changed in place. The fixed piece therefore also
            // appears in the list passed to updataRealIndex, which redraws the layout in the new
            // order.
            indexList = event.sortList;
            if (mDefulatIndex >= 1) {
                indexList.set(mDefulatIndex - 1, mDefulatIndex);
            }
            puzzleLayout.updataRealIndex(event.sortList);
        }
    }
}
