package com.obrifen.colorslearning;

public final class R {
    private R() {
    }

    public static final class anim {
        private anim() {
        }

        public static int animation1 = 2130771980;
        public static int animation2 = 2130771981;
        public static int animation3 = 2130771982;
        public static int animation4 = 2130771983;
        public static int animation5 = 2130771984;
        public static int animation6 = 2130771985;
        public static int animation7 = 2130771986;
        public static int animation8 = 2130771987;
        public static int circle_word_animation = 2130772000;
        public static int pic1_animation = 2130772002;
        public static int pic2_animation = 2130772003;
        public static int pic3_animation = 2130772004;
        public static int shaking_animation = 2130772005;
        public static int single_view_animation = 2130772006;
    }

    public static final class color {
        private color() {
        }

        public static int main_dialog_button_normal = 2131034180;
        public static int main_dialog_button_pressed = 2131034181;
        public static int main_dialog_more_icon_installed = 2131034182;
        public static int main_dialog_more_icon_pressed = 2131034183;
        public static int main_dialog_more_text_color = 2131034184;
        public static int main_dialog_msg_text = 2131034185;
        public static int transparent = 2131034222;
    }

    public static final class dimen {
        private dimen() {
        }

        public static int game1_empty_circle_height = 2131099744;
        public static int game1_empty_circles_ll_margin_left = 2131099745;
        public static int game1_empty_circles_ll_margin_right = 2131099746;
        public static int game1_empty_circles_ll_margin_top = 2131099747;
        public static int game1_filled_circle_margin_bottom = 2131099748;
        public static int game1_filled_circle_size = 2131099749;
        public static int game1_home_button_margin = 2131099750;
        public static int game1_home_button_size = 2131099751;
        public static int game1_tutorial_animation_margin_left = 2131099752;
        public static int game2_circle_margin_top = 2131099753;
        public static int game2_circle_size = 2131099754;
        public static int game2_home_button_margin = 2131099755;
        public static int game2_home_button_size = 2131099756;
        public static int game2_line_height = 2131099757;
        public static int game2_line_margin = 2131099758;
        public static int game2_pics_height = 2131099759;
        public static int game2_pics_ll_margin = 2131099760;
        public static int game2_pics_margin = 2131099761;
        public static int learn_down_buttons_margin_left = 2131099772;
        public static int learn_down_buttons_size = 2131099773;
        public static int learn_frames_margin = 2131099774;
        public static int learn_home_button_size = 2131099775;
        public static int learn_middle_left_imageview_margin_left = 2131099776;
        public static int learn_middle_left_imageview_margin_right = 2131099777;
        public static int learn_middle_right_imageview_margin_left = 2131099778;
        public static int learn_middle_right_imageview_margin_right = 2131099779;
        public static int learn_upper_ll_height = 2131099780;
        public static int learn_upper_ll_width = 2131099781;
        public static int learn_word_pic_height = 2131099782;
        public static int main_buttons_ll_margin_right = 2131099783;
        public static int main_buttons_ll_margin_top = 2131099784;
        public static int main_buttons_margin_top = 2131099785;
        public static int main_buttons_width = 2131099786;
        public static int main_dialog_button_size = 2131099787;
        public static int main_dialog_close_margin = 2131099788;
        public static int main_dialog_close_size = 2131099789;
        public static int main_dialog_cross_icon_margin_bottom = 2131099790;
        public static int main_dialog_cross_icon_margin_side = 2131099791;
        public static int main_dialog_cross_icon_size = 2131099792;
        public static int main_dialog_cross_margin = 2131099793;
        public static int main_dialog_margin_button = 2131099794;
        public static int main_dialog_more_icon_size = 2131099795;
        public static int main_dialog_more_margin_horizontal = 2131099796;
        public static int main_dialog_more_margin_left = 2131099797;
        public static int main_dialog_more_margin_middle = 2131099798;
        public static int main_dialog_more_margin_right = 2131099799;
        public static int main_dialog_more_text_size = 2131099800;
        public static int main_dialog_root_margin = 2131099801;
        public static int main_dialog_text_margin_right = 2131099802;
        public static int main_dialog_text_size = 2131099803;
        public static int main_dialog_text_spacing = 2131099804;
        public static int main_more_button_margin_buttom_left = 2131099805;
        public static int main_more_button_size = 2131099806;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int circle_black = 2131165273;
        public static int circle_blue = 2131165274;
        public static int circle_brown = 2131165275;
        public static int circle_green = 2131165276;
        public static int circle_grey = 2131165277;
        public static int circle_orange = 2131165278;
        public static int circle_pink = 2131165279;
        public static int circle_purple = 2131165280;
        public static int circle_red = 2131165281;
        public static int circle_yellow = 2131165282;
        public static int color_black = 2131165283;
        public static int color_blue = 2131165284;
        public static int color_brown = 2131165285;
        public static int color_green = 2131165286;
        public static int color_grey = 2131165287;
        public static int color_orange = 2131165288;
        public static int color_pink = 2131165289;
        public static int color_purple = 2131165290;
        public static int color_red = 2131165291;
        public static int color_yellow = 2131165292;
        public static int empty_circle_black = 2131165312;
        public static int empty_circle_blue = 2131165313;
        public static int empty_circle_brown = 2131165314;
        public static int empty_circle_green = 2131165315;
        public static int empty_circle_grey = 2131165316;
        public static int empty_circle_orange = 2131165317;
        public static int empty_circle_pink = 2131165318;
        public static int empty_circle_purple = 2131165319;
        public static int empty_circle_red = 2131165320;
        public static int empty_circle_yellow = 2131165321;
        public static int filled_circle_black = 2131165322;
        public static int filled_circle_blue = 2131165323;
        public static int filled_circle_brown = 2131165324;
        public static int filled_circle_green = 2131165325;
        public static int filled_circle_grey = 2131165326;
        public static int filled_circle_orange = 2131165327;
        public static int filled_circle_perple = 2131165328;
        public static int filled_circle_pink = 2131165329;
        public static int filled_circle_red = 2131165330;
        public static int filled_circle_yellow = 2131165331;
        public static int game_one_button = 2131165332;
        public static int game_two_button = 2131165333;
        public static int home_button = 2131165336;
        public static int ic_notifiation = 2131165343;
        public static int ic_notifiation_small = 2131165344;
        public static int learn_bcg = 2131165345;
        public static int learn_button = 2131165346;
        public static int left_arrow = 2131165347;
        public static int main_dialog = 2131165348;
        public static int main_dialog_btn_normal = 2131165349;
        public static int main_dialog_btn_pressed = 2131165350;
        public static int main_dialog_cross_animals = 2131165351;
        public static int main_dialog_cross_cars = 2131165352;
        public static int main_dialog_cross_no = 2131165353;
        public static int main_dialog_cross_no_pressed = 2131165354;
        public static int main_dialog_cross_princess = 2131165355;
        public static int main_dialog_cross_yes = 2131165356;
        public static int main_dialog_cross_yes_pressed = 2131165357;
        public static int main_dialog_more_icon_0 = 2131165358;
        public static int main_dialog_more_icon_1 = 2131165359;
        public static int main_dialog_more_icon_2 = 2131165360;
        public static int main_dialog_more_icon_3 = 2131165361;
        public static int main_dialog_more_icon_4 = 2131165362;
        public static int main_dialog_more_icon_5 = 2131165363;
        public static int main_dialog_more_icon_6 = 2131165364;
        public static int main_menu_bcg = 2131165365;
        public static int main_privacy_dialog = 2131165366;
        public static int more_apps_button = 2131165367;
        public static int presentation_button = 2131165381;
        public static int rate_button1 = 2131165382;
        public static int right_arrow = 2131165383;
        public static int selector_main_dialog_button = 2131165384;
        public static int selector_main_dialog_button_text = 2131165385;
        public static int selector_main_dialog_cross_no = 2131165386;
        public static int selector_main_dialog_cross_yes = 2131165387;
        public static int selector_main_dialog_icon = 2131165388;
        public static int thing_apple = 2131165390;
        public static int thing_banana = 2131165391;
        public static int thing_bat = 2131165392;
        public static int thing_bear = 2131165393;
        public static int thing_camel = 2131165394;
        public static int thing_car = 2131165395;
        public static int thing_cherry = 2131165396;
        public static int thing_cloud = 2131165397;
        public static int thing_crocodile = 2131165398;
        public static int thing_deer = 2131165399;
        public static int thing_eggplant = 2131165400;
        public static int thing_elephant = 2131165401;
        public static int thing_fish = 2131165402;
        public static int thing_frog = 2131165403;
        public static int thing_giraffe = 2131165404;
        public static int thing_grape = 2131165405;
        public static int thing_hat = 2131165406;
        public static int thing_lemon = 2131165407;
        public static int thing_monkey = 2131165408;
        public static int thing_octopus = 2131165409;
        public static int thing_orange = 2131165410;
        public static int thing_panda = 2131165411;
        public static int thing_piano = 2131165412;
        public static int thing_pig = 2131165413;
        public static int thing_pinguine = 2131165414;
        public static int thing_plumb = 2131165415;
        public static int thing_strawberry = 2131165416;
        public static int thing_tornado = 2131165417;
        public static int thing_turtle = 2131165418;
        public static int thing_weil = 2131165419;
        public static int tutorial_hand = 2131165422;
    }

