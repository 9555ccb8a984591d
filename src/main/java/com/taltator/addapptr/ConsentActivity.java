/*
 * Shows the consent screen. In onCreate it asks IABVendorlistProvider for a vendor list in
 * selectedLanguage. Through the Delegate callbacks it then either lists purposes and features,
 * plus a "more partners" entry while simple consent is undecided, or closes itself on failure. The
 * static language and close listener must be set before the activity starts, because
 * attachBaseContext reads the language before onCreate. Saving encodes the downloaded data, closes
 * the screen and hands the result to the listener once. The default locale is swapped while the
 * screen is open and restored in finish.
 */
package com.taltator.addapptr;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.taltator.addapptr.consent.ConsentActivityListAdapter;
import com.taltator.addapptr.consent.EncodedIABConsent;
import com.taltator.addapptr.consent.Feature;
import com.taltator.addapptr.consent.IABVendorlistProvider;
import com.taltator.addapptr.consent.IABVendorsListDialog;
import com.taltator.addapptr.consent.NonIABVendor;
import com.taltator.addapptr.consent.Purpose;
import com.taltator.addapptr.module.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ConsentActivity extends Activity implements IABVendorlistProvider.Delegate {
    public static final String CONSENT_ACTIVITY_SHOWN = "AATKIT_CONSENT_ACTIVITY_SHOWN";

    public interface OnCloseListener {
        void onClosed(EncodedIABConsent consent, boolean simpleConsent);
    }

    /**
     * Default locale from before the switch in attachBaseContext. It stays null when no switch
     * happened, so finish then leaves the default alone.
     */
    public Locale originalLocale;
    /**
     * Static because attachBaseContext reads it before any instance setup runs, so
     * setSelectedLanguage must be called before the activity is started.
     */
    public static String selectedLanguage;
    public final IABVendorlistProvider vendorlistProvider = new IABVendorlistProvider(this);
    public static final String INTENT_SIMPLE_CONSENT_ENABLED = "SIMPLE_CONSENT_ENABLED";
    /**
     * Set by onVendorlistReady, and read by the detail dialogs and the save handler.
     */
    public IABVendorlistProvider.IABConsentData iabConsentData;
    /**
     * Synthetic list entry with id -1. Its enabled state is passed to the listener as
     * simpleConsent on save.
     */
    public Purpose simpleConsentPurpose;
    /**
     * Static so the caller can register it before starting the activity. It is cleared after one
     * onClosed call or after a failed download, and later save clicks then do nothing.
     */
    public static ConsentActivity.OnCloseListener listener;
    /**
     * Screen id put into each EncodedIABConsent built on save.
     */
    public static final int CONSENT_SCREEN_ID = 1;

    // Back presses are ignored; the screen is closed by saving the settings.
    @Override
    public void onBackPressed() {}

    public static void setOnCloseListener(OnCloseListener listener) {
        ConsentActivity.listener = listener;
    }

    public static void setSelectedLanguage(String selectedLanguage) {
        ConsentActivity.selectedLanguage = selectedLanguage;
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Switches only when the chosen language differs from the lowercase default language. For
        // example, "de" on an "en" device gives a context whose configuration uses the "de"
        // locale, so resources load in German. With "en", the base context is passed through
        // unchanged.
        if (!selectedLanguage.equals(Locale.getDefault()
                                             .getLanguage()
                                             .toLowerCase())) {
            originalLocale = Locale.getDefault();
            Locale locale = new Locale(selectedLanguage);
            // The process-wide default changes as well, which is why finish restores it.
            Locale.setDefault(locale);
            Resources resources = newBase.getResources();
            final Configuration config = new Configuration(resources.getConfiguration());
            config.setLocale(locale);
            newBase = newBase.createConfigurationContext(config);
        }
        super.attachBaseContext(newBase);
    }

    @Override
    public void finish() {
        // Restores the process default locale that attachBaseContext replaced, before the activity
        // finishes.
        if (originalLocale != null) {
            Locale.setDefault(originalLocale);
        }
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(false);
        }
        setTitle(R.string.aatkit_cmp_consent);
        setContentView(R.layout.aatkit_activity_consent);
        // The entry starts disabled. The intent extra then sets its state, which is false when the
        // extra is missing.
        simpleConsentPurpose =
            new Purpose(-1, false, getString(R.string.aatkit_cmp_more_partners), getString(R.string.aatkit_cmp_explanation_2));
        boolean simpleConsentEnabled = getIntent().getBooleanExtra(INTENT_SIMPLE_CONSENT_ENABLED, false);
        simpleConsentPurpose.setEnabled(simpleConsentEnabled);
        // Posting to the root view runs the broadcast later on the UI thread, after onCreate has
        // returned, rather than during creation.
        getWindow().getDecorView().getRootView().post(new Runnable() {
            @Override
            public void run() {
                Intent consentActivityShown = new Intent();
                consentActivityShown.setAction(ConsentActivity.CONSENT_ACTIVITY_SHOWN);
                sendBroadcast(consentActivityShown);
            }
        });
        // The outcome arrives through onVendorlistReady or onFailedToGetVendorlist.
        vendorlistProvider.downloadTranslatedVendorlist(selectedLanguage, false);
    }

    @Override
    public void onFailedToGetVendorlist() {
        // The listener is cleared before finishing, so the caller gets no onClosed callback when
        // the vendor list cannot be fetched.
        listener = null;
        finish();
    }

    public void onSaveConsentSettingsButtonClick(View view) {
        if (Logger.isLoggable(Log.VERBOSE)) {
            Logger.v(this, "Save consent settings button has been clicked.");
        }
        if (listener == null) {
            if (Logger.isLoggable(Log.VERBOSE)) {
                Logger.v(this, "Listener has already been cleared, ignoring this save consent settings button click.");
            }
            return;
        }
        // The consent is encoded from the data and switches as they are at click time. finish runs
        // next, then the listener is called and cleared, so it fires at most once.
        EncodedIABConsent consentResult = new EncodedIABConsent(CONSENT_SCREEN_ID, iabConsentData);
        finish();
        listener.onClosed(consentResult, simpleConsentPurpose.isEnabled());
        listener = null;
    }

    @Override
    public void onVendorlistReady(IABVendorlistProvider.IABConsentData iabVendorsListData) {
        this.iabConsentData = iabVendorsListData;
        presentPurposesList();
    }

    private void presentPurposesList() {
        List<Feature> features = iabConsentData.getFeatures();
        // A raw list lets purposes, features and the simple-consent entry share one adapter, in
        // that order: purposes first, then features, then the optional extra entry.
        ArrayList elements = new ArrayList(iabConsentData.getPurposes());
        elements.addAll(features);
        if (ConsentHelper.getSimpleConsent() != AATKit.Consent.WITHHELD && ConsentHelper.getSimpleConsent() != AATKit.Consent.OBTAINED) {
            // The additional partners entry is only listed while simple consent is undecided.
            elements.add(simpleConsentPurpose);
        }
        // runOnUiThread runs the block at once when already on the UI thread and posts it
        // otherwise. The block swaps the progress bar for the list and shows the save button.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.progressBar).setVisibility(View.GONE);
                ListView list = (ListView) findViewById(R.id.listView);
                list.setAdapter(new ConsentActivityListAdapter(ConsentActivity.this, elements));
                list.setVisibility(View.VISIBLE);
                findViewById(R.id.saveConsentSettingsButton).setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Both detail dialogs read vendors from iabConsentData, so they depend on onVendorlistReady
     * having run.
     */
    public void showPurposeDetailsDialog(Purpose purpose) {
        IABVendorsListDialog.showFilteredByPurpose(this, iabConsentData.getVendors(), purpose);
    }

    public void showFeatureDetailsDialog(Feature feature) {
        IABVendorsListDialog.showFilteredByFeature(this, iabConsentData.getVendors(), feature);
    }

    public void showSimpleConsentDetailsDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        // Lists the non-IAB partners. Because the dialog is not cancelable, back presses and
        // outside touches are ignored, and only its OK button closes it.
        final View moreInfoDialogView = getLayoutInflater().inflate(R.layout.aatkit_cmp_details_dialog, null);
        ListView vendorList = (ListView) moreInfoDialogView.findViewById(R.id.cmp_list_view);
        vendorList.setAdapter(new NonIABVendor.ListAdapter(this));
        alert.setView(moreInfoDialogView);
        alert.setTitle(getString(R.string.aatkit_cmp_more_partners))
            .setNeutralButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });
        AlertDialog alertDialog = alert.create();
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Gives the vendor list provider this activity as its Context.
     */
    @Override
    public Context getContext() {
        return this;
    }
}
