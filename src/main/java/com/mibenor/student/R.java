package com.mibenor.student;

public final class R {
    private R() {
    }

    public static final class color {
        private color() {
        }

        public static int black = 0x7f050021;
        public static int ic_launcher_background = 0x7f05006c;
        public static int primary = 0x7f0500c4;
        public static int purple_200 = 0x7f0500cd;
        public static int purple_500 = 0x7f0500ce;
        public static int purple_700 = 0x7f0500cf;
        public static int teal_200 = 0x7f0500dd;
        public static int teal_700 = 0x7f0500de;
        public static int white = 0x7f0500fe;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int circle_image = 0x7f070060;
        public static int create_account_user_icon = 0x7f070074;
        public static int footer = 0x7f07007a;
        public static int forgot_password = 0x7f07007b;
        public static int ic_admit_card = 0x7f07007e;
        public static int ic_appointment_letter = 0x7f07007f;
        public static int ic_drug_policy = 0x7f070081;
        public static int ic_exam_pattern = 0x7f070082;
        public static int ic_faq = 0x7f070083;
        public static int ic_join_now = 0x7f070084;
        public static int ic_launcher_background = 0x7f070086;
        public static int ic_launcher_foreground = 0x7f070087;
        public static int ic_menu_dashboard = 0x7f070088;
        public static int ic_pay_now = 0x7f07008d;
        public static int ic_pdf = 0x7f07008e;
        public static int ic_selection_letter = 0x7f070091;
        public static int icon_eligibility_test = 0x7f070092;
        public static int img_no_notification = 0x7f070093;
        public static int login_header = 0x7f070094;
        public static int logo_sm = 0x7f070095;
        public static int screen_bg = 0x7f0700b7;
        public static int verify_email = 0x7f0700cf;
        public static int ic_arrow_back = 0x7f0700d0;
        public static int ic_back = 0x7f0700d1;
    }

    public static final class font {
        private font() {
        }

        public static int lato_black = 0x7f080000;
        public static int lato_black_italic = 0x7f080001;
        public static int lato_bold = 0x7f080002;
        public static int lato_bold_italic = 0x7f080003;
        public static int lato_italic = 0x7f080004;
        public static int lato_light = 0x7f080005;
        public static int lato_light_italic = 0x7f080006;
        public static int lato_regular = 0x7f080007;
        public static int lato_thin = 0x7f080008;
        public static int lato_thin_italic = 0x7f080009;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static int ic_launcher = 0x7f0e0000;
        public static int ic_launcher_foreground = 0x7f0e0001;
        public static int ic_launcher_round = 0x7f0e0002;
    }

    public static final class string {
        private string() {
        }

        public static int app_name = 0x7f11001d;
        public static int cancel = 0x7f110025;
        public static int caption_forgot_password = 0x7f110026;
        public static int caption_new_password = 0x7f110027;
        public static int caption_verify_your_mobile = 0x7f110028;
        public static int confirm_password = 0x7f110043;
        public static int connection_error = 0x7f110044;
        public static int consent_create_account = 0x7f110045;
        public static int copyright = 0x7f110046;
        public static int create_account = 0x7f110047;
        public static int create_new_password = 0x7f110048;
        public static int delete = 0x7f11006a;
        public static int delete_my_profile = 0x7f11006b;
        public static int dob = 0x7f11006e;
        public static int edit_profile = 0x7f110070;
        public static int email_address = 0x7f110071;
        public static int enter_new_password = 0x7f110072;
        public static int forgot_password = 0x7f11007f;
        public static int full_name = 0x7f110080;
        public static int gcm_defaultSenderId = 0x7f110081;
        public static int gender = 0x7f110082;
        public static int google_api_key = 0x7f110083;
        public static int google_app_id = 0x7f110084;
        public static int google_crash_reporting_api_key = 0x7f110085;
        public static int google_storage_bucket = 0x7f110086;
        public static int information = 0x7f11008c;
        public static int login = 0x7f11008e;
        public static int mobile_num_or_whats_app = 0x7f1100a4;
        public static int mobile_number = 0x7f1100a5;
        public static int my_dashboard = 0x7f1100c9;
        public static int no_notification_caption = 0x7f1100cd;
        public static int no_notification_title = 0x7f1100ce;
        public static int note_create_account = 0x7f1100d0;
        public static int notification = 0x7f1100d1;
        public static int online_exam = 0x7f1100d4;
        public static int password = 0x7f1100d5;
        public static int payment = 0x7f1100db;
        public static int profile = 0x7f1100dd;
        public static int project_id = 0x7f1100de;
        public static int qualification = 0x7f1100df;
        public static int register = 0x7f1100e2;
        public static int resend_code = 0x7f1100e3;
        public static int save = 0x7f1100e4;
        public static int send = 0x7f1100e8;
        public static int send_otp = 0x7f1100e9;
        public static int show_password = 0x7f1100ea;
        public static int sign_out = 0x7f1100eb;
        public static int something_went_wrong = 0x7f1100ed;
        public static int state = 0x7f1100ee;
        public static int submit = 0x7f1100f0;
        public static int terms_and_conditions = 0x7f1100f5;
        public static int update = 0x7f11010f;
        public static int user_id = 0x7f110110;
        public static int verify = 0x7f110111;
        public static int verify_your_email = 0x7f110112;
        public static int welcome_to_hbims = 0x7f110113;
        public static int your_gateway = 0x7f110114;
        public static int download_file = 0x7f110115;
        public static int should_delete_profile = 0x7f110116;
    }

    public static final class style {
        private style() {
        }

        public static int Theme_HBIMSStudent = 0x7f1201a4;
    }

    public static final class xml {
        private xml() {
        }

        public static int backup_rules = 0x7f140000;
        public static int data_extraction_rules = 0x7f140001;
        public static int file_paths = 0x7f140002;
    }
}
