package com.ixlerel.dev918181.app1094217;

/**
 * Told of a tap on a photo of the gallery, by its position.
 */
public interface PhotoClickListener {

  void onPhotoSelected(int position);
}
