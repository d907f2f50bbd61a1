/*
 * The static fields are resolved once, when the class is first used. Any lookup that fails leaves
 * its field null instead of throwing, so every user must check for null.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * The hidden framework members that recreating an activity below API 28 goes through, looked up
 * once; each is null where this platform does not have it.
 */
public final class ReflectionCache {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final Field tokenField = field(Activity.class, "mToken");
    public static final Field threadField = field(Activity.class, "mMainThread");
    public static final Method primaryCheck = method("performStopActivity", IBinder.class, boolean.class, String.class);
    /**
     * Two overloads of performStopActivity with different parameter lists are both tried;
     * whichever one this platform lacks stays null.
     */
    public static final Method secondaryCheck = method("performStopActivity", IBinder.class, boolean.class);
    public static final Method invokeMethod = method("requestRelaunchActivity", IBinder.class, List.class, List.class,
            int.class, boolean.class, Configuration.class, Configuration.class, boolean.class, boolean.class);

    private static Field field(Class<?> cls, String name) {
        try {
            // getDeclaredField sees only fields declared on Activity itself, private ones
            // included; setAccessible opens them for reading.
            Field field = cls.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (Throwable notFound) {
            // Any failure, whether a missing member or refused access, ends as null.
            return null;
        }
    }

    private static Method method(String name, Class<?>... parameterTypes) {
        try {
            // The class is found by name because ActivityThread is not in the public SDK; the
            // method must match both the name and the exact parameter types.
            Method method = Class.forName("android.app.ActivityThread").getDeclaredMethod(name, parameterTypes);
            method.setAccessible(true);
            return method;
        } catch (Throwable notFound) {
            return null;
        }
    }
}
