package com.zenvetia.meiyu.modules.pk.vo.response;

import com.zenvetia.meiyu.base.BaseResponse;
import java.io.Serializable;

/**
 * 色彩眼力一局的结果（submitYlgGameLevel）。DataBean 作为 Serializable 参数传给结果页；
 * is_new_record 为 0 表示新纪录。
 */
public class ColorLumpLevelResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String level;
        private String max_level;
        private int is_new_record;
        private String student_rank_num;
        private String honor_name;
        private String honor_icon;
        private String honor_sub_id;

        public String getLevel() {
            return level;
        }

        public String getMax_level() {
            return max_level;
        }

        public int getIs_new_record() {
            return is_new_record;
        }

        public String getStudent_rank_num() {
            return student_rank_num;
        }

        public String getHonor_name() {
            return honor_name;
        }

        public String getHonor_icon() {
            return honor_icon;
        }

        public String getHonor_sub_id() {
            return honor_sub_id;
        }
    }
}
