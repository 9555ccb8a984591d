// Stand-in for a Google Play services API key (see GoogleApiClient.java).
package com.google.android.gms.common.api;

public class Api {}
