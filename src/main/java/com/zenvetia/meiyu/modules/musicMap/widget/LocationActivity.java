/*
 * Lets the user pick a city or district and reports the choice on the event bus before closing.
 * initData reads the caller's fromType and the saved city, region, located city and districts,
 * builds the hot-city list and the adapters, and starts LoadCityAsy, which parses, annotates and
 * sorts the full city list in the background. initView puts a header with these parts above the
 * main list. initEvent wires the clicks, a search box that shows a filtered list, and a scroll
 * listener that drives a sticky letter title through the SectionIndexer methods.
 */
package com.zenvetia.meiyu.modules.musicMap.widget;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.zenvetia.meiyu.R;
import com.zenvetia.meiyu.base.StudentBaseActivity;
import com.zenvetia.meiyu.common.views.ClearEditText;
import com.zenvetia.meiyu.common.views.MyGridView;
import com.zenvetia.meiyu.event.AroundEvent;
import com.zenvetia.meiyu.event.BusProvider;
import com.zenvetia.meiyu.event.SeleteCityEvent;
import com.zenvetia.meiyu.modules.musicMap.adapter.CityListAdapter;
import com.zenvetia.meiyu.modules.musicMap.adapter.FilterAdapter;
import com.zenvetia.meiyu.modules.musicMap.bean.CityBean;
import com.zenvetia.meiyu.modules.musicMap.bean.Region;
import com.zenvetia.meiyu.modules.musicMap.bean.SortBean;
import com.zenvetia.meiyu.utils.CharacterParser;
import com.zenvetia.meiyu.utils.CommonUtils;
import com.zenvetia.meiyu.utils.ParseCityUtil;
import com.zenvetia.meiyu.utils.SharedPreferencesUtils;
import com.zenvetia.meiyu.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * @function：定位
 */

public class LocationActivity extends StudentBaseActivity implements SectionIndexer{
    public ListView listview_city;
    public ListView listview_seach_city;
    public TextView title;
    public LinearLayout titleLayout;
    private PinyinComparator comparator;
    ClearEditText search_city_ed;
    TextView text_empty;
    ImageView image;
    /**
     * Index in cityBeenList of the top data row at the last scroll; starting at -1 means the first
     * scroll past the header always sets the title text.
     */
    private int lastFirstVisibleItem = -1;
    private CityListAdapter adapter;
    private FilterAdapter filterAdapter;
    private FilterAdapter reange_Adapter;
    private CityListAdapter search_adapter;
    /**
     * Full city list, shared by reference with adapter; it stays empty until LoadCityAsy fills and
     * sorts it, and the click and scroll code index into it.
     */
    private List<CityBean> cityBeenList = new ArrayList<CityBean>();
    /**
     * Filter results, cleared and refilled by filterData and shown by search_adapter; clicks on
     * the search list index it directly, because that list has no header.
     */
    private List<CityBean> search_cityBeenList = new ArrayList<CityBean>();
    CharacterParser characterParser = CharacterParser.getInstance();
    private View headView;
    private MyGridView hot_city_gridview;
    MyGridView current_city_gridview;
    /**
     * Hot cities shown in the header grid; only the name (sort type) is set.
     */
    List<SortBean> sortBeanList = new ArrayList<SortBean>();
    /**
     * Districts of the located city, each holding the district name as sort type and its number as
     * sort code.
     */
    List<SortBean> regoin_BeanList= new ArrayList<SortBean>();
    private CityBean locationBean;
    private RelativeLayout rl_regoin;
    private RelativeLayout rl_grid;
    private String currentcity;
    // 0 or 1, read from the "bundle" extra; decides which events a selection posts
    private int fromType = 0;
    private String seleteCity;
    private String seleteRegion;
    TextView text_location;
    LinearLayout ll_location;
    TextView text_current;

