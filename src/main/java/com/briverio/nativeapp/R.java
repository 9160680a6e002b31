package com.briverio.nativeapp;

public final class R {
    private R() {}

    public static final class array {
        private array() {}

        public static final int normal_q_fy = 2130903040;
        public static final int normal_q_kxyw = 2130903041;
        public static final int normal_q_qgyh = 2130903042;
        public static final int normal_q_sp = 2130903043;
        public static final int normal_q_sxt = 2130903044;
        public static final int normal_q_title = 2130903045;
        public static final int normal_q_xz = 2130903046;
    }

    public static final class attr {
        private attr() {}

        public static final int backgroundColor = 2130968647;
        public static final int cornerRadius = 2130968894;
    }

    public static final class color {
        private color() {}

        public static final int aurora_display_name_text_color = 2131099677;
        public static final int aurora_event_msg_bg_color = 2131099678;
        public static final int aurora_msg_date_bg_color = 2131099679;
        public static final int aurora_msg_date_text_color = 2131099680;
        public static final int aurora_msg_event_text_color = 2131099681;
        public static final int aurora_msg_receive_bubble_default_color = 2131099682;
        public static final int aurora_msg_receive_bubble_pressed_color = 2131099683;
        public static final int aurora_msg_receive_bubble_selected_color = 2131099684;
        public static final int aurora_msg_receive_text_color = 2131099685;
        public static final int aurora_msg_send_bubble_default_color = 2131099686;
        public static final int aurora_msg_send_bubble_pressed_color = 2131099687;
        public static final int aurora_msg_send_bubble_selected_color = 2131099688;
        public static final int aurora_msg_send_text_color = 2131099689;
        public static final int aurora_video_message_duration_text_color = 2131099690;
        public static final int black = 2131099695;
        public static final int purple_200 = 2131100292;
        public static final int purple_500 = 2131100293;
        public static final int purple_700 = 2131100294;
        public static final int teal_200 = 2131100307;
        public static final int teal_700 = 2131100308;
        public static final int white = 2131100311;
    }

    public static final class dimen {
        private dimen() {}

        public static final int aurora_event_bg_corner_radius = 2131165266;
        public static final int aurora_height_msg_avatar = 2131165267;
        public static final int aurora_line_spacing_extra_default = 2131165268;
        public static final int aurora_padding_bottom_date_text = 2131165269;
        public static final int aurora_padding_event_text = 2131165270;
        public static final int aurora_padding_left_date_text = 2131165271;
        public static final int aurora_padding_receive_text_bottom = 2131165272;
        public static final int aurora_padding_receive_text_left = 2131165273;
        public static final int aurora_padding_receive_text_right = 2131165274;
        public static final int aurora_padding_receive_text_top = 2131165275;
        public static final int aurora_padding_right_date_text = 2131165276;
        public static final int aurora_padding_send_text_bottom = 2131165277;
        public static final int aurora_padding_send_text_left = 2131165278;
        public static final int aurora_padding_send_text_right = 2131165279;
        public static final int aurora_padding_send_text_top = 2131165280;
        public static final int aurora_padding_top_date_text = 2131165281;
        public static final int aurora_radius_avatar_default = 2131165282;
        public static final int aurora_radius_photo_message = 2131165283;
        public static final int aurora_radius_video_message = 2131165284;
        public static final int aurora_size_date_bg_radius = 2131165285;
        public static final int aurora_size_date_text = 2131165286;
        public static final int aurora_size_display_name_text = 2131165287;
        public static final int aurora_size_event_text = 2131165288;
        public static final int aurora_size_receive_text = 2131165289;
        public static final int aurora_size_send_text = 2131165290;
        public static final int aurora_size_video_message_duration_text = 2131165291;
        public static final int aurora_width_msg_avatar = 2131165292;
        public static final int msg_margin_top = 2131165699;
    }

    public static final class drawable {
        private drawable() {}

        public static final int app_main_mine = 2131230848;
        public static final int app_main_mine_h = 2131230849;
        public static final int app_main_pic = 2131230850;
        public static final int app_main_pic_h = 2131230851;
        public static final int app_main_search = 2131230852;
        public static final int app_main_search_h = 2131230853;
        public static final int aurora_anim_receive_voice = 2131230856;
        public static final int aurora_anim_send_voice = 2131230857;
        public static final int aurora_picture_not_found = 2131230858;
        public static final int aurora_receivetxt_bubble = 2131230859;
        public static final int aurora_receivevoice_receive_1 = 2131230860;
        public static final int aurora_receivevoice_receive_2 = 2131230861;
        public static final int aurora_receivevoice_receive_3 = 2131230862;
        public static final int aurora_send_msg_error = 2131230863;
        public static final int aurora_sendtxt_bubble = 2131230864;
        public static final int aurora_sendvoice_send_1 = 2131230865;
        public static final int aurora_sendvoice_send_2 = 2131230866;
        public static final int aurora_sendvoice_send_3 = 2131230867;
        public static final int bar_ai_img = 2131230871;
        public static final int bar_ai_search = 2131230872;
        public static final int bar_mine_center = 2131230873;
        public static final int btn_do_img = 2131230878;
        public static final int et_input_bg = 2131230898;
        public static final int et_input_bg2 = 2131230899;
        public static final int et_pic_input_bg = 2131230900;
        public static final int ic_add = 2131230901;
        public static final int ic_back = 2131230904;
        public static final int ic_btn_mine = 2131230905;
        public static final int ic_copy = 2131230908;
        public static final int ic_launcher_background = 2131230912;
        public static final int ic_main_guide_x = 2131230920;
        public static final int ic_normal_header = 2131230925;
        public static final int ic_q_fy = 2131230927;
        public static final int ic_q_kxyw = 2131230928;
        public static final int ic_q_next = 2131230929;
        public static final int ic_q_qgyh = 2131230930;
        public static final int ic_q_sp = 2131230931;
        public static final int ic_q_sxt = 2131230932;
        public static final int ic_q_xz = 2131230933;
        public static final int ic_robot_header = 2131230934;
        public static final int ic_send = 2131230936;
        public static final int ic_share = 2131230937;
        public static final int main_item_check = 2131230967;
        public static final int tv_content1_bg = 2131231036;
        public static final int tv_content2_bg = 2131231037;
    }

