/*
 * Holds a nested configuration payload: the top object carries one data object, and that object
 * nests a conf tree of settings per feature (through, review, exam, game, power, daily sign-in)
 * beside the user's grade, semester, gold count, sign-in state and growth scores. Every type here
 * is a plain holder with no logic. Values flow one way: the Gson parser fills each field from the
 * key of the same name, and callers then read the fields directly or through the matching getters.
 * No method depends on another or on call order, and nothing is validated, so any field may be
 * null, 0 or false when its key is missing. Many counts and amounts are kept as String and must be
 * parsed by whoever does arithmetic on them.
 */
package com.zenvetia.meiyu.modules.main.beans;

import com.google.gson.annotations.SerializedName;
import com.zenvetia.meiyu.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Its only own state is the data field; whatever BaseResponse contributes is inherited unchanged.
 */
public class GoldPowerConfBean extends BaseResponse {

    /**
     * Stays null if the payload has no data key, so callers should null-check before walking into
     * conf or growth.
     */
    public DataBean data;

    /**
     * Returns the stored DataBean instance itself, not a copy, so edits made through the result
     * change this response.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the whole payload reference; no values are merged from the previous DataBean.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an enclosing GoldPowerConfBean; it holds the
     * user-level values plus three subtrees whose types are all declared inside ConfBean.
     */
    public static class DataBean {

        /**
         * Plain int, so an absent key and an explicit 0 both read as 0 and cannot be told apart
         * here.
         */
        public int grade;

        public int semester;
        /**
         * The gold count is kept as text, so arithmetic needs a parse such as Integer.parseInt,
         * which throws NumberFormatException on null or non-digit text.
         */
        public String mine_gold_num;
        /**
         * A second SignConf slot, separate from conf.daysign_conf; the two are independent
         * objects, so writing one leaves the other unchanged, and readers must pick the one the
         * payload actually fills.
         */
        public ConfBean.SignConf daysign_conf;
        /**
         * Root of the feature settings; it and each child below it can be null when the matching
         * key is absent.
         */
        public ConfBean conf;

        /**
         * Typed as ConfBean.GrowthConf although it sits on DataBean rather than inside conf; only
         * the type is declared there.
         */
        public ConfBean.GrowthConf growth;

        public int getGrade() {
            return grade;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }

        public int getSemester() {
            return semester;
        }

        public void setSemester(int semester) {
            this.semester = semester;
        }


        /**
         * Returns the stored text; a value of "120" has to go through Integer.parseInt to become
         * the number 120.
         */
        public String getMine_gold_num() {
            return mine_gold_num;
        }

        public void setMine_gold_num(String mine_gold_num) {
            this.mine_gold_num = mine_gold_num;
        }


        public ConfBean getConf() {
            return conf;
        }

        public void setConf(ConfBean conf) {
            this.conf = conf;
        }

        /**
         * Reads only the DataBean-level copy; conf.getDaysign_conf() must be called separately to
         * reach the other one.
         */
        public ConfBean.SignConf getDaysign_conf() {
            return daysign_conf;
        }

        public void setDaysign_conf(ConfBean.SignConf daysign_conf) {
            this.daysign_conf = daysign_conf;
        }


        public ConfBean.GrowthConf getGrowth() {
            return growth;
        }

        public void setGrowth(ConfBean.GrowthConf growth) {
            this.growth = growth;
        }

        /**
         * Static container of feature settings; DataBean also uses its nested classes as field
         * types, which is why it refers to ConfBean.SignConf and ConfBean.GrowthConf.
         */
        public static class ConfBean {
            /**
             * Entries are Strings; nothing converts or checks them, and the list may be null or
             * empty.
             */
            public List<String> review_num_arr;
            public List<String> get_gold_way;

            /**
             * A single object, unlike the list-valued exam_instrument_conf and the row lists held
             * inside review_conf and exam_conf.
             */
            public ThroughConfBean through_conf;
            /**
             * Wrapper type; its row list sits one level further down, in a field also named
             * review_conf.
             */
            public ReviewConfBeanX review_conf;
            public GameConfBean game_conf;
            /**
             * Holds the int-based settings and the package list described in PowerConfBean.
             */
            public PowerConfBean power_conf;

