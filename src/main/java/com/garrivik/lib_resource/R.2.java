package com.garrivik.lib_resource;

public final class R {

    public static final class menu {

        public static int menu_bnv_main = 0x7f0f0001;

        private menu() {
        }
    }

    public static final class mipmap {

        public static int ad5m = 0x7f100000;

        public static int ad5m2 = 0x7f100001;

        public static int ad5mpro = 0x7f100002;

        public static int arrow_down_black = 0x7f100003;

        public static int bg_plate = 0x7f100004;

        public static int bg_recommend_countdown = 0x7f100005;

        public static int bg_recommend_week_print_card = 0x7f100006;

        public static int bg_shop_detail_address = 0x7f100007;

        public static int bg_week_print_header = 0x7f100008;

        public static int bg_week_print_item = 0x7f100009;

        public static int c5 = 0x7f10000a;

        public static int c5pro = 0x7f10000b;

        public static int g3u = 0x7f10000d;

        public static int guider4 = 0x7f10000e;

        public static int guider4pro = 0x7f10000f;

        public static int ic_launcher = 0x7f100010;

        public static int icon_ = 0x7f100011;

        public static int icon_1v1_disable = 0x7f100012;

        public static int icon_1v1_enable = 0x7f100013;

        public static int icon_3d = 0x7f100014;

        public static int icon_add = 0x7f100015;

        public static int icon_add_new = 0x7f100016;

        public static int icon_add_plate = 0x7f100017;

        public static int icon_ai = 0x7f100018;

        public static int icon_ai_generated = 0x7f100019;

        public static int icon_aigc = 0x7f10001a;

        public static int icon_arrow_back_black = 0x7f10001b;

        public static int icon_arrow_dark = 0x7f10001c;

        public static int icon_arrow_disable = 0x7f10001d;

        public static int icon_arrow_down = 0x7f10001e;

        public static int icon_arrow_down_black = 0x7f10001f;

        public static int icon_arrow_down_gray = 0x7f100020;

        public static int icon_arrow_enable = 0x7f100021;

        public static int icon_arrow_light = 0x7f100022;

        public static int icon_arrow_right = 0x7f100023;

        public static int icon_arrow_up = 0x7f100024;

        public static int icon_ask = 0x7f100025;

        public static int icon_back = 0x7f100026;

        public static int icon_back_bg = 0x7f100027;

        public static int icon_back_black = 0x7f100028;

        public static int icon_back_new = 0x7f100029;

        public static int icon_back_white = 0x7f10002a;

        public static int icon_bottom_important_msg_bg = 0x7f10002b;

        public static int icon_bottom_msg_close = 0x7f10002c;

        public static int icon_box_add = 0x7f10002d;

        public static int icon_browse_history = 0x7f10002e;

        public static int icon_c5_slot1 = 0x7f10002f;

        public static int icon_c5_slot10 = 0x7f100030;

        public static int icon_c5_slot11 = 0x7f100031;

        public static int icon_c5_slot12 = 0x7f100032;

        public static int icon_c5_slot13 = 0x7f100033;

        public static int icon_c5_slot14 = 0x7f100034;

        public static int icon_c5_slot15 = 0x7f100035;

        public static int icon_c5_slot16 = 0x7f100036;

        public static int icon_c5_slot17 = 0x7f100037;

        public static int icon_c5_slot18 = 0x7f100038;

        public static int icon_c5_slot19 = 0x7f100039;

        public static int icon_c5_slot2 = 0x7f10003a;

        public static int icon_c5_slot20 = 0x7f10003b;

        public static int icon_c5_slot21 = 0x7f10003c;

        public static int icon_c5_slot22 = 0x7f10003d;

        public static int icon_c5_slot23 = 0x7f10003e;

        public static int icon_c5_slot24 = 0x7f10003f;

        public static int icon_c5_slot3 = 0x7f100040;

        public static int icon_c5_slot4 = 0x7f100041;

        public static int icon_c5_slot5 = 0x7f100042;

        public static int icon_c5_slot6 = 0x7f100043;

        public static int icon_c5_slot7 = 0x7f100044;

        public static int icon_c5_slot8 = 0x7f100045;

