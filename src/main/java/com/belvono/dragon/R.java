package com.belvono.dragon;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
    }
    public static final class string {
        public static final int app_name=0x7f030000;

        public static final int exit_message=0x7f030002;
        public static final int exit_neutral_button=0x7f030004;
        public static final int exit_positive_button=0x7f030003;
        public static final int exit_title=0x7f030001;
    }
}
