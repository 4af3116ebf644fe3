/*
 * Shows a dialog with a review reward table, built the same way as the exam table dialog but over
 * review rows. Setters store the message, button text, title, a tag, an OK listener and the rows
 * with their growth value. onCreateView makes the dialog window transparent, untitled and sized to
 * the screen. initView fills the bound views and gives the RecyclerView an adapter over the stored
 * rows. The right button reports the tag and then closes the dialog.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseFragment;
import com.zenvetia.meiyu.interfaces.OnClickCancleListener;
import com.zenvetia.meiyu.interfaces.OnClickOkListener;
import com.zenvetia.meiyu.modules.main.beans.GoldPowerConfBean;
import com.zenvetia.meiyu.utils.DisplayUtil;
import com.zenvetia.meiyu.utils.StringUtils;

import java.util.List;

public class DialogFragmentWithTableForReview extends BaseFragment {
    protected TextView tv_right;
    protected TextView tv_message;
    protected TextView text_title;
    RecyclerView tableRecylerView;
    TextView tv_review_growth;
    private String message;
    private String tag;
    private String ok;
    private String cancel;
    private String title;
    private String growth;

    protected OnClickOkListener onClickOkListener;
    protected OnClickCancleListener onClickCancleListener;
    private List<GoldPowerConfBean.DataBean.ConfBean.ReviewConfBeanX.ReviewConfBean> mDataList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A zero color is transparent, so the default dialog frame does not show behind the
        // layout.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
        // This window is the one edited above; all of these calls assume getDialog() is not null.
        Window window = getDialog().getWindow();
        //设置距离左右30dp
        int padding = (int) getResources().getDimension(R.dimen.space_30);
        // The padding resource is read in pixels and truncated to int before being set on both
        // sides.
        window.getDecorView().setPadding(padding, 0, padding, 0);
        WindowManager.LayoutParams wl = window.getAttributes();
        DisplayUtil displayUtil = new DisplayUtil(getContext());
        //判断是否是平板
        if (displayUtil.getWidthInDp(getContext()) >= 800) {
            // This width is 540dp, converted to raw pixels. Only screens 800dp or wider use it.
            wl.width = DisplayUtil.dp2px(getContext(), 540);
        } else {
            // Screens under 800dp, such as a 360dp phone, use the full window width instead.
            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        }
        // The height follows the content, so a longer table makes a taller dialog.
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Only non-empty values replace the text the layout already shows.
        if (!TextUtils.isEmpty(message)) {
            tv_message.setText(message);
        }
        if (!StringUtils.isEmpty(ok)) {
            tv_right.setText(ok);
        }
        if (!StringUtils.isEmpty(title)) {
            text_title.setText(title);
        }
        // A non-empty growth value is shown after the fixed prefix, so growth 10 ends the line
        // with 10; otherwise the view is set GONE.
        if (!StringUtils.isEmpty(growth)) {
            tv_review_growth.setText("每次答对1题即可获得成长值: " + growth);
        } else {
            tv_review_growth.setVisibility(View.GONE);
        }


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        tableRecylerView.setLayoutManager(linearLayoutManager);
        // The new adapter has no list of its own; each count and bind goes back to mDataList,
        // which must be non-null by then.
        tableRecylerView.setAdapter(new ReviewRewardTipAdapter());


    }

    /**
     * tv_right is the only view routed here; onCLickOk runs first, then the dialog closes if it is
     * visible.
     */
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                if (null != onClickOkListener) {
                    onClickOkListener.onCLickOk(tag);
                }
                if (isVisible()) {
                    dismiss();
                }
                break;

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_fragment_with_table_for_review;
    }

    @Override
    public void initEvent() {

    }


    public void setMessage(String message) {
        this.message = message;
    }

    public void setTag(String tag) {
        // The value is returned untouched through onCLickOk when the right button is tapped.
        this.tag = tag;
    }


    public void setOk(String ok) {
        this.ok = ok;
    }

    public void setCancel(String cancel) {
        this.cancel = cancel;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setOnClickOkListener(OnClickOkListener onClickOkListener) {
        this.onClickOkListener = onClickOkListener;
    }

    public void setOnClickCancleListener(OnClickCancleListener onClickCancleListener) {
        this.onClickCancleListener = onClickCancleListener;
    }


    public List<GoldPowerConfBean.DataBean.ConfBean.ReviewConfBeanX.ReviewConfBean> getDataList() {
        return mDataList;
    }

    /**
     * Keeps the caller's list by reference, so the adapter sees that same list; growth feeds the
     * extra line in initView.
     */
    public void setDataList(List<GoldPowerConfBean.DataBean.ConfBean.ReviewConfBeanX.ReviewConfBean> mDataList, String growth) {
        this.mDataList = mDataList;
        this.growth = growth;
    }

    public class ReviewRewardTipAdapter extends RecyclerView.Adapter<ReviewRewardTipAdapter.MyHolder> {

        @Override
        public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Rows reuse the item layout shared with the exam dialog and are not attached here,
            // because RecyclerView attaches them.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_review_reward_tip, parent, false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyHolder holder, int position) {
            GoldPowerConfBean.DataBean.ConfBean.ReviewConfBeanX.ReviewConfBean bean = mDataList.get(position);
            // The first column shows question_num; valueOf keeps a numeric field from being read
            // by setText as a resource id.
            holder.questionNum.setText(String.valueOf(bean.question_num));
            holder.rewardOne.setText(String.valueOf(bean.accuracy_6));
            holder.rewardTwo.setText(String.valueOf(bean.accuracy_8));
            holder.rewardThree.setText(String.valueOf(bean.accuracy_10));
        }

        @Override
        public int getItemCount() {
            return mDataList.size();
        }

        public class MyHolder extends RecyclerView.ViewHolder {
            TextView questionNum;
            TextView rewardOne;
            TextView rewardTwo;
            TextView rewardThree;

            /**
             * findViewById runs once per holder, so binding only sets text on the cached cells.
             */
            public MyHolder(View itemView) {
                super(itemView);
                questionNum = itemView.findViewById(R.id.tv_item_review_reward_question);
                rewardOne = itemView.findViewById(R.id.tv_item_review_reward_one);
                rewardTwo = itemView.findViewById(R.id.tv_item_review_reward_two);
                rewardThree = itemView.findViewById(R.id.tv_item_review_reward_three);
            }
        }
    }
}