            /**
             * Same type as DataBean.daysign_conf but a separate field with its own accessors.
             */
            public SignConf daysign_conf;
            /**
             * Kept as the raw string from the payload; no date or time format is applied here.
             */
            public String update_time;
            /**
             * Wrapper holding one gold_limit and the ExamConfBean rows.
             */
            public ExamConfBeanX exam_conf;
            /**
             * Entries stay in payload order; an empty JSON array gives an empty list, while a
             * missing key leaves the field null.
             */
            public List<ExamCelestaConf> exam_instrument_conf;

            /**
             * Getters in ConfBean return the stored list or object itself, so a caller that sorts
             * or edits a returned list changes the shared configuration.
             */
            public List<String> getReview_num_arr() {
                return review_num_arr;
            }

            public void setReview_num_arr(List<String> review_num_arr) {
                this.review_num_arr = review_num_arr;
            }

            public List<String> getGet_gold_way() {
                return get_gold_way;
            }

            public void setGet_gold_way(List<String> get_gold_way) {
                this.get_gold_way = get_gold_way;
            }


            public ThroughConfBean getThrough_conf() {
                return through_conf;
            }

            public void setThrough_conf(ThroughConfBean through_conf) {
                this.through_conf = through_conf;
            }

            public ReviewConfBeanX getReview_conf() {
                return review_conf;
            }

            public void setReview_conf(ReviewConfBeanX review_conf) {
                this.review_conf = review_conf;
            }

            public GameConfBean getGame_conf() {
                return game_conf;
            }

            public void setGame_conf(GameConfBean game_conf) {
                this.game_conf = game_conf;
            }

            public PowerConfBean getPower_conf() {
                return power_conf;
            }

            public void setPower_conf(PowerConfBean power_conf) {
                this.power_conf = power_conf;
            }

            public String getUpdate_time() {
                return update_time;
            }

            public void setUpdate_time(String update_time) {
                this.update_time = update_time;
            }

            public ExamConfBeanX getExam_conf() {
                return exam_conf;
            }

            public void setExam_conf(ExamConfBeanX exam_conf) {
                this.exam_conf = exam_conf;
            }

            /**
             * Shares its name with DataBean.getDaysign_conf but returns this ConfBean's own field.
             */
            public SignConf getDaysign_conf() {
                return daysign_conf;
            }

            public void setDaysign_conf(SignConf daysign_conf) {
                this.daysign_conf = daysign_conf;
            }

            /**
             * Holds four independent values; nothing ties signed_times to the size of day_list or
             * to is_signed_today, so they can disagree if the payload does.
             */
            public static class SignConf {

                /**
                 * Amount kept as text, like signed_times, and parsed only by callers.
                 */
                public String add_reward;
                /**
                 * Declared as ArrayList rather than List, so any value passed to setDay_list must
                 * be an ArrayList.
                 */
                public ArrayList<String> day_list;
                /**
                 * Primitive boolean, so an absent key reads as false rather than as unknown.
                 */
                public boolean is_signed_today;
                /**
                 * Count held as text; for "3", Integer.parseInt gives 3, while null or non-digit
                 * text throws NumberFormatException.
                 */
                public String signed_times;

                /**
                 * Returns the ArrayList itself; adding a day to it changes this SignConf.
                 */
                public ArrayList<String> getDay_list() {
                    return day_list;
                }

                public void setDay_list(ArrayList<String> day_list) {
                    this.day_list = day_list;
                }

                public String getAdd_reward() {
                    return add_reward;
                }

                public void setAdd_reward(String add_reward) {
                    this.add_reward = add_reward;
                }


                public String getSigned_times() {
                    return signed_times;
                }

                public void setSigned_times(String signed_times) {
                    this.signed_times = signed_times;
                }

                /**
                 * The getter keeps the field's is_ prefix, giving isIs_signed_today; JavaBeans
                 * introspection reports its property as is_signed_today.
                 */
                public boolean isIs_signed_today() {
                    return is_signed_today;
                }

                public void setIs_signed_today(boolean is_signed_today) {
                    this.is_signed_today = is_signed_today;
                }
            }

            /**
             * Pairs one int gold_limit with a list of ExamConfBean rows; the limit is a single
             * value for the whole list, not one per row.
             */
            public static class ExamConfBeanX {

