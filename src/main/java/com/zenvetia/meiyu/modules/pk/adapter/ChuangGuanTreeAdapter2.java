/*
 * Binds a vertically scrolling map of game levels in which each RecyclerView row is one block of
 * up to nine level icons, placed at fixed coordinates on a 375 by 667 dp design canvas that is
 * scaled to the screen width. For each row, getView takes the block's GuessTreeBean and resets the
 * holder through initData. It then numbers and styles the icons and positions them through
 * setLayout, getX and getY. Over them it lays the current-level chicken animation, the lock-slot
 * states with their glow, and friend avatars taken from levelListBeanList. Touches on icons and
 * avatar frames post GameLevelClickEvent or GameHeadClickEvent on the shared bus, with the level
 * number read from the view's tag at touch time. An optional header view takes position 0 and
 * shifts every block index by one, while mine_unlock_level and though_yellow, set from outside,
 * decide how levels and lock slots are drawn.
 */
package com.zenvetia.meiyu.modules.pk.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.event.BusProvider;
import com.zenvetia.meiyu.event.GameHeadClickEvent;
import com.zenvetia.meiyu.event.GameLevelClickEvent;
import com.zenvetia.meiyu.modules.pk.bean.GuessTreeBean;
import com.zenvetia.meiyu.modules.pk.vo.response.GetGameLevelListResponse;
import com.zenvetia.meiyu.utils.DisplayUtil;
import com.zenvetia.meiyu.utils.ImageLoaderUtils;
import com.zenvetia.meiyu.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ChuangGuanTreeAdapter2 extends RecyclerView.Adapter<ChuangGuanTreeAdapter2.MyViewHolder> {

    AnimationDrawable animationDrawable;
    AnimationDrawable animationUnlockDrawable;
    /**
     * One GuessTreeBean per block row; getItemCount and getView index it through the
     * header-adjusted position, so it must not be null.
     */
    List<GuessTreeBean> guessTreeBeanList;
    Context context;
    LayoutInflater layoutInflater;
    /**
     * Pixel sizes computed once in the constructor. The rl_guan1 pair is the design canvas and the
     * fl_path pair the path area, both in dp converted to px, and they serve as the ratios for all
     * screen scaling.
     */
    private int screenW;
    private int rl_guan1_w;
    private int rl_guan1_h;
    private int fl_path_w;
    private int fl_path_h;
    private int margin_10;
    private int abH;
    /**
     * Nominal icon size that getX and getY use to scale the centre of an icon rather than its
     * top-left corner.
     */
    private int imageW;
    private int imageH;
    /**
     * Size of the chicken animation view and its offsets from the current level's container, used
     * when positioning it in getView.
     */
    private int chicken_imageW;
    private int chicken_imageH;
    private int chicken_margin_L;
    private int chicken_margin_T;

    /**
     * Level number compared against each block's current level and lock slots: a current level
     * above it shows locked, and a lock slot below it shows opened.
     */
    private int mine_unlock_level;
    /**
     * Indexed by level number minus one in the avatar loop of getView, so it needs an entry for
     * every positive level number shown on screen.
     */
    private List<GetGameLevelListResponse.DataBean.LevelListBean> levelListBeanList;

    private boolean showWhite = false;

    public ChuangGuanTreeAdapter2(Context context, List<GuessTreeBean> guessTreeBeanList, int screenW, String gameType, int mine_unlock_level
            , List<GetGameLevelListResponse.DataBean.LevelListBean> levelListBeanList) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.guessTreeBeanList = guessTreeBeanList;
        this.mine_unlock_level = mine_unlock_level;
        this.levelListBeanList = levelListBeanList;
        this.screenW = screenW;
        this.rl_guan1_w = DisplayUtil.dp2px(context, 375);
        this.rl_guan1_h = DisplayUtil.dp2px(context, 667);
        this.fl_path_w = DisplayUtil.dp2px(context, 220);
        this.fl_path_h = DisplayUtil.dp2px(context, 630);
        this.margin_10 = DisplayUtil.dp2px(context, 10);
        // Row height keeps the 375:667 design ratio at the real screen width; for example, with
        // rl_guan1_w 1125 px, rl_guan1_h 2001 px and screenW 1080, abH is 2001 * 1080 / 1125 =
        // 1920.96, truncated to 1920.
        this.abH = (int) ((float) (rl_guan1_h * screenW) / rl_guan1_w);
        this.imageW = DisplayUtil.dp2px(context, 80);
        this.imageH = DisplayUtil.dp2px(context, 50);

        this.chicken_imageW = DisplayUtil.dp2px(context, 140);
        this.chicken_imageH = DisplayUtil.dp2px(context, 60);
        this.chicken_margin_L = DisplayUtil.dp2px(context, 25);
        this.chicken_margin_T = DisplayUtil.dp2px(context, 30);
        // gameType must be non-null because equals is called on it; only this one value turns the
        // level numbers white.
        if (gameType.equals("xinzhigame_through_yanchang")){
            showWhite = true;
        }
    }

    /**
     * Rebinds every row because the chicken and the lock-slot images of any block depend on this
     * value.
     */
    public void setMine_unlock_level(int mine_unlock_level) {
        this.mine_unlock_level = mine_unlock_level;
        notifyDataSetChanged();
    }

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_NORMAL = 1;

    private View mHeaderView;

    /**
     * Once a header is set, getItemCount grows by one and every block's adapter position moves
     * down by one, which notifyItemInserted(0) reports to the RecyclerView.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    private int max_yelllow;

    public void setMax_yelllow(int max_yelllow) {
        this.max_yelllow = max_yelllow;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up at the next bind.
     */
    public void updateList(List<GuessTreeBean> guessTreeLits) {
        this.guessTreeBeanList = guessTreeLits;
        notifyDataSetChanged();
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header view becomes the holder as it is; MyViewHolder leaves all its view fields
        // null for it.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new MyViewHolder(mHeaderView);
        }

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.chuangguan_game_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header only when one is set; otherwise every row is a block.
        if (mHeaderView == null) {
            return TYPE_NORMAL;
        }
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Header rows have no block views and their holder fields are null, so binding must stop
        // before getView.
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }

        getView(position, holder);
    }

    @Override
    public int getItemCount() {
        // Example: three blocks plus a header give four rows.
        return mHeaderView == null ? guessTreeBeanList.size() : guessTreeBeanList.size() + 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    //获取真实的position
    public int getRealPosition(RecyclerView.ViewHolder holder) {
        // Uses the holder's layout position rather than the position passed to onBindViewHolder;
        // with a header, layout position 3 maps to block 2.
        int position = holder.getLayoutPosition();
        return mHeaderView == null ? position : position - 1;
    }


    public void getView(int position, final MyViewHolder holder) {
        // The position argument is discarded and replaced by the holder's own header-adjusted
        // position.
        position = getRealPosition(holder);
        // The counts below must not exceed nine, and next_level and lock_level are slot indexes 0
        // to 8 within this block, because every view list built by initData holds exactly nine
        // entries.
        int banner_guan_count = guessTreeBeanList.get(position).itemCount; // 商业块关卡数量
        int yellow_star_count = guessTreeBeanList.get(position).yellow_star_count; // 黄星数量
        int firstItemIndex = guessTreeBeanList.get(position).firstItemIndex; // 该商业块第一个关卡index
        int next_level = guessTreeBeanList.get(position).next_level; // 当前关卡
        int lock_level = guessTreeBeanList.get(position).lock_level; // 最后一个关卡
        int lock_level_num = guessTreeBeanList.get(position).lock_level_num; // 解锁关卡块数量

        // Read from the global config on every bind; truly_guan_count + 1 is the spacing used both
        // by the numbering formula and by the lock-slot loop below.
        int truly_guan_count = AppContext.getInstance().getGoldPowerConfBean().data.conf.through_conf.question_number; // 真实关卡数量

        final List<ImageView> list = new ArrayList<>(); // 所有关卡

        final List<ImageView> friend_image_list = new ArrayList<>(); // 所有好友头像
        final List<FrameLayout> friend_image_Layout_list = new ArrayList<>(); // 所有好友信息框
        final List<LinearLayout> linearLayouts = new ArrayList<>();
        final List<TextView> levelTextViews = new ArrayList<>();
        // initData hides every icon, number, avatar frame and the chicken, so a recycled holder
        // carries nothing over from the block it showed before; it fills the lists in slot order,
        // so list index i is slot i + 1.
        initData(holder, list, linearLayouts, levelTextViews, friend_image_Layout_list, friend_image_list);

        // 先把本块所有关卡显示为未解锁状态并设置关卡序号
        for (int i = 0; i < banner_guan_count; i++) {
            final ImageView imageView = list.get(i);
            imageView.setVisibility(View.VISIBLE);
            levelTextViews.get(i).setVisibility(View.VISIBLE);

            imageView.setImageResource(R.mipmap.image_chuangguan_lock);
            int index = firstItemIndex + i;
            // Every (truly_guan_count + 1)-th global slot repeats the number of the slot before
            // it. Example with truly_guan_count 8 and firstItemIndex 1: slots 1 to 8 get 1 to 8,
            // slot 9 gets 9 - 9/9 = 8, and slot 10 gets 10 - 1 = 9.
            index = index - index / (truly_guan_count + 1);
            // The tag holds the Integer level number; the code below reads it back as text, and
            // the touch listeners parse it only when touched.
            imageView.setTag(index);
            if (showWhite) {
                levelTextViews.get(i).setTextColor(Color.WHITE);
            }
            levelTextViews.get(i).setText("" + index);

            setOnclickListener(imageView);
        }


        if (yellow_star_count > 0) {
            // The first yellow_star_count slots of the block switch from the lock image to the
            // unlock image.
            for (int i = 0; i < yellow_star_count; i++) {
                list.get(i).setImageResource(R.mipmap.image_chuangguan_unlock);
            }
        }

        // 设置关卡样式
        setLayout(holder);

        // A value of -1 means this block has no current level; otherwise it is a slot index that
        // the loop above has already numbered.
        if (next_level > -1) {
            setOnclickListener(list.get(next_level));

            // The slot is compared by its level number from the tag, not by its slot index.
            if (StringUtils.parseInt(list.get(next_level).getTag().toString()) > mine_unlock_level) {
                holder.image_gif_chicken.setVisibility(View.GONE);
                list.get(next_level).setImageResource(R.mipmap.image_chuangguan_lock);
            } else {
                holder.image_gif_chicken.setVisibility(View.VISIBLE);
                list.get(next_level).setImageResource(R.mipmap.image_chuangguan_cur);
            }


            //动画
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(chicken_imageW, chicken_imageH);
            // Reads the margins that setLayout gave the container earlier in this method, so
            // setLayout must run before this step or the chicken lands at stale or default
            // margins.
            RelativeLayout.LayoutParams params_curImageView = (RelativeLayout.LayoutParams) linearLayouts.get(next_level).getLayoutParams();
            // In dp terms, the chicken's top sits 30 - 20 = 10 dp above the container's top, and
            // its left edge sits 25 dp left of the container.
            params.topMargin = params_curImageView.topMargin - chicken_margin_T + DisplayUtil.dp2px(context, 20);
            params.leftMargin = params_curImageView.leftMargin - chicken_margin_L;
            holder.image_gif_chicken.setLayoutParams(params);

            // animationDrawable is a field of the adapter and holds the drawable of the chicken
            // bound last. Each visible chicken is started on its own holder.
            if (holder.image_gif_chicken.getVisibility() == View.VISIBLE) {
                animationDrawable = (AnimationDrawable) holder.image_gif_chicken.getDrawable();
                animationDrawable.start();
            }
        }

        // Reset first because the holder may be recycled from a block that showed the glow, and
        // initData leaves this view alone.
        holder.image_unlock_guang.setVisibility(View.GONE);
        // A value of -1 means no lock slots; otherwise lock_level is the last such slot, and the
        // loop steps back from it.
        if (lock_level > -1) {
            for (int i = 0; i < lock_level_num; i++) {
                // Steps back truly_guan_count + 1 slots per pass; example with lock_level 8 and
                // truly_guan_count 8: pass 0 gives slot 8, and pass 1 gives 8 - 8 - 1 = -1, which
                // the bounds check below skips.
                int lock_level_start = lock_level - i * truly_guan_count - i;

                if (lock_level_start >= 0 && lock_level_start < list.size()) {
                    // A strict comparison: a lock slot whose number equals mine_unlock_level takes
                    // the locked branch.
                    if (StringUtils.parseInt(list.get(lock_level_start).getTag().toString()) < mine_unlock_level) {
                        list.get(lock_level_start).setImageResource(R.mipmap.image_chaunguan_unlock_new);
                        // This tag makes the icon's touch listener do nothing, and the avatar loop
                        // below skips the slot.
                        list.get(lock_level_start).setTag("已解锁");
                    } else {

                        // The glow appears only on the lock slot whose number equals
                        // though_yellow, placed at its container's top and margin_10 further left.
                        if (StringUtils.parseInt(list.get(lock_level_start).getTag().toString()) == though_yellow) {
                            holder.image_unlock_guang.setVisibility(View.VISIBLE);

                            RelativeLayout.LayoutParams params_unlock_guang = (RelativeLayout.LayoutParams) holder.image_unlock_guang.getLayoutParams();
                            RelativeLayout.LayoutParams params_curImageView = (RelativeLayout.LayoutParams) linearLayouts.get(lock_level_start).getLayoutParams();

                            params_unlock_guang.topMargin = params_curImageView.topMargin;
                            params_unlock_guang.leftMargin = params_curImageView.leftMargin - margin_10;
                            holder.image_unlock_guang.setLayoutParams(params_unlock_guang);


                            // As with the chicken, the glow animation is started on each holder
                            // that shows it.
                            if (holder.image_unlock_guang.getVisibility() == View.VISIBLE) {
                                animationUnlockDrawable = (AnimationDrawable) holder.image_unlock_guang.getDrawable();
                                animationUnlockDrawable.start();
                            }

                        }

                        // Every lock slot not yet opened gets this image, whether or not it
                        // carries the glow.
                        list.get(lock_level_start).setImageResource(R.mipmap.image_chuang_lock_new);
                        // After the minus prefix, the tag text no longer reads as a plain positive
                        // number; the avatar loop below proceeds only for tags that parse above
                        // zero.
                        list.get(lock_level_start).setTag("-" + list.get(lock_level_start).getTag().toString());
                    }
                    // Lock slots show no number, opened or not.
                    levelTextViews.get(lock_level_start).setVisibility(View.INVISIBLE);
                    // The touch listener reads the tag at touch time, so it sees the "已解锁" or
                    // minus-prefixed tag set just above.
                    setOnclickListener(list.get(lock_level_start));
                }
            }

        }


        // Runs over all nine slots, so even unused slots get their avatar frame tagged and given a
        // listener; those frames stay hidden from initData unless a friend is found.
        for (int i = 0; i < list.size(); i++) {

            // Only visible slots whose tag still parses to a positive level number are looked up.
            if (i < banner_guan_count && list.get(i).getTag() != null && !list.get(i).getTag().toString().equals("已解锁") && StringUtils.parseInt(list.get(i).getTag().toString()) > 0) {
                int index = StringUtils.parseInt(list.get(i).getTag().toString());
                // Level numbers start at 1, so level n reads entry n - 1.
                GetGameLevelListResponse.DataBean.LevelListBean bean = levelListBeanList.get(index - 1);
                // Only the first friend of a level is shown on its slot.
                if (bean.getFriend_data().size() > 0) { // 如果 有头像

                    friend_image_Layout_list.get(i).setVisibility(View.VISIBLE);
                    ImageLoaderUtils.displayFriendHeaderByGlide(context,
                            bean.getFriend_data().get(0).getHead_img(),
                            bean.getFriend_data().get(0).getSex(),
                            friend_image_list.get(i));

                }
            }
            // Copying the icon's tag lets a head click post the same level number as the icon,
            // including any minus prefix or "已解锁" text.
            friend_image_Layout_list.get(i).setTag(list.get(i).getTag());
            setHeadFLTouchListener(friend_image_Layout_list.get(i));
        }

    }


    /**
     * Posts a GameHeadClickEvent with the frame's parsed tag when a touch ends on the frame.
     */
    private void setHeadFLTouchListener(final FrameLayout frameLayout) {

        frameLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        BusProvider.getBusInstance().post(new GameHeadClickEvent(StringUtils.parseInt(v.getTag().toString())));
                        break;

                }
                // Returning true for every action, ACTION_DOWN included, keeps the gesture on this
                // view so ACTION_UP arrives, and it also stops the touch reaching views
                // underneath.
                return true;
            }
        });


    }

    /**
     * Hides every slot's icon, number and avatar frame plus the chicken, then fills the five lists
     * in slot order from 1 to 9; the parallel order is what lets getView use one index i across
     * all lists.
     */
    private void initData(MyViewHolder holder, List<ImageView> list, List<LinearLayout> linearLayouts, List<TextView> levelTextViews, List<FrameLayout> friend_image_Layout_list, List<ImageView> friend_image_list) {

        holder.text_guan_1.setVisibility(View.GONE);
        holder.text_guan_2.setVisibility(View.GONE);
        holder.text_guan_3.setVisibility(View.GONE);
        holder.text_guan_4.setVisibility(View.GONE);
        holder.text_guan_5.setVisibility(View.GONE);
        holder.text_guan_6.setVisibility(View.GONE);
        holder.text_guan_7.setVisibility(View.GONE);
        holder.text_guan_8.setVisibility(View.GONE);
        holder.text_guan_9.setVisibility(View.GONE);

        holder.fl_friend_1.setVisibility(View.GONE);
        holder.fl_friend_2.setVisibility(View.GONE);
        holder.fl_friend_3.setVisibility(View.GONE);
        holder.fl_friend_4.setVisibility(View.GONE);
        holder.fl_friend_5.setVisibility(View.GONE);
        holder.fl_friend_6.setVisibility(View.GONE);
        holder.fl_friend_7.setVisibility(View.GONE);
        holder.fl_friend_8.setVisibility(View.GONE);
        holder.fl_friend_9.setVisibility(View.GONE);



        // Slot order in these adds defines the list index used everywhere in getView.
        levelTextViews.add(holder.text_guan_1);
        levelTextViews.add(holder.text_guan_2);
        levelTextViews.add(holder.text_guan_3);
        levelTextViews.add(holder.text_guan_4);
        levelTextViews.add(holder.text_guan_5);
        levelTextViews.add(holder.text_guan_6);
        levelTextViews.add(holder.text_guan_7);
        levelTextViews.add(holder.text_guan_8);
        levelTextViews.add(holder.text_guan_9);


        friend_image_Layout_list.add(holder.fl_friend_1);
        friend_image_Layout_list.add(holder.fl_friend_2);
        friend_image_Layout_list.add(holder.fl_friend_3);
        friend_image_Layout_list.add(holder.fl_friend_4);
        friend_image_Layout_list.add(holder.fl_friend_5);
        friend_image_Layout_list.add(holder.fl_friend_6);
        friend_image_Layout_list.add(holder.fl_friend_7);
        friend_image_Layout_list.add(holder.fl_friend_8);
        friend_image_Layout_list.add(holder.fl_friend_9);


        friend_image_list.add(holder.image_friend_1);
        friend_image_list.add(holder.image_friend_2);
        friend_image_list.add(holder.image_friend_3);
        friend_image_list.add(holder.image_friend_4);
        friend_image_list.add(holder.image_friend_5);
        friend_image_list.add(holder.image_friend_6);
        friend_image_list.add(holder.image_friend_7);
        friend_image_list.add(holder.image_friend_8);
        friend_image_list.add(holder.image_friend_9);

        holder.imageView1.setVisibility(View.GONE);
        list.add(holder.imageView1);
        linearLayouts.add(holder.ll_guan_1);

        holder.imageView2.setVisibility(View.GONE);
        list.add(holder.imageView2);
        linearLayouts.add(holder.ll_guan_2);

        holder.imageView3.setVisibility(View.GONE);
        list.add(holder.imageView3);
        linearLayouts.add(holder.ll_guan_3);

        holder.imageView4.setVisibility(View.GONE);
        list.add(holder.imageView4);
        linearLayouts.add(holder.ll_guan_4);

        holder.imageView5.setVisibility(View.GONE);
        list.add(holder.imageView5);
        linearLayouts.add(holder.ll_guan_5);

        holder.imageView6.setVisibility(View.GONE);
        list.add(holder.imageView6);
        linearLayouts.add(holder.ll_guan_6);

        holder.imageView7.setVisibility(View.GONE);
        list.add(holder.imageView7);
        linearLayouts.add(holder.ll_guan_7);

        holder.imageView8.setVisibility(View.GONE);
        list.add(holder.imageView8);
        linearLayouts.add(holder.ll_guan_8);

        holder.imageView9.setVisibility(View.GONE);
        list.add(holder.imageView9);
        linearLayouts.add(holder.ll_guan_9);

        // The chicken is shown again only in getView's next_level branch.
        holder.image_gif_chicken.setVisibility(View.GONE);
    }


    /**
     * Registers a touch listener on a level icon; a View holds one OnTouchListener, so calling
     * this twice on the same icon replaces the earlier one.
     */
    private void setOnclickListener(final ImageView imageView) {
        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        // An icon tagged "已解锁" swallows the touch without posting; any other tag,
                        // including a minus-prefixed one, is parsed and posted.
                        if (!StringUtils.isEmpty(imageView.getTag().toString()) && imageView.getTag().toString().equals("已解锁")) {

                        } else {
                            BusProvider.getBusInstance().post(new GameLevelClickEvent(StringUtils.parseInt(imageView.getTag().toString()))); // 表示打开对应关卡
                        }
                        break;

                }
                return true;
            }
        });

    }

    /**
     * Gives every row the same geometry, which depends only on screenW and the constructor's
     * sizes, then places the nine containers through getX and getY.
     */
    private void setLayout(MyViewHolder holder) {
        // X 375 Y 667
        AbsListView.LayoutParams relay_params_rl_layout = new AbsListView.LayoutParams(screenW, abH);
        // The row is screenW wide and abH high, so it keeps the design's aspect ratio.
        holder.rl_layout.setLayoutParams(relay_params_rl_layout);

        // 设置路径区域大小
        int w = (int) ((float) fl_path_w / rl_guan1_w * screenW);
        int h = (int) ((float) fl_path_h / rl_guan1_h * abH);
        RelativeLayout.LayoutParams relay_params_fl_path = new RelativeLayout.LayoutParams(w, h);
        relay_params_fl_path.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Top margin is 10 dp of design width scaled by the screen ratio.
        relay_params_fl_path.topMargin = (int) ((float) margin_10 / rl_guan1_w * screenW);
        holder.fl_path.setLayoutParams(relay_params_fl_path);


        // Design coordinates in dp: slot 1 sits lowest at y 570 and slot 9 highest at y 20, so the
        // numbers climb up the row.
        RelativeLayout.LayoutParams relay_params_1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        relay_params_1.topMargin = getY(570);
        relay_params_1.leftMargin = getX(240);
        holder.ll_guan_1.setLayoutParams(relay_params_1);

        RelativeLayout.LayoutParams relay_params_2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        relay_params_2.topMargin = getY(540);
        relay_params_2.leftMargin = getX(80);
        holder.ll_guan_2.setLayoutParams(relay_params_2);

        RelativeLayout.LayoutParams relay_params_3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        relay_params_3.topMargin = getY(470);
        relay_params_3.leftMargin = getX(220);
        holder.ll_guan_3.setLayoutParams(relay_params_3);

        RelativeLayout.LayoutParams relay_params_4 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        relay_params_4.topMargin = getY(400);
        relay_params_4.leftMargin = getX(140);
        holder.ll_guan_4.setLayoutParams(relay_params_4);

        RelativeLayout.LayoutParams relay_params_5 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        relay_params_5.topMargin = getY(300);
        relay_params_5.leftMargin = getX(30);
        holder.ll_guan_5.setLayoutParams(relay_params_5);

        RelativeLayout.LayoutParams relay_params_6 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        relay_params_6.topMargin = getY(230);
        relay_params_6.leftMargin = getX(190);
        holder.ll_guan_6.setLayoutParams(relay_params_6);

        RelativeLayout.LayoutParams relay_params_7 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        relay_params_7.topMargin = getY(140);
        relay_params_7.leftMargin = getX(90);
        holder.ll_guan_7.setLayoutParams(relay_params_7);

        RelativeLayout.LayoutParams relay_params_8 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        relay_params_8.topMargin = getY(100);
        relay_params_8.leftMargin = getX(280);
        holder.ll_guan_8.setLayoutParams(relay_params_8);

        RelativeLayout.LayoutParams relay_params_9 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        relay_params_9.topMargin = getY(20);
        relay_params_9.leftMargin = getX(120);
        holder.ll_guan_9.setLayoutParams(relay_params_9);


    }

    // 按屏幕比例缩放关卡中心后换算出左上角坐标
    public int getX(int x) {
        // Example with 3 px per dp and screenW 1080: rl_guan1_w is 1125 and imageW is 240, so
        // getX(240) gives xx 720; then (720 + 120) * 1080 / 1125 = 806.4, truncated to 806, and
        // 806 - 120 = 686.
        float xx = DisplayUtil.dp2px(context, x);
        // The centre is scaled while the icon's own width is not, so the half-width is subtracted
        // back unscaled.
        return (int) ((int) ((xx + 0.5f * imageW) * screenW / rl_guan1_w) - 0.5f * imageW);
    }


    /**
     * Same as getX on the vertical axis, using imageH and abH / rl_guan1_h; with 3 px per dp and
     * abH 1920, getY(570) gives (1710 + 75) * 1920 / 2001 = 1712.7, truncated to 1712, and 1712 -
     * 75 = 1637.
     */
    public int getY(int y) {
        float yy = DisplayUtil.dp2px(context, y);

        return (int) ((int) ((yy + 0.5f * imageH) * abH / rl_guan1_h) - 0.5f * imageH);
    }


    /**
     * Inner rather than static, so the constructor can compare its view with the adapter's
     * mHeaderView.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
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
        public LinearLayout ll_guan_1;
        public LinearLayout ll_guan_2;
        public LinearLayout ll_guan_3;
        public LinearLayout ll_guan_4;
        public LinearLayout ll_guan_5;
        public LinearLayout ll_guan_6;
        public LinearLayout ll_guan_7;
        public LinearLayout ll_guan_8;
        public LinearLayout ll_guan_9;
        public TextView text_guan_1;
        public TextView text_guan_2;
        public TextView text_guan_3;
        public TextView text_guan_4;
        public TextView text_guan_5;
        public TextView text_guan_6;
        public TextView text_guan_7;
        public TextView text_guan_8;
        public TextView text_guan_9;

        public ImageView image_friend_1;
        public ImageView image_friend_2;
        public ImageView image_friend_3;
        public ImageView image_friend_4;
        public ImageView image_friend_5;
        public ImageView image_friend_6;
        public ImageView image_friend_7;
        public ImageView image_friend_8;
        public ImageView image_friend_9;

        public FrameLayout fl_friend_1;
        public FrameLayout fl_friend_2;
        public FrameLayout fl_friend_3;
        public FrameLayout fl_friend_4;
        public FrameLayout fl_friend_5;
        public FrameLayout fl_friend_6;
        public FrameLayout fl_friend_7;
        public FrameLayout fl_friend_8;
        public FrameLayout fl_friend_9;

        public ImageView image_gif_chicken;
        public ImageView image_unlock_guang;

        public MyViewHolder(View itemView) {
            super(itemView);
            // For the header, lookups are skipped and every field below stays null;
            // onBindViewHolder never reaches them for that row.
            if (itemView == mHeaderView) {
                return;
            }

            rl_layout = (RelativeLayout) itemView.findViewById(R.id.rl_layout);
            fl_path = (FrameLayout) itemView.findViewById(R.id.fl_path);
            imageView1 = (ImageView) itemView.findViewById(R.id.image_guan_1);
            imageView2 = (ImageView) itemView.findViewById(R.id.image_guan_2);
            imageView3 = (ImageView) itemView.findViewById(R.id.image_guan_3);
            imageView4 = (ImageView) itemView.findViewById(R.id.image_guan_4);
            imageView5 = (ImageView) itemView.findViewById(R.id.image_guan_5);
            imageView6 = (ImageView) itemView.findViewById(R.id.image_guan_6);
            imageView7 = (ImageView) itemView.findViewById(R.id.image_guan_7);
            imageView8 = (ImageView) itemView.findViewById(R.id.image_guan_8);
            imageView9 = (ImageView) itemView.findViewById(R.id.image_guan_9);
            ll_guan_1 = (LinearLayout) itemView.findViewById(R.id.ll_guan_1);
            ll_guan_2 = (LinearLayout) itemView.findViewById(R.id.ll_guan_2);
            ll_guan_3 = (LinearLayout) itemView.findViewById(R.id.ll_guan_3);
            ll_guan_4 = (LinearLayout) itemView.findViewById(R.id.ll_guan_4);
            ll_guan_5 = (LinearLayout) itemView.findViewById(R.id.ll_guan_5);
            ll_guan_6 = (LinearLayout) itemView.findViewById(R.id.ll_guan_6);
            ll_guan_7 = (LinearLayout) itemView.findViewById(R.id.ll_guan_7);
            ll_guan_8 = (LinearLayout) itemView.findViewById(R.id.ll_guan_8);
            ll_guan_9 = (LinearLayout) itemView.findViewById(R.id.ll_guan_9);
            text_guan_1 = (TextView) itemView.findViewById(R.id.text_guan_1);
            text_guan_2 = (TextView) itemView.findViewById(R.id.text_guan_2);
            text_guan_3 = (TextView) itemView.findViewById(R.id.text_guan_3);
            text_guan_4 = (TextView) itemView.findViewById(R.id.text_guan_4);
            text_guan_5 = (TextView) itemView.findViewById(R.id.text_guan_5);
            text_guan_6 = (TextView) itemView.findViewById(R.id.text_guan_6);
            text_guan_7 = (TextView) itemView.findViewById(R.id.text_guan_7);
            text_guan_8 = (TextView) itemView.findViewById(R.id.text_guan_8);
            text_guan_9 = (TextView) itemView.findViewById(R.id.text_guan_9);


            image_friend_1 = (ImageView) itemView.findViewById(R.id.image_friend_1);
            image_friend_2 = (ImageView) itemView.findViewById(R.id.image_friend_2);
            image_friend_3 = (ImageView) itemView.findViewById(R.id.image_friend_3);
            image_friend_4 = (ImageView) itemView.findViewById(R.id.image_friend_4);
            image_friend_5 = (ImageView) itemView.findViewById(R.id.image_friend_5);
            image_friend_6 = (ImageView) itemView.findViewById(R.id.image_friend_6);
            image_friend_7 = (ImageView) itemView.findViewById(R.id.image_friend_7);
            image_friend_8 = (ImageView) itemView.findViewById(R.id.image_friend_8);
            image_friend_9 = (ImageView) itemView.findViewById(R.id.image_friend_9);

            fl_friend_1 = (FrameLayout) itemView.findViewById(R.id.fl_friend_1);
            fl_friend_2 = (FrameLayout) itemView.findViewById(R.id.fl_friend_2);
            fl_friend_3 = (FrameLayout) itemView.findViewById(R.id.fl_friend_3);
            fl_friend_4 = (FrameLayout) itemView.findViewById(R.id.fl_friend_4);
            fl_friend_5 = (FrameLayout) itemView.findViewById(R.id.fl_friend_5);
            fl_friend_6 = (FrameLayout) itemView.findViewById(R.id.fl_friend_6);
            fl_friend_7 = (FrameLayout) itemView.findViewById(R.id.fl_friend_7);
            fl_friend_8 = (FrameLayout) itemView.findViewById(R.id.fl_friend_8);
            fl_friend_9 = (FrameLayout) itemView.findViewById(R.id.fl_friend_9);

            image_gif_chicken = (ImageView) itemView.findViewById(R.id.image_gif_chicken);
            image_unlock_guang = (ImageView) itemView.findViewById(R.id.image_unlock_guang);


        }
    }

    /**
     * Level number whose lock slot, if still locked, shows the animated glow in getView.
     */
    private int though_yellow;

    /**
     * This does not rebind rows; the new value takes effect only as rows are bound again.
     */
    public void setThough_yellow(int though_yellow) {
        this.though_yellow = though_yellow;
    }
}