        public static int icon_c5_slot9 = 0x7f100046;

        public static int icon_c5_slot_empty = 0x7f100047;

        public static int icon_camera_focus = 0x7f100048;

        public static int icon_camera_profile = 0x7f100049;

        public static int icon_cart_checkbox_selected = 0x7f10004a;

        public static int icon_cart_checkbox_unselected = 0x7f10004b;

        public static int icon_cart_discount = 0x7f10004c;

        public static int icon_category = 0x7f10004d;

        public static int icon_check_email = 0x7f10004e;

        public static int icon_checked_bg = 0x7f10004f;

        public static int icon_click_count = 0x7f100050;

        public static int icon_clock_small = 0x7f100051;

        public static int icon_close = 0x7f100052;

        public static int icon_close_black = 0x7f100053;

        public static int icon_close_category = 0x7f100054;

        public static int icon_close_circle_gray = 0x7f100055;

        public static int icon_close_new = 0x7f100056;

        public static int icon_collect = 0x7f100057;

        public static int icon_collect_count = 0x7f100058;

        public static int icon_collect_selected_with_bg = 0x7f100059;

        public static int icon_collect_with_bg = 0x7f10005a;

        public static int icon_collection = 0x7f10005b;

        public static int icon_collection_default_small = 0x7f10005c;

        public static int icon_collection_filter = 0x7f10005d;

        public static int icon_collection_left = 0x7f10005e;

        public static int icon_collection_radio_normal = 0x7f10005f;

        public static int icon_collection_radio_select = 0x7f100060;

        public static int icon_collection_share = 0x7f100061;

        public static int icon_comment_checked = 0x7f100062;

        public static int icon_comment_delete = 0x7f100063;

        public static int icon_comment_device_checked = 0x7f100064;

        public static int icon_comment_device_unchecked = 0x7f100065;

        public static int icon_comment_img_delete = 0x7f100066;

        public static int icon_comment_num = 0x7f100067;

        public static int icon_comment_report = 0x7f100068;

        public static int icon_comment_unchecked = 0x7f100069;

        public static int icon_correct_radio_normal = 0x7f10006a;

        public static int icon_correct_radio_select = 0x7f10006b;

        public static int icon_create_collection = 0x7f10006c;

        public static int icon_dash_black = 0x7f10006d;

        public static int icon_dashed_box = 0x7f10006e;

        public static int icon_data_center = 0x7f10006f;

        public static int icon_delete_black = 0x7f100070;

        public static int icon_delete_forever = 0x7f100071;

        public static int icon_delete_success = 0x7f100072;

        public static int icon_device1 = 0x7f100073;

        public static int icon_device2 = 0x7f100074;

        public static int icon_device3 = 0x7f100075;

        public static int icon_device_camera = 0x7f100076;

        public static int icon_device_cancel = 0x7f100077;

        public static int icon_device_comment = 0x7f100078;

        public static int icon_device_connect = 0x7f100079;

        public static int icon_device_empty = 0x7f10007a;

        public static int icon_device_error = 0x7f10007b;

        public static int icon_device_info1 = 0x7f10007c;

        public static int icon_device_info10 = 0x7f10007d;

        public static int icon_device_info2 = 0x7f10007e;

        public static int icon_device_info3 = 0x7f10007f;

        public static int icon_device_info4 = 0x7f100080;

        public static int icon_device_info5 = 0x7f100081;

        public static int icon_device_info6 = 0x7f100082;

        public static int icon_device_info7 = 0x7f100083;

        public static int icon_device_info8 = 0x7f100084;

        public static int icon_device_info9 = 0x7f100085;

        public static int icon_device_info_add = 0x7f100086;

        public static int icon_device_info_add_disable = 0x7f100087;

        public static int icon_device_info_delete = 0x7f100088;

        public static int icon_device_info_down = 0x7f100089;

        public static int icon_device_info_mode_edit = 0x7f10008a;

        public static int icon_device_info_up = 0x7f10008b;

        public static int icon_device_logo = 0x7f10008c;

        public static int icon_device_model = 0x7f10008d;

        public static int icon_device_pause = 0x7f10008e;

        public static int icon_device_start = 0x7f10008f;

