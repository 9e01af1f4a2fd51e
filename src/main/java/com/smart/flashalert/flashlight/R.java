package com.smart.flashalert.flashlight;

public final class R {
   private R() {}

   public static final class anim {
      public static int fadein = 2130771996;
      public static int fadeout = 2130771997;
      public static int slide_down = 2130772014;

      private anim() {
      }
   }

   public static final class array {
      public static int com_google_android_gms_fonts_certs = 2130903040;
      public static int com_google_android_gms_fonts_certs_dev = 2130903041;
      public static int com_google_android_gms_fonts_certs_prod = 2130903042;
      public static int preloaded_fonts = 2130903043;

      private array() {
      }
   }

   public static final class attr {
      public static int buttonColor = 2130968722;
      public static int cornerRadius = 2130968920;
      public static int shadowColor = 2130969531;
      public static int shadowEnabled = 2130969532;
      public static int shadowHeight = 2130969533;

      private attr() {
      }
   }

   public static final class color {
      public static int blue = 2131099681;
      public static int blueA = 2131099682;
      public static int blueDark = 2131099683;
      public static int bluebutton = 2131099684;
      public static int bluelight = 2131099685;
      public static int colorAccent = 2131099704;
      public static int colorPrimary = 2131099705;
      public static int colorPrimaryDark = 2131099706;
      public static int fbutton_default_color = 2131099762;
      public static int fbutton_default_shadow_color = 2131099763;
      public static int greenDark = 2131099766;
      public static int greyish = 2131099767;
      public static int light_transparent = 2131099770;
      public static int stocke_card = 2131100441;
      public static int white = 2131100450;
      public static int yellow = 2131100451;

      private color() {
      }
   }

   public static final class dimen {
      public static int _100sdp = 2131165184;
      public static int _10sdp = 2131165185;
      public static int _15sdp = 2131165186;
      public static int _1sdp = 2131165187;
      public static int _20sdp = 2131165188;
      public static int _30sdp = 2131165189;
      public static int _50sdp = 2131165190;
      public static int _5sdp = 2131165191;
      public static int fbutton_default_conner_radius = 2131165341;
      public static int fbutton_default_shadow_height = 2131165342;
      public static int height_dialog_indicator = 2131165343;
      public static int height_native_ads = 2131165344;
      public static int margin_16dp = 2131165743;
      public static int margin_32dp = 2131165744;
      public static int text_size_medium = 2131165995;
      public static int text_size_regular = 2131165996;
      public static int typesize_headline = 2131166005;
      public static int width_dialog_indicator = 2131166006;

      private dimen() {
      }
   }

   public static final class drawable {
      public static int alarm = 2131230842;
      public static int applist = 2131230843;
      public static int ar = 2131230844;
      public static int back = 2131230847;
      public static int battery = 2131230848;
      public static int bg_card_ads = 2131230849;
      public static int btn_grant_permission = 2131230854;
      public static int btn_grant_permission_selected = 2131230855;
      public static int custom_thumb = 2131230879;
      public static int custom_track = 2131230880;
      public static int device = 2131230886;
      public static int en = 2131230887;
      public static int flash = 2131230888;
      public static int france = 2131230889;
      public static int ic_checked = 2131230899;
      public static int ic_keyboard = 2131230902;
      public static int ic_nz_studio = 2131230911;
      public static int ic_rate = 2131230912;
      public static int ic_unallow = 2131230914;
      public static int icon200 = 2131230915;
      public static int language = 2131230917;
      public static int list_item_bg = 2131230918;
      public static int more = 2131230940;
      public static int off = 2131230992;
      public static int on = 2131230995;
      public static int padlock = 2131230996;
      public static int phonecall = 2131230997;
      public static int radio_button_selector = 2131230998;
      public static int remove = 2131230999;
      public static int rounded_shape = 2131231000;
      public static int selected_button_default = 2131231001;
      public static int shape_dialog_indicator = 2131231002;
      public static int share = 2131231003;
      public static int sms = 2131231004;
      public static int spain = 2131231005;
      public static int star = 2131231006;
      public static int style_dialog_full = 2131231007;

      private drawable() {
      }
   }

   public static final class font {
      public static int a = 2131296256;
      public static int archivo_black = 2131296257;
      public static int arimo = 2131296258;
      public static int paytone_one = 2131296259;

      private font() {
      }
   }

