package com.renlevia.app.utils;

import android.util.Log;

/**
 * The app's log switch: mDebuggable 7 logs everything, 0 logs nothing.
 */
public class LogUtils {

    public static final int LEVEL_ERROR = 5;
    public static final int LEVEL_ALL = 7;

    private static final String TAG = "FoodApp";

    public static int mDebuggable = LEVEL_ALL;

    public static void e(String msg) {
        if (mDebuggable >= LEVEL_ERROR) {
            Log.e(TAG, msg);
        }
    }
}
