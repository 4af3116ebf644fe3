/*
 * Binds a list of ActivePartakeResponse records to RecyclerView rows. Every row uses the
 * item_active_partake2 layout and an ActiveViewHolder. onBindViewHolder sets the category and
 * name, then picks the status badge, the date line and the reLayoutDismount overlay from the
 * record's type and its activity_state or apply_state strings. For type "-1" it also writes a
 * communityPass flag back onto the record. A later tap reads that flag, along with the record's
 * ids, file list and apply content, and hands them to the OnItemClickListener.
 */
package com.zenvetia.meiyu.modules.archive.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.easyrecyclerview.MyRecycleView;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.archive.vo.response.ActivePartakeResponse;
import com.zenvetia.meiyu.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class ActivePartakeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_ACTIVEGROUP = 1;
    public static final int TYPE_ACTIVE = 2;

    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    /**
     * The constructor replaces this empty default with the caller's list, so the adapter and the
     * caller share one list. A null list makes getItemCount throw.
     */
    private List<ActivePartakeResponse> activePartakeDataBeans = new ArrayList<>();

    public ActivePartakeAdapter(Context context, List<ActivePartakeResponse> list) {
        mContext = context;
        activePartakeDataBeans = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not consulted, so every row gets this layout and an ActiveViewHolder, and
        // the cast in onBindViewHolder depends on that. attachToRoot is false because the
        // RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_active_partake2, parent, false);
        return new ActiveViewHolder(view);
    }

    public boolean isClickViewLarge=false;
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position) {
            final ActiveViewHolder holder = (ActiveViewHolder) holder1;
            holder.tvcategory.setText(CommonUtils.getActNameByType(activePartakeDataBeans.get(position).getType()));
            holder.tvActiveName.setText(activePartakeDataBeans.get(position).getName());
            // type, activity_state and apply_state must be non-null, since equals is called on
            // them directly and a Java switch on a null String throws NullPointerException. For a
            // type other than "-1" or "1", only the category, the name and the click handler are
            // set.
            if (activePartakeDataBeans.get(position).getType().equals("-1")) {
                holder.tvActiveStatus.setVisibility(View.VISIBLE);
                // Both branches set the overlay and the enabled state because holders are
                // recycled; without the else, a row bound after a state "3" row would keep its
                // overlay. A disabled itemView does not deliver clicks, so these rows never reach
                // the listener.
                if (activePartakeDataBeans.get(position).getActivity_state().equals("3")) {
                    holder.reLayoutDismount.setVisibility(View.VISIBLE);
                    holder.itemView.setEnabled(false);
                } else {
                    holder.reLayoutDismount.setVisibility(View.GONE);
                    holder.itemView.setEnabled(true);
                }

                // Only the listed activity_state values touch the badge, date text or flag, and
                // for "1" to "3" only apply_state "-1", "0" and "1" do. Any other value leaves
                // them as the previously bound row set them. Example: activity_state "2" with
                // apply_state "0" shows the 待审核 badge and the create time.
                switch (activePartakeDataBeans.get(position).getActivity_state()) {
                    case "-1":
                        // communityPass is only written during binding, so a tap forwards the
                        // value computed when this row was last bound. In this branch only
                        // apply_state "-1" sets it to false.
                        activePartakeDataBeans.get(position).setCommunityPass(true);
                        holder.tvActiveStatus.setText("");
                        holder.tvActiveStatus.setBackgroundResource(R.mipmap.icon_active_end);
                        holder.tvActiveTime.setText("活动日期:" + activePartakeDataBeans.get(position).getDate_interval());
                        break;
                    case "1":
                    case "2":
                    case "3": // 已解散
                        switch (activePartakeDataBeans.get(position).getApply_state()) {
                            case "-1":
                                activePartakeDataBeans.get(position).setCommunityPass(false);
                                holder.tvActiveTime.setText("申请日期:" + activePartakeDataBeans.get(position).getCreate_time());
                                holder.tvActiveStatus.setText("未通过");
                                holder.tvActiveStatus.setBackgroundResource(R.mipmap.icon_active_partake_tobe_eviewed);
                                break;
                            case "0":
                                activePartakeDataBeans.get(position).setCommunityPass(true);
                                holder.tvActiveTime.setText("申请日期:" + activePartakeDataBeans.get(position).getCreate_time());
                                holder.tvActiveStatus.setText("待审核");
                                holder.tvActiveStatus.setBackgroundResource(R.mipmap.icon_active_partake_tobe_eviewed);
                                break;
                            case "1":
                                activePartakeDataBeans.get(position).setCommunityPass(true);
                                holder.tvActiveTime.setText("活动日期:" + activePartakeDataBeans.get(position).getDate_interval());
                                holder.tvActiveStatus.setText("");
                                holder.tvActiveStatus.setBackgroundResource(R.mipmap.icon_active_inpregress);
                                break;
                        }
                        break;
                }
            } else if (activePartakeDataBeans.get(position).getType().equals("1")) {
                holder.reLayoutDismount.setVisibility(View.GONE);
                holder.itemView.setEnabled(true);
                // 0待审核 1已审核
                holder.tvActiveTime.setText("申请日期:" + activePartakeDataBeans.get(position).getCreate_time());
                switch (activePartakeDataBeans.get(position).getApply_state()) {
                    case "0":
                        holder.tvActiveStatus.setVisibility(View.VISIBLE);
                        holder.tvActiveStatus.setText("待审核");
                        holder.tvActiveStatus.setBackgroundResource(R.mipmap.icon_active_partake_tobe_eviewed);
                        break;
                    case "1":
                        holder.tvActiveStatus.setVisibility(View.VISIBLE);
                        holder.tvActiveStatus.setBackgroundResource(R.mipmap.icon_active_partake_eviewed);
                        holder.tvActiveStatus.setText("已审核:" + activePartakeDataBeans.get(position).getPoint() + "分");
                        break;
                    default:
                        holder.tvActiveStatus.setVisibility(View.GONE);
                        break;
                }
            }
            // The handler captures the bind-time position and reads the record at that index only
            // when tapped, so the list must not change without the adapter being notified.
            // mOnItemClickListener must already be set, because it is called directly.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    mOnItemClickListener.onItemClick(activePartakeDataBeans.get(position).getType(),
                            activePartakeDataBeans.get(position).getA_id(),
                            activePartakeDataBeans.get(position).isCommunityPass(),
                            activePartakeDataBeans.get(position).getApply_id(),
                            activePartakeDataBeans.get(position).getFile(),
                            activePartakeDataBeans.get(position).getApply_content());
                }
            });
    }

    @Override
    public int getItemCount() {
        return activePartakeDataBeans.size();
    }

    class ActiveGroupViewHolder extends RecyclerView.ViewHolder {
        TextView tvcategory;//社团类别
        TextView tvActiveName;//活动名称
        TextView tvActiveTime;
        TextView tvAttendance;
        TextView tvCurrentScore;
        TextView tvState;

        public ActiveGroupViewHolder(View itemView) {
            super(itemView);
            tvcategory = (TextView) itemView.findViewById(R.id.textView1);
            tvActiveName = (TextView) itemView.findViewById(R.id.textView2);
            tvActiveTime = (TextView) itemView.findViewById(R.id.textView3);
            tvAttendance = (TextView) itemView.findViewById(R.id.textView4);
            tvCurrentScore = (TextView) itemView.findViewById(R.id.textView5);
            tvState = (TextView) itemView.findViewById(R.id.textView6);
        }
    }

    class ActiveViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout mrelativeLayout;
        TextView tvcategory;//社团类别
        TextView tvActiveName;//活动名称
        TextView tvActiveStatus;//状态表示
        TextView tvActiveTime;

        MyRecycleView myRecycleView;

        /**
         * Shown only for type "-1" records whose activity_state is "3", and hidden in the other
         * type "-1" and type "1" cases.
         */
        RelativeLayout reLayoutDismount;

        public ActiveViewHolder(View itemView) {
            super(itemView);
            tvcategory = (TextView) itemView.findViewById(R.id.textView1);
            tvActiveName = (TextView) itemView.findViewById(R.id.textView2);
            tvActiveStatus = (TextView) itemView.findViewById(R.id.textView3);
            tvActiveTime = (TextView) itemView.findViewById(R.id.textView4);
            myRecycleView = (MyRecycleView) itemView.findViewById(R.id.myRecycleView);
            mrelativeLayout = (RelativeLayout) itemView.findViewById(R.id.relative);
            reLayoutDismount = (RelativeLayout) itemView.findViewById(R.id.relativeLayout2);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * Arguments come from the tapped record in this order: type, a_id, the communityPass flag,
         * apply_id, the file list and the apply content.
         */
        void onItemClick(String type, String a_id, boolean isPass, String apply_id, List<String> files, String content);
    }
}
