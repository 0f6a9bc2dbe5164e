// Stand-in for the Baidu mobile game SDK's ActivityAnalytics: per-activity usage statistics.
// Nothing is counted or sent; the calls the app makes are accepted and do nothing.
package com.baidu.gamesdk;

import android.app.Activity;

public class ActivityAnalytics {
    public ActivityAnalytics(Activity activity) {
    }

    public void onResume() {
    }

    public void onPause() {
    }
}
