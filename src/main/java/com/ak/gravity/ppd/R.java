package com.ak.gravity.ppd;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int button_skip=0x7f020000;
        public static final int rounded_corners=0x7f020001;
    }
    public static final class id {
        public static final int modal_alert_container=0x7f070002;
        public static final int modal_overlay_container=0x7f070003;
        public static final int skipButton=0x7f070001;
        public static final int videoView=0x7f070000;
    }
    public static final class layout {
        public static final int android_video_player=0x7f040000;
        public static final int modal_alert_container=0x7f040001;
        public static final int modal_overlay_container=0x7f040002;
    }
    public static final class mipmap {
        public static final int icon=0x7f030000;
        public static final int icon_background=0x7f030001;
        public static final int icon_foreground=0x7f030002;
        public static final int icon_round=0x7f030003;
    }
    public static final class raw {
        public static final int introen=0x7f050000;
        public static final int introfr=0x7f050001;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
    }
}
