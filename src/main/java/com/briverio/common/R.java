package com.briverio.common;

public final class R {

    public static final class anim {
        public static final int fade_in = 2130771998;
        public static final int fade_out = 2130771999;

        private anim() {
        }
    }

    public static final class attr {
        public static final int auto_selected_effect = 2130968645;
        public static final int badge_color = 2130968663;
        public static final int badge_defaultSize = 2130968664;
        public static final int badge_ellipsisDigit = 2130968665;
        public static final int badge_hideOnZero = 2130968666;
        public static final int badge_numberEllipsis = 2130968667;
        public static final int border_inside_color = 2130968688;
        public static final int border_outside_color = 2130968689;
        public static final int border_outside_padding = 2130968690;
        public static final int border_thickness = 2130968691;
        public static final int bottom_line_color = 2130968699;
        public static final int coefficient = 2130968806;
        public static final int duration = 2130968963;
        public static final int dynamicStyle = 2130968966;
        public static final int dynamicText = 2130968967;
        public static final int flow_gravity = 2130969051;
        public static final int isCilpStatusBar = 2130969135;
        public static final int leftImagePadding = 2130969251;
        public static final int leftImageRes = 2130969252;
        public static final int leftText = 2130969253;
        public static final int leftTextColor = 2130969254;
        public static final int leftTextSize = 2130969255;
        public static final int marqueeview_is_resetLocation = 2130969287;
        public static final int marqueeview_isclickalbe_stop = 2130969288;
        public static final int marqueeview_repet_type = 2130969289;
        public static final int marqueeview_text_color = 2130969290;
        public static final int marqueeview_text_distance = 2130969291;
        public static final int marqueeview_text_size = 2130969292;
        public static final int marqueeview_text_speed = 2130969293;
        public static final int marqueeview_text_startlocationdistance = 2130969294;
        public static final int max_select = 2130969349;
        public static final int oneFloatingEnable = 2130969432;
        public static final int oneFloatingPadding = 2130969433;
        public static final int oneFloatingUp = 2130969434;
        public static final int oneItemIconHeight = 2130969435;
        public static final int oneItemIconTint = 2130969436;
        public static final int oneItemIconWidth = 2130969437;
        public static final int oneItemPadding = 2130969438;
        public static final int oneItemTextColor = 2130969439;
        public static final int oneItemTextSize = 2130969440;
        public static final int oneItemTextTopMargin = 2130969441;
        public static final int oneItemTopLineColor = 2130969442;
        public static final int oneMenu = 2130969443;
        public static final int rightImagePadding = 2130969515;
        public static final int rightImageRes = 2130969516;
        public static final int rightText = 2130969517;
        public static final int rightTextColor = 2130969518;
        public static final int rightTextSize = 2130969519;
        public static final int selectedColor = 2130969536;
        public static final int t_drawableBottomHeight = 2130969629;
        public static final int t_drawableBottomWidth = 2130969630;
        public static final int t_drawableHeight = 2130969631;
        public static final int t_drawableLeftHeight = 2130969632;
        public static final int t_drawableLeftWidth = 2130969633;
        public static final int t_drawableRightHeight = 2130969634;
        public static final int t_drawableRightWidth = 2130969635;
        public static final int t_drawableTopHeight = 2130969636;
        public static final int t_drawableTopWidth = 2130969637;
        public static final int t_drawableWidth = 2130969638;
        public static final int title = 2130969760;
        public static final int titleBackground = 2130969761;
        public static final int titleBold = 2130969762;
        public static final int titleColor = 2130969765;
        public static final int titleLeftIsFinish = 2130969767;
        public static final int titleSize = 2130969775;
        public static final int unSelect_able = 2130969815;

        private attr() {
        }
    }

    public static final class color {
        public static final int font_999999;
        public static final int font_black = 2131099753;
        public static final int font_normal = 2131099754;
        public static final int font_title = 2131099755;
        public static final int font_white;
        public static final int gray = 2131099759;

        static {
            font_999999 = 2131099752;
            font_white = 2131099756;
        }

        private color() {
        }
    }