    public static final class id {
        private id() {
        }

        public static int circle_imageview = 2131230835;
        public static int color_circle = 2131230841;
        public static int color_ll_1 = 2131230842;
        public static int container = 2131230844;
        public static int dialog_allow_notification_btn = 2131230859;
        public static int dialog_allow_notification_close = 2131230860;
        public static int dialog_allow_notification_msg = 2131230861;
        public static int dialog_cross_bgr = 2131230863;
        public static int dialog_cross_no = 2131230864;
        public static int dialog_cross_yes = 2131230865;
        public static int dialog_more_close = 2131230866;
        public static int dialog_more_icon_1 = 2131230867;
        public static int dialog_more_icon_2 = 2131230868;
        public static int dialog_more_icon_3 = 2131230869;
        public static int dialog_more_icon_4 = 2131230870;
        public static int dialog_more_icon_5 = 2131230871;
        public static int dialog_more_icon_6 = 2131230872;
        public static int dialog_more_icon_7 = 2131230873;
        public static int dialog_more_icon_8 = 2131230874;
        public static int dialog_more_icon_9 = 2131230875;
        public static int dialog_more_text = 2131230876;
        public static int dialog_privacy_button = 2131230877;
        public static int dialog_privacy_text = 2131230878;
        public static int dialog_rate_button = 2131230879;
        public static int dialog_rate_close = 2131230880;
        public static int dialog_rate_text = 2131230881;
        public static int empty_circle_one = 2131230902;
        public static int empty_circle_three = 2131230903;
        public static int empty_circle_two = 2131230904;
        public static int empty_circles_ll = 2131230905;
        public static int filled_circle_imageview = 2131230912;
        public static int game1_bcg = 2131230917;
        public static int game_one_button = 2131230918;
        public static int game_one_fragment = 2131230919;
        public static int game_two_button = 2131230920;
        public static int game_two_fragment = 2131230921;
        public static int home_button_imageview = 2131230931;
        public static int imageview_1 = 2131230942;
        public static int imageview_2 = 2131230943;
        public static int imageview_3 = 2131230944;
        public static int learn_button = 2131230955;
        public static int learn_fragment = 2131230956;
        public static int left_arrow_imageview = 2131230958;
        public static int lower_button_ll = 2131230966;
        public static int main_menu_fragment = 2131230967;
        public static int more_apps_button = 2131230972;
        public static int pic_1 = 2131230996;
        public static int pic_2 = 2131230997;
        public static int pic_3 = 2131230998;
        public static int pic_4 = 2131230999;
        public static int pic_5 = 2131231000;
        public static int pic_6 = 2131231001;
        public static int pic_7 = 2131231002;
        public static int pic_8 = 2131231003;
        public static int presentation_button_imageview = 2131231007;
        public static int rate_apps_button = 2131231011;
        public static int red_color_pics = 2131231014;
        public static int right_arrow_imageview = 2131231018;
        public static int root_view = 2131231021;
        public static int tutorial_hand = 2131231096;
        public static int white_line = 2131231111;
        public static int word_imageview = 2131231114;
    }

