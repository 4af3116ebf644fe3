/*
 * Draws each list row as a level map scaled from a 375 by 667 dp design to the screen width. Each
 * row has nine level icons at fixed design coordinates. They are all hidden first, then the first
 * itemCount are shown locked, the first yellow_star_count switched to unlocked, and next_level
 * marked as current with an animated GIF placed up and left of it. setLayout, getX and getY turn
 * design positions into pixels, keeping each icon's centre in proportion while its size stays
 * fixed. Shown icons swallow every touch.
 */
package com.zenvetia.meiyu.modules.pk.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.pk.bean.GuessTreeBean;
import com.zenvetia.meiyu.utils.DisplayUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class ChuangGuanTreeAdapter extends BaseAdapter {

    Context context;
    LayoutInflater layoutInflater;
    List<GuessTreeBean> guessTreeBeanList;
    private int screenW;
    /**
     * Design width and height in pixels; their ratio scales all positions to the screen.
     */
    private int rl_guan1_w;
    private int rl_guan1_h;
    private int fl_path_w;
    private int fl_path_h;
    private int margin_10;
    private int abH;

    private int imageW ;
    private int imageH ;

    private int chicken_imageW;
    private int chicken_imageH;

    private int chicken_margin_L;
    private int chicken_margin_T;

    private int max_yelllow;

    /**
     * One drawable is shared by the chicken view of every row.
     */
    GifDrawable gifDrawable;

    public ChuangGuanTreeAdapter(Context context, List<GuessTreeBean> guessTreeBeanList, int screenW) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.guessTreeBeanList = guessTreeBeanList;
        this.screenW = screenW;
        rl_guan1_w = DisplayUtil.dp2px(context, 375);
        rl_guan1_h = DisplayUtil.dp2px(context, 667);
        fl_path_w = DisplayUtil.dp2px(context, 220);
        fl_path_h = DisplayUtil.dp2px(context, 630);
        margin_10 = DisplayUtil.dp2px(context, 10);
        // Row height keeps the design aspect ratio: with rl_guan1_h 1334, rl_guan1_w 750 and
        // screenW 1080 this gives 1920.96, truncated to 1920.
        abH = (int) ((float) (rl_guan1_h * screenW) / rl_guan1_w);

        imageW = DisplayUtil.dp2px(context, 80);
        imageH= DisplayUtil.dp2px(context, 50);

        chicken_imageW = DisplayUtil.dp2px(context, 140);
        chicken_imageH = DisplayUtil.dp2px(context, 60);

        chicken_margin_L = DisplayUtil.dp2px(context, 30);
        chicken_margin_T = DisplayUtil.dp2px(context, 30);

        // A decode failure is printed and swallowed, leaving gifDrawable null.
        try {
            gifDrawable = new GifDrawable(context.getResources(), R.drawable.chicken_gif);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void setMax_yelllow(int max_yelllow) {
        this.max_yelllow = max_yelllow;
    }

    public void updateList(List<GuessTreeBean> guessTreeBeanList) {
        this.guessTreeBeanList = guessTreeBeanList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return guessTreeBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return guessTreeBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Rebuilt on each call so index i maps to imageView(i + 1), from 0 to 8.
        List<ImageView> list = new ArrayList<>();

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.chuangguan_game_item, null);
            holder.rl_layout = (RelativeLayout) convertView.findViewById(R.id.rl_layout);
            holder.fl_path = (FrameLayout) convertView.findViewById(R.id.fl_path);

            holder.imageView1 = (ImageView) convertView.findViewById(R.id.image_guan_1);
            holder.imageView2 = (ImageView) convertView.findViewById(R.id.image_guan_2);
            holder.imageView3 = (ImageView) convertView.findViewById(R.id.image_guan_3);
            holder.imageView4 = (ImageView) convertView.findViewById(R.id.image_guan_4);
            holder.imageView5 = (ImageView) convertView.findViewById(R.id.image_guan_5);
            holder.imageView6 = (ImageView) convertView.findViewById(R.id.image_guan_6);
            holder.imageView7 = (ImageView) convertView.findViewById(R.id.image_guan_7);
            holder.imageView8 = (ImageView) convertView.findViewById(R.id.image_guan_8);
            holder.imageView9 = (ImageView) convertView.findViewById(R.id.image_guan_9);

            holder.image_gif_chicken = (GifImageView) convertView.findViewById(R.id.image_gif_chicken);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // itemCount and yellow_star_count must not exceed 9, and next_level must be below 9, or
        // list.get throws.
        int level = guessTreeBeanList.get(position).itemCount;
        int max_yellow = guessTreeBeanList.get(position).yellow_star_count;
        int next_level = guessTreeBeanList.get(position).next_level;

        list.add(holder.imageView1);
        // Rows are recycled, so every icon and the GIF are reset before this row's state is
        // applied.
        holder.imageView1.setVisibility(View.GONE);
        list.add(holder.imageView2);
        holder.imageView2.setVisibility(View.GONE);
        list.add(holder.imageView3);
        holder.imageView3.setVisibility(View.GONE);
        list.add(holder.imageView4);
        holder.imageView4.setVisibility(View.GONE);
        list.add(holder.imageView5);
        holder.imageView5.setVisibility(View.GONE);
        list.add(holder.imageView6);
        holder.imageView6.setVisibility(View.GONE);
        list.add(holder.imageView7);
        holder.imageView7.setVisibility(View.GONE);
        list.add(holder.imageView8);
        holder.imageView8.setVisibility(View.GONE);
        list.add(holder.imageView9);
        holder.imageView9.setVisibility(View.GONE);
        holder.image_gif_chicken.setVisibility(View.GONE);

        for (int i = 0; i < level; i++) {
            ImageView imageViewl = list.get(i);
            imageViewl.setVisibility(View.VISIBLE);
            imageViewl.setImageResource(R.mipmap.image_chuangguan_lock);
            setOnclickListener(imageViewl);
        }

        // Unlock images overwrite the lock images set above. If yellow_star_count exceeds
        // itemCount, the extra icons get the image but stay hidden.
        if (max_yellow > 0) {
            for (int i = 0; i < max_yellow; i++) {
                ImageView imageViewl = list.get(i);
                imageViewl.setImageResource(R.mipmap.image_chuangguan_unlock);
            }
        }

        // This runs before the next_level block so the margins read from that icon's layout params
        // are the scaled ones.
        setLayout(holder);

        // -1 means no current level; otherwise next_level is a zero-based index whose icon gets
        // the current image and a touch blocker even if it was still hidden.
        if (next_level > -1) {
            ImageView imageView = list.get(next_level);
            imageView.setImageResource(R.mipmap.image_chuangguan_cur);
            setOnclickListener(list.get(next_level));
            holder.image_gif_chicken.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(chicken_imageW, chicken_imageH);
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) list.get(next_level).getLayoutParams();
            // The GIF's top-left sits 30 dp above and 30 dp left of the current icon's top-left.
            layoutParams.topMargin = layoutParams1.topMargin - chicken_margin_T;
            layoutParams.leftMargin = layoutParams1.leftMargin - chicken_margin_L;
            holder.image_gif_chicken.setLayoutParams(layoutParams);
            // setBackground needs API 16; on older versions the GIF view is shown with no drawable
            // set here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                holder.image_gif_chicken.setBackground(gifDrawable);
                gifDrawable.start();
            }
        }
        return convertView;
    }

    // 消费所有触摸事件
    private void setOnclickListener(ImageView imageView) {
        // Returning true consumes every touch, so the icon and its parents never get a click.
        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                event.getAction();
                return true;
            }
        });
    }

    private void setLayout(ViewHolder holder) {

        // The row is screen-wide and abH tall.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(screenW, abH);
        holder.rl_layout.setLayoutParams(params);
        // The path frame is scaled by width and height separately: 440 / 750 × 1080 gives 633, and
        // 1260 / 1334 × 1920 gives about 1813.
        int layoutW = (int) ((float) fl_path_w / rl_guan1_w * screenW);
        int layoutH = (int) ((float) fl_path_h / rl_guan1_h * abH);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(layoutW, layoutH);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The top margin is scaled by the width ratio, not the height ratio: 20 / 750 × 1080 gives
        // 28.
        layoutParams.topMargin = (int) ((float) margin_10 / rl_guan1_w * screenW);
        holder.fl_path.setLayoutParams(layoutParams);

        // Icons keep the fixed imageW by imageH size; only their positions are scaled.
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(imageW, imageH);
        layoutParams1.topMargin = getY(610);
        layoutParams1.leftMargin = getX(240);
        holder.imageView1.setLayoutParams(layoutParams1);

        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(imageW, imageH);
        layoutParams2.topMargin = getY(560);
        layoutParams2.leftMargin = getX(80);
        holder.imageView2.setLayoutParams(layoutParams2);

        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(imageW, imageH);
        layoutParams3.topMargin = getY(490);
        layoutParams3.leftMargin = getX(220);
        holder.imageView3.setLayoutParams(layoutParams3);

        RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(imageW, imageH);
        layoutParams4.topMargin = getY(420);
        layoutParams4.leftMargin = getX(140);
        holder.imageView4.setLayoutParams(layoutParams4);

        RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(imageW, imageH);
        layoutParams5.topMargin = getY(320);
        layoutParams5.leftMargin = getX(30);
        holder.imageView5.setLayoutParams(layoutParams5);

        RelativeLayout.LayoutParams layoutParams6 = new RelativeLayout.LayoutParams(imageW, imageH);
        layoutParams6.topMargin = getY(250);
        layoutParams6.leftMargin = getX(190);
        holder.imageView6.setLayoutParams(layoutParams6);

        RelativeLayout.LayoutParams layoutParams7 = new RelativeLayout.LayoutParams(imageW, imageH);
        layoutParams7.topMargin = getY(160);
        layoutParams7.leftMargin = getX(90);
        holder.imageView7.setLayoutParams(layoutParams7);

        RelativeLayout.LayoutParams layoutParams8 = new RelativeLayout.LayoutParams(imageW, imageH);
        layoutParams8.topMargin = getY(120);
        layoutParams8.leftMargin = getX(280);
        holder.imageView8.setLayoutParams(layoutParams8);

        RelativeLayout.LayoutParams layoutParams9 = new RelativeLayout.LayoutParams(imageW, imageH);
        layoutParams9.topMargin = getY(40);
        layoutParams9.leftMargin = getX(120);
        holder.imageView9.setLayoutParams(layoutParams9);
    }

    /**
     * Scales the icon's centre rather than its left edge. With dp2px(240) = 480, imageW 160,
     * rl_guan1_w 750 and screenW 1080: (480 + 80) × 1080 / 750 = 806.4, which becomes 806 and then
     * 726 after subtracting 80.
     */
    public int getX(int leftMargin) {
        float scaleX = (DisplayUtil.dp2px(context, leftMargin) + imageW / 2.0f) * screenW / rl_guan1_w;
        return (int) ((int) (scaleX) - imageW / 2.0f);
    }

    /**
     * Same as getX using the height ratio. With dp2px(610) = 1220, imageH 100, abH 1920 and
     * rl_guan1_h 1334: 1270 × 1920 / 1334 ≈ 1827.9, which becomes 1827 and then 1777.
     */
    public int getY(int topMargin) {
        float scaleY = (DisplayUtil.dp2px(context, topMargin) + imageH / 2.0f) * abH / rl_guan1_h;
        return (int) ((int) (scaleY) - imageH / 2.0f);
    }

    /**
     * Cached on the row through setTag so recycled rows skip findViewById.
     */
    private class ViewHolder {
        public RelativeLayout rl_layout;
        public FrameLayout fl_path;
        public ImageView imageView1;
        public ImageView imageView2;
        public ImageView imageView3;
        public ImageView imageView4;
        public ImageView imageView5;
        public ImageView imageView6;
        public ImageView imageView7;
        public ImageView imageView8;
        public ImageView imageView9;
        public GifImageView image_gif_chicken;
    }
}
