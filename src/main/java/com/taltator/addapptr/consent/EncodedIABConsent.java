/*
 * Builds an IAB version 1 consent record from the user's current purpose and vendor choices and
 * keeps three results: the Base64 consent string and two bit strings for the allowed purposes and
 * vendors. The record is serialized to bytes and turned into a string of 0 and 1 characters, and
 * the two bit strings are cut from it at fixed offsets.
 */
package com.taltator.addapptr.consent;

import android.util.Log;

import com.iab.gdpr.consent.VendorConsent;
import com.iab.gdpr.consent.VendorConsentEncoder;
import com.iab.gdpr.consent.implementation.v1.VendorConsentBuilder;
import com.taltator.addapptr.module.Logger;

import java.time.Instant;
import java.util.HashSet;
import java.util.Set;

public class EncodedIABConsent {
    public static final int CMP_VERSION = 12;
    public static final int CMP_ID = 127;

    public final String encodedConsentString;
    public final String parsedPurposes;
    public final String parsedVendors;

    public EncodedIABConsent(int consentScreenId, IABVendorlistProvider.IABConsentData consentData) {
        long currentTimeMillis = System.currentTimeMillis();
        long createdTimeMillis = consentData.getConsentCreatedOn();
        // A missing or zero creation time falls back to now, so both timestamps are equal on a
        // first save.
        if (createdTimeMillis <= 0) {
            createdTimeMillis = currentTimeMillis;
        }

        Set<Integer> activePurposeIds = new HashSet<>();
        for (Purpose p : consentData.getPurposes()) {
            // Only purposes that are both IAB and enabled go into the record; non-IAB purposes are
            // left out.
            if (p.isIAB() && p.isEnabled()) {
                activePurposeIds.add(p.getId());
            }
        }
        Set<Integer> activeVendorIds = new HashSet<>();
        for (IABVendor v : consentData.getVendors()) {
            if (v.isEnabled()) {
                activeVendorIds.add(v.getId());
            }
        }

        // Encoding type 0 selects the bit-field form, which holds one bit for each vendor id from
        // 1 to maxVendorId, taken from activeVendorIds.
        VendorConsent consent = new VendorConsentBuilder()
                .withConsentRecordCreatedOn(Instant.ofEpochMilli(createdTimeMillis))
                .withConsentRecordLastUpdatedOn(Instant.ofEpochMilli(currentTimeMillis))
                .withCmpID(CMP_ID)
                .withCmpVersion(CMP_VERSION)
                .withConsentScreenID(consentScreenId)
                .withConsentLanguage(consentData.getConsentLanguage())
                .withVendorListVersion(consentData.getVendorListVersion())
                .withAllowedPurposeIds(activePurposeIds)
                .withMaxVendorId(consentData.getMaxVendorId())
                .withVendorEncodingType(0)
                .withBitField(activeVendorIds)
                .build();

        StringBuilder binaryConsent = convertByteArrayToBinary(consent.toByteArray());

        // 24 characters, one per purpose bit. Offset 173 follows them (156) plus the 16-bit max
        // vendor id and the 1-bit encoding type, so parsedVendors has exactly maxVendorId
        // characters.
        parsedPurposes = binaryConsent.substring(132, 156);
        parsedVendors = binaryConsent.substring(173, 173 + consentData.getMaxVendorId());
        encodedConsentString = VendorConsentEncoder.toBase64String(consent);
        if (Logger.isLoggable(Log.VERBOSE)) {
            Logger.v(this, "Prepared consent string: \n" + encodedConsentString);
        }
    }

    private StringBuilder convertByteArrayToBinary(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            for (int i = 0; i < 8; i++) {
                // Reads the top bit, then shifts the byte left so the next bit moves up; byte 0x05
                // gives "00000101", most significant bit first.
                sb.append((b & 0x80) == 0 ? 0 : 1);
                b <<= 1;
            }
        }
        return sb;
    }

    public String getEncodedConsentString() {
        return encodedConsentString;
    }

    public String getParsedPurposes() {
        return parsedPurposes;
    }

    public String getParsedVendors() {
        return parsedVendors;
    }
}
