package com.ixlerel.dev918181.app1094217;

final class AdConfig {

  /**
   * The kind of ad a screen asks for: a banner, or an ad placed in its content.
   */
  enum AdSettings {
    DEFAULT,
    CONTENT
  }
}
