/*
 * Replaces the app's modified copy of AppIntro (com.github.paolorotolo.appintro; the served one sits on another base
 * class): an intro screen on the app's BaseActivity paging through the slides that init() adds, with 跳过 and
 * 下一步 (完成 on the last slide) below. A swipe to the left on the last slide goes to the
 * LastPageSwipeLeftCallback.
 */
package com.github.paolorotolo.appintro;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zenvetia.meiyu.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public abstract class AppIntro extends BaseActivity {
    private final List<Fragment> slides = new ArrayList<>();
    private ViewPager pager;
    private TextView next;
    private LastPageSwipeLeftCallback lastPageSwipeLeftCallback;
    private float downX;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(buildLayout());
        init(savedInstanceState);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return slides.get(position);
            }

            @Override
            public int getCount() {
                return slides.size();
            }
        });
        showButtons();
    }

    public abstract void init(Bundle savedInstanceState);

    public abstract void onSkipPressed();

    public abstract void onDonePressed();

    public abstract void onNextPressed();

    public abstract void onSlideChanged();

    public void addSlide(Fragment fragment) {
        slides.add(fragment);
        PagerAdapter adapter = pager.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            showButtons();
        }
    }

    public void setLastPageSwipeLeftCallback(LastPageSwipeLeftCallback callback) {
        lastPageSwipeLeftCallback = callback;
    }

    private boolean onLastSlide() {
        return pager.getCurrentItem() >= slides.size() - 1;
    }

    private void showButtons() {
        next.setText(onLastSlide() ? "完成" : "下一步");
    }

    @SuppressLint("ClickableViewAccessibility")
    private View buildLayout() {
        FrameLayout root = new FrameLayout(this);
        pager = new ViewPager(this) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                // every finger on the pages passes here, also where a slide takes the touch itself
                if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    downX = ev.getX();
                } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && onLastSlide() && lastPageSwipeLeftCallback != null
                        && downX - ev.getX() > getWidth() / 5f) {
                    lastPageSwipeLeftCallback.swipeLeftCallback();
                }
                return super.dispatchTouchEvent(ev);
            }
        };
        pager.setId(R.id.intro_pager);
        root.addView(pager);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showButtons();
                onSlideChanged();
            }
        });
        LinearLayout bar = new LinearLayout(this);
        bar.setBackgroundColor(Color.WHITE);
        TextView skip = button("跳过");
        skip.setId(R.id.intro_skip);
        skip.setOnClickListener(v -> onSkipPressed());
        next = button("下一步");
        next.setId(R.id.intro_next);
        next.setOnClickListener(v -> {
            if (onLastSlide()) {
                onDonePressed();
            } else {
                pager.setCurrentItem(pager.getCurrentItem() + 1);
                onNextPressed();
            }
        });
        bar.addView(skip);
        bar.addView(new View(this), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(next);
        root.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        return root;
    }

    private TextView button(String text) {
        TextView t = new TextView(this);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        t.setPadding(pad, pad, pad, pad);
        t.setText(text);
        t.setTextColor(0xFF3F8FD2);
        t.setTextSize(16);
        return t;
    }
}
