/*
 * Logs at info level only while the static ISSHOW switch, off by default, is on.
 */
package com.garsanex.niuniu;

import android.util.Log;

public class NiuLogUtil {
    public static  boolean ISSHOW  = false;

    public static  void showLOG(String  flag,String showInfo){
           if(ISSHOW){
               Log.i(flag, showInfo);
           }
    }
}