    public static final class layout {
        private layout() {
        }

        public static int activity_game_1 = 2131427356;
        public static int activity_game_2 = 2131427357;
        public static int activity_learn = 2131427358;
        public static int activity_main_menu = 2131427359;
        public static int dialog_allow_notification = 2131427364;
        public static int dialog_cross_marketing = 2131427365;
        public static int dialog_more = 2131427366;
        public static int dialog_privacy = 2131427367;
        public static int dialog_rate = 2131427368;
        public static int fragment_game_1 = 2131427369;
        public static int fragment_game_2 = 2131427370;
        public static int fragment_learn = 2131427371;
        public static int fragment_main_menu = 2131427372;
    }

    public static final class menu {
        private menu() {
        }

        public static int main = 2131492864;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static int ic_launcher = 2131558400;
    }

    public static final class raw {
        private raw() {
        }

        public static int amazing = 2131623936;
        public static int apple = 2131623937;
        public static int banana = 2131623938;
        public static int bat = 2131623939;
        public static int bear = 2131623940;
        public static int black = 2131623941;
        public static int blue = 2131623942;
        public static int brown = 2131623943;
        public static int camel = 2131623944;
        public static int car = 2131623945;
        public static int cherry = 2131623946;
        public static int cloud = 2131623947;
        public static int crocodile = 2131623948;
        public static int deer = 2131623949;
        public static int egg_plant = 2131623950;
        public static int elephant = 2131623951;
        public static int excellent = 2131623952;
        public static int fish = 2131623954;
        public static int frog = 2131623955;
        public static int giraffe = 2131623956;
        public static int grape = 2131623957;
        public static int great_job = 2131623958;
        public static int green = 2131623959;
        public static int grey = 2131623960;
        public static int hat = 2131623961;
        public static int lemon = 2131623962;
        public static int monkey = 2131623963;
        public static int mymym = 2131623964;
        public static int octopus = 2131623965;
        public static int on_click_sound = 2131623966;
        public static int on_click_wrong = 2131623967;
        public static int orange = 2131623968;
        public static int panda = 2131623969;
        public static int penguin = 2131623970;
        public static int piano = 2131623971;
        public static int pig = 2131623972;
        public static int pink = 2131623973;
        public static int plum = 2131623974;
        public static int purple = 2131623975;
        public static int red = 2131623976;
        public static int strawberry = 2131623977;
        public static int tornado = 2131623978;
        public static int try_again = 2131623979;
        public static int turtle = 2131623980;
        public static int well_done = 2131623981;
        public static int whale = 2131623982;
        public static int yellow = 2131623983;
        public static int z_tap = 2131623984;
    }

