/*
 * Shows a list of pictures in a three-column grid and lets the user pick them in order, pinning a
 * numbered badge on each picked cell. The width, slot count and picture list must be set before
 * the first layout, because onLayout builds the grid, the cell coordinates and any saved badges
 * only once. sortedIndexText is the order record: slot k holds the picture index picked k-th, or
 * -1 when empty. Taps fill the next slot, cancelBack empties the last filled one, and reBackLayout
 * empties them all. The badges in indexText, the occupy flags in mImageInfoList and clickCount
 * have to change together to stay in step.
 */
package com.zenvetia.meiyu.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.practice.beans.ArtSortDatumBean;
import com.zenvetia.meiyu.modules.practice.beans.PaintSortBean;
import com.zenvetia.meiyu.modules.practice.beans.SortIndexBean;
import com.zenvetia.meiyu.utils.DisplayUtil;
import com.zenvetia.meiyu.utils.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

public class SortPictureLayout extends RelativeLayout {

    /**
     * Badge side length in pixels; initIndexItem overwrites it with a quarter of imageWidth.
     */
    private float indexWidth = 50;
    /**
     * Gap in pixels between grid cells, both across and down; it is also subtracted twice from
     * mWidth when cell size is worked out.
     */
    private int imageSpaceWidth = 30;
    private int imageWidth = 20;
    /**
     * Set after the first onLayout so the grid and badges are built only once.
     */
    private boolean onceL;
    private int mWidth;
    private int indexLayoutT;
    private int indexLayoutL;
    /**
     * Number of pick slots and of cell descriptors created; taps beyond this count add no badge.
     */
    private int mColumn = 2;

    private List<SortIndexBean> sortIndexList = new ArrayList<>();

    /**
     * One descriptor per grid position, in the same order as the picture list, holding the badge
     * coordinates and the occupied flag.
     */
    private List<ArtSortDatumBean> mImageInfoList = new ArrayList<ArtSortDatumBean>();

    private ArtSortDatumBean mBean;
    /**
     * Badges currently placed; it gives the badge's number text, and clickCount-1 is the slot the
     * newest pick fills.
     */
    private int clickCount = 0;
    /**
     * Badges in the order they were placed; the last one is what cancelBack removes.
     */
    private List<TextView> indexText = new ArrayList<>();
    private List<Integer> sortedIndexText = new ArrayList<>();
    private List<PaintSortBean> mPaintSortList;

    /**
     * Returns the live list, so picks made afterwards show through it.
     */
    public List<Integer> getSortedIndexText() {
        return sortedIndexText;
    }

    public SortPictureLayout(Context context) {
        this(context, null);
    }

