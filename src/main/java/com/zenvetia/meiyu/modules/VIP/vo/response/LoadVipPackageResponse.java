/*
 * Holds the reply to loading VIP packages: the user's counts and current membership as strings,
 * plus the packages on offer.
 */
package com.zenvetia.meiyu.modules.VIP.vo.response;

import com.zenvetia.meiyu.base.CallbackBaseResponse;
import com.zenvetia.meiyu.modules.VIP.beans.VipPackageBean;

import java.util.List;

public class LoadVipPackageResponse extends CallbackBaseResponse {

    public Data data;

    public static class Data {

        public String question_num;
        public String paper_num;
        public String my_vip;
        public String my_vip_end_date;
        /**
         * Lists the packages the user can buy; each is a VipPackageBean, the same type PayActivity
         * reads from its intent.
         */
        public List<VipPackageBean> vips;

        /**
         * Prints vips before my_vip and my_vip_end_date, which is not the order the fields are
         * declared in.
         */
        @Override
        public String toString() {
            return "Data{" +
                    "question_num='" + question_num + '\'' +
                    ", paper_num='" + paper_num + '\'' +
                    ", vips=" + vips +
                    ", my_vip='" + my_vip + '\'' +
                    ", my_vip_end_date='" + my_vip_end_date + '\'' +
                    '}';
        }
    }
}
