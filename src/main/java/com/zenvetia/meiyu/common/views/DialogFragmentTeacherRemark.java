/*
 * Shows a teacher's remark in a dialog whose only control, imageView1, closes it and notifies the
 * cancel listener with tag. The remark comes from setMessage and is read only in initView, which
 * writes it into tvRemarkInfo. The window is transparent and untitled, with space_30 side padding
 * and a width that depends on the screen's width in dp.
 */
package com.zenvetia.meiyu.common.views;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseFragment;
import com.zenvetia.meiyu.interfaces.OnClickCancleListener;
import com.zenvetia.meiyu.interfaces.OnClickOkListener;
import com.zenvetia.meiyu.utils.DisplayUtil;

/**
 * 老师备注
 */
public class DialogFragmentTeacherRemark extends BaseFragment {
	private String strRemark;
	private String tag;

	protected TextView tvRemarkInfo;

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));// 使背景透明
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);// 使背景无标题
		getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;// 设置弹出动画
		Window window = getDialog().getWindow();// 调整位置
		// 设置宽度为全屏
		window.getDecorView().setPadding(
				(int) getResources().getDimension(R.dimen.space_30), 0,
				(int) getResources().getDimension(R.dimen.space_30), 0);
		WindowManager.LayoutParams params = window.getAttributes();
		new DisplayUtil(getContext());
		// Screens 800 dp wide or more get a fixed window width of 540dp (LayoutParams width is in
		// pixels). Narrower screens use the full width less the space_30 padding on each side.
		if ((DisplayUtil.getWidthInDp(getContext()) >= 800)) {
			params.width = DisplayUtil.dp2px(getContext(), 540);
		} else {
			params.width = WindowManager.LayoutParams.MATCH_PARENT;
		}
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(params);
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void initData() {

	}

	@Override
	public void initView() {
		// An empty or null remark leaves the layout's own text.
		if (!TextUtils.isEmpty(strRemark)) {
			tvRemarkInfo.setText(strRemark);
		}
	}

	@Override
	public void initEvent() {

	}

	/**
	 * 点击事件处理
	 */
	public void click(View view) {
		switch (view.getId()) {
		case R.id.imageView1:
			// Closes first, then passes tag to the cancel listener when one is set.
			dismiss();
			if (onClickCancleListener != null) {
				onClickCancleListener.onClickCancle(tag);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Stores the remark for initView; it does not touch tvRemarkInfo directly.
	 */
	public void setMessage(String remark) {
		this.strRemark = remark;
	}

	/**
	 * tag is handed unchanged to the cancel listener on close.
	 */
	public void setTag(String tag) {
		this.tag = tag;
	}

	protected OnClickOkListener onClickOkListener;

	public void setOnClickOkListener(OnClickOkListener onClickOkListener) {
		this.onClickOkListener = onClickOkListener;
	}

	protected OnClickCancleListener onClickCancleListener;

	public void setOnClickCancleListener(
			OnClickCancleListener onClickCancleListener) {
		this.onClickCancleListener = onClickCancleListener;
	}

	@Override
	public int getLayoutId() {
		return R.layout.dialog_teacher_remark;
	}
}
