/*
 * Runs a drag-to-place picture puzzle: the board's cell positions are computed once on the first
 * layout, pieces from the split bitmap are added at those cells, and startPuzzleGame scatters them
 * above or below the board. Each piece's touch listener picks it up, this layout's onTouchEvent
 * drags it, and on release it snaps into its cell if its centre lies close enough to the correct
 * one. mCoordList holds every piece's current position so later layout passes keep pieces where
 * they were left. setColumn, setPuzzleWidth, setBitMap and setClickView must all run before the
 * first layout or touch, and the listener is notified on restart and on completion.
 */
package com.zenvetia.meiyu.common.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.pk.bean.ImageCorrectLoaction;
import com.zenvetia.meiyu.modules.pk.bean.ImagePiece;
import com.zenvetia.meiyu.modules.pk.bean.ImageSpliterUtils;
import com.zenvetia.meiyu.modules.pk.bean.PuzzleCurrentCoord;
import com.zenvetia.meiyu.modules.pk.bean.PuzzleItemBean;
import com.zenvetia.meiyu.utils.CommonUtils;
import com.zenvetia.meiyu.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * ================================================
 * <p/>
 * 悬浮移动View
 * <p/>
 * ================================================
 */
public class PuzzleRelativeLayout extends RelativeLayout {


    /**
     * The piece being dragged. It is set only by a piece's touch listener on ACTION_DOWN and
     * cleared on release, and while it is null this layout swallows touches without moving
     * anything.
     */
    private View curView;
    private List<PuzzleItemBean> puzzleList;
    /**
     * Finger offset inside the dragged piece, taken on ACTION_DOWN so the piece keeps its grip
     * point instead of jumping its corner to the finger.
     */
    int lastY;
    int lastX;

    /**
     * Scratch arrays reused on each event: offset holds the new left/top while dragging, and
     * center holds the dropped piece's centre.
     */
    int[] offset = new int[2];
    int[] center = new int[2];
    private ImageView[][] puzzleImageView;

    /**
     * Side of one square cell in pixels, recomputed in initItem from mWidth, mColumn and
     * lineWidth.
     */
    private float puzzleWidth = 200;

    private LinearLayout mGameLayoutParent;  //父容器
    private FrameLayout mGameLayout; //拼图布局



    private List<ImageView> imageList = new ArrayList<ImageView>();


    /**
     * Makes the cell setup in onLayout run only on the first layout pass.
     */
    private boolean onceL;


    private onPlayStateListener listener;



    /**
     * Offset of the game frame inside this view, the sum of the parent's and the frame's own
     * position.
     */
    private int layoutAllL;
    private int layoutAllT;

    /**
     * Board origin: the frame offset plus an inset that scales with the screen width.
     */
    private int layoutL;
    private int layoutT;

    private int mWidth;


    private int mColumn = 2;  //列数
    private int lineWidth = 2; //分割线宽度
    /**
     * Correct top/left of every cell in row-major order, shared by index with imageList and
     * mCoordList.
     */
    private List<ImageCorrectLoaction> loactionList; //位置信息



    private ImageView pauseIamge;
    private TextView restartView;
    private TextView tipView;




    public PuzzleRelativeLayout(Context context) {
        this(context, null);
    }

