/*
 * Declares an enum of four playback states, from stopped to paused.
 */
package com.ixlerel.dev918181.app1094217;

public final class Playback {

  enum PlaybackState {
    Stopped,
    Preparing,
    Playing,
    Paused
  }
}