    public static final class id {
        private id() {}

        public static final int aboutUs = 2131296270;
        public static final int accountZX = 2131296305;
        public static final int aurora_iv_msgitem_avatar = 2131296341;
        public static final int aurora_tv_msgitem_event = 2131296342;
        public static final int aurora_tv_msgitem_message = 2131296343;
        public static final int clTop = 2131296382;
        public static final int cl_guide_main_input = 2131296385;
        public static final int dialog_btn_cancel = 2131296423;
        public static final int dialog_btn_sure = 2131296424;
        public static final int etContent = 2131296453;
        public static final int getPic = 2131296477;
        public static final int image_browser_view = 2131296504;
        public static final int img_browser_viewpager = 2131296505;
        public static final int inputEt = 2131296513;
        public static final int ivClose = 2131296518;
        public static final int ivCopy = 2131296519;
        public static final int ivHeader = 2131296520;
        public static final int ivIcon = 2131296521;
        public static final int ivNet = 2131296524;
        public static final int ivReLoad = 2131296525;
        public static final int ivShare = 2131296526;
        public static final int iv_Title = 2131296527;
        public static final int iv_guide_x = 2131296531;
        public static final int llCenter = 2131296552;
        public static final int llContent = 2131296553;
        public static final int ll_bottom = 2131296560;
        public static final int ll_content = 2131296561;
        public static final int ll_re_load = 2131296565;
        public static final int main_bottom_navigation = 2131296569;
        public static final int msg_list = 2131296605;
        public static final int over_layout = 2131296656;
        public static final int over_layout_iv1 = 2131296657;
        public static final int over_layout_title = 2131296658;
        public static final int over_layout_tv1 = 2131296659;
        public static final int rlB = 2131296693;
        public static final int savePic = 2131296696;
        public static final int sdkList = 2131296707;
        public static final int tab1 = 2131296774;
        public static final int tab4 = 2131296775;
        public static final int titleView = 2131296811;
        public static final int title_container = 2131296812;
        public static final int top_view = 2131296817;
        public static final int tv1 = 2131296827;
        public static final int tv2 = 2131296828;
        public static final int tvContent = 2131296830;
        public static final int tvId = 2131296832;
        public static final int tvLogout = 2131296833;
        public static final int tvMsg = 2131296834;
        public static final int tvSearch = 2131296836;
        public static final int tvShare = 2131296837;
        public static final int tvTitle = 2131296838;
        public static final int tvVer = 2131296839;
        public static final int tvYhxy = 2131296840;
        public static final int tvYszc = 2131296841;
        public static final int tv_cn = 2131296845;
        public static final int tv_en = 2131296850;
        public static final int vTag = 2131296875;
        public static final int viewPager = 2131296877;
        public static final int wb = 2131296886;
    }

    public static final class layout {
        private layout() {}

        public static final int activity_about_us = 2131492892;
        public static final int activity_image_browser = 2131492893;
        public static final int activity_main = 2131492895;
        public static final int dialog_normal = 2131492918;
        public static final int float_share_view = 2131492919;
        public static final int fragment_main_mine = 2131492920;
        public static final int fragment_main_pic = 2131492921;
        public static final int fragment_main_search = 2131492922;
        public static final int fragment_search_web = 2131492923;
        public static final int guide_main_input = 2131492926;
        public static final int item_event_message_d = 2131492928;
        public static final int item_receive_txt_d = 2131492929;
        public static final int item_send_text_d = 2131492930;
        public static final int item_top_q = 2131492931;
        public static final int item_top_q_c = 2131492932;
    }

    public static final class menu {
        private menu() {}

        public static final int navigation_menu = 2131623936;
    }

    public static final class string {
        private string() {}

        public static final int app_name = 2131820581;
        public static final int aurora_avatar_desc = 2131820585;
        public static final int aurora_symbol_second = 2131820586;
    }

    public static final class style {
        private style() {}

        public static final int Theme_Chatgptnative = 2131886613;
        public static final int aurora_msgitem_msg_txt_style = 2131887178;
        public static final int aurora_msgitem_receive_style = 2131887179;
        public static final int aurora_msgitem_receiver_avatar_style = 2131887180;
        public static final int aurora_msgitem_send_style = 2131887181;
        public static final int aurora_msgitem_sender_avatar_style = 2131887182;
    }

    public static final class styleable {
        private styleable() {}

        public static final int[] RoundTextView = { 2130968647, 2130968894 };
        public static final int RoundTextView_backgroundColor = 0;
        public static final int RoundTextView_cornerRadius = 1;
    }
}
