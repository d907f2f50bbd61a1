package com.exeysoft.compassclock;

import android.app.Application;

import unnamed.AppSettings;

/**
 * Creates the one AppSettings instance when the app's process starts.
 */
public class ClockApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // Every other class reads this through getInstance, which returns null until this line has
        // run.
        AppSettings.instance = new AppSettings(this);
    }
}
