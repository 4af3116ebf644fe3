/*
 * Shows a full-screen dialog that pages through a list of image URLs and counts them as "n/total".
 * newInstance packs the URLs and a start index into the arguments, initData reads them back, and
 * initView attaches a ViewPagerAdapter and jumps to the start page. Each page loads its bitmap
 * with Glide and then gets a PhotoViewAttacher for pinch zoom. A tap on a page or a downward swipe
 * through MNGestureView calls the OnDismissListener. The adapter records the shown page in
 * mCurrentView, which both the swipe check and the shared-element callback read.
 */
package com.zenvetia.meiyu.common.views;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.SharedElementCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.maning.imagebrowserlibrary.view.MNGestureView;
import com.maning.imagebrowserlibrary.view.MNViewPager;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Preview浏览查看页的Dialog
 */
public class DialogPreviewFragment extends BaseFragment {

    /**
     * These three are assigned by DialogPreviewFragment$$ViewBinder.bind and reset to null by its
     * unbind.
     */
    MNGestureView mnGestureView;
    MNViewPager viewPagerBrowser;
    TextView tv_number;

    private PreviewFragmentAdapter mPreviewFragmentAdapter;

    /**
     * Created in initView. canSwipe asks it for the page on screen.
     */
    private ViewPagerAdapter mViewPagerAdapter;

    /**
     * A 0-based page index from the "extra_start_position" argument, so 2 opens the third URL.
     */
    private int startIndex;
    /**
     * Updated on each page change and written to the saved state under "extra_current_position".
     */
    private int mCurrentPosition;
    private int mStartPosition;

    /**
     * Set in initData. The adapter count and the counter text both read its size, so it must be
     * set before initView attaches the adapter.
     */
    private List<String> imageUrls;
    /**
     * Called with no null check on page tap, image tap and down swipe, so it must be set before
     * the dialog is shown.
     */
    private OnDismissListener mOnDismissListener;

