package sniper.honor.real3d.shooter.assassin.free.android;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int btn_rounded_selector = 2131230955;
        public static final int dialog_bg = 2131231008;
        public static final int dialog_negative_btn_bg = 2131231009;
        public static final int dialog_positive_btn_bg = 2131231010;
        public static final int folder = 2131231011;
        public static final int icon = 2131231024;
        public static final int last_closebutton = 2131231025;
        public static final int last_shadowbg = 2131231026;
        public static final int last_startbutton = 2131231027;
        public static final int last_tyopfram01 = 2131231028;
        public static final int last_xuanguanbutton1 = 2131231029;
        public static final int setting = 2131231214;
        public static final int splash = 2131231215;

        private drawable() {
        }
    }

    public static final class id {
        public static final int btn_cdk = 2131361971;
        public static final int btn_consent = 2131361972;
        public static final int btn_exit = 2131361973;
        public static final int et = 2131362078;
        public static final int et_cdk = 2131362079;
        public static final int img1 = 2131362134;
        public static final int img2 = 2131362135;
        public static final int iv_folder = 2131362147;
        public static final int iv_setting = 2131362148;
        public static final int main_layout_container = 2131362164;
        public static final int permissions_dialog_btn_exit = 2131362435;
        public static final int permissions_dialog_btn_settings = 2131362436;
        public static final int permissions_dialog_tv_message = 2131362437;
        public static final int permissions_dialog_tv_title = 2131362438;
        public static final int rl = 2131362460;
        public static final int rl_btn = 2131362461;
        public static final int rl_img = 2131362462;
        public static final int tv_explain = 2131362598;
        public static final int tv_phone = 2131362599;
        public static final int tv_phone_mesg = 2131362600;
        public static final int tv_state = 2131362601;
        public static final int tv_storage = 2131362602;
        public static final int tv_storage_mesg = 2131362603;
        public static final int tv_title = 2131362604;

        private id() {
        }
    }

    public static final class layout {
        public static final int acitivity_main = 2131558428;
        public static final int activity_splash = 2131558429;
        public static final int permission_sniper = 2131558596;
        public static final int permissions_dialog = 2131558597;
        public static final int sniper_cdk_dialog = 2131558601;
        public static final int sniper_permission = 2131558602;

        private layout() {
        }
    }

    public static final class string {
        public static final int ADJUST_APP_TOKEN = 2131820544;
        public static final int ADJUST_APP_TOKEN_SHAREIT = 2131820545;
        public static final int ONE_SIGNAL_APP_ID = 2131820547;
        public static final int PRODUCT_64_KEY = 2131820548;
        public static final int app_id = 2131820631;
        public static final int app_name = 2131820632;
        public static final int default_web_client_id = 2131820698;
        public static final int facebook_app_id = 2131820721;
        public static final int firebase_database_url = 2131820726;
        public static final int game_view_content_description = 2131820727;
        public static final int gcm_defaultSenderId = 2131820728;
        public static final int google_api_key = 2131820729;
        public static final int google_app_id = 2131820730;
        public static final int google_crash_reporting_api_key = 2131820731;
        public static final int google_storage_bucket = 2131820732;
        public static final int permissions_dialog_allow = 2131820864;
        public static final int permissions_dialog_cancel = 2131820865;
        public static final int permissions_dialog_msg = 2131820866;
        public static final int permissions_dialog_title = 2131820867;
        public static final int project_id = 2131820868;
        public static final int signin_other_error = 2131820877;
        public static final int text1 = 2131820879;
        public static final int text2 = 2131820880;
        public static final int text3 = 2131820881;
        public static final int text4 = 2131820882;
        public static final int text5 = 2131820883;
        public static final int text6 = 2131820884;
        public static final int text7 = 2131820885;
        public static final int text_consent = 2131820886;
        public static final int text_exit = 2131820887;

        private string() {
        }
    }

    public static final class color {
        public static final int DarkBlue = 2131099648;
        public static final int DimGray = 2131099649;
        public static final int White = 2131099650;
        public static final int a = 2131099651;
        public static final int black = 2131099715;
        public static final int darkblue = 2131099765;
        public static final int gray = 2131099812;
        public static final int green = 2131099813;
        public static final int transparent = 2131100376;
        public static final int white = 2131100431;

        private color() {
        }
    }

    public static final class style {
        public static final int UnityThemeSelector = 2131886842;
        public static final int custom_dialog = 2131887227;

        private style() {
        }
    }

    public static final class xml {
        public static final int backup_descriptor = 2132017152;
        public static final int network_security_config = 2132017156;

        private xml() {
        }
    }
}
