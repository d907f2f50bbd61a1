/*
 * Runs one of several jobs, chosen by an integer kind, on a shared target object that each job
 * casts to the type it needs. The largest job reads the current time and today's database row. It
 * compares each value with the copy kept on the main activity and starts rotation animations on
 * dial images, mostly only for values that changed, then stores the new values so the next run
 * compares against them. Another job steps spring motions frame by frame and reposts itself
 * through the Choreographer while any remain. Others recreate an activity, load a font and report
 * through callbacks, send lifecycle pause and stop events, or run single-shot tasks.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Build;
import android.os.SystemClock;
import android.os.Trace;
import android.view.Choreographer;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import com.exeysoft.compassclock.MainActivity;
import com.exeysoft.compassclock.R;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;

/**
 * Each instance is bound to one kind and one target for its lifetime. run() casts target to the
 * type the chosen branch expects, so pairing a kind with a target of another type throws
 * ClassCastException when it runs.
 */
public final class ClockHandUpdater implements Runnable {
    /**
     * Selects the branch in run(): 0 through 8 have their own cases, and every other value falls
     * to the side-sheet branch.
     */
    public final int kind;
    /**
     * Input shared by all branches; its expected type depends on kind, e.g. an Activity for 0, a
     * scheduler for 1 and the main activity for 6.
     */
    public final Object target;

