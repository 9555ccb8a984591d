/*
 * Handles a dialog button press for a BaseActivity by storing the location setting through
 * SettingsHelper, with the branch chosen by the mode passed at construction.
 */
package app.settings;

import android.Manifest;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import app.main.activity.BaseActivity;

import fr.priveria.citiesweather.helpers.config.SettingsHelper;

/**
 * Dialog button handler whose action depends on mode.
 */
public final class LocationPermissionListener implements DialogInterface.OnClickListener {
    // 0: enable location and request the permission, 1: disable location
    public final int mode;
    public final BaseActivity activity;

    public LocationPermissionListener(int mode, BaseActivity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        int currentMode = this.mode;
        if (currentMode == 0) {
            SettingsHelper.INSTANCE.setLocationEnabled(this.activity, true);
            // The setting is saved as enabled before coarse location is requested, and the result
            // returns to the activity under its locationSettingsRequestCode.
            ActivityCompat.requestPermissions(this.activity, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, this.activity.locationSettingsRequestCode);
        } else if (currentMode == 1) {
            SettingsHelper.INSTANCE.setLocationEnabled(this.activity, false);
        } else {
            // Any other mode throws a NullPointerException.
            throw null;
        }
    }
}