    @Override
    protected void initView() {
        // This method reads reange_Adapter, filterAdapter, adapter, search_adapter, seleteCity,
        // seleteRegion and currentcity, all of which are set in initData.
        super.initView();
        headView = LayoutInflater.from(this).inflate(R.layout.city_listview_head, null);
        hot_city_gridview = (MyGridView) headView.findViewById(R.id.hot_city_gridview);
        current_city_gridview = (MyGridView) headView.findViewById(R.id.current_city_gridview);
        image= (ImageView) headView.findViewById(R.id.image);
        rl_regoin= (RelativeLayout) headView.findViewById(R.id.rl_regoin);
        rl_grid= (RelativeLayout) headView.findViewById(R.id.rl_grid);
        ll_location= (LinearLayout) headView.findViewById(R.id.ll_location);
        text_location= (TextView) headView.findViewById(R.id.text_location);
        text_current= (TextView) headView.findViewById(R.id.text_current);
        text_current.setText("当前:"+seleteCity+seleteRegion);
        current_city_gridview.setAdapter(reange_Adapter);
        text_location.setText(currentcity);
        hot_city_gridview.setAdapter(filterAdapter);
        // The header takes list position 0, so every click and scroll position on listview_city is
        // one past its index in cityBeenList.
        listview_city.addHeaderView(headView);
        listview_city.setAdapter(adapter);
        listview_seach_city.setAdapter(search_adapter);
    }