                /**
                 * Primitive int, so it is 0 when the key is absent.
                 */
                public int gold_limit;
                /**
                 * The field repeats the name of ConfBean.exam_conf, so conf.exam_conf.exam_conf is
                 * the path that reaches the row list.
                 */
                public List<ExamConfBean> exam_conf;

                public int getGold_limit() {
                    return gold_limit;
                }

                public void setGold_limit(int gold_limit) {
                    this.gold_limit = gold_limit;
                }

                /**
                 * Returns the stored list; it is null when the key was absent and empty when the
                 * payload sent an empty array.
                 */
                public List<ExamConfBean> getExam_conf() {
                    return exam_conf;
                }

                public void setExam_conf(List<ExamConfBean> exam_conf) {
                    this.exam_conf = exam_conf;
                }

                /**
                 * One row with three accuracy_ ints, a numeric difficult and a text difficult_str.
                 */
                public static class ExamConfBean {

                    /**
                     * Declared in the order 10, 6, 8 while the accessors follow 6, 8, 10; the
                     * order matters to neither Java nor the JSON mapping.
                     */
                    public int accuracy_10;
                    public int accuracy_6;
                    public int accuracy_8;
                    /**
                     * Numeric value stored beside difficult_str; neither is derived from the
                     * other, so the two are set separately and may disagree.
                     */
                    public int difficult;
                    public String difficult_str;

                    public int getDifficult() {
                        return difficult;
                    }

                    public void setDifficult(int difficult) {
                        this.difficult = difficult;
                    }

                    public int getAccuracy_6() {
                        return accuracy_6;
                    }

                    public void setAccuracy_6(int accuracy_6) {
                        this.accuracy_6 = accuracy_6;
                    }

                    public int getAccuracy_8() {
                        return accuracy_8;
                    }

                    public void setAccuracy_8(int accuracy_8) {
                        this.accuracy_8 = accuracy_8;
                    }

                    public int getAccuracy_10() {
                        return accuracy_10;
                    }

                    public void setAccuracy_10(int accuracy_10) {
                        this.accuracy_10 = accuracy_10;
                    }

                    public String getDifficult_str() {
                        return difficult_str;
                    }

                    public void setDifficult_str(String difficult_str) {
                        this.difficult_str = difficult_str;
                    }
                }
            }

            /**
             * Two strings per entry; ConfBean keeps these entries as a list in
             * exam_instrument_conf.
             */
            public static class ExamCelestaConf {

                public String name;
                public String type;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }
            }


            /**
             * One slot per game, each with its own type; any slot is null when its key is absent,
             * so callers should check the one they need.
             */
            public static class GameConfBean {

                /**
                 * Its type keeps fields private, unlike the other five game classes, whose fields
                 * are public.
                 */
                public xinzhigamePKBean xinzhigame_pk;
                public xinzhigameTianziBean xinzhigame_tianzi;
                public xinzhigamePuzzleBean xinzhigame_puzzle;
                public xinzhigameQinjianBean xinzhigame_qinjian;
                public xinzhigameGangQinBean xinzhigame_gangqin;
                /**
                 * Field name and type name differ here; the JSON key follows the field name
                 * xinzhigame_ylj, not the class name.
                 */
                public xinzhigameEyeColorBean xinzhigame_ylj;


                /**
                 * Each getter and setter here reads or writes exactly one field, with no
                 * conversion or null handling.
                 */
                public xinzhigamePKBean getxinzhigame_pk() {
                    return xinzhigame_pk;
                }

                public void setxinzhigame_pk(xinzhigamePKBean xinzhigame_pk) {
                    this.xinzhigame_pk = xinzhigame_pk;
                }

                public xinzhigameTianziBean getxinzhigame_tianzi() {
                    return xinzhigame_tianzi;
                }

                public void setxinzhigame_tianzi(xinzhigameTianziBean xinzhigame_tianzi) {
                    this.xinzhigame_tianzi = xinzhigame_tianzi;
                }

                public xinzhigamePuzzleBean getxinzhigame_puzzle() {
                    return xinzhigame_puzzle;
                }

                public void setxinzhigame_puzzle(xinzhigamePuzzleBean xinzhigame_puzzle) {
                    this.xinzhigame_puzzle = xinzhigame_puzzle;
                }

                public xinzhigameQinjianBean getxinzhigame_qinjian() {
                    return xinzhigame_qinjian;
                }

