// Stand-in for AATKit's banner sizes (see AATKit.java).
package com.taltator.addapptr;

public enum BannerSize {
    Banner320x53, Banner320x150, Banner320x160, Banner320x480, Banner320x75, Banner320x100, Banner768x90,
    Banner300x250, Banner468x60, MultipleSizes
}
