/*
 * Binds a list of SpecialtyCertificateResponse rows into a RecyclerView, with one inflated item
 * per entry. Each bind reads the row's state string to choose the status text, the background, and
 * which of the revoke, view-reason and re-edit buttons show. It then fills a four-column grid
 * through a new SpeciaCertifyItemAdapter, which reports image taps back here. Button and row taps
 * pass the row's id to OnSpeciaCertifyClickLinstener. That listener must be set with
 * setSpeciaCertifyClickLinstener before any tap, because the handlers call it without a null
 * check. Image taps set isClickViewLarge and open the static preview in
 * SpecialtyCertificationActivity.
 */
package com.zenvetia.meiyu.modules.pk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.easyrecyclerview.MyRecycleView;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.pk.vo.response.SpecialtyCertificateResponse;
import com.zenvetia.meiyu.modules.pk.widget.SpecialtyCertificationActivity;

import java.util.ArrayList;
import java.util.List;

public class SpeciaCertifyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SpeciaCertifyItemAdapter.OnApeciaCertifyClickListener {
    /**
     * The constructor replaces this list with the caller's list, and the adapter reads that list
     * directly, so the caller must notify the adapter after changing it.
     */
    private List<SpecialtyCertificateResponse> speciaCertifyBeans = new ArrayList<>();
    private Context mContext;
    OnSpeciaCertifyClickLinstener onSpeciaCertifyClickLinstener;

    /**
     * Set to true when any thumbnail is tapped; nothing in this class sets it back to false, so it
     * tells readers whether a preview was opened at least once.
     */
    public boolean isClickViewLarge=false;

    /**
     * Caches one row's views by the generic ids in item_specialty_certifica, so binding needs no
     * view lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvStatus;//状态
        TextView tvScore;//得分
        TextView tvCertifyContent;//认证内容
        TextView tvApplyTime;//申请时间
        TextView tvRevoke;//撤回
        TextView tvViewReason;//查看原因
        TextView tvReEdit;//重新编辑
        MyRecycleView myRecycleView;//申请的图片列表

        public ViewHolder(View view) {
            super(view);
            tvStatus = (TextView)view.findViewById(R.id.textView1) ;
            tvScore = (TextView)view.findViewById(R.id.textView7) ;
            tvCertifyContent = (TextView)view.findViewById(R.id.textView2) ;
            tvApplyTime = (TextView)view.findViewById(R.id.textView3) ;
            tvRevoke = (TextView)view.findViewById(R.id.textView4) ;
            tvViewReason = (TextView)view.findViewById(R.id.textView5) ;
            tvReEdit = (TextView)view.findViewById(R.id.textView6) ;
            myRecycleView = (MyRecycleView)view.findViewById(R.id.myRecycleView);
        }

    }
    public SpeciaCertifyAdapter(Context context, List<SpecialtyCertificateResponse> speciaCertifyBeans) {
        this.mContext = context;
        this.speciaCertifyBeans = speciaCertifyBeans;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_specialty_certifica, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        // The cast holds because onCreateViewHolder only ever returns this ViewHolder.
        final ViewHolder holder = ((ViewHolder) viewHolder);
        //设置列表显示为四列
        holder.myRecycleView.setLayoutManager(new GridLayoutManager(mContext, 4));
        //设置状态
        switch (speciaCertifyBeans.get(i).getState()){
            // State is matched as a string; a value other than "0", "1" or "2" matches no case, so
            // a recycled holder keeps the status and buttons of the row it showed before.
            case "0"://待认证
                holder.tvScore.setVisibility(View.GONE);
                holder.tvStatus.setText("待认证");
                holder.tvStatus.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_specialty1));
                holder.tvRevoke.setVisibility(View.VISIBLE);
                holder.tvViewReason.setVisibility(View.GONE);
                holder.tvReEdit.setVisibility(View.GONE);
                break;
            case "1"://已驳回
                holder.tvScore.setVisibility(View.GONE);
                holder.tvStatus.setText("已驳回");
                holder.tvStatus.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_specialty3));
                holder.tvRevoke.setVisibility(View.GONE);
                holder.tvViewReason.setVisibility(View.VISIBLE);
                holder.tvReEdit.setVisibility(View.VISIBLE);
                break;
            case "2"://已认证
                holder.tvScore.setVisibility(View.VISIBLE);
                // Only the certified state shows a score, as the value with 分 appended; a score of
                // 85 reads "85分".
                holder.tvScore.setText(speciaCertifyBeans.get(i).getScore()+"分");
                holder.tvStatus.setText("已认证");
                holder.tvStatus.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_specialty2));
                holder.tvRevoke.setVisibility(View.GONE);
                holder.tvViewReason.setVisibility(View.GONE);
                holder.tvReEdit.setVisibility(View.GONE);
                break;
        }
        //设置认证内容
        holder.tvCertifyContent.setText("认证内容:"+speciaCertifyBeans.get(i).getTitle());
        //设置申请时间
        holder.tvApplyTime.setText("申请时间:"+speciaCertifyBeans.get(i).getOpt_time());

        //适配图片
        final SpeciaCertifyItemAdapter certifyItemAdapter = new SpeciaCertifyItemAdapter(mContext,speciaCertifyBeans.get(i).getImgs());
        // A new image adapter is built on each bind, so the grid always holds this row's images
        // and taps report this row's image list.
        holder.myRecycleView.setAdapter(certifyItemAdapter);
        certifyItemAdapter.notifyDataSetChanged();

        //大图点击事件
        certifyItemAdapter.setOnSpeciaItemClickListener(this);

        //点击事件
        holder.tvRevoke.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler reads the list at the position captured at bind time, so the id sent
                // is whatever entry sits at that index when the button is tapped.
                onSpeciaCertifyClickLinstener.onRevokeClick(speciaCertifyBeans.get(i).getId());
            }
        });

        holder.tvViewReason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSpeciaCertifyClickLinstener.onViewReason(speciaCertifyBeans.get(i).getId());
            }
        });

        holder.tvReEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSpeciaCertifyClickLinstener.onReEdit(speciaCertifyBeans.get(i).getId());
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on a rejected row (state "1") are ignored; such rows offer view-reason and
                // re-edit instead.
                if(!speciaCertifyBeans.get(i).getState().equals("1")){
                    onSpeciaCertifyClickLinstener.onItemClick(speciaCertifyBeans.get(i).getId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return speciaCertifyBeans.size();
    }

    @Override
    public void onSpeciaItemClick(int position, ArrayList<String> datas) {
        isClickViewLarge=true;
        SpecialtyCertificationActivity.showPreviewDialog(datas,position);
    }

    public void setSpeciaCertifyClickLinstener(OnSpeciaCertifyClickLinstener onSpeciaCertifyClickLinstener) {
        this.onSpeciaCertifyClickLinstener = onSpeciaCertifyClickLinstener;
    }
    //点击事件
    public interface OnSpeciaCertifyClickLinstener{
        /**
         * Every callback gets the row's id string from getId, not its list position.
         */
        void onItemClick(String id);
        void onRevokeClick(String id);
        void onViewReason(String id);
        void onReEdit(String id);
    }
}