                public void setxinzhigame_qinjian(xinzhigameQinjianBean xinzhigame_qinjian) {
                    this.xinzhigame_qinjian = xinzhigame_qinjian;
                }

                public xinzhigameGangQinBean getxinzhigame_gangqin() {
                    return xinzhigame_gangqin;
                }

                public void setxinzhigame_gangqin(xinzhigameGangQinBean xinzhigame_gangqin) {
                    this.xinzhigame_gangqin = xinzhigame_gangqin;
                }

                public xinzhigameEyeColorBean getxinzhigame_ylj() {
                    return xinzhigame_ylj;
                }

                public void setxinzhigame_ylj(xinzhigameEyeColorBean xinzhigame_ylj) {
                    this.xinzhigame_ylj = xinzhigame_ylj;
                }

                /**
                 * Its fields are private, so code outside this class must go through the
                 * accessors; Gson still fills private fields by reflection.
                 */
                public static class xinzhigamePKBean {

                    private AddedBean added;
                    /**
                     * Each entry carries start, end and val strings; the list keeps payload order
                     * and is not sorted here.
                     */
                    private List<AttackValBean> attack_val;
                    private DecoBean deco;
                    /**
                     * Text, like the physical field of the other game classes.
                     */
                    private String physical;

                    public DecoBean getDeco() {
                        return deco;
                    }

                    public void setDeco(DecoBean deco) {
                        this.deco = deco;
                    }

                    /**
                     * Returns the single AddedBean, or null when the added key was absent.
                     */
                    public AddedBean getAdded() {
                        return added;
                    }

                    public void setAdded(AddedBean added) {
                        this.added = added;
                    }

                    public String getPhysical() {
                        return physical;
                    }

                    public void setPhysical(String physical) {
                        this.physical = physical;
                    }

                    /**
                     * Returns the stored list reference itself, not a copy.
                     */
                    public List<AttackValBean> getAttack_val() {
                        return attack_val;
                    }

                    public void setAttack_val(List<AttackValBean> attack_val) {
                        this.attack_val = attack_val;
                    }

                    /**
                     * Two strings; question_num is text here, while ReviewConfBean keeps a field
                     * of the same name as an int.
                     */
                    public static class AddedBean {

                        private String question_num;
                        private String reward;

                        public String getQuestion_num() {
                            return question_num;
                        }

                        public void setQuestion_num(String question_num) {
                            this.question_num = question_num;
                        }

                        public String getReward() {
                            return reward;
                        }

                        public void setReward(String reward) {
                            this.reward = reward;
                        }
                    }

                    /**
                     * Three strings with no check that start and end parse as numbers or that
                     * start comes first; code that compares them numerically must parse all three.
                     */
                    public static class AttackValBean {

                        private String start;
                        private String end;
                        private String val;

                        public String getStart() {
                            return start;
                        }

                        public void setStart(String start) {
                            this.start = start;
                        }

                        public String getEnd() {
                            return end;
                        }

                        public void setEnd(String end) {
                            this.end = end;
                        }

                        public String getVal() {
                            return val;
                        }

                        public void setVal(String val) {
                            this.val = val;
                        }
                    }

                    /**
                     * A single object per PK config rather than a list; both of its values are
                     * text.
                     */
                    public static class DecoBean {

                        private String attack;
                        private String gold;

                        public String getAttack() {
                            return attack;
                        }

                        public void setAttack(String attack) {
                            this.attack = attack;
                        }

                        public String getGold() {
                            return gold;
                        }

                        public void setGold(String gold) {
                            this.gold = gold;
                        }
                    }
                }

                /**
                 * Same six fields as xinzhigameEyeColorBean, but the two are separate types, so
                 * one cannot be passed where the other is expected.
                 */
                public static class xinzhigameTianziBean {

                    public String physical;
                    public String question_number;
                    public String unlock_gold_number;
                    public String rank_reward;
                    public String reward_time;
                    /**
                     * reward is a list, while rank_reward and reward_time beside it are single
                     * strings.
                     */
                    public List<String> reward;

                    public String getPhysical() {
                        return physical;
                    }

                    public void setPhysical(String physical) {
                        this.physical = physical;
                    }

                    public String getQuestion_number() {
                        return question_number;
                    }

                    public void setQuestion_number(String question_number) {
                        this.question_number = question_number;
                    }

