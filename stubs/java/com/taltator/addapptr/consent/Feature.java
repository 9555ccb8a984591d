// Stand-in for AATKit's consent feature (see AATKit.java), as the vendored consent screen uses it.
package com.taltator.addapptr.consent;

public class Feature implements ConsentActivityListAdapter.Element {
    private final String name;
    private final String description;

    public Feature(String name, String description) {
        this.name = name;
        this.description = description;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return name;
    }
}