    /**
     * 共享元素开始动画和结束动画回调
     */
    private boolean mIsReturning;
    /**
     * Holds the root view of the page the ViewPager last passed to setPrimaryItem. It is null
     * until the first such call.
     */
    private View mCurrentView;
    /**
     * Registered as the enter shared-element callback in onCreateView. While returning, it checks
     * that the current page view is on screen. getLocalVisibleRect writes the visible area into
     * rect and returns whether any of the view is visible. If the user paged away from the start
     * position, the callback replaces the transition mapping with that page's view under its own
     * transition name, so the return animation targets the image now shown.
     */
    SharedElementCallback mCallback =  new SharedElementCallback() {
        @Override
        public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
            if (mIsReturning) {
                ImageView sharedElement = (ImageView) mCurrentView;
                Rect rect = new Rect();
                getDialog().getWindow().getDecorView().getHitRect(rect);
                boolean localVisibleRect = sharedElement.getLocalVisibleRect(rect);
                if (localVisibleRect) {
                    if (sharedElement == null) {
                        names.clear();
                        sharedElements.clear();
                    } else if (mStartPosition != mCurrentPosition) {
                        names.clear();
                        // getTransitionName exists only from API 21. On older versions, names and
                        // sharedElements are left empty after the clear calls.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            names.add(sharedElement.getTransitionName());
                        }
                        sharedElements.clear();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            sharedElements.put(sharedElement.getTransitionName(), sharedElement);
                        }
                    }
                }
            }
        }
    };

    /**
     * ViewPager的数据适配器
     */
    class ViewPagerAdapter extends PagerAdapter {


        /**
         * Builds one page per URL. Pages are plain views rather than fragments.
         */
        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The key object for a page is the page view itself, because instantiateItem returns
            // the view it added.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page is inflated with no parent and then attached by container.addView below.
            RelativeLayout rlItemStem
                    = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.ll_single_answer_sheet, null);
            final ImageView img = (ImageView) rlItemStem.findViewById(R.id.imageview_zoom);
            final ImageView imageview_placeholder = (ImageView) rlItemStem.findViewById(R.id.imageview_placeholder);
            // Glide loads the URL as a bitmap with no fade-in and caches it on disk under
            // DiskCacheStrategy.ALL. It shows the loading image while pending or when the URL is
            // null, and the failure image on error.
            Glide.with(getContext())
                    .load(imageUrls.get(position))
                    .asBitmap()
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.image_loading_new)
                    .fallback(R.mipmap.image_loading_new)
                    .error(R.mipmap.image_load_failure_new)
                    .listener(new RequestListener<String, Bitmap>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<Bitmap> target,
                                                   boolean isFirstResource) {
                            // On failure, the separate placeholder view shows the failure image.
                            // Returning false lets Glide go on with its usual failure handling.
                            imageview_placeholder.setVisibility(View.VISIBLE);
                            imageview_placeholder.setImageResource(R.mipmap.image_load_failure_new);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            // Returning false lets the bitmap reach the SimpleTarget below.
                            return false;
                        }
                    })
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource,
                                                    GlideAnimation<? super Bitmap> glideAnimation) {
                            // The PhotoViewAttacher is made only after a successful load. It is
                            // stored in the image's tag under R.id.imageview_zoom, where canSwipe
                            // looks for it. Pages that are still loading or that failed have no
                            // such tag.
                            imageview_placeholder.setVisibility(View.GONE);
                            img.setImageBitmap(resource);
                            PhotoViewAttacher attacher = new PhotoViewAttacher(img);
                            img.setTag(R.id.imageview_zoom, attacher);
                            attacher.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                                @Override
                                public void onViewTap(View view, float x, float y) {
                                    mOnDismissListener.onDismiss();
                                }
                            });
                            // update() makes the attacher recompute its display for the bitmap
                            // just set.
                            attacher.update();
                        }
                    });
            // A tap on the page area outside the image closes the dialog too.
            rlItemStem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnDismissListener.onDismiss();
                }
            });
            // The same view must be added and returned, because isViewFromObject compares them by
            // identity.
            container.addView(rlItemStem);
            return rlItemStem;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }


        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // ViewPager passes the object that instantiateItem returned for the current page.
            // Storing it here is what canSwipe and mCallback rely on.
            mCurrentView = (View) object;
        }

        public View getPrimaryItem(){
            return mCurrentView;
        }
    }

    /**
     * 简单的Fragment适配器
     */
    class PreviewFragmentAdapter extends FragmentPagerAdapter {

        /**
         * Fragments are kept in the order addFragment was called, so position i is the i-th
         * fragment added.
         */
        private final List<BaseFragment> mFragments = new ArrayList<>();

        public PreviewFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(BaseFragment fragment) {
            mFragments.add(fragment);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only for a position that has no fragment in the
            // FragmentManager yet.
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }

    /**
     * The keys must match those read in initData. For example, startIndex 2 with five URLs opens
     * the third image with the counter "3/5".
     */
    public static DialogPreviewFragment newInstance(ArrayList<String> imageUrls,
                                                    int startIndex) {
        Bundle args = new Bundle();
        args.putStringArrayList("imageUrls", imageUrls);
        args.putInt("extra_start_position", startIndex);
        DialogPreviewFragment fragment = new DialogPreviewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Color 0 is fully transparent. Together with zero decor padding and MATCH_PARENT width
        // and height, the dialog fills the screen with no frame. requestWindowFeature has to run
        // before the dialog's content is set, which is why this work happens here, before super
        // inflates the layout.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        setEnterSharedElementCallback(mCallback);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // IMMERSIVE_STICKY lets the hidden bars reappear briefly on an edge swipe without clearing
        // these flags.
        super.onViewCreated(view, savedInstanceState);
        //隐藏状态栏和虚拟按键
        viewPagerBrowser.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        );
    }

    @Override
    public void initEvent() {
        viewPagerBrowser.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The position is recorded before the counter is redrawn, so saved state and the
                // shared-element check see the selected page.
                mCurrentPosition = position;
                setNumber(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        mnGestureView.setOnGestureListener(new MNGestureView.OnCanSwipeListener() {
            @Override
            public boolean canSwipe() {
                // The close gesture is allowed only while the current page's image is not zoomed
                // in. This needs setPrimaryItem to have run first.
                ImageView imageView = (ImageView) mViewPagerAdapter.getPrimaryItem().findViewById(R.id.imageview_zoom);
                // When the image has not loaded there is no attacher, and the image counts as
                // normal scale. For example, with a minimum scale of 1.0, a zoom of 2.0 returns
                // false, so dragging pans the image instead of closing. Back at 1.0 it returns
                // true.
                Object attacher = imageView.getTag(R.id.imageview_zoom);
                boolean isNormalScale = !(attacher instanceof PhotoViewAttacher)
                        || ((PhotoViewAttacher) attacher).getScale() <= ((PhotoViewAttacher) attacher).getMinimumScale();
                return isNormalScale;
            }
        });

        mnGestureView.setOnSwipeListener(new MNGestureView.OnSwipeListener() {
            @Override
            public void downSwipe() {//下滑关闭
                // Called when the down swipe goes far enough to close.
                mOnDismissListener.onDismiss();
            }

            @Override
            public void onSwiping(float swipeRatio) {
                // The counter is hidden while the page is being dragged. overSwipe shows it again
                // if the drag springs back.
                tv_number.setVisibility(View.GONE);

                // Maps swipeRatio to an opacity clamped to [0.3, 1]. A ratio of 0 gives 1, 175
                // gives 0.65, and 350 or more gives 0.3.
                float alpha = 1 - swipeRatio / 500;
                if (alpha < 0.3) {
                    alpha = 0.3f;
                }
                if (alpha > 1) {
                    alpha = 1;
                }
            }

            @Override
            public void overSwipe() {//没有超过展示图片N的距离，则需要弹回
                tv_number.setVisibility(View.VISIBLE);
            }

        });
    }

    @Override
    public void initData() {
        final Bundle arguments = getArguments();
        // getStringArrayList returns null if the key is absent, which would break getCount and
        // setNumber. Callers should go through newInstance.
        imageUrls = arguments.getStringArrayList("imageUrls");
        startIndex = arguments.getInt("extra_start_position");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("extra_current_position", mCurrentPosition);
    }

    @Override
    public void initView() {
        // The adapter must be set before setCurrentItem, and false jumps straight to the page
        // without scrolling. setNumber is called directly so the counter is filled from the start
        // rather than waiting for a page change.
        mViewPagerAdapter = new ViewPagerAdapter();
        viewPagerBrowser.setAdapter(mViewPagerAdapter);
        viewPagerBrowser.setCurrentItem(startIndex,false);
        setNumber(startIndex);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_preview_dialog_fragment;
    }

    private void setNumber(int position) {
        // Turns the 0-based position into 1-based text. For example, position 0 with 4 URLs gives
        // "1/4".
        tv_number.setText((position + 1) + "/" + imageUrls.size());
    }

    /**
     * Set this before the dialog is shown. Every close path calls the listener without a null
     * check.
     */
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}
