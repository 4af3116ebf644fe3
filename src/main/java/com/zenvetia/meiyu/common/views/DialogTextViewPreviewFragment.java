/*
 * Shows one text full screen in a dialog that can join a shared-element transition. newInstance
 * stores the text and a position, and initView sets the text and the transition name "text" plus
 * that position. A tap on ll_content sets mIsReturning and dismisses the dialog. mCallback then
 * drops the shared-element mapping if tv_preview is not on screen, so the return runs without a
 * shared element.
 */
package com.zenvetia.meiyu.common.views;

import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.SharedElementCallback;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseFragment;

import java.util.List;
import java.util.Map;

/**
 * TextView浏览查看页的Dialog
 */
public class DialogTextViewPreviewFragment extends BaseFragment {

    /**
     * These two are assigned by DialogTextViewPreviewFragment$$ViewBinder.
     */
    LinearLayout ll_content;
    TextView tv_preview;

    /**
     * Used to build the transition name and written to the saved state.
     */
    private int position;

    private String text;

    /**
     * 共享元素开始动画和结束动画回调
     */
    private boolean mIsReturning;
    /**
     * While returning, the callback checks whether any part of tv_preview is visible.
     * getLocalVisibleRect writes the visible area into rect. If tv_preview is null or off screen,
     * names and sharedElements are cleared, so no view is animated back.
     */
    SharedElementCallback mCallback =  new SharedElementCallback(){
        @Override
        public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
            if (mIsReturning) {
                Rect rect = new Rect();
                getDialog().getWindow().getDecorView().getHitRect(rect);
                boolean localVisibleRect = tv_preview != null && tv_preview.getLocalVisibleRect(rect);
                if (!localVisibleRect) {
                    names.clear();
                    sharedElements.clear();
                }
            }
        }
    };


    /**
     * For example, text "abc" with position 3 gives the transition name "text3", which the source
     * view must also use for the transition to match.
     */
    public static DialogTextViewPreviewFragment newInstance(String text,int position) {
        Bundle args = new Bundle();
        args.putString("text", text);
        args.putInt("position", position);
        DialogTextViewPreviewFragment fragment = new DialogTextViewPreviewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Makes the window transparent, untitled, unpadded and full screen. This must happen
        // before super sets the content, because requestWindowFeature fails after that.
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
        super.onViewCreated(view, savedInstanceState);
        //隐藏状态栏和虚拟按键
        tv_preview.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        );
    }

    @Override
    public void initEvent() {
        ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before dismissing, so mCallback handles the exit as a return.
                // dismissAllowingStateLoss closes the dialog even after state has been saved.
                mIsReturning = true;
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public void initData() {
        final Bundle arguments = getArguments();
        // These keys match those written in newInstance.
        text = arguments.getString("text");
        position = arguments.getInt("position");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the position to the saved state under "extra_current_position".
        outState.putInt("extra_current_position", position);
    }

    @Override
    public void initView() {
        // setTransitionName exists only from API 21, so older versions get the text without a
        // transition name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            tv_preview.setTransitionName("text"+position);
        }
        tv_preview.setText(text);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_textview_preview_dialog_fragment;
    }

}
