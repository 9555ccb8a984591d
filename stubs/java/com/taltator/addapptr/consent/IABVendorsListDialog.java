// Stand-in for AATKit's vendor list dialog (see AATKit.java): the vendors that declare a purpose
// or a feature, in the vendored list layout.
package com.taltator.addapptr.consent;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import com.taltator.addapptr.R;

import java.util.ArrayList;
import java.util.List;

public class IABVendorsListDialog {
    public static void showFilteredByPurpose(Activity activity, List<IABVendor> vendors, Purpose purpose) {
        List<IABVendor> shown = new ArrayList<>();
        for (IABVendor vendor : vendors) if (vendor.getPurposes().contains(purpose)) shown.add(vendor);
        show(activity, purpose.getName(), shown);
    }

    public static void showFilteredByFeature(Activity activity, List<IABVendor> vendors, Feature feature) {
        List<IABVendor> shown = new ArrayList<>();
        for (IABVendor vendor : vendors) if (vendor.getFeatures().contains(feature)) shown.add(vendor);
        show(activity, feature.getName(), shown);
    }

    private static void show(Activity activity, String title, List<IABVendor> vendors) {
        View view = activity.getLayoutInflater().inflate(R.layout.aatkit_cmp_details_dialog, null);
        ListView list = view.findViewById(R.id.cmp_list_view);
        list.setAdapter(new IABVendor.ListAdapter(activity, "Politique de confidentialité", vendors));
        new AlertDialog.Builder(activity).setTitle(title).setView(view).setNeutralButton(android.R.string.ok, null).show();
    }
}
