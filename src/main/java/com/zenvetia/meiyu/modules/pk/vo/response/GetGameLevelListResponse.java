package com.zenvetia.meiyu.modules.pk.vo.response;

import com.zenvetia.meiyu.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 闯关游戏某一主题的关卡（getThroughLevelList）。列表通过 Bundle 传给 ChuangGuanTreeActivity，
 * 所以 LevelListBean 实现 Serializable；friend_data 为停在该关的好友。
 */
public class GetGameLevelListResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int mine_level;
        private int mine_unlock_level;
        private List<LevelListBean> level_list;

        public int getMine_level() {
            return mine_level;
        }

        public int getMine_unlock_level() {
            return mine_unlock_level;
        }

        public List<LevelListBean> getLevel_list() {
            return level_list;
        }

        public static class LevelListBean implements Serializable {
            private String sort;
            private String tid;
            private List<FriendDataBean> friend_data;

            public String getSort() {
                return sort;
            }

            public String getTid() {
                return tid;
            }

            public List<FriendDataBean> getFriend_data() {
                return friend_data;
            }

            public static class FriendDataBean implements Serializable {
                private String head_img;
                private String name;
                private String sex;

                public String getHead_img() {
                    return head_img;
                }

                public String getName() {
                    return name;
                }

                public String getSex() {
                    return sex;
                }
            }
        }
    }
}
