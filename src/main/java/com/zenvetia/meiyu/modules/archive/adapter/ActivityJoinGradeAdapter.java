/*
 * Fills a BaseAdapter with one row per GradesBean. The grade label comes from CommonUtils for the
 * parsed grade string, and the type label joins the grade's tag names with "->". getView reuses
 * convertView when one is passed and looks up both TextViews by id on every call.
 */
package com.zenvetia.meiyu.modules.archive.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.archive.beans.ArtActivityBean;
import com.zenvetia.meiyu.utils.CommonUtils;
import com.zenvetia.meiyu.utils.StringUtils;

import java.util.List;

public class ActivityJoinGradeAdapter extends BaseAdapter {

    public Context mContext;
    public List<ArtActivityBean.GradesBean> list;
    private LayoutInflater layoutInflater;

    public ActivityJoinGradeAdapter(Context mContext, List<ArtActivityBean.GradesBean> list) {
        this.mContext = mContext;
        this.list = list;
        layoutInflater = LayoutInflater.from(mContext);
    }

    public List<ArtActivityBean.GradesBean> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when no recycled view is passed; otherwise the passed view is
            // rebound, which is why both labels are set on every call.
            convertView = layoutInflater.inflate(R.layout.item_activity_join_grade, null);
        }
        ArtActivityBean.GradesBean gradesBean = list.get(position);
        TextView item_grade_name = (TextView) convertView.findViewById(R.id.item_grade_name);
        TextView item_type_name = (TextView) convertView.findViewById(R.id.item_type_name);
        item_grade_name.setText(CommonUtils.getGradeByIndex(StringUtils.parseInt(gradesBean.getGrade())));
        StringBuilder sb = new StringBuilder();
        // getTags() must not return null, since the loop iterates it directly. Each tag name is
        // followed by "->", including the last one.
        for (ArtActivityBean.GradesBean.TagsBean tagsBean : gradesBean.getTags()) {
            sb.append(tagsBean.getTag_name());
            sb.append("->");
        }
        String typeName = sb.toString();
        // With no tags the builder is empty and the label is cleared.
        if (!StringUtils.isEmpty(typeName) && typeName.length() > 0) {
            // Dropping the last two characters removes the trailing separator: tags A and B build
            // "A->B->", which is shown as "A->B".
            item_type_name.setText(typeName.substring(0, typeName.length() - 2));
        } else {
            item_type_name.setText("");
        }
        return convertView;
    }
}
