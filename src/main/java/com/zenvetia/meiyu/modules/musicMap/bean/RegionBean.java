package com.zenvetia.meiyu.modules.musicMap.bean;

/**
 * A district of assets/city.json (key "province_city_region"); hasRegion is false for a city
 * without districts.
 */
public class RegionBean {
    private String id;
    private boolean hasRegion;
    private String province_name;
    private String province_number;
    private String city_name;
    private String city_number;
    private String region;
    private String region_number;

    public void setId(String id) {
        this.id = id;
    }

    public void setHasRegion(boolean hasRegion) {
        this.hasRegion = hasRegion;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public void setProvince_number(String province_number) {
        this.province_number = province_number;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setCity_number(String city_number) {
        this.city_number = city_number;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setRegion_number(String region_number) {
        this.region_number = region_number;
    }
}