    public PuzzleRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PuzzleRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflates the board layout into this view and keeps the two containers whose positions
     * onLayout later reads. In the layout editor it stops before inflating.
     */
    private void initView() {
        if (isInEditMode()) return;
        View view = LayoutInflater.from(getContext()).inflate(R.layout.puzzle_game_rel_layout, this);
        // 拼图游戏父容器
        mGameLayoutParent = (LinearLayout) view.findViewById(R.id.lin_puzzle_game);
        // 拼图布局
        mGameLayout = (FrameLayout) view.findViewById(R.id.frame_puzzle_game_layout);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Board width in pixels. It must be set before the first layout and before setBitMap, which
     * both use it.
     */
    public void setPuzzleWidth(int mWidth) {

        this.mWidth = mWidth;
    }


    /**
     * 设置栏目数
     */
    public void setColumn(int mColumn) {
        // Allocates one current-position slot per piece, mColumn squared; calling it again
        // replaces the slots with empty ones.
        this.mColumn = mColumn;
        mCoordList = new PuzzleCurrentCoord[mColumn * mColumn];
    }




    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Cell and piece creation waits for the first layout because the container offsets are
        // only known then. If setBitMap has not run yet, no pieces are made and, with onceL set,
        // they never will be.
        if (!onceL) {
            layoutAllT = mGameLayoutParent.getTop() + mGameLayout.getTop();
            layoutAllL = mGameLayoutParent.getLeft() + mGameLayout.getLeft();
            initItem();
            initRightPuzzleView();
            onceL = true;
        }
        // Each layout pass puts every piece back at its tracked position, so a relayout does not
        // pull pieces back to the cell margins stored in their LayoutParams. It assumes one image
        // per coordinate slot, and it is skipped while a scatter or reset is rewriting positions.
        if (imageList != null&&imageList.size()>0&&mCoordList!=null&&canLay) {

            for (int i = 0; i < mCoordList.length; i++) {
                //每个图片的当前位置
                imageList.get(i).layout(mCoordList[i].getCurrentL(), mCoordList[i].getCurrentT(), mCoordList[i].getCurrentL() + (int) puzzleWidth, mCoordList[i].getCurrentT() + (int) puzzleWidth);
            }
        }

    }

    /**
     * Cell size shares the board width minus the separators: with mWidth 600, mColumn 3 and
     * lineWidth 2, puzzleWidth is (600 - 4) / 3 = 198.67.
     */
    private void initItem() {
        //item的宽和高
        puzzleWidth = (float) (mWidth - lineWidth * (mColumn - 1)) / (float) mColumn;
        puzzleImageView = new ImageView[mColumn][mColumn];

        // Inset scaled by screen width, so a 1042 px wide screen gives exactly 33 px.
        float m = (float) (33 * DisplayUtil.getWidthInPx(getContext())) / 1042;

        layoutT = (int) (layoutAllT + m);
        layoutL = (int) (layoutAllL + m);

        puzzleList = new ArrayList<PuzzleItemBean>();
        loactionList = new ArrayList<ImageCorrectLoaction>();

        for (int i = 0; i < puzzleImageView.length; i++) {

            for (int j = 0; j < puzzleImageView.length; j++) {

                // One horizontal separator is drawn before each row after the first. Its top,
                // layoutT + i*cell + (i-1)*line, ends exactly where row i starts.
                if (j == 0 && i > 0) {
                    //横线
                    ImageView imageView = new ImageView(getContext());
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DisplayUtil.getWidthInPx(getContext())
                            - layoutL * 2, lineWidth);
                    int top = (int) (layoutT + i * puzzleWidth + (i - 1) * (float) lineWidth);
                    int left = layoutL;
                    layoutParams.topMargin = top;
                    layoutParams.leftMargin = left;
                    imageView.setBackgroundColor(Color.parseColor("#934c40"));
                    addView(imageView, layoutParams);
                } else if (i == 0 && j > 0) {
                    ///竖线
                    ImageView imageView = new ImageView(getContext());
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(lineWidth,
                            DisplayUtil.getWidthInPx(getContext()) - layoutL * 2);

                    // Vertical separators mirror the horizontal ones, one before each column after
                    // the first, and fill the gap left of column j.
                    int left = (int) (layoutL + j * puzzleWidth + (j - 1) * (float) lineWidth);

                    layoutParams.topMargin = layoutT;
                    layoutParams.leftMargin = left;
                    imageView.setBackgroundColor(Color.parseColor("#934c40"));
                    addView(imageView, layoutParams);
                }


                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) puzzleWidth,
                        (int) puzzleWidth);
                PuzzleItemBean itemBean = new PuzzleItemBean();

                ImageCorrectLoaction loaction = new ImageCorrectLoaction();


                // Cells step by cell plus line width; with the numbers above, column 1 starts at
                // layoutL + 200 after the cast truncates 200.67.
                int left = (int) (layoutL + j * puzzleWidth + j * (float) lineWidth);  //左
                int top = (int) (layoutT + i * puzzleWidth + i * (float) lineWidth);   //上

