/*
 * Shows a confirm dialog with a title, a message, a rank-and-reward tip line and a vertical list
 * of rewards labelled by place. Callers fill it through the setters before its view is set up.
 * initView copies those values into the bound views, shows a pull-down arrow when there are more
 * than three rewards, and attaches an inner adapter that reads rewardList straight from the
 * dialog. onCreateView styles and sizes the dialog window, then hands layout work to BaseFragment.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseFragment;
import com.zenvetia.meiyu.interfaces.OnClickCancleListener;
import com.zenvetia.meiyu.interfaces.OnClickOkListener;
import com.zenvetia.meiyu.utils.DisplayUtil;
import com.zenvetia.meiyu.utils.StringUtils;

import java.util.List;

/**
 * 提醒框  标准  可以确定
 * 显示名次和奖励
 */

public class DialogFragmentWithTipForPK extends BaseFragment {

    protected TextView tv_right;//确定按钮
    protected TextView tv_message;//提示消息TextView
    private String message;//提示消息
    private String tag;//标记 回调区分内容
    protected TextView tv_message_tip;//名次和奖励
    private String messageTip;//名次和奖励
    protected OnClickOkListener onClickOkListener;
    protected OnClickCancleListener onClickCancleListener;
    private String title;//标题
    private String ok;//ok按钮显示内容
    /**
     * Package-private rather than private so the binder in the same package can assign it.
     */
    RecyclerView tipRecylerView;
    public List<String> rewardList;// 名次和奖励
    protected TextView text_title;
    protected TextView clear_tv;
    /**
     * Read only in initView: true hides clear_tv, while false leaves it however the layout defines
     * it.
     */
    public boolean hideClearTv= false;
    /**
     * Package-private so the binder can assign it; initView sets its visibility from the size of
     * rewardList.
     */
    ImageView iv_pull_down;


    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //去除白色边框
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // 去掉标题栏
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // This changes the window's attributes object in place; the setAttributes call further
        // down applies it to the window together with the size.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
        /**
         * 设置弹框的大小
         */
        Window window = getDialog().getWindow();
        // The horizontal padding on the decor view keeps the content off the left and right edges,
        // which matters most when the width below is MATCH_PARENT.
        window.getDecorView().setPadding((int) getResources().getDimension(R.dimen.space_30), 0, (int) getResources().getDimension(R.dimen.space_30), 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        new DisplayUtil(getContext());
        // Screens 800dp or wider get a fixed width, and smaller screens use the full width.
        // LayoutParams.width is in pixels, so 540dp is converted.
        if(DisplayUtil.getWidthInDp(getContext())>=800){
            attributes.width = DisplayUtil.dp2px(getContext(), 540);
        }else {
            // For example, a screen 600dp wide fails the test and fills its width, inset by the
            // padding set above.
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        }
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Width, height and the animation style set earlier take effect through this call.
        window.setAttributes(attributes);
        // Only window settings change here; inflating the layout is left to BaseFragment.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initView() {
        // Null or empty values leave the layout's own text in place, so callers only set what
        // should differ.
        if(!TextUtils.isEmpty(message)){
            tv_message.setText(message);
        }
        if(!TextUtils.isEmpty(messageTip)){
            tv_message_tip.setText(messageTip);
        }
        if(!StringUtils.isEmpty(ok)){
            tv_right.setText(ok);
        }
        if(!StringUtils.isEmpty(title)){
            text_title.setText(title);
        }
        if(hideClearTv){
            clear_tv.setVisibility(View.GONE);
        }
        // More than three rewards shows the pull-down arrow: four entries show it, while three, an
        // empty list or null hide it.
        if(rewardList!=null && rewardList.size()>3){
            iv_pull_down.setVisibility(View.VISIBLE);
        }else {
            iv_pull_down.setVisibility(View.GONE);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        tipRecylerView.setLayoutManager(linearLayoutManager);
        // The adapter keeps no copy of the data and reads rewardList on each bind, so the list
        // must be set before the rows are drawn to appear in them.
        ReviewRewardTipAdapter adapter = new ReviewRewardTipAdapter();
        tipRecylerView.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_fragment_pk_tip;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }

    /**
     * The ok listener, if one is set, runs before dismiss, so it sees the dialog still showing.
     * dismiss runs only while the fragment is visible. Any other id falls through with no effect.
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

    /**
     * The setters only store values. initView reads them once, so calls made after the view is set
     * up do not change the text already shown.
     */
    public void setMessage(String message){
        this.message = message;
    }

    public void setHideClearTv(boolean hideClearTv) {
        this.hideClearTv = hideClearTv;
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

    public String getMessageTip() {
        return messageTip;
    }

    public void setMessageTip(String messageTip) {
        this.messageTip = messageTip;
    }

    public List<String> getRewardList() {
        return rewardList;
    }

    public void setRewardList(List<String> rewardList) {
        this.rewardList = rewardList;
    }

    public void setOnClickOkListener(OnClickOkListener onClickOkListener) {
        this.onClickOkListener = onClickOkListener;
    }

    public void setOnClickCancleListener(OnClickCancleListener onClickCancleListener) {
        this.onClickCancleListener = onClickCancleListener;
    }

    /**
     * This is an inner, non-static class so it can read the enclosing dialog's rewardList
     * directly.
     */
    public class ReviewRewardTipAdapter extends RecyclerView.Adapter<ReviewRewardTipAdapter.MyHolder> {

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pk_reward_textview, parent, false);
            return new MyHolder(inflate);
        }

        @Override
        public void onBindViewHolder(MyHolder holder, int position) {
            // Rows are labelled by place: position 0 with entry A shows 第1名 A, and position 1
            // shows 第2名 followed by the second entry.
            holder.rewardText.setText("第"+(position+1)+"名 "+rewardList.get(position));
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows rather than failing.
            return rewardList == null ? 0 : rewardList.size();
        }

        public class MyHolder extends RecyclerView.ViewHolder {

            TextView rewardText;

            public MyHolder(View itemView) {
                super(itemView);
                // The text view is looked up once per holder and reused each time the row is
                // rebound.
                rewardText = (TextView) itemView.findViewById(R.id.tv_item_pk_reward);
            }
        }
    }
}
