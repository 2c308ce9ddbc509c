package com.ixlerel.dev918181.app1094217;

import android.net.Uri;

final class UrlUtils {

  /**
   * An app link opens a screen of this app: andromo://<screen>/<page>.
   */
  static boolean isAppLink(final Uri uri) {
    return "andromo".equals(uri.getScheme());
  }

  static boolean isWebUrl(final Uri uri) {
    final String scheme = uri.getScheme();
    return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
  }

  /**
   * The tel: Uri of the link's number, as the dialer takes it.
   */
  static Uri toDialUri(final Uri uri) {
    return Uri.fromParts("tel", uri.getSchemeSpecificPart(), null);
  }

  /**
   * The link as a person reads it, with its escapes decoded.
   */
  static String toDisplayUrl(final Uri uri) {
    return Uri.decode(uri.toString());
  }

  /**
   * A web address for a toast: without its http:// or https:// prefix.
   */
  static String formatUrl(final String url) {
    return url.replaceFirst("^(?i)https?://", "");
  }
}
