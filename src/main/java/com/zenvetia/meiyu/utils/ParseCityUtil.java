/*
 * Builds a list of CityBean entries from the bundled city.json asset, either by walking the JSON
 * with org.json and caching the results in a local xUtils database, or by binding it with Gson
 * into Provice and City objects. parseCity first returns any CityBean rows already stored in
 * city_db, and only when that query is empty or fails does it read the asset. It flattens each
 * province's regions into CityBean rows and each city or district into RegionBean rows keyed by
 * province, city and district number. parse skips the database and builds entries in memory,
 * folding six named provinces into single entries through setProvinceToCity.
 */
package com.zenvetia.meiyu.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.zenvetia.meiyu.modules.musicMap.bean.City;
import com.zenvetia.meiyu.modules.musicMap.bean.CityBean;
import com.zenvetia.meiyu.modules.musicMap.bean.Provice;
import com.zenvetia.meiyu.modules.musicMap.bean.Region;
import com.zenvetia.meiyu.modules.musicMap.bean.RegionBean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseCityUtil {
    /**
     * Returns cached rows when any exist; otherwise it parses the asset and saves as it goes, so
     * the first call fills the database and later calls read it back. I/O, parse and write errors
     * are only printed, and the beans collected up to that point are returned.
     */
    public static List<CityBean> parseCity(Context context){
        List<CityBean> cityBeans = new ArrayList<>();
        // region beans are collected alongside but only persisted, never returned
        List<RegionBean> regionBeans = new ArrayList<>();

        CharacterParser.getInstance();
        // The database name and version must stay the same from call to call, or the rows cached
        // by earlier runs are not found again.
        DbUtils.DaoConfig daoConfig = new DbUtils.DaoConfig(context);
        daoConfig.setDbName("city_db");
        daoConfig.setDbVersion(1);
        DbUtils db = DbUtils.create(daoConfig);

        try {
            db.createTableIfNotExist(RegionBean.class);
            db.createTableIfNotExist(CityBean.class);

            cityBeans = db.findAll(CityBean.class);

            // A null or empty result means nothing is cached yet, so control falls through to the
            // asset; a DbException is printed and also falls through.
            if(cityBeans != null && cityBeans.size() > 0){
                return cityBeans;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }

        // Starts empty so that if the asset cannot be read, new JSONArray throws a JSONException
        // on the empty text and no rows are parsed.
        String json = "";

        try {
            InputStream is = context.getResources().getAssets().open("city.json");
            if(is != null){
                InputStreamReader reader = new InputStreamReader(is, "UTF-8");
                BufferedReader bufferedReader = new BufferedReader(reader);
                String line;
                // Lines are joined with no separator; that leaves the JSON tokens intact because
                // whitespace between them carries no meaning.
                while((line=bufferedReader.readLine())!=null)
                    json += line;
                is.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            JSONArray array = new JSONArray(json);
            for(int i = 0; i < array.length(); i++){
                JSONObject object = array.getJSONObject(i);
                // Missing keys default to empty strings, and numbers are stored as text, so a
                // number of 11 becomes "11".
                String province_name = "";
                if(object.has("province_name")){
                    province_name = object.getString("province_name");
                }
                String province_number = "";
                if(object.has("number")){
                    province_number = ""+object.getInt("number");
                }
                // A province with no regions array adds no rows at all.
                if(object.has("regions")){
                    JSONArray regions = object.getJSONArray("regions");
                    for(int j = 0;j<regions.length();j++){
                        JSONObject region = regions.getJSONObject(j);
                        String city_name = "";
                        if(region.has("city_name")){
                            city_name = region.getString("city_name");
                        }
                        String city_number = "";
                        if(region.has("number")){
                            city_number = ""+region.getInt("number");
                        }
                        // A region with a citys array is treated as a city with districts and
                        // gives one CityBean plus one RegionBean per district; a region without it
                        // takes the else branch.
                        if(region.has("citys")){
                            CityBean bean = new CityBean();
                            bean.setCity_name(city_name);
                            bean.setCity_number(city_number);
                            cityBeans.add(bean);
                            // Each save has its own try so that one failed write does not stop the
                            // rest of the parse.
                            try {
                                db.saveOrUpdate(bean);
                            } catch (DbException e) {
                                e.printStackTrace();
                            }

                            JSONArray citys = region.getJSONArray("citys");
                            for(int k = 0;k<citys.length();k++){
                                JSONObject objectCity = citys.getJSONObject(k);
                                RegionBean regionBean = new RegionBean();
                                // Marks rows that carry a district name and number.
                                regionBean.setHasRegion(true);
                                String region_name = "";
                                if(objectCity.has("region")){
                                    region_name = objectCity.getString("region");
                                }
                                String region_number = "";
                                if(objectCity.has("number")){
                                    region_number = ""+objectCity.getInt("number");
                                }
                                regionBean.setProvince_name(province_name);
                                regionBean.setProvince_number(province_number);
                                regionBean.setCity_name(city_name);
                                regionBean.setCity_number(city_number);
                                regionBean.setRegion(region_name);
                                regionBean.setRegion_number(region_number);
                                // The id joins the three numbers, e.g. province 44, city 3,
                                // district 7 gives "44_3_7", so the same entry gets the same id on
                                // every run.
                                regionBean.setId(province_number+"_"+city_number+"_"+region_number);
                                regionBeans.add(regionBean);
                                try {
                                    db.saveOrUpdate(regionBean);
                                } catch (DbException e) {
                                    e.printStackTrace();
                                }

                            }
                        }else {
                            RegionBean regionBean = new RegionBean();
                            regionBean.setHasRegion(false);
                            regionBean.setProvince_name(province_name);
                            regionBean.setProvince_number(province_number);
                            regionBean.setCity_name(city_name);
                            regionBean.setCity_number(city_number);
                            regionBean.setRegion("");
                            regionBean.setRegion_number("");
                            // This CityBean takes the province's name and number, not the city's,
                            // so a province whose regions all lack citys adds one bean per region,
                            // each repeating the province.
                            CityBean bean = new CityBean();
                            bean.setCity_name(province_name);
                            bean.setCity_number(province_number);
                            cityBeans.add(bean);
                            // No district exists here, so the id ends in a bare underscore, e.g.
                            // "11_1_".
                            regionBean.setId(province_number+"_"+city_number+"_");
                            regionBeans.add(regionBean);

                            try {
                                db.saveOrUpdate(bean);
                                db.saveOrUpdate(regionBean);
                            } catch (DbException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Holds the beans added in this run, in the order their provinces and regions appear in
        // the asset.
        return cityBeans;
    }

    /**
     * Reads the same asset through Gson's streaming reader and returns CityBean entries without
     * touching the database. An IOException is printed and the entries built so far are returned;
     * the finally block closes the stream whether or not parsing succeeded.
     */
    public static List<CityBean> parse(Context context){
        List<CityBean> cityBeans = new ArrayList<>();
        InputStream is = null;
        try {
            is = context.getResources().getAssets().open("city.json");
            Gson gson = new Gson();
            InputStreamReader reader = new InputStreamReader(is, "UTF-8");
            BufferedReader bufferedReader = new BufferedReader(reader);
            JsonReader jsonReader = new JsonReader(bufferedReader);
            List<Provice> list = gson.fromJson(jsonReader, new TypeToken<List<Provice>>() {}.getType());
            for(Provice provice:list){
                // Each of the six names tested in this chain is handled the same way: the province
                // becomes one CityBean with its regions as sub-entries, and the loop moves to the
                // next province.
                if("北京".equals(provice.province_name)){
                    setProvinceToCity(cityBeans, provice);
                    continue;
                }else if("上海".equals(provice.province_name)){
                    setProvinceToCity(cityBeans, provice);
                    continue;
                }else if("天津".equals(provice.province_name)){
                    setProvinceToCity(cityBeans, provice);
                    continue;
                }else if("重庆".equals(provice.province_name)){
                    setProvinceToCity(cityBeans, provice);
                    continue;
                }else if("香港".equals(provice.province_name)){
                    setProvinceToCity(cityBeans, provice);
                    continue;
                }else if("澳门".equals(provice.province_name)){
                    setProvinceToCity(cityBeans, provice);
                    continue;
                }else {
                    // Every other province adds one CityBean per city, carrying that city's citys
                    // list across unchanged.
                    for(City city:provice.regions){
                        CityBean bean = new CityBean();
                        bean.setCity_name(city.city_name);
                        bean.setCity_number(city.number);
                        bean.setCitys(city.citys);
                        cityBeans.add(bean);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if(is != null){
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return cityBeans;
    }

    /**
     * Copies each city's number and name into a Region's number and region fields, so a province
     * with two cities yields one bean holding two Regions, named and numbered after the province.
     */
    private static void setProvinceToCity(List<CityBean> cityBeans, Provice provice) {
        CityBean bean = new CityBean();
        bean.setCity_name(provice.province_name);
        bean.setCity_number(provice.number);
        List<City> citys = provice.regions;
        List<Region> regions = new ArrayList<>();
        for(City city : citys){
            Region region = new Region();
            region.number = city.number;
            region.region = city.city_name;
            regions.add(region);
        }
        bean.setCitys(regions);
        cityBeans.add(bean);
    }
}