    public static final class drawable {
        public static final int app_cb_check = 2131230841;
        public static final int app_cb_check_un = 2131230842;
        public static final int app_cb_select = 2131230843;
        public static final int app_close_white = 2131230844;
        public static final int app_download_progress_bg = 2131230845;
        public static final int app_load_maintained;
        public static final int app_login_bg = 2131230847;
        public static final int app_stroke_21dp = 2131230854;
        public static final int app_update_bg = 2131230855;
        public static final int bar = 2131230870;
        public static final int btn_primary_r10_bg = 2131230879;
        public static final int cl_circle_bg = 2131230884;
        public static final int cl_primary_r10_bg = 2131230885;
        public static final int cl_r10_t_bg = 2131230886;
        public static final int cl_r20_bg = 2131230887;
        public static final int cl_r4_bg = 2131230888;
        public static final int cl_r6_bg;
        public static final int cl_second_r10_bg = 2131230890;
        public static final int custom_progress_bg = 2131230891;
        public static final int default_blue_tab_tint;
        public static final int ic_ai_tag = 2131230902;
        public static final int ic_down = 2131230909;
        public static final int ic_icon = 2131230910;
        public static final int ic_login_guide_x = 2131230913;
        public static final int ic_login_guide_x1 = 2131230914;
        public static final int ic_login_guide_x2 = 2131230915;
        public static final int ic_login_guide_x3 = 2131230916;
        public static final int ic_normal_header;
        public static final int ic_placeholder_img = 2131230926;
        public static final int ic_share_x = 2131230938;
        public static final int ic_splash_guide_x = 2131230939;
        public static final int ic_wx_f = 2131230940;
        public static final int ic_wx_q = 2131230941;
        public static final int img = 2131230944;
        public static final int in_tip1 = 2131230945;
        public static final int in_tip2 = 2131230946;
        public static final int in_tip3 = 2131230947;
        public static final int line_btn_next = 2131230948;
        public static final int loading_progressbar = 2131230949;
        public static final int login_btn_primary_bg = 2131230950;
        public static final int login_btn_second_bg = 2131230951;
        public static final int login_btn_third_bg = 2131230952;
        public static final int login_code_icon = 2131230953;
        public static final int login_count_code_btn_bg = 2131230954;
        public static final int login_phone_icon = 2131230955;
        public static final int picture_loading;
        public static final int progress_load = 2131231029;
        public static final int request_permission_bg = 2131231030;
        public static final int share_pop_bg = 2131231031;
        public static final int tip_phone = 2131231033;

        static {
            app_load_maintained = 2131230846;
            cl_r6_bg = 2131230889;
            default_blue_tab_tint = 2131230892;
            ic_normal_header = 2131230925;
            picture_loading = 2131231028;
        }

        private drawable() {
        }
    }

    public static final class id {
        public static final int cbAgreeProtocol;
        public static final int center = 2131296366;
        public static final int changeColor = 2131296374;
        public static final int checkbox_privacy;
        public static final int clShareView;
        public static final int cl_guide_login1;
        public static final int cl_guide_login2;
        public static final int cl_guide_splash;
        public static final int codeIv;
        public static final int etPhone;
        public static final int etVerifyCode;
        public static final int fl_progress_bar;
        public static final int iconDown;
        public static final int iconSharex;
        public static final int iconWxF;
        public static final int iconWxQ;
        public static final int id_tv_loadingmsg;
        public static final int ivIcon;
        public static final int ivIconPhone;
        public static final int ivIconVer;
        public static final int iv_close;
        public static final int iv_guide_x = 2131296531;
        public static final int iv_guide_x1 = 2131296532;
        public static final int iv_guide_x2 = 2131296533;
        public static final int iv_guide_x3 = 2131296534;
        public static final int iv_mobile_img;
        public static final int left = 2131296540;
        public static final int ll1 = 2131296548;
        public static final int ll2 = 2131296549;
        public static final int ll3 = 2131296550;
        public static final int llAgreeProtocol;
        public static final int llEtPhone;
        public static final int llEtVer;
        public static final int llLoginBtn;
        public static final int llPhoneLogin;
        public static final int llProtocol;
        public static final int llVerifyLogin;
        public static final int ll_costom_progress;
        public static final int ll_not_force;
        public static final int ll_phone_other;
        public static final int ll_verify_other;
        public static final int loadingImageView;
        public static final int normal = 2131296643;
        public static final int pBar;
        public static final int pTxt;
        public static final int progress_bar;
        public static final int repet_continuous = 2131296685;
        public static final int repet_interval = 2131296686;
        public static final int repet_oncetime = 2131296687;
        public static final int right = 2131296689;
        public static final int simple_title_line;
        public static final int top_view;
        public static final int tvCancel;
        public static final int tvGetVerify;
        public static final int tvProtocol;
        public static final int tv_agree;
        public static final int tv_cancel;
        public static final int tv_cn = 2131296845;
        public static final int tv_content;
        public static final int tv_content_1;
        public static final int tv_disagree;
        public static final int tv_en = 2131296850;
        public static final int tv_force_update;
        public static final int tv_in;
        public static final int tv_login;
        public static final int tv_mobile_title;
        public static final int tv_number;
        public static final int tv_privacy;
        public static final int tv_progress;
        public static final int tv_slogan;
        public static final int tv_title;
        public static final int tv_update;
        public static final int typewriting = 2131296861;
        public static final int v1;
        public static final int v2;
        public static final int v3;
        public static final int v4;
        public static final int wb;

