package com.zenvetia.meiyu.layouts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Issue 14: every layout that the classes of practice, simulation, myLibrary, myHomeWork, performance, eBook, roadToLearn inflate opens with the app's resources. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsBTest {
    private static final String[] NAMES = {
            "activity_add_practice", "activity_analysis_acticity", "activity_bit", "activity_book_filter",
            "activity_book_filter_result", "activity_collection", "activity_del_error", "activity_document",
            "activity_ebook", "activity_ebook_catalog", "activity_extra_apprecia_view_pager",
            "activity_extra_screen", "activity_grow_up_bill_view_pager", "activity_home_work_record",
            "activity_library", "activity_mine_book", "activity_my_home_work", "activity_my_home_work_view_pager",
            "activity_my_year_growth", "activity_off_campus_practice", "activity_other_book", "activity_pitch",
            "activity_play_audio", "activity_practice", "activity_primary_practice", "activity_quick_start",
            "activity_record", "activity_repository", "activity_revision_exam", "activity_revision_performance",
            "activity_scantron", "activity_test_record", "activity_testing", "activity_tutorial",
            "activity_upload_performance", "exam_schedule", "exercise_notes_item", "exercise_notes_layout",
            "fragment_check_device", "fragment_cooperation", "fragment_dialog_art_puzzle",
            "fragment_dialog_art_sort", "fragment_dialog_bit", "fragment_dialog_bit_by_feng",
            "fragment_dialog_drag_line", "fragment_drag_line", "fragment_e_book", "fragment_error",
            "fragment_extra_apprecia", "fragment_extra_apprecia_art", "fragment_extra_apprecia_music",
            "fragment_fill_color", "fragment_fillin", "fragment_general_homework", "fragment_grow_up_bill_activity",
            "fragment_grow_up_bill_detail", "fragment_is_need_headset_dialog", "fragment_ligature",
            "fragment_match_color", "fragment_music_practice", "fragment_no_support", "fragment_paint_expression",
            "fragment_paint_fillin", "fragment_paint_puzzle", "fragment_paint_sort", "fragment_record",
            "fragment_review_record", "fragment_rhythm", "fragment_rhythm_monica", "fragment_scantron",
            "fragment_selection", "fragment_snippet", "fragment_testing_single", "fragment_thehigh_mo_chang",
            "fragment_tutorial", "fragment_week_homework", "item__campus_practice", "item_campus_practive_img",
            "item_collection", "item_ebook", "item_ebook_enjoy_music", "item_ebook_unit", "item_ebook_unit_music",
            "item_extra_apprecia", "item_fillin_option", "item_grid_grow_bill", "item_grow_bill_layout",
            "item_homework_record", "item_list_grow_bill", "item_list_grow_year_detail", "item_mark_pingfen",
            "item_mine_book", "item_mulitiple_music", "item_myhomework", "item_new_scantron_title",
            "item_others_book", "item_paint_fill_color_list", "item_paint_match_color_analysis_list",
            "item_paint_match_color_grid", "item_paint_match_color_list", "item_paint_match_color_option_grid",
            "item_paint_sort", "item_performance", "item_practice_option", "item_practice_select",
            "item_primary_pracitce", "item_review_record", "item_revision_exam", "item_scantron",
            "item_scantron_non_single", "item_scantron_title", "item_scantron_title_voice_low", "item_specified",
            "item_upload_music", "layout_add_gold_animation", "layout_evaluate_item", "layout_head_grow_bill",
            "layout_head_grow_year_detail", "popupwindow_practice_score", "practice_description_tv2",
            "practice_footer", "practice_header", "practice_layout", "top_my_fragment", "top_my_fragment_with_table",
            "view_more", "view_nomore_gray"
    };

    @Test
    public void everyLayoutInflates() throws Exception {
        LayoutInflation.assertAllInflate(NAMES);
    }
}
