/*
 * Draws a grid puzzle board and lets the user drag picture pieces into its cells, or, in analysis
 * mode, shows pieces already placed. Callers set the grid size, mode and any saved answer, then
 * pass the pieces to setBitMap. The next layout pass draws the divider lines, records one slot per
 * cell in datumList, and adds the piece views. Drag pieces start at random points below the board,
 * and onTouchEvent snaps a released piece into a free slot near its centre and records it as that
 * slot's occupant. Each piece's live position is kept in mCoordList, and every later layout pass
 * puts the pieces back there.
 */
package com.zenvetia.meiyu.common.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.pk.bean.ImagePiece;
import com.zenvetia.meiyu.modules.practice.beans.DragPictureBean;
import com.zenvetia.meiyu.modules.practice.beans.IndexCurrentCoord;
import com.zenvetia.meiyu.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Child 0 is the frame inflated from the layout resource; line and piece views are added after it
 * as direct children, placed by margins measured from this layout's origin.
 */
public class ArtPuzzleLayout extends RelativeLayout {

    private List<ImagePiece> mPiecesList;
    FrameLayout mArtLayout;
    int lastX;
    int lastY;
    /**
     * Reused buffers: the dragged piece's new top-left during a move, and its centre on release.
     */
    int[] dragPos = new int[2];
    int[] centerPos = new int[2];
    /**
     * Top-left of the board in this layout's coordinates, fixed in the first layout pass after
     * setBitMap; lines, slots and the random start band are all measured from it.
     */
    private int layoutAllL;
    private int layoutAllT;
    private float puzzleWidth = 200;//每个拼图宽度
    private float puzzleHight = 200;//每个拼图高度
    private int mColumn = 2;//列数
    private int mRow = 2;//行数
    private int lineWidth = DisplayUtil.dp2px(getContext(), 1);//分割线宽度
    private boolean onceL;//只排列一次
    /**
     * One entry per cell in row-major order; an entry's occupant is the 1-based number of the
     * piece in it, or -1 when empty or when it holds the fixed piece.
     */
    private List<ArtPuzzleDatumBean> datumList = new ArrayList<>();//基准值集合（锚点）
    private int mWidth;
    private int mHight;
    private boolean isAnalysis;//是否解析界面
    /**
     * Same order as mPiecesList; each entry keeps the piece's view and the random start point that
     * reBackLayout returns it to.
     */
    private List<DragPictureBean> mDragPictureList = new ArrayList<>();//随机排序后的拼图集合
    /**
     * The piece being dragged, set by touchListener on finger-down and cleared on finger-up; while
     * it is null onTouchEvent ignores the gesture.
     */
    private View curView;
    /**
     * Top-left of the dragged piece at finger-down, used to send it back when its drop slot is
     * taken.
     */
    int lastLeft;
    int lastTop;
    /**
     * 0-based index of the piece shown already in its own slot and never draggable;
     * setOneRightIndex takes it 1-based, so passing 3 stores 2. With the default -1 no piece index
     * matches it.
     */
    private int OneRightIndex = -1;//系统排好的正确的位置
    /**
     * One value per slot: the 1-based number of the piece placed there, or -1 for an empty slot;
     * for example [2, -1, 1, -1] puts piece index 1 in slot 0 and piece index 0 in slot 2.
     */
    private List<Integer> realIndex;//保存放入锚点实际的index值（真实索引）
    /**
     * Indexed by 0-based piece index and sized to mColumn*mRow by setPuzzleWidth.
     */
    private IndexCurrentCoord[] mCoordList;//实时的坐标
    /**
     * initLineLayout clears it and the piece builders set it again, so onLayout skips
     * repositioning pieces while the board is being rebuilt.
     */
    private boolean canLay = true;
    Random random=new Random();

    public ArtPuzzleLayout(Context context) {
        this(context, null);
    }

