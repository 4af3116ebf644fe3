/*
 * Shows task groups in an ExpandableListView. Each HomeNewTaskBean is a group row and its detail
 * list gives the child rows. The adapter keeps the taskList reference it was given, so later
 * changes to that list appear after notifyDataSetChanged. Group rows show progress and a reward
 * control driven by add_reward, done_num, num and the adapter-wide isGoldGet flag. Child rows show
 * progress, growth points and a go button. Taps and expand state are not handled here; they are
 * posted as events on BusProvider's bus.
 */
package com.zenvetia.meiyu.modules.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.NoDoubleClickListener;
import com.zenvetia.meiyu.event.BusProvider;
import com.zenvetia.meiyu.event.GetTaskGoldRewardEvent;
import com.zenvetia.meiyu.event.HomeTaskEvent;
import com.zenvetia.meiyu.event.OpenOrColseParentTaskEvent;
import com.zenvetia.meiyu.modules.main.beans.HomeChildTaskBean;
import com.zenvetia.meiyu.modules.main.beans.HomeNewTaskBean;
import com.zenvetia.meiyu.utils.StringUtils;
import com.zenvetia.meiyu.utils.ViewHodler;

import java.util.List;

public class HomeExandTaskAdapter extends BaseExpandableListAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    private List<HomeNewTaskBean> taskList;
    private Animation mAnimation;
    /**
     * One flag for the whole adapter: it applies to every group with add_reward > 0, and
     * setGoldGet redraws all rows to show it.
     */
    private boolean isGoldGet;

    public HomeExandTaskAdapter(Context context, List<HomeNewTaskBean> taskList) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(this.context);
        this.taskList = taskList;
    }

    /**
     * 领取成功更新状态
     */
    public void setGoldGet(boolean goldGet) {
        isGoldGet = goldGet;
        notifyDataSetChanged();
    }
    @Override
    public int getGroupCount() {
        return taskList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group's detail must be non-null; its size is the number of child rows.
        return taskList.get(groupPosition).detail.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return taskList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return taskList.get(groupPosition).detail.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds is false, so ids carry no identity across
        // changes to the list.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
        // Rows are recycled, so every branch below sets visibility, enabled state and background
        // explicitly. That keeps a reused row from showing another group's state.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_home_parent_task_info, null);
        }
        RelativeLayout rlItem = ViewHodler.get(convertView, R.id.rel_item_task);
        TextView tvTitle = ViewHodler.get(convertView, R.id.tv_item_task_title);
        LinearLayout llGoldReward = ViewHodler.get(convertView, R.id.ll_task_gold_reward);
        TextView tvReward=ViewHodler.get(convertView, R.id.tv_item_task_reward);
        ImageView ivCompleted = ViewHodler.get(convertView, R.id.iv_task_completed);
        ImageView ivGold = ViewHodler.get(convertView, R.id.iv_task_gold);
        ImageView ivOpenState = ViewHodler.get(convertView, R.id.iv_item_open_state);
        final HomeNewTaskBean task = taskList.get(groupPosition);
        //判断是否可以领取金豆--------------------------------------
        if(task.add_reward>0){
            llGoldReward.setVisibility(View.VISIBLE);
            //是否成功领取
            if(isGoldGet){
                tvReward.setText("已领取");
                llGoldReward.setEnabled(false);
                ivCompleted.setVisibility(View.INVISIBLE);
                ivCompleted.clearAnimation();
                ivGold.setBackground(ContextCompat.getDrawable(context,R.mipmap.home_task_gold_gray));
            }else {
                tvReward.setText("+"+task.add_reward);
                //是否完成所有任务
                if(task.done_num==task.num){
                    // The animation is reloaded on every bind of a completed row and stored in the
                    // one shared mAnimation field.
                    mAnimation= AnimationUtils.loadAnimation(context,R.anim.rotate_pk_reward_animation);
                    ivCompleted.setVisibility(View.VISIBLE);
                    ivGold.setBackground(ContextCompat.getDrawable(context,R.mipmap.image_gold));
                    ivCompleted.startAnimation(mAnimation);
                    llGoldReward.setEnabled(true);
                }else {
                    llGoldReward.setEnabled(false);
                    ivCompleted.setVisibility(View.INVISIBLE);
                    ivCompleted.clearAnimation();
                    ivGold.setBackground(ContextCompat.getDrawable(context,R.mipmap.home_task_gold_gray));
                }
            }
        }else {
            llGoldReward.setVisibility(View.GONE);
        }

        // name must be non-null because equals is called on it. Only the exact name "每日金币任务" gets
        // the mipmap background.
        if(!task.name.equals("每日金币任务")){
            rlItem.setBackground(ContextCompat.getDrawable(context,R.drawable.bg_item_home_task));
        }else {
            rlItem.setBackground(ContextCompat.getDrawable(context,R.mipmap.bg_home_task));
        }
        //如果完成数量大于总条目数默认为总条目数显示
        if(task.done_num>task.num){
            tvTitle.setText(task.name + "(" + task.num + "/" + task.num + ")");
        }else {
            if(task.name.equals("主线任务")){
                tvTitle.setText(task.name);
            }else {
                tvTitle.setText(task.name + "(" + task.done_num + "/" + task.num + ")");
            }
        }
        // The event is posted every time this row is built, not only on a toggle: 1 means expanded
        // and 2 means collapsed.
        if (isExpanded) {
            ivOpenState.setImageResource(R.mipmap.task_up);
            BusProvider.getBusInstance().post(new OpenOrColseParentTaskEvent(groupPosition, 1));
        } else {
            ivOpenState.setImageResource(R.mipmap.task_down);
            BusProvider.getBusInstance().post(new OpenOrColseParentTaskEvent(groupPosition, 2));
        }
        //领取金豆
        llGoldReward.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                BusProvider.getBusInstance().post(new GetTaskGoldRewardEvent());
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, final boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_home_child_task_info, null);
        }
        TextView tvTitle = ViewHodler.get(convertView, R.id.tv_item_task_title);
        TextView tvDes = ViewHodler.get(convertView, R.id.tv_item_task_des);
        TextView tvGrowth = ViewHodler.get(convertView, R.id.tv_item_growth);
        TextView tvGoto = ViewHodler.get(convertView, R.id.tv_item_goto);
        View vLine = ViewHodler.get(convertView, R.id.v_item_line);
        final HomeChildTaskBean bean = taskList.get(groupPosition).detail.get(childPosition);

        if (isLastChild) {
            vLine.setVisibility(View.GONE);
        } else {
            vLine.setVisibility(View.VISIBLE);
        }
        // A score of 0 hides the growth label. key "2" shows "连签天数" instead of the number.
        // bean.key must be non-null for this equals call.
        if (bean.score != 0) {
            tvGrowth.setVisibility(View.VISIBLE);
            if (bean.key.equals("2")) {
                tvGrowth.setText("连签天数");
            } else {
                tvGrowth.setText("+" + bean.score);
            }
        } else {
            tvGrowth.setVisibility(View.GONE);
        }

        // Only is_finish == 1 counts as done; any other value leaves the button enabled with "前往".
        if (bean.is_finish == 1) {
            tvGoto.setEnabled(false);
            tvGoto.setText("已完成");
            tvGoto.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_grey_angle_25));
        } else {
            tvGoto.setEnabled(true);
            tvGoto.setText("前往");
            tvGoto.setBackground(ContextCompat.getDrawable(context, R.drawable.selector_btn_test_miss_answer));
        }
        //如果完成数量大于总条目数默认为总条目数显示
        if (bean.done > bean.condition) {
            tvTitle.setText(bean.title + "(" + bean.condition + "/" + bean.condition + ")");
            tvDes.setVisibility(View.GONE);
        } else {
            if (bean.condition != 0) {
                tvTitle.setText(bean.title + "(" + bean.done + "/" + bean.condition + ")");
                tvDes.setVisibility(View.GONE);
            } else {
                tvTitle.setText(bean.title);
                if (!StringUtils.isEmpty(bean.description)) {
                    tvDes.setVisibility(View.VISIBLE);
                    tvDes.setText("（" + bean.description + "）");
                } else {
                    tvDes.setVisibility(View.GONE);
                }
            }
        }

        tvGoto.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Only bean.key is sent; what a child's button opens is decided by whoever handles
                // HomeTaskEvent.
                BusProvider.getBusInstance().post(new HomeTaskEvent(bean.key));
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are not selectable, so tvGoto is their only way to respond to a tap.
        return false;
    }
}
