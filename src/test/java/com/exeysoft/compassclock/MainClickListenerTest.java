/*
 * Robolectric tests that click the main screen's buttons and check settings, mode, size, face, the
 * policy pages, and recreate on a finishing activity. Each test clears ContextHolder.instance and
 * starts a fresh activity. click performs the click, runs the main looper so work the click posted
 * completes, and returns the next activity the click started, or null.
 */
package com.exeysoft.compassclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.exeysoft.compassclock.shared.PolicyActivity;
import com.exeysoft.compassclock.shared.SettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.AppSettings;
import unnamed.ClockHandUpdater;
import unnamed.ContextHolder;

@RunWith(RobolectricTestRunner.class)
public class MainClickListenerTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() {
        ContextHolder.instance = null;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    private Intent click(int id) {
        activity.findViewById(id).performClick();
        // Idling runs what the click posted, such as a recreate, before anything is asserted.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity consumes the intent, so a later call returns only newer starts.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static boolean lightTheme(MainActivity activity) {
        TypedValue value = new TypedValue();
        // Resolves isLightTheme in the current theme; nonzero data means a light theme.
        activity.getTheme().resolveAttribute(android.R.attr.isLightTheme, value, true);
        return value.data != 0;
    }

    @Test
    public void settingsChangedThereAreInEffectBackOnTheMainScreen() {
        Intent intent = click(R.id.settingsButton);
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        ViewGroup settings = (ViewGroup) Robolectric.buildActivity(SettingsActivity.class, intent).setup().get()
                .findViewById(android.R.id.content);
        // The settings screen's content holds one layout, whose children 1 and 2 are the two
        // toggles clicked below.
        ViewGroup layout = (ViewGroup) settings.getChildAt(0);
        layout.getChildAt(1).performClick();
        layout.getChildAt(2).performClick();
        // Pausing and resuming makes the main screen apply what the settings screen saved.
        controller.pause().resume();
        // A new AppSettings reads the stored values rather than an in-memory copy.
        assertFalse(new AppSettings(activity).largeSize);
        // Integer math on the screen width: 1080·2/3 gives 720.
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels * 2 / 3,
                activity.findViewById(R.id.dialArea).getLayoutParams().width);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.analogClock).getVisibility());
    }

    @Test
    public void modeIsSavedAndTheScreenRecreatedInItsTheme() {
        click(R.id.modeButton);
        assertEquals(1, new AppSettings(activity).mode);
        // The controller now holds the recreated activity, which must use the light theme of mode
        // 1.
        assertNotSame(activity, controller.get());
        assertTrue(lightTheme(controller.get()));
    }

    @Test
    public void modeOutsideTheCycleGoesBackToZero() {
        // The shared AppSettings instance is set to 7, outside the cycle, so the next click wraps
        // the mode to 0.
        AppSettings.getInstance().mode = 7;
        click(R.id.modeButton);
        assertEquals(0, AppSettings.getInstance().mode);
    }

    @Test
    public void sizeIsFlippedSavedAndShownByIconAndDialArea() {
        int full = activity.getResources().getDisplayMetrics().widthPixels;
        // Large size is on at launch, so the dial area takes the full screen width.
        assertEquals(full, activity.findViewById(R.id.dialArea).getLayoutParams().width);
        click(R.id.sizeButton);
        assertFalse(new AppSettings(activity).largeSize);
        assertEquals(full * 2 / 3, activity.findViewById(R.id.dialArea).getLayoutParams().width);
        // After turning large size off, the size icon shows this drawable.
        assertEquals(R.drawable.icon_arrow_up_backward_and_arow_down_forward,
                shadowOf(((ImageView) activity.findViewById(R.id.sizeToggleView)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void alternateSwapsTheRingsForTheAnalogClockAndBack() {
        click(R.id.alternateButton);
        assertEquals(View.GONE, activity.findViewById(R.id.ringDials).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.analogClock).getVisibility());
        // A second click restores the ring dials.
        click(R.id.alternateButton);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ringDials).getVisibility());
    }

    @Test
    public void policyButtonsOpenThePrivacyPolicyAndTheTermsOfUse() {
        String[] titles = activity.getResources().getStringArray(R.array.policy_titles);
        int[] buttons = {R.id.privacyButton, R.id.termsButton};
        // Index 0 is the privacy button and 1 the terms button, and each must match the same index
        // in policy_titles and policy_texts.
        for (int index = 0; index < 2; index++) {
            Intent intent = click(buttons[index]);
            // A default of −1 makes a missing extra fail the check.
            assertEquals(index, intent.getIntExtra("policy_type_index", -1));
            PolicyActivity policy = Robolectric.buildActivity(PolicyActivity.class, intent).setup().get();
            assertEquals(titles[index], policy.getTitle().toString());
            assertEquals(activity.getResources().getStringArray(R.array.policy_texts)[index],
                    ((TextView) ((ViewGroup) policy.findViewById(android.R.id.content)).getChildAt(0)).getText().toString());
        }
    }

    @Test
    public void recreateSkipsAFinishingActivity() {
        activity.finish();
        // Kind 0 recreates its activity; after the looper idles the controller must still hold the
        // same finishing instance.
        new ClockHandUpdater(0, activity).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(activity, controller.get());
    }
}
