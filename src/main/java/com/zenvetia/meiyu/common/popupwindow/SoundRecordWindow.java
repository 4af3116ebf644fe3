/*
 * Builds a bottom-anchored popup for a recording session that exposes its AudioView and reports
 * cancel or finish taps through one listener. initPopWindow must run before show or
 * showAtLocation, which do nothing while the popup is null. showAtLocation dims the host window to
 * 0.7 alpha, and the dismiss listener sets it back to 1. Because outside touches are disabled, the
 * popup closes only through its buttons or through the public popupWindow field.
 */
package com.zenvetia.meiyu.common.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.common.views.AudioView;

public class SoundRecordWindow {

	private Context context;
	public PopupWindow popupWindow;
	private View view;
	private int position;
	private ImageView imgCancel;
	private TextView tvEndRecoed;
	/**
	 * Public, so callers can drive the recording display directly once initPopWindow has inflated
	 * it.
	 */
	public AudioView audioView;

	public SoundRecordWindow(Context context) {
		this.context = context;
	}

	public void initPopWindow() {
		// Repeated calls keep the first popup and views instead of inflating again.
		if (popupWindow == null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.popupwindow_sound_record, null);
			imgCancel = (ImageView) view.findViewById(R.id.imageView1);
			audioView = (AudioView) view.findViewById(R.id.audioView);
			tvEndRecoed = (TextView) view.findViewById(R.id.textView2);
			imgCancel.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					popupWindow.dismiss();
					mOnClickListener.cancelRecord();
				}
			});
			tvEndRecoed.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Dismissing first runs the dismiss listener, which restores the window alpha
					// before endRecord is reported.
					popupWindow.dismiss();
					mOnClickListener.endRecord();
				}
			});

			imgCancel.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					popupWindow.dismiss();
					mOnClickListener.cancelRecord();
				}
			});
			popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT, false);
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			// Touches outside do not close this popup, so the user has to pick cancel or end.
			popupWindow.setOutsideTouchable(false);
			// 设置不获取焦点
			popupWindow.setFocusable(false);
			// 设置弹窗内容view
			popupWindow.setContentView(view);
			popupWindow.setOnDismissListener(new OnDismissListener() {

				@Override
				public void onDismiss() {
					popupWindow.dismiss();
					backgroundAlpha((Activity) context, 1f);
				}
			});
		}
	}

	public void show(View view) {
		if (popupWindow != null) {
			popupWindow.showAsDropDown(view);
		}
	}

	public void showAtLocation(View view, int position) {
		this.position = position;
		if (popupWindow != null) {
			// The constructor's context must be an Activity, or this cast throws
			// ClassCastException.
			backgroundAlpha((Activity) context, 0.7f);
			popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
		}
	}

	public void backgroundAlpha(Activity activity, float bgAlpha) {
		LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = bgAlpha;
		activity.getWindow().setAttributes(lp);
	}

	OnRecordClickListener mOnClickListener;

	/**
	 * Must be called before either button is tapped, since both click handlers call this listener
	 * without a null check.
	 */
	public void setOnClickListener(OnRecordClickListener mOnClickListener) {
		this.mOnClickListener = mOnClickListener;
	}

	public interface OnRecordClickListener {
		void cancelRecord();

		void endRecord();
	}
}
