/*
 * Maps between the activity simple names in the activity_000_classes string array and either full
 * class names or array positions, and sends the home and about menu items to AppInfo.
 */
package com.ixlerel.dev918181.app1094217;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

final class ActivityClasses {

  static String getActivityClassName(final Context context,
      final String singleName) {

    final int[] resIds = {
        R.array.activity_000_classes
    };
    for (int i = 0; i <= 0; ++i) {

      final String[] pageClasses = context.getResources().getStringArray(resIds[i]);

      for (int n = 0, m = pageClasses.length; n < m; ++n) {
        final String simpleName = pageClasses[n];

        // Matching ignores case, but the result keeps the array's spelling: an entry "Website"
        // matched by "website" yields the package name plus ".Website".
        if (simpleName.equalsIgnoreCase(singleName)) {

          return context.getPackageName() + '.' + simpleName;
        }
      }
    }

    // An empty string, not null, signals that no entry matched.
    return "";
  }

  static int getActivityIndex(final Context context) {
    final String[] pageClasses = context.getResources().getStringArray(R.array.activity_000_classes);

    final String className = context.getClass().getName();
    final String prefix = context.getPackageName() + '.';

    for (int i = 0, l = pageClasses.length; i < l; ++i) {
      // The context's runtime class is compared, so only an activity context whose class is listed
      // in the array can match. Any other context gives -1.
      if (className.equals(prefix + pageClasses[i])) {
        return i;
      }
    }

    return -1;
  }

  static boolean handleMenuItem(final AppCompatActivity activity,
      final MenuItem item) {

    switch (item.getItemId()) {
      case android.R.id.home: {
        return AppInfo.navigateUp(activity);
      }
      case R.id.about: {
        return AppInfo.showAbout(activity);
      }
    }

    // Returning false lets the caller fall through to its own menu handling.
    return false;
  }
}
