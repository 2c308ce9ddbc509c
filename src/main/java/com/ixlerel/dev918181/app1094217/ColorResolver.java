package com.ixlerel.dev918181.app1094217;

import android.content.Context;
import android.util.TypedValue;

final class ColorResolver {

  /**
   * The colour that the context's theme gives the attribute, e.g. R.attr.colorPrimaryDark.
   */
  static int resolveColor(final Context context, final int attr) {
    final TypedValue value = new TypedValue();
    context.getTheme().resolveAttribute(attr, value, true);
    return value.data;
  }
}
