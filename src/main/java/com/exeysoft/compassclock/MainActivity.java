/*
 * Drives the main clock screen. onCreate picks a theme from the saved mode, loads the lunar name
 * tables and wires the six buttons. onResume applies the current settings and starts a tick that
 * runs ClockHandUpdater kind 6 on this activity and reposts itself every second on the main
 * looper; onPause removes it. The public date, time and name fields are open to other classes, and
 * shownMode lets a mode changed elsewhere be caught on return. Settings come from the AppSettings
 * instance that the application sets at process start.
 */
package com.exeysoft.compassclock;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import unnamed.AppSettings;
import unnamed.ClockHandUpdater;
import unnamed.CustomLinearLayoutParams;
import unnamed.DrawableLoader;
import unnamed.MainClickListener;

/**
 * The launcher screen: the ring dials (or the analog clock) turned to the current date and time
 * once a second, and the six buttons. The fields hold what each dial shows now.
 */
public class MainActivity extends Activity {
    public ImageView sizeToggleView;
    public String shengXiao;
    public String ganZhi;
    public String lunarMonth;
    public String lunarDay;
    /**
     * The four name tables are read from resources in onCreate and stay null before it.
     */
    public String[] shengXiaoList;
    public String[] ganZhiList;
    public String[] lunarMonthList;
    public String[] lunarDayList;
    public int year;
    public int month;
    public int day;
    public int week;
    public int shiChen;
    public int hour;
    public int minute;
    public int second;
    // The mode this screen's theme was made with; another one on resume recreates the screen.
    private int shownMode;
    /**
     * Bound to the main looper, so the tick runs on the UI thread, where views may be touched.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Each run makes a fresh ClockHandUpdater of kind 6 for this screen, then schedules
            // the next run one second later; removing the callbacks in onPause is what ends this
            // loop.
            new ClockHandUpdater(6, MainActivity.this).run();
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Kept so onResume can compare; 1 and 2 force light and dark, and any other value follows
        // the system through the DayNight theme.
        shownMode = AppSettings.getInstance().mode;
        if (shownMode == 1) {
            setTheme(android.R.style.Theme_DeviceDefault_Light);
        } else if (shownMode == 2) {
            setTheme(android.R.style.Theme_DeviceDefault);
        } else {
            setTheme(android.R.style.Theme_DeviceDefault_DayNight);
        }
        // The theme is set before super.onCreate and setContentView, since views inflated
        // afterward take their attributes from it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        shengXiaoList = getResources().getStringArray(R.array.sheng_xiao_list);
        ganZhiList = getResources().getStringArray(R.array.gan_zhi_list);
        lunarMonthList = getResources().getStringArray(R.array.lunar_month_list);
        lunarDayList = getResources().getStringArray(R.array.lunar_day_list);
        sizeToggleView = findViewById(R.id.sizeToggleView);
        // The position in this array is the index each MainClickListener gets, so reordering it
        // changes which index a button passes on.
        int[] buttons = {R.id.settingsButton, R.id.modeButton, R.id.sizeButton, R.id.alternateButton,
                R.id.privacyButton, R.id.termsButton};
        for (int i = 0; i < buttons.length; i++) {
            findViewById(buttons[i]).setOnClickListener(new MainClickListener(this, i));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Settings changed on the settings screen take effect here.
        if (AppSettings.getInstance().mode != shownMode) {
            updateMode();
            // Returning skips the icon, size, face and tick refresh below on this pass.
            return;
        }
        sizeToggleView.setImageDrawable(DrawableLoader.getDrawable(this, AppSettings.getInstance().largeSize
                ? R.drawable.icon_arrow_down_forward_and_arrow_up_backward
                : R.drawable.icon_arrow_up_backward_and_arow_down_forward));
        updateSize();
        updateAlternate();
        // Runs the first tick at once instead of a second later, and that run posts the following
        // ones.
        tick.run();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the once-a-second updates while the screen is not in front; onResume restarts
        // them.
        handler.removeCallbacks(tick);
    }

    public void updateMode() {
        new ClockHandUpdater(0, this).run();
    }

    /** Large dials take the screen's width, small ones two thirds of it. */
    public void updateSize() {
        int width = getResources().getDisplayMetrics().widthPixels;
        // Multiplying before dividing keeps integer precision: a 1080-pixel-wide screen gives 1080
        // when large and 1080 * 2 / 3 = 720 when small, and the area is square.
        int size = AppSettings.getInstance().largeSize ? width : width * 2 / 3;
        CustomLinearLayoutParams params = new CustomLinearLayoutParams(size, size);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        findViewById(R.id.dialArea).setLayoutParams(params);
    }

    public void updateAlternate() {
        boolean alternate = AppSettings.getInstance().alternateEnabled;
        // Exactly one of the two faces shows; GONE rather than INVISIBLE also frees the hidden
        // one's space.
        findViewById(R.id.analogClock).setVisibility(alternate ? View.VISIBLE : View.GONE);
        findViewById(R.id.ringDials).setVisibility(alternate ? View.GONE : View.VISIBLE);
    }
}