                    public String getUnlock_gold_number() {
                        return unlock_gold_number;
                    }

                    public void setUnlock_gold_number(String unlock_gold_number) {
                        this.unlock_gold_number = unlock_gold_number;
                    }

                    public String getRank_reward() {
                        return rank_reward;
                    }

                    public void setRank_reward(String rank_reward) {
                        this.rank_reward = rank_reward;
                    }

                    public String getReward_time() {
                        return reward_time;
                    }

                    public void setReward_time(String reward_time) {
                        this.reward_time = reward_time;
                    }

                    public List<String> getReward() {
                        return reward;
                    }

                    public void setReward(List<String> reward) {
                        this.reward = reward;
                    }
                }

                /**
                 * Field set matches xinzhigameTianziBean; its accessors are declared in a
                 * different order, which has no effect.
                 */
                public static class xinzhigameEyeColorBean {

                    public String physical;
                    public String question_number;
                    public String unlock_gold_number;
                    public String rank_reward;
                    public String reward_time;
                    public List<String> reward;

                    public String getPhysical() {
                        return physical;
                    }

                    public void setPhysical(String physical) {
                        this.physical = physical;
                    }

                    public String getQuestion_number() {
                        return question_number;
                    }

                    public void setQuestion_number(String question_number) {
                        this.question_number = question_number;
                    }

                    public String getUnlock_gold_number() {
                        return unlock_gold_number;
                    }

                    public void setUnlock_gold_number(String unlock_gold_number) {
                        this.unlock_gold_number = unlock_gold_number;
                    }

                    public String getRank_reward() {
                        return rank_reward;
                    }

                    public void setRank_reward(String rank_reward) {
                        this.rank_reward = rank_reward;
                    }

                    public List<String> getReward() {
                        return reward;
                    }

                    public void setReward(List<String> reward) {
                        this.reward = reward;
                    }

                    public String getReward_time() {
                        return reward_time;
                    }

                    public void setReward_time(String reward_time) {
                        this.reward_time = reward_time;
                    }
                }

                /**
                 * Has reward_num and notice_gold where xinzhigameTianziBean has question_number
                 * and unlock_gold_number; physical, rank_reward, reward and reward_time are common
                 * to both.
                 */
                public static class xinzhigamePuzzleBean {
                    public String notice_gold;
                    public String physical;
                    public String rank_reward;
                    public List<String> reward;
                    public String reward_time;

                    public String reward_num;

                    public String getPhysical() {
                        return physical;
                    }

                    public void setPhysical(String physical) {
                        this.physical = physical;
                    }

                    public String getRank_reward() {
                        return rank_reward;
                    }

                    public void setRank_reward(String rank_reward) {
                        this.rank_reward = rank_reward;
                    }

                    public String getReward_num() {
                        return reward_num;
                    }

                    public void setReward_num(String reward_num) {
                        this.reward_num = reward_num;
                    }

                    public String getNotice_gold() {
                        return notice_gold;
                    }

                    public void setNotice_gold(String notice_gold) {
                        this.notice_gold = notice_gold;
                    }

                    public String getReward_time() {
                        return reward_time;
                    }

                    public void setReward_time(String reward_time) {
                        this.reward_time = reward_time;
                    }

                    public List<String> getReward() {
                        return reward;
                    }

                    public void setReward(List<String> reward) {
                        this.reward = reward;
                    }

                }

                /**
                 * Same five fields as xinzhigameGangQinBean, and the same as xinzhigamePuzzleBean
                 * minus notice_gold.
                 */
                public static class xinzhigameQinjianBean {
                    public String physical;
                    public String rank_reward;
                    public String reward_num;
                    public String reward_time;
                    public List<String> reward;


                    public String getPhysical() {
                        return physical;
                    }

                    public void setPhysical(String physical) {
                        this.physical = physical;
                    }

                    public String getRank_reward() {
                        return rank_reward;
                    }

                    public void setRank_reward(String rank_reward) {
                        this.rank_reward = rank_reward;
                    }

                    public String getReward_num() {
                        return reward_num;
                    }

                    public void setReward_num(String reward_num) {
                        this.reward_num = reward_num;
                    }

                    public String getReward_time() {
                        return reward_time;
                    }

                    public void setReward_time(String reward_time) {
                        this.reward_time = reward_time;
                    }


