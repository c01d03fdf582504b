// Stand-in for play-services-location's LocationServices (com.google.android.gms:
// play-services-location), whose fused provider lives in Google Play services, a program this host
// lacks. It hands out the FusedLocationProviderClient stand-in.
package com.google.android.gms.location;

import android.content.Context;

public final class LocationServices {
  private LocationServices() {}

  public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
    return new FusedLocationProviderClient(context);
  }
}
