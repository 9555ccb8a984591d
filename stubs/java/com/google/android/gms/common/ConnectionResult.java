// Stand-in for Google Play services' connection result (see api/GoogleApiClient.java).
package com.google.android.gms.common;

public class ConnectionResult {}
