/*
 * Click handler for the main screen's two tabs: index 0 shows a new UserFragment and any other
 * index shows a new SettingsFragment in the shared frame layout. On devices not detected as
 * televisions it also switches the user and settings icons between on and off images to mark the
 * chosen tab; on televisions the icons stay as they are. A new fragment is created on every click,
 * even when that tab is already showing.
 */
package handlers;

import android.view.View;

import com.brstore.p2tech.R;
import com.brstore.p2tech.activity.MainActivity;

import device.DeviceUtils;

import fragment.SettingsFragment;
import fragment.UserFragment;

public final class TabClickListener implements View.OnClickListener {
    public final int tabIndex;
    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
        switch (tabIndex) {
            case 0: {
                if (!DeviceUtils.isTelevision(activity)) {
                    activity.userIcon.setImageResource(R.drawable.user_on_bg);
                    activity.settingsIcon.setImageResource(R.drawable.setting_off_bg);
                }
                activity.userFragment = new UserFragment();
                activity.getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, activity.userFragment).commit();
                break;
            }
            // Every index other than 0, negatives included, selects settings.
            default: {
                if (!DeviceUtils.isTelevision(activity)) {
                    activity.userIcon.setImageResource(R.drawable.user_off_bg);
                    activity.settingsIcon.setImageResource(R.drawable.setting_on_bg);
                }
                activity.settingsFragment = new SettingsFragment();
                activity.getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, activity.settingsFragment).commit();
            }
        }
    }

    /**
     * The index is fixed per listener, so each tab view gets its own instance.
     */
    public TabClickListener(MainActivity mainActivity, int tabIndex) {
        this.tabIndex = tabIndex;
        this.activity = mainActivity;
    }
}