    public ClockHandUpdater(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Runs for kind 6 and updates every dial from the current time. Each dial compares the fresh
     * value with a field kept on MainActivity, animates from the old angle to the new one and
     * writes the field back, so those fields are the memory between calls. Without the write-back
     * a dial would re-animate on every call. Every rotation pivots at the view centre and keeps
     * its end angle through setFillAfter; dial animations last 350 ms and analogue hands 150 ms.
     */
    private void refreshClockHands() {
        MainActivity mainActivity = (MainActivity) target;
        // One Calendar snapshot feeds every field, so all dials agree on the same instant even if
        // the call straddles a second boundary.
        Calendar calendar = Calendar.getInstance();
        // MONTH is 0-based; HOUR_OF_DAY runs from 0 to 23.
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        // Shifts DAY_OF_WEEK so Monday (2) becomes 0 and Saturday (7) becomes 5. Sunday (1)
        // becomes -1, so Sunday's angle sits one step before Monday rather than after Saturday.
        int offset = dayOfWeek - 2;

        ContextHolder contextHolder;
        // The holder is created once under the class lock and kept in the static instance, so
        // concurrent first calls share one holder. Its value is then used as the database.
        synchronized (ContextHolder.class) {
            contextHolder = ContextHolder.instance;
            if (contextHolder == null) {
                contextHolder = new ContextHolder(mainActivity, 0);
                ContextHolder.instance = contextHolder;
            }
        }
        // The month is turned 1-based for the query, e.g. a Calendar month of 0 queries 月 = 1.
        // Only the first row in ID order is read.
        String xsql = "SELECT * FROM 黄历 WHERE 年 = " + year + " AND 月 = " + (month + 1) + " AND 日 = " + day + " ORDER BY ID";
        SQLiteDatabase db = (SQLiteDatabase)contextHolder.value;
        String lunarMonth = null;
        String lunarDay = null;
        String shengXiao = null;
        String ganZhi = null;
        CalendarRecord calendarRecord = null;
        Cursor cursor = db.rawQuery(xsql,null); // 传入的sql语句
        // If no row matches, calendarRecord stays null and all four lunar dials below are skipped
        // for this call, keeping their last state.
        if(cursor.moveToFirst()){
            lunarMonth = cursor.getString(cursor.getColumnIndexOrThrow("农历月"));
            lunarDay = cursor.getString(cursor.getColumnIndexOrThrow("农历日"));
            shengXiao = cursor.getString(cursor.getColumnIndexOrThrow("生肖"));
            ganZhi = cursor.getString(cursor.getColumnIndexOrThrow("干支"));
            calendarRecord = new CalendarRecord();
            calendarRecord.lunarMonth = lunarMonth;
            calendarRecord.lunarDay = lunarDay;
            calendarRecord.shengXiao = shengXiao;
            calendarRecord.ganZhi = ganZhi;
        }
        // Closed right after the single read, whether or not a row was found.
        cursor.close();

        // shengXiao dial: twelve positions 30 degrees apart. Both indexes fall back to 0 when no
        // list entry equals the value.
        if(calendarRecord != null && !Objects.equals(mainActivity.shengXiao, calendarRecord.shengXiao)) {
            int newPosition = 0;
            int preposition = 0;
            String[] shengXiaoList = mainActivity.shengXiaoList;
            for (int n = 0; n < shengXiaoList.length; n++) {
                if (Objects.equals(calendarRecord.shengXiao, shengXiaoList[n])) {
                    newPosition = n;
                    break;
                }
            }

            for (int n = 0; n < shengXiaoList.length; n++) {
                if (Objects.equals(mainActivity.shengXiao, shengXiaoList[n])) {
                    preposition = n;
                    break;
                }
            }

            ImageView animalImageView = mainActivity.findViewById(R.id.animalImageView);
            // Wrap-around: going from index 11 to 0 would rotate backwards from 330 to 0 degrees.
            // Starting from -1 instead makes it a forward 30-degree step from -30 to 0.
            if (preposition == 11) {
                preposition = -1;
            }
            RotateAnimation rotateAnimation;
            rotateAnimation = new RotateAnimation(preposition * 30, newPosition * 30, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            LinearInterpolator lit = new LinearInterpolator();
            rotateAnimation.setInterpolator(lit);
            rotateAnimation.setDuration(350);//设置动画持续时间
            rotateAnimation.setRepeatCount(0);//设置重复次数
            rotateAnimation.setFillAfter(true);
            rotateAnimation.setStartOffset(10);
            animalImageView.startAnimation(rotateAnimation);
            // Stored only after the animation has started, so the next call sees no change and
            // leaves the dial alone.
            mainActivity.shengXiao = calendarRecord.shengXiao;
        }
        // ganZhi dial: positions 6 degrees apart, so sixty fill the circle. Index 59 is remapped
        // to -1 for the same forward wrap, e.g. 59 to 0 animates from -6 to 0 degrees.
        if(calendarRecord != null && !Objects.equals(mainActivity.ganZhi, calendarRecord.ganZhi)) {
            int newPosition = 0;
            int preposition = 0;
            String[] list = mainActivity.ganZhiList;
            for (int n = 0; n < list.length; n++) {
                if (Objects.equals(calendarRecord.ganZhi, list[n])) {
                    newPosition = n;
                    break;
                }
            }

            for (int n = 0; n < list.length; n++) {
                if (Objects.equals(mainActivity.ganZhi, list[n])) {
                    preposition = n;
                    break;
                }
            }

            ImageView ganZhiImageView = mainActivity.findViewById(R.id.ganZhiImageView);
            if (preposition == 59) {
                preposition = -1;
            }
            RotateAnimation rotateAnimation;
            rotateAnimation = new RotateAnimation(preposition * 6, newPosition * 6, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            LinearInterpolator lit = new LinearInterpolator();
            rotateAnimation.setInterpolator(lit);
            rotateAnimation.setDuration(350);//设置动画持续时间
            rotateAnimation.setRepeatCount(0);//设置重复次数
            rotateAnimation.setFillAfter(true);
            rotateAnimation.setStartOffset(10);
            ganZhiImageView.startAnimation(rotateAnimation);
            mainActivity.ganZhi = calendarRecord.ganZhi;
        }

        // lunarMonth dial: 30-degree steps with the same 11-to--1 wrap as the shengXiao dial.
        if(calendarRecord != null && !Objects.equals(mainActivity.lunarMonth, calendarRecord.lunarMonth)) {
            int newPosition = 0;
            int preposition = 0;
            String[] list = mainActivity.lunarMonthList;
            for (int n = 0; n < list.length; n++) {
                if (Objects.equals(calendarRecord.lunarMonth, list[n])) {
                    newPosition = n;
                    break;
                }
            }

            for (int n = 0; n < list.length; n++) {
                if (Objects.equals(mainActivity.lunarMonth, list[n])) {
                    preposition = n;
                    break;
                }
            }

            ImageView yueImageView = mainActivity.findViewById(R.id.yueImageView);
            if (preposition == 11) {
                preposition = -1;
            }
            RotateAnimation rotateAnimation;
            rotateAnimation = new RotateAnimation(preposition * 30, newPosition * 30, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            LinearInterpolator lit = new LinearInterpolator();
            rotateAnimation.setInterpolator(lit);
            rotateAnimation.setDuration(350);//设置动画持续时间
            rotateAnimation.setRepeatCount(0);//设置重复次数
            rotateAnimation.setFillAfter(true);
            rotateAnimation.setStartOffset(10);
            yueImageView.startAnimation(rotateAnimation);
            mainActivity.lunarMonth = calendarRecord.lunarMonth;
        }

        // lunarDay dial: 12-degree steps, thirty positions per turn. Index 29 is remapped to -1,
        // so 29 to 0 animates from -12 to 0 degrees.
        if(calendarRecord != null && !Objects.equals(mainActivity.lunarDay, calendarRecord.lunarDay)){
            int newPosition = 0;
            int preposition = 0;
            String[] list = mainActivity.lunarDayList;
            for (int n = 0; n < list.length; n++){
                if (Objects.equals(calendarRecord.lunarDay, list[n])) {
                    newPosition = n;
                    break;
                }
            }

            for (int n = 0; n < list.length; n++){
                if (Objects.equals(mainActivity.lunarDay, list[n])) {
                    preposition = n;
                    break;
                }
            }

            ImageView riImageView = mainActivity.findViewById(R.id.riImageView);
            if (preposition == 29) {
                preposition = -1;
            }
            RotateAnimation rotateAnimation;
            rotateAnimation = new RotateAnimation(preposition * 12, newPosition * 12, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            LinearInterpolator lit = new LinearInterpolator();
            rotateAnimation.setInterpolator(lit);
            rotateAnimation.setDuration(350);//设置动画持续时间
            rotateAnimation.setRepeatCount(0);//设置重复次数
            rotateAnimation.setFillAfter(true);
            rotateAnimation.setStartOffset(10);
            riImageView.startAnimation(rotateAnimation);
            mainActivity.lunarDay = calendarRecord.lunarDay;

        }
        // The year image is swapped, not rotated, and only when the year differs from the stored
        // one. Years 2022 to 2041 each have a drawable, and any other year gets the generic one.
        if (mainActivity.year != year) {
            ImageView imageView = mainActivity.findViewById(R.id.yearImageView);
            if (year == 2022) {
                imageView.setImageDrawable(DrawableLoader.getDrawable(mainActivity, R.drawable.i_2022));
            } else if (year == 2023) {
                imageView.setImageDrawable(DrawableLoader.getDrawable(mainActivity, R.drawable.i_2023));
            } else if (year == 2024) {
                imageView.setImageDrawable(DrawableLoader.getDrawable(mainActivity, R.drawable.i_2024));
            } else if (year == 2025) {
                imageView.setImageDrawable(DrawableLoader.getDrawable(mainActivity, R.drawable.i_2025));
            } else if (year == 2026) {
                imageView.setImageDrawable(DrawableLoader.getDrawable(mainActivity, R.drawable.i_2026));
            } else if (year == 2027) {
                imageView.setImageDrawable(DrawableLoader.getDrawable(mainActivity, R.drawable.i_2027));
            } else if (year == 2028) {
                imageView.setImageDrawable(DrawableLoader.getDrawable(mainActivity, R.drawable.i_2028));
            } else if (year == 2029) {
                imageView.setImageDrawable(DrawableLoader.getDrawable(mainActivity, R.drawable.i_2029));
            } else if (year == 2030) {
                imageView.setImageDrawable(DrawableLoader.getDrawable(mainActivity, R.drawable.i_2030));
            } else if (year == 2031) {
                imageView.setImageDrawable(DrawableLoader.getDrawable(mainActivity, R.drawable.i_2031));
            } else if (year == 2032) {
                imageView.setImageDrawable(DrawableLoader.getDrawable(mainActivity, R.drawable.i_2032));
            } else if (year == 2033) {
                imageView.setImageDrawable(DrawableLoader.getDrawable(mainActivity, R.drawable.i_2033));
            } else if (year == 2034) {
                imageView.setImageDrawable(DrawableLoader.getDrawable(mainActivity, R.drawable.i_2034));
            } else if (year == 2035) {
                imageView.setImageDrawable(DrawableLoader.getDrawable(mainActivity, R.drawable.i_2035));
            } else if (year == 2036) {
                imageView.setImageDrawable(DrawableLoader.getDrawable(mainActivity, R.drawable.i_2036));
            } else if (year == 2037) {
                imageView.setImageDrawable(DrawableLoader.getDrawable(mainActivity, R.drawable.i_2037));
            } else if (year == 2038) {
                imageView.setImageDrawable(DrawableLoader.getDrawable(mainActivity, R.drawable.i_2038));
            } else if (year == 2039) {
                imageView.setImageDrawable(DrawableLoader.getDrawable(mainActivity, R.drawable.i_2039));
            } else if (year == 2040) {
                imageView.setImageDrawable(DrawableLoader.getDrawable(mainActivity, R.drawable.i_2040));
            } else if (year == 2041) {
                imageView.setImageDrawable(DrawableLoader.getDrawable(mainActivity, R.drawable.i_2041));
            } else {
                imageView.setImageDrawable(DrawableLoader.getDrawable(mainActivity, R.drawable.i_yyyy));
            }
            mainActivity.year = year;
        }

        // Month dial turns 30 degrees per 0-based month, e.g. March (2) sits at 60 degrees. It has
        // no wrap remap, and its start offset is 0 rather than 10 ms.
        if (mainActivity.month != month) {
            ImageView imageView = mainActivity.findViewById(R.id.monthImageView);
            RotateAnimation rotateAnimation;
            rotateAnimation = new RotateAnimation(mainActivity.month * 30, month * 30, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            LinearInterpolator lit = new LinearInterpolator();
            rotateAnimation.setInterpolator(lit);
            rotateAnimation.setDuration(350);//设置动画持续时间
            rotateAnimation.setRepeatCount(0);//设置重复次数
            rotateAnimation.setFillAfter(true);
            rotateAnimation.setStartOffset(0);
            imageView.setAnimation(rotateAnimation);
            imageView.startAnimation(rotateAnimation);
            mainActivity.month = month;
        }

        // Day dial has 31 slots of about 11.61 degrees, with day 1 at 0; e.g. day 16 sits at 15 ×
        // 11.61 ≈ 174.2 degrees.
        if (mainActivity.day != day) {
            ImageView imageView = mainActivity.findViewById(R.id.dayImageView);
            // After day 31 the stored day becomes 0, so the start angle is -11.61 and the move to
            // day 1 at 0 degrees is one forward slot.
            if (mainActivity.day == 31){
                mainActivity.day = 0;
            }
            RotateAnimation rotateAnimation;
            rotateAnimation = new RotateAnimation((mainActivity.day - 1) * (360f / 31f), (day - 1) * (360f / 31f), Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            LinearInterpolator lit = new LinearInterpolator();
            rotateAnimation.setInterpolator(lit);
            rotateAnimation.setDuration(350);//设置动画持续时间
            rotateAnimation.setRepeatCount(0);//设置重复次数
            rotateAnimation.setFillAfter(true);
            rotateAnimation.setStartOffset(10);
            imageView.startAnimation(rotateAnimation);
            mainActivity.day = day;
        }

        // Week dial: seven steps of about 51.43 degrees keyed on offset, so Monday sits at 0 and
        // Saturday at about 257.1 degrees.
        if (mainActivity.week != offset) {
            ImageView imageView = mainActivity.findViewById(R.id.weekImageView);
            RotateAnimation rotateAnimation;
            rotateAnimation = new RotateAnimation(mainActivity.week * (360f / 7f), offset * (360f / 7f), Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            LinearInterpolator lit = new LinearInterpolator();
            rotateAnimation.setInterpolator(lit);
            rotateAnimation.setDuration(350);//设置动画持续时间
            rotateAnimation.setRepeatCount(0);//设置重复次数
            rotateAnimation.setFillAfter(true);
            rotateAnimation.setStartOffset(10);
            imageView.startAnimation(rotateAnimation);
            mainActivity.week = offset;
        }

        // Maps 24 hours onto twelve two-hour periods, the first straddling midnight. 23:xx gives
        // 24, which is reset to 0, so period 0; 00:xx gives 1/2 = 0; 01:xx gives 1; 22:xx gives
        // 23/2 = 11.
        int shiChenHour = hour + 1;
        if (shiChenHour == 24) {
            shiChenHour = 0;
        }
        int shiChen = shiChenHour / 2;

        if (mainActivity.shiChen != shiChen) {
            ImageView imageView = mainActivity.findViewById(R.id.shiChenImageView);
            // Same forward wrap from 11 to 0 as the shengXiao dial, at 30 degrees per period.
            if (mainActivity.shiChen == 11){
                mainActivity.shiChen = -1;
            }
            RotateAnimation rotateAnimation;
            rotateAnimation = new RotateAnimation(mainActivity.shiChen * 30, shiChen * 30, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            LinearInterpolator lit = new LinearInterpolator();
            rotateAnimation.setInterpolator(lit);
            rotateAnimation.setDuration(350);//设置动画持续时间
            rotateAnimation.setRepeatCount(0);//设置重复次数
            rotateAnimation.setFillAfter(true);
            rotateAnimation.setStartOffset(10);
            imageView.startAnimation(rotateAnimation);
            mainActivity.shiChen = shiChen;
        }

        // 24-hour dial at 15 degrees per hour, e.g. 18:00 sits at 270 degrees.
        if (mainActivity.hour != hour) {
            ImageView imageView = mainActivity.findViewById(R.id.hourImageView);
            RotateAnimation rotateAnimation;
            rotateAnimation = new RotateAnimation(mainActivity.hour * 15, hour * 15, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            LinearInterpolator lit = new LinearInterpolator();
            rotateAnimation.setInterpolator(lit);
            rotateAnimation.setDuration(350);//设置动画持续时间
            rotateAnimation.setRepeatCount(0);//设置重复次数
            rotateAnimation.setFillAfter(true);
            rotateAnimation.setStartOffset(10);
            imageView.startAnimation(rotateAnimation);
            mainActivity.hour = hour;
        }

        // A minute change drives three animations: the minute dial (350 ms), the analogue minute
        // hand (150 ms) and the analogue hour hand. The 59-to--1 remap applies to both minute
        // rotations.
        if (mainActivity.minute != minute) {
            ImageView imageView = mainActivity.findViewById(R.id.minuteImageView);
            ImageView clockMinuteImageView = mainActivity.findViewById(R.id.clockMinuteImageView);
            if (mainActivity.minute == 59) {
                mainActivity.minute = -1;
            }
            RotateAnimation rotateAnimation;
            rotateAnimation = new RotateAnimation(mainActivity.minute * 6, minute * 6, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            LinearInterpolator lit = new LinearInterpolator();
            rotateAnimation.setInterpolator(lit);
            rotateAnimation.setDuration(350);//设置动画持续时间
            rotateAnimation.setRepeatCount(0);//设置重复次数
            rotateAnimation.setFillAfter(true);
            rotateAnimation.setStartOffset(10);
            imageView.startAnimation(rotateAnimation);
            RotateAnimation animation = new RotateAnimation(mainActivity.minute * 6, minute * 6, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            LinearInterpolator lit1 = new LinearInterpolator();
            animation.setInterpolator(lit1);
            animation.setDuration(150);//设置动画持续时间
            animation.setRepeatCount(0);//设置重复次数
            animation.setFillAfter(true);
            animation.setStartOffset(10);
            clockMinuteImageView.startAnimation(animation);
            ImageView clockHourImageView = mainActivity.findViewById(R.id.clockHourImageView);
            // The hour hand angle is fractional hours times 30; the hour block above has already
            // stored the new hour. E.g. 13:59 to 14:00: the stored hour is 14 and the minute -1,
            // so the hand moves from 13.983 × 30 ≈ 419.5 to 420 degrees, which is 60 on a 12-hour
            // face.
            float oldHour = mainActivity.hour + mainActivity.minute / 60f;
            float newHour = hour + minute / 60f;
            RotateAnimation animation1 = new RotateAnimation(oldHour * 30, newHour * 30, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            LinearInterpolator lit2 = new LinearInterpolator();
            animation1.setInterpolator(lit2);
            animation1.setDuration(150);//设置动画持续时间
            animation1.setRepeatCount(0);//设置重复次数
            animation1.setFillAfter(true);
            animation1.setStartOffset(10);
            clockHourImageView.startAnimation(animation1);
            // Stored only after all three animations, since each of them reads the old value.
            mainActivity.minute = minute;
        }

        // Seconds have no change check, so both second views are re-animated on every call, even
        // when the second has not advanced.
        ImageView imageView = mainActivity.findViewById(R.id.secondImageView);
        ImageView clockSecondImageView = mainActivity.findViewById(R.id.clockSecondImageView);
        // 59 becomes -1, so 59 to 0 animates from -6 to 0 degrees, moving forward.
        if (mainActivity.second == 59){
            mainActivity.second = -1;
        }
        RotateAnimation rotateAnimation;
        rotateAnimation = new RotateAnimation(mainActivity.second * 6, second * 6,  Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        LinearInterpolator lit = new LinearInterpolator();
        rotateAnimation.setInterpolator(lit);
        rotateAnimation.setDuration(350);//设置动画持续时间
        rotateAnimation.setRepeatCount(0);//设置重复次数
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setStartOffset(10);
        imageView.startAnimation(rotateAnimation);
        RotateAnimation animation = new RotateAnimation(mainActivity.second * 6, second * 6, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        LinearInterpolator lit1 = new LinearInterpolator();
        animation.setInterpolator(lit1);
        animation.setDuration(150);//设置动画持续时间
        animation.setRepeatCount(0);//设置重复次数
        animation.setFillAfter(true);
        animation.setStartOffset(10);
        clockSecondImageView.startAnimation(animation);
        ImageView clockMinuteImageView = mainActivity.findViewById(R.id.clockMinuteImageView);
        // The minute block has already stored the current minute, so oldMinute pairs it with the
        // previous second. E.g. 10:59 to 11:00 gives (11 - 1/60) × 6 ≈ 65.9 to 66 degrees; within
        // a minute, 10:20 to 10:21 gives 62 to 62.1.
        float oldMinute = mainActivity.minute + mainActivity.second / 60f;
        float newMinute = minute + second / 60f;
        animation = new RotateAnimation(oldMinute * 6, newMinute * 6, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        LinearInterpolator lit2 = new LinearInterpolator();
        animation.setInterpolator(lit2);
        animation.setDuration(150);//设置动画持续时间
        animation.setRepeatCount(0);//设置重复次数
        animation.setFillAfter(true);
        animation.setStartOffset(10);
        clockMinuteImageView.startAnimation(animation);
        ImageView clockSecond2ImageView = mainActivity.findViewById(R.id.clockSecondImageView);
        animation = new RotateAnimation(mainActivity.second * 6, second * 6, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        LinearInterpolator lit3 = new LinearInterpolator();
        animation.setInterpolator(lit3);
        animation.setDuration(150);//设置动画持续时间
        animation.setRepeatCount(0);//设置重复次数
        animation.setFillAfter(true);
        animation.setStartOffset(10);
        clockSecond2ImageView.startAnimation(animation);
        // Stored last because every second-based angle above reads the old value.
        mainActivity.second = second;
    }

    /**
     * Runs the branch for kind; each case returns after its work, so one branch runs per call.
     */
    @Override
    public final void run() {
            switch (kind) {
                case 0: {
                    // Kind 0 recreates the activity and does nothing once it is finishing.
                    Activity activity = (Activity) target;
                    if (activity.isFinishing()) {
                        return;
                    }

                    if (Build.VERSION.SDK_INT >= 28) {
                        // 安卓9.0以上直接重创建界面
                        activity.recreate();

                    } else {
                        try {

                            // Below API 28 a reflective route is tried. On API 27 it needs the
                            // cached invoke method, and at least one of the two cached checks must
                            // be present. A missing precondition, or any Throwable, falls through
                            // to the plain recreate at the end.
                            if (27 != Build.VERSION.SDK_INT || ReflectionCache.invokeMethod != null) {
                                if (ReflectionCache.primaryCheck != null || ReflectionCache.secondaryCheck != null) {
                                    boolean needCheck = Build.VERSION.SDK_INT == 27;
                                    // The token and thread are read reflectively from the
                                    // activity; if either is null the code also falls through to
                                    // the plain recreate.
                                    Object token = ReflectionCache.tokenField.get(activity);
                                    if (token != null) {
                                        Object thread = ReflectionCache.threadField.get(activity);
                                        if (thread != null) {
                                            Application application = activity.getApplication();
                                            // The lifecycle callback is registered and a task
                                            // built with 1 is posted before recreation starts. The
                                            // task built with 2 is posted in finally, so it is
                                            // queued even when recreation throws.
                                            ActivityRecreateCallback callback = new ActivityRecreateCallback(activity);
                                            application.registerActivityLifecycleCallbacks(callback);
                                            ReflectionCache.mainHandler.post(new DelayedActivityTask(callback, token, 1));
                                            try {
                                                if (needCheck) {
                                                    // On API 27 the relaunch goes through the cached
                                                    // method, invoked on the thread with the token and
                                                    // fixed arguments. Other versions below 28 call
                                                    // recreate() inside the same register-and-post
                                                    // wrapper.
                                                    ReflectionCache.invokeMethod.invoke(
                                                            thread,
                                                            token,
                                                            null,
                                                            null,
                                                            0,
                                                            false,
                                                            null,
                                                            null,
                                                            false,
                                                            false);
                                                } else {
                                                    activity.recreate();
                                                }
                                            } finally {
                                                ReflectionCache.mainHandler.post(new DelayedActivityTask(application, callback, 2));
                                            }
                                            // Returns here so the fallback recreate below does not
                                            // run a second time.
                                            return;
                                        }
                                    }
                                }
                            }
                        } catch (Throwable ignored) { // ignored
                        }
                        // Fallback path, reached when the reflective route is skipped or throws.
                        activity.recreate();
                    }
                    return;
                }
                case 1: {
                    // Kind 1 handles one animation frame. The scheduler stepped is the value held
                    // in target's frameHolder, not target itself.
                    AnimationScheduler animationScheduler = (AnimationScheduler) ((AnimationScheduler) target).frameHolder.value;
                    // frameTime becomes each callback's last update time, while now decides
                    // whether a delayed start is due; both come from uptimeMillis.
                    long frameTime = SystemClock.uptimeMillis();
                    ArrayList<SpringMotion> callbacks = animationScheduler.callbacks;
                    long now = SystemClock.uptimeMillis();
                    // Loops by index over the live list. Finished entries are set to null rather
                    // than removed, so indexes stay valid during the pass.
                    for (int i = 0; i < callbacks.size(); i++) {
                        SpringMotion callback = callbacks.get(i);
                        if (callback != null) {
                            TimeMap timeMap = animationScheduler.timeMap;
                            // A start time in timeMap delays the callback: it is skipped until
                            // that time is behind now, and the entry is removed on the first frame
                            // after.
                            Long startTime = timeMap.get(callback);
                            if (startTime != null) {
                                if (startTime >= now) {
                                    continue;
                                }
                                timeMap.remove(callback);
                            }
                            // A lastUpdateTime of 0 marks a first frame: it only records the time
                            // and applies the current value, with no physics step.
                            if (callback.lastUpdateTime == 0) {
                                callback.lastUpdateTime = frameTime;
                                callback.setPropertyValue(callback.value);
                            } else {
                                long lastUpdateTime = callback.lastUpdateTime;
                                callback.lastUpdateTime = frameTime;
                                float durationScale = AnimationScheduler.getInstance().durationScale;
                                // Elapsed time is divided by the duration scale, e.g. 16 ms at
                                // scale 0.5 gives 32 ms of motion. A scale of 0 uses
                                // Integer.MAX_VALUE, so the spring is stepped by an effectively
                                // unbounded time.
                                long deltaT = durationScale == 0f ? Integer.MAX_VALUE : (long) ((frameTime - lastUpdateTime) / durationScale);
                                int done;
                                // A pending start skips the physics: the value jumps to the final
                                // position, updated by any pending target, with zero velocity, and
                                // the motion ends this frame.
                                if (callback.pendingStart) {
                                    // Float.MAX_VALUE marks "no pending target", so a real target
                                    // is applied and then cleared.
                                    if (callback.pendingTarget != Float.MAX_VALUE) {
                                        callback.spring.finalPosition = callback.pendingTarget;
                                        callback.pendingTarget = Float.MAX_VALUE;
                                    }
                                    callback.value = (float) callback.spring.finalPosition;
                                    callback.velocity = 0;
                                    callback.pendingStart = false;
                                    done = 1;
                                } else {
                                    FloatPair floatPair;
                                    // When a new target arrived mid-motion, the frame is split.
                                    // Half the time runs toward the old target, then the target
                                    // changes and the rest runs toward the new one; e.g. a deltaT
                                    // of 17 gives two steps of 8 ms through integer division.
                                    if (callback.pendingTarget != Float.MAX_VALUE) {
                                        floatPair = callback.spring.update(callback.value, callback.velocity, deltaT / 2);
                                        callback.spring.finalPosition = callback.pendingTarget;
                                        callback.pendingTarget = Float.MAX_VALUE;
                                        floatPair = callback.spring.update(floatPair.value, floatPair.velocity, deltaT / 2);
                                    } else {
                                        floatPair = callback.spring.update(callback.value, callback.velocity, deltaT);
                                    }
                                    callback.value = floatPair.value;
                                    callback.velocity = floatPair.velocity;
                                    // Clamps infinite results into the finite float range before
                                    // the threshold test.
                                    callback.value = Math.max(callback.value, -Float.MAX_VALUE);
                                    callback.value = Math.min(callback.value, Float.MAX_VALUE);
                                    // settled once both the velocity and the distance to the target are under the thresholds
                                    if (Math.abs(callback.velocity) < callback.spring.velocityThreshold
                                            && Math.abs(callback.value - (float) callback.spring.finalPosition) < callback.spring.valueThreshold) {
                                        callback.value = (float) callback.spring.finalPosition;
                                        callback.velocity = 0;
                                        done = 1;
                                    } else {
                                        done = 0;
                                    }
                                }
                                // Clamped again here because the pending-start branch skips the
                                // clamp above.
                                callback.value = Math.min(callback.value, Float.MAX_VALUE);
                                callback.value = Math.max(callback.value, -Float.MAX_VALUE);

                                // The property is written on every stepped frame, including the
                                // final one.
                                callback.setPropertyValue(callback.value);
                                // On completion the motion is marked not running, its delay entry
                                // is dropped, and its slot is nulled with needsCleanup set.
                                // lastUpdateTime returns to 0, so a later restart takes the
                                // first-frame path.
                                if (done != 0) {
                                    ArrayList<?> listeners = callback.listeners;
                                    callback.running = false;
                                    AnimationScheduler scheduler = AnimationScheduler.getInstance();
                                    scheduler.timeMap.remove(callback);
                                    ArrayList<SpringMotion> pending = scheduler.callbacks;
                                    int index = pending.indexOf(callback);
                                    if (index >= 0) {
                                        pending.set(index, null);
                                        scheduler.needsCleanup = true;
                                    }
                                    callback.lastUpdateTime = 0;
                                    // AnimationEndDispatcher.dispatch() is called once for each
                                    // non-null listener. Null entries are then removed from the
                                    // end backwards, so removals do not shift unvisited indexes.
                                    for (int n = 0; n < listeners.size(); n++) {
                                        if (listeners.get(n) != null) {
                                            AnimationEndDispatcher.dispatch();
                                        }
                                    }
                                    for (int n = listeners.size() - 1; n >= 0; n--) {
                                        if (listeners.get(n) == null) {
                                            listeners.remove(n);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Compaction runs once per frame after the loop, removing nulled slots from
                    // the end backwards.
                    if (animationScheduler.needsCleanup) {
                        for (int i = callbacks.size() - 1; i >= 0; i--) {
                            if (callbacks.get(i) == null) {
                                callbacks.remove(i);
                            }
                        }
                        // On API 33 and later, an empty list also unregisters the duration-scale
                        // listener held in durationHolder and clears that holder.
                        if (callbacks.size() == 0 && Build.VERSION.SDK_INT >= 33) {
                            ValueHolder valueHolder = animationScheduler.durationHolder;
                            ValueAnimator.unregisterDurationScaleChangeListener((DurationScaleListener) valueHolder.value);
                            valueHolder.value = null;
                        }
                        animationScheduler.needsCleanup = false;
                    }
                    // While motions remain, a Choreographer frame callback wrapping the
                    // scheduler's frameCallback is posted, so this branch runs again next frame.
                    // With an empty list nothing is posted and the loop stops.
                    if (callbacks.size() > 0) {
                        ValueHolder choreographerHolder = animationScheduler.choreographerHolder;
                        ClockHandUpdater frameCallback = animationScheduler.frameCallback;
                        ((Choreographer) choreographerHolder.value).postFrameCallback(new ChoreographerFrameCallback(frameCallback));
                        return;
                    }
                    return;
                }
                // Kind 2 asks the carousel layout manager to refresh its keyline state.
                case 2: {
                    ((CarouselLayoutManager) target).refreshKeylineState();
                    return;
                }
                // Kind 3 runs the wrapped runnable at most once: the field is cleared after it
                // runs, and a null field does nothing. If the runnable throws, the field is not
                // cleared.
                case 3: {
                    PendingRunnable pendingRunnable = (PendingRunnable) target;
                    Runnable runnable = pendingRunnable.runnable;
                    if (runnable != null) {
                        runnable.run();
                        pendingRunnable.runnable = null;
                        return;
                    }
                    return;
                }
                // Kind 4 delegates to ViewFontLoader.apply with the target.
                case 4: {
                    ViewFontLoader.apply((ViewFontLoader) target);
                    return;
                }
                // Kind 5 loads a font and reports through the worker's loader callback. The
                // callback is checked under the lock first, so no fetching happens once it has
                // been cleared.
                case 5: {
                    FontRequestWorker fontRequestWorker = (FontRequestWorker) target;
                    synchronized (fontRequestWorker.lock) {
                        if (fontRequestWorker.loaderCallback == null) {
                            return;
                        }
                    }
                    try {
                        // A non-zero result code becomes an exception, which the catch below
                        // reports through onFailed.
                        FontResult fontResult = fontRequestWorker.fetchFonts();
                        int resultCode = fontResult.resultCode;

                        if (resultCode != 0) {
                            throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                        }

                        CalendarRecord calendarRecord;
                        try {
                            Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                            Typeface typeface;
                            TypefaceUtils.beginSection("TypefaceCompat.createFromFontInfo");
                            try {
                                // Builds the typeface from the single fetched result, then maps
                                // the font file; a null from either is reported as a failure.
                                typeface = TypefaceFactory.impl.createFromFontInfo(fontRequestWorker.context, new FontResult[]{fontResult}, 0);
                            } finally {
                                Trace.endSection();
                            }
                            MappedByteBuffer buffer = TypefaceUtils.mapFile(fontRequestWorker.context, fontResult.uri);
                            if (buffer == null || typeface == null) {
                                throw new RuntimeException("Unable to open file.");
                            }

                            try {
                                Trace.beginSection("EmojiCompat.MetadataRepo.create");
                                // Pairs the typeface with metadata parsed from the mapped buffer,
                                // forming the object handed to onLoaded.
                                calendarRecord = new CalendarRecord(typeface, EmojiMetadataRepo.create(buffer));
                            } finally {
                                Trace.endSection();
                            }
                        } finally {
                            Trace.endSection();
                        }
                        synchronized (fontRequestWorker.lock) {
                            // The callback is read again under the lock rather than reused from
                            // the first check, so one cleared in the meantime is not called.
                            EmojiMetadataRepo callback = fontRequestWorker.loaderCallback;
                            if (callback != null) {
                                callback.onLoaded(calendarRecord);
                            }
                        }
                        // reset() runs on both the success and the failure path, after the
                        // callback has been told.
                        fontRequestWorker.reset();
                    } catch (Throwable throwable) {
                        synchronized (fontRequestWorker.lock) {
                            EmojiMetadataRepo callback = fontRequestWorker.loaderCallback;
                            if (callback != null) {
                                callback.onFailed(throwable);
                            }
                        }
                        fontRequestWorker.reset();
                        return;
                    }
                    return;
                }
                case 6: {
                    refreshClockHands();
                    return;
                }
                case 7: {
                    ((SelfRefreshable) target).refresh();
                    return;
                }
                // Kind 8 sends ON_PAUSE when nothing is resumed, and ON_STOP when nothing is
                // started. This branch sends ON_STOP only when pauseSent is already set, either
                // just above or from earlier.
                case 8: {
                    LifecycleTracker lifecycleTracker = (LifecycleTracker) target;
                    LifecycleRegistry registry = lifecycleTracker.registry;
                    if (lifecycleTracker.resumedCount == 0) {
                        lifecycleTracker.pauseSent = true;
                        registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                    }
                    if (lifecycleTracker.startedCount == 0 && lifecycleTracker.pauseSent) {
                        registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                        lifecycleTracker.stopSent = true;
                    }
                    return;
                }
                // Any kind outside 0 to 8 treats target as a holder of a SideSheetBehavior. When
                // its state is 2 it is set to 0; other states are left unchanged.
                default: {
                    ContextHolder contextHolder = (ContextHolder)target;
                    SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) contextHolder.value;
                    int state = sideSheetBehavior.state;
                    if (state == 2) {
                        sideSheetBehavior.state = 0;
                        return;
                    }
                    return;
                }
        }
    }
}