    public static final class string {
        private string() {
        }

        public static int allow_notification = 2131689499;
        public static int allow_notifications_subtitle = 2131689500;
        public static int app_name = 2131689502;
        public static int com_crashlytics_android_build_id = 2131689510;
        public static int com_google_firebase_crashlytics_mapping_file_id = 2131689511;
        public static int default_web_client_id = 2131689531;
        public static int firebase_database_url = 2131689535;
        public static int gcm_defaultSenderId = 2131689536;
        public static int google_api_key = 2131689537;
        public static int google_app_id = 2131689538;
        public static int google_crash_reporting_api_key = 2131689539;
        public static int google_storage_bucket = 2131689540;
        public static int notification_subtitle = 2131689544;
        public static int notification_title = 2131689545;
        public static int privacy_details = 2131689556;
        public static int privacy_msg = 2131689557;
        public static int privacy_ok = 2131689558;
        public static int project_id = 2131689559;
        public static int rate_cancel = 2131689560;
        public static int rate_ok = 2131689561;
        public static int rate_rating = 2131689562;
    }

    public static final class style {
        private style() {
        }

        public static int AppBaseDialogTheme = 2131755013;
        public static int AppBaseTheme = 2131755014;
        public static int AppDialogTheme = 2131755015;
        public static int AppTheme = 2131755016;
    }

    public static final class xml {
        private xml() {
        }

        public static int ecommerce_tracker = 2131886080;
        public static int global_tracker = 2131886082;
        public static int remote_config_defaults = 2131886085;
    }
}
