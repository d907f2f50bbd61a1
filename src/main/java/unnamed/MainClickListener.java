/*
 * One click listener class serves several MainActivity controls, and the kind chosen at
 * construction selects the action. The actions are: open settings, cycle the display mode, toggle
 * the large-size preference and its icon, toggle the alternate display, or open the policy screen
 * for one of two policy types. Settings changes go through the AppSettings singleton before the
 * activity is asked to refresh.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;

import com.exeysoft.compassclock.MainActivity;
import com.exeysoft.compassclock.R;
import com.exeysoft.compassclock.shared.PolicyActivity;
import com.exeysoft.compassclock.shared.SettingsActivity;

public final class MainClickListener implements View.OnClickListener {
    public final int kind;
    public final MainActivity value;

    public MainClickListener(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.value = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = value;
        switch (kind) {
            case 0: {
                mainActivity.startActivity(new Intent(mainActivity, SettingsActivity.class));
                return;
            }
            case 1: {
                // Cycles mode 0 to 1, 1 to 2, and 2 back to 0; any value other than 0 or 1 also
                // resets to 0.
                if (AppSettings.getInstance().mode == 0) {
                    AppSettings.getInstance()
                            .setMode(1);
                } else if (AppSettings.getInstance().mode == 1) {
                    AppSettings.getInstance()
                            .setMode(2);
                } else {
                    AppSettings.getInstance()
                            .setMode(0);
                }
                mainActivity.updateMode();
                return;
            }
            case 2: {
                // Flips largeSize and saves it under UDKIsLargeSize with apply, which writes
                // asynchronously. It then sets the toggle icon to match the new value before
                // calling updateSize.
                AppSettings settings = AppSettings.getInstance();
                settings.largeSize = !settings.largeSize;
                SharedPreferences.Editor edit = settings.preferences.edit();
                edit.putBoolean("UDKIsLargeSize", settings.largeSize);
                edit.apply();
                boolean largeSize = AppSettings.getInstance().largeSize;
                ImageView imageView = mainActivity.sizeToggleView;
                if (largeSize) {
                    imageView.setImageDrawable(DrawableLoader.getDrawable(mainActivity, R.drawable.icon_arrow_down_forward_and_arrow_up_backward));
                } else {
                    imageView.setImageDrawable(DrawableLoader.getDrawable(mainActivity, R.drawable.icon_arrow_up_backward_and_arow_down_forward));
                }
                mainActivity.updateSize();
                return;
            }
            case 3: {
                // Unlike the size toggle, this flag changes in memory only and is not written to
                // preferences here.
                AppSettings.getInstance().alternateEnabled = !AppSettings.getInstance().alternateEnabled;
                mainActivity.updateAlternate();
                return;
            }
            case 4: {
                Intent intent = new Intent(mainActivity, PolicyActivity.class);
                intent.putExtra("policy_type_index", 0);
                mainActivity.startActivity(intent);
                return;
            }
            // Kind 4 opens policy index 0; every other unmatched kind, not only 5, opens index 1.
            default: {
                Intent intent = new Intent(mainActivity, PolicyActivity.class);
                intent.putExtra("policy_type_index", 1);
                mainActivity.startActivity(intent);
                return;
            }
        }
    }
}
