package com.zenvetia.meiyu.modules.musicMap.bean;

import java.util.List;

/**
 * The detail of a music shop: contact, teaching type (1-based, G.teach_type_des), pictures and
 * place.
 */
public class ShopDetailBean {
    private String shop_name;
    private String addr;
    private String contact_number;
    private String describe;
    private String head_img;
    private int teach_type;
    private List<String> img;
    private CoordinateBean coordinate;

    public String getShop_name() {
        return shop_name;
    }

    public String getAddr() {
        return addr;
    }

    public String getContact_number() {
        return contact_number;
    }

    public String getDescribe() {
        return describe;
    }

    public String getHead_img() {
        return head_img;
    }

    public int getTeach_type() {
        return teach_type;
    }

    public List<String> getImg() {
        return img;
    }

    public CoordinateBean getCoordinate() {
        return coordinate;
    }

    public static class CoordinateBean {
        private double latitude;
        private double longitude;

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }
}