   public static final class id {
      public static int ActivityadvButton = 2131361793;
      public static int OnOffa = 2131361800;
      public static int a = 2131361808;
      public static int aa = 2131361809;
      public static int ab = 2131361810;
      public static int action_settings = 2131361864;
      public static int ad_advertiser = 2131361868;
      public static int ad_app_icon = 2131361869;
      public static int ad_body = 2131361870;
      public static int ad_call_to_action = 2131361871;
      public static int ad_choices_container_load = 2131361872;
      public static int ad_headline = 2131361873;
      public static int ad_media = 2131361874;
      public static int ad_notification_view = 2131361875;
      public static int ad_price = 2131361876;
      public static int ad_stars = 2131361877;
      public static int ad_store = 2131361878;
      public static int ads = 2131361882;
      public static int adsadv = 2131361883;
      public static int adshome = 2131361884;
      public static int adslang = 2131361885;
      public static int adspermission = 2131361886;
      public static int app_icon_iv = 2131361896;
      public static int app_name_tv = 2131361897;
      public static int appbar = 2131361898;
      public static int b = 2131361906;
      public static int b1 = 2131361907;
      public static int b2 = 2131361908;
      public static int back_button = 2131362401;
      public static int bannerAd = 2131361909;
      public static int banner_container = 2131361910;
      public static int bat = 2131361913;
      public static int battery = 2131361914;
      public static int btnCheck = 2131361930;
      public static int btnEnglish = 2131361931;
      public static int btnSpanish = 2131361932;
      public static int btnall = 2131361933;
      public static int btnfrensh = 2131361934;
      public static int btnrabic = 2131361935;
      public static int button1 = 2131361936;
      public static int button3 = 2131361937;
      public static int c = 2131361939;
      public static int callnormale = 2131361942;
      public static int camera_view = 2131362402;
      public static int checkBoxEdit = 2131361953;
      public static int closerating = 2131361962;
      public static int collapsing_toolbar = 2131361965;
      public static int color_preview = 2131362403;
      public static int color_seek_bar = 2131362404;
      public static int dnd = 2131362003;
      public static int exit = 2131362027;
      public static int fl_adplaceholder = 2131362042;
      public static int flash_button = 2131362405;
      public static int flotingbutton = 2131362045;
      public static int fragment_container = 2131362406;
      public static int goToNewActivityButton = 2131362052;
      public static int guideline02 = 2131362059;
      public static int guideline65 = 2131362060;
      public static int guideline75 = 2131362061;
      public static int guideline95 = 2131362062;
      public static int icon_call = 2131362407;
      public static int icon_notification = 2131362408;
      public static int icon_ring = 2131362409;
      public static int icon_silent = 2131362410;
      public static int icon_vibrate = 2131362411;
      public static int imageView = 2131362077;
      public static int imageView1 = 2131362078;
      public static int installed_app_list = 2131362083;
      public static int lang = 2131362091;
      public static int languageRadioGroup = 2131362092;
      public static int lv = 2131362104;
      public static int media_view = 2131362131;
      public static int message_textview = 2131362133;
      public static int n = 2131362167;
      public static int nativeLay = 2131362168;
      public static int native_ad_icon_load = 2131362169;
      public static int native_ad_small = 2131362170;
      public static int native_ad_sponsored_label_load = 2131362171;
      public static int native_ad_title = 2131362172;
      public static int negative_button = 2131362180;
      public static int notif = 2131362189;
      public static int notification = 2131362190;
      public static int offtime = 2131362198;
      public static int offtime1 = 2131362199;
      public static int onoffa = 2131362202;
      public static int ontime = 2131362203;
      public static int ontime1 = 2131362204;
      public static int positive_button = 2131362235;
      public static int pp = 2131362237;
      public static int progressBar = 2131362239;
      public static int rate = 2131362244;
      public static int ratingcontainer = 2131362245;
      public static int ratingcontainerexit = 2131362246;
      public static int ring = 2131362412;
      public static int seekBar1 = 2131362280;
      public static int seekBar2 = 2131362281;
      public static int seekBar3 = 2131362282;
      public static int shimmer_container = 2131362288;
      public static int space = 2131362302;
      public static int spp = 2131362307;
      public static int star1 = 2131362316;
      public static int star2 = 2131362317;
      public static int star3 = 2131362318;
      public static int star4 = 2131362319;
      public static int stars5 = 2131362320;
      public static int switchForActionBar = 2131362332;
      public static int text = 2131362347;
      public static int textView = 2131362354;
      public static int textView1 = 2131362355;
      public static int textView10 = 2131362356;
      public static int textView2 = 2131362357;
      public static int textView3 = 2131362358;
      public static int textView4 = 2131362359;
      public static int textView5 = 2131362360;
      public static int textView6 = 2131362361;
      public static int textView7 = 2131362362;
      public static int textView9 = 2131362363;
      public static int title = 2131362374;
      public static int titleTextView = 2131362376;
      public static int toolbar = 2131362413;
      public static int topapp = 2131362382;
      public static int tvCamera = 2131362395;
      public static int tvClickToButton = 2131362396;
      public static int tvGrantDrawOver = 2131362397;
      public static int tvGrantPermission = 2131362398;
      public static int tvGuys = 2131362399;
      public static int tvStart = 2131362400;
      public static int vib = 2131362414;

      private id() {
      }
   }

