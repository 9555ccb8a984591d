// Stand-in for AATKit's targeting information (see AATKit.java), as the vendored adapters read it.
package com.taltator.addapptr.module;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TargetingInformation {
    private final Map<String, List<String>> keywords;

    public TargetingInformation(Map<String, List<String>> keywords) {
        this.keywords = keywords;
    }

    public boolean hasKeywordTargeting() {
        return !keywords.isEmpty();
    }

    public String getValuesAsString(String separator) {
        List<String> values = new ArrayList<>();
        for (List<String> list : keywords.values()) values.addAll(list);
        return TextUtils.join(separator, values);
    }
}