        public static int icon_device_temperature1 = 0x7f100090;

        public static int icon_device_temperature2 = 0x7f100091;

        public static int icon_device_temperature3 = 0x7f100092;

        public static int icon_device_temperature4 = 0x7f100093;

        public static int icon_device_temperature5 = 0x7f100094;

        public static int icon_device_tiny = 0x7f100095;

        public static int icon_device_video_logo = 0x7f100096;

        public static int icon_device_warning = 0x7f100097;

        public static int icon_devicedetail_edit = 0x7f100098;

        public static int icon_devicedetail_fan = 0x7f100099;

        public static int icon_devicedetail_info = 0x7f10009a;

        public static int icon_devicedetail_light = 0x7f10009b;

        public static int icon_devicedetail_light_h = 0x7f10009c;

        public static int icon_devicedetail_more = 0x7f10009d;

        public static int icon_devicepw_error = 0x7f10009e;

        public static int icon_devicepw_success = 0x7f10009f;

        public static int icon_devices = 0x7f1000a0;

        public static int icon_dislike = 0x7f1000a1;

        public static int icon_dot = 0x7f1000a2;

        public static int icon_down_black_arrow = 0x7f1000a3;

        public static int icon_download = 0x7f1000a4;

        public static int icon_download_count = 0x7f1000a5;

        public static int icon_download_error_thumb = 0x7f1000a6;

        public static int icon_download_model = 0x7f1000a7;

        public static int icon_download_record_edit = 0x7f1000a8;

        public static int icon_drag = 0x7f1000a9;

        public static int icon_drawer = 0x7f1000aa;

        public static int icon_empty_browsing_history = 0x7f1000ab;

        public static int icon_empty_comment_list = 0x7f1000ac;

        public static int icon_empty_data = 0x7f1000ad;

        public static int icon_empty_print_list = 0x7f1000ae;

        public static int icon_empty_search_result = 0x7f1000af;

        public static int icon_error_tip = 0x7f1000b0;

        public static int icon_error_tip2 = 0x7f1000b1;

        public static int icon_expand = 0x7f1000b2;

        public static int icon_explore_count = 0x7f1000b3;

        public static int icon_eye_blue = 0x7f1000b4;

        public static int icon_face_normal = 0x7f1000b5;

        public static int icon_face_select = 0x7f1000b6;

        public static int icon_fan_green = 0x7f1000b7;

        public static int icon_fan_orange = 0x7f1000b8;

        public static int icon_feedback_pop_heart = 0x7f1000b9;

        public static int icon_feedback_pop_star_empty = 0x7f1000ba;

        public static int icon_feedback_pop_star_fill = 0x7f1000bb;

        public static int icon_filament3x = 0x7f1000bc;

        public static int icon_filament_bed_tmp = 0x7f1000bd;

        public static int icon_filament_detail_normal = 0x7f1000be;

        public static int icon_filament_detail_select = 0x7f1000bf;

        public static int icon_filament_discount = 0x7f1000c0;

        public static int icon_filament_drying = 0x7f1000c1;

        public static int icon_filament_fan = 0x7f1000c2;

        public static int icon_filament_help = 0x7f1000c3;

        public static int icon_filament_nozlle_tmp = 0x7f1000c4;

        public static int icon_filament_speed = 0x7f1000c5;

        public static int icon_file_add = 0x7f1000c6;

        public static int icon_file_folder = 0x7f1000c7;

        public static int icon_file_license = 0x7f1000c8;

        public static int icon_file_zip = 0x7f1000c9;

        public static int icon_filter = 0x7f1000ca;

        public static int icon_garrivik = 0x7f1000cb;

        public static int icon_folder = 0x7f1000cc;

        public static int icon_full_down_arrow = 0x7f1000cd;

        public static int icon_hands_thumb_up = 0x7f1000ce;

        public static int icon_hands_thumb_up2 = 0x7f1000cf;

        public static int icon_hate_white = 0x7f1000d0;

        public static int icon_heart_negative_checked = 0x7f1000d1;

        public static int icon_heart_negative_not_check = 0x7f1000d2;

        public static int icon_heart_positive_checked = 0x7f1000d3;

