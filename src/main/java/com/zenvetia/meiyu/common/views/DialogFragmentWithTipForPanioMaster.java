/*
 * Shows a confirm dialog with a title, a message, a tip line and a list of rewards labelled by
 * place, using a MyListView fed by a BaseAdapter. The setters store values. initView copies the
 * non-empty values into the bound views and attaches the adapter, which reads rewardList from the
 * dialog each time it is asked for data. onCreateView sets the window background, title feature,
 * animation, padding and size, then hands inflation to BaseFragment. Tapping the confirm button
 * passes tag to the ok listener and then dismisses the dialog.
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
import android.widget.BaseAdapter;
import android.widget.TextView;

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

public class DialogFragmentWithTipForPanioMaster extends BaseFragment {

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
     * Holds a MyListView, not a RecyclerView, and is package-private so the binder can assign it.
     */
    MyListView tipRecylerView;
    public List<String> rewardList;// 名次和奖励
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
        // Horizontal padding from space_5 insets the content on the left and right.
        window.getDecorView().setPadding((int) getResources().getDimension(R.dimen.space_5), 0, (int) getResources().getDimension(R.dimen.space_5), 0);

        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = DisplayUtil.getHeightInPx(getContext());
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Width, height and the animation style take effect through this call.
        window.setAttributes(attributes);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initView() {
        // Null or empty strings keep the text the layout already has.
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

        // The adapter reads rewardList live, so setRewardList has to be called before the list
        // asks for its rows.
        PanioMasterRewardTipAdapter adapter = new PanioMasterRewardTipAdapter();
        tipRecylerView.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_fragment_panio_master_tip;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }

    /**
     * The ok listener, if set, receives tag before dismiss, and dismiss runs only while visible.
     * Other ids do nothing.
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
     * The setters only store values for initView to read; calling them later does not update the
     * views.
     */
    public void setMessage(String message){
        this.message = message;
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
     * This is an inner class, so the count, the items and each row's text all come from the
     * enclosing dialog's rewardList. The item id is simply the position.
     */
    public class PanioMasterRewardTipAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return rewardList.size();
        }

        @Override
        public Object getItem(int position) {
            return rewardList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            MyHolder holder;
            // A recycled row already carries its holder in its tag, so only new rows are inflated
            // and searched for the text view.
            if (convertView == null) {
                View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pk_reward_textview, parent, false);
                holder = new MyHolder();
                holder.rewardText = (TextView) inflate.findViewById(R.id.tv_item_pk_reward);
                inflate.setTag(holder);
                convertView = inflate;
            } else {
                holder = (MyHolder) convertView.getTag();
            }
            // The label counts from one: position 2 with entry C shows 第3名 C.
            holder.rewardText.setText("第"+(position+1)+"名 "+rewardList.get(position));
            return convertView;
        }

        public class MyHolder{
            TextView rewardText;
        }
    }
}
