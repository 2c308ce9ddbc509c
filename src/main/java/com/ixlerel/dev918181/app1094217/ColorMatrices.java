/*
 * Builds Android ColorMatrix filters from a bit mask: 1 dims, 2 applies sepia, 4 desaturates and 8
 * adds a tint derived from a color. buildFilterMatrix starts from the identity matrix, desaturates
 * first, then post-concatenates the dim or sepia step and finally the tint. Each later step
 * therefore works on the output of the earlier ones.
 */
package com.ixlerel.dev918181.app1094217;

import android.graphics.Color;
import android.graphics.ColorMatrix;

public final class ColorMatrices {

  private static ColorMatrix dimmedMatrix() {
    final ColorMatrix colorMatrix = new ColorMatrix();
    float dimFactor = 0.6f;
    colorMatrix.setScale(dimFactor, dimFactor, dimFactor, 1);
    return colorMatrix;
  }

  public static ColorMatrix buildFilterMatrix(final int colorFilterMask,
                                              final int color) {
    final boolean dimmed = (colorFilterMask & 1) != 0;
    final boolean sepia = (colorFilterMask & 2) != 0;
    final boolean desaturate = (colorFilterMask & 4) != 0;
    final boolean invert = (colorFilterMask & 8) != 0;

    final ColorMatrix colorMatrix = new ColorMatrix();

    if (desaturate) {
      colorMatrix.setSaturation(0);
    }

    // Dimming wins over sepia, so mask 3 only dims.
    if (dimmed) {
      colorMatrix.postConcat(dimmedMatrix());
    } else if (sepia) {
      colorMatrix.postConcat(sepiaMatrix());
    }

    // A zero color skips the tint even when bit 8 is set, while hasInvertFlag tests bit 8 alone.
    if (invert && color != 0) {
      colorMatrix.postConcat(tintMatrix(color));
    }

    return colorMatrix;
  }

  public static boolean hasInvertFlag(final int colorFilterMask) {
    return (colorFilterMask & 8) != 0;
  }

  private static ColorMatrix sepiaMatrix() {
    final ColorMatrix sepiaMatrix = new ColorMatrix();
    // Each RGB channel is scaled to 0.4 and raised by 153 on the 0–255 scale, so black maps to 153
    // and white to 255 (0.4 * 255 + 153).
    sepiaMatrix.set(new float[]{
        0.4f, 0, 0, 0, 153,
        0, 0.4f, 0, 0, 153,
        0, 0, 0.4f, 0, 153,
        0, 0, 0, 1f, 0
    });
    return sepiaMatrix;
  }

  private static ColorMatrix tintMatrix(final int color) {
    final float r = Color.red(color);
    final float g = Color.green(color);
    final float b = Color.blue(color);

    final float rLuminance = 0.2126f;
    final float gLuminance = 0.7152f;
    final float bLuminance = 0.0722f;

    final float scaleBy = 0.5f;

    final float R = r / 255;
    final float G = g / 255;
    final float B = b / 255;

    // All three use the same weights, so mR, mG and mB are equal and hold the color's luminance in
    // 0..1. For example, pure red gives 0.2126.
    final float mR = R * rLuminance
        + G * gLuminance
        + B * bLuminance;
    final float mG = R * rLuminance
        + G * gLuminance
        + B * bLuminance;
    final float mB = R * rLuminance
        + G * gLuminance
        + B * bLuminance;

    // Black has luminance 0 and takes the else branch: (1 + 0) * 0.5 = 0.5. Pure red takes the
    // first branch: 1 - (1 - 0.2126) * 0.5 ≈ 0.606.
    final float sR = mR > 0 ? 1 - (1 - mR) * scaleBy : (1 + mR) * scaleBy;
    final float sG = mG > 0 ? 1 - (1 - mG) * scaleBy : (1 + mG) * scaleBy;
    final float sB = mB > 0 ? 1 - (1 - mB) * scaleBy : (1 + mB) * scaleBy;
    final float sA = 1;

    // Channels are scaled by the inverted luminance and offset toward the tint color.
    final ColorMatrix tintMatrix = new ColorMatrix();
    // For pure red, every diagonal entry is 0.7874. The red offset is 255 * 0.606 ≈ 154.6, and the
    // green and blue offsets are 0 because g and b are 0.
    tintMatrix.set(new float[]{
        1 - mR, 0, 0, 0, r * sR,
        0, 1 - mG, 0, 0, g * sG,
        0, 0, 1 - mB, 0, b * sB,
        0, 0, 0, sA, 0
    });
    return tintMatrix;
  }
}
