// Stand-in for AATKit's IAB vendor list download (see AATKit.java): the list's server doesn't
// exist here, so every download fails.
package com.taltator.addapptr.consent;

import android.content.Context;

import java.util.List;

public class IABVendorlistProvider {
    public interface Delegate {
        void onVendorlistReady(IABConsentData data);

        void onFailedToGetVendorlist();

        Context getContext();
    }

    public interface IABConsentData {
        List<Purpose> getPurposes();

        List<Feature> getFeatures();

        List<IABVendor> getVendors();

        long getConsentCreatedOn();

        String getConsentLanguage();

        int getVendorListVersion();

        int getMaxVendorId();
    }

    private final Delegate delegate;

    public IABVendorlistProvider(Delegate delegate) {
        this.delegate = delegate;
    }

    public void downloadTranslatedVendorlist(String language, boolean withoutUI) {
        delegate.onFailedToGetVendorlist();
    }
}