        public static int icon_heart_positive_not_check = 0x7f1000d4;

        public static int icon_heat_bed = 0x7f1000d5;

        public static int icon_help = 0x7f1000d6;

        public static int icon_history_print_delete = 0x7f1000d7;

        public static int icon_history_time = 0x7f1000d8;

        public static int icon_history_weight = 0x7f1000d9;

        public static int icon_home = 0x7f1000da;

        public static int icon_home_bg = 0x7f1000db;

        public static int icon_home_normal = 0x7f1000dc;

        public static int icon_image_download = 0x7f1000dd;

        public static int icon_image_scale = 0x7f1000de;

        public static int icon_image_search_album_placeholder = 0x7f1000df;

        public static int icon_image_search_camera_placeholder = 0x7f1000e0;

        public static int icon_image_selected = 0x7f1000e1;

        public static int icon_img_delete = 0x7f1000e2;

        public static int icon_info_failure = 0x7f1000e3;

        public static int icon_info_success = 0x7f1000e4;

        public static int icon_instance_skip = 0x7f1000e5;

        public static int icon_keyboard_clean = 0x7f1000e6;

        public static int icon_keyboard_delete = 0x7f1000e7;

        public static int icon_like = 0x7f1000e8;

        public static int icon_like_count = 0x7f1000e9;

        public static int icon_loading = 0x7f1000ea;

        public static int icon_loading1 = 0x7f1000eb;

        public static int icon_loading2 = 0x7f1000ec;

        public static int icon_loading3 = 0x7f1000ed;

        public static int icon_loading4 = 0x7f1000ee;

        public static int icon_loading5 = 0x7f1000ef;

        public static int icon_loading6 = 0x7f1000f0;

        public static int icon_lock = 0x7f1000f1;

        public static int icon_login_clear = 0x7f1000f2;

        public static int icon_login_radio_normal = 0x7f1000f3;

        public static int icon_login_radio_select = 0x7f1000f4;

        public static int icon_love_white = 0x7f1000f5;

        public static int icon_machine = 0x7f1000f6;

        public static int icon_mall_new = 0x7f1000f7;

        public static int icon_mask = 0x7f1000f8;

        public static int icon_mat_small = 0x7f1000f9;

        public static int icon_materials = 0x7f1000fa;

        public static int icon_materials_colors = 0x7f1000fb;

        public static int icon_materials_disable = 0x7f1000fc;

        public static int icon_materials_dish = 0x7f1000fd;

        public static int icon_materials_dish_disable = 0x7f1000fe;

        public static int icon_materials_enable = 0x7f1000ff;

        public static int icon_materials_in = 0x7f100100;

        public static int icon_materials_line = 0x7f100101;

        public static int icon_materials_line_white = 0x7f100102;

        public static int icon_materials_off = 0x7f100103;

        public static int icon_menu_black = 0x7f100104;

        public static int icon_message = 0x7f100105;

        public static int icon_message_comment = 0x7f100106;

        public static int icon_message_comment_reply = 0x7f100107;

        public static int icon_message_empty = 0x7f100108;

        public static int icon_message_focus = 0x7f100109;

        public static int icon_message_praise = 0x7f10010a;

        public static int icon_message_print_job = 0x7f10010b;

        public static int icon_message_read_all = 0x7f10010c;

        public static int icon_message_setting = 0x7f10010d;

        public static int icon_message_sys_msg = 0x7f10010e;

        public static int icon_mine_about = 0x7f10010f;

        public static int icon_mine_account = 0x7f100110;

        public static int icon_mine_bg = 0x7f100111;

        public static int icon_mine_default = 0x7f100112;

        public static int icon_mine_download = 0x7f100113;

        public static int icon_mine_feedback = 0x7f100114;

        public static int icon_mine_history = 0x7f100115;

        public static int icon_mine_right_arrow = 0x7f100116;

        public static int icon_mine_score = 0x7f100117;

        public static int icon_mine_setting = 0x7f100118;

        public static int icon_mine_shoppingmall = 0x7f100119;

        public static int icon_mine_support = 0x7f10011a;

        public static int icon_mine_toolbar = 0x7f10011b;

        public static int icon_mobilescan_k = 0x7f10011c;

