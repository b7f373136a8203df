package com.valsarex.hexagems;

public final class R {
    public static final class attr {
    }

    public static final class drawable {
        public static final int icon = 2130837504;
        public static final int roundedbg = 2130837505;
        public static final int roundedselector = 2130837506;
        public static final int stub = 2130837507;
    }

    public static final class id {
        public static final int adView = 2131034117;
        public static final int adsWrapper = 2131034116;
        public static final int back = 2131034119;
        public static final int gameList = 2131034120;
        public static final int imgGameLogo = 2131034113;
        public static final int txtGameDesc = 2131034115;
        public static final int txtGameName = 2131034114;
        public static final int txtTitle = 2131034118;
        public static final int webView = 2131034112;
    }

    public static final class layout {
        public static final int appwall = 2130903040;
        public static final int gameitem = 2130903041;
        public static final int moregame = 2130903042;
    }

    public static final class string {
        public static final int app_name = 2130968577;
        public static final int hello = 2130968576;
    }
}
