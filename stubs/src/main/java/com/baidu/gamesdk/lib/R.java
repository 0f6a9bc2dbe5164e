// Stand-in for the Baidu game SDK library's R class, as a build makes it for a library (fields not
// final). The app uses only id.root and id.icon; they hold the same numbers as the app's
// com.garsanex.bwysz_new.R.id.root and R.id.icon, as a merged library R would.
package com.baidu.gamesdk.lib;

public final class R {
    public static final class id {
        public static int root = 0x7f0c0485;
        public static int icon = 0x7f0c04c1;
    }
}
