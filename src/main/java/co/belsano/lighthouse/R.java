package co.belsano.lighthouse;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int push_down_in = 0x7f01002c;
        public static int push_down_out = 0x7f01002d;
        public static int push_up_in = 0x7f01002e;
        public static int push_up_out = 0x7f01002f;
        public static int slide_in_left = 0x7f010030;
        public static int slide_in_right = 0x7f010031;
        public static int slide_out_left = 0x7f010032;
        public static int slide_out_right = 0x7f010033;

        private anim() {
        }
    }

    public static final class color {
        public static int black_tekus = 0x7f060026;
        public static int color_status_maintenance = 0x7f060035;
        public static int color_status_maintenance_light = 0x7f060036;
        public static int grey_darken_1 = 0x7f060078;
        public static int grey_lighting = 0x7f060079;
        public static int tk_color_danger_600 = 0x7f06031f;
        public static int tk_color_primary_500 = 0x7f060320;
        public static int tk_color_primary_600 = 0x7f060321;
        public static int tk_color_secondary_600 = 0x7f060322;
        public static int tk_color_secondary_900 = 0x7f060323;
        public static int tk_color_warning_800 = 0x7f060324;
        public static int white_opacity = 0x7f060329;

        private color() {
        }
    }

    public static final class dimen {
        public static int app_tittle_text_size = 0x7f070051;
        public static int dialog_min_with_minor = 0x7f070094;
        public static int display1 = 0x7f070097;
        public static int display2 = 0x7f070098;
        public static int download_icon_padding = 0x7f070099;
        public static int download_progress_bar_height = 0x7f07009a;
        public static int eight_dp_margin = 0x7f07009b;
        public static int eighty_five_percent = 0x7f07009c;
        public static int eighty_percent = 0x7f07009d;
        public static int fifty_five_percent = 0x7f0700c4;
        public static int fifty_percent = 0x7f0700c5;
        public static int five_percent = 0x7f0700c6;
        public static int forty_dp_margin = 0x7f0700c7;
        public static int forty_eight_density = 0x7f0700c8;
        public static int forty_five_density = 0x7f0700c9;
        public static int forty_five_percent = 0x7f0700ca;
        public static int four_dp_margin = 0x7f0700cb;
        public static int h1_title = 0x7f0700cc;
        public static int h5_title_secondary = 0x7f0700cd;
        public static int height_divider_item_setting = 0x7f0700ce;
        public static int margin_edit_text = 0x7f070257;
        public static int min_height_item_setting = 0x7f07027d;
        public static int ninety_density = 0x7f070343;
        public static int ninety_five_percent = 0x7f070344;
        public static int ninety_percent = 0x7f070345;
        public static int one_density = 0x7f070355;
        public static int one_hundred_forty_density = 0x7f070356;
        public static int one_hundred_percent = 0x7f070357;
        public static int one_hundred_twenty_density = 0x7f070358;
        public static int p_b_paragraph = 0x7f070359;
        public static int p_l_legal_paragraph = 0x7f07035a;
        public static int p_paragraph = 0x7f07035b;
        public static int padding_dialog = 0x7f07035c;
        public static int padding_icon = 0x7f07035d;
        public static int seventy_percent = 0x7f070365;
        public static int sixteen_dp_margin = 0x7f070366;
        public static int sixteen_percent = 0x7f070367;
        public static int sixty_five_percent = 0x7f070368;
        public static int sixty_percent = 0x7f070369;
        public static int size_icon = 0x7f07036a;
        public static int size_icon_settings = 0x7f07036b;
        public static int small_paragraph = 0x7f07036c;
        public static int ten_dp_margin = 0x7f070374;
        public static int ten_percent = 0x7f070375;
        public static int thirty_density = 0x7f070376;
        public static int thirty_five_dp_margin = 0x7f070377;
        public static int thirty_five_percent = 0x7f070378;
        public static int thirty_percent = 0x7f070379;
        public static int thirty_three_percent = 0x7f07037a;
        public static int thirty_two_dp_margin = 0x7f07037b;
        public static int twelve_density = 0x7f070384;
        public static int twenty_density = 0x7f070385;
        public static int twenty_five_percent = 0x7f070386;
        public static int twenty_four_density = 0x7f070387;
        public static int twenty_four_dp_margin = 0x7f070388;
        public static int twenty_percent = 0x7f070389;
        public static int two_density = 0x7f07038a;
        public static int two_dp_margin = 0x7f07038b;
        public static int two_hundred_density = 0x7f07038c;
        public static int zero = 0x7f07038d;
        public static int zero_density = 0x7f07038e;
        public static int zero_percent = 0x7f07038f;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int background = 0x7f080087;
        public static int circle_background = 0x7f080090;
        public static int eye_slash = 0x7f0800fc;
        public static int ic_battery = 0x7f080101;
        public static int ic_brand_logo_color = 0x7f080102;
        public static int ic_database = 0x7f08010b;
        public static int ic_device_name = 0x7f08010c;
        public static int ic_download_solid = 0x7f08010d;
        public static int ic_hard_drive = 0x7f08010e;
        public static int ic_image_empty_content = 0x7f08010f;
        public static int ic_image_empty_playlist = 0x7f080110;
        public static int ic_image_watermark = 0x7f080111;
        public static int ic_launcher_background = 0x7f080113;
        public static int ic_launcher_foreground = 0x7f080114;
        public static int ic_license = 0x7f080115;
        public static int ic_monitor_mobile = 0x7f080119;
        public static int ic_no_internet = 0x7f08011e;
        public static int ic_notification = 0x7f08011f;
        public static int ic_resolution = 0x7f080120;
        public static int ic_server_connection = 0x7f080122;
        public static int ic_settings = 0x7f080123;
        public static int ic_splash_branding = 0x7f080124;
        public static int ic_splash_color = 0x7f080125;
        public static int ic_storage = 0x7f080126;
        public static int ic_system = 0x7f080127;
        public static int ic_tekus = 0x7f080128;
        public static int ic_update_available = 0x7f080129;
        public static int ic_version = 0x7f08012a;
        public static int ic_wifi = 0x7f08012b;
        public static int ic_wifi_off = 0x7f08012c;
        public static int lab_license_watermark_patron = 0x7f08012e;
        public static int primary_button_background = 0x7f080178;
        public static int secondary_button_background = 0x7f080179;

        private drawable() {
        }
    }

    public static final class font {
        public static int poppins_bold = 0x7f090000;
        public static int poppins_light = 0x7f090001;
        public static int poppins_regular = 0x7f090002;

        private font() {
        }
    }

    public static final class id {
        public static int almost_full_storage_notification = 0x7f0a004e;
        public static int barTimer = 0x7f0a005e;
        public static int bar_progress = 0x7f0a005f;
        public static int button_accept = 0x7f0a006c;
        public static int button_battery = 0x7f0a006d;
        public static int button_cancel = 0x7f0a006e;
        public static int button_clear_register = 0x7f0a006f;
        public static int button_continue = 0x7f0a0070;
        public static int button_download = 0x7f0a0071;
        public static int button_grant = 0x7f0a0072;
        public static int button_re_connect = 0x7f0a0073;
        public static int button_settings = 0x7f0a0074;
        public static int button_skip = 0x7f0a0075;
        public static int button_update = 0x7f0a0076;
        public static int card_view_permission = 0x7f0a007b;
        public static int constraint_parent = 0x7f0a0093;
        public static int contact_support = 0x7f0a0095;
        public static int container_permission = 0x7f0a0097;
        public static int divider_view = 0x7f0a00bd;
        public static int downloadStatus = 0x7f0a00be;
        public static int editText_password = 0x7f0a00cf;
        public static int edit_text_confirm_password = 0x7f0a00d1;
        public static int edit_text_current_password = 0x7f0a00d2;
        public static int edit_text_new_password = 0x7f0a00d4;
        public static int fragment_channel_container = 0x7f0a0123;
        public static int fragment_container_item = 0x7f0a0124;
        public static int fragment_menu_item = 0x7f0a0126;
        public static int frame_layout_item = 0x7f0a0127;
        public static int guideline_45dp = 0x7f0a0134;
        public static int guideline_horizontal_eighty_percent = 0x7f0a0135;
        public static int guideline_horizontal_fifty_two = 0x7f0a0136;
        public static int guideline_horizontal_fifty_two_percent = 0x7f0a0137;
        public static int guideline_horizontal_five_percent = 0x7f0a0138;
        public static int guideline_horizontal_ninety_percent = 0x7f0a0139;
        public static int guideline_horizontal_seventy_percent = 0x7f0a013a;
        public static int guideline_horizontal_sixteen_percent = 0x7f0a013b;
        public static int guideline_horizontal_sixty_five_percent = 0x7f0a013c;
        public static int guideline_horizontal_sixty_percent = 0x7f0a013d;
        public static int guideline_horizontal_ten_percent = 0x7f0a013e;
        public static int guideline_horizontal_thirteen_percent = 0x7f0a013f;
        public static int guideline_horizontal_thirty_three_percent = 0x7f0a0140;
        public static int guideline_horizontal_top_wifi = 0x7f0a0141;
        public static int guideline_horizontal_twenty_five_percent = 0x7f0a0142;
        public static int guideline_horizontal_twenty_percent = 0x7f0a0143;
        public static int guideline_thirteen_percent = 0x7f0a0144;
        public static int guideline_twenty_percent = 0x7f0a0145;
        public static int guideline_twenty_percent_vertical = 0x7f0a0146;
        public static int guideline_vertical_eighty_five_percent = 0x7f0a0147;
        public static int guideline_vertical_eighty_percent = 0x7f0a0148;
        public static int guideline_vertical_fifty_five_percent = 0x7f0a0149;
        public static int guideline_vertical_fifty_percent = 0x7f0a014a;
        public static int guideline_vertical_five_percent = 0x7f0a014b;
        public static int guideline_vertical_forty_five_percent = 0x7f0a014c;
        public static int guideline_vertical_ninety_five_percent = 0x7f0a014d;
        public static int guideline_vertical_ninety_percent = 0x7f0a014e;
        public static int guideline_vertical_sixty_percent = 0x7f0a014f;
        public static int guideline_vertical_ten_percent = 0x7f0a0150;
        public static int guideline_vertical_twenty_percent = 0x7f0a0151;
        public static int ic_contact_notification = 0x7f0a015b;
        public static int ic_contact_support = 0x7f0a015c;
        public static int ic_info_device = 0x7f0a015d;
        public static int imageView5 = 0x7f0a0166;
        public static int image_close = 0x7f0a0167;
        public static int image_player = 0x7f0a0168;
        public static int image_settings = 0x7f0a0169;
        public static int image_view_empty_playList_or_items = 0x7f0a016a;
        public static int image_view_no_internet = 0x7f0a016b;
        public static int image_view_tekus = 0x7f0a016c;
        public static int image_watermark = 0x7f0a016d;
        public static int include = 0x7f0a016f;
        public static int internet_notification = 0x7f0a0174;
        public static int is_almost_full_storage = 0x7f0a0177;
        public static int is_no_internet = 0x7f0a0178;
        public static int is_no_internet_connection = 0x7f0a0179;
        public static int is_no_server_connection = 0x7f0a017a;
        public static int iv_connection = 0x7f0a017e;
        public static int iv_database = 0x7f0a017f;
        public static int iv_eye_slah = 0x7f0a0180;
        public static int iv_image_view_device = 0x7f0a0181;
        public static int iv_license_status = 0x7f0a0182;
        public static int iv_operative_system_status = 0x7f0a0183;
        public static int iv_qr_code = 0x7f0a0184;
        public static int iv_resolution = 0x7f0a0185;
        public static int iv_screen = 0x7f0a0186;
        public static int iv_server = 0x7f0a0187;
        public static int iv_server_status = 0x7f0a0188;
        public static int iv_storage_status = 0x7f0a0189;
        public static int iv_tekus = 0x7f0a018a;
        public static int iv_version_status = 0x7f0a018b;
        public static int label_account_name = 0x7f0a018e;
        public static int label_device_name = 0x7f0a018f;
        public static int linearLayout_change_clean_time = 0x7f0a019a;
        public static int linear_layout_connections = 0x7f0a019b;
        public static int linear_layout_information = 0x7f0a019c;
        public static int linear_layout_license = 0x7f0a019d;
        public static int linear_layout_qr = 0x7f0a019e;
        public static int linear_layout_storage = 0x7f0a019f;
        public static int linear_layout_system = 0x7f0a01a0;
        public static int linear_name = 0x7f0a01a1;
        public static int linear_or = 0x7f0a01a2;
        public static int linear_remaining_capacity = 0x7f0a01a3;
        public static int linear_time = 0x7f0a01a4;
        public static int loader = 0x7f0a01a8;
        public static int lt_download_animation = 0x7f0a01ab;
        public static int new_version_available = 0x7f0a01f7;
        public static int no_internet_notification = 0x7f0a01fa;
        public static int no_server_notification = 0x7f0a01fb;
        public static int player_activity_composable = 0x7f0a0225;
        public static int progressBar = 0x7f0a022e;
        public static int progress_bar_find_device = 0x7f0a022f;
        public static int progress_bar_id = 0x7f0a0230;
        public static int progress_bar_registration = 0x7f0a0231;
        public static int qr_image_view = 0x7f0a0234;
        public static int recycler_view = 0x7f0a0238;
        public static int server_notification = 0x7f0a025d;
        public static int simplified_code = 0x7f0a0264;
        public static int switch_auto_launch = 0x7f0a028d;
        public static int switch_content_removal = 0x7f0a028e;
        public static int switch_keep_screen_awake = 0x7f0a028f;
        public static int switch_logging_content = 0x7f0a0290;
        public static int switch_logging_user = 0x7f0a0291;
        public static int switch_password = 0x7f0a0292;
        public static int switch_show_first_notification = 0x7f0a0293;
        public static int textView = 0x7f0a02a9;
        public static int textView_no_active_items = 0x7f0a02aa;
        public static int textView_set_them_up = 0x7f0a02ab;
        public static int textView_ups = 0x7f0a02ac;
        public static int text_current_clean_time = 0x7f0a02ad;
        public static int text_device_name = 0x7f0a02ae;
        public static int text_input_confirm_password = 0x7f0a02af;
        public static int text_input_current_password = 0x7f0a02b0;
        public static int text_input_new_password = 0x7f0a02b3;
        public static int text_message = 0x7f0a02b5;
        public static int text_name_app = 0x7f0a02b6;
        public static int text_password = 0x7f0a02b7;
        public static int text_permission = 0x7f0a02b8;
        public static int text_permission_description = 0x7f0a02b9;
        public static int text_permission_title = 0x7f0a02ba;
        public static int text_progress = 0x7f0a02bb;
        public static int text_tekus = 0x7f0a02bc;
        public static int text_title = 0x7f0a02bd;
        public static int text_title_security = 0x7f0a02be;
        public static int text_title_settings = 0x7f0a02bf;
        public static int text_title_statistics = 0x7f0a02c0;
        public static int text_version = 0x7f0a02c1;
        public static int text_version_and_info = 0x7f0a02c2;
        public static int text_view_check_internet_connection = 0x7f0a02c3;
        public static int text_view_device_registration = 0x7f0a02c4;
        public static int text_view_or = 0x7f0a02c5;
        public static int text_view_platform = 0x7f0a02c6;
        public static int text_view_register_screen = 0x7f0a02c7;
        public static int text_view_scan_code = 0x7f0a02c8;
        public static int text_view_your_account = 0x7f0a02c9;
        public static int tv_almost_full_storage = 0x7f0a02e1;
        public static int tv_countdown_timer = 0x7f0a02e2;
        public static int tv_device_name_device = 0x7f0a02e3;
        public static int tv_has_no_connection = 0x7f0a02e4;
        public static int tv_last_connection_server = 0x7f0a02e5;
        public static int tv_license_status = 0x7f0a02e6;
        public static int tv_name = 0x7f0a02e7;
        public static int tv_no_connection_time = 0x7f0a02e8;
        public static int tv_no_internet_connection = 0x7f0a02e9;
        public static int tv_resolution_status = 0x7f0a02ea;
        public static int tv_server_connection = 0x7f0a02eb;
        public static int tv_space_remaining = 0x7f0a02ec;
        public static int tv_status_red = 0x7f0a02ed;
        public static int tv_status_server = 0x7f0a02ee;
        public static int tv_storage_status = 0x7f0a02ef;
        public static int tv_storage_total = 0x7f0a02f0;
        public static int tv_system_status = 0x7f0a02f1;
        public static int tv_text_last_connection = 0x7f0a02f2;
        public static int tv_text_last_connection_server = 0x7f0a02f3;
        public static int tv_time_red = 0x7f0a02f4;
        public static int tv_title_dialog = 0x7f0a02f5;
        public static int tv_title_license = 0x7f0a02f6;
        public static int tv_title_resolution = 0x7f0a02f7;
        public static int tv_title_storage = 0x7f0a02f8;
        public static int tv_title_system = 0x7f0a02f9;
        public static int tv_title_version = 0x7f0a02fa;
        public static int tv_version_status = 0x7f0a02fb;
        public static int tv_your_storage_space = 0x7f0a02fc;
        public static int view = 0x7f0a0305;
        public static int view_divider_header = 0x7f0a0306;
        public static int view_divider_header_license = 0x7f0a0307;
        public static int view_divider_header_storage = 0x7f0a0308;
        public static int view_divider_header_system = 0x7f0a0309;
        public static int view_divider_settings = 0x7f0a030a;
        public static int view_divider_statistics = 0x7f0a030b;
        public static int view_space = 0x7f0a030d;
        public static int view_swipe_settings = 0x7f0a030e;
        public static int wifi_off_frame_layout = 0x7f0a0319;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_information = 0x7f0d001c;
        public static int activity_license_expired = 0x7f0d001d;
        public static int activity_loading = 0x7f0d001e;
        public static int activity_permissions = 0x7f0d001f;
        public static int activity_player = 0x7f0d0020;
        public static int activity_progress = 0x7f0d0021;
        public static int activity_registration = 0x7f0d0022;
        public static int activity_settings = 0x7f0d0023;
        public static int almost_full_storage_notification = 0x7f0d0024;
        public static int bar_download = 0x7f0d0029;
        public static int dialog_contact_support = 0x7f0d003a;
        public static int dialog_fragment_change_password = 0x7f0d003b;
        public static int dialog_fragment_find_device = 0x7f0d003c;
        public static int dialog_fragment_info_device = 0x7f0d003d;
        public static int dialog_fragment_info_device_support = 0x7f0d003e;
        public static int dialog_fragment_network = 0x7f0d003f;
        public static int dialog_fragment_notifications = 0x7f0d0040;
        public static int dialog_fragment_password_form = 0x7f0d0041;
        public static int dialog_fragment_software_update = 0x7f0d0042;
        public static int dialog_fragment_update_no_rooted_device = 0x7f0d0043;
        public static int fragment_item = 0x7f0d004f;
        public static int item_permission = 0x7f0d0053;
        public static int layout_background = 0x7f0d0054;
        public static int no_internet_notification = 0x7f0d0088;
        public static int no_server_notification = 0x7f0d0089;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 0x7f0f0000;
        public static int ic_launcher_round = 0x7f0f0001;

        private mipmap() {
        }
    }

    public static final class plurals {
        public static int days = 0x7f100000;
        public static int hours = 0x7f100003;
        public static int license_expires_in = 0x7f100004;
        public static int minutes = 0x7f100005;

        private plurals() {
        }
    }

    public static final class raw {
        public static int alarm_find_device = 0x7f110000;

        private raw() {
        }
    }

    public static final class string {
        public static int Oops = 0x7f120000;
        public static int admin_device_permission_description = 0x7f12001c;
        public static int allow = 0x7f12001d;
        public static int allowed = 0x7f12001e;
        public static int almost_full_storage = 0x7f12001f;
        public static int app_name = 0x7f120021;
        public static int app_version_and_info_format = 0x7f120022;
        public static int assign_channel_from_platform = 0x7f120024;
        public static int assign_items_from_platform = 0x7f120025;
        public static int battery_button = 0x7f12002d;
        public static int button_continue = 0x7f120034;
        public static int change_clean_time = 0x7f12003c;
        public static int change_password = 0x7f12003d;
        public static int check_internet_connection = 0x7f120041;
        public static int clear_register_button = 0x7f120042;
        public static int com_google_firebase_crashlytics_mapping_file_id = 0x7f120046;
        public static int confirm_new_password = 0x7f120059;
        public static int connect_to_internet = 0x7f12005a;
        public static int contact_us = 0x7f12005b;
        public static int current_password = 0x7f12005d;
        public static int default_web_client_id = 0x7f120060;
        public static int device_found = 0x7f120061;
        public static int dialog_accept = 0x7f120062;
        public static int dialog_cancel = 0x7f120063;
        public static int dialog_clear_register = 0x7f120064;
        public static int dialog_clear_register_message = 0x7f120065;
        public static int dialog_download_button = 0x7f120066;
        public static int dialog_download_completed = 0x7f120067;
        public static int dialog_download_failed = 0x7f120068;
        public static int dialog_download_in_progress = 0x7f120069;
        public static int dialog_download_paused = 0x7f12006a;
        public static int dialog_last_permissions_checks_buttom = 0x7f12006b;
        public static int dialog_last_permissions_checks_message = 0x7f12006c;
        public static int dialog_last_permissions_checks_title = 0x7f12006d;
        public static int dialog_password = 0x7f12006e;
        public static int dialog_reconnect = 0x7f12006f;
        public static int dialog_skip = 0x7f120070;
        public static int dialog_update_message_format = 0x7f120071;
        public static int dialog_update_title = 0x7f120072;
        public static int do_you_need_support = 0x7f120073;
        public static int download_content_percentage = 0x7f120074;
        public static int download_latest_version = 0x7f120075;
        public static int downloading_content = 0x7f120076;
        public static int enable_clean_time = 0x7f120078;
        public static int enter_code = 0x7f120079;
        public static int enter_code_on_platform = 0x7f12007a;
        public static int error_current_password_not_match = 0x7f12007c;
        public static int error_password_not_match = 0x7f12007e;
        public static int firebase_database_url = 0x7f1200ba;
        public static int gcm_defaultSenderId = 0x7f1200bb;
        public static int go_to_web_platform = 0x7f1200bc;
        public static int google_api_key = 0x7f1200bd;
        public static int google_app_id = 0x7f1200be;
        public static int google_crash_reporting_api_key = 0x7f1200bf;
        public static int google_storage_bucket = 0x7f1200c0;
        public static int has_no_active_items = 0x7f1200c1;
        public static int has_no_channel = 0x7f1200c2;
        public static int has_no_items = 0x7f1200c3;
        public static int icon_close = 0x7f1200c5;
        public static int image_player = 0x7f1200c7;
        public static int incorrect_password = 0x7f1200c9;
        public static int internet_connection_required = 0x7f1200cb;
        public static int last_connection = 0x7f1200cd;
        public static int last_connection_to_the_server = 0x7f1200ce;
        public static int last_internet_connection = 0x7f1200cf;
        public static int license = 0x7f1200d0;
        public static int license_expired = 0x7f1200d1;
        public static int license_expired_short = 0x7f1200d2;
        public static int loading = 0x7f1200d3;
        public static int location_permission_description = 0x7f1200d4;
        public static int manage_all_file_access_permission_description = 0x7f12011d;
        public static int minute_seg_format = 0x7f120134;
        public static int new_password = 0x7f120174;
        public static int new_version = 0x7f120175;
        public static int no_continue_without_permissions = 0x7f120176;
        public static int no_internet_connection = 0x7f120177;
        public static int no_server_connection = 0x7f120178;
        public static int normal_icon = 0x7f120179;
        public static int one_kb = 0x7f12017e;
        public static int or = 0x7f12017f;
        public static int or_enter_code = 0x7f120180;
        public static int os = 0x7f120181;
        public static int permission_message = 0x7f120188;
        public static int permissions = 0x7f120189;
        public static int project_id = 0x7f12018b;
        public static int read_phone_state_permission_description = 0x7f12018e;
        public static int register_this_device = 0x7f12018f;
        public static int remaining_capacity = 0x7f120190;
        public static int resolution = 0x7f120191;
        public static int scan_the_code_with_your_camera = 0x7f120192;
        public static int scan_this_qr = 0x7f120193;
        public static int search_latest_version = 0x7f120194;
        public static int select_register_screen = 0x7f120199;
        public static int setting_button = 0x7f12019b;
        public static int settings_app_version_format = 0x7f12019c;
        public static int settings_auto_launch = 0x7f12019d;
        public static int settings_content_events_logging = 0x7f12019e;
        public static int settings_enable_password_protection = 0x7f12019f;
        public static int settings_keep_screen_awake = 0x7f1201a0;
        public static int settings_manage_permissions = 0x7f1201a1;
        public static int settings_security_title = 0x7f1201a2;
        public static int settings_settings_title = 0x7f1201a3;
        public static int settings_statistics_title = 0x7f1201a4;
        public static int settings_user_events_logging = 0x7f1201a5;
        public static int settings_window_title = 0x7f1201a6;
        public static int show_player_summary_at_startup = 0x7f1201a7;
        public static int status_failed = 0x7f1201ac;
        public static int status_ok = 0x7f1201ad;
        public static int storage_left = 0x7f1201ae;
        public static int storage_status = 0x7f1201af;
        public static int system_overlay_permission_description = 0x7f1201b2;
        public static int tekus_info = 0x7f1201b4;
        public static int tekus_version = 0x7f1201b5;
        public static int this_device_has_no_connection_to_the_internet = 0x7f1201b7;
        public static int this_device_has_no_connection_to_the_tekus_server = 0x7f1201b8;
        public static int unknown_source_permission_description = 0x7f1201bb;
        public static int unsupported = 0x7f1201bc;
        public static int update_app = 0x7f1201bd;
        public static int update_now = 0x7f1201be;
        public static int warning_permissions_body = 0x7f1201c1;
        public static int warning_permissions_title = 0x7f1201c2;
        public static int write_external_permission_description = 0x7f1201c3;
        public static int yes_continue_without_permissions = 0x7f1201c4;
        public static int you_have_latest_version = 0x7f1201c5;
        public static int your_license_has_expired = 0x7f1201c6;
        public static int your_storage_space_is_almost_full = 0x7f1201c7;

        private string() {
        }
    }

    public static final class style {
        public static int AppTheme = 0x7f13000b;
        public static int DialogTheme = 0x7f13012b;
        public static int Theme_AppSplashScreen = 0x7f130272;
        public static int display_1 = 0x7f1304b1;
        public static int display_2 = 0x7f1304b2;
        public static int h1_title = 0x7f1304b3;
        public static int h5_secondary_title = 0x7f1304b4;
        public static int p_b_paragraph = 0x7f1304b5;
        public static int p_l_legal_paragraph = 0x7f1304b6;
        public static int p_l_legal_paragraph_bold = 0x7f1304b7;
        public static int p_paragraph = 0x7f1304b8;
        public static int small_paragraph = 0x7f1304b9;

        private style() {
        }
    }

    public static final class xml {
        public static int device_admin = 0x7f150000;
        public static int network_security_config = 0x7f150001;
        public static int paths = 0x7f150002;

        private xml() {
        }
    }
}
