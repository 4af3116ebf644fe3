package com.zenvetia.meiyu.modules.pk.widget;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.utils.FileUtil;
import com.zenvetia.meiyu.utils.ImageLoaderUtils;

/**
 * @desc        名画详情页面：拼图用的名画、画名和介绍。画取拼图时存下的原图（fileName），没有时按地址加载。
 */
public class PuzzleDrawDetailActivity extends StudentBaseActivity {

    ImageView image_draw;
    TextView text_draw_name;
    TextView text_draw_desc;
    TextView text_back;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_puzzle_draw_detail);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        super.initView();
        image_draw = (ImageView) findViewById(R.id.image_draw);
        text_draw_name = (TextView) findViewById(R.id.text_draw_name);
        text_draw_desc = (TextView) findViewById(R.id.text_draw_desc);
        text_back = (TextView) findViewById(R.id.text_back);
        Bundle bundle = getIntent().getBundleExtra("bundle");
        text_draw_name.setText(bundle.getString("name"));
        text_draw_desc.setText(bundle.getString("desc"));
        String fileName = bundle.getString("fileName");
        Bitmap bitmap = fileName == null ? null : FileUtil.getBitMap(fileName);
        if (bitmap != null) {
            image_draw.setImageBitmap(bitmap);
        } else {
            ImageLoaderUtils.displayImageByGlide(this, bundle.getString("image"), image_draw);
        }
    }

    @Override
    protected void initEvent() {
        text_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
