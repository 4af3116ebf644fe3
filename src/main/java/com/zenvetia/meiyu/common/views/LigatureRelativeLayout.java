/*
 * Shows a two-column matching question in which the user links options on the left to options on
 * the right by tapping a connection icon on each side. Each link is recorded in a map from a left
 * key to a list of right keys, and in two parallel lists kept in the order links were made; a
 * PathView line is added for it and the map is reported through OnLineDrawListener. A one-shot
 * global layout callback captures each row's icon position into ConnectionPoint lists, then
 * redraws stored links: in review mode from the map, coloured by comparison with the answer
 * strings, otherwise from the ordered key lists in green. Undo pops the newest link and line, and
 * reset clears everything. Rows also render text, an image, an audio item with download status, or
 * a video, so lists, map, keys and flags should be supplied before the first layout pass.
 */
package com.zenvetia.meiyu.common.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.easyrecyclerview.MyRecycleView;
import com.easyrecyclerview.manager.NoScroolLinearManager;
import com.eftimoff.androipathview.PathView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.NoDoubleClickListener;
import com.zenvetia.meiyu.common.constants.DownLoadType;
import com.zenvetia.meiyu.interfaces.OnItemClickListener;
import com.zenvetia.meiyu.modules.archive.widget.VideoActivity;
import com.zenvetia.meiyu.modules.practice.beans.ItemWrapper;
import com.zenvetia.meiyu.modules.practice.beans.LigatureAnswer;
import com.zenvetia.meiyu.utils.DisplayUtil;
import com.zenvetia.meiyu.utils.ImageLoaderUtils;
import com.zenvetia.meiyu.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 连线题目
 */

public class LigatureRelativeLayout extends RelativeLayout implements OnItemClickListener {
    public static final String TAG = "LigatureRelativeLayout";
    public MyRecycleView mRecyclerViewLeft;
    public MyRecycleView mRecyclerViewRight;

    /**
     * 收藏状态
     */
    private int collection;

    /**
     * 是否回答问题
     */
    private int hasAnswer;

    /**
     * 答案
     */
    private List<String> answer;

    /**
     * 是否解析
     */
    private boolean isJieXi;

    /**
     * Both adapters are instances of the same class; the side constant passed in decides which
     * list, item layout and point list each one uses.
     */
    public Adapter mLeftAdapter;
    public Adapter mRightAdapter;

    /**
     * One ConnectionPoint per row, appended in list order by the first global layout callback;
     * these stay null until then, and the methods that iterate them directly need that callback to
     * have run.
     */
    private List<ConnectionPoint> mLeftPoints;
    private List<ConnectionPoint> mRightPoints;
    /**
     * Zero-size view centred horizontally; each column stretches from its parent edge to this
     * view, so the two columns split the width in half.
     */
    private View centerView;
    /**
     * Line width in pixels, from 3dp unless setLineWidth changes it.
     */
    private float mLineWidth;
    /**
     * Each wrapper's index plus one is the key used in the map, the key lists and
     * ConnectionPoint.index, so index 0 becomes key 1.
     */
    public List<ItemWrapper<LigatureAnswer.OptionsBean>> mListLeft;
    public List<ItemWrapper<LigatureAnswer.OptionsBean>> mListRight;

    //只要播放的index以及设置哪一个adpater播放
    private int mLeftPlayCheckPosition = -1;
    /**
     * -1 means no row is playing; setmPlayCheckPosition keeps at most one side set, and binding
     * checks the radio button only on the row whose position matches.
     */
    private int mRightPlayCheckPosition = -1;

    /**
     * Left key of each link in the order links were made; the entry at the same position in
     * rightkeyList is its right key, so the two lists act as an undo stack and as the source for
     * non-review redraws.
     */
    public List<Integer> keyList;
    /**
     * Each line's PathView in creation order; every one is also inserted at child index 0, so the
     * newest line is child 0 and all lines occupy the first pathViews.size() children.
     */
    private List<PathView> pathViews;

    public List<Integer> rightkeyList;
    private Context mContext;
    /**
     * Green is used for links the user draws and for correct links in review; orange marks wrong
     * links in review.
     */
    private int mGreenPathColor;
    private int mOrangePathColor;

    /**
     * All four constructors do the same setup; mContext is assigned before init() because init
     * builds the child views with it.
     */
    public LigatureRelativeLayout(Context context) {
        super(context);
        mLineWidth = DisplayUtil.dp2px(context, 3);
        mGreenPathColor = getResources().getColor(R.color.test_item_option_bg);
        mOrangePathColor = getResources().getColor(R.color.orange);
        isJieXi = false;
        this.mContext = context;
        init();
    }

