package com.zenvetia.meiyu.utils;

import com.zenvetia.meiyu.common.constants.ComeInTypeConstants;
import com.zenvetia.meiyu.modules.im.beans.DiscussionMemberBean;
import com.zenvetia.meiyu.modules.practice.beans.PracticeBean;
import com.zenvetia.meiyu.modules.practice.beans.PracticeTypeConstants;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.regex.Pattern;

/**
 * 字符串工具：判空、数字解析、账号密码校验，以及题型、年级、学期、日期等的换算。
 * <p>
 * 题型规则（与 TestingActivity.initFragment 的分页一致）：stype 2 为美术，其余为音乐。
 * 音乐 1、2、10 选择，3-7 演唱，8、9 节奏，11 连线；美术 1-3 选择，4 连线，5 表现，6-11 美术操作题。
 * 年级码：1-3 为七至九年级，4-9 为一至六年级，10-12 高一至高三，13-15 专一至专三。
 */
public class StringUtils {

    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern PASSWORD = Pattern.compile("^[\\x21-\\x7e]{6,16}$");
    private static final Pattern URL = Pattern.compile("^(https?|ftp)://\\S+$", Pattern.CASE_INSENSITIVE);
    private static final Pattern BLANK = Pattern.compile("\\s*|\\t|\\r|\\n");
    private static final String[] CN_DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    /** 12 色相环（配色题），下标 1-12，相隔 6 为对比色。 */
    private static final String[] MATCH_COLORS = {"#FFFFFF",
            "#FFF100", "#FBC300", "#F39800", "#EA5514", "#E60012", "#E4007F",
            "#920783", "#601986", "#1D2088", "#0068B7", "#009944", "#8FC31F"};

    private StringUtils() {
    }

