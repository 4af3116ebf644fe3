/*
 * Single-button dialog that explains the growth-value rules. newInstance packs a message, an
 * optional hint and an optional confirm text into the arguments, and initData reads them into
 * fields. initView builds its four lines from the app-wide growth config: the homework and
 * teaching scores, the ranking count and the end time. It adds an icon to the end of two lines and
 * colors the date in the fourth. initEvent forwards taps on tv_confirm to the listener along with
 * the fragment's tag. The window setup matches the game-over dialog.
 */
package com.zenvetia.meiyu.common.views;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseFragment;
import com.zenvetia.meiyu.utils.DisplayUtil;

public class DialogFragmentWithGrowBillTipConfirm extends BaseFragment {


    /**
     * Assigned by the generated view binder.
     */
    TextView tv_confirm, tv_message1, tv_message2, tv_message3, tv_message4, tv_hint;

    /**
     * hint and confirm stay null when newInstance received fewer than two or three arguments.
     */
    private String message, hint, confirm;
    private OnSingleConfirmClickListener onSingleConfirmClickListener;


    /**
     * At least one argument is required, since args[0] is read unconditionally. newInstance("a")
     * stores only "message", and any arguments past the third are ignored.
     */
    public static DialogFragmentWithGrowBillTipConfirm newInstance(String... args) {
        Bundle bundle = new Bundle();
        bundle.putString("message", args[0]);
        if (args.length > 1)
            bundle.putString("hint", args[1]);
        if (args.length > 2)
            bundle.putString("confirm", args[2]);

        DialogFragmentWithGrowBillTipConfirm fragment = new DialogFragmentWithGrowBillTipConfirm();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding(((int) getResources().getDimension(R.dimen.space_30)), 0,
                (int) getResources().getDimension(R.dimen.space_30), 0);//设置对话框四边的边距
        WindowManager.LayoutParams lp = window.getAttributes();
        new DisplayUtil(getContext());
        if (DisplayUtil.getWidthInDp(getContext()) >= 800) {//当宽度大于800dp，则使用540dp作为宽度
            lp.width = DisplayUtil.dp2px(getContext(), 540);
        } else {
            lp.width = WindowManager.LayoutParams.FILL_PARENT;
        }
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initEvent() {
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSingleConfirmClickListener != null)
                    onSingleConfirmClickListener.onConfirmClick(getTag());
            }
        });
    }

    @Override
    public void initData() {
        message = getArguments().getString("message");
        hint = getArguments().getString("hint");
        confirm = getArguments().getString("confirm");
    }

    @Override
    public void initView() {
        // These values all come from the global config bean, which must already be loaded when the
        // dialog's view is built.
        String date = AppContext.getInstance().getGoldPowerConfBean().data.growth.end_time;
        String score = AppContext.getInstance().getGoldPowerConfBean().data.growth.homework_score;
        String teachingScore = AppContext.getInstance().getGoldPowerConfBean().data.growth.teaching_score;
        String growth_num = AppContext.getInstance().getGoldPowerConfBean().data.growth.growth_num;
        String message4 = "注：成长值于" + date + "清空。";
        // The last character of message1 is later covered by the icon span.
        String message1 = "完成自学模考及作业，每答对一题额外获取成长值：" + score + "点叶";
        String message2 = "电子教材每日每首曲目题目首次答对额外增加成长值：" + teachingScore + "点叶";
        String message3 = "到达排行榜截止日，全国排名前" + growth_num + "将会获得神秘线下好礼。";
        SpannableString spannableString1 = new SpannableString(message1);
        // The bounds must be set for the ImageSpan to draw, here a fixed 30 by 30 pixels.
        Drawable drawable = getResources().getDrawable(R.mipmap.img_growth_value);
        drawable.setBounds(0, 0, 30, 30);
        ImageSpan icon = new ImageSpan(drawable);
        spannableString1.setSpan(icon, message1.length() - 1, message1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        SpannableString spannableString2 = new SpannableString(message2);
        // The same ImageSpan instance decorates the last character of message2 as well.
        spannableString2.setSpan(icon, message2.length() - 1, message2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        SpannableString spannableString4 = new SpannableString(message4);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#e60000"));
        // Offset 6 is the length of the "注：成长值于" prefix, so the color spans exactly the date. For
        // example, a 10-character date is colored from index 6 to index 16.
        spannableString4.setSpan(colorSpan, 6, date.length() + 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        tv_message1.setText(spannableString1);
        tv_message2.setText(spannableString2);
        tv_message3.setText(message3);
        tv_message4.setText(spannableString4);
    }

    /**
     * If no listener is set, tapping confirm does nothing.
     */
    public void setOnSingleConfirmClickListener(OnSingleConfirmClickListener onSingleConfirmClickListener) {
        this.onSingleConfirmClickListener = onSingleConfirmClickListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_fragment_with_growbill;
    }

    /**
     * Callback for the dialog's only button, which receives the fragment's tag.
     */
    public interface OnSingleConfirmClickListener {
        void onConfirmClick(String tag);
    }
}
