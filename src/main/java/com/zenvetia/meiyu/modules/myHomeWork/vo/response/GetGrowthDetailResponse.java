package com.zenvetia.meiyu.modules.myHomeWork.vo.response;

import com.zenvetia.meiyu.base.CallbackBaseResponse;

import java.util.List;

/**
 * The answer of getGrowthDetail: the student's growth entries.
 */
public class GetGrowthDetailResponse extends CallbackBaseResponse {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String description;
            private String growth;
            private String create_time;

            public String getDescription() {
                return description;
            }

            public String getGrowth() {
                return growth;
            }

            public String getCreate_time() {
                return create_time;
            }
        }
    }
}
