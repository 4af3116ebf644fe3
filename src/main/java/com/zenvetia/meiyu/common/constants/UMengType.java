package com.zenvetia.meiyu.common.constants;

/**
 * 友盟自定义事件的事件 ID（CommonUtils.getCountByUmeng 上报）。
 */
public class UMengType {

    public static final String CLICK_BIND_PHONE = "click_bind_phone";
    public static final String CLICK_BUY_POWER = "click_buy_power";
    public static final String CLICK_FEEDBACK = "click_feedback";
    public static final String CLICK_FRIEND_ZONE = "click_friend_zone";
    public static final String CLICK_LOGOUT = "click_logout";
    public static final String CLICK_MY_ZONE = "click_my_zone";
    public static final String CLICK_POWER = "click_power";
    public static final String CLICK_PUSH = "click_push";
    public static final String CLICK_REPOSITORY_SHARE = "click_repository_share";
    public static final String CLICK_SCHOOL_ZONE = "click_school_zone";
    public static final String GOTO_BANNER = "goto_banner";
    public static final String GOTO_CHUANGGUAN_ART_GAME = "goto_chuangguan_art_game";
    public static final String GOTO_CHUANGGUAN_GAME = "goto_chuangguan_game";
    public static final String GOTO_CHUANGGUAN_MUSIC_GAME = "goto_chuangguan_music_game";
    public static final String GOTO_CREAT_ARCHIVES = "goto_creat_archives";
    public static final String GOTO_EBOOK = "goto_ebook";
    public static final String GOTO_EBOOK_LIB = "goto_ebook_lib";
    public static final String GOTO_EBOOK_MUSIC = "goto_ebook_music";
    public static final String GOTO_EBOOK_PRACTICE = "goto_ebook_practice";
    public static final String GOTO_ERROR_CLEAR = "goto_error_clear";
    public static final String GOTO_ERROR_LIBRARY = "goto_error_library";
    public static final String GOTO_EXAM_RECORD = "goto_exam_record";
    public static final String GOTO_EYE_COLOR = "goto_eye_color";
    public static final String GOTO_GRAW_UP = "goto_graw_up";
    public static final String GOTO_GUESS_WORD = "goto_guess_word";
    public static final String GOTO_HOMEWORK_RECORD = "goto_homework_record";
    public static final String GOTO_LIBRARY = "goto_library";
    public static final String GOTO_MOCK_TEST = "goto_mock_test";
    public static final String GOTO_MY_COLLECT = "goto_my_collect";
    public static final String GOTO_NEW_HOMEWORK = "goto_new_homework";
    public static final String GOTO_PANIO_MASTER = "goto_panio_master";
    public static final String GOTO_PIANO_GAME = "goto_piano_game";
    public static final String GOTO_PK_MASTER = "goto_pk_master";
    public static final String GOTO_PUZZLE_GAME = "goto_puzzle_game";
    public static final String GOTO_REVIEW = "goto_review";
    public static final String GOTO_REVIEW_ART = "goto_review_art";
    public static final String GOTO_REVIEW_MUSIC = "goto_review_music";
    public static final String GOTO_REVIEW_RECORD = "goto_review_record";
    public static final String GOTO_STUDENT_ARCHIVES = "goto_student_archives";
    public static final String GOTO_TASK = "goto_task";
    public static final String GOTO_TASK_DETAIL = "goto_task_detail";
}