                    public List<String> getReward() {
                        return reward;
                    }

                    public void setReward(List<String> reward) {
                        this.reward = reward;
                    }
                }

                /**
                 * Field set identical to xinzhigameQinjianBean, kept as its own type.
                 */
                public static class xinzhigameGangQinBean {

                    public String physical;
                    public String reward_time;
                    public String reward_num;
                    public String rank_reward;
                    public List<String> reward;

                    public String getPhysical() {
                        return physical;
                    }

                    public void setPhysical(String physical) {
                        this.physical = physical;
                    }

                    public String getRank_reward() {
                        return rank_reward;
                    }

                    public void setRank_reward(String rank_reward) {
                        this.rank_reward = rank_reward;
                    }

                    public String getReward_num() {
                        return reward_num;
                    }

                    public void setReward_num(String reward_num) {
                        this.reward_num = reward_num;
                    }

                    public String getReward_time() {
                        return reward_time;
                    }

                    public void setReward_time(String reward_time) {
                        this.reward_time = reward_time;
                    }


                    public List<String> getReward() {
                        return reward;
                    }

                    public void setReward(List<String> reward) {
                        this.reward = reward;
                    }
                }


            }

            /**
             * Unlike most of this tree, its scalars are ints, so a payload value that is not a
             * whole number makes the Gson parse throw.
             */
            public static class PowerConfBean {
                /**
                 * The init_ values are read as given; nothing here relates them to total_physical
                 * or physical_num.
                 */
                public int init_gold;
                public int init_physical;

                public int physical_num;
                public int time;
                public int total_physical;
                /**
                 * package is a Java keyword, so the field is named packageX and this annotation
                 * maps the JSON key package onto it; without the annotation Gson would look for a
                 * key named packageX and leave the list null.
                 */
                @SerializedName("package")
                public List<PackageBean> packageX;

                /**
                 * Returns 0 when init_gold was absent, the same as an explicit 0.
                 */
                public int getInit_gold() {
                    return init_gold;
                }

                public void setInit_gold(int init_gold) {
                    this.init_gold = init_gold;
                }

                public int getInit_physical() {
                    return init_physical;
                }

                public void setInit_physical(int init_physical) {
                    this.init_physical = init_physical;
                }


                public int getPhysical_num() {
                    return physical_num;
                }

                public void setPhysical_num(int physical_num) {
                    this.physical_num = physical_num;
                }

                public int getTime() {
                    return time;
                }

                public void setTime(int time) {
                    this.time = time;
                }

                public int getTotal_physical() {
                    return total_physical;
                }

                public void setTotal_physical(int total_physical) {
                    this.total_physical = total_physical;
                }

                /**
                 * Returns the list filled from the JSON key package, not from a key named
                 * packageX.
                 */
                public List<PackageBean> getPackageX() {
                    return packageX;
                }

                public void setPackageX(List<PackageBean> packageX) {
                    this.packageX = packageX;
                }

                /**
                 * gold and physical are both text, unlike the int fields of the PowerConfBean that
                 * holds these entries.
                 */
                public static class PackageBean {

                    public String gold;
                    public String physical;

                    public String getPhysical() {
                        return physical;
                    }

                    public void setPhysical(String physical) {
                        this.physical = physical;
                    }

                    public String getGold() {
                        return gold;
                    }

                    public void setGold(String gold) {
                        this.gold = gold;
                    }
                }
            }

            /**
             * Mirrors ExamConfBeanX: one int gold_limit and a list of rows, here ReviewConfBean.
             */
            public static class ReviewConfBeanX {

                public int gold_limit;
                /**
                 * Reached as conf.review_conf.review_conf, since the field name repeats at both
                 * levels.
                 */
                public List<ReviewConfBean> review_conf;

                public int getGold_limit() {
                    return gold_limit;
                }

                public void setGold_limit(int gold_limit) {
                    this.gold_limit = gold_limit;
                }

                public List<ReviewConfBean> getReview_conf() {
                    return review_conf;
                }

                public void setReview_conf(List<ReviewConfBean> review_conf) {
                    this.review_conf = review_conf;
                }

                /**
                 * Shares the three accuracy_ ints with ExamConfBean but has question_num in place
                 * of the difficulty fields; the two classes are not related by inheritance.
                 */
                public static class ReviewConfBean {