    /** null、空串或只含空白字符都算空。 */
    public static boolean isEmpty(CharSequence input) {
        if (input == null || input.length() == 0) {
            return true;
        }
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
                return false;
            }
        }
        return true;
    }

    public static int parseInt(String str) {
        if (isEmpty(str)) return 0;
        try {
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return (int) parseDouble(str);
        }
    }

    public static long parseLong(String str) {
        if (isEmpty(str)) return 0;
        try {
            return Long.parseLong(str.trim());
        } catch (NumberFormatException e) {
            return (long) parseDouble(str);
        }
    }

    public static float parseFloat(String str) {
        return (float) parseDouble(str);
    }

    public static double parseDouble(String str) {
        if (isEmpty(str)) return 0;
        try {
            return Double.parseDouble(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** "85.50" → "86"：四舍五入后的整数文本，可直接交给 Integer.parseInt。 */
    public static String getFloatToIntString(String str) {
        return String.valueOf(Math.round(parseDouble(str)));
    }

    /** 整数值去掉 ".0"（90.0 → "90"），带小数的原样显示（7.5 → "7.5"）。 */
    public static String getIntFromFloat(float f) {
        if (f == (long) f) {
            return String.valueOf((long) f);
        }
        return String.valueOf(f);
    }

    /** 手机号：1 开头的 11 位数字，第二位 3-9。 */
    public static boolean isTelNumber(String str) {
        return str != null && PHONE.matcher(str.trim()).matches();
    }

    public static boolean isChinaPhoneLegal(String str) {
        return isTelNumber(str);
    }

    /** 密码规则：6-16 位，只能是字母、数字和英文符号，不含空格与中文。 */
    public static boolean isPasswordValid(String str) {
        return str != null && PASSWORD.matcher(str).matches();
    }

    public static boolean isUrl(String str) {
        return str != null && URL.matcher(str.trim()).matches();
    }

    /** 下载地址的文件名："http://h/a/b.wav?x=1" → "b.wav"。 */
    public static String getHttpFileName(String url) {
        if (url == null) return "";
        String s = url;
        int q = s.indexOf('?');
        if (q >= 0) s = s.substring(0, q);
        int slash = s.lastIndexOf('/');
        return slash >= 0 ? s.substring(slash + 1) : s;
    }

    public static String randomStr(int length) {
        String chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    /** 去掉空格、制表符和换行。 */
    public static String replaceBlank(String str) {
        if (str == null) return "";
        return BLANK.matcher(str).replaceAll("");
    }

    public static boolean containsEmoji(String str) {
        if (str == null) return false;
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27BF) || (c >= 0x2B00 && c <= 0x2BFF)
                    || c == 0xFE0F || c == 0x200D || (c >= 0x2300 && c <= 0x23FF)) {
                return true;
            }
        }
        return false;
    }

    /** 题干中的 &lt;img&gt;url&lt;/img&gt;、&lt;video&gt;url&lt;/video&gt; 换成 [图片]、[视频]，用于列表里的纯文本。 */
    public static String dealImg(String content) {
        if (content == null) return "";
        return content.replaceAll("<img>[\\s\\S]*?</img>", "[图片]")
                .replaceAll("<video>[\\s\\S]*?</video>", "[视频]");
    }

    /** 1-99 的中文数字：1 → "一"，10 → "十"，12 → "十二"，20 → "二十"。 */
    public static String toChinese(int num) {
        if (num < 0) return "负" + toChinese(-num);
        if (num < 10) return CN_DIGITS[num];
        if (num < 100) {
            int tens = num / 10;
            int ones = num % 10;
            return (tens == 1 ? "" : CN_DIGITS[tens]) + "十" + (ones == 0 ? "" : CN_DIGITS[ones]);
        }
        return String.valueOf(num);
    }

    public static String[] int2StrArray(int[] ints) {
        if (ints == null) return new String[0];
        String[] strs = new String[ints.length];
        for (int i = 0; i < ints.length; i++) {
            strs[i] = String.valueOf(ints[i]);
        }
        return strs;
    }

    /** 秒级时间戳按给定格式显示，空值返回 ""。 */
    public static String timestamp2DateStr(String timestamp, SimpleDateFormat format) {
        if (isEmpty(timestamp)) return "";
        return format.format(new Date(parseLong(timestamp) * 1000L));
    }

    /** 用时（秒）：59 → "59秒"，125 → "2分5秒"，3725 → "1小时2分5秒"。 */
    public static String new_friendly_time_second(long seconds) {
        if (seconds < 0) seconds = 0;
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        StringBuilder sb = new StringBuilder();
        if (h > 0) sb.append(h).append("小时");
        if (h > 0 || m > 0) sb.append(m).append("分");
        sb.append(s).append("秒");
        return sb.toString();
    }

    /** 群成员显示名：群昵称，其次昵称，最后姓名。 */
    public static String getDisMemberName(DiscussionMemberBean bean) {
        if (bean == null) return "";
        if (!isEmpty(bean.getDisMakeName())) return bean.getDisMakeName();
        if (!isEmpty(bean.getNickName())) return bean.getNickName();
        return bean.getName() == null ? "" : bean.getName();
    }

    // ---------------- 年级、学期 ----------------

    public static String getGradeStr(int grade) {
        switch (grade) {
            case 1: return "七年级";
            case 2: return "八年级";
            case 3: return "九年级";
            case 4: return "一年级";
            case 5: return "二年级";
            case 6: return "三年级";
            case 7: return "四年级";
            case 8: return "五年级";
            case 9: return "六年级";
            case 10: return "高一";
            case 11: return "高二";
            case 12: return "高三";
            case 13: return "专一";
            case 14: return "专二";
            case 15: return "专三";
            default: return "";
        }
    }

    public static String getGradeStr(String grade) {
        return getGradeStr(parseInt(grade));
    }

    /** 年级码化为年级序数：一年级 1 … 九年级 9，高一 10 …；未知为 0。 */
    public static int getGradeInt(int grade) {
        if (grade >= 4 && grade <= 9) return grade - 3;
        if (grade >= 1 && grade <= 3) return grade + 6;
        if (grade >= 10 && grade <= 15) return grade;
        return 0;
    }

    /** 年级码在 choose_grade_personal（一年级…九年级）中的行号，未知为 0。 */
    public static int dealGradeIndex(int grade) {
        int n = getGradeInt(grade);
        return n >= 1 && n <= 9 ? n - 1 : 0;
    }

    /** 选中的年级序数（一年级 1 … 九年级 9）化为年级码。 */
    public static int dealSelectedGrade(int gradeNumber) {
        if (gradeNumber >= 1 && gradeNumber <= 6) return gradeNumber + 3;
        if (gradeNumber >= 7 && gradeNumber <= 9) return gradeNumber - 6;
        return 0;
    }

    public static String getTermStr(int semester) {
        switch (semester) {
            case 1: return "上学期";
            case 2: return "下学期";
            default: return "";
        }
    }

    // ---------------- 筛选项 ----------------

    /** 作业列表时间筛选：0 近一周、1 近一月、2 近三月、其余全部。返回的时间码为 1、2、3、0（0 不限）。 */
    public static int dealSelectedDate(int index) {
        switch (index) {
            case 0: return 1;
            case 1: return 2;
            case 2: return 3;
            default: return 0;
        }
    }

    /** 记录列表月份筛选：0 近三个月、1 近半年、2 近一年、其余全部。返回月数，0 为不限。 */
    public static int dealSelectedDateMonth(int index) {
        switch (index) {
            case 0: return 3;
            case 1: return 6;
            case 2: return 12;
            default: return 0;
        }
    }

    /** 扫除错题的次数：第 index 行为 index + 1 次。 */
    public static int dealSelectedDelTimes(int index) {
        return index < 0 ? 1 : index + 1;
    }

    /** 证书级别文字化为上传的级别码：1 国家 2 省 3 市 4 区县 5 其他 6 校级。 */
    public static String getCertificateLevel(String level) {
        if (level == null) return "5";
        switch (level) {
            case "国家级": return "1";
            case "省级": return "2";
            case "市级": return "3";
            case "区县级": return "4";
            case "校级": return "6";
            default: return "5";
        }
    }

    /** 活动状态文字化为 a_status：全部 0，待审核 1，进行中/已审核 2，未通过 3，已结束 4，已解散 5。 */
    public static String getActiveState(String state) {
        if (state == null) return "0";
        switch (state) {
            case "待审核": return "1";
            case "进行中":
            case "已审核": return "2";
            case "未通过": return "3";
            case "已结束": return "4";
            case "已解散": return "5";
            default: return "0";
        }
    }

    // ---------------- 题型 ----------------

    private static boolean isPaint(PracticeBean bean) {
        return bean.stype == 2;
    }

    /** 查看作答（演奏/点播）模式：不录音，只看答案。 */
    public static boolean isPerformance(int type) {
        return type == ComeInTypeConstants.PERFORMANCE;
    }

    /** 演唱题：音乐 3-7；电子书模式里除欣赏外都按演唱录音。 */
    public static boolean isSing(PracticeBean bean, int type) {
        if (bean == null) return false;
        if (type == ComeInTypeConstants.E_BOOK) {
            return parseInt(bean.type) != PracticeTypeConstants.E_BOOK_ENJOY;
        }
        return !isPaint(bean) && bean.question_type >= 3 && bean.question_type <= 7;
    }

    public static boolean isRhythm(int questionType, int stype) {
        return stype != 2 && (questionType == PracticeTypeConstants.RHYTHM
                || questionType == PracticeTypeConstants.RHYTHM_MONICA);
    }

    /** 选择题（SingleTestingFragment）：音乐 1、2、10，美术 1、2、3。 */
    public static boolean isSingleFragment(PracticeBean bean) {
        if (bean == null) return false;
        int qt = bean.question_type;
        if (isPaint(bean)) return qt >= 1 && qt <= 3;
        return qt == 1 || qt == 2 || qt == 10;
    }

    /** 连线题：音乐 11，美术 4。 */
    public static boolean isLigature(PracticeBean bean) {
        if (bean == null) return false;
        return isPaint(bean) ? bean.question_type == PracticeTypeConstants.PAINTING_LIGATURE
                : bean.question_type == PracticeTypeConstants.LIGATURE;
    }

    public static boolean isPaintExpression(PracticeBean bean) {
        return bean != null && isPaint(bean) && bean.question_type == PracticeTypeConstants.PAINTING_EXPRESSION;
    }

    /** 美术操作题：排序、拼图、点线、填色、配色、填空（6-11）。 */
    public static boolean isPaintTest(PracticeBean bean) {
        return bean != null && isPaintTest(bean.question_type, bean.stype);
    }

    public static boolean isPaintTest(int questionType, int stype) {
        return stype == 2 && questionType >= PracticeTypeConstants.PAINTING_SORT
                && questionType <= PracticeTypeConstants.PAINTING_FILL_IN;
    }

    public static boolean isPaintFillIn(PracticeBean bean) {
        return bean != null && isPaint(bean) && bean.question_type == PracticeTypeConstants.PAINTING_FILL_IN;
    }

    /** 单题提交的模式（闯关、收藏、回顾、扫除错题、电子书）：录音上传后当场检测，不进上传列表。 */
    public static boolean isSingleUploadAnswer(int isGame, int type) {
        return isGame == 1 || type == ComeInTypeConstants.COLLECTION || type == ComeInTypeConstants.REVIEW
                || type == ComeInTypeConstants.DEL_ERROR || type == ComeInTypeConstants.E_BOOK
                || type == ComeInTypeConstants.E_BOOK_PRACTICE;
    }

    /** 区分题型的键：科目与题号一起，音乐和美术的同号题型不相同。 */
    public static int getQuestionType(PracticeBean bean) {
        if (bean == null) return 0;
        return bean.stype * 100 + bean.question_type;
    }

    public static String getMusicPracticeStr(int questionType) {
        switch (questionType) {
            case PracticeTypeConstants.SINGLE: return PracticeTypeConstants.SINGLE_STR;
            case PracticeTypeConstants.MULTI: return PracticeTypeConstants.MULTI_STR;
            case PracticeTypeConstants.SNIPPET: return PracticeTypeConstants.SNIPPET_STR;
            case PracticeTypeConstants.THE_HIGH_MOCHANG: return PracticeTypeConstants.THE_HIGH_MOCHANG_STR;
            case PracticeTypeConstants.COOPERATION_SING: return PracticeTypeConstants.COOPERATION_SING_STR;
            case PracticeTypeConstants.DUO: return PracticeTypeConstants.DUO_STR;
            case PracticeTypeConstants.ACCOMPANIMENT: return PracticeTypeConstants.ACCOMPANIMENT_STR;
            case PracticeTypeConstants.RHYTHM: return PracticeTypeConstants.RHYTHM_STR;
            case PracticeTypeConstants.RHYTHM_MONICA: return PracticeTypeConstants.RHYTHM_MONICA_STR;
            case PracticeTypeConstants.JUDGE: return PracticeTypeConstants.JUDGE_STR;
            case PracticeTypeConstants.LIGATURE: return PracticeTypeConstants.LIGATURE_STR;
            default: return "";
        }
    }

    public static String getPaintPracticeStr(int questionType) {
        switch (questionType) {
            case PracticeTypeConstants.PAINTING_SINGLE: return PracticeTypeConstants.PAINTING_SINGLE_STR;
            case PracticeTypeConstants.PAINTING_MULTI: return PracticeTypeConstants.PAINTING_MULTI_STR;
            case PracticeTypeConstants.PAINTING_JUDGE: return PracticeTypeConstants.PAINTING_JUDGE_STR;
            case PracticeTypeConstants.PAINTING_LIGATURE: return PracticeTypeConstants.PAINTING_LIGATURE_STR;
            case PracticeTypeConstants.PAINTING_EXPRESSION: return PracticeTypeConstants.PAINTING_EXPRESSION_STR;
            case PracticeTypeConstants.PAINTING_SORT: return PracticeTypeConstants.PAINTING_SORT_STR;
            case PracticeTypeConstants.PAINTING_PUZZLE: return PracticeTypeConstants.PAINTING_PUZZLE_STR;
            case PracticeTypeConstants.PAINTING_DRAG_LINE: return PracticeTypeConstants.PAINTING_DRAG_LINE_STR;
            case PracticeTypeConstants.PAINTING_FILL_COLOR: return PracticeTypeConstants.PAINTING_FILL_COLOR_STR;
            case PracticeTypeConstants.PAINTING_MATCH_COLOR: return PracticeTypeConstants.PAINTING_MATCH_COLOR_STR;
            case PracticeTypeConstants.PAINTING_FILL_IN: return PracticeTypeConstants.PAINTING_FILL_IN_STR;
            default: return "";
        }
    }

    /** 答题卡分组：两种节奏题并为一组（8），其余题型各自一组，未知题型为 0（不显示）。 */
    public static int getMusicArrayType(int questionType) {
        if (questionType == PracticeTypeConstants.RHYTHM_MONICA) return PracticeTypeConstants.RHYTHM;
        return questionType >= 1 && questionType <= 11 ? questionType : 0;
    }

    public static int getPaintArrayType(int questionType) {
        return questionType >= 1 && questionType <= 11 ? questionType : 0;
    }

    /** 配色题色相环颜色，下标 1-12；其它下标为白色。 */
    public static String getMatchColorByIndex(int index) {
        return index >= 1 && index <= 12 ? MATCH_COLORS[index] : MATCH_COLORS[0];
    }

    /** 对比色：色相环上相隔 6 格的颜色（1↔7 … 6↔12）。 */
    public static int getDuibiseIndex(int index) {
        return (index + 5) % 12 + 1;
    }
}
