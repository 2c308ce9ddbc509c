package com.ixlerel.dev918181.app1094217;

import android.content.Context;
import android.widget.Toast;

/**
 * How this device sets a wallpaper when the gallery asks.
 */
final class DeviceWallpaperHelper {

  /**
   * False: the "Set as" chooser is used on the API levels that have it, not forced on others.
   */
  static boolean prefersSetAs() {
    return false;
  }

  /**
   * False: with no "Set as" app on the device, the wallpaper is set directly.
   */
  static boolean hasFallback() {
    return false;
  }

  static void launchFallback(final Context context) {
    Toast.makeText(context, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
  }
}
