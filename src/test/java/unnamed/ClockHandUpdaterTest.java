/*
 * Robolectric tests of AnimationScheduler's spring motions and of several ClockHandUpdater kinds,
 * each kind picked by the constructor's first argument. The kinds tested are 2 for a carousel, 3
 * for a one-shot runnable, 4 for a loaded typeface, 7 for a refreshable target, 8 for the process
 * lifecycle and 9 for a side sheet. Spring tests run one frame by hand, then idle the main looper
 * for three seconds so the frames the scheduler posts afterwards run until the motions end.
 */
package unnamed;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ClockHandUpdaterTest {
    private AnimationScheduler scheduler;

    @Before
    public void newScheduler() {
        // The static singleton is dropped so each test gets empty callbacks and an empty timeMap.
        AnimationScheduler.instance = null;
        scheduler = AnimationScheduler.getInstance();
    }

    /**
     * Registers a spring toward finalPosition on the view's rotation with the scheduler, so every
     * frame steps it.
     */
    private SpringMotion motion(View view, double finalPosition) {
        SpringMotion motion = new SpringMotion(view, new SpringForce(finalPosition, 200, 0.5));
        scheduler.callbacks.add(motion);
        return motion;
    }

    @Test
    public void springMotionSettlesOnItsTargetFrameAfterFrame() {
        View view = new View(RuntimeEnvironment.getApplication());
        SpringMotion motion = motion(view, 90);
        // Running without pendingStart, the motion springs from angle 0 instead of jumping to the
        // end.
        motion.running = true;
        long start = SystemClock.uptimeMillis();
        scheduler.frameCallback.run();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(90f, view.getRotation(), 0f);
        // lastUpdateTime is back to 0 once the motion ends. More than 100 ms of uptime shows the
        // spring took several frames.
        assertTrue(motion.lastUpdateTime == 0 && SystemClock.uptimeMillis() - start > 100);
        assertFalse(motion.running);
        // An ended motion is removed from the callbacks the scheduler steps.
        assertTrue(scheduler.callbacks.isEmpty());
    }

    @Test
    public void motionWithAnEndListenerEndingLeavesTheOthersRunning() {
        View ending = new View(RuntimeEnvironment.getApplication());
        View turning = new View(RuntimeEnvironment.getApplication());
        SpringMotion endingMotion = motion(ending, 30);
        // pendingStart makes this motion end at its final position, with a listener in its list,
        // on the next frame.
        endingMotion.pendingStart = true;
        endingMotion.listeners.add(new Object());
        motion(turning, 90);
        scheduler.frameCallback.run();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(30f, ending.getRotation(), 0f);
        // The other motion is unaffected and springs to its own end.
        assertEquals(90f, turning.getRotation(), 0f);
        assertTrue(scheduler.callbacks.isEmpty());
    }

    @Test
    public void motionNotYetDueWaitsThenTakesUpItsPendingTarget() {
        View view = new View(RuntimeEnvironment.getApplication());
        SpringMotion motion = motion(view, 90);
        // Replaces 90 as the final position once the motion is first stepped.
        motion.pendingTarget = -45;
        // Due 500 ms from now, so frames before then leave the motion alone.
        scheduler.timeMap.put(motion, SystemClock.uptimeMillis() + 500);
        scheduler.frameCallback.run();
        // The hand-run frame came before the due time, so the motion was not stepped.
        assertEquals(0, motion.lastUpdateTime);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(-45f, view.getRotation(), 0f);
        // Once taken up, pendingTarget returns to Float.MAX_VALUE, meaning none.
        assertEquals(Float.MAX_VALUE, motion.pendingTarget, 0f);
        assertTrue(scheduler.timeMap.isEmpty() && scheduler.callbacks.isEmpty());
    }

    @Test
    public void zeroDurationScaleEndsTheMotionInOneStep() {
        View view = new View(RuntimeEnvironment.getApplication());
        motion(view, 90);
        // what the system tells its listeners when animations are turned off
        ((DurationScaleListener) scheduler.durationHolder.value).onChanged(0f);
        scheduler.frameCallback.run();
        // With a duration scale of 0, two frames suffice to put the view at the end, with nothing
        // left to step.
        scheduler.frameCallback.run();
        assertEquals(90f, view.getRotation(), 0f);
        assertTrue(scheduler.callbacks.isEmpty());
        // The listener kept in durationHolder is let go once the scale is 0.
        assertNull(scheduler.durationHolder.value);
    }

    @Test
    public void carouselIsAskedToRefresh() {
        CarouselLayoutManager carousel = new CarouselLayoutManager();
        new ClockHandUpdater(2, carousel).run();
        assertEquals(1, carousel.refreshRequests);
    }

    @Test
    public void pendingRunnableRunsOnce() {
        int[] runs = new int[1];
        PendingRunnable pending = new PendingRunnable();
        pending.runnable = () -> runs[0]++;
        // Kind 3 runs the PendingRunnable's runnable, then nulls it so a second run does nothing.
        ClockHandUpdater once = new ClockHandUpdater(3, pending);
        once.run();
        once.run();
        assertEquals(1, runs[0]);
        assertNull(pending.runnable);
    }

    @Test
    public void loadedTypefaceIsSetOnItsTextView() {
        TextView textView = new TextView(RuntimeEnvironment.getApplication());
        // Kind 4 applies the loader, setting its typeface on its TextView.
        new ClockHandUpdater(4, new ViewFontLoader(textView, Typeface.MONOSPACE)).run();
        assertSame(Typeface.MONOSPACE, textView.getTypeface());
    }

    @Test
    public void targetIsRefreshed() {
        int[] refreshes = new int[1];
        // The lambda becomes a SelfRefreshable through the cast, and kind 7 calls its refresh
        // once.
        new ClockHandUpdater(7, (SelfRefreshable) () -> refreshes[0]++).run();
        assertEquals(1, refreshes[0]);
    }

    @Test
    public void processLifecyclePausesThenStops() {
        LifecycleTracker tracker = new LifecycleTracker();
        // One activity started and none resumed: kind 8 sends pause and moves the registry to
        // STARTED, but sends no stop.
        tracker.startedCount = 1;
        new ClockHandUpdater(8, tracker).run();
        assertEquals(Lifecycle.State.STARTED, tracker.registry.getCurrentState());
        assertTrue(tracker.pauseSent);
        assertFalse(tracker.stopSent);
        // With no activity started, the next run sends stop and moves the registry down to
        // CREATED.
        tracker.startedCount = 0;
        new ClockHandUpdater(8, tracker).run();
        assertEquals(Lifecycle.State.CREATED, tracker.registry.getCurrentState());
        assertTrue(tracker.stopSent);
    }

    @Test
    public void noStopWhileAnActivityIsResumed() {
        LifecycleTracker tracker = new LifecycleTracker();
        // A resumed activity keeps kind 8 from sending anything, so the registry stays
        // INITIALIZED.
        tracker.resumedCount = 1;
        new ClockHandUpdater(8, tracker).run();
        assertEquals(Lifecycle.State.INITIALIZED, tracker.registry.getCurrentState());
        assertFalse(tracker.pauseSent);
        assertFalse(tracker.stopSent);
    }

    @Test
    public void sideSheetSettlingStateIsReset() {
        SideSheetBehavior settling = new SideSheetBehavior();
        // Kind 9 resets a sheet in state 2 to 0 and leaves state 3 as it is.
        settling.state = 2;
        new ClockHandUpdater(9, new ContextHolder(settling)).run();
        assertEquals(0, settling.state);
        SideSheetBehavior expanded = new SideSheetBehavior();
        expanded.state = 3;
        new ClockHandUpdater(9, new ContextHolder(expanded)).run();
        assertEquals(3, expanded.state);
    }
}
