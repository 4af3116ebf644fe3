/*
 * Student fragment showing a weekly-homework entry: its layout provides one text view, and tapping
 * it opens MyHomeWorkActivity. It has no data or view setup; initEvent only wires the click, and
 * it relies on the ViewBinder having filled text_week_homework first.
 */
package com.zenvetia.meiyu.modules.myHomeWork.fragment;

import android.view.View;
import android.widget.TextView;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseFragment;
import com.zenvetia.meiyu.modules.myHomeWork.widget.MyHomeWorkActivity;

public class WeekHomeWorkFragment extends StudentBaseFragment {

    TextView text_week_homework;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_week_homework;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
    }

    @Override
    public void initEvent() {
        // text_week_homework must already be bound here, otherwise setting the listener fails on a
        // null field.
        text_week_homework.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toActivity(MyHomeWorkActivity.class);
            }
        });
    }
}