        static {
            cbAgreeProtocol = 2131296365;
            checkbox_privacy = 2131296376;
            clShareView = 2131296381;
            cl_guide_login1 = 2131296383;
            cl_guide_login2 = 2131296384;
            cl_guide_splash = 2131296386;
            codeIv = 2131296392;
            etPhone = 2131296454;
            etVerifyCode = 2131296455;
            fl_progress_bar = 2131296470;
            iconDown = 2131296494;
            iconSharex = 2131296495;
            iconWxF = 2131296496;
            iconWxQ = 2131296497;
            id_tv_loadingmsg = 2131296499;
            ivIcon = 2131296521;
            ivIconPhone = 2131296522;
            ivIconVer = 2131296523;
            iv_close = 2131296529;
            iv_mobile_img = 2131296535;
            llAgreeProtocol = 2131296551;
            llEtPhone = 2131296554;
            llEtVer = 2131296555;
            llLoginBtn = 2131296556;
            llPhoneLogin = 2131296557;
            llProtocol = 2131296558;
            llVerifyLogin = 2131296559;
            ll_costom_progress = 2131296562;
            ll_not_force = 2131296563;
            ll_phone_other = 2131296564;
            ll_verify_other = 2131296566;
            loadingImageView = 2131296567;
            pBar = 2131296661;
            pTxt = 2131296662;
            progress_bar = 2131296678;
            simple_title_line = 2131296741;
            top_view = 2131296817;
            tvCancel = 2131296829;
            tvGetVerify = 2131296831;
            tvProtocol = 2131296835;
            tv_agree = 2131296843;
            tv_cancel = 2131296844;
            tv_content = 2131296846;
            tv_content_1 = 2131296847;
            tv_disagree = 2131296849;
            tv_force_update = 2131296851;
            tv_in = 2131296852;
            tv_login = 2131296853;
            tv_mobile_title = 2131296854;
            tv_number = 2131296855;
            tv_privacy = 2131296856;
            tv_progress = 2131296857;
            tv_slogan = 2131296858;
            tv_title = 2131296859;
            tv_update = 2131296860;
            v1 = 2131296871;
            v2 = 2131296872;
            v3 = 2131296873;
            v4 = 2131296874;
            wb = 2131296886;
        }

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_login;
        public static final int activity_protocol_web;
        public static final int activity_splash;
        public static final int dialog_custom_progress;
        public static final int dialog_mask;
        public static final int guide_login1;
        public static final int guide_login2;
        public static final int guide_splash;
        public static final int popup_apk_update;
        public static final int popup_permission_hint;
        public static final int popup_protocol;
        public static final int popup_protocol_sure;
        public static final int popup_share;