        public static int icon_model_description = 0x7f10011d;

        public static int icon_model_list_added = 0x7f10011e;

        public static int icon_model_list_black = 0x7f10011f;

        public static int icon_model_list_blue = 0x7f100120;

        public static int icon_model_list_white = 0x7f100121;

        public static int icon_model_load_error = 0x7f100122;

        public static int icon_model_loading = 0x7f100123;

        public static int icon_model_private = 0x7f100124;

        public static int icon_model_report = 0x7f100125;

        public static int icon_model_search_divider = 0x7f100126;

        public static int icon_model_share = 0x7f100127;

        public static int icon_models_search = 0x7f100128;

        public static int icon_more = 0x7f100129;

        public static int icon_more_action = 0x7f10012a;

        public static int icon_more_horizontal = 0x7f10012b;

        public static int icon_move = 0x7f10012c;

        public static int icon_move_disable = 0x7f10012d;

        public static int icon_my_accout = 0x7f10012e;

        public static int icon_my_appeal = 0x7f10012f;

        public static int icon_my_data_center = 0x7f100130;

        public static int icon_my_feedback = 0x7f100131;

        public static int icon_my_history_print = 0x7f100132;

        public static int icon_my_print_rate = 0x7f100133;

        public static int icon_my_score = 0x7f100134;

        public static int icon_my_setting = 0x7f100135;

        public static int icon_name_edit = 0x7f100136;

        public static int icon_navigation_back = 0x7f100137;

        public static int icon_navigation_close = 0x7f100138;

        public static int icon_net_error = 0x7f100139;

        public static int icon_network_error = 0x7f10013a;

        public static int icon_no_login = 0x7f10013b;

        public static int icon_not_one_key_print = 0x7f10013c;

        public static int icon_nozzle = 0x7f10013d;

        public static int icon_nozzle3x = 0x7f10013e;

        public static int icon_nozzle_small = 0x7f10013f;

        public static int icon_num_bg = 0x7f100140;

        public static int icon_one_key_print = 0x7f100141;

        public static int icon_param_brim_auto = 0x7f100142;

        public static int icon_param_brim_off = 0x7f100143;

        public static int icon_param_brim_outer = 0x7f100144;

        public static int icon_param_fill_normal = 0x7f100145;

        public static int icon_param_fill_selected = 0x7f100146;

        public static int icon_param_layer = 0x7f100147;

        public static int icon_param_normal = 0x7f100148;

        public static int icon_param_position_normal = 0x7f100149;

        public static int icon_param_position_selected = 0x7f10014a;

        public static int icon_param_tree = 0x7f10014b;

        public static int icon_param_wall_normal = 0x7f10014c;

        public static int icon_param_wall_selected = 0x7f10014d;

        public static int icon_parts = 0x7f10014e;

        public static int icon_pay_model = 0x7f10014f;

        public static int icon_pay_model_de = 0x7f100150;

        public static int icon_pay_model_en = 0x7f100151;

        public static int icon_pay_model_es = 0x7f100152;

        public static int icon_pay_model_fr = 0x7f100153;

        public static int icon_pay_model_ja = 0x7f100154;

        public static int icon_pay_model_kr = 0x7f100155;

        public static int icon_pay_model_ru = 0x7f100156;

        public static int icon_phone_down_arrow = 0x7f100157;

        public static int icon_pic_selector = 0x7f100158;

        public static int icon_placeholder_collection = 0x7f100159;

        public static int icon_plate = 0x7f10015a;

        public static int icon_plate_hours = 0x7f10015b;

        public static int icon_plate_material = 0x7f10015c;

        public static int icon_pop_sign_cn = 0x7f10015d;

        public static int icon_pop_sign_de = 0x7f10015e;

        public static int icon_pop_sign_en = 0x7f10015f;

        public static int icon_pop_sign_es = 0x7f100160;

        public static int icon_pop_sign_fr = 0x7f100161;

        public static int icon_pop_sign_ja = 0x7f100162;

        public static int icon_pop_sign_ko = 0x7f100163;

        public static int icon_pop_sign_ru = 0x7f100164;

        public static int icon_pop_sign_tr = 0x7f100165;

