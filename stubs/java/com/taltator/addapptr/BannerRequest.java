// Stand-in for AATKit's banner request (see AATKit.java).
package com.taltator.addapptr;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class BannerRequest {
    boolean cancelled;

    public BannerRequest(Object delegate) {}

    /**
     * Sizes are ignored; AATKit limits banners to them.
     */
    public void setBannerSizes(Set<BannerSize> sizes) {}

    public void setTargetingInformation(Map<String, List<String>> info) {}
}
