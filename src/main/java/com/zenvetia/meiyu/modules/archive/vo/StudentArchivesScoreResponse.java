/*
 * Response tree for a student's archive scores, bound with Gson annotations. DataBean splits into
 * score_list and score_record, and each of these holds two groups under the JSON keys "1" and "2".
 * A score_list group lists per-year, per-grade score entries with grade bands (GradeConfBean) and
 * a nested breakdown (DetailBean). A score_record group lists per-year, per-grade totals with a
 * record count. Every class implements Serializable, so the whole tree can go through Java
 * serialization; a nested type without it would make that fail with NotSerializableException.
 */
package com.zenvetia.meiyu.modules.archive.vo;

import com.google.gson.annotations.SerializedName;
import com.zenvetia.meiyu.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class StudentArchivesScoreResponse extends BaseResponse implements Serializable {

    /**
     * Gson fills private fields directly by reflection, so the getters and setters serve app code
     * only; a field whose key is absent from the JSON stays null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Its two children are independent, so either may be null while the other is set.
     */
    public static class DataBean implements Serializable {

        private ScoreListBeanXX score_list;
        private ScoreRecordBeanXX score_record;

        public ScoreListBeanXX getScore_list() {
            return score_list;
        }

        public void setScore_list(ScoreListBeanXX score_list) {
            this.score_list = score_list;
        }

        public ScoreRecordBeanXX getScore_record() {
            return score_record;
        }

        public void setScore_record(ScoreRecordBeanXX score_record) {
            this.score_record = score_record;
        }

        public static class ScoreListBeanXX implements Serializable {

            @SerializedName("1")
            private _$1Bean _$1;
            @SerializedName("2")
            private _$1Bean _$2;

            public _$1Bean get_$1() {
                return _$1;
            }

            public void set_$1(_$1Bean bean) {
                _$1 = bean;
            }

            public _$1Bean get_$2() {
                return _$2;
            }

            public void set_$2(_$1Bean bean) {
                _$2 = bean;
            }

            /**
             * Wrapper around a single list, matching a JSON object that nests score_list again
             * under each numbered key.
             */
            public static class _$1Bean implements Serializable {
                private List<ScoreListBean> score_list;

                public List<ScoreListBean> getScore_list() {
                    return score_list;
                }

                public void setScore_list(List<ScoreListBean> score_list) {
                    this.score_list = score_list;
                }

                /**
                 * One scored period, identified by year and grade. full_score arrives as a String
                 * while my_total_score is an int, so comparing them means converting full_score
                 * first.
                 */
                public static class ScoreListBean implements Serializable {

                    private int year;
                    private int grade;
                    private String full_score;
                    private int my_total_score;
                    /**
                     * Score bands for this period; each band's min and max are Strings, so range
                     * checks need them converted to numbers first.
                     */
                    private List<GradeConfBean> grade_conf;
                    /**
                     * Top-level nodes of the score breakdown; each node may nest further
                     * DetailBean nodes through children.
                     */
                    private List<DetailBean> detail;

                    public int getYear() {
                        return year;
                    }

                    public void setYear(int year) {
                        this.year = year;
                    }

                    public int getGrade() {
                        return grade;
                    }

                    public void setGrade(int grade) {
                        this.grade = grade;
                    }

                    public String getFull_score() {
                        return full_score;
                    }

                    public void setFull_score(String full_score) {
                        this.full_score = full_score;
                    }

                    public int getMy_total_score() {
                        return my_total_score;
                    }

                    public void setMy_total_score(int my_total_score) {
                        this.my_total_score = my_total_score;
                    }

                    public List<GradeConfBean> getGrade_conf() {
                        return grade_conf;
                    }

                    public void setGrade_conf(List<GradeConfBean> grade_conf) {
                        this.grade_conf = grade_conf;
                    }

                    public List<DetailBean> getDetail() {
                        return detail;
                    }

                    public void setDetail(List<DetailBean> detail) {
                        this.detail = detail;
                    }

                    public static class GradeConfBean implements Serializable {

                        /**
                         * The JSON key is code, while the Java field is codeX, exposed as getCodeX
                         * and setCodeX; renaming the field keeps the binding only while the
                         * annotation stays.
                         */
                        @SerializedName("code")
                        private String codeX;
                        private String min;
                        private String max;

                        public String getCodeX() {
                            return codeX;
                        }

                        public void setCodeX(String codeX) {
                            this.codeX = codeX;
                        }

                        public String getMin() {
                            return min;
                        }

                        public void setMin(String min) {
                            this.min = min;
                        }

                        public String getMax() {
                            return max;
                        }

                        public void setMax(String max) {
                            this.max = max;
                        }
                    }

                    /**
                     * Tree node of the breakdown: cat_name labels it, full_score and my_score are
                     * Strings, and children repeats the same type to any depth. isShow is an
                     * expand/collapse flag that the class starts at false and that is toggled with
                     * setShow.
                     */
                    public static class DetailBean implements Serializable {
                        // 表示展开或缩小
                        private boolean isShow = false;
                        private String cat_name;
                        private String full_score;
                        private String my_score;
                        /**
                         * Null when the payload gives no children, so recursive walks must test
                         * for null as well as for an empty list.
                         */
                        private List<DetailBean> children;

                        /**
                         * The getter isShow and the setter setShow follow the bean convention for
                         * a boolean property named show, not isShow.
                         */
                        public boolean isShow() {
                            return isShow;
                        }

                        public void setShow(boolean show) {
                            isShow = show;
                        }

                        public String getCat_name() {
                            return cat_name;
                        }

                        public void setCat_name(String cat_name) {
                            this.cat_name = cat_name;
                        }

                        public String getMy_score() {
                            return my_score;
                        }

                        public void setMy_score(String my_score) {
                            this.my_score = my_score;
                        }

                        public String getFull_score() {
                            return full_score;
                        }

                        public void setFull_score(String full_score) {
                            this.full_score = full_score;
                        }

                        public List<DetailBean> getChildren() {
                            return children;
                        }

                        public void setChildren(List<DetailBean> children) {
                            this.children = children;
                        }
                    }
                }
            }
        }

        public static class ScoreRecordBeanXX implements Serializable {

            @SerializedName("1")
            private _$1BeanX _$1;
            @SerializedName("2")
            private _$1BeanX _$2;

            public _$1BeanX get_$1() {
                return _$1;
            }

            public void set_$1(_$1BeanX group) {
                _$1 = group;
            }

            public _$1BeanX get_$2() {
                return _$2;
            }

            public void set_$2(_$1BeanX group) {
                _$2 = group;
            }

            /**
             * Wraps the score_record list found under each numbered key.
             */
            public static class _$1BeanX implements Serializable {
                private List<ScoreRecordBean> score_record;

                public List<ScoreRecordBean> getScore_record() {
                    return score_record;
                }

                public void setScore_record(List<ScoreRecordBean> score_record) {
                    this.score_record = score_record;
                }

                /**
                 * Summary row for one year and grade. Unlike ScoreListBean, my_total_score here is
                 * a String, and the row carries no grade bands and no breakdown.
                 */
                public static class ScoreRecordBean implements Serializable {

                    private int year;
                    private int grade;
                    private String full_score;
                    private String my_total_score;
                    /**
                     * Plain int count; Gson leaves it 0 when the key is absent, which reads the
                     * same as a real count of zero.
                     */
                    private int record_count;

                    public int getYear() {
                        return year;
                    }

                    public void setYear(int year) {
                        this.year = year;
                    }

                    public int getGrade() {
                        return grade;
                    }

                    public void setGrade(int grade) {
                        this.grade = grade;
                    }

                    public String getFull_score() {
                        return full_score;
                    }

                    public void setFull_score(String full_score) {
                        this.full_score = full_score;
                    }

                    public String getMy_total_score() {
                        return my_total_score;
                    }

                    public void setMy_total_score(String my_total_score) {
                        this.my_total_score = my_total_score;
                    }

                    public int getRecord_count() {
                        return record_count;
                    }

                    public void setRecord_count(int record_count) {
                        this.record_count = record_count;
                    }
                }
            }
        }
    }
}
