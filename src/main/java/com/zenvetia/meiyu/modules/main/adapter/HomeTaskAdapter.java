/*
 * Backs a list view of home tasks, where each row shows a task title with a done/target count and
 * a go button that posts a HomeTaskEvent carrying the task's key to the shared event bus. The list
 * is kept by reference, so the count and rows follow whatever the caller's list holds at each
 * refresh.
 */
package com.zenvetia.meiyu.modules.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.event.BusProvider;
import com.zenvetia.meiyu.event.HomeTaskEvent;
import com.zenvetia.meiyu.modules.main.beans.HomeTaskBean;
import com.zenvetia.meiyu.utils.ViewHodler;

import java.util.List;

public class HomeTaskAdapter extends BaseAdapter {

    private List<HomeTaskBean.TaskInfo> list;

    private LayoutInflater layoutInflater;

    private Context mContext;

    public HomeTaskAdapter(List<HomeTaskBean.TaskInfo> list, Context context) {
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
        mContext = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null){
            // A row is inflated only when no recycled view is offered; otherwise the old view is
            // rebound, so the title and listener must be reset on every call.
            view = layoutInflater.inflate(R.layout.item_home_child_task_info,null);
        }
        TextView title = ViewHodler.get(view, R.id.tv_item_task_title);
        TextView go = ViewHodler.get(view, R.id.tv_item_goto);
        final HomeTaskBean.TaskInfo bean =  list.get(i);
        // 完成数超过目标数时按目标数显示
        if (bean.done>bean.condition){
            // For example, done 5 with condition 3 shows "(3/3)", while done 2 with condition 3
            // shows "(2/3)".
            title.setText(bean.title+"("+bean.condition+"/"+bean.condition+")");
        }else {
            title.setText(bean.title+"("+bean.done+"/"+bean.condition+")");
        }

        // A new listener is set on each bind so that a recycled row posts the key of the task it
        // now shows, not the key of the task it was built for.
        go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BusProvider.getBusInstance().post(new HomeTaskEvent(bean.key));
            }
        });
        return view;
    }
}
