/*
 * Shows a dialog listing uploads and keeps it in step with later upload events. A caller passes
 * the upload map to initUploadData, which creates the adapter and copies the map's values into
 * uploadList. initView then attaches the adapter and fills it from that list. Each
 * UploadMusicEvent replaces both the list and the adapter rows, and an empty map closes the
 * dialog.
 */
package com.zenvetia.meiyu.common.views;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.easyrecyclerview.EasyRecyclerView;
import com.squareup.otto.Subscribe;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.BaseFragment;
import com.zenvetia.meiyu.event.UploadMusicEvent;
import com.zenvetia.meiyu.modules.practice.adapter.UploadMusicAdapter;
import com.zenvetia.meiyu.modules.practice.widget.TestingActivity;
import com.zenvetia.meiyu.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DialogFragmentWithUploadMusic extends BaseFragment {
    EasyRecyclerView recyclerView;
    UploadMusicAdapter adapter;

    /**
     * Holds only the map values, with the keys dropped. It stays null until initUploadData runs,
     * and the event handler and updateUI use that null to skip their work.
     */
    public List<TestingActivity.Upload> uploadList;


    @Override
    public void initEvent() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A transparent background removes the default dialog frame. These window calls need
        // getDialog() to be non-null, so the fragment must be shown as a dialog.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // The title feature has to be requested before the dialog's content is set, which the
        // framework does after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);//无标题
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;//添加动画

        Window window = getDialog().getWindow();
        // Equal space_30 insets on the left and right keep the dialog away from the screen edges,
        // even when its width is MATCH_PARENT.
        window.getDecorView().setPadding((int) getResources().getDimension(R.dimen.space_30),
                0, (int) getResources().getDimension(R.dimen.space_30), 0);
        WindowManager.LayoutParams lp = window.getAttributes();

        //dp就是一个基于密度的抽象单位，如在中密度（MDPI）屏幕上，1dp=1px
        DisplayUtil displayUtil = new DisplayUtil(getContext());

        // The threshold is in dp and lp.width is in raw pixels, so the 540dp width is converted
        // to pixels.
        if (displayUtil.getWidthInDp(getContext()) >= 800) {
            lp.width = DisplayUtil.dp2px(getContext(), 540);// 宽度
        } else {
            // For example, a 400dp-wide phone falls here, and the dialog spans the screen less the
            // side padding set above.
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;// 高度 WRAP_CONTENT

        // Writing lp back is what applies the width, height and animation that were edited in
        // place on the attributes object.
        window.setAttributes(lp);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initData() {


    }

    /**
     * Must run before initView, which uses adapter and uploadList and would throw on either null.
     * Rows follow the map's entrySet order: a map iterating as {3=A, 7=B} gives uploadList [A, B].
     * The adapter is only created here, not filled.
     */
    public void initUploadData(Map<Integer, TestingActivity.Upload> uploadMap) {
        adapter = new UploadMusicAdapter(getContext());
        uploadList = new ArrayList<>();

        for (Map.Entry<Integer, TestingActivity.Upload> me : uploadMap.entrySet()) {
            TestingActivity.Upload upload = me.getValue();
            uploadList.add(upload);
        }
    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Clearing first keeps repeated initView calls from stacking duplicate rows.
        adapter.clear();
        adapter.addAll(uploadList);

    }

    /**
     * Otto delivers events here only while this instance is registered on a bus.
     */
    @Subscribe
    public void subscribeUploadMusicEvent(UploadMusicEvent event) {
        // Events that arrive before initUploadData has run, or while the dialog is not visible,
        // are dropped rather than queued.
        if (uploadList != null && isVisible()) {
            uploadList.clear();

            for (Map.Entry<Integer, TestingActivity.Upload> me : event.uploadMap.entrySet()) {
                TestingActivity.Upload upload = me.getValue();
                uploadList.add(upload);
            }

            // The adapter is rebuilt in full from the fresh list.
            adapter.clear();
            adapter.addAll(uploadList);

            // An empty map leaves nothing to show. dismissAllowingStateLoss avoids the exception a
            // plain dismiss raises once the host's state has been saved.
            if (uploadList.size()==0){
                dismissAllowingStateLoss();
            }
        }
    }

    /**
     * Refreshes only uploadList. The adapter keeps its current rows until addAll is called again,
     * as initView and the event handler do.
     */
    public void updateUI(Map<Integer, TestingActivity.Upload> uploadMap) {
        if (uploadList != null) {
            uploadList.clear();

            for (Map.Entry<Integer, TestingActivity.Upload> me : uploadMap.entrySet()) {
                TestingActivity.Upload upload = me.getValue();
                uploadList.add(upload);
            }

        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_with_upload_music;
    }

}
