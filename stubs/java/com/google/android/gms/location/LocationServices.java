// Stand-in for Google Play services' location API (com.google.android.gms.location): the fused
// provider hands on to android.location.LocationManager (see common/api/GoogleApiClient.java).
package com.google.android.gms.location;

import com.google.android.gms.common.api.Api;

public class LocationServices {
    public static final Api API = new Api();
    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();
}
