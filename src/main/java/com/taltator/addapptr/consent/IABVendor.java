/*
 * Holds one vendor from the IAB vendor list with its purposes, its features and an enabled flag
 * that the consent screen can toggle. Vendors sort by name, ignoring case. ListAdapter shows each
 * vendor as a row with its name, a privacy policy button that opens the vendor's URL through an
 * ACTION_VIEW intent, and comma-joined lists of its purposes and features.
 */
package com.taltator.addapptr.consent;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.taltator.addapptr.R;
import com.taltator.addapptr.module.Logger;

import java.util.List;
import java.util.Set;

public class IABVendor implements Comparable<IABVendor> {

    public final int vendorId;
    public final String name;
    public final String privacyPolicyUrl;
    public final Set<Purpose> purposes;
    public final Set<Feature> features;
    /**
     * Starts true, so a vendor counts as allowed until the user switches it off; EncodedIABConsent
     * reads this flag.
     */
    public boolean enabled = true;

    public IABVendor(int vendorId, String name, String privacyPolicyUrl, Set<Purpose> purposes, Set<Feature> features) {
        this.vendorId = vendorId;
        this.name = name;
        this.privacyPolicyUrl = privacyPolicyUrl;
        this.purposes = purposes;
        this.features = features;
    }

    public Set<Feature> getFeatures() {
        return features;
    }

    public int getId() {
        return vendorId;
    }

    public Set<Purpose> getPurposes() {
        return purposes;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public int compareTo(IABVendor other) {
        // Case-insensitive, so "alpha" sorts before "Beta", and names that differ only in case
        // compare as 0.
        return name.compareToIgnoreCase(other.name);
    }

    public static class ListAdapter extends ArrayAdapter<IABVendor> {
        public final String privacyPolicyLabel;
        public Activity activity;

        public ListAdapter(Activity activity, String privacyPolicyLabel, List<IABVendor> vendors) {
            // The -1 resource is unused, because getView inflates the rows itself.
            super(activity, -1, vendors);
            this.activity = activity;
            this.privacyPolicyLabel = privacyPolicyLabel;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // Inflates only when there is no recycled row; every field is set again below.
            if (view == null) {
                view = activity.getLayoutInflater().inflate(R.layout.aatkit_vendors_view, parent, false);
            }

            final IABVendor vendor = getItem(position);
            // A null item gets an empty placeholder instead of the inflated row.
            if (vendor == null) {
                Logger.e(this, "Vendor is null!");
                return new View(getContext());
            }
            TextView name = (TextView) view.findViewById(R.id.name);
            TextView privacyPolicyButton = (TextView) view.findViewById(R.id.privacyPolicyButton);
            TextView purposes = (TextView) view.findViewById(R.id.purposes);
            TextView features = (TextView) view.findViewById(R.id.features);

            name.setText(vendor.name);
            privacyPolicyButton.setText(privacyPolicyLabel);
            // A new listener is set on every bind and captures this row's vendor, so a recycled
            // view opens the right URL.
            privacyPolicyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                    browserIntent.setData(Uri.parse(vendor.privacyPolicyUrl));
                    activity.startActivity(browserIntent);
                }
            });
            // Joins the string form of each element with ", "; an empty set leaves the text blank.
            purposes.setText(TextUtils.join(", ", vendor.purposes));
            features.setText(TextUtils.join(", ", vendor.features));

            return view;
        }
    }
}
