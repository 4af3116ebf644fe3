/*
 * Binds one ScantronBean to a list row that shows a section title and a grid of answer cells.
 * setData picks the title from question_type, copies the values of data.hashMap into a list, and
 * installs a new BaseAdapter over that list. Each bind therefore replaces the grid's previous
 * adapter and all of its cells.
 */
package com.zenvetia.meiyu.modules.practice.holder;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.practice.beans.ScantronBean;
import com.zenvetia.meiyu.utils.DisplayUtil;
import com.zenvetia.meiyu.utils.UIHelper;
import com.fenbevel.utils.MyLogUtil;

import java.util.LinkedList;

public class ScantronViewHolder extends BaseViewHolder<ScantronBean> {
    TextView tv_scanstron_title;
    GridView gv_scantron;

    public ScantronViewHolder(ViewGroup itemView, int resourceId) {
        super(itemView, resourceId);
        tv_scanstron_title = (TextView) $(R.id.tv_scanstron_title);
        gv_scantron = (GridView) $(R.id.gv_scantron);
    }

    @Override
    public void setData(ScantronBean data) {
        super.setData(data);
        MyLogUtil.e(data.toString());
        String text="";
        // Type 1 gets the single-choice title, types 3 through 7 share the singing title, and
        // types 8 and 9 share the rhythm title; any other type leaves the title empty.
        switch (data.question_type){
            case 1://单选题
                text="单项选择题";
                break;
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                text="演唱题";
                break;
            case 8:
            case 9:
                text="节奏题";
                break;
            default:
                break;
        }
        tv_scanstron_title.setText(text);
        // Only the map's values are kept, in the order its key set iterates, and the keys are
        // dropped; the list is final so the anonymous adapter below can read it.
        final LinkedList<Integer> linkedList= new LinkedList<>();
        for( Integer i:data.hashMap.keySet()){
            linkedList.add(data.hashMap.get(i));
        }
       gv_scantron.setAdapter(new BaseAdapter() {
           @Override
           public int getCount() {
               return linkedList.size();
           }

           @Override
           public Object getItem(int position) {
               return linkedList.get(position);
           }

           @Override
           public long getItemId(int position) {
               return position;
           }

           @Override
           public View getView(final int position, View convertView, ViewGroup parent) {
               // A new cell is inflated for every position with no parent, and the root view is
               // cast straight to TextView, so the item layout's root must be a TextView.
               View view= LayoutInflater.from(getContext()).inflate(R.layout.item_scantron_title,null);
               // A value of -1 gets shallow grey text and the scantron_item_select background; any
               // other value gets green text and scantron_item_selected, and in both cases the
               // number itself is shown as the cell text.
               if(linkedList.get(position)==-1){
                   ( (TextView)view).setTextColor(getContext().getResources().getColor(R.color.gray_shallow));
                   view.setBackgroundResource(R.drawable.scantron_item_select);
               }else{
                   ( (TextView)view).setTextColor(getContext().getResources().getColor(R.color.green));
                   view.setBackgroundResource(R.drawable.scantron_item_selected);
               }
               ( (TextView)view).setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(getContext(),15));
               ( (TextView)view).setText(String.valueOf(linkedList.get(position)));
               view.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       // position is zero-based, so the first cell reports 0 in the toast.
                       UIHelper.showToast(getContext(),"第"+position+"被点击了");
                   }
               });
               return view;
           }
       });
    }
}
