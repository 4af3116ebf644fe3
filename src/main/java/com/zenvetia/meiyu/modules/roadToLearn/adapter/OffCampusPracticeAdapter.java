/*
 * Binds one off-campus practice record per list row. The record's type string picks a title and
 * decides which of the four detail text views are shown, then the fields every type shares fill in
 * time, address and parent score. Each row also gets a nested three-column grid of image
 * thumbnails, driven by a fresh PracticeItemAdapter, and this adapter registers itself as that
 * grid's click listener. A tapped thumbnail is passed to a static preview method on the practice
 * activity, together with the record's whole image list.
 */
package com.zenvetia.meiyu.modules.roadToLearn.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.easyrecyclerview.MyRecycleView;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.adapter.MainAdapter;
import com.zenvetia.meiyu.modules.roadToLearn.OffCampusPractice.OffCampusPracticeActivity;
import com.zenvetia.meiyu.modules.roadToLearn.response.OffCampusPracticeResponse;

import java.util.ArrayList;
import java.util.List;

public class OffCampusPracticeAdapter extends MainAdapter implements PracticeItemAdapter.OnParcticeItemClickListener {
    private Context mContext;
    private ArrayList<OffCampusPracticeResponse> offCampusPracticeBeans;
    public boolean isClickViewLarge = false;

    /**
     * The list must really be an ArrayList or the cast throws at construction; its elements must
     * be OffCampusPracticeResponse or binding fails when they are read.
     */
    public OffCampusPracticeAdapter(Context context, List<?> objects, int layoutRes) {
        super(context, objects, layoutRes);
        this.mContext = context;
        offCampusPracticeBeans = (ArrayList<OffCampusPracticeResponse>) objects;
    }

    @Override
    public void onSetView(ObjectViewHolder holder, final int position) {
        TextView textView1 = holder.getTextView(R.id.textView1);
        TextView textView2 = holder.getTextView(R.id.textView2);
        TextView textView3 = holder.getTextView(R.id.textView3);
        TextView textView4 = holder.getTextView(R.id.textView4);
        TextView textView5 = holder.getTextView(R.id.textView5);
        TextView textView6 = holder.getTextView(R.id.textView6);
        TextView textView7 = holder.getTextView(R.id.textView7);
        TextView textView8 = holder.getTextView(R.id.textView8);
        MyRecycleView myRecycleView = holder.getRecyclerView(R.id.myRecycleView);
        // Types "1", "4" and "5" show only the content line, "2" adds the organisation line, and
        // "3" swaps both for the show/exhibition name and organiser. Each case sets all four
        // visibilities. A type outside these five matches no case and leaves title and visibility
        // unchanged by this method, while a null type makes the string switch throw
        // NullPointerException.
        switch (offCampusPracticeBeans.get(position).getType()) {
            case "1":
                textView1.setText("类型:美育实践基地艺术活动");
                textView5.setText("活动内容：" + offCampusPracticeBeans.get(position).getPra_context());
                textView5.setVisibility(View.VISIBLE);
                textView6.setVisibility(View.GONE);
                textView7.setVisibility(View.GONE);
                textView8.setVisibility(View.GONE);
                break;
            case "2":
                textView1.setText("类型:社区乡村文化艺术活动");
                textView5.setText("活动内容：" + offCampusPracticeBeans.get(position).getPra_context());
                textView6.setText("活动机构：" + offCampusPracticeBeans.get(position).getPra_organi());
                textView5.setVisibility(View.VISIBLE);
                textView6.setVisibility(View.VISIBLE);
                textView7.setVisibility(View.GONE);
                textView8.setVisibility(View.GONE);
                break;
            case "3":
                textView1.setText("类型:高雅文艺演出/展览");
                textView7.setText("演出/展览名称：" + offCampusPracticeBeans.get(position).getPra_name());
                textView8.setText("演出/展览机构：" + offCampusPracticeBeans.get(position).getPra_organi());
                textView5.setVisibility(View.GONE);
                textView6.setVisibility(View.GONE);
                textView7.setVisibility(View.VISIBLE);
                textView8.setVisibility(View.VISIBLE);
                break;
            case "4":
                textView1.setText("类型:学校组织校外艺术实践");
                textView5.setText("活动内容：" + offCampusPracticeBeans.get(position).getPra_context());
                textView5.setVisibility(View.VISIBLE);
                textView6.setVisibility(View.GONE);
                textView7.setVisibility(View.GONE);
                textView8.setVisibility(View.GONE);
                break;
            case "5":
                textView1.setText("类型:学习优秀民间艺术与知识");
                textView5.setText("活动内容：" + offCampusPracticeBeans.get(position).getPra_context());
                textView5.setVisibility(View.VISIBLE);
                textView6.setVisibility(View.GONE);
                textView7.setVisibility(View.GONE);
                textView8.setVisibility(View.GONE);
                break;
        }
        // The shared fields are written after the switch, so they are filled even when no case
        // matched.
        textView3.setText("参与时间：" + offCampusPracticeBeans.get(position).getPra_time());
        textView4.setText("参与地址：" + offCampusPracticeBeans.get(position).getPra_addr());
        // The score is concatenated as is, so a null score renders as "null分".
        textView2.setText("家长评分：" + offCampusPracticeBeans.get(position).getParent_score() + "分");
        // The layout manager and image adapter are rebuilt on every bind; three columns match the
        // at most three cells the image adapter reports.
        myRecycleView.setLayoutManager(new GridLayoutManager(mContext, 3));
        PracticeItemAdapter myAdapter = new PracticeItemAdapter(mContext, offCampusPracticeBeans.get(position).getPra_imgs());
        myRecycleView.setAdapter(myAdapter);
        myAdapter.notifyDataSetChanged();
        // The listener is only read when a thumbnail is tapped, so setting it after setAdapter
        // still works; without it a tap would throw NullPointerException inside
        // PracticeItemAdapter.
        myAdapter.setOnActivePartakeClickListener(this);
    }

    @Override
    public void onParcticeItemClick(int position, ArrayList<String> mImgs) {
        OffCampusPracticeActivity.showPreviewDialog(mImgs, position);
    }
}
