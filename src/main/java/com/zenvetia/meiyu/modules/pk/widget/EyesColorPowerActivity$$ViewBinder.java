package com.zenvetia.meiyu.modules.pk.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvetia.meiyu.R;

/**
 * ButterKnife binder that fills six view fields and clears them in unbind. No listeners are wired
 * here, since initEvent sets them.
 */
public class EyesColorPowerActivity$$ViewBinder<T extends EyesColorPowerActivity> implements ButterKnife.ViewBinder<T> {
    public EyesColorPowerActivity$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView throws if an id is absent from the bound layout. The cast must match
        // the view's actual class, which is a FrameLayout here despite the name.
        target.lin_eye_color_power = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.lin_eye_color_power, "field 'lin_eye_color_power'"), R.id.lin_eye_color_power, "field 'lin_eye_color_power'");
        target.lin_eye_color_power_back = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.lin_eye_color_power_back, "field 'lin_eye_color_power_back'"), R.id.lin_eye_color_power_back, "field 'lin_eye_color_power_back'");
        target.lin_eye_color_power_tip = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.lin_eye_color_power_tip, "field 'lin_eye_color_power_tip'"), R.id.lin_eye_color_power_tip, "field 'lin_eye_color_power_tip'");
        target.img_eye_color_power_start = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_eye_color_power_start, "field 'img_eye_color_power_start'"), R.id.img_eye_color_power_start, "field 'img_eye_color_power_start'");
        target.bg_iv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.bg_iv, "field 'bg_iv'"), R.id.bg_iv, "field 'bg_iv'");
        target.tv_eye_color_power_bill = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_eye_color_power_bill, "field 'tv_eye_color_power_bill'"), R.id.tv_eye_color_power_bill, "field 'tv_eye_color_power_bill'");
    }

    /**
     * Only the fields are cleared. Listeners set in initEvent stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.lin_eye_color_power = null;
        target.lin_eye_color_power_back = null;
        target.lin_eye_color_power_tip = null;
        target.img_eye_color_power_start = null;
        target.bg_iv = null;
        target.tv_eye_color_power_bill = null;
    }
}
