/*
 * Robolectric tests that launch the main screen and check each dial's angle, the year image and
 * the lunar fields read from the bundled database, including the day's last hour and a year with
 * no data. Dial angles are read from the target degrees of the RotateAnimation on each dial view.
 * Each test clears ContextHolder.instance first, so no database opened by an earlier test carries
 * over. The default locale and time zone are restored afterwards because two tests change them.
 */
package com.exeysoft.compassclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ClockHandUpdater;
import unnamed.ContextHolder;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Captured when the test object is made, before a test changes the defaults, so restore can
     * put them back.
     */
    private final Locale locale = Locale.getDefault();
    private final TimeZone timeZone = TimeZone.getDefault();

    @Before
    public void newProcess() {
        ContextHolder.instance = null;
    }

    @After
    public void restore() {
        Locale.setDefault(locale);
        TimeZone.setDefault(timeZone);
    }

    static float toDegrees(View view) throws Exception {
        return angle(view, "mToDegrees");
    }

    /**
     * Reads a private float of the view's current RotateAnimation by reflection, so the view must
     * have an animation set.
     */
    private static float angle(View view, String name) throws Exception {
        Field field = RotateAnimation.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.getFloat(view.getAnimation());
    }

    /**
     * The resource id the ImageView's drawable was loaded from, as Robolectric's shadow recorded
     * it.
     */
    private static int createdFrom(MainActivity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void launchedScreenTurnsTheDialsToTodayAndItsLunarRow() throws Exception {
        Calendar now = Calendar.getInstance();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        int year = now.get(Calendar.YEAR);
        assertEquals(activity.getResources().getIdentifier("i_" + year, "drawable", activity.getPackageName()),
                createdFrom(activity, R.id.yearImageView));
        // Thirty degrees per month with January (MONTH 0) at 0, so MONTH 3 expects 90.
        assertEquals(now.get(Calendar.MONTH) * 30, toDegrees(activity.findViewById(R.id.monthImageView)), 0.01);
        // Day 1 sits at 0 and each day adds 360/31 ≈ 11.61 degrees, so day 11 expects 116.13.
        assertEquals((now.get(Calendar.DAY_OF_MONTH) - 1) * (360f / 31f), toDegrees(activity.findViewById(R.id.dayImageView)), 0.01);
        // DAY_OF_WEEK is 1 for Sunday, so Monday sits at 0 and Sunday at −360/7 ≈ −51.43.
        assertEquals((now.get(Calendar.DAY_OF_WEEK) - 2) * (360f / 7f), toDegrees(activity.findViewById(R.id.weekImageView)), 0.01);
        // Fifteen degrees per hour: hour 18 expects 270.
        assertEquals(now.get(Calendar.HOUR_OF_DAY) * 15, toDegrees(activity.findViewById(R.id.hourImageView)), 0.01);
        // The activity leaves its opened database in ContextHolder.instance.value, and the
        // expected lunar fields are queried from it directly.
        SQLiteDatabase db = (SQLiteDatabase) ContextHolder.instance.value;
        // Calendar.MONTH is zero-based, hence the +1 for the stored month.
        try (Cursor row = db.rawQuery("SELECT 生肖, 干支, 农历月, 农历日 FROM 黄历 WHERE 年 = ? AND 月 = ? AND 日 = ?",
                new String[]{"" + year, "" + (now.get(Calendar.MONTH) + 1), "" + now.get(Calendar.DAY_OF_MONTH)})) {
            assertTrue(row.moveToFirst());
            assertEquals(Arrays.asList(row.getString(0), row.getString(1), row.getString(2), row.getString(3)),
                    Arrays.asList(activity.shengXiao, activity.ganZhi, activity.lunarMonth, activity.lunarDay));
            // The animal dial turns 30 degrees per index in shengXiaoList, and the lunar day dial
            // 12 degrees per index in lunarDayList.
            assertEquals(Arrays.asList(activity.shengXiaoList).indexOf(row.getString(0)) * 30,
                    toDegrees(activity.findViewById(R.id.animalImageView)), 0.01);
            assertEquals(Arrays.asList(activity.lunarDayList).indexOf(row.getString(3)) * 12,
                    toDegrees(activity.findViewById(R.id.riImageView)), 0.01);
        }
    }

    @Test
    public void theDatabaseIsCopiedOnceThenReusedReadOnly() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(((SQLiteDatabase) new ContextHolder(context, 0).value).isReadOnly());
        File copy = context.getDatabasePath("HuangLi.sqlite");
        // Setting the modification time to 0 marks the copy: if the second open copied the file
        // again, the time would change.
        assertTrue(copy.setLastModified(0));
        assertTrue(((SQLiteDatabase) new ContextHolder(context, 0).value).isReadOnly());
        assertEquals(0, copy.lastModified());
    }

    @Test
    public void theHourBefore0IsTheFirstShichenAndTheLastSecondTurnsForward() throws Exception {
        // A zone where it is 23:xx now.
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // Picks an offset in −12..11 that makes local time 23:xx. For example, UTC hour 5 gives
        // (23−5+36)%24−12 = −6, and 5−6 wraps to 23.
        int offset = (23 - utcHour + 36) % 24 - 12;
        // Formats as a sign and two digits, e.g. −6 becomes GMT-06:00.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset)));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Hour 23 already counts as the first shichen, index 0.
        assertEquals(0, activity.shiChen);
        activity.second = 59;
        new ClockHandUpdater(6, activity).run();
        // At second 59, kind 6 starts the second hand's turn from −6 (59·6−360) rather than 354,
        // so it moves forward to 0 instead of sweeping back.
        assertEquals(-6f, angle(activity.findViewById(R.id.secondImageView), "mFromDegrees"), 0);
    }

    @Test
    public void aYearWithoutArtOrRowShowsTheBlankYearAndLeavesTheLunarDials() {
        // The Buddhist calendar's year (2500s) has neither a year image nor a row.
        Locale.setDefault(new Locale("th", "TH"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no i_ drawable for a 2500s year, the blank i_yyyy image is shown.
        assertEquals(R.drawable.i_yyyy, createdFrom(activity, R.id.yearImageView));
        assertNull(activity.shengXiao);
        assertNull(activity.findViewById(R.id.animalImageView).getAnimation());
    }
}
