package com.zenvetia.meiyu.modules.pk.vo.response;

import com.zenvetia.meiyu.base.BaseResponse;
import com.zenvetia.meiyu.modules.pk.bean.HonorBean;
import java.util.List;

/**
 * PK 游戏的荣誉（getGameHonorList）：共有多少，自己获得了多少。
 */
public class GetHonorBillResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int honor_total;
        private int mine_honor_num;
        private List<HonorBean> list;

        public int getHonor_total() {
            return honor_total;
        }

        public int getMine_honor_num() {
            return mine_honor_num;
        }

        public List<HonorBean> getList() {
            return list;
        }
    }
}
