/*
 * Shows pictures for a sorting exercise, each cell holding an image and a badge with the order the
 * user gave it. The constructor and updateList both rebuild imageList from the beans' image_url in
 * list order. This lets a tap on any cell post a PreviewEevnt with the whole URL list, the tapped
 * position, the adapter's index and the tapped image view. When showError is on, each badge is
 * colored by comparing the bean's index with its sort_index. setShowError only stores the flag, so
 * the cells change on the next redraw.
 */
package com.zenvetia.meiyu.modules.practice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.event.BusProvider;
import com.zenvetia.meiyu.event.PreviewEevnt;
import com.zenvetia.meiyu.modules.practice.beans.PaintSortBean;
import com.zenvetia.meiyu.utils.DisplayUtil;
import com.zenvetia.meiyu.utils.ImageLoaderUtils;
import com.zenvetia.meiyu.utils.ViewHodler;

import java.util.ArrayList;
import java.util.List;

public class PaintSortAdapter extends BaseAdapter {

    private List<PaintSortBean> sortBeanList;
    // 上下文
    private Context             context;
    //LayoutInflater
    private LayoutInflater      layoutInflater;
    private boolean showError = false;
    /**
     * Matches sortBeanList entry for entry, so the position in a preview event also indexes this
     * list.
     */
    private ArrayList<String> imageList;
    /**
     * Passed unchanged into each PreviewEevnt.
     */
    private int index;


    public PaintSortAdapter(List<PaintSortBean> sortBeanList, Context context,boolean showError,int index) {
        this.sortBeanList = sortBeanList;
        this.context = context;
        this.showError = showError;
        layoutInflater = LayoutInflater.from(context);
        imageList = new ArrayList<>();
        for(PaintSortBean bean:sortBeanList){
            imageList.add(bean.image_url);
        }
        this.index = index;
    }

    public void setShowError(boolean showError) {
        this.showError = showError;
    }

    @Override
    public int getCount() {
        return sortBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return sortBeanList.get(position);
    }

    /**
     * imageList is rebuilt before notifying, so preview positions match the new list.
     */
    public void updateList(List<PaintSortBean> sortBeanList) {
        this.sortBeanList = sortBeanList;
        imageList = new ArrayList<>();
        for(PaintSortBean bean:sortBeanList){
            imageList.add(bean.image_url);
        }
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        //填充布局
        View view = layoutInflater.inflate(R.layout.item_paint_sort, null);
        //分别管理控件
        final SimpleDraweeView image_sort =(SimpleDraweeView) ViewHodler.get(view, R.id.image_sort);
        TextView sortView = (TextView) ViewHodler.get(view, R.id.tv_sort);
        PaintSortBean bean = sortBeanList.get(position);
        // The image height is one third of the screen width left after 50dp. For example, a 1080
        // px screen where 50dp is 150 px gives (1080 - 150) / 3 = 310 px.
        image_sort.getLayoutParams().height=(DisplayUtil.getWidthInPx(context)-DisplayUtil.dp2px(context,50))/3;
        image_sort.setTag("0");
        // Shows the loading image while the picture loads and the reload image if it fails.
        ImageLoaderUtils.displayPlaceholderImageByGlideHaveReLoad(context,bean.image_url,image_sort, R.mipmap.image_loading_new,R.mipmap.image_practice_reload_nokuang);
        image_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BusProvider.getBusInstance().post(new PreviewEevnt(imageList,position,index,image_sort));
            }
        });
        // Prefixing an empty string passes text to setText; passing the bare int would be read as
        // a string resource id.
        sortView.setText(""+bean.sort_index);
        // A sort_index of -1 hides the badge; any other value shows it.
        if(bean.sort_index == -1){
            sortView.setVisibility(View.GONE);
        }else {
            sortView.setVisibility(View.VISIBLE);
        }
        // In error mode the badge keeps the normal border only when index equals sort_index,
        // otherwise it gets the error border. Outside error mode every badge uses the normal
        // border.
        if(showError){
            if(bean.index == bean.sort_index){
                sortView.setBackgroundResource(R.drawable.border_can_sort);
            }else{
                sortView.setBackgroundResource(R.drawable.border_error_sort);
            }
        }else {
            sortView.setBackgroundResource(R.drawable.border_can_sort);
        }
        return view;
    }
}
