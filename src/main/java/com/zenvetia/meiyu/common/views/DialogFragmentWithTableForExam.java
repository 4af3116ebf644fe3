/*
 * Shows a dialog with an exam reward table. The caller stores text, a tag, an OK listener and the
 * row list with its growth value through the setters. onCreateView styles and sizes the dialog
 * window, and initView copies the stored strings into the views the binder assigned. It also
 * attaches an adapter that reads the row list straight from this fragment. Tapping the right
 * button reports the tag to the listener and closes the dialog.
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

public class DialogFragmentWithTableForExam extends BaseFragment {
    protected TextView tv_right;
    protected TextView tv_message;
    protected TextView text_title;
    RecyclerView tableRecylerView;
    TextView tv_exam_growth;
    private String message;
    private String tag;
    private String ok;
    private String cancel;
    private String title;
    private String growth;

    protected OnClickOkListener onClickOkListener;
    protected OnClickCancleListener onClickCancleListener;
    private List<GoldPowerConfBean.DataBean.ConfBean.ExamConfBeanX.ExamConfBean> mDataList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Color value 0 is fully transparent, leaving only the layout's own background visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // A no-title request is only honored before the dialog's content is set, so it comes
        // before the content view is returned.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
        // getDialog() is used without a null check throughout, so this requires the fragment to be
        // shown as a dialog.
        Window window = getDialog().getWindow();
        //设置距离左右30dp
        int padding = (int) getResources().getDimension(R.dimen.space_30);
        window.getDecorView().setPadding(padding, 0, padding, 0);
        WindowManager.LayoutParams wl = window.getAttributes();
        DisplayUtil displayUtil = new DisplayUtil(getContext());
        //判断是否是平板
        if (displayUtil.getWidthInDp(getContext()) >= 800) {
            // Layout params width is in pixels, so 540dp is converted by density. Only screens
            // 800dp or wider get this fixed width.
            wl.width = DisplayUtil.dp2px(getContext(), 540);
        } else {
            // A 400dp-wide phone, for example, takes this branch and fills the full width less the
            // side padding set above.
            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        }
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The edited width and height reach the window only through this call.
        window.setAttributes(wl);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Null or empty strings are skipped, so the layout's own text stays in place.
        if (!TextUtils.isEmpty(message)) {
            tv_message.setText(message);
        }
        if (!StringUtils.isEmpty(ok)) {
            tv_right.setText(ok);
        }
        if (!StringUtils.isEmpty(title)) {
            text_title.setText(title);
        }
        // With growth 20 the line reads the fixed prefix followed by 20; with no growth it is
        // hidden with GONE and takes no space.
        if (!StringUtils.isEmpty(growth)) {
            tv_exam_growth.setText("每次答对1题即可获得成长值: " + growth);
        } else {
            tv_exam_growth.setVisibility(View.GONE);
        }


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        tableRecylerView.setLayoutManager(linearLayoutManager);
        // The adapter reads mDataList live, so setDataList must have supplied a non-null list
        // before the RecyclerView lays out, or getItemCount throws.
        tableRecylerView.setAdapter(new ExamRewardTipAdapter());


    }

    /**
     * The listener is called before dismiss, and dismiss is skipped when the fragment is not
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
        return R.layout.fragment_dialog_fragment_with_table_for_exam;
    }

    @Override
    public void initEvent() {

    }


    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Stored only to be passed to onCLickOk when the right button is tapped.
     */
    public void setTag(String tag) {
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


    public List<GoldPowerConfBean.DataBean.ConfBean.ExamConfBeanX.ExamConfBean> getDataList() {
        return mDataList;
    }

    /**
     * initView reads both values, so this must run before the view is set up.
     */
    public void setDataList(List<GoldPowerConfBean.DataBean.ConfBean.ExamConfBeanX.ExamConfBean> mDataList, String growth) {
        this.mDataList = mDataList;
        this.growth = growth;
    }

    public class ExamRewardTipAdapter extends RecyclerView.Adapter<ExamRewardTipAdapter.MyHolder> {

        @Override
        public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds each row itself; the parent still
            // supplies the layout params.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_review_reward_tip, parent, false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyHolder holder, int position) {
            GoldPowerConfBean.DataBean.ConfBean.ExamConfBeanX.ExamConfBean bean = mDataList.get(position);
            // String.valueOf turns each field into text; an int passed straight to setText would
            // be taken as a string resource id.
            holder.questionNum.setText(String.valueOf(bean.difficult_str));
            holder.rewardOne.setText(String.valueOf(bean.accuracy_6));
            holder.rewardTwo.setText(String.valueOf(bean.accuracy_8));
            holder.rewardThree.setText(String.valueOf(bean.accuracy_10));
        }

        @Override
        public int getItemCount() {
            return mDataList.size();
        }

        /**
         * The four cells are looked up once per row view and reused on every bind.
         */
        public class MyHolder extends RecyclerView.ViewHolder {
            TextView questionNum;
            TextView rewardOne;
            TextView rewardTwo;
            TextView rewardThree;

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