    public SortPictureLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SortPictureLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        if (isInEditMode()) {

        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Read only in initIndexItem, so it has to be set before the first layout.
     */
    public void setIndexLayoutWidth(int width){
        this.mWidth = width;
    }

    public void setColumn(int columnCount){
        this.mColumn = columnCount;
    }
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!onceL) {
            indexLayoutT = getTop();
            // 15dp in from the left edge; this becomes the grid's side margins and the x origin of
            // every cell coordinate.
            indexLayoutL = getLeft() + DisplayUtil.dp2px(getContext(),15);
            initIndexItem();
            onceL = true;
            // Views added during a layout pass are not laid out by it: one more pass places the grid.
            post(new Runnable() {
                @Override
                public void run() {
                    requestLayout();
                }
            });
        }
    }

    /**
     * Clears badges, occupied flags and picks but keeps the length of sortedIndexText, so later
     * taps can still write into its slots; the grid itself stays.
     */
    public void reBackLayout(){

        clickCount = 0;
        if(indexText.size() > 0){
            for (int i = 0; i < indexText.size(); i++) {
                removeView(indexText.get(i));
            }
            indexText.clear();
        }
        for (int i = 0; i < mImageInfoList.size(); i++) {
            mImageInfoList.get(i).setOccupy(false);
            mImageInfoList.get(i).setOccupyIndex(0);
        }
        for (int i = 0; i < sortedIndexText.size(); i++) {
            sortedIndexText.set(i,-1);
        }
    }

    private boolean canLay = true;
    private void initIndexItem() {
        canLay = false;
        // Integer maths, for example mWidth 960 gives (960 - 60) / 3 = 300 px cells and 300 / 4 =
        // 75 px badges.
        imageWidth = (mWidth - imageSpaceWidth*2)/3;
        indexWidth = imageWidth / 4;
        final GridView gridView = new GridView(getContext());
        gridView.setNumColumns(3);
        gridView.setHorizontalSpacing(imageSpaceWidth);
        gridView.setVerticalSpacing(imageSpaceWidth);
        RelativeLayout.LayoutParams gridview_layout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        gridview_layout.topMargin = DisplayUtil.dp2px(getContext(),100);
        gridview_layout.leftMargin = indexLayoutL;
        gridview_layout.rightMargin = indexLayoutL;
        if(mPaintSortList != null && mPaintSortList.size() > 0){
            // Seeded from each picture's sort_index only when no list was supplied; this also
            // sizes the list to the picture count, which later set calls depend on.
            if(sortedIndexText.size() == 0){
                for (int i = 0; i < mPaintSortList.size(); i++) {
                    sortedIndexText.add(mPaintSortList.get(i).sort_index);
                }
            }
            gridView.setAdapter(new ImageAdapter(mPaintSortList));
            addView(gridView, gridview_layout);
        }

        // Rounds mColumn / 3 up: mColumn 5 gives 2 rows, and the second row stops after j = 1
        // because i*3+j must stay below 5.
        int row = mColumn % 3 == 0?mColumn/3 : mColumn/3+1;
        for (int i = 0; i < row; i++) {
            for (int j = 0; j < 3 && i*3+j<mColumn; j++) {
                ArtSortDatumBean bean = new ArtSortDatumBean();
                // Coordinates are in this layout's space, offset by the grid's top and left
                // margins, and each step adds one cell plus one gap; with 300 px cells and 30 px
                // gaps, column 2 starts 660 px right of the left margin.
                bean.absoluteY = imageWidth * i + gridview_layout.topMargin + imageSpaceWidth * i;
                bean.absoluteX = indexLayoutL + imageWidth * j + imageSpaceWidth * j;
                // The badge sits 10dp right of and below the cell's top-left corner.
                bean.rightX = bean.absoluteX + DisplayUtil.dp2px(getContext(),10);
                bean.rightY = bean.absoluteY + DisplayUtil.dp2px(getContext(),10);
                mImageInfoList.add(bean);
            }
        }
        // Replays saved picks in list order, so badge numbers follow list position. An entry that
        // matches no picture index, such as -1, adds no badge; later picks move up into its slot.
        if(sortedIndexText != null && sortedIndexText.size() > 0){
            for (int i = 0; i < sortedIndexText.size(); i++) {
                int item = sortedIndexText.get(i);
                for (int j = 0; j < mPaintSortList.size(); j++) {
                    if(item == mPaintSortList.get(j).index){
                        // Index j also addresses the cell descriptor, because both lists follow
                        // picture order.
                        ArtSortDatumBean bean = mImageInfoList.get(j);
                        clickCount++;
                        // Example: saved [-1, 7] with picture 7 at position 2; at i = 1 clickCount
                        // becomes 1, so slot 0 gets 7, slot 1 becomes -1, and the badge reads 1.
                        if (clickCount - 1 < i) {
                            sortedIndexText.set(clickCount - 1, item);
                            sortedIndexText.set(i, -1);
                        }
                        bean.setOccupy(true);
                        TextView textView = new TextView(getContext());
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) indexWidth, (int) indexWidth);

                        layoutParams.leftMargin = bean.getRightX();
                        layoutParams.topMargin = bean.getRightY();
                        textView.setGravity(Gravity.CENTER);
                        textView.setTextColor(ContextCompat.getColor(getContext(),R.color.white));
                        textView.setBackgroundResource(R.drawable.border_can_sort);
                        textView.setText(String.valueOf(clickCount));
                        textView.setLayoutParams(layoutParams);
                        // The tag holds the grid position so cancelBack can free that cell.
                        textView.setTag(j);
                        indexText.add(textView);
                        SortPictureLayout.this.addView(textView, layoutParams);
                    }
                }
            }
        }

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position indexes the picture list and the descriptor list directly.
                PaintSortBean imageInfo = mPaintSortList.get(position);
                ArtSortDatumBean bean = mImageInfoList.get(position);
                // Tapping a cell that already has a badge does nothing.
                if(!bean.isOccupy){
                    clickCount++;
                    // Only the first mColumn picks get a badge and a slot.
                    if(clickCount <= mColumn){
                        bean.setOccupy(true);
                        TextView textView = new TextView(getContext());
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) indexWidth, (int) indexWidth);

                        layoutParams.leftMargin = bean.getRightX();
                        layoutParams.topMargin = bean.getRightY();
                        textView.setGravity(Gravity.CENTER);
                        textView.setTextColor(ContextCompat.getColor(getContext(),R.color.white));
                        textView.setBackgroundResource(R.drawable.border_can_sort);
                        textView.setText(String.valueOf(clickCount));
                        textView.setLayoutParams(layoutParams);
                        textView.setTag(position);
                        indexText.add(textView);
                        SortPictureLayout.this.addView(textView, layoutParams);
                        // Stores the picture's index in slot clickCount-1, so sortedIndexText must
                        // hold at least clickCount entries.
                        sortedIndexText.set(clickCount-1,imageInfo.index);
                    }
                }
            }
        });
        canLay = true;
    }

    /**
     * Undoes only the newest pick: it removes the last badge, frees that badge's cell through its
     * tag and empties its slot; it does nothing when there are no badges.
     */
    public void cancelBack(){
        if(indexText != null && indexText.size() > 0){
            TextView tv = indexText.get(indexText.size()-1);
            SortPictureLayout.this.removeView(tv);
            indexText.remove(tv);
            Integer index = (Integer) tv.getTag();
            mImageInfoList.get(index).setOccupy(false);
            // Before the decrement, clickCount equals the badge count, so slot clickCount-1 is the
            // one the newest badge filled.
            sortedIndexText.set(clickCount - 1,-1);
            clickCount--;
        }
    }

    /**
     * Read only during the first layout; the grid and the cell list are not rebuilt afterwards.
     */
    public void setImageViewList(List<PaintSortBean> paintSortBeanList){
        this.mPaintSortList = paintSortBeanList;
    }

    public void setSortedIndexText(List<Integer> sortList){
        // Keeps the caller's list itself, so picks and resets write into it; an empty list causes
        // seeding from sort_index at first layout.
        this.sortedIndexText = sortList;
    }

    public class ImageAdapter extends BaseAdapter {
        private List<PaintSortBean> imgList;

        public ImageAdapter(List<PaintSortBean> imgList){
            this.imgList = imgList;
        }
        @Override
        public int getCount() {
            return imgList.size();
        }

        @Override
        public Object getItem(int position) {
            return imgList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses convertView through its ViewHolder and sets the image to a square of imageWidth
         * on every bind, since reused views keep the old size.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_sort_image, null);
                holder.itemView = convertView.findViewById(R.id.iv_item_sort_image);
                convertView.setTag(holder);

            }else{
                holder = (ViewHolder) convertView.getTag();
            }
            // This cast requires the image's parent in item_sort_image to be a LinearLayout.
            LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams)holder.itemView.getLayoutParams();
            layoutParams.height = imageWidth;
            layoutParams.width = imageWidth;

            holder.itemView.setLayoutParams(layoutParams);
            PaintSortBean bean = imgList.get(position);
            ImageLoaderUtils.displayPreviewImageByGlide(getContext(),bean.image_url,holder.itemView);
            return convertView;
        }

        public class ViewHolder {
            public ImageView itemView;
        }
    }

}
