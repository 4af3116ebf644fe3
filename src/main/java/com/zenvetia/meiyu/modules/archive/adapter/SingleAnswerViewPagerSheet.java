/*
 * Pages through a list of image sources in a ViewPager, one zoomable full-page image per entry.
 * Each page inflates ll_single_answer_sheet and starts a Glide bitmap load for its string. On
 * success the bitmap goes to the zoom view with a PhotoViewAttacher, and on failure a separate
 * placeholder view shows a failure image. A tap on the page closes the hosting activity. A long
 * press on a loaded image posts a ReviewImageLongClickEvent with the source and the bitmap size
 * details.
 */
package com.zenvetia.meiyu.modules.archive.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.event.BusProvider;
import com.zenvetia.meiyu.event.ReviewImageLongClickEvent;

import java.util.List;

import uk.co.senab.photoview.PhotoViewAttacher;

public class SingleAnswerViewPagerSheet extends PagerAdapter {
    List<String> answerSheetModels;
    /**
     * Must be an Activity, because the tap handlers cast it to close the screen and any other
     * Context would throw ClassCastException on tap.
     */
    Context mContext;
    public SingleAnswerViewPagerSheet(List<String> answerSheetModels, Context context){
        this.answerSheetModels = answerSheetModels;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return answerSheetModels.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final String answerSheetModel = answerSheetModels.get(position);
        final RelativeLayout layout = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.ll_single_answer_sheet,null);
        final ImageView img = (ImageView) layout.findViewById(R.id.imageview_zoom);
        final ImageView imageview_placeholder = (ImageView) layout.findViewById(R.id.imageview_placeholder);
        // The bitmap goes to a SimpleTarget rather than an ImageView, so Glide draws its
        // placeholder and error drawables into no view here. The separate placeholder view and the
        // listener below stand in for them.
        Glide.with(mContext).load(answerSheetModel).asBitmap().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.image_loading_new)
                .fallback(R.mipmap.image_loading_new)
                .error(R.mipmap.image_load_failure_new)
                .listener(new RequestListener<String, Bitmap>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                        imageview_placeholder.setVisibility(View.VISIBLE);
                        imageview_placeholder.setImageResource(R.mipmap.image_load_failure_new);
                        // Returning false leaves the failure to Glide's normal handling after the
                        // placeholder view has switched to the failure image.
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
                    public void onResourceReady(final Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        imageview_placeholder.setVisibility(View.GONE);
                        img.setImageBitmap(resource);
                        // A new attacher is made for each loaded bitmap, and update refreshes it
                        // for the bitmap just set.
                        PhotoViewAttacher mAttacher = new PhotoViewAttacher(img);
                        mAttacher.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                            @Override
                            public void onViewTap(View view, float v, float v2) {
                                ((Activity)mContext).finish();
                            }
                        });
                        mAttacher.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View view) {
                                // Height, width and byte count come from the decoded bitmap, not
                                // from the source itself.
                                BusProvider.getBusInstance().post(new ReviewImageLongClickEvent( answerSheetModel,resource.getHeight(),resource.getWidth(),resource.getByteCount()));
                                return true;
                            }
                        });
                        mAttacher.update();
                    }
                });
        // Taps outside the zoomed image also close the screen.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((Activity)mContext).finish();
            }
        });
        ((ViewPager) container).addView(layout);
        return layout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the page layout itself as the key object.
        return view == object;
    }
}
