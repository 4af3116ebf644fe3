/*
 * Groups question-type codes and their display labels for several modules: listening and singing,
 * the E_BOOK group, rhythm, art and the online ability test. Codes are unique only within a group:
 * 1 is SINGLE, E_BOOK_SING and PAINTING_SINGLE, and 7 is THE_HIGH... no, 7 is both PAINTING_PUZZLE
 * and ACCOMPANIMENT, so a code must be read together with the module it came from. Labels repeat
 * as well; several constants hold the same singing label, so a label cannot be mapped back to one
 * code.
 */
package com.zenvetia.meiyu.modules.practice.beans;

public class PracticeTypeConstants {
    public static final String SINGLE_STR = "单项选择题"; //练听力
    public static final int SINGLE = 1;

    public static final String MULTI_STR = "多项选择题"; //练听力
    public static final int MULTI = 2;

    public static final String SING_STR = "演唱题"; //演唱

    public static final String SNIPPET_STR = "演唱题"; //演唱
    public static final int SNIPPET = 3;

    public static final String THE_HIGH_MOCHANG_STR = "演唱题"; //演唱
    public static final int THE_HIGH_MOCHANG = 4;

    public static final String E_BOOK_SING_STR = "演唱"; //演唱
    public static final int E_BOOK_SING = 1;

    public static final String E_BOOK_SING_RTH_STR = "演奏"; //演奏
    public static final int E_BOOK_SING_RTH = 2;

    public static final String E_BOOK_ENJOY_STR = "欣赏"; //欣赏
    public static final int E_BOOK_ENJOY = 3;


    public static final String RHYTHM_STR = "节奏题"; //节奏模块
    public static final String RHYTHM_STR_1 = "节奏题"; //节奏模块
    /**
     * 8 is also PAINTING_DRAG_LINE, and 9 is both RHYTHM_MONICA and PAINTING_FILL_COLOR, so a
     * switch that mixes groups would have colliding cases.
     */
    public static final int RHYTHM = 8;

    public static final String RHYTHM_MONICA_STR = "节奏题"; //节奏口琴模块
    public static final int RHYTHM_MONICA = 9;

    public static final String PAINTING_PUZZLE_STR = "拼图题";//美术
    public static final int PAINTING_PUZZLE = 7;

    public static final String PAINTING_EXPRESSION_STR = "表现题";//美术
    public static final int PAINTING_EXPRESSION = 5;

    public static final String PAINTING_SORT_STR = "排序题";//美术
    public static final int PAINTING_SORT = 6;

    public static final String PAINTING_LIGATURE_STR = "连线题";//美术
    public static final int PAINTING_LIGATURE = 4;

    public static final String PAINTING_JUDGE_STR = "判断题";//美术
    public static final int PAINTING_JUDGE = 3;


    public static final String PAINTING_MULTI_STR = "多项选择题";//美术
    public static final int PAINTING_MULTI = 2;

    public static final String PAINTING_SINGLE_STR = "单项选择题";//美术
    public static final int PAINTING_SINGLE = 1;

    public static final String PAINTING_DRAG_LINE_STR = "点线题"; //美术
    public static final int PAINTING_DRAG_LINE = 8;

    public static final String PAINTING_FILL_COLOR_STR = "填色题"; //美术
    public static final int PAINTING_FILL_COLOR = 9;

    public static final String PAINTING_MATCH_COLOR_STR = "配色题"; //美术
    public static final int PAINTING_MATCH_COLOR = 10;

    public static final String PAINTING_FILL_IN_STR = "填空题"; //美术
    public static final int PAINTING_FILL_IN = 11;


    public static final String COOPERATION_SING_STR = "演唱题";//线上音能力测试
    public static final int COOPERATION_SING = 5;

    public static final String DUO_STR = "演唱题";//线上音能力测试
    public static final int DUO = 6;

    public static final String ACCOMPANIMENT_STR = "演唱题";//线上音能力测试
    public static final int ACCOMPANIMENT = 7;


    public static final String JUDGE_STR = "判断题";//线上音能力测试
    public static final int JUDGE = 10;

    public static final String LIGATURE_STR = "连线题";//线上音能力测试
    public static final int LIGATURE = 11;

    //线上绘画互动课
    public static final int LOCAL_PAINTING_EXPRESSION = 105; //表现题
    /**
     * Each local code is 100 plus the matching art code, for example LOCAL_PAINTING_SORT 106 = 100
     * + PAINTING_SORT 6. This keeps them apart from every code above, the highest of which is 11.
     */
    public static final int LOCAL_PAINTING_SORT = 106;   //排序题
    public static final int LOCAL_PAINTING_PUZZLE = 107;  //拼图
    public static final int LOCAL_PAINTING_DRAG_LINE = 108; //点线
    public static final int LOCAL_PAINTING_FILL_COLOR = 109;  //填色
    public static final int LOCAL_PAINTING_MATCH_COLOR = 110;  //配色
    public static final int LOCAL_PAINTING_FILL_IN = 111;  //填空
}
