/*
 * Shows the user's collected expressions as ViewPager pages of ten cells in a five-column grid,
 * with a blank bean at index 0 as a first cell that opens the management screen. initView either
 * asks the server for the list or, after a non-empty reply has been stored, reloads it from the
 * local IM database. The reply replaces the stored table. Otto events then keep
 * collectExpressionList, the database and the pages in step: an addition goes onto the last page
 * or a new one, deletions re-slice the existing pages, and a download event redraws every page.
 */
package com.zenvetia.meiyu.modules.im.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.easyrecyclerview.EasyRecyclerView;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.squareup.otto.Subscribe;
import com.zenvetia.meiyu.AppContext;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseFragment;
import com.zenvetia.meiyu.common.db.DBUtil;
import com.zenvetia.meiyu.common.views.CirclePageIndicator;
import com.zenvetia.meiyu.event.BusProvider;
import com.zenvetia.meiyu.event.CollectExpressionEvent;
import com.zenvetia.meiyu.event.DeleteExpressionEvent;
import com.zenvetia.meiyu.event.DownCollectionSuccessEvent;
import com.zenvetia.meiyu.event.SendCollectionFaceEvent;
import com.zenvetia.meiyu.modules.im.adapter.CollectExpressionFaceAdapter;
import com.zenvetia.meiyu.modules.im.adapter.StaticFaceViewPagerAdapter;
import com.zenvetia.meiyu.modules.im.beans.CollectExpressionBean;
import com.zenvetia.meiyu.modules.im.presenter.GetCollectExpressionImp;
import com.zenvetia.meiyu.modules.im.view.GetCollectExpressionView;
import com.zenvetia.meiyu.modules.im.vo.request.GetCollectionExpressionRequest;
import com.zenvetia.meiyu.modules.im.vo.response.GetCollectExpressionResponse;
import com.zenvetia.meiyu.modules.im.widget.DeleteCollectedExpressionActivity;
import com.zenvetia.meiyu.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CollectExpressionFragment extends StudentBaseFragment implements GetCollectExpressionView {
    /**
     * 每一个表情页显示的表情数
     */
    public static int PAGER_NUM = 10;
    /**
     * Used as the GridLayoutManager span count, so it sets the number of columns; with PAGER_NUM
     * at 10 a full page is two rows of five.
     */
    public static int ROW_NUM = 5;
    ViewPager mViewPager;
    CirclePageIndicator page_indicator;
    TextView text_no_collection;
    /**
     * Each page's grid adapter is appended here as its view is appended to mViewList;
     * setDeleteList reads and trims both lists by the same index.
     */
    List<CollectExpressionFaceAdapter> adapterList;
    List<View> mViewList;
    StaticFaceViewPagerAdapter mStaticFaceViewPagerAdapter;
    GetCollectExpressionImp mGetCollectExpressionImp;
    /**
     * In-memory list behind the pages, holding the blank placeholder at index 0 once pages are
     * built; click handlers hand this field to the management screen, and additions and deletions
     * edit it in place.
     */
    ArrayList<CollectExpressionBean.IdsBean> collectExpressionList;
    DbUtils imDB;
    /**
     * Set once a non-empty server list arrives; while true, initView reads the stored list from
     * the database instead of requesting it again.
     */
    boolean isLoaded = false;

    @Override
    public int getLayoutId() {
        return R.layout.collect_expression_fragment;
    }

    @Override
    public void initData() {
        // imDB caches the collected list so a later initView can rebuild the pages without a
        // request.
        imDB = DBUtil.initIM_DB(mActivity);
        adapterList = new ArrayList<>();
        collectExpressionList = new ArrayList<>();
        mViewList = new ArrayList<>();
        // The pager adapter receives mViewList once; later code edits mViewList in place and calls
        // notifyDataSetChanged instead of making a new adapter.
        mStaticFaceViewPagerAdapter = new StaticFaceViewPagerAdapter((ArrayList<View>) mViewList);
    }


    @Override
    public void initEvent() {

    }


    @Override
    public void initView() {
        mViewPager.setAdapter(mStaticFaceViewPagerAdapter);
        page_indicator.setViewPager(mViewPager);
        mGetCollectExpressionImp = new GetCollectExpressionImp(this);
        GetCollectionExpressionRequest request = new GetCollectionExpressionRequest();
        request.uid = "" + AppContext.getStudentUserId();
        // Before the first non-empty reply, fetch from the server; the result arrives in
        // getCollectExpressionCallback.
        if (!isLoaded) {
            mGetCollectExpressionImp.getCollectExpression(request);
        } else {
            if (collectExpressionList == null) {
                return;
            }
            try {
                // Replaces the list with the cached rows; the callback stores its list before
                // inserting the placeholder, so the placeholder is added again below.
                collectExpressionList = (ArrayList<CollectExpressionBean.IdsBean>) imDB.findAll(CollectExpressionBean.IdsBean.class);
            } catch (DbException e) {
                e.printStackTrace();
            }
            if (collectExpressionList.size() <= 0) {
                text_no_collection.setVisibility(View.VISIBLE);

            } else {
                text_no_collection.setVisibility(View.GONE);
                mViewPager.setVisibility(View.VISIBLE);
                page_indicator.setVisibility(View.VISIBLE);

                // The blank bean becomes the first cell; a click on a cell whose URL is empty
                // opens the management screen.
                CollectExpressionBean.IdsBean idsBean = new CollectExpressionBean.IdsBean();
                collectExpressionList.add(0, idsBean);

                setCollectExpressionViewPager(collectExpressionList);
            }
        }

    }
    @Override
    public void getCollectExpressionCallback(GetCollectExpressionResponse cgetCollectExpressionResponse) {
        // A null response or null data leaves the pages as they are; an empty list only shows the
        // no-collection text.
        if (cgetCollectExpressionResponse != null) {
            List<CollectExpressionBean.IdsBean> expressionList = cgetCollectExpressionResponse.data;
            if (expressionList == null) {
                return;
            }
            if (expressionList.size() <= 0) {
                text_no_collection.setVisibility(View.VISIBLE);

            } else {
                text_no_collection.setVisibility(View.GONE);
                mViewPager.setVisibility(View.VISIBLE);
                page_indicator.setVisibility(View.VISIBLE);

                CollectExpressionBean.IdsBean idsBean = new CollectExpressionBean.IdsBean();
                try {
                    // Flag and table are updated before the placeholder goes in at index 0, so the
                    // database holds only the server's entries; the flag is set even if the
                    // database calls then throw.
                    isLoaded = true;
                    imDB.deleteAll(CollectExpressionBean.IdsBean.class);
                    imDB.saveOrUpdateAll(expressionList);
                } catch (DbException e) {
                    e.printStackTrace();
                }
                expressionList.add(0, idsBean);
                // collectExpressionList now mirrors the reply with the placeholder first, and
                // every page is rebuilt from it.
                collectExpressionList.clear();
                collectExpressionList.addAll(expressionList);

                setCollectExpressionViewPager(collectExpressionList);
            }

        }
    }

    @Override
    public void getCollectExpressionError() {

    }

    @Subscribe
    public void subscribeCollectExpression(CollectExpressionEvent collectExpressionEvent) {
        // The new bean goes to the end of the list and into the database; setCollectExpressionList
        // then places only this last element.
        collectExpressionList.add(collectExpressionEvent.mIdsBean);
        try {
            imDB.saveOrUpdate(collectExpressionEvent.mIdsBean);
        } catch (DbException e) {
            e.printStackTrace();
        }
        setCollectExpressionList(collectExpressionList);
    }

    @Subscribe
    public void subscribeDeleteExpressionEvent(DeleteExpressionEvent deleteExpressionEvent) {
        ArrayList<CollectExpressionBean.IdsBean> collecedList = deleteExpressionEvent.collecedList;
        try {
            imDB.deleteAll(collecedList);
        } catch (DbException e) {
            e.printStackTrace();
        }
        // For each deleted bean, the first in-memory entry with the same id is removed; breaking
        // right after remove ends the inner for-each before its iterator can throw
        // ConcurrentModificationException.
        for (CollectExpressionBean.IdsBean idsBeanTemp : collecedList) {
            for (CollectExpressionBean.IdsBean idsBean : collectExpressionList) {
                if (idsBean.getId() == idsBeanTemp.getId()) {
                    collectExpressionList.remove(idsBean);
                    break;
                }
            }
        }
        setDeleteList(collectExpressionList);
    }

    private void setDeleteList(List<CollectExpressionBean.IdsBean> collecedList) {
        int collecedSize = collecedList.size();
        // A size of 1 or less means at most the placeholder is left, so list, pages and adapters
        // are emptied and the pager hidden; the next added expression starts over with a new
        // placeholder.
        if (collecedSize <= 1) {//全部删除完了
            collecedList.clear();
            text_no_collection.setVisibility(View.VISIBLE);
            mViewPager.setVisibility(View.GONE);
            mViewPager.removeAllViews();
            page_indicator.setVisibility(View.GONE);
            mViewList.clear();
            adapterList.clear();
            mStaticFaceViewPagerAdapter.notifyDataSetChanged();
            return;
        }
        int count = collecedList.size();
        //计算要分多少页来显示表情
        int viewpagerSize = count / PAGER_NUM;
        if (count % PAGER_NUM != 0) {
            viewpagerSize += 1;
        }
        int oldViewSize = mViewList.size();
        // Existing pages are reused: page i gets its new slice, and pages past the new count are
        // dropped. Example: 3 pages and 16 entries refill page 0 with entries 0–9 and page 1 with
        // 10–15, then remove page 2.
        for (int i = 0; i < oldViewSize; i++) {
            if (i < viewpagerSize) {
                //修改viewpager
                CollectExpressionFaceAdapter collectExpressionFaceAdapter = adapterList.get(i);
                List<CollectExpressionBean.IdsBean> data = new ArrayList<>();
                if (i == viewpagerSize - 1) {//最后一页了
                    data.addAll(collecedList.subList(PAGER_NUM * i, count));
                } else {
                    data.addAll(collecedList.subList(PAGER_NUM * i, PAGER_NUM * (i + 1)));
                }
                collectExpressionFaceAdapter.clear();
                collectExpressionFaceAdapter.addAll(data);
            } else {
               //多余的页依次移除，索引随之前移
               mViewList.remove(viewpagerSize);
               adapterList.remove(viewpagerSize);
            }
        }
        mStaticFaceViewPagerAdapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds every page from the given list; both callers pass it with the placeholder already
     * at index 0.
     */
    public void setCollectExpressionViewPager(List<CollectExpressionBean.IdsBean> cacheCollectExpressionList) {
        //清空历史
        mViewList.clear();
        int count = cacheCollectExpressionList.size();
        //计算要分多少页来显示表情
        int viewpagerSize = count / PAGER_NUM;
        if (count % PAGER_NUM != 0) {
            viewpagerSize += 1;
        }
        for (int i = 0; i < viewpagerSize; i++) {
            // Each page is its own grid of ROW_NUM columns backed by a new adapter, and the
            // adapter and its view are appended together.
            View viewItem = LayoutInflater.from(mActivity).inflate(R.layout.collect_express_viewpage_item, null);
            EasyRecyclerView recyclerView = (EasyRecyclerView) viewItem.findViewById(R.id.recyclerView_face);
            CollectExpressionFaceAdapter collectExpressionFaceAdapter = new CollectExpressionFaceAdapter(mActivity);
            List<CollectExpressionBean.IdsBean> data = new ArrayList<>();
            if (i == viewpagerSize - 1) {//最后一页了
                data.addAll(cacheCollectExpressionList.subList(PAGER_NUM * i, count));
            } else {
                data.addAll(cacheCollectExpressionList.subList(PAGER_NUM * i, PAGER_NUM * (i + 1)));
            }
            collectExpressionFaceAdapter.addAll(data);
            recyclerView.setLayoutManager(new GridLayoutManager(mActivity, ROW_NUM));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(collectExpressionFaceAdapter);
            adapterList.add(collectExpressionFaceAdapter);
            mViewList.add(viewItem);
            // A cell with an empty URL opens DeleteCollectedExpressionActivity with the whole
            // collectExpressionList field, placeholder included; any other cell is posted on the
            // bus as a SendCollectionFaceEvent.
            collectExpressionFaceAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    CollectExpressionBean.IdsBean item = collectExpressionFaceAdapter.getItem(position);
                    if (StringUtils.isEmpty(item.getUrl())) {//无地址的占位项，进入管理页面
                        Bundle bundle = new Bundle();
                        bundle.putParcelableArrayList("collecedList", collectExpressionList);
                        toActivity(DeleteCollectedExpressionActivity.class, bundle);
                    } else {
                        BusProvider.getBusInstance().post(new SendCollectionFaceEvent(item));
                    }
                }
            });
        }

        mStaticFaceViewPagerAdapter.notifyDataSetChanged();
    }

    /**
     * Shows a newly appended expression without rebuilding the pages, so only the list's last
     * element is placed.
     */
    public void setCollectExpressionList(List<CollectExpressionBean.IdsBean> cacheCollectExpressionList) {
        if (cacheCollectExpressionList.size() <= 0) {
            text_no_collection.setVisibility(View.VISIBLE);
        } else {
            text_no_collection.setVisibility(View.GONE);
            mViewPager.setVisibility(View.VISIBLE);
            page_indicator.setVisibility(View.VISIBLE);
            if (adapterList.size() > 0) {
                int count = cacheCollectExpressionList.size();
                CollectExpressionFaceAdapter collectExpressionFaceAdapter = adapterList.get(adapterList.size() - 1);
                // The last page takes the item while it has fewer than PAGER_NUM cells; otherwise
                // a new page is built. Example: a full page of 10 and an 11th entry give a new
                // page holding only index 10.
                if (collectExpressionFaceAdapter.getCount() < PAGER_NUM) {//放在同一页
                    collectExpressionFaceAdapter.add(cacheCollectExpressionList.get(count - 1));
                } else {//新开页
                    addCollectExpressionView(cacheCollectExpressionList);
                }

            } else {
                // With no pages yet, the placeholder is prepended and addCollectExpressionView
                // builds the first page; for a one-item list that page holds both cells.
                CollectExpressionBean.IdsBean idsBean = new CollectExpressionBean.IdsBean();
                cacheCollectExpressionList.add(0, idsBean);
                addCollectExpressionView(cacheCollectExpressionList);
            }
        }
    }

    /**
     * Builds a single page from the tail slice starting at (pages - 1) * PAGER_NUM, which is the
     * whole new last page when the previous last page was full or no page existed; e.g. 2 entries
     * give one page with entries 0 and 1.
     */
    private void addCollectExpressionView(List<CollectExpressionBean.IdsBean> cacheCollectExpressionList) {
        int count = cacheCollectExpressionList.size();
        //计算要分多少页来显示表情
        int pages = count / PAGER_NUM;
        if (count % PAGER_NUM != 0) {
            pages += 1;
        }
        View viewItem = LayoutInflater.from(mActivity).inflate(R.layout.collect_express_viewpage_item, null);
        EasyRecyclerView recyclerView = (EasyRecyclerView) viewItem.findViewById(R.id.recyclerView_face);
        CollectExpressionFaceAdapter collectExpressionFaceAdapter = new CollectExpressionFaceAdapter(mActivity);
        List<CollectExpressionBean.IdsBean> data = new ArrayList<>();

        data.addAll(cacheCollectExpressionList.subList((pages - 1) * PAGER_NUM, count));

        collectExpressionFaceAdapter.addAll(data);

        // Same click routing as the pages built in setCollectExpressionViewPager.
        collectExpressionFaceAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                CollectExpressionBean.IdsBean item = collectExpressionFaceAdapter.getItem(position);
                if (StringUtils.isEmpty(item.getUrl())) {//无地址的占位项，进入管理页面
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("collecedList", collectExpressionList);
                    toActivity(DeleteCollectedExpressionActivity.class, bundle);
                } else {
                    BusProvider.getBusInstance().post(new SendCollectionFaceEvent(item));
                }
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, ROW_NUM));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(collectExpressionFaceAdapter);
        adapterList.add(collectExpressionFaceAdapter);
        mViewList.add(viewItem);

        mStaticFaceViewPagerAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void subscribeDownCollectionSuccessEvent(DownCollectionSuccessEvent downCollectionSuccessEvent) {
        // Redraws every page's cells; the null check covers an event that arrives before initData
        // creates adapterList.
        if (adapterList != null) {
            for (CollectExpressionFaceAdapter adapter : adapterList) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
