package com.yongchun.library.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.yongchun.library.R;
import com.yongchun.library.model.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 大图预览：左右翻看选图页的图片和视频（每页一个 ImagePreviewFragment），顶部显示第几张；
 * 点图片切换顶栏的显示。
 */
public class ImagePreviewActivity extends AppCompatActivity {
    private static final String EXTRA_POSITION = "position";
    /** 列表在进程内交给预览页：整个相册放进 intent 会超过 binder 的传输上限。 */
    private static List<LocalMedia> previewList;

    private View rl_preview_bar;
    private TextView tv_preview_index;
    private List<LocalMedia> medias;

    public static void startPreview(Activity context, ArrayList<LocalMedia> medias, int position) {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        previewList = medias;
        intent.putExtra(EXTRA_POSITION, position);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        medias = previewList;
        if (medias == null) medias = new ArrayList<>();
        rl_preview_bar = findViewById(R.id.rl_preview_bar);
        tv_preview_index = (TextView) findViewById(R.id.tv_preview_index);
        findViewById(R.id.tv_preview_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ViewPager pager = (ViewPager) findViewById(R.id.preview_pager);
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                LocalMedia media = medias.get(position);
                return ImagePreviewFragment.getInstance(media.getPath(), media.getMediaType());
            }

            @Override
            public int getCount() {
                return medias.size();
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        pager.setCurrentItem(position);
        showIndex(position);
    }

    private void showIndex(int position) {
        tv_preview_index.setText((position + 1) + "/" + medias.size());
    }

    /**
     * 顶栏显示时隐藏，隐藏时显示。
     */
    public void switchBarVisibility() {
        rl_preview_bar.setVisibility(rl_preview_bar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
