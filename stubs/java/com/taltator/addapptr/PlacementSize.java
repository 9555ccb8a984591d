// Stand-in for AATKit's placement sizes (see AATKit.java).
package com.taltator.addapptr;

public enum PlacementSize { Fullscreen, Native }