        static {
            activity_login = 2131492894;
            activity_protocol_web = 2131492896;
            activity_splash = 2131492897;
            dialog_custom_progress = 2131492916;
            dialog_mask = 2131492917;
            guide_login1 = 2131492924;
            guide_login2 = 2131492925;
            guide_splash = 2131492927;
            popup_apk_update = 2131492990;
            popup_permission_hint = 2131492991;
            popup_protocol = 2131492992;
            popup_protocol_sure = 2131492993;
            popup_share = 2131492994;
        }

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int app_ic_back = 2131689472;
        public static final int app_ic_back_white = 2131689473;
        public static final int cha = 2131689474;
        public static final int ic_launcher;
        public static final int more = 2131689476;
        public static final int progress_1 = 2131689477;

        static {
            ic_launcher = 2131689475;
        }

        private mipmap() {
        }
    }

    public static final class string {
        public static final int app_get_verify_code = 2131820573;
        public static final int app_input_phone = 2131820574;
        public static final int app_input_verify_code = 2131820575;
        public static final int app_login = 2131820576;
        public static final int app_login_immediately = 2131820577;
        public static final int app_login_other = 2131820578;
        public static final int app_login_step = 2131820579;
        public static final int app_login_step2;
        public static final int app_tag;
        public static final int app_verify_code = 2131820583;
        public static final int dl_waiting;
        public static final int in_tip1 = 2131820616;
        public static final int in_tip2 = 2131820617;
        public static final int in_tip3 = 2131820618;

        static {
            app_login_step2 = 2131820580;
            app_tag = 2131820582;
            dl_waiting = 2131820608;
        }

        private string() {
        }
    }

    public static final class style {
        public static final int BDAlertDialog = 2131886090;
        public static final int CustomProgressDialog;
        public static final int circleImageStyle = 2131887183;
        public static final int cutImageStyle = 2131887184;
        public static final int diamondImageStyle = 2131887186;
        public static final int leafImageStyle = 2131887187;
        public static final int mask_dialog;
        public static final int rocketImageStyle = 2131887189;
        public static final int tipImageStyle = 2131887190;
        public static final int title_style = 2131887191;
        public static final int title_style2 = 2131887192;
        public static final int topLeftRoundImageStyle = 2131887193;
        public static final int waterImageStyle = 2131887194;

        static {
            CustomProgressDialog = 2131886366;
            mask_dialog = 2131887188;
        }

        private style() {
        }
    }

