package com.example.youjoydangbei;

public final class R {

    public static final class dimen {
        public static final int pay_result_10_0 = 2131165203;
        public static final int pay_result_12_0 = 2131165202;
        public static final int pay_result_14_0 = 2131165201;
        public static final int pay_result_15 = 2131165194;
        public static final int pay_result_160 = 2131165186;
        public static final int pay_result_18_0 = 2131165200;
        public static final int pay_result_2 = 2131165195;
        public static final int pay_result_20 = 2131165187;
        public static final int pay_result_200 = 2131165193;
        public static final int pay_result_20_0 = 2131165199;
        public static final int pay_result_22_0 = 2131165198;
        public static final int pay_result_24_0 = 2131165197;
        public static final int pay_result_264 = 2131165190;
        public static final int pay_result_3 = 2131165191;
        public static final int pay_result_31 = 2131165192;
        public static final int pay_result_417 = 2131165189;
        public static final int pay_result_5 = 2131165196;
        public static final int pay_result_60 = 2131165188;
        public static final int pay_result_80 = 2131165185;
        public static final int pay_result_8_0 = 2131165204;
        public static final int pay_result_90 = 2131165184;
    }

    public static final class drawable {
        public static final int button_bg = 2130837532;
        public static final int ic_launcher = 2130837584;
        public static final int third_pay_result_bg = 2130837678;
    }

    public static final class id {
        public static final int btn_sure = 2131427353;
    }

    public static final class layout {
        public static final int activity_third_pay_result = 2130903047;
    }

    public static final class raw {
        public static final int button = 2131099648;
    }

    public static final class string {
        public static final int app_name = 2131230720;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131296256;
        public static final int AppTheme = 2131296257;
    }
}
