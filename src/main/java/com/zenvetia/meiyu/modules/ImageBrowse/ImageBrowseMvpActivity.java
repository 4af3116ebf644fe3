/*
 * Shows a swipeable gallery of images whose addresses come in the launching intent's "bundle"
 * extra, starting at the page given by its "index" entry. initView reads the list, installs a
 * PagerAdapter that loads each page into a new ImageView with Glide, and then jumps to the start
 * page. A scroll listener keeps the text view showing the position as "n/total", and a click on
 * the pager closes the activity.
 */
package com.zenvetia.meiyu.modules.ImageBrowse;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.zenvetia.meiyu.R;

import java.util.ArrayList;

public class ImageBrowseMvpActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setOrientation(this);
        setContentView(R.layout.activity_image_browse);
        initView();
    }

    InterceptTouchEventViewpager mViewpager;
    TextView textView;
    private PagerAdapter mPagerAdapter;   //图片
    private ArrayList<String> mImageList;

    private int startIndex;

    protected void initView()
    {
        mViewpager = findViewById(R.id.viewPager1);
        textView = findViewById(R.id.textView1);
        // The intent must carry a "bundle" extra holding a string list "imageList"; getBundleExtra
        // returns null when that extra is absent, and the next line would then throw.
        Bundle bundle= getIntent().getBundleExtra("bundle");
        mImageList = bundle.getStringArrayList("imageList");
        // The adapter is set before setCurrentItem because ViewPager ignores a current-item
        // request while it has no adapter or no pages; an index outside the list is clamped by
        // ViewPager.
        setViewpager();
        startIndex = bundle.getInt("index",0);
        mViewpager.setCurrentItem(startIndex,false);
    }

    public static void setOrientation(Activity activity)
    {
        // API level 26 gets an unspecified orientation, and every other level is locked to
        // portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O)
        {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else
        {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

    }
    public void setViewpager()
    {
        mViewpager.setAdapter(mPagerAdapter = new PagerAdapter()
        {
            @Override
            public int getCount() {
                return mImageList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so a page matches
                // only its own view.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(ImageBrowseMvpActivity.this);
                Glide.with(ImageBrowseMvpActivity.this).load(mImageList.get(position)).into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        mViewpager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        /**
         * viewpager选择滑动切换监听器
         */
        mViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // i is the index of the leftmost visible page, shown 1-based, so the third of five
                // images reads "3/5".
                textView.setText((i+1)+"/"+mImageList.size());
            }
            @Override
            public void onPageSelected(int i) {

            }
            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

}
