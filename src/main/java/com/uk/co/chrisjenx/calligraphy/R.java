package com.uk.co.chrisjenx.calligraphy;

public final class R {
    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;
    }

    public static final class color {
        public static final int color_transparent = 2131099672;
        public static final int flip_font_text_color = 2131099706;
        public static final int font_item_selected_color = 2131099708;
        public static final int font_item_title_color_normal = 2131099709;
        public static final int font_item_title_color_selected = 2131099710;
        public static final int font_pick_item_background_normal = 2131099711;
        public static final int font_pick_item_line_color_normal = 2131099712;
        public static final int font_picker_normal_color = 2131099713;
        public static final int font_picker_outline_color_selected = 2131099714;
        public static final int font_picker_outline_color_unselected = 2131099715;
        public static final int font_picker_pressed_color = 2131099716;
        public static final int font_picker_preview_text_color = 2131099717;
        public static final int font_picker_title_divider_color = 2131099718;
        public static final int notification_action_color_filter = 2131099742;
        public static final int notification_icon_bg_color = 2131099743;
        public static final int notification_material_background_media_default_color = 2131099744;
        public static final int primary_text_default_material_dark = 2131099749;
        public static final int ripple_material_light = 2131099755;
        public static final int round_color = 2131099756;
        public static final int secondary_text_default_material_dark = 2131099757;
        public static final int secondary_text_default_material_light = 2131099758;
        public static final int zero_color_normal = 2131099778;
        public static final int zero_color_pressed = 2131099779;
        public static final int zero_dlg_bk_color = 2131099780;
        public static final int zero_dlg_btn_color_normal = 2131099781;
        public static final int zero_dlg_btn_color_pressed = 2131099782;
        public static final int zero_dlg_btn_default_color_pressed = 2131099783;
        public static final int zero_dlg_btn_text_color = 2131099784;
        public static final int zero_dlg_divider_color = 2131099785;
        public static final int zero_dlg_msg_text_color = 2131099786;
        public static final int zero_dlg_title_text_color = 2131099787;
    }

    public static final class drawable {
        public static final int font_picker_list_item_selector = 2130837618;
        public static final int font_picker_outline_selected = 2130837619;
        public static final int font_picker_outline_unselected = 2130837620;
        public static final int font_picker_setting_icon_selected = 2130837621;
        public static final int font_preview = 2130837622;
        public static final int ic_guide_download_pressed = 2130837628;
        public static final int ic_more_fonts_download = 2130837631;
        public static final int icon_vip = 2130837636;
        public static final int new_font_list_item_background = 2130837649;
        public static final int notification_action_background = 2130837650;
        public static final int notification_bg = 2130837651;
        public static final int notification_bg_low = 2130837652;
        public static final int notification_bg_low_normal = 2130837653;
        public static final int notification_bg_low_pressed = 2130837654;
        public static final int notification_bg_normal = 2130837655;
        public static final int notification_bg_normal_pressed = 2130837656;
        public static final int notification_icon_background = 2130837657;
        public static final int notification_template_icon_bg = 2130837697;
        public static final int notification_template_icon_low_bg = 2130837698;
        public static final int notification_tile_bg = 2130837658;
        public static final int notify_panel_notification_icon_bg = 2130837659;
        public static final int zero_ads_dlg_btn_close = 2130837685;
        public static final int zero_ads_dlg_btn_close_normal = 2130837686;
        public static final int zero_ads_dlg_btn_close_pressed = 2130837687;
        public static final int zero_click_bk = 2130837688;
        public static final int zero_dlg_bk = 2130837689;
        public static final int zero_dlg_btn_bk = 2130837690;
        public static final int zero_dlg_btn_bk_normal = 2130837691;
        public static final int zero_dlg_btn_bk_pressed = 2130837692;
        public static final int zero_dlg_btn_default_bk = 2130837693;
        public static final int zero_dlg_btn_default_bk_pressed = 2130837694;
        public static final int zero_shape_bk_normal = 2130837695;
        public static final int zero_shape_bk_pressed = 2130837696;
    }

    public static final class id {
        public static final int action0 = 2131230899;
        public static final int action_container = 2131230896;
        public static final int action_divider = 2131230903;
        public static final int action_image = 2131230897;
        public static final int action_text = 2131230898;
        public static final int actions = 2131230912;
        public static final int async = 2131230754;
        public static final int blocking = 2131230755;
        public static final int calligraphy_tag_id;
        public static final int cancel_action = 2131230900;
        public static final int chronometer = 2131230908;
        public static final int end_padder = 2131230914;
        public static final int font_icon_download = 2131230887;
        public static final int font_picker_font_name_preview = 2131230888;
        public static final int font_picker_gridview = 2131230883;
        public static final int font_picker_item_container = 2131230892;
        public static final int font_preview = 2131230884;
        public static final int font_preview_icon_select = 2131230886;
        public static final int forever = 2131230756;
        public static final int icon = 2131230792;
        public static final int icon_group = 2131230913;
        public static final int info = 2131230909;
        public static final int italic = 2131230757;
        public static final int line1 = 2131230726;
        public static final int line3 = 2131230727;
        public static final int media_actions = 2131230902;
        public static final int more_fonts_view = 2131230885;
        public static final int normal = 2131230737;
        public static final int notification_background = 2131230911;
        public static final int notification_main_column = 2131230905;
        public static final int notification_main_column_container = 2131230904;
        public static final int right_icon = 2131230910;
        public static final int right_side = 2131230906;
        public static final int status_bar_latest_event_content = 2131230901;
        public static final int tag_transition_group = 2131230731;
        public static final int text = 2131230732;
        public static final int text2 = 2131230733;
        public static final int time = 2131230907;
        public static final int title = 2131230734;
        public static final int title_container = 2131230893;
        public static final int zero_ads_divider = 2131230924;
        public static final int zero_ads_dlg_bottom = 2131230926;
        public static final int zero_ads_dlg_btn_close = 2131230922;
        public static final int zero_ads_dlg_btn_no = 2131230928;
        public static final int zero_ads_dlg_btn_yes = 2131230927;
        public static final int zero_ads_dlg_msg = 2131230925;
        public static final int zero_ads_dlg_title = 2131230923;
        public static final int zero_hint_dlg_bottom = 2131230929;

        // Assigned at class init so the value is not inlined as a compile-time constant
        static {
            calligraphy_tag_id = 2131230724;
        }
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131296258;
        public static final int status_bar_notification_info_maxnum = 2131296266;
    }

    public static final class layout {
        public static final int font_picker_fragment = 2130903074;
        public static final int font_picker_griditem = 2130903075;
        public static final int new_font_picker_griditem = 2130903078;
        public static final int notification_action = 2130903080;
        public static final int notification_action_tombstone = 2130903081;
        public static final int notification_media_action = 2130903082;
        public static final int notification_media_cancel_action = 2130903083;
        public static final int notification_template_big_media = 2130903084;
        public static final int notification_template_big_media_custom = 2130903085;
        public static final int notification_template_big_media_narrow = 2130903086;
        public static final int notification_template_big_media_narrow_custom = 2130903087;
        public static final int notification_template_custom_big = 2130903088;
        public static final int notification_template_icon_group = 2130903089;
        public static final int notification_template_lines_media = 2130903090;
        public static final int notification_template_media = 2130903091;
        public static final int notification_template_media_custom = 2130903092;
        public static final int notification_template_part_chronometer = 2130903093;
        public static final int notification_template_part_time = 2130903094;
        public static final int zero_ads_dlg_full_screen = 2130903102;
        public static final int zero_ads_dlg_host_view = 2130903103;
    }

    public static final class anim {
        public static final int guide_download = 2130968586;
    }

    public static final class attr {
        public static final int bottomLeftRound = 2130772199;
        public static final int bottomRightRound = 2130772200;
        public static final int font = 2130772164;
        public static final int fontPath;
        public static final int fontProviderAuthority = 2130772157;
        public static final int fontProviderCerts = 2130772160;
        public static final int fontProviderFetchStrategy = 2130772161;
        public static final int fontProviderFetchTimeout = 2130772162;
        public static final int fontProviderPackage = 2130772158;
        public static final int fontProviderQuery = 2130772159;
        public static final int fontStyle = 2130772163;
        public static final int fontWeight = 2130772165;
        public static final int roundRadius = 2130772196;
        public static final int topLeftRound = 2130772197;
        public static final int topRightRound = 2130772198;

        // Assigned at class init so the value is not inlined as a compile-time constant
        static {
            fontPath = 2130771970;
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131427545;
        public static final int TextAppearance_Compat_Notification_Info = 2131427546;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131427547;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131427548;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131427549;
        public static final int TextAppearance_Compat_Notification_Media = 2131427550;
        public static final int TextAppearance_Compat_Notification_Time = 2131427551;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131427552;
        public static final int TextAppearance_Compat_Notification_Title = 2131427553;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131427554;
        public static final int Widget_Compat_NotificationActionContainer = 2131427662;
        public static final int Widget_Compat_NotificationActionText = 2131427663;
        public static final int ZeroDlgStyle = 2131427666;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165263;
        public static final int compat_button_inset_vertical_material = 2131165264;
        public static final int compat_button_padding_horizontal_material = 2131165265;
        public static final int compat_button_padding_vertical_material = 2131165266;
        public static final int compat_control_corner_material = 2131165267;
        public static final int default_radius = 2131165273;
        public static final int font_picker_default_preview_text_size = 2131165294;
        public static final int font_picker_font_name_padding = 2131165295;
        public static final int font_picker_gridview_column_width = 2131165296;
        public static final int font_picker_gridview_padding_left_to_right = 2131165297;
        public static final int font_picker_gridview_padding_top_to_bottom = 2131165298;
        public static final int font_picker_gridview_spacing = 2131165299;
        public static final int font_picker_icon_select_margin = 2131165300;
        public static final int font_picker_item_padding_bottom = 2131165301;
        public static final int font_picker_item_padding_left = 2131165302;
        public static final int font_picker_item_padding_right = 2131165303;
        public static final int font_picker_item_padding_top = 2131165304;
        public static final int font_picker_item_radius = 2131165305;
        public static final int font_picker_name_text_size = 2131165306;
        public static final int font_picker_preview_text_size = 2131165307;
        public static final int font_picker_preview_textpadding = 2131165308;
        public static final int font_picker_preview_textview_height = 2131165309;
        public static final int new_font_picker_item_margin = 2131165319;
        public static final int new_font_picker_item_title_size = 2131165320;
        public static final int new_font_picker_list_view_padding = 2131165321;
        public static final int new_font_picker_title_height = 2131165322;
        public static final int notification_action_icon_size = 2131165323;
        public static final int notification_action_text_size = 2131165324;
        public static final int notification_big_circle_margin = 2131165325;
        public static final int notification_content_margin_start = 2131165326;
        public static final int notification_large_icon_height = 2131165327;
        public static final int notification_large_icon_width = 2131165328;
        public static final int notification_main_column_padding_top = 2131165329;
        public static final int notification_media_narrow_margin = 2131165330;
        public static final int notification_right_icon_size = 2131165331;
        public static final int notification_right_side_padding_top = 2131165332;
        public static final int notification_small_icon_background_padding = 2131165333;
        public static final int notification_small_icon_size_as_large = 2131165334;
        public static final int notification_subtext_size = 2131165335;
        public static final int notification_top_pad = 2131165336;
        public static final int notification_top_pad_large_text = 2131165337;
        public static final int zero_ads_dlg_btn_h = 2131165351;
        public static final int zero_ads_dlg_btn_padding = 2131165352;
        public static final int zero_ads_dlg_btn_text_size = 2131165353;
        public static final int zero_ads_dlg_btn_w = 2131165354;
        public static final int zero_ads_dlg_h = 2131165355;
        public static final int zero_ads_dlg_hostview_padding_v = 2131165356;
        public static final int zero_ads_dlg_icon_size = 2131165357;
        public static final int zero_ads_dlg_msg_text_size = 2131165358;
        public static final int zero_ads_dlg_padding_bottom = 2131165359;
        public static final int zero_ads_dlg_padding_left = 2131165360;
        public static final int zero_ads_dlg_padding_right = 2131165361;
        public static final int zero_ads_dlg_padding_top = 2131165362;
        public static final int zero_ads_dlg_padding_v = 2131165363;
        public static final int zero_ads_dlg_title_padding = 2131165364;
        public static final int zero_ads_dlg_title_text_size = 2131165365;
        public static final int zero_ads_dlg_w = 2131165366;
        public static final int zero_corners_radius = 2131165348;
    }

    public static final class string {
        public static final int download = 2131361843;
        public static final int guide_download_font_dialog_message = 2131361846;
        public static final int pref_title_font_size = 2131361849;
        public static final int status_bar_notification_info_overflow = 2131361859;
        public static final int title_font_setting = 2131361864;
        public static final int zero_ads_install = 2131361865;
        public static final int zero_ads_no_thank = 2131361866;
    }

    public static final class styleable {
        public static final int[] FontFamily = new int[]{2130772157, 2130772158, 2130772159, 2130772160, 2130772161, 2130772162};
        public static final int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, 2130772163, 2130772164, 2130772165};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_font = 4;
        public static final int FontFamilyFont_fontStyle = 3;
        public static final int FontFamilyFont_fontWeight = 5;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 3;
        public static final int FontFamily_fontProviderFetchStrategy = 4;
        public static final int FontFamily_fontProviderFetchTimeout = 5;
        public static final int FontFamily_fontProviderPackage = 1;
        public static final int FontFamily_fontProviderQuery = 2;
        public static final int[] RoundImageView = new int[]{2130772196, 2130772197, 2130772198, 2130772199, 2130772200};
        public static final int RoundImageView_bottomLeftRound = 3;
        public static final int RoundImageView_bottomRightRound = 4;
        public static final int RoundImageView_roundRadius = 0;
        public static final int RoundImageView_topLeftRound = 1;
        public static final int RoundImageView_topRightRound = 2;
    }
}