                layoutParams.topMargin = top;
                layoutParams.leftMargin = left;

                //记录位置（上，左）
                loaction.setTopLoaction(top);

                loaction.setLeftLoaction(left);

                // The list is filled in row-major order, so index i*mColumn+j here matches the
                // index given to the item bean.
                loactionList.add(loaction);

                //索引
                itemBean.setIndex(i * mColumn + j);
                //中心点x坐标
                itemBean.setCenter_x((int) (left + puzzleWidth / 2));  //左 + 宽的一半
                //中心点y坐标
                itemBean.setCenter_y((int) (top + puzzleWidth / 2)); //上 + 宽的一半
                //上
                itemBean.setTop(top);
                //左
                itemBean.setLeft(left);


                // Each item bean keeps a cell's correct centre, which onTouchEvent measures a
                // dropped piece against.
                puzzleList.add(itemBean);

            }

        }


    }


    /**
     * Handles the drag of whichever piece was picked up. It always returns true so the whole
     * gesture stays with this layout.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (curView == null)
            return true;


        // The tag is the piece index from the split bitmap, used directly to index mCoordList,
        // puzzleList and imageList, so it must equal the piece's position in those lists.
        int index = (int) curView.getTag();

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN: {

                lastX = (int) event.getX() - curView.getLeft();
                lastY = (int) event.getY() - curView.getTop();

                break;
            }

            case MotionEvent.ACTION_MOVE: {


                // Event coordinates are relative to this layout, the same space the child layout()
                // call uses, so the new left is simply the finger position minus the grip offset.
                int x = (int) event.getX();
                offset[0] = x - lastX;
                int y = (int) event.getY();
                offset[1] = y - lastY;

                curView.layout(offset[0], offset[1], offset[0] + (int) puzzleWidth, offset[1] + (int) puzzleWidth);

                mCoordList[index].setCurrentT(offset[1]);
                mCoordList[index].setCurrentL(offset[0]);

                break;
            }
            // A cancelled gesture is judged like a release, so a piece can still snap home when
            // the gesture is taken away.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                //当前中心点
                center[0] = (int) (curView.getLeft() + puzzleWidth / 2);
                center[1] = (int) (curView.getTop() + puzzleWidth / 2);
                PuzzleItemBean puzzleItemBean = puzzleList.get(index);

                //就近算法
                int a = Math.abs(center[0] - puzzleItemBean.getCenter_x());

                int b = Math.abs(center[1] - puzzleItemBean.getCenter_y());

                // Distance between the dropped centre and the correct centre; a=20 and b=25 give
                // sqrt(1025), which truncates to 32.
                int delta = (int) Math.sqrt(a * a + b * b);//勾股算法

                // With a 198 px cell the snap radius is 33, so the 32 px example above snaps and
                // 34 does not.
                if (delta < puzzleWidth / 6) {


                    imageList.get(index).setOnTouchListener(null);    //此项目关闭触摸监听
                    imageList.get(index).setEnabled(false);  //已放置正确，不可再操作

                    curView.layout(puzzleItemBean.getLeft(), puzzleItemBean.getTop(), puzzleItemBean.getLeft() + (int) puzzleWidth, puzzleItemBean.getTop() + (int) puzzleWidth);

                    mCoordList[index].setCurrentT(puzzleItemBean.getTop());
                    mCoordList[index].setCurrentL(puzzleItemBean.getLeft());

                    // Re-adding at index 0 sends the placed piece to the back, so loose pieces can
                    // still be dropped over it and receive touches. It is disabled and has no
                    // listener, so it cannot be picked up again.
                    removeView(imageList.get(index));
                    addView(imageList.get(index), 0);   //解决在touch上方无法放置覆盖 子view
                    puzzleAlphaAnimation(imageList.get(index));


                }else {

                    mCoordList[index].setCurrentT(curView.getTop());
                    mCoordList[index].setCurrentL(curView.getLeft());

                }
                // Clearing the drag target ends the gesture, and canClick re-enables the controls
                // that were disabled when the piece was touched.
                curView = null;

                canClick();


                break;
        }


        return true;
    }

    /**
     * 设置位图
     *
     * @param bitmap
     */
    public void setBitMap(Bitmap bitmap) {
        // Splits the bitmap into mColumn by mColumn pieces sized from mWidth, so setColumn and
        // setPuzzleWidth must run first and all of these before the first layout.
        mPiecesList = ImageSpliterUtils.splitImage(bitmap, mColumn,mWidth);
    }

    /**
     * Current left/top of each piece, indexed like imageList. onLayout and all movement code read
     * and write it.
     */
    private PuzzleCurrentCoord[] mCoordList;

    private List<ImagePiece> mPiecesList;

    /**
     * Counts pieces that finished their placement flash, compared with mColumn squared to detect a
     * solved board.
     */
    private int rightCount = 0;  //正确的拼图

    /**
     * Attached to every piece while a game runs. A view's touch listener is only called while it
     * is enabled, which is why pieces are disabled during animations and after being placed.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(final View view, MotionEvent event) {

            // Pause, restart and the tip are disabled on every touch of a piece. They are enabled again
            // only on ACTION_UP in onTouchEvent.
            unClick();
            // Only a DOWN with no drag in progress claims a piece, so a second finger cannot
            // switch targets mid-drag.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (curView == null) {

                    curView = view;

                    //将当前View到最顶部
                    bringChildToFront(curView);

                }

            }

            // Returning false leaves the event unconsumed, so it passes on to this layout's
            // onTouchEvent, which does the actual dragging.
            return false;
        }

    };
    Timer forTimer;
    private int forCount = 0;

    /**
     * Two-second pause after the pieces are gathered back into their cells. It then scatters them
     * again and tells the listener the puzzle restarted.
     */
    CountDownTimer timer = new CountDownTimer(2000, 10) {
        @Override
        public void onTick(long l) {

        }

        @Override
        public void onFinish() {

            startPuzzleGame();
            listener.restartPuzzle();
        }
    };

    /**
     * Creates one image per split piece, placed at its correct cell with its current position
     * recorded. Pieces start without a touch listener, so they cannot be dragged until
     * startPuzzleGame runs.
     */
    public void initRightPuzzleView() {


        if (mPiecesList != null && mPiecesList.size() > 0) {

            for (int i = 0; i < mPiecesList.size(); i++) {

                PuzzleCurrentCoord coord = new PuzzleCurrentCoord();
                ImagePiece piece = mPiecesList.get(i);

                ImageView imageView = new ImageView(getContext());
                imageView.setImageBitmap(piece.getBitmap());
                imageView.setTag(piece.getIndex());
                imageView.setOnTouchListener(null);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) puzzleWidth,
                        (int) puzzleWidth);

                layoutParams.topMargin = loactionList.get(i).getTopLoaction();
                layoutParams.leftMargin = loactionList.get(i).getLeftLoaction();
                coord.setCurrentT(loactionList.get(i).getTopLoaction());
                coord.setCurrentL(loactionList.get(i).getLeftLoaction());

                // mCoordList must already hold at least as many slots as there are pieces, which
                // setColumn provides.
                mCoordList[i] = coord;  //记录初始位置

                imageList.add(imageView);
                addView(imageView, layoutParams);


            }
        }


    }
    Random random = new Random();


    /**
     * While false, onLayout does not re-place pieces from mCoordList.
     */
    private boolean canLay = true;

    /**
     * Scatters all pieces to random spots outside the board and makes them draggable. Boards under
     * 6 columns scatter in one loop; larger ones move one piece per 35 ms timer tick through
     * forhandler.
     */
    public void startPuzzleGame() {
        canLay = false;
        rightCount = 0;

        if (mColumn < 6){
            for (int i = 0; i < imageList.size(); i++) {

                // Random left in [0, screen width - cell), so a piece never starts past the right
                // edge.
                int left = random.nextInt(DisplayUtil.getWidthInPx(getContext()) - (int) puzzleWidth);     //上和左 随机 （保证view 在正确的容器中）

                int up = 0;
                // needupF bounds the strip above the board and needdwon is the first row below it.
                // With layoutAllT 300, cell 200, mWidth 600 and screen height 1920, up falls in
                // [0, 90) above or in [920, 1820) below.
                int needupF = Math.abs(layoutAllT - (int) puzzleWidth - 10); //中心点减去内容的一半  上为负 下为正

                int needdwonF = Math.abs(DisplayUtil.getHeightInPx(getContext()) - (int) puzzleWidth / 2);   //背景高度

                int needdwon = Math.abs((layoutAllT + mWidth + 20));

                // The absolute value is never negative, so this only replaces a zero bound with
                // 10, because nextInt needs a positive bound.
                if (needupF > 0){
                    needupF = needupF;
                }else {
                    needupF = 10;
                }

                // A coin flip picks above or below the board; the modulo by bound + 1 leaves the
                // nextInt result unchanged.
                if (Math.random() > 0.5) {
                    up =  random.nextInt(needupF) % ((needupF) + 1);
                } else {
                    up =  random.nextInt(Math.abs(needdwonF-needdwon)) % ((Math.abs(needdwonF-needdwon)) + 1) + needdwon;
                }


                mCoordList[i].setCurrentL(left);
                mCoordList[i].setCurrentT(up);


                // Disabled pieces are ignored by their touch listener, so a piece cannot be
                // grabbed and brought to the front while it is still flying into place.
                imageList.get(i).setEnabled(false);//解决位移过程中不可点击（避免点击自己的时候就当前到最上方  影响放置拼图）

                imageList.get(i).setOnTouchListener(touchListener);  //开启触摸监听


                // The piece animates from its correct cell to the random spot, fading in over 800
                // ms, while layout() commits the final bounds.
                puzzleAnimation(imageList.get(i), loactionList.get(i).getLeftLoaction(), left, loactionList.get(i).getTopLoaction(), up, false);

                imageList.get(i).layout(left, up, left + (int) puzzleWidth, up + (int) puzzleWidth);

            }

            canLay = true;
            restartView.setClickable(true);

            // The 800 ms delay matches the animation length, so pieces become touchable only after
            // they land.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < imageList.size(); i++) {

                        imageList.get(i).setEnabled(true);//解决位移过程中不可点击（避免点击自己的时候就当前导最上方  影响放置拼图）

                    }

                }
            },800);


        }else {


            // For 6 or more columns the timer posts one message per 35 ms, so a 36-piece board
            // spreads out over about 1.26 s.
            forTimer = new Timer();

            forTimer.schedule(new TimerTask() {
                @Override
                public void run() {

                    forhandler.sendEmptyMessage(1);

                }
            }, 0, 35);


        }












    }


    /**
     * Runs on the thread that built this view and moves the piece at forCount each tick: message 1
     * scatters it, message 2 returns it to its cell.
     */
    Handler forhandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {

            // Messages still queued after the timer was cancelled and cleared are dropped here.
            if (forTimer == null) {
                return;
            }

            switch (msg.what) {
                case 1:


                    //随机初始位置坐标点
                    int left = random.nextInt(DisplayUtil.getWidthInPx(getContext()) - (int) puzzleWidth);     //上和左 随机 （保证view 在正确的容器中）

                    // Same bounds as in startPuzzleGame, except that here a zero upper bound is
                    // not replaced before calling nextInt.
                    int needupF = Math.abs(layoutAllT - (int) puzzleWidth - 10); //中心点减去内容的一半  上为负 下为正

                    int needdwonF = Math.abs(DisplayUtil.getHeightInPx(getContext()) - (int) puzzleWidth / 2);   //背景高度

                    int needdwon = Math.abs((layoutAllT + mWidth + 20));

                    int up = 0;

                    if (Math.random() > 0.5) {
                        up =  random.nextInt(needupF) % ((needupF) + 1);
                    } else {
                        up =  random.nextInt(Math.abs(needdwonF-needdwon)) % ((Math.abs(needdwonF-needdwon)) + 1) + needdwon;
                    }



                    mCoordList[forCount].setCurrentL(left);
                    mCoordList[forCount].setCurrentT(up);


                    imageList.get(forCount).setEnabled(false);//解决位移过程中不可点击（避免点击自己的时候就当前到最上方  影响放置拼图）

                    imageList.get(forCount).setOnTouchListener(touchListener);  //开启触摸监听


                    puzzleAnimation(imageList.get(forCount), loactionList.get(forCount).getLeftLoaction(), left, loactionList.get(forCount).getTopLoaction(), up, false);

                    imageList.get(forCount).layout(left, up, left + (int) puzzleWidth, up + (int) puzzleWidth);

                    // Only the last piece makes layout tracking active again and schedules all
                    // pieces to be enabled after the animation.
                    if (forCount == mColumn * mColumn - 1){
                        canLay = true;
                        restartView.setClickable(true);

                            postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    for (int i = 0; i < imageList.size(); i++) {

                                        imageList.get(i).setEnabled(true);//解决位移过程中不可点击（避免点击自己的时候就当前导最上方  影响放置拼图）

                                    }

                                }
                            },800);
                    }

                    break;
                // Returns one piece to its cell without its listener; after the last one the
                // two-second restart countdown starts.
                case 2:
                    imageList.get(forCount).setOnTouchListener(null);


                    puzzleAnimation(imageList.get(forCount), mCoordList[forCount].getCurrentL(), loactionList.get(forCount).getLeftLoaction(), mCoordList[forCount].getCurrentT(), loactionList.get(forCount).getTopLoaction(), false);

                    mCoordList[forCount].setCurrentL(loactionList.get(forCount).getLeftLoaction());
                    mCoordList[forCount].setCurrentT(loactionList.get(forCount).getTopLoaction());

                    imageList.get(forCount).layout(loactionList.get(forCount).getLeftLoaction(), loactionList.get(forCount).getTopLoaction(), loactionList.get(forCount).getLeftLoaction() + (int) puzzleWidth, loactionList.get(forCount).getTopLoaction() + (int) puzzleWidth);


                    if (forCount == mColumn * mColumn - 1)
                        timer.start();
                    break;
            }
            // After the last piece the counter resets for the next run and the timer stops, which
            // also makes later queued messages no-ops.
            if (forCount == mColumn * mColumn - 1) {
                forCount = 0;
                forTimer.cancel();
                forTimer = null;
            } else {
                forCount = forCount + 1;
            }
        }
    };


    /**
     * Gathers every piece back into its correct cell and then, through the two-second timer,
     * scatters them again.
     */
    public void reSetPuzzleView() {

        canLay = false;

        // Small boards animate all pieces home at once and start the countdown right away.
        if (mColumn < 6){
            for (int i = 0; i < imageList.size(); i++) {

                imageList.get(i).setOnTouchListener(null);


                puzzleAnimation(imageList.get(i), mCoordList[i].getCurrentL(), loactionList.get(i).getLeftLoaction(), mCoordList[i].getCurrentT(), loactionList.get(i).getTopLoaction(), false);

                mCoordList[i].setCurrentL(loactionList.get(i).getLeftLoaction());
                mCoordList[i].setCurrentT(loactionList.get(i).getTopLoaction());

                imageList.get(i).layout(loactionList.get(i).getLeftLoaction(), loactionList.get(i).getTopLoaction(), loactionList.get(i).getLeftLoaction() + (int) puzzleWidth, loactionList.get(i).getTopLoaction() + (int) puzzleWidth);

            }

            timer.start();
        }else {

            // Large boards on API 21 and above return pieces one per tick through message 2. Older
            // versions snap them home without animation.
            if (Build.VERSION.SDK_INT >= 21) {

                forTimer = new Timer();
                forTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {

                        forhandler.sendEmptyMessage(2);

                    }
                }, 0, 35);
            }else {

                for (int i = 0; i < imageList.size(); i++) {

                    imageList.get(i).setOnTouchListener(null);

                    mCoordList[i].setCurrentL(loactionList.get(i).getLeftLoaction());
                    mCoordList[i].setCurrentT(loactionList.get(i).getTopLoaction());

                    imageList.get(i).layout(loactionList.get(i).getLeftLoaction(), loactionList.get(i).getTopLoaction(), loactionList.get(i).getLeftLoaction() + (int) puzzleWidth, loactionList.get(i).getTopLoaction() + (int) puzzleWidth);


                }

                timer.start();


            }

        }







    }


    /**
     * restartPuzzle fires after each timed re-scatter, and upDateResult fires once every piece has
     * finished its placement flash.
     */
    public interface onPlayStateListener {
        public void restartPuzzle();

        public void upDateResult();
    }

    public void setOnPlayStateListener(onPlayStateListener listener) {
        this.listener = listener;
    }

    /**
     * These three controls are toggled on every touch, so they must be supplied before any piece
     * can be touched.
     */
    public void setClickView(ImageView pauseIamge, TextView restartView, TextView tipView) {
        this.pauseIamge = pauseIamge;
        this.restartView =restartView;
        this.tipView = tipView;


    }
    /**
     * Runs when a drag ends; unClick runs on every touch of a piece.
     */
    private void canClick(){
        pauseIamge.setClickable(true);
        restartView.setClickable(true);
        tipView.setClickable(true);
    }
    private void unClick(){
        pauseIamge.setClickable(false);
        restartView.setClickable(false);
        tipView.setClickable(false);
    }

    /**
     * 列表子项动画
     *
     * @param startX
     * @param endX
     */
    private void puzzleAnimation(final ImageView v, int startX, int endX, int startY, int endY, final boolean isHelp) {

        // The three animators run together for 800 ms on the view's x, y and alpha properties, so
        // the piece fades in while it moves.
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(v, "y", startY, endY);
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(v, "x", startX, endX);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(v, "alpha", 0, 1);

        set.playTogether(animatorX, animatorY, alpha);
        set.setDuration(800);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                v.clearAnimation();
                // Help moves also run the placement flash, so they add to rightCount just like a
                // piece the player dropped.
                if (isHelp) {
                    puzzleAlphaAnimation(v);
                }
            }

            @Override
            public void onAnimationStart(Animator animator) {
                super.onAnimationStart(animator);
            }
        });
        set.start();
    }

    /**
     * view 透明闪烁
     *
     * @param view
     */
    private void puzzleAlphaAnimation(final View view) {

        // The placement flash comes from CommonUtils. Its end, not the snap itself, is what counts
        // a piece as placed.
        Animation alphaAnimation = CommonUtils.getAnimatePuzzleView();
        view.setAnimation(alphaAnimation);

        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {

            }

            @Override
            public void onAnimationRepeat(Animation arg0) {


            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                view.clearAnimation();
                // The board is solved when the count reaches mColumn squared, one count per placed
                // piece.
                rightCount++;

                if (rightCount == mColumn * mColumn) {
                    listener.upDateResult();
                }

            }
        });
        alphaAnimation.start();

    }


    /**
     * 帮助方法
     */
    public void helpPuzzle() {

        // Solves one piece: the first still enabled piece in index order is animated into its
        // cell. Placed pieces are disabled, and during the 800 ms after a scatter every piece is,
        // so help then does nothing.
        for (int i = 0; i < imageList.size(); i++) {

            if (imageList.get(i).isEnabled()) {

                imageList.get(i).setOnTouchListener(null);

                imageList.get(i).setEnabled(false);

                puzzleAnimation(imageList.get(i), mCoordList[i].getCurrentL(), loactionList.get(i).getLeftLoaction(), mCoordList[i].getCurrentT(), loactionList.get(i).getTopLoaction(), true);

                mCoordList[i].setCurrentL(loactionList.get(i).getLeftLoaction());

                mCoordList[i].setCurrentT(loactionList.get(i).getTopLoaction());

                imageList.get(i).layout(loactionList.get(i).getLeftLoaction(), loactionList.get(i).getTopLoaction(), loactionList.get(i).getLeftLoaction() + (int) puzzleWidth, loactionList.get(i).getTopLoaction() + (int) puzzleWidth);

                // Stops after a single piece, so each call places at most one.
                break;
            }

        }

    }

}
