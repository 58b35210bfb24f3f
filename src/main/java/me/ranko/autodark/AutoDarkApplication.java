/*
 * Initialises Sui once per process at start-up and keeps the returned flag in a static field that
 * others read.
 */
package me.ranko.autodark;

import android.app.Application;

import rikka.sui.Sui;

public class AutoDarkApplication extends Application {
    /**
     * Whether Sui, rather than the Shizuku app, serves the Shizuku API; set when the app starts.
     */
    public static boolean isSui;

    @Override
    public void onCreate() {
        super.onCreate();
        isSui = Sui.init(getPackageName());
    }
}
