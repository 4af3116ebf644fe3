package com.zenvetia.meiyu.layouts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Issue 15: every layout that the classes of pk inflate opens with the app's resources. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsCTest {
    private static final String[] NAMES = {
            "activity_chaung_guan_tab", "activity_choose_lump", "activity_choose_song_piano_key",
            "activity_chuangguan_tree", "activity_eyes_color_power", "activity_eyes_color_power_bill",
            "activity_eyes_color_power_end", "activity_game", "activity_guess_end", "activity_guess_word",
            "activity_guess_word_bill", "activity_guess_word_tree", "activity_initiate_auth", "activity_paino",
            "activity_paino_end", "activity_paino_game_bill", "activity_paino_master_guide",
            "activity_panio_master_bill", "activity_panio_master_end", "activity_panio_master_game_list",
            "activity_pk_master", "activity_pk_master_waiting", "activity_pkinvite_friend",
            "activity_pkmaster_clearing", "activity_pkmaster_game", "activity_play_guess_word_guide",
            "activity_play_panio_game", "activity_play_panio_guide", "activity_puzzle_bill",
            "activity_puzzle_draw_detail", "activity_puzzle_game", "activity_puzzle_game_end",
            "activity_puzzle_list", "activity_specialty_certification", "activity_specialty_detail", "answer_option",
            "appreciation_record_item", "appreciation_record_layout", "chuangguan_bg_item",
            "chuangguan_caicaicai_bg_item", "chuangguan_game_item", "chuangguan_guanlian_bg_item",
            "chuangguan_guanlian_paint_bg_item", "chuangguan_jiezoudashi_bg_item", "chuangguan_shensi_bg_item",
            "chuangguan_shensi_paint_bg_item", "chuangguan_yanchang_bg_item", "chuangguan_yichui_bg_item",
            "chuangguan_yichui_paint_bg_item", "content_billboard", "content_honor_billboard", "content_pkbillboard",
            "examination_analysis_item", "examination_analysis_layout", "examination_record_item",
            "examination_record_layout", "fragment_chuangguan", "fragment_guess_words",
            "fragment_pk_master_listen_music", "fragment_pkbillboard", "frame_layout_guess_tree", "game_item",
            "gridview_item_answer_option", "head_layout_chuangguan", "headview_guessword_tree",
            "item_active_partake_img", "item_chuangguan_type", "item_color_lump", "item_honor", "item_honor_image",
            "item_honor_share_wall_image", "item_layout_chuangguan_honhr_tip", "item_layout_game_honhr_tip",
            "item_ll_bit", "item_paino_key_master", "item_panio_master_game", "item_pk_master_clearing",
            "item_pk_master_option", "item_puzzle", "item_puzzle_bill", "item_specialty_certifica",
            "layout_item_award", "layout_item_chuangguan_des", "layout_item_friend_head", "layout_share",
            "layout_share_chuangguan_honor", "layout_share_honor_wall", "layout_share_pk_master",
            "list_item_panio_game_bill", "list_item_panio_master_game_bill", "pk_billboard_list_itemlayout",
            "pk_class_dialog_item", "practice_analysis_layout", "view_nomore_gone", "viewpage_item_paniomusic_iamge"
    };

    @Test
    public void everyLayoutInflates() throws Exception {
        LayoutInflation.assertAllInflate(NAMES);
    }
}
