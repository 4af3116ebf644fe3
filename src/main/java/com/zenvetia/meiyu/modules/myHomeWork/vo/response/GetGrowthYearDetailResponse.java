package com.zenvetia.meiyu.modules.myHomeWork.vo.response;

import com.zenvetia.meiyu.base.CallbackBaseResponse;

import java.util.List;

/**
 * The answer of getGrowthMonthDetail: the year's growth total and the growth of each month.
 */
public class GetGrowthYearDetailResponse extends CallbackBaseResponse {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private String growth_total;
        private List<GrowMonthBean> data;

        public String getGrowth_total() {
            return growth_total;
        }

        public List<GrowMonthBean> getData() {
            return data;
        }

        public static class GrowMonthBean {
            private String start_time;
            private String end_time;
            private String grow_val;

            public String getStart_time() {
                return start_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public String getGrow_val() {
                return grow_val;
            }
        }
    }
}
