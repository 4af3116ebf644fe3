/*
 * Searches music shops by keyword and keeps a local history of past searches. The search button
 * saves the keyword with a timestamp through DbUtils and calls getData, which copies the request
 * fields into a GetMusicShopRequest for GetShopPresentImp. getShopCallBack then replaces
 * musicShopBeanList, fills the result list and hides the history. Clearing the input reloads the
 * history from the database, sorted newest first. initData creates the database helper, both
 * adapters and the presenter, and initView and initEvent use them.
 */
package com.zenvetia.meiyu.modules.musicMap.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.easyrecyclerview.EasyRecyclerView;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.views.ClearEditText;
import com.zenvetia.meiyu.modules.musicMap.adapter.SearchAdapter;
import com.zenvetia.meiyu.modules.musicMap.adapter.SearchHisAdapter;
import com.zenvetia.meiyu.modules.musicMap.bean.MusicShopFromServer;
import com.zenvetia.meiyu.modules.musicMap.bean.SearchShopHisBean;
import com.zenvetia.meiyu.modules.musicMap.presenter.GetShopPresentImp;
import com.zenvetia.meiyu.modules.musicMap.view.GetShopView;
import com.zenvetia.meiyu.modules.musicMap.vo.GetMusicResponse;
import com.zenvetia.meiyu.modules.musicMap.vo.GetMusicShopRequest;
import com.zenvetia.meiyu.utils.SharedPreferencesUtils;
import com.zenvetia.meiyu.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 搜索店铺界面
 */

public class SearchShopActivity extends StudentBaseActivity implements GetShopView {
    ClearEditText clear_editText;
    EasyRecyclerView recyclerView_shop;
    EasyRecyclerView recyclerView_shop_his;
    LinearLayout ll_city;
    LinearLayout ll_search;
    LinearLayout ll_search_his;

    private SearchAdapter adapter;
    private SearchHisAdapter searchHisAdapter;

    /**
     * Holds the results of the latest search. getShopCallBack replaces it with the response's
     * list, and the result-click handler indexes into it.
     */
    private List<MusicShopFromServer.ListBean.ResultsBean> musicShopBeanList = new ArrayList<>();
    private List<SearchShopHisBean> hisBeanList = new ArrayList<>();

    private InputMethodManager inputMethodManager;
    /*数据库查询历史*/
    private DbUtils dbUtils;
    private GetShopPresentImp getShopPresentImp;
    TextView text_city;
    TextView text_clear_his;
    String seleteCity;

    /**
     * These fields are copied into every request by getData. Only key changes in this class, set
     * from the input box or a history entry. country and geo come from the launch bundle, and the
     * others keep these defaults.
     */
    public String key = "";
    public String sort = "";
    public String range = "0";
    public String attr = "";
    public String id = "";
    public String category = "";
    public int country;
    public String geo;