        public static int icon_popup_cancel = 0x7f100166;

        public static int icon_position_select = 0x7f100167;

        public static int icon_praise_popup = 0x7f100168;

        public static int icon_print = 0x7f100169;

        public static int icon_print_3d = 0x7f10016a;

        public static int icon_print_count = 0x7f10016b;

        public static int icon_print_device_selected = 0x7f10016c;

        public static int icon_print_model = 0x7f10016d;

        public static int icon_print_new = 0x7f10016e;

        public static int icon_print_setting = 0x7f10016f;

        public static int icon_printer = 0x7f100170;

        public static int icon_printresult_failure = 0x7f100171;

        public static int icon_printresult_success = 0x7f100172;

        public static int icon_private = 0x7f100173;

        public static int icon_profile_mall_bg = 0x7f100174;

        public static int icon_profile_mall_bg_large = 0x7f100175;

        public static int icon_profile_no_login = 0x7f100176;

        public static int icon_profile_score_bg = 0x7f100177;

        public static int icon_pw_hide = 0x7f100178;

        public static int icon_pw_show = 0x7f100179;

        public static int icon_radio_checked_white = 0x7f10017a;

        public static int icon_radio_normal = 0x7f10017b;

        public static int icon_radio_normal_white = 0x7f10017c;

        public static int icon_radio_select = 0x7f10017d;

        public static int icon_radio_select_blue = 0x7f10017e;

        public static int icon_radio_select_white = 0x7f10017f;

        public static int icon_rating = 0x7f100180;

        public static int icon_rating_empty = 0x7f100181;

        public static int icon_rating_full = 0x7f100182;

        public static int icon_rating_half = 0x7f100183;

        public static int icon_rect_seleted_blue = 0x7f100184;

        public static int icon_redo_black = 0x7f100185;

        public static int icon_register_info = 0x7f100186;

        public static int icon_report = 0x7f100187;

        public static int icon_report_version_selected = 0x7f100188;

        public static int icon_reset = 0x7f100189;

        public static int icon_reset_disable = 0x7f10018a;

        public static int icon_retry = 0x7f10018b;

        public static int icon_right_arrow = 0x7f10018c;

        public static int icon_right_more = 0x7f10018d;

        public static int icon_ring = 0x7f10018e;

        public static int icon_ring_right = 0x7f10018f;

        public static int icon_rotate = 0x7f100190;

        public static int icon_rotate_disable = 0x7f100191;

        public static int icon_rubbish_basket = 0x7f100192;

        public static int icon_rubbish_black = 0x7f100193;

        public static int icon_rubbish_red = 0x7f100194;

        public static int icon_save = 0x7f100195;

        public static int icon_scale = 0x7f100196;

        public static int icon_scale_disable = 0x7f100197;

        public static int icon_scale_model_refresh = 0x7f100198;

        public static int icon_scan = 0x7f100199;

        public static int icon_scan_album = 0x7f10019a;

        public static int icon_scan_back = 0x7f10019b;

        public static int icon_scan_flash_off = 0x7f10019c;

        public static int icon_scan_flash_on = 0x7f10019d;

        public static int icon_score_bg = 0x7f10019e;

        public static int icon_score_coin = 0x7f10019f;

        public static int icon_score_headerscore = 0x7f1001a0;

        public static int icon_score_mall_bg = 0x7f1001a1;

        public static int icon_score_mall_detail_bg = 0x7f1001a2;

        public static int icon_score_rule_bg = 0x7f1001a3;

        public static int icon_score_task_bg = 0x7f1001a4;

        public static int icon_score_task_record = 0x7f1001a5;

        public static int icon_score_task_rule = 0x7f1001a6;

        public static int icon_search = 0x7f1001a7;

        public static int icon_search_black = 0x7f1001a8;

        public static int icon_search_blue = 0x7f1001a9;

        public static int icon_search_new = 0x7f1001aa;

        public static int icon_see_more_down_arrow = 0x7f1001ab;

        public static int icon_select = 0x7f1001ac;

        public static int icon_setting = 0x7f1001ad;

        public static int icon_share_white = 0x7f1001b8;

        public static int icon_share_with_bg = 0x7f1001b9;
    }
}
