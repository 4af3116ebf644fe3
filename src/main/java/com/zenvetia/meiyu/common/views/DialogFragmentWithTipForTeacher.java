/*
 * Shows a confirm dialog that names a music teacher and an art teacher on separate lines, with an
 * optional title and button text. The setters store strings. initView prefixes each teacher name
 * with its label, or hides that line when the name is null or empty. onCreateView styles the
 * window and picks a fixed width on screens 800dp or wider, and the full width on smaller screens.
 * Tapping the confirm button passes tag to the ok listener and then dismisses the dialog.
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
import com.zenvetia.meiyu.utils.StringUtils;

/**
 * 提醒框  标准  可以确定
 * 音乐老师  美术老师单独显示
 */

public class DialogFragmentWithTipForTeacher extends BaseFragment {

    protected TextView tv_right;//确定按钮

    private String tag;//标记 回调区分内容
    protected OnClickOkListener onClickOkListener;
    protected OnClickCancleListener onClickCancleListener;
    private String title;//标题
    private String ok;//ok按钮显示内容
    private String musicTeacher;//音乐老师
    private String artTeacher;//美术老师
    protected TextView tv_music_teacher;//音乐老师textview
    protected TextView tv_art_teacher;//美术老师
    protected TextView text_title;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //去除白色边框
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // 去掉标题栏
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // This edits the attributes object in place; setAttributes below applies it together with
        // the size.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
        /**
         * 设置弹框的大小
         */
        Window window = getDialog().getWindow();
        // Horizontal padding keeps the content off the screen edges, which matters most at full
        // width.
        window.getDecorView().setPadding((int) getResources().getDimension(R.dimen.space_30), 0, (int) getResources().getDimension(R.dimen.space_30), 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        new DisplayUtil(getContext());
        // For example, a screen 900dp wide gets the fixed 540dp width, while one 600dp wide takes
        // MATCH_PARENT.
        if(DisplayUtil.getWidthInDp(getContext())>=800){
            attributes.width = DisplayUtil.dp2px(getContext(), 540);
        }else {
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        }
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        // Only window settings change here; inflating the layout is left to BaseFragment.
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void initView() {
        // A name X shows 音乐老师: X, and a null or empty name hides the line instead. Nothing here
        // sets the line back to visible.
        if(!TextUtils.isEmpty(musicTeacher)){
            tv_music_teacher.setText("音乐老师: "+musicTeacher);
        }else {
            tv_music_teacher.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(artTeacher)){
            tv_art_teacher.setText("美术老师: "+artTeacher);
        }else {
            tv_art_teacher.setVisibility(View.GONE);
        }

        // Null or empty values keep the layout's own button text and title.
        if(!StringUtils.isEmpty(ok)){
            tv_right.setText(ok);
        }
        if(!StringUtils.isEmpty(title)){
            text_title.setText(title);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_fragment_teacher_tip;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }

    /**
     * The ok listener, if set, gets tag before dismiss, and dismiss runs only while the fragment
     * is visible. Other ids fall through.
     */
    public void click(View v){
        switch (v.getId()){
            case R.id.tv_right://确定按钮
                if(onClickOkListener!=null)
                    onClickOkListener.onCLickOk(tag);
                if(isVisible()){
                    dismiss();
                }
                break;
                default:
                    break;
        }
    }

    public String getMusicTeacher() {
        return musicTeacher;
    }

    /**
     * The setters only store values. initView reads them once, so they must be called before the
     * view is set up to show.
     */
    public void setMusicTeacher(String musicTeacher) {
        this.musicTeacher = musicTeacher;
    }

    public String getArtTeacher() {
        return artTeacher;
    }

    public void setArtTeacher(String artTeacher) {
        this.artTeacher = artTeacher;
    }

    public void setTag(String tag){
        this.tag = tag;
    }

    public void setOk(String ok){
        this.ok = ok;
    }

    public void setTitle(String title){
        this.title = title;
    }

    public TextView getTv_right() {
        return tv_right;
    }

    public void setTv_right(TextView tv_right) {
        this.tv_right = tv_right;
    }


    public void setOnClickOkListener(OnClickOkListener onClickOkListener) {
        this.onClickOkListener = onClickOkListener;
    }

    public void setOnClickCancleListener(OnClickCancleListener onClickCancleListener) {
        this.onClickCancleListener = onClickCancleListener;
    }
}
