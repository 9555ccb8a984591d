// Stand-in for AATKit's consent purpose (see AATKit.java), as the vendored consent screen uses it.
package com.taltator.addapptr.consent;

public class Purpose implements ConsentActivityListAdapter.Element {
    private final int id;
    private final boolean iab;
    private final String name;
    private final String description;
    private boolean enabled;

    public Purpose(int id, boolean iab, String name, String description) {
        this.id = id;
        this.iab = iab;
        this.name = name;
        this.description = description;
    }

    public int getId() {
        return id;
    }

    public boolean isIAB() {
        return iab;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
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
