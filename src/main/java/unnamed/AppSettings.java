package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, one instance over its SharedPreferences. The mode and the size are saved;
 * alternateEnabled lives only as long as the process.
 */
public class AppSettings {
    public static AppSettings instance;
    public final SharedPreferences preferences;
    // 0 follows the system, 1 light, 2 dark.
    public int mode;
    public boolean largeSize;
    public boolean alternateEnabled;

    public AppSettings(Context context) {
        // MODE_PRIVATE makes the file readable only by this app.
        this.preferences = context.getSharedPreferences("AppSettings", Context.MODE_PRIVATE);
        this.mode = preferences.getInt("UDKMode", 0);
        // Without saved values the dials start large and the mode follows the system.
        this.largeSize = preferences.getBoolean("UDKIsLargeSize", true);
    }

    public static AppSettings getInstance() {
        // Returns null until ClockApplication.onCreate has set the instance.
        return instance;
    }

    public void setMode(int mode) {
        this.mode = mode;
        // The field is updated first, so readers see the new mode at once while apply writes in
        // the background.
        preferences.edit().putInt("UDKMode", mode).apply();
    }
}
