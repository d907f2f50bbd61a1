/*
 * Builds the settings form in code: a radio group for the mode and two check boxes. Each is first
 * set from the AppSettings instance and then given a listener that writes changes straight back to
 * it.
 */
package com.exeysoft.compassclock.shared;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.exeysoft.compassclock.R;

import unnamed.AppSettings;

/**
 * The settings screen: the mode, the dial size and the alternate face, each saved as the main
 * screen saves it. The main screen applies them when it comes back.
 */
public class SettingsActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppSettings settings = AppSettings.getInstance();
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        RadioGroup modeGroup = new RadioGroup(this);
        int[] modeNames = {R.string.mode_system, R.string.mode_light, R.string.mode_dark};
        for (int mode = 0; mode < modeNames.length; mode++) {
            RadioButton button = new RadioButton(this);
            // Ids are mode + 1 and mapped back by subtracting one, so dark, mode 2, has id 3; the
            // name order must match AppSettings' 0 system, 1 light, 2 dark.
            button.setId(mode + 1);
            button.setText(modeNames[mode]);
            modeGroup.addView(button);
        }
        modeGroup.check(settings.mode + 1);
        // The listener is attached after check, so setting the starting selection does not write
        // the mode again.
        modeGroup.setOnCheckedChangeListener((group, checkedId) -> settings.setMode(checkedId - 1));
        CheckBox largeSize = new CheckBox(this);
        largeSize.setText(R.string.large_size);
        largeSize.setChecked(settings.largeSize);
        largeSize.setOnCheckedChangeListener((view, checked) -> {
            settings.largeSize = checked;
            SharedPreferences.Editor edit = settings.preferences.edit();
            // This is the key AppSettings reads at startup, so the choice outlives the process;
            // apply writes in the background.
            edit.putBoolean("UDKIsLargeSize", checked);
            edit.apply();
        });
        CheckBox alternate = new CheckBox(this);
        alternate.setText(R.string.alternate_enabled);
        alternate.setChecked(settings.alternateEnabled);
        // Only the in-memory field changes, so this choice lasts as long as the process.
        alternate.setOnCheckedChangeListener((view, checked) -> settings.alternateEnabled = checked);
        layout.addView(modeGroup);
        layout.addView(largeSize);
        layout.addView(alternate);
        setContentView(layout);
    }
}
