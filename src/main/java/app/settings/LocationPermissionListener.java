package app.settings;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import app.main.activity.BaseActivity;

import fr.priveria.citiesweather.helpers.config.SettingsHelper;

/**
 * Dialog button handler whose action depends on mode. target must be a BaseActivity, or the casts
 * throw ClassCastException.
 */
public final class LocationPermissionListener implements DialogInterface.OnClickListener {
    // 0: enable location and request the permission, 1: disable location
    public final int mode;
    public final Object target;

    public LocationPermissionListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        int currentMode = this.mode;
        if (currentMode == 0) {
            // The setting is stored as enabled before the permission request is made.
            SettingsHelper.INSTANCE.setLocationEnabled((BaseActivity) this.target, true);
            BaseActivity baseActivity = (BaseActivity) this.target;
            ActivityCompat.requestPermissions(baseActivity, new String[]{"android.permission.ACCESS_COARSE_LOCATION"}, baseActivity.locationSettingsRequestCode);
        } else if (currentMode == 1) {
            SettingsHelper.INSTANCE.setLocationEnabled((BaseActivity) this.target, false);
        } else {
            // Any mode other than 0 or 1 throws a NullPointerException, since throwing null does
            // so.
            throw null;
        }
    }
}
