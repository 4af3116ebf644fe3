/*
 * Shows one course of a shop. It reads the shop and subject ids from the launching intent, asks a
 * presenter for the course detail, and fills the text views when the callback delivers the data.
 * initData relies on the presenter that initPresenter creates, so initPresenter has to be called
 * first. The booking text passes the same two ids on to AppointmentActivity.
 */
package com.zenvetia.meiyu.modules.musicMap.widget;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.constants.G;
import com.zenvetia.meiyu.common.views.MyScrollView;
import com.zenvetia.meiyu.modules.musicMap.bean.CourseDetailBean;
import com.zenvetia.meiyu.modules.musicMap.presenter.GetCourseDetailPresentImp;
import com.zenvetia.meiyu.modules.musicMap.view.GetCourseDetailView;
import com.zenvetia.meiyu.modules.musicMap.vo.GetCourseDetailRequest;
import com.zenvetia.meiyu.modules.musicMap.vo.GetCourseDetailResponse;
import com.zenvetia.meiyu.utils.URLImageGetter;

public class CourseDetailActivity extends StudentBaseActivity implements GetCourseDetailView {
    TextView text_times;
    TextView text_duraction;
    TextView text_type;
    TextView text_des;
    TextView text_yue;
    MyScrollView content_course_detail;
    private GetCourseDetailPresentImp getCourseDetailPresentImp;
    private String shop_id;
    private String subject_id;
    private CourseDetailBean courseDetailBean;

    @Override
    protected void initEvent() {
        text_yue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The ids are read when the click happens, so the values stored by initData are
                // the ones forwarded.
                bundle.putString("shop_id", shop_id);
                bundle.putString("subject_id", subject_id);
                toActivity(AppointmentActivity.class, bundle);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The intent must carry a Bundle under "bundle". If an id is missing there, getString
        // yields null, and that null is put into the request as is.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        shop_id = bundle.getString("shop_id");
        subject_id = bundle.getString("subject_id");
        GetCourseDetailRequest request = new GetCourseDetailRequest();
        request.shop_id = shop_id;
        request.subject_id = subject_id;
        getCourseDetailPresentImp.getCourseList(request);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_course_detail);
    }

    @Override
    public void initPresenter() {
        getCourseDetailPresentImp = new GetCourseDetailPresentImp(this);
    }

    public void setView() {
        // When the response carried no data, every view keeps what the layout gave it.
        if (courseDetailBean != null) {
            // The class hour count gets the suffix 课时; for example, 12 is shown as "12课时".
            text_times.setText(courseDetailBean.getSubject().getClass_hour()+"课时");
            String des = courseDetailBean.getSubject().getDescribe();
            text_des.setMovementMethod(ScrollingMovementMethod.getInstance());
            // This second call replaces the ScrollingMovementMethod set just above, so the
            // description handles taps on links from the HTML.
            text_des.setMovementMethod(LinkMovementMethod.getInstance());

            // Html.fromHtml asks this getter for a Drawable for each img tag in the description.
            // The null third argument means no custom tag handler is used.
            URLImageGetter imgGetter = new URLImageGetter(this, text_des);
            text_des.setText(Html.fromHtml(des, imgGetter,null));
            // Appending the empty string turns the duration into text. If it were an int, passing
            // it directly would make setText treat it as a resource id.
            text_duraction.setText(courseDetailBean.getSubject().getDuration()+"");

            StringBuilder sb = new StringBuilder();
            // Class modes are 1-based codes, used as an index into G.class_mode_des after
            // subtracting 1, and joined with ";" with no separator after the last one. For
            // example, codes [1, 3] give entry 0, then ";", then entry 2. A null or empty list
            // leaves text_type unchanged.
            if(courseDetailBean.getSubject().getClass_mode()!=null&&courseDetailBean.getSubject().getClass_mode().size()>0){
                for(int i=0;i<courseDetailBean.getSubject().getClass_mode().size();i++){
                    if(i<courseDetailBean.getSubject().getClass_mode().size()-1){
                        sb.append(G.class_mode_des[courseDetailBean.getSubject().getClass_mode().get(i) - 1]);
                        sb.append(";");
                    }else {
                        sb.append(G.class_mode_des[courseDetailBean.getSubject().getClass_mode().get(i) - 1]);
                    }
                }
                text_type.setText(sb.toString());
            }
        }
    }

    @Override
    public void getCourseDetailCallBack(GetCourseDetailResponse response) {
        courseDetailBean = response.data;
        setView();
    }

    @Override
    public void getCourseDetailError() {

    }

}
