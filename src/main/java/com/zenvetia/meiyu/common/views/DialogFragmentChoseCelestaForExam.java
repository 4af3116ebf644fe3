/*
 * Shows a dialog with a three-column grid of celesta configuration entries and lets the user pick
 * one of them. The caller supplies the entries through setDataList, the allowed types through
 * setCanChoseType, and the texts and listeners through the setters. The shared celestaSelected
 * index links the adapter's taps to the confirm button. Confirming posts an ExamChoseCelestaEvent
 * carrying the type of the selected entry. initView sizes the grid from the screen width and
 * computes textWidth, which every item holder then uses as its cell width.
 */
package com.zenvetia.meiyu.common.views;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseFragment;
import com.zenvetia.meiyu.event.BusProvider;
import com.zenvetia.meiyu.event.ExamChoseCelestaEvent;
import com.zenvetia.meiyu.interfaces.OnClickCancleListener;
import com.zenvetia.meiyu.interfaces.OnClickOkListener;
import com.zenvetia.meiyu.modules.main.beans.GoldPowerConfBean;
import com.zenvetia.meiyu.utils.CelestaSpacingItemDecoration;
import com.zenvetia.meiyu.utils.DisplayUtil;
import com.zenvetia.meiyu.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class DialogFragmentChoseCelestaForExam extends BaseFragment {

    protected OnClickCancleListener onClickCancleListener;
    protected OnClickOkListener onClickOkListener;
    protected TextView text_title;
    protected TextView tv_message;
    protected TextView tv_right;
    private String cancel;
    private String message;
    private String ok;
    private String tag;
    private String title;
    private int textWidth;

    /**
     * Position in mDataList of the highlighted entry. It starts at 0, so the first entry is
     * highlighted until the user taps another.
     */
    public int celestaSelected = 0;
    private List<String> canChoseTypeList;
    /**
     * Holds the entries shown in the grid, one cell each. The adapter and the confirm click both
     * index it, so it must be set and non-empty before the dialog is shown.
     */
    private List<GoldPowerConfBean.DataBean.ConfBean.ExamCelestaConf> mDataList;

    RecyclerView celestaRecylerView;

    public void setDataList(List<GoldPowerConfBean.DataBean.ConfBean.ExamCelestaConf> dataList) {
        mDataList = dataList;
    }

    public List<GoldPowerConfBean.DataBean.ConfBean.ExamCelestaConf> getDataList(){
        return mDataList;
    }

    /**
     * Splits a comma-separated type list, e.g. "1,3" gives ["1","3"] and "2" gives ["2"]. The
     * argument must be non-null. The adapter's contains check compares these strings to each
     * entry's type exactly, so values are not trimmed.
     */
    public void setCanChoseType(String canChose){
        canChoseTypeList = new ArrayList<>();
        if (canChose.contains(",")){
            String[] choses = canChose.split(",");
            for (int i = 0 ; i < choses.length ; i ++){
                canChoseTypeList.add(choses[i]);
            }
        }else {
            canChoseTypeList.add(canChose);
        }
    }
    /**
     * Both buttons call their listener with tag first. Dismissing happens only while the fragment
     * is visible.
     */
    public void click(View v) {
        switch (v.getId()) {
            case R.id.tv_left:
                if (this.onClickCancleListener != null) {
                    this.onClickCancleListener.onClickCancle(this.tag);
                }
                if (isVisible()) {
                    dismiss();
                    return;
                }
                return;
            case R.id.tv_right:
                if (this.onClickOkListener != null) {
                    this.onClickOkListener.onCLickOk(this.tag);
                }
                if (isVisible()) {
                    dismiss();
                    // The event is posted only after a visible confirm, using the type at
                    // celestaSelected. That index must be valid in mDataList.
                    BusProvider.getBusInstance().post(new ExamChoseCelestaEvent(mDataList.get(celestaSelected).getType()));
                }
                return;
            default:
        }
    }

    public void initData() {
    }

    public void initEvent() {
    }

    public void initView() {
        if (!TextUtils.isEmpty(this.message)) {
            this.tv_message.setText(this.message);
        }
        if (!StringUtils.isEmpty(this.ok)) {
            this.tv_right.setText(this.ok);
        }
        if (!StringUtils.isEmpty(this.title)) {
            this.text_title.setText(this.title);
        }

        // Picks the grid width from the screen width in pixels: up to 480 gives 240dp, up to 720
        // gives 250dp, up to 1080 gives 260dp, and anything wider gives 270dp. For example, a
        // 1080px-wide screen falls in the third branch and gets 260dp.
        int screenWidth = DisplayUtil.getWidthInPx(getContext());

        int recyclerViewWidth = 0;

        if (screenWidth <= 480) {
            recyclerViewWidth = DisplayUtil.dp2px(getContext(), 240);
        } else if (screenWidth > 480 && screenWidth <= 720) {
            recyclerViewWidth = DisplayUtil.dp2px(getContext(), 250);
        } else if (screenWidth > 720 && screenWidth <= 1080) {
            recyclerViewWidth = DisplayUtil.dp2px(getContext(), 260);
        } else if (screenWidth > 1080) {
            recyclerViewWidth = DisplayUtil.dp2px(getContext(), 270);
        }


        // The LayoutParams object is changed in place. The cast requires the RecyclerView's parent
        // to be a LinearLayout.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) celestaRecylerView.getLayoutParams(); linearParams.width = recyclerViewWidth;

        int spacing = DisplayUtil.dp2px(getContext(),10);

        // Two 10dp gaps separate three columns, so each cell gets a third of what is left. For
        // example, a 780px grid with 30px spacing gives (780 - 60) / 3 = 240px. This must be
        // computed before the adapter is attached, because MyHolder reads textWidth when it is
        // created.
        textWidth = (recyclerViewWidth - spacing * 2) / 3;

        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        celestaRecylerView.setLayoutManager(manager);

        celestaRecylerView.addItemDecoration(new CelestaSpacingItemDecoration(3, spacing));
        celestaRecylerView.setAdapter(new ExamCelestaAdapter());
    }

    public int getLayoutId() {
        return R.layout.fragment_dialog_fragment_with_celesta_for_exam;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Window.FEATURE_NO_TITLE has to be requested before the dialog's content is
        // added, so all window setup comes before the super call.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
        Window window = getDialog().getWindow();
        ViewGroup viewGroup = (ViewGroup) window.getDecorView();
        viewGroup.setPadding((int) getResources().getDimension(
                R.dimen.space_30), 0, (int) getResources().getDimension(
                R.dimen.space_30), 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The decor padding above still insets the full-width dialog by space_30 on each side.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void setCancel(String str) {
        this.cancel = str;
    }


    public void setMessage(String str) {
        this.message = str;
    }

    public void setOk(String str) {
        this.ok = str;
    }

    public void setOnClickCancleListener(OnClickCancleListener click) {
        this.onClickCancleListener = click;
    }

    public void setOnClickOkListener(OnClickOkListener click) {
        this.onClickOkListener = click;
    }

    public void setTag(String str) {
        this.tag = str;
    }


    public void setTitle(String str) {
        this.title = str;
    }


    /**
     * Renders one cell per mDataList entry in one of three states. Allowed and selected shows the
     * selected background with white text. Allowed but not selected shows the normal background
     * with black text. A type missing from canChoseTypeList is shown greyed out.
     */
    public class ExamCelestaAdapter extends RecyclerView.Adapter<ExamCelestaAdapter.MyHolder> {

        @NonNull
        @Override
        public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exam_celesta, parent, false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyHolder holder, int position) {
            GoldPowerConfBean.DataBean.ConfBean.ExamCelestaConf conf = mDataList.get(position);
            holder.celestaName.setText(String.valueOf(conf.name));

            // canChoseTypeList must already be filled by setCanChoseType, since it is read here
            // for every bound row.
            if (canChoseTypeList.contains(conf.getType())){
                if (celestaSelected == position){
                    holder.celestaName.setBackgroundResource(R.drawable.bg_celesta_selected);
                    holder.celestaName.setTextColor(Color.parseColor("#FFFFFF"));
                    // A disabled view does not deliver clicks, so tapping the selected cell, or
                    // any cell that is not allowed, never changes celestaSelected.
                    holder.celestaName.setEnabled(false);
                }else {
                    holder.celestaName.setBackgroundResource(R.drawable.bg_celesta_normal);
                    holder.celestaName.setTextColor(Color.parseColor("#000000"));
                    holder.celestaName.setEnabled(true);
                }
            }else {
                holder.celestaName.setBackgroundResource(R.drawable.bg_celesta_unchose);
                holder.celestaName.setTextColor(ContextCompat.getColor(getContext(),R.color.celesta_unchose_color));
                holder.celestaName.setEnabled(false);
            }

            holder.celestaName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores the tapped position, then redraws every row so the previously
                    // selected cell goes back to its normal style.
                    celestaSelected = position;
                    ExamCelestaAdapter.this.notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mDataList.size();
        }


        /**
         * Holds the name TextView of one cell.
         */
        public class MyHolder extends RecyclerView.ViewHolder {

            TextView celestaName;

            public MyHolder(@NonNull View itemView) {
                super(itemView);
                celestaName = itemView.findViewById(R.id.tv_item_exam_celesta_name);
                // Sets the cell width to textWidth so three cells plus spacing fill the grid
                // width. The item's TextView must sit in a LinearLayout for this cast to work.
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) celestaName.getLayoutParams(); linearParams.width = textWidth;
            }
        }
    }

}
