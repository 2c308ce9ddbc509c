package com.ixlerel.dev918181.app1094217;

import android.widget.ImageView;

/**
 * A view waiting for the picture of an asset path.
 */
final class ImageLoadRequest {

  final ImageView imageView;
  final String assetPath;

  ImageLoadRequest(final ImageView imageView, final String assetPath) {
    this.imageView = imageView;
    this.assetPath = assetPath;
  }
}
