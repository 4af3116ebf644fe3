package com.zenvetia.meiyu.layouts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Issue 16: every layout that the classes of im, archive, musicMap inflate opens with the app's resources. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsDTest {
    private static final String[] NAMES = {
            "academic_content1_item", "academic_content2_item", "academic_records_layout",
            "activity_academic_record_viewpage", "activity_academic_records_new", "activity_academic_view_pager",
            "activity_action_detail", "activity_active_apply", "activity_active_apply_detail",
            "activity_active_detail", "activity_active_profile_view_pager", "activity_activity_filter",
            "activity_activity_filter_result", "activity_all_categories", "activity_all_dis_member",
            "activity_appointment", "activity_category_shop", "activity_chat_demo", "activity_course_detail",
            "activity_delete_collected_expression", "activity_discussion_detail", "activity_exam_preview_pop",
            "activity_filtered_mine_grow_up", "activity_fliter_grow_up_detail", "activity_forward",
            "activity_forward_to_all", "activity_forward_to_discussion", "activity_friend_information",
            "activity_friend_more_setting", "activity_friends_grow_up", "activity_grow_up_detail",
            "activity_grow_up_filter", "activity_grow_up_filter1", "activity_grow_up_message",
            "activity_grow_up_view_pager", "activity_knowledge_detail", "activity_location", "activity_media_shoot",
            "activity_modify_dis_mark_name", "activity_modify_mark", "activity_more_category",
            "activity_my_information", "activity_publish_graw_record", "activity_score_info",
            "activity_search_discussion", "activity_search_friend", "activity_search_message",
            "activity_search_shop", "activity_select4dis", "activity_shop_detail", "activity_student_grow_up_detail",
            "activity_system_message", "activity_video", "add_friend_item", "chat_gif_tab_item_layout",
            "chatting_item_msg", "chatting_item_msg_text_left", "chatting_item_msg_text_right", "city_list_item",
            "city_listview_head", "collect_express_viewpage_item", "collect_expression_fragment",
            "content_academic_records_detail", "content_add_friend", "content_friend_setting", "content_new_friend",
            "content_verify_friend", "discussion_list_item", "forward_all_list_item", "forward_discussion_list_item",
            "forward_list_item", "forward_pop_grid_item", "fragment_active", "fragment_active_partake",
            "fragment_around_ll", "fragment_discussion", "fragment_face", "fragment_friend_list",
            "fragment_gif_face", "fragment_map", "fragment_zone", "fragment_zone_activity", "friend_list_head_view",
            "friend_list_item", "gif_face_viewpage_item", "header_dis", "header_item", "item_academic_detail",
            "item_academic_progress", "item_academic_two_progress", "item_active", "item_active_partake2",
            "item_activity_join_class", "item_activity_join_grade", "item_add_image", "item_all_member",
            "item_collect_expression_face", "item_comm_group_detail", "item_course",
            "item_delete_collected_expression", "item_dis_detail", "item_discussion_title", "item_face",
            "item_filter_pop", "item_friend_pk_layout", "item_gif_face", "item_graw_up_image", "item_grow_up_label",
            "item_grow_up_label_local", "item_grow_up_new", "item_growup_message", "item_ll_aroud",
            "item_ll_aroud_km", "item_message_list", "item_more_category", "item_music_category_shop",
            "item_music_search_shop", "item_music_shop", "item_musictype_gridview", "item_new_friend_list",
            "item_score_grade", "item_score_info_detail", "item_score_statistics", "item_search_forward_friend",
            "item_search_friend", "item_search_history", "item_search_message", "item_sort_pop", "item_static_face",
            "item_system_message", "item_upload_image", "item_zone_activity", "item_zone_record",
            "layout_chat_long_click_dialog", "layout_item_xueye", "listview_foot_view", "listview_head_map_music",
            "ll_more_course", "my_zone_fragment_header", "pop_filter_layout", "popupwindow_score_info",
            "popwindow_sort", "simple_count_badge_layout", "static_face_fragment", "static_face_viewpage_item",
            "view_nomore", "viewpage_item_iamge"
    };

    @Test
    public void everyLayoutInflates() throws Exception {
        LayoutInflation.assertAllInflate(NAMES);
    }
}