    public LigatureRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLineWidth = DisplayUtil.dp2px(context, 3);
        mGreenPathColor = getResources().getColor(R.color.test_item_option_bg);
        mOrangePathColor = getResources().getColor(R.color.orange);
        isJieXi = false;
        this.mContext = context;
        init();
    }

    public LigatureRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mLineWidth = DisplayUtil.dp2px(context, 3);
        mGreenPathColor = getResources().getColor(R.color.test_item_option_bg);
        mOrangePathColor = getResources().getColor(R.color.orange);
        isJieXi = false;
        this.mContext = context;
        init();
    }

    public LigatureRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mLineWidth = DisplayUtil.dp2px(context, 3);
        mGreenPathColor = getResources().getColor(R.color.test_item_option_bg);
        mOrangePathColor = getResources().getColor(R.color.orange);
        isJieXi = false;
        this.mContext = context;
        init();
    }

    /**
     * Read only in review mode: when hasAnswer is 1, a value of 1 colours every line green and any
     * other value colours them orange.
     */
    public void setCollection(int isCollection) {
        this.collection = isCollection;
    }

    public int getHasAnswer() {
        return hasAnswer;
    }

    /**
     * A value of 1 makes review colouring follow the collection flag instead of comparing each
     * link with the answer strings.
     */
    public void setHasAnswer(int hasAnswer) {
        this.hasAnswer = hasAnswer;
    }

    /**
     * Each entry is read as "leftKey-rightKey"; for example "2-3" marks the link from left key 2
     * to right key 3 as correct.
     */
    public void setAnswer(List<String> answer) {
        this.answer = answer;
    }

    /**
     * Chooses the branch in drawLines, so it must be set before lines are drawn or redrawn.
     */
    public void setJieXi(boolean jieXi) {
        isJieXi = jieXi;
    }

    /**
     * Builds the adapters, both columns and the centre guide, then registers the layout callback
     * that captures point positions and draws stored links.
     */
    private void init() {
        mListLeft = new ArrayList<>();
        mListRight = new ArrayList<>();

        mLeftAdapter = new Adapter(LEFT);
        mRightAdapter = new Adapter(RIGHT);

        mRecyclerViewLeft = new MyRecycleView(mContext);
        mRecyclerViewRight = new MyRecycleView(mContext);

        centerView = new View(mContext);
        centerView.setId(R.id.centerId);

        mRecyclerViewLeft.setLayoutManager(new NoScroolLinearManager(mContext));
        mRecyclerViewRight.setLayoutManager(new NoScroolLinearManager(mContext));

        RelativeLayout.LayoutParams params0 = new RelativeLayout.LayoutParams(0, 0);
        params0.addRule(CENTER_HORIZONTAL, RelativeLayout.TRUE);
        addView(centerView, params0);

        // Width 0 with ALIGN_PARENT_LEFT and ALIGN_RIGHT of the centre view makes the left column
        // fill from the parent's left edge to the middle; params1 does the mirror for the right
        // column.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(0, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        params.addRule(ALIGN_RIGHT, centerView.getId());
        params.addRule(CENTER_VERTICAL, RelativeLayout.TRUE);
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(0, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params1.addRule(ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        params1.addRule(ALIGN_LEFT, centerView.getId());
        params1.addRule(CENTER_VERTICAL, RelativeLayout.TRUE);

        addView(mRecyclerViewLeft, params);
        addView(mRecyclerViewRight, params1);

        // The listener removes itself on its first call, so point coordinates are captured once;
        // later relayouts do not update them.
        this.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // removeOnGlobalLayoutListener exists from API 16, older releases only have the
                // deprecated removeGlobalOnLayoutListener.
                if (Build.VERSION.SDK_INT >= 16) {
                    LigatureRelativeLayout.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    LigatureRelativeLayout.this.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                View view;
                ViewHolder viewHolder;
                ConnectionPoint connectionPoint;
                if (mLeftPoints == null) {
                    mLeftPoints = new ArrayList<>();
                }
                if (mRightPoints == null) {
                    mRightPoints = new ArrayList<>();
                }
                int size = mListLeft.size();
                // Child i is taken to be row i; if any row has no child view yet the callback
                // returns early, which skips the right side and drawLines entirely.
                for (int i = 0; i < size; i++) {
                    view = mRecyclerViewLeft.getChildAt(i);
                    if (view == null) {
                        return;
                    }
                    viewHolder = ((ViewHolder) mRecyclerViewLeft.getChildViewHolder(view));
                    connectionPoint = new ConnectionPoint();
                    // x is the column's X plus the icon's X plus its width, the icon's right edge;
                    // y is column Y plus row Y plus icon Y plus half the icon height, e.g. 0 + 120
                    // + 20 + 40/2 = 160, the icon's vertical centre.
                    connectionPoint.x = mRecyclerViewLeft.getX() + viewHolder.iv_point.getX() + viewHolder.iv_point.getMeasuredWidth();
                    connectionPoint.y = mRecyclerViewLeft.getY() + view.getY() + viewHolder.iv_point.getY() + viewHolder.iv_point.getMeasuredHeight() / 2;
                    connectionPoint.mImageView = viewHolder.iv_point;
                    // Stored as index + 1 so it matches the keys in the map and key lists.
                    connectionPoint.index = mListLeft.get(i).index + 1;
                    mLeftPoints.add(connectionPoint);
                }

                size = mListRight.size();
                for (int i = 0; i < size; i++) {
                    view = mRecyclerViewRight.getChildAt(i);
                    if (view == null) {
                        return;
                    }
                    viewHolder = ((ViewHolder) mRecyclerViewRight.getChildViewHolder(view));
                    connectionPoint = new ConnectionPoint();
                    // The right side uses the same formula, including the icon width, so its x is
                    // also the icon's right edge.
                    connectionPoint.x = mRecyclerViewRight.getX() + viewHolder.iv_point.getX() + viewHolder.iv_point.getMeasuredWidth();
                    connectionPoint.y = mRecyclerViewRight.getY() + view.getY() + viewHolder.iv_point.getY() + viewHolder.iv_point.getMeasuredHeight() / 2;
                    connectionPoint.mImageView = viewHolder.iv_point;
                    connectionPoint.index = mListRight.get(i).index + 1;
                    mRightPoints.add(connectionPoint);
                }
                drawLines();
            }
        });
    }


    /**
     * Redraws every stored link without animation; review mode walks the map, every other case
     * replays keyList and rightkeyList in green, and both mark the linked points selected.
     */
    private void drawLines() {
        if (isJieXi) {//解析模式
            // Nothing is drawn in review mode without a non-empty map and captured points on both
            // sides.
            if (map == null || map.size() <= 0 || mLeftPoints.size() <= 0 || mRightPoints.size() <= 0) {
                return;
            }
            Integer[] keys = map.keySet().toArray(new Integer[0]);
            for (int i = 0, length = keys.length; i < length; i++) {
                List<Integer> value = map.get(keys[i]);
                // Key minus one gives back the wrapper index; findLeftIndexPoint turns that into a
                // row position, which indexes mLeftPoints because it was filled row by row.
                ConnectionPoint startPoint = mLeftPoints.get(findLeftIndexPoint(keys[i] - 1));
                for (Integer item : value) {
                    ConnectionPoint endPoint = mRightPoints.get(findRightIndexPoint(item - 1));
                    startPoint.isSelected = true;
                    endPoint.isSelected = true;
                    boolean isEqual = false;
                    // Builds "key-item", e.g. left key 2 and right key 3 give "2-3", and looks for
                    // an exact match; answer must be non-null here whenever the map has entries.
                    for (String ansString : answer) {
                        if (ansString.equals("" + keys[i] + "-" + item)) {
                            isEqual = true;
                            break;
                        }
                    }
                    // With hasAnswer equal to 1 every line takes one colour from the collection
                    // flag; otherwise each line is green only if its pair appears in answer.
                    if (hasAnswer == 1) {
                        if (collection == 1) {
                            drawPathWithNoAnimation(startPoint, endPoint, mGreenPathColor);
                        } else {
                            drawPathWithNoAnimation(startPoint, endPoint, mOrangePathColor);
                        }
                    } else {
                        //按是否为正确答案区分颜色
                        if (isEqual) {
                            drawPathWithNoAnimation(startPoint, endPoint, mGreenPathColor);
                        } else {
                            drawPathWithNoAnimation(startPoint, endPoint, mOrangePathColor);
                        }
                    }
                }
            }
        } else {//做题模式
            // rightkeyList must be at least as long as keyList, since the same position is read
            // from both.
            if (keyList != null) {
                int size = keyList.size();
                for (int i = 0; i < size; i++) {
                    ConnectionPoint startPoint = mLeftPoints.get(findLeftIndexPoint(keyList.get(i) - 1));
                    ConnectionPoint endPoint = mRightPoints.get(findRightIndexPoint(rightkeyList.get(i) - 1));
                    startPoint.isSelected = true;
                    endPoint.isSelected = true;
                    drawPathWithNoAnimation(startPoint, endPoint, mGreenPathColor);
                }
            }
        }
    }

    /**
     * Linear search for the row whose wrapper index equals the given value; if none matches it
     * returns 0, so an unknown key lands on the first row.
     */
    private int findLeftIndexPoint(int index) {
        int size = mListLeft.size();
        for (int i = 0; i < size; i++) {
            if (mListLeft.get(i).index == index) {
                return i;
            }
        }
        return 0;
    }

    private int findRightIndexPoint(int index) {
        int size = mListRight.size();
        for (int i = 0; i < size; i++) {
            if (mListRight.get(i).index == index) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Replaces the list and attaches the adapter; isMusicAdpater is set only when the first item
     * has audio, and nothing in this class sets it back to false.
     */
    public void setListLeft(List<ItemWrapper<LigatureAnswer.OptionsBean>> listLeft) {
        mListLeft = listLeft;
        mRecyclerViewLeft.setAdapter(mLeftAdapter);

        //判断当前题目是否显示播放音频的icon
        if (listLeft != null && listLeft.size() > 0) {
            if (!StringUtils.isEmpty(listLeft.get(0).item.audio)) {
                mLeftAdapter.isMusicAdpater = true;
            }
        }
    }

    /**
     * Same as setListLeft for the right column.
     */
    public void setListRight(List<ItemWrapper<LigatureAnswer.OptionsBean>> listRight) {
        mListRight = listRight;
        mRecyclerViewRight.setAdapter(mRightAdapter);

        //判断当前题目是否显示播放音频的icon
        if (listRight != null && listRight.size() > 0) {
            if (!StringUtils.isEmpty(listRight.get(0).item.audio)) {
                mRightAdapter.isMusicAdpater = true;
            }
        }
    }

    @Override
    public void onConnectionPointClick(View view, ImageView imageView, int position, int type, int pathColor) {
        drawLine(view, imageView, position, type, pathColor);
    }

    /**
     * Single adapter class for both columns; type picks the list, the item layout and which point
     * list a bind updates.
     */
    private class Adapter extends RecyclerView.Adapter<ViewHolder> {
        public int type;
        public boolean isMusicAdpater;

        public Adapter(int type) {
            this.type = type;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Stays 0 when type matches neither side.
            int resId = 0;
            switch (type) {
                case LEFT:
                    resId = R.layout.item_left;
                    break;
                case RIGHT:
                    resId = R.layout.item_right;
                    break;
            }
            View itemView = LayoutInflater.from(mContext).inflate(resId, parent, false);
            ViewHolder viewHolder = new ViewHolder(itemView, LigatureRelativeLayout.this, type);
            // Non-recyclable holders keep a bound icon from being reused for another row, which
            // matters because ConnectionPoint keeps references to these icons.
            viewHolder.setIsRecyclable(false);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            displayItemView(holder, position, type);
        }

        private void displayItemView(final ViewHolder holder, final int position, int type) {
            switch (type) {
                case LEFT:
                    displayItemView1(holder, mListLeft.get(position), position);
                    break;
                case RIGHT:
                    displayItemView1(holder, mListRight.get(position), position);
                    break;
            }
        }

        /**
         * Binds the row: first re-points the row's ConnectionPoint at this holder's icon and
         * restores its checked or normal image from isSelected, then shows exactly one content
         * kind, with text taking priority over image, then audio, then video.
         */
        private void displayItemView1(final ViewHolder holder, final ItemWrapper<LigatureAnswer.OptionsBean> item, final int position) {
            // Points are null during the first bind, before the layout callback has captured them,
            // so this step is skipped then.
            if (type == LEFT && mLeftPoints != null) {
                mLeftPoints.get(position).mImageView = holder.iv_point;
                if (mLeftPoints.get(position).isSelected) {
                    holder.iv_point.setImageResource(R.mipmap.icon_ligature_checked);
                } else {
                    holder.iv_point.setImageResource(R.mipmap.icon_ligature_normal);
                }
            }
            if (type == RIGHT && mRightPoints != null) {
                mRightPoints.get(position).mImageView = holder.iv_point;
                if (mRightPoints.get(position).isSelected) {
                    holder.iv_point.setImageResource(R.mipmap.icon_ligature_checked);
                } else {
                    holder.iv_point.setImageResource(R.mipmap.icon_ligature_normal);
                }
            }

            //判断是文字、图片、音频还是视频
            if (!StringUtils.isEmpty(item.item.text)) {//文字
                holder.rl_music.setVisibility(View.GONE);
                holder.ll_text_image.setVisibility(View.VISIBLE);
                holder.mImageView.setVisibility(View.GONE);
                holder.mTextView.setVisibility(View.VISIBLE);
                holder.rl_video.setVisibility(View.GONE);
                holder.mTextView.setText(item.item.text);
                // Transition name and tag carry the adapter position, e.g. "text2" and "tag2" for
                // row 2.
                ViewCompat.setTransitionName(holder.mTextView, "text" + holder.getAdapterPosition());
                holder.mTextView.setTag(R.id.tag_tv, "tag" + holder.getAdapterPosition());
            } else if (!StringUtils.isEmpty(item.item.image)) {//图片
                holder.rl_music.setVisibility(View.GONE);
                holder.ll_text_image.setVisibility(View.VISIBLE);
                holder.mTextView.setVisibility(View.GONE);
                holder.mImageView.setVisibility(View.VISIBLE);
                holder.rl_video.setVisibility(View.GONE);
                holder.mImageView.setTag("0");
                // Shows a loading placeholder, with a separate image offered for reloading.
                ImageLoaderUtils.displayPlaceholderImageByGlideHaveReLoad(getContext(), item.item.image, holder.mImageView, R.mipmap.image_loading_new, R.mipmap.image_practice_reload_nokuang);
                // Tapping the image passes the row position, image view, side and URL to the image
                // listener, when one is set.
                holder.mImageView.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        if (mOnImageClickListener != null) {
                            mOnImageClickListener.onImageClick(position, holder.mImageView, Adapter.this.type, item.item.image);
                        }
                    }
                });
                ViewCompat.setTransitionName(holder.mImageView, "image" + holder.getAdapterPosition());
            } else if (!StringUtils.isEmpty(item.item.audio)) {//音频类型
                holder.mTextView.setVisibility(View.GONE);
                holder.ll_text_image.setVisibility(View.GONE);
                holder.mImageView.setVisibility(View.GONE);
                holder.rl_music.setVisibility(View.VISIBLE);
                holder.rl_video.setVisibility(View.GONE);

                // The radio button starts disabled and hidden; the status branches below decide
                // whether it is shown.
                holder.rb_music.setEnabled(false);
                holder.rb_music.setVisibility(View.INVISIBLE);
                holder.text_down.setVisibility(View.VISIBLE);

                // Downloading shows the progress percentage, e.g. 45 gives "45%", success shows
                // the play label, failure shows the reload label; any other status leaves the
                // defaults above.
                if (item.status == DownLoadType.DOWNLOADING) {//加载中的ui
                    holder.text_down.setText(item.item.progerss + "%");
                    holder.image_reload.setVisibility(View.VISIBLE);
                    holder.rb_music.setVisibility(View.GONE);


                } else if (item.status == DownLoadType.DOWNLOADSUCCESS) {//初始化播放资源的ui
                    holder.text_down.setText("播放音频");
                    holder.rb_music.setVisibility(View.VISIBLE);
                    holder.image_reload.setVisibility(View.GONE);
                } else if (item.status == DownLoadType.DOWNLOADFAILURE) {//点击重新加载的ui
                    holder.text_down.setText("重新加载");
                    holder.image_reload.setVisibility(View.VISIBLE);
                    holder.rb_music.setVisibility(View.GONE);
                }
                // The wrapper's enalbe flag decides whether the audio area accepts taps.
                if (item.enalbe) {
                    holder.rl_music.setEnabled(true);
                } else {
                    holder.rl_music.setEnabled(false);
                }
                //设置是否播放的
                switch (type) {
                    case LEFT:
                        holder.rb_music.setChecked(holder.getAdapterPosition() == mLeftPlayCheckPosition);
                        break;
                    case RIGHT:
                        holder.rb_music.setChecked(holder.getAdapterPosition() == mRightPlayCheckPosition);
                        break;
                }
            } else if (!StringUtils.isEmpty(item.item.video)) {//视频类型
                holder.mTextView.setVisibility(View.GONE);
                holder.mImageView.setVisibility(View.GONE);
                holder.ll_text_image.setVisibility(View.GONE);
                holder.rl_music.setVisibility(View.GONE);
                holder.rl_video.setVisibility(View.VISIBLE);

                // Opens VideoActivity with the item's video URL and an empty image URL.
                holder.rl_video.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        Intent intent = new Intent(getContext(), VideoActivity.class);
                        intent.putExtra("image_url", "");
                        intent.putExtra("video_url", item.item.video);
                        getContext().startActivity(intent);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            if (type == LEFT) {
                return mListLeft.size();
            } else if (type == RIGHT) {
                return mListRight.size();
            }
            return 0;
        }
    }

    /**
     * Called with the map field itself after each link, undo and reset.
     */
    public interface OnLineDrawListener {
        void onLineDraw(Map<Integer, List<Integer>> map);
    }

    /**
     * Finds the row's views and routes taps on the point icon, audio area and text to the matching
     * callbacks.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements OnClickListener {
        public OnItemClickListener mOnItemClickListener;
        public TextView mTextView;
        public SimpleDraweeView mImageView;
        public ImageView iv_point;
        //音频
        public LinearLayout rl_music;
        public RadioButton rb_music;
        public TextView text_down;
        public ImageView image_reload;
        public LinearLayout ll_text_image;
        public int type;
        public FrameLayout rl_video;

        public ViewHolder(View itemView, OnItemClickListener onItemClickListener, int type) {
            super(itemView);
            mOnItemClickListener = onItemClickListener;
            this.type = type;
            itemView.setOnClickListener(this);
            mTextView = itemView.findViewById(R.id.tv);
            text_down = itemView.findViewById(R.id.text_down);
            iv_point = itemView.findViewById(R.id.iv_point);
            image_reload = itemView.findViewById(R.id.image_reload);
            mImageView = itemView.findViewById(R.id.iv);
            rl_music = itemView.findViewById(R.id.rl_music);
            rb_music = itemView.findViewById(R.id.rb);
            ll_text_image = itemView.findViewById(R.id.ll_text_image);
            rl_video = itemView.findViewById(R.id.rl_video);
            // canDrawLine is read when the holder is built, so enabling it later does not add the
            // icon listener to holders that already exist; onClick checks the flag again.
            if (canDrawLine) {
                iv_point.setOnClickListener(this);
            }
            rl_music.setOnClickListener(this);
            mTextView.setOnClickListener(this);
            // The radio button never takes taps itself; its checked state is toggled through
            // rl_music.
            rb_music.setClickable(false);
            rb_music.setEnabled(false);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // A negative position means the holder is no longer tied to an adapter row, so the tap
            // is dropped.
            if (position < 0) {
                return;
            }
            if (mOnItemClickListener != null) {
                int id = v.getId();
                if (id == R.id.iv_point) {//连线点的点击
                    //判断此时是否允许连线操作
                    if (!canDrawLine) {
                        return;
                    }
                    //重置所有未选中的连线点图片
                    resetLeftOrRightImageSrc(type);
                    ImageView mImageView = (ImageView) v;
                    mImageView.setImageResource(R.mipmap.icon_ligature_checked);
                    mOnItemClickListener.onConnectionPointClick(itemView, mImageView, position, type, mGreenPathColor);
                } else if (id == R.id.rl_music) {
                    if (mOnItemClickListener == null) {
                        return;
                    }
                    // Flips the radio button and reports the new state; mOnMusicClickListener is
                    // called without a null check, so it has to be set before an audio row is
                    // tapped.
                    RadioButton rb_music = ((RadioButton) v.findViewById(R.id.rb));
                    if (rb_music.isChecked()) {
                        rb_music.setChecked(false);
                        mOnMusicClickListener.onMusicClick(position, false, type);
                    } else {
                        rb_music.setChecked(true);
                        mOnMusicClickListener.onMusicClick(position, true, type);
                    }
                } else if (id == R.id.tv) {
                    if (mOnTextViewClickListener != null) {
                        mOnTextViewClickListener.onTextViewClick(position, (TextView) v, type);
                    }
                }
            }
        }
    }

    /**
     * 重置所有左边或者右边的图片资源
     *
     * @param Lor 0 左边，1 右边
     */
    private void resetLeftOrRightImageSrc(int Lor) {
        // Only points not part of a link are reset; linked points keep their checked image.
        switch (Lor) {
            case LEFT:
                for (ConnectionPoint p : mLeftPoints) {
                    if (!p.isSelected) p.mImageView.setImageResource(R.mipmap.icon_ligature_normal);
                }
                break;
            case RIGHT:
                for (ConnectionPoint p : mRightPoints) {
                    if (!p.isSelected) p.mImageView.setImageResource(R.mipmap.icon_ligature_normal);
                }
                break;
        }
    }

    /**
     * Clears the pending tap, unselects every point, empties the map and both key lists in place,
     * notifies the listener, and removes all lines; the final drawLines then draws nothing because
     * the data is empty.
     */
    public void resetImageSrc() {
        mLastClickView = null;
        //重置所有的图片资源
        for (ConnectionPoint p : mLeftPoints) {
            p.isSelected = false;
            p.mImageView.setImageResource(R.mipmap.icon_ligature_normal);
        }
        for (ConnectionPoint p : mRightPoints) {
            p.isSelected = false;
            p.mImageView.setImageResource(R.mipmap.icon_ligature_normal);
        }
        if (map != null) map.clear();
        if (keyList != null) {
            keyList.clear();
            rightkeyList.clear();
        }
        mOnLineDrawListener.onLineDraw(map);
        if (pathViews != null && pathViews.size() > 0) {
            // Lines are always inserted at child index 0, so the first pathViews.size() children
            // are exactly the lines and the columns stay.
            this.removeViews(0, pathViews.size());
            pathViews.clear();
        }
        drawLines();
    }

    //重新绘制所有线
    public boolean resetLineByEBook() {
        // Removes all lines and redraws them from stored data; returns true only when points have
        // not been captured yet and nothing was done, false after a redraw.
        if (mLeftPoints != null && mRightPoints != null) {
            //重置所有线
            if (pathViews != null && pathViews.size() > 0) {
                this.removeViews(0, pathViews.size());
                pathViews.clear();
            }
            drawLines();
        } else {
            return true;
        }
        return false;
    }

    /**
     * Undoes the newest link: pops the last entries of both key lists and of the matching map
     * value, refreshes point states, notifies the listener, and removes the newest line.
     */
    public void revokeLine() {
        mLastClickView = null;
        revokeConnectPoint();
        //回退数据
        if (map == null || keyList == null || keyList.size() <= 0) {
            mOnLineDrawListener.onLineDraw(map);
            if (pathViews != null && pathViews.size() > 0) {
                this.removeViews(0, 1);
                pathViews.remove(pathViews.size() - 1);
            }
            return;
        }
        // Example: keyList [1, 2], rightkeyList [3, 1] and map {1: [3], 2: [1]} become [1], [3]
        // and {1: [3], 2: []}; the emptied list stays in the map and revokeConnectPoint treats it
        // as unselected.
        List<Integer> rollValue = map.get(keyList.get(keyList.size() - 1));
        keyList.remove(keyList.size() - 1);//键
        rightkeyList.remove(rightkeyList.size() - 1);//键
        if (rollValue != null) rollValue.remove(rollValue.size() - 1);
        //回退数据时修改ImageView的状态
        revokeConnectPoint();
        mOnLineDrawListener.onLineDraw(map);
        //回退界面上的线
        if (pathViews != null && pathViews.size() > 0) {
            // Child 0 is the newest line because each line is inserted at index 0, and the last
            // pathViews entry is the same view.
            this.removeViews(0, 1);
            pathViews.remove(pathViews.size() - 1);
        }
    }

    /**
     * 回退所有的右边和左边的选中状态
     */
    private void revokeConnectPoint() {
        // Rebuilds every selection flag from the map: a left point is selected when its key maps
        // to a non-empty list, a right point when any list contains its key; icons follow the
        // flags, and a null map changes nothing.
        for (ConnectionPoint point : mLeftPoints) {
            if (map == null) continue;
            if (!map.containsKey(point.index)) {
                point.isSelected = false;
                point.mImageView.setImageResource(R.mipmap.icon_ligature_normal);
                continue;
            }
            List<Integer> rightIndexs = map.get(point.index);
            if (rightIndexs != null && rightIndexs.size() > 0) {
                point.isSelected = true;
                point.mImageView.setImageResource(R.mipmap.icon_ligature_checked);
            } else {
                point.isSelected = false;
                point.mImageView.setImageResource(R.mipmap.icon_ligature_normal);
            }
        }
        for (ConnectionPoint point : mRightPoints) {
            if (map == null) continue;
            point.isSelected = false;
            point.mImageView.setImageResource(R.mipmap.icon_ligature_normal);
            for (Integer key : map.keySet()) {
                List<Integer> rightIndexs = map.get(key);
                if (rightIndexs.contains(point.index)) {
                    point.isSelected = true;
                    point.mImageView.setImageResource(R.mipmap.icon_ligature_checked);
                }
            }
        }
    }

    /**
     * The list is kept by reference and changed in place by drawLine, revokeLine and
     * resetImageSrc, so the caller sees every change.
     */
    public void setKeyList(List<Integer> keyList) {
        this.keyList = keyList;
    }

    public void setRightkeyList(List<Integer> rightkeyList) {
        this.rightkeyList = rightkeyList;
    }

    /**
     * Left key to the right keys linked to it; the map passed to setMap is kept and changed in
     * place.
     */
    private Map<Integer, List<Integer>> map;

    public void setMap(Map<Integer, List<Integer>> map) {
        this.map = map;
    }

    /**
     * Marks both icons checked and adds a full-size PathView at child index 0, drawn behind the
     * columns, with a straight line between the two points; a duration of 0 makes the line appear
     * at once.
     */
    private void drawPathWithNoAnimation(ConnectionPoint startPoint, ConnectionPoint endPoint, int pathColor) {
        if (pathViews == null) pathViews = new ArrayList<>();
        startPoint.mImageView.setImageResource(R.mipmap.icon_ligature_checked);
        endPoint.mImageView.setImageResource(R.mipmap.icon_ligature_checked);

        PathView pathView = new PathView(mContext);
        pathViews.add(pathView);
        // Uses the current measured size, so it only gives a usable overlay after layout.
        pathView.setLayoutParams(new LayoutParams(getMeasuredWidth(), getMeasuredHeight()));
        this.addView(pathView, 0);
        Path path = new Path();
        path.moveTo(startPoint.x, startPoint.y);
        path.lineTo(endPoint.x, endPoint.y);
        pathView.setPath(path);
        pathView.setPathColor(pathColor);
        pathView.setFillAfter(false);
        pathView.setPathWidth(mLineWidth);
        pathView.getSequentialPathAnimator().duration(0).start();
    }

    /**
     * Takes dp and converts to pixels; only lines drawn afterwards use the new width.
     */
    public void setLineWidth(float lineWidth) {
        mLineWidth = DisplayUtil.dp2px(mContext, lineWidth);
    }

    /**
     * Two-tap state machine: the first tap stores the row and side and computes that side's
     * coordinates; a second tap on the same side replaces it; a tap on the other side records the
     * link, draws it animated, notifies the listener and clears the pending tap. Example: left row
     * with index 0 then right row with index 2 gives map {1: [3]}, keyList [1], rightkeyList [3].
     */
    private void drawLine(View view, View itemView, int position, int type, int pathColor) {
        if (map == null) map = new HashMap<>();
        if (keyList == null) keyList = new ArrayList<>();
        if (rightkeyList == null) rightkeyList = new ArrayList<>();
        if (mLastClickView == null) {//初始状态和绘制完一条线之后
            mLastClickView = new LastClickView();
            mLastClickView.mView = itemView;
            mLastClickView.position = position;
            mLastClickView.type = type;
            generatorCoordination(view, itemView, type, false, pathColor);
        } else {//存在点击记录
            if (mLastClickView.type == type) {//第二次的类型和第一次的一样
                mLastClickView = new LastClickView();
                mLastClickView.type = type;
                mLastClickView.position = position;
                mLastClickView.mView = itemView;
                generatorCoordination(view, itemView, type, false, pathColor);
            } else {
                //开始连线
                List<Integer> value;
                // A second tap on the left means the pending tap was on the right, so
                // mLastClickView.position is a right row.
                if (type == LEFT) {
                    value = map.get(mListLeft.get(position).index+1);
                    if (value == null) {//第一次开始选择左边的数
                        value = new ArrayList<>();
                        value.add(mListRight.get(mLastClickView.position).index + 1);
                        map.put(mListLeft.get(position).index + 1, value);
                        keyList.add(mListLeft.get(position).index + 1);
                        rightkeyList.add(mListRight.get(mLastClickView.position).index + 1);
                    } else {
                        // An existing link is ignored and the pending tap is kept, so no line,
                        // callback or state change happens.
                        if (value.contains(mListRight.get(mLastClickView.position).index + 1)) {
                            //重复点击同一个
                            return;
                        }
                        value.add(mListRight.get(mLastClickView.position).index + 1);
                        keyList.add(mListLeft.get(position).index + 1);
                        rightkeyList.add(mListRight.get(mLastClickView.position).index + 1);
                    }
                    // Points are marked by row position, which lines up with the point lists
                    // because they were filled row by row.
                    mLeftPoints.get(position).isSelected = true;
                    mRightPoints.get(mLastClickView.position).isSelected = true;
                } else if (type == RIGHT) {
                    value = map.get(mListLeft.get(mLastClickView.position).index + 1);
                    if (value == null) {//第一次开始选择右边的数
                        value = new ArrayList<>();
                        value.add(mListRight.get(position).index + 1);
                        map.put(mListLeft.get(mLastClickView.position).index + 1, value);
                        keyList.add(mListLeft.get(mLastClickView.position).index + 1);
                        rightkeyList.add(mListRight.get(position).index + 1);
                    } else {
                        if (value.contains(mListRight.get(position).index + 1)) {
                            //重复点击同一个
                            return;
                        }
                        value.add(mListRight.get(position).index + 1);
                        keyList.add(mListLeft.get(mLastClickView.position).index + 1);
                        rightkeyList.add(mListRight.get(position).index + 1);
                    }
                    mRightPoints.get(position).isSelected = true;
                    mLeftPoints.get(mLastClickView.position).isSelected = true;
                }
                // Computes the second side's coordinates and draws; the first side's coordinates
                // are still held from the earlier call.
                generatorCoordination(view, itemView, type, true, pathColor);
                //监听数据回调
                mOnLineDrawListener.onLineDraw(map);
                mLastClickView = null;
            }
        }
    }

    /**
     * view is the row and itemView the icon; the same right-edge and vertical-centre formula as
     * the layout callback fills leftX/leftY or rightX/rightY, and a line is drawn only when
     * isShowPath is true.
     */
    private void generatorCoordination(View view, View itemView, int type, boolean isShowPath, int pathColor) {
        switch (type) {
            case LEFT:
                leftX = mRecyclerViewLeft.getX() + itemView.getX() + itemView.getMeasuredWidth();
                leftY = mRecyclerViewLeft.getY() + view.getY() + itemView.getY() + itemView.getMeasuredHeight() / 2;
                if(isShowPath){
                    drawPath(pathColor);
                }
                break;
            case RIGHT:
                rightX = mRecyclerViewRight.getX() + itemView.getX() + itemView.getMeasuredWidth();
                rightY = mRecyclerViewRight.getY() + view.getY() + itemView.getY() + itemView.getMeasuredHeight() / 2;
                if(isShowPath){
                    drawPath(pathColor);
                }
                break;
        }
    }

    /**
     * Draws from the stored left point to the stored right point with a 200ms animation, then sets
     * all four coordinates back to -1, so each new line needs both sides computed again.
     */
    private void drawPath(int pathColor) {
        if (pathViews == null) pathViews = new ArrayList<>();
        PathView pathView = new PathView(mContext);
        pathViews.add(pathView);
        pathView.setLayoutParams(new LayoutParams(getMeasuredWidth(), getMeasuredHeight()));
        this.addView(pathView, 0);
        Path path = new Path();
        path.moveTo(leftX, leftY);
        path.lineTo(rightX, rightY);
        pathView.setPath(path);
        pathView.setPathColor(pathColor);
        pathView.setFillAfter(false);
        pathView.setPathWidth(mLineWidth);
        pathView.getSequentialPathAnimator().duration(200).start();
        //清空坐标系
        leftX = -1;
        leftY = -1;
        rightX = -1;
        rightY = -1;
    }

    /**
     * Holds the pending first tap of a link, or null when no tap is waiting.
     */
    private LastClickView mLastClickView;
    /**
     * -1 marks a coordinate that has not been computed since the last line.
     */
    float leftX = -1, leftY = -1, rightX = -1, rightY = -1;

    @Override
    public void onItemClick(View view, int position, int type) {
    }

    /**
     * 点击关联的ImageView接口
     */
    public interface OnImageClickListener {
        void onImageClick(int position, ImageView view, int type, String url);
    }

    public OnImageClickListener mOnImageClickListener;

    public void setOnImageClickListener(OnImageClickListener onImageClickListener) {
        mOnImageClickListener = onImageClickListener;
    }

    /**
     * Called without a null check by drawLine, revokeLine and resetImageSrc, so it must be set
     * before any of them run.
     */
    public OnLineDrawListener mOnLineDrawListener;

    public void setOnLineDrawListener(OnLineDrawListener onLineDrawListener) {
        mOnLineDrawListener = onLineDrawListener;
    }

    /**
     * 点击要播放音频的单独点击事件
     */
    public interface OnMusicClickListener {
        void onMusicClick(int position, boolean isChecked, int type);
    }

    public OnMusicClickListener mOnMusicClickListener;

    public void setOnMusicClickListener(OnMusicClickListener onMusicClickListener) {
        mOnMusicClickListener = onMusicClickListener;
    }

    /**
     * 监听切换音频资源接口
     */
    public interface OnInitMusicItemListener {
        void onInitMusicItem(int position, RelativeLayout rl_music, int type);
    }

    public OnInitMusicItemListener mOnInitMusicItemListener;

    public void setOnInitMusicItemListener(OnInitMusicItemListener onInitMusicItemListener) {
        this.mOnInitMusicItemListener = onInitMusicItemListener;
    }

    /**
     * Side, row position and icon of the pending tap.
     */
    private class LastClickView {
        public View mView;
        public int position;
        public int type;
    }



    /**
     * x and y are in this layout's coordinates, index is the wrapper index plus one, and
     * mImageView is re-pointed at the current icon on every bind.
     */
    public class ConnectionPoint {
        public float x;
        public float y;
        public ImageView mImageView;
        public int index;
        public boolean isSelected;
    }

    /**
     * -1 clears both sides; any other position sets one side and clears the other, e.g. (2, RIGHT)
     * leaves left at -1 and right at 2, then the audio adapters rebind.
     */
    public void setmPlayCheckPosition(int position, int type) {
        if (position == -1) {
            mLeftPlayCheckPosition = mRightPlayCheckPosition = position;
            updateListStatus();
        } else {
            switch (type) {
                case LEFT:
                    mRightPlayCheckPosition = -1;
                    mLeftPlayCheckPosition = position;
                    updateListStatus();
                    break;
                case RIGHT:
                    mLeftPlayCheckPosition = -1;
                    mRightPlayCheckPosition = position;
                    updateListStatus();
                    break;
            }
        }
    }

    /**
     * 更新列表状态
     */
    private void updateListStatus() {
        // Only adapters whose list starts with an audio item are rebound.
        if (mLeftAdapter.isMusicAdpater) {
            mLeftAdapter.notifyDataSetChanged();
        }
        if (mRightAdapter.isMusicAdpater) {
            mRightAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 给某个加载完的item设置enalbe和播放音频按钮
     */
    public void updateRecycleViewItemEnable(int position, int type, int status) {
        // Marks the item enabled and stores the status on the wrapper so later binds show it, then
        // updates the row's views directly when its holder is found; statuses other than success
        // or failure only uncheck and enable it.
        ViewHolder holder = null;
        switch (type) {
            case LEFT:
                mListLeft.get(position).enalbe = true;
                mListLeft.get(position).status = status;
                holder = (ViewHolder) mRecyclerViewLeft.findViewHolderForAdapterPosition(position);
                break;
            case RIGHT:
                mListRight.get(position).enalbe = true;
                mListRight.get(position).status = status;
                holder = (ViewHolder) mRecyclerViewRight.findViewHolderForAdapterPosition(position);
                break;
        }
        //设置状态
        if (holder != null) {
            holder.rb_music.setChecked(false);
            holder.rl_music.setEnabled(true);
            if (status == DownLoadType.DOWNLOADSUCCESS) {
                holder.text_down.setText("播放音频");
                holder.image_reload.setVisibility(View.GONE);
                holder.rb_music.setVisibility(View.VISIBLE);
            } else if (status == DownLoadType.DOWNLOADFAILURE) {
                holder.text_down.setText("重新加载");
                holder.text_down.setVisibility(View.VISIBLE);
                holder.image_reload.setVisibility(View.VISIBLE);
                holder.rb_music.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 重置加载状态，传入需要的正在加载的position
     */
    public void updateRecycleViewItemNotEnable(int position, int type, int status) {
        // Marks the item disabled with the new status; a found holder is switched to the loading
        // text at once, otherwise the whole side is rebound so the row shows it when bound.
        ViewHolder holder = null;
        switch (type) {
            case LEFT:
                mListLeft.get(position).enalbe = false;
                mListLeft.get(position).status = status;
                holder = (ViewHolder) mRecyclerViewLeft.findViewHolderForAdapterPosition(position);
                break;
            case RIGHT:
                mListRight.get(position).enalbe = false;
                mListRight.get(position).status = status;
                holder = (ViewHolder) mRecyclerViewRight.findViewHolderForAdapterPosition(position);
                break;
        }
        if (holder != null) {
            //设置状态
            holder.rb_music.setChecked(false);
            holder.text_down.setText("正在加载");
            holder.text_down.setVisibility(View.VISIBLE);
            holder.image_reload.setVisibility(View.VISIBLE);
            holder.rb_music.setVisibility(View.GONE);
            holder.rl_music.setEnabled(false);
        } else {
            if (type == LEFT) {
                mLeftAdapter.notifyDataSetChanged();
            } else if (type == RIGHT) {
                mRightAdapter.notifyDataSetChanged();
            }
        }
    }

    private OnTextViewClickListener mOnTextViewClickListener;

    public void setOnTextViewClickListener(OnTextViewClickListener onTextViewClickListener) {
        mOnTextViewClickListener = onTextViewClickListener;
    }

    public interface OnTextViewClickListener {
        void onTextViewClick(int position, TextView textView, int type);
    }

    //标识此时是否允许连线
    private boolean canDrawLine;

    /**
     * Also read when holders are built, so it should be set before the lists are shown for the
     * icon tap listener to be attached.
     */
    public void setCanDrawLine(boolean canDrawLine) {
        this.canDrawLine = canDrawLine;
    }

    /**
     * Drops the pending tap and resets its icon only if that point is not already part of a link.
     */
    public void clearLastViewStatus() {
        ImageView mImageView;
        if (mLastClickView == null) return;
        switch (mLastClickView.type) {
            case LEFT:
                ConnectionPoint startPoint = mLeftPoints.get(mLastClickView.position);
                if (startPoint.isSelected) {
                    mImageView = null;
                } else {
                    mImageView = startPoint.mImageView;
                }
                break;
            case RIGHT:
                ConnectionPoint endPoint = mRightPoints.get(mLastClickView.position);
                if (endPoint.isSelected) {
                    mImageView = null;
                } else {
                    mImageView = endPoint.mImageView;
                }
                break;
            default:
                mImageView = null;
                break;
        }
        if (mImageView != null) {
            mImageView.setImageResource(R.mipmap.icon_ligature_normal);
        }
        this.mLastClickView = null;
    }
}
