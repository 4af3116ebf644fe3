/*
 * Screen that shows collected expressions in a four-column grid and deletes the ones the user has
 * checked. initData copies the list passed in the launching intent and drops an empty-URL first
 * entry, and initView hands that list to the adapter. The delete button builds a comma-separated
 * md5 list of checked items and sends it through the presenter. The presenter answers through
 * deleteExpressionCallBack, which posts the deleted items as an event and closes the screen, or
 * through deleteExpressionError, which keeps the screen open.
 */
package com.zenvetia.meiyu.modules.im.widget;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.easyrecyclerview.EasyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.event.DeleteExpressionEvent;
import com.zenvetia.meiyu.modules.im.adapter.DeleteCollectedExpressionAdapter;
import com.zenvetia.meiyu.modules.im.beans.CollectExpressionBean;
import com.zenvetia.meiyu.modules.im.presenter.DeleteCollectedExpressionImp;
import com.zenvetia.meiyu.modules.im.view.DeleteCollectedExpressionView;
import com.zenvetia.meiyu.modules.im.vo.request.DeleteExpressionRequest;
import com.zenvetia.meiyu.utils.DisplayUtil;
import com.zenvetia.meiyu.utils.StringUtils;

import java.util.ArrayList;

public class DeleteCollectedExpressionActivity extends StudentBaseActivity implements DeleteCollectedExpressionView{

    AppBarLayout al_main;
    EasyRecyclerView mEasyRecyclerView;
    TextView text_delete;
    /**
     * Everything passed in, minus any placeholder; the grid shows these and the delete button
     * scans their checked flags.
     */
    ArrayList<CollectExpressionBean.IdsBean> collecedList;
    ArrayList<CollectExpressionBean.IdsBean> deleteCollecedList;
    DeleteCollectedExpressionAdapter mAdapter;
    DeleteCollectedExpressionImp mDeleteCollectedExpressionImp;
    @Override
    protected void initEvent() {
        text_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringBuilder sb = new StringBuilder();
                // Cleared first so a second tap, for example after a network error, neither
                // repeats items nor keeps ones the user has since unchecked.
                deleteCollecedList.clear();
                for (CollectExpressionBean.IdsBean idsBean: collecedList) {
                    // Only a checked value of exactly 1 counts as selected; each match appends its
                    // md5 and a comma.
                    if(idsBean.getChecked()==1){
                        sb.append(idsBean.getMd5()+",");
                        deleteCollecedList.add(idsBean);
                    }
                }
                // Nothing checked: prompt and skip the request, which also guarantees that sb is
                // non-empty for the substring below.
                if(deleteCollecedList.size()<=0){
                    showToast("请选择表情");
                    return;
                }
                showProgress("请稍等...");
                DeleteExpressionRequest request = new DeleteExpressionRequest();
                request.uid = mLoginInfo.uid;
                String md5 = sb.toString();
                // Drops the trailing comma: checked md5s a and b give "a,b," and then "a,b".
                request.md5 = md5.substring(0,md5.length()-1);
                mDeleteCollectedExpressionImp.deleteExpression(request);
            }
        });
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_delete_collected_expression);
    }

    @Override
    public void initPresenter() {
        mDeleteCollectedExpressionImp = new DeleteCollectedExpressionImp(this);
    }

    @Override
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackground));
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        // The spacing decoration goes on the inner RecyclerView returned by getmRecycler, not on
        // the wrapper.
        mEasyRecyclerView.getmRecycler().addItemDecoration(new SpaceItemDecoration(DisplayUtil.dp2px(this, 5.0F)));
        mEasyRecyclerView.setLayoutManager(manager);
        mEasyRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Uses mAdapter and collecedList created in initData, so initData must already have run;
        // otherwise addAll below would be called on null.
        mEasyRecyclerView.setAdapter(mAdapter);
        mAdapter.addAll(collecedList);
    }

    @Override
    protected void initData() {
        super.initData();
        collecedList = new ArrayList<CollectExpressionBean.IdsBean>();
        deleteCollecedList = new ArrayList<CollectExpressionBean.IdsBean>();
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // Fills the list created above from the "bundle" extra, so dropping the placeholder below
        // leaves the sender's list (the sticker panel's, which keeps its placeholder) as it is.
        collecedList.addAll(bundle.getParcelableArrayList("collecedList"));
        // The placeholder is recognised only by an empty URL at index 0; later entries are not
        // checked, and an empty incoming list would make get(0) throw.
        if(StringUtils.isEmpty(collecedList.get(0).getUrl())){
            collecedList.remove(0);
        }
        mAdapter = new DeleteCollectedExpressionAdapter(this);
    }

    @Override
    public void deleteExpressionCallBack() {
        hideProgress();
        showToast("删除成功");
        // The event carries exactly the items whose md5s were sent.
        sendEvent(new DeleteExpressionEvent(deleteCollecedList));
        finish();
    }

    @Override
    public void deleteExpressionError() {
        hideProgress();
        // The checked flags are left as they were, so the user can tap delete again.
        showToast("网络异常");
    }

    /**
     * Gives every cell space pixels on its left and bottom and none on top or right, so rows are
     * separated by one gap and each column is inset by one gap on its left.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.bottom = space;
        }
    }
}
