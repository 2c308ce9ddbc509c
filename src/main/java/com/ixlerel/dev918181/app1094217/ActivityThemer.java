/*
 * Tints an activity's status bar with its theme's colorPrimaryDark on Lollipop and later; earlier
 * versions are left unchanged.
 */
package com.ixlerel.dev918181.app1094217;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

final class ActivityThemer {

  /**
   * Colours the status bar with the theme's colorPrimaryDark, from Lollipop on.
   */
  static void applyTheme(final Activity activity) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      final Window window = activity.getWindow();
      // Without this flag the window does not draw the status bar colour.
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      window.setStatusBarColor(ColorResolver.resolveColor(activity, R.attr.colorPrimaryDark));
    }
  }
}
