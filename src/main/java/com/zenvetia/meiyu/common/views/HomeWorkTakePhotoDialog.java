/*
 * Builder inflates a three-choice photo dialog into a CustomDialog styled R.style.Dialog; create
 * does not use the outer class's constructors. The optional showType relabels the choices:
 * "review" turns the first two into save-to-phone and forward-to-friend, and "media" changes only
 * the first. A tap on any of the three choices reaches the caller's
 * DialogInterface.OnClickListener with code 1, 2 or 3. A tap on rl_layout dismisses the dialog.
 */
package com.zenvetia.meiyu.common.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.utils.DisplayUtil;
import com.zenvetia.meiyu.utils.StringUtils;

public class HomeWorkTakePhotoDialog extends Dialog {

	public HomeWorkTakePhotoDialog(Context context) {
		super(context);
	}

	public HomeWorkTakePhotoDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * Holds settings until create, which inflates a fresh layout and dialog on every call.
	 */
	public static class Builder {
		private Context context;
		private DialogInterface.OnClickListener takePhotoClickListener;
		private String showType;
		private TextView takePhoto,choosePhoto;

		public Builder(Context context) {
			this.context = context;
		}
		public Builder(Context context,String showType) {
			this.context = context;
			this.showType = showType;
		}
		public Builder setTakePhotoClickListener(DialogInterface.OnClickListener listener) {
			takePhotoClickListener = listener;
			return this;
		}
		public CustomDialog create() {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final CustomDialog dialog = new CustomDialog(context, R.style.Dialog);
			View layout = inflater.inflate(R.layout.dialog_layout_home_work_take_photo, null);

			takePhoto = (TextView)layout.findViewById(R.id.text_take_photo);
			choosePhoto = (TextView)layout.findViewById(R.id.text_choose_photo);

			// Without a showType, or with any value other than the two handled, the layout's own
			// labels stay.
			if (!StringUtils.isEmpty(showType)){
				if (showType.equals("review")){
					takePhoto.setText("保存到手机");
					choosePhoto.setText("转发给好友");
				}else if (showType.equals("media")){
					takePhoto.setText("拍摄（照片/视频）");

				}
			}

			// Tapping the root layout area closes the dialog with no callback.
			layout.findViewById(R.id.rl_layout).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			// set the button listeners: 1 take photo, 2 choose photo, 3 cancel
			if (takePhotoClickListener != null) {
				((TextView) layout.findViewById(R.id.text_take_photo)).setOnClickListener(new View.OnClickListener() {
					// Code 1. This listener does not dismiss, so closing the dialog is up to the
					// caller.
					public void onClick(View v) {
						takePhotoClickListener.onClick(dialog, 1);
					}
				});
				((TextView) layout.findViewById(R.id.text_choose_photo)).setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						takePhotoClickListener.onClick(dialog, 2);
					}
				});
				((TextView) layout.findViewById(R.id.text_cancle)).setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						takePhotoClickListener.onClick(dialog, 3);
					}
				});

			}
			// Width is the screen width in px from DisplayUtil; height fills the parent.
			int width = DisplayUtil.getWidthInPx(context);
			dialog.setContentView(layout, new ViewGroup.LayoutParams(width,ViewGroup.LayoutParams.MATCH_PARENT));
			return dialog;
		}
	}
}
