/*
 * Shows one row per course entry with its subject name, class hours, duration per class hour and
 * teaching modes. getView reuses the view passed in when there is one and finds the child text
 * views through ViewHodler.get. The teaching modes are joined with semicolons, and the mode line
 * is left blank when a course has none.
 */
package com.zenvetia.meiyu.modules.musicMap.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.constants.G;
import com.zenvetia.meiyu.modules.musicMap.bean.CourseBean;
import com.zenvetia.meiyu.utils.ViewHodler;

import java.util.List;

public class CourseAdapter extends BaseAdapter {
    private List<CourseBean.ListBean> courseList;

    private LayoutInflater layoutInflater;
    private Context context;

    public CourseAdapter(List<CourseBean.ListBean> courseList, Context context) {
        this.courseList = courseList;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return courseList.size();
    }

    @Override
    public Object getItem(int i) {
        return courseList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled row keeps its old text until each field is set again below, so every branch
        // sets every text view.
        if (view == null) {

            view = layoutInflater.inflate(R.layout.item_course, null);
        }
        TextView course_name = (TextView) ViewHodler.get(view, R.id.text_course_name);
        TextView course_keshi = (TextView) ViewHodler.get(view, R.id.text_course_keshi);
        TextView course_shichang = (TextView) ViewHodler.get(view, R.id.text_course_shichang);
        TextView course_type = (TextView) ViewHodler.get(view, R.id.text_course_type);
        CourseBean.ListBean listBean = courseList.get(i);
        course_name.setText(listBean.getSubject_name());
        // A class hour of 10 gives "10课时".
        course_keshi.setText(listBean.getClass_hour()+"课时");
        course_shichang.setText("课程时长: "+listBean.getDuration()+"/课时");
        StringBuilder sb=new StringBuilder();
        // A null or empty mode list sets the text to "", so a recycled row does not keep the
        // previous course's modes.
        if(listBean.getClass_mode()!=null&&listBean.getClass_mode().size()>0){
            // Each mode value m is shown as class_mode_des[m - 1], so values start at 1 and must
            // not exceed the array length. For example, modes [1, 3] give element 0, then ";",
            // then element 2, with no trailing semicolon.
            for(int v=0;v<listBean.getClass_mode().size();v++){
                if(v<listBean.getClass_mode().size()-1){
                    sb.append(G.class_mode_des[listBean.getClass_mode().get(v)-1]);
                    sb.append(";");
                }else{
                    sb.append(G.class_mode_des[listBean.getClass_mode().get(v)-1]);

                }
            }
            course_type.setText("上课方式: "+ sb.toString());
        }else{
            course_type.setText("");
        }




        return view;
    }
}
