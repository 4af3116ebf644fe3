/*
 * Binds one shop search result into a list row that shows the image, name, address and distance
 * the same way as the category row, and also lists the shop's courses. The first course fills
 * rl_first_course. When there are more, text_more is shown, and pressing it inflates one
 * ll_more_course row for each remaining course. Clicking any course row opens CourseDetailActivity
 * with shop_id and subject_id in a Bundle stored under the extra "bundle". Because holders are
 * reused, every setData call sets the visibility of the course views again.
 */
package com.zenvetia.meiyu.modules.musicMap.holder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easyrecyclerview.adapter.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.modules.musicMap.bean.MusicShopFromServer;
import com.zenvetia.meiyu.modules.musicMap.widget.CourseDetailActivity;
import com.zenvetia.meiyu.utils.DisplayUtil;
import com.zenvetia.meiyu.utils.StringUtils;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 搜索结果页
 */
public class SearchHodler extends BaseViewHolder<MusicShopFromServer.ListBean.ResultsBean> {

    SimpleDraweeView image_head;
    TextView text_name;
    TextView text_location;
    TextView text_dis;
    TextView text_course;
    TextView text_more;
    LinearLayout ll_more_course;
    /**
     * Created once from the constructor's context and used to inflate each extra course row.
     */
    LayoutInflater layoutInflater;
    Context context;

    RelativeLayout rl_first_course;
    View line1;
    View line2;

    public SearchHodler(Context context, ViewGroup parent, int item_layout) {
        super(parent, item_layout);
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        image_head = $(R.id.image_head);
        text_name = $(R.id.text_name);
        text_location = $(R.id.text_location);
        text_dis = $(R.id.text_dis);
        text_course = $(R.id.text_course);
        text_more = $(R.id.text_more);
        ll_more_course = $(R.id.ll_more_course);

        rl_first_course = $(R.id.rl_first_course);
        line1 = $(R.id.line1);
        line2 = $(R.id.line2);
    }

    @Override
    public void setData(final MusicShopFromServer.ListBean.ResultsBean object) {
        super.setData(object);

        String shop_head = object.getObj().getHead_img();

        Uri uri = Uri.parse(shop_head + "_" + DisplayUtil.dp2px(context, 86) + "x" + DisplayUtil.dp2px(context, 60) + ".jpg");
        image_head.setImageURI(uri);
        text_name.setText(object.getObj().getShop_name());
        text_location.setText(object.getObj().getAddr());
        // The shop description is only a default here; when the shop has courses, the branch below
        // replaces it with the first course name.
        text_course.setText(object.getObj().getDescribe());

        // Uses the default locale and always three decimals, so 1.5 becomes 1.500 for the km text.
        String dis = new DecimalFormat("0.000").format(object.getDis());//format 返回的是字符串
        if (!StringUtils.isEmpty(dis)) {

            if (object.getDis() < 0) {
                text_dis.setText("");
            } else if (object.getDis() < 1) {
                // Rounds to whole metres, so 0.1234 km shows as 123m.
                double dis_m = Math.round(object.getDis() * 1000);// 转m
                // The int cast drops the .0 from the rounded value, so 0.5 km prints as 500m.
                text_dis.setText((int) dis_m + "m");
            } else { // <1km:显示值向下取整，单位m>1km:保留三位小数,加单位km
                text_dis.setText(dis + "km");
            }
        }


        // Final so the click listeners below can read it; it may be null or empty.
        final List<MusicShopFromServer.ListBean.ResultsBean.ObjBean.SubjectBean> subjectBeanList = object.getObj().getSubject();

        // A null list and an empty list both go to the else branch, which hides the first-course
        // row, text_more, ll_more_course and line2.
        if (subjectBeanList != null && subjectBeanList.size() > 0) {
            // A single course leaves nothing to expand, so text_more and ll_more_course stay
            // hidden and only line2 shows.
            if (subjectBeanList.size() == 1) {
                text_course.setText(subjectBeanList.get(0).getSubject_name());
                rl_first_course.setVisibility(View.VISIBLE);
                text_more.setVisibility(View.GONE);
                ll_more_course.setVisibility(View.GONE);
                line1.setVisibility(View.GONE);
                line2.setVisibility(View.VISIBLE);
            } else {
                text_course.setText(subjectBeanList.get(0).getSubject_name());
                rl_first_course.setVisibility(View.VISIBLE);
                text_more.setVisibility(View.VISIBLE);
                // Removes rows that a reused holder may have inflated for an earlier shop, so the
                // list starts empty until text_more is pressed.
                ll_more_course.removeAllViews();
                ll_more_course.setVisibility(View.VISIBLE);
                line1.setVisibility(View.VISIBLE);
                line2.setVisibility(View.VISIBLE);
            }
        } else {
            rl_first_course.setVisibility(View.GONE);
            text_more.setVisibility(View.GONE);
            ll_more_course.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
        }

        // This listener reads element 0, which exists whenever rl_first_course is visible, because
        // that row is GONE for a null or empty list.
        rl_first_course.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("shop_id", subjectBeanList.get(0).getShop_id());
                bundle.putString("subject_id", subjectBeanList.get(0).get_id());
                context.startActivity(new Intent(context, CourseDetailActivity.class).putExtra("bundle", bundle));
            }
        });
        // Each press hides text_more, so the extra rows are inflated at most once per bind; a
        // later bind hides them or clears them again.
        text_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                text_more.setVisibility(View.GONE);
                int i = 0;
                // the first course is already shown in rl_first_course
                for (final MusicShopFromServer.ListBean.ResultsBean.ObjBean.SubjectBean subjectBean : subjectBeanList) {
                    if (i == 0) {
                        i++;
                        continue;
                    }

                    i++;
                    // Inflated with a null parent, so the root layout attributes from the row XML
                    // are not applied, and addView gives it ll_more_course's default layout
                    // parameters.
                    View view = layoutInflater.inflate(R.layout.ll_more_course, null);
                    TextView text_course_more = (TextView) view.findViewById(R.id.text_course);
                    text_course_more.setText(subjectBean.getSubject_name());
                    ll_more_course.addView(view);

                    // subjectBean is final for each loop pass, so each row opens its own course:
                    // the first added row opens list index 1.
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("shop_id", subjectBean.getShop_id());
                            bundle.putString("subject_id", subjectBean.get_id());
                            context.startActivity(new Intent(context, CourseDetailActivity.class).putExtra("bundle", bundle));
                        }
                    });

                }
            }
        });
    }
}
