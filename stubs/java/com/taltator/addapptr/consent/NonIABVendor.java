// Stand-in for AATKit's non-IAB vendor (see AATKit.java): its list adapter shows the vendors'
// names.
package com.taltator.addapptr.consent;

import android.app.Activity;
import android.widget.ArrayAdapter;

public class NonIABVendor {
    private final String name;

    public NonIABVendor(String name, String privacyPolicyUrl, String legitimateInterestUrl) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }

    public static class ListAdapter extends ArrayAdapter<NonIABVendor> {
        public ListAdapter(Activity activity) {
            super(activity, android.R.layout.simple_list_item_1, NonIABVendorlistProvider.getVendorsList());
        }
    }
}
