/*
 * Starts an intent from an activity; startActivity's exceptions reach the caller.
 */
package com.ixlerel.dev918181.app1094217;

import android.app.Activity;
import android.content.Intent;

final class ActivityLauncher {

  static void start(final Activity activity, final Intent intent) {
    activity.startActivity(intent);
  }
}
