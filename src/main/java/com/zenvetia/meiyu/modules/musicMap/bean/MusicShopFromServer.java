package com.zenvetia.meiyu.modules.musicMap.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The music shops found near a place or by a search: each result is a shop (obj) and its
 * distance in km (dis, below 0 when unknown).
 */
public class MusicShopFromServer {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        private List<ResultsBean> results;

        public List<ResultsBean> getResults() {
            return results;
        }

        public static class ResultsBean implements Serializable {
            private double dis;
            private ObjBean obj;

            public double getDis() {
                return dis;
            }

            public ObjBean getObj() {
                return obj;
            }

            public void setObj(ObjBean obj) {
                this.obj = obj;
            }

            public static class ObjBean implements Serializable {
                private IdBean _id;
                private String shop_name;
                private String addr;
                private String describe;
                private String head_img;
                private List<SubjectBean> subject;

                public IdBean get_id() {
                    return _id;
                }

                public String getShop_name() {
                    return shop_name;
                }

                public void setShop_name(String shop_name) {
                    this.shop_name = shop_name;
                }

                public String getAddr() {
                    return addr;
                }

                public void setAddr(String addr) {
                    this.addr = addr;
                }

                public String getDescribe() {
                    return describe;
                }

                public String getHead_img() {
                    return head_img;
                }

                public void setHead_img(String head_img) {
                    this.head_img = head_img;
                }

                public List<SubjectBean> getSubject() {
                    return subject;
                }

                /** The shop's id as the server writes it: {"$id": "..."}. */
                public static class IdBean implements Serializable {
                    private String $id;

                    public String get$id() {
                        return $id;
                    }
                }

                /** A course of the shop. */
                public static class SubjectBean implements Serializable {
                    private String _id;
                    private String shop_id;
                    private String subject_name;

                    public String get_id() {
                        return _id;
                    }

                    public String getShop_id() {
                        return shop_id;
                    }

                    public String getSubject_name() {
                        return subject_name;
                    }
                }
            }
        }
    }
}
