// Stand-in for the Lebian update SDK's GameSdk (com.excelliance.kxqp.sdk): the update check run at
// start. No update is ever offered. The app passes null for the callback, so its type is Object.
package com.excelliance.kxqp.sdk;

import android.app.Activity;

public class GameSdk {
    public static void queryUpdate(Activity activity, Object callback, boolean flag) {
    }
}
