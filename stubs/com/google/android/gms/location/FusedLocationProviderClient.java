// Stand-in for play-services-location's FusedLocationProviderClient (com.google.android.gms:
// play-services-location): the last location is Android's LocationManager's last known GPS fix.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class FusedLocationProviderClient {
  private final Context context;

  FusedLocationProviderClient(Context context) {
    this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
  }

  /**
   * A task completed on the main looper after this call returns: it succeeds with the last known
   * GPS location, or with null when there is none; it fails with the SecurityException when the
   * app may not read the location.
   */
  public Task<Location> getLastLocation() {
    TaskCompletionSource<Location> source = new TaskCompletionSource<>();
    new Handler(Looper.getMainLooper()).post(() -> {
      Location location;
      try {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        location = manager == null ? null : manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
      } catch (SecurityException e) {
        source.setException(e);
        return;
      }
      source.setResult(location);
    });
    return source.getTask();
  }
}
