// Stand-in for AATKit's banner placement configuration (see AATKit.java).
package com.taltator.addapptr;

public class BannerConfiguration {
    private int numberOfWorkers = 1;

    public int getNumberOfWorkers() {
        return numberOfWorkers;
    }

    public void setNumberOfWorkers(int numberOfWorkers) {
        this.numberOfWorkers = numberOfWorkers;
    }
}
