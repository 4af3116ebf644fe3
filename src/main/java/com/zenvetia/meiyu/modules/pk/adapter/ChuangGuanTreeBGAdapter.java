/*
 * Supplies a list of identical decorative background rows whose count is fixed at construction and
 * whose layout is picked once from the game code passed in. The constructor works out one row
 * height that keeps a fixed width-to-height ratio at full screen width. getView inflates or reuses
 * a row and mirrors two inner frames on even positions, so neighbouring rows alternate. It then
 * gives every row the full screen width and that precomputed height.
 */
package com.zenvetia.meiyu.modules.pk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.utils.DisplayUtil;
import com.zenvetia.meiyu.utils.TDevice;

public class ChuangGuanTreeBGAdapter extends BaseAdapter {
    Context context;
    /**
     * Row count returned by getCount; there is no backing data list, so rows differ only in the
     * even/odd mirroring.
     */
    int size;
    LayoutInflater layoutInflater;
    /**
     * Shared by every row and computed once in the constructor, so a change in screen width after
     * construction is not picked up.
     */
    int itemHeight;
    private int tid;
    private String uniqueu_code;

    public ChuangGuanTreeBGAdapter(Context context, int size, int tid, String uniqueu_code) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.size = size;
        // Example: at density 3 with a 1080 px screen, itemWidth is 1125 and itemheight is 2001,
        // so itemHeight is 2001 * 1080 / 1125 = 1920.96, truncated to 1920; the product is formed
        // in int before the float cast.
        int itemWidth = DisplayUtil.dp2px(context, 375);
        int itemheight = DisplayUtil.dp2px(context, 667);
        itemHeight = (int) ((float) (itemheight * TDevice.getScreenWidth()) / itemWidth);
        this.tid = tid;
        this.uniqueu_code = uniqueu_code;
    }

    @Override
    public int getCount() {
        return size;
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position itself, because the adapter holds no item objects.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // The layout is chosen only when a new row is inflated, and the code is fixed for the
        // adapter's lifetime, so recycled rows always carry the matching layout; uniqueu_code must
        // be non-null or the first equals call throws.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            if (uniqueu_code.equals("xinzhigame_through_jiezou")) {
                convertView = View.inflate(context, R.layout.chuangguan_jiezoudashi_bg_item, null);
            } else if (uniqueu_code.equals("xinzhigame_through_caicai")) {
                convertView = View.inflate(context, R.layout.chuangguan_caicaicai_bg_item, null);
            } else if (uniqueu_code.equals("xinzhigame_through_shensi")) {
                convertView = View.inflate(context, R.layout.chuangguan_shensi_bg_item, null);
            } else if (uniqueu_code.equals("xinzhigame_through_art_shensi")) {
                convertView = View.inflate(context, R.layout.chuangguan_shensi_paint_bg_item, null);
            } else if (uniqueu_code.equals("xinzhigame_through_yanchang")) {
                convertView = View.inflate(context, R.layout.chuangguan_yanchang_bg_item, null);
            } else if (uniqueu_code.equals("xinzhigame_through_yichui")) {
                convertView = View.inflate(context, R.layout.chuangguan_yichui_bg_item, null);
            } else if (uniqueu_code.equals("xinzhigame_through_art_yichui")) {
                convertView = View.inflate(context, R.layout.chuangguan_yichui_paint_bg_item, null);
            } else if (uniqueu_code.equals("xinzhigame_through_guanlian")) {
                convertView = View.inflate(context, R.layout.chuangguan_guanlian_bg_item, null);
            } else if (uniqueu_code.equals("xinzhigame_through_art_guanlian")) {
                convertView = View.inflate(context, R.layout.chuangguan_guanlian_paint_bg_item, null);
            } else {
                convertView = View.inflate(context, R.layout.chuangguan_bg_item, null);
            }


            // Each of the selectable layouts must define fl_blue, fl_tree and rl_layout, or the
            // scale and layout-params calls below fail on null.
            viewHolder.fl_blue = (FrameLayout) convertView.findViewById(R.id.fl_blue);
            viewHolder.fl_tree = (FrameLayout) convertView.findViewById(R.id.fl_tree);
            viewHolder.rl_layout = (FrameLayout) convertView.findViewById(R.id.rl_layout);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Both branches set the scale explicitly because a recycled row may still carry the
        // mirroring from its previous position.
        if (position % 2 == 0) {
            viewHolder.fl_blue.setScaleY(-1);
            viewHolder.fl_tree.setScaleX(-1);
        } else {
            viewHolder.fl_blue.setScaleY(1);
            viewHolder.fl_tree.setScaleX(1);
        }
        // Built on every call, so each row, new or recycled, spans the full screen width at the
        // shared itemHeight.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(TDevice.getScreenWidth(), itemHeight);

        viewHolder.rl_layout.setLayoutParams(params);
        return convertView;
    }


    private class ViewHolder {
        public FrameLayout fl_blue;
        public FrameLayout fl_tree;
        public FrameLayout rl_layout;

    }


}