   public static final class layout {
      public static int activity_flashlight = 2131558534;
      public static int activity_language_selection = 2131558428;
      public static int activity_main = 2131558429;
      public static int activity_main_advanced = 2131558430;
      public static int activity_main_old = 2131558431;
      public static int activity_main_permitions = 2131558432;
      public static int battery = 2131558434;
      public static int camera_screen = 2131558535;
      public static int color_screen_flash = 2131558536;
      public static int custom_dialog_layout = 2131558438;
      public static int dailogswitxh = 2131558439;
      public static int dialog_rate_us = 2131558455;
      public static int fragment_flashlight = 2131558537;
      public static int layout_ads_control = 2131558458;
      public static int layout_banner_control = 2131558459;
      public static int list_item = 2131558460;
      public static int load_banner = 2131558461;
      public static int load_shimmer = 2131558462;
      public static int loading_dialog = 2131558463;
      public static int main = 2131558469;
      public static int native_admob_ad = 2131558516;
      public static int native_small_ad = 2131558517;
      public static int pp = 2131558525;
      public static int splash = 2131558529;
      public static int switchmenu = 2131558531;
      public static int tittle = 2131558532;
      public static int tittle2 = 2131558533;

      private layout() {
      }
   }

   public static final class menu {
      public static int main_menu = 2131689472;

      private menu() {
      }
   }

   public static final class string {
      public static int No = 2131820544;
      public static int Title_email = 2131820545;
      public static int _1_permission = 2131820546;
      public static int _2_draw_over_other_apps = 2131820547;
      public static int _3_auto_start = 2131820548;
      public static int _CAM_permission = 2131820549;
      public static int ad_attribution = 2131820577;
      public static int admob_banner = 2131820578;
      public static int admob_full = 2131820579;
      public static int admob_native_Advanced = 2131820580;
      public static int admob_native_Exit = 2131820581;
      public static int admob_native_home = 2131820582;
      public static int admob_open_app = 2131820583;
      public static int advanced_settings = 2131820584;
      public static int app_name = 2131820586;
      public static int applovin_key = 2131820588;
      public static int arabic = 2131820589;
      public static int battery_percent = 2131820590;
      public static int bottomsheet_action_expand_halfway = 2131820594;
      public static int change_language = 2131820604;
      public static int device_language = 2131820628;
      public static int disable = 2131820629;
      public static int do_you = 2131820630;
      public static int donotDisturb = 2131820631;
      public static int email_feedback = 2131820632;
      public static int enable = 2131820633;
      public static int enable_for = 2131820634;
      public static int enable_notification_listener = 2131820635;
      public static int english = 2131820636;
      public static int error_icon_content_description = 2131820638;
      public static int exit = 2131820639;
      public static int exit_description = 2131820640;
      public static int exposed_dropdown_menu_content_description = 2131820641;
      public static int flash_notifications = 2131820647;
      public static int flash_times = 2131820648;
      public static int frensh = 2131820649;
      public static int icon_content_description = 2131820651;
      public static int inco = 2131820652;
      public static int inco1 = 2131820653;
      public static int inco33 = 2131820654;
      public static int install_app_ads = 2131820655;
      public static int item_view_role_description = 2131820656;
      public static int loading_ = 2131820657;
      public static int more = 2131820696;
      public static int notification_apps = 2131820762;
      public static int off_length = 2131820766;
      public static int on_length = 2131820774;
      public static int please_enable_the_notification_listener_service_to_use_this_feature = 2131820780;
      public static int privacy_policy = 2131820781;
      public static int quit = 2131820782;
      public static int rate = 2131820783;
      public static int rate_app = 2131820784;
      public static int request_permission = 2131820785;
      public static int ring = 2131820786;
      public static int search_menu_title = 2131820794;
      public static int select_you_language = 2131820798;
      public static int share_this_app = 2131820799;
      public static int silent = 2131820802;
      public static int spanish = 2131820803;
      public static int start = 2131820804;
      public static int start_time = 2131820805;
      public static int status = 2131820806;
      public static int stop_time = 2131820808;
      public static int store = 2131820809;
      public static int test_off = 2131820810;
      public static int test_on = 2131820811;
      public static int vibrate = 2131820812;
      public static int welcome = 2131820814;

      private string() {
      }
   }

   public static final class style {
      public static int AdsAppTheme = 2131886080;
      public static int AppTheme = 2131886092;
      public static int AppThemeTittle = 2131886095;
      public static int AppTheme_AdAttribution = 2131886093;
      public static int AppTheme_Ads = 2131886094;
      public static int CollapsedAppBar = 2131886375;
      public static int MyAlertDialogTheme = 2131886396;
      public static int Theme_AppCompat_Transparent_NoActionBar = 2131886830;

      private style() {
      }
   }

   public static final class styleable {
      public static int FButton_buttonColor = 0;
      public static int FButton_cornerRadius = 1;
      public static int FButton_shadowColor = 2;
      public static int FButton_shadowEnabled = 3;
      public static int FButton_shadowHeight = 4;
      public static int[] FButton;

      private styleable() {
      }

      static {
         FButton = new int[]{2130968722, 2130968920, 2130969531, 2130969532, 2130969533};
      }
   }

   public static final class xml {
      public static int network_security_config = 2132017154;
      public static int provider_paths = 2132017155;

      private xml() {
      }
   }
}
