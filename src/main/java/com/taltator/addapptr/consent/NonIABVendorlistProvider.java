/*
 * Keeps a static registry of ad vendors that are outside the IAB framework, along with the
 * AdNetwork values each one covers. It also reads and writes the user's per-network consent
 * decisions as JSON in the default SharedPreferences. The static block fills both lists when the
 * class loads. readStoredSimpleConsentMap then uses the network list to filter what it reads back.
 * Each decision is a Pair of an enabled flag and a decision time, stored under the key
 * SIMPLE_CONSENT_MAP.
 */
package com.taltator.addapptr.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.Pair;

import com.taltator.addapptr.AdNetwork;
import com.taltator.addapptr.module.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NonIABVendorlistProvider {

    public static final String SIMPLE_CONSENT_MAP = "AATKit_SimpleConsentMap";
    public static final String JSON_DECISION_TIME_KEY = "decision_time";
    public static final String JSON_ENABLED_KEY = "enabled";
    /**
     * Both lists are static and mutable. Any later addVendor call appends to them for the whole
     * process, and the getters return these same lists.
     */
    public static final List<NonIABVendor> vendorsList = new ArrayList<>();
    public static final List<AdNetwork> nonIABAdNetworks = new ArrayList<>();

    static {
        addVendor("Amazon Web Services, Inc.", "https://aws.amazon.com/privacy/", AdNetwork.AMAZONHB);
        addVendor("AppLovin Corporation", "https://www.applovin.com/privacy/", AdNetwork.APPLOVIN);
        addVendor("Criteo SA", "https://www.criteo.com/privacy/", AdNetwork.CRITEO);
        addVendor("Facebook Ireland Limited", "https://www.facebook.com/policy.php", AdNetwork.FACEBOOK);
        addVendor("Fyber Group", "https://www.fyber.com/privacy-policy/", AdNetwork.INNERACTIVE);
        // A single vendor can cover several networks. This call adds one vendor entry and three
        // AdNetwork values.
        addVendor("Google LLC", "https://policies.google.com/privacy", AdNetwork.ADMOB, AdNetwork.ADX, AdNetwork.DFP);
        addVendor("InMobi Pte Ltd", "https://www.inmobi.com/privacy-policy/", AdNetwork.INMOBI);
        addVendor("MoPub (Twitter Inc.)", "https://www.mopub.com/legal/privacy/", "https://www.mopub.com/legal/partners/", AdNetwork.MOPUB);
        addVendor("Unity Technologies", "https://unity3d.com/legal/privacy-policy", AdNetwork.UNITYADS);
        addVendor("Vungle, Inc.", "https://vungle.com/privacy/", AdNetwork.VUNGLE);
        addVendor("Yandex", "https://yandex.com/legal/privacy/", AdNetwork.YANDEX);
    }

    public static void addVendor(String name, String privacyPolicyURLString, AdNetwork... associatedAdNetworks){
        // Vendors registered this way have a null legitimate-interest URL.
        addVendor(name, privacyPolicyURLString, null, associatedAdNetworks);
    }

    public static void addVendor(String name, String privacyPolicyUrl, String legitimateInterestUrl, AdNetwork... associatedAdNetworks){
        vendorsList.add(new NonIABVendor(name, privacyPolicyUrl, legitimateInterestUrl));
        // The networks are appended without any duplicate check, so a network registered under two
        // vendors appears twice.
        nonIABAdNetworks.addAll(Arrays.asList(associatedAdNetworks));
    }

    public static List<AdNetwork> getNonIABAdNetworks(){
        return nonIABAdNetworks;
    }

    public static List<NonIABVendor> getVendorsList(){
        return vendorsList;
    }

    /**
     * Returns an empty map when nothing is stored or the JSON does not parse. Every other
     * exception is caught and logged. Because of this, an error on a later entry keeps the entries
     * already added, and the map is only partly filled.
     */
    public static Map<AdNetwork, Pair<Boolean, Long>> readStoredSimpleConsentMap(Context context) {
        Map<AdNetwork, Pair<Boolean, Long>> simpleConsentMap = new HashMap<>();
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        String simpleConsentMapString = sp.getString(SIMPLE_CONSENT_MAP, null);
        if (simpleConsentMapString != null) {
            try {
                JSONObject simpleConsentMapJSON = new JSONObject(simpleConsentMapString);
                Iterator<String> iter = simpleConsentMapJSON.keys();
                while(iter.hasNext()){
                    String key = iter.next();
                    AdNetwork adNetwork;
                    try {
                        adNetwork = AdNetwork.valueOf(key);
                    } catch (IllegalArgumentException e) {
                        // A network this SDK no longer has; the other stored decisions are kept.
                        continue;
                    }
                    // getJSONObject, getBoolean and getLong throw JSONException for a missing or
                    // wrongly typed value. This ends the whole loop through the outer catch.
                    JSONObject obj = simpleConsentMapJSON.getJSONObject(key);
                    // Stored decisions for networks that are not in the non-IAB list are skipped,
                    // even when the name is a valid AdNetwork.
                    if (getNonIABAdNetworks().contains(adNetwork)){
                        simpleConsentMap.put(adNetwork, new Pair<>(obj.getBoolean(JSON_ENABLED_KEY), obj.getLong(JSON_DECISION_TIME_KEY)));
                    }
                }
            } catch (Exception e) {
                if (Logger.isLoggable(Log.ERROR)) {
                    Logger.e(NonIABVendorlistProvider.class, "Exception when reading simple consent map", e);
                }
            }
        }
        return simpleConsentMap;
    }

    /**
     * Writes JSON such as {"ADMOB":{"enabled":true,"decision_time":1234}}. Keys are written with
     * toString and read back with valueOf, so they round-trip only while the two agree.
     */
    public static void storeSimpleConsentMap(Map<AdNetwork, Pair<Boolean, Long>> simpleConsentMap, SharedPreferences sp) throws JSONException {
        // Convert the map to JSON
        JSONObject object = new JSONObject();
        for (Map.Entry<AdNetwork, Pair<Boolean, Long>> entry: simpleConsentMap.entrySet()) {
            JSONObject simpleConsentObject = new JSONObject();
            simpleConsentObject.put(JSON_ENABLED_KEY, entry.getValue().first);
            simpleConsentObject.put(JSON_DECISION_TIME_KEY, entry.getValue().second);
            object.put(entry.getKey().toString(), simpleConsentObject);
        }
        String simpleConsentMapJSON = object.toString();
        // Stash
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(SIMPLE_CONSENT_MAP, simpleConsentMapJSON);
        // apply writes to disk asynchronously and reports no failure, unlike commit.
        editor.apply();
    }

}
