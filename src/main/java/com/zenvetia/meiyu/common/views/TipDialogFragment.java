package com.zenvetia.meiyu.common.views;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseFragment;
import com.zenvetia.meiyu.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 提示对话框的基类：标题、可选的表格（第一行是表头）、一段说明和一个 “知道了” 按钮，点按钮关闭。
 * 说明取 setMessage 给的，没给时取 newInstance 的参数 "message"。
 */
abstract class TipDialogFragment extends BaseFragment {

    TextView text_title;
    LinearLayout ll_table;
    TextView tv_message;
    TextView tv_confirm;

    private String message;
    private List<String[]> rows = new ArrayList<>();

    static Bundle messageArgs(String... params) {
        Bundle args = new Bundle();
        args.putString("message", params.length > 0 ? params[0] : "");
        return args;
    }

    /** 标题 */
    protected abstract String title();

    /** 点了 “知道了”（对话框已关闭） */
    protected void onConfirm() {
    }

    public void setMessage(String message) {
        this.message = message;
        if (tv_message != null) {
            tv_message.setText(message);
            tv_message.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        }
    }

    protected void setRows(List<String[]> rows) {
        this.rows = rows;
        if (ll_table != null) {
            showRows();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_tip;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
        Window window = getDialog().getWindow();
        int padding = (int) getResources().getDimension(R.dimen.space_30);
        window.getDecorView().setPadding(padding, 0, padding, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        // 宽屏时固定 540 像素宽，否则占满屏幕宽度
        lp.width = DisplayUtil.getWidthInDp(getContext()) >= 800 ? 540 : WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initData() {
        if (message == null && getArguments() != null) {
            message = getArguments().getString("message");
        }
    }

    @Override
    public void initView() {
        text_title = (TextView) rootView.findViewById(R.id.text_title);
        ll_table = (LinearLayout) rootView.findViewById(R.id.ll_table);
        tv_message = (TextView) rootView.findViewById(R.id.tv_message);
        tv_confirm = (TextView) rootView.findViewById(R.id.tv_confirm);
        text_title.setText(title());
        tv_message.setText(message);
        tv_message.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        showRows();
    }

    @Override
    public void initEvent() {
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onConfirm();
            }
        });
    }

    private void showRows() {
        ll_table.removeAllViews();
        ll_table.setVisibility(rows.isEmpty() ? View.GONE : View.VISIBLE);
        for (int r = 0; r < rows.size(); r++) {
            LinearLayout row = new LinearLayout(getContext());
            row.setBackgroundColor(r == 0 ? Color.parseColor("#EAF3FB") : Color.WHITE);
            for (String cell : rows.get(r)) {
                TextView tv = new TextView(getContext());
                tv.setText(cell);
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(13);
                tv.setTextColor(getResources().getColor(r == 0 ? R.color.black_text : R.color.black_shallow));
                int pad = DisplayUtil.dp2px(getContext(), 6);
                tv.setPadding(pad, pad, pad, pad);
                row.addView(tv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            ll_table.addView(row);
        }
    }
}
