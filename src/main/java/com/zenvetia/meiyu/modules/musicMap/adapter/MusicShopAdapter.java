/*
 * Builds the rows of a shop list from server results, each showing a head image, shop name,
 * address and a distance label. getView inflates a row once, caches its child views in a
 * ViewHolder kept as the view's tag, and on later calls reuses the passed-in convertView and only
 * rebinds the data. The distance is formatted to three decimals and shown in meters when below one
 * and in kilometers otherwise.
 */
package com.zenvetia.meiyu.modules.musicMap.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.musicMap.bean.MusicShopFromServer;
import com.zenvetia.meiyu.utils.DisplayUtil;
import com.zenvetia.meiyu.utils.StringUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.List;

public class MusicShopAdapter extends BaseAdapter {
    private Context context;
    private List<MusicShopFromServer.ListBean.ResultsBean> musicShopBeanList;
    private LayoutInflater inflater;

    public MusicShopAdapter(List<MusicShopFromServer.ListBean.ResultsBean> musicShopBeanList, Context context) {
        this.musicShopBeanList = musicShopBeanList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return musicShopBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return musicShopBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        ViewHolder holder = null;
        View view = null;
        // A new row is inflated only when there is none to reuse; its looked-up children are
        // stored in the tag so reused rows skip findViewById.
        if (convertView == null){
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.item_music_shop, null);
            holder.image_head = (SimpleDraweeView) view.findViewById(R.id.image_head);
            holder.text_name = (TextView) view.findViewById(R.id.text_name);
            holder.text_location = (TextView) view.findViewById(R.id.text_location);
            holder.text_dis = (TextView) view.findViewById(R.id.text_dis);
            view.setTag(holder);
        }else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        MusicShopFromServer.ListBean.ResultsBean bean = musicShopBeanList.get(position);
        String img = bean.getObj().getHead_img();
        // The image URI is the stored address plus a size suffix built from the pixel values
        // DisplayUtil.dp2px gives for 86 and 60 dp; an empty address sets a null URI so a reused
        // row drops the previous shop's image.
        if (!StringUtils.isEmpty(img)){
            holder.image_head.setImageURI(Uri.parse(img + "_" + DisplayUtil.dp2px(context, 86) + "x" + DisplayUtil.dp2px(context, 60) + ".jpg"));
        }else {
            holder.image_head.setImageURI((Uri) null);
        }
        holder.text_name.setText(bean.getObj().getShop_name());
        holder.text_location.setText(bean.getObj().getAddr());
        // Locale.US fixes the decimal separator to a dot, which Double.valueOf below needs to
        // parse the formatted text.
        DecimalFormat decimalFormat=new DecimalFormat("0.000", new DecimalFormatSymbols(Locale.US));
        String shop_dis = decimalFormat.format(bean.getDis());
        if (!StringUtils.isEmpty(shop_dis)){
            // Negative distances clear the label, so a reused row does not keep an old value.
            if (bean.getDis() < 0){
                holder.text_dis.setText("");
            }else if (bean.getDis() < 1){
                double distances = Double.valueOf(shop_dis);
                int dis = (int) (distances * 1000);
                holder.text_dis.setText(dis+"m");
            }else {
                holder.text_dis.setText(shop_dis+"km");
            }
        }
        return view;
    }
    /**
     * Holds the child views of one inflated row so they are found once and reused while the row is
     * recycled.
     */
    private static class ViewHolder{
        SimpleDraweeView image_head;
        TextView text_name;
        TextView text_location;
        TextView text_dis;
    }
}
