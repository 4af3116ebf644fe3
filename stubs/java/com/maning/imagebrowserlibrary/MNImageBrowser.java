/*
 * Replaces MNImageBrowser (com.maning.imagebrowserlibrary, not served): a full-screen dialog paging through the
 * pictures (loaded by the given ImageEngine) from the chosen one, with an "n/N" counter; a tap or a drag down closes
 * it. There is one kind each of transform, indicator and orientation, and no shade view.
 */
package com.maning.imagebrowserlibrary;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;
import com.maning.imagebrowserlibrary.view.MNGestureView;
import com.maning.imagebrowserlibrary.view.MNViewPager;

import java.util.ArrayList;
import java.util.List;

public class MNImageBrowser {
    private final Context context;
    private List<String> images = new ArrayList<>();
    private int position;
    private ImageEngine engine;
    private boolean indicatorHide;

    private MNImageBrowser(Context context) {
        this.context = context;
    }

    public static MNImageBrowser with(Context context) {
        return new MNImageBrowser(context);
    }

    public MNImageBrowser setImageList(ArrayList<String> images) {
        this.images = images == null ? new ArrayList<>() : images;
        return this;
    }

    public MNImageBrowser setCurrentPosition(int position) {
        this.position = position;
        return this;
    }

    public MNImageBrowser setImageEngine(ImageEngine engine) {
        this.engine = engine;
        return this;
    }

    public MNImageBrowser setIndicatorHide(boolean hide) {
        indicatorHide = hide;
        return this;
    }

    public MNImageBrowser setTransformType(ImageBrowserConfig.TransformType type) {
        return this;
    }

    public MNImageBrowser setIndicatorType(ImageBrowserConfig.IndicatorType type) {
        return this;
    }

    public MNImageBrowser setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType type) {
        return this;
    }

    public MNImageBrowser setCustomShadeView(View view) {
        return this;
    }

    /** Opens the browser; the view is the one tapped. */
    public void show(View view) {
        if (images.isEmpty()) {
            return;
        }
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        MNGestureView root = new MNGestureView(context);
        root.setBackgroundColor(Color.BLACK);
        FrameLayout content = new FrameLayout(context);
        MNViewPager pager = new MNViewPager(context);
        TextView counter = new TextView(context);
        counter.setTextColor(Color.WHITE);
        counter.setPadding(0, 48, 0, 0);
        counter.setVisibility(indicatorHide ? View.GONE : View.VISIBLE);
        content.addView(pager);
        content.addView(counter, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        root.addView(content);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View v, @NonNull Object o) {
                return v == o;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int i) {
                ImageView image = new ImageView(context);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(v -> dialog.dismiss());
                if (engine != null) {
                    engine.loadImage(context, images.get(i), image);
                }
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int i, @NonNull Object o) {
                container.removeView((View) o);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                counter.setText((i + 1) + "/" + images.size());
            }
        });
        int start = Math.max(0, Math.min(position, images.size() - 1));
        pager.setCurrentItem(start, false);
        counter.setText((start + 1) + "/" + images.size());
        root.setOnSwipeListener(new MNGestureView.OnSwipeListener() {
            @Override
            public void downSwipe() {
                dialog.dismiss();
            }

            @Override
            public void onSwiping(float distance) {
                root.getBackground().setAlpha((int) (255 * Math.max(0.3f, 1 - distance / 500)));
            }

            @Override
            public void overSwipe() {
                root.getBackground().setAlpha(255);
            }
        });
        dialog.setContentView(root);
        dialog.show();
    }
}
