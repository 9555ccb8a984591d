// Stand-in for AATKit's VAST ad data (see AATKit.java); the stand-in never delivers one.
package com.taltator.addapptr.ad;

public class VASTAdData {}
