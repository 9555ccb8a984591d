// Stand-in for AATKit's vendor list dialog (see AATKit.java). Only the vendored consent screen
// calls it, once a vendor list has come, and the stand-in's list never comes (see
// IABVendorlistProvider.java): it shows nothing.
package com.taltator.addapptr.consent;

import android.app.Activity;

import java.util.List;

public class IABVendorsListDialog {
    public static void showFilteredByPurpose(Activity activity, List<IABVendor> vendors, Purpose purpose) {}

    public static void showFilteredByFeature(Activity activity, List<IABVendor> vendors, Feature feature) {}
}
