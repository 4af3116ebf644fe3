/*
 * Builds a bottom-anchored choice popup (camera, gallery, an optional audio row, cancel) from an
 * inflated layout and hands the chosen action to caller-supplied listeners. initPopWindow must run
 * first: show and showAtLocation do nothing while the popup is null, and setInfoToText writes to
 * views that only initPopWindow assigns. showAtLocation records the item position that the camera
 * and gallery callbacks receive, and dims the host window to 0.7 alpha; the dismiss listener
 * restores it to 1. Each option tap closes the popup before calling its listener.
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import com.zenvetia.meiyu.R;

public class CheckImgModeWindow {
	private Context context;
	public PopupWindow popupWindow;
	private View view;
	TextView tvOpenCamera, tvOpenGallery, tvAudio, tvCancle;
	LinearLayout linearOpenAudio;
	/**
	 * Passed unchanged to openCamera and openGallery; it stays 0 until showAtLocation assigns it.
	 */
	private int position; // 对应的Item位置

	public CheckImgModeWindow(Context context) {
		this.context = context;

	}

	public void initPopWindow() {
		// A second call reuses the popup and views already built, so the click listeners are
		// attached only once.
		if (popupWindow == null) {
			view = LayoutInflater.from(context).inflate(
			        R.layout.popupwindow_check_img_mode, null);
			tvOpenCamera = (TextView) view.findViewById(R.id.textView1);
			tvOpenGallery = (TextView) view.findViewById(R.id.textView2);
			tvCancle = (TextView) view.findViewById(R.id.textView3);
			linearOpenAudio = (LinearLayout) view
			        .findViewById(R.id.linearLayout);
			tvAudio = (TextView) view.findViewById(R.id.textView4);

			tvOpenCamera.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					popupWindow.dismiss();
					// The listener has to be set before the user taps, otherwise this call throws
					// NullPointerException.
					onCheckImgModeListener.openCamera(position);
				}
			});

			tvOpenGallery.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					popupWindow.dismiss();
					onCheckImgModeListener.openGallery(position);
				}
			});

			linearOpenAudio.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					popupWindow.dismiss();
					// The audio row reports through its own listener and, unlike camera and
					// gallery, receives no position.
					oncheckAudioModeListener.openAudio();
				}
			});

			tvCancle.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					popupWindow.dismiss();
				}
			});

			popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,
			        LayoutParams.WRAP_CONTENT, false);
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			// Outside touches are allowed to close the popup, which then runs the dismiss listener
			// below.
			popupWindow.setOutsideTouchable(true);
			// 设置不获取焦点
			popupWindow.setFocusable(false);
			// 设置弹窗内容view
			popupWindow.setContentView(view);
			// Every way of closing (an option, cancel, an outside touch) passes through here and
			// resets the window alpha to 1.
			popupWindow.setOnDismissListener(new OnDismissListener() {

				@Override
				public void onDismiss() {
					popupWindow.dismiss();
					backgroundAlpha((Activity) context, 1f);
				}
			});
		}
	}

	/**
	 * Drops the popup below the anchor without dimming, so the alpha reset on dismiss leaves the
	 * window unchanged.
	 */
	public void show(View view) {
		if (popupWindow != null) {
			popupWindow.showAsDropDown(view);
		}
	}

	public void showAtLocation(View view, int position) {
		// The position is stored even when the popup has not been built yet.
		this.position = position;
		if (popupWindow != null) {
			// The context given to the constructor must be an Activity, or this cast throws
			// ClassCastException.
			backgroundAlpha((Activity) context, 0.7f);
			popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
		}
	}

	/**
	 * Must follow initPopWindow, since the text views are null before it; it also makes the audio
	 * row visible.
	 */
	public void setInfoToText(String first, String sec, String third) {
		tvOpenCamera.setText(first);
		tvOpenGallery.setText(sec);
		linearOpenAudio.setVisibility(View.VISIBLE); // 设置可显示
		tvAudio.setText(third);
	}
	
	/**
	 * Writes the alpha into the whole Activity window's attributes, e.g. 0.7 dims everything
	 * behind the popup and 1 restores it.
	 */
	public void backgroundAlpha(Activity activity, float bgAlpha) {
		LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = bgAlpha;
		activity.getWindow().setAttributes(lp);
	}

	OnCheckImgModeListener onCheckImgModeListener;

	public void setOnCheckImgModeListener(
	        OnCheckImgModeListener onCheckImgModeListener) {
		this.onCheckImgModeListener = onCheckImgModeListener;
	}

	public interface OnCheckImgModeListener {
		void openCamera(int position);

		void openGallery(int position);
	}

	OncheckAudioModeListener oncheckAudioModeListener;

	public void setOncheckAudioModeListener(
	        OncheckAudioModeListener oncheckAudioModeListener) {
		this.oncheckAudioModeListener = oncheckAudioModeListener;
	}

	public interface OncheckAudioModeListener {
		void openAudio();
	}

}