    public ArtPuzzleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArtPuzzleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflation is skipped in the layout editor preview, which leaves mArtLayout null there.
     */
    private void initView() {
        if (isInEditMode()) {
            return;
        }
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.art_puzzle_layout, this);
        mArtLayout = rootView.findViewById(R.id.fl_art_puzzle_layout);

    }

    /**
     * Must run before the first layout pass: it sizes mCoordList, and onLayout lays out one piece
     * per entry of mCoordList, so setBitMap needs at least mColumn*mRow pieces. A width of 0 or
     * less makes initLineLayout draw nothing and record no slots.
     */
    public void setPuzzleWidth(int column, int row, int width, int hight, float puzzleW, float puzzleH) {
        mColumn = column;
        mRow = row;
        mCoordList=new IndexCurrentCoord[mColumn*mRow];
        mWidth = width;
        mHight = hight;
        puzzleWidth = puzzleW;
        puzzleHight = puzzleH;
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) mArtLayout.getLayoutParams();
        layoutParams.width = mWidth;
        layoutParams.height = mHight;
        mArtLayout.setLayoutParams(layoutParams);
    }

    /**
     * Must be set before the layout pass that builds the board; it selects the board's vertical
     * offset and whether pieces are draggable.
     */
    public void setAnalysis(boolean analysis) {
        isAnalysis = analysis;
    }

    public void setOneRightIndex(int oneRightIndex) {
        OneRightIndex = oneRightIndex - 1;
    }

    private boolean needSort;//是否需要放入锚点排序
    /**
     * Restores a saved answer on the drag board; with needSort false no piece gets a touch
     * listener, so nothing can be moved. realIndex is read only while pieces are created, so it
     * must be set before setBitMap's layout pass.
     */
    public void setRealSortIndex(List<Integer> realIndex, boolean needSort) {
        this.realIndex = realIndex;
        this.needSort = needSort;
    }

    /**
     * Replaces realIndex but leaves needSort as it was.
     */
    public void setSelectIndex(List<Integer> realIndex) {
        this.realIndex = realIndex;
    }


    public void setBitMap(List<ImagePiece> pieces) {
        mPiecesList = pieces;
        // Clearing onceL makes the next layout pass rebuild the board, so the lines and pieces
        // of an earlier board go first. Child 0 is the inflated frame.
        removeViews(1, getChildCount() - 1);
        onceL = false;
        requestLayout();
    }

    /**
     * super lays every child out by its margins, which would put each piece back where it was
     * added; the loop at the end then moves draggable pieces to their mCoordList positions. So any
     * requestLayout, including the one bringChildToFront causes on each grab, keeps dragged pieces
     * in place.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!onceL) {
            if (isAnalysis) {
                layoutAllT = mArtLayout.getTop();
            } else {
                // The drag board sits 80dp below the frame's laid-out top; analysis mode uses the
                // top as is.
                layoutAllT = mArtLayout.getTop() + DisplayUtil.dp2px(getContext(), 80);
            }
            layoutAllL = mArtLayout.getLeft();
            initLineLayout();
            if (isAnalysis) {//解析界面
                initPuzzleView();
            } else {
                initWaitPuzzleView();
            }
            onceL = true;
        }
        if (mDragPictureList != null && mDragPictureList.size() > 0) {
            if (!isAnalysis) {
                if (mCoordList!=null&&canLay) {
                    for (int i = 0; i < mCoordList.length; i++) {
                        // The fixed piece is skipped so it stays at its slot margins.
                        if (i!=OneRightIndex) {
                            mDragPictureList.get(i).getImageView().layout(mCoordList[i].getCurrentL(), mCoordList[i].getCurrentT(), mCoordList[i].getCurrentL() + (int) puzzleWidth, mCoordList[i].getCurrentT() + (int) puzzleHight);
                        }
                    }
                }
            }
        }
    }

    //分割线布局
    private void initLineLayout() {
        // canLay stays false until initWaitPuzzleView or initPuzzleView finishes.
        canLay=false;
        // Moves the frame to the board origin, then adds mRow+1 horizontal and mColumn+1 vertical
        // lines, each lineWidth thick and one cell plus one line apart.
        if (mWidth > 0) {
            LayoutParams layoutParamsAr = (LayoutParams) mArtLayout.getLayoutParams();
            layoutParamsAr.topMargin = layoutAllT;
            layoutParamsAr.leftMargin = layoutAllL;
            mArtLayout.setLayoutParams(layoutParamsAr);
            mArtLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));

            for (int i = 0; i <= mRow; i++) {
                ImageView horView = new ImageView(getContext());
                int verWidth = DisplayUtil.getWidthInPx(getContext());
                // Horizontal lines span the screen width less the left margin on both sides, not
                // the board width.
                LayoutParams horlayoutParams = new LayoutParams(verWidth - layoutAllL * 2, lineWidth);
                horlayoutParams.topMargin = (int) (layoutAllT + i * puzzleHight + i * lineWidth);
                horlayoutParams.leftMargin = layoutAllL;
                horView.setBackgroundColor(Color.parseColor("#eaeaea"));
                addView(horView, horlayoutParams);
            }
            for (int j = 0; j <= mColumn; j++) {
                ImageView verView = new ImageView(getContext());
                // Vertical lines take the frame's current measured height.
                LayoutParams layoutParams1 = new LayoutParams(lineWidth, mArtLayout.getHeight());
                int lineL = (int) (layoutAllL + j * puzzleWidth + j * lineWidth);
                layoutParams1.topMargin = layoutAllT;
                layoutParams1.leftMargin = lineL;
                verView.setBackgroundColor(Color.parseColor("#eaeaea"));
                addView(verView, layoutParams1);
            }
            datumList.clear();//基准坐标的保存
            for (int m = 0; m < mRow; m++) {
                for (int n = 0; n < mColumn; n++) {
                    LayoutParams layoutParams2 = new LayoutParams((int) puzzleWidth, (int) puzzleHight);
                    ArtPuzzleDatumBean datumBean = new ArtPuzzleDatumBean();
                    int l = (int) (layoutAllL + n * puzzleWidth + (n + 1) * lineWidth);
                    int t = (int) (layoutAllT + m * puzzleHight + (m + 1) * lineWidth);
                    layoutParams2.topMargin = t;
                    layoutParams2.leftMargin = l;
                    //记录每个基准坐标的信息
                    datumBean.setIndex((m * mColumn) + n);
                    datumBean.setCenter_x((int) (l + puzzleWidth / 2));
                    datumBean.setCenter_y((int) (t + puzzleHight / 2));
                    datumBean.setTop(t);
                    datumBean.setLeft(l);
                    datumList.add(datumBean);
                }
            }
        }
    }

    //创建待拼图的打乱的拼图部分
    private void initWaitPuzzleView() {
        if (mPiecesList != null && mPiecesList.size() > 0) {
            mDragPictureList.clear();
            for (int i = 0; i < mPiecesList.size(); i++) {
                DragPictureBean dragPictureBean = new DragPictureBean();
                IndexCurrentCoord indexCurrentCoord=new IndexCurrentCoord();
                // A random left edge in [0, screen width − piece width), so a piece never starts
                // past the right edge.
                int randomW = random.nextInt(DisplayUtil.getWidthInPx(getContext()) - (int) puzzleWidth);//随机
                // Far end of the vertical start band: screen height less the status and navigation
                // bars and one piece height, or 2.5 piece heights when pieces are under half as
                // tall as wide; the int cast comes before *5/2.
                int minHei = (int) puzzleHight < (int) puzzleWidth / 2 ? Math.abs(DisplayUtil.getHeightInPx(getContext()) - (int) puzzleHight * 5 / 2 - DisplayUtil.getStatusHeight(getContext()) - DisplayUtil.getNavigationBarHeight(getContext())) : Math.abs(DisplayUtil.getHeightInPx(getContext()) - (int) puzzleHight - DisplayUtil.getStatusHeight(getContext()) - DisplayUtil.getNavigationBarHeight(getContext()));
                int maxHi = Math.abs(layoutAllT + mHight + DisplayUtil.getStatusHeight(getContext()));
                // randomH lies in [maxHi, maxHi + |minHei − maxHi|]. Example: screen 2000, bars 60
                // and 100, square pieces of 200 give minHei 1640; with layoutAllT 300 and mHight
                // 600, maxHi is 960, so tops fall between 960 and 1640.
                int randomH = maxHi + (int) Math.floor(Math.random() * (Math.abs(minHei - maxHi) + 1));

                ImagePiece imagePiece = mPiecesList.get(i);
                ImageView imageView = new ImageView(getContext());
                imageView.setImageBitmap(imagePiece.getBitmap());
                // onTouchEvent reads this tag as the index into mCoordList and stores it plus one
                // as the slot occupant.
                imageView.setTag(imagePiece.getIndex());

                LayoutParams layoutParams = new LayoutParams((int) puzzleWidth, (int) puzzleHight);
                // The fixed piece goes into its own slot, marked taken with occupant -1 so
                // getDoneIndex reports -1 there; its random start point is recorded but never
                // applied.
                if (i == OneRightIndex) {
                    layoutParams.topMargin = datumList.get(i).getTop();
                    layoutParams.leftMargin = datumList.get(i).getLeft();
                    datumList.get(i).setOccupy(true);
                    datumList.get(i).setOccupyIndex(-1);
                } else {
                    layoutParams.topMargin = randomH;
                    layoutParams.leftMargin = randomW;
                }
                indexCurrentCoord.setCurrentL(randomW);
                indexCurrentCoord.setCurrentT(randomH);
                //记录每个碎片的初始坐标
                dragPictureBean.setInitialX(randomW);
                dragPictureBean.setInitialY(randomH);
                //记录每个碎片的实时坐标
                mCoordList[i]=indexCurrentCoord;
                dragPictureBean.setImageView(imageView);
                mDragPictureList.add(dragPictureBean);
                addView(imageView, layoutParams);
            }
            // A saved answer is applied: slot m receives piece realIndex[m]-1, which is laid out
            // at once and recorded in mCoordList so later layout passes keep it there.
            if (realIndex != null && realIndex.size() > 0) {
                for (int m = 0; m < realIndex.size(); m++) {
                    int index = realIndex.get(m);
                    if (index != -1) {
                        ArtPuzzleDatumBean datumBean = datumList.get(m);
                        datumBean.setOccupy(true);
                        if (index - 1 == OneRightIndex) {
                            datumBean.setOccupyIndex(-1);
                        } else {
                            datumBean.setOccupyIndex(index);
                        }
                        mDragPictureList.get(index - 1).getImageView().layout(datumList.get(m).getLeft(), datumList.get(m).getTop(), datumList.get(m).getLeft() + (int) puzzleWidth, datumList.get(m).getTop() + (int) puzzleHight);
                        IndexCurrentCoord indexCurrentCoord=new IndexCurrentCoord();
                        indexCurrentCoord.setCurrentL(datumList.get(m).getLeft());
                        indexCurrentCoord.setCurrentT(datumList.get(m).getTop());
                        mCoordList[index - 1]=indexCurrentCoord;
                    }
                }
                // With a saved answer pieces become draggable only when needSort is set; the fixed
                // piece never gets the listener.
                if (needSort){
                    for (int i = 0; i < mDragPictureList.size(); i++) {
                        if (i!=OneRightIndex) {
                            mDragPictureList.get(i).getImageView().setOnTouchListener(touchListener);
                        }
                    }
                }

            } else {
                for (int i = 0; i < mDragPictureList.size(); i++) {
                    if (i!=OneRightIndex) {
                        mDragPictureList.get(i).getImageView().setOnTouchListener(touchListener);
                    }
                }
            }
        }
        canLay=true;
    }

    //创建真实拼图的图 (解析模块)
    private void initPuzzleView() {
        // Analysis pieces are static views placed by margins, with no touch listener, and onLayout
        // leaves them alone. Without a saved answer only the fixed piece is shown, in its slot.
        if (mPiecesList != null && mPiecesList.size() > 0) {
            if (realIndex == null || realIndex.size() <= 0) {
                for (int i = 0; i < mPiecesList.size(); i++) {
                    if (i == OneRightIndex) {
                        ArtPuzzleDatumBean datumBean = datumList.get(i);
                        datumBean.setOccupy(true);
                        ImagePiece imagePiece = mPiecesList.get(i);
                        ImageView imageView = new ImageView(getContext());
                        imageView.setImageBitmap(imagePiece.getBitmap());
                        imageView.setTag(imagePiece.getIndex());
                        LayoutParams layoutParams = new LayoutParams((int) puzzleWidth, (int) puzzleHight);
                        layoutParams.topMargin = datumBean.getTop();
                        layoutParams.leftMargin = datumBean.getLeft();
                        addView(imageView, layoutParams);
                        break;
                    }
                }

            } else {
                // Slot i shows piece realIndex[i]-1; slots holding -1 stay empty.
                for (int i = 0; i < realIndex.size(); i++) {
                    int index = realIndex.get(i);
                    if (index != -1) {
                        ArtPuzzleDatumBean datumBean = datumList.get(i);
                        datumBean.setOccupy(true);
                        ImagePiece imagePiece = mPiecesList.get(index - 1);
                        ImageView imageView = new ImageView(getContext());
                        imageView.setImageBitmap(imagePiece.getBitmap());
                        imageView.setTag(imagePiece.getIndex());

                        LayoutParams layoutParams = new LayoutParams((int) puzzleWidth, (int) puzzleHight);
                        layoutParams.topMargin = datumBean.getTop();
                        layoutParams.leftMargin = datumBean.getLeft();
                        addView(imageView, layoutParams);
                    }
                }
            }
        }
        canLay=true;

    }

    /**
     * Rebuilds the analysis board at once for a new answer: every child is removed, then lines,
     * slots and pieces are added again, measured from the board origin kept from the earlier
     * layout pass.
     */
    public void updataRealIndex(List<Integer> real) {
        realIndex = real;
        removeAllViews();
        initLineLayout();
        initPuzzleView();
    }

    /**
     * Empties every slot but the fixed piece's and moves each draggable piece back to its random
     * start point, resetting mCoordList so later layout passes keep it there.
     */
    public void reBackLayout() {
        for (int i = 0; i < datumList.size(); i++) {
            if (i!=OneRightIndex) {
                datumList.get(i).setOccupy(false);
                datumList.get(i).setOccupyIndex(-1);
            }
        }
        for (int i = 0; i < mDragPictureList.size(); i++) {
            IndexCurrentCoord indexCurrentCoord=new IndexCurrentCoord();
            DragPictureBean dragPictureBean = mDragPictureList.get(i);
            indexCurrentCoord.setCurrentT(dragPictureBean.initialY);
            indexCurrentCoord.setCurrentL(dragPictureBean.initialX);
            mCoordList[i]=indexCurrentCoord;
            if (i != OneRightIndex) {
                dragPictureBean.getImageView().layout(dragPictureBean.initialX, dragPictureBean.initialY, dragPictureBean.initialX + (int) puzzleWidth, dragPictureBean.initialY + (int) puzzleHight);
            }
        }

    }

    //获取排列后的碎片位置
    public List<Integer> getDoneIndex() {
        // One entry per slot in row-major order. For a 2x2 board with the fixed piece in slot 0,
        // [-1, 3, -1, 2] means piece 3 sits in slot 1, piece 2 in slot 3, and slot 2 is empty.
        List<Integer> totalIndex = new ArrayList<>();
        for (int i = 0; i < datumList.size(); i++) {
            int index = datumList.get(i).getOccupyIndex();
            totalIndex.add(index);
        }
        return totalIndex;
    }

    /**
     * Only records which piece a gesture grabs: on finger-down, if nothing is held, the piece
     * becomes curView and is raised above the others. Returning false leaves the event unconsumed,
     * and an ImageView with no click listener does not consume it either. So the finger-down
     * reaches this layout's onTouchEvent, which returns true and receives the rest of the gesture.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (curView == null) {
                    curView = v;
                    bringChildToFront(curView);
                }
            }
            return false;
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that start off any piece are consumed and do nothing.
        if (curView == null) {
            return true;
        }
        int index = (int) curView.getTag();
        boolean isMatchSlot = false;
        // Every event first frees the slot holding the dragged piece, so picking a piece up
        // vacates its slot. Finger-up occupies the free slot the piece is dropped into, or, when
        // the target slot is taken, the slot it goes back to.
        for (int j = 0; j < datumList.size(); j++) {
            ArtPuzzleDatumBean tempBean = datumList.get(j);
            if (index + 1 == tempBean.getOccupyIndex()) {
                tempBean.setOccupy(false);
                tempBean.setOccupyIndex(-1);
                break;
            }
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // lastX and lastY hold the finger's offset inside the piece, so during a move the
                // same point of the piece stays under the finger.
                lastX = (int) event.getX() - curView.getLeft();
                lastY = (int) event.getY() - curView.getTop();
                lastLeft = curView.getLeft();
                lastTop = curView.getTop();
                break;
            case MotionEvent.ACTION_MOVE:
                int left = (int) event.getX();
                dragPos[0] = left - lastX;
                int top = (int) event.getY();
                dragPos[1] = top - lastY;
                curView.layout(dragPos[0], dragPos[1], dragPos[0] + (int) puzzleWidth, dragPos[1] + (int) puzzleHight);
                // Recorded so a layout pass during the drag does not snap the piece back.
                mCoordList[index].setCurrentT(dragPos[1]);
                mCoordList[index].setCurrentL(dragPos[0]);

                break;
            case MotionEvent.ACTION_UP:
                // The drop test compares the piece's centre with each slot's centre.
                centerPos[0] = (int) (curView.getLeft() + puzzleWidth / 2);
                centerPos[1] = (int) (curView.getTop() + puzzleHight / 2);
                for (int p = 0; p < datumList.size(); p++) {
                    ArtPuzzleDatumBean tp = datumList.get(p);
                    int x = Math.abs(centerPos[0] - tp.getCenter_x());
                    int y = Math.abs(centerPos[1] - tp.getCenter_y());
                    int distance = (int) Math.sqrt((x * x) + (y * y));
                    // The snap radius is a sixth of the piece width: with width 200 it is about
                    // 33.3, so a centre 20 px right and 25 px below a slot centre (distance 32)
                    // snaps, while one 30 and 20 off (distance 36) does not.
                    if (distance < puzzleWidth / 6) {
                        if (!tp.isOccupy()) {
                            isMatchSlot = true;
                            tp.setOccupy(true);
                            // The occupant is stored 1-based, matching realIndex and getDoneIndex.
                            tp.setOccupyIndex(index + 1);
                            curView.layout(tp.getLeft(), tp.getTop(), tp.getLeft() + (int) puzzleWidth, tp.getTop() + (int) puzzleHight);//移动到碎片的锚点位置
                            mCoordList[index].setCurrentT(tp.getTop());
                            mCoordList[index].setCurrentL(tp.getLeft());
                        } else {
                            // The target slot is taken, so the piece goes back to where it sat at
                            // finger-down, and takes again the slot it sat in there. A piece that
                            // sat outside the slots matches none.
                            curView.layout(lastLeft, lastTop, lastLeft + (int) puzzleWidth, lastTop + (int) puzzleHight);
                            //回退到拖动前的位置
                            mCoordList[index].setCurrentT(lastTop);
                            mCoordList[index].setCurrentL(lastLeft);
                            for (int q = 0; q < datumList.size(); q++) {
                                if (datumList.get(q).getLeft() == lastLeft && datumList.get(q).getTop() == lastTop) {
                                    datumList.get(q).setOccupy(true);
                                    datumList.get(q).setOccupyIndex(index + 1);
                                }
                            }
                        }
                        // Only the first slot within range is tried.
                        break;
                    }
                }
                // Here the piece keeps its current place, either where it was released or the
                // point just restored, and that position is recorded; a slot freed at the start of
                // the gesture stays empty.
                if (!isMatchSlot) {
                    mCoordList[index].setCurrentT(curView.getTop());
                    mCoordList[index].setCurrentL(curView.getLeft());
                }
                // Clearing curView lets the next finger-down grab a piece.
                curView = null;
                break;
        }
        return true;
    }

}