    @Override
    public void initPresenter() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setFitsSystemWindows(false);
    }

    /**押下搜索时候隐藏软键盘
     *
     */
    private void hideSoftInput() {
        // Passing 0 as flags hides the keyboard with no extra conditions. The window token of the
        // input box identifies the window it belongs to.
        inputMethodManager.hideSoftInputFromWindow( clear_editText.getWindowToken(), 0);
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerView_shop.setLayoutManager(new LinearLayoutManager(this));
        recyclerView_shop.setItemAnimator(new DefaultItemAnimator());
        recyclerView_shop.setAdapterWithProgress(adapter);

        recyclerView_shop_his.setLayoutManager(new LinearLayoutManager(this));
        recyclerView_shop_his.setItemAnimator(new DefaultItemAnimator());
        recyclerView_shop_his.setAdapterWithProgress(searchHisAdapter);
        // The history list is sorted before it is handed to the adapter, so the newest searches
        // appear first.
        Collections.sort(hisBeanList,new CFVOComparator());
        searchHisAdapter.addAll(hisBeanList);


        recyclerView_shop.setRefreshingColorResources(R.color.colorPrimary,R.color.colorPrimaryDark,R.color.colorPrimaryLight,R.color.colorAccent);
        text_city.setText(seleteCity);
    }

    @Override
    protected void initEvent() {
        text_clear_his.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The in-memory list is cleared before the database rows are deleted. The adapter
                // is cleared outside the try, so the shown history empties even when the delete
                // throws.
                try {
                    hisBeanList.clear();
                    dbUtils.deleteAll(SearchShopHisBean.class);
                } catch (DbException e) {
                    e.printStackTrace();
                }
                searchHisAdapter.clear();
            }
        });
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // position indexes musicShopBeanList, which getShopCallBack filled from the same
                // response it gave to the adapter.
                bundle.putString("shop_id",musicShopBeanList.get(position).getObj().get_id().get$id());
                toActivity(ShopDetailActivity.class,bundle);
            }
        });

        searchHisAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if(musicShopBeanList!=null){
                    musicShopBeanList.clear();
                }
                // The key is read before setText(""). That call fires onTextChanged, which reloads
                // hisBeanList from the database and puts the screen back on the history view. The
                // stored text is then replaced with key. A history tap re-runs the search without
                // saving a new history row.
                key = hisBeanList.get(position).getSearch_content();
                clear_editText.setText("");
                clear_editText.setText(key);

                hideSoftInput();
                getData();
            }
        });

        ll_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(musicShopBeanList!=null){
                    musicShopBeanList.clear();
                }
                // The old results are cleared before the empty check, so an empty query leaves no
                // results shown and only the toast appears.
                adapter.clear();
                key = clear_editText.getText().toString();
                if(StringUtils.isEmpty(key)){
                    showToast("请输入查询条件");
                    return;
                }
                SearchShopHisBean searchShopHisBean = new SearchShopHisBean();
                // The timestamp is stored as a millisecond string. CFVOComparator compares these
                // strings, and digit strings of equal length order like their numbers, so "1250"
                // sorts after "1249".
                searchShopHisBean.setTimeLog(System.currentTimeMillis()+"");
                searchShopHisBean.setSearch_content(key);
                try {
                    dbUtils.saveOrUpdate(searchShopHisBean);
                } catch (DbException e) {
                    e.printStackTrace();
                }
                hideSoftInput();
                getData();
            }
        });

        clear_editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only an emptied input reacts here. Typing text never starts a search; searches
                // run only from the button or a history tap.
                if(StringUtils.isEmpty(s.toString())){
                    adapter.clear();
                    recyclerView_shop.setVisibility(View.GONE);
                    recyclerView_shop_his.setVisibility(View.VISIBLE);
                    ll_search_his.setVisibility(View.VISIBLE);
                    hisBeanList.clear();
                    try {
                        // The field is pointed at a fresh list from the database. If findAll
                        // throws, the old list stays in place, already cleared by the line above,
                        // so an empty history is shown.
                        hisBeanList = dbUtils.findAll(SearchShopHisBean.class);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    searchHisAdapter.clear();
                    Collections.sort(hisBeanList,new CFVOComparator());
                    searchHisAdapter.addAll(hisBeanList);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * The activity implements GetShopView and passed itself to the presenter in initData. Results
     * are handled in getShopCallBack.
     */
    public void getData(){

        GetMusicShopRequest getMusicShopListReq = new GetMusicShopRequest();
        getMusicShopListReq.key = key;
        getMusicShopListReq.sort = sort;
        getMusicShopListReq.country = country;
        getMusicShopListReq.geo = geo;
        getMusicShopListReq.range = range;
        getMusicShopListReq.attr = attr;
        getMusicShopListReq.id = id;
        getMusicShopListReq.category = category;

        getShopPresentImp.getShopList(getMusicShopListReq);

    }

    @Override
    protected void initData() {
        super.initData();
        dbUtils = DbUtils.create(SearchShopActivity.this);
        DbUtils.DaoConfig daoConfig = dbUtils.getDaoConfig();
        //        设置数据库版本
        daoConfig.setDbVersion(1);
        //        设置数据库名字
        daoConfig.setDbName("searchShopHis");
        try {
            // Makes sure the history table exists before it is read here and written by the search
            // and clear handlers.
            dbUtils.createTableIfNotExist(SearchShopHisBean.class);
            hisBeanList = dbUtils.findAll(SearchShopHisBean.class);
        } catch (DbException e) {
            e.printStackTrace();
        }

        inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        getShopPresentImp = new GetShopPresentImp(this);
        // The saved region is preferred. If it is empty, the saved city is shown instead, and if
        // both are empty the label stays blank.
        seleteCity = (String) SharedPreferencesUtils.getParam(SearchShopActivity.this,SharedPreferencesUtils.SELETE_REGION,"");
        if(StringUtils.isEmpty(seleteCity)){
            seleteCity = (String) SharedPreferencesUtils.getParam(SearchShopActivity.this,SharedPreferencesUtils.SELETE_CITY,"");
        }

        // The launching intent must carry a "bundle" extra. Without it, bundle is null and the
        // next line throws.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        geo = bundle.getString("geo");
        country = bundle.getInt("country");

        // Both adapters are created here, so they already exist when initView attaches them and
        // initEvent sets their click listeners.
        adapter  = new SearchAdapter(this);
        searchHisAdapter = new SearchHisAdapter(this);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_search_shop);
    }

    @Override
    public void getShopCallBack(GetMusicResponse obj) {
        // A response always switches the screen from history to results, even when the response
        // holds no shops.
        recyclerView_shop_his.setVisibility(View.GONE);
        ll_search_his.setVisibility(View.GONE);
        recyclerView_shop.setVisibility(View.VISIBLE);
        // Replacing the list reference keeps result clicks aligned with the list just handed to
        // the adapter. A null or empty result produces the "no shops found" toast.
        musicShopBeanList = obj.data.getList().getResults();
        if(musicShopBeanList!=null && musicShopBeanList.size()>0){

        }else {
            showToast("没有搜到相关店铺");
        }
        adapter.clear();
        adapter.addAll(musicShopBeanList);
    }

    @Override
    public void getShopCallBackError() {

    }

    /**
     * Sorts history entries by timeLog in descending order, newest first, because rhs is compared
     * to lhs. When either entry is null it returns -1.
     */
    class CFVOComparator implements Comparator<SearchShopHisBean> {

        @Override
        public int compare(SearchShopHisBean lhs, SearchShopHisBean rhs) {
            if (lhs != null && rhs != null) {

                return rhs.getTimeLog().compareTo(lhs.getTimeLog());
            } else {
                return -1;
            }
        }
    }
}
