package com.sellelia.nokatmaghribiya182016;

public final class R {
    public static final class attr {
        public static final int adSize = 2130771968;
        public static final int adSizes = 2130771969;
        public static final int adUnitId = 2130771970;
        public static final int circleCrop = 2130771973;
        public static final int imageAspectRatio = 2130771972;
        public static final int imageAspectRatioAdjust = 2130771971;
    }

    public static final class color {
        public static final int DetailBG = 2131165184;
        public static final int Dtail_text_color = 2131165185;
        public static final int adsbg = 2131165186;
        public static final int background = 2131165187;
        public static final int name_txt_color = 2131165188;
        public static final int separator = 2131165189;
    }

    public static final class drawable {
        public static final int circular_progress_bar = 2130837504;
        public static final int common_full_open_on_phone = 2130837505;
        public static final int common_ic_googleplayservices = 2130837506;
        public static final int facebook_logo = 2130837507;
        public static final int form = 2130837508;
        public static final int ic_launcher = 2130837509;
        public static final int loading = 2130837510;
        public static final int more_apps_button = 2130837511;
        public static final int rate_us_button = 2130837512;
        public static final int row = 2130837513;
        public static final int splash_background = 2130837514;
        public static final int titlebar = 2130837515;
    }

    public static final class id {
        public static final int LinearLayout1 = 2131230720;
        public static final int Rateus = 2131230738;
        public static final int adView = 2131230721;
        public static final int adjust_height = 2131230735;
        public static final int adjust_width = 2131230736;
        public static final int facebook = 2131230739;
        public static final int imageView1 = 2131230722;
        public static final int linearLayout1 = 2131230723;
        public static final int listRecipes = 2131230724;
        public static final int lytContent = 2131230725;
        public static final int lytDetail = 2131230726;
        public static final int lytItem = 2131230727;
        public static final int lytTitleBar = 2131230728;
        public static final int moreapps = 2131230740;
        public static final int none = 2131230737;
        public static final int prgLoading = 2131230729;
        public static final int sclDetail = 2131230730;
        public static final int textView1 = 2131230731;
        public static final int txtDirections = 2131230732;
        public static final int txtRecipeName = 2131230733;
        public static final int txtTitleApp = 2131230734;
    }

    public static final class integer {
        public static final int google_play_services_version = 2131296256;
    }

    public static final class layout {
        public static final int recipe_detail = 2130903040;
        public static final int recipes_list = 2130903041;
        public static final int row = 2130903042;
        public static final int splash_screen = 2130903043;
    }

    public static final class raw {
        public static final int gtm_analytics = 2131034112;
    }

    public static final class string {
        public static final int Click_message = 2131099678;
        public static final int Facebook = 2131099679;
        public static final int Interstitial_id = 2131099680;
        public static final int More_apps = 2131099681;
        public static final int Rate_us = 2131099682;
        public static final int accept = 2131099683;
        public static final int admob_id = 2131099684;
        public static final int app_name = 2131099685;
        public static final int auth_google_play_services_client_facebook_display_name = 2131099686;
        public static final int auth_google_play_services_client_google_display_name = 2131099687;
        public static final int common_android_wear_notification_needs_update_text = 2131099648;
        public static final int common_android_wear_update_text = 2131099649;
        public static final int common_android_wear_update_title = 2131099650;
        public static final int common_google_play_services_api_unavailable_text = 2131099651;
        public static final int common_google_play_services_enable_button = 2131099652;
        public static final int common_google_play_services_enable_text = 2131099653;
        public static final int common_google_play_services_enable_title = 2131099654;
        public static final int common_google_play_services_error_notification_requested_by_msg = 2131099655;
        public static final int common_google_play_services_install_button = 2131099656;
        public static final int common_google_play_services_install_text_phone = 2131099657;
        public static final int common_google_play_services_install_text_tablet = 2131099658;
        public static final int common_google_play_services_install_title = 2131099659;
        public static final int common_google_play_services_invalid_account_text = 2131099660;
        public static final int common_google_play_services_invalid_account_title = 2131099661;
        public static final int common_google_play_services_needs_enabling_title = 2131099662;
        public static final int common_google_play_services_network_error_text = 2131099663;
        public static final int common_google_play_services_network_error_title = 2131099664;
        public static final int common_google_play_services_notification_needs_update_title = 2131099665;
        public static final int common_google_play_services_notification_ticker = 2131099666;
        public static final int common_google_play_services_sign_in_failed_text = 2131099667;
        public static final int common_google_play_services_sign_in_failed_title = 2131099668;
        public static final int common_google_play_services_unknown_issue = 2131099669;
        public static final int common_google_play_services_unsupported_text = 2131099670;
        public static final int common_google_play_services_unsupported_title = 2131099671;
        public static final int common_google_play_services_update_button = 2131099672;
        public static final int common_google_play_services_update_text = 2131099673;
        public static final int common_google_play_services_update_title = 2131099674;
        public static final int common_google_play_services_updating_text = 2131099675;
        public static final int common_google_play_services_updating_title = 2131099676;
        public static final int common_open_on_phone = 2131099677;
        public static final int create_calendar_message = 2131099688;
        public static final int create_calendar_title = 2131099689;
        public static final int decline = 2131099690;
        public static final int store_picture_message = 2131099691;
        public static final int store_picture_title = 2131099692;
    }

    public static final class style {
        public static final int Theme_IAPTheme = 2131361792;
    }

    public static final class xml {
        public static final int app_tracker = 2130968576;
    }

    public static final class styleable {
        public static final int[] AdsAttrs = new int[]{2130771968, 2130771969, 2130771970};
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] LoadingImageView = new int[]{2130771971, 2130771972, 2130771973};
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
    }
}
