package com.exeysoft.compassclock;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as Android would and runs it for a few seconds: `mvn -B test -Dtest=RunApp`.
 * Prints what the main screen shows and saves it as target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {
    /**
     * Each name plus "ImageView" must be an id; an unknown name resolves to 0 and the lookup
     * fails.
     */
    static final String[] DIALS = {"animal", "ganZhi", "yue", "ri", "month", "day", "week", "shiChen", "hour",
            "minute", "second", "clockHour", "clockMinute", "clockSecond"};

    @Test
    public void run() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View screen = activity.getWindow().getDecorView();
        // Three seconds of looper time let the started turns and posted ticks run before the dials
        // are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Sized after setup, when the decor view has been laid out; a zero size makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        for (String dial : DIALS) {
            View view = activity.findViewById(activity.getResources().getIdentifier(dial + "ImageView", "id", activity.getPackageName()));
            float degrees = MainActivityTest.toDegrees(view);
            System.out.printf("%-12s dial at %7.2f°%n", dial, degrees);
            // A manual draw has no frame clock to run the turns by: each dial is drawn where its turn ends.
            view.clearAnimation();
            view.setRotation(degrees);
        }
        screen.draw(new Canvas(bitmap));
        System.out.println("lunar: " + activity.shengXiao + " " + activity.ganZhi + " " + activity.lunarMonth + " " + activity.lunarDay);
        System.out.println("face: " + (activity.findViewById(R.id.analogClock).getVisibility() == View.VISIBLE ? "analog clock" : "ring dials")
                + ", dial area " + activity.findViewById(R.id.dialArea).getWidth() + " px of " + screen.getWidth());
        // Relative, so it lands under the working directory: target/ when run from the project
        // root.
        File file = new File("target/screenshot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }
}
