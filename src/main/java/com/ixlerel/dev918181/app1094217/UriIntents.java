package com.ixlerel.dev918181.app1094217;

import android.net.Uri;

final class UriIntents {

  /**
   * The number names options for the link's intent; none is applied here, so the Uri is returned
   * as it is.
   */
  static Uri applyOptions(final Uri uri, final int options) {
    return uri;
  }

  /**
   * The Uri that another app is given for a link that leaves the app: the link itself.
   */
  static Uri toExternalUri(final Uri uri) {
    return uri;
  }
}
