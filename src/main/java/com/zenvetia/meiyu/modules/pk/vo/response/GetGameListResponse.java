/*
 * Response for the challenge game list, built from private fields with getters and setters rather
 * than public fields. Its data holds a DataBean with the remaining time, fame tips, the player's
 * current fame and a list of challenge type beans, so a caller reads getData().getList() for the
 * game entries and getData().getFame() for the fame level.
 */
package com.zenvetia.meiyu.modules.pk.vo.response;

import com.zenvetia.meiyu.base.BaseResponse;
import com.zenvetia.meiyu.modules.pk.bean.ChuangGuanTypeBean;
import com.zenvetia.meiyu.modules.pk.bean.FameTipBean;

import java.util.List;

/**
 * 闯关狂花丛游戏列表
 */


public class GetGameListResponse extends BaseResponse {

    /**
     * Stays null until setData is called or the response is filled in from the server reply;
     * callers should check getData() before reading nested values.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static, so it can be created on its own without an enclosing GetGameListResponse instance.
     */
    public static class DataBean {

        /**
         * Held as a string exactly as received; nothing in this class parses it into a number.
         */
        private String rest_time;
        private FameTipBean fame_tips;
        private FameBean fame;
        private List<ChuangGuanTypeBean> list;

        public String getRest_time() {
            return rest_time;
        }

        public void setRest_time(String rest_time) {
            this.rest_time = rest_time;
        }

        public FameTipBean getFame_tips() {
            return fame_tips;
        }

        public void setFame_tips(FameTipBean fame_tips) {
            this.fame_tips = fame_tips;
        }

        public FameBean getFame() {
            return fame;
        }

        public void setFame(FameBean fame) {
            this.fame = fame;
        }

        public List<ChuangGuanTypeBean> getList() {
            return list;
        }

        public void setList(List<ChuangGuanTypeBean> list) {
            this.list = list;
        }



        /**
         * Static nested holder for the current fame level; its ID, code, name and star count are
         * all plain strings.
         */
        public static class FameBean {

            private String fame_id;
            private String fame_code;
            private String fame_name;
            private String star_num;

            /**
             * Star count is a string, so any comparison or arithmetic needs parsing by the caller
             * first.
             */
            public String getStar_num() {
                return star_num;
            }

            public void setStar_num(String star_num) {
                this.star_num = star_num;
            }

            public String getFame_id() {
                return fame_id;
            }

            public void setFame_id(String fame_id) {
                this.fame_id = fame_id;
            }

            public String getFame_code() {
                return fame_code;
            }

            public void setFame_code(String fame_code) {
                this.fame_code = fame_code;
            }

            public String getFame_name() {
                return fame_name;
            }

            public void setFame_name(String fame_name) {
                this.fame_name = fame_name;
            }
        }

    }
}
