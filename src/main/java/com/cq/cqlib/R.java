package com.cq.cqlib;

/**
 * 资源ID类，引用包名相同的资源
 */
public final class R {
    public static final class drawable {
        public static final int button_bg = 0x7f02001c;
        public static final int third_pay_result_bg = 0x7f0200ae;
    }

    public static final class layout {
        public static final int activity_third_pay_result = 0x7f030007;
    }

    public static final class id {
        public static final int btn_sure = 0x7f0b0019;
    }

    public static final class raw {
        public static final int button = 0x7f060000;
    }

    public static final class dimen {
        public static final int pay_result_90 = 0x7f070000;
        public static final int pay_result_80 = 0x7f070001;
        public static final int pay_result_160 = 0x7f070002;
        public static final int pay_result_20 = 0x7f070003;
        public static final int pay_result_60 = 0x7f070004;
        public static final int pay_result_417 = 0x7f070005;
        public static final int pay_result_264 = 0x7f070006;
        public static final int pay_result_3 = 0x7f070007;
        public static final int pay_result_31 = 0x7f070008;
        public static final int pay_result_200 = 0x7f070009;
        public static final int pay_result_15 = 0x7f07000a;
        public static final int pay_result_2 = 0x7f07000b;
        public static final int pay_result_5 = 0x7f07000c;
        public static final int pay_result_24_0 = 0x7f07000d;
        public static final int pay_result_22_0 = 0x7f07000e;
        public static final int pay_result_20_0 = 0x7f07000f;
        public static final int pay_result_18_0 = 0x7f070010;
        public static final int pay_result_14_0 = 0x7f070011;
        public static final int pay_result_12_0 = 0x7f070012;
        public static final int pay_result_10_0 = 0x7f070013;
        public static final int pay_result_8_0 = 0x7f070014;
    }

}
