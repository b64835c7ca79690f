package com.jalmerio.djlight;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int fade_in_dialog = 2130771996;
        public static int fade_out_dialog = 2130771997;

        private anim() {
        }
    }

    public static final class color {
        public static int colorAccent = 2131034162;
        public static int colorPrimary = 2131034163;
        public static int colorPrimaryDark = 2131034164;
        public static int white = 2131034323;

        private color() {
        }
    }

    public static final class drawable {
        public static int desk = 2131165313;
        public static int disco_icon = 2131165314;
        public static int dj_app_icon = 2131165315;
        public static int gradient_bg = 2131165318;
        public static int gradient_bg_hover = 2131165319;
        public static int icon_share = 2131165331;
        public static int knob = 2131165332;
        public static int knod_indicator = 2131165333;
        public static int led_off = 2131165334;
        public static int led_on = 2131165335;
        public static int list_selector = 2131165336;
        public static int off = 2131165359;
        public static int off_button = 2131165360;
        public static int on = 2131165361;
        public static int on_button = 2131165362;
        public static int pressed = 2131165363;
        public static int rounded_corner = 2131165364;
        public static int t_next = 2131165365;
        public static int t_pause = 2131165366;
        public static int t_play = 2131165367;
        public static int t_playlist = 2131165368;
        public static int t_previous = 2131165369;
        public static int t_repeat = 2131165370;
        public static int t_repeat_on = 2131165371;
        public static int torch_off = 2131165375;
        public static int torch_on = 2131165376;
        public static int torch_on_off = 2131165377;

        private drawable() {
        }
    }

    public static final class id {
        public static int activity_main_layout = 2131230782;
        public static int adView = 2131230783;
        public static int adView2 = 2131230784;
        public static int bg = 2131230794;
        public static int btnNext = 2131230802;
        public static int btnOK = 2131230803;
        public static int btnPlay = 2131230804;
        public static int btnPlaylist = 2131230805;
        public static int btnPrevious = 2131230806;
        public static int btnRepeat = 2131230807;
        public static int btnUpdate = 2131230808;
        public static int dialogMessage = 2131230840;
        public static int dialogTitle = 2131230841;
        public static int indicator = 2131230872;
        public static int knob_container = 2131230876;
        public static int list_adView = 2131230885;
        public static int list_adView2 = 2131230886;
        public static int on_off_button = 2131230929;
        public static int share_app = 2131230965;
        public static int songCurrentDurationLabel = 2131230977;
        public static int songProgressBar = 2131230978;
        public static int songTitle = 2131230979;
        public static int songTotalDurationLabel = 2131230980;
        public static int torch = 2131231024;
        public static int upper_frame = 2131231035;
        public static int view_led_on = 2131231037;
        public static int web_view = 2131231040;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_main = 2131427356;
        public static int full_ad_screen = 2131427376;
        public static int led_view = 2131427377;
        public static int my_dialog_frag_layout = 2131427406;
        public static int playlist = 2131427413;
        public static int playlist_item = 2131427414;

        private layout() {
        }
    }

    public static final class string {
        public static int admob_app_id = 2131558427;
        public static int app_name = 2131558429;
        public static int common_google_play_services_unknown_issue = 2131558445;
        public static int default_web_client_id = 2131558456;
        public static int firebase_database_url = 2131558465;
        public static int footer_one = 2131558466;
        public static int footer_two = 2131558467;
        public static int gcm_defaultSenderId = 2131558468;
        public static int google_api_key = 2131558469;
        public static int google_app_id = 2131558470;
        public static int google_crash_reporting_api_key = 2131558471;
        public static int google_storage_bucket = 2131558472;
        public static int interstitial_back = 2131558475;
        public static int later = 2131558476;
        public static int list_footer = 2131558477;
        public static int list_footer_two = 2131558478;
        public static int never = 2131558516;
        public static int noti_one = 2131558517;
        public static int noti_two = 2131558518;
        public static int ok = 2131558529;
        public static int per_dialog_title = 2131558535;
        public static int per_dialog_txt = 2131558536;
        public static int project_id = 2131558537;
        public static int rate_title = 2131558538;
        public static int rate_txt = 2131558539;

        private string() {
        }
    }

    public static final class style {
        public static int AppTheme = 2131623943;
        public static int MyDialogTheme = 2131624167;
        public static int ThemeOverlay_AppCompat = 2131624388;
        public static int dialog_animation_fade = 2131624611;

        private style() {
        }
    }
}
