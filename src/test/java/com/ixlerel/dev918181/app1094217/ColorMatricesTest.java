/*
 * Checks ColorMatrices.buildFilterMatrix and hasInvertFlag against expected 4x5 colour matrices,
 * compared element by element within 0.01. The flag bits are passed as plain numbers. The tests
 * fix how those bits combine: which bit wins over another, when the tint applies, and that the
 * tint comes after desaturation.
 */
package com.ixlerel.dev918181.app1094217;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.ColorMatrix;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColorMatricesTest {

  /**
   * The unchanged matrix, expected wherever a set of flags leaves the colours as they are.
   */
  private static final float[] IDENTITY = new ColorMatrix().getArray();

  private static void assertMatrix(final float[] expected, final ColorMatrix actual) {
    assertArrayEquals(expected, actual.getArray(), 0.01f);
  }

  @Test
  public void dimWinsOverSepiaAndSepiaAloneLiftsTheDarks() {
    final float[] dimmed = {
        0.6f, 0, 0, 0, 0,
        0, 0.6f, 0, 0, 0,
        0, 0, 0.6f, 0, 0,
        0, 0, 0, 1, 0};
    // Flag 1 alone and 1 with 2 give the same matrix, so bit 2 adds nothing once bit 1 is set.
    assertMatrix(dimmed, ColorMatrices.buildFilterMatrix(1, 0));
    assertMatrix(dimmed, ColorMatrices.buildFilterMatrix(1 | 2, 0));
    assertMatrix(new float[] {
        0.4f, 0, 0, 0, 153,
        0, 0.4f, 0, 0, 153,
        0, 0, 0.4f, 0, 153,
        0, 0, 0, 1, 0}, ColorMatrices.buildFilterMatrix(2, 0));
    assertMatrix(IDENTITY, ColorMatrices.buildFilterMatrix(0, Color.RED));
  }

  @Test
  public void theTintNeedsTheInvertBitAndAColourAndComesAfterDesaturation() {
    assertTrue(ColorMatrices.hasInvertFlag(8 | 1));
    assertFalse(ColorMatrices.hasInvertFlag(7));
    // Bit 8 with colour 0 still gives the identity, so the tint needs both the bit and a colour.
    assertMatrix(IDENTITY, ColorMatrices.buildFilterMatrix(8, 0));

    // k scales every colour channel in the two expected tinted matrices below.
    final float k = 1 - 0.2126f;
    assertMatrix(new float[] {
        k, 0, 0, 0, 154.6f,
        0, k, 0, 0, 0,
        0, 0, k, 0, 0,
        0, 0, 0, 1, 0}, ColorMatrices.buildFilterMatrix(8, Color.RED));

    // Desaturated first: each grey channel is then scaled by the tint, and only red is offset.
    assertMatrix(new float[] {
        0.213f * k, 0.715f * k, 0.072f * k, 0, 154.6f,
        0.213f * k, 0.715f * k, 0.072f * k, 0, 0,
        0.213f * k, 0.715f * k, 0.072f * k, 0, 0,
        0, 0, 0, 1, 0}, ColorMatrices.buildFilterMatrix(4 | 8, Color.RED));
  }
}
