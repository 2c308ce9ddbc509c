package com.ixlerel.dev918181.app1094217;

/**
 * This app is built with no analytics.
 */
final class AnalyticsConfig {

  static boolean isEnabled() {
    return false;
  }
}
