package com.ixlerel.dev918181.app1094217;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * The app's switches, and the opening of links that leave a screen.
 */
final class FeatureFlags {

  /**
   * False: the wallpaper actions are on in this app.
   */
  static boolean isLocked() {
    return false;
  }

  /**
   * Opens the URL in another app. ActivityNotFoundException reaches the caller when none takes
   * it.
   */
  static void openUrl(final Context context, final String url) {
    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
  }

  /**
   * Opens an app link, <scheme>://<screen>/<page>: the host names a screen of
   * R.array.activity_000_classes, in any case, and the path goes along as the page that the screen
   * shows. Returns false when no screen matches.
   */
  static boolean handleUri(final Activity activity, final Uri uri) {
    final String className = ActivityClasses.getActivityClassName(activity, uri.getHost());
    if (className.equals("")) {
      return false;
    }
    final Intent intent = new Intent().setClassName(activity, className);
    intent.putExtra("com.ixlerel.dev918181.app1094217.NAVIGATION_PAGE", uri.getPath());
    activity.startActivity(intent);
    return true;
  }

  /**
   * The intent for an sms: or smsto: link: smsto writes a message to the number, sms shows it.
   */
  static Intent createIntent(final Uri uri, final String scheme) {
    return new Intent("smsto".equals(scheme) ? Intent.ACTION_SENDTO : Intent.ACTION_VIEW, uri);
  }
}
