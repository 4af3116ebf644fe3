/*
 * Shows a full-width dialog with no title whose one clickable text passes taps to a listener the
 * caller supplies. onCreateView styles the dialog window first and then lets the base class
 * inflate the layout named by getLayoutId. initEvent then wires tv_view to the listener, so the
 * listener must be set before the user can tap.
 */
package com.zenvetia.meiyu.modules.VIP.widgets;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseFragment;

public class DialogJoinVIPFragment extends StudentBaseFragment {
    TextView tv_view;
    private OnViewClickListener onViewClickListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A transparent background replaces the default dialog frame, so only the layout's own
        // drawing shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Android requires window features to be requested before content is added, which is why
        // this runs before super.onCreateView inflates the layout.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        // Adds space_15 of padding on the left and right so the content keeps a side margin even
        // though the width below is MATCH_PARENT.
        window.getDecorView().setPadding(
                (int) this.getResources().getDimension(R.dimen.space_15),
                0,
                (int) this.getResources().getDimension(R.dimen.space_15),
                0
        );
        // The width fills the screen and the height follows the content; setAttributes is what
        // applies the changed params to the window.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_join_vi;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initEvent() {
        tv_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is used without a null check, so setOnViewClickListener has to be
                // called before the dialog is shown.
                onViewClickListener.onViewClick();
            }
        });

    }

    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }

    /**
     * Passes no arguments, so the caller decides what a tap on tv_view means.
     */
    public interface OnViewClickListener {
        public void onViewClick();
    }
}