    @Override
    protected void initEvent() {
        rl_regoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the district row toggles the district grid: a gone grid is expanded with
                // the orange arrow, and a visible grid is collapsed with the black arrow. Any
                // other visibility state is left unchanged.
                if(rl_grid.getVisibility() == View.GONE){
                    image.setBackgroundResource(R.mipmap.orange_down);
                    CommonUtils.animateExpanding(rl_grid);
                }else if(rl_grid.getVisibility() == View.VISIBLE){
                    image.setBackgroundResource(R.mipmap.black_down);
                    CommonUtils.animateNoExpanding(rl_grid);
                }
            }
        });
        ll_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is posted and the screen stays open when no located city was passed in.
                if (StringUtils.isEmpty(currentcity)){
                    return;
                }
                BusProvider.getBusInstance().post(new SeleteCityEvent(currentcity,fromType));
                finish();
            }
        });
        search_city_ed.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke reruns the whole filter over the full list.
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        hot_city_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Clears every selection mark so that only the tapped hot city shows as selected,
                // then posts its name and closes.
                for (SortBean bean:sortBeanList) {
                    bean.setSelete(false);
                }
                sortBeanList.get(i).setSelete(true);
                filterAdapter.notifyDataSetChanged();
                BusProvider.getBusInstance().post(new SeleteCityEvent(sortBeanList.get(i).getSortType(),fromType));
                finish();

            }
        });

        current_city_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                for (SortBean bean:regoin_BeanList) {
                    bean.setSelete(false);
                }
                regoin_BeanList.get(i).setSelete(true);
                reange_Adapter.notifyDataSetChanged();
                // A district choice posts an AroundEvent carrying the district number, the name
                // and a last argument of 0 or 2, depending on fromType. For any other fromType
                // nothing is posted, but the screen still closes.
                if (fromType==0){
                    BusProvider.getBusInstance().post(new AroundEvent(regoin_BeanList.get(i).getSortCode(),"0",regoin_BeanList.get(i).getSortType(), 0));

                }else if (fromType==1){
                    BusProvider.getBusInstance().post(new AroundEvent(regoin_BeanList.get(i).getSortCode(),"0",regoin_BeanList.get(i).getSortType(), 2));

                }
                finish();
            }
        });
        listview_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // position 0 is the header view
                if (i < 1) {
                    return;
                }
                    // Position i maps to cityBeenList index i-1; for example, the first city row
                    // is at position 1 and index 0.
                    BusProvider.getBusInstance().post(new SeleteCityEvent(cityBeenList.get(i-1).getCity_name(),fromType));
                    finish();
            }

        });
        listview_seach_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                BusProvider.getBusInstance().post(new SeleteCityEvent(search_cityBeenList.get(i).getCity_name(),fromType));
                finish();
            }
        });
        listview_city.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView arg0, int firstVisibleItem, int arg2, int arg3) {
                // Scroll handling starts only after more than two cities are loaded. It hides the
                // sticky title while the header is on top.
                if(cityBeenList.size() > 2) {
                    if (firstVisibleItem > 0) {
                        titleLayout.setVisibility(View.VISIBLE);
                        // i is the cityBeenList index of the top visible row; its section is the
                        // character code of its sort letter, e.g. 'B' is 66.
                        int i = firstVisibleItem - 1;
                        int section = getSectionForPosition(i);
                        int nextSecPosition = getPositionForSection(getSectionForPosition(i + 1));
                        // The title text and margin are reset only when a different row reaches
                        // the top, so small scrolls within one row do not redo this work.
                        if (i != lastFirstVisibleItem) {
                            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) titleLayout.getLayoutParams();
                            params.topMargin = 0;
                            titleLayout.setLayoutParams(params);
                            title.setText(cityBeenList.get(getPositionForSection(section)).getSortLetters());
                        }
                        // When the next row starts a new letter, the title is pushed up as that
                        // row's boundary passes it. For example, with a title 40 pixels high and a
                        // top row whose bottom is at 25, topMargin becomes -15. Once the bottom is
                        // back at 40 or more, the margin returns to 0.
                        if (nextSecPosition == i + 1) {
                            View childView = arg0.getChildAt(0);
                            if (childView != null) {
                                int titleHeight = titleLayout.getHeight();
                                int bottom = childView.getBottom();
                                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) titleLayout.getLayoutParams();
                                if (bottom < titleHeight) {
                                    float pushedDistance = bottom - titleHeight;
                                    params.topMargin = (int) pushedDistance;
                                    titleLayout.setLayoutParams(params);
                                } else {
                                    if (params.topMargin != 0) {
                                        params.topMargin = 0;
                                        titleLayout.setLayoutParams(params);
                                    }
                                }
                            }
                        }
                        lastFirstVisibleItem = i;
                    } else {
                        titleLayout.setVisibility(View.GONE);
                    }

                }
            }
        });
    }

    private void filterData(String filterStr) {
        // An empty query hides both the search list and the empty-state text, which shows the full
        // list again.
        if (TextUtils.isEmpty(filterStr)) {
            text_empty.setVisibility(View.GONE);
            listview_seach_city.setVisibility(View.GONE);
        } else {
            search_cityBeenList.clear();
            for (CityBean sortModel : cityBeenList) {
                String name = sortModel.getCity_name();
                // A city with no name ends the scan at once; the list and views are then left as
                // they were after the clear.
                if (name == null){
                    return;
                }
                String allPinyin = sortModel.getAllPinyin();
                String firstPinyin = sortModel.getFirstPinyin();
                // A city matches if its name contains the query, if its full pinyin starts with or
                // contains the query, or if its first-letter pinyin starts with it. Each pinyin
                // test is tried with the query as typed and with the query in lowercase, so "Bei"
                // is also checked as "bei".
                if (name.indexOf(filterStr.toString()) != -1
                        || allPinyin.startsWith(filterStr.toString())
                        || allPinyin.startsWith(filterStr.toString().toLowerCase())
                        //不区分大小写
                        ||allPinyin.contains(filterStr.toString().toLowerCase())
                        ||allPinyin.contains(filterStr.toString())
                        ||firstPinyin.startsWith(filterStr.toString())
                        ||firstPinyin.startsWith(filterStr.toString().toLowerCase())
                        ) {
                    search_cityBeenList.add(sortModel);
                }
            }

            search_adapter.updateListView(search_cityBeenList);
            text_empty.setVisibility(View.VISIBLE);
            listview_seach_city.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            // With no bundle, fromType stays 0.
            fromType = bundle.getInt("fromType");
        }
        // With fromType 0 the selected city comes from saved preferences, and with fromType 1 it
        // comes from the intent; for any other value it stays null. In all cases the region comes
        // from preferences.
        if (fromType == 0) {
            seleteCity = (String) SharedPreferencesUtils.getParam(this, SharedPreferencesUtils.SELETE_CITY, "");
        } else if (fromType == 1) {
            seleteCity = getIntent().getStringExtra("seleteCity");
        }
        seleteRegion = (String) SharedPreferencesUtils.getParam(this, SharedPreferencesUtils.SELETE_REGION, "");
        if (bundle != null) {
            currentcity = (String) bundle.get("location");
        }
        locationBean = (CityBean) getIntent().getSerializableExtra("locationBean");
        // Each region of the located city becomes one district entry, in list order; when no
        // locationBean is passed, the district grid is empty.
        if (locationBean != null) {
            List<Region> regionList = locationBean.getCitys();
            SortBean cityRegionBean = null;
            for (Region region : regionList) {
                cityRegionBean = new SortBean();
                cityRegionBean.setSortType(region.region);
                cityRegionBean.setSortCode(region.number);
                regoin_BeanList.add(cityRegionBean);
            }
        }
        reange_Adapter = new FilterAdapter(regoin_BeanList,LocationActivity.this);
        comparator = new PinyinComparator();
        // Nine hot cities are added in a fixed order; the grid shows them in this order.
        SortBean sortBean=new SortBean();
        sortBean.setSortType("上海");
        sortBeanList.add(sortBean);
        sortBean=new SortBean();
        sortBean.setSortType("广州");
        sortBeanList.add(sortBean);
        sortBean=new SortBean();
        sortBean.setSortType("北京");
        sortBeanList.add(sortBean);
        sortBean=new SortBean();
        sortBean.setSortType("深圳");
        sortBeanList.add(sortBean);
        sortBean=new SortBean();
        sortBean.setSortType("武汉");
        sortBeanList.add(sortBean);
        sortBean=new SortBean();
        sortBean.setSortType("天津");
        sortBeanList.add(sortBean);
        sortBean=new SortBean();
        sortBean.setSortType("南京");
        sortBeanList.add(sortBean);
        sortBean=new SortBean();
        sortBean.setSortType("重庆");
        sortBeanList.add(sortBean);
        sortBean=new SortBean();
        sortBean.setSortType("西安");
        sortBeanList.add(sortBean);
        filterAdapter=new FilterAdapter(sortBeanList,LocationActivity.this);
        adapter = new CityListAdapter(this, cityBeenList);
        search_adapter = new CityListAdapter(this, search_cityBeenList, false);
        // The task runs after the adapters exist, because onPostExecute sorts cityBeenList and
        // then refreshes adapter.
        new LoadCityAsy().execute();
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_location);
    }

    private class LoadCityAsy extends AsyncTask<String, String, String> {
        /**
         * Written in doInBackground and read in onPostExecute; it stays null if parsing returns
         * null, and then an empty list is sorted and shown.
         */
        List<CityBean> cityBeanListFromDB = null;

        @Override
        protected String doInBackground(String... params) {
            cityBeanListFromDB = ParseCityUtil.parse(LocationActivity.this);
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            hideProgress();
            if (cityBeanListFromDB != null) {
                for (CityBean bean : cityBeanListFromDB) {
                    String city_name = bean.getCity_name();
                    // The full pinyin and first-letter pinyin computed here are what filterData
                    // matches against.
                    bean.setAllPinyin(characterParser.getSelling(city_name));
                    bean.setFirstPinyin(characterParser.getFistSpelling(city_name));
                    // The sort letter is the upper-cased first character of the pinyin: "b..."
                    // gives "B", and a first character outside A to Z gives "#".
                    String sortString = characterParser.getSelling(city_name).substring(0, 1).toUpperCase();
                    if (sortString.matches("[A-Z]")) {
                        bean.setSortLetters(sortString.toUpperCase());
                    } else {
                        bean.setSortLetters("#");
                    }
                    cityBeenList.add(bean);
                }
            }
            // Collections.sort keeps equal elements in order, so cities with the same letter stay
            // in the order the parser returned them.
            Collections.sort(cityBeenList, comparator);
            adapter.updateListView(cityBeenList);


        }
    }

    /**
     * Orders cities by sort letter alone. Equal letters compare as 0. "@" on the left or "#" on
     * the right gives -1, so "#" sorts after every letter; the reverse pairs give 1. All other
     * pairs compare alphabetically.
     */
    public class PinyinComparator implements Comparator<CityBean> {
        @Override
        public int compare(CityBean o1, CityBean o2) {
            if (o1.getSortLetters().equals(o2.getSortLetters())) {
                return 0;
            } else if ((o1.getSortLetters().equals("@") || o2.getSortLetters().equals("#"))) {
                return -1;
            } else if (o1.getSortLetters().equals("#") || o2.getSortLetters().equals("@")) {
                return 1;
            } else {
                return o1.getSortLetters().compareTo(o2.getSortLetters());
            }

        }
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Linear scan for the first city whose upper-cased sort letter has the given character code;
     * for example, 83 finds the first "S" city. It returns -1 if no city has that letter.
     */
    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < cityBeenList.size(); i++) {
            char first = cityBeenList.get(i).getSortLetters().toUpperCase().charAt(0);
            if (first == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int arg0) {
        // Returns the character code of the sort letter at a cityBeenList index, so a "#" city
        // gives 35. The index must lie within the list.
        return cityBeenList.get(arg0).getSortLetters().charAt(0);
    }

    @Override
    public Object[] getSections() {
        return null;
    }
}