    public static final class styleable {
        public static final int BadgeView_badge_color = 0;
        public static final int BadgeView_badge_defaultSize = 1;
        public static final int BadgeView_badge_ellipsisDigit = 2;
        public static final int BadgeView_badge_hideOnZero = 3;
        public static final int BadgeView_badge_numberEllipsis = 4;
        public static final int CustomDrawableTextView_t_drawableBottomHeight = 0;
        public static final int CustomDrawableTextView_t_drawableBottomWidth = 1;
        public static final int CustomDrawableTextView_t_drawableHeight = 2;
        public static final int CustomDrawableTextView_t_drawableLeftHeight = 3;
        public static final int CustomDrawableTextView_t_drawableLeftWidth = 4;
        public static final int CustomDrawableTextView_t_drawableRightHeight = 5;
        public static final int CustomDrawableTextView_t_drawableRightWidth = 6;
        public static final int CustomDrawableTextView_t_drawableTopHeight = 7;
        public static final int CustomDrawableTextView_t_drawableTopWidth = 8;
        public static final int CustomDrawableTextView_t_drawableWidth = 9;
        public static final int MarqueeView_marqueeview_is_resetLocation = 0;
        public static final int MarqueeView_marqueeview_isclickalbe_stop = 1;
        public static final int MarqueeView_marqueeview_repet_type = 2;
        public static final int MarqueeView_marqueeview_text_color = 3;
        public static final int MarqueeView_marqueeview_text_distance = 4;
        public static final int MarqueeView_marqueeview_text_size = 5;
        public static final int MarqueeView_marqueeview_text_speed = 6;
        public static final int MarqueeView_marqueeview_text_startlocationdistance = 7;
        public static final int One_StyleBottomLayout_oneFloatingEnable = 0;
        public static final int One_StyleBottomLayout_oneFloatingPadding = 1;
        public static final int One_StyleBottomLayout_oneFloatingUp = 2;
        public static final int One_StyleBottomLayout_oneItemIconHeight = 3;
        public static final int One_StyleBottomLayout_oneItemIconTint = 4;
        public static final int One_StyleBottomLayout_oneItemIconWidth = 5;
        public static final int One_StyleBottomLayout_oneItemPadding = 6;
        public static final int One_StyleBottomLayout_oneItemTextColor = 7;
        public static final int One_StyleBottomLayout_oneItemTextSize = 8;
        public static final int One_StyleBottomLayout_oneItemTextTopMargin = 9;
        public static final int One_StyleBottomLayout_oneItemTopLineColor = 10;
        public static final int One_StyleBottomLayout_oneMenu = 11;
        public static final int SimpleTitleView_bottom_line_color = 0;
        public static final int SimpleTitleView_coefficient = 1;
        public static final int SimpleTitleView_isCilpStatusBar = 2;
        public static final int SimpleTitleView_leftImagePadding = 3;
        public static final int SimpleTitleView_leftImageRes = 4;
        public static final int SimpleTitleView_leftText = 5;
        public static final int SimpleTitleView_leftTextColor = 6;
        public static final int SimpleTitleView_leftTextSize = 7;
        public static final int SimpleTitleView_rightImagePadding = 8;
        public static final int SimpleTitleView_rightImageRes = 9;
        public static final int SimpleTitleView_rightText = 10;
        public static final int SimpleTitleView_rightTextColor = 11;
        public static final int SimpleTitleView_rightTextSize = 12;
        public static final int SimpleTitleView_title = 13;
        public static final int SimpleTitleView_titleBackground = 14;
        public static final int SimpleTitleView_titleBold = 15;
        public static final int SimpleTitleView_titleColor = 16;
        public static final int SimpleTitleView_titleLeftIsFinish = 17;
        public static final int SimpleTitleView_titleSize = 18;
        public static final int SuperTextView_duration = 0;
        public static final int SuperTextView_dynamicStyle = 1;
        public static final int SuperTextView_dynamicText = 2;
        public static final int SuperTextView_selectedColor = 3;
        public static final int TagFlowLayout_auto_selected_effect = 0;
        public static final int TagFlowLayout_flow_gravity = 1;
        public static final int TagFlowLayout_max_select = 2;
        public static final int TagFlowLayout_unSelect_able = 3;
        public static final int[] BadgeView;
        public static final int[] CustomDrawableTextView;
        public static final int[] MarqueeView;
        public static final int[] One_StyleBottomLayout;
        public static final int[] SimpleTitleView;
        public static final int[] SuperTextView;
        public static final int[] TagFlowLayout;
        public static final int[] roundedimageview;
        public static final int roundedimageview_border_inside_color = 0;
        public static final int roundedimageview_border_outside_color = 1;
        public static final int roundedimageview_border_outside_padding = 2;
        public static final int roundedimageview_border_thickness = 3;

        static {
            BadgeView = new int[]{2130968663, 2130968664, 2130968665, 2130968666, 2130968667};
            CustomDrawableTextView = new int[]{2130969629, 2130969630, 2130969631, 2130969632, 2130969633, 2130969634, 2130969635, 2130969636, 2130969637, 2130969638};
            MarqueeView = new int[]{2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294};
            One_StyleBottomLayout = new int[]{2130969432, 2130969433, 2130969434, 2130969435, 2130969436, 2130969437, 2130969438, 2130969439, 2130969440, 2130969441, 2130969442, 2130969443};
            SimpleTitleView = new int[]{2130968699, 2130968806, 2130969135, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969515, 2130969516, 2130969517, 2130969518, 2130969519, 2130969760, 2130969761, 2130969762, 2130969765, 2130969767, 2130969775};
            SuperTextView = new int[]{2130968963, 2130968966, 2130968967, 2130969536};
            TagFlowLayout = new int[]{2130968645, 2130969051, 2130969349, 2130969815};
            roundedimageview = new int[]{2130968688, 2130968689, 2130968690, 2130968691};
        }

        private styleable() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2132017152;
        public static final int data_extraction_rules = 2132017153;
        public static final int network_security_config = 2132017154;

        private xml() {
        }
    }

    private R() {
    }
}
