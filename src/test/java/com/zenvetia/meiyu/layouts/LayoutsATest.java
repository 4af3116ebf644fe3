package com.zenvetia.meiyu.layouts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Issue 13: every layout that the classes of root, base, common, login, guide, main, personal, VIP, ImageBrowse (and com.yongchun.library) inflate opens with the app's resources. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsATest {
    private static final String[] NAMES = {
            "activity_about", "activity_bind_phone", "activity_call_center", "activity_call_ke_fu", "activity_check",
            "activity_clear_memory", "activity_compatible_bind_student_id", "activity_detail",
            "activity_expand_review", "activity_feedback", "activity_help_web", "activity_home",
            "activity_home_ad_detail", "activity_home_mail", "activity_home_mail_detail", "activity_home_task",
            "activity_image_browse", "activity_image_crop", "activity_image_preview", "activity_image_selector",
            "activity_login", "activity_modify_name", "activity_modify_password", "activity_modify_school",
            "activity_pay", "activity_personal", "activity_qa_detail_list", "activity_qa_detail_web",
            "activity_regist", "activity_replace_vip", "activity_reset_password", "activity_revision",
            "activity_revision_review", "activity_service_agreement", "activity_settings", "activity_splash",
            "activity_splash_ad_detail", "activity_student_chat", "activity_test_score_inquiry", "activity_vip",
            "app_start", "art_puzzle_layout", "content_item", "dialog_auth_tip", "dialog_layout_game_over",
            "dialog_layout_home_work_take_photo", "dialog_notification", "dialog_teacher_remark", "dialog_tip",
            "exam_schedule_item", "fragment_check_microphone", "fragment_check_trumpet", "fragment_communication",
            "fragment_detail", "fragment_dialog_by_pk_master_choose_friend", "fragment_dialog_by_pk_master_tip",
            "fragment_dialog_by_power", "fragment_dialog_by_power_for_panio_master",
            "fragment_dialog_by_quxue_honor", "fragment_dialog_e_book", "fragment_dialog_fragment_ebook",
            "fragment_dialog_fragment_panio_master_tip", "fragment_dialog_fragment_pk_tip",
            "fragment_dialog_fragment_progress", "fragment_dialog_fragment_teacher_tip",
            "fragment_dialog_fragment_use_gold", "fragment_dialog_fragment_use_gold_for_panio_master",
            "fragment_dialog_fragment_with_celesta_for_exam", "fragment_dialog_fragment_with_confirm",
            "fragment_dialog_fragment_with_growbill", "fragment_dialog_fragment_with_puzzle_pause",
            "fragment_dialog_fragment_with_single_confirm", "fragment_dialog_fragment_with_table_for_exam",
            "fragment_dialog_fragment_with_table_for_review", "fragment_dialog_friend_head",
            "fragment_dialog_join_vi", "fragment_dialog_paino_master_with_pause_confirm",
            "fragment_dialog_paino_master_with_pause_confirm2", "fragment_dialog_scantro", "fragment_dialog_tip",
            "fragment_dialog_with_power_confirm", "fragment_dialog_with_upload_music", "fragment_expand_eview",
            "fragment_expand_review", "fragment_feed_back", "fragment_grade_semester", "fragment_help_web",
            "fragment_home_revision", "fragment_image_preview", "fragment_my", "fragment_personal",
            "fragment_practice", "fragment_preview_dialog_fragment", "fragment_review", "fragment_sign_in",
            "fragment_simulation", "fragment_textview_preview_dialog_fragment", "fragment_yzm", "grade_semester",
            "intro", "intro2", "intro2_2", "intro3", "intro3_2", "intro4", "intro_2", "item_ad_image",
            "item_exam_celesta", "item_expand_review", "item_have_tip_pop", "item_home_child_task_info",
            "item_home_mail", "item_home_parent_task_info", "item_home_pk", "item_image_selector", "item_left",
            "item_modify_school", "item_pk_guize", "item_pk_reward_textview", "item_qa_cate", "item_qa_info",
            "item_review_reward_tip", "item_review_unit", "item_right", "item_search_system_message",
            "item_sort_image", "item_vip_package", "layout_item_buy_tili", "layout_item_panio_master_buy_tili",
            "layout_pk_attack_progress", "layout_pk_right_attack_progress", "layout_progress_chicken",
            "layout_share_single_honor", "list_items", "ll_single_answer_sheet", "new_layout_gold_power", "pay",
            "pk_billboard_dialog", "pk_sendmessage_dialog", "popup_homework_tips", "popup_im_home",
            "popupwindow_check_img_mode", "popupwindow_sound_record", "popwindow_forward", "practice_description_iv",
            "practice_description_tv", "practice_description_vd", "puzzle_game_rel_layout", "reward_get_tip",
            "top_qa_center", "v6_first_item", "view_error"
    };

    @Test
    public void everyLayoutInflates() throws Exception {
        LayoutInflation.assertAllInflate(NAMES);
    }
}