                    public int accuracy_10;
                    public int accuracy_6;
                    public int accuracy_8;
                    /**
                     * Here an int; the PK AddedBean keeps a field of the same name as a String.
                     */
                    public int question_num;

                    public int getQuestion_num() {
                        return question_num;
                    }

                    public void setQuestion_num(int question_num) {
                        this.question_num = question_num;
                    }

                    public int getAccuracy_6() {
                        return accuracy_6;
                    }

                    public void setAccuracy_6(int accuracy_6) {
                        this.accuracy_6 = accuracy_6;
                    }

                    public int getAccuracy_8() {
                        return accuracy_8;
                    }

                    public void setAccuracy_8(int accuracy_8) {
                        this.accuracy_8 = accuracy_8;
                    }

                    public int getAccuracy_10() {
                        return accuracy_10;
                    }

                    public void setAccuracy_10(int accuracy_10) {
                        this.accuracy_10 = accuracy_10;
                    }
                }
            }

            public static class ThroughConfBean {

                /**
                 * An int here, while xinzhigameTianziBean and xinzhigameEyeColorBean hold
                 * question_number as a String.
                 */
                public int question_number;
                public int rewards;
                /**
                 * Likewise an int here and a String in the Tianzi and EyeColor game classes.
                 */
                public int unlock_gold_number;
                /**
                 * Rows stay in payload order; the field is null if the key is absent.
                 */
                public List<ThroughThemConfBean> through_them_conf;

                public int getRewards() {
                    return rewards;
                }

                public void setRewards(int rewards) {
                    this.rewards = rewards;
                }

                public int getQuestion_number() {
                    return question_number;
                }

                public void setQuestion_number(int question_number) {
                    this.question_number = question_number;
                }

                public int getUnlock_gold_number() {
                    return unlock_gold_number;
                }

                public void setUnlock_gold_number(int unlock_gold_number) {
                    this.unlock_gold_number = unlock_gold_number;
                }

                public List<ThroughThemConfBean> getThrough_them_conf() {
                    return through_them_conf;
                }

                public void setThrough_them_conf(List<ThroughThemConfBean> through_them_conf) {
                    this.through_them_conf = through_them_conf;
                }

                public static class ThroughThemConfBean {

                    public int number;
                    public String type;
                    public String uniqueu_code;

                    public String getUniqueu_code() {
                        return uniqueu_code;
                    }

                    public void setUniqueu_code(String uniqueu_code) {
                        this.uniqueu_code = uniqueu_code;
                    }

                    public int getNumber() {
                        return number;
                    }

                    public void setNumber(int number) {
                        this.number = number;
                    }

                    public String getType() {
                        return type;
                    }

                    public void setType(String type) {
                        this.type = type;
                    }
                }
            }

            /**
             * Every value is a String, including the scores and end_time, so sums or comparisons
             * need parsing first; the class has no logic of its own.
             */
            public static class GrowthConf {

                //当前成长值
                public String growth_num;

                /**
                 * The four score fields are set independently; nothing here computes growth_num
                 * from them or keeps them in step.
                 */
                public String exam_score;
                public String teaching_score;
                public String homework_score;
                public String review_score;

                /**
                 * Raw text; no date or time format is applied.
                 */
                public String end_time;

                public String getTeaching_score() {
                    return teaching_score;
                }

                public void setTeaching_score(String teaching_score) {
                    this.teaching_score = teaching_score;
                }

                public String getHomework_score() {
                    return homework_score;
                }

                public void setHomework_score(String homework_score) {
                    this.homework_score = homework_score;
                }

                public String getReview_score() {
                    return review_score;
                }

                public void setReview_score(String review_score) {
                    this.review_score = review_score;
                }

                public String getExam_score() {
                    return exam_score;
                }

                public void setExam_score(String exam_score) {
                    this.exam_score = exam_score;
                }

                public String getEnd_time() {
                    return end_time;
                }

                public void setEnd_time(String end_time) {
                    this.end_time = end_time;
                }

                /**
                 * Returns the stored text; parse it before comparing it with other growth values.
                 */
                public String getGrowth_num() {
                    return growth_num;
                }

                public void setGrowth_num(String growth_num) {
                    this.growth_num = growth_num;
                }
            }
        }
    }
}
