package com.ixlerel.dev918181.app1094217;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.app.AppCompatActivity;

/**
 * The app's version, and the two menu actions every screen shares.
 */
final class AppInfo {

  /**
   * The versionName of the manifest, or "" when the package cannot be read.
   */
  static String getVersionName(final Context context) {
    try {
      return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    } catch (PackageManager.NameNotFoundException e) {
      return "";
    }
  }

  /**
   * Up closes the screen, back to the one that opened it.
   */
  static boolean navigateUp(final AppCompatActivity activity) {
    activity.finish();
    return true;
  }

  static boolean showAbout(final AppCompatActivity activity) {
    activity.startActivity(new Intent(activity, AndromoAboutActivity.class));
    return true;
  }
}
